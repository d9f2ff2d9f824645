/*
 * Adds a view to the activity's WindowManager and lets the user drag it. ACTION_DOWN records where
 * the finger touched inside the view. ACTION_MOVE and ACTION_UP move the window so that this point
 * stays under the finger, and ACTION_UP also stores the release event. A DOWN that comes within
 * 200 ms of the previous UP, and near it, counts as a double tap and calls the listener with
 * onAction(0, 0). One helper tracks a single view in mDragView, which removeView detaches.
 */
package com.garvador.util.intelligenttutoring;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

/**
 * 辅助windowmanager类{@link WindowManager}弹出悬浮view
 */
public class DragWindowHelper {

    //触控坐标点
    private float mTouchStartX;
    private float mTouchStartY;
    //移动坐标点
    private float mRowStartX;
    private float mRowStartY;
    //要拖动的view
    private View mDragView;
    private boolean isMoving = false;

    private WindowManager wm;

    public DragWindowHelper(Context context) {
        // The cast needs an Activity; any other kind of Context throws ClassCastException.
        wm = ((Activity) context).getWindowManager();
    }

    /**
     * 设置要拖动的view，以及拖动时候的监听器
     */
    public void setDragView(final View dragView, final WindowManager.LayoutParams wmParams, final IDragUpListener iDragUpListener) {
        this.mDragView = dragView;
        // Adds the view and makes it mDragView without removing the previous view, so the caller
        // must call removeView first when replacing a view.
        wm.addView(dragView, wmParams);


        dragView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 获取相对屏幕的坐标，即以屏幕左上角为原点
                mRowStartX = event.getRawX();
                mRowStartY = event.getRawY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        isMoving = false;
                        mTouchStartX = event.getX();
                        mTouchStartY = event.getY();
                        // Both stored events must exist, so the first tap after setDragView can
                        // never count as a double tap.
                        if (mPreviousUpEvent != null && mCurrentDownEvent != null && isConsideredDoubleTap(mCurrentDownEvent, mPreviousUpEvent, event)) {
                            if (iDragUpListener != null)
                                iDragUpListener.onAction(0, 0);
                        }
                        mCurrentDownEvent = MotionEvent.obtain(event);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        isMoving = true;
                        // With gravity LEFT|TOP, a raw x of 500 and a touch 20 px into the view
                        // put the window's left edge at 480.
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
                // Returns false until a MOVE arrives, and true once the view has moved.
                return isMoving;
            }
        });
    }

    /**
     * Milliseconds allowed between the previous UP and the next DOWN.
     */
    private static final int DOUBLE_TAP_TIMEOUT = 200;
    MotionEvent mCurrentDownEvent;
    MotionEvent mPreviousUpEvent;

    private boolean isConsideredDoubleTap(MotionEvent firstDown, MotionEvent firstUp,
                                          MotionEvent secondDown) {
        if (secondDown.getEventTime() - firstUp.getEventTime() > DOUBLE_TAP_TIMEOUT) {
            return false;
        }

        int deltaX = (int) firstUp.getX() - (int) secondDown.getX();
        int deltaY = (int) firstUp.getY() - (int) secondDown.getY();
        // A squared distance under 10000 means less than 100 px in view coordinates; for example,
        // dx 60 and dy 70 give 3600 + 4900 = 8500, which passes.
        return (deltaX * deltaX + deltaY * deltaY < 10000);
    }

    public interface IDragUpListener {
        void onAction(int action, Object o);
    }

    public void removeView() {
        // Does nothing until setDragView has been called.
        if (mDragView != null)
            wm.removeView(mDragView);
    }
}
