/*
 * Inflates one offset-detail layout in createView and returns it from getView, which is null
 * before createView runs.
 */
package com.garvador.pmcpanelctl.showpanel.offset.detail;

import android.view.View;

import com.garvador.padpanel.R;
import com.garvador.pmcpanelctl.FncLayout;

public class OffsetDetail12 {
	private View mView;
	
	public void createView(FncLayout fncLayout) {
		mView = fncLayout.getInflater().inflate(R.layout.layout_show_panel_offset_detail12, null);
	}
	
	public View getView() {
		return mView;
	}
}
