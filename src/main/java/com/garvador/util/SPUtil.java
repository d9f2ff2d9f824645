/*
 * Reads and writes strings in one private preferences file through the application context, so
 * callers need no Context of their own.
 */
package com.garvador.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.garvador.app.MyApplication;

/**
 * 存储偏好（应用级，无需传入Context）
 */
public class SPUtil {

    private static SharedPreferences getPreferences() {
        return MyApplication.getAppContext().getSharedPreferences("vrweb", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        // commit writes synchronously on the calling thread, and its boolean result is not passed
        // back to the caller.
        getPreferences().edit().putString(key, value).commit();
    }
}
