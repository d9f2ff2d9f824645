/*
 * Device sub-item record of thirteen String fields tying a sub-item to its list, sub-type and
 * device type, with image, model and format data.
 */
package com.garvador.bean;

public class DeviceSubBean   {

	public String devices_sub_id;

	public String devices_sub_list_id;

	public String devices_sub_type_id;

	public String devices_sub_img;

	public String devices_sub_pic;

	public String sub_param;

	public String format;

	public String devices_sub_wrl;

	public String format_name;

	public String map_code;

	public String devices_sub_name;

	public String devices_type_id;

	public String devices_type_name;
}
