/*
 * Drives three touch buttons with indicators, where 708 and 718 act as a two-way selection and 726
 * lights only while held. mSpindleSelect records the selection: true means 718, which createView
 * lights at start. handleTouch repaints the indicators on down, move, up and cancel. On ACTION_UP
 * of any of the three buttons, it reports to the listener set by setButtonClickAction. A cancelled
 * touch repaints the lights from the flag and reports nothing.
 */
package com.garvador.ck7136fanuc.speedspindle;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.garvador.ck7136fanuc.OnActionListener;
import com.garvador.padpanel.R;
import com.garvador.padpanel.utils.ViewUtils;

/**
 * 变速 主轴
 */
public class SpeedSpindlePanel
{
    private View mView;
    private Button mBtn708;
    private Button mBtn718;
    private Button mBtn726;

    private View mView708;
    private View mView718;
    private View mView726;

    /**
     * True means 718 is the selection and false means 708; the cancel branch repaints both lights
     * from this value alone.
     */
    private boolean mSpindleSelect = true;  // 主轴选择

    /**
     * Null until setButtonClickAction is called; releases are then not reported.
     */
    private OnActionListener mActionListener;

    public View createView(LayoutInflater inflater) {

        mView = inflater.inflate(R.layout.ck_layout_feedspindle, null);

        mBtn708 = (Button) mView.findViewById(R.id.fnc708);
        mBtn718 = (Button) mView.findViewById(R.id.fnc718);
        mBtn726 = (Button) mView.findViewById(R.id.fnc726);

        mView708 = mView.findViewById(R.id.fnc708view);
        mView718 = mView.findViewById(R.id.fnc718view);
        mView726 = mView.findViewById(R.id.fnc726view);

        mBtn708.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });

        mBtn718.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });

        mBtn726.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });

        // Lights 718 so the starting display matches mSpindleSelect being true.
        ViewUtils.changeState(mView718, true);

        return mView;
    }

    /**
     * Returns false so each Button's own touch handling still runs after the indicators change.
     */
    private boolean handleTouch(View view, MotionEvent event) {
        if( event.getAction() == MotionEvent.ACTION_DOWN ){

            if( view.getId() == R.id.fnc708 ){
                ViewUtils.changeState(mView708, true);
            }else if( view.getId() == R.id.fnc718 ){
                ViewUtils.changeState(mView718, true);
            }else if( view.getId() == R.id.fnc726 ){
                ViewUtils.changeState(mView726, true);
            }

        }else if( event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_UP ) {

            // Move and up share this branch, so switching to 708 commits on the first move, before
            // release; e.g. with the flag true, a finger down on 708 that moves lights 708, clears
            // 718 and sets the flag false.
            if( view.getId() == R.id.fnc708 ){

                if( mSpindleSelect ) {
                    ViewUtils.changeState(mView708, true);
                    ViewUtils.changeState(mView718, false);
                    mSpindleSelect = false;
                }
            }else if( view.getId() == R.id.fnc718 ){

                // The switch back to 718 repaints on move but sets the flag only on up; if the
                // touch is then cancelled, the flag is still false and the cancel branch lights
                // 708 again.
                if( !mSpindleSelect ) {
                    ViewUtils.changeState(mView718, true);
                    ViewUtils.changeState(mView708, false);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        mSpindleSelect = true;
                    }
                }
            }else if( view.getId() == R.id.fnc726 ){
                // 726 stays lit while held and is turned off on release.
                ViewUtils.changeState(mView726, event.getAction() != MotionEvent.ACTION_UP);
            }

            // Every button reports action code 0, so the listener must tell them apart by the view
            // passed in.
            if( event.getAction() == MotionEvent.ACTION_UP ){
                if( mActionListener != null ){
                    mActionListener.onAction(0, view);
                }
            }
        }else if( event.getAction() == MotionEvent.ACTION_CANCEL ){
            // A cancelled touch sends nothing; the lights go back to the current selection.
            ViewUtils.changeState(mView708, !mSpindleSelect);
            ViewUtils.changeState(mView718, mSpindleSelect);
            ViewUtils.changeState(mView726, false);
        }
        return false;
    }

    /**
     * Passing null stops further reports.
     */
    public void setButtonClickAction(OnActionListener actionListener) {
        mActionListener = actionListener;
    }

    public View getView() {
        return mView;
    }
}
