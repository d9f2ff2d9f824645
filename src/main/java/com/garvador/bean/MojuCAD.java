/*
 * Read-only holder of four strings; nothing here sets them, so each getter returns null until
 * something fills the field.
 */
package com.garvador.bean;

/**
 * CAD 绘图面板在网页中的位置和大小（数字以字符串给出）
 */
public class MojuCAD {
	private String left;
	private String top;
	private String width;
	private String height;

	public String getLeft() {
		return left;
	}

	public String getTop() {
		return top;
	}

	public String getWidth() {
		return width;
	}

	public String getHeight() {
		return height;
	}
}
