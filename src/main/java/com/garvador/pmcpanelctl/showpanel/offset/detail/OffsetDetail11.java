/*
 * Inflates a fixed offset-detail layout through the FncLayout inflater and keeps it for getView,
 * which returns null until createView has been called.
 */
package com.garvador.pmcpanelctl.showpanel.offset.detail;

import android.view.View;
import android.widget.EditText;

import com.garvador.padpanel.R;
import com.garvador.pmcpanelctl.FncLayout;

public class OffsetDetail11 {
	private View mView;
	private EditText mEditText1;
	private EditText mEditText2;
	private EditText mEditText3;
	private EditText mEditText4;
	
	public void createView(FncLayout fncLayout) {
		mView = fncLayout.getInflater().inflate(R.layout.layout_show_panel_offset_detail11, null);
	}
	
	public View getView() {
		return mView;
	}
}
