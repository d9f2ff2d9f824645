/*
 * Builds the view for one page. render inflates the nc93 layout, finds its container and four
 * buttons, registers this object as their click handler and creates a PopupHelper on the inflated
 * view. addSurfaceView then has the activity create its shared OneSurfaceView and puts it, sized
 * to fill, inside the container. render must run before addSurfaceView and getView, because both
 * use the views it assigns.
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
import com.garvador.view.popup.PopupHelper;

public class NCTechnologyP130T171Render implements View.OnClickListener {
	
	public interface INoticeFactoryListener{}
	
	private INoticeFactoryListener mListener;

	private MainActivity mActivity;

	private NCTechnologyP130T171Bean data;
	
	private Button btn01,btn02,btn03,btn04;

	private View mView;

	private PopupHelper popupHelper;

	private LinearLayout mLLContainer;

	public NCTechnologyP130T171Render(Activity activity, INoticeFactoryListener mListener) {
		this.mListener = mListener;
		// The cast means the activity passed in must be a MainActivity; any other Activity makes
		// construction throw ClassCastException.
		this.mActivity = (MainActivity)activity;
	}

	// 布局初始化
	public void render() {
        mView = LayoutInflater.from(mActivity).inflate(R.layout.nc93,null);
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
		// The LinearLayout params copy the match-parent width and height from the margin params,
		// so the surface view fills the container in both directions.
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

		}
	}

	public void setData(NCTechnologyP130T171Bean items) {
		this.data = items;
	}

}
