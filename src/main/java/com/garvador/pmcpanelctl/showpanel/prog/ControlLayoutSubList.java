/*
 * Inflates the program-directory button bar from its layout and keeps references to five TextView
 * buttons, so that click can show one of them as selected. createView must run before click or
 * getView, since both use the fields it sets.
 */
package com.garvador.pmcpanelctl.showpanel.prog;

import android.view.View;
import android.widget.TextView;

import com.garvador.padpanel.R;
import com.garvador.pmcpanelctl.FncLayout;

/**
 * 程序目录页下方按钮组：编辑、检索
 */
public class ControlLayoutSubList {

	private View mView;
	private TextView mTxtEdit;
	private TextView mTxtSearch;
	private TextView mTxtSearch1;
	private TextView mTxtSearch2;
	private TextView mTxtSearch3;

	/**
	 * Inflated with a null parent, so the returned view has no layout params until the caller adds
	 * it to a container.
	 */
	public void createView(FncLayout fncLayout) {
		mView = fncLayout.getInflater().inflate(R.layout.layout_show_panel_prog_list_btn, null);
		mTxtEdit = (TextView) mView.findViewById(R.id.show_panel_prog_control_txt_edit);
		mTxtSearch = (TextView) mView.findViewById(R.id.show_panel_prog_control_txt_search);
		mTxtSearch1 = (TextView) mView.findViewById(R.id.show_panel_prog_control_txt_search1);
		mTxtSearch2 = (TextView) mView.findViewById(R.id.show_panel_prog_control_txt_search2);
		mTxtSearch3 = (TextView) mView.findViewById(R.id.show_panel_prog_control_txt_search3);
	}

	public View getView() {
		return mView;
	}

	/**
	 * 1 到 5 对应从左到右的按钮，选中的按钮换成选中背景
	 */
	public void click(int index) {
		// All five buttons are reset first so only one can look selected; an index outside 1 to 5
		// leaves every button normal, so click(0) clears the selection.
		mTxtEdit.setBackgroundResource(R.drawable.shape_rectangle_normal);
		mTxtSearch.setBackgroundResource(R.drawable.shape_rectangle_normal);
		mTxtSearch1.setBackgroundResource(R.drawable.shape_rectangle_normal);
		mTxtSearch2.setBackgroundResource(R.drawable.shape_rectangle_normal);
		mTxtSearch3.setBackgroundResource(R.drawable.shape_rectangle_normal);
		switch (index) {
			case 1:
				mTxtEdit.setBackgroundResource(R.drawable.shape_rectangle_select);
				break;
			case 2:
				mTxtSearch.setBackgroundResource(R.drawable.shape_rectangle_select);
				break;
			case 3:
				mTxtSearch1.setBackgroundResource(R.drawable.shape_rectangle_select);
				break;
			case 4:
				mTxtSearch2.setBackgroundResource(R.drawable.shape_rectangle_select);
				break;
			case 5:
				mTxtSearch3.setBackgroundResource(R.drawable.shape_rectangle_select);
				break;
		}
	}
}
