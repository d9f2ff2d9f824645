/*
 * Holds the response for ElectricalControlP123T115: datalist supplies the engine's model data,
 * four page addresses read directly from its string fields, and a UrlBean with the showHelp and
 * theoryShow addresses.
 */
package com.garvador.activity.numbercontrol;

import com.garvador.bean.ModelData;

import java.util.List;

public class ElectricalControlP123T115Bean {

    public DatalistBean datalist;
    public String template_name;

    public static class DatalistBean {

        public boolean shiyanbaogao;
        public UrlBean url;
        public String chengxulist;
        public String celiang;
        public String gongjianshezhi;
        public String daojuku;
        public ModelData modelData;
        public List<?> pianzhi;
        public List<?> Gongjianzuobiao;



        public static class UrlBean {

            public String contents_id;
            public String showHelp;
            public String theoryShow;
        }


    }
}
