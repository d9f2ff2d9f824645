/*
 * Builds a page that pairs a 3D scene with a web page from which the user picks models. JavaScript
 * in that page calls getModelData through the object exposed as external, and the first
 * comma-separated part of its argument is loaded as a new scene. getDataFromServer stores the
 * fetched bean and its model parameters, and it must succeed before showUI (which loads the bean's
 * url) and showModel (which reads the parameters). showUI sizes the 3D container from the screen
 * density and sets up the WebView with its cookie and user agent. showModel sets up the downloader
 * and native control, and release unloads the control.
 */
package com.garvador.activity.electronictech;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.garvador.R;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.bean.ModelData;
import com.garvador.http.OkHttpUtils;
import com.garvador.jni.DisassembleCtrl;
import com.garvador.jni.JavInstallDownLoad;
import com.garvador.jni.Web3DViewer;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.Contants;
import com.garvador.util.DeviceUtils;
import com.garvador.util.LogUtils;
import com.garvador.util.view.ChoosePageUtil;
import com.garvador.view.popup.PopupHelper;

/**
 * 介绍： 拾取类
 */
public class Web3dviewPicking implements IPageOperation, View.OnClickListener {

	private MainActivity	mActivity;

	/** 拆装控制 */
	private Web3DViewer		web3DViewer			= new DisassembleCtrl();

	/** 参数 */
	private ModelData		param;

	private View			mainView;
	private WebSettings		settings;

	/** 分辨率的转换比例 (px/dp) */
	public float			mScreenAndWebViewRatio	= 1.0f;

	private PopupHelper		popupHelper;
	private Web3dviewPickingBean allData;

