/*
 * Inflates a bottom-screen layout with five buttons, makes this object their click listener and
 * passes every click on to an optional callback. createView must run before getView returns a view
 * and before any click can arrive. Each click is logged with the button's position, 1 to 5, and
 * then sent on as onAction(0, view).
 */
package com.garvador.padpanel.ckximenzi.screenbottom;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.garvador.padpanel.R;

public class ScreenBottom implements View.OnClickListener{
	private View mView;
	private Button mBtn1,mBtn2,mBtn3,mBtn4,mBtn5;
	private boolean mStart;
	
	    private IReferencePointButtonClick mButtonClick;
	public View createView(LayoutInflater inflater){
		 // Inflating with a null parent means the root's XML layout params are ignored until the
		 // caller adds the view to a container.
		 mView=inflater.inflate(R.layout.ckxmz_layout_screen_bottom,null);
		 mBtn1=(Button)mView.findViewById(R.id.ckxmz1);
		 mBtn2=(Button)mView.findViewById(R.id.ckxmz2);
		 mBtn3=(Button)mView.findViewById(R.id.ckxmz3);
		 mBtn4=(Button)mView.findViewById(R.id.ckxmz4);
		 mBtn5=(Button)mView.findViewById(R.id.ckxmz5);
		 mBtn1.setOnClickListener(this);
		 mBtn2.setOnClickListener(this);
		 mBtn3.setOnClickListener(this);
		 mBtn4.setOnClickListener(this);
		 mBtn5.setOnClickListener(this);
		return mView;
	}
	
	public View getView(){
		return mView;
	}

	@Override
	public void onClick(View v) {
		int id=v.getId();
		if(id==R.id.ckxmz1){
			Log.e("zxc","1");
		}else if(id==R.id.ckxmz2){
			Log.e("zxc","2");
		}else if(id==R.id.ckxmz3){
			Log.e("zxc","3");
		}else if(id==R.id.ckxmz4){
			Log.e("zxc","4");
		}else if(id==R.id.ckxmz5){
			Log.e("zxc","5");
		}
		
		// The action code is always 0, so a receiver tells the five buttons apart only by the id
		// of the view it is passed.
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
    
    /**
     * The callback can be set or replaced at any time, because onClick checks it for null on each
     * click.
     */
    public void setReferPointButtonClick(IReferencePointButtonClick iLeftPanelButtonClick) {
        mButtonClick = iLeftPanelButtonClick;
    }
}
