/*
 * Builds a second bottom panel whose nine buttons, 971 to 979, report presses and releases to one
 * listener and keep an indicator on only during a touch. createView inflates the layout, looks up
 * the buttons and six indicators, and sends each button's touches to handleTouch. A press turns
 * the matching indicator on and calls onAction(1, view); a release or cancel turns it off and
 * calls onAction(0, view). There is no exclusive group and no initial selection. createView must
 * run before getView or any touch, and nothing happens until setReferPointButtonClick sets a
 * listener.
 */
package com.garvador.padpanel.ckguangzhou.bottompanel2;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.garvador.padpanel.R;
import com.garvador.padpanel.utils.ViewUtils;

/**
 * Function:底部面板2
 */
public class BottomPanel2 {

    //View布局
    private View mView;
    /**
     * Buttons 971 to 979, each matched by number to a layout id and wired to handleTouch.
     */
    private Button mBtn971;
    private Button mBtn972;
    private Button mBtn973;
    private Button mBtn974;
    private Button mBtn975;
    private Button mBtn976;
    private Button mBtn977;
    private Button mBtn978;
    private Button mBtn979;
    /**
     * Indicators exist only for 971, 972, 974, 976, 978 and 979; presses on 973, 975 and 977 still
     * reach the listener but change no indicator.
     */
    private View mView971;
    private View mView972;
    private View mView974;
    private View mView976;
    private View mView978;
    private View mView979;

    private boolean mStart;//判断是否开始

    // 点击事件
    private IReferencePointButtonClick mButtonClick;

    /**
     * 创建View
     *
     * @param inflater LayoutInflater
     * @return View
     */
    public View createView(LayoutInflater inflater) {
        // Inflated with a null parent, so root layout parameters are not applied until the caller
        // attaches the view.
        mView = inflater.inflate(R.layout.ckgz_layout_bottom_panel2, null);
        // The casts require Button views at these ids; a missing id leaves null and the
        // setOnTouchListener call below throws.
        mBtn971 = (Button) mView.findViewById(R.id.ckgz971);
        mBtn972 = (Button) mView.findViewById(R.id.ckgz972);
        mBtn973 = (Button) mView.findViewById(R.id.ckgz973);
        mBtn974 = (Button) mView.findViewById(R.id.ckgz974);
        mBtn975 = (Button) mView.findViewById(R.id.ckgz975);
        mBtn976 = (Button) mView.findViewById(R.id.ckgz976);
        mBtn977 = (Button) mView.findViewById(R.id.ckgz977);
        mBtn978 = (Button) mView.findViewById(R.id.ckgz978);
        mBtn979 = (Button) mView.findViewById(R.id.ckgz979);
        mView971 = mView.findViewById(R.id.ckgz971view);
        mView972 = mView.findViewById(R.id.ckgz972view);
        mView974 = mView.findViewById(R.id.ckgz974view);
        mView976 = mView.findViewById(R.id.ckgz976view);
        mView978 = mView.findViewById(R.id.ckgz978view);
        mView979 = mView.findViewById(R.id.ckgz979view);
        // Every listener hands the touched button to handleTouch, which tells them apart by getId.
        mBtn971.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return handleTouch(view, motionEvent);
            }
        });
        mBtn972.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return handleTouch(view, motionEvent);
            }
        });
        mBtn973.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return handleTouch(view, motionEvent);
            }
        });
        mBtn974.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return handleTouch(view, motionEvent);
            }
        });
        mBtn975.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return handleTouch(view, motionEvent);
            }
        });
        mBtn976.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return handleTouch(view, motionEvent);
            }
        });
        mBtn977.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return handleTouch(view, motionEvent);
            }
        });
        mBtn978.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return handleTouch(view, motionEvent);
            }
        });
        mBtn979.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return handleTouch(view, motionEvent);
            }
        });
        return mView;
    }


    /**
     * Null until createView has run.
     */
    public View getView() {
        return mView;
    }

    /**
     * 响应Touch事件
     *
     * @param view View
     * @param event MotionEvent
     * @return boolean
     */
    private boolean handleTouch(View view, MotionEvent event) {
        // Without a listener no indicator changes either, so callers must register one before
        // touches arrive.
        if (null == mButtonClick) {
            return false;
        }
        // Example: pressing 974 turns its indicator on and sends onAction(1, view); releasing it
        // turns the indicator off and sends onAction(0, view), so the indicator is on only while
        // the finger is down.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (view.getId() == R.id.ckgz971) {
                ViewUtils.changeState(mView971, true);
            } else if (view.getId() == R.id.ckgz972) {
                ViewUtils.changeState(mView972, true);
            } else if (view.getId() == R.id.ckgz974) {
                ViewUtils.changeState(mView974, true);
            } else if (view.getId() == R.id.ckgz976) {
                ViewUtils.changeState(mView976, true);
            } else if (view.getId() == R.id.ckgz978) {
                ViewUtils.changeState(mView978, true);
            } else if (view.getId() == R.id.ckgz979) {
                ViewUtils.changeState(mView979, true);
            }
            // Sent for every press, after any indicator change.
            mButtonClick.onAction(1, view);
        } else if (event.getAction() == MotionEvent.ACTION_UP ||
                event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Turns off only the released button's indicator; any other held indicator stays on.
            if (view.getId() == R.id.ckgz971) {
                ViewUtils.changeState(mView971, false);
            } else if (view.getId() == R.id.ckgz972) {
                ViewUtils.changeState(mView972, false);
            } else if (view.getId() == R.id.ckgz974) {
                ViewUtils.changeState(mView974, false);
            } else if (view.getId() == R.id.ckgz976) {
                ViewUtils.changeState(mView976, false);
            } else if (view.getId() == R.id.ckgz978) {
                ViewUtils.changeState(mView978, false);
            } else if (view.getId() == R.id.ckgz979) {
                ViewUtils.changeState(mView979, false);
            }
            // ACTION_UP or ACTION_CANCEL sends onAction(0, view), so a cancelled gesture still
            // sends its release.
            if (null != mButtonClick && (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)) {
                mButtonClick.onAction(0, view);
            }
        }
        // False leaves the event unconsumed, so the Button's own pressed-state and click handling
        // still run.
        return false;
    }


    /**
     * 设置参考点监听事件
     *
     * @param buttonClick IReferencePointButtonClick
     */
    public void setReferPointButtonClick(IReferencePointButtonClick buttonClick) {
        // Takes effect on the next touch; null makes handleTouch return early again.
        this.mButtonClick = buttonClick;
    }


    /**
     * 参考点按钮点击事件监听接口
     *
     */
    public interface IReferencePointButtonClick {

        /**
         * 参考点按钮点击事件
         *
         * @param state 状态
         * @param idObj object
         */
        void onAction(int state, Object idObj);
    }


    /**
     * 设置是否开始
     *
     * @param start  boolean
     */
    public void setStart(boolean start) {
        this.mStart = start;
    }
}
