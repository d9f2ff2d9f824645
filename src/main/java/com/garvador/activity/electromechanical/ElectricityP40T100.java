/*
 * Requests model-assembly data through OSHttpService and parses the JSON into
 * ElectricityP40T110Bean, keeping object.param as the model parameters. It then builds a screen
 * that embeds the activity's 3D surface view and four buttons. showModel first configures a
 * JavInstallDownLoad with server and course locations, then starts the native electrical engine.
 * The expected order is getDataFromServer, showUI, showModel, then release, which nulls the
 * engine. The buttons drive the engine directly, and one of them toggles between connection mode
 * and control-logic simulation.
 */
package com.garvador.activity.electromechanical;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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
import com.garvador.util.GsonUtil;
import com.garvador.util.LogUtils;
import com.garvador.view.popup.PopupHelper;

import java.lang.reflect.Type;

public class ElectricityP40T100 implements IPageOperation, View.OnClickListener {
    private MainActivity mActivity;
    private View mainView;
    private PopupHelper popupHelper;
    private ModelData modelData;
    private ElectricityP40T110Bean allData;
    private ElectricalEngine mElectricalEngine;
    /**
     * True while in connection mode, meaning the next tap on btn3 starts the simulation.
     */
    private boolean btn3Flag = true;
    /**
     * Kept as a field because onClick changes its label on each toggle.
     */
    private Button btn3;

    public ElectricityP40T100() {
        mElectricalEngine = new ElectricalEngine();
    }

