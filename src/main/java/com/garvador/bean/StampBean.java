/*
 * Serializable stamp definition; size fields are Strings, while placement x and y are ints that
 * default to 0.
 */
package com.garvador.bean;

import java.io.Serializable;

public class StampBean implements Serializable {

	public String StampId;
	
	public String StampName;
	
	public String FileName;
	
	public String Note;
	
	public String Type;
	
	public String Height;
	
	public String Width;
	
	public String BelongTo;
	
	public int x;
	
	public int y;
}
