/*
 * Exposes a native engine library to Java through one object that holds an opaque long handle.
 * CreateControl obtains the handle from native code, and each public wrapper passes it as the
 * first argument to a private native method. InitDic is the full setup path: it creates the
 * handle, registers a callback, sends recognised settings from a string map to native setters, and
 * ends with jniInitDialog. RealseInfo hands the handle and the value saved by jniInitDialog back
 * to native code, then clears the handle so a later CreateControl builds a fresh one. Engine
 * events reach Java through the static FrieOnEvent, which relies on the newest constructed
 * instance having a listener set first.
 */
package com.garvador.GarvaDorEngine;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Java bridge to the native "GarvadorEngine" library. Almost every public method passes the native
 * handle m_GarvaDorEngine to a private native method of the same name and returns its result
 * unchanged. The handle is 0 until CreateControl (or InitDic) runs, and returns to 0 after
 * RealseInfo. Calling a forwarding method while it is 0 passes 0 to native code.
 */
public class GarvaDorEngineViewCtril {
	/**
	 * Holds the second argument from the last jniInitDialog call so that RealseInfo can pass it
	 * back to native code with the handle. Only those two methods touch it.
	 */
	private long garvaDor3d;
	/**
	 * Zero is the only "no engine" marker. CreateControl creates a handle only while this is 0,
	 * and RealseInfo releases only while it is nonzero, so a subclass that writes this field
	 * changes what both methods do.
	 */
	protected long m_GarvaDorEngine = 0;
	protected  ArrayList<GarvaDorEngineJniMethords.GroupStepInfo> mStepArrayListInfo;
	/**
	 * Listener that FrieOnEvent calls for native events. It stays null until
	 * jnisetFireFrieOnEventCallback sets it.
	 */
	protected GarvaDorEngineJniMethords.MyFireFrieOnEvent myFireFrieOnEvent;
	static{
    	// The static initializer loads the native library when the class is first initialized,
    	// before any native method here can be linked. If the library cannot be found,
    	// System.loadLibrary throws UnsatisfiedLinkError and the class cannot be used.
    	System.loadLibrary("GarvadorEngine");
    }
	/**
	 * Returns the new native handle that CreateControl stores in m_GarvaDorEngine.
	 */
	private native long initParam();
	/**
	 * Creating is idempotent: while a handle exists, repeated calls keep it. This lets InitDic
	 * call CreateControl even if the caller already did.
	 */
	public int CreateControl(){
		if(m_GarvaDorEngine==0){
			m_GarvaDorEngine =  initParam();
		}
		// The result is 0 whether or not native creation produced a handle. If initParam returns
		// 0, the object stays in the not-created state and the next call tries again.
		return 0;
	}
	private GarvaDorEngineCallBack myback;
	/**
	 * Every construction overwrites the static mGarvaDorEngineCtril. With several instances, only
	 * the most recently constructed one receives native events through FrieOnEvent.
	 */
	public GarvaDorEngineViewCtril(){
		 mGarvaDorEngineCtril = this;
	}
	
	/**
	 * The jni* methods from here to jniSkipStep are Java-only stubs that return fixed values and
	 * reach no native code.
	 */
	public int jniSetViewPoint(long stepID){
		return 0;
	}
	public int jniUnLoadCtrl(){
		return 0;
	}
	public void jniPlay(){}
	public void jniPause(){}
	public void jniStop(){}
	public void jniPlaySpeed(float fSpeed){}
	public int jniIsNewPlay(){return 0;}
	public boolean jniToolName(String strToolName){return false;}
	public boolean jniSkipStep(long stepID){
		return false;
	}
	
	/**
	 * Written by each constructor and read only by FrieOnEvent. It is static so that native code
	 * can reach an instance by calling a static method without holding an object reference.
	 */
	protected static GarvaDorEngineViewCtril mGarvaDorEngineCtril;  // singleton 
	
