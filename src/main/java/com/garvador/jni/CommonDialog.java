/*
 * Shows a caller's view in a centred, title-less dialog whose window wraps its content, keeping
 * the latest dialog in a static field so disMiss can close it.
 */
package com.garvador.jni;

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
  /**
   * Only the latest dialog is kept; disMiss throws NullPointerException if show was never called.
   */
  private static CommonDialog dialog;

  protected CommonDialog(Context context) {
	super(context);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
	// requestFeature has to run before any content is added, so it comes ahead of super.onCreate
	// and setContentView.
	getWindow().requestFeature(Window.FEATURE_NO_TITLE);
	super.onCreate(savedInstanceState);
	WindowManager.LayoutParams lParams = getWindow().getAttributes();
	lParams.gravity = Gravity.CENTER;
	lParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
	lParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
	getWindow().setAttributes(lParams);
	setCancelable(true);
	// Back cancels the dialog, but a touch outside it does not.
	setCanceledOnTouchOutside(false);
  }

  public static CommonDialog show(Context context, View view, int width, int height) {
	dialog = new CommonDialog(context);
	// Back ends the caller's nested Looper.loop, as the dialogs' own buttons do.
	dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
	  @Override
	  public void onCancel(DialogInterface dialogInterface) {
		throw new RuntimeException();
	  }
	});
	// show runs before setContentView, so onCreate has already dropped the title by the time the
	// view is attached.
	dialog.show();
	// width and height size the content view, e.g. WRAP_CONTENT or a pixel count.
	ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
	dialog.setContentView(view, params);
	return dialog;
  }

  public static void disMiss() {
	dialog.dismiss();
  }

}
