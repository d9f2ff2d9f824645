/*
 * Inflates a bottom panel of three buttons and forwards their clicks to a registered callback, but
 * only after setStart(true). createView must run before getView returns the view.
 */
package com.garvador.padpanel.ckximenzi.bottompanel6;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.garvador.padpanel.R;

public class BottomPanel6 implements View.OnClickListener {
	private View      mView;
	private boolean   mStart;
	private Button    mBtn77;
	private Button mBtn78;
	private Button mBtn79;
	private IBottomPanel6Interface iBottomPanel6Interface;
	
	public BottomPanel6() {
	}

	public View createView(LayoutInflater inflater) {
		mView   = inflater.inflate(R.layout.ckxmz_layout_bottom_panel6, null);
		mBtn77  =(Button)mView.findViewById(R.id.ckxmz77);
		mBtn78  =(Button)mView.findViewById(R.id.ckxmz78);
		mBtn79  =(Button)mView.findViewById(R.id.ckxmz79);
		mBtn77.setOnClickListener(this);
		mBtn78.setOnClickListener(this);
		mBtn79.setOnClickListener(this);
		return mView;
	}
	public View getView() {
		return mView;
	}

	@Override
	public void onClick(View v) {
		// mStart starts false, so clicks are dropped until setStart(true) is called, and dropped
		// again after setStart(false).
		if(mStart){
			if(v.getId()==R.id.ckxmz77){
				Log.e("zxc","1");
			}else if(v.getId()==R.id.ckxmz78){
			}else if(v.getId()==R.id.ckxmz79){
			}
			// If no callback is set, the click is dropped without error.
			if(iBottomPanel6Interface!=null)
				iBottomPanel6Interface.onButtonClick(v);
		}
	}
	public void setStart(boolean start){
		this.mStart=start;
	}

	public interface IBottomPanel6Interface{
		void onButtonClick(View v);
	}
	/**
	 * Replaces any earlier callback. Passing null stops forwarding.
	 */
	public void setInterface(IBottomPanel6Interface iInterface){
		this.iBottomPanel6Interface=iInterface;
	}

}
