/*
 * Wraps a RotateViewFeedRatio dial sized to the given width and height and forwards its value
 * strings to an IFeedRatiListener. createView must run before getView returns non-null. Values are
 * passed on only after setStart(true) and while a listener is set.
 */
package com.garvador.padpanel.fahuazhong.feedratio;

import android.content.Context;
import android.view.View;

import com.garvador.pmcpanelctl.RotateViewFeedRatio;

/***************************************************************************
 *  功能	: 进给倍率
 ****************************************************************************/
public class FeedRatioPanel
{

    private boolean mStart;
    private IFeedRatiListener mListener;
    private RotateViewFeedRatio mRotateViewFeed;

    public View createView(Context context, int width, int height)
    {

        mRotateViewFeed = new RotateViewFeedRatio(context);
        mRotateViewFeed.setSize(width, height);
        mRotateViewFeed.setListener(new RotateViewFeedRatio.OnAngleChangeListener() {
            @Override
            public void onChange(String value) {
                // Both checks run on every change, so values produced while stopped or with no
                // listener are dropped, not queued; the string is forwarded unchanged.
                if (mStart && mListener != null) {
                    mListener.onAngleChange(value);
                }
            }
        });
        return mRotateViewFeed;
    }

    public View getView()
    {
        return mRotateViewFeed;
    }

    public void setStart(boolean b) {
        this.mStart = b;
    }

    public void setFeedRatiListener(IFeedRatiListener iLeftPanelButtonClick)
    {
        this.mListener = iLeftPanelButtonClick;
    }

    public interface IFeedRatiListener
    {
        public void onAngleChange(String num);
    }

}
