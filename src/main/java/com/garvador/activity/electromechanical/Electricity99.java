/*
 * Runs an electrical-wiring simulation page. It downloads the page data, builds a layout around
 * the activity's shared 3D surface, and hands the model to a native engine. getDataFromServer must
 * succeed first, because its handler fills the model, component, system and PLC data that showUI,
 * showModel and the engine events read. showUI wires the buttons, a spinner that filters
 * components by system id, and the switch bar. Engine events then load PLC program files or show
 * and refresh that bar, and release tears down the engine and the shared model views.
 */
package com.garvador.activity.electromechanical;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.garvador.R;
import com.garvador.activity.AbsPageOperation;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.adapter.CommonSpinnerAdapter;
import com.garvador.adapter.QiJianAdapter;
import com.garvador.bean.ModelData;
import com.garvador.bean.QiJianBean;
import com.garvador.bean.SysInfo;
import com.garvador.http.OkHttpUtils;
import com.garvador.jni.ElectricalEngine;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.DeviceUtils;
import com.garvador.util.LogUtils;
import com.garvador.view.popup.PopupHelper;

import java.util.ArrayList;
import java.util.List;

public class Electricity99 extends AbsPageOperation implements View.OnClickListener,
		ElectricalEngine.MyElectricalEngineFireFrieOnEvent {
	/**
	 * Created in the constructor and set to null by release, so no engine call is valid after
	 * release.
	 */
	private ElectricalEngine mElectricalEngine = null;// 通用仿真引擎
	private MainActivity mActivity;
	private View mView;
	private LinearLayout mLLContainer;
	private LinearLayout bottomBarContainer;// 底部工具条容器
	private ListView mListView;
	private Spinner mSpinner;
	private Button mBtnReset;
	private Button mBtnAll;
	private Button mBtnSave;
	private Button mBtnLogic;
	private Button mBtnDrawing;
	private Button mBtnQuestion;
	private Button mBtnBack;
	private QiJianAdapter qiJianAdapter;
	private List<String> plcList = new ArrayList<>();
	private List<QiJianBean> qiJianList;
	private List<SysInfo> sysInfoList = new ArrayList<>();
	private List<String> sysInfoNameList = new ArrayList<>();
	/**
	 * Components of the system picked in the spinner; each selection clears and refills this same
	 * list instance before it is handed to the adapter.
	 */
	private List<QiJianBean> currentQiJianList = new ArrayList<>();
	private ModelData modelData;
	private PopupHelper popupHelper;
	private Electricy.DataObject mBean;
	private Electricy allData;
	private ElectricityBottomBar electricityBottomBar;

	public Electricity99() {
		mElectricalEngine = new ElectricalEngine();
	}

	@Override
	public void getDataFromServer(final Context context, String[] keyArrays,
			Object[] valueArrays, String url,
			final MainActivity.IPageCallback iPageCallback) {
		LogUtils.e("getDataFromServer");
		// The request is asynchronous. On failure only a toast appears and iPageCallback is never
		// called, so the page is not shown.
		OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<Electricy>() {
			@Override
			public void onSuccess(Electricy response) {
				allData = response;
				mBean = allData.datalist;
				modelData = mBean.model.modelData;
				qiJianList = mBean.sk;
				sysInfoList = mBean.sys_info;
				// The callback runs only after every field above is set, so the later page steps
				// see filled data.
				iPageCallback.callback(modelData);
			}

			@Override
			public void onFailure(Exception e) {
				Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
			}
		});
		
		
	}

	@Override
	public void showUI(Activity mainActivity, IPageOperation.ModelViewInfo modelViewInfo) {
		LogUtils.e("showUI");
		// The host must be a MainActivity, or this cast throws ClassCastException.
		mActivity = (MainActivity) mainActivity;
		mView = LayoutInflater.from(mActivity).inflate(
				R.layout.electricity99, null);
		this.mLLContainer = (LinearLayout) mView
				.findViewById(R.id.container);
		this.bottomBarContainer = (LinearLayout) mView
				.findViewById(R.id.bottombar_container);
		this.mListView = (ListView) mView.findViewById(R.id.listview);

		this.mSpinner = (Spinner) mView
				.findViewById(R.id.garvador_car_type1_sp);

		this.mBtnReset = (Button) mView.findViewById(R.id.garvador_reset_point);
		this.mBtnAll = (Button) mView.findViewById(R.id.garvador_all_point);
		this.mBtnSave = (Button) mView.findViewById(R.id.save);
		this.mBtnLogic = (Button) mView.findViewById(R.id.preview_logic);
		this.mBtnDrawing = (Button) mView.findViewById(R.id.preview_drawing);
		this.mBtnQuestion = (Button) mView.findViewById(R.id.question_explation);
		this.mBtnBack = (Button) mView.findViewById(R.id.backforward);

		mBtnReset.setOnClickListener(this);
		mBtnAll.setOnClickListener(this);
		mBtnSave.setOnClickListener(this);
		mBtnLogic.setOnClickListener(this);
		mBtnDrawing.setOnClickListener(this);
		mBtnQuestion.setOnClickListener(this);
		mBtnBack.setOnClickListener(this);

		// The activity creates the surface view, which is sized to fill the container and placed
		// in it; showModel later reads its GarvaDor3D, so showUI must run before showModel.
		mActivity.initOneSurfaceView();
		ViewGroup.MarginLayoutParams mp = new ViewGroup.MarginLayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(mp);
		mActivity.getOneSurfaceView().setLayoutParams(lp);
		mLLContainer.addView(mActivity.getOneSurfaceView());

		mActivity.getRightFrame().addView(mView);

		// Both read lists filled by getDataFromServer. The bottom bar receives the same engine
		// instance as this page.
		initSpinner();
		initListView();
		popupHelper = new PopupHelper(mActivity, mView);
		electricityBottomBar = new ElectricityBottomBar(mActivity,
				mElectricalEngine, bottomBarContainer);
	}

	private void initSpinner() {
		CommonSpinnerAdapter spinnerAdapter = new CommonSpinnerAdapter(mActivity);
		String str = mActivity.getResources().getString(R.string.choose_machine_type);
		// The first entry is a prompt, so spinner position p maps to sysInfoList index p - 1; for
		// example, position 2 reads sysInfoList.get(1).
		sysInfoNameList.add(str);
		for (int i = 0; i < sysInfoList.size(); i++) {
			sysInfoNameList.add(sysInfoList.get(i).sysname);
		}
		spinnerAdapter.setData(sysInfoNameList);
		mSpinner.setAdapter(spinnerAdapter);
		// Position 1 is the first real system, which is sysInfoList index 0.
		mSpinner.setSelection(1,true);//默认选中第二个
		mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Choosing the prompt entry shows an empty component list.
				if(position == 0) {
					currentQiJianList.clear();
					qiJianAdapter.setData(currentQiJianList);
				}else {
					String sysid = sysInfoList.get(position - 1).sysid;
					currentQiJianList.clear();
					// A linear scan keeps, in their original order, the components whose sysid
					// equals the chosen system's id.
					for (int i = 0; i < qiJianList.size(); i++) {
						if(qiJianList.get(i).sysid.equals(sysid)) {
							LogUtils.e(i + " " + qiJianList.get(i).ch_name);
							currentQiJianList.add(qiJianList.get(i));
						}
					}
					qiJianAdapter.setData(currentQiJianList);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}

	private void initListView() {
		qiJianAdapter = new QiJianAdapter(mActivity);
		// The list shows every component until a spinner selection replaces it with the filtered
		// list.
		qiJianAdapter.setData(qiJianList);
		mListView.setAdapter(qiJianAdapter);
	}

	@Override
	public void showModel(OneSurfaceView mOneSurfaceView, Object data) {
		LogUtils.e("showModel");
		// The engine is set up from the downloaded model data, and this page is registered for its
		// events before the engine is opened on the 3D view. Connections are cleared afterwards.
		mElectricalEngine.jniInitParam(modelData);
		mElectricalEngine.jnisetFireFrieOnEventCallback(this);
        LogUtils.e("jniOnInitDialog前");
		mElectricalEngine.jniOnInitDialog(mActivity.getOneSurfaceView()
				.GetGarvaDor3D());
        LogUtils.e("jniOnInitDialog后");
		mElectricalEngine.ClearConnections();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.garvador_reset_point:
			mElectricalEngine.jniResetViewpoint();
			break;
		case R.id.garvador_all_point:
			mElectricalEngine.jniSetPanorama();
			break;
		// Back returns the engine to circuit drawing, restores the normal-mode buttons and hides
		// the switch bar; the control-logic case does the reverse for the buttons only.
		case R.id.backforward:// 返回
			mElectricalEngine.SwitchToDrawCircuit();
			setIsDefaultType(true);
			electricityBottomBar.hideBottomBar();
			break;
		case R.id.preview_logic:// 控制逻辑
			mElectricalEngine.jniSwitchToControlLogic();
			setIsDefaultType(false);
			break;
		case R.id.preview_drawing:// 预览组装结构图
			mElectricalEngine.SwitchToPreviewAssembly();
			break;
		case R.id.save:// 保存设计
			// Connections are saved in the engine before the dialog opens; the dialog's buttons
			// only close the popup.
			mElectricalEngine.jnisaveConnections();
			showSaveDialog();
			break;
		case R.id.question_explation:// 题目说明
				String title = mActivity.getResources().getString(R.string.electricity_explain);
				// The popup is half the screen width and two thirds of its height; on a 1920 x
				// 1080 screen that is 960 x 720.
				popupHelper.showWebviewByUrl(mBean.url.timushuoming, title,
					DeviceUtils.getScreenWdith()/2, DeviceUtils.getScreenHeight() * 2 / 3);
			break;
		default:
			break;
		}
	}

	private void saveInit() {
	}

	@Override
	public void FireFrieOnEvent(String[] nsData, long lParam) {
		LogUtils.e("FireFrieOnEvent");
		// Code 44 sets the user name to "1" and passes the downloaded PLC file paths with type 1.
		// Code 45 passes the same paths with the same type and also stores the list in plcList.
		if (lParam == 44) {
			LogUtils.e("44");
			mElectricalEngine.SetUserName("1");
			saveInit();
			List<String> plc_list = allData.datalist.plc_list;
			// The list is copied into an array of exactly its size for the native call.
			String[] paths = new String[plc_list.size()];
			plc_list.toArray(paths);
			mElectricalEngine.jniInitPlcFileArray(paths, (short) 1);// 初始化需要的程序文件
		} else if (lParam == 45) {
			LogUtils.e("进入45");
			plcList = allData.datalist.plc_list;
			String[] paths = new String[plcList.size()];
			plcList.toArray(paths);
			short nsType = 1;
			mElectricalEngine.jniInitPlcFileArray(paths, nsType);
		} else if (lParam == 36) {// 显示底部工具条
			LogUtils.e("进入36");
			for (int i = 0; i < nsData.length; i++) {
				LogUtils.e(i + " " + nsData[i]);
			}
			// Each nsData entry is a switch name followed by one state character. The bar is
			// rebuilt from these entries.
			electricityBottomBar.showBottomBar(nsData);
		} else if (lParam == 47) {// 更改开关状态
			// 更新工具条
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					LogUtils.e("-------------47----------------");
					for (int i = 0; i < nsData.length; i++) {
						LogUtils.e(nsData[i]);
					}
					// nsData[0] holds the underscore-separated switch states. The update is posted
					// to the UI thread because it changes views.
					electricityBottomBar.updateBottomBarState(nsData[0]);
				}
			});
		}

	}

	private void showSaveDialog() {// 保存数据弹框
		View saveDialogView = View.inflate(mActivity,
				R.layout.electricity99_save_dialog, null);
		EditText et1 = (EditText) saveDialogView
				.findViewById(R.id.electricity99_save_dialog_et1);// 文件名
		EditText et2 = (EditText) saveDialogView
				.findViewById(R.id.electricity99_save_dialog_et2);
		Button btnConfirm = (Button) saveDialogView
				.findViewById(R.id.electricity99_save_dialog_btn1);
		Button btnCancel = (Button) saveDialogView
				.findViewById(R.id.electricity99_save_dialog_btn2);
		btnConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupHelper.destoryPop();
			}
		});
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupHelper.destoryPop();
			}
		});
		// Sizes are given in dp and converted to pixels for the popup.
		popupHelper.showView(saveDialogView, DeviceUtils.dip2px(400),
				DeviceUtils.dip2px(300));
	}

	/**
	 * 切换普通模式与控制逻辑模式下按钮的显示
	 * 
	 * @param isConmonType
	 */
	private void setIsDefaultType(boolean isConmonType) {
		// Normal mode shows save, logic, drawing and question and hides back; control-logic mode
		// shows only back.
		if (isConmonType) {
			// 显示普通模式下控件
			mBtnSave.setVisibility(View.VISIBLE);
			mBtnLogic.setVisibility(View.VISIBLE);
			mBtnDrawing.setVisibility(View.VISIBLE);
			mBtnQuestion.setVisibility(View.VISIBLE);
			mBtnBack.setVisibility(View.GONE);
		} else {
			// 显示设计类型控件
			mBtnSave.setVisibility(View.GONE);
			mBtnLogic.setVisibility(View.GONE);
			mBtnDrawing.setVisibility(View.GONE);
			mBtnQuestion.setVisibility(View.GONE);
			mBtnBack.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void release() {
		// The null check lets release run more than once. The control is destroyed before the
		// model is unloaded, and then the reference is dropped.
		if (mElectricalEngine != null) {
			mElectricalEngine.jniDestroyControl();
			mElectricalEngine.jniUnLoadModel();
			mElectricalEngine = null;
		}
		
		if (mActivity != null) {
			mActivity.destoryModelViews();
		}
	}
}
