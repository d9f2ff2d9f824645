/*
 * Inflates its offset-detail layout and finds its four input fields by id, keeping them in fields;
 * getView returns null until createView runs.
 */
package com.garvador.pmcpanelctl.showpanel.offset.detail;

import android.view.View;
import android.widget.EditText;

import com.garvador.padpanel.R;
import com.garvador.pmcpanelctl.FncLayout;

public class OffsetDetail9 {
	private View mView;
	private EditText mEditText1;
	private EditText mEditText2;
	private EditText mEditText3;
	private EditText mEditText4;
	
	public void createView(FncLayout fncLayout) {
		mView = fncLayout.getInflater().inflate(R.layout.layout_show_panel_offset_detail9, null);
		// These lookups must follow the inflate because they search the newly inflated tree; an id
		// absent from it yields null.
		mEditText1 = (EditText) mView.findViewById(R.id.edt_offset_detail9_1);
		mEditText2 = (EditText) mView.findViewById(R.id.edt_offset_detail9_2);
		mEditText3 = (EditText) mView.findViewById(R.id.edt_offset_detail9_3);
		mEditText4 = (EditText) mView.findViewById(R.id.edt_offset_detail9_4);
	}
	
	public View getView() {
		return mView;
	}
}
