/*
 * Activity that opens a CustomPopupWindow from the rule button and closes it from an image button
 * inside the popup, with one onClick handler serving both. showPopupWindow inflates the popup
 * layout, registers a listener whose initView looks up the popup's button and text, shows the
 * popup and then calls setBackgroundAlpha(0.3f). Closing dismisses it and calls
 * setBackgroundAlpha(1.0f).
 */
package com.garvador.view.popup;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.garvador.R;

public class TestPopupWindow extends AppCompatActivity implements View.OnClickListener{

	private Button button;

	private ImageButton mImageButton;
	private TextView mTvActivityRule;
	private View mLayoutPopupWindowView;

	private CustomPopupWindow mCustomPopupWindow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test_popup);

		button = (Button) findViewById(R.id.btn_activity_rule);
		button.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_activity_rule:
				showPopupWindow();
				break;

			// This id only receives clicks once initView has registered this activity on the
			// popup's image button, and by then mCustomPopupWindow has been assigned.
			case R.id.popupwindow_activity_rule_imgBtn:
				mCustomPopupWindow.dismiss();
				mCustomPopupWindow.setBackgroundAlpha(1.0f);
				break;
		}
	}

	public void showPopupWindow() {
		mLayoutPopupWindowView = LayoutInflater.from(this).inflate(
				R.layout.popupwindow_activity_rule, null);

		mCustomPopupWindow = new CustomPopupWindow(
				findViewById(R.id.linearlayout), this,
				mLayoutPopupWindowView,
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		mCustomPopupWindow.setOnPopupWindowListener(new CustomPopupWindow.PopupWindowListener() {
			@Override
			public void initView() {
				// mLayoutPopupWindowView is the same view passed to the CustomPopupWindow
				// constructor, so these ids are looked up inside the popup's content.
				mImageButton = (ImageButton) mLayoutPopupWindowView
						.findViewById(R.id.popupwindow_activity_rule_imgBtn);
				mImageButton.setOnClickListener(TestPopupWindow.this);
				mTvActivityRule = (TextView) mLayoutPopupWindowView
						.findViewById(R.id.popupwindow_activity_rule_text);
				mTvActivityRule.setText("");
			}
		});
		mCustomPopupWindow.showView();
		mCustomPopupWindow.setBackgroundAlpha(0.3f);
	}

}
