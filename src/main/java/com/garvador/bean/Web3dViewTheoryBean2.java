/*
 * Has the same two fields as Web3dViewPureBean: theoryShow and ModelData.
 */
package com.garvador.bean;

public class Web3dViewTheoryBean2 {
	public String theoryShow;
	public ModelData modelData;
}
