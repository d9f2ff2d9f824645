/*
 * Builds the five-button row from the working_btn layout and manages its single highlight. Unlike
 * the other rows, the clearing step is a public reset. ShowPanelOffset calls click(1) to mark the
 * macro button and calls reset alone after going back to the working state, which leaves the row
 * with no highlight.
 */
package com.garvador.pmcpanelctl.showpanel.offset;

import android.view.View;
import android.widget.TextView;

import com.garvador.padpanel.R;
import com.garvador.pmcpanelctl.FncLayout;

public class ControlLayoutSubWorking {
	private View mView;
	private TextView mTxtEdit;
	private TextView mTxtHandWheel;
	private TextView mTxtOperator;
	private TextView mTxtSearch;
	private TextView mTxtTogether;

	/**
	 * Click indices map to txt_macro, txt_pattern, txt_working, txt_working2 and
	 * txt_working_operator1, in that order.
	 */
	public void createView(FncLayout fncLayout) {
		mView = fncLayout.getInflater().inflate(R.layout.layout_show_panel_offset_control_working_btn, null);
		mTxtEdit = (TextView) mView.findViewById(R.id.show_panel_offset_control_txt_macro);
		mTxtSearch = (TextView) mView.findViewById(R.id.show_panel_offset_control_txt_pattern);
		mTxtTogether = (TextView) mView.findViewById(R.id.show_panel_offset_control_txt_working);
		mTxtHandWheel = (TextView) mView.findViewById(R.id.show_panel_offset_control_txt_working2);
		mTxtOperator = (TextView) mView.findViewById(R.id.show_panel_offset_control_txt_working_operator1);
	}

	public View getView() {
		return mView;
	}

	/**
	 * reset runs before the switch, so the new selection replaces any earlier one. An index
	 * outside 1 to 5 behaves like a bare reset.
	 */
	public void click(int which) {
		reset();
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

	/**
	 * Clears all five backgrounds without selecting any button; createView must have run first.
	 */
	public void reset() {
		mTxtEdit.setBackgroundResource(R.drawable.shape_rectangle_normal);
		mTxtSearch.setBackgroundResource(R.drawable.shape_rectangle_normal);
		mTxtTogether.setBackgroundResource(R.drawable.shape_rectangle_normal);
		mTxtHandWheel.setBackgroundResource(R.drawable.shape_rectangle_normal);
		mTxtOperator.setBackgroundResource(R.drawable.shape_rectangle_normal);
	}
}
