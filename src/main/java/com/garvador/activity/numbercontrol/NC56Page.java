/*
 * Drives a page whose model and cable lists come from one HTTP response. The constructor creates
 * an engine whose callbacks only log. getDataFromServer stores the response and passes its model
 * data on. showUI builds an NC56Render, adds its view and hands it that data and the engine, so
 * the load must finish before showUI. showModel starts the engine on the activity's surface, and
 * release frees it.
 */
package com.garvador.activity.numbercontrol;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.garvador.GarvaDorEngineEx;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.bean.ModelData;
import com.garvador.http.OkHttpUtils;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.LogUtils;

public class NC56Page implements IPageOperation {

    /**
     * 模型信息
     */
    private ModelData modelData;
    /**
     * 接口里的所有返回信息
     */
    private NC56Bean allData;
    private MainActivity mActivity;

    private GarvaDorEngineEx mEngine;

    private NC56Render mRender;

    public NC56Page() {
        LogUtils.e("构造开始");
        // Built once per page; the overrides add logging only.
        mEngine = new GarvaDorEngineEx() {
            @Override
            public void Fire_getMsgOut(String strMsg) {
                super.Fire_getMsgOut(strMsg);
                LogUtils.e("Fire_getMsgOut strMsg = " + strMsg);
            }

            @Override
            public void Fire_OnSceneLoaded() {
                super.Fire_OnSceneLoaded();
                LogUtils.e("Fire_OnSceneLoaded  ");
            }
        };
        LogUtils.e("构造结束");
    }

    @Override
    public void getDataFromServer(final Context context, String[] keys, Object[] values, String url, MainActivity.IPageCallback iPageCallback) {
        LogUtils.e("getDataFromServer");
        OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<NC56Bean>() {
            @Override
            public void onSuccess(NC56Bean response) {
                // There is no null check, so a null response, datalist or contents throws on the
                // next line.
                allData = response;
                modelData = allData.datalist.contents.modelData;
                iPageCallback.callback(modelData);
            }

            @Override
            public void onFailure(Exception e) {
                // On failure only a toast appears and the callback is not called, so allData stays
                // null.
                Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void showUI(Activity mainActivity, ModelViewInfo info) {
        LogUtils.e("showUI");
        mActivity = (MainActivity) mainActivity;
        // render must come before addSurfaceView and setData, because it creates the container,
        // lists and adapters they use.
        mRender = new NC56Render(mainActivity);
        mRender.render();
        mRender.addSurfaceView();
        mActivity.getRightFrame().addView(mRender.getView());

        // allData is null if the load failed or has not finished, and setData then throws.
        mRender.setData(allData);
        mRender.setGarvaDorEngineEx(mEngine);
    }


    @Override
    public void showModel(OneSurfaceView surfaceview, Object object) {
        LogUtils.e("showModel");
        if (mEngine != null) {
            ModelData param = (ModelData) object;
            mEngine.InitParams(param);
            mEngine.OnInitDialog(mActivity.getOneSurfaceView().GetGarvaDor3D());
        }

    }


    @Override
    public void release() {
        if (mEngine != null) {
            mEngine.release();
            // Cleared after release, so a later showModel skips engine setup and a second release
            // does nothing to the engine.
            mEngine = null;
        }
        if (mActivity != null) {
            mActivity.destoryModelViews();
        }
    }
}
