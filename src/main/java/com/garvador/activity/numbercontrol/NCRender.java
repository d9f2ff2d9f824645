/*
 * Builds the view for NCPage and routes its button clicks. render inflates the layout and wires
 * four buttons, and addSurfaceView places the activity's 3D surface in the container with a right
 * margin. setData stores the data and picks a panel by SystemType, and setGarvaDorEngineEx hands
 * the engine to that panel and to a new NCFunctionHelper. Clicks open a program list popup, pass a
 * URL to the helper, or toggle the panel, and engine events reach the panel through onAction.
 * render must come before addSurfaceView and setGarvaDorEngineEx, and setData before
 * setGarvaDorEngineEx, since those steps use the views or panel created earlier.
 */
package com.garvador.activity.numbercontrol;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.garvador.GarvaDorEngineEx;
import com.garvador.R;
import com.garvador.activity.MainActivity;
import com.garvador.activity.numbercontrol.ncpanel.BasePanel;
import com.garvador.activity.numbercontrol.ncpanel.FAGZPanel;
import com.garvador.activity.numbercontrol.ncpanel.FAHuaZhongPanel;
import com.garvador.activity.numbercontrol.ncpanel.FAXMZPanel;
import com.garvador.activity.numbercontrol.ncpanel.FanucPanel;
import com.garvador.util.AppUtils;
import com.garvador.util.DeviceUtils;
import com.garvador.view.popup.PopupHelper;

public class NCRender implements View.OnClickListener{

	private MainActivity mActivity;

	private Button mBtnWorkpieceSetting,mBtnKnife,mBtnSystemPanel,mBtnProgramList;

	private View mView ;
	private LinearLayout mLLContainer;

	/**
	 * Chosen once by setData; it stays null for other SystemType values, and each use checks for
	 * that.
	 */
	private BasePanel mBasePanel;

	private GarvaDorEngineEx mGarvaDorEngineEx;

	public NCRender(Activity activity){
		mActivity = (MainActivity)activity;
	}

	public void render(){
		mView = LayoutInflater.from(mActivity).inflate(R.layout.garvador_number_control, null);
		mBtnWorkpieceSetting = (Button) mView.findViewById(R.id.garvador_setting_zhuangjia);
		mBtnKnife = (Button) mView.findViewById(R.id.garvador_knife);
		mBtnSystemPanel = (Button) mView.findViewById(R.id.garvador_system_panel);
		mBtnProgramList = (Button) mView.findViewById(R.id.garvador_program_list);

		mLLContainer = (LinearLayout) mView.findViewById(R.id.container);

		// Every listener is set up before setData or setGarvaDorEngineEx. onClick ignores clicks
		// until mData is set.
		mBtnWorkpieceSetting.setOnClickListener(this);
		mBtnSystemPanel.setOnClickListener(this);
		mBtnProgramList.setOnClickListener(this);
		mBtnKnife.setOnClickListener(this);
	}

	public View getView(){
		return mView;
	}

	public void addSurfaceView(){
		mActivity.initOneSurfaceView();
		ViewGroup.MarginLayoutParams mp = new ViewGroup.MarginLayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT
		);
		// The right margin is 10 converted by AppUtils.dipToPx for this activity; NCP111T79Render
		// sets none.
		mp.rightMargin = (int) AppUtils.dipToPx(mActivity,10);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(mp);
		mActivity.getOneSurfaceView().setLayoutParams(lp);
		mLLContainer.addView(mActivity.getOneSurfaceView());
	}


	/**
	 * Created only in setGarvaDorEngineEx from the engine and the inflated view; the workpiece and
	 * knife buttons call it.
	 */
	private NCFunctionHelper btnFunctionHelper;

	public void setGarvaDorEngineEx(GarvaDorEngineEx engine) {
		mGarvaDorEngineEx = engine;
		// A panel made by an earlier setData receives the engine here; without one, only the
		// helper gets it.
		if (mBasePanel != null) {
			mBasePanel.setGarvaDorEngineEx(engine);
		}
		btnFunctionHelper = new NCFunctionHelper(mActivity,mView,mGarvaDorEngineEx);

	}


	/**
	 * Stored by setData and read by onClick for the URL block; nothing clears it.
	 */
	private NCBean.DataObject mData;

	@Override
	public void onClick(View view) {
	if(mData != null)
		switch (view.getId())
		{
			case R.id.garvador_program_list:
				String title = mActivity.getResources().getString(R.string.garvador_program_list);
				// A new helper is built per click, with a 500 by 500 dp popup converted by dip2px.
				PopupHelper popupHelper = new PopupHelper(mActivity, mView);
				popupHelper.showWebviewByUrl(mData.url.chengxuliebiao,title
						,DeviceUtils.dip2px(500),DeviceUtils.dip2px(500));
				break;
			case R.id.garvador_setting_zhuangjia:
				// The workpiece and knife buttons pass their URL to NCFunctionHelper rather than
				// open a popup here.
				btnFunctionHelper.workpieceSetting(mData.url.gongjianshezhi);
				break;
			case R.id.garvador_knife:
				btnFunctionHelper.knifeBox(mData.url.daojuku);
				break;
			case R.id.garvador_system_panel:
				if (mBasePanel != null) {
					mBasePanel.toggle();
				}
				break;
			default:
				break;

		}
	}

	/**
	 * Only SystemType "2", "8", "4" and "9" create a panel. Any other value leaves mBasePanel null
	 * and no panel data is set.
	 */
	public void setData(NCBean.DataObject bean) {
		mData = bean;
		// Example: SystemType "8" creates FanucPanel, matching the Fnc_ file name that NCPage
		// downloads for the same value.
		if("2".equals(mData.modelData.SystemType)) {
			mBasePanel = new FAHuaZhongPanel(mActivity);
		}
		else if("8".equals(mData.modelData.SystemType)) {
			mBasePanel = new FanucPanel(mActivity);
		}
		else if("4".equals(mData.modelData.SystemType)) {
			mBasePanel = new FAGZPanel(mActivity);
		}
		else if("9".equals(mData.modelData.SystemType)) {
			mBasePanel = new FAXMZPanel(mActivity);
		}
		if (mBasePanel == null) {
			return;
		}
		// The panel receives the whole data object, not only modelData.
		mBasePanel.setData(bean);
	}

	/**
	 * Called from engine callbacks. It passes the values on unchanged to the panel, if one exists.
	 */
	public void onAction(int type,Object values){
		if (mBasePanel != null) {
			mBasePanel.onAction(type,values);
		}
	}

}
