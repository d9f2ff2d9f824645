/*
 * Each showRecode calls the helper's destoryView first, then builds a fresh script-enabled web
 * view on the given address and shows it with the title at the device's normal size. The page
 * reads the record through the bridge on each call, so setOperationRecord may come before or after
 * the page opens; until it is called, reads return an empty string.
 */
package com.garvador.view.wm;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garvador.util.DeviceUtils;

/**
 * 操作记录/实训报告：以可拖动带关闭按钮的悬浮窗显示报告页面，页面通过 external.getOperationRecord() 取得操作记录
 */
public class OperatorRecodeHelper {

	private Activity mActivity;
	private WMHelper mWMHelper;
	private String mOperationRecord = "";

	public OperatorRecodeHelper(Activity activity) {
		mActivity = activity;
		mWMHelper = new WMHelper(activity);
	}

	public void setOperationRecord(String operationRecord) {
		mOperationRecord = operationRecord;
	}

	public void showRecode(String url, String title) {
		mWMHelper.destoryView();
		WebView webView = new WebView(mActivity);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		webView.addJavascriptInterface(new JSInvokeClass(), "external");
		webView.loadUrl(url);
		mWMHelper.showDragViewWithCloseBtn(webView, title, DeviceUtils.WIDTH_NORMAL_SIZE, DeviceUtils.HEIGHT_NORMAL_SIZE);
	}

	public class JSInvokeClass {
		@JavascriptInterface
		public String getOperationRecord() {
			return mOperationRecord;
		}
	}
}
