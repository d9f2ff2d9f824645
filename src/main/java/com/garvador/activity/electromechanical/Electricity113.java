/*
 * Runs a simpler electrical page with the same lifecycle. getDataFromServer stores the fetched
 * Electricity113Bean and its ModelData, then signals the page callback with null. showUI embeds
 * the activity's 3D surface view in the electricity113 layout and registers two buttons. showModel
 * first sets up a JavInstallDownLoad for the course files, then waits for the surface view to
 * report that it is initialised before passing the ModelData fields to the native ElectricalEngine
 * and opening its dialog. release destroys the engine control, unloads the model and removes the
 * activity's model views.
 */
package com.garvador.activity.electromechanical;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.garvador.R;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.bean.ModelData;
import com.garvador.http.OkHttpUtils;
import com.garvador.jni.ElectricalEngine;
import com.garvador.jni.JavInstallDownLoad;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.Contants;
import com.garvador.util.LogUtils;

public class Electricity113 implements IPageOperation, View.OnClickListener {
    private MainActivity mActivity;
    private ElectricalEngine mElectricalEngine = new ElectricalEngine();
    private ModelData modelData;

    private View mainView;
    private Electricity113Bean allData;

    @Override
    public void getDataFromServer(Context context, String[] params_name, Object[] params, String url, MainActivity.IPageCallback iPageCallback) {
        LogUtils.e("url: " + url);
        OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<Electricity113Bean>() {
            @Override
            public void onSuccess(Electricity113Bean response) {
                allData = response;
                // modelData is stored here for showModel, and the callback below carries null
                // rather than the data.
                Electricity113.this.modelData = allData.datalist.modelData;
                iPageCallback.callback(null);
            }

            @Override
            public void onFailure(Exception e) {
                LogUtils.e("getDataFromServer failed: " + e);
                // String.valueOf turns a null exception message into the text "null", so the toast
                // always has something to show.
                Toast.makeText(context, String.valueOf(e.getMessage()), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void showUI(Activity activity, ModelViewInfo modelViewInfo) {
        LogUtils.e("showUI");
        mActivity = (MainActivity) activity;
        mActivity.setGifLinearLayoutVisible(View.INVISIBLE);
        mainView = View.inflate(mActivity, R.layout.electricity113, null);
        LinearLayout containerLl = (LinearLayout) mainView.findViewById(R.id.container);
        mActivity.initOneSurfaceView();
        containerLl.addView(mActivity.getOneSurfaceView());
        mActivity.getRightFrame().addView(mainView);

        Button btn1 = (Button) mainView.findViewById(R.id.btn1);
        btn1.setOnClickListener(this);

        Button btn2 = (Button) mainView.findViewById(R.id.btn2);
        btn2.setOnClickListener(this);
    }

    @Override
    public void showModel(OneSurfaceView oneSurfaceView, Object obj) {
        // The download helper is configured before the engine, and both read the same ModelData
        // stored by getDataFromServer.
        initDownloadParams(modelData);
        initElectricalEngine(modelData);
    }

    private void initDownloadParams(ModelData param) {
        LogUtils.e("initDownloadParams");
        // Host and port are chosen together by Contants.IS_INNER_NETWORK: the inner-network host
        // with port 8000, or the public host with port 80. The course directory falls back to
        // WebRoot when CourseDir is null or empty.
        JavInstallDownLoad mJavInstallDownLoad = new JavInstallDownLoad(Contants.INSTALL_PATH, Contants.DOCUMENT_PATH, Contants.IS_INNER_NETWORK ? "http://192.168.3.157:8000" : "http://www.courseware.example", TextUtils.isEmpty(param.CourseDir) ? param.WebRoot : param.CourseDir, Contants.MODEL_PATH, "/common/recv_file_from_startx.php", param.WebServer, Contants.IS_INNER_NETWORK ? 8000 : 80);
        // Download speed reports are received but not used.
        mJavInstallDownLoad.setDownLoadSpeedCallback(new JavInstallDownLoad.MyInstallDownLoad() {
            @Override
            public void DownLoadSpeed(String s1, long s2, long s3) {
            }
        });
        mJavInstallDownLoad.JavaPutWebRoot(param.WebRoot);
    }

    private void initElectricalEngine(ModelData param) {
        LogUtils.e("showModel");
        // 等待三维视图初始化完成
        while (mActivity.getOneSurfaceView() != null) {
            if (mActivity.getOneSurfaceView().bOninitSuccess()) {
                break;
            }
        }
        // BrowseMode and OperationMode go to Long.parseLong without a fallback, so null or
        // non-numeric text throws NumberFormatException. CourseType, NewAlgorithm and PosRequest
        // default to 1 when empty, UserID defaults to "1", and CarFileName and Scene default to
        // "". For example, CourseType "" gives 1L and "3" gives 3L.
        mElectricalEngine.jniInitParam(Long.parseLong(param.BrowseMode), Long.parseLong(param.OperationMode),
                param.WebRoot, TextUtils.isEmpty(param.CourseDir) ? param.WebRoot : param.CourseDir, Contants.IS_INNER_NETWORK ? "192.168.3.157:8000" : "www.courseware.example", Contants.IS_INNER_NETWORK ? 8000L : 80L, param.FileName, param.DongleID,
                param.CourseID, 1L, TextUtils.isEmpty(param.CourseType) ? 1L : Long.parseLong(param.CourseType),
                TextUtils.isEmpty(param.NewAlgorithm) ? 1L : Long.parseLong(param.NewAlgorithm),
                TextUtils.isEmpty(param.PosRequest) ? 1L : Long.parseLong(param.PosRequest),
                TextUtils.isEmpty(param.UserID) ? "1" : param.UserID,
                TextUtils.isEmpty(param.CarFileName) ? "" : param.CarFileName,
                TextUtils.isEmpty(param.Scene) ? "" : param.Scene,
                param.ElementsModelList);
        // The dialog is opened only after jniInitParam, and on the same surface view the loop
        // above waited for.
        mElectricalEngine.jniOnInitDialog(mActivity.getOneSurfaceView().GetGarvaDor3D());
    }

    @Override
    public void release() {
        if (mElectricalEngine != null) {
            mElectricalEngine.jniDestroyControl();
            mElectricalEngine.jniUnLoadModel();
            // Setting the field to null makes a repeated release skip the engine teardown.
            mElectricalEngine = null;
        }
        if (mActivity != null) {
            mActivity.destoryModelViews();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }
}
