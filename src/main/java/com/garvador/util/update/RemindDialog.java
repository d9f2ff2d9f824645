/*
 * Builds an alert dialog from a RemindSource holding the title, the message and the two button
 * labels, and forwards positive and negative clicks to a listener set after construction. The
 * static show creates and shows the dialog in one step, so a listener set on its return value
 * arrives after the dialog is visible; a click with no listener set only closes the dialog.
 */
package com.garvador.util.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 更新提醒对话框：显示标题、更新内容，确定/取消按钮回调 {@link OnDialogClickListener}
 */
public class RemindDialog extends AlertDialog {

	public static class RemindSource {
		public String title;
		public String contentStr;
		public String confirm;
		public String cancel;
	}

	public interface OnDialogClickListener {
		void onConfirm();

		void onCancel();
	}

	private OnDialogClickListener mListener;

	public RemindDialog(Context context, RemindSource source) {
		super(context);
		setTitle(source.title);
		setMessage(source.contentStr);
		setButton(BUTTON_POSITIVE, source.confirm, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (mListener != null)
					mListener.onConfirm();
			}
		});
		setButton(BUTTON_NEGATIVE, source.cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (mListener != null)
					mListener.onCancel();
			}
		});
	}

	public static RemindDialog show(Context context, RemindSource source) {
		RemindDialog dialog = new RemindDialog(context, source);
		dialog.show();
		return dialog;
	}

	public void setOnDialogClickListener(OnDialogClickListener listener) {
		mListener = listener;
	}
}
