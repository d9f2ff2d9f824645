/*
 * Builds an electrical wiring page on the native electrical engine. getDataFromServer fetches the
 * page data, keeps its component list, machine-type list and model data in fields, and hands the
 * model data to the host callback. showUI then inflates the layout, places the activity's 3D
 * surface view inside it, and fills a machine-type spinner and a component list from those fields,
 * so it depends on a successful fetch having run first. showModel starts the engine on the model,
 * the buttons forward view and mode commands to it, and release tears the engine down and asks the
 * activity to remove its model views.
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

public class ElectricalP56T78 extends AbsPageOperation implements View.OnClickListener{
	private MainActivity mActivity;
	private View mView;
	private LinearLayout mLLContainer;
	private ListView mListView;
	private Spinner mSpinner;
	
	private Button mBtnReset,mBtnAll,mBtnSave,mBtnLogic,mBtnDrawing,mBtnQuestion,mBtnBack;
	
	
	private Button mDeleteCache;
	
	
	private PopupHelper popupHelper;
	
	/**
	 * allData, mBean and modelData are set only by a successful fetch; showUI, showModel and the
	 * question button all read them afterwards.
	 */
	private Electricy allData;
	private Electricy.DataObject mBean;
	private ModelData modelData;
	
	/**
	 * Created once per page object in the constructor and set to null by release, so a second
	 * release skips the engine teardown.
	 */
	private ElectricalEngine mElectricalEngine = null;
	
	public ElectricalP56T78(){
		mElectricalEngine = new ElectricalEngine();
	}
	
	private List<String> plcList = new ArrayList<String>();
	/**
	 * Replaced by the fetched list on success; until then it is empty, and the spinner would show
	 * only its prompt.
	 */
	private List<SysInfo> sysInfoList = new ArrayList<SysInfo>();
	/**
	 * Spinner labels: index 0 is the prompt string and index i+1 is sysInfoList entry i, so this
	 * list is one longer than sysInfoList. initSpinner only appends to it and never clears it.
	 */
	private List<String> sysInfoNameList = new ArrayList<String>();


	private QiJianAdapter qiJianAdapter;
	/**
	 * Full component list from the fetch; currentQiJianList holds the subset for the chosen
	 * machine type and is the same list object handed to the adapter on every selection.
	 */
	private List<QiJianBean> qiJianList;
	private List<QiJianBean> currentQiJianList = new ArrayList<QiJianBean>();
	
	@Override
	public void getDataFromServer(final Context context, String[] key, Object[] value, String url, final MainActivity.IPageCallback iPageCallback) {
		LogUtils.e("getDataFromServer");
		OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<Electricy>() {
			@Override
			public void onSuccess(Electricy response) {
				// The fields are set before iPageCallback runs, so any code triggered by the
				// callback already sees them.
				allData = response;
				mBean = allData.datalist;
				qiJianList = mBean.sk;
				sysInfoList = mBean.sys_info;
				
				modelData = allData.datalist.model.modelData;
				iPageCallback.callback(modelData);
			}
			
			@Override
			public void onFailure(Exception e) {
				// On failure no field is set and the callback is not invoked; only a short toast
				// appears.
				Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	public void showUI(Activity mainActivity, IPageOperation.ModelViewInfo modelViewInfo) {
		LogUtils.e("showUI");
		mActivity = (MainActivity) mainActivity;
		// Inflated without a parent; it is attached to the activity's right frame further down.
		mView = LayoutInflater.from(mActivity).inflate(R.layout.electricity_p56_t78, null);
		
		mLLContainer = (LinearLayout) mView.findViewById(R.id.container);
		mListView = (ListView) mView.findViewById(R.id.listview);
		
		mSpinner = (Spinner) mView.findViewById(R.id.spinner);
		
		
		mBtnReset = (Button) mView.findViewById(R.id.garvador_reset_point);
		mBtnAll = (Button) mView.findViewById(R.id.garvador_all_point);
		mBtnSave = (Button) mView.findViewById(R.id.save);
		mBtnLogic = (Button) mView.findViewById(R.id.preview_logic);
		mBtnDrawing = (Button) mView.findViewById(R.id.preview_drawing);
		mBtnQuestion = (Button) mView.findViewById(R.id.question_explation);
		mBtnBack = (Button) mView.findViewById(R.id.backforward);
				
		mBtnReset.setOnClickListener(this);
		mBtnAll.setOnClickListener(this);
		mBtnSave.setOnClickListener(this);
		mBtnLogic.setOnClickListener(this);
		mBtnDrawing.setOnClickListener(this);
		mBtnQuestion.setOnClickListener(this);
		mBtnBack.setOnClickListener(this);
		
		
		// The activity's surface view is prepared first and then fetched through getOneSurfaceView
		// for sizing and placement.
		mActivity.initOneSurfaceView();
		// Match-parent in both directions, wrapped in LinearLayout params because the surface view
		// goes into the LinearLayout container.
		ViewGroup.MarginLayoutParams mp=new ViewGroup.MarginLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(mp);
		mActivity.getOneSurfaceView().setLayoutParams(lp);
		mLLContainer.addView(mActivity.getOneSurfaceView());
		mActivity.getRightFrame().addView(mView);
		
		// initSpinner runs before initListView, but its listener calls qiJianAdapter, so it relies
		// on initListView having created the adapter before a selection is delivered.
		initSpinner();
		initListView();
		
		popupHelper = new PopupHelper(mActivity, mView);
	}

	private void initSpinner() {
		CommonSpinnerAdapter spinnerAdapter = new CommonSpinnerAdapter(mActivity);
		// The prompt goes first, so spinner position p maps to sysInfoList entry p-1.
		sysInfoNameList.add(mActivity.getResources().getString(R.string.choose_machine_type));
		for (int i = 0; i < sysInfoList.size(); i++) {
			sysInfoNameList.add(sysInfoList.get(i).sysname);
		}
		spinnerAdapter.setData(sysInfoNameList);
		mSpinner.setAdapter(spinnerAdapter);
		mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Position 0, the prompt, leaves the list empty. Example: with sysInfoList [A, B],
				// choosing position 2 takes B's sysid and keeps every component whose sysid equals
				// it.
				currentQiJianList.clear();
				if (position > 0) {
					String sysid = sysInfoList.get(position - 1).sysid;
					for (int i = 0; i < qiJianList.size(); i++) {
						if (qiJianList.get(i).sysid.equals(sysid)) {
							currentQiJianList.add(qiJianList.get(i));
						}
					}
				}
				qiJianAdapter.setData(currentQiJianList);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	private void initListView() {
		qiJianAdapter = new QiJianAdapter(mActivity);
		// Shows the full component list until a machine type is selected.
		qiJianAdapter.setData(qiJianList);
		mListView.setAdapter(qiJianAdapter);
	}

	@Override
	public void showModel(OneSurfaceView oneSurfaceView, Object object) {
		LogUtils.e("showModel");
		// Order: parameters from the fetched model data, then dialog init on the activity's 3D
		// handle, then existing connections are cleared.
		mElectricalEngine.jniInitParam(modelData);
		LogUtils.e("jniOnInitDialog前");
		mElectricalEngine.jniOnInitDialog(mActivity.getOneSurfaceView().GetGarvaDor3D());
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
		case R.id.save:
			// Connections are saved in the engine before the dialog opens.
			mElectricalEngine.jnisaveConnections();
			showSaveDialog();
			break;
		case R.id.preview_logic:
			mElectricalEngine.jniSwitchToControlLogic();
			// Switching to the control-logic view hides the editing buttons and shows back; the
			// back case reverses both steps.
			setIsDefaultType(false);
			break;
		case R.id.question_explation:
			String title = mActivity.getResources().getString(R.string.electricity_explain);
			// The popup is half the screen width and two thirds of its height; on a 1080 px tall
			// screen the height is 1080*2/3 = 720.
			popupHelper.showWebviewByUrl(mBean.url.timushuoming, title,
					DeviceUtils.getScreenWdith() / 2, DeviceUtils.getScreenHeight() * 2 / 3);
			break;
		case R.id.backforward:
			mElectricalEngine.jniSwitchToConnection();
			setIsDefaultType(true);
			break;
		default:
			break;
		}
	}

	private void showSaveDialog() {
		// A new view is inflated on every call; the 400 by 300 size is given in dp and converted
		// to pixels.
		View view = View.inflate(mActivity, R.layout.electricity99_save_dialog, null);
		
		EditText mET1 = (EditText) view.findViewById(R.id.electricity99_save_dialog_et1);
		EditText mET2 = (EditText) view.findViewById(R.id.electricity99_save_dialog_et2);
		
		Button mBtn1 = (Button) view.findViewById(R.id.electricity99_save_dialog_btn1);
		Button mBtn2 = (Button) view.findViewById(R.id.electricity99_save_dialog_btn2);
		
		mBtn1.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				popupHelper.destoryPop();
			}
		});
		
		mBtn2.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				popupHelper.destoryPop();
			}
		});
		
		popupHelper.showView(view, DeviceUtils.dip2px(400), DeviceUtils.dip2px(300));
	}
	
	/**
	 * true restores the connection-mode buttons and hides back; false does the opposite. The reset
	 * and panorama buttons stay visible in both modes.
	 */
	private void setIsDefaultType(boolean isConmonType){
		if(isConmonType){
			mBtnSave.setVisibility(View.VISIBLE);
			mBtnLogic.setVisibility(View.VISIBLE);
			mBtnDrawing.setVisibility(View.VISIBLE);
			mBtnQuestion.setVisibility(View.VISIBLE);
			mBtnBack.setVisibility(View.GONE);
		}else{
			mBtnSave.setVisibility(View.GONE);
			mBtnLogic.setVisibility(View.GONE);
			mBtnDrawing.setVisibility(View.GONE);
			mBtnQuestion.setVisibility(View.GONE);
			mBtnBack.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void release() {
		// Control is destroyed before the model is unloaded.
		if(mElectricalEngine != null){
			mElectricalEngine.jniDestroyControl();
			mElectricalEngine.jniUnLoadModel();
			mElectricalEngine = null;
		}
		if(mActivity != null){
			mActivity.destoryModelViews();
		}
	}
}
