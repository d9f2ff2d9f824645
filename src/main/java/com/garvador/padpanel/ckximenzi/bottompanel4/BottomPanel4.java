/*
 * Builds a bottom panel of five buttons from an inflated layout, each paired with a companion
 * view, and turns their touches into press and release callbacks for one registered listener.
 * createView must run first, because it inflates the layout, looks up the ten views and routes
 * each button's touch events to handleTouch. On touch-down handleTouch sets the touched button's
 * companion view through ViewUtils.changeState and sends 1. On lift or cancel it clears that same
 * view and sends 0, so each view is set only while its button is held. Until
 * setReferPointButtonClick supplies a listener, touches do nothing.
 */
package com.garvador.padpanel.ckximenzi.bottompanel4;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.garvador.padpanel.R;
import com.garvador.padpanel.utils.ViewUtils;

/**
 * 第四个面板
 */
public class BottomPanel4 {

    /**
     * Root of the inflated layout. It stays null until createView runs, and getView returns it.
     */
    private View mView;
    private Button mBtn69, mBtn70, mBtn71;
    private Button mBtn72, mBtn73;
    /**
     * Companion views in the same numeric order as the buttons. Each one is changed only by
     * touches on its own button, and none clears another.
     */
    private View mView69, mView70, mView71;
    private View mView72, mView73;
    private boolean mStart;

    public View createView(LayoutInflater inflater) {
        // Inflated with no parent, so the caller attaches the returned view to a container.
        mView = inflater.inflate(R.layout.ckxmz_layout_bottom_panel4, null);
        mBtn69 = (Button) mView.findViewById(R.id.ckxmz69);
        mBtn70 = (Button) mView.findViewById(R.id.ckxmz70);
        mBtn71 = (Button) mView.findViewById(R.id.ckxmz71);
        mBtn72 = (Button) mView.findViewById(R.id.ckxmz72);
        mBtn73 = (Button) mView.findViewById(R.id.ckxmz73);
        mView69 = mView.findViewById(R.id.ckxmz69view);
        mView70 = mView.findViewById(R.id.ckxmz70view);
        mView71 = mView.findViewById(R.id.ckxmz71view);
        mView72 = mView.findViewById(R.id.ckxmz72view);
        mView73 = mView.findViewById(R.id.ckxmz73view);

        // All five listeners delegate to handleTouch, which tells the buttons apart by view id.
        mBtn69.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return handleTouch(view, motionEvent);
            }
        });
        mBtn70.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return handleTouch(view, motionEvent);
            }
        });
        mBtn71.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return handleTouch(view, motionEvent);
            }
        });
        mBtn72.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return handleTouch(view, motionEvent);
            }
        });
        mBtn73.setOnTouchListener(new View.OnTouchListener() {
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
     * With no listener set nothing happens, including the companion view update. Returning false
     * leaves the event unconsumed, so the clickable Button still handles the gesture and the later
     * UP or CANCEL comes back here. Example: pressing button 72 runs changeState(mView72, true)
     * and then onAction(1, view). Lifting runs changeState(mView72, false) and then onAction(0,
     * view). MOVE events match neither branch and are ignored.
     */
    private boolean handleTouch(View view, MotionEvent motionEvent) {
        if (mButtonClick != null) {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                if (view.getId() == R.id.ckxmz69) {
                    Log.e("zxc", "1");
                    ViewUtils.changeState(mView69, true);
                } else if (view.getId() == R.id.ckxmz70) {
                    ViewUtils.changeState(mView70, true);
                } else if (view.getId() == R.id.ckxmz71) {
                    ViewUtils.changeState(mView71, true);
                } else if (view.getId() == R.id.ckxmz72) {
                    ViewUtils.changeState(mView72, true);
                } else if (view.getId() == R.id.ckxmz73) {
                    ViewUtils.changeState(mView73, true);
                }
                mButtonClick.onAction(1, view);
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                if (view.getId() == R.id.ckxmz69){
                    ViewUtils.changeState(mView69, false);
                }else if (view.getId() == R.id.ckxmz70){
                    ViewUtils.changeState(mView70, false);
                }else if (view.getId() == R.id.ckxmz71){
                    ViewUtils.changeState(mView71, false);
                }else if (view.getId() == R.id.ckxmz72){
                    ViewUtils.changeState(mView72, false);
                }else if (view.getId() == R.id.ckxmz73){
                    ViewUtils.changeState(mView73, false);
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
