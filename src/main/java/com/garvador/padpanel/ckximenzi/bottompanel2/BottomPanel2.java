/*
 * Builds a bottom panel of six buttons that act as a single-choice group. Touching one sets its
 * companion view and clears the other five, and the choice stays set after the finger lifts.
 * createView must run first to inflate the layout, look up the twelve views and route each
 * button's touches to handleTouch. handleTouch calls the registered listener with 1 on touch-down
 * and 0 on lift or cancel, and resetState does the clearing before each new selection. Without a
 * listener from setReferPointButtonClick, touches change no state and send no callbacks.
 */
package com.garvador.padpanel.ckximenzi.bottompanel2;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.garvador.padpanel.R;
import com.garvador.padpanel.utils.ViewUtils;

public class BottomPanel2 {

    /**
     * Root of the inflated layout. It stays null until createView runs.
     */
    private View mView;
    private Button mBtn14, mBtn15, mBtn16;
    private Button mBtn17, mBtn18, mBtn19;
    /**
     * One companion view for each button, in the same numeric order. resetState changes all six.
     */
    private View mView14, mView15, mView16;
    private View mView17, mView18, mView19;
    private boolean mStart;

    public View createView(LayoutInflater inflater) {
        // Inflated with no parent, so the caller attaches the returned view to a container.
        mView = inflater.inflate(R.layout.ckxmz_layout_bottom_panel2, null);
        mBtn14 = (Button) mView.findViewById(R.id.ckxmz14);
        mBtn15 = (Button) mView.findViewById(R.id.ckxmz15);
        mBtn16 = (Button) mView.findViewById(R.id.ckxmz16);
        mBtn17 = (Button) mView.findViewById(R.id.ckxmz17);
        mBtn18 = (Button) mView.findViewById(R.id.ckxmz18);
        mBtn19 = (Button) mView.findViewById(R.id.ckxmz19);
        mView14 = mView.findViewById(R.id.ckxmz14view);
        mView15 = mView.findViewById(R.id.ckxmz15view);
        mView16 = mView.findViewById(R.id.ckxmz16view);
        mView17 = mView.findViewById(R.id.ckxmz17view);
        mView18 = mView.findViewById(R.id.ckxmz18view);
        mView19 = mView.findViewById(R.id.ckxmz19view);

        // All six listeners delegate to handleTouch, which tells the buttons apart by view id.
        mBtn14.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return handleTouch(view, motionEvent);
            }
        });
        mBtn15.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return handleTouch(view, motionEvent);
            }
        });
        mBtn16.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return handleTouch(view, motionEvent);
            }
        });
        mBtn17.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return handleTouch(view, motionEvent);
            }
        });
        mBtn18.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return handleTouch(view, motionEvent);
            }
        });
        mBtn19.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return handleTouch(view, motionEvent);
            }
        });
        return mView;
    }

    public View getView() {
        return mView;
    }

    /**
     * Returning false leaves the event unconsumed, so the clickable Button's own handling still
     * runs. Later MOVE, UP and CANCEL events of the same gesture therefore still come through
     * here. Example: with button 14 selected, touching 16 runs resetState, which clears 14 through
     * 19, and then sets 16. onAction(1, view) follows, and onAction(0, view) is sent on lift while
     * 16 stays set.
     */
    private boolean handleTouch(View view, MotionEvent motionEvent) {
        if (mButtonClick != null) {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                if (view.getId() == R.id.ckxmz14) {
                    // The clearing must happen before the new view is set; without it the previous
                    // selection would stay set beside the new one.
                    resetState();
                    ViewUtils.changeState(mView14, true);
                } else if (view.getId() == R.id.ckxmz15) {
                    resetState();
                    ViewUtils.changeState(mView15, true);
                } else if (view.getId() == R.id.ckxmz16) {
                    resetState();
                    ViewUtils.changeState(mView16, true);
                } else if (view.getId() == R.id.ckxmz17) {
                    resetState();
                    ViewUtils.changeState(mView17, true);
                } else if (view.getId() == R.id.ckxmz18) {
                    resetState();
                    ViewUtils.changeState(mView18, true);
                } else if (view.getId() == R.id.ckxmz19) {
                    resetState();
                    ViewUtils.changeState(mView19, true);
                }
                // Sent after the companion views are updated, so a listener that reads them
                // already sees the new selection.
                mButtonClick.onAction(1, view);
            } else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE || motionEvent.getAction() == MotionEvent.ACTION_UP ||
                    motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                // the selected state is kept on release
                if (view.getId() == R.id.ckxmz14) {
                } else if (view.getId() == R.id.ckxmz15) {
                } else if (view.getId() == R.id.ckxmz16) {
                } else if (view.getId() == R.id.ckxmz17) {
                } else if (view.getId() == R.id.ckxmz18) {
                } else if (view.getId() == R.id.ckxmz19) {
                }
                // Release (0) is sent on ACTION_UP or ACTION_CANCEL; moves change nothing.
                if (mButtonClick != null && (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL)) {
                    mButtonClick.onAction(0, view);
                }
            }
        }
        return false;
    }

    /**
     * Sets all six companion views to false. It is called only from the ACTION_DOWN branch, right
     * before the touched button's view is set again. After any touch, therefore, only that
     * button's view was last set to true. Before the first touch, the views keep whatever state
     * the layout gave them.
     */
    private void resetState() {
        ViewUtils.changeState(mView14, false);
        ViewUtils.changeState(mView15, false);
        ViewUtils.changeState(mView16, false);
        ViewUtils.changeState(mView17, false);
        ViewUtils.changeState(mView18, false);
        ViewUtils.changeState(mView19, false);
    }


    private IReferencePointButtonClick mButtonClick;

    /**
     * Replaces any earlier listener. Passing null turns off both selection changes and callbacks.
     */
    public void setReferPointButtonClick(IReferencePointButtonClick iLeftPanelButtonClick) {
        this.mButtonClick = iLeftPanelButtonClick;
    }

    public interface IReferencePointButtonClick {
        // action: 1 when pressed, 0 when released
        void onAction(int action, Object object);
    }

    public void setStart(boolean start) {
        this.mStart = start;
    }
}
