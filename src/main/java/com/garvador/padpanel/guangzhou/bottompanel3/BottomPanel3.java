/*
 * Builds a third bottom panel of nine buttons, each paired one to one with a view, and reports
 * presses and releases to one registered listener. createView must run first, because it binds the
 * nine buttons and nine paired views that handleTouch selects by matching the touched view's id. A
 * press sets that button's own paired view and then reports 0x01. A release or cancel clears the
 * view and then reports 0x00, so each view is set only for the length of its touch. The paired
 * views never affect one another.
 */
package com.garvador.padpanel.guangzhou.bottompanel3;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.garvador.padpanel.R;
import com.garvador.padpanel.utils.ViewUtils;

public class BottomPanel3 {
    private View mView;
    private IReferencePointButtonClick mButtonClick;
    private boolean mStart;
    /**
     * Buttons 78 to 86; each one's paired view is the field with the same number on the next line.
     */
    private Button mBtn78, mBtn79, mBtn80, mBtn81, mBtn82, mBtn83, mBtn84, mBtn85, mBtn86;
    /**
     * Changed only by handleTouch, which sets a view on press and clears it on release or cancel.
     */
    private View mView78, mView79, mView80, mView81, mView82, mView83, mView84, mView85, mView86;

    /**
     * Inflates with a null parent, so the root is returned unattached. Calling again re-inflates
     * and rebinds every field, after which views from the earlier layout stop being updated.
     */
    public View createView(LayoutInflater layoutInflater) {
        mView = layoutInflater.inflate(R.layout.fagz_layout_bottom_panel3, null);
        mBtn78 = (Button) mView.findViewById(R.id.fagz78);
        mBtn79 = (Button) mView.findViewById(R.id.fagz79);
        mBtn80 = (Button) mView.findViewById(R.id.fagz80);
        mBtn81 = (Button) mView.findViewById(R.id.fagz81);
        mBtn82 = (Button) mView.findViewById(R.id.fagz82);
        mBtn83 = (Button) mView.findViewById(R.id.fagz83);
        mBtn84 = (Button) mView.findViewById(R.id.fagz84);
        mBtn85 = (Button) mView.findViewById(R.id.fagz85);
        mBtn86 = (Button) mView.findViewById(R.id.fagz86);
        mView78 = mView.findViewById(R.id.fagz78view);
        mView79 = mView.findViewById(R.id.fagz79view);
        mView80 = mView.findViewById(R.id.fagz80view);
        mView81 = mView.findViewById(R.id.fagz81view);
        mView82 = mView.findViewById(R.id.fagz82view);
        mView83 = mView.findViewById(R.id.fagz83view);
        mView84 = mView.findViewById(R.id.fagz84view);
        mView85 = mView.findViewById(R.id.fagz85view);
        mView86 = mView.findViewById(R.id.fagz86view);
        // Each listener just forwards to handleTouch; the id check there decides which view
        // changes.
        mBtn78.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });
        mBtn79.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });
        mBtn80.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });
        mBtn81.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });
        mBtn82.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });
        mBtn83.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });
        mBtn84.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });
        mBtn85.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });
        mBtn86.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });
        return mView;
    }

    public View getView() {
        return mView;
    }

    /**
     * Returns false in every case, so the Button still receives the event for its own pressed
     * state and clicks. On both press and release, the paired view changes before the listener is
     * called.
     */
    private boolean handleTouch(View v, MotionEvent event) {
        // Without a listener, no view is set or cleared. A press made while none is registered
        // therefore leaves every view unchanged.
        if (mButtonClick == null) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Example: pressing 82 sets only mView82, and the views of any other buttons already
            // held stay as they are.
            if (v.getId() == R.id.fagz78) {
                ViewUtils.changeState(mView78, true);
            } else if (v.getId() == R.id.fagz79) {
                ViewUtils.changeState(mView79, true);
            } else if (v.getId() == R.id.fagz80) {
                ViewUtils.changeState(mView80, true);
            } else if (v.getId() == R.id.fagz81) {
                ViewUtils.changeState(mView81, true);
            } else if (v.getId() == R.id.fagz82) {
                ViewUtils.changeState(mView82, true);
            } else if (v.getId() == R.id.fagz83) {
                ViewUtils.changeState(mView83, true);
            } else if (v.getId() == R.id.fagz84) {
                ViewUtils.changeState(mView84, true);
            } else if (v.getId() == R.id.fagz85) {
                ViewUtils.changeState(mView85, true);
            } else if (v.getId() == R.id.fagz86) {
                ViewUtils.changeState(mView86, true);
            }
            // Reported for all nine buttons; arg is the touched Button.
            mButtonClick.onAction(0x01, v);
        } else if (event.getAction() == MotionEvent.ACTION_UP ||
                event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Mirrors the press chain: the same id clears the same view, so a press followed by
            // its release leaves that view cleared.
            if (v.getId() == R.id.fagz78) {
                ViewUtils.changeState(mView78, false);
            } else if (v.getId() == R.id.fagz79) {
                ViewUtils.changeState(mView79, false);
            } else if (v.getId() == R.id.fagz80) {
                ViewUtils.changeState(mView80, false);
            } else if (v.getId() == R.id.fagz81) {
                ViewUtils.changeState(mView81, false);
            } else if (v.getId() == R.id.fagz82) {
                ViewUtils.changeState(mView82, false);
            } else if (v.getId() == R.id.fagz83) {
                ViewUtils.changeState(mView83, false);
            } else if (v.getId() == R.id.fagz84) {
                ViewUtils.changeState(mView84, false);
            } else if (v.getId() == R.id.fagz85) {
                ViewUtils.changeState(mView85, false);
            } else if (v.getId() == R.id.fagz86) {
                ViewUtils.changeState(mView86, false);
            }

            // Only the final ACTION_UP or ACTION_CANCEL reports 0x00, giving one 0x01 and one 0x00
            // per touch.
            if (mButtonClick != null && (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)) {
                mButtonClick.onAction(0x00, v);
            }
        }
        return false;
    }

    /**
     * Replaces any previous listener; null stops both reporting and view changes from the next
     * event on.
     */
    public void setReferPointButtonClick(IReferencePointButtonClick iLeftPanelButtonClick) {
        mButtonClick = iLeftPanelButtonClick;
    }

    /**
     * state 0x01 means ACTION_DOWN and 0x00 means ACTION_UP or ACTION_CANCEL. This nested type is
     * separate from the other panels' same-named interfaces.
     */
    public interface IReferencePointButtonClick {
        void onAction(int state, Object arg);
    }

    public void setStart(boolean start) {
        mStart = start;
    }
}
