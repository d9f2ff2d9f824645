/*
 * Loads the given markup into a WebView inside a centered dialog. The static show builds and
 * displays it in one call and returns it so the caller can dismiss it later.
 */
package com.garvador.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;

import com.garvador.R;
import com.garvador.util.AppUtils;

/**
 * Dialog that renders an HTML string, not a page address. It uses a fixed 460x380 dp box.
 */
public class WebViewTextDialog extends BaseDialog {
    /**
     * Held until onCreate, which runs on the first show.
     */
    private String html;

    protected WebViewTextDialog(Context context, String html) {
        super(context);
        this.html = html;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams lParams = getWindow().getAttributes();
        lParams.gravity = Gravity.CENTER;
        lParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // An ordinary application window, which needs an activity's window token and does not use
        // an overlay.
        lParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        getWindow().setAttributes(lParams);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.webview, null);
        WebView webView = (WebView) view.findViewById(R.id.webview);
        // Null or empty markup leaves the WebView blank.
        if (!TextUtils.isEmpty(html)) {
            // With a null base URL the WebView uses about:blank as the base, so relative links and
            // images in the markup do not resolve.
            webView.loadDataWithBaseURL(null, this.html, "text/html", "utf-8", null);

        }

        ViewGroup.LayoutParams clp = new ViewGroup.LayoutParams((int) AppUtils.dipToPx(getContext(), 460), (int) AppUtils.dipToPx(getContext(), 380));
        setContentView(view, clp);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    public static WebViewTextDialog show(
            Context context,
            String html) {
        WebViewTextDialog dialog = new WebViewTextDialog(
                context, html);
        // The flags repeat the ones onCreate sets, so the dialog stays cancellable by back key and
        // outside touch either way.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        return dialog;
    }
}
