/*
 * The datalist pairs ModelData with a url part that holds theory and video strings.
 */
package com.garvador.bean;

public class Web3dViewTheoryBean {
	public DatalistBean datalist;

	public static class DatalistBean {
		public ModelData modelData;
		public UrlBean url;

		public static class UrlBean {
			public String theory;
			public String video;
		}
	}
}
