/*
 * Maps the response that Nc23 reads: a single datalist object whose model, username and systemtype
 * decide the model data, the parameter file name and the panel. It also carries other record
 * fields, lists of line and relation records, and panel templates.
 */
package com.garvador.activity.numbercontrol;

import com.garvador.bean.Model;
import com.garvador.bean.PanelTemp;

import java.util.List;

public class Nc23Bean {
    public DatalistBean datalist;
    /**
     * Static nested, so instances can be created without an enclosing Nc23Bean.
     */
    public static class DatalistBean {
        public Model model;
        public String username;
        public String systemtype;
        public String sys_ID;
        public String remark;
        public String wrllibId;
        public String syspanel;
        public String template_id;
        /**
         * descript, userid and usertype are declared Object, so any JSON value type can be stored
         * in them without a typed conversion.
         */
        public Object descript;
        public String contents_id;
        public String contents;
        public Object userid;
        public String major_url_id;
        public String type;
        public String panel_id;
        public String wrllibType;
        public List<DRslineBean> DRsline;
        public List<DRsrelationBean> DRsrelation;
        public List<PanelTemp> paneltemp;
        public Object usertype;
        public static class DRslineBean {
            public String hand;
            public String description;
            public String name;
            public String addtime;
            public String linegroup;
            public String ordernum;
            public String id;
            public String sysid;
            public Object userid;
        }

        public static class DRsrelationBean {
            public String id;
            public String sysid;
            public String name;
            public String relation;
            public String addtime;
            public Object userid;
        }
    }
}
