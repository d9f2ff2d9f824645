/*
 * Runs a wiring-and-simulation page on the native ElectricalEngine. getDataFromServer sends keys
 * and values through OSHttpService, parses the JSON reply into ElectricityP164T85Bean and keeps
 * its jiexian ModelData. showUI inflates the layout around the activity's surface view and wires
 * the buttons. showModel uses the ModelData to configure model downloads and start the engine.
 * Buttons either open web popups for the bean's url entries or call the engine, with btn6 toggling
 * simulation through btn6Flag. release shuts the engine down and has the activity discard its
 * model views.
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

public class ElectricityP164T85 implements IPageOperation, View.OnClickListener {

    private View mainView;
    private MainActivity mActivity;
    private ElectricalEngine mElectricalEngine;
    private ElectricityP164T85Bean allData;
    private ModelData modelData;
    private PopupHelper popupHelper;
    private Button btn6;
    /**
     * True means the next btn6 press starts simulation. False means it returns the engine to
     * connection mode.
     */
    private boolean btn6Flag = true;

    public ElectricityP164T85() {
        mElectricalEngine = new ElectricalEngine();
    }

    @Override
    public void getDataFromServer(final Context context, String[] keys, Object[] datas, String url, final MainActivity.IPageCallback iPageCallback) {
        LogUtils.e("url: " + url);

        // Any exception while parsing, including a reply with no jiexian, is caught and printed,
        // and the page callback is then never called.
        OSHttpService.getService(context).makeModelAssembleRequest(keys, datas, url, new OSHttpService.IModelAssembleListener() {
            @Override
            public void onModelAssembleSuccess(String response) {
                try {
                    // The anonymous TypeToken subclass captures the full bean type for GsonUtil.
                    Type type = new TypeToken<ElectricityP164T85Bean>() {
                    }.getType();
                    allData = (ElectricityP164T85Bean) GsonUtil.jsonToBean(response, type);
                    modelData = allData.jiexian.modelData;
                    iPageCallback.callback(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onModelAssembleError(String errorResponse, int errorLevel, Throwable what) {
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
    public void showUI(Activity mainActivity, IPageOperation.ModelViewInfo modelViewInfo) {
        LogUtils.e("showUI");

        mActivity = (MainActivity) mainActivity;
        mActivity.setGifLinearLayoutVisible(View.INVISIBLE);
        mainView = View.inflate(mActivity, R.layout.electricity_p164_t85, null);

        LinearLayout containerLl = (LinearLayout) mainView.findViewById(R.id.container);
        // The surface view is initialised before it is added to the container, and
        // initElectricalEngine waits on that initialisation.
        mActivity.initOneSurfaceView();
        containerLl.addView(mActivity.getOneSurfaceView());

        mActivity.getRightFrame().addView(mainView);

        Button btn1 = (Button) mainView.findViewById(R.id.btn1);
        btn1.setOnClickListener(this);

        Button btn2 = (Button) mainView.findViewById(R.id.btn2);
        btn2.setOnClickListener(this);

        mainView.findViewById(R.id.btn3).setOnClickListener(this);

        Button btn4 = (Button) mainView.findViewById(R.id.btn4);
        btn4.setOnClickListener(this);

        Button btn5 = (Button) mainView.findViewById(R.id.btn5);
        btn5.setOnClickListener(this);

        btn6 = (Button) mainView.findViewById(R.id.btn6);
        btn6.setOnClickListener(this);

        mainView.findViewById(R.id.btn7).setOnClickListener(this);

        mainView.findViewById(R.id.btn8).setOnClickListener(this);

        popupHelper = new PopupHelper(mActivity, mainView);

    }


    @Override
    public void showModel(OneSurfaceView mOneSurfaceView, Object options) {
        LogUtils.e("showModel");

        // modelData must already hold the fetched value, and download setup runs before the engine
        // is started.
        initDownloadParams(modelData);
        initElectricalEngine(modelData);
    }

    //初始化模型文件下载参数
    private void initDownloadParams(final ModelData param) {

        LogUtils.e("initDownloadParams");

        // The inner-network flag selects the host and the port, 8000 instead of 80. An empty
        // CourseDir falls back to WebRoot.
        JavInstallDownLoad mJavInstallDownLoad = new JavInstallDownLoad(Contants.INSTALL_PATH,
                Contants.DOCUMENT_PATH,
                Contants.IS_INNER_NETWORK ? "http://203.0.113.10:8000" : "http://www.courseware.example",
                TextUtils.isEmpty(param.CourseDir) ? param.WebRoot : param.CourseDir,
                Contants.MODEL_PATH,
                "/common/recv_file_from_startx.php",
                param.WebServer,
                Contants.IS_INNER_NETWORK ? 8000 : 80);

        mJavInstallDownLoad.setDownLoadSpeedCallback(new JavInstallDownLoad.MyInstallDownLoad() {
            @Override
            public void DownLoadSpeed(String s, long l, long l1) {
            }
        });

        mJavInstallDownLoad.JavaPutWebRoot(param.WebRoot);
    }

    private void initElectricalEngine(ModelData param) {
        // wait until the surface view has finished its native initialisation
        while (mActivity.getOneSurfaceView() != null && !mActivity.getOneSurfaceView().bOninitSuccess()) {

        }
        // The loop above spins without sleeping and holds this thread until bOninitSuccess returns
        // true. It ends at once if no surface view exists.
        LogUtils.e("initElectricalEngine");
        // Unlike the P155 page, the ModelData is passed as fetched, with CourseDir and FileName
        // left unchanged.
        mElectricalEngine.jniInitParam(param);
        LogUtils.e("jniOnInitDialog前");
        mElectricalEngine.jniOnInitDialog(mActivity.getOneSurfaceView().GetGarvaDor3D());
        LogUtils.e("jniOnInitDialog后");
    }

    @Override
    public void release() {
        // Nulling the engine after teardown makes a repeated release skip it.
        if (mElectricalEngine != null) {
            mElectricalEngine.jniDestroyControl();
            mElectricalEngine.jniUnLoadModel();
            mElectricalEngine = null;
        }

        if (mActivity != null) {
            mActivity.destoryModelViews();
        }
    }

    @Override
    public void onClick(View v) {
        // Ids without a case, such as btn7, do nothing.
        switch (v.getId()) {

            case R.id.btn1:
                //实验操作指导
                String tile1 = mActivity.getResources().getString(R.string.Experiment_operation_procedure_guide);
                // The popup is half the screen wide and two-thirds of its height. A 1920x1080
                // screen gives 960 by 720.
                popupHelper.showWebviewByUrl(allData.url.zhidao, tile1, DeviceUtils.getScreenWdith() / 2, DeviceUtils.getScreenHeight() * 2 / 3);
                break;
            case R.id.btn2:
                //实验报告
                String tile2 = mActivity.getResources().getString(R.string.garvador_report);
                popupHelper.showWebviewByUrl(allData.url.yuanqijian, tile2, DeviceUtils.getScreenWdith() / 2, DeviceUtils.getScreenHeight() * 2 / 3);
                break;
            case R.id.btn3:
                //复位视点
                mElectricalEngine.jniResetViewpoint();
                break;
            case R.id.btn4:
                //全景
                mElectricalEngine.jniSetPanorama();
                break;
            case R.id.btn5:
                //保存连接
                mElectricalEngine.jnisaveConnections();

                String tile5 = mActivity.getResources().getString(R.string.garvador_tip);
                String content = mActivity.getResources().getString(R.string.save_complete);

                popupHelper.showText(tile5, content, DeviceUtils.dip2px(300), DeviceUtils.dip2px(250));
                break;
            case R.id.btn6:

                String startSimulation = mActivity.getResources().getString(R.string.start_simulation);
                String stopSimulation = mActivity.getResources().getString(R.string.stop_simulation);
                // On the first press the flag is true: the start toast shows, the engine switches
                // to control logic, the flag becomes false and the label shows the stop text. The
                // next press reverses each step.
                if (btn6Flag) {
                    //接线模式
                    Toast.makeText(mActivity, startSimulation, Toast.LENGTH_SHORT).show();
                    mElectricalEngine.jniSwitchToControlLogic();
                    btn6Flag = false;
                    btn6.setText(stopSimulation);
                } else {
                    //仿真模式
                    Toast.makeText(mActivity, stopSimulation, Toast.LENGTH_SHORT).show();
                    mElectricalEngine.jniSwitchToConnection();
                    btn6Flag = true;
                    btn6.setText(startSimulation);
                }

                break;
            case R.id.btn8:
                //元器件
                String tile8 = mActivity.getResources().getString(R.string.Components_and_parts);
                popupHelper.showWebviewByUrl(allData.url.yuanqijian, tile8, DeviceUtils.getScreenWdith() / 2, DeviceUtils.getScreenHeight() * 2 / 3);
                break;
        }

    }


}
