/*
 * Builds a second bottom panel with six buttons and reports each press and release to one
 * registered listener as 0x01 and 0x00. createView must run first to fill the fields that
 * handleTouch and getView use. Buttons 73, 75 and 77 each have a paired view that is set on press
 * and cleared on release or cancel, independently of the others; 72, 74 and 76 only report.
 */
package com.garvador.padpanel.guangzhou.bottompanel2;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.garvador.padpanel.R;
import com.garvador.padpanel.utils.ViewUtils;

public class BottomPanel2 {
    private View mView;
    private IReferencePointButtonClick mButtonClick;
    private boolean mStart;
    private Button mBtn72, mBtn73, mBtn74, mBtn75, mBtn76, mBtn77;
    /**
     * Views paired with 73, 75 and 77; changing one never touches another, unlike the exclusive
     * group in BottomPanel1.
     */
    private View mView73, mView75, mView77;

    /**
     * Inflates with a null parent, so the root comes back unattached. Each call re-inflates and
     * rebinds every field to the new views.
     */
    public View createView(LayoutInflater layoutInflater) {
        mView = layoutInflater.inflate(R.layout.fagz_layout_bottom_panel2, null);
        mBtn72 = (Button) mView.findViewById(R.id.fagz72);
        mBtn73 = (Button) mView.findViewById(R.id.fagz73);
        mBtn74 = (Button) mView.findViewById(R.id.fagz74);
        mBtn75 = (Button) mView.findViewById(R.id.fagz75);
        mBtn76 = (Button) mView.findViewById(R.id.fagz76);
        mBtn77 = (Button) mView.findViewById(R.id.fagz77);
        mView73 = mView.findViewById(R.id.fagz73view);
        mView75 = mView.findViewById(R.id.fagz75view);
        mView77 = mView.findViewById(R.id.fagz77view);
        mBtn72.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });
        mBtn73.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });
        mBtn74.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });
        mBtn75.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });
        mBtn76.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });
        mBtn77.setOnTouchListener(new View.OnTouchListener() {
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
     * Always returns false, so the Button's own handling also gets the event. Example: touching 75
     * sets mView75 and then reports 0x01, and lifting clears it and then reports 0x00; touching 74
     * only reports.
     */
    private boolean handleTouch(View v, MotionEvent event) {
        // With no listener nothing changes, so a listener set mid-press gets a lone 0x00 on
        // release.
        if (mButtonClick == null) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (v.getId() == R.id.fagz73) {
                ViewUtils.changeState(mView73, true);
            } else if (v.getId() == R.id.fagz75) {
                ViewUtils.changeState(mView75, true);
            } else if (v.getId() == R.id.fagz77) {
                ViewUtils.changeState(mView77, true);
            }
            // arg is the touched Button, so the listener can tell buttons apart by its id.
            mButtonClick.onAction(0x01, v);
        } else if (event.getAction() == MotionEvent.ACTION_UP ||
                event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (v.getId() == R.id.fagz73) {
                ViewUtils.changeState(mView73, false);
            } else if (v.getId() == R.id.fagz75) {
                ViewUtils.changeState(mView75, false);
            } else if (v.getId() == R.id.fagz77) {
                ViewUtils.changeState(mView77, false);
            }

            // Only ACTION_UP or ACTION_CANCEL reports 0x00; ACTION_MOVE never reaches the callback.
            if (mButtonClick != null && (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)) {
                mButtonClick.onAction(0x00, v);
            }
        }
        return false;
    }

    /**
     * Replaces the previous listener; null turns off both reports and paired-view changes.
     */
    public void setReferPointButtonClick(IReferencePointButtonClick iLeftPanelButtonClick) {
        mButtonClick = iLeftPanelButtonClick;
    }

    /**
     * state is 0x01 on ACTION_DOWN and 0x00 on ACTION_UP or ACTION_CANCEL.
     */
    public interface IReferencePointButtonClick {
        void onAction(int state, Object arg);
    }

    public void setStart(boolean start) {
        mStart = start;
    }
}
