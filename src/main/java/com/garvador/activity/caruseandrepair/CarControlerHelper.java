/*
 * Shows a floating controller pad of seven buttons in the activity's window and turns holding a
 * button into a stream of key events for a CarFunctionTest. On ACTION_DOWN a touch listener starts
 * a worker thread that posts a code for its button to MyHandler every 50 ms while the shared
 * isLongClick flag stays true; MyHandler then calls Keydown for the four directions and Keyup for
 * A, S and O. showView must be called before destoryView, which removes the window once and drops
 * the references.
 */
package com.garvador.activity.caruseandrepair;

import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.garvador.R;
import com.garvador.activity.MainActivity;
import com.garvador.carfunctiontest.CarFunctionTest;
import com.garvador.util.DeviceUtils;
import com.garvador.util.LogUtils;

public class CarControlerHelper implements View.OnClickListener {

    private WindowManager.LayoutParams mWmParams;
    private WindowManager mWindowManager;
    private View mContentView;
    private MainActivity mActivity;
    private CarFunctionTest mCarFunctionTest;

    /**
     * Message codes passed as Message.what from the worker thread to MyHandler, one per pad.
     */
    private static final int LEFT = 1;
    private static final int RIGHT = 2;
    private static final int UP = 3;
    private static final int DOWN = 4;
    private static final int BUTTON_A = 5;
    private static final int BUTTON_O = 6;
    private static final int BUTTON_S = 7;
    private RelativeLayout mLeft;
    private RelativeLayout mRight;
    private RelativeLayout mUp;
    private RelativeLayout mDown;
    private RelativeLayout mButtonA;
    private RelativeLayout mButtonO;
    private RelativeLayout mButtonS;
    /**
     * One flag for all seven pads, so releasing any pad ends the loop of every running worker
     * thread.
     */
    private boolean isLongClick = false;
    private MyHandler myHandler;

    /**
     * Only captures the window manager and prepares empty layout params; nothing appears until
     * showView.
     */
    public CarControlerHelper(MainActivity mainActivity, CarFunctionTest carFunctionTest) {
        this.mActivity = mainActivity;
        this.mCarFunctionTest = carFunctionTest;
        mWindowManager = mainActivity.getWindowManager();
        mWmParams = new WindowManager.LayoutParams();
    }

    public void showView() {
        mContentView = View.inflate(mActivity, R.layout.car_use_and_repair78_controler, null);
        mLeft = (RelativeLayout) mContentView.findViewById(R.id.car_use_and_repair78_controler_left);
        mRight = (RelativeLayout) mContentView.findViewById(R.id.car_use_and_repair78_controler_right);
        mUp = (RelativeLayout) mContentView.findViewById(R.id.car_use_and_repair78_controler_up);
        mDown = (RelativeLayout) mContentView.findViewById(R.id.car_use_and_repair78_controler_down);
        mButtonA = (RelativeLayout) mContentView.findViewById(R.id.car_use_and_repair78_controler_a);
        mButtonO = (RelativeLayout) mContentView.findViewById(R.id.car_use_and_repair78_controler_o);
        mButtonS = (RelativeLayout) mContentView.findViewById(R.id.car_use_and_repair78_controler_s);

        mLeft.setOnClickListener(this);
        mRight.setOnClickListener(this);
        mUp.setOnClickListener(this);
        mDown.setOnClickListener(this);
        mButtonA.setOnClickListener(this);
        mButtonO.setOnClickListener(this);
        mButtonS.setOnClickListener(this);

        setPressListener(mLeft);
        setPressListener(mRight);
        setPressListener(mUp);
        setPressListener(mDown);
        setPressListener(mButtonA);
        setPressListener(mButtonO);
        setPressListener(mButtonS);

        // With bottom-left gravity, x and y count from the left and bottom edges, placing the pad
        // 300 dp right and 50 dp up.
        mWmParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
        mWmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mWmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mWmParams.x = DeviceUtils.dip2px(300);
        mWmParams.y = DeviceUtils.dip2px(50);
        mWmParams.format = PixelFormat.TRANSLUCENT;
        // FLAG_NOT_TOUCH_MODAL lets touches outside the pad reach the windows behind it, and the
        // screen stays on while the pad is shown.
        mWmParams.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        mWmParams.windowAnimations = R.style.stylePopAnim;
        mWindowManager.addView(mContentView, mWmParams);
    }

