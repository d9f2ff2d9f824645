/*
 * Hosts the start screen and its two sub-panels. Invisible hotspot views over the background image
 * catch taps and send a key code through IMeasureSystemData.KeyDown. When that call returns true,
 * the F1 or F2 panel is added to the container. mShow records the attached panel (0 none, 1 F1, 2
 * F2), and Redraw, IsCheck and the guard against adding a panel twice all depend on it. Quit
 * removes a panel and sets it back to 0.
 */
package com.garvador.assembleconnection;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

class MeasureSystemMain extends FrameLayout{
	private Context mContext;

	protected IMeasureSystemData mData;
	protected ViewGroup mContainer;
	
	private F1Dialog mF1Dialog;
	private F2Dialog mF2Dialog;
	
	private int mShow;

	public MeasureSystemMain(Context context, IMeasureSystemData data) {
		super(context);
		mContext = context;
		mData = data;
		mShow = 0;
		init();
	}

	public MeasureSystemMain(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init();
	}

	public MeasureSystemMain(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mContext = context;
		init();
	}
	
	private void init(){
		// Both panels are built once here and reused; afterwards they are only attached and
		// detached.
		mF1Dialog = new F1Dialog(mContext, mData);
		mF2Dialog = new F2Dialog(mContext, mData);
		
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.ac_layout_partial_discharge, this, true);
		mContainer = (ViewGroup) view.findViewById(R.id.rlyt_view);

		// Plain Views with nothing to draw serve as invisible tap regions. Sizes and margins are
		// in dip: both sit 200 dip from the left, F1 130 dip from the top and F2 180 dip.
		View viewF1 = new View(mContext);
		View viewF2 = new View(mContext);
		
		mContainer.setBackgroundResource(R.drawable.ac_ic_start);

		RelativeLayout.LayoutParams lpF1 = new RelativeLayout.LayoutParams(
				dip2px(350), dip2px(60));
		lpF1.setMargins(dip2px(200), dip2px(130), 0, 0);
		viewF1.setLayoutParams(lpF1);

		RelativeLayout.LayoutParams lpF2 = new RelativeLayout.LayoutParams(
				dip2px(350), dip2px(60));
		lpF2.setMargins(dip2px(200), dip2px(180), 0, 0);
		viewF2.setLayoutParams(lpF2);
		mContainer.addView(viewF1);
		mContainer.addView(viewF2);
		
		
		// F7 only sends its key code and never attaches a panel.
		View viewF7 = new View(mContext);

		RelativeLayout.LayoutParams lpF7 = new RelativeLayout.LayoutParams(
				dip2px(350), dip2px(60));
		lpF7.setMargins(dip2px(200), dip2px(410), 0, 0);
		viewF7.setLayoutParams(lpF7);

		viewF1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// KeyDown runs on every tap, even when F1 is already attached. The panel is added
				// only if the call returns true and mShow is not already 1.
				if (mData.KeyDown((short)112) && mShow != 1){
					mContainer.addView(mF1Dialog.GetView());
					mShow = 1;
				}
			}
		});

		viewF2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mData.KeyDown((short)113) && mShow != 2){
					mContainer.addView(mF2Dialog.GetView());
					mShow = 2;
				}
			}
		});
		
		viewF7.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mData.KeyDown((short)118);
			}
		});

		mContainer.addView(viewF7);
	}
	
	public void Redraw(){
		if (mShow == 1){
			mF1Dialog.Redraw();
		}
		else if (mShow == 2){
			mF2Dialog.Redraw();
		}
	}
	
    public void Quit(View view){
    	// Matching is by the panel's root view, which F2Dialog passes from its exit handler. Any
    	// other view is ignored and mShow stays as it was.
    	if (mF1Dialog.GetView().equals(view)){
    		mContainer.removeView(mF1Dialog.GetView());
    		mShow = 0;
    	}
    	else if (mF2Dialog.GetView().equals(view)){
    		mContainer.removeView(mF2Dialog.GetView());
    		mShow = 0;
    	}
    }
    
    /**
     * MeasureSystemDlg.GetMesureData reads this to choose check data while F1 is attached.
     */
    public boolean IsCheck(){
    	return mShow == 1;
    }
    
	/**
	 * At density 2.0, 350 dip gives 350*2.0+0.5 = 700.5, which the cast truncates to 700.
	 */
	private int dip2px(float dipValue) {
		float scale = mContext.getResources().getDisplayMetrics().density;
		return (int) (dipValue * scale + 0.5f);
	}
}
