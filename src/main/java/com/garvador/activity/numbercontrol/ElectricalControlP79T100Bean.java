/*
 * Holds the response for ElectricalControlP79T100, whose page reads only datalist.modelData.
 * datalist also carries a url string, a vibration measurement bean, YiqiBean and ZHO lists, and a
 * nested ZiyemianBean that repeats several of these with a classid.
 */
package com.garvador.activity.numbercontrol;

import com.garvador.bean.ModelData;
import com.garvador.bean.VibrationMeasurementBean;
import com.garvador.bean.YiqiBean;

import java.util.List;

public class ElectricalControlP79T100Bean {

    public DatalistBean datalist;
    public String template_name;

    public static class DatalistBean {

        public boolean shiyanbaogao;
        public VibrationMeasurementBean vibration_measurement;
        public ZiyemianBean ziyemian;
        public ModelData modelData;
        public String url;
        public List<String> ZHO;
        public List<YiqiBean> yiqi;
        public static class ZiyemianBean {

            public String classid;
            public VibrationMeasurementBean vibration_measurement;
            public ModelData modelData;
            public List<String> ZHO;

        }

    }
}
