/*
 * Wraps a native 3D viewer behind the Web3DViewerJniMethords interface: most public jni* methods
 * pass the stored native handle m_pWeb3DView, plus their arguments, to a matching private native
 * method and return its result. The handle is created by jniInitParam, either from explicit values
 * or from a parameter object read by reflection. It is cleared by jniUnLoadCtrl when native
 * teardown returns 0. A second handle, m_pWeb3DViewConnect, comes from jinitPracticalTraining and
 * is released with the first. FireSentStepInfo appends step records to a shared list that
 * jniGetStepByGroup clears, fills through its native call and returns, while FrieOnEvent forwards
 * events to an optional listener.
 */
package com.garvador.jni;

import android.util.Log;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class DisassembleCtrl extends Web3DViewer implements Web3DViewerJniMethords {
	
	private native void ARRetSetScene(long ptrWeb3DView);
	
	private native void SetNewScene(long ptrWeb3DView, String strMsg);

	private native boolean PutScene(long ptrWeb3DView, String strScene);
	
	private native int SetViewPointByName(long ptrWeb3DView, String strName);
		
	private native int ResetStatus(long ptrWeb3DView);
	
	private native int GetConfigurationStatus(long ptrWeb3DView);
	
	private native int GetRouteStatus(long ptrWeb3DView);
	
	private native void SubmitScores(long ptrWeb3DView);
	
	private native void TriggerPlayAni(long ptrWeb3DView);
	
	private native boolean SendEventInSignal(long ptrWeb3DView, String strNodeName, boolean blnState);
	
	/**
	 * Returns the new native view handle that jniInitParam stores in m_pWeb3DView; every other
	 * native method here takes that handle as its first argument.
	 */
	private native long initParam(String strSrc, short nPlayMode, short bContinued, String strWebRoot, String strCourseDir, String strWebServer, long nWebPort, String strDongleID, String strCourseID, String strLanguage);
	
	private native boolean LoadScene(long ptrWeb3DView, String strSrc, short nPlayMode, short bContinued, String strWebRoot, String strCourseDir, String strWebServer, long nWebPort, String strDongleID, String strCourseID, String strLanguage);
	
	private native int OnInitDialog(long ptrWeb3DView, long garvador3d);
	
	private native int SetViewPoint(long ptrWeb3DView, long nStepID);
	
	private native int Destroy(long ptrWeb3DView, long ptrstep_refid2view3d);
	
	private native void Play(long ptrWeb3DView);
	
	private native void Pause(long ptrWeb3DView);
	
	private native void Stop(long ptrWeb3DView);
	
	private native void PlaySpeed(long ptrWeb3DView, float fSpeed);
	
	private native int IsNewPlay(long ptrWeb3DView);

	private native void GetStepByGroup(long ptrWeb3DView, long nGroupID);
	
	private native boolean ToolName(long ptrWeb3DView, String nToolName);
	
	private native boolean SkipStep(long ptrWeb3DView, long nStepID);
	
	private native boolean SetDropCortonaInfo(long ptrWeb3DView, String strDropCortonaInfo);
	
	public native long initPracticalTraining(long ptrWeb3DView);
	
	private native boolean SetParam(long ptrWeb3DView,String name, String value);
	
	private native boolean ShowWebSetting(long ptrWeb3DView, String webinfo, long width);
	
	private native void putWebDlgMode(long ptrWeb3DView, short webDlgMode);
	
	private native void putTemplateMode(long ptrWeb3DView, short webDlgMode);
	
	private native int GetGarvaDorViewPoint(long ptrWeb3DView);
	
	/**
	 * Only written in this class by the reset in jniGetGarvaDorViewPoint, which reads the field
	 * back right after the native call.
	 */
	protected String GarvaDorViewPointName;
	
	/**
	 * Each call appends one GroupStepInfo without checking for duplicates, so identical values
	 * produce repeated entries; entries build up until jniGetStepByGroup clears the list.
	 */
	public void FireSentStepInfo(String _object_name_,
			String description, String name, String refid)
	{
		Log.i("FireSentStepInfo", "_object_name_  " + _object_name_ + "  description " + description + " name " + name + " refid " + refid);
		mStepArrayListInfo.add(new GroupStepInfo(_object_name_, description, name, refid));
	}
	
	/**
	 * With no listener set, the event is dropped without any other effect.
	 */
	public void FrieOnEvent(String strMsg, int nEventType)
	{
		if(myFireFrieOnEvent != null)
			myFireFrieOnEvent.FireFrieOnEvent(strMsg, nEventType);
	}

	/**
	 * Creates the native view only while the handle is 0, so a second call leaves the existing
	 * view in place and returns 0; the first call returns the new handle narrowed to int.
	 */
	@Override
	public int jniInitParam(String strSrc, short nPlayMode, short bContinued, String strWebRoot, String strCourseDir, String strWebServer, long nWebPort, String strDongleID, String strCourseID, String strLanguage)
	{
		if (m_pWeb3DView == 0)
		{
			m_pWeb3DView = initParam(strSrc, nPlayMode, bContinued, strWebRoot, strCourseDir, strWebServer, nWebPort, strDongleID, strCourseID, strLanguage);
			return (int)m_pWeb3DView;
		}
		return 0;
	}
	
	@Override
	public boolean jniShowWebSetting(String webinfo, long width)
	{
		boolean blnBack = false;
		// Unlike most wrappers here, this one skips the native call when no view exists and
		// reports false.
		if (m_pWeb3DView != 0)
		{
			blnBack = ShowWebSetting(m_pWeb3DView, webinfo, width);
		}
		return blnBack;
	}
	
	@Override
	public int jniInitParam(Object webObjParam)
	{
        // getDeclaredFields sees only fields declared on the object's own class, not those
        // inherited from its superclasses.
        Field[] field = webObjParam.getClass().getDeclaredFields();
        // Defaults apply to any field the object lacks, e.g. a missing port field leaves "80",
        // which becomes port 80.
        String sparamPlayMode = "0";
        String sparamContinued = "0";
        String sparamWebRoot = " ";
        String sparamCourseDir = " ";
        String sparamWebServer = " ";
        String sparamWebPort = "80";
        String sparamSrc = " ";
        String sparamDongleID = "0";		
        String sparamCourseID = "0";
        String sparamLanguage = "0";
        String sparamWebDlgMode = "0";
        String sparamTemplateMode = "";
        
        for(int j = 0; j < field.length; j++)
        {
        	String strName = field[j].getName();
        	// Needed so private fields of the parameter object can be read.
        	field[j].setAccessible(true);
        	try {
                Object value = field[j].get(webObjParam);
                // Each matched value is cast to String; a value of another type throws
                // ClassCastException, which the two catch clauses below do not handle.
                if(strName.equals(paramPlayMode))
                {
                	sparamPlayMode = (String) value;
                }
                else if(strName.equals(paramContinued))
                {
                	sparamContinued = (String) value;
                }
                else if(strName.equals(paramWebRoot))
                {
                	sparamWebRoot = (String) value;
                }
                else if(strName.equals(paramCourseDir))
                {
                	sparamCourseDir = (String) value;
                }
                else if(strName.equals(paramWebServer))
                {
                	sparamWebServer = (String) value;
                }
                else if(strName.equals(paramWebPort))
                {
                	sparamWebPort = (String) value;
                }
                else if(strName.equals(paramSrc))
                {
                	sparamSrc = (String) value;
                }
                else if(strName.equals(paramDongleID))
                {
                	sparamDongleID = (String) value;
                }
                else if(strName.equals(paramCourseID))
                {
                	sparamCourseID = (String) value;
                }
                else if(strName.equals(paramLanguage))
                {
                	sparamLanguage = (String) value;
                }
                else if(strName.equals(paramQueryFileAccessUrl))
                {
                	String queryFileAccessUrl = (String) value;
                }
                else if(strName.equals(paramBrowseMode))
                {
                	String browseMode = (String) value;
                }
                else if(strName.equals(paramWebDlgMode))
                {
                	sparamWebDlgMode = (String) value;
                }
                else if(strName.equals(paramTemplateMode))
                {
                	sparamTemplateMode = (String) value;
                }
            } catch (IllegalAccessException e) {
                    e.printStackTrace();
            } catch (IllegalArgumentException e) {
                    e.printStackTrace();
            }
        }
        // The numeric strings are parsed here, e.g. play mode "1" becomes (short)1 and port "8080"
        // becomes 8080 widened to long; a non-numeric or null string throws NumberFormatException.
        // The init result is not checked, and this method returns 0 either way.
        jniInitParam(sparamSrc, (short)Integer.parseInt(sparamPlayMode), (short)Integer.parseInt(sparamContinued), sparamWebRoot, sparamCourseDir, sparamWebServer, Integer.parseInt(sparamWebPort), sparamDongleID, sparamCourseID, sparamLanguage );
        
        // Runs after init so it targets the handle just created, or the existing one if init was
        // skipped; the default "0" means web dialog mode 0 is always sent unless the object
        // supplies an empty string.
        if(sparamWebDlgMode != "" && sparamWebDlgMode.length() > 0)
        	putWebDlgMode(m_pWeb3DView, (short)Integer.parseInt(sparamWebDlgMode));
        
        // The template default is empty, so putTemplateMode is only called when the object
        // supplies a value.
        if(sparamTemplateMode != "" && sparamTemplateMode.length() > 0)
        	putTemplateMode(m_pWeb3DView, (short)Integer.parseInt(sparamTemplateMode));
        
		return 0;
	}
	
	@Override
	public int jniInitDialog(long garvador3d)
	{
		return OnInitDialog(m_pWeb3DView, garvador3d);
	}
	
	@Override
	public int jniSetViewPoint(long stepID)
	{
		return SetViewPoint(m_pWeb3DView, stepID);

	}
	
	@Override
	public int jniUnLoadCtrl()
	{
		// Both handles are reset only when Destroy returns 0; on any other result they keep their
		// values and the error code is returned.
		int n = Destroy(m_pWeb3DView, m_pWeb3DViewConnect);
		if (n == 0)
		{
			m_pWeb3DView = 0;
			m_pWeb3DViewConnect = 0;
		}
		return n;
	}
	
	@Override
	public void jniPlay()
	{
		Play(m_pWeb3DView);
	}
	
	@Override
	public void jniPause()
	{
		Pause(m_pWeb3DView);
	}
	
	@Override
	public void jniStop()
	{
		Stop(m_pWeb3DView);
	}
	
	@Override
	public void jniPlaySpeed(float fSpeed)
	{
		PlaySpeed(m_pWeb3DView, fSpeed);
	}
	
	@Override
	public int jniIsNewPlay()
	{
		return IsNewPlay(m_pWeb3DView);
	}
	
	@Override
	public ArrayList<GroupStepInfo> jniGetStepByGroup(long GroupID)
	{
		// The list is filled only through FireSentStepInfo, so it is cleared first to drop steps
		// from an earlier group; the same list object is returned each time, so a caller holding
		// it sees it change on the next call.
		mStepArrayListInfo.clear();
		GetStepByGroup(m_pWeb3DView, GroupID);
		return mStepArrayListInfo;
	}
	
	@Override
	public boolean jniToolName(String strToolName)
	{
		return ToolName(m_pWeb3DView, strToolName);
	}
	
	@Override
	public boolean jniSkipStep(long stepID)
	{
		return SkipStep(m_pWeb3DView, stepID);
	}
	
	@Override
	public boolean jniSetDropCortonaInfo(String strDropCortonaInfo)
	{
		return SetDropCortonaInfo(m_pWeb3DView, strDropCortonaInfo);
	}
	
	@Override
	public void jinitPracticalTraining()
	{
		// This second handle is the one jniUnLoadCtrl passes to Destroy alongside the main view.
		m_pWeb3DViewConnect = initPracticalTraining(m_pWeb3DView);
	}
	
	@Override
	public boolean jniSetParam(String name, String value)
	{
		return SetParam(m_pWeb3DView, name, value);
	}
	
	@Override
	public boolean jniLoadScene(String strSrc, short nPlayMode, short bContinued, String strWebRoot, String strCourseDir, String strWebServer, long nWebPort, String strDongleID, String strCourseID, String strLanguage)
	{
		// Loads a scene into the existing view using the same parameters as initParam, but creates
		// no new handle.
		return LoadScene(m_pWeb3DView, strSrc, nPlayMode, bContinued, strWebRoot, strCourseDir, strWebServer, nWebPort, strDongleID, strCourseID, strLanguage);
	}
	
	@Override
	public void jniARRetSetScene()
	{
		 ARRetSetScene(m_pWeb3DView);
	}
	
	@Override
	public void jniSetNewScene(String strMsg)
	{
		SetNewScene(m_pWeb3DView, strMsg);
	}
	
	@Override
	public int jniGetRouteStatus()
	{
		return GetRouteStatus(m_pWeb3DView);
	}
	
	@Override
	public int jniGetConfigurationStatus()
	{
		return GetConfigurationStatus(m_pWeb3DView);
	}
	
	@Override
	public int jniResetStatus()
	{
		return ResetStatus(m_pWeb3DView);
	}
	
	@Override
	public String jniGetGarvaDorViewPoint()
	{
		// The name is reset so that a native call that sets nothing yields an empty string. The
		// native side is expected to write GarvaDorViewPointName during the call.
		GarvaDorViewPointName = "";
		GetGarvaDorViewPoint(m_pWeb3DView);
		return GarvaDorViewPointName;
	}
	
	@Override
	public boolean jniSetViewPointByName(String strName)
	{
		// An empty name returns false without a native call; otherwise a native result of 0 counts
		// as success and any other code as failure.
		if(strName.length() > 0)
			return SetViewPointByName(m_pWeb3DView, strName) == 0;
		return false;
	}
	
	@Override
	public boolean jniPutScene(String strScene)
	{
		
		// Forwards the scene string unchanged and returns the native success flag.
		return PutScene(m_pWeb3DView, strScene);
	}
	
	@Override
	public boolean jniSendEventInSignal(String strNodeName, boolean blnState)
	{
		// The node name and boolean state go to the native side as given, and its boolean result
		// is returned as is.
		return SendEventInSignal(m_pWeb3DView, strNodeName, blnState);
	}
	
	@Override
	public void  jniTriggerPlayAni()
	{
		TriggerPlayAni(m_pWeb3DView);
	}
	
	@Override
	public void jniSubmitScores()
	{
		SubmitScores(m_pWeb3DView);
	}

}
