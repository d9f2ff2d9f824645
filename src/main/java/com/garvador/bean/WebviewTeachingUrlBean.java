/*
 * Wraps one teachingurl string inside a non-static inner Url class.
 */
package com.garvador.bean;

public class WebviewTeachingUrlBean {
	public Url url;

	public class Url {
		public String teachingurl;
	}
}
