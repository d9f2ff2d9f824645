/*
 * Gson target for the JSON read by the P79T99 page: a template name and a datalist holding cable
 * libraries, system info, apparatus lists, image names, nested URL and setting objects, and model
 * data. The page reads sys_info, rsCable and modelData from it.
 */
package com.garvador.activity.electromechanical;

import com.google.gson.annotations.SerializedName;
import com.garvador.bean.CableSubLibBean;
import com.garvador.bean.ModelData;
import com.garvador.bean.SKBean;
import com.garvador.bean.Selfapparatus;
import com.garvador.bean.SysInfo;

import java.util.List;

public class ElectricityP79T99Bean {

    public String template_name;
    public DatalistBean datalist;

    public static class DatalistBean {
        public boolean shiyanbaogao;
        public UrlBean url;
        /**
         * Typed as Object so Gson accepts whatever JSON value comes for these keys.
         */
        public Object Filename;
        public Object Loadtype;
        public JiexianBean jiexian;
        public ZihuiWrllibBean zihui_wrllib;
        /**
         * These JSON keys contain a dot, which a Java field name can't, so they are mapped by
         * annotation.
         */
        @SerializedName("mr.gif")
        public String mrGif;
        @SerializedName("jx.png")
        public String jxPng;
        @SerializedName("sx.png")
        public String sxPng;
        public List<SKBean> Pub_cablelib;
        public List<SKBean> Prv_cablelib;

        public String theUrl;

        public List<SKBean> cableView;
        public List<CableSubLibBean> cableSubView;
        public List<SysInfo> sys_info;
        public List<Selfapparatus> selfapparatus;
        public List<SKBean> rsCable;
        public ModelData modelData;

        public static class UrlBean {


            public String contents_id;
            public String showHelp;
            public String theoryShow;
        }

        public static class JiexianBean {


            public ModelData modelData;


        }

        public static class ZihuiWrllibBean {

            public String new_calculate;
            public String schematic_category;
            public String sysid;

        }


    }
}
