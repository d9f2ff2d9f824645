/*
 * Holds the page's server response as a tree of public fields, all Serializable, so the whole bean
 * can be put into a fragment Bundle. The left fragment reads circuit_url.object. The right
 * fragment reads extension's cable lists and extension.object.
 */
package com.garvador.activity.electromechanical;

import com.google.gson.annotations.SerializedName;
import com.garvador.bean.CircuitUrlBean;
import com.garvador.bean.ModelData;
import com.garvador.bean.SKBean;

import java.io.Serializable;
import java.util.List;

/**
 * Every nested type must also be Serializable, or putting this bean into a Bundle fails at
 * runtime.
 */
public class Electricity213Bean implements Serializable {

    public String extension_url;
    public ExtensionBean extension;
    public CircuitUrlBean circuit_url;
    public String circuit;

    /**
     * Without a SerializedName, Gson matches each field by its exact name. Renaming a field such
     * as CableType or ArrCable therefore silently leaves it null.
     */
    public static class ExtensionBean implements Serializable {

        public String elementName;
        public String wrlPath;
        public String qinfo;
        public String bstrFileList;
        public String CableType;
        public String CablelibNum;
        public String SpCablelibNum;
        public Object inertfaceInfo;
        public Object userType;
        public String url_id;
        public String userUid;
        public String owner_id;
        public ModelData object;
        public List<CableSubLibBean> cableSubLib;
        public List<SKBean> cableView;
        public List<SKBean> ArrCable;

        public static class CableSubLibBean implements Serializable {

            public String color;
            public String name;
            public String special;
            public String id;
            public String cableid;
            /**
             * The JSON keys "0" to "4" are not valid Java identifiers, so SerializedName maps them
             * onto value0 to value4.
             */
            @SerializedName("0")
            public String value0;
            @SerializedName("1")
            public String value1;
            @SerializedName("2")
            public String value2;
            @SerializedName("3")
            public String value3;
            @SerializedName("4")
            public String value4;

        }
    }
}
