/*
 * Serializable wrapper whose datalist holds assembly and model info, seven numbered test strings,
 * ModelData, steps, tools, a url part and an EngineMain part.
 */
package com.garvador.bean;

import java.io.Serializable;
import java.util.List;

public class Web3dViewMainBean implements Serializable {
	public DataObject datalist;

	public static class DataObject implements Serializable {
		public String wrlname;
		public String contents_id;
		public String bstrAdapterInfo;
		public String bstrNodeInfo;
		public String assemble_instance_id;
		public String assemble_model;
		public String assemble_model_type;
		public String comment;
		public String class_id;
		public String model_library_type;
		public String userid;
		public String img_suffix_url;
		public String usertype;
		public String test1;
		public String test2;
		public String test3;
		public String test4;
		public String test5;
		public String test6;
		public String test7;
		public UrlBean url;
		public ModelData modelData;
		public List<StepInfo> stepinfo;
		public List<ToolObject> toollist;
		/**
		 * This field has the same name as its type; inside DataObject, the simple name EngineMain
		 * in an expression refers to this field, not to the class.
		 */
		public EngineMain EngineMain;
		
		
		public static class UrlBean implements Serializable {

			public String gongjianshezhi;
		}
		/**
		 * Because this is a non-static inner class, serializing an EngineMain also serializes its
		 * enclosing DataObject through the hidden outer reference.
		 */
		public class EngineMain implements Serializable {
			public String ShowWebSetting;
		}
	}

}
