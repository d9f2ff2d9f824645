/*
 * Builds a panel of nine touch buttons, each paired with an indicator view, and lights a button's
 * indicator while that button is held. createView must run first, because it inflates the layout
 * and fills every field that handleTouch and getView read. Each button's touch listener forwards
 * to handleTouch, which picks the indicator by the touched view's id. It passes true to
 * ViewUtils.changeState on press and false on release or cancel. The panel sends nothing to other
 * code and only changes the indicators.
 */
package com.garvador.ck7136fanuc.speedchange;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.garvador.padpanel.R;
import com.garvador.padpanel.utils.ViewUtils;

/**
 * 变速
 */
public class SpeedChangePanel
{
    /**
     * Root view inflated by createView; it stays null until then, and getView returns it as is.
     */
    private View mView;
    private Button mBtn704;
    private Button mBtn705;
    private Button mBtn706;
    private Button mBtn712;
    private Button mBtn713;
    private Button mBtn714;
    private Button mBtn722;
    private Button mBtn723;
    private Button mBtn724;

    /**
     * Indicators matched to the buttons with the same number only through the id checks in
     * handleTouch, so a new button needs both a field here and a branch there.
     */
    private View mView704;
    private View mView705;
    private View mView706;
    private View mView712;
    private View mView713;
    private View mView714;
    private View mView722;
    private View mView723;
    private View mView724;

    /**
     * Inflates with a null parent, so the returned view is not attached anywhere and the caller
     * must add it to a container; calling this again replaces every field with views from a fresh
     * inflation.
     */
    public View createView(LayoutInflater inflater) {

        mView = inflater.inflate(R.layout.layout_speedchange, null);

        // The casts assume these ids are Buttons in layout_speedchange; an id missing from the
        // layout leaves a null field, and setting its listener below would throw
        // NullPointerException.
        mBtn704 = (Button) mView.findViewById(R.id.fnc704);
        mBtn705 = (Button) mView.findViewById(R.id.fnc705);
        mBtn706 = (Button) mView.findViewById(R.id.fnc706);

        mBtn712 = (Button) mView.findViewById(R.id.fnc712);
        mBtn713 = (Button) mView.findViewById(R.id.fnc713);
        mBtn714 = (Button) mView.findViewById(R.id.fnc714);

        mBtn722 = (Button) mView.findViewById(R.id.fnc722);
        mBtn723 = (Button) mView.findViewById(R.id.fnc723);
        mBtn724 = (Button) mView.findViewById(R.id.fnc724);

        // Each indicator has the button id plus the suffix "view"; these are plain Views, since
        // they are only passed to ViewUtils.changeState.
        mView704 = mView.findViewById(R.id.fnc704view);
        mView705 = mView.findViewById(R.id.fnc705view);
        mView706 = mView.findViewById(R.id.fnc706view);

        mView712 = mView.findViewById(R.id.fnc712view);
        mView713 = mView.findViewById(R.id.fnc713view);
        mView714 = mView.findViewById(R.id.fnc714view);

        mView722 = mView.findViewById(R.id.fnc722view);
        mView723 = mView.findViewById(R.id.fnc723view);
        mView724 = mView.findViewById(R.id.fnc724view);

        // All nine listeners are identical and forward to handleTouch, which tells the buttons
        // apart by view id rather than by listener instance.
        mBtn704.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });

        mBtn705.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });

        mBtn706.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });

        mBtn712.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });

        mBtn713.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });

        mBtn714.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });

        mBtn722.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });

        mBtn723.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });

        mBtn724.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });

        return mView;
    }

    /**
     * Turns the matching indicator on at ACTION_DOWN and off again on release or cancel.
     */
    private boolean handleTouch(View view, MotionEvent event) {
        // Compares the raw getAction value, so only plain down, up and cancel codes match;
        // ACTION_MOVE falls through both branches and leaves the indicator as it was set on down.
        if( event.getAction() == MotionEvent.ACTION_DOWN ){

            // A view whose id matches none of the nine branches changes nothing.
            if( view.getId() == R.id.fnc704 ){
               ViewUtils.changeState(mView704, true);
            }else if( view.getId() == R.id.fnc705 ){
                ViewUtils.changeState(mView705, true);
            }else if( view.getId() == R.id.fnc706 ){
                ViewUtils.changeState(mView706, true);
            }else if( view.getId() == R.id.fnc712 ){
                ViewUtils.changeState(mView712, true);
            }else if( view.getId() == R.id.fnc713 ){
                ViewUtils.changeState(mView713, true);
            }else if( view.getId() == R.id.fnc714 ){
                ViewUtils.changeState(mView714, true);
            }else if( view.getId() == R.id.fnc722 ){
                ViewUtils.changeState(mView722, true);
            }else if( view.getId() == R.id.fnc723 ){
                ViewUtils.changeState(mView723, true);
            }else if( view.getId() == R.id.fnc724 ){
                ViewUtils.changeState(mView724, true);
            }

        }else if( event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP ) {

            // Release and cancel both clear the indicator, so a touch that the parent cancels, for
            // example when it intercepts the gesture, does not leave a light stuck on.
            if( view.getId() == R.id.fnc704 ){
                ViewUtils.changeState(mView704, false);
            }else if( view.getId() == R.id.fnc705 ){
                ViewUtils.changeState(mView705, false);
            }else if( view.getId() == R.id.fnc706 ){
                ViewUtils.changeState(mView706, false);
            }else if( view.getId() == R.id.fnc712 ){
                ViewUtils.changeState(mView712, false);
            }else if( view.getId() == R.id.fnc713 ){
                ViewUtils.changeState(mView713, false);
            }else if( view.getId() == R.id.fnc714 ){
                ViewUtils.changeState(mView714, false);
            }else if( view.getId() == R.id.fnc722 ){
                ViewUtils.changeState(mView722, false);
            }else if( view.getId() == R.id.fnc723 ){
                ViewUtils.changeState(mView723, false);
            }else if( view.getId() == R.id.fnc724 ){
                ViewUtils.changeState(mView724, false);
            }

        }
        // Returning false leaves the event unconsumed, so the Button's own onTouchEvent still runs
        // and its pressed state and click handling keep working.
        return false;
    }

    /**
     * Returns the same instance built by createView, or null if createView has not run.
     */
    public View getView() {
        return mView;
    }

}
