/*
 * The datalist holds url, ShowPaper and video strings; content and docpath are untyped Object.
 */
package com.garvador.bean;

public class WebviewBean {

	public DatalistBean datalist;

	public static class DatalistBean {
		public Object content;
		public String url;
		public String ShowPaper;
		public Object docpath;
		public String video;
	}
}
