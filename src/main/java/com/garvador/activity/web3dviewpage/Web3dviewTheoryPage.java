/*
 * Fetches a page description from a URL and, from its model data, decides whether the page shows a
 * 3D model or a web page, then builds the view to match. getDataFromServer stores the response in
 * allData, sets isWebviewPage and hands the ModelData (model page) or null (web page) to the page
 * callback. showUI reads isWebviewPage to pick a layout, so its choice depends on the fetch having
 * finished first; showModel starts the native viewer only in model mode. The theory button opens a
 * popup with the theory URL, and release unloads the viewer and asks the activity to tear down its
 * model views.
 */
package com.garvador.activity.web3dviewpage;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.garvador.R;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.bean.ModelData;
import com.garvador.bean.Web3dViewTheoryBean;
import com.garvador.http.OkHttpUtils;
import com.garvador.jni.DisassembleCtrl;
import com.garvador.jni.Web3DViewer;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.DeviceUtils;
import com.garvador.util.LogUtils;
import com.garvador.view.popup.PopupHelper;

public class Web3dviewTheoryPage implements IPageOperation,View.OnClickListener{

	private Web3dViewTheoryBean allData;
	/**
	 * Defaults to true, so a page built before any successful fetch takes the web-page path.
	 */
	private boolean isWebviewPage=true;