    private void setPressListener(View view) {
        // Each call replaces the field, and the threads read myHandler when they send, so all pads
        // use the instance made by the last call; it is bound to the looper of the thread running
        // showView.
        myHandler = new MyHandler();
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // While held, a background thread posts one message per 50 ms until ACTION_UP or
                // ACTION_CANCEL clears isLongClick; each ACTION_DOWN starts a new thread.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    isLongClick = true;
                    // keep sending the key every 50 ms while the button is held
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The flag is checked before each send, so even a short tap sends one
                            // code; a hold of about 120 ms sends roughly three, at 0, 50 and 100
                            // ms.
                            while (isLongClick) {

                                switch (view.getId()) {
                                    case R.id.car_use_and_repair78_controler_left:
                                        myHandler.sendEmptyMessage(LEFT);
                                        break;
                                    case R.id.car_use_and_repair78_controler_right:
                                        myHandler.sendEmptyMessage(RIGHT);
                                        break;
                                    case R.id.car_use_and_repair78_controler_up:
                                        myHandler.sendEmptyMessage(UP);
                                        break;
                                    case R.id.car_use_and_repair78_controler_down:
                                        myHandler.sendEmptyMessage(DOWN);
                                        break;
                                    case R.id.car_use_and_repair78_controler_a:
                                        myHandler.sendEmptyMessage(BUTTON_A);
                                        break;
                                    case R.id.car_use_and_repair78_controler_o:
                                        myHandler.sendEmptyMessage(BUTTON_O);
                                        break;
                                    case R.id.car_use_and_repair78_controler_s:
                                        myHandler.sendEmptyMessage(BUTTON_S);
                                        break;
                                }
                                try {
                                    // An interrupt only prints the stack trace; the loop goes on
                                    // until the flag is cleared.
                                    Thread.sleep(50);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    }).start();


                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP
                        || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {

                    // 抬起
                    isLongClick = false;
                }
                // Returning false leaves the event to the view's own handling, so pressed state
                // and click delivery still work.
                return false;
            }
        });

    }

    /**
     * Key sending happens in the touch listener; click events arrive here and are ignored.
     */
    @Override
    public void onClick(View view) {
    }

    private class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case LEFT:
                    // Direction buttons send Keydown with the arrow key codes 37 to 40.
                    mCarFunctionTest.Keydown(37, (short) 0);
                    break;
                case RIGHT:
                    mCarFunctionTest.Keydown(39, (short) 0);
                    break;
                case UP:
                    mCarFunctionTest.Keydown(38, (short) 0);
                    break;
                case DOWN:
                    mCarFunctionTest.Keydown(40, (short) 0);
                    break;
                case BUTTON_A:
                    LogUtils.e("A");
                    // The action pads send Keyup with the character code of their letter, where
                    // the direction pads send Keydown.
                    mCarFunctionTest.Keyup('A', (short) 0);
                    break;
                case BUTTON_S:
                    mCarFunctionTest.Keyup('S', (short) 0);
                    break;
                case BUTTON_O:
                    mCarFunctionTest.Keyup('O', (short) 0);
                    break;
            }
        }
    }

    public void destoryView() {
        // The references are cleared after removal, so a second call finds them null and does
        // nothing.
        if (mWindowManager != null && mContentView != null) {
            mWindowManager.removeView(mContentView);
            mWindowManager = null;
            mContentView = null;
        }
    }
}
