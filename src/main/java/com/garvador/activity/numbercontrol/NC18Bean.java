/*
 * Parsed server response for the NC18 page; datalist.qijianlist supplies the list rows, and its
 * first entry supplies the scene's model data.
 */
package com.garvador.activity.numbercontrol;

import com.garvador.bean.QiJianBean;

import java.util.List;

public class NC18Bean {

    public DatalistBean datalist;

    public static class DatalistBean {

        public String courseid;
        public String url_id;
        public String major_id;
        public String owner_id;
        public Object sysid;
        public String template_id;
        public List<QiJianBean> qijianlist;
    }
}
