/*
 * Builds a strip of eight buttons from a layout and passes their clicks to one callback, in the
 * same way as the bottom strip. createView must run first: it inflates the layout and makes this
 * object the click listener of each button. Clicks are forwarded only while mStart is true, which
 * needs setStart(true).
 */
package com.garvador.padpanel.faximenzi.screenright;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.garvador.padpanel.R;

public class ScreenRight implements OnClickListener{
	private Button mBtn11;
	private Button mBtn12;
	private Button mBtn13;
	private Button mBtn14;
	private Button mBtn15;
	private Button mBtn16;
	private Button mBtn17;
	private Button mBtn18;

	private IScreenRightInterface iScreenRightInterface;
	/**
	 * False by default, so clicks are ignored until setStart(true).
	 */
	private boolean mStart;
	
	private View mView;
	
	public View createView(LayoutInflater inflater){
				
		// The null root means no parent layout params; the caller attaches the returned view.
		mView = inflater.inflate(R.layout.faxmz_layout_screen_right, null); 
		
		mBtn11 = (Button) mView.findViewById(R.id.faxmz_screen11);
		mBtn12 = (Button) mView.findViewById(R.id.faxmz_screen12);
		mBtn13 = (Button) mView.findViewById(R.id.faxmz_screen13);
		mBtn14 = (Button) mView.findViewById(R.id.faxmz_screen14);
		mBtn15 = (Button) mView.findViewById(R.id.faxmz_screen15);
		mBtn16 = (Button) mView.findViewById(R.id.faxmz_screen16);
		mBtn17 = (Button) mView.findViewById(R.id.faxmz_screen17);
		mBtn18 = (Button) mView.findViewById(R.id.faxmz_screen18);
		
		mBtn11.setOnClickListener(this);
		mBtn12.setOnClickListener(this);
		mBtn13.setOnClickListener(this);
		mBtn14.setOnClickListener(this);
		mBtn15.setOnClickListener(this);
		mBtn16.setOnClickListener(this);
		mBtn17.setOnClickListener(this);
		mBtn18.setOnClickListener(this);
		
		return mView;
	}
	
	/**
	 * Null before createView is called.
	 */
	public View getView(){
		return mView;
	}
	
	@Override
	public void onClick(View v) {
		if(mStart){
			switch (v.getId()) {
			case R.id.faxmz_screen11:
				
				break;
			case R.id.faxmz_screen12:
				
				break;
			case R.id.faxmz_screen13:
				
				break;
			case R.id.faxmz_screen14:
				
				break;
			case R.id.faxmz_screen15:
				
				break;
			case R.id.faxmz_screen16:
				
				break;
			case R.id.faxmz_screen17:
				
				break;
			case R.id.faxmz_screen18:
				
				break;

			default:
				break;
			}
			// Runs for any button id while started; the callback must check v.getId(), and with no
			// callback set nothing happens.
			if(iScreenRightInterface != null){
				iScreenRightInterface.onButtonClick(v);
			}
		}
		
	}

	public void setStart(boolean start){
		mStart = start;
	}
	
	/**
	 * Accept interface
	 * @param iClickListener
	 */
	public void setInterface(IScreenRightInterface iClickListener) {
		iScreenRightInterface = iClickListener;
	}	

	public interface IScreenRightInterface {
		public void onButtonClick(View v);
	}
}
