/*
 * Serializable record with the same zid, zpicpath and qijian fields as ZhuangpeiArray, plus sysid,
 * explain, zwrlpath and an Object picpath.
 */
package com.garvador.bean;

import java.io.Serializable;

public class ZhuangpeiBean implements Serializable{
	public String sysid;
	public Object picpath;
	public String zwrlpath;
	public String explain;
	public String zpicpath;
	public String zid;
	public String qijianname;
	public String qijianexplain;
}
