/*
 * Shows a dialog for picking one of three line types as radio buttons indexed 0 to 2 and hands the
 * result to the caller of show. The view is built in the constructor, so setLanguage and setTitle
 * may be called before show. After show returns 1, getLineType gives the chosen index.
 */
package com.garvador.jni;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garvador.jniuibase.JniUIParamsBase;

public class LineType extends JniUIParamsBase{

	private RadioGroup rg;
	private RadioButton rb1,rb2,rb3;
	private View mView;
	private Button btnOk,btnCancel;
	private TextView titleTv;
	private LayoutInflater mInflater;
	private int mnLineType;
	private int miRet;

	private int miCNVersion;
	public LineType(int nLineType) {
		super();
		mnLineType = nLineType;
		mInflater = LayoutInflater.from(getmContext());
		// Defaults to cancel, so an exit that sets nothing reports 2.
		miRet = 2;

	    createView();
	}

	private void createView(){
	    mView = mInflater.inflate(R.layout.rightclick_linetype, null);
	    titleTv = (TextView) mView.findViewById(R.id.linetype_title);

	    rg = (RadioGroup) mView.findViewById(R.id.linetype_rg);
	    rb1 = (RadioButton) mView.findViewById(R.id.linetype_rb1);
	    rb2 = (RadioButton) mView.findViewById(R.id.linetype_rb2);
	    rb3 = (RadioButton) mView.findViewById(R.id.linetype_rb3);

	    btnOk = (Button)mView.findViewById(R.id.linetype_btn_confirm);
	    btnOk.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
	    	    	// The choice is saved only on confirm; on cancel mnLineType keeps the value
	    	    	// passed in, or 0 if that was out of range.
	    	    	mnLineType = getSelectedItem();
	    	    	miRet = 1;
					CommonDialog.disMiss();
	    	    	throw new RuntimeException();
			}
		});
	    btnCancel = (Button)mView.findViewById(R.id.linetype_btn_cancel);
	    btnCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
					miRet = 2;
					CommonDialog.disMiss();
		    		throw new RuntimeException();
			}
		});
	    // Out-of-range types fall back to 0 before show uses the value as a radio-button index.
	    if(mnLineType<0 || mnLineType>2){
	    	mnLineType = 0;
	    }
	}

    public String getSelectedText(){
    	 int radioButtonId = rg.getCheckedRadioButtonId();
    	 RadioButton rb = (RadioButton) mView.findViewById(radioButtonId);
    	 return rb.getText().toString().trim();
    }

	/**
	 * Blocks in a nested message loop until a button or Back throws, then returns 1 for confirm or
	 * 2 for cancel.
	 */
	public int show() {
        CommonDialog.show(getmContext(), mView, DeviceUtils.getScreenWdith()*3/5,
				LinearLayout.LayoutParams.WRAP_CONTENT);
        setDefaultSelected(mnLineType);
    	try {
    		Looper.loop();
		} catch (RuntimeException e) {
		}
    	return miRet;
	}

    public void setLanguage(int language){
  		miCNVersion =language;

  		if (miCNVersion == 0) {
  			setTitle("线类型");
  		}
  		else {
  			setTitle("LineType");
  		}
  	}

    public int getLineType(){
    	return mnLineType;
    }

	public void setTitle(String title){
	    titleTv.setText(title);
	}

	/**
	 * Relies on the radio group's children being the three buttons in index order.
	 */
	public void setDefaultSelected(int i){
		 ((RadioButton) rg.getChildAt(i)).setChecked(true);
	}

    /**
     * Returns 0 both when the first button is checked and when none is.
     */
    public int getSelectedItem() {
    	int n = 0;
    	if(((RadioButton) rg.getChildAt(0)).isChecked()==true ){
    	     n=0;}
    	else if(((RadioButton) rg.getChildAt(1)).isChecked()==true ){
    		 n= 1;
    	}
    	else if(((RadioButton) rg.getChildAt(2)).isChecked()==true ){
    		 n= 2;
    	}
		  return n;
	}
}
