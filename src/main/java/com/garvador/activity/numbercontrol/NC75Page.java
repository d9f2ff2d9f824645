/*
 * Runs the NC75 page in order. getDataFromServer stores the response and passes its modelData to
 * the page callback. showUI builds an NC75Render and gives it the stored data and the engine.
 * showModel initializes the engine with a ModelData and binds it to the surface. release closes
 * the render's window and frees the engine and model views.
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

/**
 * Page for NC75: fetches data, hands UI building to NC75Render and the model to GarvaDorEngineEx.
 */
public class NC75Page implements IPageOperation {

    /**
     * engine
     */
    private GarvaDorEngineEx mEngine;
    private MainActivity mActivity;

    private NC75Bean allData;
    private NC75Render mRender;

    public NC75Page() {
        LogUtils.e("构造开始");
        // An anonymous subclass that runs the base handlers first and then logs each engine
        // message and the scene-loaded event.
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
    public void getDataFromServer(final Context context, String[] keys, Object[] values, String url, final MainActivity.IPageCallback iPageCallback) {
        OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<NC75Bean>() {
            @Override
            public void onSuccess(NC75Bean response) {
                allData = response;
                //传入要显示的模型数据
                iPageCallback.callback(allData.datalist.modelData);
            }

            // Failure is only logged and shown in a toast; allData stays null and render clicks
            // that read it would fail.
            @Override
            public void onFailure(Exception e) {
                LogUtils.e("getDataFromServer onFailure url = " + url + ", e = " + e);
                Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void showUI(Activity mainActivity, ModelViewInfo info) {
        LogUtils.e("showUI");
        mActivity = (MainActivity) mainActivity;
        // render must come before addSurfaceView, because addSurfaceView adds to the container
        // that render looks up.
        mRender = new NC75Render(mainActivity);
        mRender.render();
        mRender.addSurfaceView();
        mActivity.getRightFrame().addView(mRender.getView());
        // Passes allData as it is at this moment; the render keeps that reference, so the fetch
        // must have succeeded before showUI for the render's buttons to have data.
        mRender.setData(allData);
        mRender.setGarvaDorEngineEx(mEngine);
    }

    @Override
    public void showModel(OneSurfaceView surfaceview, Object object) {
        LogUtils.e("showModel");
        // 1 初始化参数
        if (mEngine != null) {
            // Any object that is not a ModelData fails this cast with a ClassCastException.
            ModelData param = (ModelData) object;
            mEngine.InitParams(param);
            mEngine.OnInitDialog(mActivity.getOneSurfaceView().GetGarvaDor3D());
        }
    }

    @Override
    public void release() {
        // mRender is used without a null check, so release assumes showUI has run.
        mRender.windowManagerDismiss();
        if (mEngine != null) {
            mEngine.release();
            // Nulling the engine makes a repeat release skip mEngine.release and turns a later
            // showModel into a no-op.
            mEngine = null;
        }
        if (mActivity != null) {
            mActivity.destoryModelViews();
        }
    }
}
