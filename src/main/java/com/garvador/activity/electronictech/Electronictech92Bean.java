/*
 * Holds the response that OkHttpUtils.get delivers to Electronictech92; its fields feed the page
 * state, and the nested url supplies both popup addresses opened in onClick.
 */
package com.garvador.activity.electronictech;

import com.garvador.bean.DeviceSubBean;
import com.garvador.bean.DevicesBean;
import com.garvador.bean.Electronicinfo;
import com.garvador.bean.ModelData;

import java.util.List;

public class Electronictech92Bean {

    public UrlBean url;
    public ModelData modelData;
    public List<DevicesBean> devices_list;
    public List<Electronicinfo> electronicinfo;
    public List<DeviceSubBean> devices_sub_list;

    public static class UrlBean {

        public String dianlutu;
        public String tijiao;
    }
}
