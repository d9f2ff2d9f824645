/*
 * Holds the response delivered to ElectricalControlP123T112's fetch callback: datalist carries the
 * model data handed to the 3D engine and a UrlBean whose showHelp and theoryShow addresses the
 * page opens in web popups.
 */
package com.garvador.activity.numbercontrol;

import com.garvador.bean.ModelData;

import java.util.List;

public class ElectricalControlP123T112Bean {

    public DatalistBean datalist;
    public String template_name;

    public static class DatalistBean {

        public boolean shiyanbaogao;
        public UrlBean url;
        public ModelData modelData;
        /**
         * Element types are left open as List<?>, and the page reads neither list.
         */
        public List<?> pianzhi;
        public List<?> Gongjianzuobiao;



        public static class UrlBean {

            public String contents_id;
            public String showHelp;
            public String theoryShow;
            public String gongyifenxi;
            public String daojulujing;
            public String caozuobangzhu;
            public String lingjiantu;
            public String jiagongjiancha;
            public String jibenjiancha;
        }


    }
}
