/*
 * Parsed server response for the NC19 page; datalist.gongjulist supplies the tool rows and, from
 * its first entry, the scene's model data.
 */
package com.garvador.activity.numbercontrol;

import com.garvador.bean.Gongju;

import java.util.List;

public class NC19Bean {

    public DatalistBean datalist;

    public static class DatalistBean {

        public String gongjutypeid;
        public String id;
        public String typename;
        public Object userid;
        public String contents_id;
        public List<Gongju> gongjulist;
    }
}