	/**
	 * release unloads this controller and sets it to null, so one page instance drives the native
	 * viewer at most once.
	 */
	private Web3DViewer web3DViewer = new DisassembleCtrl();
	private View mainView;
	private MainActivity mActivity;
	private LinearLayout modelContainerLl;
	private WebView webView;
	private WebSettings settings;
	private String webviewUrl;
	private PopupHelper popupHelper;
	
	
	@Override
	public  void getDataFromServer(final Context context,
			String[] keys, Object[] values,String url,MainActivity.IPageCallback iPageCallback) {
		
		LogUtils.e("getDataFromServer");
		// Only the url is used for the request; the response sets the page mode and decides what
		// the page callback receives.
		OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<Web3dViewTheoryBean>() {

			@Override
			public void onSuccess(Web3dViewTheoryBean response) {
				// A null response leaves allData and the mode unchanged and never calls the
				// callback.
				if (response != null) {
					allData=response;

					// A model source means a 3D model page, otherwise a web page is shown
					ModelData modelData =allData.datalist.modelData;
					if(modelData.src!=null&&!modelData.src.equals("")){
						LogUtils.e("\u6a21\u578b\u9875\u9762");
						isWebviewPage=false;
						
						iPageCallback.callback(modelData);
					}else {
						LogUtils.e("\u7f51\u9875\u9875\u9762");
						isWebviewPage=true;
						// Stored for initWebView, which loads it once showUI runs in web mode.
						webviewUrl=allData.datalist.url.theory;
						iPageCallback.callback(null);
					}
				}
			}

			@Override
			public void onFailure(Exception e) {
				// On failure only a toast is shown; the page callback is not invoked.
				e.printStackTrace();
				Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
			}
		});

	}

	@Override
	public void showUI(Activity mainActivity, ModelViewInfo info) {
		LogUtils.e("showUI");
		// The cast requires the caller to pass a MainActivity; any other Activity throws
		// ClassCastException.
		mActivity=(MainActivity) mainActivity;
		mainView = View.inflate(mActivity, R.layout.web3dview_theory, null);
		
		modelContainerLl=(LinearLayout)mainView.findViewById(R.id.household_repair215_container);
		LinearLayout line=(LinearLayout)mainView.findViewById(R.id.household_repair215_line);
		
		Button video =(Button) mainView.findViewById(R.id.household_repair215_video);
		video.setOnClickListener(this);
		
		Button theory =(Button) mainView.findViewById(R.id.household_repair215_theory);
		theory.setOnClickListener(this);
		
		webView=(WebView)mainView.findViewById(R.id.household_repair215_webview);
		
		LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		mainView.setLayoutParams(params);
		// Web mode configures and loads the WebView and hides the line layout; model mode hides
		// the WebView and puts the activity's surface view into the container.
		if (isWebviewPage) {
			initWebView();
			line.setVisibility(View.GONE);
		}else {
			webView.setVisibility(View.GONE);
			mActivity.initOneSurfaceView();
			// Called after initOneSurfaceView, in that order, so the inserted view is the one the
			// activity has just set up.
			modelContainerLl.addView(mActivity.getOneSurfaceView());
		}
	
		mActivity.getRightFrame().addView(mainView);

		// The popup is anchored to mainView; onClick uses it to show the theory page.
		popupHelper=new PopupHelper(mActivity, mainView);
	}
	/**
	 * Loads webviewUrl, which is only set when the fetch took the web-page branch.
	 */
	private void initWebView() {
		settings = webView.getSettings();
		settings.setDomStorageEnabled(true);
		settings.setJavaScriptEnabled(true);
		settings.setAllowFileAccess(true);
		settings.setSavePassword(true);
		 settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setDomStorageEnabled(true);

		
		settings.setRenderPriority(WebSettings.RenderPriority.HIGH);

		// Resolves a private "netCache" directory in the app's storage and uses its absolute path
		// as the cache path.
		String appCacheDir = mActivity.getDir("netCache", Context.MODE_PRIVATE)
				.getAbsolutePath();

		settings.setAppCacheEnabled(false);

		settings.setAppCachePath(appCacheDir);
		
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		
		// 1024 * 1024 * 15 = 15,728,640 bytes, set alongside the cache path even though app cache
		// is switched off above.
		settings.setAppCacheMaxSize(1024 * 1024 * 15); 
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		settings.setPluginState(WebSettings.PluginState.ON);
		settings.setSupportMultipleWindows(true);
		String userAgent=settings.getUserAgentString(); 
		String appuser = "; Garvador_AndroidPadBrowser 1.1.8 ;; Garvador_interfaceVersion 1.0.1 ;";
		// The app tag goes in front of the default agent, giving "; ... ;" followed by the
		// original string.
		settings.setUserAgentString( appuser + userAgent);
		
		webView.loadUrl(webviewUrl);
	}
	
	
	
	@Override
	public void showModel(OneSurfaceView surfaceview, Object object) {
		LogUtils.e("showModel");
		// In web mode this does nothing, so the native viewer is never initialised.
		if (!isWebviewPage) {
			initDisassembleCtrl(surfaceview,object);
		}
	}
	
	/**
	 * Returns true only when src is non-empty; an empty or null src skips all setup and returns
	 * false.
	 */
	private boolean initDisassembleCtrl(OneSurfaceView surfaceview,Object object) {
		ModelData modelData = (ModelData)object;
		boolean result=false;
		if(modelData.src != null && !"".equals(modelData.src)){
			
			// PlayMode and continued must be numeric strings, e.g. "1" gives 1; a null or
			// non-numeric value throws NumberFormatException.
			short autoPlay = Short.parseShort(modelData.PlayMode);
			short autoPlayNext = Short.parseShort(modelData.continued);
			// The player and model URLs both take WebRoot.
			String strPlayerURL = modelData.WebRoot;
			String strModelURL = modelData.WebRoot;
			String strServeName = modelData.WebServer;
			// WebPort is parsed the same way, e.g. "8080" gives 8080L.
			long webPort =Long.parseLong(modelData.WebPort);
			String dongleid = modelData.DongleID;
			String CourseID = modelData.CourseID;
			String Language = modelData.language;
			web3DViewer.initParams(modelData.src, autoPlay, autoPlayNext, strPlayerURL, strModelURL, strServeName, webPort, dongleid, CourseID, Language);

			// With no surface view the parameters are still set, but no dialog is attached.
			if(surfaceview!=null){
				web3DViewer.initDialog(surfaceview.GetGarvaDor3D());
			}
			if(web3DViewer != null){
				result=true;
			}
		}
		return result;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.household_repair215_theory:
			String title = mActivity.getResources().getString(R.string.theory);
			// The popup is half the screen width and two thirds of its height, e.g. 1920x1200
			// gives 960x800.
			popupHelper.showWebviewByUrl(allData.datalist.url.theory, title,(DeviceUtils.getScreenWdith()/2),DeviceUtils.getScreenHeight()*2/3);
			break;
		default:
			break;
		}
	}
	
	@Override
	public void release() {
		// The null check lets release run again without unloading the controller twice.
		if(web3DViewer != null){
			web3DViewer.jniUnLoadCtrl();
			web3DViewer = null;
		}
		if (mActivity != null) {
			mActivity.destoryModelViews();
		}
	}

}
