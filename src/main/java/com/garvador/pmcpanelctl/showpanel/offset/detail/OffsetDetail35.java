/*
 * Builds its offset-detail view from a layout in createView; getView hands back the stored view,
 * or null before that call.
 */
package com.garvador.pmcpanelctl.showpanel.offset.detail;

import android.view.View;
import android.widget.TextView;

import com.garvador.padpanel.R;
import com.garvador.pmcpanelctl.FncLayout;

public class OffsetDetail35 {
	private View mView;
	private TextView mTextView1;
	
	public void createView(FncLayout fncLayout) {
		mView = fncLayout.getInflater().inflate(R.layout.layout_show_panel_offset_detail35, null);
	}
	
	public View getView() {
		return mView;
	}
}
