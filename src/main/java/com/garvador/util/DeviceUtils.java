/*
 * Reads display metrics through a Context taken from JniUIParamsBase at class initialization, for
 * screen size, fixed default sizes and dp-to-pixel conversion.
 */
package com.garvador.util;

import android.content.Context;
import android.util.DisplayMetrics;

import com.garvador.jniuibase.JniUIParamsBase;

public class DeviceUtils {
    /**
     * Must stay above the size fields: static initializers run in text order, and those fields
     * reach mContext through getScreenWdith and getScreenHeight.
     */
    private static Context mContext = JniUIParamsBase.getmContext();
    /**
     * Fixed at class load; e.g. a 1080 by 1920 screen gives 540 and 1920*2/3 = 1280.
     */
    public static int WIDTH_NORMAL_SIZE = DeviceUtils.getScreenWdith() / 2;
    public static int HEIGHT_NORMAL_SIZE = DeviceUtils.getScreenHeight() * 2 / 3;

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
     * Adding 0.5 before the int cast rounds positive results to the nearest pixel, e.g. 3 dp at
     * density 1.5 gives 4.5 + 0.5 = 5.
     */
    public static int dip2px(float dipValue) {
        final float scale = getDisPlayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }
}
