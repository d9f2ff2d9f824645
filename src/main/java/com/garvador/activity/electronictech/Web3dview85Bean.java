/*
 * Plain data holder with no behavior: one nested datalist groups URL strings, a DeviceSubBean list
 * and ModelData, all as public mutable fields.
 */
package com.garvador.activity.electronictech;

import com.garvador.bean.DeviceSubBean;
import com.garvador.bean.ModelData;

import java.util.List;

/**
 * 介绍： 拆装类JavaBean
 */
public class Web3dview85Bean {

	public DatalistBean datalist;

	public static class DatalistBean {

		public UrlBean url;
		/**
		 * The count is kept as a String, so callers must parse it themselves.
		 */
		public String totalnum;
		public String str_devices_sub_list;
		public String load_url;
		public String PCDBoardFile;

		public ModelData modelData;

		public List<DeviceSubBean> device_sub_list;

		public static class UrlBean {
			public String yuanlitu;
		}
	}
}
