/*
 * The header and content are picked up once inflation finishes. The layout therefore has to be
 * inflated from XML with at least two children, and the content starts hidden. Clicks toggle the
 * content through show and hide, which keep mOpened in step with its visibility, and only the
 * click path calls IExpandResult.
 */
package com.garvador.garvador3d.modeloption.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Vertical layout whose first child is a header and second child the content. A tap on the header
 * opens or closes the content and reports the new state; hide() closes it without a report.
 */
public class ExpandableLayout extends LinearLayout {
    private View mHeaderView;
    private View mContentView;
    /**
     * True exactly when the content was last made VISIBLE through show, and false after hide or at
     * start.
     */
    private boolean mOpened = false;
    private IExpandResult mExpandResult;

    public ExpandableLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mHeaderView = getChildAt(0);
        mContentView = getChildAt(1);
        // The content is hidden at start so that the initial mOpened value of false matches what
        // is on screen.
        mContentView.setVisibility(GONE);
        mHeaderView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOpened) {
                    hide();
                } else {
                    show();
                }
                // The report comes after toggling, so the listener sees the new state: true right
                // after the content opened.
                if (mExpandResult != null) {
                    mExpandResult.onResult(mOpened);
                }
            }
        });
    }

    public void show() {
        mContentView.setVisibility(VISIBLE);
        mOpened = true;
    }

    public void hide() {
        mContentView.setVisibility(GONE);
        mOpened = false;
    }

    public boolean isOpened() {
        return mOpened;
    }

    public void setExpandResultListener(IExpandResult expandResult) {
        mExpandResult = expandResult;
    }

    public interface IExpandResult {
        void onResult(boolean isExpand);
    }
}
