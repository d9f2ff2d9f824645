/*
 * Shows a centred dialog whose web view loads a given address and exposes a bridge object to the
 * page as "external". The page's status queries pass through JSInvokeClass to the listener and
 * return its strings, or empty strings while no listener is set; move and hide requests are posted
 * to the main looper. The static show opens it at 460 by 380 and sets the listener before showing,
 * because the page starts loading inside onCreate, which runs during show.
 */
package com.garvador.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garvador.R;
import com.garvador.util.AppUtils;
import com.garvador.util.LogUtils;

/**
 * 网页对话框：内部webview打开网址，网页通过 external 调用 JSInvokeListener 查询设备状态、隐藏窗口
 */
public class WebViewDialog extends Dialog {

	private String url;
	private float width;
	private float height;
	private JSInvokeListener mListener;
	// 网页的调用不在主线程，窗口操作转到主线程
	private Handler mHandler = new Handler(Looper.getMainLooper());

	public WebViewDialog(Context context, String url, float width, float height) {
		super(context);
		this.url = url;
		this.width = width;
		this.height = height;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The title feature has to be requested before any content is set, which is why this comes
		// ahead of super.onCreate and setContentView.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		WindowManager.LayoutParams lParams = getWindow().getAttributes();
		lParams.gravity = Gravity.CENTER;
		lParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		lParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		getWindow().setAttributes(lParams);

		View view = LayoutInflater.from(getContext()).inflate(R.layout.webview, null);
		WebView webView = (WebView) view.findViewById(R.id.webview);
		initWebView(webView);
		webView.loadUrl(url);

		// The sizes are in dp and go through AppUtils.dipToPx to become the pixel size of the
		// content; the window wraps this content, so these params decide the dialog's size.
		ViewGroup.LayoutParams clp = new ViewGroup.LayoutParams(
				(int) AppUtils.dipToPx(getContext(), width),
				(int) AppUtils.dipToPx(getContext(), height));
		setContentView(view, clp);

		// Back and touches outside both close the dialog, and neither tells the listener.
		setCancelable(true);
		setCanceledOnTouchOutside(true);
	}

	/**
	 * 网址为空时不显示，返回null
	 */
	public static WebViewDialog show(Context context, String url, JSInvokeListener listener) {
		WebViewDialog dialog = null;
		LogUtils.e("dialog url = " + url);
		// TextUtils.isEmpty treats null like an empty string, so a null address also gives null.
		if (TextUtils.isEmpty(url)) {
			return dialog;
		}
		dialog = new WebViewDialog(context, url, 460, 380);
		dialog.setListener(listener);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		return dialog;
	}

	private void initWebView(WebView webView) {
		WebSettings mWebSettings = webView.getSettings();
		// Script, DOM storage and file access are enabled for the page, and the wide viewport lets
		// the page's viewport meta tag apply.
		mWebSettings.setJavaScriptEnabled(true);
		mWebSettings.setAllowFileAccess(true);
		mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		mWebSettings.setDomStorageEnabled(true);
		mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		mWebSettings.setUseWideViewPort(true);

		webView.requestFocus(View.FOCUS_DOWN);
		webView.setWebChromeClient(new WebChromeClient());
		// Setting a WebViewClient keeps the pages the user follows inside this web view instead of
		// opening a browser.
		webView.setWebViewClient(new WebViewClient());

		// The marker is appended to the stock agent string, so requests carry both the default
		// agent and this marker.
		String userAgent = mWebSettings.getUserAgentString();
		userAgent += "; Garvador_AndroidPadBrowser 1.1.8 ";
		mWebSettings.setUserAgentString(userAgent);

		// set jsinvoke interface
		webView.addJavascriptInterface(new JSInvokeClass(), "external");
	}

	/**
	 * The field is read on every page call, so the listener may be replaced at any time.
	 */
	public void setListener(JSInvokeListener listener) {
		mListener = listener;
	}

	/**
	 * 网页调用的接口：查询电源、串口、电源开关、路由、网口、网线的状态，移动和隐藏窗口
	 */
	public interface JSInvokeListener {

		String CB_GetPowerStatus();

		String CB_GetCOMStatus();

		String CB_GetPowerSwitchStatus();

		String CB_GetRouteStatus();

		String CB_GetETHStatus();

		String CB_GetUTPStatus();

		/**
		 * The six status queries run on the page's bridge thread and hold the page's script until
		 * they return, while these two arrive on the main thread through the handler.
		 */
		void CB_MoveWindow();

		void CB_HideWindow();
	}

	public class JSInvokeClass {

		@JavascriptInterface
		public String CB_GetPowerStatus() {
			return mListener != null ? mListener.CB_GetPowerStatus() : "";
		}

		@JavascriptInterface
		public String CB_GetCOMStatus() {
			return mListener != null ? mListener.CB_GetCOMStatus() : "";
		}

		@JavascriptInterface
		public String CB_GetPowerSwitchStatus() {
			return mListener != null ? mListener.CB_GetPowerSwitchStatus() : "";
		}

		@JavascriptInterface
		public String CB_GetRouteStatus() {
			return mListener != null ? mListener.CB_GetRouteStatus() : "";
		}

		@JavascriptInterface
		public String CB_GetETHStatus() {
			return mListener != null ? mListener.CB_GetETHStatus() : "";
		}

		@JavascriptInterface
		public String CB_GetUTPStatus() {
			return mListener != null ? mListener.CB_GetUTPStatus() : "";
		}

		@JavascriptInterface
		public void CB_MoveWindow() {
			// The Runnable reads the listener when it runs, not when the page calls, so a listener
			// set in between receives the request.
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					if (mListener != null) {
						mListener.CB_MoveWindow();
					}
				}
			});
		}

		@JavascriptInterface
		public void CB_HideWindow() {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					if (mListener != null) {
						mListener.CB_HideWindow();
					}
				}
			});
		}
	}
}
