/*
 * Only inflates a fixed button-bar layout and returns it through getView; it keeps no button
 * references and has no selection state.
 */
package com.garvador.pmcpanelctl.showpanel.prog;

import android.view.View;

import com.garvador.padpanel.R;
import com.garvador.pmcpanelctl.FncLayout;

/**
 * 同名程序提示时的下方按钮组：取消、执行
 */
public class ControlLayoutSubWarn {

	private View mView;

	public void createView(FncLayout fncLayout) {
		mView = fncLayout.getInflater().inflate(R.layout.layout_show_panel_prog_warn_btn, null);
	}

	public View getView() {
		return mView;
	}
}
