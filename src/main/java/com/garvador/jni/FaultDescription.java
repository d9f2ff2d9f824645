/*
 * Shows a fault-description dialog where the user picks one of three fault categories in a
 * spinner, ticks items of that category in a list and types a description. On confirm it reports
 * these to native code through an electricaldraw object bound to the dialog handle. Index order is
 * the same in totalStringList and totalIsCheckedList: 0 devices, 1 parts, 2 touch points. listSE
 * links each part to a range of touch points, and these links are reapplied each time the spinner
 * changes page.
 */
package com.garvador.jni;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.garvador.adapter.CommonSpinnerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FaultDescription extends RightClickBaseClass{
	//可见控件
	private Button confirmBtn,cancelBtn;
	private TextView titleTv,tv1,tv2;
	private EditText et;
	private String mstrEditText;
	private String mstrTitle;
	private Spinner spinner;
	private CommonSpinnerAdapter spinnerAdapter;
	private ListView listView;
	private ListViewAdapter listViewAdapter;
	private List<String> spinnerList = new ArrayList<String>();
	private List<String> list1 = new ArrayList<String>();
	private List<String> list2 = new ArrayList<String>();
	private List<String> list3 = new ArrayList<String>();
	/**
	 * Flat pairs of touch-point bounds, one pair per part in list2 order: entry 2k is part k's
	 * 1-based first touch point and entry 2k+1 its inclusive last.
	 */
	private List<Integer> listSE = new ArrayList<Integer>();
	private List<List<Boolean>> totalIsCheckedList = new ArrayList<List<Boolean>>();
	private List<List<String>> totalStringList = new ArrayList<List<String>>();
	/**
	 * Category whose ticks the list view shows now, so they can be saved back before another page
	 * is loaded.
	 */
	private int shownPage = 0;
	/**
	 * Zero means no page has been shown yet, so the first selection has nothing to save.
	 */
	private int count = 0;

	private long mpFaultDescriptionDlg = 0;
	private electricaldraw m_pelectricaldraw;
	private int nspinnerCurentSelect;
	
	
	
	public FaultDescription(long pFaultDescriptionDlg) {
		super();
		context = this.getmContext();
		mpFaultDescriptionDlg = pFaultDescriptionDlg;
		
		nspinnerCurentSelect = 0;
		m_pelectricaldraw = new electricaldraw ();
		
		// The three tick lists exist from construction, so AddPartCount and AddTouchCount can
		// append to them before createView runs.
		totalIsCheckedList.add(0,new ArrayList<Boolean>());
		totalIsCheckedList.add(1,new ArrayList<Boolean>());
		totalIsCheckedList.add(2,new ArrayList<Boolean>());
	}

	@Override
	public int getLayout() {
		return R.layout.fault_description;
	}

	@Override
	public void createView() {
		titleTv = (TextView) mView.findViewById(R.id.fault_description_title);
		confirmBtn = (Button)mView.findViewById(R.id.fault_description_btn_confirm);
		confirmBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// Only parts (1) and touch points (2) are sent, item by item in the order they
				// were added.
				for(int i = 0;i<totalIsCheckedList.get(1).size();i++){
					m_pelectricaldraw.OnInputDescriptionExceptionSetItemCheck(mpFaultDescriptionDlg, 1, i, totalIsCheckedList.get(1).get(i));
				}
				for(int i = 0;i<totalIsCheckedList.get(2).size();i++){
					m_pelectricaldraw.OnInputDescriptionExceptionSetItemCheck(mpFaultDescriptionDlg, 2, i, totalIsCheckedList.get(2).get(i));
				}
	    	    mstrEditText =  getEditText();
	    	    int nRet = m_pelectricaldraw.OnInputDescriptionExceptionOK(mpFaultDescriptionDlg, mstrEditText,nspinnerCurentSelect);
	    		// The dialog ends only when native OK returns 0; on any other result the handler
	    		// returns and the dialog stays open.
	    		if(nRet == 0){
	    			miRet = 1;
		    		throw new RuntimeException();
	    		}
			}
		});
		cancelBtn = (Button)mView.findViewById(R.id.fault_description_btn_cancel);
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
					miRet = 2;
		    		m_pelectricaldraw.OnNamingElectricElementCancel(mpFaultDescriptionDlg);
		    		throw new RuntimeException();
			}
		});
		et = (EditText)mView.findViewById(R.id.fault_description_et);
		tv1  = (TextView) mView.findViewById(R.id.fault_description_tv1);
		tv2  = (TextView) mView.findViewById(R.id.fault_description_tv2);

        spinner = (Spinner)mView.findViewById(R.id.fault_description_spinner);
        spinnerAdapter = new  CommonSpinnerAdapter(context);
        spinner.setAdapter(spinnerAdapter);
        // The listener uses listViewAdapter and totalStringList, which are set further down in
        // createView, so it needs the first selection callback to arrive after createView has
        // finished.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int nPosition, long id) {
				nspinnerCurentSelect = nPosition;


				if(count == 0){
					shownPage = nPosition;

					listViewAdapter.setData(totalStringList.get(nPosition));
					listViewAdapter.setIsCheckedList(totalIsCheckedList.get(nPosition));
					count++;
				}
				else{
					// 保存上一页的勾选状态,再按关联关系同步另一类
					totalIsCheckedList.set(shownPage, listViewAdapter.getIsCheckedList());
					shownPage = nPosition;
					// Moving to touch points reapplies every part tick, so touch points under a
					// ticked part show ticked. Moving to parts reapplies every touch tick, so a
					// part with a cleared touch point shows clear. Moving to devices changes no
					// links.
					if(nspinnerCurentSelect == 2){
						for(int nPos = 0;nPos<totalIsCheckedList.get(1).size();nPos++){
							PartCountTableItemCheck(nPos, totalIsCheckedList.get(1).get(nPos));
						}
					}
					else if(nspinnerCurentSelect == 1){
						for(int j = 0;j<totalIsCheckedList.get(2).size();j++){
							TouchCountTableItemCheck(j, totalIsCheckedList.get(2).get(j));
						}
					}

					listViewAdapter.setData(totalStringList.get(nPosition));
					listViewAdapter.setIsCheckedList(totalIsCheckedList.get(nPosition));
					count++;
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}

        });

        listView = (ListView)mView.findViewById(R.id.fault_description_listview);
        listViewAdapter = new ListViewAdapter(context);
        listView.setAdapter(listViewAdapter);

        // Language 0 selects the Chinese labels; any other value selects English. Both lists follow
        // the page order: devices, parts, touch points.
        if(language != 0){
			setTv1("Select Failure Type");
			setTv2("Please input failure description");

			spinnerList.add("Device Failure");
			spinnerList.add("Component Failure");
			spinnerList.add("Contact Point Failure");
		}else{
			spinnerList.add("器件故障");
			spinnerList.add("部件故障");
			spinnerList.add("触点故障");
		}

		et.setText(mstrEditText);
		setTitle(mstrTitle);
		setSpinnerData(spinnerList);

	    // Lists are attached in spinner order, so spinner position n shows list n.
	    totalStringList.add(0, list1);
    	totalStringList.add(1, list2);
    	totalStringList.add(2, list3);
	}

	@Override
	public int getLayoutWidth() {
	    return 0;
	}

	@Override
	public int getLayoutHeight() {
	    return 0;
	}

	/**
	 * Name, both bounds and the unticked state must stay aligned by index; for example, the third
	 * call adds list2[2], listSE[4] and listSE[5], and a false at ticks[1][2].
	 */
	private void AddPartCount(String sName,int nStart,int nEnd){
		list2.add(sName);
    	listSE.add(nStart);
    	listSE.add(nEnd);

    	totalIsCheckedList.get(1).add(false);
    }

    private void AddTouchCount(String sName){
    	list3.add(sName);
    	totalIsCheckedList.get(2).add(false);
    }

    /**
     * Ticking part nIndex ticks touch points nStart-1 through nEnd-1: bounds 3 and 5 give touch
     * indices 2, 3 and 4. Clearing a part clears only the part and leaves its touch points as they
     * were.
     */
    private void PartCountTableItemCheck(int nIndex,boolean bCheck){
    	if(bCheck == true){
    		// 说明选中
			int nStart = listSE.get(nIndex * 2);
			int nEnd = listSE.get(nIndex * 2 + 1);

			for (int i = nStart - 1; i < nEnd; i++) {
				totalIsCheckedList.get(2).set(i, bCheck);
			}
    	}
    	totalIsCheckedList.get(1).set(nIndex,  bCheck);
    }

    /**
     * Clearing a touch point also clears the first part whose range holds it: with bounds 3 and 5,
     * index 4 passes 4 >= 2 and 4 < 5. Ticking a touch point never ticks a part.
     */
    private void TouchCountTableItemCheck(int nIndex,boolean bCheck){
    	totalIsCheckedList.get(2).set(nIndex,  bCheck);

        if (bCheck == false){
            // 说明取消选中,一个没有选中,对应的部件也要取消选中
            for (int i = 0; i < listSE.size() / 2; i++){
                int nStart = listSE.get(i * 2);
                int nEnd = listSE.get(i * 2 + 1);

                if (nIndex >= nStart - 1 && nIndex < nEnd){
                	totalIsCheckedList.get(1).set(i,  bCheck);
                    return;
                }
            }
        }
    }



	private List<Boolean> initIsCheckedList(List<String> list){
		int i;
		List<Boolean> isCheckedList =new ArrayList<Boolean>();
		for(i = 0;i<list.size();i++){
			isCheckedList.add(i,false);
		}
		return isCheckedList;
	}


    private void setTitle(String text){
        titleTv.setText(text);
    }

    private void setTv1(String text){
        tv1.setText(text);
    }

    private void setTv2(String text){
        tv2.setText(text);
    }


    private String getEditText(){
    	return et.getText().toString().trim();
    }



    private void setSpinnerData(List<String> list){
        spinnerAdapter.setData(list);
    }

    private void setSpinnerDefaultSelected(int i){
        spinner.setSelection(i);
    }

    private int getSpinnerSelected(){
        return spinner.getSelectedItemPosition();
    }

    /**
     * Returns the stored list itself, so changes made through it alter the dialog's tick state.
     */
    private List<Boolean> getSingleCheckedlist(int n) {
    	List<Boolean> isCheckedList;
    	isCheckedList = totalIsCheckedList.get(n);
		return isCheckedList;
	}

}
