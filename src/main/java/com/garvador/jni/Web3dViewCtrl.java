/*
 * Binds the viewer interface to native code: each override forwards to a private native method,
 * passing the stored view handle first. jniInitParam creates the view handle.
 * jinitPracticalTraining reads it to obtain the connection handle, so it must come after.
 * jniUnLoadCtrl destroys both. FireSentStepInfo and FrieOnEvent are public entry points that
 * append to the inherited step list and forward to the registered callback.
 */
package com.garvador.jni;

import android.util.Log;

import java.util.ArrayList;

public class Web3dViewCtrl extends Web3DViewer implements Web3DViewerJniMethords {

	@Override
	public int jniInitParam(String src, short iPlayMode, short iCont, String webroot, String coursedir,
			String webserver, long webport, String dongleID, String courseid, String language) {
		Log.i("test", "jniInitParams start");
		// Creates the native view only once; while a handle exists, later calls return 0 and leave
		// it untouched. The result is the handle cast to int, so only its low 32 bits are
		// returned.
		if (m_pWeb3DView == 0) {
			m_pWeb3DView = initParam(src, iPlayMode, iCont, webroot, coursedir, webserver, webport, dongleID, courseid,
					language);
			Log.i("test", "jniInitParams 1");
			return (int) m_pWeb3DView;
		} else {
			Log.i("test", "jniInitParams 2");
			return 0;
		}
	}

	@Override
	public int jniInitDialog(long garvador3d) {
		return OnInitDialog(m_pWeb3DView, garvador3d);
	}

	@Override
	public int jniSetViewPoint(long stepID) {
		return SetViewPoint(m_pWeb3DView, stepID);
	}

	@Override
	public int jniUnLoadCtrl() {
		int n = Destroy(m_pWeb3DView, m_pWeb3DViewConnect);
		// Handles are cleared only when Destroy reports 0; on any other result both are kept.
		if (n == 0) {
			m_pWeb3DView = 0;
			m_pWeb3DViewConnect = 0;
		}
		return n;
	}

	@Override
	public void jniPlay() {
		Play(m_pWeb3DView);
	}

	@Override
	public void jniPause() {
		Pause(m_pWeb3DView);

	}

	@Override
	public void jniStop() {
		Stop(m_pWeb3DView);

	}

	@Override
	public void jniPlaySpeed(float fSpeed) {
		PlaySpeed(m_pWeb3DView, fSpeed);
	}

	@Override
	public int jniIsNewPlay() {
		// Returns 0 without any native call.
		return 0;
	}

	@Override
	public ArrayList<GroupStepInfo> jniGetStepByGroup(long GroupID) {
		// Cleared first, so the returned list, the same inherited object every time, holds only
		// entries FireSentStepInfo added after this clear.
		mStepArrayListInfo.clear();
		GetStepByGroup(m_pWeb3DView, GroupID);
		return mStepArrayListInfo;
	}

	@Override
	public boolean jniToolName(String strToolName) {
		return ToolName(m_pWeb3DView, strToolName);
	}

	@Override
	public boolean jniSkipStep(long stepID) {
		return SkipStep(m_pWeb3DView, stepID);
	}

	public void FireSentStepInfo(String _object_name_, String description, String name, String refid) {
		// _object_name_ becomes stepname and name becomes hotObject, with refid stored as stepid.
		mStepArrayListInfo.add(new GroupStepInfo(_object_name_, description, name, refid));
	}

	public void FrieOnEvent(String sMsg, int nEventType) {
		if (myFireFrieOnEvent != null) {
			myFireFrieOnEvent.FireFrieOnEvent(sMsg, nEventType);
		}
	}

	@Override
	public boolean jniSetDropCortonaInfo(String strDropCortonaInfo) {
		return SetDropCortonaInfo(m_pWeb3DView, strDropCortonaInfo);
	}

	@Override
	public void jinitPracticalTraining() {
		m_pWeb3DViewConnect = initPracticalTraining(m_pWeb3DView);
	}

	private native long initParam(String src, short iPlayMode, short iCont, String webroot, String coursedir,
			String webserver, long webport, String dongleID, String courseid, String language);// 初始化参数

	private native int OnInitDialog(long pView,long garvador3d);

	private native int SetViewPoint(long pView,long stepID);

	private native int Destroy(long pView,long pViewConnect);

	private native void Play(long pView);

	private native void Pause(long pView);

	private native void Stop(long pView);

	private native void PlaySpeed(long pView,float fSpeed);

	private native void GetStepByGroup(long pView,long groupID);

	private native boolean ToolName(long pView,String strToolName);

	private native boolean SkipStep(long pView,long stepID);

	private native boolean SetDropCortonaInfo(long pView,String strDropCortonaInfo);

	public native long initPracticalTraining(long pView);
}
