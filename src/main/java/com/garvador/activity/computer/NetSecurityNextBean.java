/*
 * Holds the network-security page data: modelData for the 3D scene, the help URL, the component
 * list sk_qijian, and EngineMain with task ID and web-setting strings. The field EngineMain shares
 * its name with its class type.
 */
package com.garvador.activity.computer;

import com.garvador.bean.ModelData;
import com.garvador.bean.SkListResult;
import com.garvador.bean.SkQiJian;

import java.io.Serializable;
import java.util.List;

/**
 * 网络保密设置bean
 */

public class NetSecurityNextBean implements Serializable {

	public DataObject datalist;
	public static class DataObject {
		public ModelData modelData;
		public UrlList url;
		public String assemble_model;
		public List<SkListResult> sk_list_result;
		public List<SkQiJian> sk_qijian;
		public static class UrlList {
			/**
			 * URL of the operation-help page; when it is null the popup is skipped.
			 */
			public String caozuoshuoming;
		}
		public static class SkTaskResult {
			public String id;
			public String taskname;
			public String contents_id;
			public String taskinfo;
			public String userid;
		}

		/**
		 * As a non-static inner class, EngineMain instances are tied to an enclosing DataObject.
		 */
		public class EngineMain {
			public String ShowSwitchSetting;
			public String SetTaskID;
			public String ShowWebSetting;
		}

		public EngineMain EngineMain;
		public SkTaskResult sk_task_result;
	}
}
