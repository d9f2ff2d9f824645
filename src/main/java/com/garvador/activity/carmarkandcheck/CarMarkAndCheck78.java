/*
 * Drives a 3D marking-and-check training page. getDataFromServer stores the CarMarkAndCheck78Bean
 * response, keeps its step list, model data and tool URL, and passes the model data to the page
 * callback. showUI then builds the layout, places the activity's shared surface view in it and
 * wires the buttons and helpers. showModel feeds the stored model data into a CarEngineMain; that
 * engine's OnEvent callbacks run on the UI thread and, for type 10, open the training report.
 * showUI and the help button read fields that only a successful fetch sets, so the fetch has to
 * finish first.
 */
package com.garvador.activity.carmarkandcheck;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.garvador.R;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.activity.caruseandrepair.StepListHelper;
import com.garvador.activity.caruseandrepair.ToolBoxHelper;
import com.garvador.adapter.ToolListViewAdapter;
import com.garvador.bean.ModelData;
import com.garvador.bean.StepInfo;
import com.garvador.bean.ToolObject;
import com.garvador.carengine.CarEngineMain;
import com.garvador.carview.CarViewMain;
import com.garvador.http.OkHttpUtils;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.DeviceUtils;
import com.garvador.util.FlashPlayerHelper;
import com.garvador.util.LogUtils;
import com.garvador.view.popup.PopupHelper;
import com.garvador.view.wm.OperatorRecodeHelper;
import com.garvador.view.wm.WMHelper;

import java.util.ArrayList;
import java.util.List;

