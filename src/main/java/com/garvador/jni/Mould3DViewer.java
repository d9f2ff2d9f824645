/*
 * Wraps a native 3D viewer behind a Java object that loads the native libraries in its constructor
 * and keeps the handle returned by initParam in m_pMould3DViewer. Every later call passes that
 * handle back to native code, so jniInitParam must succeed before playback, step, view-point or
 * scene calls. Unloading passes both that handle and the one from jinitPracticalTraining to
 * Destroy. Step lists are collected in mStepArrayListInfo through FireSentStepInfo, and native
 * events reach Java listeners through FrieOnEvent and the registered MyFireFrieOnEvent callback.
 */
package com.garvador.jni;

import android.util.Log;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class Mould3DViewer {	
	/**
	 * These names are compared with the declared field names of the object given to
	 * jniInitParam(Object). A field whose name matches none of them is ignored, and the match is
	 * case-sensitive.
	 */
	public static String paramPlayMode="PlayMode";
	public static String paramContinued="continued";
	public static String paramWebRoot="WebRoot";
	public static String paramCourseDir="CourseDir";
	public static String paramWebServer="WebServer";
	public static String paramWebPort="WebPort";
	public static String paramScene ="Scene";
	public static String paramDongleID ="DongleID";
	public static String paramCourseID ="CourseID";
	public static String paramLanguage="language";
	public static String paramQueryFileAccessUrl = "QueryFileAccessUrl";
	public static String paramBrowseMode ="BrowseMode";
	public static String paramWebDlgMode="WebDlgMode";

	/**
	 * A value of 0 means no native viewer exists yet. jniInitParam fills it in, and a successful
	 * jniUnLoadCtrl resets it.
	 */
	protected long m_pMould3DViewer=0;
	protected long m_pMould3DViewerConnect=0;

	/**
	 * initViewPoint turns each constant into the numeric code sent to SetViewPoint, from 1000 for
	 * zoom up to 7000 for examine.
	 */
	public enum VIEWPOINT{
		VIEWPOINT_zoom,
		VIEWPOINT_pan,
		VIEWPOINT_spin,
		VIEWPOINT_fit,
		VIEWPOINT_WALK,
		VIEWPOINT_NONE,
		VIEWPOINT_FLY,
		VIEWPOINT_EXAMINE,
	};

	protected ArrayList<GroupStepInfo> mStepArrayListInfo; //存放最近一次获取的步骤ID 等信息
	/**
	 * Set by native code while GetGarvaDorViewPoint runs. jniGetGarvaDorViewPoint resets it to ""
	 * first, so an empty result means nothing was reported.
	 */
	protected String GarvaDorViewPointName;
	/**
	 * Each construction loads the libraries before any native method can be called, because the
	 * natives below are bound from them.
	 */
	public Mould3DViewer(){ 
		m_pMould3DViewer=0;
		mStepArrayListInfo = new ArrayList<GroupStepInfo>();
		OnLoadLibary();
	}		

	/**
	 * Creates the native viewer only once. While a handle is set, later calls return 0 and leave
	 * it unchanged. Otherwise the result is the new handle cast to int, which keeps only its low
	 * 32 bits.
	 */
	public int jniInitParam(String src,
			short playmode,
			short continued,
			String webroot,
			String coursedir,
			String webserver,
			long webport,
			String dongleid ,
			String courseid,
			String language){
		if (m_pMould3DViewer==0){
			m_pMould3DViewer = initParam(src, playmode, continued, webroot, coursedir, webserver, webport,dongleid, courseid,language);
			return (int)m_pMould3DViewer;
		}		
		return 0;		
	}
	/**
	 * Only fields declared on the argument's own class are read, not inherited ones, and each
	 * matched value is cast to String. Unmatched parameters keep the defaults below, for example
	 * WebPort stays "80".
	 */
	public int jniInitParam(Object params){
		Field[] field=params.getClass().getDeclaredFields();
		String sparamPlayMode="0";
		String sparamContinued="0";
		String sparamWebRoot=" ";				
		String sparamCourseDir=" ";				
		String sparamWebServer=" ";
		String sparamWebPort="80";
		String sparamSrc=" ";
		String sparamDongleID="0";
		String sparamCourseID="0";		
		String sparamLanguage="0";
		for(int i=0; i<field.length; i++){
			String strName=field[i].getName();
			// Needed so private fields of the parameter object can be read.
			field[i].setAccessible(true);
			try {
				Object val=field[i].get(params);
				if (strName.equals(paramPlayMode)){
					sparamPlayMode=(String)val;
				}
				else if (strName.equals(paramContinued)){
					sparamContinued=(String)val;
				}
				else if (strName.equals(paramWebRoot)){
					sparamWebRoot=(String)val;
				}
				else if (strName.equals(paramCourseDir)){
					sparamCourseDir=(String)val;					
				}
				else if (strName.equals(paramWebServer)){
					sparamWebServer=(String)val;					
				}
				else if (strName.equals(paramWebPort)){
					sparamWebPort=(String)val;					
				}				
				else if (strName.equals(paramScene)){
					sparamSrc=(String)val;					
				}				
				else if (strName.equals(paramDongleID)){
					sparamDongleID=(String)val;					
				}				
				else if (strName.equals(paramCourseID)){
					sparamCourseID=(String)val;					
				}				
				else if (strName.equals(paramLanguage)){
					sparamLanguage=(String)val;					
				}	
				else if (strName.equals(paramQueryFileAccessUrl)){
					String sparamQueryFileAccessUrl=(String)val;					
				}	
				else if (strName.equals(paramBrowseMode)){
					String sparamBrowseMode=(String)val;					
				}	
				else if (strName.equals(paramWebDlgMode)){
					String sparamWebDlgMode=(String)val;					
				}	
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}			
		}
		// The numeric strings go through Integer.parseInt, so a non-numeric value throws
		// NumberFormatException. PlayMode and continued are then narrowed to short, so "70000"
		// becomes 4464 (70000 − 65536).
		jniInitParam(sparamSrc, 
				(short)Integer.parseInt(sparamPlayMode),
				(short)Integer.parseInt(sparamContinued), 
				sparamWebRoot, 
				sparamCourseDir, 
				sparamWebServer,
				(long)Integer.parseInt(sparamWebPort),
				sparamDongleID,
				sparamCourseID,
				sparamLanguage);
		return 0;
	}

	/**
	 * Passes the current handle, which is still 0 if jniInitParam has not run.
	 */
	public int jniInitDialog(long garvador3d){
		return this.OnInitDialog(m_pMould3DViewer, garvador3d);
	}

	public int jniUnLoadCtrl(){
		// Destroy gets both native handles. The viewer handle is cleared only when Destroy returns
		// 0, but the connect handle is cleared whatever the result.
		int n = this.Destroy(m_pMould3DViewer,this.m_pMould3DViewerConnect);
		if (n == 0)
			this.m_pMould3DViewer = 0;
		this.m_pMould3DViewerConnect = 0;
		return n;
	}
	/**
	 * The playback wrappers below only forward the stored handle, and they keep no playback state
	 * in Java.
	 */
	public void jniPlay(){
		this.Play(m_pMould3DViewer);
	}

	public void jniPause(){
		this.Pause(m_pMould3DViewer);
	}
	public void jniStop(){
		this.Stop(m_pMould3DViewer);
	}
	public void jniPlaySpeed(float fSpeed){
		this.PlaySpeed(m_pMould3DViewer, fSpeed);
	}
	public int jniIsNewPlay(){
		return this.IsNewPlay(m_pMould3DViewer);
	}	
	/**
	 * Empties the shared list before the native query, so the result holds only the steps added by
	 * FireSentStepInfo during this call. The list itself is returned, and the next call clears it.
	 */
	public ArrayList<GroupStepInfo> jniGetStepByGroup(long GroupID){
		mStepArrayListInfo.clear();
		this.GetStepByGroup(m_pMould3DViewer, GroupID);
		return mStepArrayListInfo;
	}
	public boolean jniSkipStep(long stepID){
		return this.SkipStep(m_pMould3DViewer, stepID);
	}
	/**
	 * An inner, non-static class, so each instance holds a reference to the viewer that created
	 * it.
	 */
	public class GroupStepInfo{
		public GroupStepInfo(String stepname, String description,
				String hotObject, String stepid) {
			this.stepname = stepname;
			this.description = description;
			this.hotObject = hotObject;
			this.stepid = stepid;
		}
		public String stepname;
		public String description;
		public String hotObject;
		public String stepid;		

		/**
		 * @return the stepname
		 */
		public String getStepname() {
			return stepname;
		}
		/**
		 * @param stepname the stepname to set
		 */
		public void setStepname(String stepname) {
			this.stepname = stepname;
		}
		/**
		 * @return the description
		 */
		public String getDescription() {
			return description;
		}
		/**
		 * @param description the description to set
		 */
		public void setDescription(String description) {
			this.description = description;
		}
		/**
		 * @return the hotObject
		 */
		public String getHotObject() {
			return hotObject;
		}
		/**
		 * @param hotObject the hotObject to set
		 */
		public void setHotObject(String hotObject) {
			this.hotObject = hotObject;
		}
		/**
		 * @return the stepid
		 */
		public String getStepid() {
			return stepid;
		}
		/**
		 * @param stepid the stepid to set
		 */
		public void setStepid(String stepid) {
			this.stepid = stepid;
		}		
	}	
	/**
	 * The parameters map to the fields in order, not by name: _object_name_ becomes stepname, name
	 * becomes hotObject and refid becomes stepid.
	 */
	public void FireSentStepInfo(String _object_name_, String description, String name, String refid){
		Log.i("FireSentStepInfo", "_object_name_  "+_object_name_+"  description "+description+" name "+name+" refid "+refid );
		mStepArrayListInfo.add(new GroupStepInfo( _object_name_,  description,  name,  refid));		
	}
	public interface   MyFireFrieOnEvent{
		void FireFrieOnEvent(String sMsg, int nEventType);	
	}
	protected MyFireFrieOnEvent myFireFrieOnEvent=null;

	/**
	 * When no callback is registered, the event is dropped.
	 */
	public void FrieOnEvent(String sMsg, int nEventType){
		if (myFireFrieOnEvent!=null)		
			myFireFrieOnEvent.FireFrieOnEvent(sMsg,nEventType);
	}

	public boolean jniSetDropCortonaInfo(String strDropCortonaInfo){
		return this.SetDropCortonaInfo(m_pMould3DViewer, strDropCortonaInfo);
	}

	public void jinitPracticalTraining(){
		// The returned handle is the second argument Destroy receives in jniUnLoadCtrl.
		m_pMould3DViewerConnect = this.initPracticalTraining(m_pMould3DViewer);
	}

	public String jniGetGarvaDorViewPoint(){
		GarvaDorViewPointName="";
		this.GetGarvaDorViewPoint(m_pMould3DViewer);
		return GarvaDorViewPointName;
	}

	public boolean jniSetViewPointByName(String name){
		// An empty name skips the native call and returns false.
		if (name.length()>0)
			return this.SetViewPointByName(m_pMould3DViewer,name) == 0;
		return false;
	}

	public boolean jniPutScene(String name){
		return this.PutScene(m_pMould3DViewer, name);
	}
	/**
	 * Replaces any earlier callback, and passing null stops event delivery.
	 */
	public void jnisetFireFrieOnEventCallback(MyFireFrieOnEvent myCallback){
		myFireFrieOnEvent=myCallback;
	}	


	/**
	 * A null argument throws NullPointerException at the switch. Every constant has a case, so the
	 * code 0 is never sent for a non-null value.
	 */
	public int initViewPoint(VIEWPOINT stepID){
		long lnstepID=0L;
		switch (stepID) {
		case VIEWPOINT_zoom:
			lnstepID = 1000L;
			break;
		case VIEWPOINT_pan:
			lnstepID = 2000L;
			break;
		case VIEWPOINT_spin:
			lnstepID = 3000L;
			break;
		case VIEWPOINT_fit:
			lnstepID = 4000L;
			break;
		case VIEWPOINT_WALK:
			lnstepID = 5000L;
			break;
		case VIEWPOINT_NONE:
			lnstepID = 5500L;
			break;
		case VIEWPOINT_FLY:
			lnstepID = 6000L;
			break;
		case VIEWPOINT_EXAMINE:
			lnstepID = 7000L;
			break;
		}
		return this.SetViewPoint(m_pMould3DViewer, lnstepID);
	}

	/**
	 * Static, so it shares no instance state. Repeated constructions ask for the same libraries
	 * again.
	 */
	private static void OnLoadLibary(){
		System.loadLibrary("AnmGZip");
		System.loadLibrary("GarvaDorMath");
		System.loadLibrary("GarvaDorMobileBase");	
		System.loadLibrary("Mould3DViewer");		
	}	

	private native long initParam(String src,
			short playmode,
			short continued,
			String webroot,
			String coursedir,
			String webserver,
			long webport,
			String dongleid ,
			String courseid,
			String language);
	private native int OnInitDialog(long Mould3DPlayViewer,long garvador3d);
	private native int SetViewPoint(long Mould3DPlayViewer,long viewpoint);
	private native int Destroy(long Mould3DPlayViewer,long connect);

	//{NewPlay/连播}{BackPlay/倒播}
	private native void Play(long Mould3DPlayViewer);
	//{Pause/暂停}
	private native void Pause(long Mould3DPlayViewer);
	//{KeyStop/停止}
	private native void Stop(long Mould3DPlayViewer);
	//SlowPlay/慢放}{FastPlay/快放}
	private native void PlaySpeed(long Mould3DPlayViewer,float fSpeed);	 
	//IsNewPlay
	private native int IsNewPlay(long Mould3DPlayViewer);
	//获得指定组的步骤	
	private native void GetStepByGroup(long Mould3DPlayViewer,long GroupID);
	private native boolean SkipStep(long Mould3DPlayViewer,long nGroupID);
	private native boolean  SetDropCortonaInfo(long Mould3DPlayViewer,String szInfo);		
	/**
	 * Declared static, yet jinitPracticalTraining calls it through this.
	 */
	public static native long initPracticalTraining(long Mould3DPlayViewer);	
	private native int GetGarvaDorViewPoint(long Mould3DPlayViewer);
	private native int SetViewPointByName(long Mould3DPlayViewer,String viewpoint);
	private native boolean PutScene(long pMould3DPlayViewer, String name);

}
