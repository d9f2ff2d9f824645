/*
 * Holds a single daojulist1 entry with library id, type, contents, path, template and transparency
 * strings, ModelData, and a nested result record.
 */
package com.garvador.bean;

public class Web3dViewPlayPage2Bean {
	public Daojulist1Bean daojulist1;

	public static class Daojulist1Bean {
		public String wrllibId;
		public String wrllibType;
		public String contents;
		public String wrlpath;

		public String TemplateType;
		public String IsTransparence;
		/**
		 * The nested record repeats the outer wrlpath field, and its class_id is typed Object.
		 */
		public TbWrllibSResultBean tb_wrllib_S_result;
		public ModelData modelData;
		
		public static class TbWrllibSResultBean {
			public String picname;
			public String index_ids;
			public String wrlpath;
			public String modelid;
			public String comment;
			public String wrlname;
			public String userid;
			public String addtime;
			public Object class_id;
		}
	}
}