public class CarMarkAndCheck78 implements IPageOperation, View.OnClickListener,
		ToolBoxHelper.ToolBoxInterface, StepListHelper.StepListHelperInterface {

	/**
	 * Set in showUI; the click handlers and the engine callback use it, so they assume showUI has
	 * already run.
	 */
	private MainActivity mActivity;
	/**
	 * Whole server response, kept so the help button and the type-10 report can read their URLs
	 * from datalist later.
	 */
	private CarMarkAndCheck78Bean allData;

	/**
	 * Assembly steps from the response. showUI trims them, and they go to StepListHelper; that
	 * helper's click positions index back into this same list.
	 */
	private List<StepInfo> stepInfoList;


	/**
	 * Kept as a field because onClick switches its label between the show and hide strings.
	 */
	private Button stepBtn;
	private ListView listview;
	/* 浮动框 */
	private WMHelper WMHelper;
	private PopupHelper popupHelper;

	private OperatorRecodeHelper operatorRecodeHelper;
	private ToolBoxHelper toolBoxHelper;
	private StepListHelper stepListHelper;

	private FlashPlayerHelper mFlashPlayerHelper;

	/**
	 * Tool-list URL from the response. It stays empty until a fetch succeeds and is handed to
	 * ToolBoxHelper in showUI.
	 */
	private String toolUrl = "";
	/**
	 * Tools picked from the tool box, in pick order; the newest is last and becomes the adapter's
	 * selected item.
	 */
	private List<ToolObject> currentToolList = new ArrayList<>();

	private View mainView;

	/**
	 * Given to the page callback after the fetch and to the engine in showModel.
	 */
	private ModelData modelData;

	private ToolListViewAdapter toolListAdapter;


	@Override
	public void getDataFromServer(final Context context, String[] keys,
			Object[] values, String url, final MainActivity.IPageCallback iPageCallback) {
		LogUtils.e("getDataFromServer");
		// onSuccess assumes datalist and model are present; a response without them throws before
		// the page callback runs. A failed request is logged and leaves an empty step list; the
		// page gets no model data.
		OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<CarMarkAndCheck78Bean>() {

			@Override
			public void onSuccess(CarMarkAndCheck78Bean response) {
				allData = response;
				stepInfoList = allData.datalist.assemble_info_list;
				modelData = allData.datalist.model.modelData;
				toolUrl = allData.datalist.toolsListInfo;
				iPageCallback.callback(modelData);
			}

			@Override
			public void onFailure(Exception e) {
				LogUtils.e("getDataFromServer failed: " + e);
				stepInfoList = new ArrayList<>();
				Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Cuts each step name at the first '@' and keeps the head, changing the list in place and
	 * returning it. For example, "A@B@C" becomes "A", and a name with no '@' stays the same. An
	 * empty list comes back unchanged.
	 */
	private List<StepInfo> formatStepList(List<StepInfo> stepInfoList) {
		/* 剔除无用字段 */
		for (int i = 0; i < stepInfoList.size(); i++) {
			String[] parts = stepInfoList.get(i).assemble_step_name.split("@");
			stepInfoList.get(i).assemble_step_name = parts[0];
		}
		return stepInfoList;

	}


	@Override
	public void showUI(Activity mainActivity, final ModelViewInfo info) {
		LogUtils.e("showUI");
		mActivity = (MainActivity) mainActivity;

		mainView = View.inflate(mActivity, R.layout.car_mark_and_check78, null);
		LinearLayout containerLl = (LinearLayout) mainView.findViewById(R.id.car_mark_and_check78_container);

		// The surface view is initialised before it is fetched and added to the container.
		// mainView is then added to the right frame to put the page on screen.
		mActivity.initOneSurfaceView();
		containerLl.addView(mActivity.getOneSurfaceView());
		mActivity.getRightFrame().addView(mainView);

		/* mainView */
		Button btn1 = (Button) mainView.findViewById(R.id.car_mark_and_check78_worklist);
		btn1.setOnClickListener(this);
		stepBtn = (Button) mainView.findViewById(R.id.car_mark_and_check78_lingjianku);
		stepBtn.setOnClickListener(this);
		Button btn3 = (Button) mainView.findViewById(R.id.car_mark_and_check78_toollist);
		btn3.setOnClickListener(this);
		Button btn4 = (Button) mainView.findViewById(R.id.car_mark_and_check78_garvador_operation_tip);
		btn4.setOnClickListener(this);
		Button btn5 = (Button) mainView.findViewById(R.id.car_mark_and_check78_garvador_training_report);
		btn5.setOnClickListener(this);
		Button btn6 = (Button) mainView.findViewById(R.id.car_mark_and_check78_garvador_help);
		btn6.setOnClickListener(this);
		Button btnTool = (Button) mainView.findViewById(R.id.car_mark_and_check78_btn_tool);
		btnTool.setOnClickListener(this);


		popupHelper = new PopupHelper(mActivity, mainView);

		operatorRecodeHelper = new OperatorRecodeHelper(mActivity);

		toolListAdapter = new ToolListViewAdapter(mActivity);
		toolBoxHelper = new ToolBoxHelper(mActivity);
		// toolUrl is filled only by a successful fetch; before that it is the empty string.
		toolBoxHelper.requestToolData(toolUrl);
		toolBoxHelper.setToolBoxInterface(this);



		/* 初始化步骤数据 */
		stepInfoList = formatStepList(stepInfoList);

	}

	/**
	 * Tracks whether the step list is on screen; onClick flips it together with the button label.
	 */
	private boolean isStepShowing = false;

	/**
	 * Called by ToolBoxHelper when a tool is picked. Every pick is appended, so picking the same
	 * tool twice adds two entries. The new last index is selected; for example, the third pick
	 * selects index 2.
	 */
	@Override
	public void chooseTool(ToolObject tool) {

		Toast.makeText(mActivity, "选中工具： " + tool.tool_name, Toast.LENGTH_SHORT).show();
		currentToolList.add(tool);
		toolListAdapter.setData(currentToolList);
		toolListAdapter.setCurrentSelectedItem(currentToolList.size() -1);

		String tool_name = currentToolList.get(currentToolList.size() - 1).tool_name;

	}

	@Override
	public void showModel(OneSurfaceView surfaceview, Object object) {
		LogUtils.e("zxc", "showModel");
		// Parameters go into the engine before its dialog is initialised on the surface's 3D
		// handle, and the navigation call follows both.
		if (mCarEngine != null) {
			mCarEngine.InitParams(modelData);
			mCarEngine.OnInitDialog(surfaceview.GetGarvaDor3D());
			mActivity.getOneSurfaceView().put_Navigation(2);
		}
	}

	/**
	 * Dispatches on view id. Two buttons only show a no-data toast, two send commands to the
	 * engine, help opens a 500x500 dp web popup, and the tool button opens the tool box.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.car_mark_and_check78_worklist:
			Toast.makeText(mActivity,"暂时没有数据",Toast.LENGTH_SHORT).show();
			break;

		case R.id.car_mark_and_check78_lingjianku:
			// StepListHelper is created on the first show and reused after that. Hiding destroys
			// the list but keeps the helper, so later shows reuse the step list it was built with.
			if (isStepShowing) {
				isStepShowing = false;
				stepListHelper.destoryStepList();
				stepBtn.setText(mActivity.getResources().getString(R.string.show_garvador_lingjianku));
			}else {
				isStepShowing = true;
				if (stepListHelper == null) {
					stepListHelper = new StepListHelper(mActivity, stepInfoList);
					stepListHelper.setStepListHelperInterface(this);
				}
				stepListHelper.showStepList();
				stepBtn.setText(mActivity.getResources().getString(R.string.hide_garvador_lingjianku));

			}
			break;

		case R.id.car_mark_and_check78_toollist:
			Toast.makeText(mActivity,"暂时没有数据",Toast.LENGTH_SHORT).show();
			break;

		case R.id.car_mark_and_check78_garvador_operation_tip:
			mCarEngine.InvokeFunc0("使用提示");
			break;

		case R.id.car_mark_and_check78_garvador_training_report:
			mCarEngine.InvokeFunc0("CaoZuoJiLu");
			break;

		case R.id.car_mark_and_check78_garvador_help:
			String title = mActivity.getResources().getString(R.string.garvador_help);
			// help_btn comes from allData, so this needs a successful fetch.
			popupHelper.showWebviewByUrl(allData.datalist.help_btn,
					title,
					DeviceUtils.dip2px(500),
					DeviceUtils.dip2px(500));
			break;

		case R.id.car_mark_and_check78_btn_tool:
			toolBoxHelper.showToolBox();
			break;
		}

	}

	/**
	 * Logs the clicked step's name and sends "SkipStep" with the position as a decimal string; for
	 * example, position 3 sends "3".
	 */
	@Override
	public void onStepListItemClickListener(int position) {
		LogUtils.e(stepInfoList.get(position).assemble_step_name);
		mCarEngine.InvokeFunc1("SkipStep", "" + position);
	}


	/**
	 * Created with the page; the constructor hands its base value to the engine.
	 */
	private CarViewMain mCarView = new CarViewMain();

	/**
	 * Holds the node name from the last type-10 engine event.
	 */
	private String operationRecord = "";


	/**
	 * The step list exists only after the step button has been pressed, which is why it is
	 * checked. The engine and view are released before the activity destroys its model views.
	 */
	@Override
	public void release() {
		if (stepListHelper != null) {
			stepListHelper.destoryStepList();
		}

		if (mCarEngine != null) {
			mCarEngine.release();
		}
		if (mCarView != null) {
			mCarView.release();
		}

		if (mActivity != null) {
			mActivity.destoryModelViews();
		}

	}

	/**
	 * Keeps the base OnEvent handling, then posts the work to the UI thread with runOnUiThread
	 * before touching views. For type 10 the node name is the operation record: it is stored,
	 * passed to operatorRecodeHelper and shown with the report URL from allData. Types -1 and 102
	 * do nothing.
	 */
	private CarEngineMain mCarEngine = new CarEngineMain() {

		@Override
		public void OnEvent(String strNodeName, int nType) {
			super.OnEvent(strNodeName, nType);
			LogUtils.e("strNodeName= " + strNodeName + "  nType= " + nType);
			final String strNodeName1 = strNodeName;
			final int type = nType;
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (type == -1) {

					} else if (type == 10) {
						LogUtils.e("操作记录回调");
						operationRecord = strNodeName1;
						LogUtils.e("实训报告回调数据  " + operationRecord);
						operatorRecodeHelper.setOperationRecord(operationRecord);
						String title = mActivity.getResources().getString(R.string.garvador_training_report);
						operatorRecodeHelper.showRecode(allData.datalist.operate_report_btn, title);
					} else if (type == 102) {

					}
				}
			});
		}

	};

	/**
	 * Instance field initialisers run before this body, so both engine and view already exist when
	 * the engine is linked to the view's base value.
	 */
	public CarMarkAndCheck78() {
		mCarEngine.setSubDllLong(mCarView.getComInfBaseLong());
	}
}
