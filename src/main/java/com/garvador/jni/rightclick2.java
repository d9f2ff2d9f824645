/*
 * Drives a dialog for naming a double-acting cylinder element, with three associated-device
 * spinners and three related-position fields. Device names are collected per spinner through
 * AddAssociatedEquipment, and a preselection is recorded as a list index through
 * OnSelectAssociatedEquipment. createView then fills the adapters and applies each stored index
 * that is not -1. On confirm, the name, the radio index, the selected name from each spinner (a
 * single space when none) and the three trimmed position fields go to electricaldraw with m_pDlg.
 * On cancel, electricaldraw is notified and miRet is set to 2.
 */
package com.garvador.jni;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.garvador.adapter.CommonSpinnerAdapter;

import java.util.ArrayList;
import java.util.List;

public class rightclick2 extends RightClickBaseClass{
    private TextView titleTv;
    private Button confirmBtn;
    private Button cancelBtn;

    private EditText et1;
    private EditText et2;
    private EditText et3;
    private EditText et4;

    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private TextView tv4;

    private RadioGroup rg;
    private RadioButton rb1;
    private RadioButton rb2;
    private RadioButton rb3;
    private RadioButton rb4;

    private Spinner spinner1;
    private Spinner spinner2;
    private Spinner spinner3;

    private CommonSpinnerAdapter adapter1;
    private CommonSpinnerAdapter adapter2;
    private CommonSpinnerAdapter adapter3;

    private String sWindowsTxt;
    private String sComponentNameKey;
    private String sComponentNameValue;
    private int miRgEnable;
    private int miChecked;
    /**
     * These hold the texts of et2, et3 and et4. createView shows them, and confirm overwrites
     * them.
     */
    private String sRelatedPositionValue1;
    private String sRelatedPositionValue2;
    private String sRelatedPositionValue3;

    private List<String> spinnerList1 = new ArrayList<String>();
    private List<String> spinnerList2 = new ArrayList<String>();
    private List<String> spinnerList3 = new ArrayList<String>();

    /**
     * -1 means no selection. Values come either from indexOf in OnSelectAssociatedEquipment or
     * from the spinner positions read on confirm, so a later createView restores the last
     * confirmed choice.
     */
    private int nspinnerList1Select = -1;
    private int nspinnerList2Select = -1;
    private int nspinnerList3Select = -1;

    private long m_pDlg;
    private electricaldraw m_pelectricaldraw;

    public rightclick2(long pDlg) {
        m_pDlg = pDlg;
        m_pelectricaldraw = new electricaldraw();
    }

    @Override
    public int getLayout() {

        return R.layout.rightclick2;
    }

