/*
 * Loads a JSON course payload from the server, then builds a page that embeds the activity's
 * shared 3D surface beside a system spinner and a component list, and drives a native
 * ElectricalEngine. getDataFromServer must finish first, because its success branch fills allData,
 * mBean, qiJianList and sysInfoList, and showUI and showModel read them. showModel waits on a
 * worker thread until the surface reports it is initialised, then sets up the downloader and the
 * engine on the UI thread. The buttons then call engine actions and swap between a connection
 * button set and a control-logic button set, and release destroys the engine.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.garvador.R;
import com.garvador.activity.AbsPageOperation;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.adapter.CommonSpinnerAdapter;
import com.garvador.adapter.QiJianAdapter;
import com.garvador.bean.ModelData;
import com.garvador.bean.QiJianBean;
import com.garvador.bean.SysInfo;
import com.garvador.http.OSHttpService;
import com.garvador.jni.ElectricalEngine;
import com.garvador.jni.JavInstallDownLoad;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.Contants;
import com.garvador.util.DeviceUtils;
import com.garvador.util.GsonUtil;
import com.garvador.util.LogUtils;
import com.garvador.view.popup.PopupHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class Electricity218 extends AbsPageOperation implements View.OnClickListener{
	private ElectricalEngine mElectricalEngine = null;
	private MainActivity mActivity;
	private View mView;
	private LinearLayout mLLContainer;
	private ListView mListView;
	private Spinner mSpinner;
	private Button mBtnReset,mBtnAll,mBtnSave,mBtnLogic,mBtnQuestion,mBtnBack;
	/**
	 * The datalist part of the parsed response. It supplies the component list, the system list,
	 * the model parameters and the explanation URL used by the question button.
	 */
	private Electricy.DataObject mBean;
	private List<QiJianBean>qiJianList;
	private QiJianAdapter qiJianAdapter;
	private Electricy allData;
	private PopupHelper popupHelper;
	/**
	 * Replaced with the response's plc_list each time the engine raises event 45.
	 */
	private List<String>plcList=new ArrayList<String>();
	private List<SysInfo>sysInfoList=new ArrayList<SysInfo>();
	/**
	 * Spinner labels: a prompt at index 0, then one name per SysInfo. A spinner position is
	 * therefore always one higher than its sysInfoList index.
	 */
	private List<String>sysInfoNameList=new ArrayList<String>();
	/**
	 * Reused list that holds the components of the selected system. It is cleared and refilled
	 * rather than replaced.
	 */
	private List<QiJianBean>currentQiJianList=new ArrayList<QiJianBean>();
	public Electricity218() {
		super();
		// Each page instance owns its own engine. release nulls it, so a second release skips the
		// native destroy.
		mElectricalEngine=new ElectricalEngine();
	}
	@Override
	public void getDataFromServer(final Context context, String[] filekeys,
			Object[] fileValues, String url,
			final MainActivity.IPageCallback iPageCallback) {
		LogUtils.e("getDataFromServer");
		// The success handler runs only when the request succeeds. If parsing throws, the
		// exception is only printed and iPageCallback is never called, so the page does not move
		// on to showUI.
		OSHttpService.getService(context).makeModelAssembleRequest(
				filekeys, fileValues, url,
				new OSHttpService.IModelAssembleListener() {

					@Override
					public void onModelAssembleSuccess(String content) {

						try {
							Type type = new TypeToken<Electricy>() {
							}.getType();
							// Gson parses the whole body into Electricy through the TypeToken. The
							// component list (sk) and system list (sys_info) are then taken from
							// its datalist.
							allData = (Electricy) GsonUtil.jsonToBean(content, type);
							mBean=allData.datalist;
							qiJianList=mBean.sk;
							sysInfoList=mBean.sys_info;
							LogUtils.e("qiJianList size: "+qiJianList.size());
							// Called only after every field above is set, so showUI can read them.
							iPageCallback.callback(null);
						} catch (Exception e) {
							e.printStackTrace();
						}

					}

					@Override
					public void onModelAssembleError(String content,
							 int textStatus, Throwable thrown) {
						// Called on the HTTP thread: the toast is shown on the UI thread.
						((Activity) context).runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
							}
						});
					}
				},
				true);
	}

	@Override
	public void showUI(Activity mainActivity, IPageOperation.ModelViewInfo info) {
		LogUtils.e("showUI");
		mActivity = (MainActivity) mainActivity;
		mView = LayoutInflater.from(mActivity).inflate(R.layout.electricity218, null);
		mLLContainer=(LinearLayout) mView.findViewById(R.id.container);
		mListView=(ListView) mView.findViewById(R.id.listview);
		mSpinner=(Spinner)mView.findViewById(R.id.garvador_car_type1_sp);
		mBtnReset=(Button) mView.findViewById(R.id.garvador_reset_point);
		mBtnAll=(Button) mView.findViewById(R.id.garvador_all_point);
		mBtnSave=(Button)mView.findViewById(R.id.save);
		mBtnLogic=(Button)mView.findViewById(R.id.preview_logic);
		mBtnQuestion=(Button)mView.findViewById(R.id.question_explation);
		mBtnBack=(Button)mView.findViewById(R.id.backforward);

		mBtnReset.setOnClickListener(this);
		mBtnAll.setOnClickListener(this);
		mBtnSave.setOnClickListener(this);
		mBtnLogic.setOnClickListener(this);
		mBtnQuestion.setOnClickListener(this);
		mBtnBack.setOnClickListener(this);
		
		// The surface must be created before getOneSurfaceView is used below. It is sized
		// MATCH_PARENT on both axes so it fills the container.
		mActivity.initOneSurfaceView();
		ViewGroup.MarginLayoutParams mp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(mp);
		 
		 mActivity.getOneSurfaceView().setLayoutParams(lp);
		 mLLContainer.addView(mActivity.getOneSurfaceView());
		mActivity.getRightFrame().addView(mView);
		
		initSpinner();
		initListView();
		
		// Created last. onClick uses it for the question popup and showSaveDialog uses it for the
		// save popup.
		popupHelper=new PopupHelper(mActivity,mView);
	}

	/**
	 * Builds the labels as the prompt followed by each sysname, so three systems give four spinner
	 * entries.
	 */
	private void initSpinner() {
		CommonSpinnerAdapter spinnerAdapter=new CommonSpinnerAdapter(mActivity);
		String str=mActivity.getResources().getString(R.string.choose_machine_type);
		sysInfoNameList.add(str);
		for (int i = 0; i < sysInfoList.size(); i++) {
			sysInfoNameList.add(sysInfoList.get(i).sysname);
		}
		spinnerAdapter.setData(sysInfoNameList);
		mSpinner.setAdapter(spinnerAdapter);
		mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int position,
					long id) {
				// position 0 is the "choose machine type" prompt
				if (position==0) {
					// Choosing the prompt hands the adapter an empty list, so no components are
					// shown.
					currentQiJianList.clear();
					qiJianAdapter.setData(currentQiJianList);
				}else{
					
					// Undoes the prompt offset: position 2 maps to sysInfoList index 1.
					String sysId=sysInfoList.get(position-1).sysid;
	
					// Keeps only components whose sysid equals the chosen system's sysid, in their
					// original order. With no match the list stays empty.
					currentQiJianList.clear();
					for (int i = 0; i < qiJianList.size(); i++) {
						if (qiJianList.get(i).sysid.equals(sysId)) {
							LogUtils.e(i+" " + qiJianList.get(i).ch_name);
							currentQiJianList.add(qiJianList.get(i));
						}
					}
					qiJianAdapter.setData(currentQiJianList);

				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {
				
			}
		});
	}

	private void initListView() {
		qiJianAdapter=new QiJianAdapter(mActivity);
		// The full component list is shown until a system is picked in the spinner.
		qiJianAdapter.setData(qiJianList);
		mListView.setAdapter(qiJianAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position,
					long id) {
			}
		});

	}

	@Override
	public void showModel(OneSurfaceView surfaceview, Object modelcommontools) {
		LogUtils.e("showModel");
		
		// Polling runs on a worker thread so the UI thread stays free while the surface
		// initialises.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				// wait until the 3D surface has finished initialising
				while (!mActivity.getOneSurfaceView().bOninitSuccess()) {
					try {
						Thread.sleep(1);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				// Both setup steps run on the UI thread, the downloader first and then the engine.
				mActivity.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						initDownloadParams(mBean.model.modelData);
						initElectricalEngine(mBean.model.modelData);
					}
				});
			}
		}).start();
	}

	private void initDownloadParams(ModelData param) {
		LogUtils.e("initDownloadParams");
		// The host and port follow Contants.IS_INNER_NETWORK (port 8000 or 80). The course
		// directory falls back to WebRoot when CourseDir is empty.
		JavInstallDownLoad mJavInstallDownLoad=new JavInstallDownLoad(
				Contants.INSTALL_PATH,Contants. DOCUMENT_PATH, 
				Contants.IS_INNER_NETWORK? "http://192.168.3.157:8000" : "http://www.course-portal.example",
				TextUtils.isEmpty(param.CourseDir)? param.WebRoot:param.CourseDir,
				Contants.MODEL_PATH,
				"/common/recv_file_from_startx.php", 
				param.WebServer,
				Contants.IS_INNER_NETWORK? 8000:80);
		// Download progress reports are received and ignored.
		mJavInstallDownLoad.setDownLoadSpeedCallback(new JavInstallDownLoad.MyInstallDownLoad() {

			@Override
			public void DownLoadSpeed(String fileName, long total, long progress) {
								}
		});
		mJavInstallDownLoad.JavaPutWebRoot(param.WebRoot);
	}

	private void initElectricalEngine(ModelData param) {
		LogUtils.e("---------------------------------");
		LogUtils.e("initElectricalEngine");
		// BrowseMode and OperationMode must be numeric strings; otherwise Long.parseLong throws
		// NumberFormatException here and again in jniInitParam.
		LogUtils.e("BrowseMode     "+Long.parseLong(param.BrowseMode));
		LogUtils.e("OperationMode  "+Long.parseLong(param.OperationMode));
		LogUtils.e("WebRoot        "+param.WebRoot);
		LogUtils.e("CourseDir      "+(TextUtils.isEmpty(param.CourseDir)? param.WebRoot:param.CourseDir));
		LogUtils.e("WebServer      "+(Contants.IS_INNER_NETWORK? "192.168.3.157:8000" : "www.course-portal.example"));
		LogUtils.e("WebPort        "+(Contants.IS_INNER_NETWORK? 8000:80));
		LogUtils.e("FileName       "+param.FileName);
		LogUtils.e("DongleID       "+param.DongleID);
		LogUtils.e("CourseID       "+param.CourseID);
		LogUtils.e("Language       0");
		LogUtils.e("CourseType     "+(TextUtils.isEmpty(param.CourseType)? 1:Long.parseLong(param.CourseType)));
		LogUtils.e("NewAlgorithm   "+(TextUtils.isEmpty(param.NewAlgorithm)? 1:Long.parseLong(param.NewAlgorithm)));
		LogUtils.e("PosRequest     "+(TextUtils.isEmpty(param.PosRequest)? 1:Long.parseLong(param.PosRequest)));
		LogUtils.e("UserID         "+(TextUtils.isEmpty(param.UserID)? "1":param.UserID));
		LogUtils.e("CarFileName    "+(TextUtils.isEmpty(param.CarFileName)? "":param.CarFileName));
		LogUtils.e("Scene          "+(TextUtils.isEmpty(param.Scene)? "":param.Scene));
		LogUtils.e("param.ElementsModelList  "+param.ElementsModelList);
		LogUtils.e("---------------------------------");
		// When reached from showModel, the surface already reports success, so this loop ends at
		// once. It also ends if the surface is null.
		while (mActivity.getOneSurfaceView()!=null
				&&!mActivity.getOneSurfaceView().bOninitSuccess()) ;
		// Optional fields get defaults: an empty CourseType, NewAlgorithm or PosRequest becomes 1
		// (CourseType "3" gives 3), an empty UserID becomes "1", and an empty CarFileName or Scene
		// becomes "". The Language argument is fixed at 0.
		mElectricalEngine.jniInitParam(Long.parseLong(param.BrowseMode),
				Long.parseLong(param.OperationMode),  
				param.WebRoot,
				TextUtils.isEmpty(param.CourseDir)? param.WebRoot:param.CourseDir,
				Contants.IS_INNER_NETWORK? "192.168.3.157:8000" : "www.course-portal.example", 
				Contants.IS_INNER_NETWORK? 8000L:80L,
				param.FileName,
				param.DongleID, 
				param.CourseID, 
				0L,
				TextUtils.isEmpty(param.CourseType)? 1:Long.parseLong(param.CourseType),
				TextUtils.isEmpty(param.NewAlgorithm)? 1:Long.parseLong(param.NewAlgorithm),
				TextUtils.isEmpty(param.PosRequest)? 1:Long.parseLong(param.PosRequest), 
				TextUtils.isEmpty(param.UserID)? "1":param.UserID,
				TextUtils.isEmpty(param.CarFileName)? "":param.CarFileName,
				TextUtils.isEmpty(param.Scene)? "":param.Scene,
				param.ElementsModelList
				);
		LogUtils.e("jniOnInitDialog"+"前");
		// The dialog is initialised with the surface's 3D handle, and only after jniInitParam has
		// supplied the parameters.
		mElectricalEngine.jniOnInitDialog(mActivity.getOneSurfaceView().GetGarvaDor3D());
		LogUtils.e("jniOnInitDialog"+"后");
		// Events are handled only once this callback is registered, after initialisation.
		mElectricalEngine.jnisetFireFrieOnEventCallback(new ElectricalEngine.MyElectricalEngineFireFrieOnEvent() {
			
			@Override
			public void FireFrieOnEvent(String[] strings, long eventId) {
				// event 45: hand the PLC file list to the engine
				if (eventId==45) {
					LogUtils.e("进入45");
					// Reads plc_list from allData on every event 45, copies it into an array of
					// the same size and sends it with a type of 1.
					plcList=allData.datalist.plc_list;
					String [] params = new String[plcList.size()];
					plcList.toArray(params);
					short nsType=1;
					mElectricalEngine.jniInitPlcFileArray(params,nsType);
				}else if(eventId==36){
					// Event 36 only logs its strings with their indexes.
					LogUtils.e("进入36");
					for (int i = 0; i < strings.length; i++) {
						LogUtils.e(i+" " +strings[i]);
					}
				}
			}
		});
	}

	@Override
	public void release() {
		// Destroys the native control once and drops the reference; the activity's model views are
		// then torn down.
		if (mElectricalEngine!=null) {
			mElectricalEngine.jniDestroyControl();
			mElectricalEngine=null;
		}
		if (mActivity!=null) {
			mActivity.destoryModelViews();
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.garvador_reset_point://复位
			mElectricalEngine.jniResetViewpoint();
			break;
		case R.id.garvador_all_point:
			mElectricalEngine.jniSetPanorama();
			break;
		case R.id.save:
			// The engine saves its connections first, and then the save popup opens.
			mElectricalEngine.jnisaveConnections();
			showSaveDialog();
			break;
		case R.id.preview_logic:
			mElectricalEngine.jniSwitchToControlLogic();
			// Switching to control logic hides save, logic and question and shows back; the back
			// button restores the default set.
			setIsDefaultType(false);
			break;
		case R.id.question_explation:
			String title=mActivity.getResources().getString(R.string.electricity_explain);
			// The popup is half the screen width and two thirds of its height, for example 960 by
			// 720 on a 1920 by 1080 screen.
			popupHelper.showWebviewByUrl(mBean.url.timushuoming,title,
					DeviceUtils.getScreenWdith()/2,DeviceUtils.getScreenHeight()*2/3);
			break;
		case R.id.backforward://返回
			mElectricalEngine.jniSwitchToConnection();
			setIsDefaultType(true);
			break;
		default:
			break;
		}
	}

	/**
	 * Both buttons only close the popup through destoryPop. The popup is 400 by 300 dp, converted
	 * to pixels.
	 */
	private void showSaveDialog() {
		View saveDialogView=View.inflate(mActivity, R.layout.electricity99_save_dialog, null);
		EditText et1=(EditText)saveDialogView.findViewById(R.id.electricity99_save_dialog_et1);
		EditText et2=(EditText)saveDialogView.findViewById(R.id.electricity99_save_dialog_et2);
		Button btnConfirm=(Button)saveDialogView.findViewById(R.id.electricity99_save_dialog_btn1);
		Button btnCancel=(Button)saveDialogView.findViewById(R.id.electricity99_save_dialog_btn2);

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
		popupHelper.showView(saveDialogView,DeviceUtils.dip2px(400),DeviceUtils.dip2px(300));
	}
	/**
	 * true gives the connection set: save, logic and question visible, back gone. false gives the
	 * reverse.
	 */
	private void setIsDefaultType(boolean isConmonType){
		if (isConmonType) {
			mBtnSave.setVisibility(View.VISIBLE);
			mBtnLogic.setVisibility(View.VISIBLE);
			mBtnQuestion.setVisibility(View.VISIBLE);
			mBtnBack.setVisibility(View.GONE);
		}else{
			mBtnSave.setVisibility(View.GONE);
			mBtnLogic.setVisibility(View.GONE);
			mBtnQuestion.setVisibility(View.GONE);
			mBtnBack.setVisibility(View.VISIBLE);
		}
	}
	
}
