/*
 * Gives screen metrics and dp-to-pixel conversion as static calls. They use a context read once
 * from JniUIParamsBase when the class loads.
 */
package com.garvador.assembleconnection;

import android.content.Context;
import android.util.DisplayMetrics;

import com.garvador.jniuibase.JniUIParamsBase;

public class DeviceUtils {
	private static Context mContext = JniUIParamsBase.getmContext();

	public static Context getContext() {
		return mContext;
	}

	public static DisplayMetrics getDisPlayMetrics() {
		return mContext.getResources().getDisplayMetrics();
	}

	public static int getScreenWdith() {
		return getDisPlayMetrics().widthPixels;
	}

	public static int getScreenHeight() {
		return getDisPlayMetrics().heightPixels;
	}

	/**
	 * Rounds to the nearest pixel for positive values: at density 1.5, 15 dp gives 22.5 + 0.5 = 23
	 * px.
	 */
	public static int dip2px(float dipValue) {
		final float scale = getDisPlayMetrics().density;
		return (int) (dipValue * scale + 0.5F);
	}
}
