/*
 * Extends CarEngineMain with experiment calls. Two of them are native methods called directly, and
 * the others pass a function name and string arguments to InvokeFunc0 or InvokeFunc1. The two On…
 * methods are empty hooks for subclasses to override.
 */
package com.garvador.experiment;

import com.garvador.carengine.CarEngineMain;

/**
 * 实验引擎：在 CarEngineMain（参数、绑定3D控件、按名称调用本地函数）之上，
 * 提供指令输入、工具、步骤和视点的调用，以及本地代码回调的指令输出、操作记录
 */
public class ExperimentMain extends CarEngineMain {

	//向指定对象的变量输入指令值
	public native void InstructionIN(String strCharacter, String strVariable, String strValue);

	//取得指定组的步骤：每行一个步骤，第0列名称、第2列热点对象
	public native String[][] GetStepByGroup(int nGroupID);

	//当前选用的工具
	public void ToolName(String strToolName) {
		InvokeFunc1("ToolName", strToolName);
	}

	//跳到指定步骤
	public void SkipStep(int nStep) {
		// The step number is sent as decimal text, so 5 becomes "5".
		InvokeFunc1("SkipStep", "" + nStep);
	}

	//切换到提示视点
	public void GetOneViewPoint() {
		InvokeFunc0("GetOneViewPoint");
	}

	//查看实验报告
	public void ProvideQuery() {
		InvokeFunc0("ProvideQuery");
	}

	public void OnInstructionOU(String strCharacter, String strVariable, String strValue) { //响应指令输出
	}

	public void OnOutputOperateTrace(String strTrace) { //响应操作记录输出
	}
}
