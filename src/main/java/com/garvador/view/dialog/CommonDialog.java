/*
 * Wraps a plain Dialog with no title bar, centered and cancelable, that shows any caller-supplied
 * view at a given pixel size.
 */
package com.garvador.view.dialog;

import android.app.Dialog;
import android.content.Context;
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
		// The no-title feature is requested before super.onCreate, ahead of any content.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		WindowManager.LayoutParams lParams = getWindow().getAttributes();
		lParams.gravity = Gravity.CENTER;
		lParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		lParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		getWindow().setAttributes(lParams);
		setCancelable(true);
		setCanceledOnTouchOutside(true);
	}

	/**
	 * Builds and shows a new CommonDialog kept in the shared static field, then sets the view at
	 * width by height pixels; disMiss closes that shared dialog, so call show first.
	 */
	public void show(Context context, View view, int width, int height) {
		dialog = new CommonDialog(context);
		dialog.show();
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width,
				height);
		dialog.setContentView(view, params);
	}

	public void disMiss() {
		dialog.dismiss();
	}

}
