/*
 * Runs a cable-connection page on the native electrical engine. getDataFromServer stores the model
 * data, cable library, apparatus and material lists from the response and passes the model data to
 * the host callback. showUI builds the layout around the activity's 3D surface view and a list
 * that switches between the cable library and a merged apparatus-and-material list. showModel
 * starts the engine and registers this page for its events; on event 44 FireFrieOnEvent pushes
 * cable sub-libraries, cable libraries and any saved user-connection file into the engine. Buttons
 * forward view commands, and release destroys the engine.
 */
package com.garvador.activity.electromechanical;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.garvador.R;
import com.garvador.activity.AbsPageOperation;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.adapter.CommonSpinnerAdapter;
import com.garvador.adapter.ElecticySKAdapter;
import com.garvador.adapter.UnionAdapter;
import com.garvador.bean.Apparatus;
import com.garvador.bean.Material;
import com.garvador.bean.ModelData;
import com.garvador.bean.SKBean;
import com.garvador.bean.UnionBean;
import com.garvador.http.OkHttpUtils;
import com.garvador.jni.ElectricalEngine;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.DragViewHelper;
import com.garvador.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class Electricity102 extends AbsPageOperation implements View.OnClickListener,ElectricalEngine.MyElectricalEngineFireFrieOnEvent {
	private MainActivity mActivity;
	private View mView;
	
	private LinearLayout mLLContainer;
	private ListView mListView;
	private Spinner mSpinner;
	
	private Button mBtnFault,mBtnReset,mBtnLook,mBtnSchematic,mBtnRead,mBtnDelete,mBtnBack;
	
	
	/**
	 * Set only by a non-null response; FireFrieOnEvent reads its model data, cable library and
	 * file names.
	 */
	private Electricity102Bean.DataObject mBean;
	private ModelData modelData;
	private List<SKBean> skBeanList;
	private List<Material> materialList;
	private List<Apparatus> apparatusList;
	
	private ElecticySKAdapter mXianKuAdapter;
	private UnionAdapter unionAdapter;
	/**
	 * Created in the constructor and nulled by release.
	 */
	private ElectricalEngine mElectricalEngine = null;
	public Electricity102(){
		mElectricalEngine = new ElectricalEngine();
	}
	
	@Override
	public void getDataFromServer(final Context context, String[] key, Object[] value, String url, final MainActivity.IPageCallback iPageCallback) {
		LogUtils.e("url: " + url);
		OkHttpUtils.get(url, new  OkHttpUtils.ResultCallback<Electricity102Bean>() {
			@Override
			public void onSuccess(Electricity102Bean response) {
				// A null response sets no fields, does not call the callback and shows no toast.
				if(response != null){
					mBean = response.datalist;
					modelData = mBean.model.modelData;
					skBeanList = mBean.cablelib;
					materialList = mBean.amaterial;
					apparatusList = mBean.apparatus;
					iPageCallback.callback(modelData);
				}
			}
			
			@Override
			public void onFailure(Exception e) {
				e.printStackTrace();
				Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	@Override
	public void showUI(Activity mainActivity, IPageOperation.ModelViewInfo modelViewInfo) {
		LogUtils.e("showUI");
		mActivity = (MainActivity) mainActivity;
		mView = LayoutInflater.from(mActivity).inflate(R.layout.electricity102, null);
		
		mLLContainer = (LinearLayout) mView.findViewById(R.id.container);
		mListView = (ListView) mView.findViewById(R.id.listview);
		
		mSpinner = (Spinner) mView.findViewById(R.id.spinner);
		
		
		mBtnFault = (Button) mView.findViewById(R.id.garvador_fault_phenomena);
		mBtnReset = (Button) mView.findViewById(R.id.garvador_reset);
		mBtnLook = (Button) mView.findViewById(R.id.garvador_look);
		mBtnSchematic = (Button) mView.findViewById(R.id.garvador_schematic);
		mBtnRead = (Button) mView.findViewById(R.id.garvador_read);
		mBtnDelete = (Button) mView.findViewById(R.id.garvador_delete);
		mBtnBack = (Button) mView.findViewById(R.id.backforward);
		
				
		mBtnFault.setOnClickListener(this);
		mBtnReset.setOnClickListener(this);
		mBtnLook.setOnClickListener(this);
		mBtnSchematic.setOnClickListener(this);
		mBtnRead.setOnClickListener(this);
		mBtnDelete.setOnClickListener(this);
		mBtnBack.setOnClickListener(this);
		
		
		mActivity.initOneSurfaceView();
		ViewGroup.MarginLayoutParams mp=new ViewGroup.MarginLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(mp);
		mActivity.getOneSurfaceView().setLayoutParams(lp);
		mLLContainer.addView(mActivity.getOneSurfaceView());
		mActivity.getRightFrame().addView(mView);
		
		// initListView must run first: it creates both adapters that the spinner listener swaps
		// in.
		initListView();
		initSpinner();
	}

	private void initListView(){
		// Apparatus entries come first, then materials, so with 3 apparatus and 2 materials
		// position 3 is the first material. The drag listener indexes this same list by list
		// position.
		List<UnionBean> unionBeanList = new ArrayList<UnionBean>();
		for(int i=0; i<apparatusList.size(); i++){	//电器组件
			Apparatus apparatus = apparatusList.get(i);
			UnionBean unionBean = new UnionBean();
			unionBean.id = apparatus.apparatus_id;
			unionBean.mutual = apparatus.apparatus_mutual;
			unionBean.name = apparatus.apparatus_name;
			unionBean.pic = apparatus.apparatus_pic_fname;
			unionBeanList.add(unionBean);
		}
		for(int i=0; i<materialList.size(); i++){	//器材组件
			Material material = materialList.get(i);
			UnionBean unionBean = new UnionBean();
			unionBean.id = material.material_id;
			unionBean.mutual = material.material_mutual;
			unionBean.name = material.material_name;
			unionBean.pic = material.material_pic;
			unionBeanList.add(unionBean);
		}
		
		
		// The cable-library adapter is shown first; unionAdapter is built below and shown only
		// when the spinner picks its second entry.
		mXianKuAdapter = new ElecticySKAdapter(mActivity);
		mXianKuAdapter.setDatas(skBeanList);
		mListView.setAdapter(mXianKuAdapter);
		
	    DragViewHelper mDragViewHelper = new DragViewHelper(mActivity);
	    mDragViewHelper.setOneSurfaceView(mActivity.getOneSurfaceView());
	    mDragViewHelper.setDragView(mListView, new DragViewHelper.IDragUpListener() {
			@Override
			public void onDragUp(int position, float x, float y) {
				// Drops are forwarded only while the list shows the merged apparatus/material
				// adapter, so drags from the cable-library list do nothing. The engine receives
				// the mutual value prefixed with '#', type 0 and the drop coordinates.
				if(mListView.getAdapter() instanceof UnionAdapter){
                    mActivity.getOneSurfaceView().OnDrop("#" + unionBeanList.get(position).mutual,(short)0, x, y);
				}
			}
		});
	    
		unionAdapter = new UnionAdapter(mActivity);
		unionAdapter.setData(unionBeanList);
		
	}
	
	private void initSpinner(){
		CommonSpinnerAdapter adapter = new CommonSpinnerAdapter(mActivity);
		// Entry 0 selects the cable library and entry 1 the merged list, so the listener's
		// positions must match the order of these two strings.
		List<String> Ts1=new  ArrayList<String>();
		Ts1.add(mActivity.getResources().getString(R.string.linestore));
		Ts1.add(mActivity.getResources().getString(R.string.meter));
		adapter.setData(Ts1);
		mSpinner.setAdapter(adapter);
		mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if(position == 0){
					mListView.setAdapter(mXianKuAdapter);
				}else if(position == 1){
					mListView.setAdapter(unionAdapter);
				}
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		});
	}
	
	@Override
	public void showModel(OneSurfaceView oneSurfaceView, Object object) {
		LogUtils.e("showModel");
		mElectricalEngine.jniInitParam(modelData);
		// The event callback is registered before jniOnInitDialog, so this page is already the
		// listener when initialisation runs.
		mElectricalEngine.jnisetFireFrieOnEventCallback(this);
		LogUtils.e("jniOnInitDialog前");
		mElectricalEngine.jniOnInitDialog(mActivity.getOneSurfaceView().GetGarvaDor3D());
		LogUtils.e("jniOnInitDialog后");
		mElectricalEngine.ClearConnections();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.garvador_fault_phenomena:
			mElectricalEngine.ShowExcetionInfo();
			break;
		case R.id.garvador_reset:
			mElectricalEngine.jniResetViewpoint();
			break;
		case R.id.garvador_look:
			// Entering control logic hides look, read and delete and shows back; the back case
			// switches the engine to connection mode and restores them.
			mElectricalEngine.jniSwitchToControlLogic();
			setISConmonType(false);
			break;
		case R.id.garvador_schematic:
			mElectricalEngine.jniViewCircuit();
			break;
		case R.id.garvador_delete:
			mElectricalEngine.jniDelCableSelected();
			break;
		case R.id.backforward:
			mElectricalEngine.jniSwitchToConnection();
			setISConmonType(true);
			break;
		default:
			break;
		}
	}

	/**
	 * The fault, reset and schematic buttons are untouched, so they stay visible in both modes.
	 */
	private void setISConmonType(boolean isConmonType){
		if(isConmonType){
			mBtnLook.setVisibility(View.VISIBLE);
			mBtnRead.setVisibility(View.VISIBLE);
			mBtnDelete.setVisibility(View.VISIBLE);
			mBtnBack.setVisibility(View.GONE);
		}else{
			mBtnLook.setVisibility(View.GONE);
			mBtnRead.setVisibility(View.GONE);
			mBtnDelete.setVisibility(View.GONE);
			mBtnBack.setVisibility(View.VISIBLE);
		}
	}
	
	
	@Override
	public void release() {
		if(mElectricalEngine != null){
			// Control is destroyed before the model is unloaded; once the engine is nulled, a
			// repeated release skips these calls.
			mElectricalEngine.jniDestroyControl();
			mElectricalEngine.jniUnLoadModel();
			mElectricalEngine = null;
		}
		if(mActivity != null){
			mActivity.destoryModelViews();
		}
	}


	@Override
	public void FireFrieOnEvent(String[] eventArgs, long eventId) {
		LogUtils.e("FireFrieOnEvent");
		LogUtils.e("l  " + eventId);
		// event 44: the engine is ready to receive the cable libraries and user connections
		if(eventId == 44){
			LogUtils.e("44");
			mElectricalEngine.SetUserName("1");
			saveInit();
			// The PLC connection file is set only when the schematic category is the string "1".
			if(mBean.model.modelData.schematic_category.equals("1")){
				mElectricalEngine.jniSetPLCConnect(mBean.wrlPath);
			}
		
			if(mBean.model.modelData.cableSubLib != null){
				for(int i=0; i<mBean.model.modelData.cableSubLib.size(); i++){
					List<String> mArray = mBean.model.modelData.cableSubLib.get(i);
					// Nulls become empty strings so every element handed to the engine is a
					// non-null String; for example ["a", null] is sent as ["a", ""].
					String[] arr = mArray.toArray(new String[mArray.size()]);
					for (int j = 0; j < arr.length; j++) 
						if(arr[j] == null)
							arr[j] = "";
					mElectricalEngine.jniPutCableSubLib(arr);
				}
			}
			
			if(mBean.cablelib != null){
				for(int i=0; i<mBean.cablelib.size(); i++){
					SKBean skBean = mBean.cablelib.get(i);
					// Each cable entry is flattened by getStringArray and cleaned of nulls the
					// same way before it is passed on.
					String[] Array = skBean.getStringArray();
					for (int m = 0; m < Array.length; m++)
						if(Array[m] == null)
							Array[m] = "";
					mElectricalEngine.jniPutCableLib(Array);
				}
			}
			
			
			// Loaded last, after both libraries are in place, and skipped when the name is null or
			// empty.
			String Filename = mBean.jiexian_wrl;
			if(!TextUtils.isEmpty(Filename)){
				mElectricalEngine.jniLoadUserConnection(Filename);
			}
		}
	}
	
	private void saveInit(){
		
	}
}
