/*
 * Builds a row of five text buttons and shows at most one as selected by swapping backgrounds.
 * createView inflates the same language_btn layout as ControlLayoutSubLanguage, as a separate
 * copy, so the two rows keep independent highlights. It must run before getView or click.
 */
package com.garvador.pmcpanelctl.showpanel.offset;

import android.view.View;
import android.widget.TextView;

import com.garvador.padpanel.R;
import com.garvador.pmcpanelctl.FncLayout;

public class ControlLayoutSubConfirm {
	private View mView;
	private TextView mTxtEdit;
	private TextView mTxtHandWheel;
	private TextView mTxtOperator;
	private TextView mTxtSearch;
	private TextView mTxtTogether;

	/**
	 * The second slot is bound to the txt_confirm id and the fourth to txt_search2; the other
	 * slots use the ids txt_bias, txt_working and txt_operator.
	 */
	public void createView(FncLayout fncLayout) {
		mView = fncLayout.getInflater().inflate(R.layout.layout_show_panel_offset_control_language_btn, null);
		mTxtEdit = (TextView) mView.findViewById(R.id.show_panel_offset_control_txt_bias);
		mTxtSearch = (TextView) mView.findViewById(R.id.show_panel_offset_control_txt_confirm);
		mTxtTogether = (TextView) mView.findViewById(R.id.show_panel_offset_control_txt_working);
		mTxtHandWheel = (TextView) mView.findViewById(R.id.show_panel_offset_control_txt_search2);
		mTxtOperator = (TextView) mView.findViewById(R.id.show_panel_offset_control_txt_operator);
	}

	public View getView() {
		return mView;
	}

	/**
	 * Maps 1 to mTxtEdit, 2 to mTxtSearch, 3 to mTxtTogether, 4 to mTxtHandWheel and 5 to
	 * mTxtOperator. Every button is first reset to normal, so at most one stays selected. Values
	 * outside 1 to 5 only clear the highlight.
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
