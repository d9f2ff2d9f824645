/*
 * Builds a property dialog on top of RightClickBaseClass, with a title, component-name and voltage
 * text fields, and four radio buttons. The base class supplies mView, miRet and language.
 * createView needs mView to contain the rightclick1 ids, since findViewById returns null otherwise
 * and the first setOnClickListener fails. Confirm sends the trimmed texts and the selected index
 * to the native dialog through electricaldraw. Both a successful confirm and cancel record a code
 * in miRet and end the click by throwing a RuntimeException.
 */
package com.garvador.jni;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

/**
 * 右键属性对话框：组件名称、电压输入及四个单选项
 */
public class rightclick1 extends RightClickBaseClass {

	private Button confirmBtn;
	private Button cancelBtn;
	private EditText et1;
	private EditText et2;
	private TextView titleTv;
	private TextView tv1;
	private TextView tv2;
	private TextView tv3;
	private TextView tv4;
	private RadioGroup rg;
	private RadioButton rb1;
	private RadioButton rb2;
	private RadioButton rb3;
	private RadioButton rb4;

	private int miChecked;
	private int miRgEnable;
	private String sComponentNameKey;
	private String sComponentNameValue;
	private String sVoltageKey;
	private String sVoltageUnitName;
	private String sVoltageValue;
	private String sWindowsTxt;

	/**
	 * Native dialog handle given at construction and passed unchanged to each electricaldraw call.
	 */
	private long m_pDlg = 0;
	private electricaldraw m_pelectricaldraw;

	/* 初始化操作---保存对话框句柄 */
	public rightclick1(long pDlg) {
		m_pDlg = pDlg;
		m_pelectricaldraw = new electricaldraw();
	}

	/* 获取界面视图 */
	@Override
	public int getLayout() {
		return R.layout.rightclick1;
	}

	/* 获取控件对象*/
	public void createView() {
		titleTv = (TextView) mView.findViewById(R.id.rightclick1_title);
		confirmBtn = (Button) mView.findViewById(R.id.rightclick1_btn_confirm);
		confirmBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The entered values are saved back into the fields before the native call, so
				// they persist even when it fails.
				sComponentNameValue = getEditText1();
				sVoltageValue = getEditText2();
				miChecked = getSelectedItem();
				// A single space fills the senum slot; the voltage goes in as the last argument.
				String sTemp = " ";
				int nRet = m_pelectricaldraw.OnRightclick1OK(m_pDlg, sComponentNameValue, sTemp, miChecked,
						sVoltageValue);
				// Only 0 counts as success and sets miRet to 1; any other return leaves miRet and
				// the dialog as they are.
				if (nRet == 0) {
					miRet = 1;
					throw new RuntimeException();
				}
			}
		});
		cancelBtn = (Button) mView.findViewById(R.id.rightclick1_btn_cancel);
		cancelBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// miRet 2 marks cancel and is set before the native cancel call.
				miRet = 2;
				m_pelectricaldraw.OnNamingElectricElementCancel(m_pDlg);
				throw new RuntimeException();
			}
		});
		et1 = (EditText) mView.findViewById(R.id.rightclick1_edit1);
		et2 = (EditText) mView.findViewById(R.id.rightclick1_edit2);
		tv1 = (TextView) mView.findViewById(R.id.rightclick1_tv1);
		tv2 = (TextView) mView.findViewById(R.id.rightclick1_tv2);
		tv3 = (TextView) mView.findViewById(R.id.rightclick1_tv3);
		tv4 = (TextView) mView.findViewById(R.id.rightclick1_tv4);
		rg = (RadioGroup) mView.findViewById(R.id.rightclick1_rg);
		rb1 = (RadioButton) mView.findViewById(R.id.rightclick1_rb1);
		rb2 = (RadioButton) mView.findViewById(R.id.rightclick1_rb2);
		rb3 = (RadioButton) mView.findViewById(R.id.rightclick1_rb3);
		rb4 = (RadioButton) mView.findViewById(R.id.rightclick1_rb4);

		// Widgets are filled from the fields; with every field at its default, miChecked 0 checks
		// rb1 and miRgEnable 0 disables all four buttons.
		setTitle(sWindowsTxt);
		setTv1(sComponentNameKey);
		// A nonzero language replaces tv2's text with an English prompt; with 0, tv2 keeps the
		// text the layout defines.
		if (language != 0) {
			setTv2("Please select rotation angle:");

		}
		setTv3(sVoltageKey);
		et1.setText(sComponentNameValue);
		et2.setText(sVoltageValue);
		setTv4(sVoltageUnitName);
		if (miRgEnable == 0)
			setRadioGroupEnable(false);
		else
			setRadioGroupEnable(true);
		setDefaultSelected(miChecked);

	}

	/* 设置弹窗布局大小 */
	public int getLayoutWidth() {
		return 0;
	}

	public int getLayoutHeight() {
		return 0;
	}

	private void setTitle(String text) {
		titleTv.setText(text);
	}

	private void setTv1(String text) {
		tv1.setText(text);
	}

	private void setTv2(String text) {
		tv2.setText(text);
	}

	private void setTv3(String text) {
		tv3.setText(text);
	}

	private void setTv4(String text) {
		tv4.setText(text);
	}

	/**
	 * 返回EditText1内容 (的组件名称)
	 */
	private String getEditText1() {
		return et1.getText().toString().trim();
	}

	/**
	 * 返回EditText2内容 (的电压)
	 */
	private String getEditText2() {
		return et2.getText().toString().trim();
	}

	/**
	 * 设置默认选中项-n表示第n个RadioButton(从0开始)
	 */
	public void setDefaultSelected(int n) {
		// Values outside 0..3 check nothing and leave the current selection as it is.
		if (n == 0)
			rb1.setChecked(true);
		else if (n == 1)
			rb2.setChecked(true);
		else if (n == 2)
			rb3.setChecked(true);
		else if (n == 3)
			rb4.setChecked(true);

	}

	/**
	 * 返回已选中的RadioButton序号(从0开始)
	 */
	public int getSelectedItem() {
		// A group with nothing checked also yields 0, the same as rb1.
		int n = 0;
		if (rb1.isChecked())
			n = 0;
		else if (rb2.isChecked())
			n = 1;
		else if (rb3.isChecked())
			n = 2;
		else if (rb4.isChecked())
			n = 3;

		return n;
	}

	/**
	 * 设置RadioGroup和RadioButton的可用或不可用状态<br>
	 * （false:设为不可选中;true:设为可选中)
	 */
	public void setRadioGroupEnable(boolean isEnable) {
		// Toggles each RadioButton on its own; the RadioGroup's enabled state is left unchanged.
		if (!isEnable) {
			rb1.setEnabled(false);
			rb2.setEnabled(false);
			rb3.setEnabled(false);
			rb4.setEnabled(false);
		} else {
			rb1.setEnabled(true);
			rb2.setEnabled(true);
			rb3.setEnabled(true);
			rb4.setEnabled(true);
		}
	}

}