    /**
     * The listener is stored on this instance, but FrieOnEvent reads it from the instance in
     * mGarvaDorEngineCtril. It is only reached if it was set on the most recently constructed
     * object.
     */
    public void jnisetFireFrieOnEventCallback(GarvaDorEngineJniMethords.MyFireFrieOnEvent myCallback){
    	myFireFrieOnEvent = myCallback;
    }
    // Called from native code to forward engine events
	public static void FrieOnEvent(String sMsg, int nEventType) {
		// If no instance has been constructed, or the newest one has no listener, this line throws
		// NullPointerException on whichever thread native code calls from. The message and event
		// type are passed through unchanged.
		mGarvaDorEngineCtril.myFireFrieOnEvent.FireFrieOnEvent(sMsg,nEventType);
	}
	/**
	 * Remembers garvador3d for RealseInfo, then passes it and the current handle to OnInitDialog.
	 * The handle must already be created, or 0 reaches native code.
	 */
	public long jniInitDialog(long garvador3d) {
		// Stored before the native call and regardless of its result, so RealseInfo later passes
		// the same value even when OnInitDialog reports failure.
		this.garvaDor3d = garvador3d;
		return OnInitDialog(m_GarvaDorEngine,garvador3d);
	}
	/**
	 * Order matters: the handle must exist before any put_ call, the callback is registered next,
	 * the map is applied, and jniInitDialog runs last so native initialisation sees every setting
	 * already pushed.
	 */
	public void InitDic(HashMap<String,String> Dic,long garvador3d,GarvaDorEngineCallBack mcallback){
		// The put_ wrappers below read m_GarvaDorEngine, so without this step they would all pass
		// 0 to native code.
		CreateControl();
		// Unlike the other native methods, setCallBack takes no handle, so the callback is
		// registered independently of which engine handle is current.
		setCallBack(mcallback);
		// HashMap iteration order is unspecified, so the native setters are called in no fixed
		// order. Each key occurs at most once, so each setter runs at most once per call, apart
		// from branches sharing a key.
		Set<Map.Entry<String, String>> entries = Dic.entrySet(); 
		for (Map.Entry<String, String> entry : entries) { 
			String key = entry.getKey();
			String value = entry.getValue(); 
			// Keys match exactly and are case-sensitive; any other key, including a null key,
			// matches no branch and is ignored. A WebRoot entry also writes a log line.
			if("WebRoot".equals(key)){
				Log.e("webRoot","webroot");
				put_WebRoot(value);
			}else if("PlayMode".equals(key)&&value!=null&&!"".equals(value)){
				// The cast to short keeps the low 16 bits: "2" becomes 2, while "70000" becomes
				// 70000 − 65536 = 4464.
				put_StudyMode((short)Integer.parseInt(value));
			}else if("CourseID".equals(key)){
				// String-valued keys are forwarded as-is, including null or empty values, because
				// these branches test only the key.
				put_CourseID(value);
			}else if("CourseDir".equals(key)){
				put_CourseDir(value);
			}else if("WebServer".equals(key)){
				put_WebServer(value);
			}else if("WebPort".equals(key)&&value!=null&&!"".equals(value)){
				// WebPort is parsed as int and widened to the long parameter of put_WebPort, so
				// any int value passes through without truncation, unlike the short-typed
				// settings.
				put_WebPort(Integer.parseInt(value));
			}else if("FileName".equals(key)){
				put_FileName(value);
			}else if("FailureId".equals(key)){
				put_FailureId(value);
			}else if("Scene".equals(key)){
				put_Scene(value);
			}else if("BrowseMode".equals(key)&&value!=null&&!"".equals(value)){
				// BrowseMode is widened to long in the same way, so no truncation occurs here.
				put_BrowseMode(Integer.parseInt(value));
			}else if("OperationMode".equals(key)&&value!=null&&!"".equals(value)){
				// OperationMode goes through the short-typed put_OperationMode and is truncated to
				// 16 bits like PlayMode.
				put_OperationMode((short)Integer.parseInt(value));
			}else if("Dongleid".equals(key)){
				// The key is spelled "Dongleid", with a lowercase "id"; an entry keyed "DongleID"
				// falls through and is ignored.
				put_DongleID(value);
			}else if("SaveName".equals(key)){
				put_SaveName(value);
			}else if("FileName".equals(key)){
				put_FileName(value);
			}else if("nNewLogic".equals(key)&&value!=null&&!"".equals(value)){
				put_nNewLogic((short)Integer.parseInt(value));
			}
		}
		Log.e("begien to indailog","indailog");
		// This call also records garvador3d for RealseInfo. The value returned by the native
		// initialisation is discarded here.
		jniInitDialog(garvador3d);
	}
	/**
	 * The native counterpart of jniInitDialog. It receives the engine handle and the second value
	 * as separate arguments.
	 */
	private native long OnInitDialog(long ditest,long garvaDor3d);
	public void RealseInfo(){
		// Makes a second call harmless: after the first release the handle is 0 and nothing is
		// sent to native code.
		if(m_GarvaDorEngine!=0){
			// Uses the garvaDor3d saved by jniInitDialog. If that method never ran, the field is
			// still 0.
			RealseInfo(m_GarvaDorEngine,garvaDor3d);
			// Clearing the handle lets a later CreateControl or InitDic build a new engine.
			// garvaDor3d is left as it was.
			m_GarvaDorEngine=0;
		}
	}
	private native void RealseInfo(long garvador,long garvador3d);
	/**
	 * Receives the object passed to InitDic. Java-side events arrive separately through
	 * FrieOnEvent and myFireFrieOnEvent.
	 */
	private native void setCallBack(GarvaDorEngineCallBack callback);
	private native long Measure(long garvador);
	private native long SelectLine(long garvador,long nSel);
	private native long SetMeasureType(long garvador,long nType);
	private native long SetMeasurePlane(long garvador,long nType);
	private native long SetViewType(long garvador,long nType);
	private native long AddToolModel(long garvador,long nType);
	private native long QuicklyLocate(long garvador,long nMode,float fX,float fY,float fZ);
	private native long SetRotation(long garvador,long nMode,float fVal);
	private native long SetRunSpeed(long garvador,long lSpeed);
	private native long SearchOprate(long garvador);
	private native long Revert(long garvador);
	private native long StartProcessfunc(long garvador);
	private native long ShowMeasureVal(long garvador,long nType);
	private native long SaveConfig(long garvador,String bstrFileName);
	private native long LoadConfig(long garvador,String bstrFileName);
	private native long SaveMAWPFile(long garvador,String bstrFileName,short nSign);
	private native long ReadMAWPFile(long garvador,String bstrFileName,short nSign);
	private native long SetCommandType(long garvador,long nVal);
	
