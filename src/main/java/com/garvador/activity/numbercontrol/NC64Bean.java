/*
 * Holds the NC64 page response under datalist as public fields with no logic: model parameters,
 * two SKBean cable libraries, cable sub-libraries, a QiJianBean list, and the yuanlitu and
 * zhuangpei sub-objects.
 */
package com.garvador.activity.numbercontrol;

import com.garvador.bean.CableSubLibBean;
import com.garvador.bean.ModelData;
import com.garvador.bean.QiJianBean;
import com.garvador.bean.SKBean;

import java.util.List;

public class NC64Bean {

    public DatalistBean datalist;

    public static class DatalistBean {

        public String major_id;
        public String owner_id;
        public String template_id;
        public String elementName;
        public String CourseID;
        public String url_id;
        /**
         * NC64 reads modelData, public_cablelib and private_cablelib; the two lists become the
         * contents of the two tabs.
         */
        public ModelData modelData;
        public YuanlituBean yuanlitu;
        public ZhuangpeiBean zhuangpei;
        public String guzhang_description;
        public int pid;
        public int sysid;
        public List<CableSubLibBean> cableSubLib;
        public List<SKBean> public_cablelib;
        public List<SKBean> private_cablelib;
        public List<QiJianBean> qijianlist;

        public static class YuanlituBean {

            public String template_id;
            public String major_url_id;
            public String type;
            public String contents_id;
            public String contents;
            public String remark;
            /**
             * Typed Object, so any value shape in the response can be held without a fixed type.
             */
            public Object userid;
            public Object usertype;

        }

        public static class ZhuangpeiBean {

            public String zhuangpeiID;
            public Object info;
            public Object zhuangpeiWrl;
        }
    }
}
