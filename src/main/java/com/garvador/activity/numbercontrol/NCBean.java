/*
 * Plain serializable holder with no behaviour; its datalist groups user, session, model, link,
 * panel-template and workpiece fields of a number-control response.
 */
package com.garvador.activity.numbercontrol;

import com.garvador.bean.ModelData;
import com.garvador.bean.PanelTemp;
import com.garvador.bean.Sendoft;

import java.io.Serializable;
import java.util.List;

public class NCBean implements Serializable{
    /**
     * Nothing here creates it, so a freshly constructed NCBean has a null datalist.
     */
    public DataObject datalist;


    /**
     * Serializable so that an NCBean with a non-null datalist can be serialized.
     */
    public static class DataObject implements Serializable {

        public String username;
        public Sess sess;
        public String picname;
        public String class_id;
        public String index_ids;
        public String comment;
        /**
         * Serializing a filled object also needs the runtime types of ModelData, Sendoft,
         * PanelTemp and the lists to be serializable, or writing throws NotSerializableException.
         */
        public ModelData modelData;
        public String modelid;
        public Sendoft sendoft;
        /**
         * This is the nested URL type, not java.net.URL; it holds three page links.
         */
        public URL url;
        public String userid;
        public List<PanelTemp> paneltemp;

        public List<String> pianzhi;

        public static class Sess implements Serializable {
            public String sql;
            public String con;
            public String contents_type;
            public String template_id;
            public String contents_id;
            public String statue;
            /**
             * A primitive, so it reads 0 when the source leaves it out.
             */
            public int userFlag;
        }

        public static class URL implements Serializable {
            public String chengxuliebiao;//程序列表
            public String daojuku;//刀具库
            public String gongjianshezhi;
        }

        public List<String> gongjianzuobiao;

        public String wrlpath;
        public String wrlname;

        public int bedtype;
        public int Typeint;
    }

}
