/*
 * Inflates a bar of three buttons and passes each click to the registered IEditTopInterface, but
 * only once setStart(true) has been called. createView must run first, since getView returns null
 * until then.
 */
package com.garvador.padpanel.faximenzi.edittop;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.garvador.padpanel.R;

public class EditTop implements View.OnClickListener {

	private View mView;

	private Button mBtn1,mBtn2,mBtn3;

	private IEditTopInterface iEditTopInterface;

	private boolean mStart;
	
	
	public interface IEditTopInterface {
		void onButtonClick(View view);

	}
	
	public View createView(LayoutInflater inflater) {
		
		mView = inflater.inflate(R.layout.faxmz_layout_edit_top, null);
		
		mBtn1 = (Button) mView.findViewById(R.id.faxmz_edit1);
		mBtn2 = (Button) mView.findViewById(R.id.faxmz_edit2);
		mBtn3 = (Button) mView.findViewById(R.id.faxmz_edit3);
		
		mBtn1.setOnClickListener(this);
		mBtn2.setOnClickListener(this);
		mBtn3.setOnClickListener(this);
		
		return mView;
	}

	public View getView() {
		return mView;
	}
	
	@Override
	public void onClick(View v) {
		
		// Clicks before setStart(true), or after setStart(false), are dropped and never reach the
		// listener.
		if (!mStart) {
			return;
		}
		
		int id = v.getId();

		if (id == R.id.faxmz_edit1) {

		} else if (id == R.id.faxmz_edit2) {

		} else if (id == R.id.faxmz_edit3) {

		} 
		
		// With no listener set, the click is simply ignored.
		if (null != iEditTopInterface) {
			iEditTopInterface.onButtonClick(v);
		}
		
	}
	
	public void setStart(boolean start) {
		mStart = start;
	}

	public void setInterface(IEditTopInterface iInterface) {
		this.iEditTopInterface = iInterface;
	}
	
}
