/*
 * Serializable apparatus record of public String fields only, so the whole object can travel
 * through Java serialization.
 */
package com.garvador.bean;

import java.io.Serializable;

public class Apparatus implements Serializable{

	public String apparatus_id;

	public String apparatus_pic_name;//图片名称

	public String apparatus_pic_file_name;//ac文件

	public String apparatus_pic_fname;//绝对路径

	public String apparatus_name;//仪器名称

	public String apparatus_mutual;//互斥

	public String apparatus_str_mutual;//字符串类型的互斥
	
}
