/*
 * Runs an electrical repair page around an ElectricalEngine. getDataFromServer stores the
 * response, its model data and tool URL, then passes the model data to the page callback. showUI
 * reads allData to build the view, a default tool entry and the tool list, so it relies on that
 * fetch. showModel hands the model data to the engine, binds it to the shared 3D surface and fills
 * the viewpoint spinner from the engine. Buttons, tool picks and spinner choices become engine
 * calls; engine events open the training report on the UI thread, and release destroys the engine
 * and sets it to null.
 */
package com.garvador.activity.carrepair;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.garvador.R;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.activity.caruseandrepair.PDFOpenHelper;
import com.garvador.activity.caruseandrepair.ToolBoxHelper;
import com.garvador.adapter.CommonSpinnerAdapter;
import com.garvador.adapter.ToolListViewAdapter;
import com.garvador.bean.ModelData;
import com.garvador.bean.ToolObject;
import com.garvador.http.OkHttpUtils;
import com.garvador.jni.ElectricalEngine;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.DeviceUtils;
import com.garvador.util.LogUtils;
import com.garvador.view.popup.PopupHelper;
import com.garvador.view.wm.OperatorRecodeHelper;

import java.util.ArrayList;
import java.util.List;

public class CarRepair107 implements IPageOperation, View.OnClickListener, ToolBoxHelper.ToolBoxInterface {

	private MainActivity mActivity;

	/**
	 * From the response; showModel overwrites its Scene and CourseDir before giving it to the
	 * engine.
	 */
	private ModelData modelData;

	private CarRepair107Bean allData;

	/* 浮动框 */
	private PopupHelper popupHelper;

	private OperatorRecodeHelper operatorRecodeHelper;

	private ToolBoxHelper toolBoxHelper;

	/**
	 * Spinner entries: index 0 is the prompt text and the engine's viewpoints follow, so spinner
	 * position n maps to viewpointList.get(n).
	 */
	private List<String> viewpointList = new ArrayList<>();
	private ToolListViewAdapter toolListAdapter;

	private String operationRecord = "";

	/**
	 * select_tool URL from the response; empty until a fetch succeeds, then handed to
	 * ToolBoxHelper in showUI.
	 */
	private String toolUrl = "";

	/**
	 * Backs the tool list: index 0 is the default entry added in showUI, and list positions index
	 * this list directly.
	 */
	private List<ToolObject> currentToolList = new ArrayList<>();

	private View mainView;

