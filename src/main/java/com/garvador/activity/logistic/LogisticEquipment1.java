/*
 * Drives a 3D equipment-recognition page. getDataFromServer fetches a ModelAssembleJsonBean, keeps
 * it along with the first template URL, and passes its modelData to the page callback. showUI
 * builds the panel around the activity's OneSurfaceView, and showModel hands modelData to
 * initGalleTo, which starts the native GalleTo session once the surface reports a nonzero engine
 * handle. Clicks read the stored response, toggle the mode label, or send a press state to the
 * session, and native messages come back through getMessage. initGalleTo and getMessage read
 * mActivity, which only showUI sets, so showUI has to run before them.
 */
package com.garvador.activity.logistic;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.GalleTo.jni.GalleTo;
import com.garvador.R;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.bean.ModelAssembleJsonBean;
import com.garvador.bean.ModelData;
import com.garvador.http.OkHttpUtils;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.Contants;
import com.garvador.util.LogUtils;
import com.garvador.view.popup.PopupHelper;
import com.garvador.view.wm.WMHelper;

/** 
 * 物流设备认知实训教学
 * 
 */
public class LogisticEquipment1
		implements IPageOperation, View.OnClickListener, GalleTo.GalleToInterface {

	/**
	 * Assigned only in showUI and stays null before that.
	 */
	private MainActivity mActivity;
	private View mainView;

	/**
	 * training_btn opens the description popup, and type_btn switches its own label between the
	 * two mode strings.
	 */
	private Button training_btn, type_btn;


	/**
	 * Parsed server response; stays null until getDataFromServer succeeds, so a click on the
	 * description button before then does nothing.
	 */
	private ModelAssembleJsonBean allData;

	/**
	 * Created on the first "71" message and reused for later ones.
	 */
	private WMHelper WMHelper;

	/**
	 * Holds the first entry of the response's template_url list. It stays null when that list is
	 * empty or its first entry is null, and getMessage then shows nothing.
	 */
	private String templateUrl;

	private PopupHelper popupHelper;

	private PopupWindow popupWindow;
	
	private long n = 0;
	
	private GalleTo galleTo = null;

	/**
	 * Only the type_btn case reads or changes this flag.
	 */
	private boolean isRoamType = true;//漫游实训

	/**
	 * The interface is registered through a static setter, so the callback target belongs to the
	 * GalleTo class rather than to the galleTo instance.
	 */
	public LogisticEquipment1() {
		galleTo = new GalleTo();
		GalleTo.setGalleToInterface(this);
	}

	@Override
	public void getDataFromServer(final Context context, String[] keys,
			Object[] values, String url, final MainActivity.IPageCallback iPageCallback) {
		LogUtils.e("LogisticEquipment1----------------------------getDataFromServer");

		// Only url is used for the request; keys and values are ignored.
		OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<ModelAssembleJsonBean>() {

			

			@Override
			public void onSuccess(ModelAssembleJsonBean response) {

				// A null response leaves allData and templateUrl unchanged and does not invoke the
				// callback.
				if (response != null) {
					allData = response;

					// get(0) assumes template_url is non-null; an empty list is skipped.
					if (!allData.datalist.template_url.isEmpty()
							&& allData.datalist.template_url.get(0) != null) {
						templateUrl = allData.datalist.template_url.get(0);
					}

					// The callback runs only when modelData is present, so a response without it
					// stores the description and template URL but goes no further.
					if (allData.datalist.modelData != null) {
						iPageCallback.callback(allData.datalist.modelData);
					}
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
	public void showUI(Activity act, ModelViewInfo info) {
		LogUtils.e("LogisticEquipment1----------------------------showUI");
		// act must be a MainActivity; any other Activity makes this cast throw ClassCastException.
		this.mActivity = (MainActivity) act;

		//加载主页面
		mainView = View.inflate(mActivity,
				R.layout.logistic_equipment1_main, null);

		training_btn = ((Button) mainView
				.findViewById(R.id.logistic_equipment1_main_btn1));
		training_btn.setOnClickListener(this);
		type_btn = ((Button) mainView
				.findViewById(R.id.logistic_equipment1_main_btn2));
		type_btn.setOnClickListener(this);
		
		// The surface view goes into this container inside mainView, and mainView goes into the
		// right frame, so the model appears inside the panel.
		LinearLayout containerLl = (LinearLayout) mainView.findViewById(R.id.logistic_equipment1_container);
		TextView ctrltv = (TextView) mainView.findViewById(R.id.logistic_equipment1_ctrl);
		
		// ctrltv shares this listener, and its case forwards a press state to the native session.
		ctrltv.setOnClickListener(this);
		
		//加载模型view
		mActivity.initOneSurfaceView();
		
		// This is the same surface view that initGalleTo later asks for its engine handle.
		containerLl.addView(mActivity.getOneSurfaceView());
		
		//加载说明窗口
		mActivity.getRightFrame().addView(mainView);

		popupHelper = new PopupHelper(mActivity, mainView);


	}

	/**
	 * 加载三维模型
	 */
	@Override
	public void showModel(OneSurfaceView surfaceview, Object object) {
		LogUtils.e("LogisticEquipment1----------------------------showMode");
		
		// 等待三维视图初始化完成
		while (surfaceview != null && !surfaceview.bOninitSuccess()) {
			
		}

		
		// A null surfaceview skips the wait entirely. initGalleTo asks mActivity for its own
		// surface view rather than using this parameter.
		initGalleTo(object);
		
	}
	
	/**
	 * 初始化三维模型
	 * @param object
	 */
	private void initGalleTo(Object object){
		LogUtils.e("LogisticStorage1----------------------------initGalleTo");

		
		// object must be a ModelData, the value delivered by getDataFromServer's callback.
		ModelData modelData = (ModelData) object;
		String src = modelData.src;
		String webRoot = modelData.WebRoot;
		String courseDir = modelData.CourseDir;

		String webServer = modelData.WebServer;
		String userID = modelData.UserID;
		// WebPort is parsed as an int and widened to long. A null, empty or non-numeric port
		// throws NumberFormatException before any native call is made.
		long webPort = (long) Integer.parseInt(modelData.WebPort);
		String RelativeResFolder = modelData.RelativeResFolder;
		String DongleID = modelData.DongleID;
		String CourseID = modelData.CourseID;
		// The default is 1 when TemplateMode is null or empty. For example, "2" parses to 2 and is
		// narrowed to short for JNIinitParam.
		int templateMode = 1;
		if (!"".equals(modelData.TemplateMode)
				&& modelData.TemplateMode != null) {
			templateMode = Integer.parseInt(modelData.TemplateMode);
		}
		// Native setup is skipped when the 3D engine handle is still 0, leaving m_pGalleTo unset
		// for later calls.
		if (galleTo != null
				&& mActivity.getOneSurfaceView().GetGarvaDor3D() != 0) {
			
			LogUtils.e("webRoot     ----------------------------" + webRoot);
			LogUtils.e("webServer   ----------------------------" + webServer);
			LogUtils.e("src         ----------------------------" + src);
			LogUtils.e("courseDir   ----------------------------" + courseDir);
			LogUtils.e("templateMode----------------------------" + templateMode);

			// The handle is stored on galleTo so that PutPressState and Destroy can pass it back
			// to the native side.
			galleTo.m_pGalleTo = galleTo.JNIinitParam(userID, webRoot,
					'c', webServer, webPort, src, RelativeResFolder, DongleID,
					(short) templateMode, CourseID, courseDir,
					Contants.MODEL_PATH);
			

			// The dialog handle depends on m_pGalleTo, so it must come after JNIinitParam.
			n = galleTo.JNIinitDialog(mActivity.getOneSurfaceView().GetGarvaDor3D());
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.logistic_equipment1_main_btn1:
			String title = mActivity.getResources().getString(
					R.string.practical_training_content);

			if (allData != null) {
				popupHelper.showWebviewByHtml(allData.datalist.miaoshu, title, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			}

			break;
		case R.id.logistic_equipment1_main_btn2:
			String typetitle1 = mActivity.getResources().getString(
					R.string.garvador_wander_type);
			String typetitle2 = mActivity.getResources().getString(
					R.string.garvador_random_type);
			// Each click flips the flag and shows the other mode's label: leaving roaming shows
			// the random-type string, and returning shows the wander-type string.
			if(isRoamType){
				isRoamType = false;
				type_btn.setText(typetitle2);
			}else{
				isRoamType = true;
				type_btn.setText(typetitle1);
			}

			break;
			// Relies on m_pGalleTo having been set by initGalleTo.
			case R.id.logistic_equipment1_ctrl:
				galleTo.PutPressState(galleTo.m_pGalleTo, true);
				break;
		}

	}

	@Override
	public void release() {

		// The handle is zeroed only when Destroy returns 0. galleTo is dropped either way, so a
		// second release skips both Destroy and destoryModelViews.
		if (galleTo != null) {
			int n = galleTo.Destroy(galleTo.m_pGalleTo);
			if (n == 0) {
				galleTo.m_pGalleTo = 0;
			}
			galleTo = null;
			mActivity.destoryModelViews();
		}


	}

	@Override
	public void onSceneLoaded() {
		//加载模型完毕
		
	}
	@Override
	public void getMessage(String msg) {
		
		// The message "71" opens the stored template URL in a web view when one exists. Any other
		// message is shown as a long toast.
		if("71".equals(msg)){
			if (WMHelper == null) {
				WMHelper = new com.garvador.view.wm.WMHelper(mActivity);
			}
			if(templateUrl != null){
				WMHelper.showWebView(templateUrl, "", ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				
			}
		}else{
			Toast.makeText(mActivity, msg, Toast.LENGTH_LONG).show();
		}
		
	}

}
