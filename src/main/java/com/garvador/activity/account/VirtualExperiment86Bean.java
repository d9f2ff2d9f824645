/*
 * Response data: two popup URLs plus the model data VirtualExperiment86 loads.
 */
package com.garvador.activity.account;

import com.garvador.bean.ModelData;

public class VirtualExperiment86Bean {
	public String xueximubiao;
	public String lilun;
	public ModelData modelData;

}
