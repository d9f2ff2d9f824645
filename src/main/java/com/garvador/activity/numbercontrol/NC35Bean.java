/*
 * Shape of the NC35 response, with each field bound to the JSON key of the same name. NC35 reads
 * only model.modelData, username, SystemType, sendoft and dianlutu. The nested classes describe
 * the other list entries, almost all as strings.
 */
package com.garvador.activity.numbercontrol;

import com.google.gson.annotations.SerializedName;
import com.garvador.bean.ModelData;
import com.garvador.bean.Sendoft;

import java.util.List;

public class NC35Bean {

    public DatalistBean datalist;

    public static class DatalistBean {

        /**
         * NC35 reads only modelData from this object.
         */
        public ModelBean model;
        public List<GongnenglineBean> gongnengline;
        public List<DaoxiantongduanBean> daoxiantongduan;
        public List<GongnengrelationBean> gongnengrelation;
        /**
         * Names are matched to JSON keys exactly as written, so DescriptionArray, DRarray and
         * DRsline keep the server's capital letters.
         */
        public List<DescriptionArrayBean> DescriptionArray;
        public List<DRarrayBean> DRarray;
        public List<DRslineBean> DRsline;

        public Sendoft sendoft;

        /**
         * Untyped, so Gson fills it with maps, lists, numbers or strings as the JSON holds them,
         * and readers must cast.
         */
        public List<?> globalDescriptionArray;
        public List<String> TempNodeNameArr;
        public List<String> dianlutu;
        /**
         * Declared Object so that any JSON value is accepted; with Gson's defaults, a number such
         * as 3 comes back as the Double 3.0.
         */
        public Object guzhang_zhi;

        public String username;
        public String wrllibId;
        public String SystemType;
        /**
         * A primitive int, so it stays 0 rather than null when the key is missing.
         */
        public int syspanel_type;

        public static class ModelBean {

            public String modelid;
            public String wrlname;
            public String userid;
            public String picname;
            public String wrlpath;
            public String comment;
            public String addtime;
            public String index_ids;
            public Object class_id;
            
            public ModelData modelData;

        }

        public static class GongnenglineBean {

            public String id;
            public String addtime;
            public String userid;
            public String sysid;
            public String name;
            public String ordernum;
            public String linegroup;
            public String description;
            public String hand;
        }

        public static class DaoxiantongduanBean {

            /**
             * Java names cannot start with a digit, so the JSON keys "0" to "5" are mapped onto
             * cell0 to cell5.
             */
            @SerializedName("0")
            public String cell0;
            @SerializedName("1")
            public String cell1;
            @SerializedName("2")
            public String cell2;
            @SerializedName("3")
            public String cell3;
            @SerializedName("4")
            public String cell4;
            @SerializedName("5")
            public String cell5;
            public String description;
            public String state;
            public String nodename;
            public String pointA;
            public String pointB;
            public String value;
        }

        public static class GongnengrelationBean {

            public String id;
            public String sysid;
            public String name;
            public String relation;
            /**
             * addtime and userid are Object here, unlike the String fields in the sibling classes,
             * so any JSON type is accepted for them.
             */
            public Object addtime;
            public Object userid;
        }

        public static class DescriptionArrayBean {

            public String id;
            public String addtime;
            public String userid;
            public String sysid;
            public String name;
            public String gname;
            public String gnum;
            public String description;
            public String elemid;
            public String state;
            public String hand;
            public String tid;
            public String contents_id;
            public String estate;
            public String ordernum;
            /**
             * GZID and gz are two separate keys, because field names are matched with case
             * sensitivity.
             */
            public String GZID;
            public String gz;
        }

        public static class DRarrayBean {

            public String id;
            public String addtime;
            public String userid;
            public String sysid;
            public String name;
            public String gname;
            public String description;
            public String elemid;
            public String hand;
            public String tid;
            public String contents_id;
            public String estate;
            public String ordernum;
            public String GZID;
            public String gz;
            public String state;
        }

        public static class DRslineBean {

            public String id;
            public String addtime;
            public String userid;
            public String sysid;
            public String tid;
            public String name;
            public String gname;
            public String description;
            public String elemid;
            public String hand;
            public String contents_id;
            public String estate;
            public String ordernum;
            public String GZID;
            public String gz;
            public String state;
        }
    }

}
