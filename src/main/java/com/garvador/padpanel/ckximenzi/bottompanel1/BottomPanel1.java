/*
 * Builds a bottom panel of six buttons from an inflated layout and turns their touches into press
 * and release callbacks for one registered listener. createView must run first, because it
 * inflates the layout, looks up the buttons and companion views, and routes each button's touch
 * events to handleTouch. handleTouch sends 1 on touch-down and 0 on lift or cancel. For three of
 * the buttons it also sets a companion view's state through ViewUtils.changeState while the finger
 * is down and clears it afterward. Until setReferPointButtonClick supplies a listener, touches
 * change nothing.
 */
package com.garvador.padpanel.ckximenzi.bottompanel1;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.garvador.padpanel.R;
import com.garvador.padpanel.utils.ViewUtils;

public class BottomPanel1 {

    /**
     * Root of the inflated layout. It stays null until createView runs, and getView returns it
     * as-is.
     */
    private View mView;
    private Button mBtn8, mBtn9, mBtn10;
    private Button mBtn11, mBtn12, mBtn13;

    /**
     * Companion views paired with buttons 11, 12 and 13. Buttons 8 to 10 have none, so their
     * touches only produce callbacks.
     */
    private View mView11, mView12, mView13;
    private boolean mStart;

    public View createView(LayoutInflater inflater) {
        // Inflated with no parent, so the caller must attach the returned view to a container
        // itself.
        mView = inflater.inflate(R.layout.ckxmz_layout_bottom_panel1, null);
        mBtn8 = (Button) mView.findViewById(R.id.ckxmz8);
        mBtn9 = (Button) mView.findViewById(R.id.ckxmz9);
        mBtn10 = (Button) mView.findViewById(R.id.ckxmz10);
        mBtn11 = (Button) mView.findViewById(R.id.ckxmz11);
        mBtn12 = (Button) mView.findViewById(R.id.ckxmz12);
        mBtn13 = (Button) mView.findViewById(R.id.ckxmz13);
        mView11 = mView.findViewById(R.id.ckxmz11view);
        mView12 = mView.findViewById(R.id.ckxmz12view);
        mView13 = mView.findViewById(R.id.ckxmz13view);
        // Each of the six buttons gets its own listener, but all delegate to handleTouch, which
        // tells them apart by view id.
        mBtn8.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return handleTouch(view, motionEvent);
            }
        });
        mBtn9.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return handleTouch(view, motionEvent);
            }
        });
        mBtn10.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return handleTouch(view, motionEvent);
            }
        });
        mBtn11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return handleTouch(view, motionEvent);
            }
        });
        mBtn12.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return handleTouch(view, motionEvent);
            }
        });
        mBtn13.setOnTouchListener(new View.OnTouchListener() {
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
     * The whole body is skipped when no listener is set, so no companion view changes and no
     * callback is sent. Returning false leaves the event unconsumed, so the clickable Button's own
     * handling still runs and the later UP or CANCEL of the gesture comes back here. Example:
     * touching button 11 runs changeState(mView11, true) and then onAction(1, view). Lifting runs
     * changeState(mView11, false) and then onAction(0, view).
     */
    private boolean handleTouch(View view, MotionEvent motionEvent) {
        if (mButtonClick != null) {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                if (view.getId() == R.id.ckxmz11) {
                    Log.e("zxc", "1");
                    ViewUtils.changeState(mView11, true);
                } else if (view.getId() == R.id.ckxmz12) {
                    ViewUtils.changeState(mView12, true);
                } else if (view.getId() == R.id.ckxmz13) {
                    ViewUtils.changeState(mView13, true);
                }
                mButtonClick.onAction(1, view);
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                if (view.getId() == R.id.ckxmz11){
                    ViewUtils.changeState(mView11, false);
                }else if (view.getId() == R.id.ckxmz12){
                    ViewUtils.changeState(mView12, false);
                }else if (view.getId() == R.id.ckxmz13){
                    ViewUtils.changeState(mView13, false);
                }
                if (mButtonClick != null && (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL)) {
                    mButtonClick.onAction(0, view);
                }
            }
        }
        return false;
    }


    private IReferencePointButtonClick mButtonClick;
    /**
     * Replaces any earlier listener. Passing null stops both callbacks and companion updates.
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