    @Override
    public void createView() {

        titleTv = mView.findViewById(R.id.rightclick2_title);

        confirmBtn = mView.findViewById(R.id.rightclick2_btn_confirm);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // miRet becomes 1 before the call, so it stays 1 whatever nRet turns out to be.
                miRet = 1;
                sComponentNameValue = et1.getText().toString().trim();
                String sTemp = " ";
                int nRet = 0;
                // Each device name defaults to a single space, which is what gets sent when its
                // spinner has no selection.
                String strspinnerList1 = " ";
                String strspinnerList2 = " ";
                String strspinnerList3 = " ";
                // Spinner.getSelectedItemPosition returns -1 when nothing is selected, for example
                // when the spinner's list is empty. In that case the matching string keeps its
                // single-space default.
                nspinnerList1Select = getSpinnerSelected(1);
                nspinnerList2Select = getSpinnerSelected(2);
                nspinnerList3Select = getSpinnerSelected(3);

                if(nspinnerList1Select != -1){
                    // The position indexes spinnerList1 directly because adapter1 was given that
                    // same list. This holds only while the list and the adapter hold the same
                    // items.
                    strspinnerList1 = spinnerList1.get(nspinnerList1Select);
                }
                if(nspinnerList2Select != -1){
                    strspinnerList2 = spinnerList2.get(nspinnerList2Select);
                }
                if(nspinnerList3Select != -1){
                    strspinnerList3 = spinnerList3.get(nspinnerList3Select);
                }
                sRelatedPositionValue1 = et2.getText().toString().trim();
                sRelatedPositionValue2 = et3.getText().toString().trim();
                sRelatedPositionValue3 = et4.getText().toString().trim();

                // Argument order is the name, sTemp, the radio index, the three device names, then
                // the three related positions.
                nRet = m_pelectricaldraw.OnNamingElectricElementDoubleActCylinderOK(m_pDlg, sComponentNameValue, sTemp, getSelectedItem(), strspinnerList1, strspinnerList2, strspinnerList3, sRelatedPositionValue1, sRelatedPositionValue2, sRelatedPositionValue3);

                // A zero result throws; miRet is already 1 at this point.
                if(nRet == 0){
                    throw new RuntimeException();
                }

            }
        });
        cancelBtn = mView.findViewById(R.id.rightclick2_btn_cancel);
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

        et1 = mView.findViewById(R.id.rightclick2_edit1);
        et2 = mView.findViewById(R.id.rightclick2_edit2);
        et3 = mView.findViewById(R.id.rightclick2_edit3);
        et4 = mView.findViewById(R.id.rightclick2_edit4);

        tv1 = mView.findViewById(R.id.rightclick2_tv1);
        tv2 = mView.findViewById(R.id.rightclick2_tv2);
        tv3 = mView.findViewById(R.id.rightclick2_tv3);
        tv4 = mView.findViewById(R.id.rightclick2_tv4);

        rg = mView.findViewById(R.id.rightclick2_rg);
        rb1 = mView.findViewById(R.id.rightclick2_rb1);
        rb2 = mView.findViewById(R.id.rightclick2_rb2);
        rb3 = mView.findViewById(R.id.rightclick2_rb3);
        rb4 = mView.findViewById(R.id.rightclick2_rb4);
        spinner1 = mView.findViewById(R.id.rightclick2_spinner1);
        adapter1 = new CommonSpinnerAdapter(context);
        spinner1.setAdapter(adapter1);

        spinner2 = mView.findViewById(R.id.rightclick2_spinner2);
        adapter2 = new CommonSpinnerAdapter(context);
        spinner2.setAdapter(adapter2);

        spinner3 = mView.findViewById(R.id.rightclick2_spinner3);
        adapter3 = new CommonSpinnerAdapter(context);
        spinner3.setAdapter(adapter3);

        setTitle(sWindowsTxt);
        setTv1(sComponentNameKey);
        et1.setText(sComponentNameValue);

        // tv2 to tv4 get English text only when language is non-zero; otherwise they keep the text
        // from the layout.
        if(language != 0) {
            setTv2("Please select rotation angle:");
            setTv3("Select Device");
            setTv4("Associate position");
        }
        if (miRgEnable == 0) {
            setRadioGroupEnable(false);
        } else {
            setRadioGroupEnable(true);
        }

        setDefaultSelected(miChecked);
        // Data is loaded into the adapters before any selection is applied, so the stored
        // positions refer to items that already exist.
        setSpinnerData(1, spinnerList1);
        setSpinnerData(2, spinnerList2);
        setSpinnerData(3, spinnerList3);

        // An index of -1 is skipped, which leaves the spinner at its own default position.
        if(nspinnerList1Select != -1){
            setSpinnerDefaultSelected(1, nspinnerList1Select);
        }
        if(nspinnerList2Select != -1){
            setSpinnerDefaultSelected(2, nspinnerList2Select);
        }
        if(nspinnerList3Select != -1){
            setSpinnerDefaultSelected(3, nspinnerList3Select);
        }

        et2.setText(sRelatedPositionValue1);
        et3.setText(sRelatedPositionValue2);
        et4.setText(sRelatedPositionValue3);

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
    private String getEditText1() {
        return et1.getText().toString().trim();
    }

    private String getEditText2() {
        return et2.getText().toString().trim();
    }

    private String getEditText3() {
        return et3.getText().toString().trim();
    }

    private String getEditText4() {
        return et4.getText().toString().trim();
    }

    /**
     * Index 0 to 3 checks rb1 to rb4. Any other value leaves the buttons unchanged.
     */
    public void setDefaultSelected(int i){
        if(i == 0) rb1.setChecked(true);
        else if(i == 1) rb2.setChecked(true);
        else if(i == 2) rb3.setChecked(true);
        else if(i == 3) rb4.setChecked(true);
    }

    /**
     * Buttons are checked in order rb1 to rb4. The result is 0 both when rb1 is checked and when
     * none is.
     */
    public int getSelectedItem(){
        int n = 0;
        if(rb1.isChecked() == true) n = 0;
        else if(rb2.isChecked() == true) n = 1;
        else if(rb3.isChecked() == true) n = 2;
        else if(rb4.isChecked() == true) n = 3;

        return n;
    }

    public void setRadioGroupEnable(boolean isEnable) {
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

    /**
     * k runs from 1 to 3; any other value is ignored.
     */
    private void setSpinnerData(int k, List<String> list) {
        if(k ==1)adapter1.setData(list);
        else if(k == 2) adapter2.setData(list);
        else if(k == 3) adapter3.setData(list);
    }

    private void setSpinnerDefaultSelected(int n, int i) {
        if(n ==1)spinner1.setSelection(i);
        else if(n == 2) spinner2.setSelection(i);
        else if(n == 3) spinner3.setSelection(i);
    }

    /**
     * The checks are separate ifs rather than else-ifs, but each k matches at most one. For k
     * outside 1 to 3 the result is 0, a valid position, not -1.
     */
    private int getSpinnerSelected(int k) {
        int m = 0;
        if(k ==1)m = spinner1.getSelectedItemPosition();;
        if(k == 2) m = spinner2.getSelectedItemPosition();
        if(k == 3) m = spinner3.getSelectedItemPosition();

        return m;
    }

    /**
     * index is 0-based: 0, 1 and 2 feed spinnerList1, spinnerList2 and spinnerList3. Any other
     * index is dropped, and duplicate names are kept.
     */
    private void AddAssociatedEquipment(int index, String sData)
    {
        switch (index){
            case 0:
                spinnerList1.add(sData);
                break;
            case 1:
                spinnerList2.add(sData);
                break;
            case 2:
                spinnerList3.add(sData);
                break;
            default:
                break;

        }
    }

    /**
     * indexOf returns the first matching position, or -1 if sData is absent. For example, with
     * spinnerList2 holding "A" and "B", index 1 with "B" stores 1. This must follow the
     * AddAssociatedEquipment call for that name, or the result is -1.
     */
    private void OnSelectAssociatedEquipment(int index, String sData)
    {
        switch (index){
            case 0:
                nspinnerList1Select = spinnerList1.indexOf(sData);
                break;
            case 1:
                nspinnerList2Select = spinnerList2.indexOf(sData);
                break;
            case 2:
                nspinnerList3Select = spinnerList3.indexOf(sData);
                break;
            default:
                break;

        }
    }
}
