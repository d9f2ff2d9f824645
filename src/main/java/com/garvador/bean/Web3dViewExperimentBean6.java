/*
 * The datalist groups ModelData, a boolean flag, url strings and three test blocks, each made of a
 * type string and string lists.
 */
package com.garvador.bean;

import java.util.List;

public class Web3dViewExperimentBean6 {

	public DatalistBean datalist;
	
	public static class DatalistBean {
		
		public ModelData modelData;
		public boolean shiyanbaogao;
		public LashengBean lasheng;
		public NiuzhuanBean niuzhuan;
		public YasuoBean yasuo;
		public UrlBean url;
		
		public static class UrlBean {
			public String contents_id;

			public String showHelp;
			
			public String theoryShow;
			
		}
		
		/**
		 * LashengBean and NiuzhuanBean have the same three fields; YasuoBean lacks the ld list.
		 */
		public static class LashengBean {
			
			public String theType;
			public List<String> ld;
			public List<String> mate;
			
		}
		
		public static class NiuzhuanBean {
			public String theType;
			public List<String> ld;
			public List<String> mate;
		}
		
		public static class YasuoBean {
			public String theType;
			public List<String> mate;
			
		}
	}
}
