/*
 * Serializable record of teacher content: a url, an action, ModelData, and a width-by-height box
 * placed at x,y.
 */
package com.garvador.bean;

import java.io.Serializable;

public class TeacherContentsInfo implements Serializable{

	private static final long serialVersionUID = 1L;
	public String url;
	public int width;
	public int height;
	public int x;
	public int y;
	public String action;
	public ModelData modelData;
}