	/**
	 * The length travels separately from the string, and nothing on the Java side checks that nlen
	 * matches cbuffer.
	 */
	private native long CreateInstance(long garvador,String cbuffer,long nlen);
	private native long SetWebSetting(long garvador,String bstrFilePath,String strIndex,long nType);
	private native long ShowWebSetting(long garvador,String bstrFilePath);
	private native long DestroyControl(long garvador);
	private native long SetBoardName(long garvador,String bstrBoardName);
	private native long Pause(long garvador);
	/**
	 * OnDrop is one of the few native methods with no result, so its public wrapper returns
	 * nothing.
	 */
	private native void OnDrop(long garvador,String str);
	private native long Play(long garvador);
	private native long Stop(long garvador);
	private native long openSavedProject(long garvador,String filename);
	private native long NextAnimation(long garvador);
	private native long PrevAnimation(long garvador);
	private native long GoTopos(long garvador,long npos);
	private native long ResetViewpoint(long garvador);
	private native long get_BrowseMode(long garvador);
	private native long get_OperationMode(long garvador);
	private native long put_BrowseMode(long garvador,long newVal);
	private native long put_OperationMode(long garvador,short newVal);
	/**
	 * get_WebRoot and get_Scene are the only getters that return a String. All the other get_
	 * methods return a long.
	 */
	private native String get_WebRoot(long garvador);
	private native long put_WebRoot(long garvador,String newVal);
	private native String get_Scene(long garvador);
	private native long put_Scene(long garvador,String newVal);
	private native long get_PosRequest(long garvador);
	private native long put_PosRequest(long garvador,short newVal);
	private native long get_MeterMode(long garvador);
	private native long put_MeterMode(long garvador,long newVal);
	private native long TriggerPlay(long garvador);
	private native long TransparencyEx(long garvador);
	private native long playByOrder(long garvador,short npos);
	private native long putTipName(long garvador,String bstrName);
	private native long putBtnName(long garvador,String bstrName);
	private native long putMBName(long garvador,String bstrName);
	private native long DelCableSelected(long garvador);
	private native long saveConnections(long garvador,short bSaveVR);
	private native long ClearConnections(long garvador,short bSaveVR);
	private native long ResetShiyanValue(long garvador);
	private native long putLabBtnName(long garvador,String bstrName);
	private native long DelAddedMeter(long garvador);
	private native long putProcessCmd(long garvador,short nCmd);
	private native long DelElementSelected(long garvador);
	private native long SaveCircuitDiagram(long garvador);
	/**
	 * A Java String cannot be modified by the callee, so for this and the other String-parameter
	 * getters any value reaches Java only through the long result.
	 */
	private native long get_UserID(long garvador,String pVal);
	private native long put_UserID(long garvador,String newVal);
	private native long SwitchToControlLogic(long garvador);
	private native long SwitchToDrawCircuit(long garvador);
	private native long CloseSwtich(long garvador,long nIndexSwitch,long nDownOrUp);
	private native long get_FileName(long garvador,String pVal);
	private native long put_FileName(long garvador,String newVal);
	private native long SwitchToPreviewAssembly(long garvador);
	private native long SetPanorama(long garvador);
	private native long CreateObjOnBoard(long garvador,short ntype);
	private native long CheckSystem(long garvador);
	private native long SaveAssemblyModelByStudent(long garvador);
	private native long SetAssemblyWrls(long garvador,String strElementInfo);
	private native long SwitchToStudentMode(long garvador);
	private native long SaveAssemblyModel(long garvador);
	private native long AddConnectLogic(long garvador);
	/**
	 * 开始画线
	 */
	private native long BeginDrawTrunking(long garvador);
	private native long SetInterfaceTrunking(long garvador,String wmode);
	private native long ValidateFinally(long garvador);
	/**
	 * 切换到接线图模块
	 */
	private native long SwitchToConnection(long garvador);
	private native long ValidateFinally_(long garvador);
	/**
	 * 显示接线图
	 */
	private native long ViewCircuit(long garvador);
	/**
	 * 切换为电子版
	 */
	private native long SwitchToEVersion(long garvador);
	private native long RemoveNodes(long garvador);
	private native long MAMeasure(long garvador);
	private native long get_SystemType(long garvador);
	private native long put_SystemType(long garvador,short newVal);
	private native long get_MachineType(long garvador);
	private native long put_MachineType(long garvador,short newVal);
	/**
	 * OnlyScore is a short used as a flag, in the same way as bSaveVR in the connection methods.
	 */
	private native long BDownValidate(long garvador,short OnlyScore,String bstrValidate);
	private native long SaveConnection(long garvador,String bstrFileName,String bstrFilePath,short bSaveVR);
	private native long LoadConnection(long garvador,String bstrFileName,String bstrFilePath);
	private native long ShowValidate(long garvador);
	private native long SetStandardLevel(long garvador,float LevelZ);
	/**
	 * 获得扣分值
	 */
	private native long GetValidateScore(long garvador);
	private native long InitializeInterface(long garvador,long nId);
	private native long setAutoRefresh(long garvador,short BValue);
	private native long get_Language(long garvador,String pVal);
	private native long put_Language(long garvador,String newVal);
	private native long saveCurProject(long garvador,String fillename);
	private native long get_StudyMode(long garvador);
	private native long put_StudyMode(long garvador,short newVal);
	private native long get_WebServer(long garvador,String pVal);
	private native long put_WebServer(long garvador,String newVal);
	private native long get_WebPort(long garvador);
	private native long put_WebPort(long garvador,long newVal);
	private native long setTypeMode(long garvador,short mode,short FixPosMode);
	private native long UnTip(long garvador);
	private native long SetElementsListModelFile(long garvador,String bstrFileList);
	private native long get_ElementsModelList(long garvador,String pVal);
	private native long put_ElementsModelList(long garvador,String newVal);
	private native long EditSimensPLC(long garvador);
	private native long DeleteWeld(long garvador);
	private native long AutoCreateWeldNode(long garvador);
	private native long Get2DDeviceList(long garvador,String bstrConfigFileName,String pBstrDeviceList);
	private native long SetDeviceMeasureInfo(long garvador,String bstrInfo);
	
