/*
 * Shows a small floating pad with Ctrl and Shift keys in its own window over the activity, and
 * turns taps into engine key events. showView builds and adds the window, onClick toggles each
 * key's pressed look and sends the engine a key code, and destoryView removes the window. The
 * engine is the one NC38 shares with its panel, so these key events reach the same 3D scene.
 */
package com.garvador.activity.numbercontrol;

import android.graphics.Color;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvador.GarvaDorEngineEx;
import com.garvador.R;
import com.garvador.activity.MainActivity;
import com.garvador.util.DeviceUtils;
import com.garvador.util.LogUtils;

public class NC38KeyBoard implements View.OnClickListener {
    private MainActivity mActivity;
    private GarvaDorEngineEx mEngine;
    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mWmParams;
    private View mContentView;
    /**
     * These flags track only how each key looks; the engine gets the same code on both the
     * pressing and the releasing tap.
     */
    private boolean isControlPressed = false;
    private boolean isShiftPressed = false;
    private RelativeLayout mCtrl;
    private RelativeLayout mShift;
    private TextView mCtrlTv;
    private TextView mShiftTv;

    public NC38KeyBoard(MainActivity activity, GarvaDorEngineEx engine) {
        this.mActivity = activity;
        mEngine = engine;
        mWindowManager = mActivity.getWindowManager();
        // The params object is created once here and filled in by showView.
        mWmParams = new WindowManager.LayoutParams();
    }

    /**
     * Each call inflates and adds a new window view, and mContentView holds only the latest one
     * for destoryView to remove.
     */
    public void showView() {
        mContentView = View.inflate(mActivity, R.layout.nc38_pop, null);
        mCtrl = (RelativeLayout) mContentView.findViewById(R.id.nc38_pop_ctrl);
        mCtrlTv = (TextView) mContentView.findViewById(R.id.nc38_pop_ctrl_tv);
        mShift = (RelativeLayout) mContentView.findViewById(R.id.nc38_pop_shift);
        mShiftTv = (TextView) mContentView.findViewById(R.id.nc38_pop_shift_tv);
        mCtrl.setOnClickListener(this);
        mShift.setOnClickListener(this);
        mWmParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
        mWmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mWmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // x and y are pixel offsets from the left and bottom edges set by gravity, converted from
        // 300 and 50 dp.
        mWmParams.x = DeviceUtils.dip2px(300);
        mWmParams.y = DeviceUtils.dip2px(50);
        mWmParams.format = PixelFormat.TRANSLUCENT;
        // FLAG_NOT_TOUCH_MODAL lets touches outside the pad reach the windows behind it, and
        // FLAG_KEEP_SCREEN_ON keeps the display awake while the pad is shown.
        mWmParams.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        mWmParams.windowAnimations = R.style.stylePopAnim;
        mWindowManager.addView(mContentView, mWmParams);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nc38_pop_ctrl:
                LogUtils.e("ctrl");
                if (isControlPressed) {
                    setNormalState(mCtrl,mCtrlTv);
                    isControlPressed = false;
                } else {
                    setPressedState(mCtrl,mCtrlTv);
                    isControlPressed = true;
                }
                // Code 1002 is sent with 0 on every Ctrl tap, whether the tap turns the key on or
                // off; Shift uses 1001 the same way.
                mEngine.OnKeyDownCortona((short) 0, (short) 1002);
                break;
            case R.id.nc38_pop_shift:
                LogUtils.e("shift");
                if (isShiftPressed) {
                    setNormalState(mShift,mShiftTv);
                    isShiftPressed = false;
                } else {
                    setPressedState(mShift,mShiftTv);
                    isShiftPressed = true;
                }
                mEngine.OnKeyDownCortona((short) 0, (short) 1001);
                break;
            default:
                break;
        }
    }
    /**
     * Unpressed look: a light background with dark text taken from the app's colours.
     */
    private void setNormalState(RelativeLayout rl,TextView tv) {
        rl.setBackgroundColor(mActivity.getResources().getColor(R.color.yancy_lightblue50));
        tv.setTextColor(mActivity.getResources().getColor(R.color.yancy_lightblue900));
    }
    private void setPressedState(RelativeLayout rl,TextView tv) {
        rl.setBackgroundColor(mActivity.getResources().getColor(R.color.btn_bg_light));
        tv.setTextColor(Color.WHITE);
    }

    /**
     * Removes the window only when both references are set, then clears them, so a repeated call
     * or a call before showView does nothing.
     */
    public void destoryView() {
        if (mWindowManager != null && mContentView != null) {
            mWindowManager.removeView(mContentView);
            mWindowManager = null;
            mContentView = null;
        }
    }
}
