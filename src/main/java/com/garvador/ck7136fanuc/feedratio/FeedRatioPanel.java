/*
 * Wraps a RotateViewFeedRatio dial sized by createView and forwards each angle string it reports
 * to an IFeedRatiListener while started.
 */
package com.garvador.ck7136fanuc.feedratio;

import android.content.Context;
import android.view.View;

import com.garvador.pmcpanelctl.RotateViewFeedRatio;

public class FeedRatioPanel {

    private RotateViewFeedRatio mRotateViewFeed;
    /**
     * False by default, so angle changes are dropped until setStart(true) is called;
     * setStart(false) silences the dial again.
     */
    private boolean mStart;
    private IFeedRatiListener mListener;

    public FeedRatioPanel(){
    }

    /**
     * Each call builds a new dial, which getView then returns; before the first call getView
     * returns null.
     */
    public View createView(Context context, int width, int height){
        mRotateViewFeed = new RotateViewFeedRatio(context);
        mRotateViewFeed.setSize(width,  height);
        mRotateViewFeed.setListener(new RotateViewFeedRatio.OnAngleChangeListener() {
            @Override
            public void onChange(String angle) {
                if(mStart && mListener != null){
                    mListener.onAngleChange(angle);
                }
            }
        });
        return mRotateViewFeed;
    }

    public View getView(){
        return mRotateViewFeed;
    }

    public void setStart(boolean start){
        mStart = start;
    }

    public void setFeedRatiListener(IFeedRatiListener listener){
        this.mListener = listener;
    }

    public interface IFeedRatiListener {
        void onAngleChange(String angle);
    }
}
