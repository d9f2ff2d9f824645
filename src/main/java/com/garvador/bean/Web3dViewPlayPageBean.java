/*
 * The datalist carries library id, type, contents, template and transparency strings and one
 * ModelBean; unlike the second play-page bean, ModelData sits inside that model record.
 */
package com.garvador.bean;

public class Web3dViewPlayPageBean {
	public DatalistBean datalist;

	public static class DatalistBean {
		public String wrllibId;
		public String wrllibType;
		public String contents;
		public String TemplateType;
		public String IsTransparence;
		public ModelBean model;

		public static class ModelBean {
			public String picname;
			public String index_ids;
			public String wrlpath;
			public String modelid;
			public String comment;
			public String wrlname;
			public String userid;
			public String addtime;
			public Object class_id;
			public ModelData modelData;
		}
	}
}
