/*
 * Wraps one native decoration object: the constructor creates it through newObj, release frees it
 * through deleteObj, and InitParams pushes settings into it between those calls. InitParams reads
 * a parameter object's fields by reflection and routes each recognised name to a private native
 * setter. The public native methods then change the viewpoint, colour, car type and zoom of that
 * same object.
 */
package com.garvador.cardecorationer;

import java.lang.reflect.Field;

public class CarDecorationer {
	
    /**
     * Java code in this class only sets this field to zero and never reads it again.
     */
    private long lReverse = 0; //供本地代码使用的字段
    
    private native void newObj(); //新建虚拟对象
    private native void deleteObj(); //释放虚拟对象

    private native void setWebServer(String strNewValue); //服务器名称
    private native void setWebRoot(String strNewValue); //服务器根目录
    private native void setWebPort(int nNewValue); //服务器端口
    private native void setCourseID(String strNewValue); //本软件的课程代号

    private native void setSrc(String strNewValue); //3D场景url

    private native void setCarColor(String strNewValue); //车身颜色
    private native void setbManageSystem(int nNewValue); //车身数据库管理系统标记
    private native void setModePath(String strNewValue); //车身模型采样库路径
    private native void setVipUser(String strNewValue); //汽车车身部分VIP教师
    private native void setbDefaultDecoration(int nNewValue); //车身汽车造型内外方案选择
    private native void setSoundPath(String strNewValue); //声音播放路径
    
    public CarDecorationer(){
    	newObj();
    }
    
    public void release(){
    	deleteObj();
    }
    
    /**
     * Reads only the fields declared by the argument's own class, not inherited ones, and ignores
     * names it does not recognise. WebPort, bManageSystem and bDefaultDecoration must hold numeric
     * strings, so "8080" becomes 8080. A null or non-numeric string throws NumberFormatException,
     * a subclass of IllegalArgumentException, so it is printed and the loop goes on to the next
     * field. A value that is not a String throws ClassCastException, which is not caught.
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
				}else if(strName.equals("CarColor")){
					setCarColor((String)objValue);
				}else if(strName.equals("bManageSystem")){
					setbManageSystem(Integer.parseInt((String)objValue));
				}else if(strName.equals("ModePath")){
					setModePath((String)objValue);
				}else if(strName.equals("VipUser")){
					setVipUser((String)objValue);
				}else if(strName.equals("bDefaultDecoration")){
					setbDefaultDecoration(Integer.parseInt((String)objValue));
				}else if(strName.equals("SoundPath")){
					setSoundPath((String)objValue);
				}
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
		}
    }

    public native void SetViewPoint(String strNewValue); //设置当前视点
    public native void ChgCarColor(String strNewValue); //改变车身颜色
    public native void ChgCarType(String strNewValue);//改变汽车类型
    public native void SetSceneZoom(int nNewValue); //设置场景缩放尺寸

    public native int OnInitDialog(long p3DEngine); //在OnInitDialog消息里调用此函数 
    
    static{
    	// Runs once when the class is initialised, so the library is loaded before the constructor
    	// makes its first native call.
    	System.loadLibrary("CarDecorationer"); //动态链接库
    }
}
