/*
 * Drops one of three named meter models into the activity's shared 3D surface view, each at point
 * 200, 200 with drop mode 1.
 */
package com.garvador.activity.numbercontrol;

import com.garvador.activity.MainActivity;

public class MeterHelper {

	private MainActivity mActivity;

	/**
	 * The activity must already have created its surface view before any load method is called.
	 */
	public MeterHelper(MainActivity mActivity) {
		this.mActivity = mActivity;
	}



	public void loadWannengbiao(){
		mActivity.getOneSurfaceView().OnDrop("#wannengbiao", (short) 1, 200, 200);
	}

	public void loadNewWannengbiao(){
		mActivity.getOneSurfaceView().OnDrop("#newwannengbiao", (short) 1, 200, 200);
	}

	public void loadShibobiao(){
		mActivity.getOneSurfaceView().OnDrop("#shibobiao", (short) 1, 200, 200);
	}

}
