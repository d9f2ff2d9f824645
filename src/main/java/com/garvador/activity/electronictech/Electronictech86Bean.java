/*
 * Maps the response read by Electronictech86: engine settings in datalist.modelData and the
 * schematic URL in datalist.url.yuanlitu.
 */
package com.garvador.activity.electronictech;

import com.garvador.bean.ModelData;

public class Electronictech86Bean {

    public DatalistBean datalist;

    public static class DatalistBean {

        public ModelData modelData;
        public UrlBean url;

        public static class UrlBean {

            public String yuanlitu;
        }
    }
}
