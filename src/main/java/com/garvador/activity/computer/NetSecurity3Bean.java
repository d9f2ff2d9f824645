/*
 * Holds the server response for the network-security page. Its shape matches NetOrganizationBean
 * except for EngineMain.ShowWebSetting, and it implements Serializable at the top level with
 * public fields filled by deserialization.
 */
package com.garvador.activity.computer;

import com.garvador.bean.ModelData;
import com.garvador.bean.SkListResult;
import com.garvador.bean.SkQiJian;

import java.io.Serializable;
import java.util.List;

/**
 * descripe: 网络安全
 */
public class NetSecurity3Bean implements Serializable{
        public DataObject datalist;

        public static class DataObject {
                public String assemble_model;
                public ModelData modelData;
                public List<SkListResult> sk_list_result;
                public List<SkQiJian> sk_qijian;
                public SkTaskResult sk_task_result;
                public Url url;
                public EngineMain EngineMain;

                public static  class Url  {
                        public String caozuoshuoming;
                }

                public class EngineMain {
                        /**
                         * A single string here, unlike the list of rows in NetOrganizationBean, so
                         * the two DataObject types cannot be read with the same per-row code.
                         */
                        public String ShowWebSetting;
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
