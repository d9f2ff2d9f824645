/*
 * String-only record of one video item with its names, paths, save time and owner; flv_name and
 * flvName are two separate fields.
 */
package com.garvador.bean;

public class VideoList {
	public String id;
	public String userid;
	public String contents_id;
	public String flv_name;
	public String picName;
	public String flvpath;
	public String picpath;
	public String save_time;
	public String flvName;
	public String flv_or_word;
	public String usertype;
	public String miaoshu;
}
