/*
 * Wraps a RotateViewChooseWay sized to the given width and height and forwards each angle string
 * it reports to an IChooseWayListener. A report is dropped unless setStart(true) has been called
 * and a listener is set, and mStart starts false.
 */
package com.garvador.pmcpanelctl.chooseway;

import android.content.Context;
import android.view.View;

import com.garvador.pmcpanelctl.RotateViewChooseWay;

public class ChooseWayPanel {

    private RotateViewChooseWay mRotateViewChooseWay;
    private boolean mStart;

    /**
     * Each call creates a new rotary view that replaces the one getView returns. The callback
     * reads mStart and mListener at every change, so later setter calls take effect without
     * rebuilding.
     */
    public View createView(Context context, int localJaydenWidth, int localJaydenHeight) {

        mRotateViewChooseWay = new RotateViewChooseWay(context);
        mRotateViewChooseWay.setSize(localJaydenWidth, localJaydenHeight);
        mRotateViewChooseWay.setListener(new RotateViewChooseWay.OnAngleChangeListener() {

            @Override
            public void onChange(String angle) {

                if (mStart && mListener != null) {
                    mListener.onAngleChange(angle);
                }
            }
        });
        return mRotateViewChooseWay;
    }

    public View getView() {

        return mRotateViewChooseWay;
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
