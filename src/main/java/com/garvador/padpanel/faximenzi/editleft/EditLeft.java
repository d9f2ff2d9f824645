/*
 * Inflates the left-hand panel layout, looks up its 24 buttons (ids 4 to 27) and makes this object
 * their single click listener. Clicks pass through onClick, which forwards the clicked view to the
 * IEditLeftInterface callback only when the start flag is on and a callback is set. createView
 * must run before getView returns anything, and setInterface plus setStart(true) must run before
 * any click is delivered. No method besides createView reads the button fields.
 */
package com.garvador.padpanel.faximenzi.editleft;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.garvador.padpanel.R;

public class EditLeft implements OnClickListener{
	private View mView;
	private IEditLeftInterface iEditLeftInterface;
	private Button mBtn4,mBtn5,mBtn6,mBtn7,mBtn8,mBtn9;
	private Button mBtn10,mBtn11,mBtn12,mBtn13,mBtn14,mBtn15,mBtn16,mBtn17,mBtn18,mBtn19,mBtn20,mBtn21,mBtn22,mBtn23;
	private Button mBtn24,mBtn25,mBtn26,mBtn27;
	/**
	 * Starts false; setStart changes whether clicks are passed on without unregistering any
	 * listener.
	 */
	private boolean mStart;
	
	public View createView(LayoutInflater inflater) {
		// Calling createView again replaces mView and the button fields with a fresh inflation;
		// the old buttons keep this object as their listener, so their clicks still reach onClick.
		mView = inflater.inflate(R.layout.faxmz_layout_edit_left, null);
		mBtn4 = (Button) mView.findViewById(R.id.faxmz_edit4);
		mBtn5 = (Button) mView.findViewById(R.id.faxmz_edit5);
		mBtn6 = (Button) mView.findViewById(R.id.faxmz_edit6);
		mBtn7 = (Button) mView.findViewById(R.id.faxmz_edit7);
		mBtn8 = (Button) mView.findViewById(R.id.faxmz_edit8);
		mBtn9 = (Button) mView.findViewById(R.id.faxmz_edit9);
		mBtn10 = (Button) mView.findViewById(R.id.faxmz_edit10);
		mBtn11 = (Button) mView.findViewById(R.id.faxmz_edit11);
		mBtn12 = (Button) mView.findViewById(R.id.faxmz_edit12);
		mBtn13 = (Button) mView.findViewById(R.id.faxmz_edit13);
		mBtn14 = (Button) mView.findViewById(R.id.faxmz_edit14);
		mBtn15 = (Button) mView.findViewById(R.id.faxmz_edit15);
		mBtn16 = (Button) mView.findViewById(R.id.faxmz_edit16);
		mBtn17 = (Button) mView.findViewById(R.id.faxmz_edit17);
		mBtn18 = (Button) mView.findViewById(R.id.faxmz_edit18);
		mBtn19 = (Button) mView.findViewById(R.id.faxmz_edit19);
		mBtn20 = (Button) mView.findViewById(R.id.faxmz_edit20);
		mBtn21 = (Button) mView.findViewById(R.id.faxmz_edit21);
		mBtn22 = (Button) mView.findViewById(R.id.faxmz_edit22);
		mBtn23 = (Button) mView.findViewById(R.id.faxmz_edit23);
		mBtn24 = (Button) mView.findViewById(R.id.faxmz_edit24);
		mBtn25 = (Button) mView.findViewById(R.id.faxmz_edit25);
		mBtn26 = (Button) mView.findViewById(R.id.faxmz_edit26);
		mBtn27 = (Button) mView.findViewById(R.id.faxmz_edit27);
		
		// Every button shares this one listener, so onClick sees only the view and never which
		// field it came from.
		mBtn4.setOnClickListener(this);
		mBtn5.setOnClickListener(this);
		mBtn6.setOnClickListener(this);
		mBtn7.setOnClickListener(this);
		mBtn8.setOnClickListener(this);
		mBtn9.setOnClickListener(this);
		mBtn10.setOnClickListener(this);
		mBtn11.setOnClickListener(this);
		mBtn12.setOnClickListener(this);
		mBtn13.setOnClickListener(this);
		mBtn14.setOnClickListener(this);
		mBtn15.setOnClickListener(this);
		mBtn16.setOnClickListener(this);
		mBtn17.setOnClickListener(this);
		mBtn18.setOnClickListener(this);
		mBtn19.setOnClickListener(this);
		mBtn20.setOnClickListener(this);
		mBtn21.setOnClickListener(this);
		mBtn22.setOnClickListener(this);
		mBtn23.setOnClickListener(this);
		mBtn24.setOnClickListener(this);
		mBtn25.setOnClickListener(this);
		mBtn26.setOnClickListener(this);
		mBtn27.setOnClickListener(this);
		return mView;
	}
	
	public View getView(){
		return mView;
	}

	@Override
	public void onClick(View v) {
		// The start flag is checked first, then the callback; a click that fails either check is
		// dropped, not queued, so it is not delivered even after setStart(true).
		if(mStart){

			if(iEditLeftInterface!=null){
				iEditLeftInterface.onButtonClick(v);
			}
		}
	}
	
	public void setStart(boolean start){
		mStart = start;
	}
	
	/**
	 * The argument is the clicked Button itself, so an implementer can switch on v.getId(), for
	 * example R.id.faxmz_edit4 through R.id.faxmz_edit27.
	 */
	public interface IEditLeftInterface{
		public void onButtonClick(View v);
	}
	
	public void setInterface(IEditLeftInterface iInterface){
		// Passing null removes the callback, and later clicks are ignored.
		this.iEditLeftInterface = iInterface;
	}
}
