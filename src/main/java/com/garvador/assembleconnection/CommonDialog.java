/*
 * Shows a custom view in a centred, untitled, cancelable dialog. show creates a fresh dialog held
 * in a static field, and disMiss closes that same dialog, so only the latest one can be closed
 * this way.
 */
package com.garvador.assembleconnection;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class CommonDialog extends Dialog {
	private static CommonDialog dialog;

	public CommonDialog(Context context) {
		super(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestFeature must come before super.onCreate and before any content is set, or the
		// platform throws.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		WindowManager.LayoutParams lParams;
		lParams = getWindow().getAttributes();
		lParams.gravity = Gravity.CENTER;
		lParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
		lParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		getWindow().setAttributes(lParams);
		setCancelable(true);
		setCanceledOnTouchOutside(true);
	}

	/**
	 * 
	 * @param context
	 *            上下文对象
	 * @param view
	 *            自定义的代显示在ui对话框的view
	 * @param width
	 *            view的宽度
	 * @param height
	 *            view的高度
	 */
	public void show(Context context, View view, int width, int height) {
		// The new dialog, not this instance, is the one shown, and each call overwrites the static
		// field.
		dialog = new CommonDialog(context);
		// Back or a touch outside ends the caller's nested Looper.loop, as its button does.
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialogInterface) {
				throw new RuntimeException();
			}
		});
		dialog.show();
		ViewGroup.LayoutParams lParams = new ViewGroup.LayoutParams(width, height);
		// Content is set after show, with the given width and height in pixels applied through
		// these layout params.
		dialog.setContentView(view, lParams);
	}

	public void disMiss() {
		dialog.dismiss();
	}
}
