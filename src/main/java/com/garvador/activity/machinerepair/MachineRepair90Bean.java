/*
 * Mirrors the server JSON for MachineRepair90. That page reads model.modelData, which it passes to
 * the engine, and dianlutu, which holds the circuit image URLs; the other fields are loosely typed
 * as List<?> or Object.
 */
package com.garvador.activity.machinerepair;

import com.garvador.bean.ModelData;

import java.util.List;

public class MachineRepair90Bean {
    public DatalistBean datalist;

    public static class DatalistBean {
        public List<?> DRarray;
        public List<?> DRsline;
        public List<?> DescriptionArray;
        public List<?> TempNodeNameArr;

        public List<?> daoxiantongduan;

        /**
         * Image URLs, one per circuit image; they are passed to CircuitImage and used page by page
         * in showMap.
         */
        public List<String> dianlutu;

        public List<?> globalDescriptionArray;

        public List<GongnenglineBean> gongnengline;

        public List<?> gongnengrelation;
        public Object guzhang_zhi;

        /**
         * Wraps the ModelData used by the page; if model is null, the page's onSuccess throws
         * before its callback.
         */
        public ModelBean model;
        public String wrllibId;

        public static class GongnenglineBean {
            public String addtime;
            public String description;
            public String hand;
            public String id;
            public String linegroup;
            public String name;
            public String ordernum;
            public String sysid;
            public String userid;
        }

        public static class ModelBean {
            public String addtime;
            public Object class_id;
            public String comment;
            public String index_ids;
            public ModelData modelData;
            public String modelid;
            public String picname;
            public String userid;
            public String wrlname;
            public String wrlpath;
        }
    }
}