	private native long get_PLCfile(long garvador,String pVal);
	private native long put_PLCfile(long garvador,String newVal);
	private native long SendSignToDrawCircuit(long garvador,String bstrSign,long nParam);
	private native long SwitchToCabinet(long garvador);
	private native long ElementMatchValidate(long garvador);
	private native long GetCountException(long garvador);
	private native long ShowExcetionInfo(long garvador);
	private native long SwitchToFaultExcludeMode(long garvador);
	private native long OpenWorkPieceFile(long garvador,String bstrFileName,short nSign);
	private native long openKnifeProject(long garvador,String filename);
	private native long TestIsTimeOut(long garvador);
	private native long LoadConnectionHave(long garvador);
	private native long SetTaskID(long garvador,String newVal);
	private native long ShowSwitchSetting(long garvador,String bstrFilePath);
	/**
	 * bMode is an int here, while most other mode parameters in this class are short or long, so
	 * callers must match each wrapper's exact type.
	 */
	private native long ShowTable(long garvador,String bstrFilePath,int bMode);
	private native long setOperationMode(long garvador,short nWorkMode);
	private native long SetElementElectricInfo(long garvador,String bstrId,float f_R,float f_U,float f_A,float f_C);
	private native long ConformSelElem(long garvador,long nVal);
	private native long get_PageID(long garvador,String pVal);
	private native long put_PageID(long garvador,String newVal);
	private native long get_SaveName(long garvador,String SaveName);
	private native long put_SaveName(long garvador,String SaveName);
	private native long getThroughBoard(long garvador);
	private native long get_DongleID(long garvador,String pVal);
	private native long put_DongleID(long garvador,String newVal);
	/**
	 * Mixes three numeric types, short, double and long, which the public wrapper forwards without
	 * conversion.
	 */
	private native long setResistanceInfo(long garvador,short RingsNum,double nValue,long nDeviation);
	private native long get_nNewLogic(long garvador);
	private native long put_nNewLogic(long garvador,short newVal);
	private native long SetConnectState(long garvador,String bstrCnntState);
	private native long get_CourseID(long garvador,String pVal);
	private native long put_CourseID(long garvador,String newVal);
	private native long get_UserType(long garvador,String pVal);
	private native long put_UserType(long garvador,String newVal);
	private native long SetModeAndType(long garvador,long nWorkMode,long nType);
	private native long SetCallipersValue(long garvador,float fValue);
	private native long PutViewDeviceName(long garvador,String bstrVal);
	private native long GetAssemblyResult(long garvador,int nMode);
	private native long GetAssDeviceName(long garvador,String pDeviceName);
	private native long StopMotor(long garvador);
	private native long get_CourseDir(long garvador,String pVal);
	private native long put_CourseDir(long garvador,String newVal);
	private native long get_RelativePath(long garvador,String pVal);
	private native long put_RelativePath(long garvador,String newVal);
	private native long get_FailureId(long garvador,String pVal);
	private native long put_FailureId(long garvador,String newVal);
	
    private native long StartDetect(long garvador,String param);
    private native long ToolName(long garvador,String bstrToolName);
    private native long SetBoardFileName(long garvador,String bstrBoardFileName);
    private native long get_BoardFileName(long garvador,String pVal);
    private native long put_BoardFileName(long garvador,String newVal);
    private native long SetOperateAni(long garvador,long nStep, String bstrAniObjName);
    private native long SetDevicesStatus(long garvador,int nType, String bstrDeviceName);
    /**
     * Both strings are passed straight through; nothing in Java checks them for null or content.
     */
    private native long SetAniStatus(long garvador,String bstrSkipForward, String bstrSkipBack);
	/**
	 * The private native overload takes the handle first. The public wrapper below supplies
	 * m_GarvaDorEngine.
	 */
	private native void initEnveriment(long garvador, String sInstallPath, String sDocumentsPath,
			String sCurSiteRoot,  String sCourseDir, String smodelDir, String strQueryFileAccessUrl);
	/**
	 * Reads the handle at call time, so it should run after CreateControl or InitDic. Otherwise 0
	 * reaches native code.
	 */
	public void initEnveriment(String sInstallPath, String sDocumentsPath, String sCurSiteRoot,  String sCourseDir,
			String smodelDir, String strQueryFileAccessUrl) {
		initEnveriment(m_GarvaDorEngine, sInstallPath, sDocumentsPath, sCurSiteRoot, sCourseDir, smodelDir, strQueryFileAccessUrl);
	}
	
