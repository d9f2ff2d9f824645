/*
 * Gson target for the response of the Electricity106 page. datalist carries the modelData the
 * engine starts from, the cable list filtered by system, the system list for the spinner and the
 * help-page URLs, alongside further fields.
 */
package com.garvador.activity.electromechanical;

import com.google.gson.annotations.SerializedName;
import com.garvador.bean.CableSubLibBean;
import com.garvador.bean.ModelData;
import com.garvador.bean.SKBean;
import com.garvador.bean.SysInfo;

import java.util.List;

public class Electricity106Bean {

    public DatalistBean datalist;
    public String template_name;

    public static class DatalistBean {

        public ModelData modelData;
        public List<CableSubLibBean> cableSubView;
        public List<SKBean> cableView;
        public UrlBean url;
        public List<SysInfo> sys_info;
        public boolean shiyanbaogao;
        public boolean zihui_wrllib;
        /**
         * Typed as Object, so Gson fills it with whatever JSON shape arrives: string, number, map
         * or list.
         */
        public Object Loadtype;
        /**
         * Keys that contain a dot cannot be Java field names, so SerializedName maps "mr.gif",
         * "sx.png" and "jx.png" onto these fields.
         */
        @SerializedName("mr.gif")
        public String mrGif;
        @SerializedName("sx.png")
        public String sxPng;
        @SerializedName("jx.png")
        public String jxPng;
        public Object Filename;
        public Object theUrl;
        public List<SKBean> Prv_cablelib;
        public List<SKBean> Pub_cablelib;
        public List<?> selfapparatus;
        public JiexianBean jiexian;
        public List<SKBean> rsCable;

        public static class UrlBean {

            public String theoryShow;
            public String showHelp;
            public String contents_id;
        }

        public static class JiexianBean {

            public ModelData modelData;
        }
    }
}
