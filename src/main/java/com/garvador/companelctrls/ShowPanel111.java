/*
 * Inflates the fragment_cszz layout as its view and forwards every click it receives to the
 * registered LeftPanel.ILeftPanelRadioButton; clicks do nothing when none is set. createView
 * attaches no listeners, so clicks arrive only if something else registers this object.
 */
package com.garvador.companelctrls;

import android.view.LayoutInflater;
import android.view.View;

public class ShowPanel111 implements View.OnClickListener {
	
	public ShowPanel111() {	}

	// 参数整理
	public View mView;
	
	public View createView(LayoutInflater inflater) {
		// 参数整理
		mView = inflater.inflate(R.layout.fragment_cszz, null);

		return mView;
	}

	@Override
	public void onClick(View view) {
		if (leftPanelRadioButton != null) {
			leftPanelRadioButton.onLeftPanelRadioButtonClick(view);
		}
	}

	public interface ILeftPanelRadioButton {
		void onLeftPanelRadioButtonClick(View view);
	}

	public LeftPanel.ILeftPanelRadioButton leftPanelRadioButton;

	public void setLeftPanelRadioButton(LeftPanel.ILeftPanelRadioButton leftPanelRadioButton) {
		this.leftPanelRadioButton = leftPanelRadioButton;
	}
}
