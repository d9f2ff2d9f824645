/*
 * Plain data record with four public String fields and no behavior.
 */
package com.garvador.bean;

public class AllGuzhangBean {
	
	public String id;
	
	public String ordernum;
	
	public String Name;
	
	public String description;
	
	
}
