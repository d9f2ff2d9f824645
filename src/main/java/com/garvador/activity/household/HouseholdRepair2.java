/*
 * Runs a household-electrics repair page built on a HouseholdRepair2Bean response: a 3D scene, a
 * unit list, a row of picked tools and action buttons. getDataFromServer stores the response with
 * its tool and unit lists and passes objectlist to the page callback, and showUI then builds its
 * adapters from those stored fields. showModel copies the ModelData into a parameter map, waits
 * for the 3D surface to report it is ready, and starts the engine with mCallBack as its event
 * sink. Button presses and tool taps then send commands to the engine. release closes the popup,
 * frees the engine and removes the model views.
 */
package com.garvador.activity.household;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.garvador.GarvaDorEngine.GarvaDorEngineCallBack;
import com.garvador.GarvaDorEngine.GarvaDorEngineViewCtril;
import com.garvador.R;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.adapter.ElectricityToolListHorizontalP40T127Adapter;
import com.garvador.adapter.ElectricityToolPickP40T127Adapter;
import com.garvador.adapter.ToolPickAdapter;
import com.garvador.adapter.UnitAssembleAdapter;
import com.garvador.bean.ModelData;
import com.garvador.bean.UnitAssemble;
import com.garvador.http.OkHttpUtils;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.DeviceUtils;
import com.garvador.util.LogUtils;
import com.garvador.view.dialog.ListViewDialog;
import com.garvador.view.popup.PopupHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the page operation and as the click listener shared by the action buttons; the
 * choose-tool button and unit rows have their own listeners.
 */
public class HouseholdRepair2 implements IPageOperation, View.OnClickListener {

	private GarvaDorEngineViewCtril garvadorEngine;
	/**
	 * Parameters for InitDic, written by showModel.
	 */
	private HashMap<String, String> map;
	private Button meterClickBtn;
	/**
	 * True when no meter is in the scene; each meter-button press flips it.
	 */
	private boolean meterClickFlag;
	private MainActivity mActivity;
	private ElectricityToolPickP40T127Adapter mToolAdater;
	private PopupHelper popupHelper;
	private View mainView;
	private HouseholdRepair2Bean allData;
	private ListView listview;
	private UnitAssembleAdapter listViewAdapter;
	private List<UnitAssemble> unitBeanList;
	/**
	 * Picked tools, kept in the same order as the pictures in mToolAdater so one position indexes
	 * both.
	 */
	private List<HouseholdRepair2Bean.ToolsArrStr> selectedToollist;
	private RecyclerView mRecyclerView;
	private List<HouseholdRepair2Bean.ToolsArrStr> allToollist;

	public HouseholdRepair2() {
		super();
		selectedToollist = new ArrayList<HouseholdRepair2Bean.ToolsArrStr>();
		garvadorEngine = new GarvaDorEngineViewCtril();
		map = new HashMap<String, String>();
		// The meter button's first press therefore adds a meter.
		meterClickFlag = true;
	}

