/*
 * Cable record of eleven public String fields: the ten that ArrCableBean also has, plus
 * cableView_parentid.
 */
package com.garvador.bean;

public class CableView {

	public String cableView_id;
	public String cableView_cableName;
	public String cableView_color;
	public String cableView_description;
	public String cableView_specification;
	public String cableView_voltage;
	public String cableView_type;
	public String cableView_standard;
	public String cableView_systype;
	public String cableView_filepath;
	public String cableView_parentid;
}
