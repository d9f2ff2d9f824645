/*
 * Builds centered popup dialogs over mainView from an inflated layout: a title with text, an
 * arbitrary view, a titled view, or a PopWebView fed by a URL or an HTML string. Every show method
 * fills its layout and hands it to showPopupWindow, which creates a new PopupWindow and stores it
 * in mPopupWindow. Only that latest window is reachable through getPopupWindow and destoryPop, so
 * a show call made while another popup is open replaces the stored reference without dismissing
 * the earlier one.
 */
package com.garvador.view.popup;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvador.R;

public class PopupHelper {
    /**
     * Set by each showPopupWindow call and cleared by destoryPop, so it is null before the first
     * show and after dismissal.
     */
    public PopupWindow mPopupWindow;
    private Activity activity;
    private View mainView;

    public PopupHelper(Activity activity, View mainview){
        this.activity = activity;
        this.mainView = mainview;
    }

    public PopupWindow getPopupWindow(){
        return mPopupWindow;
    }


    public void showText(String title, String content, int width, int height){
        View contentView = View.inflate(activity, R.layout.common_popupwindow6, null);
        TextView tvTitle = (TextView) contentView.findViewById(R.id.title);
        tvTitle.setText(title);
        TextView tvContent = (TextView) contentView.findViewById(R.id.content);
        tvContent.setText(content);

        showPopupWindow(contentView, width, height);
    }

    /**
     * The caller's view is added straight into the layout's container, so it must not already have
     * a parent or addView throws.
     */
    public void showView(View view, int width, int height){
        View contentView = View.inflate(activity, R.layout.common_popupwindow5, null);

        LinearLayout container = (LinearLayout) contentView.findViewById(R.id.container);
        container.addView(view);

        showPopupWindow(contentView, width, height);
    }

    public void showViewWithTitle(View view, String title, int width, int height){
        View contentView = View.inflate(activity, R.layout.common_popupwindow3, null);
        TextView tvTitle = (TextView) contentView.findViewById(R.id.title);
        tvTitle.setText(title);

        LinearLayout container = (LinearLayout) contentView.findViewById(R.id.container);
        container.addView(view);

        showPopupWindow(contentView, width, height);
    }

    public void showWebviewByUrl(String url, String title, int width, int height){
        PopWebView webView = new PopWebView(activity, mainView);
        webView.loadUrl(url);

        View contentView = initContentView(webView, title);

        showPopupWindow(contentView, width, height);
    }

    public void showWebviewByHtml(String html, String title, int width, int height){
        PopWebView webView = new PopWebView(activity, mainView);
        // about:blank serves as the base URL for relative links in the HTML, and no history URL is
        // given.
        webView.loadDataWithBaseURL("about:blank", html, "text/html", "utf-8", null);

        View contentView = initContentView(webView, title);

        showPopupWindow(contentView, width, height);
    }

    // 根据传入的view，居中显示popupwindow
    public void showPopupWindow(View contentView, int width, int height){
        // width and height go directly to PopupWindow, so they are pixel sizes or LayoutParams
        // constants such as WRAP_CONTENT.
        mPopupWindow = new PopupWindow(contentView, width, height, true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.shape_common_popupwindow_bg));
        mPopupWindow.setAnimationStyle(R.style.stylePopAnim);
        mPopupWindow.showAtLocation(mainView, Gravity.CENTER, 0, 0);
    }

    public View initContentView(WebView box, String title){
        View contentView = View.inflate(activity, R.layout.common_popupwindow3, null);

        LinearLayout container = (LinearLayout) contentView.findViewById(R.id.container);
        TextView tvTitle = (TextView) contentView.findViewById(R.id.title);
        tvTitle.setText(title);
        // Stretching the web view to MATCH_PARENT in both directions lets it fill the container
        // instead of collapsing to its content size.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        box.setLayoutParams(layoutParams);
        container.addView(box);

        return contentView;
    }

    public void destoryPop(){
        if(mPopupWindow != null){
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
    }
}
