/*
 * Serializable form of the experiment payload: template_name and a datalist carrying assembly
 * fields, ModelData, steps, tools, and a url that holds only showHelp.
 */
package com.garvador.bean;

import java.io.Serializable;
import java.util.List;

public class Web3dViewExperimentBean2 implements Serializable {
	public String template_name;
	public DatalistBean datalist;

	public static class DatalistBean implements Serializable {

		public ModelData modelData;
		public String wrlname;
		public String img_suffix_url;
		public UrlBean url;
		/**
		 * CourseId, wrlpic, userid, model_library_type, usertype and class_id are typed Object, so
		 * any value type fits and callers must check the type before casting.
		 */
		public Object CourseId;
		public Object wrlpic;
		public String assemble_model_type;
		public Object userid;
		public String assemble_instance_id;
		public String assemble_model;
		public String comment;
		public Object model_library_type;
		public String model_type;
		public Object usertype;
		public Object class_id;
		public List<StepInfo> stepinfo;
		public List<ToolObject> toollist;
		
		public static class UrlBean implements Serializable {
			public String showHelp;

		}
	}
}
