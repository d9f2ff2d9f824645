/*
 * Builds a right-hand panel of touch buttons from a layout, and turns each press and release into
 * indicator changes plus a callback. createView inflates the layout, finds each button and its
 * indicator view, and sends every button's touch events to handleTouch. handleTouch does nothing
 * until a callback has been set with setReferPointButtonClick and setStart(true) has been called.
 * After that, a DOWN updates indicators and reports 1, and an UP or CANCEL updates indicators and
 * reports 0. Buttons 0 to 4 share one exclusive set of indicators, while buttons 8 to 12 each
 * light only while held.
 */
package com.garvador.padpanel.hnc210a.right;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.Button;

import com.garvador.padpanel.R;
import static com.garvador.padpanel.utils.ViewUtils.changeState;

/**
 * Each instance owns only the views from its own createView call, so nothing here works before
 * that call.
 */
public class RightPanel{
    /**
     * Indicator views are matched one-to-one with the buttons below by number; numbers 5 to 7 do
     * not appear in this panel.
     */
    private View mView, mHnc210a0View, mHnc210a1View, mHnc210a2View, mHnc210a3View, mHnc210a4View, mHnc210a8View, mHnc210a9View, mHnc210a10View, mHnc210a11View, mHnc210a12View;
    private IReferencePointButtonClick mButtonClick;
    private Button mHnc210a0Button, mHnc210a1Button, mHnc210a2Button, mHnc210a3Button, mHnc210a4Button, mHnc210a8Button, mHnc210a9Button, mHnc210a10Button, mHnc210a11Button, mHnc210a12Button;
    /**
     * This is the gate for all touch handling; it starts false, so every touch is ignored until
     * setStart(true) is called.
     */
    private boolean mStart;

    public View createView(LayoutInflater inflater) {
        // The layout is inflated without a parent, so the returned view is not attached anywhere
        // and the caller must add it to its own container.
        mView  = inflater.inflate(R.layout.hnc210a_layout_right, null);
        // The casts assume each id names a Button in this layout; a missing id gives null, and the
        // setOnTouchListener calls below would then throw.
        mHnc210a0Button = (Button)mView.findViewById(R.id.hnc210a0);
        mHnc210a1Button = (Button)mView.findViewById(R.id.hnc210a1);
        mHnc210a2Button = (Button)mView.findViewById(R.id.hnc210a2);
        mHnc210a3Button = (Button)mView.findViewById(R.id.hnc210a3);
        mHnc210a4Button = (Button)mView.findViewById(R.id.hnc210a4);
        mHnc210a8Button = (Button)mView.findViewById(R.id.hnc210a8);
        mHnc210a9Button = (Button)mView.findViewById(R.id.hnc210a9);
        mHnc210a10Button = (Button)mView.findViewById(R.id.hnc210a10);
        mHnc210a11Button = (Button)mView.findViewById(R.id.hnc210a11);
        mHnc210a12Button = (Button)mView.findViewById(R.id.hnc210a12);
        mHnc210a0View = mView.findViewById(R.id.hnc210a0view);        
        mHnc210a1View = mView.findViewById(R.id.hnc210a1view);        
        mHnc210a2View = mView.findViewById(R.id.hnc210a2view);        
        mHnc210a3View = mView.findViewById(R.id.hnc210a3view);        
        mHnc210a4View = mView.findViewById(R.id.hnc210a4view);        
        mHnc210a8View = mView.findViewById(R.id.hnc210a8view);        
        mHnc210a9View = mView.findViewById(R.id.hnc210a9view);        
        mHnc210a10View = mView.findViewById(R.id.hnc210a10view);        
        mHnc210a11View = mView.findViewById(R.id.hnc210a11view);        
        mHnc210a12View = mView.findViewById(R.id.hnc210a12view);        
        
        // Every listener forwards to the same handleTouch, which tells buttons apart by view id,
        // so the order of registration, such as 8 before 4, has no effect.
        mHnc210a0Button.setOnTouchListener(new OnTouchListener() {            
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });
        mHnc210a1Button.setOnTouchListener(new OnTouchListener() {
            
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });
        mHnc210a2Button.setOnTouchListener(new OnTouchListener() {
            
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });
        mHnc210a3Button.setOnTouchListener(new OnTouchListener() {
            
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });
        
        mHnc210a8Button.setOnTouchListener(new OnTouchListener() {
            
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });
        mHnc210a4Button.setOnTouchListener(new OnTouchListener() {
            
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });
        mHnc210a9Button.setOnTouchListener(new OnTouchListener() {
            
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });
        mHnc210a10Button.setOnTouchListener(new OnTouchListener() {
            
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });
        mHnc210a11Button.setOnTouchListener(new OnTouchListener() {
            
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });
        mHnc210a12Button.setOnTouchListener(new OnTouchListener() {
            
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });
        
        
        return mView;
    }

