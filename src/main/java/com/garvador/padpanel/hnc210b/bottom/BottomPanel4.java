/*
 * Builds a bottom control panel from a layout and reports its button touches to one listener,
 * which is set through setReferPointButtonClick. createView must run first. It inflates the
 * layout, looks up twelve buttons and an indicator view for each, and routes every button's touch
 * events into handleTouch. handleTouch tells the buttons apart by view id. Three of them form a
 * latched, one-at-a-time axis choice kept in currentSelect, and the other nine light their
 * indicator only while held. Two of the momentary buttons also send the current axis choice with
 * extra action codes, so what they send depends on the axis state left by earlier taps.
 */
package com.garvador.padpanel.hnc210b.bottom;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.garvador.padpanel.R;
import com.garvador.padpanel.utils.ViewUtils;

public class BottomPanel4 {

    /**
     * Root of the inflated layout; it is null until createView runs, and getView returns it as is.
     */
    private View mView;
    private boolean mStart;
    /**
     * Receiver for every action this panel reports; while it is null handleTouch returns at once,
     * so no indicator changes and nothing is sent.
     */
    private IReferencePointButtonClick mButtonClick;

    /**
     * Callback for panel events: type is an action code, and value is either the touched View
     * (codes 1 and 0) or the axis string currentSelect (codes 3, 4 and 5).
     */
    public interface IReferencePointButtonClick {
        void onAction(int type, Object value);
    }

    //回零选择
    //X轴			//468
    //Y轴			//469
    //Z轴			//470
    private Button mBtn468;
    private Button mBtn469;
    private Button mBtn470;

    private View mView468;
    private View mView469;
    private View mView470;

    private Button mBtn471;
    private Button mBtn472;
    private Button mBtn473;

    private View mView471;
    private View mView472;
    private View mView473;

    private Button mBtn474;
    private Button mBtn475;
    private Button mBtn476;

    private View mView474;
    private View mView475;
    private View mView476;

    private Button mBtn477;
    private Button mBtn478;
    private Button mBtn479;

    private View mView477;
    private View mView478;
    private View mView479;

    /**
     * Axis chosen with the three latched buttons: "X", "Y", "Z", or "" when none is chosen; it
     * starts as "" and keeps its value between touches.
     */
    private String currentSelect = "";

