/*
 * Wraps a native function-test object that the constructor creates and release frees. InitParams
 * configures it from a parameter object's fields. The public native methods then drive the
 * viewpoint, engine key, gears, braking, keyboard input and meter drag-and-drop. OnEvent and
 * Notice have empty bodies here and do nothing unless overridden.
 */
package com.garvador.carfunctiontest;

import java.lang.reflect.Field;

public class CarFunctionTest{
	private long lReverse = 0; //供本地代码使用的字段
	
	//初始化环境变量
	public static native void initEnveriment(String strWebServer, String strWebRoot, String strWebPort, String strCourseID, String strModelFlag, String strSceneFile);
	
	private native  void newObj(); //新建对象
	private native  void deleteObj(); //释放对象

	private native void setWebServer(String strNewValue); //服务器名称
	private native void setWebRoot(String strNewValue); //服务器根目录
	private native void setWebPort(int nNewValue); //服务器端口
	private native void setCourseID(String strNewValue); //本软件的课程代号

	private native void setSrc(String strNewValue); //模型名
	private native void setBrowseMode(int nBrowseMode); //浏览模式

	private native void setStudyMode(short nNewValue);  //确定学习模式 
	
	public native void SetCurViewPoint(String strViewPointName);//设置当前视点
	public native void SetCarKeyValue(int nData);//启动或否启动汽车发动机
	public native void SetCarGears(int nGearIndex);//设置汽车档位
	public native void SetCarSkid(int nSkidValue);//设置汽车当前刹车效果
	public native void SetCarBoosting(int nBoosting);//是否在加速状态
	public native void Keydown(int nChar, short nFlags); //键盘按下响应
	public native void Keyup(int nChar, short nFlags); //键盘松开响应
	public native String[] GetViewPointList(); //返回汽车系统视点列表
	public native void ChangeViewPoint(int nViewPointIndex); //改变汽车视点
	public native String[] GetStepInfos(); //获取步骤列表
	public native void DelAddedMeter(); //删除添加的仪表
	public native void FireOnDrop(String bstrMeterName, short nMeterType, float y, float z); //拖拽事件
	
	public native int OnInitDialog(long p3DEngine); //在OnInitDialog消息里调用此函数 
	
	public void OnEvent(String strNodeName, int nState){ //响应事件
	}
	
	public void Notice(int iNotice, int nState){ //消息
	}
	
	/**
	 * Reads only fields declared on the argument's own class and ignores names it does not match.
	 * WebPort and BrowseMode are parsed as int. StudyMode is parsed as int and then narrowed to
	 * short, so "3" stays 3 but "70000" wraps to 4464. None of the values are checked for null: a
	 * null numeric string throws NumberFormatException, which is caught as
	 * IllegalArgumentException, printed and skipped.
	 */
	public void InitParams(Object param){
		Field[] fields = param.getClass().getDeclaredFields(); 
		for(int i=0; i < fields.length; i++ ){
			String strName = fields[i].getName();
			fields[i].setAccessible(true); //成员变量通常是private，需先开放访问才能取值
			try {
				Object objValue = fields[i].get(param);
				if(strName.equals("WebServer")){
					setWebServer((String)objValue);
				}else if(strName.equals("WebRoot")){
					setWebRoot((String)objValue);
				}else if(strName.equals("WebPort")){
					setWebPort(Integer.parseInt((String)objValue));
				}else if(strName.equals("CourseID")){
					setCourseID((String)objValue);
				}else if(strName.equals("src")){
					setSrc((String)objValue);
				}else if(strName.equals("BrowseMode")){
					setBrowseMode(Integer.parseInt((String)objValue));
				}else if(strName.equals("StudyMode")){
					setStudyMode((short)Integer.parseInt((String)objValue));
				}
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
		}
	}

	public CarFunctionTest(){
		newObj();
	}
	
	public void release(){
		deleteObj();
	}
	
	static{
		// Both libraries load during class initialisation, in this order, before the constructor's
		// native call.
		System.loadLibrary("MultimeterPanel");//动态链接库
		System.loadLibrary("CarFunctionTest"); //动态链接库
	}
}
