/*
 * Inflates the first control-button layout in createView, and getView returns that view, or null
 * before createView runs.
 */
package com.garvador.padpanel.fahuazhong.showpanel.controlbtn;

import android.view.View;

import com.garvador.padpanel.R;
import com.garvador.padpanel.fahuazhong.FaHuaZhongLayout;

/**
 * F1
 * 
 *
 */
public class ControlButtonRender1 {
	private View mView;
	public void createView(FaHuaZhongLayout layout){
		mView = layout.getInflater().inflate(R.layout.fahz_layout_show_panel1_control_btn1, null);
	}
	public View getView() {
		return mView;
	}
}
