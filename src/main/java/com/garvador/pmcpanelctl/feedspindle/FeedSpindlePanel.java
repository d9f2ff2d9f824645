/*
 * Wraps a RotateViewFeed sized to the given dimensions and relays its angle strings to an
 * IFeedSpindlListener. mStart defaults to false, so changes are discarded until setStart(true) is
 * called and a listener is registered.
 */
package com.garvador.pmcpanelctl.feedspindle;

import android.content.Context;
import android.view.View;

import com.garvador.pmcpanelctl.RotateViewFeed;

public class FeedSpindlePanel  {

    private RotateViewFeed mRotateViewFeed;
    private boolean mStart;

    /**
     * Replaces the rotary view on every call. Because the callback reads both fields at the time
     * of each change, start state and listener can be set before or after this call.
     */
    public View createView(Context context, int localJaydenWidth, int localJaydenHeight) {

        mRotateViewFeed = new RotateViewFeed(context);
        mRotateViewFeed.setSize(localJaydenWidth, localJaydenHeight);
        mRotateViewFeed.setListener(new RotateViewFeed.OnAngleChangeListener() {

            @Override
            public void onChange(String angle) {

                if (mStart && mListener != null) {
                    mListener.onAngleChange(angle);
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

    private IFeedSpindlListener mListener;

    public void setFeedSpindlListener(IFeedSpindlListener mListener) {

        this.mListener = mListener;
    }

    public interface IFeedSpindlListener {

        void onAngleChange(String angle);
    }
}
