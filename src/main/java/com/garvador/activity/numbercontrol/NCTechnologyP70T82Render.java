/*
 * Builds the page view. render inflates garvador_p70_t82, registers this object for its four
 * buttons and creates a PopupHelper. addSurfaceView adds the activity's shared OneSurfaceView to
 * the container. setData stores the bean read by onClick. Two of the buttons open an address from
 * the bean's url in a titled popup web view.
 */
package com.garvador.activity.numbercontrol;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.garvador.R;
import com.garvador.activity.MainActivity;
import com.garvador.util.DeviceUtils;
import com.garvador.view.popup.PopupHelper;

public class NCTechnologyP70T82Render implements View.OnClickListener {
	
	public interface INoticeFactoryListener{}
	
	private INoticeFactoryListener mListener;

	private MainActivity mActivity;

	private NCTechnologyP70T82Bean data;
	
	private Button btn01,btn02,btn03,btn04;

	private View mView;

	private PopupHelper popupHelper;

	private LinearLayout mLLContainer;

	public NCTechnologyP70T82Render(Activity activity, INoticeFactoryListener mListener) {
		this.mListener = mListener;
		this.mActivity = (MainActivity)activity;
	}

	// 布局初始化
	public void render() {
        mView = LayoutInflater.from(mActivity).inflate(R.layout.garvador_p70_t82,null);
		mLLContainer = (LinearLayout) mView.findViewById(R.id.container);
		
		btn01 = (Button) mView.findViewById(R.id.btn01);
		btn02 = (Button) mView.findViewById(R.id.btn02);
		btn03 = (Button) mView.findViewById(R.id.btn03);
		btn04 = (Button) mView.findViewById(R.id.btn04);
		
		btn01.setOnClickListener(this);
		btn02.setOnClickListener(this);
		btn03.setOnClickListener(this);
		btn04.setOnClickListener(this);
		
		popupHelper = new PopupHelper(mActivity,mView);
	}
	
	public void addSurfaceView(){
		mActivity.initOneSurfaceView();
		ViewGroup.MarginLayoutParams mp = new ViewGroup.MarginLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(mp);
		mActivity.getOneSurfaceView().setLayoutParams(lp);
		mLLContainer.addView(mActivity.getOneSurfaceView());
	}
	
	public View getView(){
		return mView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn04:
			// data is read when the button is pressed, so setData must have stored a non-null bean
			// first; a null url only skips the popup.
			if(data.url!=null){
				// This popup is wider than btn01's. It is two thirds of the screen width, so on a
				// 1920×1080 screen it is 1280×720, against 960×720 for btn01.
				popupHelper.showWebviewByUrl(data.url.lilun, mActivity.getResources().getString(R.string.program_list), DeviceUtils.getScreenWdith()*2/3, DeviceUtils.getScreenHeight()*2/3);
			}
			break;
		case R.id.btn01:
			if(data.url!=null){
				popupHelper.showWebviewByUrl(data.url.duidao, mActivity.getResources().getString(R.string.workpiece_and_clamping), DeviceUtils.getScreenWdith()/2, DeviceUtils.getScreenHeight()*2/3);
			}
			break;
		}
	}

	public void setData(NCTechnologyP70T82Bean items) {
		this.data = items;
	}

}
