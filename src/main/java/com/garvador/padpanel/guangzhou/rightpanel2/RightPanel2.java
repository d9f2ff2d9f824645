/*
 * Inflates the second key panel, wiring the buttons in BUTTON_IDS to one click handler. That
 * handler passes the clicked view to IRightPanelInterface only while mStart is true and an
 * interface is set. Clicks outside that window are discarded, so setStart(true) must come before
 * the keys respond.
 */
package com.garvador.padpanel.guangzhou.rightpanel2;

import android.view.LayoutInflater;
import android.view.View;

import com.garvador.padpanel.R;

/**
 * 右侧按键面板：点击只在 setStart(true) 之后转给监听者，由按键 id 区分。
 */
public class RightPanel2 implements View.OnClickListener {

    private static final int[] BUTTON_IDS = { R.id.fagz6, R.id.fagz7, R.id.fagz8, R.id.fagz14, R.id.fagz15, R.id.fagz16, R.id.fagz22, R.id.fagz23, R.id.fagz24, R.id.fagz30, R.id.fagz31, R.id.fagz32 };

    private View mView;
    private IRightPanelInterface mInterface;
    private boolean mStart;

    /**
     * The receiver identifies the pressed key from the View's id.
     */
    public interface IRightPanelInterface {
        void onButtonClick(View view);
    }

    public View createView(LayoutInflater inflater) {
        mView = inflater.inflate(R.layout.fagz_layout_right_panel2, null);
        for (int id : BUTTON_IDS) {
            // Each id must be present in the inflated layout, or setOnClickListener is called on
            // null.
            mView.findViewById(id).setOnClickListener(this);
        }
        return mView;
    }

    public View getView() {
        return mView;
    }

    @Override
    public void onClick(View v) {
        // Checked per click, so toggling setStart takes effect immediately.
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