	@Override
	public void getDataFromServer(final Context context, String[] keyArr, Object[] valueArr, String url,
			final MainActivity.IPageCallback iPageCallback) {
		LogUtils.e("getDataFromServer");
		LogUtils.e("url "+url);
		OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<Web3dviewPickingBean>() {
			@Override
			public void onSuccess(Web3dviewPickingBean result) {
				// Stores the result and its modelData before the callback, so the later steps can
				// read them.
				allData=result;
				// modelData  控件传递的modelData数据
				param = allData.datalist.modelData;
				iPageCallback.callback(null);
			}

			@Override
			public void onFailure(Exception e) {
				e.printStackTrace();
				Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	public void showUI(Activity mainActivity, ModelViewInfo info) {
		LogUtils.e("showUI");
		mActivity = (MainActivity) mainActivity;
		mainView = View.inflate(mActivity, R.layout.web3dview_picking, null);

		// 分辨率的转换比例
		mScreenAndWebViewRatio = mActivity.getResources().getDisplayMetrics().density;

		// 不加载GIF
		mActivity.setGifLinearLayoutVisible(View.INVISIBLE);

		// Must follow the density assignment above, which the container sizing uses. initWebview
		// needs allData from a completed fetch.
		initOneSurfaceView(info);
		initWebview();

		Button btnShowPic = (Button) mainView.findViewById(R.id.electronictech77_show_principle_pic);
		btnShowPic.setOnClickListener(this);
		mActivity.getRightFrame().addView(mainView);

		popupHelper=new PopupHelper(mActivity,mainView);
	}

	/**
	 *  初始化3D控件
	 */
	private void initOneSurfaceView(ModelViewInfo info) {
		// 初始化Three3D, 给3D的container设定布局参数
		LinearLayout containerLl = (LinearLayout) mainView.findViewById(R.id.electronictech77_model_container);
		ViewGroup.MarginLayoutParams mp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// A top margin of 45 dp sits above the 3D view, and the height below subtracts the same
		// amount.
		mp.setMargins(0, DeviceUtils.dip2px(45),0,0);
		// The cast truncates before the integer halving, e.g. width 501 at density 1.5 gives
		// 751.5, truncated to 751, halved to 375 px.
		mp.width= (int)(info.getWidth() * mScreenAndWebViewRatio)/2;// 右边栏的宽度
		// For example, height 600 at density 2.0 gives 1200 px minus dip2px(45).
		mp.height= (int)(info.getHeight() * mScreenAndWebViewRatio)-DeviceUtils.dip2px(45);// 右边栏的高度
		// Wrapped as FrameLayout parameters, which copy the width, height and margins set above.
		containerLl.setLayoutParams(new FrameLayout.LayoutParams(mp));

		mActivity.initOneSurfaceView();
		//设置OneSurfaceView的Parmas
		ViewGroup.LayoutParams parmes = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		// Fills the container, whose size was set above.
		mActivity.getOneSurfaceView().setLayoutParams(parmes);

		containerLl.addView(mActivity.getOneSurfaceView());
	}

	/** 设置WebSettings */
	private void initWebview() {
		WebView webView = (WebView) mainView.findViewById(R.id.electronictech77_webview);

		settings = webView.getSettings();
		// JavaScript must be on for the page to call the external interface added below.
		settings.setJavaScriptEnabled(true);

		// 设置可以支持缩放
		settings.setBuiltInZoomControls(true);
		// 设置出现缩放工具
		settings.setSupportZoom(true);
		// 扩大比例的缩放
		settings.setUseWideViewPort(true);
		// 自适应屏幕
		settings.setLoadWithOverviewMode(true);

		// 支持通过JS打开新窗口
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		// 设置webview可以读取文件
		settings.setAllowFileAccess(true);

		settings.setDomStorageEnabled(true);
		settings.setPluginState(WebSettings.PluginState.ON);
		webView.setWebChromeClient(new AppCacheWebChromeClient());
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (isPageHost(url)) {
					// 在当前WebView中打开链接
					view.loadUrl(url);
				} else {
					// 其他站点的链接交给系统浏览器打开
					try {
						mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					} catch (ActivityNotFoundException e) {
						e.printStackTrace();
					}
				}
				// Returning true for every link stops the WebView's own navigation. Same-host
				// links are reloaded through loadUrl; other links go to an external app, or are
				// dropped when no app can open them.
				return true;
			}
		});

		// 设置UserAgent
		String userAgent = settings.getUserAgentString();
		String useAgent = "; Garvador_AndroidPadBrowser 1.1.8 ;; Garvador_interfaceVersion 1.0.1 ;";
		// The app's tokens are prepended to the stock user agent, so the page sees them at the
		// start of the string.
		settings.setUserAgentString(useAgent + userAgent);
		// Page scripts reach JSInvokeClass as window.external; only its methods marked
		// @JavascriptInterface are callable.
		webView.addJavascriptInterface(new JSInvokeClass(), "external");

		// 进入页面发送Cookie, 保持登录
		CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(webView.getContext());
		cookieSyncManager.sync();
		CookieManager cookieManager = CookieManager.getInstance();
		// Sets the saved login cookie for the page url before the first load, so that request
		// carries it.
		cookieManager.setCookie(allData.datalist.url, ChoosePageUtil.mCookie);
		CookieSyncManager.getInstance().sync();

		// Needs allData from a successful fetch.
		webView.loadUrl(allData.datalist.url);
	}

	/** 链接是否与页面地址属于同一主机 */
	private boolean isPageHost(String url) {
		// Any null input or missing page url counts as a different host.
		if (url == null || allData == null || allData.datalist == null || allData.datalist.url == null) {
			return false;
		}
		Uri target = Uri.parse(url);
		Uri page = Uri.parse(allData.datalist.url);
		String scheme = target.getScheme();
		String host = target.getHost();
		// Only http and https links qualify, and hosts are compared ignoring case. For example, an
		// https link to the page's host written in upper case matches, while a mailto link does
		// not.
		return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
				&& host != null && host.equalsIgnoreCase(page.getHost());
	}

	@Override
	public void showModel(OneSurfaceView surfaceview, Object object) {
		LogUtils.e("showModel");
		// Same order as the disassembly page: downloader first, then the native control.
		initDownloadParams(param);
		initDisassembleCtrl(surfaceview, object);
	}

