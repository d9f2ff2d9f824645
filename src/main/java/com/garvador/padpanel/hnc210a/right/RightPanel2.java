/*
 * Builds a two-button panel, with buttons 15 and 16, each paired with an indicator. Their touches
 * go to a callback in the same pattern as the other right panels: 1 on press and 0 on release.
 * createView sends both buttons to handleTouch, which acts only after a callback is set and
 * setStart(true) has been called.
 */
package com.garvador.padpanel.hnc210a.right;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.Button;

import com.garvador.padpanel.R;
import static com.garvador.padpanel.utils.ViewUtils.changeState;

public class RightPanel2 {
    private View mView, mHnc210a15View, mHnc210a16View;
    private IReferencePointButtonClick mButtonClick;
    private Button mHnc210a15Button, mHnc210a16Button, mHnc210a6Button;
    /**
     * Starts false and is checked on each touch, so nothing happens before setStart(true).
     */
    private boolean mStart;

    public View createView(LayoutInflater inflater) {
        // Inflated with no parent; the caller attaches the returned view.
        mView = inflater.inflate(R.layout.hnc210a_layout_right2, null);
        mHnc210a15Button = (Button) mView.findViewById(R.id.hnc210a15);
        mHnc210a16Button = (Button) mView.findViewById(R.id.hnc210a16);
        mHnc210a6Button = (Button) mView.findViewById(R.id.hnc210a6);
        mHnc210a15View = mView.findViewById(R.id.hnc210a15view);
        mHnc210a16View = mView.findViewById(R.id.hnc210a16view);
        
        // Only 15 and 16 get listeners, so only their touches reach handleTouch.
        mHnc210a15Button.setOnTouchListener(new OnTouchListener() {            
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });
        mHnc210a16Button.setOnTouchListener(new OnTouchListener() {            
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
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
     * Returns false in every case, so the Button keeps its own handling. While the callback is
     * null or mStart is false, touches change nothing and send nothing.
     */
    private boolean handleTouch(View view, MotionEvent event) {
        if (mButtonClick != null  && mStart) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Example: pressing and releasing 16 lights and then clears its indicator,
                // reporting 1 then 0. After the same on 15, its indicator stays lit, and nothing
                // here clears it.
                if (view.getId() == R.id.hnc210a15) {
                    changeState(mHnc210a15View, true);
                } else if (view.getId() == R.id.hnc210a16) {
                    changeState(mHnc210a16View, true);
                }
                // Sent for any touched view id.
                mButtonClick.onAction(1, view);
            } else if (event.getAction() == MotionEvent.ACTION_UP ||
                    event.getAction() == MotionEvent.ACTION_CANCEL) {
                // The empty branches leave the indicator of 15 lit after release; 16 goes dark on
                // UP or CANCEL.
                if (view.getId() == R.id.hnc210a15) {
                } else if (view.getId() == R.id.hnc210a16) {
                    changeState(mHnc210a16View, false);
                } else if (view.getId() == R.id.hnc210a13) {
                }
                // Always true at this point, because of the outer guard; only UP or CANCEL reports
                // a release.
                if (mButtonClick != null) {
                    if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        mButtonClick.onAction(0, view);
                    }
                }
            }
        }
        return false;
    }

    /**
     * Replaces any earlier callback; null stops all handling.
     */
    public void setReferPointButtonClick(IReferencePointButtonClick iLeftPanelButtonClick) {
        mButtonClick = iLeftPanelButtonClick;
    }

    /**
     * A separate nested type from the other panels' interfaces of the same name; state is 1 for a
     * press and 0 for a release.
     */
    public interface IReferencePointButtonClick {
        public void onAction(int state, Object button);
    }
    
    public void setStart(boolean start) {
        mStart = start;
    }

}
