/*
 * Plain data holder for the electrical-control page's server response. Its UrlBean supplies the
 * popup web pages, its ObjectBean.param supplies the engine's model parameters, and dianlutu lists
 * the image URLs shown in the diagram pager.
 */
package com.garvador.activity.numbercontrol;

import com.garvador.bean.ModelData;

import java.util.List;

public class ElectricalControlP79T82Bean {

	public DatalistBean datalist;
	public String template_name;

	public static class DatalistBean {
		public boolean shiyanbaogao;
		public int bedtype;
		public int Typeint;
		public String GuzhangValue;
		public String GuzhangType;
		public String GuzhangName;
		public Object username;
		public ModelDataBean modelData;
		public UrlBean url;
		public ObjectBean object;
		public List< String> dianlutu;

		public static class ModelDataBean {
			public String CourseDir;
		}

		public static class UrlBean {
			public String showHelp;
			public String contents_id;
			public String theoryShow;
			public String mianbandizhibiao;
		}

		public static class ObjectBean {
			public String classid;
			public ModelData param;
		}
	}
}
