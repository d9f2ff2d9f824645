/*
 * Wraps a native driving object that the constructor creates and release frees. InitParams
 * configures it from a parameter object's fields. Fire_putErrorInfo has an empty body here and
 * does nothing unless overridden.
 */
package com.garvador.carsdrive;

import java.lang.reflect.Field;

public class CarSDrive{
	private long lReverse = 0; //供本地代码使用的字段

	private native void newObj(); //新建对象
	private native void deleteObj(); //释放对象

	private native void setWebServer(String strNewValue); //服务器名称
	private native void setWebRoot(String strNewValue); //服务器根目录
	private native void setWebPort(long nNewValue); //服务器端口

	private native void setSrc(String strNewValue); //模型url
	private native void setUserMode(long nNewValue); //用户模式
	private native void setUsageMode(long nNewValue); //使用模式
	private native void setCarmanufacturer(long nNewValue); //车型
	private native void setOperationMode(short nNewValue); //控制方式

	public void Fire_putErrorInfo(String strErrorInfo){ //错误信息回调
	}
	
	/**
	 * Matches a different set of field names from the other wrappers: bstrServerIP, bstrServerRoot
	 * and nServerPort feed the server setters, and the port is parsed as long. The three mode
	 * fields are skipped when null and are otherwise parsed as long. OperationMode is parsed as
	 * int and narrowed to short, so "1" becomes 1. A non-numeric string throws
	 * NumberFormatException, which is caught as IllegalArgumentException and printed.
	 */
	public void InitParams(Object param){
		Field[] fields = param.getClass().getDeclaredFields(); 
		for(int i=0; i < fields.length; i++ ){
			String strName = fields[i].getName();
			fields[i].setAccessible(true); //成员变量通常是private，需先开放访问才能取值
			try {
				Object objValue = fields[i].get(param);
				if(strName.equals("bstrServerIP")){
					setWebServer((String)objValue);
				}else if(strName.equals("bstrServerRoot")){
					setWebRoot((String)objValue);
				}else if(strName.equals("nServerPort")){
					setWebPort(Long.parseLong((String)objValue));
				}else if(strName.equals("src")){
					setSrc((String)objValue);
				}else if(strName.equals("nUSERMODE")){
					if( objValue != null )
						setUserMode(Long.parseLong((String)objValue));
				}else if(strName.equals("nUSAGEMODE")){
					if( objValue != null )
						setUsageMode(Long.parseLong((String)objValue));
				}else if(strName.equals("CARMANUFACTURER")){
					if( objValue != null )
						setCarmanufacturer(Long.parseLong((String)objValue));
				}else if(strName.equals("OperationMode")){
					setOperationMode((short)Integer.parseInt((String)objValue));
				}
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
		}
	}



	public CarSDrive(){
		newObj();
	}
	
	public void release(){
		deleteObj();
	}
	
	public native int OnInitDialog(long p3DEngine); //在OnInitDialog消息里调用此函数 
	
	static{
		System.loadLibrary("CarSDrive"); //动态链接库
	}
}
