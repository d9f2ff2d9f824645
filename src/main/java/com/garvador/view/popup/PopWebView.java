/*
 * A web view for popups whose page can hand JSON text to one receiver kept in a static field,
 * shared by every instance, where each registration replaces the last. Calls from the page arrive
 * on the bridge thread, and the text is posted to this view's thread before the receiver gets it.
 */
package com.garvador.view.popup;

import android.content.Context;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 弹窗中显示的网页；网页通过 external.ModelOperateModelCallback(json) 把数据交给注册的页面
 */
public class PopWebView extends WebView {

    private static JSInvokeInterface mJSInvokeInterface;

    public interface JSInvokeInterface {
        void onJsInvoke(String jsonText);
    }

    public static void setONJsInvokeListener(JSInvokeInterface jsInvokeInterface) {
        mJSInvokeInterface = jsInvokeInterface;
    }

    public PopWebView(Context context, View mainView) {
        super(context);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        // Overview mode together with the wide viewport zooms out so the page's full width fits
        // inside the view.
        settings.setLoadWithOverviewMode(true);
        setWebViewClient(new WebViewClient());
        addJavascriptInterface(new JSInvokeClass(), "external");
    }

    private class JSInvokeClass {
        @JavascriptInterface
        public void ModelOperateModelCallback(final String params) {
            post(new Runnable() {
                @Override
                public void run() {
                    // The receiver is read when the Runnable runs, so one registered after the
                    // page's call still gets the text.
                    if (mJSInvokeInterface != null) {
                        mJSInvokeInterface.onJsInvoke(params);
                    }
                }
            });
        }
    }
}
