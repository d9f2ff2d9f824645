/*
 * Groups the control's parameters as public String fields, each null until set, with no
 * validation; even the port stays text.
 */
package com.garvador.activity.electronictech;

/**
 * 介绍： 封装拆装控件一些参数信息
 */
public class Web3dview85Param {

	public String classid;
	public String BrowseMode;
	public String OperationMode;
	public String WebRoot;
	public String WebServer;
	public String WebPort;
	public String DongleID;

	public String CourseID;
	public String CourseDir;
	public String PosRequest;
	public String Scene;
	

}
