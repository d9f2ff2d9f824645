/*
 * Holds one board file row as three strings, with size and time already formatted;
 * ChooseBoardAdapter sets them into its TextViews unchanged.
 */
package com.garvador.companelctrls.bean;

/**
 * 选择基板列表的一行：文件名、大小、时间
 */
public class ChooseBoardBean {
	private String name;
	private String size;
	private String time;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
