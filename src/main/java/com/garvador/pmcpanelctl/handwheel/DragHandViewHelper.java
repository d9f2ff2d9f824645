/*
 * Shows a view as a floating system-alert window through the Activity's WindowManager and lets the
 * user drag it by touch. Each move repositions the window so the point first touched stays under
 * the finger. A new tap close in time and place to the last release counts as a double tap and
 * calls the IDragUpListener. removeView removes whatever view setDragView last added.
 */
package com.garvador.pmcpanelctl.handwheel;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

public class DragHandViewHelper {

    private WindowManager wm;
    private WindowManager.LayoutParams wmParams;
    private float mTouchStartX;
    private float mTouchStartY;
    private float mRowStartX;
    private float mRowStartY;
    private View mDragView;
    private boolean isMoving = false;
    private static final int DOUBLE_TAP_TIMEOUT = 200;

    /**
     * The context must be an Activity, or the cast fails.
     */
    public DragHandViewHelper(Context context) {

        wm = ((Activity) context).getWindowManager();
        wmParams = new WindowManager.LayoutParams();
    }

    /**
     * Fresh layout params are built on each call, so the window always reappears at the top-left
     * with x and y at 0, wherever it was dragged before.
     */
    public void setDragView(final View dragView, final IDragUpListener iDragUpListener) {

        mDragView = dragView;
        wmParams = new WindowManager.LayoutParams();
        wmParams.gravity = Gravity.TOP | Gravity.LEFT;
        wmParams.x = 0;
        wmParams.y = 0;
        wmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wmParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        wmParams.format = PixelFormat.RGBA_8888;
        wm.addView(dragView, wmParams);
        dragView.setOnTouchListener(new View.OnTouchListener() {


            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Raw coordinates are relative to the screen and getX/getY are relative to the
                // view, so raw minus the down offset gives the window's corner. For example, raw
                // 500 with a down offset of 40 places the window at x 460.
                mRowStartX = event.getRawX();
                mRowStartY = event.getRawY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        isMoving = false;
                        mTouchStartX = event.getX();
                        mTouchStartY = event.getY();
                        // The first tap can never trigger this, because an earlier down and up
                        // must already be recorded. The check runs before mCurrentDownEvent is
                        // overwritten.
                        if (mPreviousUpEvent != null
                                && mCurrentDownEvent != null
                                && isConsideredDoubleTap(mCurrentDownEvent,
                                mPreviousUpEvent, event)) {
                            if (iDragUpListener != null) {
                                iDragUpListener.onAction(0, 0);
                            }
                        }
                        // obtain copies the event, since the object passed to onTouch may be
                        // reused by the system.
                        mCurrentDownEvent = MotionEvent.obtain(event);

                        break;
                    case MotionEvent.ACTION_MOVE:
                        isMoving = true;
                        wmParams.x = (int) (mRowStartX - mTouchStartX);
                        wmParams.y = (int) (mRowStartY - mTouchStartY);
                        wm.updateViewLayout(dragView, wmParams);
                        break;
                    case MotionEvent.ACTION_UP:
                        wmParams.x = (int) (mRowStartX - mTouchStartX);
                        wmParams.y = (int) (mRowStartY - mTouchStartY);
                        wm.updateViewLayout(dragView, wmParams);
                        mPreviousUpEvent = MotionEvent.obtain(event);
                        break;
                }
                // Down returns false because isMoving was just cleared, move returns true, and up
                // returns whatever the preceding events left.
                return isMoving;
            }
        });

    }

    MotionEvent mCurrentDownEvent;
    MotionEvent mPreviousUpEvent;

    /**
     * Determines whether the given parameters can be classified as a double
     * tap.
     */
    private boolean isConsideredDoubleTap(MotionEvent firstDown,
                                          MotionEvent firstUp, MotionEvent secondDown) {

        boolean result = false;
        // The new down must come within 200 ms of the last up and lie less than 100 pixels from it
        // by squared distance. For example, offsets of 60 and 70 give 3600 + 4900 = 8500, which is
        // under 10000.
        final long deltaTime = secondDown.getEventTime() - firstUp.getEventTime();
        if (deltaTime <= DOUBLE_TAP_TIMEOUT) {
            int deltaX = ((int) firstUp.getX()) - ((int) secondDown.getX());
            int deltaY = ((int) firstUp.getY()) - ((int) secondDown.getY());
            if (deltaX * deltaX + deltaY * deltaY < 100 * 100) {
                result = true;
            }
        }
        return result;
    }

    public void removeView() {
        wm.removeView(mDragView);
    }

    public interface IDragUpListener {
        void onAction(int mode, Object value);
    }
}
