/*
 * Builds a strip of ten buttons from a layout and passes their clicks on to a single callback.
 * createView inflates the layout, looks up each button and registers this object as the click
 * listener for all of them. getView later returns that same view. Clicks reach the
 * IScreenBottomInterface callback only after setStart(true), since mStart begins false.
 */
package com.garvador.padpanel.faximenzi.screenbottom;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.garvador.padpanel.R;

public class ScreenBottom implements OnClickListener{
	
	private Button mBtn1;
	private Button mBtn2;
	private Button mBtn3;
	private Button mBtn4;
	private Button mBtn5;
	private Button mBtn6;
	private Button mBtn7;
	private Button mBtn8;
	private Button mBtn9;
	private Button mBtn10;

	private IScreenBottomInterface iScreenBottomInterface;
	/**
	 * Gate for forwarding clicks; it defaults to false, so every click is dropped until
	 * setStart(true) is called.
	 */
	private boolean mStart;
	
	private View mView;
	
	public View createView(LayoutInflater inflater){
				
		// Inflated with a null root, so no parent layout params are applied and the caller must
		// add the returned view to a container itself; calling this again replaces mView and every
		// button field.
		mView = inflater.inflate(R.layout.faxmz_layout_screen_bottom, null); 
		
		mBtn1 = (Button) mView.findViewById(R.id.faxmz_screen1);
		mBtn2 = (Button) mView.findViewById(R.id.faxmz_screen2);
		mBtn3 = (Button) mView.findViewById(R.id.faxmz_screen3);
		mBtn4 = (Button) mView.findViewById(R.id.faxmz_screen4);
		mBtn5 = (Button) mView.findViewById(R.id.faxmz_screen5);
		mBtn6 = (Button) mView.findViewById(R.id.faxmz_screen6);
		mBtn7 = (Button) mView.findViewById(R.id.faxmz_screen7);
		mBtn8 = (Button) mView.findViewById(R.id.faxmz_screen8);
		mBtn9 = (Button) mView.findViewById(R.id.faxmz_screen9);
		mBtn10 = (Button) mView.findViewById(R.id.faxmz_screen10);
		
		mBtn1.setOnClickListener(this);
		mBtn2.setOnClickListener(this);
		mBtn3.setOnClickListener(this);
		mBtn4.setOnClickListener(this);
		mBtn5.setOnClickListener(this);
		mBtn6.setOnClickListener(this);
		mBtn7.setOnClickListener(this);
		mBtn8.setOnClickListener(this);
		mBtn9.setOnClickListener(this);
		mBtn10.setOnClickListener(this);
		
		return mView;
	}
	
	/**
	 * Returns null until createView has run.
	 */
	public View getView(){
		return mView;
	}
	
	@Override
	public void onClick(View v) {
		if(mStart){
			switch (v.getId()) {
			case R.id.faxmz_screen1:
				
				break;
			case R.id.faxmz_screen2:
				
				break;
			case R.id.faxmz_screen3:
				
				break;
			case R.id.faxmz_screen4:
				
				break;
			case R.id.faxmz_screen5:
				
				break;
			case R.id.faxmz_screen6:
				
				break;
			case R.id.faxmz_screen7:
				
				break;
			case R.id.faxmz_screen8:
				
				break;
			case R.id.faxmz_screen9:
				
				break;
			case R.id.faxmz_screen10:
				
				break;

			default:
				break;
			}
			// Reached for every click while started, whatever the button id, so the callback
			// receives the raw view and must tell buttons apart by v.getId(); with no callback
			// set, the click is ignored.
			if(iScreenBottomInterface != null){
				iScreenBottomInterface.onButtonClick(v);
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
	public void setInterface(IScreenBottomInterface iClickListener) {
		iScreenBottomInterface = iClickListener;
	}	

	public interface IScreenBottomInterface {
		public void onButtonClick(View v);
	}
}
