/*
 * Runs the P81T108 page: it requests the model data through the app's HTTP service, parses it with
 * Gson, copies the car file name into the model's FileName and signals the host. showUI hides the
 * activity's gif area, inflates the page around the shared 3D view and wires its buttons.
 * showModel then configures downloads and starts the native engine with the stored model data.
 * Clicks map to engine actions or to an instructions web popup, and release closes the popup,
 * tears down the engine and removes the model views.
 */
package com.garvador.activity.electromechanical;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.garvador.R;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.bean.ModelData;
import com.garvador.http.OSHttpService;
import com.garvador.jni.ElectricalEngine;
import com.garvador.jni.JavInstallDownLoad;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.Contants;
import com.garvador.util.DeviceUtils;
import com.garvador.util.GsonUtil;
import com.garvador.util.LogUtils;
import com.garvador.view.popup.PopupHelper;

import java.lang.reflect.Type;

public class ElectricityP81T108Page implements IPageOperation, View.OnClickListener {
    private MainActivity mActivity;
    private View mainView;

    private ModelData modelData;

    private ElectricityP81T108Bean allData;

    private PopupHelper popupHelper;

    private ElectricalEngine mElectricalEngine = new ElectricalEngine();

    @Override
    public void getDataFromServer(final Context context, String[] keys, Object[] values, String url, final MainActivity.IPageCallback iPageCallback) {
        LogUtils.e("url: " + url);
        OSHttpService.getService(context).makeModelAssembleRequest(keys, values, url, new OSHttpService.IModelAssembleListener() {
            @Override
            public void onModelAssembleSuccess(String content) {
                try {
                    // The anonymous TypeToken subclass captures the full bean type for GsonUtil.
                    Type type = new TypeToken<ElectricityP81T108Bean>() {
                    }.getType();
                    allData = (ElectricityP81T108Bean) GsonUtil.jsonToBean(content, type);
                    // Without an object entry modelData keeps its earlier value, and the host is
                    // still told loading finished.
                    if (allData.object != null) {
                        modelData = allData.object.param;
                        // modelData is the same object as the parsed param, so this overwrites
                        // FileName in the parsed bean too; the engine then receives CarFileName
                        // under FileName.
                        modelData.FileName = allData.object.param.CarFileName;
                    }
                    iPageCallback.callback(null);

                } catch (Exception e) {
                    // Any parse or access error is only logged, and the page callback is skipped.
                    LogUtils.e("e=" + e.toString());
                    e.printStackTrace();
                }
            }

            @Override
            public void onModelAssembleError(String content, int textStatus, Throwable error) {
                // Called on the HTTP thread: the toast is shown on the UI thread.
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }, true);
    }

    @Override
    public void showUI(Activity mainActivity, ModelViewInfo info) {
        LogUtils.e("showUI");
        mActivity = (MainActivity) mainActivity;

        // INVISIBLE hides the gif area but keeps its space in the layout.
        mActivity.setGifLinearLayoutVisible(View.INVISIBLE);

        mainView = View.inflate(mActivity, R.layout.electricity_p81_t108, null);
        LinearLayout containerLl = (LinearLayout) mainView.findViewById(R.id.container);

        // Must run before getOneSurfaceView; the view is added without layout params, so the
        // container's defaults apply.
        mActivity.initOneSurfaceView();
        containerLl.addView(mActivity.getOneSurfaceView());

        mActivity.getRightFrame().addView(mainView);

        Button btn1 = (Button) mainView.findViewById(R.id.btn1);
        btn1.setOnClickListener(this);
        Button btn2 = (Button) mainView.findViewById(R.id.btn2);
        btn2.setOnClickListener(this);
        Button btn3 = (Button) mainView.findViewById(R.id.btn3);
        btn3.setOnClickListener(this);
        Button btn4 = (Button) mainView.findViewById(R.id.btn4);
        btn4.setOnClickListener(this);
        // btn5 is wired without keeping a reference, since only its click is needed.
        mainView.findViewById(R.id.btn5).setOnClickListener(this);

        // Used by the instructions button and closed in release.
        popupHelper = new PopupHelper(mActivity, mainView);


    }


    @Override
    public void showModel(OneSurfaceView surfaceview, Object object) {
        LogUtils.e("showModel");
        initDownloadParams(modelData);
        initElectricalEngine(modelData);
    }


    private void initDownloadParams(ModelData param) {
        LogUtils.e("initDownloadParams");
        // A null parameter skips all download setup, which happens when the response had no object
        // entry.
        if (param == null || "".equals(param)) {
            return;
        }
        // Host and port are chosen together by IS_INNER_NETWORK, and the course directory falls
        // back to WebRoot when CourseDir is empty.
        JavInstallDownLoad mJavInstallDownLoad = new JavInstallDownLoad(Contants.INSTALL_PATH, Contants.DOCUMENT_PATH,
                Contants.IS_INNER_NETWORK ? "http://192.168.3.157:8000" : "http://www.vrcourse.example",
                TextUtils.isEmpty(param.CourseDir) ? param.WebRoot : param.CourseDir,
                Contants.MODEL_PATH, "/common/recv_file_from_startx.php", param.WebServer,
                Contants.IS_INNER_NETWORK ? 8000 : 80);
        mJavInstallDownLoad.setDownLoadSpeedCallback(new JavInstallDownLoad.MyInstallDownLoad() {
            @Override
            public void DownLoadSpeed(String s, long l, long progress) {

            }
        });
        mJavInstallDownLoad.JavaPutWebRoot(param.WebRoot);
    }


    private void initElectricalEngine(ModelData param) {
        // Parameters must reach the engine before the dialog is bound to the surface view's 3D
        // handle; connections are cleared last.
        mElectricalEngine.jniInitParam(param);
        LogUtils.e("jniOnInitDialog前");
        mElectricalEngine.jniOnInitDialog(mActivity.getOneSurfaceView().GetGarvaDor3D());
        LogUtils.e("jniOnInitDialog后");
        mElectricalEngine.ClearConnections();
    }

    @Override
    public void release() {
        // The popup is closed first, then the engine's control is destroyed before its model is
        // unloaded; nulling the engine makes a second call skip that block.
        if (popupHelper != null) {
            popupHelper.destoryPop();
        }

        if (mElectricalEngine != null) {
            LogUtils.e("98 release01");
            mElectricalEngine.jniDestroyControl();
            mElectricalEngine.jniUnLoadModel();
            mElectricalEngine = null;
            LogUtils.e("98 release02");

        }

        if (mActivity != null) {
            LogUtils.e("98 release03");
            mActivity.destoryModelViews();
            LogUtils.e("98 release04");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn5://实训说明
                if (allData != null) {
                    // Needs a parsed response; the web popup is two thirds of the screen each way,
                    // computed as size * 2 / 3 in integer math, e.g. 1920 by 1080 gives 1280 by
                    // 720.
                    popupHelper.showWebviewByUrl(allData.url.shixunshuoming, mActivity.getResources().getString(R.string.training_instructions), DeviceUtils.getScreenWdith() * 2 / 3, DeviceUtils.getScreenHeight() * 2 / 3);
                }
                break;
            case R.id.btn3://显示回路
                mElectricalEngine.jniViewCircuit();
                break;
            case R.id.btn4://复位视角
                mElectricalEngine.jniResetViewpoint();
                break;
            case R.id.btn1://保存
                mElectricalEngine.jnisaveConnections();
                break;
        }
    }


}
