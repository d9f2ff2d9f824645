/*
 * Runs a model page in three calls. getDataFromServer fetches an NCTechnologyP130T171Bean, sets an
 * empty CourseDir if absent and passes modelData to the page callback. showUI builds the render,
 * adds the surface and posts the whole bean to it. showModel waits for the surface to report init
 * success, then gives the model data to the engine with StudyMode and CourseDir defaults. The bean
 * is shared through allData, so showUI hands over whatever the last successful fetch stored, or
 * null, and release frees the engine and removes the activity's model views.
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

public class NCTechnologyP130T171Page implements IPageOperation {

    /**
     * Built in the constructor; after release nulls it, initModelParam does nothing.
     */
    private GarvaDorEngineEx mEngine;

    private NCTechnologyP130T171Bean allData ;

    private MainActivity mActivity;

    private NCTechnologyP130T171Render mRender;


    public NCTechnologyP130T171Page()
    {
        LogUtils.e("构造开始");
        // The overrides only log after calling the base handlers.
        mEngine = new GarvaDorEngineEx(){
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
    public void getDataFromServer(final Context context, String[] params, Object[] value, String url, final MainActivity.IPageCallback iPageCallback) {
            OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<NCTechnologyP130T171Bean>() {

                @Override
                public void onSuccess(NCTechnologyP130T171Bean response) {
                    allData = response;

                    // CourseDir is defaulted here and again in initModelParam, so InitParams never
                    // receives a null CourseDir.
                    if (allData.modelData.CourseDir == null) {
                        allData.modelData.CourseDir = "";
                    }
                    // Response or modelData being null throws here, and onFailure only shows a
                    // toast, so the page then stays empty.
                    iPageCallback.callback(allData.modelData);
                }

                @Override
                public void onFailure(Exception e) {
                    Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
                }
            });
    }

    @Override
    public void showUI(Activity activity, ModelViewInfo modelViewInfo) {
        LogUtils.e("showUI");
        mActivity = (MainActivity) activity;
        // The listener is an empty anonymous class, so the interface declares nothing this page
        // must implement.
        mRender = new NCTechnologyP130T171Render(activity,new NCTechnologyP130T171Render.INoticeFactoryListener(){

        });



        mRender.render();
        mRender.addSurfaceView();
        mActivity.getRightFrame().addView(mRender.getView());
        // items may be null if no fetch has succeeded; the render then receives null.
        setData(mActivity, allData);

    }

    /**
     * Posts the hand-off to the UI thread; the context must be an Activity or the cast throws.
     */
    private void setData(Context context, final NCTechnologyP130T171Bean items) {
        ((Activity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(mRender != null)
                mRender.setData(items);
            }
        });
    }


    @Override
    public void showModel(OneSurfaceView surfaceview, Object object) {
        LogUtils.e("showModel");
        //等待OneSoftEngine对象初始化
        while (surfaceview != null && !surfaceview.bOninitSuccess())
        {}
        initModelParam(surfaceview, object);
    }

    private void initModelParam(OneSurfaceView surfaceview, Object object) {
        if( mEngine != null ) {
            // 1. 初始化参数配置
            ModelData modelData = (ModelData) object;

            if (modelData.CourseDir == null) {
                modelData.CourseDir = "";
            }

            // StudyMode falls back to "2" only when it is null; an empty string is kept.
            if (modelData.StudyMode == null) {
                modelData.StudyMode = "2";
            }

            mEngine.InitParams(modelData);

            // 2. 初始化Dialog
            mEngine.OnInitDialog(mActivity.getOneSurfaceView().GetGarvaDor3D());
        }
    }


    /**
     * 资源释放与回收
     */
    @Override
    public void release() {
        if( mEngine != null )
        {
            mEngine.release();
            // Nulling mEngine lets a repeated release skip it and stops initModelParam from using
            // it.
            mEngine = null;
        }
        if( mActivity != null) {
            mActivity.destoryModelViews();
        }
    }

}
