package com.garvador.view.popup;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * PopupWindow shown in the centre of a parent view; the listener wires up the content views just
 * before it shows, and setBackgroundAlpha dims the activity behind it.
 */
public class CustomPopupWindow extends PopupWindow {

	private View mParentView;
	private Activity mActivity;
	private PopupWindowListener mPopupWindowListener;

	public CustomPopupWindow(View parentView, Activity activity, View contentView, int width,
			int height, boolean focusable) {
		super(contentView, width, height, focusable);
		mParentView = parentView;
		mActivity = activity;
	}

	public void setOnPopupWindowListener(PopupWindowListener listener) {
		mPopupWindowListener = listener;
	}

	/**
	 * initView runs before showAtLocation, so the content views are ready before the window first
	 * lays out.
	 */
	public void showView() {
		if (mPopupWindowListener != null) {
			mPopupWindowListener.initView();
		}
		// Centered in the window that holds mParentView, with no offset.
		showAtLocation(mParentView, Gravity.CENTER, 0, 0);
	}

	/**
	 * Sets the alpha of the activity's window, 0.0 to 1.0.
	 */
	public void setBackgroundAlpha(float alpha) {
		// Changes the whole activity window; nothing here puts it back, so call again with 1.0 to
		// undo.
		WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
		lp.alpha = alpha;
		mActivity.getWindow().setAttributes(lp);
	}

	public interface PopupWindowListener {
		void initView();
	}
}
