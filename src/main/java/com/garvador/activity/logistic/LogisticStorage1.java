/*
 * Builds a logistics-storage page. It loads a JSON bean from the server, builds a right-side panel
 * around the activity's shared 3D surface view, and sends the user's choices to the native GalleTo
 * library as tool-view and viewpoint names. The success callback of getDataFromServer hands
 * modelData to the page callback. showModel must run after showUI, because it reads mActivity and
 * mainView to start the native handle and fill the viewpoint spinner. Server items in
 * daojuObjectList feed a checkbox grid popup, and its confirm button copies the checked items into
 * selectedDaojuObjectList, which backs the main list. release destroys the native handle.
 */
package com.garvador.activity.logistic;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.GalleTo.jni.GalleTo;
import com.google.gson.reflect.TypeToken;
import com.garvador.R;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.adapter.CommonSpinnerAdapter;
import com.garvador.adapter.DaojuObjectAdapter;
import com.garvador.adapter.LogisticAdapter3;
import com.garvador.bean.DaojuObject;
import com.garvador.bean.ModelData;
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

public class LogisticStorage1 implements IPageOperation, View.OnClickListener, GalleTo.GalleToInterface{
	private MainActivity mActivity;
	private View mainView;
	private DaojuObjectAdapter mainViewAdapter;
	private LogisticAdapter3 popupWindowAdapter;
	private GalleTo galleTo = null;
	/**
	 * Result of JNIinitDialog, set in initGalleTo only when the engine handle is non-zero.
	 */
	private long n = 0;
	private GridView gridView;
	private Button btn;
	private PopupHelper popupHelper;
	List<String> spinnerData = new ArrayList<String>();
	private List<DaojuObject> daojuObjectList = new ArrayList<>();
	private List<DaojuObject> selectedDaojuObjectList = new ArrayList<>();
	/**
	 * Holds one flag per daojuObjectList entry, by index; it is filled with false on the first
	 * popup open and replaced by the adapter's list on each confirm.
	 */
	List<Boolean> isCheckedList = new ArrayList<Boolean>();
	/**
	 * Stays zero until the first popup open, so isCheckedList is filled only once.
	 */
	private int count = 0;
	/**
	 * Stays empty until a response carries at least two template_url entries.
	 */
	private String templateUrl = "";

	public LogisticStorage1() {
		galleTo = new GalleTo();
		// Registers this instance through the static setter, so the library can call back
		// getMessage and onSceneLoaded.
		GalleTo.setGalleToInterface(this);
	}

