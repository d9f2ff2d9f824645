/*
 * Builds one bottom panel from a layout and wires its nine buttons to a shared touch handler. Each
 * press and release is reported to one registered listener as 0x01 or 0x00. createView must run
 * first, because it fills the button and paired-view fields that handleTouch and getView read.
 * Buttons 63, 64 and 65 switch their paired views as an exclusive group, 67 has a view of its own,
 * and 66 and 68 to 71 only report. With no listener set, handleTouch changes nothing.
 */
package com.garvador.padpanel.guangzhou.bottompanel1;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.garvador.padpanel.R;
import com.garvador.padpanel.utils.ViewUtils;

public class BottomPanel1 {
    /**
     * Root of the inflated layout; getView returns null until createView has run.
     */
    private View mView;
    /**
     * Single receiver of press and release reports; while it is null, handleTouch changes no
     * paired view and reports nothing.
     */
    private IReferencePointButtonClick mButtonClick;
    private boolean mStart;
    private Button mBtn63, mBtn64, mBtn65, mBtn66, mBtn67, mBtn68, mBtn69, mBtn70, mBtn71;
    /**
     * Views paired with buttons 63, 64, 65 and 67; the other five buttons have no paired view.
     */
    private View mView63, mView64, mView65, mView67;

    /**
     * Inflating with a null parent returns the layout root unattached, so the caller must add it
     * to a hierarchy. Each call re-inflates and rebinds every field, so views from an earlier call
     * stop being updated.
     */
    public View createView(LayoutInflater layoutInflater) {
        mView = layoutInflater.inflate(R.layout.fagz_layout_bottom_panel1, null);
        mBtn63 = (Button) mView.findViewById(R.id.fagz63);
        mBtn64 = (Button) mView.findViewById(R.id.fagz64);
        mBtn65 = (Button) mView.findViewById(R.id.fagz65);
        mBtn66 = (Button) mView.findViewById(R.id.fagz66);
        mBtn67 = (Button) mView.findViewById(R.id.fagz67);
        mBtn68 = (Button) mView.findViewById(R.id.fagz68);
        mBtn69 = (Button) mView.findViewById(R.id.fagz69);
        mBtn70 = (Button) mView.findViewById(R.id.fagz70);
        mBtn71 = (Button) mView.findViewById(R.id.fagz71);
        mView63 = mView.findViewById(R.id.fagz63view);
        mView64 = mView.findViewById(R.id.fagz64view);
        mView65 = mView.findViewById(R.id.fagz65view);
        mView67 = mView.findViewById(R.id.fagz67view);
        // Every listener forwards to handleTouch, which tells buttons apart by view id.
        mBtn63.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });
        mBtn64.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });
        mBtn65.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });
        mBtn66.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });
        mBtn67.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });
        mBtn68.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });
        mBtn69.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });
        mBtn70.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });
        mBtn71.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });
        return mView;
    }

    public View getView() {
        return mView;
    }

    /**
     * Returns false on every path, so the Button's own touch handling still runs. Paired views
     * change before the listener is called, both on press and on release.
     */
    private boolean handleTouch(View v, MotionEvent event) {
        // An event that arrives with no listener is dropped before any view changes, so a listener
        // set mid-press receives a 0x00 with no 0x01 before it.
        if (mButtonClick == null) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 63, 64 and 65 light up one at a time; 67 stays lit only while held
            if (v.getId() == R.id.fagz63) {
                ViewUtils.changeState(mView64, false);
                ViewUtils.changeState(mView65, false);
                ViewUtils.changeState(mView63, true);
            } else if (v.getId() == R.id.fagz64) {
                // Example: with 63 set, pressing 64 clears 63 and 65 and sets 64. Releasing 64
                // changes none of the three, so 64 stays set until 63 or 65 is pressed.
                ViewUtils.changeState(mView63, false);
                ViewUtils.changeState(mView65, false);
                ViewUtils.changeState(mView64, true);
            } else if (v.getId() == R.id.fagz65) {
                ViewUtils.changeState(mView64, false);
                ViewUtils.changeState(mView63, false);
                ViewUtils.changeState(mView65, true);
            } else if (v.getId() == R.id.fagz67) {
                ViewUtils.changeState(mView67, true);
            }
            // Sent for every button, including those with no paired view; arg is the touched
            // Button.
            mButtonClick.onAction(0x01, v);
        } else if (event.getAction() == MotionEvent.ACTION_UP ||
                event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (v.getId() == R.id.fagz63) {

            } else if (v.getId() == R.id.fagz64) {

            } else if (v.getId() == R.id.fagz65) {

            } else if (v.getId() == R.id.fagz67) {
                // Cleared on release or cancel, so 67's view is set only for the length of the
                // touch.
                ViewUtils.changeState(mView67, false);
            }

            // Only a release or a cancel reports 0x00; moves change nothing, so each press yields
            // exactly one 0x01 and one 0x00.
            if (mButtonClick != null && (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)) {
                mButtonClick.onAction(0x00, v);
            }
        }
        return false;
    }

    /**
     * Replaces any earlier listener; null turns off reports and view changes from the next event
     * on.
     */
    public void setReferPointButtonClick(IReferencePointButtonClick iLeftPanelButtonClick) {
        mButtonClick = iLeftPanelButtonClick;
    }

    /**
     * state is 0x01 on ACTION_DOWN and 0x00 on ACTION_UP or ACTION_CANCEL. This nested type is
     * separate from the same-named interfaces of the other panels.
     */
    public interface IReferencePointButtonClick {
        void onAction(int state, Object arg);
    }

    public void setStart(boolean start) {
        mStart = start;
    }
}
