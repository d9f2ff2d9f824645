/*
 * Fetches a JSON object holding a page address and shows that address in a web view inside the
 * main activity's right-hand frame. getDataFromServer must succeed before showUI is called,
 * because its success callback stores the parsed bean in mBean and showUI reads mBean.url. Before
 * the request, getRealUrl makes the request path end in .php. release undoes showUI by clearing
 * the activity's model views and destroying the renderer.
 */
package com.garvador.activity.webviewpage;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.garvador.activity.AbsPageOperation;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.bean.WebviewPureBean;
import com.garvador.http.OkHttpUtils;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.LogUtils;

public class WebViewPureUrlCADPage extends AbsPageOperation {

    /**
     * Parsed server response, set only by a successful request and read by showUI.
     */
    private WebviewPureBean mBean;
    private WebViewPageCADRender mRender;
    private MainActivity mActivity;

    @Override
    public void getDataFromServer(Context context, String[] paramNames, Object[] paramValuse, String urlPath, final MainActivity.IPageCallback iPageCallback) {
        OkHttpUtils.get(getRealUrl(urlPath),
                new OkHttpUtils.ResultCallback<WebviewPureBean>() {

                    @Override
                    public void onSuccess(WebviewPureBean response) {
                        // The bean is stored before the callback fires, so a caller that goes on
                        // to showUI finds it set.
                        mBean = response;
                        iPageCallback.callback(null);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        // A failed request only prints the exception and never invokes the page
                        // callback, so the page is not shown.
                        e.printStackTrace();
                    }
                });


    }

    // Ensures the path part of the url ends with ".php", keeping the query string
    private String getRealUrl(String url) {
        // The url may omit the query part; split[1] is read only when a query is present.
        String[] split = url.split("\\?");

        LogUtils.e("str0 " + split[0]);
        LogUtils.e("str1 " + (split.length > 1 ? split[1] : ""));

        String resultUrl = "";
        if (split[0].endsWith(".php")) {
            LogUtils.e("t");
            resultUrl = url;
        } else {
            LogUtils.e("f");
            resultUrl = split[0] + ".php" + (split.length > 1 ? "?" + split[1] : "");
        }
        LogUtils.e("resultUrl " + resultUrl);
        return resultUrl;
    }

    @Override
    public void showUI(Activity mainActivity, IPageOperation.ModelViewInfo mModelViewInfo) {
        mRender = new WebViewPageCADRender(mainActivity);
        mRender.render();
        this.mActivity = (MainActivity) mainActivity;
        // Both dimensions match the parent, so the web view fills the right frame; the
        // FrameLayout.LayoutParams constructor copies these sizes.
        ViewGroup.LayoutParams mp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT);

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(mp);
        mActivity.getRightFrame().addView(mRender.getView(), lp);
        // The renderer receives a url only when the response carried one.
        if (mBean.url != null) {
            mRender.setData(mBean.url);
        }

    }

    @Override
    public void showModel(OneSurfaceView surfaceview, Object object) {

    }

    @Override
    public void release() {
        // Both fields stay null until showUI runs, so release can run before the page was shown
        // without touching them.
        if (mActivity != null) {
            mActivity.destoryModelViews();
        }
        if (mRender != null) {
            mRender.destroy();
        }
    }
}