    /**
     * Returns the view from the latest createView call, or null before the first one.
     */
    public View getView() {
        return mView;
    }

    /**
     * Returns false in every case, so the Button still runs its own pressed state and click
     * handling. A release that arrives after setStart(false) or a null callback is dropped: the
     * held indicator stays lit and no 0 is reported. ACTION_MOVE and other actions change nothing.
     */
    private boolean handleTouch(View view, MotionEvent event) {
        if (mButtonClick != null && mStart) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Buttons 0-4 form a group: pressing one turns the others' indicators off
                if (view.getId() == R.id.hnc210a0) {
                    // Example: pressing 0 lights 0 and darkens 1 to 4. A later press of 1 darkens
                    // 0 and lights 1, and releasing 1 then leaves all five dark.
                    changeState(mHnc210a0View, true);
                    changeState(mHnc210a1View, false);
                    changeState(mHnc210a2View, false);
                    changeState(mHnc210a3View, false);
                    changeState(mHnc210a4View, false);
                } else if (view.getId() == R.id.hnc210a1) {
                    changeState(mHnc210a1View, true);
                    changeState(mHnc210a0View, false);
                    changeState(mHnc210a2View, false);
                    changeState(mHnc210a3View, false);
                    changeState(mHnc210a4View, false);
                } else if (view.getId() == R.id.hnc210a2) {
                    changeState(mHnc210a0View, false);
                    changeState(mHnc210a1View, false);
                    changeState(mHnc210a3View, false);
                    changeState(mHnc210a4View, false);
                    changeState(mHnc210a2View, true);
                } else if (view.getId() == R.id.hnc210a3) {
                    changeState(mHnc210a3View, true);
                    changeState(mHnc210a0View, false);
                    changeState(mHnc210a1View, false);
                    changeState(mHnc210a2View, false);
                    changeState(mHnc210a4View, false);
                } else  if (view.getId() == R.id.hnc210a4) {
                    changeState(mHnc210a4View, true);
                    changeState(mHnc210a0View, false);
                    changeState(mHnc210a1View, false);
                    changeState(mHnc210a2View, false);
                    changeState(mHnc210a3View, false);
                } else if (view.getId() == R.id.hnc210a8) {
                    // Buttons 8 to 12 are independent: a press changes only that button's own
                    // indicator.
                    changeState(mHnc210a8View, true);
                } else if (view.getId() == R.id.hnc210a9) {
                    changeState(mHnc210a9View, true);
                } else if (view.getId() == R.id.hnc210a10) {
                    changeState(mHnc210a10View, true);
                } else if (view.getId() == R.id.hnc210a11) {
                    changeState(mHnc210a11View, true);
                } else if (view.getId() == R.id.hnc210a12) {
                    changeState(mHnc210a12View, true);
                } 
                // This is reached for any view id, including one matched by no branch above, so
                // the callback sees every press.
                mButtonClick.onAction(1, view);
            } else if (event.getAction() == MotionEvent.ACTION_UP ||
                    event.getAction() == MotionEvent.ACTION_CANCEL) {
                // Indicators of buttons 0 and 2 stay lit after release
                if (view.getId() == R.id.hnc210a0) {
                    
                } else if (view.getId() == R.id.hnc210a1) {
                    changeState(mHnc210a1View, false);
                } else if (view.getId() == R.id.hnc210a2) {
                    
                } else if (view.getId() == R.id.hnc210a3) {
                    changeState(mHnc210a3View, false);
                } else if (view.getId() == R.id.hnc210a4) {
                    changeState(mHnc210a4View, false);
                }  else if (view.getId() == R.id.hnc210a8) {
                    changeState(mHnc210a8View, false);
                } else if (view.getId() == R.id.hnc210a9) {
                    changeState(mHnc210a9View, false);
                } else if (view.getId() == R.id.hnc210a10) {
                    changeState(mHnc210a10View, false);
                } else if (view.getId() == R.id.hnc210a11) {
                    changeState(mHnc210a11View, false);
                } else if (view.getId() == R.id.hnc210a12) {
                    changeState(mHnc210a12View, false);
                }
                // This re-check always passes, because the outer condition already requires a
                // callback. UP and CANCEL report 0; a CANCEL clears the indicator like UP.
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
     * Replaces any earlier callback; passing null stops all handling, the same as mStart being
     * false.
     */
    public void setReferPointButtonClick(IReferencePointButtonClick iLeftPanelButtonClick) {
        mButtonClick = iLeftPanelButtonClick;
    }

    /**
     * Declared inside each panel class, so an implementation for this panel is a different type
     * from those of the other RightPanel classes. state is 1 for a press and 0 for a release, and
     * button is the touched View.
     */
    public interface IReferencePointButtonClick {
        public void onAction(int state, Object button);
    }

    /**
     * Read on every touch event, not when the listeners are installed, so it can be switched at
     * any time.
     */
    public void setStart(boolean start) {
        mStart = start;
    }
}
