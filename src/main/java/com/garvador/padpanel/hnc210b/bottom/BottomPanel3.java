/*
 * Inflates a panel of six touch buttons with light views and reports to one listener: onAction(1,
 * view) on down and onAction(0, view) on up or cancel. hnc210b462 and hnc210b401 form an exclusive
 * pair whose light stays on after release, and mAutoSelect and mManuSelect record which one was
 * chosen. The other four are lit only while held. handleTouch acts only after createView,
 * setReferPointButtonClick and setStart(true).
 */
package com.garvador.padpanel.hnc210b.bottom;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.garvador.padpanel.R;
import com.garvador.padpanel.utils.ViewUtils;

public class BottomPanel3 {

    /**
     * status is 1 on ACTION_DOWN and 0 on ACTION_UP or ACTION_CANCEL; data is the touched Button.
     */
    public interface IReferencePointButtonClick {
        public void onAction(int status, Object data);
    }

    private View mView;
    /**
     * Field numbers do not follow the ids. mBtn468 and mView468 are bound to hnc210b462, mBtn469
     * to hnc210b463, mBtn470 to hnc210b401, mBtn471 to hnc210b402, mBtn472 to hnc210b471 and
     * mBtn473 to hnc210b472.
     */
    private Button mBtn468;
    private Button mBtn469;
    private Button mBtn470;
    private Button mBtn471;
    private Button mBtn472;
    private Button mBtn473;
    private View mView468;
    private View mView469;
    private View mView470;
    private View mView471;
    private View mView472;
    private View mView473;

    private IReferencePointButtonClick mButtonClick;

    /**
     * Both are false until the first press of hnc210b462 or hnc210b401. After that exactly one is
     * true, set on the down of that press.
     */
    private boolean mAutoSelect;
    private boolean mManuSelect;
    /**
     * Touch gate, false by default; while it is false, no light or flag changes and no callback is
     * made.
     */
    private boolean mStart;

    public BottomPanel3() {

    }

    /**
     * Each call inflates a new layout with no parent and replaces every field. It gives each of
     * the six buttons a listener that delegates to handleTouch.
     */
    public View createView(LayoutInflater inflater) {
        mView = inflater.inflate(R.layout.hnc210b_layout_bottom3, null);
        mBtn468 = (Button) mView.findViewById(R.id.hnc210b462);
        mBtn469 = (Button) mView.findViewById(R.id.hnc210b463);
        mBtn470 = (Button) mView.findViewById(R.id.hnc210b401);
        mBtn471 = (Button) mView.findViewById(R.id.hnc210b402);
        mBtn472 = (Button) mView.findViewById(R.id.hnc210b471);
        mBtn473 = (Button) mView.findViewById(R.id.hnc210b472);

        mView468 = mView.findViewById(R.id.hnc210b462view);
        mView469 = mView.findViewById(R.id.hnc210b463view);
        mView470 = mView.findViewById(R.id.hnc210b401view);
        mView471 = mView.findViewById(R.id.hnc210b402view);
        mView472 = mView.findViewById(R.id.hnc210b471view);
        mView473 = mView.findViewById(R.id.hnc210b472view);

        mBtn468.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View text, MotionEvent event) {
                return handleTouch(text,event);
            }
        });
        mBtn469.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View text, MotionEvent event) {
                return handleTouch(text,event);
            }
        });
        mBtn470.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View text, MotionEvent event) {
                return handleTouch(text,event);
            }
        });
        mBtn471.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View text, MotionEvent event) {
                return handleTouch(text,event);
            }
        });
        mBtn473.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View text, MotionEvent event) {
                return handleTouch(text,event);
            }
        });
        mBtn472.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View text, MotionEvent event) {
                return handleTouch(text,event);
            }
        });

        return mView;
    }

    public View getView() {
        return mView;
    }

    /**
     * A missing listener or a panel that is not started suppresses handling here.
     */
    private boolean handleTouch(View view, MotionEvent motionEvent) {
        if (mButtonClick != null && mStart) {
            final int id = view.getId();
            // Only down, up and cancel are handled; moves and other actions pass with no callback.
            // The method returns false, so the Button's own touch handling still runs and the
            // Button keeps receiving the rest of the gesture.
            if(motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                // Example: press hnc210b462, then hnc210b401. The first down lights mView468 and
                // sets mAutoSelect. The second clears mView468, lights mView470 and swaps the
                // flags so that only mManuSelect is true.
                if (id == R.id.hnc210b462) {
                    mAutoSelect = true;
                    mManuSelect = false;
                    ViewUtils.changeState(mView468, true);
                    ViewUtils.changeState(mView470, false);
                } else if (id == R.id.hnc210b463) {
                    // hnc210b463 lights only its own view and leaves the pair and both flags
                    // untouched.
                    ViewUtils.changeState(mView469, true);
                } else if (id == R.id.hnc210b401) {
                    mAutoSelect = false;
                    mManuSelect = true;
                    ViewUtils.changeState(mView468, false);
                    ViewUtils.changeState(mView470, true);
                } else if (id == R.id.hnc210b402) {
                    ViewUtils.changeState(mView471, true);
                } else if (id == R.id.hnc210b471) {
                    ViewUtils.changeState(mView472, true);
                } else if (id == R.id.hnc210b472) {
                    ViewUtils.changeState(mView473, true);
                }
                // Called for every handled button after the light and flag updates.
                mButtonClick.onAction(1, view);
            }else if(motionEvent.getAction() == MotionEvent.ACTION_UP ||
                    motionEvent.getAction() == MotionEvent.ACTION_CANCEL){
                // The lights for hnc210b462 and hnc210b401 are left as they are on up, so the
                // chosen one stays lit. The others turn off on release.
                if (id != R.id.hnc210b462) {
                    if (id == R.id.hnc210b463) {
                        ViewUtils.changeState(mView469, false);
                    } else if (id != R.id.hnc210b401) {
                        if (id == R.id.hnc210b402) {
                            ViewUtils.changeState(mView471, false);
                        } else if (id == R.id.hnc210b471) {
                            ViewUtils.changeState(mView472, false);
                        } else if (id == R.id.hnc210b472) {
                            ViewUtils.changeState(mView473, false);
                        }
                    }
                }
                // Status 0 is sent only on up or cancel.
                if (mButtonClick != null && (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL)) {
                    mButtonClick.onAction(0, view);
                }
            }
        }
        return false;
    }

    /**
     * Replaces any earlier listener; null stops all handling.
     */
    public void setReferPointButtonClick(IReferencePointButtonClick iLeftPanelButtonClick) {
        mButtonClick = iLeftPanelButtonClick;
    }

    /**
     * The flag is read on every event, so switching it between a down and its up also decides
     * whether that up is handled.
     */
    public void setStart(boolean mStart){
        this.mStart = mStart;
    }

}
