/*
 * Builds a second right-hand panel with four buttons, 5, 6, 13 and 14, each paired with its own
 * indicator view, and reports their touches to a callback. createView sends each button to
 * handleTouch, which acts only after a callback is set and setStart(true) has been called. A press
 * lights only that button's own indicator; no button affects another's.
 */
package com.garvador.padpanel.hnc210a.right;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.Button;

import com.garvador.padpanel.R;
import static com.garvador.padpanel.utils.ViewUtils.changeState;

public class RightPanel1 {
    /**
     * Indicator views are matched to the buttons by number; unlike buttons 0 to 4 in RightPanel,
     * none of them are grouped.
     */
    private View mView, mHnc210a5View, mHnc210a6View, mHnc210a13View, mHnc210a14View;
    private IReferencePointButtonClick mButtonClick;
    private Button mHnc210a5Button,mHnc210a6Button, mHnc210a13Button, mHnc210a14Button;
    /**
     * Starts false, so touches before setStart(true) change no indicators and send no callbacks.
     */
    private boolean mStart;

    public View createView(LayoutInflater inflater) {
        // Inflated with no parent, so the caller must attach the returned view.
        mView = inflater.inflate(R.layout.hnc210a_layout_right1, null);
        mHnc210a5Button = (Button) mView.findViewById(R.id.hnc210a5);
        mHnc210a6Button = (Button) mView.findViewById(R.id.hnc210a6);
        mHnc210a13Button = (Button) mView.findViewById(R.id.hnc210a13);
        mHnc210a14Button = (Button) mView.findViewById(R.id.hnc210a14);
        mHnc210a5View = mView.findViewById(R.id.hnc210a5view);
        mHnc210a6View = mView.findViewById(R.id.hnc210a6view);
        mHnc210a13View = mView.findViewById(R.id.hnc210a13view);
        mHnc210a14View = mView.findViewById(R.id.hnc210a14view);
        
        // Each listener forwards to handleTouch, which picks the indicator by the touched view's
        // id.
        mHnc210a5Button.setOnTouchListener(new OnTouchListener() {            
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });
        mHnc210a6Button.setOnTouchListener(new OnTouchListener() {            
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });
        mHnc210a13Button.setOnTouchListener(new OnTouchListener() {
            
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });
        mHnc210a14Button.setOnTouchListener(new OnTouchListener() {            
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
     * Returns false so the Button keeps its default pressed and click behavior. onAction receives
     * 1 on DOWN and 0 on UP or CANCEL.
     */
    private boolean handleTouch(View view, MotionEvent event) {
        // While the callback is null or mStart is false, the event passes through unchanged; a
        // release in that time is lost, so a held indicator stays lit.
        if (mButtonClick != null && mStart) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Example: pressing and releasing 6 lights and then clears indicator 6, reporting
                // 1 then 0. Doing the same on 5 reports 1 then 0, but indicator 5 stays lit, and
                // nothing in this class clears it later.
                if (view.getId() == R.id.hnc210a5) {
                    changeState(mHnc210a5View, true);
                } else if (view.getId() == R.id.hnc210a6) {
                    changeState(mHnc210a6View, true);
                } else if (view.getId() == R.id.hnc210a13) {
                    changeState(mHnc210a13View, true);
                } else  if (view.getId() == R.id.hnc210a14) {
                    changeState(mHnc210a14View, true);
                } 
                // Sent for every pressed view, whatever its id.
                mButtonClick.onAction(1, view);
            } else if (event.getAction() == MotionEvent.ACTION_UP ||
                    event.getAction() == MotionEvent.ACTION_CANCEL) {
                // Indicators of buttons 5 and 13 stay lit after release
                if (view.getId() == R.id.hnc210a5) {
                    
                } else if (view.getId() == R.id.hnc210a6) {
                    changeState(mHnc210a6View, false);
                } else if (view.getId() == R.id.hnc210a13) {
                    
                } else if (view.getId() == R.id.hnc210a14) {
                    changeState(mHnc210a14View, false);
                }
                // Always true at this point, because the outer guard already checked it. A CANCEL
                // reports a release like UP.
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
     * A separate nested type from the same-named interfaces in the other panels; state is 1 or 0,
     * and button is the touched View.
     */
    public interface IReferencePointButtonClick {
        public void onAction(int state, Object button);
    }
    
    public void setStart(boolean start) {
        mStart = start;
    }

}
