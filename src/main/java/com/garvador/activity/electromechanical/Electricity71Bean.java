/*
 * Serializable container for one course record. Each fragment reads it back from its arguments,
 * takes `datalist.zihuiWrllib` and picks one `Model` from it (`yuanlutu` or `jiexian`) to get its
 * `modelData`. The second fragment also sends the entries of `public_cablelib` and `cableSubLib`
 * to the engine.
 */
package com.garvador.activity.electromechanical;

import com.garvador.bean.Apparatus;
import com.garvador.bean.Material;
import com.garvador.bean.Model;
import com.garvador.bean.QiJianBean;
import com.garvador.bean.SKBean;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable so the whole record can be put in a fragment's argument Bundle and read
 * back with `getSerializable`.
 */
public class Electricity71Bean implements Serializable {

    public DatalistBean datalist;

    /**
     * Nested types implement Serializable too, because Java serialization writes each non-null
     * field through every level.
     */
    public static class DatalistBean implements Serializable {
        public String dianlumoxingURL;
        public String jiexianmoxingURL;
        public ZihuiWrllibBean zihuiWrllib;
        public int Type;

        /**
         * Of the three cable lists, only `public_cablelib` and `cableSubLib` are read in the
         * fragments. Both must be non-null when engine event 44 arrives, since their sizes are
         * read without a check.
         */
        public List<SKBean> public_cablelib;
        public List<SKBean> private_cablelib;
        public List<SKBean> cableSubLib;

        public List<Material> material;

        public List<QiJianBean> qijianlist;
        public String jiexianStates;
        public int userType;
        public String CourseType;
        public UrlBean url;
        public String IsSelectSysID;
        public int pid;
        public String sysid;


        public List<Apparatus> apparatus;
        /**
         * Serializable, so a DatalistBean with a non-null url can be serialized.
         */
        public static class UrlBean implements Serializable {
            public String show_the_tab;
        }

        /**
         * Element types are unknown here. Serialization succeeds only if the elements actually
         * stored are serializable at runtime.
         */
        public List<?> plclist;

        public List<?> device_serial;

        public List<?> io_list;

        /**
         * Many fields are typed Object, so any serializable value can sit in them.
         */
        public static class ZihuiWrllibBean implements Serializable{

            public Object CourseId;
            public String comment;
            public Object relative_modelid;
            public Object renative_modelid;
            public String zhuangpeiWrl;
            public String jiexianWrl;
            public String yuanlutuWrl;
            public Object mianbanButton;
            public Object mianbanType;
            public String modelid;
            public Object assemble_instance_id;
            public Object assemble_connection;
            public Object assemble_connection_info;
            public String info;
            public String usertype;
            public String userid;
            public String sysid;
            public String addtime;
            public String wrlname;
            public Object ifplc;
            public String dianluban_id;
            public String schematic_category;
            public String new_calculate;
            public String whole_generation_id;
            public Model whole_generation;
            /**
             * Read by the first fragment as the source of its `ModelData`; a null here makes that
             * fragment's `initData` throw.
             */
            public Model yuanlutu;
            /**
             * Read by the second fragment as the source of its `ModelData`.
             */
            public Model jiexian;
            public Model zhuangpei;

        }

        public String wrlType;
        public String wrlpathName;
        public String zihuiWrlID;
        public String majorID;
    }
}
