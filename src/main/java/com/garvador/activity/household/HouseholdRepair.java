/*
 * Drives a household-electrics repair page that pairs a 3D scene with a unit list, a row of picked
 * tools and action buttons. getDataFromServer fetches a HouseHoldBean, stores its tool and unit
 * lists in fields and hands its model data to the page callback. showUI builds the views from
 * those stored lists, so it depends on the fetch having finished. showModel fills a parameter map
 * and starts the engine once the 3D surface reports it is ready; after that, buttons and tool taps
 * forward commands to the engine, and mCallBack receives its events. release tears down the engine
 * and the activity's model views.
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
import com.garvador.adapter.ToolListHorizontalAdapter;
import com.garvador.adapter.ToolPickAdapter;
import com.garvador.adapter.ElectricityToolPickP40T127Adapter;
import com.garvador.adapter.UnitBeanAdapter;
import com.garvador.bean.ModelData;
import com.garvador.bean.ToolObject;
import com.garvador.bean.UnitBean;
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
 * Serves both as the page operation and as the shared click listener for the plain action buttons;
 * the choose-tool button and the list rows use their own listeners.
 */
public class HouseholdRepair implements IPageOperation, View.OnClickListener {

	private GarvaDorEngineViewCtril garvadorEngine;
	/**
	 * Engine start-up parameters, filled by showModel and passed to InitDic.
	 */
	private HashMap<String, String> map;
	private Button meterClickBtn;
	/**
	 * True while no meter has been dropped into the scene; the meter button flips it and the
	 * button label together.
	 */
	private boolean meterClickFlag;
	private MainActivity mActivity;
	private ElectricityToolPickP40T127Adapter mToolAdater;
	private PopupHelper popupHelper;
	private View mainView;
	private HouseHoldBean allData;
	private ListView listview;
	private UnitBeanAdapter listViewAdapter;
	private List<UnitBean> unitBeanList;
	/**
	 * Tools the user picked, in the same order as the pictures added to mToolAdater, so an adapter
	 * position also indexes this list.
	 */
	private List<ToolObject> selectedToollist;
	private RecyclerView mRecyclerView;
	private List<ToolObject> allToollist;

	public HouseholdRepair() {
		super();
		selectedToollist = new ArrayList<ToolObject>();
		garvadorEngine = new GarvaDorEngineViewCtril();
		map = new HashMap<String, String>();
		// Starts in the no-meter state, so the first press of the meter button drops a meter.
		meterClickFlag = true;
	}