	@Override
	public void getDataFromServer(final Context context, String[] string, Object[] object, String URL,
			MainActivity.IPageCallback iPageCallback) {
		LogUtils.e("getDataFromServer");
		OkHttpUtils.get(URL, new OkHttpUtils.ResultCallback<HouseholdRepair2Bean>() {
			@Override
			public void onSuccess(HouseholdRepair2Bean response) {
				// Storing allData is what lets showTool and the flow-chart button see that loading
				// has finished.
				allData = response;
				allToollist = allData.tools_arr_str;
				unitBeanList = allData.unitAssembleList;
				// The model data is handed on, while tools and units stay in fields for showUI and
				// the tool dialog.
				iPageCallback.callback(allData.objectlist);
			}

			@Override
			public void onFailure(Exception e) {
				// On failure the error is logged, a "data loading failed" toast is shown, and the
				// fields stay null.
				LogUtils.e("getDataFromServer onFailure: " + e);
				Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	public void showUI(Activity mainActivity, ModelViewInfo info) {
		LogUtils.e("showUI");
		mActivity = (MainActivity) mainActivity;
		mainView = View.inflate(mActivity,R.layout.household_repair,null);
		LinearLayout containerLl = (LinearLayout) mainView.findViewById(R.id.household_repair_container);
		// The surface view has to exist before it is placed in the container; the inflated layout
		// then joins the activity's right frame.
		mActivity.initOneSurfaceView();
		containerLl.addView(mActivity.getOneSurfaceView());
		mActivity.getRightFrame().addView(mainView);
		Button showMapBtn = (Button) mainView.findViewById(R.id.household_repair_btn_show_map);
		showMapBtn.setOnClickListener(this);
		Button backStepBtn = (Button) mainView.findViewById(R.id.household_repair_btn_back_step);
		backStepBtn.setOnClickListener(this);
		Button stateFineBtn = (Button) mainView.findViewById(R.id.household_repair_btn_state_fine);
		stateFineBtn.setOnClickListener(this);
		Button stateBrokenBtn = (Button) mainView.findViewById(R.id.household_repair_btn_state_broken);
		stateBrokenBtn.setOnClickListener(this);
		meterClickBtn = (Button) mainView.findViewById(R.id.household_repair_btn_meter);
		meterClickBtn.setOnClickListener(this);
		listview = (ListView) mainView.findViewById(R.id.household_repair_listview);
		listViewAdapter = new UnitAssembleAdapter(mActivity);
		// Reads the unit list from the success callback, so the fetch should have completed before
		// showUI.
		listViewAdapter.setData(unitBeanList);
		listview.setAdapter(listViewAdapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes unitBeanList because the adapter holds that same list.
				Toast.makeText(mActivity, unitBeanList.get(position).name, Toast.LENGTH_SHORT).show();
			}
		});
		Button chooseToolBtn  =(Button)mainView.findViewById(R.id.household_repair_btn_choose_tool);
		chooseToolBtn.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				showTool();
			}
			
		});
		// Called only after mainView is inflated, since it finds the recycler view inside it.
		initTool();
		popupHelper = new PopupHelper(mActivity,mainView);
	}
	private void initTool(){
		mRecyclerView = (RecyclerView)mainView.findViewById(R.id.household_repair_recyclerview);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
		linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		mRecyclerView.setLayoutManager(linearLayoutManager);
		mToolAdater = new ElectricityToolPickP40T127Adapter(mActivity);
		mToolAdater.setmListener(new ToolPickAdapter.OnItemDeleteListener() {

			@Override
			public void delete(int pos) {
				// Removes the first entry equal to the one at pos; that is the entry at pos unless
				// an equal tool appears earlier.
				selectedToollist.remove(selectedToollist.get(pos));
			}
		});
		mToolAdater.setmListener(new ElectricityToolPickP40T127Adapter.OnItemClickListener() {
			
			@Override
			public void onClick(int pos) {
				LogUtils.e("名字： "+(selectedToollist.get(pos).tool_name));
				// The tapped tool's name becomes the engine's active tool.
				garvadorEngine.ToolName(selectedToollist.get(pos).tool_name);
			}
		});
		mRecyclerView.setAdapter(mToolAdater);
	}
	private void showTool() {
		// Skips the dialog until showUI has run and the fetch has filled allData.
		if(mActivity != null && allData != null){
			ListViewDialog dialog = ListViewDialog.show(mActivity, new ListViewDialog.OnItemClickListener() {
				
				@Override
				public void onItemClick(int pos) {
					// Both lists grow together, so picking dialog rows 2 then 5 leaves
					// allToollist[2] at position 0 and allToollist[5] at position 1 in each.
					mToolAdater.addItem(allToollist.get(pos).tool_pic);
					selectedToollist.add(allToollist.get(pos));
				}
			});
			// The dialog shows tools_arr_str, the same list as allToollist, so a row index selects
			// the matching tool.
			dialog.setAdapter(new ElectricityToolListHorizontalP40T127Adapter(mActivity, allData.tools_arr_str));
		}
	}

	@Override
	public void showModel(OneSurfaceView surface, Object object) {
		LogUtils.e("showModel");
		ModelData data = (ModelData) object;
		// CourseDir is constant for this page, and the rest is copied from the ModelData, with
		// Scene read from its Scene field.
		map.put("CourseDir", "HouseholdElec");
		map.put("CourseID", data.CourseID);
		map.put("WebPort", data.WebPort);
		map.put("WebRoot", data.WebRoot);
		map.put("WebServer", data.WebServer);
		map.put("Scene", data.Scene);

		map.put("FailureId", data.FailureId);
		map.put("BrowseMode", data.BrowseMode);
		map.put("OperationMode", data.OperationMode);
		// Wait until the 3D surface has finished initializing
		while (mActivity.getOneSurfaceView() != null) {
			if (mActivity.getOneSurfaceView().bOninitSuccess()) {
				break;
			}
		}
		// Once the surface is ready the engine gets the map, the 3D handle and mCallBack, through
		// which it reports back.
		garvadorEngine.InitDic(this.map, mActivity.getOneSurfaceView().GetGarvaDor3D(), mCallBack);
	}

	@Override
	public void release() {

		if (popupHelper != null) {
			// The popup is closed first so it does not stay open after the page goes away.
			popupHelper.destoryPop();
		}
		if (this.garvadorEngine != null) {
			// Any dropped meter is removed before the engine is released, and the field is then
			// nulled so a second release skips this block.
			this.garvadorEngine.DelAddedMeter();
			this.garvadorEngine.RealseInfo();
			this.garvadorEngine = null;
		}
		if (mActivity != null) {
			mActivity.destoryModelViews();
		}
		
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.household_repair_btn_show_map:
				String  title = mActivity.getResources().getString(R.string.flow_chart);
				// The flow-chart popup opens only if a URL was sent. Nothing happens while allData
				// or its url is not loaded.
				if(allData != null && allData.url != null && allData.url.liuchengtu != null){
					// The flow-chart web view is two-thirds of the screen width (1920 px gives
					// 1280) and 600 dp tall in pixels.
					popupHelper.showWebviewByUrl(allData.url.liuchengtu, title,(DeviceUtils.getScreenWdith()*2)/3,DeviceUtils.dip2px(600));
				}
				break;
			case R.id.household_repair_btn_back_step:
				// Undoes the last step in the engine.
				this.garvadorEngine.Revert();
				break;
			case R.id.household_repair_btn_state_fine:
				// Tells the engine the measured device is good or bad.
				this.garvadorEngine.SetDeviceMeasureInfo("good");
				break;
			case R.id.household_repair_btn_state_broken:
				this.garvadorEngine.SetDeviceMeasureInfo("bad");
				break;
			case R.id.household_repair_btn_meter:
				if (this.meterClickFlag){
					// The toast echoes the action: adding the meter here, removing it in the else
					// branch, and the button label switches to the opposite action.
					Toast.makeText(mActivity, "仪表", Toast.LENGTH_SHORT).show();
					this.garvadorEngine.OnDrop("contents_id=35844&teacherid=1&CurUserType=1&statue=-1&DirName=new_fuzhoudianzi&userFlag=2#VICTOR_VC89D");
					this.meterClickFlag = false;
					this.meterClickBtn.setText("删除仪表");
				} else {
					Toast.makeText(mActivity, "删除仪表", Toast.LENGTH_SHORT).show();
					this.garvadorEngine.DelAddedMeter();
					this.meterClickFlag = true;
					this.meterClickBtn.setText("仪表");
				}
				break;
			default:
				break;
		}
	}


	/**
	 * Previous Fire_getMsgOut message, so an unchanged repeat is not logged; the empty start means
	 * the first non-empty message is logged.
	 */
	private String displayMsg = "";
	private GarvaDorEngineCallBack mCallBack = new GarvaDorEngineCallBack() {

		@Override
		public void Fire_MessageBox(String strMessage) {
			LogUtils.e("Fire_MessageBox :   " + strMessage);
		}

		@Override
		public void Fire_getMsgOut(String MsgOut) {
			if (!displayMsg.equals(MsgOut)) {
				LogUtils.e("Fire_getMsgOut :   " + MsgOut);
			}
			displayMsg = MsgOut;
		}

		@Override
		public void Fire_GetDeletedElemName(String DeletedElemName) {
			LogUtils.e("Fire_GetDeletedElemName :   " + DeletedElemName);
			// Only a name with exactly one '@' is handled. Example: "x@R1;L2;" gives "R1;L2;",
			// which loses its last character to become "R1;L2" and splits into R1 and L2.
			String strs[] = DeletedElemName.split("@");
			if (strs.length == 2) {
				String str = strs[1];
				String end_replace = str.substring(0, str.length() - 1);

				StringBuilder strBuilder = new StringBuilder();
				strBuilder.append("当前可测量：");
				String[] elemNames = end_replace.split(";");
				for (String elemName : elemNames) {
					// Each element name adds the ch_name of every unit whose name equals it;
					// unknown names add nothing.
					for (UnitAssemble unitBean : unitBeanList) {
						if (elemName.equals(unitBean.name)) {
							strBuilder.append("  " + unitBean.ch_name);
						}
					}
				}

				// Shows the currently measurable units after the heading, or the heading alone
				// when nothing matched.
				Toast.makeText(mActivity, strBuilder.toString(), Toast.LENGTH_SHORT).show();
			}

		}
	};
}
