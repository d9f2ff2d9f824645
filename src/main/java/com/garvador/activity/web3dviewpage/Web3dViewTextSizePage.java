/*
 * Shows either a web page in a WebView or a 3D model view, chosen by the server response.
 * getDataFromServer stores the response in allData, sets isWebviewType by whether wrlpath is
 * empty, and then invokes the page callback. showUI reads allData and isWebviewType, so it must
 * run after a successful fetch; it builds only the matching half of the layout. In web mode, a
 * popup list changes the WebView text size, and a JavaScript bridge starts flash playback. In
 * model mode, showModel configures the native viewer. release tears down the flash helper, the
 * WebView, the viewer and the activity's model views.
 */
package com.garvador.activity.web3dviewpage;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.garvador.R;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.bean.ModelData;
import com.garvador.bean.Web3dViewTextSizeBean;
import com.garvador.http.OkHttpUtils;
import com.garvador.jni.DisassembleCtrl;
import com.garvador.jni.Web3DViewer;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.DeviceUtils;
import com.garvador.util.FlashPlayerHelper;
import com.garvador.util.LogUtils;
import com.garvador.view.popup.PopupHelper;

import java.util.ArrayList;
import java.util.List;

public class Web3dViewTextSizePage implements IPageOperation, View.OnClickListener {

	private MainActivity mActivity;
	private View mainView;
	private WebView webView;
	private LinearLayout modelContainerLl;
	private LinearLayout webviewContainerLl;
	private WebSettings settings;
	private Button mTxtMove, mTxtObserver, mTxtProper, mTxtWander, mTxtPlay, mTxtPause;
	private View controlView;
	/**
	 * Text sizes indexed by popup position: position i of the fontsize list picks entry i here, so
	 * the two must stay in the same order.
	 */
	private List<WebSettings.TextSize> sizeList = new ArrayList<WebSettings.TextSize>();
	private String webviewUrl;
	private PopupWindow popupWindow;
	private Web3dViewTextSizeBean allData;
	private Web3DViewer web3DViewer;
	/**
	 * Set by getDataFromServer; it decides which half of the layout showUI builds and whether
	 * showModel does anything.
	 */
	private boolean isWebviewType=true;
	private int playtype = 0;
	private PopupHelper popupHelper;
	private FlashPlayerHelper mFlashPlayerHelper;

