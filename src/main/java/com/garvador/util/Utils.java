/*
 * Reads this app's version code and version name from the package manager, and inherits the static
 * helpers of the drawpanel Utils class.
 */
package com.garvador.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用版本信息；几何计算沿用 drawpanel 的 Utils
 */
public class Utils extends com.garvador.drawpanel.Utils {

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // Zero is returned when the package lookup fails, so a caller comparing version codes
            // sees the lowest possible value.
            return 0;
        }
    }

    public static String getLocalVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
