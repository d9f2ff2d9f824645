/*
 * Wraps a click listener so that each click first sends the button's text to
 * StatusDrawViewer.SetJQueryEvent, then calls the wrapped listener if one was given.
 */
package com.garvador.util.intelligenttutoring;

import android.view.View;
import android.widget.Button;

import com.garvador.StatusDrawViewer;

/**
 * 辅助拦截点击事件
 *
 */
public class HookClickListener implements View.OnClickListener {
    private View.OnClickListener mOriginClickListener;

    public HookClickListener(View.OnClickListener onClickListener) {
        mOriginClickListener = onClickListener;
    }

    @Override
    public void onClick(View v) {
        // The cast requires the clicked view to be a Button.
        StatusDrawViewer.getinstance().SetJQueryEvent(((Button) v).getText().toString());
        if (mOriginClickListener != null)
            mOriginClickListener.onClick(v);
    }
}
