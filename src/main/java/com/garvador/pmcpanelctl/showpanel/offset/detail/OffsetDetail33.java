/*
 * Inflates the detail 25 layout, finds its seven labels by id and gives each a fixed text. This
 * view therefore shares detail 25's structure but shows different label text, and getView returns
 * null until createView runs.
 */
package com.garvador.pmcpanelctl.showpanel.offset.detail;

import android.view.View;
import android.widget.TextView;

import com.garvador.padpanel.R;
import com.garvador.pmcpanelctl.FncLayout;

public class OffsetDetail33 {
	private View mView;
	private TextView mTextView1;
	private TextView mTextView2;
	private TextView mTextView3;
	private TextView mTextView4;
	private TextView mTextView5;
	private TextView mTextView6;
	private TextView mTextView7;
	
	public void createView(FncLayout fncLayout) {
		// Reuses the detail 25 layout with its own labels
		mView = fncLayout.getInflater().inflate(R.layout.layout_show_panel_offset_detail25, null);
		// All seven ids must exist as TextViews in the detail 25 layout; a missing one returns
		// null and its setText below throws.
		mTextView1 = (TextView) mView.findViewById(R.id.txt_show_panel_offset2501);
		mTextView2 = (TextView) mView.findViewById(R.id.txt_show_panel_offset2502);
		mTextView3 = (TextView) mView.findViewById(R.id.txt_show_panel_offset2503);
		mTextView4 = (TextView) mView.findViewById(R.id.txt_show_panel_offset2504);
		mTextView5 = (TextView) mView.findViewById(R.id.txt_show_panel_offset2505);
		mTextView6 = (TextView) mView.findViewById(R.id.txt_show_panel_offset2506);
		mTextView7 = (TextView) mView.findViewById(R.id.txt_show_panel_offset2507);
		
		// The labels get consecutive fixed strings, assigned in field order from the first label
		// to the seventh.
		mTextView1.setText("0929");
		mTextView2.setText("0930");
		mTextView3.setText("0931");
		mTextView4.setText("0932");
		mTextView5.setText("0933");
		mTextView6.setText("0934");
		mTextView7.setText("0935");
	}
	
	public View getView() {
		return mView;
	}
}
