/*
 * Drives one 3D model page. getDataFromServer fetches a Mould78Bean and passes its
 * datalist.modelData to the page callback. showUI inflates the layout and mounts the activity's
 * shared OneSurfaceView inside it. showModel then loads that model data into the engine and binds
 * the engine to the view's 3D object. showUI must run before showModel, because showModel reads
 * the activity that showUI stores; release frees the engine and the activity's model views.
 */
package com.garvador.activity.mould;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.garvador.GarvaDorEngineEx;
import com.garvador.R;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.bean.ModelData;
import com.garvador.http.OkHttpUtils;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.LogUtils;

public class Mould78 implements IPageOperation {
    private LinearLayout mLLContainer;
    /**
     * Engine subclass whose callbacks only log after the default handling runs. It is created with
     * the page and set to null by release.
     */
    private GarvaDorEngineEx mEngine = new GarvaDorEngineEx() {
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
    private Mould78Bean allData;
    private View mView;
    private MainActivity mActivity;

    @Override
    public void getDataFromServer(final Context context, String[] keys, Object[] values, String url, final MainActivity.IPageCallback iPageCallback) {
        // Failures are only printed and shown in a toast, so the page callback never fires and no
        // model is shown when the request fails.
        OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<Mould78Bean>() {
            @Override
            public void onSuccess(Mould78Bean response) {
                if (response != null) {
                    // Kept in a field so the response outlives the request, although the callback
                    // receives only the model data.
                    allData = response;
                    iPageCallback.callback(allData.datalist.modelData);

                }
            }

            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
                Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    public void showUI(Activity mainActivity, ModelViewInfo info) {
        LogUtils.e("showUI");
        mActivity = (MainActivity) mainActivity;
        mView = LayoutInflater.from(mActivity).inflate(R.layout.mould78, null);
        mLLContainer = (LinearLayout) mView.findViewById(R.id.container);
        // 添加模型
        mActivity.initOneSurfaceView();
        mLLContainer.addView(mActivity.getOneSurfaceView());
        mActivity.getRightFrame().addView(mView);

    }

    @Override
    public void showModel(OneSurfaceView surfaceview, Object object) {
        LogUtils.e("showModel");
        ModelData param = (ModelData) object;
        // Parameters are loaded before OnInitDialog binds the engine to the 3D object of the
        // activity's surface view. The surfaceview argument is not used.
        mEngine.InitParams(param);
        mEngine.OnInitDialog(mActivity.getOneSurfaceView().GetGarvaDor3D());
    }

    @Override
    public void release() {
        if (mEngine != null) {
            mEngine.release();
            // Setting the field to null makes a second call to release skip the engine.
            mEngine = null;
        }
        if (mActivity != null) {
            mActivity.destoryModelViews();
        }
    }
}
