package com.garvador.pmcpanelctl.chooseway;

import android.content.Context;
import android.view.View;

import com.garvador.pmcpanelctl.RotateViewChooseWay;

/**
 * Wraps a rotary view and forwards its angle changes only while started.
 */
public class ChooseWayPanel {

    private RotateViewChooseWay mRotateViewFeed;
    private boolean mStart;

    public View createView(Context context, int localJaydenWidth, int localJaydenHeight) {

        mRotateViewFeed = new RotateViewChooseWay(context);
        mRotateViewFeed.setSize(localJaydenWidth, localJaydenHeight);
        mRotateViewFeed.setListener(new RotateViewChooseWay.OnAngleChangeListener() {

            @Override
            public void onChange(String angle) {

                // Changes made before setStart(true), or with no listener set, are dropped and not
                // replayed.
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

    private IChooseWayListener mListener;

    public void setChooseWayListener(IChooseWayListener mListener) {

        this.mListener = mListener;
    }

    public interface IChooseWayListener {

        void onAngleChange(String angle);
    }

}
