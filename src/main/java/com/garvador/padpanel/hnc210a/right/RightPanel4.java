/*
 * Builds a panel of twelve touch buttons, each paired with an indicator view, and turns their
 * presses into calls on one IReferencePointButtonClick listener. createView inflates the layout,
 * looks up each button and its indicator, and sends every button's touches into handleTouch.
 * handleTouch switches indicators through ViewUtils.changeState and then reports the press or
 * release. Touches do nothing until a listener is set with setReferPointButtonClick and
 * setStart(true) has been called. createView must run before getView returns anything but null and
 * before any touch arrives.
 */
package com.garvador.padpanel.hnc210a.right;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.garvador.padpanel.R;
import com.garvador.padpanel.utils.ViewUtils;

/**
 * 参考点模式
 */
public class RightPanel4 {
    /**
     * Root of the inflated layout; null until createView runs, and getView hands it out unchanged.
     */
    private View mView;

    /**
     * Each mBtnN pairs with mViewN through the ids hnc210a<k> and hnc210a<k>view, so the suffix
     * numbers don't follow the id order (mBtn476 is hnc210a18, mBtn477 is hnc210a19).
     */
    private Button mBtn467;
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

    /**
     * Indicator views switched through ViewUtils.changeState. A press on any of mView468, mView469
     * or mView470's buttons sets its own indicator true and the other two false.
     */
    private View mView467;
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

