/*
 * Shows a modal naming dialog for a function-generator element. Its fields are filled from outside
 * before createView copies them into a title, nine labels, seven text boxes and two radio groups.
 * Confirm reads every box back trimmed, turns both radio groups into 0-based indexes and passes
 * them with the dialog handle to electricaldraw. Only a zero return sets miRet to 1 and throws to
 * leave; otherwise the dialog stays open for correction. Cancel sets miRet to 2, notifies
 * electricaldraw and throws the same way.
 */
package com.garvador.jni;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

public class rightclick10 extends RightClickBaseClass {
	private TextView titleTv,tv1,tv2,tv3,tv4,tv5,tv6,tv7,tv8,tv9;
	private RadioButton rb1,rb2;
	private Button confirmBtn,cancelBtn;
	
	private EditText et1,et2,et3,et4,et5,et6,et7;
	
	/**
	 * Dialog handle given to the constructor and passed back unchanged on every electricaldraw
	 * call.
	 */
	private long		m_pDlg = 0;

	// CPP调用
	private String sWindowsTxt;
	/**
	 * 0-based index into the first radio group, rb1 to rb4. It is read on open and overwritten on
	 * confirm.
	 */
	private int		miChecked;
	/**
	 * Zero locks all four first-group buttons on open; any other value unlocks them.
	 */
	private int		miRgEnable;
	private String	sEffectiveValuesText;
	private String	sEffectiveValuesValue;
	private String	sSignalFrequencyText;
	private String	sSignalFrequencyValue;
		
	private String	sMinValuesText;
	private String	sMinValuesValue;
	private String	sMaxValuesText;
	private String	sMaxValuesValue;
	private String	sDelayTimeText;
	private String	sDelayTimeValue;
	private String	sInitializePhaseText;
	private String	sInitializePhaseValue;

	private String sComponentNameKey;
	private String sComponentNameValue;

	/**
	 * 0-based index into the signal-type group rb5 to rb7, so the default 0 picks rb5.
	 */
	private int		mnAngleCheck = 0;
	/**
	 * Enable flags for rb5, rb6 and rb7 in that order, applied at the end of createView.
	 */
	private boolean	bAngleEnable1 = true;
	private boolean	bAngleEnable2 = true;
	private boolean	bAngleEnable3 = false;
 
	private RadioButton rb3,rb4,rb5,rb6,rb7;

	private electricaldraw m_pelectricaldraw;

	public rightclick10(long pDlg){
		m_pDlg = pDlg;
		m_pelectricaldraw = new electricaldraw();
	}
	@Override
	public int getLayout() {
		return R.layout.rightclick10;
	}

