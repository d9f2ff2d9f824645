/*
 * Sizes this panel and its two FrameLayout children to the device screen. Each constructor saves
 * an inflater and runs initView, which reads the screen size once. After inflation,
 * onFinishInflate keeps the first child as mShowPanel and the second as mShowLeftPanel. Each
 * layout pass then rewrites both children's layout params, places the first child from a left
 * offset of a tenth of the screen width, and places the second across the whole span.
 */
package com.garvador.companelctrls;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class SMTPanelBackup extends LinearLayout {
	/**
	 * Screen pixels from the display metrics, read only in initView and not refreshed afterwards.
	 */
	private int mWidth;
	private int mHeight;
	private LayoutInflater mInflater;
	private int mShowLeftPanelHeight;
	private int mShowPanelHeight;
	private int mShowLeftPanelMarginLeft;

	private FrameLayout mShowPanel;
	private FrameLayout mShowLeftPanel;

	public SMTPanelBackup(Context context, AttributeSet attrs) {
		super(context, attrs);
		mInflater = LayoutInflater.from(context);
		initView(context);
	}

	public SMTPanelBackup(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mInflater = LayoutInflater.from(context);
		initView(context);
	}

	public SMTPanelBackup(Context context) {
		super(context);
		mInflater = LayoutInflater.from(context);
		initView(context);
	}

	private void initView(Context context) {
		mWidth = context.getResources().getDisplayMetrics().widthPixels;
		mHeight = context.getResources().getDisplayMetrics().heightPixels;

		Log.e("zxc", "mHeight = " + mHeight);
		Log.e("zxc", "mWidth = " + mWidth);
	
		mShowLeftPanelHeight = mHeight;
		// A tenth of the screen width, truncated: 1080 px gives 108 px, which is where onLayout
		// starts the first child.
		mShowLeftPanelMarginLeft = (int) (mWidth * 0.1);

		mShowPanelHeight = mHeight;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The parent's specs are discarded, so the panel always asks for exactly the screen size,
		// whatever its container offers.
		widthMeasureSpec = MeasureSpec.makeMeasureSpec(mWidth, MeasureSpec.EXACTLY);
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(mHeight, MeasureSpec.EXACTLY);
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Runs on every layout pass, before the children are placed. It is skipped until
		// onFinishInflate has set both panels.
		if (mShowPanel != null && mShowLeftPanel != null) {
			initLayoutParams();
		}

		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			if (child == null) {
				continue;
			}
			// Only indices 0 and 1 are placed; a third or later child is never given a position.
			switch (i) {
			case 0:
				child.layout(mShowLeftPanelMarginLeft, t, r, b);
				break;
			case 1:
				child.layout(l, t, r, b);
				break;
			}
		}
	}

	private void initLayoutParams() {
		LinearLayout.LayoutParams showLeftPanelParams = (LinearLayout.LayoutParams) mShowLeftPanel.getLayoutParams();
		showLeftPanelParams.height = mShowLeftPanelHeight;
		showLeftPanelParams.width = LayoutParams.WRAP_CONTENT;
		mShowLeftPanel.setLayoutParams(showLeftPanelParams);

		LinearLayout.LayoutParams showPanelParams = (LinearLayout.LayoutParams) mShowPanel.getLayoutParams();
		showPanelParams.height = mShowPanelHeight;
		// Nine tenths of the width: 1080 px gives 972, the same span that remains to the right of
		// the 108 px offset.
		showPanelParams.width = (int) (mWidth * 0.9);
		mShowPanel.setLayoutParams(showPanelParams);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The inflated XML must supply FrameLayouts here or the casts throw. With fewer than two
		// children, getChildAt returns null and onLayout skips initLayoutParams.
		mShowPanel = (FrameLayout) getChildAt(0);
		mShowLeftPanel = (FrameLayout) getChildAt(1);
	}

	public FrameLayout getShowPanel() {
		return mShowPanel;
	}

	public LayoutInflater getInflater() {
		return mInflater;
	}

	public FrameLayout getShowLeftPanel() {
		return mShowLeftPanel;
	}
}
