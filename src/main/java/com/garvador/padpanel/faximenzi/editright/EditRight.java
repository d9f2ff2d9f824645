/*
 * Inflates the right-hand panel and wires its 20 buttons (ids 28 to 47) to this object, which
 * relays each click to an IEditRightInterface callback. Delivery needs both setStart(true) and a
 * non-null callback from setInterface; otherwise onClick does nothing. getView returns the view
 * built by the last createView call, or null before the first.
 */
package com.garvador.padpanel.faximenzi.editright;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.garvador.padpanel.R;

public class EditRight implements OnClickListener{
	private View mView;
	private IEditRightInterface iEditRightInterface;
	private Button mBtn28,mBtn29,mBtn30,mBtn31,mBtn32,mBtn33,mBtn34,mBtn35,mBtn36,mBtn37,mBtn38,mBtn39,mBtn40,mBtn41,
	mBtn42,mBtn43,mBtn44,mBtn45,mBtn46,mBtn47;
	/**
	 * False until setStart(true); setting it back to false mutes the panel again without touching
	 * the buttons.
	 */
	private boolean mStart;
	
	public View createView(LayoutInflater inflater) {
		mView = inflater.inflate(R.layout.faxmz_layout_edit_right, null);
		// Each lookup expects a Button with this id; a missing id leaves the field null, and the
		// matching setOnClickListener below then throws NullPointerException.
		mBtn28 = (Button) mView.findViewById(R.id.faxmz_edit28);
		mBtn29 = (Button) mView.findViewById(R.id.faxmz_edit29);
		mBtn30 = (Button) mView.findViewById(R.id.faxmz_edit30);
		mBtn31 = (Button) mView.findViewById(R.id.faxmz_edit31);
		mBtn32 = (Button) mView.findViewById(R.id.faxmz_edit32);
		mBtn33 = (Button) mView.findViewById(R.id.faxmz_edit33);
		mBtn34 = (Button) mView.findViewById(R.id.faxmz_edit34);
		mBtn35 = (Button) mView.findViewById(R.id.faxmz_edit35);
		mBtn36 = (Button) mView.findViewById(R.id.faxmz_edit36);
		mBtn37 = (Button) mView.findViewById(R.id.faxmz_edit37);
		mBtn38 = (Button) mView.findViewById(R.id.faxmz_edit38);
		mBtn39 = (Button) mView.findViewById(R.id.faxmz_edit39);
		mBtn40 = (Button) mView.findViewById(R.id.faxmz_edit40);
		mBtn41 = (Button) mView.findViewById(R.id.faxmz_edit41);
		mBtn42 = (Button) mView.findViewById(R.id.faxmz_edit42);
		mBtn43 = (Button) mView.findViewById(R.id.faxmz_edit43);
		mBtn44 = (Button) mView.findViewById(R.id.faxmz_edit44);
		mBtn45 = (Button) mView.findViewById(R.id.faxmz_edit45);
		mBtn46 = (Button) mView.findViewById(R.id.faxmz_edit46);
		mBtn47 = (Button) mView.findViewById(R.id.faxmz_edit47);
	
		
		// All 20 buttons share this listener, so the id of the clicked view is the only way the
		// callback can tell which one fired.
		mBtn28.setOnClickListener(this);
		mBtn29.setOnClickListener(this);
		mBtn30.setOnClickListener(this);
		mBtn31.setOnClickListener(this);
		mBtn32.setOnClickListener(this);
		mBtn33.setOnClickListener(this);
		mBtn34.setOnClickListener(this);
		mBtn35.setOnClickListener(this);
		mBtn36.setOnClickListener(this);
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
		
		return mView;
	}
	
	public View getView(){
		return mView;
	}

	@Override
	public void onClick(View v) {
		if(mStart){
			// Read on every click, so the callback can be swapped or cleared at any time and the
			// next click uses whatever is set then.
			if(iEditRightInterface!=null){
				iEditRightInterface.onButtonClick(v);
			}
		}
	}
	
	public void setStart(boolean start){
		mStart = start;
	}
	
	/**
	 * Same single-method shape as the other panels' callbacks; one object may implement several of
	 * them to handle every panel's buttons.
	 */
	public interface IEditRightInterface{
		public void onButtonClick(View v);
	}
	
	public void setInterface(IEditRightInterface iInterface){
		this.iEditRightInterface = iInterface;
	}
}