    /**
     * Inflates with a null root, so the layout's root gets no parent layout params and the caller
     * has to attach the returned view itself. Each button id is paired with the view whose id adds
     * the suffix view, and handleTouch matches the same pairs again.
     */
    public View createView(LayoutInflater inflater) {
        mView = inflater.inflate(R.layout.hnc210b_layout_bottom4, null);

        //回零选择
        mBtn468 = (Button) mView.findViewById(R.id.hnc210b74);
        mBtn469 = (Button) mView.findViewById(R.id.hnc210b73);
        mBtn470 = (Button) mView.findViewById(R.id.hnc210b76);

        mBtn471 = (Button) mView.findViewById(R.id.hnc210b82);
        mBtn472 = (Button) mView.findViewById(R.id.hnc210b83);
        mBtn473 = (Button) mView.findViewById(R.id.hnc210b85);

        mBtn474 = (Button) mView.findViewById(R.id.hnc210b91);
        mBtn475 = (Button) mView.findViewById(R.id.hnc210b92);
        mBtn476 = (Button) mView.findViewById(R.id.hnc210b94);


        mBtn477 = (Button) mView.findViewById(R.id.hnc210b100);
        mBtn478 = (Button) mView.findViewById(R.id.hnc210b101);
        mBtn479 = (Button) mView.findViewById(R.id.hnc210b103);

        //回零选择
        mView468 = mView.findViewById(R.id.hnc210b74view);
        mView469 = mView.findViewById(R.id.hnc210b73view);
        mView470 = mView.findViewById(R.id.hnc210b76view);

        mView471 = mView.findViewById(R.id.hnc210b82view);
        mView472 = mView.findViewById(R.id.hnc210b83view);
        mView473 = mView.findViewById(R.id.hnc210b85view);

        mView474 = mView.findViewById(R.id.hnc210b91view);
        mView475 = mView.findViewById(R.id.hnc210b92view);
        mView476 = mView.findViewById(R.id.hnc210b94view);


        mView477 = mView.findViewById(R.id.hnc210b100view);
        mView478 = mView.findViewById(R.id.hnc210b101view);
        mView479 = mView.findViewById(R.id.hnc210b103view);

        // Every listener only forwards to handleTouch, which picks the button by view id, so a new
        // button needs both a listener here and a branch there.
        mBtn468.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return handleTouch(view, motionEvent);
            }
        });

        mBtn469.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return handleTouch(view, motionEvent);
            }
        });
        mBtn470.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return handleTouch(view, motionEvent);
            }
        });
        mBtn471.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return handleTouch(view, motionEvent);
            }
        });
        mBtn473.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return handleTouch(view, motionEvent);
            }
        });

        mBtn472.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return handleTouch(view, motionEvent);
            }
        });
        mBtn474.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return handleTouch(view, motionEvent);
            }
        });
        mBtn475.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return handleTouch(view, motionEvent);
            }
        });
        mBtn476.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return handleTouch(view, motionEvent);
            }
        });
        mBtn477.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return handleTouch(view, motionEvent);
            }
        });
        mBtn478.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return handleTouch(view, motionEvent);
            }
        });
        mBtn479.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return handleTouch(view, motionEvent);
            }
        });

        return mView;
    }

    /**
     * Returns null if createView has not been called.
     */
    public View getView() {
        return mView;
    }

    /**
     * Set when a tap on an axis button cleared that axis instead of selecting it; it is only used
     * to choose the next value of currentSelect.
     */
    boolean isStopX = false;
    boolean isStopY = false;
    boolean isStopZ = false;

    /**
     * Returns false in every case, so the touch is not consumed and the Button still runs its own
     * touch handling afterwards.
     */
    private boolean handleTouch(View view, MotionEvent event) {
        if (mButtonClick == null) {
            return false;
        }
        // On ACTION_DOWN an indicator view is lit and onAction(1, view) fires. A release
        // (ACTION_UP or ACTION_CANCEL) then sends onAction(0, view). The action codes 3, 4 and 5
        // carry currentSelect, the selected axis, instead of the view.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            // The X, Y and Z buttons toggle. If the tapped axis indicator reports isPressed, the
            // tap clears it and leaves the other axes alone. Otherwise it lights this axis and
            // clears the other two, so these branches light at most one axis.
            if (view.getId() == R.id.hnc210b74) {
                if (mView468.isPressed()) {
                    isStopX = true;
                    ViewUtils.changeState(mView468, false);
                } else {
                    ViewUtils.changeState(mView468, true);
                    ViewUtils.changeState(mView470, false);
                    ViewUtils.changeState(mView469, false);
                    isStopX = false;
                }
                // Example: tapping X with nothing lit gives "X", and tapping X again gives "".
                // Tapping X then Y gives "Y" and clears the X indicator.
                currentSelect = isStopX ? "" : "X";
            } else if (view.getId() == R.id.hnc210b73) {
                if (mView469.isPressed()) {
                    isStopY = true;
                    ViewUtils.changeState(mView469, false);
                } else {
                    ViewUtils.changeState(mView468, false);
                    ViewUtils.changeState(mView469, true);
                    ViewUtils.changeState(mView470, false);
                    isStopY = false;
                }
                currentSelect = isStopY ? "" : "Y";
            } else if (view.getId() == R.id.hnc210b76) {
                if (mView470.isPressed()) {
                    isStopZ = true;
                    ViewUtils.changeState(mView470, false);
                } else {
                    ViewUtils.changeState(mView468, false);
                    ViewUtils.changeState(mView469, false);
                    ViewUtils.changeState(mView470, true);
                    isStopZ = false;
                }
                currentSelect = isStopZ ? "" : "Z";
            } else if (view.getId() == R.id.hnc210b82) {
                // The nine buttons from here on are momentary: their indicator is lit on
                // ACTION_DOWN and cleared again in the matching branch for ACTION_UP or
                // ACTION_CANCEL.
                ViewUtils.changeState(mView471, true);
            } else if (view.getId() == R.id.hnc210b83) {
                ViewUtils.changeState(mView472, true);
            } else if (view.getId() == R.id.hnc210b85) {
                ViewUtils.changeState(mView473, true);
            } else if (view.getId() == R.id.hnc210b91) {
                ViewUtils.changeState(mView474, true);
            } else if (view.getId() == R.id.hnc210b92) {
                ViewUtils.changeState(mView475, true);
            } else if (view.getId() == R.id.hnc210b94) {
                ViewUtils.changeState(mView476, true);
            } else if (view.getId() == R.id.hnc210b100) {
                ViewUtils.changeState(mView477, true);
                // Code 4 with the current axis goes out before the generic onAction(1, view)
                // below; if no axis is chosen, the value sent is "".
                mButtonClick.onAction(4, currentSelect);
            } else if (view.getId() == R.id.hnc210b101) {
                ViewUtils.changeState(mView478, true);
            } else if (view.getId() == R.id.hnc210b103) {
                ViewUtils.changeState(mView479, true);
                // Works like the branch above but with code 5. This button and hnc210b100 both
                // send code 3 on release, so a listener cannot tell the two releases apart by the
                // code alone.
                mButtonClick.onAction(5, currentSelect);
            }
            // Sent for every ACTION_DOWN on any of the twelve buttons, after any button-specific
            // code.
            mButtonClick.onAction(1, view);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // axis selection buttons stay latched on release
            if (view.getId() == R.id.hnc210b74) {
            } else if (view.getId() == R.id.hnc210b73) {
            } else if (view.getId() == R.id.hnc210b76) {
            } else if (view.getId() == R.id.hnc210b82) {
                ViewUtils.changeState(mView471, false);
            } else if (view.getId() == R.id.hnc210b83) {
                ViewUtils.changeState(mView472, false);
            } else if (view.getId() == R.id.hnc210b85) {
                ViewUtils.changeState(mView473, false);
            } else if (view.getId() == R.id.hnc210b91) {
                ViewUtils.changeState(mView474, false);
            } else if (view.getId() == R.id.hnc210b92) {
                ViewUtils.changeState(mView475, false);
            } else if (view.getId() == R.id.hnc210b94) {
                ViewUtils.changeState(mView476, false);
            } else if (view.getId() == R.id.hnc210b100) {
                ViewUtils.changeState(mView477, false);
                // Code 3 is sent before the generic onAction(0, view), so listeners see the axis
                // release first.
                mButtonClick.onAction(3, currentSelect);
            } else if (view.getId() == R.id.hnc210b101) {
                ViewUtils.changeState(mView478, false);
            } else if (view.getId() == R.id.hnc210b103) {
                ViewUtils.changeState(mView479, false);
                mButtonClick.onAction(3, currentSelect);
            }

            if (mButtonClick != null && (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)) {
                // Sent for every release of any button, including the latched axis buttons whose
                // indicators stay as they are.
                mButtonClick.onAction(0, view);
            }
        }
        return false;
    }

    /**
     * Replaces any earlier listener; passing null turns off all indicator changes and callbacks.
     */
    public void setReferPointButtonClick(IReferencePointButtonClick iLeftPanelButtonClick) {
        mButtonClick = iLeftPanelButtonClick;
    }

    public void setStart(boolean start) {
        mStart = start;
    }

}
