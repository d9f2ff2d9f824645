package com.garvador.accountanimation;

import java.lang.reflect.Field;

public class AccountAnimation{		
	/**
	 * Java-side field; the native calls shown never read or write it.
	 */
	private long lReverse = 0;

	static {
		// GarvaDorUiUtil is loaded before AccountAnimation, once per class load and ahead of any
		// native call.
		System.loadLibrary("GarvaDorUiUtil");
		System.loadLibrary("AccountAnimation");
	}

	/**
	 * newObj runs in the constructor, so every instance is set up natively before use.
	 */
	public AccountAnimation() {
		this.newObj();
	}

	/**
	 * Pairs with the constructor's newObj. Call this once when finished with the instance.
	 */
	public void release() {
		this.deleteObj();
	}
    
    /*
	 * 功能：Java调用OneSoftExpAnim账号动画接口初始化函数
	*/
    private native void newObj();	
    
    private native void deleteObj();
	
	public native int InitAnimation(short Split, long uid, long pageid, short snum, String scene_path);  // scene_path 为场景文件所在路径		
      
    public native int StartStamping(long scorepos, String string, long wndkey, long tKey);
    
    public native int JumpTo(int iNum);
    
    public native int AnimationNext();
    
    public native int OnInitDialog(long pDialog);
    
    private native void setWebServer(String WebServer);
    
    private native void setWebRoot(String WebRoot);
    
    private native void setWebPort(int WebPort);    
    
    /*
	 * 功能：Java调用OneSoftExpAnim账号动画接口 当前环境是否需要执行烙印、套印功能
	 * 参数-standtype 1：烙印；
	 * 参数-standtype 2：套印；
	 * 参数-standtype others：其他；
	*/	
	public native int ChooseXWndType(long standtype);
	
	/**
	 * Scans the fields declared directly on params' class. Only fields named WebServer, WebRoot
	 * and WebPort are forwarded, and any other field is ignored.
	 */
	public void  InitParams(Object params)
	{

		Field []fields =  params.getClass().getDeclaredFields();
		
		for (int i = 0; i < fields.length; i++) 
		{ 
	           //获取字段的值  
	           fields[i].setAccessible(true);  
	           // Only access and argument errors are caught. A ClassCastException or
	           // NumberFormatException propagates to the caller.
	           try {  
	               Object objValue= fields[i].get(params);
	                               
	               String strName = fields[i].getName();
	               if(strName.equals("WebServer"))
	            	{
		            	this.setWebServer((String)objValue);
	            	}
	               else
	            	if(strName.equals("WebRoot"))
	            	{
		            	this.setWebRoot((String)objValue);
	            	}
	               else
                	if(strName.equals("WebPort"))
                	{
	                	// WebPort must be a String field holding a decimal integer, such as
	                	// "8080", which is passed on as 8080.
	            		int iValue = Integer.parseInt((String)objValue);
	                	this.setWebPort(iValue);
                	}
	           } catch (IllegalAccessException e) { 
	               e.printStackTrace();  
	           } catch (IllegalArgumentException e) { 
	               e.printStackTrace();   
	           }  
	       }
		
	}
	
	/**
	 * 脚本加载
	 * @param bScriptLoaded true脚本加载完毕 false失败
	 */
	public void OnSceneLoaded(boolean bScriptLoaded)
	{
	}
	
	/**
	 * 界面动画窗口信息回传
	 * @param lUserType 用户类型
	 * @param lUserID 用户ID
	 * @param lPageID 界面ID
	 * @param lXWndOrder 窗口号
	 * @param lXWndType 窗口类型
	 * @param lExperimentID 实验ID
	 */
	public void GetXWindowKey(//回传动画窗口的信息
			long lUserType,
			long lUserID,
			long lPageID,
			long lXWndOrder,
			long lXWndType,
			long lExperimentID
			)
	{				
	}
	
	/**
	 * 
	 * @category 该接口用于在考试过程中传入动画窗口数据 
	*/ 	
	public void UpdateXWndData(String[] strXWndData)
	{
		
	}	
	
	/**
	 * 
	 * @category 该接口用于在考试过程中传入脚本数据。 
	*/ 	
	public void UpdateScript(String strScript)
	{
	}
	
	/**
	 * 
	 * @category 该接口用于在考试过程中传入xwr数据文件内容。 
	*/ 
	public void UpdateDBData(String strMDB)
	{
	}

}
