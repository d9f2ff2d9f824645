/*
 * Holds one Context and one ViewGroup in static fields shared by every subclass and caller;
 * setAppParams sets both, and the getters return null until it or the single setters have run.
 */
package com.garvador.jniuibase;

import android.content.Context;
import android.view.ViewGroup;

public class JniUIParamsBase {
	private static Context mContext;
	private static ViewGroup mllContainer;

	public static void setAppParams(Context context, ViewGroup llContainer) {
		mContext = context;
		mllContainer = llContainer;
	}

	public static Context getmContext() {
		return mContext;
	}

	public static void setmContext(Context mContext) {
		JniUIParamsBase.mContext = mContext;
	}

	public static ViewGroup getMllContainer() {
		return mllContainer;
	}

	public static void setMllContainer(ViewGroup mllContainer) {
		JniUIParamsBase.mllContainer = mllContainer;
	}

}
