/*
 * Inflates a reference-point panel of nine buttons with indicator views and forwards clicks to one
 * registered listener. createView must run before clicks arrive, and clicks are ignored until
 * setStart(true). Buttons 1468–1471 toggle their own indicator before notifying, while 1472–1476
 * only notify. Each callback passes the button code as both the type and the object.
 */
package com.garvador.pmcpanelctl.referpoint;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.garvador.padpanel.R;
import com.garvador.padpanel.utils.ViewUtils;

public class ReferencePointPanel implements View.OnClickListener {
    private View mView;
	private Button mBtn468,mBtn469,mBtn470,mBtn471,mBtn472,mBtn473,mBtn474,mBtn475,mBtn476;
	private View  mView468,mView469,mView470,mView471,mView472,mView473,mView474,mView475,mView476;
	private boolean mStart;
    /**
     * One flag per toggle button, all starting false. Only onClick changes them, so they persist
     * for the life of the panel.
     */
    private boolean isFnc68Pressed=false,isFnc69Pressed=false,isFnc70Pressed=false,isFnc71Pressed=false;
	public View createView(LayoutInflater layout) {
        mView = layout.inflate(R.layout.layout_refer_point,null);
        mBtn468 = (Button) mView.findViewById(R.id.fnc1468);
		mBtn469 = (Button) mView.findViewById(R.id.fnc1469);
		mBtn470 = (Button) mView.findViewById(R.id.fnc1470);
		mBtn471 = (Button) mView.findViewById(R.id.fnc1471);
		mBtn472 = (Button) mView.findViewById(R.id.fnc1472);
		mBtn473 = (Button) mView.findViewById(R.id.fnc1473);
		mBtn474 = (Button) mView.findViewById(R.id.fnc1474);
		mBtn475 = (Button) mView.findViewById(R.id.fnc1475);
		mBtn476 = (Button) mView.findViewById(R.id.fnc1476);
		
		mView468 = mView.findViewById(R.id.fnc1468view);
		mView469 = mView.findViewById(R.id.fnc1469view);
		mView470 = mView.findViewById(R.id.fnc1470view);
		mView471 = mView.findViewById(R.id.fnc1471view);
		mView472 = mView.findViewById(R.id.fnc1472view);
		mView473 = mView.findViewById(R.id.fnc1473view);
		mView474 = mView.findViewById(R.id.fnc1474view);
		mView475 = mView.findViewById(R.id.fnc1475view);
		mView476 = mView.findViewById(R.id.fnc1476view);
		
		mBtn468.setOnClickListener(this);
		mBtn469.setOnClickListener(this);
		mBtn470.setOnClickListener(this);
		mBtn471.setOnClickListener(this);
		mBtn472.setOnClickListener(this);
		mBtn473.setOnClickListener(this);
		mBtn474.setOnClickListener(this);
		mBtn475.setOnClickListener(this);
		mBtn476.setOnClickListener(this);
		
		return mView;
	}
	
	public View getView() {
		return mView;
	}

	@Override
	public void onClick(View v) {
		// With mStart false, clicks change neither flags nor indicators and reach no listener.
		if(mStart){
			int id = v.getId();
			if (id == R.id.fnc1468) {
				// The flag flips on each click, for example false to true lights the 1468
				// indicator. The callback does not say which state was entered.
				isFnc68Pressed = isFnc68Pressed ?false : true;
				ViewUtils.changeState(mView468,isFnc68Pressed);
				if(mButtonClick != null){
					mButtonClick.onAction(1468, 1468);
				}
			} else if (id == R.id.fnc1469) {
				isFnc69Pressed = isFnc69Pressed ?false : true;
				ViewUtils.changeState(mView469,isFnc69Pressed);
				if(mButtonClick != null){
					mButtonClick.onAction(1469, 1469);
				}
			} else if (id == R.id.fnc1470) {
				isFnc70Pressed = isFnc70Pressed ?false : true;
				ViewUtils.changeState(mView470,isFnc70Pressed);
				if(mButtonClick != null){
					mButtonClick.onAction(1470, 1470);
				}
			} else if (id == R.id.fnc1471) {
				isFnc71Pressed = isFnc71Pressed ?false : true;
				ViewUtils.changeState(mView471,isFnc71Pressed);
				if(mButtonClick != null){
					mButtonClick.onAction(1471, 1471);
				}
			} else if (id == R.id.fnc1472) {
				// 1472–1476 keep no pressed state, and their indicator views are bound in
				// createView but never changed here.
				if(mButtonClick != null){
					mButtonClick.onAction(1472, 1472);
				}
			} else if (id == R.id.fnc1473) {
				if(mButtonClick != null){
					mButtonClick.onAction(1473, 1473);
				}
			} else if (id == R.id.fnc1474) {
				if(mButtonClick != null){
					mButtonClick.onAction(1474, 1474);
				}
			} else if (id == R.id.fnc1475) {
				if(mButtonClick != null){
					mButtonClick.onAction(1475, 1475);
				}
			} else if (id == R.id.fnc1476) {
				if(mButtonClick != null){
					mButtonClick.onAction(1476, 1476);
				}
			} else {
				// Ids not matched above are reported as (0, 0). Each of the nine buttons
				// registered in createView has its own branch.
				if(mButtonClick != null){
					mButtonClick.onAction(0, 0);
				}
			}
		}
	}

	public interface IReferencePointButtonClick{
		public void onAction(int type, Object object);
	}
	/**
	 * Null until setReferPointButtonClick is called. Each call site checks it, so toggles still
	 * update indicators without a listener.
	 */
	private IReferencePointButtonClick mButtonClick;
	public void setReferPointButtonClick(IReferencePointButtonClick buttonClick) {
		this.mButtonClick = buttonClick;
	}

	/**
	 * Gates all click handling in onClick, and it starts false.
	 */
	public void setStart(boolean isStart) {
		this.mStart = isStart;
	}

}
