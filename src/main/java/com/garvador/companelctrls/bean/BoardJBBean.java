/*
 * Holds the three texts of one board parameter row. BoardJBAdapter and its subclasses put them
 * straight into TextViews, so each is a string, and each starts null.
 */
package com.garvador.companelctrls.bean;

/**
 * 基板参数列表的一行：编号、项目、值
 */
public class BoardJBBean {
	private String number;
	private String project;
	private String value;

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getProject() {
		return project;
	}

	public void setProject(String project) {
		this.project = project;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
