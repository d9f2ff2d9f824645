/*
 * Gson target for LogisticEquipment3's response: datalist carries modelData for the native
 * session, miaoshu, and the sk_step_zw step list.
 */
package com.garvador.activity.logistic;

import com.garvador.bean.ModelData;
import com.garvador.bean.SkStepZwBean;

import java.util.List;

public class LogisticEquipment3Bean {

	public DatalistBean datalist;

	public  static class DatalistBean {
		public ModelData modelData;

		public String miaoshu;

		public List<?> stepinfo;

		public List<SkStepZwBean> sk_step_zw;

	}
}
