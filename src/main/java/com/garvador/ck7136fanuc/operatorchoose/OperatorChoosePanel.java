/*
 * Builds a panel of nine touch buttons, each paired with an indicator view, and reports button
 * releases to an OnActionListener. createView must run before touches arrive: it inflates the
 * layout, looks up buttons and indicators, and sends every button's touches to handleTouch.
 * handleTouch lights the matching indicator on ACTION_DOWN and turns it off on ACTION_UP or
 * ACTION_CANCEL, while the press itself is never reported. The indicators follow touches even when
 * no listener is set.
 */
package com.garvador.ck7136fanuc.operatorchoose;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.garvador.ck7136fanuc.OnActionListener;
import com.garvador.padpanel.R;
import com.garvador.padpanel.utils.ViewUtils;

public class OperatorChoosePanel {
    /**
     * Set through setButtonClickAction; while null, touches still switch indicators but nothing is
     * reported.
     */
    private OnActionListener mActionListener;

    private Button mBtn701;
    private Button mBtn702;
    private Button mBtn703;
    private Button mBtn709;
    private Button mBtn710;
    private Button mBtn711;
    private Button mBtn719;
    private Button mBtn720;
    private Button mBtn721;

    /**
     * One indicator per button, found by the button's id with a view suffix and switched on and
     * off with ViewUtils.changeState.
     */
    private View mView701;
    private View mView702;
    private View mView703;
    private View mView709;
    private View mView710;
    private View mView711;
    private View mView719;
    private View mView720;
    private View mView721;

    /**
     * Root of the inflated layout; null until createView runs.
     */
    private View mView;

    /**
     * Inflates with no parent, so the caller must attach the returned view; a second call points
     * every button and indicator field at a new tree, and handleTouch then switches only the new
     * tree's indicators.
     */
    public View createView(LayoutInflater inflater){
        mView = inflater.inflate(R.layout.ck_layout_operatorchoose, null);
        mBtn701 = mView.findViewById(R.id.fnc701);
        mBtn709 = mView.findViewById(R.id.fnc709);
        mBtn719 = mView.findViewById(R.id.fnc719);

        mBtn702 = mView.findViewById(R.id.fnc702);
        mBtn710 = mView.findViewById(R.id.fnc710);
        mBtn720 = mView.findViewById(R.id.fnc720);

        mBtn703 = mView.findViewById(R.id.fnc703);
        mBtn711 = mView.findViewById(R.id.fnc711);
        mBtn721 = mView.findViewById(R.id.fnc721);

        mView701 = mView.findViewById(R.id.fnc701view);
        mView709 = mView.findViewById(R.id.fnc709view);
        mView719 = mView.findViewById(R.id.fnc719view);
        mView702 = mView.findViewById(R.id.fnc702view);
        mView710 = mView.findViewById(R.id.fnc710view);
        mView720 = mView.findViewById(R.id.fnc720view);
        mView703 = mView.findViewById(R.id.fnc703view);
        mView711 = mView.findViewById(R.id.fnc711view);
        mView721 = mView.findViewById(R.id.fnc721view);


        // Every button shares handleTouch, which tells them apart by view id, so adding a button
        // needs a field lookup, a listener here and a branch in both chains of handleTouch.
        mBtn701.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });

        mBtn709.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });

        mBtn719.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });

        mBtn702.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });

        mBtn710.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });

        mBtn720.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });

        mBtn703.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });

        mBtn711.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });

        mBtn721.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });

        return mView;
    }

    // Only the release is reported to the listener, with action code 0.
    private boolean handleTouch(View v, MotionEvent event){
        // No listener check here, since the press path never calls it and only the indicator is
        // switched; touching the button with id fnc709, for example, lights mView709 and sends
        // nothing.
        if(event.getAction() == MotionEvent.ACTION_DOWN){
            if(v.getId() == R.id.fnc701){
                ViewUtils.changeState(mView701, true);
            }else if(v.getId() == R.id.fnc709){
                ViewUtils.changeState(mView709, true);
            }else if(v.getId() == R.id.fnc719){
                ViewUtils.changeState(mView719, true);
            }else if(v.getId() == R.id.fnc702){
                ViewUtils.changeState(mView702, true);
            }else if(v.getId() == R.id.fnc710){
                ViewUtils.changeState(mView710, true);
            }else if(v.getId() == R.id.fnc720){
                ViewUtils.changeState(mView720, true);
            }else if(v.getId() == R.id.fnc703){
                ViewUtils.changeState(mView703, true);
            }else if(v.getId() == R.id.fnc711){
                ViewUtils.changeState(mView711, true);
            }else if(v.getId() == R.id.fnc721){
                ViewUtils.changeState(mView721, true);
            }
        }else if(event.getAction()== MotionEvent.ACTION_CANCEL ||
                event.getAction()== MotionEvent.ACTION_UP){
            // As on press, resource ids are distinct, so at most one indicator changes per event,
            // the one whose button id matches.
            if(v.getId() == R.id.fnc701){
                ViewUtils.changeState(mView701, false);
            }else if(v.getId() == R.id.fnc709){
                ViewUtils.changeState(mView709, false);
            }else if(v.getId() == R.id.fnc719){
                ViewUtils.changeState(mView719, false);
            }else if(v.getId() == R.id.fnc702){
                ViewUtils.changeState(mView702, false);
            }else if(v.getId() == R.id.fnc710){
                ViewUtils.changeState(mView710, false);
            }else if(v.getId() == R.id.fnc720){
                ViewUtils.changeState(mView720, false);
            }else if(v.getId() == R.id.fnc703){
                ViewUtils.changeState(mView703, false);
            }else if(v.getId() == R.id.fnc711){
                ViewUtils.changeState(mView711, false);
            }else if(v.getId() == R.id.fnc721){
                ViewUtils.changeState(mView721, false);
            }

            // Only a true release is reported, always with code 0; a move sends nothing, and a
            // cancelled gesture turns the indicator off but reports nothing.
            if(event.getAction()== MotionEvent.ACTION_UP && mActionListener != null){
                mActionListener.onAction(0, v);
            }
        }

        // Returning false leaves the event to the Button, so its own pressed look and click
        // handling still run after this listener.
        return false;
    }


    /**
     * Can be called before or after createView, since handleTouch reads the field at each release.
     */
    public void setButtonClickAction(OnActionListener onActionListener){
        mActionListener = onActionListener;
    }

    /**
     * Returns the root built by the latest createView.
     */
    public View getView(){
        return mView;
    }
}
