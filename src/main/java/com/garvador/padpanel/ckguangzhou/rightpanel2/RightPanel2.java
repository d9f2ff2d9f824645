/*
 * Inflates the right-hand key panel and routes clicks from each button in BUTTON_IDS to one
 * handler. That handler reports every click to the listener as action 0 with the clicked View, so
 * the receiver tells keys apart by the view. Clicks made before a listener is set are dropped.
 */
package com.garvador.padpanel.ckguangzhou.rightpanel2;

import android.view.LayoutInflater;
import android.view.View;

import com.garvador.padpanel.OnButtonClickListener;
import com.garvador.padpanel.R;

/**
 * 右侧按键面板：每次点击以 action 0（松开）和按下的 View 报给监听者。
 */
public class RightPanel2 implements View.OnClickListener {

    private static final int[] BUTTON_IDS = { R.id.ckgz946, R.id.ckgz947, R.id.ckgz948, R.id.ckgz949, R.id.ckgz950, R.id.ckgz951, R.id.ckgz952 };

    private View mView;
    private OnButtonClickListener mButtonClickListener;

    public View createView(LayoutInflater inflater) {
        mView = inflater.inflate(R.layout.ckgz_layout_right_panel2, null);
        // Each id must exist in the inflated layout, or setOnClickListener is called on null.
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
        if (mButtonClickListener != null) {
            // 0: 松开
            mButtonClickListener.onAction(0, v);
        }
    }

    public void setButtonClickListener(OnButtonClickListener buttonClickListener) {
        mButtonClickListener = buttonClickListener;
    }
}