	@Override
	public void getDataFromServer(final Context context, String[] keys, Object[] values, String url, final MainActivity.IPageCallback iPageCallback) {
		LogUtils.e("url: " + url);
		OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<CarRepair107Bean>() {

			@Override
			public void onSuccess(CarRepair107Bean response) {
				LogUtils.e("onSuccess");
				// A null response is dropped, so the page callback is not called and allData stays
				// null.
				if (response != null) {
					allData = response;
					modelData = allData.datalist.modelData;
					toolUrl = allData.datalist.api_urls.select_tool;

					iPageCallback.callback(modelData);
				}
			}

			@Override
			public void onFailure(Exception e) {
				LogUtils.e("onFailure");
				e.printStackTrace();
				Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
			}
		});
	}


	@Override
	public void showUI(Activity mainActivity, final ModelViewInfo info) {
		LogUtils.e("showUI");
		mActivity = (MainActivity) mainActivity;


		/* 初始化所有view */
		mainView = View.inflate(mActivity, R.layout.car_repair107, null);
		LinearLayout containerLl = (LinearLayout) mainView.findViewById(R.id.car_repair107_container);

		mActivity.initOneSurfaceView();
		containerLl.addView(mActivity.getOneSurfaceView());
		mActivity.getRightFrame().addView(mainView);


		Button btn1 = (Button) mainView.findViewById(R.id.car_repair107_front);
	    btn1.setOnClickListener(this);
	    Button btn2 = (Button) mainView.findViewById(R.id.car_repair107_after);
	    btn2.setOnClickListener(this);
	    Button btn3 = (Button) mainView.findViewById(R.id.car_repair107_left_side);
	    btn3.setOnClickListener(this);
	    Button btn4 = (Button) mainView.findViewById(R.id.car_repair107_right_side);
	    btn4.setOnClickListener(this);
	    Button btn5 = (Button) mainView.findViewById(R.id.car_repair107_cab);
	    btn5.setOnClickListener(this);
	    Button btn6 = (Button) mainView.findViewById(R.id.car_repair107_part_car);
	    btn6.setOnClickListener(this);
	    Button btn7 = (Button) mainView.findViewById(R.id.car_repair107_garvador_fault_phenomena);
	    btn7.setOnClickListener(this);
	    Button btn8 = (Button) mainView.findViewById(R.id.car_repair107_operating_circuit);
	    btn8.setOnClickListener(this);
	    Button btn9 = (Button) mainView.findViewById(R.id.car_repair107_repair_book);
	    btn9.setOnClickListener(this);
	    Button btn10 = (Button) mainView.findViewById(R.id.car_repair107_garvador_tip);
	    btn10.setOnClickListener(this);
	    Button btn11 = (Button) mainView.findViewById(R.id.car_repair107_garvador_training_report);
	    btn11.setOnClickListener(this);
	    Button btn12 = (Button) mainView.findViewById(R.id.car_repair107_toolbox);
	    btn12.setOnClickListener(this);

		// The default tool goes in first, so position 0 is always that entry and the list is never
		// empty. Its picture comes from images.other_sd, which needs allData.
		ToolObject defaultTool = new ToolObject();
		defaultTool.tool_name = "手动操作";
		defaultTool.tool_Respic = allData.datalist.images.other_sd;
		currentToolList.add(defaultTool);
		ListView listview = (ListView) mainView.findViewById(R.id.car_repair107_listview);
		toolListAdapter = new ToolListViewAdapter(mActivity);
		toolListAdapter.setData(currentToolList);
		listview.setAdapter(toolListAdapter);

		// Does nothing once release has set the engine to null. Otherwise it selects the tapped
		// row and sends that row's tool name.
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (mElectricalEngine != null) {
					String toolName = currentToolList.get(position).tool_name;
					Toast.makeText(mActivity, "选中工具： " + toolName,Toast.LENGTH_SHORT).show();
					toolListAdapter.setCurrentSelectedItem(position);
					mElectricalEngine.ToolName(toolName);
				}
			}
		});

		// After a delete the adapter reports the index that is now selected, and that tool's name
		// is sent to the engine. The index is looked up in currentToolList, the same list the
		// adapter was given.
		toolListAdapter.setOnItemDeletedListener(new ToolListViewAdapter.ItemDeletedinterface() {
			@Override
			public void onItemDeleted(int currentSelectedItemIndex) {
				if (mElectricalEngine != null) {
					String toolName = currentToolList.get(currentSelectedItemIndex).tool_name;
					Toast.makeText(mActivity, "选中工具： " + toolName,Toast.LENGTH_SHORT).show();
					mElectricalEngine.ToolName(toolName);
				}
			}
		});



		popupHelper = new PopupHelper(mActivity, mainView);

		operatorRecodeHelper = new OperatorRecodeHelper(mActivity);

		toolBoxHelper = new ToolBoxHelper(mActivity);
		toolBoxHelper.requestToolData(toolUrl);
		toolBoxHelper.setToolBoxInterface(this);

	}


	@Override
	public void showModel(OneSurfaceView surfaceview, Object object) {
		LogUtils.e("showModel");
		// Scene and CourseDir are copied from FileName and WebRoot before jniInitParam so the
		// engine receives them. Parameters are set before the init dialog, and the spinner is
		// filled last because its entries come from the engine.
		modelData.Scene = modelData.FileName;
		modelData.CourseDir = modelData.WebRoot;

		mElectricalEngine.jniInitParam(modelData);
		LogUtils.e("jniOnInitDialog前") ;
		mElectricalEngine.jniOnInitDialog(mActivity.getOneSurfaceView().GetGarvaDor3D());
		LogUtils.e("jniOnInitDialog后") ;
		initSpinner();
	}

	/**
	 * Appends the prompt and then the engine's viewpoints, so calling this again would add a
	 * second copy. If the engine returns ["A","B"], the list is [prompt,"A","B"] and choosing
	 * position 2 sets "B". A null array leaves only the prompt. Position 0 is ignored, so the
	 * Spinner's initial selection does not change the view.
	 */
	private void initSpinner() {
		Spinner spinner = (Spinner) mainView.findViewById(R.id.car_repair107_spinner);
		CommonSpinnerAdapter adapter = new CommonSpinnerAdapter(mActivity);
		String dedaultItem = mActivity.getResources().getString(R.string.choose_more_viewpoint);
		viewpointList.add(dedaultItem);
		String[] viewpointArr = mElectricalEngine.GetViewPointList();
		if (viewpointArr != null) {
			for (String viewpoint : viewpointArr) {
				viewpointList.add(viewpoint);
			}
		}

		adapter.setData(viewpointList);
		spinner.setAdapter(adapter);
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if (position != 0) {
					mElectricalEngine.SetCurViewPoint(viewpointList.get(position));
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

	}

	/**
	 * Each quick-view button sends SetParam with key "QuickView" and a view name. The other
	 * buttons call engine functions, open the repair PDF, show the tips page in a 500x500 dp
	 * popup, or open the tool box.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.car_repair107_front:
			mElectricalEngine.SetParam("QuickView","车正前");
			break;

		case R.id.car_repair107_after:
			mElectricalEngine.SetParam("QuickView","车正后");
			break;

		case R.id.car_repair107_left_side:
			mElectricalEngine.SetParam("QuickView","车左侧");
			break;

		case R.id.car_repair107_right_side:
			mElectricalEngine.SetParam("QuickView","车右侧");
			break;

		case R.id.car_repair107_cab:
			mElectricalEngine.SetParam("QuickView","驾驶室");
			break;

		case R.id.car_repair107_part_car:
			mElectricalEngine.SetParam("QuickView","零件车");
			break;

		case R.id.car_repair107_garvador_fault_phenomena:
			mElectricalEngine.ShowExcetionInfo();
			break;

		case R.id.car_repair107_operating_circuit:
			mElectricalEngine.jniSwitchToControlLogic();
			break;

		case R.id.car_repair107_repair_book:
            PDFOpenHelper.openPDF(mActivity, allData.datalist.url.OpenPDF);
			break;

		case R.id.car_repair107_garvador_tip:
			String title = mActivity.getResources().getString(R.string.garvador_tip);
			popupHelper.showWebviewByUrl(allData.datalist.url.remarks,
					title,
					DeviceUtils.dip2px(500),
					DeviceUtils.dip2px(500));
			break;

		case R.id.car_repair107_garvador_training_report:
			// This only passes a parameter to the engine; the report popup itself opens only from
			// FrieOnEventOut.
			mElectricalEngine.SetParam("实训报告","");
			break;

		case R.id.car_repair107_toolbox:
			toolBoxHelper.showToolBox();
			break;
		}

	}


	/**
	 * Keeps the base handling, then runs on the UI thread and acts only when strings is non-null,
	 * l is 52 and strings[1] equals "10". Every string is logged, strings[0] becomes the operation
	 * record, and the report opens with url.shixunbaogao. Using "10".equals means a null
	 * strings[1] is simply skipped.
	 */
	private ElectricalEngine mElectricalEngine = new ElectricalEngine() {
		@Override
		public void FrieOnEventOut(String[] strings, long l) {
			super.FrieOnEventOut(strings, l);
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (strings != null) {
						if (l == 52 ) {
							LogUtils.e("l:  " + l);
							for (int i = 0; i < strings.length; i++) {
								LogUtils.e(i + " " + strings[i]);
							}
							if ("10".equals(strings[1])) {
								LogUtils.e("-------------操作记录--------------");
								operationRecord = strings[0];

								String title = mActivity.getResources().getString(R.string.garvador_training_report);
								operatorRecodeHelper.setOperationRecord(operationRecord);
								operatorRecodeHelper.showRecode(allData.datalist.url.shixunbaogao, title);
							}

						}

					}
				}
			});
		}
	};

	/**
	 * Appends the pick, selects its new last index and sends its name to the engine. Because the
	 * default sits at index 0, the first pick lands at index 1.
	 */
	@Override
	public void chooseTool(ToolObject tool) {
		Toast.makeText(mActivity, "选中工具： " + tool.tool_name, Toast.LENGTH_SHORT).show();
		currentToolList.add(tool);
		toolListAdapter.setData(currentToolList);
		toolListAdapter.setCurrentSelectedItem(currentToolList.size() -1);
		mElectricalEngine.ToolName(tool.tool_name);
	}

	/**
	 * The popup is destroyed first. The engine's control is destroyed before its model is
	 * unloaded, and the field is then set to null so the list handlers skip the engine afterwards.
	 */
	@Override
	public void release() {
		if (popupHelper != null) {
			popupHelper.destoryPop();
		}

		if (mElectricalEngine != null){
			LogUtils.e("99 release01");
			mElectricalEngine.jniDestroyControl();
			mElectricalEngine.jniUnLoadModel();
			mElectricalEngine = null;
			LogUtils.e("99 release02");
		}

		if (mActivity != null) {
			mActivity.destoryModelViews();
		}
	}
}
