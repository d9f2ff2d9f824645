/*
 * Password change and control-status access, implemented by ModuleHouseA8.
 */
package com.garvador.assembleconnection;

interface IModuleGouseA8 {
	boolean ModifyPasswd(String strOld, String strNew);
	String GetControlStatus(int nType);
	boolean SetControlStatus(int nType, String strValue);
}
