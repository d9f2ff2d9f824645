/*
 * Fetches a WebviewBean with OkHttpUtils from the url as given, stores it, and signals the caller;
 * showUI then shows the nested datalist.url in a web view inside the main activity's right frame.
 * A null response or a failed request never invokes the page callback, and a failure also shows a
 * short toast. release clears the activity's model views and destroys the renderer.
 */
package com.garvador.activity.webviewpage;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.garvador.activity.AbsPageOperation;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.bean.WebviewBean;
import com.garvador.http.OkHttpUtils;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.LogUtils;

public class WebviewPage extends AbsPageOperation {
    private WebviewBean mBean;

    private WebViewPageRender mRender;
    private MainActivity mActivity;

    @Override
    public void getDataFromServer(final Context context, String[] paramNames, Object[] paramValuse, String url, final MainActivity.IPageCallback iPageCallback) {
        LogUtils.e("getDataFromServer");
        OkHttpUtils.get(url,
                new OkHttpUtils.ResultCallback<WebviewBean>() {

                    @Override
                    public void onSuccess(WebviewBean response) {
                        // A null response is ignored and the page callback is not called, so
                        // showUI is not reached for it.
                        if (response != null) {
                            mBean = response;

                            iPageCallback.callback(null);
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        e.printStackTrace();
                        // The failure is both printed and reported to the user with a short toast.
                        Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
                    }
                });


    }

    @Override
    public void showUI(Activity mainActivity, IPageOperation.ModelViewInfo mModelViewInfo) {
        mRender = new WebViewPageRender(mainActivity);
        mRender.render();
        this.mActivity = (MainActivity) mainActivity;
        mActivity.getRightFrame().addView(mRender.getView());

        // showUI reads mBean and its datalist without checks, so it relies on a successful
        // getDataFromServer beforehand.
        mRender.setData(mBean.datalist.url);

    }

    @Override
    public void showModel(OneSurfaceView surfaceview, Object object) {

    }

    @Override
    public void release() {
        // Null checks let release run before showUI has set the fields.
        if (mActivity != null) {
            mActivity.destoryModelViews();
        }
        if (mRender != null) {
            mRender.destroy();

        }
    }
}
