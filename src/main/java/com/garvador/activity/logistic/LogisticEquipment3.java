/*
 * Runs a part-identification exercise over a 3D model. getDataFromServer sends keys and values
 * through OSHttpService, parses the JSON into LogisticEquipment3Bean, keeps the step list and
 * description, and passes modelData to the page callback. showUI adds the button panel and model
 * surface to the right frame, and showModel starts the native session. The second button opens a
 * popup that walks the step list with one shared cursor, count, through its next, back and hint
 * buttons; hint also drives a native demonstration of the current part. release destroys the
 * native session and then the model views.
 */
package com.garvador.activity.logistic;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.GalleTo.jni.GalleTo;
import com.google.gson.reflect.TypeToken;
import com.garvador.R;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.bean.ModelData;
import com.garvador.bean.SkStepZwBean;
import com.garvador.http.OSHttpService;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.Contants;
import com.garvador.util.DeviceUtils;
import com.garvador.util.GsonUtil;
import com.garvador.util.LogUtils;
import com.garvador.view.popup.PopupHelper;

import java.lang.reflect.Type;
import java.util.List;

public class LogisticEquipment3
		implements IPageOperation, View.OnClickListener, GalleTo.GalleToInterface {
	private MainActivity mActivity;
	private View mainView;

	private Button btn1, btn2;

	/**
	 * Set from the parsed response and read by the description button's case.
	 */
	private LogisticEquipment3Bean allData;

	private PopupHelper popupHelper;

	/**
	 * Steps shown in the popup. step_info fills the task text, answer fills the hint, and step_no
	 * is the part key sent to the native session.
	 */
	private List<SkStepZwBean> zwBeanList;

	/**
	 * These fields are rebound each time showPopupWindow2 inflates a new popup, so the hint, next
	 * and back handlers update the latest popup.
	 */
	private TextView taskTv, hintTv;

	private Button hintBtn, nextBtn, backBtn;

	/**
	 * Index into zwBeanList shared by the popup and its buttons. It is changed only by next and
	 * back, so it carries over between popups.
	 */
	private int count = 0;
	
	private TextView tv;
	
	private GalleTo galleTo = null;
	
	private long n = 0;
	public LogisticEquipment3() {
		galleTo = new GalleTo();
		GalleTo.setGalleToInterface(this);
	}
	
	@Override
	public void getDataFromServer(final Context context, String[] keys,
			Object[] values, String url, final MainActivity.IPageCallback iPageCallback) {
		LogUtils.e("LogisticEquipment3----------------------------getDataFromServer");

		OSHttpService.getService(context).makeModelAssembleRequest(keys, values, url, new OSHttpService.IModelAssembleListener() {
			
			@Override
			public void onModelAssembleSuccess(String content) {
				// A parse error or a missing datalist is caught and only printed, which leaves the
				// callback uncalled; allData may already hold the parsed bean by then.
				try{
					Type type = new TypeToken<LogisticEquipment3Bean>() {}.getType();
					allData = (LogisticEquipment3Bean) GsonUtil.jsonToBean(content, type);
					ModelData mData = allData.datalist.modelData;
					zwBeanList = allData.datalist.sk_step_zw;
					
					iPageCallback.callback(mData);
				}catch(Exception e){
					e.printStackTrace();
				}
				
				
			}
			
			@Override
			public void onModelAssembleError(String content, int errorCount,
					Throwable e) {
				// Called on the HTTP thread: the toast is shown on the UI thread.
				((Activity) context).runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
					}
				});
			}
		}, true);
	}

	@Override
	public void showUI(Activity act, ModelViewInfo info) {
		LogUtils.e("LogisticEquipment3----------------------------showUI");
		// act must be a MainActivity, or this cast throws.
		this.mActivity = (MainActivity) act;

		mainView = View.inflate(mActivity,
				R.layout.logistic_equipment3_main, null);

		btn1 = ((Button) mainView
				.findViewById(R.id.logistic_equipment3_main_btn1));
		btn1.setOnClickListener(this);
		btn2 = ((Button) mainView
				.findViewById(R.id.logistic_equipment3_main_btn2));
		btn2.setOnClickListener(this);
		// mainView and the surface view both go straight into the right frame, mainView first.
		mActivity.getRightFrame().addView(mainView);
		
		//加载模型
		mActivity.initOneSurfaceView();
		mActivity.getRightFrame().addView(mActivity.getOneSurfaceView());

		popupHelper = new PopupHelper(mActivity, mainView);

	}

	/**
	 * 加载第二项遮罩窗口
	 */
	private void showPopupWindow2() {
		if (zwBeanList == null || zwBeanList.isEmpty()) {
			return;
		}
		// A new view is inflated on every call, so the bindings below move to the newest popup.
		View view = View.inflate(mActivity,
				R.layout.logistic_equipment3_popupwindow2, null);
		taskTv = (TextView) view.findViewById(R.id.logistic_equipment3_popupwindow2_task_tv);
		hintTv = (TextView) view.findViewById(R.id.logistic_equipment3_popupwindow2_hint_tv);

		hintBtn = (Button) view.findViewById(R.id.logistic_equipment3_popupwindow2_hint_btn);
		hintBtn.setOnClickListener(this);
		nextBtn = (Button) view.findViewById(R.id.logistic_equipment3_popupwindow2_next_btn);
		nextBtn.setOnClickListener(this);

		backBtn = (Button) view.findViewById(R.id.logistic_equipment3_popupwindow2_back_btn);
		backBtn.setOnClickListener(this);

		// Reuses the current count, so reopening the popup resumes at the last viewed step; an
		// empty or null list returns before the popup is shown.
		taskTv.setText("请找出"+zwBeanList.get(count).step_info+"部件，并简要说明其用途");
		hintTv.setText("正确答案： " + zwBeanList.get(count).answer);

		popupHelper.showView(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	@Override
	public void showModel(OneSurfaceView surfaceview, Object object) {
		// Unlike LogisticEquipment1, this does not wait for surfaceview to finish initializing.
		// initGalleTo skips native setup if the engine handle is still 0 at this point.
		LogUtils.e("showMode");
		initGalleTo(object);
	}
	
	/**
	 * 初始化三维模型
	 * @param object
	 */
	private void initGalleTo(Object object){
		LogUtils.e("initGalleTo");

		ModelData modelData = (ModelData) object;
		String src = modelData.src;
		String webRoot = modelData.WebRoot;
		String courseDir = modelData.CourseDir;

		String webServer = modelData.WebServer;
		String userID = modelData.UserID;
		// A null, empty or non-numeric WebPort throws NumberFormatException here.
		long webPort = (long) Integer.parseInt(modelData.WebPort);
		String RelativeResFolder = modelData.RelativeResFolder;
		String DongleID = modelData.DongleID;
		String CourseID = modelData.CourseID;
		int templateMode = 1;
		// A null or empty TemplateMode keeps the default of 1.
		if (!"".equals(modelData.TemplateMode)
				&& modelData.TemplateMode != null) {
			templateMode = Integer.parseInt(modelData.TemplateMode);
		}
		if (galleTo != null
				&& mActivity.getOneSurfaceView().GetGarvaDor3D() != 0) {
			
			LogUtils.e("webRoot     ----------------------------" + webRoot);
			LogUtils.e("webServer   ----------------------------" + webServer);
			LogUtils.e("src         ----------------------------" + src);
			LogUtils.e("courseDir   ----------------------------" + courseDir);
			LogUtils.e("templateMode----------------------------" + templateMode);

			// The handle stored here is the one PutPartName, AnimationOperate and Destroy use
			// later.
			galleTo.m_pGalleTo = galleTo.JNIinitParam(userID, webRoot,
					'c', webServer, webPort, src, RelativeResFolder, DongleID,
					(short) templateMode, CourseID, courseDir,
					Contants.MODEL_PATH);
			

			n = galleTo.JNIinitDialog(mActivity.getOneSurfaceView().GetGarvaDor3D());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.logistic_equipment3_main_btn1:
			String title = mActivity.getResources().getString(
					R.string.practical_training_content);

			// allData is read without a null check, so this case needs a successful
			// getDataFromServer first.
			popupHelper.showText(title, allData.datalist.miaoshu,
					DeviceUtils.dip2px(400), DeviceUtils.dip2px(200));
			break;
		case R.id.logistic_equipment3_main_btn2:

			showPopupWindow2();

			break;

		case R.id.logistic_equipment3_popupwindow2_hint_btn:// 提示

			// Reveals the answer already set for the current count, then runs the model
			// demonstration for that step.
			hintTv.setVisibility(View.VISIBLE);

			setViewPoint(count);
			
			break;
		case R.id.logistic_equipment3_popupwindow2_back_btn:// 上一个
			
			// With count at 1, a click moves to step 0 and hides the hint. At 0, count - 1 is -1,
			// so the first-item toast shows instead.
			if (zwBeanList == null || count <= -1) {
				return;
			} else if (count - 1 > -1) {
				count--;
				// Hiding the hint on each move keeps the new answer covered until hint is pressed
				// again.
				hintTv.setVisibility(View.INVISIBLE);
				taskTv.setText("请找出"+zwBeanList.get(count).step_info+"部件，并简要说明其用途");
				hintTv.setText("正确答案： "
						+ zwBeanList.get(count).answer);

			} else {
				 Toast.makeText(mActivity, "已经是第一项",
				 Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.logistic_equipment3_popupwindow2_next_btn:// 下一个

			// With three steps, count 1 moves to 2. At count 2, 2 + 1 is not below 3, so the
			// last-item toast shows.
			if (zwBeanList == null || count >= zwBeanList.size()) {
				return;
			}
			if (count + 1 < zwBeanList.size()) {
				count++;
				hintTv.setVisibility(View.INVISIBLE);
				taskTv.setText("请找出"+zwBeanList.get(count).step_info+"部件，并简要说明其用途");
				hintTv.setText("正确答案： "
						+ zwBeanList.get(count).answer);

			} else {
				 Toast.makeText(mActivity, "已经是最后一项",
				 Toast.LENGTH_SHORT).show();
			}

			break;
		}

	}
	
	/**
	 * 开始定位到模型
	 * @param number  点击第几项
	 */
	private void setViewPoint(int number){
		
		// number indexes zwBeanList directly, and step_no becomes the part key for both native
		// calls below.
		String nTempKey = zwBeanList.get(number).step_no;
		String text = zwBeanList.get(number).step_info;
		Toast.makeText(mActivity, text+"，开始演示", Toast.LENGTH_SHORT).show();

		// Both calls pass the handle set in initGalleTo. Each click runs them on the UI thread
		// between the start and end toasts.
		galleTo.PutPartName(galleTo.m_pGalleTo, nTempKey, 0, false);
		galleTo.AnimationOperate(galleTo.m_pGalleTo, nTempKey, true);

		Toast.makeText(mActivity, text+"，演示完毕", Toast.LENGTH_SHORT).show();
		
	}

	/**
	 * Unlike LogisticEquipment1, galleTo is not nulled, so calling release twice calls Destroy
	 * again with the zeroed handle.
	 */
	@Override
	public void release() {
		if (galleTo != null) {
			int n = galleTo.Destroy(galleTo.m_pGalleTo);
			if (n == 0) {
				galleTo.m_pGalleTo = 0;
			}
		}
		// The null check lets release run before showUI without touching the activity.
		if (mActivity != null) {
			mActivity.destoryModelViews();
		}


	}
	

	/* 
	 * 加载模型完毕
	 */
	@Override
	public void onSceneLoaded() {

		
	}


	@Override
	public void getMessage(String msg) {
		// Every native message becomes a long toast; there is no "71" handling here as there is in
		// LogisticEquipment1.
		Toast.makeText(mActivity, msg, Toast.LENGTH_LONG).show();
		
	}

}
