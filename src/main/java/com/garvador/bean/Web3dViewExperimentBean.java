/*
 * Holds a top-level template_name plus a datalist with ModelData, tool lists, flags, and nested
 * url and wrl-library parts.
 */
package com.garvador.bean;

import java.util.List;

public class Web3dViewExperimentBean {
	public String template_name;
	public DatalistBean datalist;

	public static class DatalistBean {
		
		public ModelData modelData;
		public String iftool;
		public boolean shiyanbaogao;
		public String t_url;
		public String picpath;
		public List<?> assemble_tools;
		public List<ToolObject> tool;
		
		public UrlBean url;
		public Wrllib wrllib;
		
		/**
		 * Because this is a non-static inner class, each Wrllib instance holds a hidden reference
		 * to an enclosing DatalistBean.
		 */
		public class Wrllib{
			public String wrlpath;
		}
		
		public static class UrlBean {

			public String contents_id;

			public String showHelp;

			public String yemian;
			
			public String theoryShow;
		}
	}
}
