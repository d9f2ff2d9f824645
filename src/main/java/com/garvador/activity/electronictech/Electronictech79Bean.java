/*
 * Holds the server response as Electronictech79 reads it: datalist.modelData gives the engine
 * parameters, devices_sub_list the items that can be dropped, and url.yuanlitu the schematic page
 * shown in a popup.
 */
package com.garvador.activity.electronictech;

import com.garvador.bean.DeviceSubBean;
import com.garvador.bean.ModelData;

import java.util.List;

public class Electronictech79Bean {

    public DatalistBean datalist;

    public static class DatalistBean {

        public UrlBean url;
        public String str_devices_sub_list;
        public String PCDBoardFile;
        public String load_url;
        public ModelData modelData;
        public List<DeviceSubBean> devices_sub_list;

        public static class UrlBean {

            public String yuanlitu;
        }

    }
}
