/*
 * Shows a bare 3D scene page. The layout's container hosts the shared surface view, and the engine
 * starts with the server's model data after a few fields are forced. Engine messages are read by
 * their last character, and "1" or "2" shows one of two fixed table images. getDataFromServer
 * passes the model data on through the page callback, and release frees and clears the engine.
 */
package com.garvador.activity.numbercontrol;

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
import com.garvador.bean.Web3dViewPureBean;
import com.garvador.http.OkHttpUtils;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.LogUtils;

public class NC78 implements IPageOperation {

    private MainActivity mActivity;
    private View mView;
    private Web3dViewPureBean allData;
    private ModelData modelData;
    private GarvaDorEngineEx mEngine;

    public NC78() {
        mEngine = new GarvaDorEngineEx() {
            @Override
            public void Fire_getMsgOut(String strMsg) {
                super.Fire_getMsgOut(strMsg);
                LogUtils.e("Fire_getMsgOut strMsg = " + strMsg);
                // Takes the last character: "msg2" gives "2" and shows the second table. An empty
                // message makes substring throw.
                String strTest = strMsg.substring(strMsg.length() - 1);
                LogUtils.e(strTest);
                if (strTest.equals("1")) {
                    mEngine.ShowTable("cp201404141514444838.png", (short) 1);
                } else {
                    if (strTest.equals("2")) {
                        mEngine.ShowTable("cp201404141515099017.jpg", (short) 2);
                    }
                }
            }

            @Override
            public void Fire_OnSceneLoaded() {
                super.Fire_OnSceneLoaded();
                LogUtils.e("Fire_OnSceneLoaded  ");
            }
        };
    }

    @Override
    public void getDataFromServer(final Context context, String[] keys, Object[] values, String rootUrl, final MainActivity.IPageCallback iPageCallback) {
        OkHttpUtils.get(rootUrl, new OkHttpUtils.ResultCallback<Web3dViewPureBean>() {
            @Override
            public void onSuccess(Web3dViewPureBean response) {
                // A null response is ignored, and the callback is not called.
                if (response != null) {
                    allData = response;
                    modelData = allData.modelData;
                    iPageCallback.callback(modelData);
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
    public void showUI(Activity activity, ModelViewInfo modelViewInfo) {
        LogUtils.e("showUI");
        mActivity = (MainActivity) activity;
        // The surface must be initialised before it is added to the layout's container; the whole
        // view then joins the right frame.
        mView = LayoutInflater.from(mActivity).inflate(R.layout.nc78, null);
        LinearLayout mLLContainer = (LinearLayout) mView.findViewById(R.id.container);
        mActivity.initOneSurfaceView();
        mLLContainer.addView(mActivity.getOneSurfaceView());
        mActivity.getRightFrame().addView(mView);

    }

    @Override
    public void showModel(OneSurfaceView oneSurfaceView, Object viewInfo) {
        LogUtils.e("showModel");
        if (mEngine != null) {
            // These fields are set on the passed ModelData itself, so the caller's object changes.
            // CourseDir takes the WebRoot value, and SystemType and PosRequest become "1" before
            // InitParams reads them.
            ModelData param = (ModelData) viewInfo;
            param.CourseDir = param.WebRoot;
            param.SystemType = "1";
            param.PosRequest="1";
            mEngine.InitParams(param);
            LogUtils.e("111111");
            mEngine.OnInitDialog(mActivity.getOneSurfaceView().GetGarvaDor3D());
            LogUtils.e("222222");
        }
    }

    @Override
    public void release() {
        // Cleared so that a later showModel skips the engine.
        if (mEngine != null) {
            mEngine.release();
            mEngine = null;
        }
        if (mActivity != null) {
            mActivity.destoryModelViews();
        }
    }
}
