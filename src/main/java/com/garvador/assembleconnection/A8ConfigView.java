/*
 * Builds a tabbed settings panel. getView inflates the frame once, wires four tab labels and shows
 * page 1, and SelectView swaps the page inside the content container. The control page shows
 * statuses read from IModuleGouseA8 and sends each toggled status back, and the users page passes
 * old and new passwords to ModifyPasswd.
 */
package com.garvador.assembleconnection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

class A8ConfigView implements View.OnClickListener {

	private Context mContext;

	private ViewGroup mContainer;

	/**
	 * Holds the type of the page now shown, 1 to 4. It starts at 0, so the first SelectView(1) is
	 * not skipped as a repeat.
	 */
	private int mNType;

	private View mShowView;

	private View mView;

	private IModuleGouseA8 mIModuleGouseA8;

	public A8ConfigView(Context ctx, IModuleGouseA8 pIModuleGouseA8) {
		mContext = ctx;
		mNType = 0;
		mShowView = null;
		mIModuleGouseA8 = pIModuleGouseA8;
	}

	/**
	 * Toggles the tapped label between two text pairs, with the view tagged "6" using its own
	 * pair, and colours the new state red or green. It then reports the state with the tag parsed
	 * as the control number: tag "7" showing 开启 becomes 关闭 and calls SetControlStatus(7, "关闭").
	 */
	private View.OnClickListener mControlClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			TextView txtView = (TextView) v;
			String strValue = txtView.getText().toString();
			if (v.getTag().equals("6"))
			{
				if (strValue.equals("  开")) {
					txtView.setText("关");
					txtView.setTextColor(mContext.getResources().getColor(
							R.color.ac_red));
				} else {
					txtView.setText("  开");
					txtView.setTextColor(mContext.getResources().getColor(
							R.color.ac_green));
				}
			} else {
				if (strValue.equals("开启")) {
					txtView.setText("关闭");
					txtView.setTextColor(mContext.getResources().getColor(
							R.color.ac_red));
				} else {
					txtView.setText("开启");
					txtView.setTextColor(mContext.getResources().getColor(
							R.color.ac_green));
				}
			}
			if (null != mIModuleGouseA8) {
				mIModuleGouseA8.SetControlStatus(
						Integer.parseInt((String) v.getTag()), txtView.getText()
								.toString());
			}
		}
	};

	/**
	 * Inflates and wires the layout only on the first call; later calls return the same view, so
	 * the chosen page stays. SelectView needs mContainer, which is set here, so getView must run
	 * first.
	 */
	public View getView() {
		if (null == mView) {
			mView = LayoutInflater.from(mContext).inflate(
					R.layout.ac_config_main, null);
			TextView txtConfigs = (TextView) mView.findViewById(R.id.configs);
			txtConfigs.setOnClickListener(this);
			TextView txtModes = (TextView) mView.findViewById(R.id.modes);
			txtModes.setOnClickListener(this);
			TextView txtControls = (TextView) mView.findViewById(R.id.controls);
			txtControls.setOnClickListener(this);
			TextView txtUsers = (TextView) mView.findViewById(R.id.users);
			txtUsers.setOnClickListener(this);
			mContainer = (ViewGroup) mView.findViewById(R.id.content);
			// 设置默认页面
			SelectView(1);
		}

		return mView;
	}

	/**
	 * Does nothing if nType is already shown. Otherwise the old page is removed first. For a value
	 * other than 1 to 4 the method returns right after that removal, so mNType changes while the
	 * container is left empty.
	 */
	protected void SelectView(int nType) {
		if (nType != mNType) {
			mNType = nType;
			mContainer.removeView(mShowView);
			mShowView = null;
			switch (nType) {
			case 1:
				mShowView = LayoutInflater.from(mContext).inflate(
						R.layout.ac_config_config, null);
				break;
			case 2:
				mShowView = LayoutInflater.from(mContext).inflate(
						R.layout.ac_config_control, null);
				InitControlView();
				break;
			case 3:
				mShowView = LayoutInflater.from(mContext).inflate(
						R.layout.ac_config_modes, null);
				break;
			case 4:
				mShowView = LayoutInflater.from(mContext).inflate(
						R.layout.ac_config_users, null);
				mShowView.findViewById(R.id.qrxg).setOnClickListener(this);
				break;
			default:
				return;
			}
			mContainer.addView(mShowView);
		}
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		if (viewId == R.id.configs) {
			SelectView(1);
		} else if (viewId == R.id.controls) {
			SelectView(2);
		} else if (viewId == R.id.modes) {
			SelectView(3);
		} else if (viewId == R.id.users) {
			SelectView(4);
		} else if (viewId == R.id.qrxg) {

			// Both fields exist only on the users page, the only page that gives qrxg this
			// listener, so mShowView is that page here.
			EditText txtOld = (EditText) mShowView.findViewById(R.id.passwd);

			EditText txtNew = (EditText) mShowView
					.findViewById(R.id.newpasswd);
			if (null != mIModuleGouseA8) {
				mIModuleGouseA8.ModifyPasswd(txtOld.getText().toString(),
						txtNew.getText().toString());
			}
		}
	}

	/**
	 * Reads statuses 1 to 12 into the views tagged "1" to "12" and colours 开启 green. Only tags 5
	 * to 12 become clickable. Statuses 13 and 14 go the other way: the layout's own text is sent
	 * to the module.
	 */
	private void InitControlView() {
		for (int i = 1; i <= 12; i++) {
			TextView txtViews = (TextView) mShowView.findViewWithTag(String
					.valueOf(i));
			String strValue = mIModuleGouseA8.GetControlStatus(i);
			txtViews.setText(strValue);
			if (strValue.equals("开启")) {
				txtViews.setTextColor(mContext.getResources().getColor(
						R.color.ac_green));
			}
			if (i > 4) {
				txtViews.setOnClickListener(mControlClick);
			}
		}

		if (null != mIModuleGouseA8) {
			TextView txtView = (TextView) mShowView.findViewWithTag(String
					.valueOf(13));
			mIModuleGouseA8.SetControlStatus(13, txtView.getText().toString());

			txtView = (TextView) mShowView.findViewWithTag(String.valueOf(14));
			mIModuleGouseA8.SetControlStatus(14, txtView.getText().toString());
		}
	}
}