	@Override
	public void getDataFromServer(final Context context, String[] string, Object[] object, String URL,
			MainActivity.IPageCallback iPageCallback) {
		LogUtils.e("getDataFromServer");
		OkHttpUtils.get(URL, new OkHttpUtils.ResultCallback<HouseHoldBean>() {
			@Override
			public void onSuccess(HouseHoldBean response) {
				// The whole response is stored first; showTool and the flow-chart button test
				// allData for null to tell whether loading has finished.
				allData = response;
				allToollist = allData.datalist.toollist;
				unitBeanList = allData.datalist.unit;
				// Only the model data goes to the page callback; the tool and unit lists stay in
				// fields for showUI and the tool dialog.
				iPageCallback.callback(allData.datalist.modelData);

			}

			@Override
			public void onFailure(Exception e) {
				// On failure the fields stay null and a short "data loading failed" toast is
				// shown.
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
		// The surface view is created before it is added to the container, and the whole layout is
		// then attached to the activity's right frame.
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
		listViewAdapter = new UnitBeanAdapter(mActivity);
		// Uses the unit list stored by the success callback, so this relies on the fetch having
		// completed before showUI.
		listViewAdapter.setData(unitBeanList);
		listview.setAdapter(listViewAdapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes unitBeanList because the adapter was given that same list.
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
		// Must run after mainView is inflated, since it looks up the recycler view inside it.
		initTool();
		popupHelper = new PopupHelper(mActivity,mainView);
	}
	private void initTool(){
		mRecyclerView = (RecyclerView)mainView.findViewById(R.id.household_repair_recyclerview);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
		// A horizontal layout shows the picked tools as a single row.
		linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		mRecyclerView.setLayoutManager(linearLayoutManager);
		mToolAdater = new ElectricityToolPickP40T127Adapter(mActivity);
		mToolAdater.setmListener(new ToolPickAdapter.OnItemDeleteListener() {

			@Override
			public void delete(int pos) {
				// Removes the first entry equal to the one at pos, which is the entry at pos
				// unless an equal tool was picked earlier.
				selectedToollist.remove(selectedToollist.get(pos));
			}
		});
		mToolAdater.setmListener(new ElectricityToolPickP40T127Adapter.OnItemClickListener() {
			
			@Override
			public void onClick(int pos) {
				LogUtils.e("名字： "+(selectedToollist.get(pos).tool_name));
				// Tapping a picked tool tells the engine, by name, which tool is now in use.
				garvadorEngine.ToolName(selectedToollist.get(pos).tool_name);
			}
		});
		mRecyclerView.setAdapter(mToolAdater);
	}
	private void showTool() {
		// Does nothing until showUI has set mActivity and the fetch has stored allData.
		if(mActivity != null && allData != null){
			ListViewDialog dialog = ListViewDialog.show(mActivity, new ListViewDialog.OnItemClickListener() {
				
				@Override
				public void onItemClick(int pos) {
					// The adapter and selectedToollist are appended together so their positions
					// stay aligned; picking rows 3 then 0 puts allToollist[3] at position 0 and
					// allToollist[0] at position 1 in both.
					mToolAdater.addItem(allToollist.get(pos).tool_pic);
					selectedToollist.add(allToollist.get(pos));
				}
			});
			// The dialog lists datalist.toollist, the same list held in allToollist, so a dialog
			// row index picks the matching tool.
			dialog.setAdapter(new ToolListHorizontalAdapter(mActivity, allData.datalist.toollist));
		}
	}

	@Override
	public void showModel(OneSurfaceView surface, Object object) {
		LogUtils.e("showModel");
		ModelData data = (ModelData) object;
		// CourseDir is fixed for this page; every other value comes from the ModelData, with Scene
		// read from its src field.
		map.put("CourseDir", "HouseholdElec");
		map.put("CourseID", data.CourseID);
		map.put("WebPort", data.WebPort);
		map.put("WebRoot", data.WebRoot);
		map.put("WebServer", data.WebServer);
		map.put("Scene", data.src);

		map.put("FailureId", data.FailureId);
		map.put("BrowseMode", data.BrowseMode);
		map.put("OperationMode", data.OperationMode);
		// Wait until the 3D surface has finished initializing
		while (mActivity.getOneSurfaceView() != null) {
			if (mActivity.getOneSurfaceView().bOninitSuccess()) {
				break;
			}
		}
		// The callback passed here is how the engine reports messages and deleted-element names
		// back to this page.
		garvadorEngine.InitDic(this.map, mActivity.getOneSurfaceView().GetGarvaDor3D(), mCallBack);
	}

	@Override
	public void release() {
		if (this.garvadorEngine != null) {
			// Removes any dropped meter before releasing the engine, then nulls the field so this
			// block runs only once.
			this.garvadorEngine.DelAddedMeter();
			this.garvadorEngine.RealseInfo();
			this.garvadorEngine = null;
		}
		
		if (mActivity != null) {
			mActivity.destoryModelViews();
		}
		
	}
	private void init(){
		
	}

	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.household_repair_btn_show_map:
			String  title = mActivity.getResources().getString(R.string.flow_chart);
			if (allData != null) {
				// The popup is two-thirds of the screen width (1920 px gives 1280) and 600 dp
				// tall, converted to pixels.
				popupHelper.showWebviewByUrl(allData.datalist.url.xianshiliuchengtu, title,(DeviceUtils.getScreenWdith()*2)/3,DeviceUtils.dip2px(600));
			}
			break;
		case R.id.household_repair_btn_back_step:
			// Asks the engine to undo the last step.
			this.garvadorEngine.Revert();
			break;
		case R.id.household_repair_btn_state_fine:
			// Reports the measured device to the engine as good or bad.
			this.garvadorEngine.SetDeviceMeasureInfo("good");
			break;
		case R.id.household_repair_btn_state_broken:
			this.garvadorEngine.SetDeviceMeasureInfo("bad");
			break;
		case R.id.household_repair_btn_meter:
			if (this.meterClickFlag){
				// The first press drops a meter and relabels the button "delete meter"; the next
				// press removes it and restores the "meter" label.
				this.garvadorEngine.OnDrop("contents_id=35844&teacherid=1&CurUserType=1&statue=-1&DirName=new_fuzhoudianzi&userFlag=2#VICTOR_VC89D");
				this.meterClickFlag = false;
				this.meterClickBtn.setText("删除仪表");
			} else {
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
	 * Last message seen by Fire_getMsgOut, kept so repeats are not logged again; it starts empty,
	 * so the first non-empty message is logged.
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
			// The name must split into exactly two parts on '@', otherwise nothing is shown.
			// Example: "x@R1;L2;" gives "R1;L2;", losing its last character becomes "R1;L2", and
			// splits into R1 and L2.
			String strs[] = DeletedElemName.split("@");
			if (strs.length == 2) {
				String str = strs[1];
				String end_replace = str.substring(0, str.length() - 1);

				StringBuilder strBuilder = new StringBuilder();
				strBuilder.append("当前可测量：");
				String[] elemNames = end_replace.split(";");
				for (String elemName : elemNames) {
					// Each element name is looked up in unitBeanList, and every unit whose name
					// matches adds its ch_name; names with no match add nothing.
					for (UnitBean unitBean : unitBeanList) {
						if (elemName.equals(unitBean.name)) {
							strBuilder.append("  " + unitBean.ch_name);
						}
					}
				}

				// The toast lists what can currently be measured, or only the heading if no name
				// matched.
				Toast.makeText(mActivity, strBuilder.toString(), Toast.LENGTH_SHORT).show();
			}

		}
	};
}
