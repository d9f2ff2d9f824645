/*
 * Builds a strip of switch buttons below the simulation and forwards presses on them to the native
 * engine. showBottomBar inflates a fresh bar from the engine's "name plus state" strings.
 * updateBottomBarState recolours the buttons by index, and hideBottomBar hides the container. The
 * engine instance is shared with the owning page and is never released here.
 */
package com.garvador.activity.electromechanical;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvador.R;
import com.garvador.activity.MainActivity;
import com.garvador.jni.ElectricalEngine;
import com.garvador.util.DeviceUtils;

public class ElectricityBottomBar {

	private MainActivity mActivity;
	private ElectricalEngine mElectricalEngine;
	private LinearLayout mContainerView;
	private View bottomBarView;
	private LinearLayout bottomBarLl;

	public ElectricityBottomBar(MainActivity activity,
			ElectricalEngine electricalEngine, LinearLayout bottomBar) {
		this.mActivity = activity;
		this.mElectricalEngine = electricalEngine;
		this.mContainerView = bottomBar;
	}

	/**
	 * 显示底部工具条
	 * 
	 * @param nsData
	 *            底部工具条要显示的数据
	 */
	public void showBottomBar(String[] nsData) {

		// If any dependency is missing, the method returns without showing anything.
		boolean error = mActivity == null || mElectricalEngine == null
				|| mContainerView == null;
		if (error)
			return;

		// Each call inflates a new bar, so earlier buttons are dropped, and bottomBarLl now points
		// at the new one that updateBottomBarState reads.
		bottomBarView = View.inflate(mActivity, R.layout.electricity_bottom_bar,
				null);
		bottomBarLl = (LinearLayout) bottomBarView.findViewById(R.id.ll_bottom_bar);
		
		bottomBarLl.removeAllViews();
		for (int i = 0; i < nsData.length; i++) {
			// 创建TextView命名控件，并添加到BottomBar中去
			final TextView tv = new Button(mActivity);
			tv.setTextSize(14);
			tv.setPadding(10, 0, 10, 0);
			tv.setBackgroundColor(mActivity.getResources().getColor(R.color.listview_backgound));
			// 创建一个线性布局参数对象
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					DeviceUtils.dip2px(70), DeviceUtils.dip2px(30));
			// 为参数对象设置重力因子
			layoutParams.gravity = Gravity.CENTER;
			String str = nsData[i];
			// The last character is the state; "K11" gives the name "K1" and the state "1". An
			// empty entry would throw here.
			final String strName = nsData[i].substring(0, str.length() - 1);// 开关名称
			final String lastChar = nsData[i].substring(str.length() - 1,
					str.length());// 开关状态
			tv.setText(strName);

			// Only state-0 switches get the colour state list; state-1 switches keep the default
			// text colour.
			if ("1".equals(lastChar)) {
			} else if ("0".equals(lastChar)) {
				ColorStateList colorStateList = mActivity
						.getResources().getColorStateList(
								R.color.electricity99_bottom_bar_text_color);
				tv.setTextColor(colorStateList);
			}

			bottomBarLl.addView(tv);
			// The captured index is the switch index sent to the engine, matching the entry's
			// position in nsData.
			final int finalI = i;
			tv.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// A press sends action 1 whatever the state. Returning false leaves the event
					// unconsumed, so the button's normal touch handling still runs.
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						if ("1".equals(lastChar)) {
							mElectricalEngine.jniCloseSwtich(finalI, 1);
						} else if ("0".equals(lastChar)) {
							mElectricalEngine.jniCloseSwtich(finalI, 1);
						}
					} else if (event.getAction() == MotionEvent.ACTION_UP) {
						// 仅状态为0的开关在松开时通知引擎松开事件
						if ("1".equals(lastChar)) {

						} else if ("0".equals(lastChar)) {
							mElectricalEngine.jniCloseSwtich(finalI, 2);
						}
					}
					return false;
				}
			});
			// Adding a view that already has a parent throws, so the container is emptied before
			// the bar is added on each pass.
			if (bottomBarView.getParent() != null) {
				ViewGroup vGroup = (ViewGroup) bottomBarView.getParent();
				vGroup.removeAllViews();
			}
			mContainerView.addView(bottomBarView);
			mContainerView.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * 更新工具条开关状态
	 * 
	 * @param json
	 *            接到更新命令比如"0_0_1_1_0"，以"_"分隔各开关的状态
	 */
	public void updateBottomBarState(String json) {
		// For example, "0_1" makes button 0 black and button 1 red; other values leave the colour
		// unchanged. showBottomBar must have run first so that bottomBarLl exists.
		String[] switchArr = json.split("_");
		for (int i = 0; i < switchArr.length; i++) {
			TextView tvSwitch = (TextView) bottomBarLl.getChildAt(i);
			if ("0".equals(switchArr[i])) {
				tvSwitch.setTextColor(Color.BLACK);
			} else if ("1".equals(switchArr[i])) {
				tvSwitch.setTextColor(Color.RED);
			}
		}
	}

	public void hideBottomBar() {
		if (mContainerView != null) {
			// Only the container is hidden; the buttons stay and show again when the container
			// becomes visible.
			mContainerView.setVisibility(View.GONE);
		}
	}

}
