/*
 * Builds a bottom panel of sixteen buttons, each paired with an indicator view, and reports
 * presses and releases of those buttons to one registered listener. createView inflates the
 * layout, looks up every button and indicator, and routes all button touches through the single
 * handleTouch method. On a press, handleTouch sets the matching indicator's state and then calls
 * onAction with 1; on release or cancel it calls onAction with 0. Three of the buttons form a
 * group in which exactly the last pressed one keeps its indicator set, while every other button's
 * indicator is set only while held. createView must run before getView returns anything or any
 * touch can arrive, and nothing happens on touch until a listener is set through
 * setReferPointButtonClick.
 */
package com.garvador.padpanel.hnc210b.bottom;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.garvador.padpanel.R;
import com.garvador.padpanel.utils.ViewUtils;

/**
 * Holds the inflated panel, its button and indicator references, and the listener, so it keeps UI
 * state across touches and must be used on the UI thread that owns the views.
 */
public class BottomPanel6 {

    /**
     * Root of the inflated layout; stays null until createView runs, and getView returns it as is.
     */
    private View mView;

    /**
     * Buttons looked up by id in createView; the numbers in these field names do not match the
     * numbers in the resource ids they are bound to.
     */
    private Button mBtn468;
    private Button mBtn469;
    private Button mBtn470;
    private Button mBtn471;
    private Button mBtn472;
    private Button mBtn473;
    private Button mBtn474;
    private Button mBtn475;
    private Button mBtn476;
    private Button mBtn477;
    private Button mBtn478;
    private Button mBtn479;
    private Button mBtn480;
    private Button mBtn481;
    private Button mBtn482;
    private Button mBtn483;
    /**
     * Indicator views, each bound to the id of the button with the same field number plus the
     * "view" suffix, so mView471 belongs to mBtn471 and id hnc210b81.
     */
    private View mView468;
    private View mView469;
    private View mView470;
    private View mView471;
    private View mView472;
    private View mView473;
    private View mView474;
    private View mView475;
    private View mView476;
    private View mView477;
    private View mView478;
    private View mView479;
    private View mView480;
    private View mView481;
    private View mView482;
    private View mView483;

    private boolean mStart;

    /**
     * Receives press and release events; while null, handleTouch changes no indicator and reports
     * nothing.
     */
    private IReferencePointButtonClick mButtonClick;

