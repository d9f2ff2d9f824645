/*
 * Builds a search dialog of a text field, a spinner of choices and two radio buttons, shown in a
 * floating window through WindowManagerHelper. Each user action first updates mStrSearchText or
 * mnSel and then calls one of the native methods. GetSearchText and GetSel return that state, and
 * SetDataList supplies the spinner's choices.
 */
package com.garvador.virtualsplice;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.garvador.adapter.CommonSpinnerAdapter;
import com.garvador.jniuibase.JniUIParamsBase;

import java.util.Arrays;

public class FindOperateDlg extends JniUIParamsBase {
	private long mlReverse;
	
	private WindowManagerHelper mWindowManagerHelper;
	private CommonSpinnerAdapter spinnerAdapter;
	
	protected FindOperateDlg(long lReverse)
	{
		mlReverse = lReverse;
	}
	
	
	protected int mnSel = 0;
	protected String mStrSearchText = "";
	protected String[] mDatas = null;
	
	protected void Show(boolean bShow)
	{
		if(bShow)
		{
			// getmContext must return an Activity, because show casts it.
			show(this.getmContext());
		}
	}
	
	protected void show(Context context){
        // The helper is created once and reused. Each show inflates a fresh view and a new
        // adapter, so spinnerAdapter points at the most recent dialog.
        if(mWindowManagerHelper == null){
            mWindowManagerHelper = new WindowManagerHelper((Activity)context);
        }

        View view = LayoutInflater.from(context).inflate(R.layout.vs_layout_findopratedlg, null);
        
		final EditText txtView = (EditText)view.findViewById(R.id.edit_name_1);
		txtView.setText(mStrSearchText);	
        
		
        //下拉框
        Spinner spinner = (Spinner) view.findViewById(R.id.spinner);

        spinnerAdapter = new CommonSpinnerAdapter(context);
        // Choices given to SetDataList before the first show are kept in mDatas and filled in
        // here.
        if(mDatas != null)
        {
        	spinnerAdapter.setData(Arrays.asList(mDatas)); 
        }
        
        spinner.setAdapter(spinnerAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            	// mnSel is stored before comboxchange runs, so GetSel already returns the new
            	// position during that call.
            	mnSel = position;
            	comboxchange();
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        
        
        
        Button btnSearch = (Button) view.findViewById(R.id.btn_search);
		btnSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {	
				// The text is copied only when Search is tapped, so GetSearchText returns the last
				// searched text, not what is still being typed.
				mStrSearchText = txtView.getText().toString();
            	search();
            }
		});
		
		
		RadioButton rbtn1 = (RadioButton)view.findViewById(R.id.radioMale);
		rbtn1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {			
				radio(0);
            }
		});
		RadioButton rbtn2 = (RadioButton)view.findViewById(R.id.radioFemale);
		rbtn2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {			
				radio(1);
            }
		});
        mWindowManagerHelper.showView(view,"搜索",ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
	

	protected void SetDataList(String[] strings) {
		// Updates the spinner on screen, if there is one. mnSel goes back to 0 to match the first
		// entry of the new list.
		if(spinnerAdapter != null)
		{
			spinnerAdapter.setData(Arrays.asList(strings)); 
		}	
		mnSel = 0;
		mDatas = strings;
	}
	
	protected String GetSearchText() {
		return mStrSearchText;
	}
	
	protected int GetSel()
	{
		return mnSel;
	}
	
	protected native void search();
	protected native void radio(int nIndex);
	protected native void comboxchange();
}
