/*
 * Holds the parsed course payload for the two-tab page. Every class is Serializable so the whole
 * tree can go into a Bundle through putSerializable. The outer object only wraps datalist.
 */
package com.garvador.activity.electromechanical;

import com.garvador.bean.ModelData;
import com.garvador.bean.QiJianBean;
import com.garvador.bean.SKBean;

import java.io.Serializable;
import java.util.List;

public class Electricity33Bean implements Serializable{

    public DatalistBean datalist;

    public static class DatalistBean implements Serializable{
        public int Type;
        public String zihuiWrlID;
        /**
         * Typed as Object, so Gson accepts any JSON shape for this field and the next.
         */
        public Object zhuangpeiWrl;
        public Object yuanlituWrl;
        public DianlumoxingBean dianlumoxing;
        public JiexianmoxingBean jiexianmoxing;
        public Object userid;
        public List<QiJianBean> qijianlist;
        public boolean model;
        public String CourseID;
        public String dianlumoxing_url;
        public String jiexianmoxing_url;
        public int userType;
        /**
         * Model data and ids for the first model (dianlumoxing).
         */
        public static class DianlumoxingBean implements Serializable{

            public ModelData modelData;
            public int sysid;
            public int pid;


        }

        /**
         * Model data for the second model (jiexianmoxing), with nested string lists for the cable
         * views and SKBean lists for the cable libraries.
         */
        public static class JiexianmoxingBean implements Serializable{

            public ModelData modelData;
            public List<List<String>> cableSubView;
            public List<List<String>> cableView;
            public List<SKBean> cableSubLib;
            public List<SKBean> cablelib;
            public List<SKBean> private_cablelib;
            public List<SKBean> public_cablelib;

        }
    }
}
