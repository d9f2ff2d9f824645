/*
 * Builds a panel of five touch buttons, each paired with an indicator view, and forwards press and
 * release to an OnActionListener. createView must run first: it inflates the layout, looks up the
 * buttons and indicators, and routes every button's touches into handleTouch. handleTouch switches
 * the matching indicator on at ACTION_DOWN and off at ACTION_UP or ACTION_CANCEL, then calls the
 * listener with 1 or 0 and the button. With no listener set through setButtonClick, touches
 * neither change the indicators nor report anything.
 */
package com.garvador.ck7136fanuc.axisposition;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.garvador.ck7136fanuc.OnActionListener;
import com.garvador.padpanel.R;
import com.garvador.padpanel.utils.ViewUtils;

public class AxisPositionPanel {

    /**
     * Receives the press and release codes; null until setButtonClick is called, and while null
     * handleTouch ignores touches entirely.
     */
    private OnActionListener mButtonClick;

    private Button mBtn707;
    private Button mBtn715;
    private Button mBtn716;
    private Button mBtn717;
    private Button mBtn725;

    /**
     * One indicator per button, found by the button's id with a view suffix and switched by
     * handleTouch through ViewUtils.changeState.
     */
    private View mView707;
    private View mView715;
    private View mView716;
    private View mView717;
    private View mView725;

    private View mView;

    /**
     * Inflates with no parent, so the caller must add the returned view to a container; calling
     * again replaces every field with a fresh view tree.
     */
    public View createView(LayoutInflater inflater){
        mView = inflater.inflate(R.layout.ck_layout_axisposition, null);
        mBtn707 = mView.findViewById(R.id.fnc707);
        mBtn715 = mView.findViewById(R.id.fnc715);
        mBtn716 = mView.findViewById(R.id.fnc716);

        mBtn717 = mView.findViewById(R.id.fnc717);
        mBtn725 = mView.findViewById(R.id.fnc725);

        mView707 = mView.findViewById(R.id.fnc707view);
        mView715 = mView.findViewById(R.id.fnc715view);
        mView716 = mView.findViewById(R.id.fnc716view);
        mView717 = mView.findViewById(R.id.fnc717view);
        mView725 = mView.findViewById(R.id.fnc725view);

        // All five buttons share handleTouch, which tells them apart by view id.
        mBtn707.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });

        mBtn715.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });

        mBtn716.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });

        mBtn717.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });

        mBtn725.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });

        return mView;
    }

    // Reports 1 to the listener when a button is pressed and 0 when it is released.
    private boolean handleTouch(View v, MotionEvent event){

        if(mButtonClick != null){
            if(event.getAction() == MotionEvent.ACTION_DOWN){
                // Resource ids are distinct, so at most one branch matches and only that button's
                // indicator changes for this event.
                if(v.getId() == R.id.fnc707){
                    ViewUtils.changeState(mView707, true);
                }else if(v.getId() == R.id.fnc717){
                    ViewUtils.changeState(mView717, true);
                }else if(v.getId() == R.id.fnc716){
                    ViewUtils.changeState(mView716, true);
                }else if(v.getId() == R.id.fnc715){
                    ViewUtils.changeState(mView715, true);
                }else if(v.getId() == R.id.fnc725){
                    ViewUtils.changeState(mView725, true);
                }

                // Called after the indicator is switched on, so the listener sees the button
                // already lit; ACTION_MOVE falls through both branches and reports nothing.
                mButtonClick.onAction(1, v);
            }else if(event.getAction()== MotionEvent.ACTION_UP ||
                    event.getAction()== MotionEvent.ACTION_CANCEL){
                if(v.getId() == R.id.fnc707){
                    ViewUtils.changeState(mView707, false);
                }else if(v.getId() == R.id.fnc717){
                    ViewUtils.changeState(mView717, false);
                }else if(v.getId() == R.id.fnc716){
                    ViewUtils.changeState(mView716, false);
                }else if(v.getId() == R.id.fnc715){
                    ViewUtils.changeState(mView715, false);
                }else if(v.getId() == R.id.fnc725){
                    ViewUtils.changeState(mView725, false);
                }

                // Only a true release or a cancelled gesture reports 0.
                if(mButtonClick != null && (event.getAction()== MotionEvent.ACTION_UP ||
                        event.getAction()== MotionEvent.ACTION_CANCEL)){
                    mButtonClick.onAction(0, v);
                }

            }
        }
        // Returning false leaves the event to the Button itself, so its own pressed state and
        // click handling still run.
        return false;
    }



    /**
     * May be called before or after createView, since handleTouch reads the field at each touch.
     */
    public void setButtonClick(OnActionListener buttonClick){
        mButtonClick = buttonClick;
    }

    /**
     * Null until createView has run.
     */
    public View getView(){
        return mView;
    }
}