	/** 初始化下载参数信息 */
	private void initDownloadParams(ModelData param) {
		LogUtils.e("initDownloadParams");

		// The base address and port follow Contants.IS_INNER_NETWORK (8000 or 80), and an empty
		// CourseDir falls back to WebRoot.
		JavInstallDownLoad mJavInstallDownLoad = new JavInstallDownLoad(Contants.INSTALL_PATH,
				Contants.DOCUMENT_PATH, Contants.IS_INNER_NETWORK ? "http://192.168.3.157:8000" : "http://www.coursesite.example",
				TextUtils.isEmpty(param.CourseDir) ? param.WebRoot : param.CourseDir, Contants.MODEL_PATH,
				"/common/recv_file_from_startx.php", param.WebServer, Contants.IS_INNER_NETWORK ? 8000
						: 80);

		// Download progress is ignored.
		mJavInstallDownLoad.setDownLoadSpeedCallback(new JavInstallDownLoad.MyInstallDownLoad() {
			@Override
			public void DownLoadSpeed(String name, long size, long progress) {
			}
		});

		mJavInstallDownLoad.JavaPutWebRoot(param.WebRoot);
	}

	/** 开始初始化拆装 */
	private boolean initDisassembleCtrl(OneSurfaceView surfaceview, Object object) {
		// 等待surfaceview的onCreated事件完成后再进行操作
		while (surfaceview != null && !surfaceview.bOninitSuccess())
			;

		LogUtils.e("initDisassembleCtrl");
		// Reuses Web3dview85Param, copying the same ten model fields.
		Web3dview85Param viewerParam = new Web3dview85Param();
		viewerParam.classid = param.classid;
		viewerParam.BrowseMode = param.BrowseMode;
		viewerParam.OperationMode = param.OperationMode;
		viewerParam.WebRoot = param.WebRoot;
		viewerParam.WebServer = param.WebServer;
		viewerParam.WebPort = param.WebPort;
		viewerParam.DongleID = param.DongleID;
		viewerParam.CourseID = param.CourseID;
		viewerParam.CourseDir = param.CourseDir;
		viewerParam.PosRequest = param.PosRequest;

		web3DViewer.jniInitParam(viewerParam);
		// Runs after the wait above sees the surface report success, and after jniInitParam.
		web3DViewer.initDialog(surfaceview.GetGarvaDor3D());
		return web3DViewer != null;
	}


	/** JS调用JAVA的Class */
	public class JSInvokeClass {
		/**
		 * Called from page JavaScript on a WebView background thread, not the UI thread. The data
		 * is split at commas and its first part is the scene file, e.g. a.wrl,7 loads a.wrl.
		 */
		@JavascriptInterface
		public void getModelData(String data) {
			LogUtils.e("**********");

			// 取逗号前的wrl路径
			String wrl = data.split(",")[0];
			LogUtils.e("wrl  " + wrl);

			// An empty first part, as in ,7, loads nothing.
			if (wrl != null && !"".equals(wrl)) {
				web3DViewer.jniSetNewScene(wrl);
			}
		}
	}

	/**
	 * Turns page alerts and confirms into native dialogs and passes page titles to the activity.
	 */
	private class AppCacheWebChromeClient extends WebChromeClient {
		@Override
		public void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {
			// Grants twice the requested size, e.g. 4 MB required gives an 8 MB quota.
			quotaUpdater.updateQuota(requiredStorage * 2);
		}

		@Override
		public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
			AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
			builder.setTitle("Alert");
			builder.setMessage(message);
			builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					result.confirm();
				}
			});
			builder.setCancelable(false);
			builder.create().show();
			// Returning true tells the WebView the dialog is handled here. The script waits until
			// OK confirms the result, and the dialog cannot be dismissed any other way.
			return true;
		}

		@Override
		public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
			AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
			builder.setTitle("Confirm");
			builder.setMessage(message);
			builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					result.confirm();
				}
			});
			builder.setCancelable(false);
			builder.create().show();
			// With only an OK button, a page confirm can only end as confirmed.
			return true;
		}

		@Override
		public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
			return super.onJsPrompt(view, url, message, defaultValue, result);
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			// Page titles become the activity title.
			mActivity.setTitle(title);
			super.onReceivedTitle(view, title);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.electronictech77_show_principle_pic:
			Toast.makeText(mActivity, "缺url地址",Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}

	@Override
	public void release() {
		if (web3DViewer != null) {
			web3DViewer.jniUnLoadCtrl();
			// Nulling makes a repeated release skip the unload. The activity's model views are
			// still destroyed whenever an activity is set.
			web3DViewer = null;
		}

		if (mActivity != null) {
			mActivity.destoryModelViews();
		}
	}
}
