/*
 * Builds a row of six touch buttons (980–985) from a layout and turns each press and release into
 * a callback, while driving five indicator views next to them. Every button's touch listener
 * funnels into handleTouch, which does nothing until setReferPointButtonClick supplies a listener.
 * On press, 980, 982 and 984 act as a one-of-three group: the pressed one's indicator is set, the
 * other two are cleared, and release leaves it set. 981 and 983 are set only while held, and 985
 * has no indicator. Each press reports action 1 and each release or cancel reports action 0.
 */
package com.garvador.padpanel.ckguangzhou.bottompanel3;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.garvador.padpanel.R;
import com.garvador.padpanel.utils.ViewUtils;

public class BottomPanel3 {

    /**
     * Root of the inflated layout; getView returns null until createView has run.
     */
    private View mView;
    private Button mBtn980;
    private Button mBtn981;
    private Button mBtn982;
    private Button mBtn983;
    private Button mBtn984;
    private Button mBtn985;

    /**
     * Indicator views paired with buttons 980–984 by id; button 985 has none.
     */
    private View mView980;
    private View mView981;
    private View mView982;
    private View mView983;
    private View mView984;
    private boolean mStart;

    /**
     * Must run before any touch, since handleTouch reads the indicator fields set here. Every id
     * looked up must exist in the layout, or the listener setup throws on a null button.
     */
    public View createView(LayoutInflater inflater) {
        mView = inflater.inflate(R.layout.ckgz_layout_bottom_panel3, null);
        mBtn980 = (Button) mView.findViewById(R.id.ckgz980);
        mBtn981 = (Button) mView.findViewById(R.id.ckgz981);
        mBtn982 = (Button) mView.findViewById(R.id.ckgz982);
        mBtn983 = (Button) mView.findViewById(R.id.ckgz983);
        mBtn984 = (Button) mView.findViewById(R.id.ckgz984);
        mBtn985 = (Button) mView.findViewById(R.id.ckgz985);

        mView980 = mView.findViewById(R.id.ckgz980view);
        mView981 = mView.findViewById(R.id.ckgz981view);
        mView982 = mView.findViewById(R.id.ckgz982view);
        mView983 = mView.findViewById(R.id.ckgz983view);
        mView984 = mView.findViewById(R.id.ckgz984view);

        // All six listeners delegate to one method, which tells the buttons apart by view id.
        mBtn980.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });
        mBtn981.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });
        mBtn982.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });
        mBtn983.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });
        mBtn984.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });
        mBtn985.setOnTouchListener(new View.OnTouchListener() {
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
     * Returns false so the event is not consumed and the Button's own handling of pressed state
     * and clicks still runs. ACTION_MOVE matches neither branch and changes nothing.
     */
    private boolean handleTouch(View v, MotionEvent event) {
        // With no listener set, the indicators stay unchanged too. A press that starts before the
        // listener is set can still report a lone 0 on release.
        if (mButtonClick != null) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Example: pressing 982 while 980 is lit clears 980 and 984 and sets 982, so at
                // most one of the three stays lit.
                if (v.getId() == R.id.ckgz980) {
                    ViewUtils.changeState(mView982, false);
                    ViewUtils.changeState(mView984, false);
                    ViewUtils.changeState(mView980, true);
                } else if (v.getId() == R.id.ckgz981) {
                    // The 981 and 983 indicators are momentary: lit on press and cleared again
                    // below on release.
                    ViewUtils.changeState(mView981, true);
                } else if (v.getId() == R.id.ckgz982) {
                    ViewUtils.changeState(mView980, false);
                    ViewUtils.changeState(mView984, false);
                    ViewUtils.changeState(mView982, true);
                } else if (v.getId() == R.id.ckgz983) {
                    ViewUtils.changeState(mView983, true);
                } else if (v.getId() == R.id.ckgz984) {
                    ViewUtils.changeState(mView980, false);
                    ViewUtils.changeState(mView982, false);
                    ViewUtils.changeState(mView984, true);
                }
                // 1: 按下
                mButtonClick.onAction(1, v);
            } else if (event.getAction() == MotionEvent.ACTION_UP ||
                    event.getAction() == MotionEvent.ACTION_CANCEL) {
                // Releasing 980, 982 or 984 leaves its indicator as it is, which keeps the group's
                // selection.
                if (v.getId() == R.id.ckgz980) {
                } else if (v.getId() == R.id.ckgz981) {
                    ViewUtils.changeState(mView981, false);
                } else if (v.getId() == R.id.ckgz982) {
                } else if (v.getId() == R.id.ckgz983) {
                    ViewUtils.changeState(mView983, false);
                } else if (v.getId() == R.id.ckgz984) {
                }
                // Only a real release or a cancelled gesture sends action 0, so each press gives
                // one 1 and one 0.
                if (mButtonClick != null && (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)) {
                    // 0: 松开
                    mButtonClick.onAction(0, v);
                }
            }
        }

        return false;
    }


    /**
     * action is 1 for press and 0 for release or cancel; view is the touched Button.
     */
    public interface IReferencePointButtonClick {
        void onAction(int action, Object view);
    }

    private IReferencePointButtonClick mButtonClick;

    /**
     * Replaces any earlier listener. Passing null stops both the callbacks and the indicator
     * updates.
     */
    public void setReferPointButtonClick(IReferencePointButtonClick iLeftPanelButtonClick) {
        this.mButtonClick = iLeftPanelButtonClick;
    }

    public void setStart(boolean start) {
        mStart = start;
    }
}
