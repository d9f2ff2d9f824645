/*
 * Bridges Java to a native logistics course library and relays its events back to app screens. A
 * caller first runs JNIinitParam and stores the returned long in m_pGalleTo; the scene, dialog and
 * getter wrappers then forward that handle to their native methods. In the other direction,
 * Fire_SetPromptMessage and OnSceneLoaded push text and a scene-loaded signal to one listener held
 * in a static field, set by setGalleToInterface and cleared by unRegisterGalleToInterface.
 * OnSceneLoaded also sends cargo agent info, including the text last given to setP, before it
 * notifies that listener.
 */
package com.GalleTo.jni;

import android.util.Log;

import com.garvador.activity.logistic.LogisticEquipment1;
import com.garvador.activity.logistic.LogisticEquipment3;
import com.garvador.activity.logistic.LogisticEquipment4;
import com.garvador.activity.logistic.LogisticFreight1;
import com.garvador.activity.logistic.LogisticStorage1;
import com.garvador.util.LogUtils;

/**
 * Java side of the native logistics course; most calls pass the native handle kept in
 * m_pGalleTo, so they act on whatever that field holds when called.
 */
public class GalleTo {
	
	/**
	 * Log tag shared by every Log.e call in this class.
	 */
	protected static final String tag ="zxc";
	/**
	 * Starts at 0, and nothing in this class assigns it, so callers set it directly through this
	 * public field.
	 */
	public long m_pGalleTo = 0;
	/**
	 * The agent id and code are fixed here and sent with the cargo info once a scene loads.
	 */
	private String cargoAgentId = "1395864361";
	private String cargoAgentCode = "169119";
	/**
	 * Starts empty and is replaced only by setP, so setP must run before the scene loads for its
	 * text to reach PutCargoAgentInfo.
	 */
	private String cargoAgentInfo = "";
	/**
	 * Loads GarvaDorMobileBase before GalleTo on every construction; the same library loaded
	 * twice in one class loader is a no-op.
	 */
	public GalleTo(){
		System.loadLibrary("GarvaDorMobileBase");
		System.loadLibrary("GalleTo");
	}
	
	public long JNIinitParam(String UserID, String Webroot, char strVersion, String WebServer, long WebPort,
    		String Scene, String RelativeResFolder, String DongleID, short TemplateMode, String CourseID,
    		String CourseDir, String log){
		if (UserID == null)UserID = "";
		if (Webroot == null)Webroot = null;
		// Null WebServer, Scene, RelativeResFolder, DongleID, CourseID, CourseDir and log become
		// empty strings, as UserID does above, so native code gets text rather than null for
		// these.
		if (WebServer == null)WebServer = "";
		if (Scene == null)Scene = "";
		if (RelativeResFolder == null)RelativeResFolder = "";
		if (DongleID == null)DongleID = "";
		if (CourseID == null)CourseID = "";
		if (CourseDir == null)CourseDir = "";
		if (log == null)log = "";
		 // The long returned is not kept here; callers must store it in m_pGalleTo for the
		 // handle-taking calls to reach this course.
		 return initParam(UserID, Webroot, strVersion, WebServer, WebPort,
		    		Scene, RelativeResFolder, DongleID, TemplateMode, CourseID, CourseDir, log);
	}
	
	/**
	 * Passes m_pGalleTo as it stands, so it gets 0 if the handle was never assigned.
	 */
	public int JNIinitDialog(long lpDispatch){
		return OnInitDialog(m_pGalleTo,lpDispatch);
	}
	
	/**
	 * Like the other wrappers below, it forwards m_pGalleTo unchanged, so it acts on whichever
	 * course handle is stored at the time of the call.
	 */
	public int JNISelectScene(String bstrSceneName){
		return SelectScene(m_pGalleTo,bstrSceneName);
	}
	
	public void JNITest(){
		 // Logs a marker before the native test call, so the log shows the call was reached.
		 Log.e(tag,"24");
		 test();
	}
	/*
	 * 加载场景
	 */
	public int JNILoadScene(String bstrLoadSceneName){
		return LoadScene(m_pGalleTo,bstrLoadSceneName);
	}
	
