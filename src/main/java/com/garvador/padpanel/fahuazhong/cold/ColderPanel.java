/*
 * Inflates the fahz_layout_cold layout and turns touches on its nine buttons into press and
 * release callbacks. createView caches each button with its same-numbered indicator view and sends
 * every button's touches to handleTouch, so createView must run before getView returns anything
 * other than null. handleTouch updates the indicator for the touched button. It then reports flag
 * 1 on press and 0 on release or cancel to the listener given through setReferPointButtonClick.
 * Buttons 489 and 490 latch as an exclusive pair, while the other seven stay lit only while held.
 */
package com.garvador.padpanel.fahuazhong.cold;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.garvador.padpanel.R;
import com.garvador.padpanel.utils.ViewUtils;

/***************************************************************************
 *  功能	: 冷却控制
 ****************************************************************************/
public class ColderPanel
{

    /**
     * Filled by createView. Every one routes its touches to handleTouch, which tells them apart by
     * view id rather than through these fields.
     */
    private Button mBtn483, mBtn484, mBtn485, mBtn486, mBtn487,
            mBtn488, mBtn489, mBtn490, mBtn491;
    /**
     * Indicator views, one per button of the same number, switched through ViewUtils.changeState.
     * They stay null until createView runs.
     */
    private View mView483, mView484, mView485, mView486, mView487,
            mView488, mView489, mView490, mView491;
    private View mView;
    /**
     * While this is null, handleTouch does nothing at all, so touches neither change indicators
     * nor get reported.
     */
    private IReferencePointButtonClick mButtonClick;
    private boolean mStart;

