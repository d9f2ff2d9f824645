/*
 * Same page flow as CA6140T111, but the response is wrapped in datalist. The page fetches the
 * data, replaces a null CourseDir with "", passes the model to the activity callback, then builds
 * the panel and draws the model. The render's top bar stays visible on this page. showUI reads
 * allData without a null check, so a successful fetch must come first, and showModel needs
 * mActivity, which showUI sets.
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

public class CA6140T79 implements IPageOperation {

    private MainActivity mActivity;
    private GarvaDorEngineEx mEngine;
    private CA6140Render mRender;
    private CA6140T79Bean allData;

    public CA6140T79() {
        LogUtils.e("构造开始");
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
        LogUtils.e("getDataFromServer");

        OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<CA6140T79Bean>() {
            @Override
            public void onSuccess(CA6140T79Bean response) {
                allData = response;
                //加载模型
                if (allData.datalist.modelData.CourseDir == null) {
                    allData.datalist.modelData.CourseDir = "";
                }
                iPageCallback.callback(allData.datalist.modelData);
            }

            @Override
            public void onFailure(Exception e) {
                // Only shows a toast; nothing is logged and no model callback is made.
                Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void showUI(Activity mainActivity, ModelViewInfo info) {
        LogUtils.e("showUI");
        mActivity = (MainActivity) mainActivity;
        mRender = new CA6140Render(mainActivity);
        mRender.render();
        // render() must run before this, because it assigns the container that receives the
        // surface view.
        mRender.addSurfaceView();
        mActivity.getRightFrame().addView(mRender.getView());


        mRender.setData(allData.datalist.url);
    }

    @Override
    public void showModel(OneSurfaceView surfaceview, Object object) {
        LogUtils.e("showModel");
        if (mEngine != null) {
            ModelData param = (ModelData) object;
            mEngine.InitParams(param);
            // 初始化Onesoft3D
            mEngine.OnInitDialog(mActivity.getOneSurfaceView().GetGarvaDor3D());
        }
    }

    @Override
    public void release() {
        if (mEngine != null) {
            // The engine is released first, then the activity removes the model views; either step
            // is skipped when its field is null.
            mEngine.release();
        }
        if (mActivity != null) {
            mActivity.destoryModelViews();
        }
    }
}
