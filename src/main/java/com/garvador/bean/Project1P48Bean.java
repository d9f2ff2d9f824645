package com.garvador.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 加工系统 project口里面返回的参数
 */

public class Project1P48Bean implements Serializable {

    /**
     * Data for the machining system project; the nested classes declared here are Serializable as well.
     */
    public DataObject datalist;

    public static class DataObject implements Serializable {

        /**
         * modelData : null
         * sess : {"contents_id":"CAD14101309","statue":"1","sql":"sds","template_id":"48","con":"dd","contents_type":"1"}
         * wrlpath : /base/text/CAD_Part/jiagong/ce/6140.wrl
         * url : {"daojuku":"","chengxuliebiao":"","gongjianshezhi":""}
         * modelid : 1
         * sendoft : {"contents_id":6,"url":"","SysIdint":"8","Typeint":"21","UserIdint":"3","UserTypeint":"2"}
         * bedtype : 0
         * paneltemp : {}
         */

        public int Typeint;
        public int bedtype;
        public PanelTemp paneltemp;
        public List<String> pianzhi;
        public List<String> gongjianzuobiao;
        public Sess sess;
        public String wrlpath;
        public URL url;
        public String modelid;
        public Sendoft sendoft;
        public String wrlname;
        public String index_ids;

        /**
         * filename : file
         * realfilename : 20140621125619%61%2E%64%6F%63%78
         */


        public String class_id;
        public String userid;
        public String addtime;
        public String picname;//模型图片
        public String comment;//模型说明


        /**
         * Holds the shown name and the stored file name, which the example shows as percent
         * encoded.
         */
        public static class PanelTemp implements Serializable {
            public String filename;
            public String realfilename;
        }

        /**
         * contents_id : CAD14101309
         * statue : 1
         * sql : sds
         * template_id : 48
         * con : dd
         * contents_type : 1
         */

        public static class Sess implements Serializable {
            public String contents_id;
            public String statue;
            public String sql;
            public String template_id;
            public String con;
            public String contents_type;
            /**
             * userFlag is an int while the other Sess fields are strings.
             */
            public int userFlag;
        }

        /**
         * daojuku :
         * chengxuliebiao :
         * gongjianshezhi :
         */

        public static class URL implements Serializable {
            public String daojuku;
            public String chengxuliebiao;
            public String gongjianshezhi;
        }

        /**
         * contents_id : 6
         * url :
         * SysIdint : 8
         * Typeint : 21
         * UserIdint : 3
         * UserTypeint : 2
         */

        public static class Sendoft  implements Serializable {
            public String SysIdint;
            public String Typeint;
            public String UserIdint;
            public String UserTypeint;
            public String contents_id;
            public String url;

        }

        /**
         * The example shows modelData as null, so callers must handle the missing case.
         */
        public ModelData modelData;
    }


}
