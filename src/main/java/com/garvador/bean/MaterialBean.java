package com.garvador.bean;

import java.io.Serializable;

/**
 * Material record with model and picture paths.
 */
public class MaterialBean implements Serializable {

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
