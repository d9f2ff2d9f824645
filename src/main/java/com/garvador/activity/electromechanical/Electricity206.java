/*
 * Runs a second electromechanical page. getDataFromServer fetches an Electricity206Bean, stores
 * its ModelData and passes that ModelData to the page callback. showUI inflates the page inside
 * the MainActivity's right frame, embeds the shared 3D surface view and routes its buttons to
 * onClick. showModel configures the download helper and the native ElectricalEngine from the
 * stored ModelData, so it needs both a successful fetch and a prior showUI. release destroys the
 * engine and the activity's model views.
 */
package com.garvador.activity.electromechanical;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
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
import com.garvador.view.popup.PopupHelper;

/**
 * 机电206
 */

public class Electricity206 implements IPageOperation, View.OnClickListener {
    private MainActivity mActivity;
    private View mainView;
    private PopupHelper popupHelper;
    private Electricity206Bean allData;
    /**
     * Set only by a successful fetch; showModel reads it and fails on null if the fetch has not
     * succeeded.
     */
    private ModelData modelData;
    /**
     * Native engine created with the page; release destroys it and nulls the field so a repeated
     * release skips the native call.
     */
    private ElectricalEngine mElectricalEngine = new ElectricalEngine();

    @Override
    public void getDataFromServer(final Context context, String[] params, Object[] object, String requestUrl, final MainActivity.IPageCallback iPageCallback) {
        LogUtils.e("getDataFromServer");
        // On failure only a toast appears and the callback is not called, so modelData stays as it
        // was.
        OkHttpUtils.get(requestUrl, new OkHttpUtils.ResultCallback<Electricity206Bean>() {
            @Override
            public void onSuccess(Electricity206Bean response) {
                allData = response;
                modelData = allData.modelData;
                // Unlike Electricity198, the model parameters are handed on to the host as well as
                // kept here.
                iPageCallback.callback(modelData);
            }

            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
                Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
            }
        });


    }

    @Override
    public void showUI(Activity context, ModelViewInfo info) {
        LogUtils.e("showUI");
        // The cast requires the host Activity to be a MainActivity, or it throws
        // ClassCastException.
        mActivity = (MainActivity) context;
        mainView = View.inflate(mActivity, R.layout.electricity206, null);
        Button btn1 = (Button) mainView.findViewById(R.id.reset);
        Button btn2 = (Button) mainView.findViewById(R.id.garvador_fault_phenomena);
        Button btn3 = (Button) mainView.findViewById(R.id.electricity_map);
        Button btn4 = (Button) mainView.findViewById(R.id.Power_on);
        Button btn5 = (Button) mainView.findViewById(R.id.last_viewpoint);
        Button btn6 = (Button) mainView.findViewById(R.id.next_viewpoint);
        Button btn7 = (Button) mainView.findViewById(R.id.garvador_del_tool);
        Button btn8 = (Button) mainView.findViewById(R.id.fault_analysis);

        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        btn3.setOnClickListener(this);
        btn4.setOnClickListener(this);
        btn5.setOnClickListener(this);
        btn6.setOnClickListener(this);
        btn7.setOnClickListener(this);
        btn8.setOnClickListener(this);

        Spinner spinner = (Spinner) mainView.findViewById(R.id.spinner);
        LinearLayout containerLl = (LinearLayout) mainView.findViewById(R.id.container);
        // The surface view is created and attached here, and showModel later reads its 3D object.
        mActivity.initOneSurfaceView();
        containerLl.addView(mActivity.getOneSurfaceView());
        mActivity.getRightFrame().addView(mainView);
        initListView();
        popupHelper = new PopupHelper(mActivity, mainView);
    }

    private void initListView() {


    }


    @Override
    public void showModel(OneSurfaceView surfaceview, Object object) {
        LogUtils.e("showModel");
        initDownloadParams(modelData);
        //先准备好
        initElectricalEngine(modelData);
    }

    private void initDownloadParams(ModelData param) {
        LogUtils.e("initDownloadParams");
        // Server base and port both follow Contants.IS_INNER_NETWORK (8000 or 80), and an empty
        // CourseDir falls back to WebRoot; the helper is not kept after this method.
        JavInstallDownLoad mJavInstallDownLoad = new JavInstallDownLoad(
                Contants.INSTALL_PATH,
                Contants.DOCUMENT_PATH,
                Contants.IS_INNER_NETWORK ? "http://192.168.3.157:8000" : "http://www.courseware.example",
                TextUtils.isEmpty(param.CourseDir) ? param.WebRoot : param.CourseDir,
                Contants.MODEL_PATH,
                "/common/recv_file_from_startx.php",
                param.WebServer,
                Contants.IS_INNER_NETWORK ? 8000 : 80
        );
        mJavInstallDownLoad.setDownLoadSpeedCallback(new JavInstallDownLoad.MyInstallDownLoad() {
            @Override
            public void DownLoadSpeed(String s, long l, long l1) {

            }
        });
        mJavInstallDownLoad.JavaPutWebRoot(param.WebRoot);
    }

    /**
     * 初始化电气引擎
     */
    private void initElectricalEngine(ModelData param) {

        LogUtils.e("initElectricalEngine");
        // BrowseMode and OperationMode are parsed with no fallback and throw NumberFormatException
        // if null or non-numeric. Empty optional numbers become 1, for example PosRequest ""
        // becomes 1, and an empty UserID becomes "1".
        mElectricalEngine.jniInitParam(
                Long.parseLong(param.BrowseMode), Long.parseLong(param.OperationMode),
                param.WebRoot, TextUtils.isEmpty(param.CourseDir) ? param.WebRoot : param.CourseDir,
                Contants.IS_INNER_NETWORK ? "192.168.3.157:8000" : "www.courseware.example",
                Contants.IS_INNER_NETWORK ? 8000L : 80L,
                param.FileName, param.DongleID,
                param.CourseID, 1,
                TextUtils.isEmpty(param.CourseType) ? 1 : Long.parseLong(param.CourseType),
                TextUtils.isEmpty(param.NewAlgorithm) ? 1 : Long.parseLong(param.NewAlgorithm),
                TextUtils.isEmpty(param.PosRequest) ? 1 : Long.parseLong(param.PosRequest),
                TextUtils.isEmpty(param.UserID) ? "1" : param.UserID,
                TextUtils.isEmpty(param.CarFileName) ? "" : param.CarFileName,
                TextUtils.isEmpty(param.Scene) ? "" : param.Scene,
                param.ElementsModelList
        );
        // The log lines around the native call show whether jniOnInitDialog returned.
        LogUtils.e("jniOnInitDialog前");
        mElectricalEngine.jniOnInitDialog(mActivity.getOneSurfaceView().GetGarvaDor3D());
        LogUtils.e("jniOnInitDialog后");
    }

    @Override
    public void onClick(View v) {
        // Reset restores the viewpoint and the map button shows the circuit. Power_on calls
        // jniValidateFinally on every press, with no on/off toggle as in Electricity198.
        switch (v.getId()) {
            case R.id.reset:
                mElectricalEngine.jniResetViewpoint();


                break;
            case R.id.garvador_fault_phenomena:

                break;
            case R.id.electricity_map:
                mElectricalEngine.jniViewCircuit();
                break;
            case R.id.Power_on:
                mElectricalEngine.jniValidateFinally();
                break;
        }
    }


    @Override
    public void release() {
        // Engine teardown comes before releasing the activity's model views.
        if (mElectricalEngine != null) {
            LogUtils.e("98 release01");
            mElectricalEngine.jniDestroyControl();
            mElectricalEngine = null;
            LogUtils.e("98 release02");
        }
        if (mActivity != null) {
            LogUtils.e("98 release03");
            mActivity.destoryModelViews();
            LogUtils.e("98 release04");
        }
    }
}
