/*
 * Holds theory strings, a wrl path, a user id, and an object whose ModelData is stored in param.
 */
package com.garvador.bean;

public class Web3dViewTextSizeBean {
public	 ObjectBean object;
public	 String theoryContents;
public	 String theoryShow;
public	 String wrlpath;
public	 String userid;

	public static class ObjectBean {
	    public String classid;
	    public ModelData param;
	   
	}
}
