/*
 * Wraps one DataObject in datalist, which groups an assembly instance id, its Model, a step list,
 * an int assemble_info, a Sendoft, a tool list and a task list.
 */
package com.garvador.bean;

import java.util.List;

public class Web3dViewBuildingBean {
	public DataObject datalist;
	
	public static class DataObject{
		public String assemble_instance_id;
		public Model model;
		public List<StepInfo> assemble_info_list;
		/**
		 * A plain int, separate from the assemble_info_list step list above.
		 */
		public int assemble_info;
		public Sendoft sendoft;
		public List<ToolObject> toollist;
		public List<TaskList> task_list;
		
		/**
		 * Repeats most of TemplateAssemble's assembly fields but types each of them as String, and
		 * adds ModelData plus node and adapter info strings.
		 */
		public static class Model{
			public ModelData modelData;
            public String bstrNodeInfo;
            public String usertype;
            public String userid;
            public String bstrAdapterInfo;
            public String assemble_instance_id;
            public String class_id;
            public String assemble_model;
            public String wrlname;
            public String assemble_model_type;
            public String comment;
            public String model_library_type;//TemplateAssemble中的是Object
		}
	}
}
