/*
 * Drives one 3D logistics page: it fetches a model-assembly JSON bundle, fills a side panel with a
 * step list and four buttons, and forwards user actions to a native GalleTo instance.
 * getDataFromServer stores the parsed bundle and passes its modelData to the page callback. showUI
 * builds the views and the popup helper. showModel creates the native handle, which the click
 * handlers and release then reuse. The GalleTo object, its m_pGalleTo handle and allData are the
 * state these methods share.
 */
package com.garvador.activity.logistic;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.GalleTo.jni.GalleTo;
import com.google.gson.reflect.TypeToken;
import com.garvador.R;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.adapter.StepInfoAdapter2;
import com.garvador.bean.ModelAssembleJsonBean;
import com.garvador.bean.ModelData;
import com.garvador.bean.StepInfo;
import com.garvador.http.OSHttpService;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.Contants;
import com.garvador.util.DeviceUtils;
import com.garvador.util.GsonUtil;
import com.garvador.util.LogUtils;
import com.garvador.view.popup.PopupHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Page controller for one logistics equipment scene. It loads step data from the server, builds
 * the side panel and forwards button and list actions to the native GalleTo handle stored in
 * m_pGalleTo.
 */
public class LogisticEquipment4 implements IPageOperation,View.OnClickListener,GalleTo.GalleToInterface{

	private MainActivity mActivity;
	private PopupHelper popupHelper;
	/**
	 * initListView hands the adapter whatever list this field holds at that moment; a later
	 * reassignment by the server callback does not reach the adapter.
	 */
	List<StepInfo> stepinfo = new ArrayList<StepInfo>();
	private StepInfoAdapter2 adapter;
	private ModelAssembleJsonBean allData;
	private GalleTo galleTo = null;
	private Button btn4;
	/**
	 * Stays 0 until initGalleTo succeeds in creating the native dialog.
	 */
	private long dialogHandle = 0;
	
	/**
	 * Starts true, so the first click on the fourth button switches its label to the random-type
	 * text.
	 */
	private boolean isRoamType = true;
	
	/**
	 * Registering this page as the GalleTo interface lets the native wrapper deliver callbacks
	 * here, such as getMessage.
	 */
	public LogisticEquipment4() {
		galleTo = new GalleTo();
		galleTo.setGalleToInterface(this);
	}
	
