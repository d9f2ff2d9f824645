/*
 * Inflates a key panel and routes clicks from each button in BUTTON_IDS to one handler. That
 * handler forwards the clicked view to IRightPanelInterface only after setStart(true), and only
 * while an interface is set. Clicks made before that, or after setStart(false), are dropped rather
 * than queued.
 */
package com.garvador.padpanel.guangzhou.rightpanel1;

import android.view.LayoutInflater;
import android.view.View;

import com.garvador.padpanel.R;

/**
 * 右侧按键面板：点击只在 setStart(true) 之后转给监听者，由按键 id 区分。
 */
public class RightPanel1 implements View.OnClickListener {

    private static final int[] BUTTON_IDS = { R.id.fagz1, R.id.fagz2, R.id.fagz3, R.id.fagz4, R.id.fagz5, R.id.fagz9, R.id.fagz10, R.id.fagz11, R.id.fagz12, R.id.fagz13, R.id.fagz17, R.id.fagz18, R.id.fagz19, R.id.fagz20, R.id.fagz21, R.id.fagz25, R.id.fagz26, R.id.fagz27, R.id.fagz28, R.id.fagz29 };

    private View mView;
    private IRightPanelInterface mInterface;
    private boolean mStart;

    /**
     * The receiver gets the clicked View and tells keys apart by its id.
     */
    public interface IRightPanelInterface {
        void onButtonClick(View view);
    }

    public View createView(LayoutInflater inflater) {
        mView = inflater.inflate(R.layout.fagz_layout_right_panel1, null);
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
        // Both conditions are checked on every click, so setStart and setInterface may be called
        // at any time.
        if (mStart && mInterface != null) {
            mInterface.onButtonClick(v);
        }
    }

    public void setStart(boolean start) {
        mStart = start;
    }

    public void setInterface(IRightPanelInterface iInterface) {
        mInterface = iInterface;
    }
}
