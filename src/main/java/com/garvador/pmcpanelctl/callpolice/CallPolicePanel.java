/*
 * Builds a button panel from an inflated layout and reports presses to one ICallPoliceButtonClick
 * listener. Toggle buttons flip a flag and mirror it on a matching indicator view. Three buttons
 * form a one-of-three selection that records a letter in currentSelect. Two buttons act while held
 * and send that letter with a mode through onAction. Clicks are acted on only after
 * setStart(true), while the held buttons report whenever a listener is set, and createView must
 * run first because it fills every view field.
 */
package com.garvador.pmcpanelctl.callpolice;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.garvador.padpanel.R;
import com.garvador.padpanel.utils.ViewUtils;

public class CallPolicePanel implements View.OnClickListener {
    private View mView;

    private Button mBtn477;
    private Button mBtn478;
    private Button mBtn479;
    private Button mBtn480;
    private Button mBtn481;
    private Button mBtn482;
    private Button mBtn483;
    private Button mBtn484;
    private Button mBtn485;

    private View mView477;
    private View mView478;
    private View mView479;
    private View mView480;
    private View mView481;
    private View mView482;
    private View mView483;
    private View mView484;
    private View mView485;
    private boolean isStart = true;// 判断是否启动
    private boolean isFnc77Pressed = false;
    private boolean isFnc78Pressed = false;
    private boolean isFnc84Pressed = false;
    /**
     * Letter of the last of buttons 480, 481 or 482 clicked ("X", "Y" or "Z"). It is empty until
     * one of them is clicked and is passed as the value of every onAction call.
     */
    private String currentSelect = "";
    // 点动是否释放
    boolean isStopX = false;
    boolean isStopY = false;
    boolean isStopZ = false;

