/*
 * Gson target for LogisticStorage1's server response, holding the description text, template URLs,
 * item list and model data for the 3D view.
 */
package com.garvador.activity.logistic;

import com.garvador.bean.DaojuObject;
import com.garvador.bean.ModelData;

import java.util.List;

public class LogisticStorage1Bean {

	public DatalistBean datalist;

	public static class DatalistBean {
		public String miaoshu;
		public Object autoread_str;
		public String random_scale;
		public Object scaleread_str;
		public List<String> template_url;
		public List<DaojuObject> daoju;
		public ModelData modelData;
	}
}
