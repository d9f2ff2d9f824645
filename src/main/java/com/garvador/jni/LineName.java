/*
 * Shows a dialog for entering a line name, prefilled from mstrEditText, and records the outcome in
 * miRet: 1 with the typed text stored on confirm, 2 on cancel. Each button ends the dialog by
 * throwing a RuntimeException.
 */
package com.garvador.jni;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LineName extends RightClickBaseClass{

	private Button confirmBtn,cancelBtn;
	private TextView titleTv;
	private String mstrEditText;
	private EditText et;
	
	@Override
	public int getLayout() {
		return R.layout.rightclick_linename;
	}

	@Override
	public void createView() {
		titleTv = (TextView) mView.findViewById(R.id.linename_title);
		confirmBtn = (Button)mView.findViewById(R.id.linename_btn_confirm);
		this.setTitle("Dgle");
		confirmBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				miRet = 1;
	    	    mstrEditText =  getEditText();

				throw new RuntimeException();
			}
		});
		cancelBtn = (Button)mView.findViewById(R.id.linename_btn_cancel);
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
					miRet = 2;
		    		throw new RuntimeException();
			}
		});
		
		et = (EditText)mView.findViewById(R.id.linename_edit);
		et.setText(mstrEditText);
	}

	@Override
	public int getLayoutWidth() {
		// A third of the screen wide, with height sized to content.
		return DeviceUtils.getScreenWdith()*1/3;
	}

	@Override
	public int getLayoutHeight() {
		return LinearLayout.LayoutParams.WRAP_CONTENT;
	}
	

    private void setTitle(String text){
        titleTv.setText(text);
    }
	
    /**
     * Trims the input and turns an empty result into a single space, so confirm never stores an
     * empty name.
     */
    private String getEditText() {
    	String mText = et.getText().toString().trim();
    	if(mText == null || mText.equals("")){
			mText = " ";
		}
    	return mText;
	}
}
