/*
 * Parsed JSON for the 288 page, with every field nested under datalist; getDataFromServer reads
 * only modelData and str_devices_list from it.
 */
package com.garvador.activity.electronictech;

import com.garvador.bean.DeviceSubBean;
import com.garvador.bean.DevicesBean;
import com.garvador.bean.Electronicinfo;
import com.garvador.bean.ModelData;

import java.util.List;

public class Electronictech288Bean {

    public DatalistBean datalist;

    public static class DatalistBean {

        public ModelData modelData; //参数

        public String PCDBoardFile;

        public List<Electronicinfo> electronicinfo;
        public List<DevicesBean> str_devices_list;      //芯片列表
        public List<DeviceSubBean> devices_sub_list;

        public UrlBean url;

        public static class UrlBean {
            public String yuanlitu;
        }

    }
}
