/*
 * Holds the response that OkHttpUtils.get delivers to ElectronictechP135T79; the page reads
 * modelData, devices_sub and both url entries.
 */
package com.garvador.activity.electronictech;

import com.garvador.bean.DeviceSubBean;
import com.garvador.bean.ModelData;

import java.util.List;

public class ElectronictechP135T79Bean {

    public UrlBean url;
    public ModelData modelData;
    public List<?> devices_sub_list;
    public List<?> electronicinfo;
    public List<DeviceSubBean> devices_sub;

    public static class UrlBean {

        public String show;
        public String tijiao;
    }
}
