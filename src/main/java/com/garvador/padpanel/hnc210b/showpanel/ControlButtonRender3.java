/*
 * Inflates the third control-button layout with no parent on createView and returns it from
 * getView, which yields null before that.
 */
package com.garvador.padpanel.hnc210b.showpanel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.garvador.padpanel.R;

public class ControlButtonRender3 {

	private View mView;

	public void createView(Context ctx) {
		mView = LayoutInflater.from(ctx).inflate(
				R.layout.hnc210b_layout_show_panel1_control_btn3, null);
	}

	public View getView() {
		return mView;
	}
}
