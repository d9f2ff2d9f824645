/*
 * Shows a web page with five buttons, each loading one of five URLs from a fetched
 * Electricity76Bean; the first URL loads when the page opens. getDataFromServer must succeed
 * first, since showUI and every click read allData. No 3D model is used: showModel only logs.
 */
package com.garvador.activity.electromechanical;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Toast;

import com.garvador.R;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.http.OkHttpUtils;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.LogUtils;

public class Electricity76 implements IPageOperation, View.OnClickListener {

    private MainActivity mActivity;
    private View mainView;
    private Electricity76Bean allData;
    private WebView webView;

    @Override
    public void getDataFromServer(final Context context, String[] mParamStr, Object[] mParamInt, String url, final MainActivity.IPageCallback iPageCallback) {
        LogUtils.e("url: " + url);
        OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<Electricity76Bean>() {
            @Override
            public void onSuccess(Electricity76Bean response) {
                // A null response neither updates allData nor calls the callback, so nothing moves
                // on to the next step.
                if (response != null) {
                    allData = response;
                    // No model data is passed on, since this page has none.
                    iPageCallback.callback(null);
                }
            }

            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
                Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void showUI(Activity activity, ModelViewInfo modelViewInfo) {
        LogUtils.e("showUI");
        mActivity = (MainActivity) activity;
        // The GIF area is hidden while this page is shown.
        mActivity.setGifLinearLayoutVisible(View.INVISIBLE);
        mainView = View.inflate(mActivity, R.layout.electricalauto76, null);
        webView = (WebView) mainView.findViewById(R.id.webview);
        // The page is attached before the buttons are looked up, and lookups use mainView, so
        // ordering only affects when it appears.
        mActivity.getRightFrame().addView(mainView);
        Button btn1 = (Button) mainView.findViewById(R.id.btn1);
        btn1.setOnClickListener(this);
        Button btn2 = (Button) mainView.findViewById(R.id.btn2);
        btn2.setOnClickListener(this);
        Button btn3 = (Button) mainView.findViewById(R.id.btn3);
        btn3.setOnClickListener(this);
        Button btn4 = (Button) mainView.findViewById(R.id.btn4);
        btn4.setOnClickListener(this);
        Button btn5 = (Button) mainView.findViewById(R.id.btn5);
        btn5.setOnClickListener(this);

        //默认第一个
        webView.loadUrl(allData.datalist.url.value1);
    }

    @Override
    public void showModel(OneSurfaceView surfaceView, Object object) {
        LogUtils.e("showModel");
    }

    @Override
    public void onClick(View v) {
        // Each button maps to the URL slot with the same number.
        switch (v.getId()) {
            case R.id.btn1:
                webView.loadUrl(allData.datalist.url.value1);
                break;
            case R.id.btn2:
                webView.loadUrl(allData.datalist.url.value2);
                break;
            case R.id.btn3:
                webView.loadUrl(allData.datalist.url.value3);
                break;
            case R.id.btn4:
                webView.loadUrl(allData.datalist.url.value4);
                break;
            case R.id.btn5:
                webView.loadUrl(allData.datalist.url.value5);
                break;
        }
    }

    @Override
    public void release() {
        // Only the activity's model views need releasing; this page holds no engine.
        if (mActivity != null) {
            mActivity.destoryModelViews();
        }
    }

}
