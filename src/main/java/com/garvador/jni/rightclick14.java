/*
 * Builds and drives a dialog for naming a rotary rheostat element. createView looks up the widgets
 * in the inflated layout, fills labels and fields from the stored strings and flags, and wires the
 * confirm and cancel buttons. Spinner entries gathered through AddUnit have to be in spinnerList
 * before createView runs, because that is when the list is handed to the adapter. On confirm, the
 * four trimmed field values, the checked radio index and the spinner position go to electricaldraw
 * together with m_pDlg; on cancel, electricaldraw is notified and miRet is set to 2.
 */
package com.garvador.jni;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.garvador.adapter.CommonSpinnerAdapter;

import java.util.ArrayList;
import java.util.List;

public class rightclick14 extends RightClickBaseClass{

    private TextView titleTv;
    private Button confirmBtn;
    private Button cancelBtn;

    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private TextView tv4;
    private TextView tv5;

    private EditText et1;
    private EditText et2;
    private EditText et3;
    private EditText et4;

    private RadioButton rb1;
    private RadioButton rb2;
    private RadioButton rb3;
    private RadioButton rb4;
    private Spinner spinner;
    private CommonSpinnerAdapter spinnerAdapter;

    /**
     * Radio index 0 to 3 that createView checks. setRadioGroupDefaultSelected ignores any other
     * value, so no button is checked by code in that case. On confirm it is overwritten with the
     * current selection.
     */
    private int miChecked;
    /**
     * Zero disables all four radio buttons; any other value enables them.
     */
    private int miRgEnable;
    /**
     * Controls tv4 and et3 together. Hiding uses INVISIBLE rather than GONE, so the row keeps its
     * space in the layout.
     */
    private boolean mbAddeValueShow;
    private boolean mbCurrentValueEnable;
    private boolean mbCurrentValueShow;

    private String sWindowsTxt;

    private String sComponentNameKey;
    private String sComponentNameValue;

    private String sResistanceText;
    private String sResistanceValue;

    private String sAddedValueText;
    private String sAddedValueValue;

    private String sCurrentValueText;
    private String sCurrentValueValue;

    private List<String> spinnerList = new ArrayList();

    /**
     * Passed unchanged to both electricaldraw calls, on confirm and on cancel.
     */
    private long m_pDlg = 0;

    private electricaldraw m_pelectricaldraw;
    /**
     * Spinner position. It starts at 0, is applied in createView and is read back from the spinner
     * on confirm.
     */
    private int  mUnitSelect;

    public rightclick14(long pDlg) {
        m_pDlg = pDlg;
        m_pelectricaldraw = new electricaldraw();
        mUnitSelect = 0;
    }

    @Override
    public int getLayout() {

        return R.layout.rightclick14;
    }

