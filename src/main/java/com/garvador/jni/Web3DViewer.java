/*
 * Java side of a native 3D course viewer. The constructor loads four native libraries once per
 * process, guarded by a static flag, and creates the shared step list. initParams, initDialog and
 * initViewPoint reach the viewer only through the overridable jni* methods. Here those methods
 * return fixed defaults (0, false, null or an empty string) with no native call, so real work
 * happens only in a subclass such as Web3dViewCtrl. That subclass reads and updates the protected
 * native handles, the step list and the event callback.
 */
package com.garvador.jni;

import java.util.ArrayList;

public class Web3DViewer implements Web3DViewerJniMethords {

	public enum VIEWPOINT {
		VIEWPOINT_zoom,
		VIEWPOINT_pan,
		VIEWPOINT_spin,
		VIEWPOINT_fit,
		VIEWPOINT_WALK,
		VIEWPOINT_NONE,
		VIEWPOINT_FLY,
		VIEWPOINT_EXAMINE,
	};
	/**
	 * Static, so after one successful load no later constructor or jinitEnveriment call repeats
	 * System.loadLibrary.
	 */
	private static boolean bIsLoadLibary = false;
	/**
	 * Native view handle; 0 means none, and Web3dViewCtrl creates the view only while this is 0.
	 */
	protected long m_pWeb3DView = 0;
	/**
	 * Set by jinitPracticalTraining in Web3dViewCtrl and passed to Destroy together with the view
	 * handle.
	 */
	protected long m_pWeb3DViewConnect = 0;
	protected MyFireFrieOnEvent myFireFrieOnEvent = null;
	/**
	 * Reused for every step query: Web3dViewCtrl.jniGetStepByGroup clears and returns this same
	 * object, so a result kept by a caller is emptied by the next query.
	 */
	protected ArrayList<GroupStepInfo> mStepArrayListInfo;

	/**
	 * 构造函数
	 */
	public Web3DViewer() {
		m_pWeb3DView = 0;
		mStepArrayListInfo = new ArrayList<Web3DViewerJniMethords.GroupStepInfo>();
		// Must come before any native call; without the libraries the first native call throws
		// UnsatisfiedLinkError.
		OnLoadLibary();
	}

	/**
	 * 初始化命令行参数
	 */
	public int initParams(String src, short iPlayMode, short iCont, String webroot, String coursedir, String webserver,
			long webport, String dongleID, String courseid, String language) {
		// Dispatches to the overridable jniInitParam; on this base class that returns 0.
		return jniInitParam(src, iPlayMode, iCont, webroot, coursedir, webserver, webport, dongleID, courseid, language);
	}

	/**
	 * 创建窗口
	 */
	public int initDialog(long garvador3d) {
		return jniInitDialog(garvador3d);
	}

	/**
	 * 设置初始视点
	 *
	 * @param stepID 视点类型，映射为对应的视点编号
	 */
	public int initViewPoint(VIEWPOINT stepID) {
		// Maps each constant to the id passed to jniSetViewPoint, e.g. VIEWPOINT_NONE gives 5500;
		// a null argument throws NullPointerException at the switch.
		long lnstepID = 0;
		switch (stepID) {
		case VIEWPOINT_zoom:
			lnstepID = 1000;
			break;
		case VIEWPOINT_pan:
			lnstepID = 2000;
			break;
		case VIEWPOINT_spin:
			lnstepID = 3000;
			break;
		case VIEWPOINT_fit:
			lnstepID = 4000;
			break;
		case VIEWPOINT_WALK:
			lnstepID = 5000;
			break;
		case VIEWPOINT_NONE:
			lnstepID = 5500;
			break;
		case VIEWPOINT_FLY:
			lnstepID = 6000;
			break;
		case VIEWPOINT_EXAMINE:
			lnstepID = 7000;
			break;
		default:
			break;
		}
		return jniSetViewPoint(lnstepID);
	}

	@Override
	public int jniInitParam(String src, short iPlayMode, short iCont, String webroot, String coursedir,
			String webserver, long webport, String dongleID, String courseid, String language) {
		return 0;
	}

	@Override
	public int jniInitParam(Object webViewerParam) {
		return 0;
	}

	@Override
	public boolean jniShowWebSetting(String sWebinfo, long itype) {
		return false;
	}

