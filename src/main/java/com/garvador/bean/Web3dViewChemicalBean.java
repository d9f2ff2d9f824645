/*
 * Serializable wrapper whose single datalist field holds one assembly's fields, two ModelData
 * entries, a step list, tools, materials and a theory string.
 */
package com.garvador.bean;

import java.io.Serializable;
import java.util.List;

public class Web3dViewChemicalBean implements Serializable {
	public DataObject datalist;

	public static class DataObject implements Serializable{
		public String wrlname;
		public String contents_id;
		public String userid;
		public String usertype;
		public String bstrAdapterInfo;
		public String bstrNodeInfo;
		public String assemble_instance_id;
		public String assemble_model;
		public String assemble_model_type;
		public String comment;
		public String class_id;
		public String model_library_type;
		public ModelData modelData;
		public ModelData modelData2;
		public List<StepInfo> stepinfo;
		/**
		 * Unlike the other view beans, the tools here are MaterialBean entries, the same type as
		 * material.
		 */
		public List<MaterialBean> toollist;
		public List<MaterialBean> material;
		public String theory;
	}
}
