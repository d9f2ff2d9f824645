/*
 * Names the JSON envelope fields and codes that OSHttpService checks: CODE 0 means success, DATA
 * carries the payload, MSG holds the error text, and 404 is reused for local failures.
 */
package com.garvador.http;

public class AppConfig
{
	
	/**
	 * 请求成功的请求号
	 */
	public static final int RESPONSE_SUCCESS_CODE = 0;
	
	/**
	 * 出现错误时，错误代码
	 */
	public static final int RESPONSE_ERROR_NOT_FOUND = 404;
	
	/**
	 * 出错时，服务器返回的代码字段名称
	 */
	public static final String RESPONSE_CODE_NAME = "CODE";
	
	/**
	 * 出错时，服务器返回的信息字段名 称
	 */
	public static final String RESPONSE_MSG_NAME = "MSG";
	
	/**
	 * 成数据返回的字段名称
	 */
	public static final String RESPONSE_DATA_NAME = "DATA";
	
}
