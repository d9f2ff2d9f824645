/*
 * Inflates a bottom panel of three buttons, each paired with an indicator view, and reports
 * presses and releases to one callback. createView must run first, because it routes every
 * button's touches to handleTouch. A press clears all three indicators, sets the touched button's
 * indicator and sends action 1. A release or cancel sends action 0.
 */
package com.garvador.padpanel.ckximenzi.bottompanel5;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.garvador.padpanel.R;
import com.garvador.padpanel.utils.ViewUtils;

public class BottomPanel5 {
	private View      mView;
	private boolean   mStart;
	private Button    mBtn74;
	private Button    mBtn75;
	private Button mBtn76;
	private View      mView74;
	private View      mView75;
	private View mView76;

	/**
	 * Receives every press and release. While it is null, handleTouch ignores all touches and the
	 * indicators stay as they are.
	 */
	private IReferencePointButtonClick mButtonClick;

	public BottomPanel5() {
	}

	/**
	 * The layout is inflated without a parent, so the caller must attach the returned view itself.
	 * getView returns null until this has run.
	 */
	public View createView(LayoutInflater inflater) {
		mView   = inflater.inflate(R.layout.ckxmz_layout_bottom_panel5, null);
		mBtn74  =(Button)mView.findViewById(R.id.ckxmz74);
		mBtn75  =(Button)mView.findViewById(R.id.ckxmz75);
		mBtn76  =(Button)mView.findViewById(R.id.ckxmz76);
		mView74 = mView.findViewById(R.id.ckxmz74view);
		mView75 = mView.findViewById(R.id.ckxmz75view);
		mView76 = mView.findViewById(R.id.ckxmz76view);

		mBtn74.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return handleTouch(v, event);
			}
		});
		mBtn75.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return handleTouch(v, event);
			}
		});
		mBtn76.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return handleTouch(v, event);
			}
		});


		return mView;
	}
	public View getView() {
		return mView;
	}
	/**
	 * Always returns false, so the touch is not consumed and the Button still gets its normal
	 * pressed-state and click handling.
	 */
	private boolean handleTouch(View view, MotionEvent event) {
		if(mButtonClick==null){
			return false;
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN){
			if(view.getId()==R.id.ckxmz74){
				Log.e("zxc","1");
				// Clearing all three indicators before setting one leaves only the most recently
				// pressed button's indicator on. A release does not clear it.
				resetState();
				ViewUtils.changeState(mView74,true);
			}else if(view.getId()==R.id.ckxmz75){
				resetState();
				ViewUtils.changeState(mView75,true);
			}else if(view.getId()==R.id.ckxmz76){
				resetState();
				ViewUtils.changeState(mView76,true);
			}
			mButtonClick.onAction(1,view);
		} else if(event.getAction()== MotionEvent.ACTION_MOVE||event.getAction()==MotionEvent.ACTION_UP ||
				event.getAction()==MotionEvent.ACTION_CANCEL){
			if(view.getId()==R.id.ckxmz74){
			}else if(view.getId()==R.id.ckxmz75){
			}else if(view.getId()==R.id.ckxmz76){
			}
			if(mButtonClick!=null) {
				// ACTION_MOVE reaches this branch but sends nothing, so each gesture ends with a
				// single action 0 from either up or cancel.
				if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
					mButtonClick.onAction(0,view);
				}
			}
		}
		return false;
	}
	private void resetState(){
		ViewUtils.changeState(mView74,false);
		ViewUtils.changeState(mView75,false);
		ViewUtils.changeState(mView76,false);
	}

	public interface IReferencePointButtonClick{
		void onAction(int action,Object o);
	}
	public void setReferPointButtonClick(IReferencePointButtonClick iLeftPanelButtonClick){
		this.mButtonClick=iLeftPanelButtonClick;
	}

    public void setStart(boolean start){
		this.mStart=start;
	}

}
