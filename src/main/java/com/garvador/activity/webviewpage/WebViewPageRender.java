/*
 * Builds a view holding a WebView and loads a URL into it. render must run before getView or
 * setData, because it inflates the layout and finds the WebView. destroy releases the WebView and
 * nulls the field, so setData must not be called after it.
 */
package com.garvador.activity.webviewpage;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garvador.R;

/**
 * 在右侧区域用 WebView 显示一个网址
 */
public class WebViewPageRender {
	private Activity mActivity;
	private View mView;
	private WebView mWebView;

	public WebViewPageRender(Activity activity) {
		mActivity = activity;
	}

	public void render() {
		mView = LayoutInflater.from(mActivity).inflate(R.layout.webview, null);
		mWebView = (WebView) mView.findViewById(R.id.webview);
	}

	public View getView() {
		return mView;
	}

	public void setData(String url) {
		// JavaScript, DOM storage, file access and wide-viewport scaling are set again on every
		// call, before the page loads.
		WebSettings settings = mWebView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setAllowFileAccess(true);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		// 页面内的链接仍在本 WebView 中打开
		mWebView.setWebViewClient(new WebViewClient());
		mWebView.loadUrl(url);
	}

	public void destroy() {
		if (mWebView != null) {
			mWebView.removeAllViews();
			mWebView.clearHistory();
			// Destroying and then nulling the field makes a second destroy call do nothing.
			mWebView.destroy();
			mWebView = null;
		}
	}
}
