/*
 * Holds the response read by NetSecurity4. datalist carries modelData for the viewer and miaoshu,
 * the URL-encoded description, and the JSON key "0" maps to _$0.
 */
package com.garvador.activity.computer;

import com.google.gson.annotations.SerializedName;
import com.garvador.bean.ModelData;

import java.util.List;

public class NetSecurity4Bean {

    public DatalistBean datalist;


    public static class DatalistBean {
        @SerializedName("0")
        public String _$0;
        public ModelData modelData;
        public EngineMainBean EngineMain;
        public String assemble_model;
        public String miaoshu;
        public List<String> ShowWebSetting1;

        public static class EngineMainBean {
            public String ShowWebSetting;
        }
    }
}
