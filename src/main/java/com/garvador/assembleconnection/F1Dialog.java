/*
 * Builds a measurement screen that shows voltage, capacitance and their product, hosts an
 * EllipseView and a colour bar, and sends taps to IMeasureSystemData as key codes. The F8 and F9
 * boxes share one popup, and its first item's action depends on isF8Show. After F8 it sets mDrawP,
 * so the next Redraw repaints the plot and bar; after F9 it opens a second, centred popup. Redraw
 * refreshes the readouts on every call.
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

class F1Dialog implements View.OnClickListener {
	protected IMeasureSystemData mData;
	protected ViewGroup mMain;

	private EllipseView mEllipseView;
	/**
	 * Set by the popup's first item after F8, and cleared by Redraw once it has repainted, so one
	 * tap gives one repaint of the plot and bar.
	 */
	private boolean mDrawP;
	private View mMaxView;
	private View mValueView;
	private TextView mTxtValue;
	/**
	 * True when the shared popup was last opened from F8 and false from F9; this decides what
	 * tv_jy does.
	 */
	private boolean isF8Show;
	private TextView tv_cancel;
	private TextView tv_jy;
	private PopupWindow mPopupWindow;
	private PopupWindow mF9PopupWindow;
	private CheckBox cb_f9;

	private CheckBox mCbExit;
	private Context mContext;

	public F1Dialog(Context ctx, IMeasureSystemData data) {

		mContext = ctx;
		mData = data;
		mEllipseView = new EllipseView(ctx, data);
		mMain = (ViewGroup) LayoutInflater.from(ctx).inflate(
				R.layout.ac_layout_partial_discharge_f1, null);
		init();
	}

	public View GetView() {
		return mMain;
	}

	private void init() {
		mMain.findViewById(R.id.cb_f8).setOnClickListener(this);

		mCbExit = (CheckBox) mMain.findViewById(R.id.cb_exit);
		mCbExit.setOnClickListener(this);

		cb_f9 = (CheckBox) mMain.findViewById(R.id.cb_f9);
		cb_f9.setOnClickListener(this);
		TextView txtZyz = (TextView) mMain.findViewById(R.id.btn_zyz);
		txtZyz.setText(mData.GetAmp());
		View popView = LayoutInflater.from(mContext).inflate(
				R.layout.ac_pop_f8, null);
		tv_jy = (TextView) popView.findViewById(R.id.tv_jy);

		tv_cancel =(TextView) popView.findViewById(R.id.tv_cancel);
		// The popup is 72 dp wide and focusable. A background drawable is set so that touches
		// outside it can dismiss it.
		mPopupWindow = new PopupWindow(
				popView, this.dip2px(72),
				ViewGroup.LayoutParams.WRAP_CONTENT,
				true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), (Bitmap) null));
		mPopupWindow.setTouchable(true);
		// Every dismissal, by tv_cancel, an outside touch or Back, also sends key code 13, so
		// cancelling sends both 78 and 13.
		mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				mData.KeyDown((short) 13);
			}
		});

		tv_jy.setOnClickListener(this);
		tv_cancel.setOnClickListener(this);

		View popF9View = LayoutInflater.from(mContext).inflate(
				R.layout.ac_pop_pop_f9, null);

		mF9PopupWindow = new PopupWindow(
				popF9View, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
				true);
		mF9PopupWindow.setTouchable(true);
		mF9PopupWindow.setOutsideTouchable(true);
		mF9PopupWindow.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), (Bitmap) null));
		mF9PopupWindow.setTouchable(true);
		mF9PopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				mData.KeyDown((short) 13);
			}
		});
		ViewGroup contentView = (ViewGroup) mMain.findViewById(R.id.content);
		contentView.addView(mEllipseView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		mMaxView = mMain.findViewById(R.id.maxview);
		mValueView = mMain.findViewById(R.id.colorview);
		mTxtValue = (TextView) mMain.findViewById(R.id.txt_maxvalue);
		RefreshData();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.cb_f8) {
			isF8Show = true;
			// The label is set only when the popup opens. A tap while it is already shown changes
			// isF8Show and sends the key without relabelling.
			if (!(mPopupWindow.isShowing())) {
				tv_jy.setText("校验(Y)");
				mPopupWindow.showAsDropDown(v);
			}
			mData.KeyDown((short) 119);

		} else if (v.getId() == R.id.cb_f9) {
			isF8Show = false;
			if (!(mPopupWindow.isShowing())) {
				tv_jy.setText("存储(Y)");
				mPopupWindow.showAsDropDown(v);
			}
			mData.KeyDown((short) 120);

		} else if (v.getId() == R.id.tv_jy) {

			if (isF8Show) {
				// 校验数据
				mDrawP = true;
			} else {
				// 存储数据
				if(!(mF9PopupWindow.isShowing()))
				{
					mF9PopupWindow.showAtLocation(cb_f9, Gravity.CENTER, 0, 0);
				}
			}
			mData.KeyDown((short) 89);

		} else if (v.getId() == R.id.tv_cancel) {
			if((mPopupWindow.isShowing()))
			{
				mPopupWindow.dismiss();
			}
			mData.KeyDown((short) 78);

		} else if (v.getId() == R.id.cb_exit) {

			mCbExit.setChecked(false);
			mData.KeyDown((short) 81);

			mData.Quit(mMain);

		}
	}

	public void Redraw() {
		RefreshData();
		if (mDrawP) {
			mEllipseView.invalidate();
			// Takes the bar height from the data object, scaled against the full height of
			// mMaxView, and applies it to mValueView's layout params.
			int nHeight = mData.GetColorColTopPosition(mMaxView.getHeight());
			ViewGroup.LayoutParams lp = mValueView.getLayoutParams();
			lp.height = nHeight;
			mValueView.setLayoutParams(lp);
			mDrawP = false;
		}
	}

	/**
	 * Reads the values anew on each call. With 2.0 and 3.5 the texts become "2.0V", "3.5pF" and
	 * "7.0pC", the last being their float product.
	 */
	private void RefreshData() {

		float fVol = mData.GetCheckVol();
		TextView txtVol = (TextView) mMain.findViewById(R.id.txt_vol);
		txtVol.setText(String.valueOf(fVol) + "V");

		float fCap = mData.GetCheckCap();
		TextView txtCap = (TextView) mMain.findViewById(R.id.txt_cap);
		txtCap.setText(String.valueOf(fCap) + "pF");

		TextView txtMcz = (TextView) mMain.findViewById(R.id.txt_mcz);
		txtMcz.setText(String.valueOf(fVol * fCap) + "pC");
	}
	private int dip2px(float dipValue) {
		final float scale = mContext.getResources().getDisplayMetrics().density;
		return (int) (dipValue * scale + 0.5F);
	}
}
