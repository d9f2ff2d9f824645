/*
 * Shows a 3D model page with no controls besides the surface view. getDataFromServer fetches the
 * page bean with a GET, keeps it in allData and passes its nested model data to the page callback.
 * showUI adds the surface view to the right-hand frame. showModel then sets up the downloader and
 * starts the engine from that stored model data, and release destroys the engine and the model
 * views.
 */
package com.garvador.activity.electromechanical;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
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

/**
 * 电气控制接线实训
 */
public class ElectricityP40T83 implements IPageOperation {
    private MainActivity mActivity;
    private View mainView;
    /**
     * Holds the whole response; only the nested model data is read from it.
     */
    private ElectricityP40T83Bean allData; //该页面所有的数据

    private ModelData modelData;
    private ElectricalEngine mElectricalEngine = new ElectricalEngine();

    @Override
    public void getDataFromServer(final Context context, final String[] keys, final Object[] values, String url, final MainActivity.IPageCallback iPageCallback) {
        LogUtils.e("url: " + url);
        // The response is parsed straight into ElectricityP40T83Bean by the generic callback type,
        // so no manual JSON step is needed here.
        OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<ElectricityP40T83Bean>() {
            @Override
            public void onSuccess(ElectricityP40T83Bean response) {
                allData = response;
                // Reads datalist, then model, then modelData, so the response must contain all
                // three levels.
                modelData = allData.datalist.model.modelData;
                iPageCallback.callback(modelData);
            }

            // Failures only show a toast, so iPageCallback is never called.
            @Override
            public void onFailure(Exception e) {
                Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void showUI(final Activity mainActivity, ModelViewInfo modelViewInfo) {
        LogUtils.e("showUI");
        this.mActivity = (MainActivity) mainActivity;
        mActivity.setGifLinearLayoutVisible(View.INVISIBLE);
        mainView = View.inflate(mActivity, R.layout.electricity_p40_t83, null);
        //surfaceview
        LinearLayout containerLl = (LinearLayout) mainView.findViewById(R.id.container);
        mActivity.initOneSurfaceView();
        containerLl.addView(mActivity.getOneSurfaceView());
        //添加到右侧部分
        mActivity.getRightFrame().addView(mainView);

    }

    /**
     * The download parameters are set before the engine starts, and both read the modelData stored
     * by getDataFromServer.
     */
    @Override
    public void showModel(OneSurfaceView surfaceview, Object object) {
        LogUtils.e("showModel");
        //结合ElectricalEngine加载模型
        initDownloadParams(modelData);
        initElectricalEngine(modelData);

    }

    /**
     * Returns without doing anything when no model data arrived; otherwise the server base and
     * port follow IS_INNER_NETWORK (port 8000 when true, 80 when false), and CourseDir falls back
     * to WebRoot when empty.
     */
    private void initDownloadParams(ModelData param) {
        LogUtils.e("initDownloadParams");
        if (param == null || "".equals(param))
            return;
        JavInstallDownLoad mJavInstallDownLoad = new JavInstallDownLoad(Contants.INSTALL_PATH, Contants.DOCUMENT_PATH,
                Contants.IS_INNER_NETWORK ? "http://192.168.3.157:8000" : "http://www.model-server.example",
                TextUtils.isEmpty(param.CourseDir) ? param.WebRoot : param.CourseDir,
                Contants.MODEL_PATH, "/common/recv_file_from_startx.php", param.WebServer, Contants.IS_INNER_NETWORK ? 8000 : 80);
        mJavInstallDownLoad.setDownLoadSpeedCallback(new JavInstallDownLoad.MyInstallDownLoad() {
            @Override
            public void DownLoadSpeed(String i, long cur, long total) {
                //返回下载进度信息
            }
        });
        mJavInstallDownLoad.JavaPutWebRoot(param.WebRoot);
    }

    /**
     * Gives the engine the model data, then attaches it to the surface view's 3D handle; the
     * surface view must already exist, because it is dereferenced here.
     */
    private void initElectricalEngine(ModelData param) {
        mElectricalEngine.jniInitParam(param);
        LogUtils.e("jniOnInitDialog前");
        mElectricalEngine.jniOnInitDialog(mActivity.getOneSurfaceView().GetGarvaDor3D());
        LogUtils.e("jniOnInitDialog后");
    }

    @Override
    public void release() {
        if (mElectricalEngine != null) {
            mElectricalEngine.jniDestroyControl();
            mElectricalEngine.jniUnLoadModel();
            mElectricalEngine = null;
        }

        if (mActivity != null)
            mActivity.destoryModelViews();
    }
}
