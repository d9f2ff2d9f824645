/*
 * Drives a circuit-wiring page in three steps that share state. getDataFromServer fetches an
 * ElectricityP40T93Bean, keeps it in allData and its model parameters in modelData, and hands the
 * parameters to the caller's callback. showUI builds the layout, embeds the activity's 3D surface
 * view and fills a switchable list from allData. It also lets list rows be dragged into the 3D
 * view. showModel creates the ElectricalEngine, sets up model downloads and binds the engine to
 * the 3D view, so the order fetch, showUI, showModel is needed. After that the six buttons call
 * into the engine, and release tears the engine and the activity's model views down.
 */
package com.garvador.activity.electromechanical;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.garvador.R;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.activity.MainActivity.IPageCallback;
import com.garvador.adapter.ApparatusAdapter;
import com.garvador.adapter.SKAdapter;
import com.garvador.adapter.ZhuangpeiAdapter;
import com.garvador.bean.ModelData;
import com.garvador.http.OkHttpUtils;
import com.garvador.jni.ElectricalEngine;
import com.garvador.jni.JavInstallDownLoad;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.Contants;
import com.garvador.util.DeviceUtils;
import com.garvador.util.DragViewHelper;
import com.garvador.util.LogUtils;
import com.garvador.view.popup.PopupHelper;

public class ElectricityP40T94Page implements IPageOperation, View.OnClickListener {

    /**
     * Response from the last successful fetch, read later by showUI, the spinner listener and the
     * drag listener.
     */
    private ElectricityP40T93Bean allData;
    /**
     * Stays null when the response has no object, and that null is what the page callback and
     * showModel receive.
     */
    private ModelData modelData;
    private MainActivity mActivity;
    private View mainView;
    private PopupHelper popupHelper;
    private ElectricalEngine mElectricalEngine;
    private ZhuangpeiAdapter mAdapter1;
    private SKAdapter mAdapter2;
    private ApparatusAdapter mAdapter3;
    private DragViewHelper mDragViewHelper;
    private HorizontalScrollView hsv;
    private Button btn6;
    /**
     * True means the next press of btn6 starts simulation; false means it returns to connection
     * mode.
     */
    private boolean btn6Flag = true;

