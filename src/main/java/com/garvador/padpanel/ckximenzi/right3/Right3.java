/*
 * Inflates a right-side panel of thirty-two buttons and forwards each click, with the clicked
 * view, to one callback. createView looks up each button by id and makes this object the click
 * listener for all of them, so every click passes through one onClick. That method forwards only
 * while mStart is true and a callback is set. A caller must therefore call createView, attach the
 * view, and call both setInterface and setStart(true) before clicks reach it; the order of the
 * last two does not matter. getView returns null until createView has run.
 */
package com.garvador.padpanel.ckximenzi.right3;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.garvador.padpanel.R;

public class Right3 implements View.OnClickListener {
	private View            mView;
	/**
	 * There is one field per button, numbered 37 through 68 in order. The fields are only read for
	 * the listener wiring in createView.
	 */
	private Button mBtn37;
	private Button mBtn38;
	private Button mBtn39;
	private Button mBtn40;
	private Button mBtn41;
	private Button mBtn42;
	private Button mBtn43;
	private Button mBtn44;
	private Button mBtn45;
	private Button mBtn46;
	private Button mBtn47;
	private Button mBtn48;
	private Button mBtn49;
	private Button mBtn50;
	private Button mBtn51;
	private Button mBtn52;
	private Button mBtn53;
	private Button mBtn54;
	private Button mBtn55;
	private Button mBtn56;
	private Button mBtn57;
	private Button mBtn58;
	private Button mBtn59;
	private Button mBtn60;
	private Button mBtn61;
	private Button mBtn62;
	private Button mBtn63;
	private Button mBtn64;
	private Button mBtn65;
	private Button mBtn66;
	private Button mBtn67;
	private Button mBtn68;
	/**
	 * This flag gates forwarding. It is false by default, so a freshly built panel ignores clicks.
	 */
	private boolean			mStart;
	private IRight3Interface iRight3Interface;
	
	public View createView(LayoutInflater inflater) {
		// No parent is passed, so the caller must add the returned view to a container itself.
		mView   = inflater.inflate(R.layout.ckxmz_layout_right3, null);
		mBtn37  =(Button)mView.findViewById(R.id.ckxmz37);
		mBtn38  =(Button)mView.findViewById(R.id.ckxmz38);
		mBtn39  =(Button)mView.findViewById(R.id.ckxmz39);
		mBtn40  =(Button)mView.findViewById(R.id.ckxmz40);
		mBtn41  =(Button)mView.findViewById(R.id.ckxmz41);
		mBtn42  =(Button)mView.findViewById(R.id.ckxmz42);
		mBtn43  =(Button)mView.findViewById(R.id.ckxmz43);
		mBtn44  =(Button)mView.findViewById(R.id.ckxmz44);
		mBtn45  =(Button)mView.findViewById(R.id.ckxmz45);
		mBtn46  =(Button)mView.findViewById(R.id.ckxmz46);
		mBtn47  =(Button)mView.findViewById(R.id.ckxmz47);
		mBtn48  =(Button)mView.findViewById(R.id.ckxmz48);
		mBtn49  =(Button)mView.findViewById(R.id.ckxmz49);
		mBtn50  =(Button)mView.findViewById(R.id.ckxmz50);
		mBtn51  =(Button)mView.findViewById(R.id.ckxmz51);
		mBtn52  =(Button)mView.findViewById(R.id.ckxmz52);
		mBtn53  =(Button)mView.findViewById(R.id.ckxmz53);
		mBtn54  =(Button)mView.findViewById(R.id.ckxmz54);
		mBtn55  =(Button)mView.findViewById(R.id.ckxmz55);
		mBtn56  =(Button)mView.findViewById(R.id.ckxmz56);
		mBtn57  =(Button)mView.findViewById(R.id.ckxmz57);
		mBtn58  =(Button)mView.findViewById(R.id.ckxmz58);
		mBtn59  =(Button)mView.findViewById(R.id.ckxmz59);
		mBtn60  =(Button)mView.findViewById(R.id.ckxmz60);
		mBtn61  =(Button)mView.findViewById(R.id.ckxmz61);
		mBtn62  =(Button)mView.findViewById(R.id.ckxmz62);
		mBtn63  =(Button)mView.findViewById(R.id.ckxmz63);
		mBtn64  =(Button)mView.findViewById(R.id.ckxmz64);
		mBtn65  =(Button)mView.findViewById(R.id.ckxmz65);
		mBtn66  =(Button)mView.findViewById(R.id.ckxmz66);
		mBtn67  =(Button)mView.findViewById(R.id.ckxmz67);
		mBtn68  =(Button)mView.findViewById(R.id.ckxmz68);
		// Every button gets this same listener. A new button therefore needs both a lookup above
		// and a line here, or its clicks never reach onClick.
		mBtn37.setOnClickListener(this);
		mBtn38.setOnClickListener(this);
		mBtn39.setOnClickListener(this);
		mBtn40.setOnClickListener(this);
		mBtn41.setOnClickListener(this);
		mBtn42.setOnClickListener(this);
		mBtn43.setOnClickListener(this);
		mBtn44.setOnClickListener(this);
		mBtn45.setOnClickListener(this);
		mBtn46.setOnClickListener(this);
		mBtn47.setOnClickListener(this);
		mBtn48.setOnClickListener(this);
		mBtn49.setOnClickListener(this);
		mBtn50.setOnClickListener(this);
		mBtn51.setOnClickListener(this);
		mBtn52.setOnClickListener(this);
		mBtn53.setOnClickListener(this);
		mBtn54.setOnClickListener(this);
		mBtn55.setOnClickListener(this);
		mBtn56.setOnClickListener(this);
		mBtn57.setOnClickListener(this);
		mBtn58.setOnClickListener(this);
		mBtn59.setOnClickListener(this);
		mBtn60.setOnClickListener(this);
		mBtn61.setOnClickListener(this);
		mBtn62.setOnClickListener(this);
		mBtn63.setOnClickListener(this);
		mBtn64.setOnClickListener(this);
		mBtn65.setOnClickListener(this);
		mBtn66.setOnClickListener(this);
		mBtn67.setOnClickListener(this);
		mBtn68.setOnClickListener(this);
		return mView;
	}

	public View getView() {
		return mView;
	}
	@Override
	public void onClick(View v) {
		// Clicks that arrive while mStart is false, or while no callback is set, are dropped
		// rather than kept for later.
		if(mStart){
			if(iRight3Interface!=null)
				iRight3Interface.onButtonClick(v);
		}
	}
	public void setStart(boolean start){
		this.mStart=start;
	}
	/**
	 * The callback receives the clicked view itself, so it must tell buttons apart by id or by
	 * reference.
	 */
	public interface IRight3Interface{
		void onButtonClick(View v);
	}
	/**
	 * Replaces any earlier callback. Passing null silently stops forwarding.
	 */
	public void setInterface(IRight3Interface iInterface){
		this.iRight3Interface=iInterface;
	}
}