    /**
     * Receives every press and release; while it is null, handleTouch ignores all touches,
     * indicators included.
     */
    private IReferencePointButtonClick mButtonClick;
    /**
     * Defaults to false, so the panel stays inert until setStart(true); it is checked on every
     * touch event, not only when a press starts.
     */
    private boolean mStart;
    /**
     * With a null parent the inflater builds no layout params from the root's layout_* attributes.
     * The method then caches each button and indicator and installs identical touch listeners.
     */
    public View createView(LayoutInflater inflater) {
        mView = inflater.inflate(R.layout.hnc210a_layout_right4, null);


        // Each cast assumes the id names a Button in this layout; an id missing from the layout
        // gives null, and the setOnTouchListener call below then throws.
        mBtn467 = (Button) mView.findViewById(R.id.hnc210a37);
        mBtn468 = (Button) mView.findViewById(R.id.hnc210a36);
        mBtn469 = (Button) mView.findViewById(R.id.hnc210a35);
        mBtn470 = (Button) mView.findViewById(R.id.hnc210a34);
        mBtn471 = (Button) mView.findViewById(R.id.hnc210a29);
        mBtn472 = (Button) mView.findViewById(R.id.hnc210a28);
        mBtn473 = (Button) mView.findViewById(R.id.hnc210a27);
        mBtn474 = (Button) mView.findViewById(R.id.hnc210a21);
        mBtn475 = (Button) mView.findViewById(R.id.hnc210a20);
        mBtn476 = (Button) mView.findViewById(R.id.hnc210a18);
        mBtn477 = (Button) mView.findViewById(R.id.hnc210a19);
        mBtn478 = (Button) mView.findViewById(R.id.hnc210a30);

        mView467 = mView.findViewById(R.id.hnc210a37view);
        mView468 = mView.findViewById(R.id.hnc210a36view);
        mView469 = mView.findViewById(R.id.hnc210a35view);
        mView470 = mView.findViewById(R.id.hnc210a34view);
        mView471 = mView.findViewById(R.id.hnc210a29view);
        mView472 = mView.findViewById(R.id.hnc210a28view);
        mView473 = mView.findViewById(R.id.hnc210a27view);
        mView474 = mView.findViewById(R.id.hnc210a21view);
        mView475 = mView.findViewById(R.id.hnc210a20view);
        mView476 = mView.findViewById(R.id.hnc210a18view);
        mView477 = mView.findViewById(R.id.hnc210a19view);
        mView478 = mView.findViewById(R.id.hnc210a30view);

        // Every listener passes the touched button itself as v, so handleTouch tells the buttons
        // apart by view id alone.
        mBtn467.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });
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
        return mView;
    }

    /**
     * Returns null before createView has run.
     */
    public View getView() {
        return mView;
    }

    /**
     * Lights indicators and reports presses: onAction(1, view) on ACTION_DOWN and onAction(0,
     * view) on ACTION_UP or ACTION_CANCEL. Returns false in every case, so the button's own touch
     * handling still runs.
     */
    private boolean handleTouch(View view, MotionEvent event) {
        // Both conditions are checked for each event; with no listener or with mStart false, no
        // indicator changes and onAction is not called.
        if (mButtonClick != null && mStart) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Example: pressing hnc210a35 sets mView469 true and mView468 and mView470 false.
                // Its release leaves mView469 lit, and only a press on hnc210a36 or hnc210a34
                // moves the light.
                if (view.getId() == R.id.hnc210a36) {
                    ViewUtils.changeState(mView468, true);
                    ViewUtils.changeState(mView469, false);
                    ViewUtils.changeState(mView470, false);
                } else if (view.getId() == R.id.hnc210a35) {
                    ViewUtils.changeState(mView469, true);
                    ViewUtils.changeState(mView468, false);
                    ViewUtils.changeState(mView470, false);
                } else if (view.getId() == R.id.hnc210a34) {
                    ViewUtils.changeState(mView468, false);
                    ViewUtils.changeState(mView470, true);
                    ViewUtils.changeState(mView469, false);
                } else if (view.getId() == R.id.hnc210a29) {
                    // The other nine buttons light only their own indicator, which the matching
                    // release clears, so they glow only while held.
                    ViewUtils.changeState(mView471, true);
                } else if (view.getId() == R.id.hnc210a28) {
                    ViewUtils.changeState(mView472, true);
                } else if (view.getId() == R.id.hnc210a27) {
                    ViewUtils.changeState(mView473, true);
                } else if (view.getId() == R.id.hnc210a21) {
                    ViewUtils.changeState(mView474, true);
                } else if (view.getId() == R.id.hnc210a20) {
                    ViewUtils.changeState(mView475, true);
                } else if (view.getId() == R.id.hnc210a18) {
                    ViewUtils.changeState(mView476, true);
                } else if (view.getId() == R.id.hnc210a19) {
                    ViewUtils.changeState(mView477, true);
                } else if (view.getId() == R.id.hnc210a37) {
                    ViewUtils.changeState(mView467, true);
                } else if (view.getId() == R.id.hnc210a30) {
                    ViewUtils.changeState(mView478, true);
                }

                // Reported after the indicator change, with the touched View as data, for every
                // button, including any id matched by no branch above.
                mButtonClick.onAction(1, view);
            } else if ((event.getAction() == MotionEvent.ACTION_UP) ||
                    (event.getAction() == MotionEvent.ACTION_CANCEL)) {
                // the three mutually exclusive selectors stay lit until another one is pressed
                if (view.getId() != R.id.hnc210a36 && view.getId() != R.id.hnc210a35
                        && view.getId() != R.id.hnc210a34) {
                    // Each momentary button clears only its own indicator; an id matched by no
                    // branch changes nothing.
                    if (view.getId() == R.id.hnc210a29) {
                        ViewUtils.changeState(mView471, false);
                    } else if (view.getId() == R.id.hnc210a28) {
                        ViewUtils.changeState(mView472, false);
                    } else if (view.getId() == R.id.hnc210a27) {
                        ViewUtils.changeState(mView473, false);
                    } else if (view.getId() == R.id.hnc210a21) {
                        ViewUtils.changeState(mView474, false);
                    } else if (view.getId() == R.id.hnc210a20) {
                        ViewUtils.changeState(mView475, false);
                    } else if (view.getId() == R.id.hnc210a18) {
                        ViewUtils.changeState(mView476, false);
                    } else if (view.getId() == R.id.hnc210a19) {
                        ViewUtils.changeState(mView477, false);
                    } else if (view.getId() == R.id.hnc210a37) {
                        ViewUtils.changeState(mView467, false);
                    } else if (view.getId() == R.id.hnc210a30) {
                        ViewUtils.changeState(mView478, false);
                    }
                }


                // Sent for the three selectors too, though their indicators stay lit, so a release
                // callback does not mean the indicator went dark.
                if (mButtonClick != null && (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)) {
                    mButtonClick.onAction(0, view);
                }
            }



        }
        return false;
    }

    /**
     * Replaces any earlier listener; passing null stops touch handling, just as setStart(false)
     * does.
     */
    public void setReferPointButtonClick(IReferencePointButtonClick leftPanelButtonClick) {
        mButtonClick = leftPanelButtonClick;
    }

    /**
     * Takes effect on the next touch event; indicators already lit stay as they are.
     */
    public void setStart(boolean isStart) {
        mStart = isStart;
    }

    /**
     * Contract used by handleTouch: eventId 1 on press, 0 on release, and data is the touched
     * button as a View.
     */
    public interface IReferencePointButtonClick {
        void onAction(int eventId, Object data);
    }
}
