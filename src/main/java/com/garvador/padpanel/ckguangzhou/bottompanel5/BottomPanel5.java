/*
 * Builds a three-button strip (989–991) and reports each press and release to a registered
 * listener through one shared touch handler. Buttons 989 and 991 each drive their own indicator
 * view, which is set on press and cleared on release or cancel; 990 has none. Nothing is reported,
 * and no indicator changes, until setReferPointButtonClick supplies a listener.
 */
package com.garvador.padpanel.ckguangzhou.bottompanel5;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.garvador.padpanel.R;
import com.garvador.padpanel.utils.ViewUtils;

public class BottomPanel5 {

    /**
     * Root of the inflated layout; getView returns null until createView has run.
     */
    private View mView;
    private Button mBtn989;
    private Button mBtn990;
    private Button mBtn991;

    private View mView989;
    private View mView991;
    private boolean mStart;

    /**
     * Call before any touch arrives, since handleTouch reads the indicator fields assigned here.
     * The layout needs all five ids, or the listener setup throws on a null button.
     */
    public View createView(LayoutInflater inflater) {
        mView = inflater.inflate(R.layout.ckgz_layout_bottom_panel5, null);
        mBtn989 = (Button) mView.findViewById(R.id.ckgz989);
        mBtn990 = (Button) mView.findViewById(R.id.ckgz990);
        mBtn991 = (Button) mView.findViewById(R.id.ckgz991);

        mView989 = mView.findViewById(R.id.ckgz989view);
        mView991 = mView.findViewById(R.id.ckgz991view);

        mBtn989.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });
        mBtn990.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });
        mBtn991.setOnTouchListener(new View.OnTouchListener() {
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
     * Returns false so the Button still receives the event for its own pressed state and clicks.
     * ACTION_MOVE matches neither branch and is ignored.
     */
    private boolean handleTouch(View v, MotionEvent event) {
        // A press that begins before a listener is set can still send a lone 0 when it is
        // released.
        if (mButtonClick != null) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Both indicators are momentary and independent: lit on press, cleared on
                // release. Button 990 only reports actions.
                if (v.getId() == R.id.ckgz989) {
                    ViewUtils.changeState(mView989, true);
                } else if (v.getId() == R.id.ckgz991) {
                    ViewUtils.changeState(mView991, true);
                }
                // 1: 按下
                mButtonClick.onAction(1, v);
            } else if (event.getAction() == MotionEvent.ACTION_UP ||
                    event.getAction() == MotionEvent.ACTION_CANCEL) {
                if (v.getId() == R.id.ckgz989) {
                    ViewUtils.changeState(mView989, false);
                } else if (v.getId() == R.id.ckgz991) {
                    ViewUtils.changeState(mView991, false);
                }
                // Only a release or a cancel sends action 0.
                if (mButtonClick != null && (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)) {
                    // 0: 松开
                    mButtonClick.onAction(0, v);
                }
            }
        }

        return false;
    }


    /**
     * action 1 means pressed and 0 means released or cancelled; view is the touched Button.
     */
    public interface IReferencePointButtonClick {
        void onAction(int action, Object view);
    }

    private IReferencePointButtonClick mButtonClick;

    /**
     * Replaces any earlier listener; null turns off both the reports and the indicator changes.
     */
    public void setReferPointButtonClick(IReferencePointButtonClick iLeftPanelButtonClick) {
        this.mButtonClick = iLeftPanelButtonClick;
    }

    public void setStart(boolean start) {
        mStart = start;
    }
}
