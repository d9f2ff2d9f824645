/*
 * Inflates a panel of ten buttons and routes every click through one listener that hands the
 * clicked view to a single registered callback. createView must run first, since it fills mView
 * and attaches the listener, and getView returns null before that. Clicks are forwarded only after
 * setStart(true) and once a callback has been set; otherwise they are dropped.
 */
package com.garvador.padpanel.hnc210a.bottom;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.garvador.padpanel.R;

public class BottomPanel1 implements View.OnClickListener{
	private View mView;
	private Button mBtn445;
	private Button mBtn446;
	private Button mBtn447;
	private Button mBtn448;
	private Button mBtn449;
	private Button mBtn450;
	private Button mBtn451;
	private Button mBtn452;
	private Button mBtn453;
	private Button mBtn454;
	
	private IShowBottomPanelButtonClick mButtonClick;
	
	/**
	 * Defaults to false, so clicks are ignored until setStart(true) is called.
	 */
	private boolean mStart;
	
	public View createView(LayoutInflater inflater) {
		// No parent is passed, so the returned view is not attached anywhere and the caller must
		// add it to its own hierarchy.
		mView = inflater.inflate(R.layout.hnc210a_layout_show_btm_panel, null);
		
		mBtn445 = (Button) mView.findViewById(R.id.bg_hnc_41);
		mBtn446 = (Button) mView.findViewById(R.id.bg_hnc_42);
		mBtn447 = (Button) mView.findViewById(R.id.bg_hnc_43);
		mBtn448 = (Button) mView.findViewById(R.id.bg_hnc_44);
		mBtn449 = (Button) mView.findViewById(R.id.bg_hnc_45);
		mBtn450 = (Button) mView.findViewById(R.id.bg_hnc_46);
		mBtn451 = (Button) mView.findViewById(R.id.bg_hnc_47);
		mBtn452 = (Button) mView.findViewById(R.id.bg_hnc_48);
		mBtn453 = (Button) mView.findViewById(R.id.bg_hnc_49);
		mBtn454 = (Button) mView.findViewById(R.id.bg_hnc_50);
		
		// All ten buttons share this object as listener, so onClick receives the pressed Button as
		// v and the callback can tell buttons apart by v.getId().
		mBtn445.setOnClickListener(this);
		mBtn446.setOnClickListener(this);
		mBtn447.setOnClickListener(this);
		mBtn448.setOnClickListener(this);
		mBtn449.setOnClickListener(this);
		mBtn450.setOnClickListener(this);
		mBtn451.setOnClickListener(this);
		mBtn453.setOnClickListener(this);
		mBtn452.setOnClickListener(this);
		mBtn454.setOnClickListener(this);
		return mView;
	}
	
	public View getView(){
		return mView;
	}
	
	@Override
	public void onClick(View v) {
		// Both checks must hold; a click while stopped or with no callback is discarded, not
		// queued for later.
		if(mStart && mButtonClick != null){
			mButtonClick.onShowBottomPanelButtonClick(v);
		}
	}
	
	public void setShowBottomPanelButtonClick(IShowBottomPanelButtonClick iShowBottomPPanelButtonClick){
		mButtonClick = iShowBottomPPanelButtonClick;
	}
	
	public void setStart(boolean start){
		mStart = start; 
	}
	
	public interface IShowBottomPanelButtonClick{
		public void onShowBottomPanelButtonClick(View view);
	}
	
}
