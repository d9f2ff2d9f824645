/*
 * Links a standard id and name to a device sub-item id.
 */
package com.garvador.bean;

public class StandardBean {

	public String standard_id;

	public String standard_name;

	public String devices_sub_id;
}