    @Override
    public void createView() {
        titleTv = mView.findViewById(R.id.rightclick14_title);

        confirmBtn = mView.findViewById(R.id.rightclick14_btn_confirm);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int nRet = 0;
                // The trimmed field values are stored back into the s*Value fields, so a later
                // createView would show what was last confirmed.
                sComponentNameValue = et1.getText().toString().trim();
                sResistanceValue = et2.getText().toString().trim();
                sAddedValueValue = et3.getText().toString().trim();
                sCurrentValueValue = et4.getText().toString().trim();

                // A single space is sent as the second string argument.
                String sTemp = " ";
                miChecked = getSelectedItem();
                mUnitSelect = getSpinnerSelected();
                // Argument order is the name, sTemp, the radio index, the resistance, added and
                // current values, then the unit position.
                nRet =  m_pelectricaldraw.OnNamingElectricElementRotaryRHeostatOK(m_pDlg,
                        sComponentNameValue, sTemp, miChecked, sResistanceValue,sAddedValueValue,sCurrentValueValue, mUnitSelect);
                // Only a zero result sets miRet to 1 and throws. Any non-zero result returns from
                // the handler without changing miRet.
                if(nRet == 0) {
                    miRet = 1;
                    throw new RuntimeException();
                }
            }
        });
        cancelBtn = mView.findViewById(R.id.rightclick14_btn_cancel);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // miRet is set to 2 before electricaldraw is notified, and the handler always ends
                // by throwing.
                miRet = 2;
                m_pelectricaldraw.OnNamingElectricElementCancel(m_pDlg);
                throw new RuntimeException();
            }
        });

        tv1 = mView.findViewById(R.id.rightclick14_tv1);
        tv2 = mView.findViewById(R.id.rightclick14_tv2);
        tv3 = mView.findViewById(R.id.rightclick14_tv3);
        tv4 = mView.findViewById(R.id.rightclick14_tv4);
        tv5 = mView.findViewById(R.id.rightclick14_tv5);

        et1 = mView.findViewById(R.id.rightclick14_edit1);
        et2 = mView.findViewById(R.id.rightclick14_edit2);
        et3 = mView.findViewById(R.id.rightclick14_edit3);
        et4 = mView.findViewById(R.id.rightclick14_edit4);

        rb1 = mView.findViewById(R.id.rightclick14_rb1);
        rb2 = mView.findViewById(R.id.rightclick14_rb2);
        rb3 = mView.findViewById(R.id.rightclick14_rb3);
        rb4 = mView.findViewById(R.id.rightclick14_rb4);

        spinner = mView.findViewById(R.id.rightclick14_spinner);
        spinnerAdapter = new CommonSpinnerAdapter(context);
        spinner.setAdapter(spinnerAdapter);

        setTitle(sWindowsTxt);
        setTv(1,sComponentNameKey);
        // tv2 gets the English prompt only when language is non-zero; otherwise it keeps the text
        // from the layout.
        if(language != 0) {
            setTv(2,"Please select rotation angle:");
        }
        et1.setText(sComponentNameValue);

        // Each label is paired with its field: tv3 with et2, tv4 with et3, and tv5 with et4.
        setTv(3, sResistanceText);
        et2.setText(sResistanceValue);

        setTv(4, sAddedValueText);
        et3.setText(sAddedValueValue);

        setTv(5, sCurrentValueText);
        et4.setText(sCurrentValueValue);

        if (miRgEnable == 0) {
            setRadioGroupEnable(false);
        } else {
            setRadioGroupEnable(true);
        }

        setRadioGroupDefaultSelected(miChecked);
        setSpinnerDefaultSelected(mUnitSelect);

        // The added-value row and the current-value row are controlled by separate flags.
        // mbCurrentValueEnable governs only et4, independent of whether that row is visible.
        setItem1Visible(mbAddeValueShow);
        setEditTextEnable(mbCurrentValueEnable);
        setItem2Visible(mbCurrentValueShow);

        setSpinnerData(spinnerList);
        // The selection is applied again after the data is set, because the first call above
        // ran while the adapter still had no items.
        setSpinnerDefaultSelected(mUnitSelect);
    }

    @Override
    public int getLayoutWidth() {
        return 0;
    }

    @Override
    public int getLayoutHeight() {
        return 0;
    }

    private void setTitle(String text) {
        titleTv.setText(text);
    }

    private void setTv(int n, String text) {
        if(n == 1) {
            tv1.setText(text);
        } else if(n == 2) {
            tv2.setText(text);
        } else if(n == 3) {
            tv3.setText(text);
        } else if(n == 4) {
            tv4.setText(text);
        } else if(n == 5) {
            tv5.setText(text);
        }

    }

    /**
     * Index 1 to 4 selects et1 to et4. Any other index returns an empty string.
     */
    private String getEditText(int n) {
        String text = "";
        if(n == 1) {
            text = et1.getText().toString().trim();
        } else if(n == 2) {
            text = et2.getText().toString().trim();
        } else if(n == 3) {
            text = et3.getText().toString().trim();
        } else if(n == 4) {
            text = et4.getText().toString().trim();
        }

        return text;
    }

    /**
     * Only et4, the current-value field, is affected.
     */
    private void setEditTextEnable(boolean isEnable){
        if(isEnable) {
            et4.setEnabled(true);
        } else {
            et4.setEnabled(false);
        }
    }

    // show or hide (invisible) the added value row
    private void setItem1Visible(boolean isVisible) {
        if(isVisible == false) {
            tv4.setVisibility(View.INVISIBLE);
            et3.setVisibility(View.INVISIBLE);
        } else {
            tv4.setVisibility(View.VISIBLE);
            et3.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides or shows the current-value row (tv5 and et4) using INVISIBLE, the same way
     * setItem1Visible handles the added-value row.
     */
    private void setItem2Visible(boolean isVisible) {
        if(isVisible == false) {
            tv5.setVisibility(View.INVISIBLE);
            et4.setVisibility(View.INVISIBLE);
        } else {
            tv5.setVisibility(View.VISIBLE);
            et4.setVisibility(View.VISIBLE);
        }
    }

    // set default selected radiobutton
    private void setRadioGroupDefaultSelected(int i){
        if(i == 0) rb1.setChecked(true);
        else if(i == 1) rb2.setChecked(true);
        else if(i == 2) rb3.setChecked(true);
        else if(i == 3) rb4.setChecked(true);
    }

    // get radiobutton selected item
    private int getSelectedItem(){
        // Buttons are checked in order rb1 to rb4. The result is 0 both when rb1 is checked and
        // when none is.
        int n = 0;
        if(rb1.isChecked() == true) n = 0;
        else if(rb2.isChecked() == true) n = 1;
        else if(rb3.isChecked() == true) n = 2;
        else if(rb4.isChecked() == true) n = 3;

        return n;
    }

    /**
     * All four buttons are switched together; the group cannot be partly enabled.
     */
    private void setRadioGroupEnable(boolean isEnable) {
        if(isEnable == false) {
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

    // set spinner source data
    private void setSpinnerData(List<String> list) {
            // The adapter receives the same list object as spinnerList. Spinner positions
            // therefore follow that list's order.
            spinnerAdapter.setData(list);
    }

    // set default selected spinner
    private void setSpinnerDefaultSelected(int i) {
        spinner.setSelection(i);
    }

    // get spinner selected index
    private int getSpinnerSelected() {
        return spinner.getSelectedItemPosition();
    }

    // Add spinner data
    private void AddUnit(String strUnit)
    {
        // Appends a unit label to spinnerList; duplicates are kept. The order of these calls fixes
        // the spinner positions that mUnitSelect refers to.
        spinnerList.add(strUnit);
    }
}
