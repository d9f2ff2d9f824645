/*
 * Runs the page for model 169, task 106. OkHttpUtils.get fetches an ElectricityP169T106Bean, and
 * ModelData is taken from the nested datalist object and kept in a field. The page callback is
 * then called with null instead of the model data. showUI inflates the page, sets listeners on
 * three buttons, and stretches the activity's 3D surface into the container. showModel starts the
 * native ElectricalEngine with the stored ModelData, registers this page for engine events, and
 * clears existing connections before release tears everything down.
 */
package com.garvador.activity.electromechanical;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.garvador.R;
import com.garvador.activity.AbsPageOperation;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.bean.ModelData;
import com.garvador.http.OkHttpUtils;
import com.garvador.jni.ElectricalEngine;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.LogUtils;

/**
 * modelId : 169, taskId : 106
 */


public class ElectricityP169T106 extends AbsPageOperation implements View.OnClickListener, ElectricalEngine.MyElectricalEngineFireFrieOnEvent {
    private MainActivity mActivity;
    private View mView;
    private LinearLayout mLLContainer;
    private ElectricalEngine mElectricalEngine = null;
    private ModelData modelData;
    private ElectricityP169T106Bean allData;

    public ElectricityP169T106() {
        mElectricalEngine = new ElectricalEngine();
    }


    @Override
    public void getDataFromServer(final Context context, String[] keys, Object[] values, String url,
                                  final MainActivity.IPageCallback iPageCallback) {
        LogUtils.e("getDataFromServer");
        OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<ElectricityP169T106Bean>() {

            @Override
            public void onSuccess(ElectricityP169T106Bean response) {
                // A null reply leaves modelData unset and skips the page callback.
                if (response != null) {
                    allData = response;
                    modelData = allData.datalist.modelData;
                    // The callback gets null; showModel reads modelData from this object's field
                    // instead.
                    iPageCallback.callback(null);

                }
            }

            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
                // On failure, the stack trace is printed and a short load-failure toast is shown,
                // without calling the page callback.
                Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void showUI(Activity mainActivity, IPageOperation.ModelViewInfo modelViewInfo) {
        LogUtils.e("showUI");

        mActivity = (MainActivity) mainActivity;
        mView = LayoutInflater.from(mActivity).inflate(R.layout.electricity_p169_t106, null);

        mLLContainer = (LinearLayout) mView.findViewById(R.id.container);

        Button mBtnSave = (Button) mView.findViewById(R.id.save);
        Button mBtnRead = (Button) mView.findViewById(R.id.read);
        Button mBtnVerification = (Button) mView.findViewById(R.id.verification);


        mBtnSave.setOnClickListener(this);
        mBtnRead.setOnClickListener(this);
        mBtnVerification.setOnClickListener(this);

        mActivity.initOneSurfaceView();

        // The surface is given LinearLayout parameters filling both directions because it is added
        // to a LinearLayout container.
        ViewGroup.MarginLayoutParams mp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(mp);
        mActivity.getOneSurfaceView().setLayoutParams(lp);

        mLLContainer.addView(mActivity.getOneSurfaceView());

        mActivity.getRightFrame().addView(mView);

    }

    @Override
    public void showModel(OneSurfaceView surfaceview, Object obj) {

        LogUtils.e("showModel");
        mElectricalEngine.jniInitParam(modelData);
        mElectricalEngine.jnisetFireFrieOnEventCallback(this);
        LogUtils.e("jniOnInitDialog前");
        mElectricalEngine.jniOnInitDialog(mActivity.getOneSurfaceView().GetGarvaDor3D());
        LogUtils.e("jniOnInitDialog后");
        // Clearing after the surface binding means wiring starts empty on each load.
        mElectricalEngine.ClearConnections();

    }

    @Override
    public void FireFrieOnEvent(String[] arr, long event) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {


        }
    }

    /**
     * Same teardown order as the other pages: destroy the control, unload the model, then let the
     * activity drop its model views.
     */
    @Override
    public void release() {
        if (mElectricalEngine != null) {
            mElectricalEngine.jniDestroyControl();//---清除内存占用
            mElectricalEngine.jniUnLoadModel();
            mElectricalEngine = null;
        }
        if (mActivity != null) {
            mActivity.destoryModelViews();
        }
    }
}