	@Override
	public void getDataFromServer(final Context context, String[] paramNames, Object[] params, String url,
			final MainActivity.IPageCallback iPageCallback) {
		LogUtils.e("getDataFromServer");	
		OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<Web3dViewTextSizeBean>() {

			@Override
			public void onSuccess(Web3dViewTextSizeBean response) {
				if(response!=null){
					allData=response;
					
                    // A non-empty wrlpath marks a model page, and its model parameters go to the
                    // callback; otherwise theoryShow becomes the WebView URL and the callback gets
                    // null.
                    if(allData.wrlpath != null && !allData.wrlpath.equals("")){ //模型
                        LogUtils.e("模型页面");	
                        isWebviewType=false;
                        iPageCallback.callback(allData.object.param);
                    }else {  //网页URL
                        LogUtils.e("网页页面");	
                        isWebviewType=true;
                        webviewUrl=allData.theoryShow;
                        
                        iPageCallback.callback(null);
                    }

				}
			}

			@Override
			public void onFailure(Exception e) {
				e.printStackTrace();
				// On failure only a toast is shown and the page callback is not invoked.
				Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
			}
		});
	
	}

	@Override
	public void showUI(Activity mActivity, ModelViewInfo modelViewInfo) {
		LogUtils.e("showUI");	
		// The activity must be a MainActivity, or this cast throws ClassCastException.
		this.mActivity = (MainActivity) mActivity;

		mainView = View.inflate(this.mActivity, R.layout.web3dview_textsize, null);
		modelContainerLl = (LinearLayout) mainView.findViewById(R.id.ll_model);
		webviewContainerLl = (LinearLayout) mainView.findViewById(R.id.ll_webview);

		
		// Web mode hides the model container, then loads the URL and builds the font-size popup.
		if (isWebviewType) { //网页试图
			this.mActivity.setGifLinearLayoutVisible(View.INVISIBLE);
			modelContainerLl.setVisibility(View.GONE);
			
			webView = (WebView) mainView.findViewById(R.id.webview_layout_webview);
			initWebView();
			initPopupWindow();
		}else {
			// Model mode hides the web container and embeds the activity's shared surface view,
			// which the activity initializes just before it is added.
			webviewContainerLl.setVisibility(View.GONE);

			
			//模型
			web3DViewer = new DisassembleCtrl();
            LinearLayout containerLl = (LinearLayout) mainView.findViewById(R.id.container);
            
            this.mActivity.initOneSurfaceView();
            containerLl.addView(this.mActivity.getOneSurfaceView());
            
            
            mTxtWander = (Button) mainView.findViewById(R.id.garvador_wander);
            mTxtObserver = (Button) mainView.findViewById(R.id.garvador_video_observer);
            mTxtMove = (Button) mainView.findViewById(R.id.garvador_video_move);
            mTxtProper = (Button) mainView.findViewById(R.id.garvador_video_adapter);
            mTxtPlay = (Button) mainView.findViewById(R.id.garvador_video_play);
            mTxtPause = (Button) mainView.findViewById(R.id.garvador_video_pause);
            
            mTxtWander.setOnClickListener(this);
            mTxtObserver.setOnClickListener(this);
            mTxtMove.setOnClickListener(this);
            mTxtProper.setOnClickListener(this);
            mTxtPlay.setOnClickListener(this);
            mTxtPause.setOnClickListener(this);
            

            controlView = mainView.findViewById(R.id.model_controler);
            
		}
		
		// The font-size button is wired in both modes, and its click shows popupWindow.
		Button btn=(Button) mainView.findViewById(R.id.webview_layout_btn_fontsize);
		btn.setOnClickListener(this);
		
		LinearLayout theoryLine=(LinearLayout) mainView.findViewById(R.id.ll_theory_line);
		Button btnTheory=(Button) mainView.findViewById(R.id.btn_theory);
		btnTheory.setOnClickListener(this);
		// The theory row keeps its layout visibility unless theoryShow has text; in web mode that
		// same string is also the page URL.
		if (!TextUtils.isEmpty(allData.theoryShow)) {
			theoryLine.setVisibility(View.VISIBLE);
		}
		
		
		
		
		
		// Four sizes, matching popup positions 0 to 3.
		sizeList.add(WebSettings.TextSize.SMALLEST);
		sizeList.add(WebSettings.TextSize.SMALLER);
		sizeList.add(WebSettings.TextSize.NORMAL);
		sizeList.add(WebSettings.TextSize.LARGER);
		LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		mainView.setLayoutParams(params);
		// The page fills the activity's right frame through match-parent params.
		this.mActivity.getRightFrame().addView(mainView);

		// Used by the theory button to show theoryShow in a popup web view.
		popupHelper = new PopupHelper(this.mActivity, mainView);
		
		
		
	}

	/**
	 * The settings object is kept in a field so that the popup can change the text size later.
	 */
	private void initWebView(){
		settings = webView.getSettings();
		settings.setDomStorageEnabled(true);
		settings.setJavaScriptEnabled(true);
		settings.setAllowFileAccess(true);
		settings.setSavePassword(true);

		settings.setJavaScriptCanOpenWindowsAutomatically(true);

		settings.setDomStorageEnabled(true);

		settings.setRenderPriority(WebSettings.RenderPriority.HIGH);

		// The cache lives in the app's private "netCache" directory; the app cache is turned off,
		// but its path and a max size of 1024*1024*15 = 15,728,640 bytes are still set.
		String appCachePath = mActivity.getDir("netCache", Context.MODE_PRIVATE).getAbsolutePath();
		settings.setAppCacheEnabled(false);
		settings.setAppCachePath(appCachePath);

		settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

		settings.setAppCacheMaxSize(1024*1024*15);
		settings.setCacheMode(WebSettings.LOAD_DEFAULT );

		settings.setPluginState(WebSettings.PluginState.ON);
		settings.setSupportMultipleWindows(true);
		
		// The app's identifiers are put in front of the WebView's default user agent, which
		// follows them unchanged.
		String ua = settings.getUserAgentString();
		settings.setUserAgentString("; Garvador_AndroidPadBrowser 1.1.8 ;; Garvador_interfaceVersion 1.0.1 ;"+ua);

		// When the app cache hits its limit, the quota is raised to twice the space needed; for
		// example, 4 MB needed gives an 8 MB quota.
		class AppCacheWebChromeClient extends WebChromeClient {
			@Override
			public void onReachedMaxAppCacheSize(long spaceNeeded, long totalUsedQuota,
					WebStorage.QuotaUpdater quotaUpdater) {
				quotaUpdater.updateQuota(spaceNeeded*2);
			}
			
			/**
			 * A script alert becomes a non-cancelable native dialog, and the page's alert is
			 * confirmed only through its OK button.
			 */
			@Override
			public boolean onJsAlert(WebView view, String url, final String message, final JsResult result) {
				LogUtils.e("onJsAlert");
				
				AlertDialog.Builder b = new AlertDialog.Builder(mActivity);
	        	b.setTitle("Alert");
	        	b.setMessage(message);
	        	b.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
	                public void onClick(DialogInterface dialog, int which) {
	                	result.confirm();
	                }
	        	});
	        
	        	b.setCancelable(false);
	        	b.create().show();
				return false;
			}
			
			/**
			 * Confirm and prompt are only logged; returning false leaves them to the WebView's
			 * default handling.
			 */
			@Override
			public boolean onJsConfirm(WebView view, String url, String message,
					JsResult result) {
				LogUtils.e("onJsConfirm = " + message);
				return false;
			}
			
			@Override
			public boolean onJsPrompt(WebView view, String url, String message,
					String defaultValue, JsPromptResult result) {
				LogUtils.e("onJsPrompt = " + message);
				return false;
			}
			
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
			}
			
			
			@Override
			public void onReceivedTitle(WebView view, String title) {
				// The page title becomes the activity title.
				mActivity.setTitle(title);
				super.onReceivedTitle(view, title);
			}
		}
		webView.setWebChromeClient(new AppCacheWebChromeClient());
		// The bridge is visible to page script as window.external, so script can call
		// external.getFlashUrl(url).
		webView.addJavascriptInterface(new JSInvokeClass(), "external");
		// Loading comes last, so the first load already uses the settings, client and bridge set
		// above.
		webView.loadUrl(webviewUrl);
	
	
	}
	
	@Override
	public void onClick(View v) {
		// The four view buttons switch the viewer's navigation mode, and play and pause drive the
		// model animation.
		switch (v.getId()) {
		case R.id.garvador_video_move:
			//平移
			web3DViewer.initViewPoint(Web3DViewer.VIEWPOINT.VIEWPOINT_pan);
			break;
		case R.id.garvador_video_observer:
			//检视
			web3DViewer.initViewPoint(Web3DViewer.VIEWPOINT.VIEWPOINT_EXAMINE);
			break;
		case R.id.garvador_video_adapter:
			//适配
			web3DViewer.initViewPoint(Web3DViewer.VIEWPOINT.VIEWPOINT_fit);
			break;
		case R.id.garvador_wander:
			//漫游
			web3DViewer.initViewPoint(Web3DViewer.VIEWPOINT.VIEWPOINT_WALK);
			break;
		case R.id.garvador_video_play:
			//播放动画
			web3DViewer.jniPlay();
			break;
		case R.id.garvador_video_pause:
			//暂停动画
			web3DViewer.jniPause();
			break;
		case R.id.btn_theory:
			String title=mActivity.getResources().getString(R.string.theory);
			// Shows the theory page in a popup of 650 by 550 dp, converted to pixels.
			popupHelper.showWebviewByUrl(allData.theoryShow, title, DeviceUtils.dip2px(650), DeviceUtils.dip2px(550));
			break;
		case R.id.webview_layout_btn_fontsize:

			showPopupWindow(v);
			break;

		default:
			break;
		}
	}
	
	/**
	 * Builds the font-size list from R.array.fontsize; tapping position p applies sizeList.get(p)
	 * (for example, 2 gives NORMAL) and closes the popup.
	 */
	private void initPopupWindow(){
		View view = View.inflate(mActivity, R.layout.web3dview_textsize_change, null);
		ListView listView = (ListView) view.findViewById(R.id.textsize_change_webview_listview);
		
		String[] fontsizeArray = mActivity.getResources().getStringArray(R.array.fontsize);
	    ArrayAdapter<String> adapter = new ArrayAdapter<String>(mActivity,
                android.R.layout.simple_list_item_1, fontsizeArray);
	   
	    
	    listView.setAdapter(adapter);
	    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				settings.setTextSize(sizeList.get(position));
				popupWindow.dismiss();
			}
		});
	    
		// The popup wraps its content and is focusable; a background drawable is set so that a
		// touch outside can dismiss it.
		popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setFocusable(true);
		popupWindow.setTouchable(true);
		popupWindow.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.garvador_bt_unselect_bg));
		
	}
	
	
	/**
	 * Drops the font-size list down below the tapped button.
	 */
	private void showPopupWindow(View v){
		popupWindow.showAsDropDown(v);
	}
	

	
	//---------模型----------//
	@Override
	public void showModel(OneSurfaceView oneSurfaceView, Object object) {
		LogUtils.e("showModel");	
		// In web mode there is no viewer, so nothing is set up.
		if (!isWebviewType) {
			initDisassembleCtrl(oneSurfaceView, object);
		}
	}
	
	/**
	 * Uses src when present, else Scene; PlayMode and continued parse as short and WebPort as
	 * long, so non-numeric text throws NumberFormatException. An empty CourseDir falls back to
	 * WebRoot. The dialog is bound only when a surface view is given. The activity's model
	 * controller is then turned off, and play and pause are shown or hidden per jniIsNewPlay.
	 */
	private boolean initDisassembleCtrl(OneSurfaceView oneSurfaceView, Object object) {
		ModelData param=(ModelData) object;
		String wrl;
		if (param.src==null) {
			wrl=param.Scene;
		}else {
			wrl=param.src;
		}
		web3DViewer.initParams(wrl, Short.parseShort(param.PlayMode), 
				Short.parseShort(param.continued), 
				param.WebRoot, 
				TextUtils.isEmpty(param.CourseDir) ? param.WebRoot : param.CourseDir, 
				param.WebServer, 
				Long.parseLong(param.WebPort), 
				param.DongleID, 
				param.CourseID, 
				param.language
				);
		if (oneSurfaceView != null) {
			web3DViewer.initDialog(oneSurfaceView.GetGarvaDor3D());
		}
		mActivity.setIsNeedModelControler(false);
		this.setModelBTType(web3DViewer.jniIsNewPlay()); //设置是否显示播放暂停动画
		return web3DViewer != null;
	}
	
	//设置播放暂停按钮是否显示
	public void setModelBTType(int _type) {
		switch (_type) {
		case 0: //隐藏播放暂停按钮
			mTxtPlay.setVisibility(View.GONE);
			mTxtPause.setVisibility(View.GONE);
			break;

		default:
			break;
		}
	}
	
	/**
	 * Each resource is checked and then nulled, so a second call skips what is already released.
	 */
	@Override
	public void release() {
		if(mFlashPlayerHelper!=null){
			mFlashPlayerHelper.destroyFlash();
			mFlashPlayerHelper = null;
		}
		
		if (webView!=null) {
			// Child views, cache, history and animation are cleared before destroy, since the
			// WebView must not be used after destroy.
			webView.removeAllViews();
			webView.clearCache(true);  
			webView.clearHistory();  
			webView.clearAnimation(); 
			webView.destroy();  
			webView=null;
		} 
		
		if(web3DViewer != null){
		    web3DViewer.jniUnLoadCtrl();
		    web3DViewer = null;
		}
		if(mActivity != null){
			mActivity.destoryModelViews();
		}
		
	}
	
	public class JSInvokeClass {
 	    
 		@JavascriptInterface
 		public void getFlashUrl(final String url){
 			LogUtils.e("js调用------------");
 			mActivity.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
	 				// The flash helper is created on the first call and reused for later URLs
	 				// until release.
	 				if(mFlashPlayerHelper == null){
	 					mFlashPlayerHelper = new FlashPlayerHelper(mActivity,mainView);
	 				}
	 				mFlashPlayerHelper.downloadFlash(url);
				}
			});
 		}
	}  
}
