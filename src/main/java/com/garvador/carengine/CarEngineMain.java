/*
 * Wraps a native engine object that the constructor creates and release frees, with all of its
 * settings held on the native side. Each private set method forwards to a jniset call, and each
 * public get method reads the value back through the matching jniget call, so nothing is cached in
 * Java. InitParams fills those settings from a parameter object's fields. getThis exposes the
 * handle field so other code can pass the native object on. The static initialiser loads the
 * library before any native call runs.
 */
package com.garvador.carengine;

import java.lang.reflect.Field;

public class CarEngineMain{
	/**
	 * Returned as is by getThis; Java code here only ever sets it to zero.
	 */
	private long lReverse = 0; //供本地代码使用的字段

	//初始化环境变量
	public static native void initEnveriment(String strWebServer, String strWebRoot, String strWebPort, String strCourseID, String strModelFlag, String strSceneFile);
	
	//获取指定名称的环境变量
	public native String GetValue(String strName);
	
	//获取指定名称的环境变量
	public native String[] GetValueV(String strName);
	
	private native void newObj(); //新建对象
	private native void deleteObj(); //释放对象

	private native String jnigetWebServer(); //取得web服务器
	private native void jnisetWebServer(String strNewValue); //设置服务器名称
	private native String jnigetWebRoot(); //取得web服务目录
	private native void jnisetWebRoot(String strNewValue); //设置服务器根目录
	private native String jnigetWebPort(); //取得web服务器端口
	private native void jnisetWebPort(String strNewValue); //设置服务器端口
	private native String jnigetCourseID(); //取得软件课程编号
	private native void jnisetCourseID(String strNewValue); //设置软件课程编号
	private native String jnigetSceneFile(); //取得软件模型文件
	private native void jnisetSceneFile(String strNewValue); //设置软件模型文件
	private native String jnigetModelFlag(); //取得软件模型采样形式
	private native void jnisetModelFlag(String strNewValue); //设置软件模型采样形式
	private native String jnigetCourseFlag(); //取得课程数据库采样模式
	private native void jnisetCourseFlag(String strNewValue); //设置课程数据库采样模式
	private native String jnigetOtherFlag(); //其他标记
	private native void jnisetOtherFlag(String strNewValue); 
	private native long jnigetUserType(); //用户类别标识
	private native void jnisetUserType(long nNewValue); 
	private native long jnigetStudyMode(); //当前学习模式
	private native void jnisetStudyMode(long nNewValue); 
	private native String jnigetOtherParam(); //备用参数
	private native void jnisetOtherParam(String strNewValue); 
	
	private native int jniOnInitDialog(long p3DEngine);
	
	//按名称调用本地函数
	public native int InvokeFunc0(String strFuncName);
	public native int InvokeFunc1(String strFuncName, String strParam);
	public native int InvokeFunc2(String strFuncName, String strParam0, String strParam1);
	public native int setSubDllLong(long lParams); //设置dll的指针
	
	/**
	 * Empty in this class, so it does nothing unless a subclass overrides it.
	 */
	public void OnEvent(String strNodeName, int nState){ //响应事件
	}
	
	/**
	 * Reads only the fields declared on the argument's own class. Unlike the other wrappers,
	 * WebPort is passed on as a string without parsing, and the field named src goes to
	 * setSceneFile. OtherParam and StudyMode are skipped when null, so an unset value leaves the
	 * native state as it was. StudyMode is parsed as an int and widened to long, so "2" becomes
	 * 2L. A non-numeric StudyMode throws NumberFormatException, which is caught as
	 * IllegalArgumentException and printed before the loop continues.
	 */
	public void InitParams(Object param){
		Field[] fields = param.getClass().getDeclaredFields(); 
		for(int i=0; i < fields.length; i++ ){
			String strName = fields[i].getName();
			try {
				fields[i].setAccessible(true); //成员变量通常是private，需先开放访问才能取值
				Object objValue = fields[i].get(param);
				if(strName.equals("WebServer")){
					setWebServer((String)objValue);
				}else if(strName.equals("WebRoot")){
					setWebRoot((String)objValue);
				}else if(strName.equals("WebPort")){
					setWebPort((String)objValue);
				}else if(strName.equals("CourseID")){
					setCourseID((String)objValue);
				}else if(strName.equals("src")){
					setSceneFile((String)objValue);
				}else if(strName.equals("ModelFlag")){
					setModelFlag((String)objValue);
				}else if(strName.equals("OtherParam")){
					if( objValue != null )
						setOtherParam((String)objValue);
				}else if(strName.equals("StudyMode")){
					if( objValue != null )
						setStudyMode(Integer.parseInt((String)objValue));
				}
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
		}
	}

	private void setWebServer(String strNewValue) {
		this.jnisetWebServer(strNewValue);
	}
	public String getWebServer() {
		return this.jnigetWebServer();
	}
	
	private void setWebRoot(String strNewValue) {
		this.jnisetWebRoot(strNewValue);
	}
	public String getWebRoot() {
		return this.jnigetWebRoot();
	}
	
	private void setWebPort(String strNewValue) {
		this.jnisetWebPort(strNewValue);
	}
	public String getWebPort() {
		return this.jnigetWebPort();
	}
	
	private void setCourseID(String strNewValue) {
		this.jnisetCourseID(strNewValue);
	}
	public String getCourseID() {
		return this.jnigetCourseID();
	}
	
	private void setSceneFile(String strNewValue) {
		this.jnisetSceneFile(strNewValue);
	}
	public String getSceneFile() {
		return this.jnigetSceneFile();
	}
	
	private void setModelFlag(String strNewValue) {
		this.jnisetModelFlag(strNewValue);
	}
	public String getModelFlag() {
		return this.jnigetModelFlag();
	}
	
	private void setCourseFlag(String strNewValue) {
		this.jnisetCourseFlag(strNewValue);
	}
	public String getCourseFlag() {
		return this.jnigetCourseFlag();
	}
	
	private void setOtherFlag(String strNewValue) {
		this.jnisetOtherFlag(strNewValue);
	}
	public String getOtherFlag() {
		return this.jnigetOtherFlag();
	}
	
	private void setUserType(long nNewValue) {
		this.jnisetUserType(nNewValue);
	}
	public long getUserType() {
		return this.jnigetUserType();
	}
	
	private void setStudyMode(long nNewValue) {
		this.jnisetStudyMode(nNewValue);
	}
	public long getStudyMode() {
		return this.jnigetStudyMode();
	}
	
	private void setOtherParam(String strNewValue) {
		this.jnisetOtherParam(strNewValue);
	}
	public String getOtherParam() { 
		return this.jnigetOtherParam();
	}

	public CarEngineMain(){
		newObj();
	}
	
	public void release(){
		deleteObj();
	}
	
	public int OnInitDialog(long p3DEngine){
		return jniOnInitDialog(p3DEngine);
	}
	
	/**
	 * Returns the Java field value directly instead of asking the native side.
	 */
	public long getThis(){ //得到C对象的指针
		return lReverse;
	}
	
	static{
		System.loadLibrary("CarEngine"); //动态链接库
	}
}
