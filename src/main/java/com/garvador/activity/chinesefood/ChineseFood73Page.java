/*
 * Shows a page of videos with no 3D model. getDataFromServer stores the fetched ChineseFood73Bean.
 * showUI builds a ChineseFood73Render, fills it with the stored data on the UI thread, and adds
 * its view to the activity's right frame at full size. The list is filled only if data was stored
 * before showUI runs, since setData is called only there and skips null.
 */
package com.garvador.activity.chinesefood;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.garvador.activity.AbsPageOperation;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.http.OkHttpUtils;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.LogUtils;

public class ChineseFood73Page extends AbsPageOperation {


    private MainActivity mActivity;
    private ChineseFood73Render mRender;
    private ChineseFood73Bean allData;

    @Override
    public void getDataFromServer(final Context context, String[] netValueKey, Object[] netValue, String url, final MainActivity.IPageCallback iPageCallback) {
        LogUtils.e("getDataFromServer url=" + url);
        // On success the response is stored and the callback gets null, since this page loads no
        // model; a failure is logged and the page keeps loading.
        OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<ChineseFood73Bean>() {
            @Override
            public void onSuccess(ChineseFood73Bean response) {
                allData = response;
                iPageCallback.callback(null);
            }

            @Override
            public void onFailure(Exception e) {
                LogUtils.e("getDataFromServer failed: " + e);
                Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void showUI(Activity mainActivity, ModelViewInfo modelViewInfo) {

        mActivity = (MainActivity) mainActivity;
        mRender = new ChineseFood73Render(mainActivity);
        // render must come before setData, because it creates the adapter that the renderer's
        // setData fills.
        mRender.render();
        setData(mActivity, allData);
        // Match parent in both directions, so the rendered view fills the right frame.
        ViewGroup.MarginLayoutParams mp = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(mp);
        mActivity.getRightFrame().addView(mRender.getView(), lp);
    }

    /**
     * Posts to the UI thread and does nothing if the renderer or the data is still null.
     */
    private void setData(Context context, final ChineseFood73Bean items) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mRender != null)
                    if (items != null) {
                        mRender.setData(items);
                    }
            }
        });

    }

    /**
     * Left empty because this page shows no model.
     */
    @Override
    public void showModel(OneSurfaceView surfaceview, Object object) {

    }



    /**
     * Only removes the activity's model views; the page holds no native control to free.
     */
    @Override
    public void release() {
        if (mActivity != null)
            mActivity.destoryModelViews();
    }

}
