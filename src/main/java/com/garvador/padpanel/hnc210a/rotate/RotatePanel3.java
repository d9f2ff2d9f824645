/*
 * Builds a RotateViewFeed3 dial, which also fixes its own measured size, and passes its stop-angle
 * strings to one outside listener only while the start flag is on. createView must run before
 * getView returns anything but null, and each call replaces the held view.
 */
package com.garvador.padpanel.hnc210a.rotate;

import android.content.Context;
import android.view.View;

public class RotatePanel3 {

    private RotateViewFeed3 mRotateViewFeed;
    private IFeedSpindlListener mListener;
    private boolean mStart;

    public View createView(Context context, int width, int height) {

        mRotateViewFeed = new RotateViewFeed3(context);
        mRotateViewFeed.setSize(width, height);

        /*
        * 进给换刀的监听事件
        * */
        mRotateViewFeed.setListener(new RotateViewFeed3.OnAngleChangeListener() {
            @Override
            public void onChange(String angle) {
                // Changes that arrive while mStart is false are discarded rather than held, and a
                // null listener also swallows them.
                if (mStart) {
                    if (mListener != null) {
                        mListener.onAngleChange(angle);
                    }
                }
            }
        });

        return mRotateViewFeed;
    }

    public View getView() {
        return mRotateViewFeed;
    }

    public void setStart(boolean start) {
        this.mStart = start;
    }

    public void setFeedSpindlListener(IFeedSpindlListener listener) {
        this.mListener = listener;
    }

    public interface IFeedSpindlListener {
        void onAngleChange(String angle);
    }
}
