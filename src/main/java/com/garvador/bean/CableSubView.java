/*
 * Five-field sub-cable record with the same field set as CableSubLibBean.
 */
package com.garvador.bean;

public class CableSubView {
	public String cableSubView_id;
	public String cableSubView_name;
	public String cableSubView_color;
	public String cableSubView_cableid;
	public String cableSubView_special;

}
