/*
 * Writes error and debug lines to the Android log, under a fixed tag unless one is given;
 * String.valueOf turns a null message into the text "null".
 */
package com.garvador.util;

import android.util.Log;

/**
 * 日志输出
 */
public class LogUtils {

    private static final String TAG = "garvador";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
