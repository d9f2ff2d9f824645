/*
 * Shows a two-button yes/no dialog. onCreate inflates the layout and routes both button clicks to
 * the dialog itself. onClick then tells the optional listener which button was pressed and
 * dismisses the dialog. Only the first constructor sets a listener.
 */
package com.garvador.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garvador.R;

public class SelectYOrNDialog extends Dialog implements View.OnClickListener {
	private TextView mTxtTitle;
	private TextView mTxtContent;
	private Button mBtnConfirm;
	private Button mBtnCancle;
	public OnButtonClickListener mListener;

	public SelectYOrNDialog(Context context, OnButtonClickListener listener) {
		// Reuses the other constructor for the style and cancel settings, then stores the
		// listener.
		this(context, 0);
		mListener = listener;
	}

	public SelectYOrNDialog(Context context, int alertType) {
		super(context, R.style.alert_dialog);
		setCancelable(true);
		// The back key cancels the dialog but a touch outside does not; cancelling this way calls
		// neither listener method.
		setCanceledOnTouchOutside(false);
	}

	/* 对话框回调接口 */
	public interface OnButtonClickListener {
		public void onConfirm();

		public void onCancel();
	}

	/**
	 * The views exist only after this runs. setContent called before the dialog is first shown
	 * gets a null mTxtContent.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.garvador_dialog_yorn);
		mBtnConfirm = (Button) findViewById(R.id.positiveButton);
		mBtnCancle = (Button) findViewById(R.id.negativeButton);
		mTxtContent = (TextView) findViewById(R.id.message);
		mTxtTitle = (TextView) findViewById(R.id.title_text);

		mBtnCancle.setOnClickListener(this);
		mBtnConfirm.setOnClickListener(this);
	}

	public void onClick(View v) {
		// Each button tells the listener first and then dismisses; clicks on any other id do
		// nothing.
		switch (v.getId()) {
		case R.id.positiveButton:
			if (mListener != null) {
				mListener.onConfirm();
			}
			this.dismiss();
			break;
		case R.id.negativeButton:
			if (mListener != null) {
				mListener.onCancel();
			}
			this.dismiss();
			break;
		}
	}

	public void setContent(String content) {
		mTxtContent.setText(content);
	}
}
