/*
 * Contract between the viewer's Java side and its native implementation, covering scene setup,
 * dialog creation, playback control, step queries and view-point selection as jni* methods.
 * Web3DViewer implements it with fixed defaults, and Web3dViewCtrl overrides part of it with
 * native calls. The nested callback interface carries events as a message plus an integer type
 * code. GroupStepInfo is the mutable record that step queries return.
 */
package com.garvador.jni;

import java.util.ArrayList;

public interface Web3DViewerJniMethords {

	public int jniInitParam(Object webViewerParam);

	public int jniInitParam(String src, short iPlayMode, short iCont, String webroot, String coursedir, String webserver,
			long webport, String dongleID, String courseid, String language);// 初始化参数

	public boolean jniShowWebSetting(String sWebinfo, long itype);

	public int jniInitDialog(long garvador3d); // 初始化窗口

	public int jniSetViewPoint(long stepID); // 视角

	public int jniUnLoadCtrl();// 删除内存

	public void jniPlay();// 播放

	public void jniPause(); // 暂停

	public void jniStop(); // 停止

	public void jniPlaySpeed(float fSpeed); // 播放速度

	public int jniIsNewPlay(); // 当前播放状态

	public ArrayList<GroupStepInfo> jniGetStepByGroup(long nGroupID); // 根据组获取步骤信息

	public boolean jniToolName(String strToolName); // 是否含有工具

	public boolean jniSkipStep(long nStepID); // 跳过步骤

	public void jnisetFireFrieOnEventCallback(MyFireFrieOnEvent myCallback);

	public void jinitPracticalTraining();

	public boolean jniSetParam(String strItemName, String strParam);

	public boolean jniSetDropCortonaInfo(String strDropCortonaInfo);

	public void jniSetNewScene(String strNodeInfo);

	public String jniGetGarvaDorViewPoint();// 获取视角

	public boolean jniSetViewPointByName(String strViewPointByName); // 按名称设置视角

	/**
	 * Implemented by the caller and registered through jnisetFireFrieOnEventCallback;
	 * Web3dViewCtrl.FrieOnEvent forwards each event to it.
	 */
	interface MyFireFrieOnEvent {
		void FireFrieOnEvent(String sMsg, int nEventType);
	}

	/**
	 * Plain mutable holder with public fields and matching accessors; the constructor stores each
	 * value as given, nulls included, and Web3dViewCtrl.FireSentStepInfo builds one per reported
	 * step.
	 */
	class GroupStepInfo {
		public String stepname;
		public String description;
		public String hotObject;
		public String stepid;

		public GroupStepInfo(String stepname, String description, String hotObject, String stepid) {
			this.stepname = stepname;
			this.description = description;
			this.hotObject = hotObject;
			this.stepid = stepid;
		}

		public String getStepname() {
			return stepname;
		}

		public void setStepname(String stepname) {
			this.stepname = stepname;
		}

		public String getDescription() {
			return description;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public String getHotObject() {
			return hotObject;
		}

		public void setHotObject(String hotObject) {
			this.hotObject = hotObject;
		}

		public String getStepid() {
			return stepid;
		}

		public void setStepid(String stepid) {
			this.stepid = stepid;
		};
	}
}
