/*
 * Shows a modal naming dialog with a component name, an associated value and a four-way radio
 * choice, all supplied from outside before createView fills the widgets. Two integer flags decide
 * on open whether the flexible row is shown and whether the radios can be changed. Confirm hides
 * that row, reads both boxes trimmed and the 0-based radio index, and passes them with the dialog
 * handle to electricaldraw. A zero return sets miRet to 1 and throws to leave. Cancel locks the
 * radios, dismisses through CommonDialog, notifies electricaldraw and throws with miRet 2.
 */
package com.garvador.jni;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

public class rightclick11 extends RightClickBaseClass {
	private TextView titleTv, tv1, tv2, tv3;
	private RadioGroup rg;
	private RadioButton rb1, rb2, rb3, rb4;
	private Button confirmBtn, cancelBtn;
	private EditText et1, et2;
	private LinearLayout flexiblelineLl;

	private long	m_pDlg = 0;
	
	// CPP调用
 
	private String sWindowsTxt;
	private int		miChecked;
	/**
	 * Zero locks rb1 to rb4 on open; any other value unlocks them.
	 */
	private int		miRgEnable;
	/**
	 * Zero hides the flexible row on open; any other value shows it.
	 */
	private int		miFlexibleVisible;
	private String	sAssociatedKey;
	private String	sAssociatedValue;
	private String	sComponentNameKey;
	private String	sComponentNameValue;


	private electricaldraw m_pelectricaldraw;

	public rightclick11(long pDlg){
		// Logged before the assignment, so this always prints the initial 0; the second log shows
		// the handle passed in.
		Log.e("rightclick11", " rightclick11  1 m_pDlg "+m_pDlg);
		m_pDlg = pDlg;
		Log.e("rightclick11", " rightclick11  2 m_pDlg "+m_pDlg);
		m_pelectricaldraw = new electricaldraw();
	}
	
	@Override
	public int getLayout() {
		return R.layout.rightclick11;
	}

	@Override
	public void createView() {
		titleTv = (TextView) mView.findViewById(R.id.rightclick11_title);
		confirmBtn = (Button) mView.findViewById(R.id.rightclick11_btn_confirm);
		confirmBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The row is hidden before the call, so it stays hidden even when a nonzero result
				// keeps the dialog open.
				setFlexibleVisible(false);
				sComponentNameValue = getEditText1();
				sAssociatedValue = getEditText2();
				miChecked = getSelectedItem();
				
				int nRet = 0;

				nRet = m_pelectricaldraw.OnNamingElectricElementOK(m_pDlg, sComponentNameValue, sAssociatedValue,miChecked);

				// A nonzero result keeps the dialog open without setting miRet.
				if (nRet == 0)
				{
					miRet = 1;
					throw new RuntimeException();	   //退出对话框,用来实现模式的退出
				}

			}
		});
		cancelBtn = (Button) mView.findViewById(R.id.rightclick11_btn_cancel);
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setRadioGroupEnable( false);
				miRet = 2;

				// The dialog is dismissed before electricaldraw hears of the cancel, and the
				// exception is still thrown afterwards.
				CommonDialog.disMiss();

				Log.e("rightclick11", " cancelBtn  1 m_pDlg "+m_pDlg);
				m_pelectricaldraw.OnNamingElectricElementCancel(m_pDlg);
				Log.e("rightclick11", " cancelBtn  2 m_pDlg "+m_pDlg);
				throw new RuntimeException();	// 退出对话框,用来实现模式的退出
			}
		});
		et1 = (EditText) mView.findViewById(R.id.rightclick11_edit1);
		et2 = (EditText) mView.findViewById(R.id.rightclick11_edit2);
		tv1 = (TextView) mView.findViewById(R.id.rightclick11_tv1);
		tv2 = (TextView) mView.findViewById(R.id.rightclick11_tv2);
		tv3 = (TextView) mView.findViewById(R.id.rightclick11_tv3);
		flexiblelineLl = (LinearLayout) mView.findViewById(R.id.rightclick11_flexible_line);
		rg = (RadioGroup) mView.findViewById(R.id.rightclick11_rg);
		rb1 = (RadioButton) mView.findViewById(R.id.rightclick11_rb1);
		rb2 = (RadioButton) mView.findViewById(R.id.rightclick11_rb2);
		rb3 = (RadioButton) mView.findViewById(R.id.rightclick11_rb3);
		rb4 = (RadioButton) mView.findViewById(R.id.rightclick11_rb4);

		//设置从CPP过来的数据
		setTitle(sWindowsTxt);
		setTv1(sComponentNameKey);
		if (language != 0){				
			setTv2("Please select rotation angle:");
		}
		setTv3(sAssociatedKey);
		et1.setText(sComponentNameValue);
		et2.setText(sAssociatedValue);

		if (miFlexibleVisible == 0)
			setFlexibleVisible(false);
		else
			setFlexibleVisible(true);

		if (miRgEnable == 0)
			setRadioGroupEnable(false);
		else
			setRadioGroupEnable(true);
		
		// Runs after the enable step, so a locked group still shows the choice. An index outside 0
		// to 3 checks nothing, and confirm would then read it back as 0.
		setDefaultSelected(miChecked);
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

	private void setTv1(String str) {
		tv1.setText(str);
	}

	private void setTv2(String str) {
		tv2.setText(str);

	}

	private void setTv3(String str) {
		tv3.setText(str);
	}

	/**
	 * INVISIBLE keeps the row's space in the layout, so hiding it does not shift the widgets
	 * below.
	 */
	private void setFlexibleVisible(boolean bVisible) {
		if (bVisible == false)
			flexiblelineLl.setVisibility(View.INVISIBLE);
		else
			flexiblelineLl.setVisibility(View.VISIBLE);
	}

	private String getEditText1() {
		return et1.getText().toString().trim();
	}
	private String getEditText2() {
		return et2.getText().toString().trim();
	}
	private void setDefaultSelected(int i) {
		if (i == 0)
			rb1.setChecked(true);
		else if (i == 1)
			rb2.setChecked(true);
		else if (i == 2)
			rb3.setChecked(true);
		else if (i == 3)
			rb4.setChecked(true);
	}
	/**
	 * The first checked button wins. With none checked the result is 0, the same as rb1.
	 */
	private int getSelectedItem() {
		int i = 0;
		if (rb1.isChecked())
			i = 0;
		else if (rb2.isChecked())
			i = 1;
		else if (rb3.isChecked())
			i = 2;
		else if (rb4.isChecked())
			i = 3;
		return i;
	}
	private void setRadioGroupEnable(boolean bEnable) {
		if (bEnable == false){
			rb1.setEnabled(bEnable);
			rb2.setEnabled(bEnable);
			rb3.setEnabled(bEnable);
			rb4.setEnabled(bEnable);
		}
		else{
			rb1.setEnabled(true);
			rb2.setEnabled(true);
			rb3.setEnabled(true);	
			rb4.setEnabled(true);
		}
	}
}
