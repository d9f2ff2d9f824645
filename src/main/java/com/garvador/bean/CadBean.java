/*
 * CAD graphic element record holding identity, type, pen style, logical radius and five key-point
 * string slots.
 */
package com.garvador.bean;

public class CadBean {
	public String name; //图元id
	public String number;//图元类型
	public String PenStyle;//图元线画标准化字符串
	public String m_fLogicR; //逻辑半径
	
	public String keyPoint_1;
	public String keyPoint_2;
	public String keyPoint_3;
	public String keyPoint_4;
	public String keyPoint_5;
}
