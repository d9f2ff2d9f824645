/*
 * Inflates its offset-detail layout and gives the first label a rectangle drawable background;
 * getView stays null until createView runs.
 */
package com.garvador.pmcpanelctl.showpanel.offset.detail;

import android.view.View;
import android.widget.TextView;

import com.garvador.padpanel.R;
import com.garvador.pmcpanelctl.FncLayout;

public class OffsetDetail14 {
	private View mView;
	private TextView mTextView1;
	
	public void createView(FncLayout fncLayout) {
		mView = fncLayout.getInflater().inflate(R.layout.layout_show_panel_offset_detail14, null);
		// The cast needs this id to name a TextView in this layout; otherwise it returns null and
		// the next line throws.
		mTextView1 = (TextView) mView.findViewById(R.id.txt_offset_detail_14_1);
		mTextView1.setBackgroundResource(R.drawable.shape_rectangle_ffff00);
	}
	
	public View getView() {
		return mView;
	}
}