	@Override
	public void getMessage(String msg) {
		// The exact text "81" opens templateUrl in a 450 by 450 dp webview, and any other message
		// becomes a long toast; popupHelper must already exist, which only happens in showUI.
		if("81".equals(msg)){
			popupHelper.showWebviewByUrl(templateUrl,"", 
					DeviceUtils.dip2px(450), DeviceUtils.dip2px(450));
		}else {
			Toast.makeText(mActivity, msg, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onSceneLoaded() {
	}

	/**
	 * Null until the first successful response; the description button reads datalist.miaoshu from
	 * it.
	 */
	LogisticStorage1Bean allData;
	
	@Override
	public void getDataFromServer(final Context c, String[] paramNames,
			Object[] paramValues, String apiName, final MainActivity.IPageCallback iPageCallback) {
		LogUtils.e("LogisticStorage1----------------------------getDataFromServer");
		OSHttpService.getService(c).makeModelAssembleRequest(paramNames, paramValues, apiName,
				new OSHttpService.IModelAssembleListener() {
					@Override
					public void onModelAssembleSuccess(String content) {
						try {
							java.lang.reflect.Type beanType = new TypeToken<LogisticStorage1Bean>() {
							}.getType();
							allData = (LogisticStorage1Bean) GsonUtil.jsonToBean(content, beanType);
							// Replaces the item list wholesale, so the popup grid shows the latest
							// response.
							daojuObjectList = allData.datalist.daoju;
							// Index 1 is used, so the list needs at least two entries: ["a","b"]
							// sets templateUrl to "b", while ["a"] leaves it unchanged.
							if(allData.datalist.template_url != null && allData.datalist.template_url.size() > 1
									&& allData.datalist.template_url.get(1)!=null){
								templateUrl = allData.datalist.template_url.get(1);
							}
							
							// Reached only when parsing succeeds; any exception, including a null
							// datalist, is printed and the page callback is never invoked.
							iPageCallback.callback(allData.datalist.modelData);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					@Override
					public void onModelAssembleError(String content, int code, Throwable paramThrowable) {
						// Called on the HTTP thread: the toast is shown on the UI thread.
						((Activity) c).runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(c, "数据加载失败", Toast.LENGTH_SHORT).show();
							}
						});
					}
				}, true);
	}

	@Override
	public void showUI(Activity activity, ModelViewInfo info) {
		LogUtils.e("LogisticStorage1----------------------------showUI");
		// The cast requires a MainActivity host; popupHelper is created last, anchored to the
		// already attached mainView.
		mActivity = (MainActivity) activity;
		mainView = View.inflate(mActivity, R.layout.logistic_storage1_main,
				null);
		initHeadView();
		initOneSurfaceView();
		initListView();
		mActivity.getRightFrame().addView(mainView);
		popupHelper = new PopupHelper(mActivity, mainView);
	}
	
	private void initHeadView() {
		Button logistic_type3_main_btn1 = (Button) mainView
				.findViewById(R.id.logistic_storage1_main_btn1);
		logistic_type3_main_btn1.setOnClickListener(this);
		Button logistic_type3_main_btn2 = (Button) mainView
				.findViewById(R.id.logistic_storage1_main_btn2);
		logistic_type3_main_btn2.setOnClickListener(this);
	}
	
	private void initOneSurfaceView() {
		LinearLayout containerLl = (LinearLayout) mainView
				.findViewById(R.id.logistic_storage1_main_container);
		// The activity creates the shared surface first, then it is placed in this page's
		// container.
		mActivity.initOneSurfaceView();
		containerLl.addView(mActivity.getOneSurfaceView());
	}

	private void initListView() {
		ListView listView = (ListView) mainView
				.findViewById(R.id.logistic_storage1_main_listview);
		mainViewAdapter = new DaojuObjectAdapter(mActivity);
		listView.setAdapter(mainViewAdapter);
		// 设置条目点击事件
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The position indexes selectedDaojuObjectList, the same list handed to
				// mainViewAdapter on each confirm, so the rows and indexes stay aligned.
				Toast.makeText(mActivity,
						"当前点击项为：   "+selectedDaojuObjectList.get(position).name, Toast.LENGTH_SHORT).show();
				LogUtils.e("----------------------------");
				LogUtils.e(selectedDaojuObjectList.get(position).name +"Move");
				// "PC机" is sent unchanged; any other name gets a "Move" suffix, so "X" becomes
				// "XMove".
				if("PC机".equals(selectedDaojuObjectList.get(position).name)){
					galleTo.SelectToolView(galleTo.m_pGalleTo, selectedDaojuObjectList.get(position).name);
				}else {
					galleTo.SelectToolView(galleTo.m_pGalleTo, selectedDaojuObjectList.get(position).name+"Move");
				}
			}
		});
	}
	
	private void showPopupWindow2() {
		View contentView2 = View.inflate(mActivity,
				R.layout.logistic_storage1_popupwindow2, null);
		gridView = (GridView) contentView2
				.findViewById(R.id.logistic_storage1_popupwindow2_gridview);
		btn = (Button) contentView2
				.findViewById(R.id.logistic_storage1_popupwindow2_btn);
		popupHelper.showView(contentView2, DeviceUtils.dip2px(500), 
				DeviceUtils.dip2px(350));
		// A new adapter is built on each open, but it receives the same isCheckedList, so earlier
		// ticks are shown again.
		popupWindowAdapter = new LogisticAdapter3(mActivity);
		popupWindowAdapter.setData(daojuObjectList);
		// The flags are sized from daojuObjectList as it is at the first open; later opens skip
		// this loop.
		if (count == 0) {
			for (int i = 0; i < daojuObjectList.size(); i++) {
				isCheckedList.add(i, false);
			}
			count++;
		} 
		popupWindowAdapter.setIsCheckedList(isCheckedList);
		gridView.setAdapter(popupWindowAdapter);
		btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (popupHelper != null) {
					popupHelper.destoryPop();
				}
				// Syncs the selected list with the checkboxes: checked items are added once,
				// without duplicates, and unchecked ones are removed, so repeated confirms keep
				// selectedDaojuObjectList stable.
				isCheckedList = popupWindowAdapter.getIsCheckedList();
				for (int i = 0; i < isCheckedList.size(); i++) {
					if (isCheckedList.get(i)
							&& !selectedDaojuObjectList.contains(daojuObjectList.get(i))) {
						selectedDaojuObjectList.add(daojuObjectList.get(i));
					} else if (!isCheckedList.get(i)) {
						selectedDaojuObjectList.remove(daojuObjectList.get(i));
					}
				}
				// Refreshes the main list with the synced selection after the popup is closed.
				mainViewAdapter.setData(selectedDaojuObjectList);
			}
		});
	}

	@Override
	public void showModel(final OneSurfaceView surfaceview, final Object object) {
		LogUtils.e("LogisticStorage1----------------------------showMode");
		initGalleTo(object);
	}
	
	private void initGalleTo(Object object){
		LogUtils.e("LogisticStorage1----------------------------initGalleTo");
		// The object must be a ModelData, as produced by getDataFromServer's callback.
		ModelData modelData = (ModelData) object;
		String src = modelData.src;
		String webRoot = modelData.WebRoot;
		String courseDir = modelData.CourseDir;
		String webServer = modelData.WebServer;
		String userID = modelData.UserID;
		// WebPort must be a decimal integer string, or parseInt throws NumberFormatException.
		long webPort = Integer.parseInt(modelData.WebPort);
		String RelativeResFolder = modelData.RelativeResFolder;
		String DongleID = modelData.DongleID;
		String CourseID = modelData.CourseID;
		int templateMode = 1;
		// An empty or null TemplateMode keeps the default 1; "2" gives 2.
		if (!"".equals(modelData.TemplateMode)&&modelData.TemplateMode!=null) {
			templateMode = Integer.parseInt(modelData.TemplateMode);
		}
		// Native init needs a live 3D engine handle; when it is 0, m_pGalleTo keeps its previous
		// value, 0 on a fresh page.
		if (galleTo != null && mActivity.getOneSurfaceView().GetGarvaDor3D() != 0) {
			LogUtils.e("webRoot     ----------------------------" + webRoot);
			LogUtils.e("webServer   ----------------------------" + webServer);
			LogUtils.e("src         ----------------------------" + src);
			LogUtils.e("courseDir   ----------------------------" + courseDir);
			LogUtils.e("templateMode----------------------------" + templateMode);
			// The 'c' and Contants.MODEL_PATH arguments are fixed for every call, and the other
			// arguments come from modelData.
			galleTo.m_pGalleTo = galleTo.JNIinitParam(
					userID,
					webRoot, 'c', webServer, webPort, src, RelativeResFolder,
					DongleID, (short) templateMode, CourseID,
					courseDir, Contants.MODEL_PATH);
			n = galleTo.JNIinitDialog(mActivity.getOneSurfaceView().GetGarvaDor3D());
		}
		// Runs even when init was skipped, using whatever handle m_pGalleTo holds.
		String[] viewPoints = galleTo.GetViewPointList(galleTo.m_pGalleTo);
		if (viewPoints != null) {
			// The prompt entry sits at index 0, ahead of the viewpoints, and the spinner listener
			// ignores position 0 because of it.
			spinnerData.add("请选择视点");
			for (int i = 0; i < viewPoints.length; i++) {
				spinnerData.add(viewPoints[i]);
			}
		} else {
			LogUtils.e("getViewPointList为空");
		}
		// Runs whether or not any viewpoints were found, binding the adapter to spinnerData as it
		// stands.
		initSpinner();
	}
	
	private void initSpinner(){
		Spinner spinner = (Spinner) mainView.findViewById(R.id.logistic_storage1_main_spinner);
		CommonSpinnerAdapter commonSpinnerAdapter = new CommonSpinnerAdapter(mActivity);
		commonSpinnerAdapter.setData(spinnerData);
		spinner.setAdapter(commonSpinnerAdapter);
		spinner.setOnItemSelectedListener(new  AdapterView.OnItemSelectedListener() {
			//当选择某项item的时候，该方法触发。
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				if(position!=0){
					// This entry selects a tool view rather than a viewpoint, and returns before
					// the toast.
					if("手持终端Move".equals(spinnerData.get(position))){
						galleTo.SelectToolView(galleTo.m_pGalleTo, spinnerData.get(position));
						return;
					}
					Toast.makeText(mActivity, "当前选中项为：   "+spinnerData.get(position), Toast.LENGTH_SHORT).show();
					galleTo.SetCurViewPoint(galleTo.m_pGalleTo, spinnerData.get(position));
				}
			}
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	@Override
	public void onClick(View top_View) {
		switch (top_View.getId()) {
		case R.id.logistic_storage1_main_btn1:
			String title = mActivity.getResources().getString(R.string.logistic_content);
			// Requires allData from a successful load; the page title comes from the
			// logistic_content string resource.
			popupHelper.showWebviewByHtml(allData.datalist.miaoshu,title, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			break;
		case R.id.logistic_storage1_main_btn2:
			// Opens the checkbox grid whose confirm button fills the main list.
			showPopupWindow2();
			break;
		case R.id.logistic_storage1_popupwindow2_btn:
			Toast.makeText(mActivity, "提交", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}

	@Override
	public void release() {
		if (galleTo != null ) {
			// The handle is cleared only when Destroy returns 0; any other result leaves
			// m_pGalleTo as it was.
			int n = galleTo.Destroy(galleTo.m_pGalleTo);
			if (n == 0) {
				galleTo.m_pGalleTo = 0;
			}
		}
		if (mActivity != null) {
			// Runs even when galleTo is null, as long as showUI has set mActivity.
			mActivity.destoryModelViews();
		}
	}

}
