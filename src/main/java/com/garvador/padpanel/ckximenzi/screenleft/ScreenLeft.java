/*
 * Inflates a left-screen layout with two buttons and makes this object their click listener. Only
 * after setStart(true) does it log a click and pass the clicked view to an optional
 * IScreenLeftInterface. Clicks that come before that, or after setStart(false), are dropped
 * without a log line.
 */
package com.garvador.padpanel.ckximenzi.screenleft;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.garvador.padpanel.R;

public class ScreenLeft implements View.OnClickListener{
	private View mView;
	private Button mBtn6,mBtn7;
	private IScreenLeftInterface iScreenLeftInterface;
	
	private boolean mStart;
	
	public View createView(LayoutInflater inflater){
		 mView=inflater.inflate(R.layout.ckxmz_layout_screen_left,null);
		 mBtn6=(Button)mView.findViewById(R.id.ckxmz6);
		 mBtn7=(Button)mView.findViewById(R.id.ckxmz7);
		
		 mBtn6.setOnClickListener(this);
		 mBtn7.setOnClickListener(this);
		
		return mView;
	}
	
	public View getView(){
		return mView;
	}

	@Override
	public void onClick(View v) {
	    // This gate is the only place mStart is read, so setStart decides whether a click has any
	    // effect.
	    if(mStart){
	    	int id=v.getId();
			if(id== R.id.ckxmz6){
				Log.e("zxc","11111111");
			}else if(id==R.id.ckxmz7){
				Log.e("zxc","22222222");
			}
			if(iScreenLeftInterface!=null){
				iScreenLeftInterface.onButtonClick(v);
				
			}
	    }
	
	}
	
	public void setStart(boolean start){
		mStart=start;
	}
	public void setInterface(IScreenLeftInterface iScreenInterface){
		this.iScreenLeftInterface=iScreenInterface;
	}


	
	public  interface IScreenLeftInterface {
	    public void onButtonClick(View v);
	}
}
