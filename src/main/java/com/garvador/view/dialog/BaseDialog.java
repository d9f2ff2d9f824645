/*
 * Base for the app's dialogs: it applies the BaseDialogStyle theme, removes the title bar and
 * centres the window at wrap-content size.
 */
package com.garvador.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.garvador.R;

public class BaseDialog extends AlertDialog {

	protected BaseDialog(Context context) {
		super(context, R.style.BaseDialogStyle);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// This must run before super.onCreate, because the window rejects feature requests once
		// the dialog content has been installed.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		WindowManager.LayoutParams lParams = getWindow().getAttributes();
		lParams.gravity = Gravity.CENTER;
		lParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		lParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		getWindow().setAttributes(lParams);

	}
}
