/*
 * Holds a network-security page response. datalist groups modelData, ownership details in obj,
 * task text, next/PC links with a task ID in url, and the result and component lists. The JSON key
 * "0" maps to _$0 through @SerializedName.
 */
package com.garvador.activity.computer;

import com.google.gson.annotations.SerializedName;
import com.garvador.bean.ModelData;
import com.garvador.bean.SkListResult;
import com.garvador.bean.SkQiJian;

import java.io.Serializable;
import java.util.List;

public class NetSecurityBean implements Serializable{

	public DatalistBean datalist;

	public static class DatalistBean {

		@SerializedName("0")
		public String _$0;
		public ModelData modelData;
		public ObjBean obj;
		public String task_name;
		public String task_info;
		public UrlBean url;
		public String assemble_model;
		public List<SkListResult> sk_list_result;
		public List<SkQiJian> sk_qijian;



		public static class ObjBean {
			public String statue;
			public String contents_id;
			public String url_id;
			public String template_id;
			public String owner_id;
			public String userid;
			public String teacherid;
			/**
			 * usertype is the only numeric field; all other ids here are kept as strings.
			 */
			public int usertype;

		}

		public static class UrlBean{

			public String next;
			public String PC;
			public String SetTaskID;
		}
	}
}
