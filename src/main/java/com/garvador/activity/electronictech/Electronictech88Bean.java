/*
 * Maps the response read by Electronictech88. Engine settings are nested under datalist.model as a
 * Model, and the page reads only datalist.model.modelData.
 */
package com.garvador.activity.electronictech;

import com.garvador.bean.Apparatus;
import com.garvador.bean.Model;
import com.garvador.bean.SKBean;
import com.garvador.bean.ZhuangpeiBean;

import java.util.List;

public class Electronictech88Bean {

    public DatalistBean datalist;

    public static class DatalistBean {

        public Model model;
        public String yuanlitu_Type;
        public UrlBean url;
        public Object jietisilu;
        public List<SKBean> sk;
        public List<Apparatus> apparatus;
        public List<ZhuangpeiBean> zhuangpei;
        public List<?> sys_info;


        /**
         * Holds the single string timushuoming, taken from the response's url object.
         */
        public static class UrlBean {
            public String timushuoming;
        }
    }
}
