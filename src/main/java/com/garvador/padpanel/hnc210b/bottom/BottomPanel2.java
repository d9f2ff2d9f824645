/*
 * Inflates a panel of ten touch buttons, each paired with a light view, and reports presses as
 * onAction(1, view) and releases as onAction(0, view) to one listener. The first five buttons,
 * hnc210b468 to hnc210b472, form a one-of-five group whose light stays on after release. The
 * buttons hnc210b473 to hnc210b477 are lit only while held. All ten share handleTouch, which does
 * nothing until both setStart(true) and setReferPointButtonClick have been called. createView must
 * run first, because it builds the views that handleTouch changes.
 */
package com.garvador.padpanel.hnc210b.bottom;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.garvador.padpanel.R;
import com.garvador.padpanel.utils.ViewUtils;

public class BottomPanel2 {

    /**
     * status is 1 on ACTION_DOWN and 0 on ACTION_UP or ACTION_CANCEL; data is the touched Button.
     */
    public interface IReferencePointButtonClick {
        public void onAction(int status, Object data);
    }

    /**
     * Touch gate, false by default. While it is false, no light changes and no callback is made.
     */
    private boolean mStart;
    private View mView;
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
    /**
     * One light view per button, matched by the "view" suffix on the button's id. Their state is
     * set only through ViewUtils.changeState.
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

    /**
     * Null until setReferPointButtonClick is called; while null, handleTouch does nothing.
     */
    private IReferencePointButtonClick mButtonClick;
    //带有灯View的按钮需要创建该对象

    public BottomPanel2() {

    }

