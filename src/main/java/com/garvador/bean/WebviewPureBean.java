/*
 * Holds a single url string and nothing else.
 */
package com.garvador.bean;

public class WebviewPureBean {
	public String url;
}
