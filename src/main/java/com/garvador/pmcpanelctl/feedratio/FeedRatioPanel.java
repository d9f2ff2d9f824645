/*
 * Wraps a RotateViewFeedRatio sized to the given dimensions and passes each angle string it
 * reports on to an IFeedRatiListener. Nothing is passed on until setStart(true) is called, and
 * nothing is passed while no listener is set.
 */
package com.garvador.pmcpanelctl.feedratio;

import android.content.Context;
import android.view.View;

import com.garvador.pmcpanelctl.RotateViewFeedRatio;

public class FeedRatioPanel {

    private RotateViewFeedRatio mRotateViewFeed;
    private boolean mStart;

    /**
     * A new rotary view is built on every call and replaces the previous one. The gate checks
     * mStart and mListener when each change arrives, not when the view is built.
     */
    public View createView(Context context, int localJaydenWidth, int localJaydenHeight) {

        mRotateViewFeed = new RotateViewFeedRatio(context);
        mRotateViewFeed.setSize(localJaydenWidth, localJaydenHeight);
        mRotateViewFeed.setListener(new RotateViewFeedRatio.OnAngleChangeListener() {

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

    private IFeedRatiListener mListener;

    public void setFeedRatiListener(IFeedRatiListener mListener) {

        this.mListener = mListener;
    }

    public interface IFeedRatiListener {

        void onAngleChange(String angle);
    }

}
