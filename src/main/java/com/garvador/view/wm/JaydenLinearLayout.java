/*
 * LinearLayout that logs every key event it dispatches and offers each one first to an optional
 * listener before normal dispatch.
 */
package com.garvador.view.wm;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import com.garvador.util.LogUtils;

public class JaydenLinearLayout extends LinearLayout{

    private OnKeyEventListener mOnKeyEventListener;

    public JaydenLinearLayout(Context context) {
        super(context);
    }

    public JaydenLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public JaydenLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        LogUtils.e("jayden", "dispatchKeyEvent");
        if(mOnKeyEventListener != null){
            // The || short-circuits: when the listener returns true, super.dispatchKeyEvent is
            // skipped and child views never see the event; otherwise normal dispatch runs and its
            // result is returned.
            return mOnKeyEventListener.dispatchKeyEvent(event) || super.dispatchKeyEvent(event);
        }else{
            return super.dispatchKeyEvent(event);
        }
    }

    /**
     * Passing null restores plain LinearLayout dispatch.
     */
    public void setOnKeyEventListener(OnKeyEventListener onKeyEventListener){
        this.mOnKeyEventListener = onKeyEventListener;
    }

    public interface OnKeyEventListener{
        boolean dispatchKeyEvent(KeyEvent event);
    }
}
