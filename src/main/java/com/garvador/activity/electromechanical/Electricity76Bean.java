/*
 * Gson target for the page's JSON: datalist.url holds five URLs under the keys "1" to "5", mapped
 * to value1..value5 because Java field names cannot start with a digit.
 */
package com.garvador.activity.electromechanical;

import com.google.gson.annotations.SerializedName;

public class Electricity76Bean {

    public DatalistBean datalist;

    public static class DatalistBean {
        public UrlBean url;

        public static class UrlBean {
            @SerializedName("1")
            public String value1;
            @SerializedName("2")
            public String value2;
            @SerializedName("3")
            public String value3;
            @SerializedName("4")
            public String value4;
            @SerializedName("5")
            public String value5;
        }
    }
}
