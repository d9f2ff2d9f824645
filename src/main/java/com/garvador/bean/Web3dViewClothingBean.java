/*
 * Pairs a wrl path with a ModelData held in objectlist.
 */
package com.garvador.bean;

public class Web3dViewClothingBean {
	public String wrlpath;
	public ModelData objectlist;
}
