/*
 * Declares native entry points for the electrical-element naming and property dialogs. Each takes
 * a dialog handle pDlg from the caller, and the class keeps no state. It loads no library itself,
 * so a call made before a loaded library supplies the method throws UnsatisfiedLinkError.
 */
package com.garvador.jni;

public class electricaldraw {

	/**
	 * Confirms the naming dialog with the entered name and voltage; the int return is the status,
	 * and rightclick4 and rightclick11 treat 0 as success.
	 */
	public native int OnNamingElectricElementOK(long pDlg, String m_sComponentNameValue, String m_sVoltageValue, int i);

	/**
	 * rightclick1 calls this on cancel and ignores the returned int.
	 */
	public native int OnNamingElectricElementCancel(long pDlg);

	public native void FindComponentByType(String m_strComponentName, long pDlg);

	public native void FindComponentByName(String snew, long pDlg);

	public native int OnInputDescriptionExceptionOK(long pDlg, String sDescription, int index);

	public native void OnInputDescriptionExceptionSetItemCheck(long pDlg, int num, int index, boolean m_bIsCheck);

	public native int OnNamingElectricElementFunctionGeneratorOK(long pDlg, String sComponentNameValue,
			String sVoltageValue, int miChecked, String s1, String s2, String s3, String s4, String s5, String s6, int nPinNumber);

	/**
	 * rightclick1 passes a single space as senum and treats a return of 0 as success.
	 */
	public native int OnRightclick1OK(long pDlg, String sComponentNameValue, String senum, int miChecked,
			String sVoltageValue);

	public native void OnNamingElectricElementFiveWayValveDriveCheck(long pDlg, int index, boolean bChecked);

	public native int OnNamingElectricElementRotaryRHeostatOK(long pDlg, String sComponentNameValue,
			String sVoltageValue, int miChecked, String sComboValue, String sValue, String s, int type);

	public native int OnNamingElectricElementHALLOK(long pDlg, String sName, int i);

	public native int OnNamingElectricElementOneWayRestrictorOK(long pDlg, String _sComponentNameValue,
			String _sVoltageValue, int miChecked, int type);

	public native int OnNamingElectricElementDoubleActCylinderOK(long pDlg, String sComponentNameValue,
			String sVoltageValue, int miChecked, String sComboValue, String sValue, String s1, String s2, String s3,
			String s);

	public native void OnNamingElectricElementFiveWayValvePositionSelect(long pDlg, int index);

}