    @Override
    public void getDataFromServer(final Context mContext, String[] paramname, Object[] arguments, String url, final MainActivity.IPageCallback iPageCallback) {
        LogUtils.e("url: " + url);
        OSHttpService.getService(mContext).makeModelAssembleRequest(paramname, arguments, url, new OSHttpService.IModelAssembleListener() {

            @Override
            public void onModelAssembleError(String methodName, int e, Throwable ebody) {
                LogUtils.e("onModelAssembleError: " + methodName + " e=" + e + " ebody=" + ebody);
                // Called on the HTTP thread: the toast is shown on the UI thread.
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(mContext, "数据加载失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onModelAssembleSuccess(String content) {
                try {
                    Type type = new TypeToken<ElectricityP40T110Bean>() {
                    }.getType();
                    // A parse failure, or a null result that makes the next line throw, is caught
                    // below, and then the callback is not called.
                    allData = (ElectricityP40T110Bean) GsonUtil.jsonToBean(content, type);
                    if (allData.object != null) {
                        modelData = allData.object.param;
                    }
                    // Called even when the response lacks "object"; modelData then stays at its
                    // previous value, which is null on the first load.
                    iPageCallback.callback(modelData);
                } catch (Exception e) {
                    LogUtils.e("e=" + e.toString());
                    e.printStackTrace();
                }
            }
        }, true);
    }

    @Override
    public void showUI(Activity mActivity, final ModelViewInfo modelViewInfo) {
        LogUtils.e("showUI");
        this.mActivity = (MainActivity) mActivity;
        this.mActivity.setGifLinearLayoutVisible(View.INVISIBLE);
        mainView = View.inflate(this.mActivity, R.layout.electricity_p40_t100, null);
        LinearLayout container = (LinearLayout) mainView.findViewById(R.id.container);
        this.mActivity.initOneSurfaceView();

        // Match-parent in both directions makes the surface view fill the container it is added to
        // next.
        LinearLayout.MarginLayoutParams mp = new LinearLayout.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(mp);
        this.mActivity.getOneSurfaceView().setLayoutParams(lp);

        container.addView(this.mActivity.getOneSurfaceView());
        this.mActivity.getRightFrame().addView(mainView);
        Button btn1 = (Button) mainView.findViewById(R.id.btn1);
        btn1.setOnClickListener(this);
        Button btn2 = (Button) mainView.findViewById(R.id.btn2);
        btn2.setOnClickListener(this);
        btn3 = (Button) mainView.findViewById(R.id.btn3);
        btn3.setOnClickListener(this);
        Button btn4 = (Button) mainView.findViewById(R.id.btn4);
        btn4.setOnClickListener(this);

        popupHelper = new PopupHelper(this.mActivity, mainView);
    }


    @Override
    public void showModel(OneSurfaceView oneSurfaceView, Object object) {
        LogUtils.e("showModel");
        // Both steps use the modelData from the last fetch. The download setup skips a null value,
        // but the engine is still given it.
        initDownloadParams(modelData);
        initElectricalEngine(modelData);
    }

    private void initDownloadParams(ModelData param) {
        LogUtils.e("initDownloadParams");
        if ((param != null) && !"".equals(param)) {
            // The base address and the port are chosen together from Contants.IS_INNER_NETWORK and
            // must stay in step. The course directory falls back to WebRoot when CourseDir is
            // empty.
            JavInstallDownLoad mJavInstallDownLoad = new JavInstallDownLoad(Contants.INSTALL_PATH
                    , Contants.DOCUMENT_PATH
                    , Contants.IS_INNER_NETWORK ? "http://192.168.3.157:8000" : "http://www.course-host.example"
                    , TextUtils.isEmpty(param.CourseDir) ? param.WebRoot : param.CourseDir
                    , Contants.MODEL_PATH
                    , "/common/recv_file_from_startx.php"
                    , param.WebServer
                    , Contants.IS_INNER_NETWORK ? 8000 : 80);

            // Progress reports from the download are received and discarded.
            mJavInstallDownLoad.setDownLoadSpeedCallback(new JavInstallDownLoad.MyInstallDownLoad() {

                @Override
                public void DownLoadSpeed(String speed, long totalBytes, long curBytes) {
                }
            });
            mJavInstallDownLoad.JavaPutWebRoot(param.WebRoot);
        }
    }

    private void initElectricalEngine(ModelData param) {
        // Spins on the calling thread without sleeping until the surface view reports a successful
        // init. A null view also ends the wait.
        while (mActivity.getOneSurfaceView() != null && mActivity.getOneSurfaceView().bOninitSuccess() == false) {
            // 等待3D视图初始化完成
        }
        // Parameters go to the engine before jniOnInitDialog binds it to the 3D view, and the
        // connections are cleared afterwards.
        mElectricalEngine.jniInitParam(param);
        LogUtils.e("jniOnInitDialog前");
        mElectricalEngine.jniOnInitDialog(mActivity.getOneSurfaceView().GetGarvaDor3D());
        LogUtils.e("jniOnInitDialog后");
        mElectricalEngine.ClearConnections();
    }

    @Override
    public void release() {
        if (popupHelper != null) popupHelper.destoryPop();
        if (mElectricalEngine != null) {
            mElectricalEngine.jniDestroyControl();
            mElectricalEngine.jniUnLoadModel();
            mElectricalEngine = null;
        }
        if (mActivity != null) mActivity.destoryModelViews();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn1: {
                // btn1 resets the viewpoint, btn2 shows exception info and btn4 views the circuit,
                // each through a single engine call.
                mElectricalEngine.jniResetViewpoint();
            }
            break;
            case R.id.btn2: {
                mElectricalEngine.ShowExcetionInfo();
            }
            break;
            case R.id.btn3: {
                String startSimulation = mActivity.getResources().getString(R.string.start_simulation);
                String stopSimulation = mActivity.getResources().getString(R.string.stop_simulation);
                // Toggles between control-logic simulation and connection mode. The toast names
                // the mode just entered and the label the next action.
                if (btn3Flag) {
                    Toast.makeText(mActivity, startSimulation, Toast.LENGTH_SHORT).show();
                    mElectricalEngine.jniSwitchToControlLogic();
                    btn3Flag = false;
                    btn3.setText(stopSimulation);
                } else {
                    Toast.makeText(mActivity, stopSimulation, Toast.LENGTH_SHORT).show();
                    mElectricalEngine.jniSwitchToConnection();
                    btn3Flag = true;
                    btn3.setText(startSimulation);
                }
            }
            break;
            case R.id.btn4: {
                mElectricalEngine.jniViewCircuit();
            }
            break;
            case R.id.btn5: {
                mElectricalEngine.ChangeViewPoint(0);
            }
            break;
            case R.id.btn6: {
                mElectricalEngine.ChangeViewPoint(1);
            }
            break;
            case R.id.btn7: {
                mElectricalEngine.DelAddedMeter();
            }
            break;
        }
    }
}