	/*
	 * 得到用户名
	 */
	public String JNIGet_UserID(){
		return getUserID(m_pGalleTo);
	}
	public String JNIGet_WebRoot(){
		return get_WebRoot(m_pGalleTo);
	}
	public char JNIGet_Version(){
		return get_Version(m_pGalleTo);
	}
	public String JNIGet_WebServer(){
		return get_WebServer(m_pGalleTo);
	}
	
	public long JNIGet_WebPort(){
		return get_WebPort(m_pGalleTo);
	}
	
	public String JNIGet_Scene(){
		return get_Scene(m_pGalleTo);
	}
	public String JNIGet_RelativeResFolder(){
		return get_RelativeResFolder(m_pGalleTo);
	}
	public short JNIGet_TemplateMode(){
		return get_TemplateMode(m_pGalleTo);
	}
	public String JNIGet_CourseID(){
		return get_CourseID(m_pGalleTo);
	}
	public String JNIGet_CourseDir(){
		return get_CourseDir(m_pGalleTo);
	}
	/*
	 * 初始化路径
	 */
	public void JNIinitEnveriment(String sInstallPath, String sDocumentsPath, String sCurSiteRoot, 
			String sCourseDir, String smodelDir,String QueryFileAccessUrl){
		
		// Takes no handle, so the paths set here are not tied to the course in m_pGalleTo.
		initEnveriment(sInstallPath, sDocumentsPath, sCurSiteRoot, sCourseDir, smodelDir,QueryFileAccessUrl);
	}

	
	public native long initParam(String UserID, String Webroot, char strVersion, String WebServer, long WebPort,
    		String Scene, String RelativeResFolder, String DongleID, short TemplateMode, String CourseID,
    		String CourseDir, String log);
	public native int OnInitDialog(long pGalleTo,long lpDispatch);
	public native int SelectScene(long pGalleTo,String bstrSceneName);
	public native void test();
	public native int LoadScene(long pGalleTo,String bstrLoadSceneName);
	public native void initEnveriment(String sInstallPath, String sDocumentsPath, String sCurSiteRoot, 
			String sCourseDir, String smodelDir,String QueryFileAccessUrl);
	public native String getUserID(long pGalleTo);
	public native String get_WebRoot(long pGalleTo);
	public native char get_Version(long pGalleTo);
	public native String get_WebServer(long pGalleTo);
	public native long get_WebPort(long pGalleTo);
	public native String get_Scene(long pGalleTo);
	public native String get_RelativeResFolder(long pGalleTo);
	public native short get_TemplateMode(long pGalleTo);
	public native String get_CourseID(long pGalleTo);
	public native String get_CourseDir(long pGalleTo);
	/**
	 * These natives have no Java wrapper here, so callers must pass a handle such as m_pGalleTo
	 * themselves.
	 */
	public native int Destroy(long pGalleTo);
	public native void AnimationOperate(long pGalleTo,String bstrCmd, boolean bstate);
	public native void NextCaption(long pGalleTo,short tag);
	public native void SelectToolView(long pGalleTo,String bstrTag);
	public native void JumpCaption(long pGalleTo,long IncludeState);
	public native void SetObjectHandle(long pGalleTo,long IncludeState);
	public native void SetObjectGoBack(long pGalleTo,long IncludeState);
	public native void SetObjectStart(long pGalleTo,long IncludeState);
	public native void SetObjectUpDown(long pGalleTo,long IncludeState);
	public native void SetBoxName(long pGalleTo,String BoxName);
	public native void Replay(long pGalleTo);
	public native void PutPartName(long pGalleTo,String partName,float newAngle,boolean newHighlight);
	public native void SetCurViewPoint(long pGalleTo,String szViewPoint);
	public native void GetStepInfo(long pGalleTo,String step);
	public native void Submit(long pGalleTo);
	public native void GetTaskNo(long pGalleTo,long ExamTimes);
	public native void SoundPlay(long pGalleTo,short nCode,String szText);
	/**
	 * Called by OnSceneLoaded with both short arguments set to 1.
	 */
	public native void PutCargoAgentInfo(long pGalleTo, short nBeginAgentType, String AgentID, String CargoCode, short nModeID, String CargoName);
	public native void SelectXSL(long pGalleTo, String XslFileName);
	public native void PutPressState(long pGalleTo, boolean newState);
	public native String[] GetViewPointList(long pGalleTo);
	 
	 
	 
	
	
