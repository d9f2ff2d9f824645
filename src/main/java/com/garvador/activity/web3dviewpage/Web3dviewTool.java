/*
 * Runs a tool-picker popup whose chosen tool names are sent, joined by commas, to whatever engine
 * object was passed in as control. showToolPop builds the popup with the full list; a search box
 * swaps in a filtered list, and currentPage records which list is showing. On confirm the selected
 * indices are turned into names, a toast lists them, and toolName dispatches the string by the
 * runtime type of control. checkedIndexList1 holds indices into the full list and is kept in a
 * field, so earlier choices show as checked the next time the popup opens. checkedIndexList2 holds
 * indices into the current search results.
 */
package com.garvador.activity.web3dviewpage;

import ElleVio.MeasureCtrl;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.garvador.R;
import com.garvador.activity.MainActivity;
import com.garvador.adapter.Web3dviewToolListAdapter;
import com.garvador.bean.ToolObject;
import com.garvador.experiment.ExperimentMain;
import com.garvador.jni.ElectricalEngine;
import com.garvador.jni.Web3DViewer;
import com.garvador.util.LogUtils;
import com.garvador.view.popup.PopupHelper;

import java.util.ArrayList;
import java.util.List;

public class Web3dviewTool {

	/**
	 * Replaced by the list given to the constructor; the indices in checkedIndexList1 refer to
	 * positions in it.
	 */
	private List<ToolObject> toolObjectList = new ArrayList<ToolObject>();
	private Web3dviewToolListAdapter adapter1;
	private Web3dviewToolListAdapter adapter2;
	List<Integer> checkedIndexList1 = new ArrayList<Integer>();
	/**
	 * These indices point into searchToolList, not into toolObjectList, and change whenever a new
	 * search refills it.
	 */
	List<Integer> checkedIndexList2 = new ArrayList<Integer>();
	private ListView listView;

	private static final int MAIN_PAGE=0;
	private static final int SEARCH_PAGE=1;

	/**
	 * Tells the confirm button which list or lists to read the selections from.
	 */
	private int currentPage=MAIN_PAGE;

	private MainActivity mActivity;
	private PopupHelper popupHelper;
	private View mView;
	
	/**
	 * Expected to be one of the four engine types that toolName checks; any other object, or null,
	 * makes confirm send nothing.
	 */
	private Object control;
	
	public Web3dviewTool(MainActivity activity,View view,Object control,List<ToolObject> toolObjectList){
		mActivity=activity;
		mView=view;
		this.control=control;
		this.toolObjectList=toolObjectList;

		popupHelper=new PopupHelper(activity, view);

	}

