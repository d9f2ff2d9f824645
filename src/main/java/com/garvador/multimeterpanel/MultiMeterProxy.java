/*
 * Bridges native code and a MultiMeterLayout. The protected methods use the context and container
 * stored in JniUIParamsBase and post their work to the UI thread of that context, which must be an
 * Activity; the native methods report meter events back. ShowMultiMeter either inflates the meter
 * into the container and wires its callback to onRedHeadPos, onPower and onKnobPos, or tears it
 * down, and signals either case with onCreate. The other methods forward values to the layout and
 * do nothing while no meter exists.
 */
package com.garvador.multimeterpanel;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.garvador.jniuibase.JniUIParamsBase;

public class MultiMeterProxy extends JniUIParamsBase {
	private MultiMeterLayout mMeterLayout;
	private View view;
	private long mlReverse;
	
	protected MultiMeterProxy(long lReverse) {
		mlReverse = lReverse;
		mMeterLayout = null;
		view = null;
	}
	
	/*
	 * 描述: 创建（销毁）万用表.
	 * 
	 * @param bShow : true（创建）；false（销毁）
	 * 
	 * @return: 返回值0.
	 */
	protected int ShowMultiMeter(final boolean bShow) {
		final ViewGroup llContainer = getMllContainer();
		((Activity)getmContext()).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The else branch also runs when bShow is true but a meter already exists, so a
				// repeated show call removes the meter and reports onCreate(false).
				if (bShow && view == null) {
					view = LayoutInflater.from(JniUIParamsBase.getmContext()).inflate(R.layout.activity_multi_meter, null);
					FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);				
					mMeterLayout = (MultiMeterLayout) view.findViewById(R.id.multiMeterLayout);
					mMeterLayout.setMultiMeterCallback(new MultiMeterLayout.MultiMeterCallback() {
						public void onClickStall(int Stall) {
							onRedHeadPos(Stall);
						}
						public void onClickPower(int power) {
							onPower(power);
						}
						// Holder changes stop here and never reach native code.
						public void onClickHolder(int holder) {
						}
						public void onRotateChange(String angle, int num) {
							onKnobPos(num);
						}});
					llContainer.addView(view,layoutParams);
					onCreate(true);
				} else {
					mMeterLayout = null;
					view = null;
					// removeAllViews clears every child of the shared container, not only the
					// meter view.
					llContainer.removeAllViews();
					onCreate(false);
				}
			}
		});		
		// Returns before the runnable has run, so the meter may not exist yet when the caller
		// continues.
		return 0;
	}

	/*
	 * 描述: 显示当前万用表测量值.
	 * 
	 * @param strRange : 量程（未使用）.
	 * 
	 * @param strMeterInfo : 显示的测量值.
	 * 
	 * @return: void.
	 */
	protected void DisplayResult(String strRange, final String strMeterInfo) {
		((Activity)getmContext()).runOnUiThread(new Runnable() {
			public void run() {
				// The check runs on the UI thread after any show or hide queued earlier, and the
				// value is dropped when no meter is shown at that point.
				if(mMeterLayout != null){
					mMeterLayout.setTextContent(strMeterInfo);
				}
			}
		});
	}

	/*
	 * 描述: 设置红表笔插口位置.
	 * 
	 * @param nRedHeadPos : 位置值(0/1/2).
	 * 
	 * @return: void.
	 */
	protected void SetRedHeadPos(final int nRedHeadPos) {
		((Activity)getmContext()).runOnUiThread(new Runnable() {
			public void run() {
				if(mMeterLayout != null){
					mMeterLayout.setImageStall(nRedHeadPos);
				}
			}
		});
	}

	/*
	 * 描述: 设置旋钮位置.
	 * 
	 * @param nKnobPos : 位置值.
	 * 
	 * @return: void.
	 */
	protected void SetKnobPos(final int nKnobPos) {
		((Activity)getmContext()).runOnUiThread(new Runnable() {
			public void run() {
				if(mMeterLayout != null){
					mMeterLayout.setCurrentIndex(nKnobPos);
				}
			}
		});
	}

	/*
	 * 描述: 设置开关状态.
	 * 
	 * @param nStatus : 1表示开启，0表示关闭，其他值切换状态.
	 * 
	 * @return: void.
	 */
	protected void SetPower(final int nStatus) {
		((Activity)getmContext()).runOnUiThread(new Runnable() {
			public void run() {
				if(mMeterLayout != null){
					if (nStatus == 1) {
						mMeterLayout.startPower();
					} else if (nStatus == 0) {
						mMeterLayout.stopPower();
					} else {
						mMeterLayout.toggle();
					}
				}
			}
		});
	}
	
	/*
	 * 描述: 通知原生层万用表已创建或销毁.
	 * 
	 * @param bShow : true（创建）；false（销毁）.
	 * 
	 * @return: 无.
	 */
	private native void onCreate(boolean bShow);

	/*
	 * 描述: 旋钮位置变化回调.
	 * 
	 * @param nKnobPos : 当前旋钮索引位置.
	 * 
	 * @return: void.
	 */
	private native void onKnobPos(int nKnobPos);

	/*
	 * 描述: 红笔位置变化回调.
	 * 
	 * @param nRedHeadPos : 当前红表笔插口位置.
	 * 
	 * @return: void.
	 */
	private native void onRedHeadPos(int nRedHeadPos);

	/*
	 * 描述: 万用表开关变化回调.
	 * 
	 * @param nStatus : 开关状态，1表示开启，0表示关闭.
	 * 
	 * @return: void.
	 */
	private native void onPower(int nStatus);

}
