/*
 * Builds a dialog view from the rightclick7 layout. createView finds the widgets, loads
 * spinnerList into a CommonSpinnerAdapter, and fills the title, text box and spinner from fields
 * set beforehand, so those fields and any AddMPIAddress calls have to come before createView. The
 * confirm button reads the trimmed text and the spinner position back into the same fields and
 * passes them with m_pDlg to m_pelectricaldraw.OnNamingElectricElementHALLOK. The cancel button
 * passes m_pDlg to OnNamingElectricElementCancel. Cancel always stores a result in miRet and
 * throws a RuntimeException; confirm does so only when its call returns 0.
 */
package com.garvador.jni;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.garvador.adapter.CommonSpinnerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 实现右击元件. 元件右击详情.
 * 
 */
public class rightclick7 extends RightClickBaseClass {
	
	private int miChecked; // 选择没有标注还是已标注
	private String sWindowsTxt;// 标题
	private int miRgEnable;// 两个单选按钮是否可用
	private String sComponentNameKey;// 名字
	private String sComponentNameValue;// 元件名称值
	private String sMPIAddressValue;// 地址值
	private List<String> spinnerList = new ArrayList<String>();// 下拉选择数据
	/**
	 * -1 means no preselection: createView calls setSelection only for other values, and confirm
	 * overwrites this field with the chosen position.
	 */
	private int mMPIAddressSelect = -1;	// 地址选择
	
	private TextView titleTv;	// 标题view
	private TextView tv1;
	private TextView tv2;
	private EditText et;	// 输入框
	private Spinner spinner;
	
	private CommonSpinnerAdapter spinnerAdapter;
	private Button confirmBtn;
	private Button cancelBtn;
	
	private electricaldraw m_pelectricaldraw; 
	private long m_pDlg;
	
	public rightclick7(long Dlg)
	{
		this.m_pDlg = Dlg;
		m_pelectricaldraw = new electricaldraw();
	}
	
	@Override
	public int getLayout() {
		return R.layout.rightclick7;
	}

	@Override
	public int getLayoutWidth() {
		return 0;
	}

	@Override
	public int getLayoutHeight() {
		return 0;
	}

	@Override
	public void createView() {
		titleTv = (TextView) mView.findViewById(R.id.rightclick7_title);
		
		confirmBtn = (Button) mView.findViewById(R.id.rightclick7_btn_confirm);
		confirmBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				sMPIAddressValue = getEditText();
				mMPIAddressSelect = spinner.getSelectedItemPosition();
				// Both fields are updated before the call, so they keep the last confirmed input
				// even when the call returns nonzero and nothing is thrown.
				int nRet = m_pelectricaldraw.OnNamingElectricElementHALLOK(m_pDlg,sMPIAddressValue, mMPIAddressSelect);
				if (nRet == 0) {
		        	// miRet is set before the throw (1 here, 2 on cancel), so the value is already
		        	// stored when the exception leaves the handler.
		        	miRet = 1;
		        	throw new RuntimeException();
				}
			}
		});
		cancelBtn = (Button) mView.findViewById(R.id.rightclick7_btn_cancel);
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				miRet = 2;
				m_pelectricaldraw.OnNamingElectricElementCancel(m_pDlg);
		    	throw new RuntimeException();
			}
		});

		et = (EditText) mView.findViewById(R.id.rightclick7_edit);
		tv1 = (TextView) mView.findViewById(R.id.rightclick7_tv1);
		tv2 = (TextView) mView.findViewById(R.id.rightclick7_tv2);
		spinner = (Spinner) mView.findViewById(R.id.rightclick7_spinner);

		spinnerAdapter = new CommonSpinnerAdapter(context);
		spinner.setAdapter(spinnerAdapter);

		// Title and text come from sWindowsTxt and sMPIAddressValue; unless these were set before
		// this runs they are null, and the views show empty text.
		setTitle(sWindowsTxt);
		et.setText(sMPIAddressValue);
		setSpinnerData(spinnerList);
		if (mMPIAddressSelect != -1) {
			setSpinnerDefaultSelected(mMPIAddressSelect);
		}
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

	private String getEditText() {
		return et.getText().toString().trim();
	}

	private void setSpinnerData(List<String> list) {
		spinnerAdapter.setData(list);
	}

	private void setSpinnerDefaultSelected(int i) {
		spinner.setSelection(i);
	}

	private int getSpinnerSelected() {
		return spinner.getSelectedItemPosition();
	}

	/**
	 * Appends one entry to spinnerList. createView hands this list to the adapter, so entries
	 * added before it become the spinner's starting items.
	 */
	private void AddMPIAddress(String strMPIAddress) {
		spinnerList.add(strMPIAddress);
		
	}

}
