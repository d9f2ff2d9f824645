/*
 * Holds the response that NC56Page and NC56Render read. datalist.contents.modelData starts the 3D
 * engine, publc_cablelib and private_cablelib fill the two lists and give the filepath of each
 * dropped item, and dianlutu feeds the circuit diagram.
 */
package com.garvador.activity.numbercontrol;

import com.garvador.bean.CableSubLibBean;
import com.garvador.bean.ModelData;
import com.garvador.bean.SKBean;

import java.util.List;

public class NC56Bean {
    public DatalistBean datalist;

    public static class DatalistBean {
        public ContentsBean contents;
        public String contents_id;
        public String template_id;
        public String type;
        public Object userid;
        public Object usertype;
        public String major_url_id;
        public String remark;

        /**
         * Indexed by list position when an item is dragged, so its order must match what the list
         * shows.
         */
        public List<SKBean> publc_cablelib;

        public List<SKBean> private_cablelib;
        public List<?> ConnectLib;
        public List<CableSubLibBean> Subcable;

        public List<String> dianlutu;
        public static class ContentsBean {

            public String wrlname;
            public String wrlpath;
            public ModelData modelData;
            public String index_ids;

            public String picname;
            public String comment;
            public String addtime;
            public Object class_id;
            public String userid;
            public String modelid;

        }


    }
}
