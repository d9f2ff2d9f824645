/*
 * String-only record of a unit: ids, names, scene, wrl and picture paths, info, place and keyname.
 */
package com.garvador.bean;

public class UnitBean {
	public String id;
	public String sysid;
	public String name;
	public String scene;
	public String wrlpath;
	public String picpath;
	public String ch_name;
	public String info;
	public String place;
	public String keyname;
}
