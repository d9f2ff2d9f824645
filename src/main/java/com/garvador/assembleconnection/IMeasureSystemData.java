/*
 * The contract through which the measurement views read values and send key codes.
 * MeasureSystemDlg implements it.
 */
package com.garvador.assembleconnection;

import android.view.View;

interface IMeasureSystemData {
	float GetCheckVol();
	float GetCheckCap();
	float GetMesureVol();
	int[][] GetMesureData();
	void Quit(View view);
	
	int GetColorColTopPosition(int nMaxValueHeight);
	
	void SetEllipseRect(int l, int t, int r, int b);
	
	float GetMaxValue();
	
	String GetAmp();
	
	boolean KeyDown(short nKey);
}
