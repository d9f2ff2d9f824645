/*
 * Pops up a WebView dialog that loads a page of operation tips and lets the page send a string
 * array back to Java. Both static show overloads return null for an empty url; otherwise they
 * create and show the dialog, sized in dp at 460 by 380 by default. onCreate sets up the WebView
 * through initWebView and loads the url. The page then calls putParameters on the object it sees
 * as external, which forwards the array to the listener set with setListener and closes the
 * dialog.
 */
package com.garvador.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garvador.R;
import com.garvador.util.AppUtils;
import com.garvador.util.LogUtils;

/**
 * 汽车下一步操作提示对话框，内部为webview显示提示内容
 * 
 */
public class CarOperatorTipDialog extends Dialog {

	private String url;
	/**
	 * Width and height are in dp and are converted to pixels with AppUtils.dipToPx in onCreate.
	 */
	private float width;
	private float height;
	private JSInvokeListener mListener;

	public CarOperatorTipDialog(Context context, String url,float width,float height) {
		super(context);
		this.url = url;
		this.width = width;
		this.height = height;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestFeature has to run before super.onCreate installs the content, or the window
		// throws.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		WindowManager.LayoutParams lParams = getWindow().getAttributes();
		lParams.gravity = Gravity.CENTER;
		lParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		lParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		getWindow().setAttributes(lParams);

		View view = LayoutInflater.from(getContext()).inflate(
				R.layout.webview, null);
		WebView webView = (WebView) view.findViewById(R.id.webview);
		initWebView(webView);
		webView.loadUrl(url);

		ViewGroup.LayoutParams clp = new ViewGroup.LayoutParams(
				(int) AppUtils.dipToPx(getContext(), width),
				(int) AppUtils.dipToPx(getContext(), height));
		setContentView(view, clp);

		setCancelable(true);
		setCanceledOnTouchOutside(true);
	}

	/**
	 * Uses a default size of 460 by 380 dp. The url is logged before the empty check, so a null or
	 * empty url is logged too.
	 */
	public static CarOperatorTipDialog show(Context context, String url) {
		CarOperatorTipDialog dialog = null;
		LogUtils.e("dialog url = "+url);
		if (TextUtils.isEmpty(url)) {
			return dialog;
		}
		dialog = new CarOperatorTipDialog(context, url,460,380);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		return dialog;
	}

	/**
	 * @param width dipSize
	 * @param height dipSize
	 */
	public static CarOperatorTipDialog show(Context context, String url, float width,float height) {
		CarOperatorTipDialog dialog = null;
		if (TextUtils.isEmpty(url)) {
			return dialog;
		}
		dialog = new CarOperatorTipDialog(context, url,width,height);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		return dialog;
	}

	/**
	 * Render priority and the app cache are deprecated settings, hence the warning suppression.
	 */
	@SuppressWarnings("deprecation")
	private void initWebView(WebView webView) {

		WebSettings mWebSettings = webView.getSettings();
		// JavaScript must be enabled for the page to reach the external bridge registered at the
		// end of this method.
		mWebSettings.setJavaScriptEnabled(true);
		mWebSettings.setAllowFileAccess(true);
		mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		mWebSettings.setDomStorageEnabled(true);
		mWebSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		mWebSettings.setAppCacheEnabled(false);
		mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		mWebSettings.setPluginState(WebSettings.PluginState.ON);
		mWebSettings.setUseWideViewPort(true);

		webView.requestFocus(View.FOCUS_DOWN);
		webView.requestFocusFromTouch();

		// Chrome WebView 设置
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onJsAlert(WebView view, String url, String message,
					JsResult result) {
				// Returning false lets the WebView handle alerts with its default behaviour.
				return false;
			}

			@Override
			public boolean onJsConfirm(WebView view, String url, String message,
					JsResult result) {
				return super.onJsConfirm(view, url, message, result);
			}

			@Override
			public boolean onJsPrompt(WebView view, String url, String message,
					String defaultValue, JsPromptResult result) {
				return super.onJsPrompt(view, url, message, defaultValue, result);
			}

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
			}

			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
			}
		});

		// WebViewClient
		webView.setWebViewClient(new WebViewClient());

		// A token is appended to the stock user agent, so served pages can detect that they run
		// inside this client.
		String userAgent = mWebSettings.getUserAgentString();
		userAgent += "; Garvador_AndroidPadBrowser 1.1.8 ";
		mWebSettings.setUserAgentString(userAgent);

		// set jsinvoke interface
		webView.addJavascriptInterface(new JSInvokeClass(), "external");
	}

	/**
	 * Set the listener before the page calls putParameters. With no listener, the call is ignored
	 * and the dialog stays open.
	 */
	public void setListener(JSInvokeListener listener) {
		mListener = listener;
	}

	/**
	 * 汽车下一步操作提示对话框关联接口
	 * 
	 */
	public interface JSInvokeListener {

		void putParameters(String[] data);
	}

	/**
	 * Registered with the WebView under the name external, so page script reaches it as
	 * window.external.putParameters.
	 */
	public class JSInvokeClass {

		/**
		 * Called from page script on a WebView thread rather than the UI thread. It forwards the
		 * array, logs each entry with its index, and then dismisses the dialog.
		 */
		@JavascriptInterface
		public void putParameters(String[] data) {
			if (mListener != null) {
				mListener.putParameters(data);
				LogUtils.e("-------------------------");
				for (int i = 0; i < data.length; i++) {
					LogUtils.e(i+"  " + data[i]);
				}
				dismiss();
			}
		}
	}
}
