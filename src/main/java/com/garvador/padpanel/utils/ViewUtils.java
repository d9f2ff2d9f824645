/*
 * Shows an indicator's on or off state by painting a View's background opaque green when lit and
 * dark grey otherwise.
 */
package com.garvador.padpanel.utils;

import android.view.View;

/**
 * 按键指示灯
 */
public class ViewUtils {

    private static final int COLOR_LIGHT = 0xff00d400;
    private static final int COLOR_DARK = 0xff404040;

    /**
     * 点亮或熄灭指示灯
     */
    public static void changeState(View view, boolean isLight) {
        view.setBackgroundColor(isLight ? COLOR_LIGHT : COLOR_DARK);
    }
}
