/*
 * Inflates the MDI page's button bar and holds its five TextView buttons, marking one as selected
 * on click. createView has to be called first; until it has run, getView returns null and click
 * fails on null fields.
 */
package com.garvador.pmcpanelctl.showpanel.prog;

import android.view.View;
import android.widget.TextView;

import com.garvador.padpanel.R;
import com.garvador.pmcpanelctl.FncLayout;

/**
 * MDI页下方按钮组：程序、MDI、当前段、下一段、操作
 */
public class ControlLayoutSubMDI {

	private View mView;
	private TextView mTxtMDIProgram;
	private TextView mTxtMDI;
	private TextView mTxtCurPart;
	private TextView mTxtNextPart;
	private TextView mTxtMDIOperator;

	/**
	 * The view is inflated without a parent, so the caller must attach it to a container.
	 */
	public void createView(FncLayout fncLayout) {
		mView = fncLayout.getInflater().inflate(R.layout.layout_show_panel_prog_mdi_btn, null);
		mTxtMDIProgram = (TextView) mView.findViewById(R.id.show_panel_prog_control_txt_mdi_program);
		mTxtMDI = (TextView) mView.findViewById(R.id.show_panel_prog_control_txt_mdi);
		mTxtCurPart = (TextView) mView.findViewById(R.id.show_panel_prog_control_txt_cur_part);
		mTxtNextPart = (TextView) mView.findViewById(R.id.show_panel_prog_control_txt_next_part);
		mTxtMDIOperator = (TextView) mView.findViewById(R.id.show_panel_prog_control_txt_mdi_operator);
	}

	public View getView() {
		return mView;
	}

	/**
	 * 1 到 5 对应从左到右的按钮，选中的按钮换成选中背景
	 */
	public void click(int index) {
		// Every button goes back to the normal background before the chosen one is highlighted,
		// keeping at most one selected; click(3) highlights the current-block button, and an index
		// such as 6 clears them all.
		mTxtMDIProgram.setBackgroundResource(R.drawable.shape_rectangle_normal);
		mTxtMDI.setBackgroundResource(R.drawable.shape_rectangle_normal);
		mTxtCurPart.setBackgroundResource(R.drawable.shape_rectangle_normal);
		mTxtNextPart.setBackgroundResource(R.drawable.shape_rectangle_normal);
		mTxtMDIOperator.setBackgroundResource(R.drawable.shape_rectangle_normal);
		switch (index) {
			case 1:
				mTxtMDIProgram.setBackgroundResource(R.drawable.shape_rectangle_select);
				break;
			case 2:
				mTxtMDI.setBackgroundResource(R.drawable.shape_rectangle_select);
				break;
			case 3:
				mTxtCurPart.setBackgroundResource(R.drawable.shape_rectangle_select);
				break;
			case 4:
				mTxtNextPart.setBackgroundResource(R.drawable.shape_rectangle_select);
				break;
			case 5:
				mTxtMDIOperator.setBackgroundResource(R.drawable.shape_rectangle_select);
				break;
		}
	}
}