	public void showToolPop() {
		// Every popup opens on the full list, whatever page was showing last time.
		currentPage=MAIN_PAGE;
		View toolView=View.inflate(mActivity, R.layout.web3dview_main_tool, null);

		listView=(ListView)toolView.findViewById(R.id.listview);
		adapter1=new Web3dviewToolListAdapter(mActivity);
		adapter1.setData(toolObjectList);		
		adapter1.setCheckedIndexList(checkedIndexList1);

		listView.setAdapter(adapter1);

		adapter2=new Web3dviewToolListAdapter(mActivity);
		// Shared by the search and confirm handlers; each non-empty search clears and refills it.
		final List<ToolObject> searchToolList=new ArrayList<ToolObject>();

		Button confirmBtn=(Button)toolView.findViewById(R.id.btn);
		confirmBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The popup is dismissed before any names are gathered, so it closes even when
				// nothing is selected.
				popupHelper.destoryPop();
				if (currentPage==MAIN_PAGE) {
					LogUtils.e("main page ");

					checkedIndexList1=adapter1.getCheckedIndexList();
					// An empty selection sends nothing and shows no toast.
					if(checkedIndexList1.size()!=0){
						handleSesultStr(checkedIndexList1, toolObjectList);
					}
				}else if (currentPage==SEARCH_PAGE) {
					LogUtils.e("search page ");
					StringBuilder toolnameBuilder = new StringBuilder();
					checkedIndexList1=adapter1.getCheckedIndexList();
					checkedIndexList2=adapter2.getCheckedIndexList();

					// Names from the full list come first, then the search picks; a tool selected
					// on both pages appears twice, e.g. "Saw,Saw".
					for(int i=0;i<checkedIndexList1.size();i++){
						String toolName=toolObjectList.get(checkedIndexList1.get(i)).tool_name;
						toolnameBuilder.append(toolName).append(",");
					}

					// Tools chosen in the search results are also marked in the main list
					for(int i=0;i<checkedIndexList2.size();i++){
						String toolName=searchToolList.get(checkedIndexList2.get(i)).tool_name;
						toolnameBuilder.append(toolName).append(",");

						for (int j = 0; j < toolObjectList.size(); j++) {
							// Matches by name, so every entry with that name is marked; the
							// contains check keeps indices from being added twice.
							if (toolName.equals(toolObjectList.get(j).tool_name)&&!checkedIndexList1.contains(j)) {
								checkedIndexList1.add(j);
							}
						}
					}

					// Returns early when nothing is selected on either page, before deleteCharAt
					// would run on an empty builder.
					if (toolnameBuilder.length() == 0) {
						return;
					}

					// Drops the trailing comma, e.g. "Saw,Drill," becomes "Saw,Drill".
					String totalToolName=toolnameBuilder.deleteCharAt(toolnameBuilder.length()-1).toString(); 
					LogUtils.e(totalToolName);		


					toolName(totalToolName);						
					String title = mActivity.getResources().getString(R.string.have_choose_tool);
					Toast.makeText(mActivity, title+totalToolName, Toast.LENGTH_SHORT).show();
				}
			}
		});




		EditText editText=(EditText)toolView.findViewById(R.id.edittext);


		Button btnSearch=(Button)toolView.findViewById(R.id.btn_search);
		btnSearch.setOnClickListener(new View.OnClickListener() {						
			@Override
			public void onClick(View v) {
				String searchText=editText.getText().toString().trim();
				// An empty or all-space query returns to the full list with the saved selections
				// restored.
				if (TextUtils.isEmpty(searchText)) {
					adapter1.setCheckedIndexList(checkedIndexList1);
					listView.setAdapter(adapter1);

					currentPage=MAIN_PAGE;			
				}else {
					
					currentPage=SEARCH_PAGE;
					
					LogUtils.e("searchToolList");
					
					searchToolList.clear();
					for (int i = 0; i < toolObjectList.size(); i++) {
						String toolName=toolObjectList.get(i).tool_name;
						// String.contains is case-sensitive, so "saw" does not match "Saw".
						if (toolName.contains(searchText)) {
							searchToolList.add(toolObjectList.get(i));
						}
					}
					
					
					adapter2.setData(searchToolList);

					listView.setAdapter(adapter2);
				}				
			}
		});
		popupHelper.showView(toolView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}
	
	/**
	 * Needs a non-empty index list; with none the builder is empty and deleteCharAt(-1) throws,
	 * which the caller's size check avoids.
	 */
	private void handleSesultStr(List<Integer> checkedIndexList_,List<ToolObject> toolObjectList_){
		StringBuilder toolnameBuilder = new StringBuilder();
		for(int i=0;i<checkedIndexList_.size();i++){
			String toolName=toolObjectList_.get(checkedIndexList_.get(i)).tool_name;
			toolnameBuilder.append(toolName).append(",");
		}
		String totalToolName=toolnameBuilder.deleteCharAt(toolnameBuilder.length()-1).toString(); 
		LogUtils.e(totalToolName);		

		
		toolName(totalToolName);	
		
		String title = mActivity.getResources().getString(R.string.have_choose_tool);
		Toast.makeText(mActivity, title+totalToolName, Toast.LENGTH_SHORT).show();
	}
	
	
	// Hands the chosen tool names to whichever engine drives this page
	private void toolName(String totalToolName){
		// Checks each type in turn and calls the first that matches; instanceof is false for null,
		// so a null control does nothing.
		if(control instanceof Web3DViewer){
			Web3DViewer web3dviewCtrl = (Web3DViewer)control;
			web3dviewCtrl.jniToolName(totalToolName);
		}else if(control instanceof ElectricalEngine){
			ElectricalEngine electricallCtrl = (ElectricalEngine)control;
			electricallCtrl.ToolName(totalToolName);
		}else if(control instanceof ExperimentMain){
			ExperimentMain mExperiment = (ExperimentMain)control; 
			mExperiment.ToolName(totalToolName);
		}else if(control instanceof MeasureCtrl){
			MeasureCtrl measureCtrl = (MeasureCtrl)control;
			measureCtrl.ToolName(totalToolName);
		}
	}
}
