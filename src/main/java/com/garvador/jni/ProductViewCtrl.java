/*
 * Drives a native product viewer through the handle fields it inherits from Web3DViewer. It
 * follows the same call order as Mould3DViewer: jniInitParam creates m_pWeb3DView, and the other
 * wrappers pass it to native code. FireSentStepInfo fills the step list that jniGetStepByGroup
 * returns.
 */
package com.garvador.jni;

import java.util.ArrayList;

public class ProductViewCtrl extends Web3DViewer implements
		Web3DViewerJniMethords {
	/**
	 * Creates the native viewer only when no handle exists. It returns the handle's low 32 bits,
	 * or 0 if a handle is already set.
	 */
	public int jniInitParam(String src, short playmode, short continued,
			String webroot, String coursedir, String webserver, long webport,
			String dongleid, String courseid, String language) {
		if (m_pWeb3DView == 0) {
			m_pWeb3DView = initParam(src, playmode, continued, webroot,
					coursedir, webserver, webport, dongleid, courseid, language);
			return (int) m_pWeb3DView;
		}
		return 0;
	}

	public int jniInitDialog(long garvador3d) {
		return this.OnInitDialog(m_pWeb3DView, garvador3d);
	}

	/**
	 * Takes the raw numeric view-point code directly, with no enum mapping.
	 */
	public int jniSetViewPoint(long stepID) {
		return this.SetViewPoint(m_pWeb3DView, stepID);
	}

	/**
	 * Both handles are cleared only when Destroy returns 0, so after a failed unload they stay set
	 * and the same handles can be destroyed again.
	 */
	public int jniUnLoadCtrl() {
		int n = this.Destroy(m_pWeb3DView, this.m_pWeb3DViewConnect);
		if (n == 0) {
			this.m_pWeb3DView = 0;
			this.m_pWeb3DViewConnect = 0;
		}
		return n;
	}

	public void jniPlay() {
		this.Play(m_pWeb3DView);

	}

	public void jniPause() {
		this.Pause(m_pWeb3DView);
	}

	public void jniStop() {
		this.Stop(m_pWeb3DView);
	}

	public void jniPlaySpeed(float fSpeed) {
		this.PlaySpeed(m_pWeb3DView, fSpeed);
	}

	/**
	 * Returns 0 without any native call.
	 */
	public int jniIsNewPlay() {
		return 0;
	}

	/**
	 * Clears the shared list and then lets the native query refill it through FireSentStepInfo.
	 * The same list object is returned each time.
	 */
	public ArrayList<Web3DViewerJniMethords.GroupStepInfo> jniGetStepByGroup(long GroupID) {
		mStepArrayListInfo.clear();
		this.GetStepByGroup(m_pWeb3DView, GroupID);
		return mStepArrayListInfo;
	}

	public boolean jniToolName(String strToolName) {
		return ToolName(m_pWeb3DView, strToolName);
	}
	public boolean jniSkipStep(long stepID) {
		return this.SkipStep(m_pWeb3DView, stepID);
	}
	/**
	 * Step name comes from _object_name_, hot object from name and step ID from refid, in the same
	 * order as the GroupStepInfo constructor's parameters.
	 */
	public void FireSentStepInfo(String _object_name_, String description,
			String name, String refid) {
		mStepArrayListInfo.add(new Web3DViewerJniMethords.GroupStepInfo(_object_name_,
				description, name, refid));
	}

	public void FrieOnEvent(String sMsg, int nEventType) {
		if (myFireFrieOnEvent != null)
			myFireFrieOnEvent.FireFrieOnEvent(sMsg, nEventType);
	}

	public boolean jniSetDropCortonaInfo(String strDropCortonaInfo) {
		return this.SetDropCortonaInfo(m_pWeb3DView, strDropCortonaInfo);
	}

	/**
	 * Stores the connect handle that jniUnLoadCtrl later passes to Destroy.
	 */
	public void jinitPracticalTraining() {
		m_pWeb3DViewConnect = this.initPracticalTraining(m_pWeb3DView);
	}

	private native long initParam(String src, short playmode, short continued,
			String webroot, String coursedir, String webserver, long webport,
			String dongleid, String courseid, String language);

	private native int OnInitDialog(long Mould3DPlayViewer, long garvador3d);

	private native int SetViewPoint(long Mould3DPlayViewer, long viewpoint);

	private native int Destroy(long Mould3DPlayViewer, long connect);

	// {NewPlay/连播}{BackPlay/倒播}
	private native void Play(long Mould3DPlayViewer);

	// {Pause/暂停}
	private native void Pause(long Mould3DPlayViewer);

	// {KeyStop/停止}
	private native void Stop(long Mould3DPlayViewer);

	// SlowPlay/慢放}{FastPlay/快放}
	private native void PlaySpeed(long Mould3DPlayViewer, float fSpeed);

	// 获得指定组的步骤
	private native void GetStepByGroup(long Mould3DPlayViewer, long GroupID);

	private native boolean SkipStep(long Mould3DPlayViewer, long nGroupID);

	private native boolean SetDropCortonaInfo(long Mould3DPlayViewer,
			String szInfo);

	public native long initPracticalTraining(long Mould3DPlayViewer);

	private native boolean ToolName(long Mould3DPlayViewer, String strToolName);
}
