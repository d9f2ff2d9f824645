/*
 * Runs a list-free electrical page: it fetches a response bean, keeps its model parameters, shows
 * eight buttons around the activity's 3D surface, and sets up downloads and the native engine from
 * those parameters. getDataFromServer fills allData and modelData, showUI builds the views and the
 * popup helper, showModel configures the engine, and onClick either opens one of the bean's links
 * in a web popup or forwards a command to the engine. release shuts the engine down once and
 * clears it.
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
import com.garvador.util.DeviceUtils;
import com.garvador.util.LogUtils;
import com.garvador.view.popup.PopupHelper;

public class ElectricityP40T119Page implements IPageOperation, View.OnClickListener {

    private MainActivity mActivity;
    /**
     * Null until a request succeeds; onClick reads the links through its datalist.
     */
    private ElectricityP40T119Bean allData;//所有数据
    private ModelData modelData;
    private View mainView;

    private Button btn5;
    /**
     * True means the next press of btn5 starts simulation; each press flips it along with the
     * button label.
     */
    private boolean btn5Flag = true;

    private PopupHelper popupHelper;

    /**
     * Exists from construction; release nulls it after the native shutdown calls.
     */
    private ElectricalEngine mElectricalEngine = new ElectricalEngine();

    /**
     * Takes modelData from datalist.modelData; when that is null modelData keeps its earlier
     * value, and whatever it holds is passed to iPageCallback.
     */
    @Override
    public void getDataFromServer(final Context context, String[] key, Object[] value, String url, final MainActivity.IPageCallback iPageCallback) {
        LogUtils.e("url: " + url);
        OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<ElectricityP40T119Bean>() {
            @Override
            public void onSuccess(ElectricityP40T119Bean response) {
                allData = response;
                if (allData.datalist.modelData != null) {
                    modelData = allData.datalist.modelData;
                }
                // onFailure only shows a toast, so iPageCallback is called only on success.
                iPageCallback.callback(modelData);
            }

            @Override
            public void onFailure(Exception e) {
                Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Only btn5 is kept as a field, because its label changes on each press; the other seven
     * buttons are just routed to onClick.
     */
    @Override
    public void showUI(Activity mainActivity, ModelViewInfo modelViewInfo) {
        LogUtils.e("showUI");
        mActivity = (MainActivity) mainActivity;
        mActivity.setGifLinearLayoutVisible(View.INVISIBLE);
        mainView = View.inflate(mActivity, R.layout.electricity_p40_t119, null);
        LinearLayout containerLl = (LinearLayout) mainView.findViewById(R.id.container);
        mainView.findViewById(R.id.btn1).setOnClickListener(this);
        mainView.findViewById(R.id.btn2).setOnClickListener(this);
        mainView.findViewById(R.id.btn3).setOnClickListener(this);
        mainView.findViewById(R.id.btn4).setOnClickListener(this);
        btn5 = (Button) mainView.findViewById(R.id.btn5);
        btn5.setOnClickListener(this);
        mainView.findViewById(R.id.btn6).setOnClickListener(this);
        mainView.findViewById(R.id.btn7).setOnClickListener(this);
        mainView.findViewById(R.id.btn8).setOnClickListener(this);

        mActivity.initOneSurfaceView();
        containerLl.addView(mActivity.getOneSurfaceView());
        mActivity.getRightFrame().addView(mainView);

        // The popup helper is tied to mainView, so the web popups in onClick need showUI to have
        // run first.
        popupHelper = new PopupHelper(mActivity, mainView);
    }

    /**
     * Ignores both arguments; downloads are set up first, then the engine gets the same modelData.
     */
    @Override
    public void showModel(OneSurfaceView surfaceview, Object data) {
        LogUtils.e("showModel");

        initDownloadParams(modelData);
        initElectricalEngine(modelData);
    }


    /**
     * 进行各个下载参数的初始化链接
     */
    private void initDownloadParams(ModelData mParams) {
        // Skips everything for a null mParams; port 8000 goes with the inner-network base and port
        // 80 with the other, and WebRoot stands in for a null or empty CourseDir.
        LogUtils.e("initDownloadParams");
        if (mParams != null && !"".equals(mParams)) {
            JavInstallDownLoad mJavInstallDownLoad = new JavInstallDownLoad(Contants.INSTALL_PATH,
                    Contants.DOCUMENT_PATH,
                    Contants.IS_INNER_NETWORK ? "http://203.0.113.157:8000" : "http://www.coursehost.example",
                    TextUtils.isEmpty(mParams.CourseDir) ? mParams.WebRoot : mParams.CourseDir,
                    Contants.MODEL_PATH,
                    "/common/recv_file_from_startx.php",
                    mParams.WebServer, Contants.IS_INNER_NETWORK ? 8000 : 80);
            mJavInstallDownLoad.setDownLoadSpeedCallback(new JavInstallDownLoad.MyInstallDownLoad() {
                @Override
                public void DownLoadSpeed(final String url, final long totalSize, final long downLoadedSize) {
                }
            });
            mJavInstallDownLoad.JavaPutWebRoot(mParams.WebRoot);
        }
    }

    /**
     * After the engine gets its parameters and 3D object, the board file list is passed only when
     * modelData carries dlb_arr; from showModel, mParams and modelData are the same object.
     */
    private void initElectricalEngine(ModelData mParams) {
        mElectricalEngine.jniInitParam(mParams);
        LogUtils.e("jniOnInitDialog前");
        mElectricalEngine.jniOnInitDialog(mActivity.getOneSurfaceView().GetGarvaDor3D());
        LogUtils.e("jniOnInitDialog后");
        if (modelData.dlb_arr != null) {
            mElectricalEngine.SetBoardFile(modelData.dlb_arr);
        }
    }

    //释放资源
    @Override
    public void release() {
        // The engine's control is destroyed before its model is unloaded, and the null check makes
        // a repeat call skip this block.
        if (mElectricalEngine != null) {
            mElectricalEngine.jniDestroyControl();
            mElectricalEngine.jniUnLoadModel();
            mElectricalEngine = null;
        }

        if (mActivity != null)
            mActivity.destoryModelViews();
    }

    @Override
    public void onClick(View v) {
        // btn1, btn2, btn3 and btn8 open the help, report, xiangmupf and tab strings in a popup
        // half the screen wide and two thirds tall, e.g. a 1920 by 1080 screen gives 960 by 720.
        switch (v.getId()) {
            case R.id.btn1://帮助
                if (allData.datalist != null) {
                    popupHelper.showWebviewByUrl(allData.datalist.url.help, "", DeviceUtils.getScreenWdith() / 2, DeviceUtils.getScreenHeight() * 2 / 3);
                }
                break;
            case R.id.btn2://报告
                if (allData.datalist != null) {
                    popupHelper.showWebviewByUrl(allData.datalist.url.report, "", DeviceUtils.getScreenWdith() / 2, DeviceUtils.getScreenHeight() * 2 / 3);
                }
                break;
            case R.id.btn3://评分
                if (allData.datalist != null) {
                    popupHelper.showWebviewByUrl(allData.datalist.url.xiangmupf, "", DeviceUtils.getScreenWdith() / 2, DeviceUtils.getScreenHeight() * 2 / 3);
                }
                break;
            case R.id.btn4://还原
                // btn4, btn6 and btn7 each make one engine call; btn7 passes 0 cast to short
                // because the native method takes a short.
                mElectricalEngine.jniResetViewpoint();
                break;
            case R.id.btn5://仿真
                String start_simulation = mActivity.getResources().getString(R.string.start_simulation);
                String stop_simulation = mActivity.getResources().getString(R.string.stop_simulation);
                // First press starts control logic and shows the stop label; the next returns to
                // connection mode and the start label.
                if (btn5Flag) {
                    Toast.makeText(mActivity, start_simulation, Toast.LENGTH_SHORT).show();
                    mElectricalEngine.jniSwitchToControlLogic();
                    btn5Flag = false;
                    btn5.setText(stop_simulation);
                } else {
                    Toast.makeText(mActivity, stop_simulation, Toast.LENGTH_SHORT).show();
                    mElectricalEngine.jniSwitchToConnection();
                    btn5Flag = true;
                    btn5.setText(start_simulation);
                }
                break;
            case R.id.btn6://保存
                mElectricalEngine.jnisaveConnections();
                break;
            case R.id.btn7:
                mElectricalEngine.jniCreateObjOnBoard((short) 0);
                break;
            case R.id.btn8:
                if (allData.datalist != null) {
                    popupHelper.showWebviewByUrl(allData.datalist.tab, "", DeviceUtils.getScreenWdith() / 2, DeviceUtils.getScreenHeight() * 2 / 3);
                }
                break;

        }
    }
}
