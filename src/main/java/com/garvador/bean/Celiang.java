/*
 * Record with range, usage text, sort value, picture and model paths; nodename is typed Object,
 * the other fields String.
 */
package com.garvador.bean;

public class Celiang {
	public String id;
	public Object nodename;
	public String name;
	public String explain_1;
	public String lc;//量程
	public String tool_explain;//使用说明
	public String filestr;//属性值
	public String paixu;//排序
	public String picpath;//图片路径
	public String wrlpath;//模型路径
	public String sysid;
	
}
