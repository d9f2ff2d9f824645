/*
 * Plain holder of public fields grouping device sub-entries, model data, standard entries and an
 * untyped list, with no behaviour.
 */
package com.garvador.activity.web3dviewpage;

import com.garvador.bean.DeviceSubBean;
import com.garvador.bean.ModelData;
import com.garvador.bean.StandardBean;

import java.util.List;

public class Web3dview84Bean {
	public List<DeviceSubBean> devices_sub_list;
	public List<DeviceSubBean> devices_sub;
	public ModelData modelData;
	/**
	 * The wildcard element type means entries read back only as Object and must be cast by
	 * callers.
	 */
	public List<?> electronicinfo;
	public List<StandardBean> standard;
}
