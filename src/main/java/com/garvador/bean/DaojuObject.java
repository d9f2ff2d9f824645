/*
 * Tool record with id, name, key, and model and picture paths.
 */
package com.garvador.bean;

/**
 * 加工系统 刀具信息
 */

public class DaojuObject {
	public String id;
	public String name;
	public String m_key;
	public String wrlpath;
	public String picpath;
}
