/*
 * Parsed server response for the NC22 page. datalist carries the two SKBean lists shown on the
 * pager pages, a nested contents object whose modelData drives the 3D scene, and the dianlutu
 * strings passed to CircuitImage.
 */
package com.garvador.activity.numbercontrol;

import com.garvador.bean.CableSubLibBean;
import com.garvador.bean.ModelData;
import com.garvador.bean.SKBean;

import java.util.List;

public class NC22Bean {

    public DatalistBean datalist;

    public static class DatalistBean {

        public String contents_id;
        public Object userid;
        public Object usertype;
        public String remark;
        public String major_url_id;
        public String template_id;
        public String type;
        public List<CableSubLibBean> Subcable;
        public List<?> ConnectLib;
        public List<SKBean> publc_cablelib;
        /**
         * publc_cablelib fills the first pager page and private_cablelib the second.
         */
        public List<SKBean> private_cablelib;

        //注意--    这个三层了！！
        public ContentsBean contents;

        public static class ContentsBean {

            public String wrlpath;
            public String wrlname;
            public String picname;
            public String userid;
            public Object class_id;
            public String modelid;
            public String addtime;
            public String index_ids;
            public String comment;
            //ModelData，数据太多，封装一层
            public ModelData modelData;
        }


        /**
         * Read only when the circuit-map button is clicked, and passed whole to CircuitImage.
         */
        public List<String> dianlutu;


    }
}
