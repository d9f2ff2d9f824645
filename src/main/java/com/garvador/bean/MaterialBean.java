package com.garvador.bean;

/**
 * Material record with model and picture paths.
 */
public class MaterialBean {

	/**
	 * wrlpath : /base/text/CAD_Part/laocai/muzhi/xinjianjiexian.wrl picpath :
	 * /knowledge/material/mc.png name : 塑料 type_id : 2 id : 2
	 */

	public String wrlpath;

	public String picpath;

	public String type_id;

	public String id;
	public String name;

}
