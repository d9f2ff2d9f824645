/*
 * Builds a second bottom panel with eight buttons, each paired with an indicator view, and reports
 * their touches to one listener. createView must run first to inflate the layout, look up the
 * buttons and indicators, and route each button's touches into handleTouch. Two buttons act as a
 * mutually exclusive latched pair. Pressing one lights its indicator, clears the other's, and sets
 * mAutoSelect and mManuSelect opposite to each other. The other six light their indicator only
 * while held.
 */
package com.garvador.padpanel.hnc210b.bottom;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.garvador.padpanel.R;
import com.garvador.padpanel.utils.ViewUtils;

public class BottomPanel5 {

    /**
     * Root of the inflated layout; it is null until createView runs.
     */
    private View mView;
    private boolean mStart;
    /**
     * Listener for all touches; while it is null handleTouch returns at once and changes no
     * indicator.
     */
    private IReferencePointButtonClick mButtonClick;

    /**
     * In this panel, value is always the touched View.
     */
    public interface IReferencePointButtonClick {
        void onAction(int type, Object value);
    }


    //运行模式
    //自动			//468
    //手动			//470
    private Button mBtn468;
    private Button mBtn469;

    private View mView468;
    private View mView469;

    private Button mBtn470;
    private Button mBtn471;
    private Button mBtn472;
    private Button mBtn473;

    private View mView470;
    private View mView471;
    private View mView472;
    private View mView473;


    private Button mBtn474;
    private Button mBtn475;

    private View mView474;
    private View mView475;

    /**
     * Both flags are false until one of the two mode buttons is first pressed. After that exactly
     * one is true, matching whichever mode indicator was last lit.
     */
    private boolean mAutoSelect;
    private boolean mManuSelect;

    /**
     * Inflates with a null root, so the caller must attach the returned view. Each button id is
     * paired with the view whose id adds the suffix view, and handleTouch matches the same pairs.
     */
    public View createView(LayoutInflater inflater) {
        mView = inflater.inflate(R.layout.hnc210b_layout_bottom5, null);

        mBtn468 = (Button) mView.findViewById(R.id.hnc210b75);
        mBtn469 = (Button) mView.findViewById(R.id.hnc210b78);
        mBtn470 = (Button) mView.findViewById(R.id.hnc210b84);
        mBtn471 = (Button) mView.findViewById(R.id.hnc210b86);
        mBtn472 = (Button) mView.findViewById(R.id.hnc210b93);
        mBtn473 = (Button) mView.findViewById(R.id.hnc210b95);

        mBtn474 = (Button) mView.findViewById(R.id.hnc210b102);
        mBtn475 = (Button) mView.findViewById(R.id.hnc210b104);

        mView468 = mView.findViewById(R.id.hnc210b75view);
        mView469 = mView.findViewById(R.id.hnc210b78view);
        mView470 = mView.findViewById(R.id.hnc210b84view);
        mView471 = mView.findViewById(R.id.hnc210b86view);
        mView472 = mView.findViewById(R.id.hnc210b93view);
        mView473 = mView.findViewById(R.id.hnc210b95view);

        mView474 = mView.findViewById(R.id.hnc210b102view);
        mView475 = mView.findViewById(R.id.hnc210b104view);

        // All eight listeners forward to handleTouch, which tells the buttons apart by view id.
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
        return mView;
    }

    public View getView() {
        return mView;
    }

    /**
     * Always returns false, leaving the touch unconsumed so the Button's own handling still runs.
     */
    private boolean handleTouch(View view, MotionEvent event) {
        if (mButtonClick == null) {
            return false;
        }
        // On ACTION_DOWN an indicator is lit and onAction(1, view) fires. A later UP or CANCEL
        // sends onAction(0, view). No other action codes are used in this panel.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            // hnc210b75 and hnc210b84 form the latched pair: each lights its own indicator and
            // clears the other's. Their release branches below do nothing, so the choice stays
            // until the other button is pressed. Pressing the button that is already chosen just
            // repeats the same state.
            if (view.getId() == R.id.hnc210b75) {
                mAutoSelect = true;
                mManuSelect = false;
                ViewUtils.changeState(mView468, true);
                ViewUtils.changeState(mView470, false);
            } else if (view.getId() == R.id.hnc210b78) {

                // hnc210b78 is momentary even though its branch sits between the pair's: its
                // indicator is lit here and cleared on release.
                ViewUtils.changeState(mView469, true);
            } else if (view.getId() == R.id.hnc210b84) {
                mAutoSelect = false;
                mManuSelect = true;
                ViewUtils.changeState(mView468, false);
                ViewUtils.changeState(mView470, true);
            } else if (view.getId() == R.id.hnc210b86) {
                ViewUtils.changeState(mView471, true);
            } else if (view.getId() == R.id.hnc210b93) {
                ViewUtils.changeState(mView472, true);
            } else if (view.getId() == R.id.hnc210b95) {
                ViewUtils.changeState(mView473, true);
            } else if (view.getId() == R.id.hnc210b102) {
                ViewUtils.changeState(mView474, true);
            } else if (view.getId() == R.id.hnc210b104) {
                ViewUtils.changeState(mView475, true);
            }
            mButtonClick.onAction(1, view);
        } else if (event.getAction() == MotionEvent.ACTION_UP ||
                event.getAction() == MotionEvent.ACTION_CANCEL) {
            // mode buttons stay latched on release
            if (view.getId() == R.id.hnc210b75) {
            } else if (view.getId() == R.id.hnc210b78) {
                ViewUtils.changeState(mView469, false);
            } else if (view.getId() == R.id.hnc210b84) {
            } else if (view.getId() == R.id.hnc210b86) {
                ViewUtils.changeState(mView471, false);
            } else if (view.getId() == R.id.hnc210b93) {
                ViewUtils.changeState(mView472, false);
            } else if (view.getId() == R.id.hnc210b95) {
                ViewUtils.changeState(mView473, false);
            } else if (view.getId() == R.id.hnc210b102) {
                ViewUtils.changeState(mView474, false);
            } else if (view.getId() == R.id.hnc210b104) {
                ViewUtils.changeState(mView475, false);
            }

            if (mButtonClick != null && (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)) {
                // Sent for the latched pair as well, even though their indicators do not change on
                // release.
                mButtonClick.onAction(0, view);
            }
        }
        return false;
    }

    /**
     * Replaces any earlier listener; passing null stops both the indicator changes and the
     * callbacks.
     */
    public void setReferPointButtonClick(IReferencePointButtonClick iLeftPanelButtonClick) {
        mButtonClick = iLeftPanelButtonClick;
    }

    public void setStart(boolean start) {
        mStart = start;
    }

}