    public View createView(LayoutInflater inflater) {

        // No parent is passed, so the returned root is not attached to any container here and the
        // caller is expected to add it.
        mView = inflater.inflate(R.layout.hnc210b_layout_bottom6, null);

        // The pairing between button and indicator relies on each indicator id being its button id
        // with "view" appended; adding a button means adding a field, a lookup here, a listener
        // below, and a branch in both halves of handleTouch.
        mBtn468 = mView.findViewById(R.id.hnc210b77);
        mBtn469 = mView.findViewById(R.id.hnc210b80);
        mBtn470 = mView.findViewById(R.id.hnc210b479);
        mBtn471 = mView.findViewById(R.id.hnc210b81);
        mBtn472 = mView.findViewById(R.id.hnc210b87);
        mBtn473 = mView.findViewById(R.id.hnc210b88);
        mBtn474 = mView.findViewById(R.id.hnc210b89);
        mBtn475 = mView.findViewById(R.id.hnc210b90);
        mBtn476 = mView.findViewById(R.id.hnc210b96);
        mBtn477 = mView.findViewById(R.id.hnc210b97);
        mBtn478 = mView.findViewById(R.id.hnc210b98);
        mBtn479 = mView.findViewById(R.id.hnc210b99);
        mBtn480 = mView.findViewById(R.id.hnc210b105);
        mBtn481 = mView.findViewById(R.id.hnc210b106);
        mBtn482 = mView.findViewById(R.id.hnc210b107);
        mBtn483 = mView.findViewById(R.id.hnc210b108);

        mView468 = mView.findViewById(R.id.hnc210b77view);
        mView469 = mView.findViewById(R.id.hnc210b80view);
        mView470 = mView.findViewById(R.id.hnc210b479view);
        mView471 = mView.findViewById(R.id.hnc210b81view);
        mView472 = mView.findViewById(R.id.hnc210b87view);
        mView473 = mView.findViewById(R.id.hnc210b88view);
        mView474 = mView.findViewById(R.id.hnc210b89view);
        mView475 = mView.findViewById(R.id.hnc210b90view);
        mView476 = mView.findViewById(R.id.hnc210b96view);
        mView477 = mView.findViewById(R.id.hnc210b97view);
        mView478 = mView.findViewById(R.id.hnc210b98view);
        mView479 = mView.findViewById(R.id.hnc210b99view);
        mView480 = mView.findViewById(R.id.hnc210b105view);
        mView481 = mView.findViewById(R.id.hnc210b106view);
        mView482 = mView.findViewById(R.id.hnc210b107view);
        mView483 = mView.findViewById(R.id.hnc210b108view);

        // Every listener below only forwards to handleTouch, so all behaviour per button is
        // decided there by comparing the view id.
        mBtn468.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }

        });
        mBtn469.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }

        });

        mBtn470.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }

        });

        mBtn471.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }

        });

        mBtn473.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });
        mBtn472.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }


        });

        mBtn474.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });
        mBtn475.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });
        mBtn476.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }

        });
        mBtn477.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });

        mBtn478.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });

        mBtn479.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });

        mBtn480.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });

        mBtn481.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });

        mBtn482.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });

        mBtn483.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });

        // The same root is kept in mView, so later calls to getView return this instance until
        // createView is called again.
        return mView;
    }



    /**
     * Returns null if createView has not been called yet.
     */
    public View getView() {
        return mView;
    }

    /**
     * Dispatches one touch event by action: ACTION_DOWN updates indicators then reports type 1,
     * ACTION_UP and ACTION_CANCEL update indicators then report type 0, and any other action, such
     * as ACTION_MOVE, is ignored.
     */
    private boolean handleTouch(View view, MotionEvent event) {
        // 手按下
        if (mButtonClick != null) {
            // The same view object received from the touch is passed on as the onAction argument,
            // so the listener can read its id to tell the buttons apart.
            if (event.getAction() == (MotionEvent.ACTION_DOWN)) {

                // Buttons hnc210b77, hnc210b80 and hnc210b479 act as a group: pressing hnc210b80
                // sets mView469 to true and both mView468 and mView470 to false, so only one of
                // the three is ever set after a press.
                if (view.getId() == R.id.hnc210b77) {
                    ViewUtils.changeState(mView468, true);
                    ViewUtils.changeState(mView469, false);
                    ViewUtils.changeState(mView470, false);
                } else if (view.getId() == R.id.hnc210b80) {
                    ViewUtils.changeState(mView469, true);
                    ViewUtils.changeState(mView468, false);
                    ViewUtils.changeState(mView470, false);
                } else if (view.getId() == R.id.hnc210b479) {
                    ViewUtils.changeState(mView468, false);
                    ViewUtils.changeState(mView470, true);
                    ViewUtils.changeState(mView469, false);
                } else if (view.getId() == R.id.hnc210b81) {
                    // From here on each button is momentary: its own indicator is set to true on
                    // press and set back to false by the matching branch in the release half.
                    ViewUtils.changeState(mView471, true);
                } else if (view.getId() == R.id.hnc210b87) {
                    ViewUtils.changeState(mView472, true);
                } else if (view.getId() == R.id.hnc210b88) {
                    ViewUtils.changeState(mView473, true);
                } else if (view.getId() == R.id.hnc210b89) {
                    ViewUtils.changeState(mView474, true);
                } else if (view.getId() == R.id.hnc210b90) {
                    ViewUtils.changeState(mView475, true);
                } else if (view.getId() == R.id.hnc210b96) {
                    ViewUtils.changeState(mView476, true);
                } else if (view.getId() == R.id.hnc210b97) {
                    ViewUtils.changeState(mView477, true);
                } else if (view.getId() == R.id.hnc210b98) {
                    ViewUtils.changeState(mView478, true);
                } else if (view.getId() == R.id.hnc210b99) {
                    ViewUtils.changeState(mView479, true);
                } else if (view.getId() == R.id.hnc210b105) {
                    ViewUtils.changeState(mView480, true);
                } else if (view.getId() == R.id.hnc210b106) {
                    ViewUtils.changeState(mView481, true);
                } else if (view.getId() == R.id.hnc210b107) {
                    ViewUtils.changeState(mView482, true);
                } else if (view.getId() == R.id.hnc210b108) {
                    ViewUtils.changeState(mView483, true);
                }

                // 1 = pressed
                mButtonClick.onAction(1, view);
            } else if ((event.getAction() == MotionEvent.ACTION_UP) ||
                    (event.getAction() == MotionEvent.ACTION_CANCEL)) {
                // 手放开
                // 点灭原来的灯
                if (view.getId() == R.id.hnc210b77 || view.getId() == R.id.hnc210b80 || view.getId() == R.id.hnc210b479) { //三个按钮
                } else if (view.getId() == R.id.hnc210b81) {
                    // The group branch above is empty on purpose, so after pressing hnc210b80 and
                    // releasing it mView469 stays true until another group button is pressed,
                    // whereas pressing and releasing hnc210b81 sets mView471 to true and then back
                    // to false.
                    ViewUtils.changeState(mView471, false);
                } else if (view.getId() == R.id.hnc210b87) {
                    ViewUtils.changeState(mView472, false);
                } else if (view.getId() == R.id.hnc210b88) {
                    ViewUtils.changeState(mView473, false);
                } else if (view.getId() == R.id.hnc210b89) {
                    ViewUtils.changeState(mView474, false);
                } else if (view.getId() == R.id.hnc210b90) {
                    ViewUtils.changeState(mView475, false);
                } else if (view.getId() == R.id.hnc210b96) {
                    ViewUtils.changeState(mView476, false);
                } else if (view.getId() == R.id.hnc210b97) {
                    ViewUtils.changeState(mView477, false);
                } else if (view.getId() == R.id.hnc210b98) {
                    ViewUtils.changeState(mView478, false);
                } else if (view.getId() == R.id.hnc210b99) {
                    ViewUtils.changeState(mView479, false);
                } else if (view.getId() == R.id.hnc210b105) {
                    ViewUtils.changeState(mView480, false);
                } else if (view.getId() == R.id.hnc210b106) {
                    ViewUtils.changeState(mView481, false);
                } else if (view.getId() == R.id.hnc210b107) {
                    ViewUtils.changeState(mView482, false);
                } else if (view.getId() == R.id.hnc210b108) {
                    ViewUtils.changeState(mView483, false);
                }

                // The null check repeats the outer one; onAction(0) fires once per gesture, on
                // ACTION_UP or ACTION_CANCEL.
                if (mButtonClick != null && (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)) {
                    // 0 = released
                    mButtonClick.onAction(0, view);
                }

            }
        }
        // Returning false lets the Button run its own touch handling, which consumes ACTION_DOWN
        // because a Button is clickable; that is why the later ACTION_UP or ACTION_CANCEL still
        // reaches this listener and the pressed look and click handling keep working.
        return false;
    }

    /**
     * May be called before or after createView because handleTouch reads the field on every event;
     * passing null stops all indicator updates and callbacks from the next touch on.
     */
    public void setReferPointButtonClick(IReferencePointButtonClick iLeftPanelButtonClick) {
        this.mButtonClick = iLeftPanelButtonClick;
    }

    public void setStart(boolean start) {
        this.mStart = start;
    }
    /**
     * Callback for panel events: type is 1 on press and 0 on release or cancel, and obj is the
     * touched button view.
     */
    public interface IReferencePointButtonClick {
        void onAction(int type, Object obj);
    }
}
