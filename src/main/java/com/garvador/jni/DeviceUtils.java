/*
 * Reads display metrics from a context taken once from JniUIParamsBase when the class is
 * initialised. It converts between px, dp and sp by dividing or multiplying by density or
 * scaledDensity and rounding.
 */
package com.garvador.jni;

import android.content.Context;
import android.util.DisplayMetrics;

import com.garvador.jniuibase.JniUIParamsBase;

public class DeviceUtils {
    /**
     * Captured once at class initialisation; if it is null then, every method using it throws
     * NullPointerException, even after a context becomes available.
     */
    private static Context mContext = JniUIParamsBase.getmContext();

    public static Context getContext() {
        return mContext;
    }

    public static DisplayMetrics getDisPlayMetrics() {
        return mContext.getResources()
                .getDisplayMetrics();
    }

    /**
     * 获取设备宽度（px）
     *
     * @return
     */
    public static int getScreenWdith() {
        return getDisPlayMetrics().widthPixels;

    }

    /**
     * 获取设备高度（px）
     *
     * @return
     */
    public static int getScreenHeight() {
        return getDisPlayMetrics().heightPixels;
    }

    /**
     * 获取像素密度
     *
     * @return
     */
    public static float getDensity() {
        return getDisPlayMetrics().density;

    }

    /**
     * 获取屏幕像素密度
     *
     * @return
     */
    public static int getScreenDpi() {
        return getDisPlayMetrics().densityDpi;
    }

    /**
     * 根据手机的分辨率从px的单位转成为sp
     *
     * @return
     */
    public static int px2sp(float pxValue) {
        final float scale = getDisPlayMetrics().scaledDensity;
        // Adding 0.5 before the int cast rounds non-negative values to nearest, e.g. 44 px at
        // scaledDensity 3.0 gives 14.67 + 0.5 = 15.17, so 15 sp.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从sp的单位转成为px
     *
     * @return
     */
    public static int sp2px(float spValue) {
        final float scale = getDisPlayMetrics().scaledDensity;
        return (int) (spValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从px(像素)的单位转成为dp
     *
     * @param pxValue
     * @return
     */
    public static int px2dip(float pxValue) {
        final float scale = getDisPlayMetrics().density;
        // Same rounding with density in place of scaledDensity, e.g. 55 px at density 2.75 gives
        // 20 + 0.5, so 20 dp.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从dp的单位转成为px
     *
     * @param dipValue
     * @return
     */
    public static int dip2px(float dipValue) {
        final float scale = getDisPlayMetrics().density;
        // e.g. 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px; for negative values the cast
        // truncates toward zero.
        return (int) (dipValue * scale + 0.5f);
    }
}
