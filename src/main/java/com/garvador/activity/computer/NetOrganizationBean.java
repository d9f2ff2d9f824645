/*
 * Holds the server response for the network-organization page, read by NetOrganizationPage after
 * an OkHttpUtils GET. Only datalist is used. Its modelData goes to the page callback, sk_qijian
 * fills the render's component list, url feeds the explanation popup, and EngineMain configures
 * the engine once the scene has loaded.
 */
package com.garvador.activity.computer;

import com.garvador.bean.ModelData;
import com.garvador.bean.SkListResult;
import com.garvador.bean.SkQiJian;

import java.io.Serializable;
import java.util.List;

/**
 * descripe: 网络组织
 */
public class NetOrganizationBean implements Serializable{
        public DataObject datalist;

        public static class DataObject {
                public String assemble_model;
                public ModelData modelData;
                public List<SkListResult> sk_list_result;
                public List<SkQiJian> sk_qijian;
                public SkTaskResult sk_task_result;
                public Url url;
                public EngineMain EngineMain;

                public static  class Url {
                        public String caozuoshuoming;
                }

                public class EngineMain {
                        /**
                         * Each inner list is read by index: [0] and [1] as strings and [2] parsed
                         * as a long. A row with fewer than three entries fails there.
                         */
                        public List<List<String>> ShowWebSetting;
                        public String SetTaskID;
                }


                public static class SkTaskResult {
                        public String contents_id;
                        public String id;
                        public String taskinfo;
                        public String taskname;
                        public String userid;
                }
        }

}
