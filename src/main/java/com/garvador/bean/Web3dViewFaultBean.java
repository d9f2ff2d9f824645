/*
 * Serializable wrapper whose datalist holds a wrl name, user fields, three more strings, assembly
 * ids, node and adapter info, ModelData and tools.
 */
package com.garvador.bean;

import java.io.Serializable;
import java.util.List;

public class Web3dViewFaultBean implements Serializable {
	public DataObject datalist;

	/**
	 * There is no explicit serialVersionUID, so changing these fields changes the computed ID and
	 * breaks reading of older serialized copies.
	 */
	public static class DataObject implements Serializable {
		public String wrlname;
		public String userid;
		public String usertype;
		public String miaoshu;
		public String guzhangyuanyin;
		public String fenxibaogao;
		public String bstrAdapterInfo;
		public String bstrNodeInfo;
		public String assemble_instance_id;
		public String assemble_model;
		public String assemble_model_type;
		public String comment;

		public ModelData modelData;
		public List<ToolObject> toollist;
	}
}
