/*
 * Loads the native HookHelper library when the class loads and hands a click-listener callback to
 * its native initializer. initButton treats the VM as ART when java.vm.version starts with "2" and
 * passes that flag with the SDK level.
 */
package com.garvador.hookhelper;

import android.os.Build;
import android.view.View;

public class HookHelper {
    static {
        System.loadLibrary("HookHelper");
    }

    public interface IViewOnClickListener {

        /**
         * 为 View 设置点击事件
         *
         * @see View#setOnClickListener 设置点击
         */
        View.OnClickListener setOnClickListener(View mView, View.OnClickListener l);

    }

    public static boolean initButton(IViewOnClickListener lis) {
        boolean isArt = false;
        String vmVersion = System.getProperty("java.vm.version");
        if (vmVersion != null && vmVersion.startsWith("2")) {
            isArt = true;
        }
        // Returns the native initializer's result unchanged.
        return InitHookHelper(isArt, Build.VERSION.SDK_INT, lis);
    }

    private native static boolean InitHookHelper(boolean isArt, int apiLevel, IViewOnClickListener lis);

}
