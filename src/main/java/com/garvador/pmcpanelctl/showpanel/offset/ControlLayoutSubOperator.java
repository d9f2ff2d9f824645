/*
 * Builds a five-button row from the operator_btn layout and marks at most one of its buttons as
 * selected. createView inflates the row and binds the five text views, and it must run before
 * getView or click. click resets every background to normal and then selects the one that matches
 * a 1-based index.
 */
package com.garvador.pmcpanelctl.showpanel.offset;

import android.view.View;
import android.widget.TextView;

import com.garvador.padpanel.R;
import com.garvador.pmcpanelctl.FncLayout;

public class ControlLayoutSubOperator {
	private View mView;
	private TextView mTxtEdit;
	private TextView mTxtHandWheel;
	private TextView mTxtOperator;
	private TextView mTxtSearch;
	private TextView mTxtTogether;

	/**
	 * The field names don't match the ids here. mTxtEdit is bound to txt_number_search, mTxtSearch
	 * to txt_measure, mTxtTogether to txt_c_input, mTxtHandWheel to txt_add_input and mTxtOperator
	 * to txt_input.
	 */
	public void createView(FncLayout fncLayout) {
		mView = fncLayout.getInflater().inflate(R.layout.layout_show_panel_offset_control_operator_btn, null);
		mTxtEdit = (TextView) mView.findViewById(R.id.show_panel_offset_control_txt_number_search);
		mTxtSearch = (TextView) mView.findViewById(R.id.show_panel_offset_control_txt_measure);
		mTxtTogether = (TextView) mView.findViewById(R.id.show_panel_offset_control_txt_c_input);
		mTxtHandWheel = (TextView) mView.findViewById(R.id.show_panel_offset_control_txt_add_input);
		mTxtOperator = (TextView) mView.findViewById(R.id.show_panel_offset_control_txt_input);
	}

	public View getView() {
		return mView;
	}

	/**
	 * For example, click(2) highlights the txt_measure view. An index outside 1 to 5 clears the
	 * row, because the reset above always runs first.
	 */
	public void click(int which) {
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
