/*
 * Inflates the detail 19 layout and sets its label to a fixed text, so this view differs from
 * detail 19 only by that text.
 */
package com.garvador.pmcpanelctl.showpanel.offset.detail;

import android.view.View;
import android.widget.TextView;

import com.garvador.padpanel.R;
import com.garvador.pmcpanelctl.FncLayout;

public class OffsetDetail27 {
	private View mView;
	private TextView mTextView1;
	
	public void createView(FncLayout fncLayout) {
		// Reuses the detail 19 layout with its own label
		mView = fncLayout.getInflater().inflate(R.layout.layout_show_panel_offset_detail19, null);
		
		// This id must stay in the detail 19 layout, because a failed lookup returns null and
		// setText then throws.
		mTextView1 = (TextView) mView.findViewById(R.id.txt_show_panel_offset_detail19);
		mTextView1.setText("0815");
	}
	
	public View getView() {
		return mView;
	}
}
