/*
 * Same page flow as CA6140T111, but for a response whose url and modelData sit at the top level.
 * After fetching, a null CourseDir on the model is replaced with an empty string before the model
 * goes to the activity callback. showUI hides the top bar, attaches the panel, and passes
 * addresses to the render only when a response has been stored, so it does not throw if data has
 * not arrived. showModel needs mActivity, which showUI sets.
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

public class CA6140T78 implements IPageOperation {

    private GarvaDorEngineEx mEngine;
    private CA6140Render mRender;
    private CA6140T78Bean allData;
    private MainActivity mActivity;

    public CA6140T78() {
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
        OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<CA6140T78Bean>() {
            @Override
            public void onSuccess(CA6140T78Bean response) {
                allData = response;
                // Turns a missing CourseDir into "" so later readers of this ModelData get a
                // string rather than null.
                if (allData.modelData.CourseDir == null) {
                    allData.modelData.CourseDir = "";
                }
                //加载模型
                iPageCallback.callback(allData.modelData);
            }

            @Override
            public void onFailure(Exception e) {
                LogUtils.e("getDataFromServer onFailure: " + e);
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
        mRender.setTopLinearInvisible();
        mRender.addSurfaceView();
        mActivity.getRightFrame().addView(mRender.getView());

        // If no response has been stored yet, the render is left without addresses.
        if (allData != null) {
            mRender.setData(allData.url);
        }
    }

    @Override
    public void showModel(OneSurfaceView surfaceview, Object object) {
        LogUtils.e("showModel");
        if (mEngine != null) {
            ModelData param = (ModelData) object;
            // InitParams runs first to hand the engine the model description; OnInitDialog then
            // binds it to the activity's 3D view.
            mEngine.InitParams(param);
            // 初始化Onesoft3D
            mEngine.OnInitDialog(mActivity.getOneSurfaceView().GetGarvaDor3D());
        }
    }

    @Override
    public void release() {
        // Each step is skipped when its field is null; for example, mActivity stays null if showUI
        // never ran.
        if (mEngine != null) {
            mEngine.release();
        }
        if (mActivity != null) {
            mActivity.destoryModelViews();
        }
    }
}
