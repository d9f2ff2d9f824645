/*
 * Stores and reads one long, the no_update time in milliseconds, in the private vrweb
 * SharedPreferences file. getNoUpdateTime returns 0 until setNoUpdateTime has saved a value.
 */
package com.garvador.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 存储偏好
 */
public class SPHelper {

    /**
     * 获得设置是否更新的时间
     *
     * @param context
     * @return
     */
    public static long getNoUpdateTime(Context context) {
        SharedPreferences preferences1 = context.getSharedPreferences("vrweb",
                Context.MODE_PRIVATE);
        return preferences1.getLong("no_update", 0);
    }

    /**
     * 存储设置是否更新的时间
     *
     * @param context
     * @param timeMills
     */
    public static void setNoUpdateTime(Context context, long timeMills) {
        SharedPreferences preferences1 = context.getSharedPreferences("vrweb",
                Context.MODE_PRIVATE);
        // commit writes to disk synchronously, blocking the calling thread until it is done.
        preferences1.edit().putLong("no_update", timeMills).commit();
    }

}