    /**
     * Inflating with a null root returns a detached tree that the caller must add to a container.
     * Calling again builds a new tree and overwrites every cached field.
     */
    public View createView(LayoutInflater inflater)
    {
        mView = inflater.inflate(R.layout.fahz_layout_cold, null);
        // Each cast requires the layout to declare these ids as a Button or subclass; any other
        // widget type throws ClassCastException here.
        mBtn483 = (Button) mView.findViewById(R.id.fnc1483);
        mBtn484 = (Button) mView.findViewById(R.id.fnc1484);
        mBtn485 = (Button) mView.findViewById(R.id.fnc1485);
        mBtn486 = (Button) mView.findViewById(R.id.fnc1486);
        mBtn487 = (Button) mView.findViewById(R.id.fnc1487);
        mBtn488 = (Button) mView.findViewById(R.id.fnc1488);
        mBtn489 = (Button) mView.findViewById(R.id.fnc1489);
        mBtn490 = (Button) mView.findViewById(R.id.fnc1490);
        mBtn491 = (Button) mView.findViewById(R.id.fnc1491);

        mView483 = mView.findViewById(R.id.fnc1483view);
        mView484 = mView.findViewById(R.id.fnc1484view);
        mView485 = mView.findViewById(R.id.fnc1485view);
        mView486 = mView.findViewById(R.id.fnc1486view);
        mView487 = mView.findViewById(R.id.fnc1487view);
        mView488 = mView.findViewById(R.id.fnc1488view);
        mView489 = mView.findViewById(R.id.fnc1489view);
        mView490 = mView.findViewById(R.id.fnc1490view);
        mView491 = mView.findViewById(R.id.fnc1491view);

        // The nine listeners are identical. Adding a button therefore means a lookup pair above, a
        // listener here and an id case in both branches of handleTouch.
        mBtn483.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });
        mBtn484.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });
        mBtn485.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });
        mBtn486.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });
        mBtn487.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });
        mBtn488.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });
        mBtn489.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });
        mBtn490.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });
        mBtn491.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });
        return mView;
    }

    /**
     * Returns null until createView has run, and the latest tree after repeated calls.
     */
    public View getView()
    {
        return mView;
    }

    /**
     * Returning false leaves every event unconsumed, so the Button's own touch handling, such as
     * its pressed look and click, still runs after this listener.
     */
    private boolean handleTouch(View view, MotionEvent event)
    {
        // Swapping or clearing the listener in the middle of a press can leave an indicator lit or
        // deliver a 0 with no 1 before it.
        if (mButtonClick != null) {
            // The id chain only picks the indicator; onAction(1, view) fires afterwards whichever
            // branch matched.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (view.getId() == R.id.fnc1483) {
                    ViewUtils.changeState(mView483, true);
                } else if (view.getId() == R.id.fnc1484) {
                    ViewUtils.changeState(mView484, true);
                } else if (view.getId() == R.id.fnc1485) {
                    ViewUtils.changeState(mView485, true);
                } else if (view.getId() == R.id.fnc1486) {
                    ViewUtils.changeState(mView486, true);
                } else if (view.getId() == R.id.fnc1487) {
                    ViewUtils.changeState(mView487, true);
                } else if (view.getId() == R.id.fnc1488) {
                    ViewUtils.changeState(mView488, true);
                } else if (view.getId() == R.id.fnc1489) {
                    // 489 and 490 exclude each other: pressing 489 lights it and darkens 490, and
                    // the release branch leaves both alone. Example: pressing 489 gives 489 on and
                    // 490 off, release keeps that, and pressing 490 then gives 490 on and 489 off.
                    ViewUtils.changeState(mView489, true);
                    ViewUtils.changeState(mView490,false);
                } else if (view.getId() == R.id.fnc1490) {
                    ViewUtils.changeState(mView490, true);
                    ViewUtils.changeState(mView489,false);
                } else if (view.getId() == R.id.fnc1491) {
                    ViewUtils.changeState(mView491,true);
                }
                // The touched View is passed as obj, so the receiver tells buttons apart by its
                // id. The indicator has already changed when this runs.
                mButtonClick.onAction(1, view);
            } else if (event.getAction() == MotionEvent.ACTION_UP
                    || event.getAction() == MotionEvent.ACTION_CANCEL) {
                // MOVE is ignored, so a momentary light stays on while the button is held.
                if (view.getId() == R.id.fnc1483) {
                    ViewUtils.changeState(mView483, false);
                } else if (view.getId() == R.id.fnc1484) {
                    ViewUtils.changeState(mView484, false);
                } else if (view.getId() == R.id.fnc1485) {
                    ViewUtils.changeState(mView485, false);
                } else if (view.getId() == R.id.fnc1486) {
                    ViewUtils.changeState(mView486, false);
                } else if (view.getId() == R.id.fnc1487) {
                    ViewUtils.changeState(mView487, false);
                } else if (view.getId() == R.id.fnc1488) {
                    ViewUtils.changeState(mView488, false);
                } else if (view.getId() == R.id.fnc1489) {
                    // 489/490 are a pair; their state stays after release
                } else if (view.getId() == R.id.fnc1490) {
                    // 489/490 are a pair; their state stays after release
                } else if (view.getId() == R.id.fnc1491) {
                    // 491 behaves like 483 through 488 and is lit only between press and release.
                    ViewUtils.changeState(mView491, false);
                }
                // Flag 0 is reported on ACTION_UP or ACTION_CANCEL, not on MOVE, so every 1 is
                // matched by a 0.
                if (mButtonClick != null && (event.getAction() == MotionEvent.ACTION_UP
                        || event.getAction() == MotionEvent.ACTION_CANCEL)) {
                    // Sent for 489 and 490 as well, although their indicators keep the state set
                    // on press.
                    mButtonClick.onAction(0, view);
                }
            }
        }
        return false;
    }

    /**
     * May be called before or after createView, since handleTouch reads the field on each event;
     * passing null makes touches change and report nothing.
     */
    public void setReferPointButtonClick(IReferencePointButtonClick iLeftPanelButtonClick)
    {
        this.mButtonClick = iLeftPanelButtonClick;
    }

    /**
     * Flag is 1 on press and 0 on release or cancel, and obj is the touched View.
     */
    public interface IReferencePointButtonClick
    {
        void onAction(int flag, Object obj);
    }

    public void setStart(boolean b) {
        this.mStart = b;
    }
}