	public static void ResultSubmit(){
		 // Only logs; it passes nothing on to the listener.
		 Log.e(tag, "ResultSubmit Success" +"\n");
	}
	 
	/**
	 * Chooses what to forward by the listener's class: only the five listed screen classes receive
	 * messages, and a null or any other listener gets nothing. For LogisticEquipment1 an id of 71
	 * sends the id as text, "71", in place of strMessage; LogisticStorage1 does the same for id
	 * 81, and every other id sends strMessage.
	 */
	public static void Fire_SetPromptMessage(int id,String strMessage ){
		Log.e(tag,"---------------------------------------");
		if(galleToInterface instanceof LogisticEquipment1){
			LogUtils.e("id " + id);
			Log.e(tag, "LogisticEquipment1Msg   " +strMessage);
			if(id == 71){
				
				galleToInterface.getMessage(""+id);
			}else{
				
				galleToInterface.getMessage(strMessage);
			}
			
		}else if(galleToInterface instanceof LogisticEquipment3){
			Log.e(tag, "LogisticEquipment3Msg   " +strMessage);
			galleToInterface.getMessage(strMessage);
		}else if(galleToInterface instanceof LogisticEquipment4){
			Log.e(tag, "LogisticEquipment4Msg   " +strMessage);
			galleToInterface.getMessage(strMessage);
		}else if(galleToInterface instanceof LogisticFreight1){
			Log.e(tag, "LogisticFreight1Msg   " +strMessage);
			galleToInterface.getMessage(strMessage);
		}else if(galleToInterface instanceof LogisticStorage1){
			Log.e(tag, "LogisticStorage1Msg   " +strMessage);
			if(id == 81){
				
				galleToInterface.getMessage(""+id);
			}else{
				
				galleToInterface.getMessage(strMessage);
			}
		}
		
	}
	public void OnSceneLoaded(){
		Log.e(tag, "OnSceneLoaded Success成功" +"\n");
		  // Sends cargo info for m_pGalleTo before the listener hears of the load, so the native
		  // side already holds it when onSceneLoaded runs.
		  PutCargoAgentInfo(m_pGalleTo, (short) 1, cargoAgentId, cargoAgentCode, (short)1, cargoAgentInfo);
		  if (galleToInterface != null) galleToInterface.onSceneLoaded();
		  
		 
	}
	
	public static void OperateSideShow(long bSideShow){
		 // Only logs; bSideShow is not used.
		 Log.e(tag, "OperateSideShow Success" +"\n");
	}
	 // 注册
	public static void setGalleToInterface(GalleToInterface lgtInterface){
		 // Replaces any earlier listener, since only one can be held at a time.
		 galleToInterface = lgtInterface;
	 }
	 // 解除注册
	public static void unRegisterGalleToInterface(){
		 galleToInterface = null;
	 }
	
	/**
	 * Static, so it is shared by every GalleTo instance and outlives any single one until
	 * unregistered.
	 */
	private static GalleToInterface galleToInterface;
	
	 /**
	  * getMessage receives text from Fire_SetPromptMessage; onSceneLoaded is called by
	  * OnSceneLoaded after the cargo info is sent.
	  */
	 public interface GalleToInterface{
		 void getMessage(String msg);
		 void onSceneLoaded();
		 
	 }

	public void setP(String p) {

		// Takes effect at the next OnSceneLoaded, where it is passed as the last PutCargoAgentInfo
		// argument.
		cargoAgentInfo = p;
	}
	    
	 
	 
}
