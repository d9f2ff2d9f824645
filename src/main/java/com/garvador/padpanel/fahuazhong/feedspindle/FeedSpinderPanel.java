/*
 * Inflates the fahz_layout_feed_spinder layout and reports press and release of its nine buttons,
 * ids 492 to 499 and 4100. createView caches each button with its same-numbered indicator and
 * sends all their touches to handleTouch, so createView must run before getView returns non-null.
 * handleTouch lights the indicator on press and clears it on release or cancel. It passes flag 1
 * or 0 with the touched view to the listener from setReferPointButtonClick. Every button here is
 * momentary, and none latches.
 */
package com.garvador.padpanel.fahuazhong.feedspindle;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.garvador.padpanel.R;
import com.garvador.padpanel.utils.ViewUtils;

/***************************************************************************
 *  功能	: 进给主轴
 ****************************************************************************/
public class FeedSpinderPanel
{

    /**
     * Filled by createView. 492 is looked up last but handled like the rest, and handleTouch
     * matches buttons by view id, not by these fields.
     */
    private Button mBtn493, mBtn494, mBtn495, mBtn496, mBtn497,
            mBtn498, mBtn499, mBtn4100, mBtn492;
    /**
     * Indicators paired with the buttons by number, null until createView runs and toggled through
     * ViewUtils.changeState.
     */
    private View mView493, mView494, mView495, mView496, mView497,
            mView498, mView499, mView4100, mView492;
    private View mView;
    /**
     * Also gates the indicators: with no listener set, touches leave them unchanged and nothing is
     * reported.
     */
    private IReferencePointButtonClick mButtonClick;
    private boolean mStart;


    /**
     * A null root gives a detached tree that the caller must attach, and each call replaces all
     * cached views.
     */
    public View createView(LayoutInflater inflater)
    {
        mView = inflater.inflate(R.layout.fahz_layout_feed_spinder, null);
        // The casts require Button-compatible widgets for these ids, or a ClassCastException is
        // thrown.
        mBtn493 = (Button) mView.findViewById(R.id.fnc1493);
        mBtn494 = (Button) mView.findViewById(R.id.fnc1494);
        mBtn495 = (Button) mView.findViewById(R.id.fnc1495);
        mBtn496 = (Button) mView.findViewById(R.id.fnc1496);
        mBtn497 = (Button) mView.findViewById(R.id.fnc1497);
        mBtn498 = (Button) mView.findViewById(R.id.fnc1498);
        mBtn499 = (Button) mView.findViewById(R.id.fnc1499);
        mBtn4100 = (Button) mView.findViewById(R.id.fnc14100);
        mBtn492 = (Button) mView.findViewById(R.id.fnc1492);

        mView493 = mView.findViewById(R.id.fnc1493view);
        mView494 = mView.findViewById(R.id.fnc1494view);
        mView495 = mView.findViewById(R.id.fnc1495view);
        mView496 = mView.findViewById(R.id.fnc1496view);
        mView497 = mView.findViewById(R.id.fnc1497view);
        mView498 = mView.findViewById(R.id.fnc1498view);
        mView499 = mView.findViewById(R.id.fnc1499view);
        mView4100 = mView.findViewById(R.id.fnc14100view);
        mView492 = mView.findViewById(R.id.fnc1492view);

        // Nine identical listeners. A new button needs its lookups, a listener and an id case in
        // both handleTouch branches.
        mBtn493.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });
        mBtn494.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });
        mBtn495.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });
        mBtn496.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });
        mBtn497.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });
        mBtn498.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });
        mBtn499.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });
        mBtn4100.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });
        mBtn492.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });
        return mView;
    }

    /**
     * Null before createView has run.
     */
    public View getView()
    {
        return mView;
    }

    /**
     * Returning false keeps each event unconsumed, so the Button still gets it for its own pressed
     * state and click handling.
     */
    private boolean handleTouch(View view, MotionEvent event)
    {
        // A listener swapped or cleared between press and release can leave an indicator lit or
        // send a 0 without its 1.
        if (mButtonClick != null) {
            // Example: pressing fnc1497 lights mView497 and then sends onAction(1, view). The
            // callback goes out even if no id matched.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (view.getId() == R.id.fnc1493) {
                    ViewUtils.changeState(mView493, true);
                } else if (view.getId() == R.id.fnc1494) {
                    ViewUtils.changeState(mView494, true);
                } else if (view.getId() == R.id.fnc1495) {
                    ViewUtils.changeState(mView495, true);
                } else if (view.getId() == R.id.fnc1496) {
                    ViewUtils.changeState(mView496, true);
                } else if (view.getId() == R.id.fnc1497) {
                    ViewUtils.changeState(mView497, true);
                } else if (view.getId() == R.id.fnc1498) {
                    ViewUtils.changeState(mView498, true);
                } else if (view.getId() == R.id.fnc1499) {
                    ViewUtils.changeState(mView499, true);
                } else if (view.getId() == R.id.fnc14100) {
                    ViewUtils.changeState(mView4100, true);
                } else if (view.getId() == R.id.fnc1492) {
                    ViewUtils.changeState(mView492, true);
                }
                // obj is the touched View, and the receiver identifies the button from its id.
                mButtonClick.onAction(1, view);
            } else if (event.getAction() == MotionEvent.ACTION_UP
                    || event.getAction() == MotionEvent.ACTION_CANCEL) {
                // MOVE is ignored, so the indicator stays on while the button is still pressed.
                if (view.getId() == R.id.fnc1493) {
                    ViewUtils.changeState(mView493, false);
                } else if (view.getId() == R.id.fnc1494) {
                    ViewUtils.changeState(mView494, false);
                } else if (view.getId() == R.id.fnc1495) {
                    ViewUtils.changeState(mView495, false);
                } else if (view.getId() == R.id.fnc1496) {
                    ViewUtils.changeState(mView496, false);
                } else if (view.getId() == R.id.fnc1497) {
                    ViewUtils.changeState(mView497, false);
                } else if (view.getId() == R.id.fnc1498) {
                    ViewUtils.changeState(mView498, false);
                } else if (view.getId() == R.id.fnc1499) {
                    ViewUtils.changeState(mView499, false);
                } else if (view.getId() == R.id.fnc14100) {
                    ViewUtils.changeState(mView4100, false);
                } else if (view.getId() == R.id.fnc1492) {
                    // Each press of a registered button lights exactly one indicator, and its
                    // release clears that same one.
                    ViewUtils.changeState(mView492, false);
                }
                // Flag 0 is reported on ACTION_UP or ACTION_CANCEL, so every 1 gets its 0.
                if (mButtonClick != null && (event.getAction() == MotionEvent.ACTION_UP
                        || event.getAction() == MotionEvent.ACTION_CANCEL)) {
                    // The indicator is already cleared when the 0 arrives.
                    mButtonClick.onAction(0, view);
                }
            }
        }
        return false;
    }

    /**
     * Read on every event, so it can be set before or after createView; null leaves touches
     * unreported and indicators unchanged.
     */
    public void setReferPointButtonClick(IReferencePointButtonClick iLeftPanelButtonClick)
    {
        this.mButtonClick = iLeftPanelButtonClick;
    }

    /**
     * Its own nested type, distinct from FeedSpinderPanel1's interface of the same simple name, so
     * a listener written for one does not fit the other.
     */
    public interface IReferencePointButtonClick
    {
        void onAction(int flag, Object obj);
    }

    public void setStart(boolean b) {
        this.mStart = b;
    }

}
