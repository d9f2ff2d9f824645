/*
 * Holds the parsed page response. Only modelData and the id, URL and user fields under datalist
 * are read by the page; the other fields are carried but not used.
 */
package com.garvador.activity.electromechanical;

import com.garvador.bean.ModelData;

import java.io.Serializable;

public class ElectricityP175T83Bean implements Serializable{

    public DatalistBean datalist;

    public static class DatalistBean {

        public Object userid;
        public Object CurUserType;
        public String url_id;
        public String contents_id;
        public String result_url;
        public int type;
        public String post_url;
        public String caozuoshuoming;
        public String statue;
        public String template_id;

        public ModelData modelData;
    }
}
