/*
 * Builds the F2 measurement panel. It inflates the layout, puts an EllipseView in the content
 * area, and fills in voltage, capacitance, their product and a max-value column from
 * IMeasureSystemData. Each click forwards a key code to mData.KeyDown. cb_f8 and cb_f9 open one
 * shared popup, and isF8Show records which of them opened it so its confirm item knows whether to
 * also open the F9 popup. The owner calls Redraw to refresh the figures, and the exit box passes
 * the root view to mData.Quit.
 */
package com.garvador.assembleconnection;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

class F2Dialog implements View.OnClickListener {

	private ViewGroup mMainView;
	private CheckBox mCbExit;
	private Context mContext;
	private PopupWindow mPopupWindow;
	private PopupWindow mF9PopupWindow;
	private TextView tv_jy, tv_cancel;
	private CheckBox cb_f9;
	/**
	 * True after cb_f8 opened the shared popup and false after cb_f9; the tv_jy branch reads it.
	 */
	private boolean isF8Show;
	private EllipseView mEllipseView;
	private View mMaxView;
	private View mValueView;
	private TextView mTxtValue;

	protected IMeasureSystemData mData;

	public F2Dialog(Context context, IMeasureSystemData data) {
		mContext = context;
		mData = data;
		mEllipseView = new EllipseView(context, data);
		mMainView = (ViewGroup) LayoutInflater.from(context).inflate(
				R.layout.ac_layout_partial_discharge_f2, null);
		init();
	}

	public View GetView() {
		return mMainView;
	}

	private void init() {
		mMainView.findViewById(R.id.cb_f8).setOnClickListener(this);
		mCbExit = (CheckBox) mMainView.findViewById(R.id.cb_exit);

		TextView txtZyz = (TextView) mMainView.findViewById(R.id.btn_zyz);
		txtZyz.setText(mData.GetAmp());
		mCbExit.setOnClickListener(this);
		cb_f9 = (CheckBox) mMainView.findViewById(R.id.cb_f9);
		cb_f9.setOnClickListener(this);
		View popView = LayoutInflater.from(mContext).inflate(
				R.layout.ac_pop_f8, null);
		tv_jy = (TextView) popView.findViewById(R.id.tv_jy);
		tv_cancel = (TextView) popView.findViewById(R.id.tv_cancel);
		// One popup serves both F8 and F9, and only the tv_jy label differs between them. Its
		// width is 72 dip converted to pixels, and the true flag makes it focusable.
		mPopupWindow = new PopupWindow(popView, dip2px(72),
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		// An empty but non-null background, together with outside-touchable, lets a tap outside
		// the popup close it.
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(mContext
				.getResources(), (Bitmap) null));
		mPopupWindow.setTouchable(true);
		tv_jy.setOnClickListener(this);
		tv_cancel.setOnClickListener(this);

		// f9的pop

		View popF9View = LayoutInflater.from(mContext).inflate(
				R.layout.ac_pop_pop_f9, null);
		mF9PopupWindow = new PopupWindow(popF9View,
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		mF9PopupWindow.setTouchable(true);
		mF9PopupWindow.setOutsideTouchable(true);
		mF9PopupWindow.setBackgroundDrawable(new BitmapDrawable(mContext
				.getResources(), (Bitmap) null));
		mF9PopupWindow.setTouchable(true);

		mMaxView = mMainView.findViewById(R.id.maxview);
		mValueView = mMainView.findViewById(R.id.colorview);
		mTxtValue = (TextView) mMainView.findViewById(R.id.txt_maxvalue);

		ViewGroup contentView = (ViewGroup) mMainView
				.findViewById(R.id.content);
		contentView.addView(mEllipseView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		// This runs before layout, so if the max value is already positive, the column is sized
		// from mMaxView.getHeight() while that is still 0.
		RefreshData();
	}

	/**
	 * Rounds to the nearest pixel. At density 1.5, 72 dip gives 72*1.5+0.5 = 108.5, which the int
	 * cast truncates to 108.
	 */
	private int dip2px(float dipValue) {
		float scale = mContext.getResources().getDisplayMetrics().density;
		return (int) (dipValue * scale + 0.5f);
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.cb_f8) {
			isF8Show = true;
			// While the popup is up, the relabel and show are skipped, but the key code is still
			// sent on every click.
			if (!mPopupWindow.isShowing()) {
				tv_jy.setText("校验(Y)");
				mPopupWindow.showAsDropDown(view);

			}
			mData.KeyDown((short) 119);

		} else if (view.getId() == R.id.cb_f9) {
			isF8Show = false;
			if (!mPopupWindow.isShowing()) {
				tv_jy.setText("存储(Y)");
				mPopupWindow.showAsDropDown(view);
			}
			mData.KeyDown((short) 120);
		} else if (view.getId() == R.id.tv_jy) {

			// When the popup came from cb_f9, confirming also opens the F9 popup centred in
			// cb_f9's window. The shared popup stays open in both cases.
			if (!isF8Show) {
				if (!mF9PopupWindow.isShowing())
					mF9PopupWindow.showAtLocation(cb_f9, Gravity.CENTER, 0, 0);
			}
			mData.KeyDown((short) 89);
		} else if (view.getId() == R.id.tv_cancel) {
			if (mPopupWindow.isShowing()) {
				mPopupWindow.dismiss();
			}
			mData.KeyDown((short) 78);

		} else if (view.getId() == R.id.cb_exit) {
			// The key is sent before Quit removes this panel from its container.
			mCbExit.setChecked(false);
			mData.KeyDown((short) 81);
			mData.Quit(mMainView);
		}
	}

	public void Redraw() {
		RefreshData();

		mEllipseView.invalidate();
	}

	/**
	 * All figures are reread on each call. txt_mcz shows vol times cap, so 2.0 V and 50.0 pF
	 * display as "100.0pC".
	 */
	private void RefreshData() {
		float fVol = mData.GetCheckVol();
		TextView txtVol = (TextView) mMainView.findViewById(R.id.txt_vol);
		txtVol.setText(String.valueOf(fVol) + "V");
		float fCap = mData.GetCheckCap();
		TextView txtCap = (TextView) mMainView.findViewById(R.id.txt_cap);
		txtCap.setText(String.valueOf(fCap) + "pF");
		TextView txtMcz = (TextView) mMainView.findViewById(R.id.txt_mcz);
		txtMcz.setText(String.valueOf(fVol * fCap) + "pC");

		float f = mData.GetMaxValue();
		// If the max is 0 or less, the column and its label keep their previous height and text.
		if (f > 0.0f) {
			// The data source turns the full column height in pixels into the height of the
			// coloured part, which is then applied to mValueView.
			int nHeight = mData.GetColorColTopPosition(mMaxView.getHeight());
			ViewGroup.LayoutParams lp = mValueView.getLayoutParams();
			lp.height = nHeight;
			mValueView.setLayoutParams(lp);

			// Shows one decimal in the default locale, so 12.34 displays as "12.3pC".
			mTxtValue.setText(String.format("%.1f", f) + "pC");
		}
	}
}
