/*
 * Builds a row of five text buttons from one inflated layout and shows at most one of them as
 * selected by swapping background drawables. createView must run before getView or click, because
 * it fills every view field that the other two methods read.
 */
package com.garvador.pmcpanelctl.showpanel.offset;

import android.view.View;
import android.widget.TextView;

import com.garvador.padpanel.R;
import com.garvador.pmcpanelctl.FncLayout;

public class ControlLayoutSubBias {
	/**
	 * Root of the button row, inflated with a null parent, so it shows only once a caller adds it
	 * to a container; null until createView runs.
	 */
	private View mView;
	private TextView mTxtEdit;
	private TextView mTxtHandWheel;
	private TextView mTxtOperator;
	private TextView mTxtSearch;
	private TextView mTxtTogether;

	public void createView(FncLayout fncLayout) {
		mView = fncLayout.getInflater().inflate(R.layout.layout_show_panel_offset_control_bias_btn, null);
		mTxtEdit = (TextView) mView.findViewById(R.id.show_panel_offset_control_txt_bias);
		mTxtSearch = (TextView) mView.findViewById(R.id.show_panel_offset_control_txt_setting);
		mTxtTogether = (TextView) mView.findViewById(R.id.show_panel_offset_control_txt_working);
		mTxtHandWheel = (TextView) mView.findViewById(R.id.show_panel_offset_control_txt_bias2);
		mTxtOperator = (TextView) mView.findViewById(R.id.show_panel_offset_control_txt_bias_operator);
	}

	public View getView() {
		return mView;
	}

	/**
	 * which is a 1-based index: 1 mTxtEdit (txt_bias), 2 mTxtSearch (txt_setting), 3 mTxtTogether
	 * (txt_working), 4 mTxtHandWheel (txt_bias2), 5 mTxtOperator; any other value, such as 0,
	 * leaves all five normal and so clears the highlight.
	 */
	public void click(int which) {
		// All five go back to normal first, so a later press never leaves two buttons highlighted.
		mTxtEdit.setBackgroundResource(R.drawable.shape_rectangle_normal);
		mTxtSearch.setBackgroundResource(R.drawable.shape_rectangle_normal);
		mTxtTogether.setBackgroundResource(R.drawable.shape_rectangle_normal);
		mTxtHandWheel.setBackgroundResource(R.drawable.shape_rectangle_normal);
		mTxtOperator.setBackgroundResource(R.drawable.shape_rectangle_normal);

		switch (which) {
		case 1:
			mTxtEdit.setBackgroundResource(R.drawable.shape_rectangle_select);
			break;
		case 2:
			mTxtSearch.setBackgroundResource(R.drawable.shape_rectangle_select);
			break;
		case 3:
			mTxtTogether.setBackgroundResource(R.drawable.shape_rectangle_select);
			break;
		case 4:
			mTxtHandWheel.setBackgroundResource(R.drawable.shape_rectangle_select);
			break;
		case 5:
			mTxtOperator.setBackgroundResource(R.drawable.shape_rectangle_select);
			break;
		}
	}
}
