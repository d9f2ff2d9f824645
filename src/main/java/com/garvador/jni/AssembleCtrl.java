/*
 * Binds the assembly viewer's interface methods to native calls, each given the inherited view
 * handle m_pWeb3DView that jniInitParam creates and jniUnLoadCtrl clears. Step data comes back by
 * callback: jniGetStepByGroup empties mStepArrayListInfo, the native GetStepByGroup supplies
 * entries through FireSentStepInfo, and the filled list is returned. Event messages go through
 * FrieOnEvent to the registered listener, if any.
 */
package com.garvador.jni;

import java.util.ArrayList;

/**
 装配窗口类，实现Web3DViewerJniMethords接口 */
public class AssembleCtrl extends Web3DViewer implements Web3DViewerJniMethords {

  // native 回调，逐条添加步骤信息
  public void FireSentStepInfo(String objectName, String description, String name, String refid) {
	// Appends in the order native code calls it; clearing happens only in jniGetStepByGroup.
	mStepArrayListInfo.add(new GroupStepInfo(objectName, description, name, refid));
  }

  public void FrieOnEvent(String sMsg, int nEventType) {
	if (myFireFrieOnEvent != null) {
	  myFireFrieOnEvent.FireFrieOnEvent(sMsg, nEventType);
	}
  }

  @Override
  //初始化系统参数
  public int jniInitParam(String src, short playmode, short continued, String webroot, String coursedir,
						  String webserver, long webport, String dongleid, String courseid, String language) {
	int nResult = 0;
	// Creates the handle only when none exists; otherwise returns 0.
	if (m_pWeb3DView == 0) {
	  m_pWeb3DView = initParam(src, playmode, continued, webroot, coursedir, webserver, webport, dongleid,
		  courseid, language);
	  // Returns the low 32 bits of the handle.
	  nResult = (int) m_pWeb3DView;
	}
	return nResult;
  }

  @Override
  //加载窗口
  public int jniInitDialog(long _pideView) {
	return OnInitDialog(m_pWeb3DView, _pideView);
  }

  @Override
  //设置视点
  public int jniSetViewPoint(long stepID) {
	return SetViewPoint(m_pWeb3DView, stepID);
  }

  @Override
  //卸载窗口
  public int jniUnLoadCtrl() {
	int nRet = Destroy(m_pWeb3DView, m_pWeb3DViewConnect);
	// Both handles are cleared only when Destroy returns 0; a failed destroy leaves them set.
	if (nRet == 0) {
	  m_pWeb3DView = 0;
	  m_pWeb3DViewConnect = 0;
	}
	return nRet;
  }

  @Override
  //播放
  public void jniPlay() {
	Play(m_pWeb3DView);
  }

  @Override
  //暂停
  public void jniPause() {
	Pause(m_pWeb3DView);
  }

  @Override
  //停止
  public void jniStop() {
	Stop(m_pWeb3DView);
  }

  @Override
  //设置播放速度
  public void jniPlaySpeed(float fSpeed) {
	PlaySpeed(m_pWeb3DView, fSpeed);
  }

  @Override
  //始终返回0
  public int jniIsNewPlay() {
	return 0;
  }

  @Override
  //清空列表后由 native 通过 FireSentStepInfo 填充
  public ArrayList<GroupStepInfo> jniGetStepByGroup(long ulID) {
	mStepArrayListInfo.clear();
	GetStepByGroup(m_pWeb3DView, ulID);
	// The same list object is returned each time, so a later call clears the list an earlier
	// caller still holds.
	return mStepArrayListInfo;
  }

  @Override
  //传递工具名称
  public boolean jniToolName(String sToolName) {
	return ToolName(m_pWeb3DView, sToolName);
  }

  @Override
  //跳过步骤
  public boolean jniSkipStep(long ulID) {
	return SkipStep(m_pWeb3DView, ulID);
  }

  @Override
  //设置拖放信息
  public boolean jniSetDropCortonaInfo(String info) {
	return SetDropCortonaInfo(m_pWeb3DView, info);
  }

  //  初始化实训连接
  public void jinitPracticalTraining() {
	// Overwrites any existing connection handle without a zero check, and passes 0 as the view
	// handle if jniInitParam has not run.
	m_pWeb3DViewConnect = initPracticalTraining(m_pWeb3DView);
  }

  private native long initParam(String src, short playmode, short continued, String webroot, String coursedir,
								String webserver, long webport, String dongleid, String courseid, String language);

  private native int Destroy(long mWeb3DView, long mWeb2Connect);

  private native void GetStepByGroup(long mWeb3DView, long ulID);

  private native void Play(long mWeb3DView);

  private native void Pause(long mWeb3DView);

  private native void Stop(long mWeb3DView);

  private native void PlaySpeed(long mWeb3DView, float fSpeed);

  private native boolean SetDropCortonaInfo(long mWeb3DView, String info);

  private native int OnInitDialog(long mWeb3DView, long _pideView);

  private native int SetViewPoint(long mWeb3DView, long stepID);

  private native boolean ToolName(long mWeb3DView, String sToolName);

  private native boolean SkipStep(long mWeb3DView, long ulID);

  public native long initPracticalTraining(long mWeb3DView);

}
