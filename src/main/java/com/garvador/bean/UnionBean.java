/*
 * Holds four strings for each entry: id, name, pic and mutual.
 */
package com.garvador.bean;

public class UnionBean {
	public String id;
	public String name;
	public String pic;
	public String mutual;
}
