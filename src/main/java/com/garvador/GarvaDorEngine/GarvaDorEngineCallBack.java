/*
 * Defines a set of event hooks, each a public method with an empty body, so an instance of this
 * class silently ignores every event it is handed. A subclass overrides just the hooks it cares
 * about and inherits the no-ops for the rest. Payloads are plain strings, shorts, ints, longs,
 * floats or a Vector<String>. No method returns a value or keeps state, so the hooks can be called
 * in any order and any number of times.
 */
package com.garvador.GarvaDorEngine;

import java.util.Vector;

/**
 * 
 * @类名：GarvaDorEngineCallBack
 * @包： com.garvador.GarvaDorEngine
 * @功能描述：GarvaDorEngine回调
 */
public class GarvaDorEngineCallBack {
	// 报警警号
	public void Fire_GarvadorAlert(long nCode) {
	}

	// 操作结果
	public void Fire_OperationResult(String bstrName, long nFeedBack) {
	}

	/**
	 * Takes no arguments and does nothing in this base class; only an override gives it an effect.
	 */
	public void Fire_getFinishedLoaded() {
	}

	// 闪烁连线触点消息
	public void Fire_getPinTick(String bstrPinName, short nTickIndex) {
	}

	// 界面加载完成消息
	public void Fire_OnSceneLoaded() {
	}

	// 获得构件位置信息（实际位置）
	public void Fire_getRealPosition(Vector<String> objPosition) {
	}

	// 获得构件位置信息（原始位置）
	public void Fire_getPrePosition(Vector<String> objPosition) {
	}

	// 故障矩形消息（界面显示的线路）
	public void Fire_getFaultElemline(String bstrElemName) {
	}

	// 故障矩形消息
	public void Fire_getFaultElem(String bstrElemName) {
	}

	public void Fire_getWPFile(String bstrSendModifiable) {
	}

	// 页面分数反馈消息
	public void Fire_SendScores(short nScore) {
	}

	// 页面流程步骤反馈消息
	public void Fire_getPlayingStep(short nStep) {
	}

	// 获取页面已选定是要保存的工程
	public void Fire_getSavedProject(String bstrProjectName) {
	}

	public void Fire_GetCurElementInfo(String pszStartName, String pszEndName) {
	}

	public void Fire_getInterfaceName(String pszInterfaceName) {
	}

	// 页面动画结束消息
	public void Fire_AnimationEnd() {
	}

	// 页面步骤完成命令
	public void Fire_CheckSuccess(String bstrErrorInfo, String pszStartName, String pszEndName) {
	}

	// 获取页面正常或故障断电消息
	public void Fire_getPowerStatus(short nPowerStatus) {
	}

	// 获取可拖动构件及位置
	public void Fire_getDirectivePosition(Vector<String> directPostion) {
	}

	// 构件剩余数量及位置
	public void Fire_getRemainposition(Vector<String> directPostion) {
	}

	public void Fire_CloseSimensPLC() {
	}

	// 返回当前页面元件信息
	public void Fire_GetSaveElementInfo(String bstrInfo) {
	}

	// 装配复原（接线工艺）弹出消息框消息
	public void Fire_MessageBox(String bstrErrorInfo) {
	}

	// 一体化界面中的元件位置信息（匹配位置）
	public void Fire_getMachingPosition(Vector<String> varArry) {
	}

	// 界面M指令提示消息（仿真操作）
	public void Fire_getCommandPosition(Vector<String> varArry) {
	}

	/**
	 * The Vector is passed by reference and nothing here copies it, so an override that keeps or
	 * edits it shares the caller's object.
	 */
	public void Fire_getRelativePosition(Vector<String> varArry) {
	}

	// 删除原部件消息
	public void Fire_GetDeletedElemName(String pszElementName) {
	}

	// 返回元件信息(连线工艺)
	public void Fire_GetElementInfo(String bstrInfo) {
	}

	// 电器元件图形名称
	public void Fire_GetElectricElementName(String bstrEelementName) {
	}

	// 装配链接线信息
	public void Fire_GetAssemblyConnectionInfo(String bstrElementName, String bstrOutLine) {
	}

	// 返回Wrl文件名以及实时坐标
	public void Fire_GetSaveAssemblyInfo(String bstrResult, String bstrInfo) {
	}

	// 装配复原接口名（装配复原）
	public void Fire_GetAssemblyInterfaceName(String bstrInfo) {
	}

	// 电器元件装配位数（装配复原）
	public void Fire_GetPreviewElementInfo(String bstrPreviewInfo) {
	}

	// 电器接口卸载完成（装配复原）
	public void Fire_getMsgOut(String approveMessageOut) {
	}

	/**
	 * The parameter is a Java long, a signed 64-bit value, so an override receives it without
	 * narrowing.
	 */
	public void Fire_OnShowPanel(long nType) {
	}

	/**
	 * Receives two separate counts as longs; the base body does nothing with them.
	 */
	public void Fire_GetDeviceCount(long nCountDianji, long nCountChilun) {
	}

	public void Fire_SetCurMeasurePoint(String bstrMeasurePoint) {
	}

	public void Fire_ShowMeasureHtml() {
	}

	public void Fire_DeleteInvalidFile(String strLogmsgFile, String strLogmsgFile2) {
	}

	public void Fire_SwitchToLogicControl() {
	}

	public void Fire_getDefinedValue(String DefinedNameString, String DefinedValueString) {
	}

	public void Fire_SetButtonLight(String strLightName) {
	}

	public void Fire_SendCountException(long maxcount, long exception) {
	}

	public void Fire_GetLatheType(String latheTpye) {
	}

	/**
	 * The position arrives as a float, so an override comparing it should allow for rounding
	 * rather than test exact equality.
	 */
	public void Fire_GetCallipersPos(float position) {
	}

	public void Fire_ResultSubmit(float maxCRest) {
	}

	public void Fire_GetSpeedParams(String params) {
	}

	public void Fire_GetWheelItems(String isFrist) {
	}

	public void Fire_MeasureToolChange(String strNumber) {
	}

	public void Fire_GetProcessPoint(String params) {
	}

	/**
	 * The only hook taking an int; its base body ignores both arguments.
	 */
	public void Fire_SendDeviceName(String str, int i) {
	}

	public void Fire_GetMeasureVal(float nValue) {
	}

	public void Fire_GetMeasureProfile(float nValue) {
	}

	/**
	 * Both arguments are shorts, limited to the range -32768 to 32767.
	 */
	public void Fire_GetStudentNumber(short stunumber, short ntimesNumber) {
	}

	public void Fire_GetElecCheckInfo(long unchecked, long CorrectNumber) {
	}

	public void Fire_ShowXiChuangMeasure(long nType) {
	}

	public void Fire_StepFinish(String bstrName) {
	}

	public void Fire_MeasurePointNumber(long nPoint, String filePath) {
	}

	/**
	 * As with the other Vector hooks, the list is handed over as-is, with no copy made here.
	 */
	public void Fire_GetNameOfHandSwitchArray(Vector<String> strArrayOfHandSwitch) {
	}

	public void Fire_OnGetElementInfo(String bstrElementId, String startPinName, String EndPinName) {
	}

	/**
	 * Like every other hook here, it returns void and does nothing until overridden.
	 */
	public void Fire_OnDropedElement(String bstrElementId) {
	}
}