    @Override
    public void getDataFromServer(final Context context, String[] attrKeys, Object[] attrValues, String contentUrl, final IPageCallback iPageCallback) {
        LogUtils.e("url: " + contentUrl);
        OkHttpUtils.get(contentUrl, new OkHttpUtils.ResultCallback<ElectricityP40T93Bean>() {

            @Override
            public void onSuccess(ElectricityP40T93Bean response) {
                allData = response;
                // If object is missing, modelData keeps its earlier value, which is null on a
                // first load.
                if (allData.object != null) {
                    modelData = allData.object.param;
                }
                iPageCallback.callback(modelData);
            }

            // Failures only show a toast, so iPageCallback is never called and the page keeps
            // waiting.
            @Override
            public void onFailure(Exception e) {
                Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void showUI(Activity context, ModelViewInfo modelViewInfo) {
        LogUtils.e("showUI");
        mActivity = (MainActivity) context;
        mActivity.setGifLinearLayoutVisible(View.INVISIBLE);
        // Inflated without a parent; it is attached to the activity's right frame below, once the
        // 3D view has been placed in it.
        mainView = View.inflate(mActivity, R.layout.electricity_p40_t94, null);
        hsv = (HorizontalScrollView) mainView.findViewById(R.id.hsv);
        LinearLayout container = (LinearLayout) mainView.findViewById(R.id.container);
        final Spinner spinner = (Spinner) mainView.findViewById(R.id.spinner);
        final ListView listView = (ListView) mainView.findViewById(R.id.listview);
        mainView.findViewById(R.id.btn1).setOnClickListener(this);
        mainView.findViewById(R.id.btn2).setOnClickListener(this);
        mainView.findViewById(R.id.btn3).setOnClickListener(this);
        mainView.findViewById(R.id.btn4).setOnClickListener(this);
        mainView.findViewById(R.id.btn5).setOnClickListener(this);
        btn6 = (Button) mainView.findViewById(R.id.btn6);
        btn6.setOnClickListener(this);
        // initOneSurfaceView must run before getOneSurfaceView, or there is no view to add to the
        // container.
        mActivity.initOneSurfaceView();
        container.addView(mActivity.getOneSurfaceView());
        mActivity.getRightFrame().addView(mainView);
        //数据适配
        mAdapter1 = new ZhuangpeiAdapter(context);
        mAdapter2 = new SKAdapter(context);
        mAdapter3 = new ApparatusAdapter(context);
        // The list starts on the zhuangpei adapter so it matches spinner position 0 before any
        // selection event arrives.
        listView.setAdapter(mAdapter1);
        mAdapter1.setData(allData.zhuangpei_S_result);
        popupHelper = new PopupHelper(mActivity, mainView);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 shows zhuangpei_S_result, 1 shows cablelib_S_result and 2 shows
                // apparatus_S_result; any other position leaves the list unchanged.
                switch (position) {
                    case 0:
                        if (allData != null) {
                            listView.setAdapter(mAdapter1);
                            mAdapter1.setData(allData.zhuangpei_S_result);
                        }
                        break;
                    case 1:
                        if (allData != null) {
                            listView.setAdapter(mAdapter2);
                            mAdapter2.setData(allData.cablelib_S_result);
                        }
                        break;
                    case 2:
                        if (allData != null) {
                            listView.setAdapter(mAdapter3);
                            mAdapter3.setData(allData.apparatus_S_result);
                        }
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //支持向上拖动
        mDragViewHelper = new DragViewHelper(mActivity);
        // Without fetched data, no drag listener is installed, so rows cannot be dropped into the
        // 3D view.
        if (allData != null) {
            mDragViewHelper.setDragView(listView, new DragViewHelper.IDragUpListener() {
                @Override
                public void onDragUp(int position, float x, float y) {
                    // Only the zhuangpei list carries model paths; drags from mAdapter2 or mAdapter3
                    // are ignored.
                    if (listView.getAdapter() != mAdapter1) {
                        return;
                    }
                    String path = mAdapter1.getDataList().get(position).zwrlpath;
                    // The drop y is reduced by the scroll view's height: a release at y=500 with a
                    // 120-pixel-high hsv reaches OnDrop as 380.
                    mActivity.getOneSurfaceView().OnDrop("#@@" + path, (short) 0, x, y - hsv.getHeight());
                }
            });
        }
    }

    @Override
    public void showModel(OneSurfaceView surfaceView, Object responseContent) {
        LogUtils.e("showModel");
        // A new engine is created on every call, and onClick uses it, so buttons only work once
        // showModel has run.
        mElectricalEngine = new ElectricalEngine();
        // Downloads are configured before the engine reads the same parameters.
        initDownloadParams(modelData);
        initElectricalEngine(modelData);
    }

    private void initDownloadParams(ModelData param) {
        LogUtils.e("initDownloadParams");
        // With no parameters, no downloader is set up, but initElectricalEngine is still called
        // afterwards with the same value.
        if (param == null || "".equals(param)) {
            return;
        }
        // Host and port both follow Contants.IS_INNER_NETWORK, giving port 8000 or 80. The course
        // directory falls back to WebRoot when CourseDir is null or empty.
        JavInstallDownLoad mJavInstallDownLoad = new JavInstallDownLoad(
                Contants.INSTALL_PATH,
                Contants.DOCUMENT_PATH,
                Contants.IS_INNER_NETWORK ? "http://192.168.3.157:8000" : "http://www.vrcourse.example",
                TextUtils.isEmpty(param.CourseDir) ? param.WebRoot : param.CourseDir,
                Contants.MODEL_PATH,
                "/common/recv_file_from_startx.php",
                param.WebServer,
                Contants.IS_INNER_NETWORK ? 8000 : 80
        );
        // Download speed reports are received and dropped.
        mJavInstallDownLoad.setDownLoadSpeedCallback(new JavInstallDownLoad.MyInstallDownLoad() {
            @Override
            public void DownLoadSpeed(String url, long sum, long speedtemp) {
            }
        });
        mJavInstallDownLoad.JavaPutWebRoot(param.WebRoot);
    }

    private void initElectricalEngine(ModelData param) {
        mElectricalEngine.jniInitParam(param);
        LogUtils.e("jniOnInitDialog前");
        // When there is no surface view, only jniInitParam runs and the engine is not bound to a
        // 3D scene.
        if (mActivity.getOneSurfaceView() != null) {
            mElectricalEngine.jniOnInitDialog(mActivity.getOneSurfaceView().GetGarvaDor3D());
        }
        LogUtils.e("jniOnInitDialog后");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn1:
                // Connections are saved first; the popup, 300 by 250 dp, then shows a fixed
                // completion text without checking the result.
                mElectricalEngine.jnisaveConnections();
                String saveTitle = mActivity.getResources().getString(R.string.garvador_tip);
                String saveContent = mActivity.getResources().getString(R.string.save_complete);
                popupHelper.showText(saveTitle, saveContent, DeviceUtils.dip2px(300), DeviceUtils.dip2px(250));
                break;
            case R.id.btn2:
                mElectricalEngine.LoadConnectionHave();
                break;
            case R.id.btn3:
                mElectricalEngine.jniViewCircuit();
                break;
            case R.id.btn4:
                mElectricalEngine.ElementMatchValidate();
                break;
            case R.id.btn5:
                mElectricalEngine.ValidateConnection();
                break;
            case R.id.btn6:
                String simulationStart = mActivity.getResources().getString(R.string.start_simulation);
                String simulationStop = mActivity.getResources().getString(R.string.stop_simulation);
                // Each press flips the mode, and the button label names the action the next press
                // will take.
                if (btn6Flag) {
                    Toast.makeText(mActivity, simulationStart, Toast.LENGTH_SHORT).show();
                    mElectricalEngine.jniSwitchToControlLogic();
                    btn6Flag = false;
                    btn6.setText(simulationStop);
                } else {
                    Toast.makeText(mActivity, simulationStop, Toast.LENGTH_SHORT).show();
                    mElectricalEngine.jniSwitchToConnection();
                    btn6Flag = true;
                    btn6.setText(simulationStart);
                }
                break;
        }
    }

    @Override
    public void release() {
        // The control is destroyed before the model is unloaded. Clearing the field makes a second
        // release skip the engine calls.
        if (mElectricalEngine != null) {
            mElectricalEngine.jniDestroyControl();
            mElectricalEngine.jniUnLoadModel();
            mElectricalEngine = null;
        }
        // mActivity is only set by showUI, so a page released before showUI skips this.
        if (mActivity != null) {
            mActivity.destoryModelViews();
        }
    }
}
