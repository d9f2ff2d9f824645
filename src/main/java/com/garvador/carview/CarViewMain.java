/*
 * Holds a native view object that the constructor creates and release frees. It exposes both its
 * handle field and a second value fetched from native code through jnigetComInfBase.
 */
package com.garvador.carview;

public class CarViewMain{
	private long lReverse = 0; //供本地代码使用的字段
	private native void newObj(); //新建对象
	private native void deleteObj(); //释放对象
	private native long jnigetComInfBase(); //取得基础公共类的指针
	
	public long getThis(){ //得到C对象的指针
		return lReverse;
	}
	
	public long getComInfBaseLong(){
		return jnigetComInfBase();
	}
	
	public CarViewMain(){
		newObj();
	}
	
	public void release(){
		deleteObj();
	}
	
	static{
		System.loadLibrary("CarView"); //动态链接库
		System.loadLibrary("VS-UV"); //动态链接库
	}
}
