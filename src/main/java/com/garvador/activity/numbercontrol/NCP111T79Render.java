/*
 * Builds the view for NCP111T79Page. render inflates the layout and wires eight buttons to
 * onClick, addSurfaceView places the activity's 3D surface in the layout's container, and setData
 * supplies the URL block. Three buttons open a web view popup with a URL from that block, and the
 * other five do nothing. render must run before addSurfaceView and getView, which use the views it
 * creates.
 */
package com.garvador.activity.numbercontrol;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.garvador.R;
import com.garvador.activity.MainActivity;
import com.garvador.util.DeviceUtils;
import com.garvador.view.popup.PopupHelper;

public class NCP111T79Render implements View.OnClickListener {

	private View mView;
	private MainActivity mActivity;

	private LinearLayout mLLContainer;

	private PopupHelper popupHelper;

	public NCP111T79Render(Activity activity){
		mActivity = (MainActivity)activity;
		}

	public void render(){
		// Inflated with no parent; the page adds getView() to its frame itself.
		mView = LayoutInflater.from(mActivity).inflate(R.layout.nc_p111_t79, null);
		mLLContainer = (LinearLayout) mView.findViewById(R.id.container);

		mView.findViewById(R.id.btn01).setOnClickListener(this);
		mView.findViewById(R.id.btn02).setOnClickListener(this);
		mView.findViewById(R.id.btn03).setOnClickListener(this);
		mView.findViewById(R.id.btn04).setOnClickListener(this);
		mView.findViewById(R.id.btn05).setOnClickListener(this);
		mView.findViewById(R.id.btn06).setOnClickListener(this);
		mView.findViewById(R.id.btn07).setOnClickListener(this);
		mView.findViewById(R.id.btn08).setOnClickListener(this);

		// One helper serves every click and is built after inflation because it needs mView.
		popupHelper = new PopupHelper(mActivity,mView);

	}

	/**
	 * Null until setData runs; while it is null, the popup buttons are ignored.
	 */
	NCP111T79Bean.Datalist.Url mUrl;
	@Override
	public void onClick(View view) {
		// Example: a 1920 by 1080 screen gives a 1280 by 720 popup, with integer division
		// truncating.
		int width = DeviceUtils.getScreenWdith() * 2 /3;
		int height = DeviceUtils.getScreenHeight() * 2/3;
		switch (view.getId()){
			case R.id.btn06:
				if(mUrl != null) {
					popupHelper.showWebviewByUrl(mUrl.jiagonglist, mActivity.getResources().getString(R.string.program_list), width, height);
				}
				break;
			case R.id.btn04:
				if(mUrl != null) {
					popupHelper.showWebviewByUrl(mUrl.ShowDaoju, mActivity.getResources().getString(R.string.tool_library), width, height);
				}
				break;
			case R.id.btn03:
				String title = mActivity.getResources().getString(R.string.workpiece_and_clamping);
				if(mUrl != null) {
					popupHelper.showWebviewByUrl(mUrl.GongJianSheZhi, title, width, height);
				}
				break;
			default:
				break;
		}
	}

	public void addSurfaceView(){
		mActivity.initOneSurfaceView();
		ViewGroup.MarginLayoutParams mp = new ViewGroup.MarginLayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT
		);
		// Wrapping the margin params yields the LinearLayout params the container takes; the
		// surface fills it and no margin is set.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(mp);
		mActivity.getOneSurfaceView().setLayoutParams(lp);
		mLLContainer.addView(mActivity.getOneSurfaceView());
	}

	public View getView() {
		return mView;
	}

	public void setData(NCP111T79Bean.Datalist.Url data) {
		mUrl = data;
	}
}
