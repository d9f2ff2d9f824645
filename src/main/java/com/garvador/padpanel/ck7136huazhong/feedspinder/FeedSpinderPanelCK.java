/*
 * Builds a panel of nine touch buttons from one layout, each paired with a companion view whose id
 * adds a "view" suffix. Every button's listener goes to handleTouch, which passes true or false
 * for the touched button's companion view to ViewUtils.changeState and reports press and release
 * to one registered IReferencePointButtonClick. createView must run before getView returns
 * anything or touches can arrive, while the callback can be set at any time.
 */
package com.garvador.padpanel.ck7136huazhong.feedspinder;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.garvador.padpanel.R;
import com.garvador.padpanel.utils.ViewUtils;

public class FeedSpinderPanelCK {
	/**
	 * Root of the inflated layout, from which every button and companion view is looked up; null
	 * until createView runs.
	 */
	private View mView;
	private IReferencePointButtonClick mButtonClick;
	private Button mBtn4101;
	private Button mBtn4102;
	private Button mBtn4103;
	private Button mBtn4104;
	private Button mBtn4105;
	private Button mBtn4106;
	private Button mBtn4107;
	private Button mBtn4108;
	private Button mBtn4109;
	/**
	 * Companion views, one per button; handleTouch picks one by the touched button's id.
	 */
	private View mView4101;
	private View mView4102;
	private View mView4103;
	private View mView4104;
	private View mView4105;
	private View mView4106;
	private View mView4107;
	private View mView4108;
	private View mView4109;
	private boolean mStart;
	
	public View createView(LayoutInflater layoutInflater) {
		// Inflated with no parent, so the root's layout params from the XML apply only once a
		// caller attaches the returned view to a container.
		mView = layoutInflater.inflate(R.layout.ckhz_layout_feed_spinder, null);		
        mBtn4101 = (Button) mView.findViewById(R.id.fnc14101);
        mBtn4102 = (Button) mView.findViewById(R.id.fnc14102);
        mBtn4103 = (Button) mView.findViewById(R.id.fnc14103);
        mBtn4104 = (Button) mView.findViewById(R.id.fnc14104);
        mBtn4105 = (Button) mView.findViewById(R.id.fnc14105);
        mBtn4106 = (Button) mView.findViewById(R.id.fnc14106);
        mBtn4107 = (Button) mView.findViewById(R.id.fnc14107);
        mBtn4108 = (Button) mView.findViewById(R.id.fnc14108);
        mBtn4109 = (Button) mView.findViewById(R.id.fnc14109);
        
        mView4101 = mView.findViewById(R.id.fnc14101view);
        mView4102 = mView.findViewById(R.id.fnc14102view);
        mView4103 = mView.findViewById(R.id.fnc14103view);
        mView4104 = mView.findViewById(R.id.fnc14104view);
        mView4105 = mView.findViewById(R.id.fnc14105view);
        mView4106 = mView.findViewById(R.id.fnc14106view);
        mView4107 = mView.findViewById(R.id.fnc14107view);
        mView4108 = mView.findViewById(R.id.fnc14108view);
        mView4109 = mView.findViewById(R.id.fnc14109view);
        
        // Each listener only forwards to handleTouch, so all nine buttons share the same press and
        // release rules; behaviour for one button is changed in its id branch there.
        mBtn4101.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return handleTouch(v,event);
			}
		});
        mBtn4102.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return handleTouch(v,event);
			}
		});
        mBtn4103.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return handleTouch(v,event);
			}
		});
        mBtn4104.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return handleTouch(v,event);
			}
		});
        mBtn4105.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return handleTouch(v,event);
			}
		});
        mBtn4106.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return handleTouch(v,event);
			}
		});
        mBtn4107.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return handleTouch(v,event);
			}
		});
        mBtn4108.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return handleTouch(v,event);
			}
		});
        mBtn4109.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return handleTouch(v,event);
			}
		});
		return mView;
	}
	
	/**
	 * Returns the root that createView built, or null before createView is called.
	 */
	public View getView() {
		return mView;
	}
	
	/**
	 * Without a listener nothing happens, not even the indicator change. ACTION_MOVE changes
	 * nothing; ACTION_UP or ACTION_CANCEL turns the indicator off and reports state 0.
	 */
	private boolean handleTouch(View v, MotionEvent event) {
		if (mButtonClick != null) {
			// On ACTION_DOWN the touched button's companion view gets changeState(true), then the
			// listener receives state 1 with the Button; an id outside the nine still reports
			// state 1 but changes no view.
			if(event.getAction() == MotionEvent.ACTION_DOWN){
				if(v.getId() == R.id.fnc14101){
					ViewUtils.changeState(mView4101,true);
				} else if(v.getId() == R.id.fnc14102){
					ViewUtils.changeState(mView4102,true);
				} else if(v.getId() == R.id.fnc14103){
					ViewUtils.changeState(mView4103,true);
				} else if(v.getId() == R.id.fnc14104){
					ViewUtils.changeState(mView4104,true);
				} else if(v.getId() == R.id.fnc14105){
					ViewUtils.changeState(mView4105,true);
				} else if(v.getId() == R.id.fnc14106){
					ViewUtils.changeState(mView4106,true);
				} else if(v.getId() == R.id.fnc14107){
					ViewUtils.changeState(mView4107,true);
				} else if(v.getId() == R.id.fnc14108){
					ViewUtils.changeState(mView4108,true);
				} else if(v.getId() == R.id.fnc14109){
					ViewUtils.changeState(mView4109,true);
				}
				mButtonClick.onAction(1, v);
			} else if(event.getAction() == MotionEvent.ACTION_UP ||
					event.getAction() == MotionEvent.ACTION_CANCEL){
				if(v.getId() == R.id.fnc14101){
					ViewUtils.changeState(mView4101,false);
				} else if(v.getId() == R.id.fnc14102){
					ViewUtils.changeState(mView4102,false);
				} else if(v.getId() == R.id.fnc14103){
					ViewUtils.changeState(mView4103,false);
				} else if(v.getId() == R.id.fnc14104){
					ViewUtils.changeState(mView4104,false);
				} else if(v.getId() == R.id.fnc14105){
					ViewUtils.changeState(mView4105,false);
				} else if(v.getId() == R.id.fnc14106){
					ViewUtils.changeState(mView4106,false);
				} else if(v.getId() == R.id.fnc14107){
					ViewUtils.changeState(mView4107,false);
				} else if(v.getId() == R.id.fnc14108){
					ViewUtils.changeState(mView4108,false);
				} else if(v.getId() == R.id.fnc14109){
					ViewUtils.changeState(mView4109,false);
				}
				if(mButtonClick != null && (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)){
					mButtonClick.onAction(0, v);
				}
			}
		}
		// Returning false lets an enabled Button's own onTouchEvent run too, keeping its pressed
		// look and click handling; the Button consumes ACTION_DOWN, so the gesture's later UP or
		// CANCEL still reaches this listener.
		return false;
	}
	
	/**
	 * Replaces any earlier callback; with null, handleTouch changes no view and reports nothing.
	 */
	public void setReferPointButtonClick(IReferencePointButtonClick iLeftPanelButtonClick) {
		mButtonClick = iLeftPanelButtonClick;
	}
	
	/**
	 * state is 1 on ACTION_DOWN and 0 on ACTION_UP or ACTION_CANCEL; object is the touched View,
	 * which receivers tell apart by getId().
	 */
	public static interface IReferencePointButtonClick {
		public void onAction(int state, Object object) ;
	}

	public void setStart(boolean start) {
		this.mStart = start;
	}
}
