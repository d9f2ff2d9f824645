/*
 * Mirrors RightPanel4's press-and-release reporting for a five-button layout. createView inflates
 * it, pairs each button with its indicator view and sends all touches into handleTouch, which
 * switches indicators via ViewUtils.changeState and then calls the listener. Buttons hnc210a23 and
 * hnc210a32 form a two-way selector, while hnc210a31 and hnc210a38 light only while held. Nothing
 * reacts until a listener is set and setStart(true) has been called.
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
public class RightPanel5 {
    /**
     * Root view; null until createView runs.
     */
    private View mView;

    /**
     * The fields reuse the suffixes 467–471 but map to ids hnc210a22, 23, 31, 32 and 38 in that
     * order.
     */
    private Button mBtn467;
    private Button mBtn468;
    private Button mBtn469;
    private Button mBtn470;
    private Button mBtn471;

    private View mView467;
    private View mView468;
    private View mView469;
    private View mView470;
    private View mView471;

    /**
     * While this is null, or while mStart is false (its default), handleTouch does nothing.
     */
    private IReferencePointButtonClick mButtonClick;
    private boolean mStart;
    public View createView(LayoutInflater inflater) {
        mView = inflater.inflate(R.layout.hnc210a_layout_right5, null);


        // hnc210a22 has no branch in handleTouch, so its indicator mView467 is never changed
        // there; its presses and releases are still reported.
        mBtn467 = (Button) mView.findViewById(R.id.hnc210a22);
        mBtn468 = (Button) mView.findViewById(R.id.hnc210a23);
        mBtn469 = (Button) mView.findViewById(R.id.hnc210a31);
        mBtn470 = (Button) mView.findViewById(R.id.hnc210a32);
        mBtn471 = (Button) mView.findViewById(R.id.hnc210a38);


        mView467 = mView.findViewById(R.id.hnc210a22view);
        mView468 = mView.findViewById(R.id.hnc210a23view);
        mView469 = mView.findViewById(R.id.hnc210a31view);
        mView470 = mView.findViewById(R.id.hnc210a32view);
        mView471 = mView.findViewById(R.id.hnc210a38view);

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

        return mView;
    }

    public View getView() {
        return mView;
    }

    private boolean handleTouch(View view, MotionEvent event) {
        if (mButtonClick != null && mStart) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Example: pressing hnc210a23 sets mView468 true and mView470 false. The release
                // keeps mView468 lit until hnc210a32 is pressed, which swaps the two.
                if (view.getId() == R.id.hnc210a23) {
                    ViewUtils.changeState(mView468, true);
                    ViewUtils.changeState(mView470, false);
                } else if (view.getId() == R.id.hnc210a31) {
                    ViewUtils.changeState(mView469, true);
                }  else if (view.getId() == R.id.hnc210a32) {
                    ViewUtils.changeState(mView468, false);
                    ViewUtils.changeState(mView470, true);
                } else if (view.getId() ==  R.id.hnc210a38) {
                    ViewUtils.changeState(mView471, true);
                }

                // Called for all five buttons after any indicator change, with the button as data.
                mButtonClick.onAction(1, view);
            } else if ((event.getAction() == MotionEvent.ACTION_UP) ||
                    (event.getAction() == MotionEvent.ACTION_CANCEL)) {
                // the two mutually exclusive selectors stay lit until the other one is pressed
                if (view.getId() != R.id.hnc210a23 && view.getId() != R.id.hnc210a32) {
                    // Only the two momentary buttons that have branches are cleared; hnc210a22
                    // falls through untouched.
                    if (view.getId() == R.id.hnc210a31) {
                        ViewUtils.changeState(mView469, false);
                    } else if (view.getId() ==  R.id.hnc210a38) {
                        ViewUtils.changeState(mView471, false);
                    }
                }


                // On ACTION_MOVE this does not fire; only ACTION_UP or ACTION_CANCEL reports a
                // release.
                if (mButtonClick != null && (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)) {
                    mButtonClick.onAction(0, view);
                }
            }



        }
        return false;
    }

    /**
     * Replaces the previous listener; null stops all touch handling.
     */
    public void setReferPointButtonClick(IReferencePointButtonClick leftPanelButtonClick) {
        mButtonClick = leftPanelButtonClick;
    }

    public void setStart(boolean isStart) {
        mStart = isStart;
    }

    /**
     * A separate nested type from RightPanel4's interface of the same name, so a listener class
     * must implement both to serve both panels.
     */
    public interface IReferencePointButtonClick {
        void onAction(int eventId, Object data);
    }
}
