/*
 * Wraps a RotateViewChooseWay dial and passes its angle strings to an IChooseWayListener, but only
 * after setStart(true); until then, or with no listener, changes are dropped. createView builds
 * and sizes the dial, and getView returns the latest one, or null before createView.
 */
package com.garvador.ck7136fanuc.chooseway;

import android.content.Context;
import android.view.View;

import com.garvador.pmcpanelctl.RotateViewChooseWay;

public class ChooseWayPanel {

    private RotateViewChooseWay mRotateViewChooseWay;
    private boolean mStart;
    private IChooseWayListener mListener;

    public ChooseWayPanel() {
    }

    public View createView(Context context, int width, int height){
        mRotateViewChooseWay = new RotateViewChooseWay(context);
        mRotateViewChooseWay.setSize(width,  height);
        mRotateViewChooseWay.setListener(new RotateViewChooseWay.OnAngleChangeListener() {
            @Override
            public void onChange(String angle) {
                // Both fields are read at each change, so the listener and the start flag can be
                // set in any order relative to createView.
                if(mStart && mListener != null){
                    mListener.onAngleChange(angle);
                }
            }
        });
        return mRotateViewChooseWay;
    }

    public View getView(){
        return mRotateViewChooseWay;
    }

    public void setStart(boolean start){
        mStart = start;
    }

    public void setChooseWayListener(IChooseWayListener listener){
        this.mListener = listener;
    }

    public interface IChooseWayListener {
        void onAngleChange(String angle);
    }

}
