/*
 * Pairs a theoryShow string with one ModelData.
 */
package com.garvador.bean;

public class Web3dViewPureBean {
	public String theoryShow;
	public ModelData modelData;
}
