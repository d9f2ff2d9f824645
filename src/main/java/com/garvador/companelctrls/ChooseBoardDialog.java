/*
 * A dialog whose every constructor calls initView, which inflates the layout_choose_board layout
 * and sets it as the window content.
 */
package com.garvador.companelctrls;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

public class ChooseBoardDialog extends Dialog {
	private LayoutInflater mInflater;
	private LinearLayout mLLytLeftPanel;
	private LinearLayout mRightPanel;
	private LeftPanel mLeftPanel;
	private ShowPanel mShowPanel;
	public ChooseBoardDialog(Context context, int theme) {
		super(context, theme);
		initView(context);
	}
	public ChooseBoardDialog(Context context) {
		super(context);
		initView(context);
	}
	protected ChooseBoardDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		initView(context);
	}
	private void initView(Context context) {
		mInflater = LayoutInflater.from(context);
		// Inflated with a null root, so layout params on the layout's root element are not applied
		// when it becomes the content.
		setContentView(mInflater.inflate(R.layout.layout_choose_board, null));
	}
}