	@Override
	public void createView() {
		titleTv = (TextView) mView.findViewById(R.id.rightclick10_title);
		confirmBtn = (Button) mView.findViewById(R.id.rightclick10_btn_confirm);
		confirmBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Values are read here, not tracked while the user types. After confirm the fields
				// hold the latest edit even when the call fails, and nothing resets them.
				sComponentNameValue = et1.getText().toString().trim();
				miChecked = getSelectedItem(1);
				mnAngleCheck = getSelectedItem(2);
				
				sEffectiveValuesValue = et2.getText().toString().trim();
				sSignalFrequencyValue = et3.getText().toString().trim();
				sMinValuesValue = et4.getText().toString().trim();
				sMaxValuesValue = et5.getText().toString().trim();
				sDelayTimeValue = et6.getText().toString().trim();
				sInitializePhaseValue = et7.getText().toString().trim();

				int nRet = 0;

				// The second name argument is always passed as an empty string. The signal-type choice
				// (mnAngleCheck) goes last and the angle index (miChecked) goes third, each as a 0-based
				// radio index.
				nRet = m_pelectricaldraw.OnNamingElectricElementFunctionGeneratorOK(m_pDlg, sComponentNameValue, "", miChecked, sEffectiveValuesValue, sSignalFrequencyValue, sMinValuesValue, sMaxValuesValue,
				        sDelayTimeValue, sInitializePhaseValue, mnAngleCheck);

				// Any nonzero result leaves the dialog open with miRet unchanged, so the user can
				// correct the entries and confirm again.
				if (nRet == 0) {
					miRet = 1;
					throw new RuntimeException(); // 退出对话框,用来实现模式的退出
				}
			}
		});
		cancelBtn = (Button) mView.findViewById(R.id.rightclick10_btn_cancel);
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel always exits, whatever electricaldraw does. miRet 2 tells it apart from a
				// confirmed close, which sets 1.
				miRet = 2;

				m_pelectricaldraw.OnNamingElectricElementCancel(m_pDlg);

				throw new RuntimeException(); 	// 退出对话框,用来实现模式的退出
			}
		});
		
		et1 = (EditText) mView.findViewById(R.id.rightclick10_edit1);
		et2 = (EditText) mView.findViewById(R.id.rightclick10_edit2);
		et3 = (EditText) mView.findViewById(R.id.rightclick10_edit3);
		et4 = (EditText) mView.findViewById(R.id.rightclick10_edit4);
		et5 = (EditText) mView.findViewById(R.id.rightclick10_edit5);
		et6 = (EditText) mView.findViewById(R.id.rightclick10_edit6);
		et7 = (EditText) mView.findViewById(R.id.rightclick10_edit7);
		
		tv1 = (TextView) mView.findViewById(R.id.rightclick10_tv1);
		tv2 = (TextView) mView.findViewById(R.id.rightclick10_tv2);
		tv3 = (TextView) mView.findViewById(R.id.rightclick10_tv3);
		tv4 = (TextView) mView.findViewById(R.id.rightclick10_tv4);
		tv5 = (TextView) mView.findViewById(R.id.rightclick10_tv5);
		tv6 = (TextView) mView.findViewById(R.id.rightclick10_tv6);
		tv7 = (TextView) mView.findViewById(R.id.rightclick10_tv7);
		tv8 = (TextView) mView.findViewById(R.id.rightclick10_tv8);
		tv9 = (TextView) mView.findViewById(R.id.rightclick10_tv9);

		rb1 = (RadioButton) mView.findViewById(R.id.rightclick10_rg1_rb1);
		rb2 = (RadioButton) mView.findViewById(R.id.rightclick10_rg1_rb2);
		
		rb3 = (RadioButton) mView.findViewById(R.id.rightclick10_rg1_rb3);
		rb4 = (RadioButton) mView.findViewById(R.id.rightclick10_rg1_rb4);

		rb5 = (RadioButton) mView.findViewById(R.id.rightclick10_rg2_rb1);
		rb6 = (RadioButton) mView.findViewById(R.id.rightclick10_rg2_rb2);
		rb7 = (RadioButton) mView.findViewById(R.id.rightclick10_rg2_rb3);
			
		//CPP提供的信息
		setTitle(sWindowsTxt);
		tv1.setText(sComponentNameKey);
		et1.setText(sComponentNameValue);
		
		// With language zero the labels keep the layout's own text; any other value replaces these
		// five with English.
		if (language != 0){				
			tv2.setText("Please select rotation angle:");
			tv3.setText("Signal Type:");
			rb5.setText("Sine Wave");
			rb6.setText("Square Wave");
			rb7.setText("Triangular Wave");
		}
	
		tv4.setText(sEffectiveValuesText);
		tv5.setText(sSignalFrequencyText);
		tv6.setText(sMinValuesText);
		tv7.setText(sMaxValuesText);
		tv8.setText(sDelayTimeText);
		tv9.setText(sInitializePhaseText);

		et2.setText(sEffectiveValuesValue);
		et3.setText(sSignalFrequencyValue);
		et4.setText(sMinValuesValue);
		et5.setText(sMaxValuesValue);
		et6.setText(sDelayTimeValue);
		et7.setText(sInitializePhaseValue);

		// Group 1 (rb1 to rb4) and group 2 (rb5 to rb7) are restored separately. The enable flags
		// decide which signal-type buttons can be picked; by default the third is disabled.
		setDefaultSelected(1,miChecked);
		// The selection is restored before locking, so a disabled group still shows the stored
		// choice.
		if (miRgEnable == 0)
			setRadioGroupEnable(false);
		else
			setRadioGroupEnable(true);

		//设置信号类型单选框的默认选中与使能
		setDefaultSelected(2,mnAngleCheck);
		setRadioGroupEnable2(1,bAngleEnable1);
		setRadioGroupEnable2(2,bAngleEnable2);
		setRadioGroupEnable2(3,bAngleEnable3);
	}

	@Override
	public int getLayoutWidth() {
		return 0;
	}

	@Override
	public int getLayoutHeight() {
		return 0;
	}

	private void setTitle(String str) {
		titleTv.setText(str);
	}
	/**
	 * Sets label tvN for N from 1 to 9; any other index is ignored.
	 */
	private void setTv(int ix,String str) {
		if (ix == 1)
			tv1.setText(str);
		else if (ix == 2)
			tv2.setText(str);	
		else if (ix == 3)
			tv3.setText(str);
		else if (ix == 4)
			tv4.setText(str);
		else if (ix == 5)
			tv5.setText(str);
		else if (ix == 6)
			tv6.setText(str);
		else if (ix == 7)
			tv7.setText(str);
		else if (ix == 8)
			tv8.setText(str);
		else if (ix == 9)
			tv9.setText(str);
		
	}
	/**
	 * Returns the trimmed text of etN for N from 1 to 7, or an empty string for any other index.
	 */
	private String getEditText(int ix) {
		String text = "";
		if (ix == 1)
			text = et1.getText().toString().trim();
		else if (ix == 2) 					 
			text = et2.getText().toString().trim();			
		else if (ix == 3)
			text = et3.getText().toString().trim();
		else if (ix == 4)
			text = et4.getText().toString().trim();
		else if (ix == 5)
			text = et5.getText().toString().trim();
		else if (ix == 6)
			text = et6.getText().toString().trim();
		else if (ix == 7)
			text = et7.getText().toString().trim();
		return text;
	}
 
	/**
	 * ix picks the group (1 for rb1 to rb4, 2 for rb5 to rb7) and i the 0-based button. An index
	 * past the group's size, such as 3 for group 2, checks nothing and keeps the layout's own
	 * state.
	 */
	private void setDefaultSelected(int ix,int i) {
		if (ix == 1){
			if (i == 0)
				rb1.setChecked(true);
			else if (i == 1)
				rb2.setChecked(true);
			else if (i == 2)
				rb3.setChecked(true);
			else if (i== 3)
				rb4.setChecked(true);			
		}
		else if (ix==2){ 
			if (i == 0)
				rb5.setChecked(true);
			else if (i == 1)
				rb6.setChecked(true);
			else if (i == 2)
				rb7.setChecked(true);		
		}
	}

	/**
	 * Inverse of setDefaultSelected: the first checked button wins. When none is checked the
	 * result is 0, the same as the first button, so a group with nothing checked reads as index 0.
	 * An ix other than 1 or 2 also gives 0.
	 */
	private int getSelectedItem(int ix) {
		int i = 0;
		if (ix == 1)
		{
			if (rb1.isChecked())
				i = 0;
			else if (rb2.isChecked())
				i = 1;
			else if (rb3.isChecked())
				i = 2;
			else if (rb4.isChecked())
				i = 3;
		}
		else if (ix == 2)
		{ 
			if (rb5.isChecked())
				i = 0;
			else if (rb6.isChecked())
				i  = 1;
			else if (rb7.isChecked())
				i = 2;
		}
		return i;
	}

	/**
	 * Enables or disables all four first-group buttons together.
	 */
	private void setRadioGroupEnable(boolean bEnable) {
		if (bEnable == false){
			rb1.setEnabled(false);
			rb2.setEnabled(false);
			rb3.setEnabled(false);
			rb4.setEnabled(false);
		}
		else{
			rb1.setEnabled(true);
			rb2.setEnabled(true);
			rb3.setEnabled(true);	
			rb4.setEnabled(true);
		}
	}

	/**
	 * Changes one signal-type button alone: 1, 2 and 3 address rb5, rb6 and rb7; other values do
	 * nothing.
	 */
	private void setRadioGroupEnable2(int ix,boolean bEnable) {

		if (ix==1)
			rb5.setEnabled(bEnable);
		else if (ix==2)
			rb6.setEnabled(bEnable);
		else if (ix==3)
			rb7.setEnabled(bEnable);

	}

	
}
