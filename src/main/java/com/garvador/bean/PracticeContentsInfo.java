/*
 * Serializable reply wrapper with a code, a message and a data block naming a project, its page
 * URL, template folder and id, and an iframe layout.
 */
package com.garvador.bean;

import java.io.Serializable;

/**
 * 真机维修产品URL信息
 *
 *
 */
public class PracticeContentsInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	
	public ContentsInfo data;
//	{"message":"","code":"1","data":{"project_id":"1410","iframe":{"width":"100%","height":"100%","y":"0px","x":"0px"},"url":"{$protocol}{$host}/Upload/boardInfor/dfzw/main.html","template_folder":"dfzw","template_id":"2"}}
	public String message;
	
	public String code;
	
	/**
	 * ContentsInfo and IFrame are inner, not static, classes, so creating one directly needs an
	 * enclosing PracticeContentsInfo instance.
	 */
	public class ContentsInfo implements Serializable {
		
		public String project_id;
		
		public IFrame iframe;
		
		public String url;
		
		public String template_folder;
		
		public String template_id;
		
		public String template_type;//类型，0为U盘版，1为真机维修版
	}
	
	public class IFrame implements Serializable {
		public String x;
		
		public String y;
		
		public String width;
		
		public String height;
	}
}