	public void initPracticalTraining() {}
	/**
	 * Public entry for the void native OnDrop. Nothing is returned to the caller.
	 */
	public void OnDrop(String str) {
		OnDrop(m_GarvaDorEngine, str);
	}
	/**
	 * The getter and setter pair for browse mode both use long, matching the widened value InitDic
	 * sends.
	 */
	public long get_BrowseMode() {
		return get_BrowseMode(m_GarvaDorEngine);
	}
	public long put_BrowseMode(long newVal) {
		return put_BrowseMode(m_GarvaDorEngine, newVal);
	}
	public long get_OperationMode() {
		return get_OperationMode(m_GarvaDorEngine);
	}
	/**
	 * Takes a short, so callers with an int must cast, as InitDic does, and values outside
	 * −32768..32767 wrap.
	 */
	public long put_OperationMode(short newVal) {
		return put_OperationMode(m_GarvaDorEngine, newVal);
	}
	public String get_WebRoot() {
		return get_WebRoot(m_GarvaDorEngine);
	}
	/**
	 * Also called by InitDic for the WebRoot key.
	 */
	public long put_WebRoot(String newVal) {
		return put_WebRoot(m_GarvaDorEngine, newVal);
	}
	public String get_Scene() {
		return get_Scene(m_GarvaDorEngine);
	}
	public long put_Scene(String newVal) {
		return put_Scene(m_GarvaDorEngine, newVal);
	}
	public long get_PosRequest() {
		return get_PosRequest(m_GarvaDorEngine);
	}
	public long put_PosRequest(short newVal) {
		return put_PosRequest(m_GarvaDorEngine, newVal);
	}
	public long get_MeterMode() {
		return get_MeterMode(m_GarvaDorEngine);
	}
	public long put_MeterMode(long newVal) {
		return put_MeterMode(m_GarvaDorEngine, newVal);
	}
	/**
	 * Reaches native playback, unlike the stub jniPlay, which does nothing.
	 */
	public long Play() {
		return Play(m_GarvaDorEngine);
	}
	public long Pause() {
		return Pause(m_GarvaDorEngine);
	}
	/**
	 * npos is a short here, while GoTopos takes a long position.
	 */
	public long playByOrder(short npos) {
		return playByOrder(m_GarvaDorEngine, npos);
	}
	public long Stop() {
		return Stop(m_GarvaDorEngine);
	}
	public long GoTopos(long npos) {
		return GoTopos(m_GarvaDorEngine, npos);
	}
	public long PrevAnimation() {
		return PrevAnimation(m_GarvaDorEngine);
	}
	public long NextAnimation() {
		return NextAnimation(m_GarvaDorEngine);
	}
	public long ResetViewpoint() {
		return ResetViewpoint(m_GarvaDorEngine);
	}
	public long TriggerPlay() {
		return TriggerPlay(m_GarvaDorEngine);
	}
	public long TransparencyEx() {
		return TransparencyEx(m_GarvaDorEngine);
	}
	public long putTipName(String bstrName) {
		return putTipName(m_GarvaDorEngine, bstrName);
	}
	public long putBtnName(String bstrName) {
		return putBtnName(m_GarvaDorEngine, bstrName);
	}
	public long putMBName(String bstrName) {
		return putMBName(m_GarvaDorEngine, bstrName);
	}
	public long DelCableSelected() {
		return DelCableSelected(m_GarvaDorEngine);
	}
	/**
	 * saveConnections takes only the flag. SaveConnection further down also takes a file name and
	 * path.
	 */
	public long saveConnections(short bSaveVR) {
		return saveConnections(m_GarvaDorEngine, bSaveVR);
	}
	public long ClearConnections(short bSaveVR) {
		return ClearConnections(m_GarvaDorEngine, bSaveVR);
	}
	public long ResetShiyanValue() {
		return ResetShiyanValue(m_GarvaDorEngine);
	}
	public long putLabBtnName(String bstrName) {
		return putLabBtnName(m_GarvaDorEngine, bstrName);
	}
	public long DelAddedMeter() {
		return DelAddedMeter(m_GarvaDorEngine);
	}
	public long StartProcessfunc() {
		return StartProcessfunc(m_GarvaDorEngine);
	}
	public long putProcessCmd(short nCmd) {
		return putProcessCmd(m_GarvaDorEngine, nCmd);
	}
	/**
	 * cbuffer and nlen are forwarded as given, so keeping them consistent is the caller's job.
	 */
	public long CreateInstance(String cbuffer, long nlen) {
		return CreateInstance(m_GarvaDorEngine, cbuffer, nlen);
	}
	public long Measure() {
		return Measure(m_GarvaDorEngine);
	}
	public long DelElementSelected() {
		return DelElementSelected(m_GarvaDorEngine);
	}
	public long SaveCircuitDiagram() {
		return SaveCircuitDiagram(m_GarvaDorEngine);
	}
	/**
	 * The value of pVal is only passed in; any answer comes back through the long result.
	 */
	public long get_UserID(String pVal) {
		return get_UserID(m_GarvaDorEngine, pVal);
	}
	public long put_UserID(String newVal) {
		return put_UserID(m_GarvaDorEngine, newVal);
	}
	public long SwitchToControlLogic() {
		return SwitchToControlLogic(m_GarvaDorEngine);
	}
	public long SwitchToDrawCircuit() {
		return SwitchToDrawCircuit(m_GarvaDorEngine);
	}
	/**
	 * Both the switch index and the direction are passed as long with no range check in Java.
	 */
	public long CloseSwtich(long nIndexSwitch, long nDownOrUp) {
		return CloseSwtich(m_GarvaDorEngine, nIndexSwitch, nDownOrUp);
	}
	public long get_FileName(String pVal) {
		return get_FileName(m_GarvaDorEngine, pVal);
	}
	public long put_FileName(String newVal) {
		return put_FileName(m_GarvaDorEngine, newVal);
	}
	public long SwitchToPreviewAssembly() {
		return SwitchToPreviewAssembly(m_GarvaDorEngine);
	}
	public long SetPanorama() {
		return SetPanorama(m_GarvaDorEngine);
	}
	public long CreateObjOnBoard(short ntype) {
		return CreateObjOnBoard(m_GarvaDorEngine, ntype);
	}
	public long CheckSystem() {
		return CheckSystem(m_GarvaDorEngine);
	}
	public long SaveAssemblyModelByStudent() {
		return SaveAssemblyModelByStudent(m_GarvaDorEngine);
	}
	public long SetAssemblyWrls(String strElementInfo) {
		return SetAssemblyWrls(m_GarvaDorEngine, strElementInfo);
	}
	public long SwitchToStudentMode() {
		return SwitchToStudentMode(m_GarvaDorEngine);
	}
	public long SaveAssemblyModel() {
		return SaveAssemblyModel(m_GarvaDorEngine);
	}
	public long AddConnectLogic() {
		return AddConnectLogic(m_GarvaDorEngine);
	}
	public long BeginDrawTrunking() {
		return BeginDrawTrunking(m_GarvaDorEngine);
	}
	public long SetInterfaceTrunking(String info) {
		return SetInterfaceTrunking(m_GarvaDorEngine, info);
	}
	public long ValidateFinally() {
		return ValidateFinally(m_GarvaDorEngine);
	}
	public long SwitchToConnection() {
		return SwitchToConnection(m_GarvaDorEngine);
	}
	/**
	 * A separate native entry point from ValidateFinally; the two are not linked on the Java side.
	 */
	public long ValidateFinally_() {
		return ValidateFinally_(m_GarvaDorEngine);
	}
	public long ViewCircuit() {
		return ViewCircuit(m_GarvaDorEngine);
	}
	public long SwitchToEVersion() {
		return SwitchToEVersion(m_GarvaDorEngine);
	}
	public long RemoveNodes() {
		return RemoveNodes(m_GarvaDorEngine);
	}
	public long MAMeasure() {
		return MAMeasure(m_GarvaDorEngine);
	}
	public long get_SystemType() {
		return get_SystemType(m_GarvaDorEngine);
	}
	public long put_SystemType(short newVal) {
		return put_SystemType(m_GarvaDorEngine, newVal);
	}
	public long get_MachineType() {
		return get_MachineType(m_GarvaDorEngine);
	}
	public long put_MachineType(short newVal) {
		return put_MachineType(m_GarvaDorEngine, newVal);
	}
	public long SelectLine(long nSel) {
		return SelectLine(m_GarvaDorEngine, nSel);
	}
	/**
	 * OnlyScore is a short flag passed straight through with the validation string.
	 */
	public long BDownValidate(short OnlyScore, String bstrValidate) {
		return BDownValidate(m_GarvaDorEngine, OnlyScore, bstrValidate);
	}
	/**
	 * Passes the file name and path separately, plus the bSaveVR flag as a short.
	 */
	public long SaveConnection(String bstrFileName, String bstrFilePath, short bSaveVR) {
		return SaveConnection(m_GarvaDorEngine, bstrFileName, bstrFilePath, bSaveVR);
	}
	public long LoadConnection(String bstrFileName, String bstrFilePath) {
		return LoadConnection(m_GarvaDorEngine, bstrFileName, bstrFilePath);
	}
	public long ShowValidate() {
		return ShowValidate(m_GarvaDorEngine);
	}
	public long SearchOprate() {
		return SearchOprate(m_GarvaDorEngine);
	}
	public long SetStandardLevel(float LevelZ) {
		return SetStandardLevel(m_GarvaDorEngine, LevelZ);
	}
	public long GetValidateScore() {
		return GetValidateScore(m_GarvaDorEngine);
	}
	public long InitializeInterface(long nId) {
		return InitializeInterface(m_GarvaDorEngine, nId);
	}
	public long setAutoRefresh(short BValue) {
		return setAutoRefresh(m_GarvaDorEngine, BValue);
	}
	public long get_Language(String pVal) {
		return get_Language(m_GarvaDorEngine, pVal);
	}
	public long put_Language(String newVal) {
		return put_Language(m_GarvaDorEngine, newVal);
	}
	/**
	 * Saving and opening a project go through separate native calls, and no file name is checked
	 * in Java.
	 */
	public long saveCurProject(String fillename) {
		return saveCurProject(m_GarvaDorEngine, fillename);
	}
	public long openSavedProject(String filename) {
		return openSavedProject(m_GarvaDorEngine, filename);
	}
	public long get_StudyMode() {
		return get_StudyMode(m_GarvaDorEngine);
	}
	/**
	 * InitDic sends the PlayMode setting here after truncating it to short.
	 */
	public long put_StudyMode(short newVal) {
		return put_StudyMode(m_GarvaDorEngine, newVal);
	}
	public long get_WebServer(String pVal) {
		return get_WebServer(m_GarvaDorEngine, pVal);
	}
	public long put_WebServer(String newVal) {
		return put_WebServer(m_GarvaDorEngine, newVal);
	}
	public long get_WebPort() {
		return get_WebPort(m_GarvaDorEngine);
	}
	/**
	 * InitDic reaches this through the WebPort key with an int widened to long.
	 */
	public long put_WebPort(long newVal) {
		return put_WebPort(m_GarvaDorEngine, newVal);
	}
	public long setTypeMode(short mode, short FixPosMode) {
		return setTypeMode(m_GarvaDorEngine, mode, FixPosMode);
	}
	public long UnTip() {
		return UnTip(m_GarvaDorEngine);
	}
	public long SetElementsListModelFile(String bstrFileList) {
		return SetElementsListModelFile(m_GarvaDorEngine, bstrFileList);
	}
	public long get_ElementsModelList(String pVal) {
		return get_ElementsModelList(m_GarvaDorEngine, pVal);
	}
	public long put_ElementsModelList(String newVal) {
		return put_ElementsModelList(m_GarvaDorEngine, newVal);
	}
	public long EditSimensPLC() {
		return EditSimensPLC(m_GarvaDorEngine);
	}
	public long get_PLCfile(String pVal) {
		return get_PLCfile(m_GarvaDorEngine, pVal);
	}
	public long put_PLCfile(String newVal) {
		return put_PLCfile(m_GarvaDorEngine, newVal);
	}
	/**
	 * nParam goes with the string to native code unchanged.
	 */
	public long SendSignToDrawCircuit(String bstrSign, long nParam) {
		return SendSignToDrawCircuit(m_GarvaDorEngine, bstrSign, nParam);
	}
	public long SwitchToCabinet() {
		return SwitchToCabinet(m_GarvaDorEngine);
	}
	public long ElementMatchValidate() {
		return ElementMatchValidate(m_GarvaDorEngine);
	}
	public long GetCountException() {
		return GetCountException(m_GarvaDorEngine);
	}
	public long ShowExcetionInfo() {
		return ShowExcetionInfo(m_GarvaDorEngine);
	}
	public long SwitchToFaultExcludeMode() {
		return SwitchToFaultExcludeMode(m_GarvaDorEngine);
	}
	public long OpenWorkPieceFile(String bstrFileName, short nSign) {
		return OpenWorkPieceFile(m_GarvaDorEngine, bstrFileName, nSign);
	}
	public long openKnifeProject(String filename) {
		return openKnifeProject(m_GarvaDorEngine, filename);
	}
	public long TestIsTimeOut() {
		return TestIsTimeOut(m_GarvaDorEngine);
	}
	public long LoadConnectionHave() {
		return LoadConnectionHave(m_GarvaDorEngine);
	}
	public long ShowWebSetting(String bstrFilePath) {
		return ShowWebSetting(m_GarvaDorEngine, bstrFilePath);
	}
	public long SetTaskID(String newVal) {
		return SetTaskID(m_GarvaDorEngine, newVal);
	}
	public long ShowSwitchSetting(String bstrFilePath) {
		return ShowSwitchSetting(m_GarvaDorEngine, bstrFilePath);
	}
	public long ShowTable(String bstrFilePath, int bMode) {
		return ShowTable(m_GarvaDorEngine, bstrFilePath, bMode);
	}
	/**
	 * Calls a different native function from put_OperationMode, even though both take a short
	 * mode.
	 */
	public long setOperationMode(short nWorkMode) {
		return setOperationMode(m_GarvaDorEngine, nWorkMode);
	}
	/**
	 * The four floats are forwarded in the order f_R, f_U, f_A, f_C, so callers must keep that
	 * order.
	 */
	public long SetElementElectricInfo(String bstrId, float f_R, float f_U,
			float f_A, float f_C) {
		return SetElementElectricInfo(m_GarvaDorEngine, bstrId, f_R, f_U, f_A, f_C);
	}
	public long ConformSelElem(long nVal) {
		return ConformSelElem(m_GarvaDorEngine, nVal);
	}
	public long get_PageID(String pVal) {
		return get_PageID(m_GarvaDorEngine, pVal);
	}
	public long put_PageID(String newVal) {
		return put_PageID(m_GarvaDorEngine, newVal);
	}
	/**
	 * The parameter carries the name in, as with the other String getters. The long result is the
	 * only value returned.
	 */
	public long get_SaveName(String SaveName) {
		return get_SaveName(m_GarvaDorEngine, SaveName);
	}
	public long put_SaveName(String SaveName) {
		return put_SaveName(m_GarvaDorEngine, SaveName);
	}
	public long getThroughBoard() {
		return getThroughBoard(m_GarvaDorEngine);
	}
	public long DeleteWeld() {
		return DeleteWeld(m_GarvaDorEngine);
	}
	public long AutoCreateWeldNode() {
		return AutoCreateWeldNode(m_GarvaDorEngine);
	}
	/**
	 * Only forwards the handle. Unlike RealseInfo, it does not reset m_GarvaDorEngine to 0, so
	 * later calls still pass the same handle.
	 */
	public long DestroyControl() {
		return DestroyControl(m_GarvaDorEngine);
	}
	public long get_DongleID(String pVal) {
		return get_DongleID(m_GarvaDorEngine, pVal);
	}
	public long put_DongleID(String newVal) {
		return put_DongleID(m_GarvaDorEngine, newVal);
	}
	public long SetMeasureType(long nType) {
		return SetMeasureType(m_GarvaDorEngine, nType);
	}
	public long SetMeasurePlane(long nType) {
		return SetMeasurePlane(m_GarvaDorEngine, nType);
	}
	public long SetViewType(long nType) {
		return SetViewType(m_GarvaDorEngine, nType);
	}
	public long AddToolModel(long nType) {
		return AddToolModel(m_GarvaDorEngine, nType);
	}
	/**
	 * The mode and the three coordinates are forwarded unchanged.
	 */
	public long QuicklyLocate(long nMode, float fX, float fY, float fZ) {
		return QuicklyLocate(m_GarvaDorEngine, nMode, fX, fY, fZ);
	}
	public long SetRotation(long nMode, float fVal) {
		return SetRotation(m_GarvaDorEngine, nMode, fVal);
	}
	/**
	 * Saving and reading share the same pattern of file name plus short flag.
	 */
	public long SaveMAWPFile(String bstrFileName, short nSign) {
		return SaveMAWPFile(m_GarvaDorEngine, bstrFileName, nSign);
	}
	public long ReadMAWPFile(String bstrFileName, short nSign) {
		return ReadMAWPFile(m_GarvaDorEngine, bstrFileName, nSign);
	}
	public long ShowMeasureVal(long nType) {
		return ShowMeasureVal(m_GarvaDorEngine, nType);
	}
	public long SetWebSetting(String bstrFilePath, String strIndex, long nType) {
		return SetWebSetting(m_GarvaDorEngine, bstrFilePath, strIndex, nType);
	}
	/**
	 * Forwards the short, double and long arguments unchanged.
	 */
	public long setResistanceInfo(short RingsNum, double nValue, long nDeviation) {
		return setResistanceInfo(m_GarvaDorEngine, RingsNum, nValue, nDeviation);
	}
	public long get_nNewLogic() {
		return get_nNewLogic(m_GarvaDorEngine);
	}
	/**
	 * InitDic sends the nNewLogic setting here after truncating it to short.
	 */
	public long put_nNewLogic(short newVal) {
		return put_nNewLogic(m_GarvaDorEngine, newVal);
	}
	public long SetConnectState(String bstrCnntState) {
		return SetConnectState(m_GarvaDorEngine, bstrCnntState);
	}
	public long SetBoardName(String bstrBoardName) {
		return SetBoardName(m_GarvaDorEngine, bstrBoardName);
	}
	public long get_CourseID(String pVal) {
		return get_CourseID(m_GarvaDorEngine, pVal);
	}
	public long put_CourseID(String newVal) {
		return put_CourseID(m_GarvaDorEngine, newVal);
	}
	public long get_UserType(String pVal) {
		return get_UserType(m_GarvaDorEngine, pVal);
	}
	public long put_UserType(String newVal) {
		return put_UserType(m_GarvaDorEngine, newVal);
	}
	public long SetModeAndType(long nWorkMode, long nType) {
		return SetModeAndType(m_GarvaDorEngine, nWorkMode, nType);
	}
	public long SetCallipersValue(float fValue) {
		return SetCallipersValue(m_GarvaDorEngine, fValue);
	}
	public long PutViewDeviceName(String bstrVal) {
		return PutViewDeviceName(m_GarvaDorEngine, bstrVal);
	}
	/**
	 * nMode is an int here, unlike most wrappers, which use short or long modes.
	 */
	public long GetAssemblyResult(int nMode) {
		return GetAssemblyResult(m_GarvaDorEngine, nMode);
	}
	public long SaveConfig(String bstrFileName) {
		return SaveConfig(m_GarvaDorEngine, bstrFileName);
	}
	public long LoadConfig(String bstrFileName) {
		return LoadConfig(m_GarvaDorEngine, bstrFileName);
	}
	public long SetRunSpeed(long lSpeed) {
		return SetRunSpeed(m_GarvaDorEngine, lSpeed);
	}
	public long GetAssDeviceName(String pDeviceName) {
		return GetAssDeviceName(m_GarvaDorEngine, pDeviceName);
	}
	public long StopMotor() {
		return StopMotor(m_GarvaDorEngine);
	}
	public long SetCommandType(long nVal) {
		return SetCommandType(m_GarvaDorEngine, nVal);
	}
	public long get_CourseDir(String pVal) {
		return get_CourseDir(m_GarvaDorEngine, pVal);
	}
	public long put_CourseDir(String newVal) {
		return put_CourseDir(m_GarvaDorEngine, newVal);
	}
	public long get_RelativePath(String pVal) {
		return get_RelativePath(m_GarvaDorEngine, pVal);
	}
	public long put_RelativePath(String newVal) {
		return put_RelativePath(m_GarvaDorEngine, newVal);
	}
	public long get_FailureId(String pVal) {
		return get_FailureId(m_GarvaDorEngine, pVal);
	}
	public long put_FailureId(String newVal) {
		return put_FailureId(m_GarvaDorEngine, newVal);
	}
	public long Revert() {
		return Revert(m_GarvaDorEngine);
	}
	public long StartDetect(String param) {
		return StartDetect(m_GarvaDorEngine, param);
	}
	/**
	 * Reaches native code, unlike jniToolName, which always returns false without any native call.
	 */
	public long ToolName(String bstrToolName) {
		return ToolName(m_GarvaDorEngine, bstrToolName);
	}
	public long SetDeviceMeasureInfo(String bstrInfo) {
		return SetDeviceMeasureInfo(m_GarvaDorEngine, bstrInfo);
	}
	public long Get2DDeviceList(String bstrConfigFileName, String pBstrDeviceList) {
		return Get2DDeviceList(m_GarvaDorEngine, bstrConfigFileName, pBstrDeviceList);
	}
	public long SetBoardFileName(String bstrBoardFileName) {
		return SetBoardFileName(m_GarvaDorEngine, bstrBoardFileName);
	}
	public long get_BoardFileName(String pVal) {
		return get_BoardFileName(m_GarvaDorEngine, pVal);
	}
	public long put_BoardFileName(String newVal) {
		return put_BoardFileName(m_GarvaDorEngine, newVal);
	}
	public long SetOperateAni(long nStep, String bstrAniObjName) {
		return SetOperateAni(m_GarvaDorEngine, nStep, bstrAniObjName);
	}
	/**
	 * nType is an int and is forwarded with the device name unchanged.
	 */
	public long SetDevicesStatus(int nType, String bstrDeviceName) {
		return SetDevicesStatus(m_GarvaDorEngine, nType, bstrDeviceName);
	}
	/**
	 * Forwards both strings in the order forward, then back.
	 */
	public long SetAniStatus(String bstrSkipForward, String bstrSkipBack) {
		return SetAniStatus(m_GarvaDorEngine, bstrSkipForward, bstrSkipBack);
	}
}
