/*
 * Builds a right-hand button panel from a layout and wires each listed button to one click
 * handler. Clicks are forwarded to a listener as action 0 with the clicked View, but only after
 * setStart(true) has been called and a listener is set.
 */
package com.garvador.padpanel.guangzhou.rightpanel4;

import android.view.LayoutInflater;
import android.view.View;

import com.garvador.padpanel.OnButtonClickListener;
import com.garvador.padpanel.R;

/**
 * 右侧按键面板：每次点击以 action 0（松开）和按下的 View 报给监听者。
 */
public class RightPanel4 implements View.OnClickListener {

    /**
     * Every id here must exist in the inflated layout, or findViewById returns null and the loop
     * in createView throws.
     */
    private static final int[] BUTTON_IDS = { R.id.fagz38, R.id.fagz39, R.id.fagz40, R.id.fagz46, R.id.fagz47, R.id.fagz53, R.id.fagz54, R.id.fagz55 };

    private View mView;
    private OnButtonClickListener mButtonClickListener;
    private boolean mStart;

    public View createView(LayoutInflater inflater) {
        mView = inflater.inflate(R.layout.fagz_layout_right_panel4, null);
        for (int id : BUTTON_IDS) {
            mView.findViewById(id).setOnClickListener(this);
        }
        return mView;
    }

    public View getView() {
        return mView;
    }

    @Override
    public void onClick(View v) {
        // Clicks before setStart(true), or with no listener set, are dropped silently.
        if (mStart && mButtonClickListener != null) {
            // 0: 松开
            mButtonClickListener.onAction(0, v);
        }
    }

    public void setStart(boolean start) {
        mStart = start;
    }

    public void setButtonClickListener(OnButtonClickListener buttonClickListener) {
        mButtonClickListener = buttonClickListener;
    }
}
