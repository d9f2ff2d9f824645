/*
 * Serializable holder of a user id, url, ModelData, a step list and a ToolObject list named role.
 */
package com.garvador.bean;

import java.io.Serializable;
import java.util.List;

public class Web3dViewElectricalBean implements Serializable{
	public String userid;
	public String url;
	public List<StepInfo> assemble_info;
	public List<ToolObject> role;
	public ModelData modelData;
}
