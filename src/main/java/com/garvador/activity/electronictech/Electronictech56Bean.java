/*
 * Nests the response for the 56 page under datalist. Electronictech56 reads
 * datalist.contents.modelData as its model settings and the publc_cablelib and private_cablelib
 * lists for its two pager pages.
 */
package com.garvador.activity.electronictech;

import com.garvador.bean.CableSubLibBean;
import com.garvador.bean.ModelData;
import com.garvador.bean.SKBean;

import java.util.List;

public class Electronictech56Bean {

    /**
     * Electronictech56 dereferences this without a check, so the response must include it.
     */
    public DatalistBean datalist;

    public static class DatalistBean {

        public String major_url_id;
        public String template_id;
        public String type;
        public String contents_id;
        public Object userid;
        public Object usertype;
        public Object remark;
        public ContentsBean contents;
        public List<ConnectLibBean> ConnectLib;
        public List<CableSubLibBean> Subcable;
        /**
         * Fills the second pager page, while publc_cablelib below fills the first.
         */
        public List<SKBean> private_cablelib;
        public List<SKBean> publc_cablelib;

        public static class ContentsBean {

            public String picname;
            public String comment;
            public String wrlname;
            public String userid;
            public String wrlpath;
            public String modelid;
            public Object class_id;
            public String index_ids;
            public String addtime;
            /**
             * Electronictech56 keeps this as param and copies seven of its settings into the map
             * passed to InitDic.
             */
            public ModelData modelData;

        }

        /**
         * One connection-library row. element1 to element11 are typed as String, while element12
         * to element20 are plain Object, so their values are held without a fixed type.
         */
        public static class ConnectLibBean {

            public String id;
            public String group;
            public String element1;
            public String element2;
            public String element3;
            public String element4;
            public String element5;
            public String element6;
            public String element7;
            public String element8;
            public String element9;
            public String element10;
            public String element11;
            public Object element12;
            public Object element13;
            public Object element14;
            public Object element15;
            public Object element16;
            public Object element17;
            public Object element18;
            public Object element19;
            public Object element20;
            public String groupname;
            public String subid;
            public String classid;
            public String linenumber;
            public String order;
        }


    }
}
