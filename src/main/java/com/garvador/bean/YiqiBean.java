/*
 * String-only record with a type plus yiqi id, name, mutual and picture file name.
 */
package com.garvador.bean;

public class YiqiBean {
	public String type;
	public String yiqi_id;
	public String yiqi_name;
	public String yiqi_mutual;
	public String yiqi_pic_fname;
}
