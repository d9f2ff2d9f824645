/*
 * Same pattern with six buttons, ids 57 to 62: createView inflates and wires them, and each click
 * goes to the registered callback only while setStart(true) is in effect.
 */
package com.garvador.padpanel.faximenzi.editbottom2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.garvador.padpanel.R;

public class EditBottom2 implements OnClickListener{
	private View mView;
	private Button mBtn57,mBtn58,mBtn59,mBtn60,mBtn61,mBtn62;
	private IEditBottom2Interface iEditBottom2Interface;
	/**
	 * False by default, so clicks before setStart(true) are discarded.
	 */
	private boolean mStart;
	
	public View createView(LayoutInflater inflater) {
		mView = inflater.inflate(R.layout.faxmz_layout_edit_bottom2, null);
		// If the layout lacks this id, findViewById returns null and the matching
		// setOnClickListener below throws NullPointerException; a non-Button view with this id
		// throws ClassCastException here.
		mBtn57 = (Button) mView.findViewById(R.id.faxmz_edit57);
		mBtn58 = (Button) mView.findViewById(R.id.faxmz_edit58);
		mBtn59 = (Button) mView.findViewById(R.id.faxmz_edit59);
		mBtn60 = (Button) mView.findViewById(R.id.faxmz_edit60);
		mBtn61 = (Button) mView.findViewById(R.id.faxmz_edit61);
		mBtn62 = (Button) mView.findViewById(R.id.faxmz_edit62);
		
		mBtn57.setOnClickListener(this);
		mBtn58.setOnClickListener(this);
		mBtn59.setOnClickListener(this);
		mBtn60.setOnClickListener(this);
		mBtn61.setOnClickListener(this);
		mBtn62.setOnClickListener(this);
		return mView;
	}
	
	public View getView(){
		// Null until createView has run.
		return mView;
	}

	@Override
	public void onClick(View v) {
		if(mStart){

			if(iEditBottom2Interface!=null){
				iEditBottom2Interface.onButtonClick(v);
			}
		}
	}
	
	public void setStart(boolean start){
		mStart = start;
	}
	
	public interface IEditBottom2Interface{
		public void onButtonClick(View v);
	}
	
	public void setInterface(IEditBottom2Interface iInterface){
		this.iEditBottom2Interface = iInterface;
	}
}
