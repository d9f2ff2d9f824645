/*
 * Reports whether a motion event comes from a joystick or a key is a gamepad button, answering
 * false for everything once onPause has run. Nothing in this class clears the paused flag again.
 */
package com.garvador.util;

import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * 蓝牙手柄输入：接收手柄的摇杆和按键事件，onPause 后不再处理
 */
public class BluetoothHelper {

    private boolean isPaused = false;

    public void onPause() {
        isPaused = true;
    }

    public boolean onGenericMotionEvent(MotionEvent event) {
        return !isPaused && (event.getSource() & InputDevice.SOURCE_JOYSTICK) == InputDevice.SOURCE_JOYSTICK;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return !isPaused && KeyEvent.isGamepadButton(keyCode);
    }
}