	public int jniGetRouteStatus() {
		return 0;
	}

	public int jniGetConfigurationStatus() {
		return 0;
	}

	public int jniResetStatus() {
		return 0;
	}

	@Override
	public int jniInitDialog(long garvador3d) {
		return 0;
	}

	@Override
	public int jniSetViewPoint(long stepID) {
		return 0;
	}

	@Override
	public int jniUnLoadCtrl() {
		return 0;
	}

	@Override
	public void jniPlay() {

	}

	@Override
	public void jniPause() {

	}

	@Override
	public void jniStop() {

	}

	@Override
	public void jniPlaySpeed(float fSpeed) {

	}

	@Override
	public int jniIsNewPlay() {
		return 0;
	}

	@Override
	public ArrayList<GroupStepInfo> jniGetStepByGroup(long GroupID) {
		return null;
	}

	@Override
	public boolean jniToolName(String strToolName) {
		return false;
	}

	@Override
	public boolean jniSkipStep(long stepID) {
		return false;
	}

	@Override
	public void jnisetFireFrieOnEventCallback(MyFireFrieOnEvent myCallback) {
		// Stores the callback, replacing any earlier one; passing null stops event delivery.
		this.myFireFrieOnEvent = myCallback;

	}

	@Override
	public void jinitPracticalTraining() {

	}

	@Override
	public boolean jniSetParam(String strItemName, String strParam) {
		return false;
	}

	@Override
	public boolean jniSetDropCortonaInfo(String strDropCortonaInfo) {
		return false;
	}

	public boolean jniLoadScene(String src, short iPlayMode, short iCont, String webroot, String coursedir,
			String webserver, long webport, String dongleID, String courseid, String language) {
		return false;
	}

	public void jniARRetSetScene() {
	}

	@Override
	public void jniSetNewScene(String strNodeInfo) {

	}

	@Override
	public String jniGetGarvaDorViewPoint() {
		return "";
	}

	@Override
	public boolean jniSetViewPointByName(String strView) {
		return false;
	}

	public boolean jniPutScene(String tempPath) {
		return false;
	}

	public boolean jniSendEventInSignal(String sNodeName, boolean bSignal) {
		return false;
	}

	public void jniTriggerPlayAni() {
	}

	public void jniSubmitScores() {
	}

	/** 动态load libary */
	private static void OnLoadLibary() {
		// If any load throws, the flag stays false and the next call retries all four libraries.
		if (!bIsLoadLibary) {
			System.loadLibrary("AnmGZip");
			System.loadLibrary("GarvaDorMath");
			System.loadLibrary("GarvaDorMobileBase");
			System.loadLibrary("Web3DViewer");
			bIsLoadLibary = true;
		}
	}

	/** 初始化环境变量 */
	public static void jinitEnveriment(String sInstallPath, String sDocumentsPath, String sCurSiteRoot,
			String sCourseDir, String smodelDir, String strQueryFileAccessUrl) {
		// Runs first because this static method can be called before any Web3DViewer exists, and
		// initEnveriment is native.
		OnLoadLibary();
		initEnveriment(sInstallPath, sDocumentsPath, sCurSiteRoot, sCourseDir, smodelDir, strQueryFileAccessUrl);
	}

	/** 初始化环境变量 */
	private static native void initEnveriment(String sInstallPath, String sDocumentsPath, String sCurSiteRoot,
			String sCourseDir, String smodelDir, String strQueryFileAccessUrl);

	/**
	 * Public static but not final, so any code can reassign these key names.
	 */
	public static String paramPlayMode = "PlayMode";
	public static String paramContinued = "continued";
	public static String paramWebRoot = "WebRoot";
	public static String paramCourseDir = "CourseDir";
	public static String paramWebServer = "WebServer";
	public static String paramWebPort = "WebPort";
	public static String paramSrc = "src";
	public static String paramDongleID = "DongleID";
	public static String paramCourseID = "CourseID";
	public static String paramLanguage = "language";
	public static String paramQueryFileAccessUrl = "QueryFileAccessUrl";
	public static String paramBrowseMode = "BrowseMode";
	public static String paramWebDlgMode = "WebDlgMode";
	public static String paramTemplateMode = "TemplateMode";
}
