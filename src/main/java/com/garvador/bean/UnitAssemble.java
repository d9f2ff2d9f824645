/*
 * String-only record with keyIndex, name, scene, rel and ch_name.
 */
package com.garvador.bean;

public class UnitAssemble {
	public String keyIndex;
	public String name;
	public String scene;
	public String rel;

	public String ch_name;
}
