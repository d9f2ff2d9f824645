/*
 * Inflates a right-screen layout with two buttons and passes each click to an optional callback as
 * onAction(0, view). Unlike the left screen, clicks are forwarded whatever mStart holds.
 */
package com.garvador.padpanel.ckximenzi.screenright;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.garvador.padpanel.R;

public class ScreenRight implements View.OnClickListener{
	private View mView;
	private Button mBtn23,mBtn24;
	private boolean mStart;

	
private IReferencePointButtonClick mButtonClick;
	public View createView(LayoutInflater inflater){
		 mView=inflater.inflate(R.layout.ckxmz_layout_screen_right,null);
		 mBtn23=(Button)mView.findViewById(R.id.ckxmz23);
		 mBtn24=(Button)mView.findViewById(R.id.ckxmz24);
		 mBtn23.setOnClickListener(this);
		 mBtn24.setOnClickListener(this);
		return mView;
	}
	
	public View getView(){
		return mView;
	}

	@Override
	public void onClick(View v) {
	
    	// The log texts are the same as those ScreenLeft writes for its two buttons, so the log
    	// alone does not tell which screen was clicked.
    	int id=v.getId();
		if(id== R.id.ckxmz23){
			Log.e("zxc","11111111");
		}else if(id==R.id.ckxmz24){
			Log.e("zxc","22222222");
		}
		

		// The action code is always 0, so receivers tell the buttons apart by the view id.
		if(mButtonClick!=null){
            mButtonClick.onAction(0, v);
        } 
}
		


    
    public void setStart(boolean start){
    	mStart=start;
    }


    
    
    public  interface IReferencePointButtonClick {
        public void onAction(int what, Object object);
    }
    
    public void setReferPointButtonClick(IReferencePointButtonClick iLeftPanelButtonClick) {
        mButtonClick = iLeftPanelButtonClick;
    }

}
