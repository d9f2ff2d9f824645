/*
 * Builds a five-button panel, with buttons 17, 24, 25, 26 and 33, where each button lights its own
 * indicator while held and reports the press and release to a callback. createView pairs each
 * button with its indicator and routes all five to handleTouch. Handling starts only after a
 * callback is set and setStart(true) has been called. Unlike the other right panels, every
 * indicator here is cleared on release, and none is grouped.
 */
package com.garvador.padpanel.hnc210a.right;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.Button;

import com.garvador.padpanel.R;
import static com.garvador.padpanel.utils.ViewUtils.changeState;

public class RightPanel3 {
    /**
     * Indicator views are paired with the buttons by number; each one is turned on and off only by
     * its own button.
     */
    private View mView, mHnc210a17View, mHnc210a24View, mHnc210a25View, mHnc210a26View, mHnc210a33View;
    private IReferencePointButtonClick mButtonClick;
    private Button mHnc210a17Button, mHnc210a24Button, mHnc210a25Button, mHnc210a26Button, mHnc210a33Button;
    /**
     * Starts false, so touches before setStart(true) are ignored entirely.
     */
    private boolean mStart;

    public View createView(LayoutInflater inflater) {
        // Inflated without a parent, so the caller must attach the returned view to its container.
        mView = inflater.inflate(R.layout.hnc210a_layout_right3, null);
        // The casts assume each id is a Button in this layout; a missing id gives null, and the
        // listener setup below then throws.
        mHnc210a17Button = (Button) mView.findViewById(R.id.hnc210a17);
        mHnc210a24Button = (Button) mView.findViewById(R.id.hnc210a24);
        mHnc210a25Button = (Button) mView.findViewById(R.id.hnc210a25);
        mHnc210a26Button = (Button) mView.findViewById(R.id.hnc210a26);
        mHnc210a33Button = (Button) mView.findViewById(R.id.hnc210a33);
        mHnc210a17View = mView.findViewById(R.id.hnc210a17view);
        mHnc210a24View = mView.findViewById(R.id.hnc210a24view);
        mHnc210a25View = mView.findViewById(R.id.hnc210a25view);
        mHnc210a26View = mView.findViewById(R.id.hnc210a26view);
        mHnc210a33View = mView.findViewById(R.id.hnc210a33view);

        mHnc210a17Button.setOnTouchListener(new OnTouchListener() {            
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });
        mHnc210a24Button.setOnTouchListener(new OnTouchListener() {            
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });
        mHnc210a25Button.setOnTouchListener(new OnTouchListener() {
            
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });
        // The registration order, 33 before 26, makes no difference, since handleTouch selects by
        // view id.
        mHnc210a33Button.setOnTouchListener(new OnTouchListener() {            
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });
        mHnc210a26Button.setOnTouchListener(new OnTouchListener() {            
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
     * Returns false so the Button keeps its default handling. onAction receives 1 on DOWN and 0 on
     * UP or CANCEL.
     */
    private boolean handleTouch(View view, MotionEvent event) {
        // A release that arrives while mStart is false or the callback is null is skipped, so a
        // held button's indicator stays lit until another press and release.
        if (mButtonClick != null && mStart) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Example: pressing 24 lights only indicator 24 and reports 1; releasing it clears
                // that indicator and reports 0, leaving all five dark.
                if (view.getId() == R.id.hnc210a17) {
                    changeState(mHnc210a17View, true);
                } else if (view.getId() == R.id.hnc210a24) {
                    changeState(mHnc210a24View, true);
                } else if (view.getId() == R.id.hnc210a25) {
                    changeState(mHnc210a25View, true);
                } else  if (view.getId() == R.id.hnc210a26) {
                    changeState(mHnc210a26View, true);
                } else if (view.getId() == R.id.hnc210a33) {
                    changeState(mHnc210a33View, true);
                } 
                // Sent for every touched view, even one whose id matches no branch.
                mButtonClick.onAction(1, view);
            } else if (event.getAction() == MotionEvent.ACTION_UP ||
                    event.getAction() == MotionEvent.ACTION_CANCEL) {
                if (view.getId() == R.id.hnc210a17) {
                    changeState(mHnc210a17View, false);
                } else if (view.getId() == R.id.hnc210a24) {
                    changeState(mHnc210a24View, false);
                } else if (view.getId() == R.id.hnc210a25) {
                    changeState(mHnc210a25View, false);
                } else if (view.getId() == R.id.hnc210a26) {
                    changeState(mHnc210a26View, false);
                } else if (view.getId() == R.id.hnc210a33) {
                    changeState(mHnc210a33View, false);
                }
                // Always true at this point, because of the outer guard. A CANCEL clears the
                // indicator and reports a release like UP.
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
     * Replaces any earlier callback; null turns off all handling.
     */
    public void setReferPointButtonClick(IReferencePointButtonClick iLeftPanelButtonClick) {
        mButtonClick = iLeftPanelButtonClick;
    }

    /**
     * A separate nested type from the same-named interfaces in the other panels; state is 1 for a
     * press and 0 for a release, and button is the touched View.
     */
    public interface IReferencePointButtonClick {
        public void onAction(int state, Object button);
    }
    
    /**
     * Read on every touch, so it can be switched at any time.
     */
    public void setStart(boolean start) {
        mStart = start;
    }

}