	@Override
	public void getDataFromServer(final Context context, String[] keys,
			  Object[] values, String url, final MainActivity.IPageCallback iPageCallback) {
		LogUtils.e("LogisticEquipment4----------------------------getDataFromServer");
		// The final true is passed through to the request helper unchanged.
		OSHttpService.getService(context).makeModelAssembleRequest(keys, values, url,  new OSHttpService.IModelAssembleListener(){
				@Override
				public void onModelAssembleSuccess(String content) {
					try {
						Type type = new TypeToken<ModelAssembleJsonBean>() {}.getType();
						// allData is kept whole because the first button later reads its
						// description text.
						allData = (ModelAssembleJsonBean) GsonUtil.jsonToBean(content, type);
						ModelAssembleJsonBean.DataObject data = allData.datalist;
						stepinfo = data.stepinfo;
						iPageCallback.callback(data.modelData);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onModelAssembleError(String content, int textStatus, Throwable error) {
					LogUtils.e("LogisticEquipment4----------------------------onModelAssembleError " + textStatus);
					// Called on the HTTP thread: the toast is shown on the UI thread.
					((Activity) context).runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(context, "网络请求失败", Toast.LENGTH_SHORT).show();
						}
					});
				}
			
		}, true);
	}

	@Override
	public void showUI(Activity activity, IPageOperation.ModelViewInfo Info) {
		LogUtils.e("LogisticEquipment4----------------------------showUI");
		mActivity = (MainActivity) activity;
		View mainView = View.inflate(mActivity, R.layout.logistic_equipment4_main, null);
		//将listview加载进来
		initListView(mainView);
		LinearLayout mainViewContainer =  (LinearLayout) mainView.findViewById(R.id.logistic_equipment4_main_container);
		// The surface view must be created before getOneSurfaceView returns something that can be
		// added to the container.
		mActivity.initOneSurfaceView();
		mainViewContainer.addView( mActivity.getOneSurfaceView());
		//初始化mainview的界面
		Button btn1 =  (Button) mainView.findViewById(R.id.logistic_equipment4_main_btn1);
		btn1.setOnClickListener(this);
		Button btn2 =  (Button) mainView.findViewById(R.id.logistic_equipment4_main_btn2);
		btn2.setOnClickListener(this);
		Button btn3 =  (Button) mainView.findViewById(R.id.logistic_equipment4_main_btn3);
		btn3.setOnClickListener(this);
		btn4 =  (Button) mainView.findViewById(R.id.logistic_equipment4_main_btn4);
		btn4.setOnClickListener(this);
		
		mActivity.getRightFrame().addView(mainView);
		
		// Created after the main view is built because the popup is anchored to that view; the
		// first button depends on it.
		popupHelper = new PopupHelper(mActivity, mainView);
		
	
		
	}

	private void initListView(View mainView){
		ListView mainViewListView = (ListView) mainView.findViewById(R.id.logistic_equipment4_main_listview);
		adapter = new StepInfoAdapter2(mActivity);
		adapter.setData(stepinfo);
		mainViewListView.setAdapter(adapter);
		
		//给条目设置点击事件
		mainViewListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The clicked position is not used; every item click sets the press state and then
				// sends the same fixed box name.
				galleTo.PutPressState(galleTo.m_pGalleTo, true);
				galleTo.SetBoxName(galleTo.m_pGalleTo, "192.168.3.157:8000/new_wuliuguanlixitong/templates/practice/@StackUnitObject2");
			}
		});
	}

	@Override
	public void showModel(OneSurfaceView surfaceview, Object Info) {
		LogUtils.e("LogisticEquipment4----------------------------showMode");
		initGalleTo(Info);
	}
	
	private void initGalleTo(Object Info) {
		LogUtils.e("LogisticStorage1----------------------------initGalleTo");
		ModelData modelData = (ModelData) Info;
		String modelName = modelData.src;
		String h5DirName = modelData.WebRoot;
		String visitModelDirName = modelData.CourseDir;
		String basePath = modelData.WebServer; // 服务器地址
		String userUUID = modelData.UserID;
		// A missing or non-numeric WebPort throws NumberFormatException here, before any native
		// call; the int value is widened to long.
		long port = Integer.parseInt(modelData.WebPort); // 端口
		String LangPath = modelData.RelativeResFolder;
		String strSoftDog = modelData.DongleID; // 加密锁
		String strCourseID = modelData.CourseID;
		// 模板模式为空时默认使用 1
		int iTemplate = (!"".equals(modelData.TemplateMode) && modelData.TemplateMode != null)
				? Integer.parseInt(modelData.TemplateMode) : 1;
		// Native setup runs only when the surface view already holds a 3D engine handle. Otherwise
		// m_pGalleTo and dialogHandle keep their previous values and later native calls receive
		// them unchanged.
		if (galleTo != null && mActivity.getOneSurfaceView().GetGarvaDor3D()!=0) {
			LogUtils.e("webRoot     ----------------------------"+h5DirName);
			LogUtils.e("webServer   ----------------------------"+basePath);
			LogUtils.e("src         ----------------------------"+modelName);
			LogUtils.e("courseDir   ----------------------------"+visitModelDirName);
			LogUtils.e("templateMode----------------------------"+iTemplate);
			// The returned pointer is kept on galleTo and passed to every later native call,
			// such as SelectToolView, PutPressState and Destroy.
			galleTo.m_pGalleTo = galleTo.JNIinitParam(userUUID, h5DirName, 'c', basePath, port, modelName, LangPath, strSoftDog,
					(short) iTemplate, strCourseID, visitModelDirName,Contants.MODEL_PATH );
			// The dialog is bound to the engine handle that the surface view already owns.
			dialogHandle = galleTo.JNIinitDialog(mActivity.getOneSurfaceView().GetGarvaDor3D());
			
		}
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.logistic_equipment4_main_btn1:
			String title = mActivity.getResources().getString(
					R.string.practical_training_content);
			// The popup size is given in dp and converted to pixels, so it keeps the same physical
			// size of 400 by 200 dp on different screens.
			popupHelper.showText(title,
					allData.datalist.miaoshu, DeviceUtils.dip2px(400),
					DeviceUtils.dip2px(200));
			break;
		case R.id.logistic_equipment4_main_btn2:
			// Each tool button sends a fixed tool name with the current handle, which is 0 if
			// initGalleTo never ran its native setup.
			galleTo.SelectToolView(galleTo.m_pGalleTo, "rotation");
			break;
		case R.id.logistic_equipment4_main_btn3:
			galleTo.SelectToolView(galleTo.m_pGalleTo, "delete");
			break;
		case R.id.logistic_equipment4_main_btn4:
			String roamTypeTitle = mActivity.getResources().getString(
					R.string.garvador_wander_type);
			String randomTypeTitle = mActivity.getResources().getString(
					R.string.garvador_random_type);

			// Only the flag and the button label change here; no native call is made for this
			// toggle.
			if (isRoamType) {
				isRoamType = false;
				btn4.setText(randomTypeTitle);
			} else {
				isRoamType = true;
				btn4.setText(roamTypeTitle);
			}
			break;
		default:
			break;
		}

	}

	@Override
	public void release() {
		// 释放模型资源
		if (galleTo != null) {
			// The handle is cleared only when Destroy returns 0; on any other result it is kept as
			// it is.
			int destroy = galleTo.Destroy(galleTo.m_pGalleTo);
			if (destroy == 0) {
				galleTo.m_pGalleTo = 0;
			}
		}
		if (null != mActivity) {
			// Model views are torn down after the native object, and only if showUI has set the
			// activity.
			mActivity.destoryModelViews();
		}

	}

	@Override
	public void getMessage(String msg) {
		
		// Native messages are shown as short toasts; this uses the activity stored by showUI.
		Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
	}
	@Override
	public void onSceneLoaded() {
		
	}
	

}
