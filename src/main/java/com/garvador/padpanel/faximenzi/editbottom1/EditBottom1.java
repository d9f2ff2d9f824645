/*
 * Builds a panel of nine buttons from a layout and relays their clicks to one registered callback,
 * but only while the panel is switched on. createView must run first, since it fills mView and the
 * button fields. setInterface and setStart(true) then decide whether a click reaches the callback.
 */
package com.garvador.padpanel.faximenzi.editbottom1;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.garvador.padpanel.R;

public class EditBottom1 implements OnClickListener{
	private View mView;
	private Button mBtn48,mBtn49,mBtn50,mBtn51,mBtn52,mBtn53,mBtn54,mBtn55,mBtn56;
	private IEditBottom1Interface iEditBottom1Interface;
	/**
	 * Defaults to false, so every click is dropped until setStart(true) is called.
	 */
	private boolean mStart;
	
	public View createView(LayoutInflater inflater) {
		// With a null root the returned view has no parent yet, so the caller must attach it.
		mView = inflater.inflate(R.layout.faxmz_layout_edit_bottom1, null);
		mBtn48 = (Button) mView.findViewById(R.id.faxmz_edit48);
		mBtn49 = (Button) mView.findViewById(R.id.faxmz_edit49);
		mBtn50 = (Button) mView.findViewById(R.id.faxmz_edit50);
		mBtn51 = (Button) mView.findViewById(R.id.faxmz_edit51);
		mBtn52 = (Button) mView.findViewById(R.id.faxmz_edit52);
		mBtn53 = (Button) mView.findViewById(R.id.faxmz_edit53);
		mBtn54 = (Button) mView.findViewById(R.id.faxmz_edit54);
		mBtn55 = (Button) mView.findViewById(R.id.faxmz_edit55);
		mBtn56 = (Button) mView.findViewById(R.id.faxmz_edit56);
		
		// One listener serves all nine buttons, so the callback tells them apart by the id of the
		// view it receives.
		mBtn48.setOnClickListener(this);
		mBtn49.setOnClickListener(this);
		mBtn50.setOnClickListener(this);
		mBtn51.setOnClickListener(this);
		mBtn52.setOnClickListener(this);
		mBtn53.setOnClickListener(this);
		mBtn54.setOnClickListener(this);
		mBtn55.setOnClickListener(this);
		mBtn56.setOnClickListener(this);
		return mView;
	}
	
	public View getView(){
		return mView;
	}

	@Override
	public void onClick(View v) {
		// Both checks must pass; a stopped panel or a null callback ignores the click.
		if(mStart){
			if(iEditBottom1Interface!=null){
				iEditBottom1Interface.onButtonClick(v);
			}
		}
	}
	
	public void setStart(boolean start){
		mStart = start;
	}
	
	public interface IEditBottom1Interface{
		public void onButtonClick(View v);
	}
	
	public void setInterface(IEditBottom1Interface iInterface){
		this.iEditBottom1Interface = iInterface;
	}
}
