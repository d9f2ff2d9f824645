/*
 * Requests a teaching-page description through OSHttpService, passing the given parameter names
 * and values, and parses the JSON reply with Gson into a WebviewTeachingUrlBean. showUI then shows
 * the nested teachingurl in a web view inside the main activity's right frame, so
 * getDataFromServer must succeed first. A parse failure or a server error leaves the page callback
 * uncalled; a server error also shows a toast. release clears the activity's model views and
 * destroys the renderer.
 */
package com.garvador.activity.webviewpage;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.garvador.activity.AbsPageOperation;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.bean.WebviewTeachingUrlBean;
import com.garvador.http.OSHttpService;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.GsonUtil;
import com.garvador.util.LogUtils;

import java.lang.reflect.Type;

public class WebViewTeachingUrlPage extends AbsPageOperation {

    private WebviewTeachingUrlBean mBean;
    private WebViewPageRender mRender;
    private MainActivity mActivity;

    @Override
    public void getDataFromServer(final Context context, String[] paramNames, Object[] paramValuse, String url, final MainActivity.IPageCallback iPageCallback) {
        LogUtils.e("getDataFromServer url=" + url);
        // The context is later cast to Activity for runOnUiThread, so callers must pass an
        // Activity.
        OSHttpService.getService(context).makeModelAssembleRequest(paramNames, paramValuse, url, new OSHttpService.IModelAssembleListener() {
            @Override
            public void onModelAssembleSuccess(String content) {
                LogUtils.e("onModelAssembleSuccess");
                LogUtils.e("content = " + content);
                try {
                    // The anonymous TypeToken subclass captures the bean type at runtime so that
                    // GsonUtil can build the object from the JSON text.
                    Type type = new TypeToken<WebviewTeachingUrlBean>() {
                    }.getType();

                    mBean = (WebviewTeachingUrlBean) GsonUtil.jsonToBean(content, type);
                    iPageCallback.callback(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // On failure a message is shown and the page callback is not invoked.
            @Override
            public void onModelAssembleError(String modelarray, int statusCode, Throwable error) {
                // Called on the HTTP thread: the toast is shown on the UI thread.
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }, true);


    }

    @Override
    public void showUI(Activity mainActivity, IPageOperation.ModelViewInfo mModelViewInfo) {
        mRender = new WebViewPageRender(mainActivity);
        mRender.render();
        this.mActivity = (MainActivity) mainActivity;
        mActivity.getRightFrame().addView(mRender.getView());
        // Only the url object is checked; its teachingurl field is passed to the renderer as it
        // is.
        if (mBean.url != null) {
            mRender.setData(mBean.url.teachingurl);
        }

    }

    @Override
    public void showModel(OneSurfaceView surfaceview, Object object) {

    }

    @Override
    public void release() {
        // Both fields are null before showUI, so release may run first without touching them.
        if (mActivity != null) {
            mActivity.destoryModelViews();
        }
        if (mRender != null) {
            mRender.destroy();

        }
    }
}
