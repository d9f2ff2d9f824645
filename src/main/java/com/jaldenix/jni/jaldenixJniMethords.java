/*
 * Declares jni-prefixed operations an implementing class must provide: dialog and parameter setup,
 * view point selection, unloading, and playback control including speed.
 */
package com.jaldenix.jni;

public interface jaldenixJniMethords {
	int jniInitDialog(long nID);
	int jniInitParam(String bstrScence, short nSpotType, short nModelType,
					  String bstrUserName, String strUrl,
					 String bstrViewPoint, long nPort, String strProjectName, String bstrModelName, String bstrGroup);

	int jniSetViewPoint(long nID);

 	int jniIsNewPlay();

 	int jniUnLoadCtrl();

 	void jniPlaySpeed(float fSpeed);

 	void jniPlay();

    void jniPause();

    void jniStop();
}
