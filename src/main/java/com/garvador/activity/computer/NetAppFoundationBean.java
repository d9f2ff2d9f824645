/*
 * Plain data holder for the page's server response, filled from JSON. The outer datalist holds the
 * 3D model parameters, part lists, help link, task record and engine settings that the page
 * applies once the scene loads.
 */
package com.garvador.activity.computer;

import com.google.gson.annotations.SerializedName;
import com.garvador.bean.ModelData;
import com.garvador.bean.SkListResult;
import com.garvador.bean.SkQiJian;

import java.util.List;

public class NetAppFoundationBean {

    public DatalistBean datalist;

    public static class DatalistBean {

        public String assemble_model;

        public UrlBean url;
        public EngineMainBean EngineMain;

        public SkTaskResult sk_task_result;

        public ModelData modelData;

        public List<SkQiJian> sk_qijian;

        public List<SkListResult> sk_list_result;
        /**
         * Gson maps the JSON key "0" onto this field, since a Java field cannot be named 0.
         */
        @SerializedName("0")
        public String zeroValue;

        public static class UrlBean {
            public String caozuoshuoming; // 操作说明
        }

        public static class SkTaskResult {
            public String id;
            public String userid;
            public String taskinfo;
            public String taskname;
            public String contents_id;

        }

        public static class EngineMainBean {
            public String SetTaskID;
            /**
             * Each inner list is read by position: three strings, the third parsed as a long.
             */
            public List<List<String>> ShowWebSetting;
        }


    }
}
