/*
 * Serializable sub-cable record whose getStringArray returns its five fields in declaration order.
 */
package com.garvador.bean;

import java.io.Serializable;

public class CableSubLibBean implements Serializable {
	public String id;
	public String name;
	public String color;
	public String cableid;
	public String special;
	
	public String[] getStringArray(){
		// The order is id, name, color, cableid, special, and null fields stay null in the array.
		String[] result = {id,name,color,cableid,special};
		return result;
	}
   
}
