/*
 * Requests a JSON object holding a page address and shows it in a web view added to the main
 * activity's right-hand frame with the frame's default layout parameters. The request path is
 * first made to end in .php by getRealUrl. The success callback stores the response in mBean,
 * which showUI reads, so the request must complete before showUI. release clears the activity's
 * model views and destroys the renderer.
 */
package com.garvador.activity.webviewpage;

import android.app.Activity;
import android.content.Context;

import com.garvador.activity.AbsPageOperation;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.bean.WebviewPureBean;
import com.garvador.http.OkHttpUtils;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.LogUtils;

public class WebViewPureUrlPage extends AbsPageOperation {

    private WebviewPureBean mBean;
    private WebViewPageRender mRender;
    private MainActivity mActivity;

    @Override
    public void getDataFromServer(Context context, String[] paramNames, Object[] paramValuse, String urlPath, final MainActivity.IPageCallback iPageCallback) {
        OkHttpUtils.get(getRealUrl(urlPath),
                new OkHttpUtils.ResultCallback<WebviewPureBean>() {

                    @Override
                    public void onSuccess(WebviewPureBean response) {
                        LogUtils.e("111111111111111111111111111");

                        // Stored before the callback so that showUI, called after it, can read
                        // mBean.url.
                        mBean = response;
                        iPageCallback.callback(null);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        // Failure is only printed; the page callback is skipped and showUI is
                        // never reached.
                        e.printStackTrace();
                    }
                });


    }

    // Ensures the path part of the url ends with ".php", keeping the query string
    private String getRealUrl(String url) {
        // The query string is appended only when the url has one.
        String[] split = url.split("\\?");
        String resultUrl = "";
        if (split[0].endsWith(".php")) {
            LogUtils.e("t");
            resultUrl = url;
        } else {
            LogUtils.e("f");
            resultUrl = split.length > 1 ? split[0] + ".php?" + split[1] : split[0] + ".php";
        }
        LogUtils.e("resultUrl " + resultUrl);
        return resultUrl;
    }

    @Override
    public void showUI(Activity mainActivity, IPageOperation.ModelViewInfo mModelViewInfo) {
        mRender = new WebViewPageRender(mainActivity);
        mRender.render();
        this.mActivity = (MainActivity) mainActivity;
        mActivity.getRightFrame().addView(mRender.getView());
        // The url is handed to the renderer only when present; otherwise the view stays without
        // data.
        if (mBean.url != null) {
            mRender.setData(mBean.url);
        }

    }

    @Override
    public void showModel(OneSurfaceView surfaceview, Object object) {

    }

    @Override
    public void release() {
        // Null checks allow release before showUI has set either field.
        if (mActivity != null) {
            mActivity.destoryModelViews();
        }
        if (mRender != null) {
            mRender.destroy();

        }
    }
}