    /**
     * Each call inflates a new layout with no parent and replaces mView and every button and light
     * field. It gives each button a touch listener that delegates to handleTouch. The caller
     * attaches the returned view.
     */
    public View createView(LayoutInflater inflater) {
        mView = inflater.inflate(R.layout.hnc210b_layout_bottom2, null);
        mBtn468 = (Button) mView.findViewById(R.id.hnc210b468);
        mBtn469 = (Button) mView.findViewById(R.id.hnc210b469);
        mBtn470 = (Button) mView.findViewById(R.id.hnc210b470);
        mBtn471 = (Button) mView.findViewById(R.id.hnc210b471);
        mBtn472 = (Button) mView.findViewById(R.id.hnc210b472);
        mBtn473 = (Button) mView.findViewById(R.id.hnc210b473);
        mBtn474 = (Button) mView.findViewById(R.id.hnc210b474);
        mBtn475 = (Button) mView.findViewById(R.id.hnc210b475);
        mBtn476 = (Button) mView.findViewById(R.id.hnc210b476);
        mBtn477 = (Button) mView.findViewById(R.id.hnc210b477);
        mView468 = mView.findViewById(R.id.hnc210b468view);
        mView469 = mView.findViewById(R.id.hnc210b469view);
        mView470 = mView.findViewById(R.id.hnc210b470view);
        mView471 = mView.findViewById(R.id.hnc210b471view);
        mView472 = mView.findViewById(R.id.hnc210b472view);
        mView473 = mView.findViewById(R.id.hnc210b473view);
        mView474 = mView.findViewById(R.id.hnc210b474view);
        mView475 = mView.findViewById(R.id.hnc210b475view);
        mView476 = mView.findViewById(R.id.hnc210b476view);
        mView477 = mView.findViewById(R.id.hnc210b477view);

        // The ten listeners are identical and handleTouch tells the buttons apart by view id, so
        // the order they are attached in does not matter.
        mBtn468.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View text, MotionEvent event) {
                return handleTouch(text,event);
            }
        });
        mBtn469.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View text, MotionEvent event) {
                return handleTouch(text,event);
            }
        });
        mBtn470.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View text, MotionEvent event) {
                return handleTouch(text,event);
            }
        });
        mBtn471.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View text, MotionEvent event) {
                return handleTouch(text,event);
            }
        });
        mBtn473.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View text, MotionEvent event) {
                return handleTouch(text,event);
            }
        });
        mBtn472.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View text, MotionEvent event) {
                return handleTouch(text,event);
            }
        });
        mBtn474.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View text, MotionEvent event) {
                return handleTouch(text,event);
            }
        });
        mBtn475.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View text, MotionEvent event) {
                return handleTouch(text,event);
            }
        });
        mBtn476.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View text, MotionEvent event) {
                return handleTouch(text,event);
            }
        });
        mBtn477.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View text, MotionEvent event) {
                return handleTouch(text,event);
            }
        });
        return mView;
    }

    public View getView() {
        return mView;
    }

    /**
     * Runs on every touch event of the ten buttons and acts only on ACTION_DOWN, ACTION_UP and
     * ACTION_CANCEL; moves and other actions pass with no change and no callback. It always
     * returns false, so the event is not consumed and the Button's own touch handling still runs.
     * Because a Button is clickable, it takes the down itself, which is why the up or cancel of
     * the same gesture still arrives here.
     */
    private boolean handleTouch(View view, MotionEvent motionEvent) {
        if (mButtonClick != null && mStart) {
            final int id = view.getId();
            // On a group button, the pressed one's light is set on and the other four are set off,
            // so after any group press exactly one of hnc210b468 to hnc210b472 is lit. Example:
            // press 470, then 472; the second down clears mView470 and sets mView472.
            if(motionEvent.getAction() == MotionEvent.ACTION_DOWN){
                if (id == R.id.hnc210b468) {
                    ViewUtils.changeState(mView468, true);
                    ViewUtils.changeState(mView469, false);
                    ViewUtils.changeState(mView470, false);
                    ViewUtils.changeState(mView471, false);
                    ViewUtils.changeState(mView472, false);
                } else if (id == R.id.hnc210b469) {
                    ViewUtils.changeState(mView469, true);
                    ViewUtils.changeState(mView468, false);
                    ViewUtils.changeState(mView470, false);
                    ViewUtils.changeState(mView471, false);
                    ViewUtils.changeState(mView472, false);
                } else if (id == R.id.hnc210b470) {
                    ViewUtils.changeState(mView468, false);
                    ViewUtils.changeState(mView469, false);
                    ViewUtils.changeState(mView471, false);
                    ViewUtils.changeState(mView472, false);
                    ViewUtils.changeState(mView470, true);
                } else if (id == R.id.hnc210b471) {
                    ViewUtils.changeState(mView471, true);
                    ViewUtils.changeState(mView468, false);
                    ViewUtils.changeState(mView469, false);
                    ViewUtils.changeState(mView470, false);
                    ViewUtils.changeState(mView472, false);
                } else if (id == R.id.hnc210b472) {
                    ViewUtils.changeState(mView472, true);
                    ViewUtils.changeState(mView468, false);
                    ViewUtils.changeState(mView469, false);
                    ViewUtils.changeState(mView470, false);
                    ViewUtils.changeState(mView471, false);
                } else if (id == R.id.hnc210b473) {
                    ViewUtils.changeState(mView473, true);
                } else if (id == R.id.hnc210b474) {
                    ViewUtils.changeState(mView474, true);
                } else if (id == R.id.hnc210b475) {
                    ViewUtils.changeState(mView475, true);
                } else if (id == R.id.hnc210b476) {
                    ViewUtils.changeState(mView476, true);
                } else if (id == R.id.hnc210b477) {
                    ViewUtils.changeState(mView477, true);
                }
                // Called for every button after the lights have been updated.
                mButtonClick.onAction(1, view);
            }else if(motionEvent.getAction() == MotionEvent.ACTION_UP ||
                    motionEvent.getAction() == MotionEvent.ACTION_CANCEL){
                // Group buttons keep their light on release, and only the momentary ones clear
                // theirs. So a held hnc210b475 is lit from its down until its up or cancel.
                if (id != R.id.hnc210b468
                        && id != R.id.hnc210b469
                        && id != R.id.hnc210b470
                        && id != R.id.hnc210b471
                        && id != R.id.hnc210b472
                        ) {
                    if (id == R.id.hnc210b473) {
                        ViewUtils.changeState(mView473, false);
                    } else if (id == R.id.hnc210b474) {
                        ViewUtils.changeState(mView474, false);
                    } else if (id == R.id.hnc210b475) {
                        ViewUtils.changeState(mView475, false);
                    } else if (id == R.id.hnc210b476) {
                        ViewUtils.changeState(mView476, false);
                    } else if (id == R.id.hnc210b477) {
                        ViewUtils.changeState(mView477, false);
                    }
                }
                // Only an up or a cancel reports status 0.
                if (mButtonClick != null && (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL)) {
                    mButtonClick.onAction(0, view);
                }
            }
        }
        return false;
    }

    /**
     * Replaces any earlier listener; passing null turns off all handling.
     */
    public void setReferPointButtonClick(IReferencePointButtonClick iLeftPanelButtonClick) {
        mButtonClick = iLeftPanelButtonClick;
    }

    /**
     * The flag is read on each event, so a change between a down and its up also applies to that
     * up.
     */
    public void setStart(boolean mStart){
        this.mStart = mStart;
    }

}
