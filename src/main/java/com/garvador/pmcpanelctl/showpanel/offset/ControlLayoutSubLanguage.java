/*
 * Builds a five-button row from the language_btn layout and highlights at most one button through
 * its background drawable. Each instance inflates its own copy, so its highlight is independent of
 * other rows built from this layout. createView fills every field and must precede getView and
 * click.
 */
package com.garvador.pmcpanelctl.showpanel.offset;

import android.view.View;
import android.widget.TextView;

import com.garvador.padpanel.R;
import com.garvador.pmcpanelctl.FncLayout;

public class ControlLayoutSubLanguage {
	private View mView;
	private TextView mTxtEdit;
	private TextView mTxtHandWheel;
	private TextView mTxtOperator;
	private TextView mTxtSearch;
	private TextView mTxtTogether;

	/**
	 * Slot order is txt_bias, txt_language, txt_working, txt_error_operator and txt_operator1,
	 * which is the order of click indices 1 to 5.
	 */
	public void createView(FncLayout fncLayout) {
		mView = fncLayout.getInflater().inflate(R.layout.layout_show_panel_offset_control_language_btn, null);
		mTxtEdit = (TextView) mView.findViewById(R.id.show_panel_offset_control_txt_bias);
		mTxtSearch = (TextView) mView.findViewById(R.id.show_panel_offset_control_txt_language);
		mTxtTogether = (TextView) mView.findViewById(R.id.show_panel_offset_control_txt_working);
		mTxtHandWheel = (TextView) mView.findViewById(R.id.show_panel_offset_control_txt_error_operator);
		mTxtOperator = (TextView) mView.findViewById(R.id.show_panel_offset_control_txt_operator1);
	}

	public View getView() {
		return mView;
	}

	/**
	 * For example, click(4) sets all five backgrounds to normal and then gives only the
	 * txt_error_operator view the select shape. click(0) or click(6) leaves every button normal.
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
