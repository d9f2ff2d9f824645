/*
 * Inflates a right-side panel of nine buttons and forwards each click, with the clicked view, to
 * one callback. createView makes this object the click listener for every button. onClick forwards
 * only while setStart(true) is in effect and a callback is set. getView returns null before
 * createView runs.
 */
package com.garvador.padpanel.ckximenzi.right1;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.garvador.padpanel.R;

public class Right1 implements View.OnClickListener {
	private View					mView;
	private Button					mBtn28;
	private Button					mBtn29;
	private Button					mBtn30;
	private Button					mBtn31;
	private Button					mBtn32;
	private Button					mBtn33;
	private Button					mBtn34;
	private Button					mBtn35;
	private Button					mBtn36;
	private boolean					mStart;
	private IRight1Interface		iRight1Interface;
	
	/**
	 * The layout is inflated without a parent. Calling this again builds a new view tree and
	 * replaces mView and every button field.
	 */
	public View createView(LayoutInflater inflater) {
		mView   = inflater.inflate(R.layout.ckxmz_layout_right1, null);
		mBtn28  =(Button)mView.findViewById(R.id.ckxmz28);
		mBtn29  =(Button)mView.findViewById(R.id.ckxmz29);
		mBtn30  =(Button)mView.findViewById(R.id.ckxmz30);
		mBtn31  =(Button)mView.findViewById(R.id.ckxmz31);
		mBtn32  =(Button)mView.findViewById(R.id.ckxmz32);
		mBtn33  =(Button)mView.findViewById(R.id.ckxmz33);
		mBtn34  =(Button)mView.findViewById(R.id.ckxmz34);
		mBtn35  =(Button)mView.findViewById(R.id.ckxmz35);
		mBtn36  =(Button)mView.findViewById(R.id.ckxmz36);
		mBtn28.setOnClickListener(this);
		mBtn29.setOnClickListener(this);
		mBtn30.setOnClickListener(this);
		mBtn31.setOnClickListener(this);
		mBtn32.setOnClickListener(this);
		mBtn33.setOnClickListener(this);
		mBtn34.setOnClickListener(this);
		mBtn35.setOnClickListener(this);
		mBtn36.setOnClickListener(this);
		return mView;
	}

	public View getView() {
		return mView;
	}

	@Override
	public void onClick(View v) {
		// Clicks that arrive before setStart(true) are dropped, not queued.
		if(mStart){
			if(iRight1Interface!=null)
				iRight1Interface.onButtonClick(v);
		}
	}
	public void setStart(boolean start){
		this.mStart=start;
	}

	/**
	 * The callback must tell buttons apart by the view passed in, for example by its id.
	 */
	public interface IRight1Interface{
		void onButtonClick(View v);
	}
	public void setInterface(IRight1Interface iInterface){
		this.iRight1Interface=iInterface;
	}
}
