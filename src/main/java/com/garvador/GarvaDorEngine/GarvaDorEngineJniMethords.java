package com.garvador.GarvaDorEngine;

import java.util.ArrayList;

/**
 * 
 * @类名：GarvaDorEngineJniMethords
 * @包： com.garvador.GarvaDorEngine
 * @功能描述：GarvaDorEngine native方法
 */
public interface GarvaDorEngineJniMethords {
	/**
	 * 
	 * @方法名称：jnisetFireFrieOnEventCallback
	 * @功 能: JNI接口回调函数声明
	 */
	public void jnisetFireFrieOnEventCallback(MyFireFrieOnEvent onFireFrieOnEvent);

	/**
	 * 
	 * @方法名称：jniInitParam
	 * @功 能: 游戏引擎加载实操具体函数
	 * @param metaFileUrl
	 *            元文件位置
	 */
	public int jniInitParam(String metaFileUrl, short logicRatio1, short logicRatio2, String userName, String sceneName, String strPassKey, long l,
			String buttonUrl, String bgFileUrl, String toolName, int com, int platForm);

	/**
	 * 
	 * @方法名称：jniToolName
	 * @return 成功返回true ，失败返回false
	 */
	public boolean jniToolName(String strToolName);

	/**
	 * 
	 * @方法名称：jniIsNewPlay
	 * @功 能: 是否为第一开始的
	 */
	public int jniIsNewPlay();

	/**
	 * 
	 * @方法名称：jniInitDialog
	 */
	public int jniInitDialog(long l);

	/**
	 * 
	 * @方法名称：jniSkipStep
	 * @功 能: 跳转到定位点
	 */
	public boolean jniSkipStep(long l);

	/**
	 * 
	 * @方法名称：jniUnLoadCtrl 
	 * @功 能: 卸载实操
	 */
	public int jniUnLoadCtrl();// 卸载

	/**
	 * 
	 * @方法名称：jniSetViewPoint 
	 * @功 能: 初始化界面
	 */
	public int jniSetViewPoint(long l);

	/**
	 * 
	 * @方法名称：jniPlay
	 * @功 能: 运行
	 */
	public void jniPlay();

	/**
	 * 
	 * @方法名称：jniStop
	 * @功 能: 停止
	 */
	public void jniStop();

	/**
	 * 
	 * @方法名称：jniPause 
	 * @功 能: 暂停
	 */
	public void jniPause();

	/**
	 * 
	 * @方法名称：jniPlaySpeed
	 * @功 能: 运行速度
	 * @param speed
	 */
	public void jniPlaySpeed(float speed);

	/**
	 * 
	 * @方法名称：jniGetStepByGroup 
	 * @功 能: 获取分组步骤信息
	 * @return 步骤信息
	 */
	public ArrayList<GroupStepInfo> jniGetStepByGroup(long l);

	/**
	 * Declared without a jni prefix, unlike the other engine methods.
	 */
	public  void initPracticalTraining() ;
	/**
	 * Plain holder for one step from jniGetStepByGroup. Its fields are public and mutable, so its
	 * setters are optional.
	 */
	public class GroupStepInfo {
		public String stepname;
		public String description;
		public String hotObject;
		public String stepid;
		
		/**
		 * Stores the four strings as given, with no null checks.
		 */
		public GroupStepInfo(String stepname, String description, String hotObject ,String stepid) {
			super();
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
		}
	}

	/**
	 * 
	 * @类名：MyFireFrieOnEvent
	 * @功能描述：回调函数
	 */
	public interface MyFireFrieOnEvent {
		/**
		 * Single-method callback registered through jnisetFireFrieOnEventCallback. It receives a
		 * name string and an integer message code.
		 */
		void FireFrieOnEvent(String names, int msgCode);
	}
}