    /**
     * Inflates the layout with no parent, caches each button and its indicator, and attaches
     * listeners. Buttons 483 and 485 get touch listeners instead of the shared click listener.
     */
    public View createView(LayoutInflater layoutInflater) {

        mView = layoutInflater.inflate(R.layout.layout_call_police, null);
        mBtn477 = (Button) mView.findViewById(R.id.fnc1477);
        mBtn478 = (Button) mView.findViewById(R.id.fnc1478);
        mBtn479 = (Button) mView.findViewById(R.id.fnc1479);
        mBtn480 = (Button) mView.findViewById(R.id.fnc1480);
        mBtn481 = (Button) mView.findViewById(R.id.fnc1481);
        mBtn482 = (Button) mView.findViewById(R.id.fnc1482);
        mBtn483 = (Button) mView.findViewById(R.id.fnc1483);
        mBtn484 = (Button) mView.findViewById(R.id.fnc1484);
        mBtn485 = (Button) mView.findViewById(R.id.fnc1485);
        mView477 = mView.findViewById(R.id.fnc1477view);
        mView478 = mView.findViewById(R.id.fnc1478view);
        mView479 = mView.findViewById(R.id.fnc1479view);
        mView480 = mView.findViewById(R.id.fnc1480view);
        mView481 = mView.findViewById(R.id.fnc1481view);
        mView482 = mView.findViewById(R.id.fnc1482view);
        mView483 = mView.findViewById(R.id.fnc1483view);
        mView484 = mView.findViewById(R.id.fnc1484view);
        mView485 = mView.findViewById(R.id.fnc1485view);
        mBtn477.setOnClickListener(this);
        mBtn478.setOnClickListener(this);
        mBtn479.setOnClickListener(this);
        mBtn480.setOnClickListener(this);
        mBtn481.setOnClickListener(this);
        mBtn482.setOnClickListener(this);
        // While this button is held, ACTION_DOWN sends mode 2 and ACTION_UP or ACTION_CANCEL sends
        // mode 0, both with currentSelect. For example, after clicking 481, pressing and releasing
        // it sends onAction(2, "Y") and then onAction(0, "Y").
        mBtn483.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mButtonClick != null) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        mButtonClick.onAction(2, currentSelect);
                    } else if (event.getAction() == MotionEvent.ACTION_UP
                            || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        mButtonClick.onAction(0, currentSelect);
                    }
                }
                // Returning true consumes the DOWN event, so the later UP or CANCEL reaches this
                // listener and the mode 0 call is made.
                return true;
            }
        });
        mBtn484.setOnClickListener(this);
        // Works like button 483 but sends mode 1 on press.
        mBtn485.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mButtonClick != null) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        mButtonClick.onAction(1, currentSelect);
                    } else if (event.getAction() == MotionEvent.ACTION_UP
                            || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        mButtonClick.onAction(0, currentSelect);
                    }
                }
                return true;
            }
        });

        return mView;
    }

    public View getView() {

        return mView;
    }

    /**
     * Ignores clicks until setStart(true). Otherwise it updates state for the clicked id first and
     * then notifies the listener, so the listener sees the state after the change.
     */
    @Override
    public void onClick(View v) {

        if (mStart) {
            int id = v.getId();
            // Buttons 1477, 1478 and 1484 each flip their own flag, so a second click returns the
            // indicator to its first state.
            if (id == R.id.fnc1477) {
                isFnc77Pressed = !isFnc77Pressed;
                ViewUtils.changeState(mView477, isFnc77Pressed);
            } else if (id == R.id.fnc1478) {
                isFnc78Pressed = !isFnc78Pressed;
                ViewUtils.changeState(mView478, isFnc78Pressed);
            } else if (id == R.id.fnc1480) {
                // If this indicator already reads as pressed, the click clears it and sets
                // isStopX. Otherwise it presses this indicator and clears the other two, so at
                // most one of the three shows as pressed.
                if (mView480.isPressed()) {
                    isStopX = true;
                    ViewUtils.changeState(mView480, false);
                } else {
                    ViewUtils.changeState(mView480, true);
                    ViewUtils.changeState(mView481, false);
                    ViewUtils.changeState(mView482, false);
                    isStopX = false;
                }
                // The letter is set in both branches, so a second click that clears the indicator
                // still leaves currentSelect at "X".
                currentSelect = "X";
            } else if (id == R.id.fnc1481) {
                if (mView481.isPressed()) {
                    isStopY = true;
                    ViewUtils.changeState(mView481, false);
                } else {
                    ViewUtils.changeState(mView480, false);
                    ViewUtils.changeState(mView481, true);
                    ViewUtils.changeState(mView482, false);
                    isStopY = false;
                }
                currentSelect = "Y";
            } else if (id == R.id.fnc1482) {
                if (mView482.isPressed()) {
                    isStopZ = true;
                    ViewUtils.changeState(mView482, false);
                } else {
                    ViewUtils.changeState(mView480, false);
                    ViewUtils.changeState(mView481, false);
                    ViewUtils.changeState(mView482, true);
                    isStopZ = false;
                }
                currentSelect = "Z";
            } else if (id == R.id.fnc1484) {
                isFnc84Pressed = !isFnc84Pressed;
                ViewUtils.changeState(mView484, isFnc84Pressed);
            }
            // Runs after the state change for each click accepted above.
            if (mButtonClick != null) {
                mButtonClick.onCallPoliceButtonClick(v);
            }
        }
    }

    private ICallPoliceButtonClick mButtonClick;

    public void setCallPoliceButtonClick(ICallPoliceButtonClick click) {

        mButtonClick = click;
    }

    public interface ICallPoliceButtonClick {

        void onCallPoliceButtonClick(View v);

        /**
         * The shown callers pass mode 2 or 1 while a held button is down and 0 when it is
         * released, with currentSelect as the value.
         */
        void onAction(int mode, Object value);
    }

    public void setStart(boolean start) {

        this.mStart = start;
    }

    /**
     * Starts false, so clicks do nothing until setStart(true) is called.
     */
    private boolean mStart;
}
