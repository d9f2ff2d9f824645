/*
 * Wraps a DataList that holds a Model list and a theoryShow string.
 */
package com.garvador.bean;

import java.util.List;

public class Web3dViewP131P97Bean {
	public DataList datalist;

	public class DataList {
		public List<Model> model_list;
		public String theoryShow;
	}
}
