/*
 * Inflates the third key panel and wires each button in BUTTON_IDS to one handler. That handler
 * reports a click to OnButtonClickListener as action 0 with the clicked View, but only after
 * setStart(true) and while a listener is set. Clicks outside that window are dropped, not queued.
 */
package com.garvador.padpanel.guangzhou.rightpanel3;

import android.view.LayoutInflater;
import android.view.View;

import com.garvador.padpanel.OnButtonClickListener;
import com.garvador.padpanel.R;

/**
 * 右侧按键面板：每次点击以 action 0（松开）和按下的 View 报给监听者。
 */
public class RightPanel3 implements View.OnClickListener {

    private static final int[] BUTTON_IDS = { R.id.fagz33, R.id.fagz34, R.id.fagz35, R.id.fagz36, R.id.fagz37, R.id.fagz41, R.id.fagz42, R.id.fagz43, R.id.fagz44, R.id.fagz45, R.id.fagz48, R.id.fagz49, R.id.fagz50, R.id.fagz51, R.id.fagz52 };

    private View mView;
    private OnButtonClickListener mButtonClickListener;
    private boolean mStart;

    public View createView(LayoutInflater inflater) {
        mView = inflater.inflate(R.layout.fagz_layout_right_panel3, null);
        for (int id : BUTTON_IDS) {
            // Each id must exist in the inflated layout, or setOnClickListener is called on null.
            mView.findViewById(id).setOnClickListener(this);
        }
        return mView;
    }

    public View getView() {
        return mView;
    }

    @Override
    public void onClick(View v) {
        // Both checks run on every click, so setStart and the listener can change at any time.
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
