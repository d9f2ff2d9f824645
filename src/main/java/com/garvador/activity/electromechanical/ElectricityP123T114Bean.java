/*
 * Holds the JSON response for the wiring page, with one nested class per nested object. The page
 * reads only datalist.modelData, datalist.sys_info and datalist.Assemblage. The remaining fields
 * are filled by the JSON mapping and are not read by the page.
 */
package com.garvador.activity.electromechanical;

import com.garvador.bean.CableSubLibBean;
import com.garvador.bean.ModelData;
import com.garvador.bean.QiJianBean;
import com.garvador.bean.SKBean;
import com.garvador.bean.SysInfo;

import java.util.List;

public class ElectricityP123T114Bean {

    /**
     * All page data sits under this one key, so a response without it leaves datalist null.
     */
    public DatalistBean datalist;

    public static class DatalistBean {

        public SaveBean save;

        public ModelData modelData;
        public List<QiJianBean> Assemblage;
        public String QjCablelibNum;
        public String timushuoming;
        public String shiyanbaogao;
        public JieixianBean jieixian;
        public JiexianBean jiexian;
        public List<SysInfo> sys_info;
        public List<SKBean> cableView;
        public List<SKBean> ArrCable;
        public List<CableSubLibBean> cableSubView;
        public List<SKBean> pre_cablelib;
        public List<SKBean> pub_cablelib;

        public static class JieixianBean {
            public List<QiJianBean> Assemblage;
            public ModelData modelData;
        }

        public static class JiexianBean {
            public List<SKBean> cableView;
        }

        /**
         * Describes where and how a save is posted: a target URL plus an operation type and a
         * model id.
         */
        public static class SaveBean {
            public String post_url;

            public DataBean data;

            public static class DataBean {
                public String operatetype;
                public int modelid;
            }
        }
    }
}
