/*
 * Drives another numerical-control page: the main 3D surface, a control panel chosen by
 * SystemType, and an optional measurement model in a second, draggable floating surface with its
 * own engine. getDataFromServer stores the response, whose datalist supplies the main model, the
 * optional measurement model, a help URL and a tool-setting value; showUI builds views, panel and
 * helpers from it, so it needs that fetch to have succeeded. The measure button toggles between
 * downloadModel, which leads to showModelPop and a worker thread that binds the second engine once
 * its surface is ready, and uninstallModel, which tears both down. The worker's binding and
 * uninstallModel lock the same object, so they never interleave.
 */
package com.garvador.activity.numbercontrol;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.garvador.GarvaDorEngineEx;
import com.garvador.R;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.activity.numbercontrol.ncpanel.BasePanel;
import com.garvador.activity.numbercontrol.ncpanel.CK7136HuaZhongPanel;
import com.garvador.activity.numbercontrol.ncpanel.CKGZPanel;
import com.garvador.activity.numbercontrol.ncpanel.CKXMZPanel;
import com.garvador.activity.numbercontrol.ncpanel.Ck7136Panel;
import com.garvador.activity.numbercontrol.ncpanel.Hnc210APanel;
import com.garvador.bean.ModelData;
import com.garvador.http.OkHttpUtils;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.DeviceUtils;
import com.garvador.util.DownloadModelTask;
import com.garvador.util.LogUtils;
import com.garvador.view.popup.PopupHelper;
import com.garvador.view.wm.WMHelper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NC49 implements IPageOperation, View.OnClickListener {
    private Button btnMeasure;
    private Button soundBtn;
    private NC49Bean allData;
    private ModelData param;
    /**
     * Null when the response has no measurement block, in which case downloadModel does nothing.
     */
    private ModelData measureModelData;
    private Button btnGuide;

    private MainActivity mActivity;
    private PopupHelper popupHelper;
    private BasePanel mBasePanel;
    /**
     * Flipped by the measure button before the download or the teardown starts, and checked again
     * when a download finishes, so a request that was cancelled in the meantime opens no popup.
     */
    private boolean isWmModelShowing;
    private Button btnReport;
    private WMHelper wmHelper;
    private View mainView;
    private NCFunctionHelper helper;//其他常规功能

    @Override
    public void getDataFromServer(final Context context, String[] keys, Object[] values, String url, final MainActivity.IPageCallback iPageCallback) {
        LogUtils.e("getDataFromServer");
        //1.联网加载数据
        OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<NC49Bean>() {
            @Override
            public void onSuccess(NC49Bean nc49Bean) {
                allData = nc49Bean;
                // datalist is read directly, and only celiang is optional: when it is absent,
                // measureModelData keeps its previous value, which is null on the first load.
                param = allData.datalist.modelData;
                if (allData.datalist.celiang != null) {
                    measureModelData = allData.datalist.celiang.modelData;
                }
                iPageCallback.callback(param);
            }

            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
                Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void showUI(Activity mainActivity, ModelViewInfo info) {
        LogUtils.e("showUI");
        this.mActivity = (MainActivity) mainActivity;
        mainView = View.inflate(mActivity, R.layout.nc49, null);

        btnMeasure = (Button) mainView.findViewById(R.id.electrical_control49_measuring);
        soundBtn = (Button) mainView.findViewById(R.id.electrical_control49_sound);
        Button knifeBtn = (Button) mainView.findViewById(R.id.electrical_control49_knife);
        Button workBtn = (Button) mainView.findViewById(R.id.electrical_control49_workpiece_u_turn);
        Button knifeselectBtn = (Button) mainView.findViewById(R.id.electrical_control49_garvador_knife_select);
        Button systemBtn = (Button) mainView.findViewById(R.id.electrical_control49_garvador_system_panel);
        btnGuide = (Button) mainView.findViewById(R.id.electrical_control49_guide);
        btnGuide.setOnClickListener(this);

        btnReport = (Button) mainView.findViewById(R.id.electrical_control49_report);
        btnReport.setOnClickListener(this);

        btnMeasure.setOnClickListener(this);
        soundBtn.setOnClickListener(this);
        knifeBtn.setOnClickListener(this);
        workBtn.setOnClickListener(this);
        knifeselectBtn.setOnClickListener(this);
        systemBtn.setOnClickListener(this);
        // The container field is declared further down.
        containerLl = (LinearLayout) mainView.findViewById(R.id.electrical_control49_container);

        mActivity.initOneSurfaceView();
        ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(margin);
        mActivity.getOneSurfaceView().setLayoutParams(layoutParams);
        containerLl.addView(mActivity.getOneSurfaceView());


        mActivity.getRightFrame().addView(mainView);

        // Panel type comes from param.SystemType: "1", "7", "3", "5" or "10". Any other value
        // leaves mBasePanel null, and then no panel is set up.
        if ("1".equals(param.SystemType)) {
            mBasePanel = new CK7136HuaZhongPanel(mActivity);
        } else if ("7".equals(param.SystemType)) {
            mBasePanel = new Ck7136Panel(mActivity);
        } else if ("3".equals(param.SystemType)) {
            mBasePanel = new CKGZPanel(mActivity);
        } else if ("5".equals(param.SystemType)) {
            mBasePanel = new CKXMZPanel(mActivity);
        } else if ("10".equals(param.SystemType)) {
            mBasePanel = new Hnc210APanel(mActivity);
        }
        // The panel gets the main engine, then the whole response bean.
        if (mBasePanel != null) {
            mBasePanel.setGarvaDorEngineEx(mEngine);
            mBasePanel.setData(allData);
        }
        // A single-thread executor, so the waits started by repeated showModelPop calls run one
        // after another, never in parallel; showModelPop therefore needs showUI first.
        mSingleService = Executors.newSingleThreadExecutor();

        popupHelper = new PopupHelper(mActivity, mainView);
        wmHelper = new WMHelper(mActivity);

        // The helper shares the main engine and the inflated view.
        helper = new NCFunctionHelper(mActivity, mainView, mEngine);

        // The guide and report buttons become visible only when a help URL is present. An empty
        // URL still shows them, but a guide click then does nothing.
        if (allData.datalist.url.showHelp != null) {
            btnGuide.setVisibility(View.VISIBLE);
            btnReport.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void showModel(OneSurfaceView garvadorSurfaceView, Object data) {
        LogUtils.e("showModel");
        initModelParam(garvadorSurfaceView, data);
    }

    /**
     * Either 0 or 1; it is sent as the value of the sound parameter pair.
     */
    private int isSound = 0;
    private LinearLayout containerLl;

    /**
     * Casts data to ModelData and does nothing once release has cleared mEngine.
     */
    private void initModelParam(OneSurfaceView mOneSurfaceView, Object data) {
        if (mEngine != null) {
            ModelData param = (ModelData) data;
            //2.初始化模型本地参数
            mEngine.InitParams(param);
            //3.初始化对话框
            mEngine.OnInitDialog(mOneSurfaceView.GetGarvaDor3D());
        }
    }

    public void onAction(int action, Object data) {
        //交给面板处理
        if (mBasePanel != null) {
            mBasePanel.onAction(action, data);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.electrical_control49_guide:
                if (!TextUtils.isEmpty(allData.datalist.url.showHelp)) {
                    String title = mActivity.getResources().getString(R.string.Experiment_operation_procedure_guide);
                    popupHelper.showWebviewByUrl(allData.datalist.url.showHelp, title, DeviceUtils.WIDTH_NORMAL_SIZE, DeviceUtils.HEIGHT_NORMAL_SIZE);
                }
                break;
            case R.id.electrical_control49_measuring:
                // The flag flips before the work starts, so a download that finishes after a
                // second press sees false and opens nothing.
                if (isWmModelShowing) {
                    isWmModelShowing = false;
                    uninstallModel();
                    btnMeasure.setText(mActivity.getResources().getString(R.string.measure_show));
                } else {
                    isWmModelShowing = true;
                    downloadModel();
                    btnMeasure.setText(mActivity.getResources().getString(R.string.measure_hide));
                }
                break;
            case R.id.electrical_control49_sound:
                if (isSound == 0) {
                    isSound = 1;
                    soundBtn.setText(mActivity.getResources().getString(R.string.sound_off));
                } else {
                    isSound = 0;
                    soundBtn.setText(mActivity.getResources().getString(R.string.sound_on));
                }
                //putParameters(32>type声音，;isSound是否开启)
                float[] soundArray = new float[2];
                // putParameters takes a two-element array of parameter code and value; here the
                // value is 0 or 1 as a float.
                soundArray[0] = 32;
                soundArray[1] = isSound;
                mEngine.putParameters(soundArray);
                break;
            case R.id.electrical_control49_knife:
                // Tool setting runs only when the response carries a non-empty duidao value.
                if (!TextUtils.isEmpty(allData.datalist.duidao)) {
                    helper.kniftSetting(allData.datalist.duidao);
                }
                break;
            case R.id.electrical_control49_workpiece_u_turn:
                //putParameters(11加工时工件坐标系U轴选择【车床】，0-X；1-Y;2-Z;3-C;4-U)
                //工件坐标系
                float[] xValue = new float[2];
                // Two parameter pairs are sent one after another, each with the value 0.
                xValue[0] = 11;
                xValue[1] = 0;
                mEngine.putParameters(xValue);
                //putParameters(23中心架是否装载，0为没有，1为有)
                float[] wheelValue = new float[2];
                wheelValue[0] = 23;
                wheelValue[1] = 0;
                mEngine.putParameters(wheelValue);
                break;
            case R.id.electrical_control49_garvador_system_panel:
                if (mBasePanel != null) {
                    mBasePanel.toggle();
                }
                break;
            default:
                break;
        }
    }

    private void downloadModel() {
        LogUtils.e("download");
        // Without measurement data, a press only flips the flag and the label.
        if (measureModelData != null) {
            DownloadModelTask downloadModelTask = new DownloadModelTask(mActivity, new DownloadModelTask.IDownloadListener() {
                @Override
                public void onFinish(boolean isDownloadSuccess) {
                    // The listener may be called off the UI thread, so view work is posted to it.
                    // The popup is shown only if the download succeeded and the model is still wanted.
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A non-null mOneSurfaceView means a floating surface already exists,
                            // so a second one is not opened.
                            if (!isDownloadSuccess || !isWmModelShowing || mOneSurfaceView != null) {
                                return;
                            }
                            LogUtils.e("download success");
                            showModelPop();
                        }
                    });
                }
            });
            downloadModelTask.execute(measureModelData);
        }
    }

    /**
     * Volatile because the worker thread in showModelPop reads it in its wait loop while the UI
     * thread may clear it in uninstallModel.
     */
    private volatile OneSurfaceView mOneSurfaceView = null;
    /**
     * Engine for the floating surface only; a new one is made by each showModelPop and released by
     * uninstallModel.
     */
    private GarvaDorEngineEx mEngine2;
    private ExecutorService mSingleService;

    private void showModelPop() {
        LogUtils.e("showModelPop");
        // Each popup gets a new surface, and it has no navigation bar.
        mOneSurfaceView = new OneSurfaceView(mActivity);
        // A fully transparent background, so the floating window shows only the model.
        mOneSurfaceView.setBackgroundColor(Color.TRANSPARENT);
        mOneSurfaceView.put_NavigationBar(false);
        ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(margin);
        mOneSurfaceView.setLayoutParams(layoutParams);

        // A plain engine with no overrides, so its events are not passed to the panel.
        mEngine2 = new GarvaDorEngineEx();
        String title = mActivity.getString(R.string.str_measure);
        // The window is 650 by 500 dp, converted to pixels.
        wmHelper.showDragView(mOneSurfaceView, title, DeviceUtils.dip2px(650), DeviceUtils.dip2px(500));
        // The engine can only bind to the surface once bOninitSuccess is true, so the worker polls
        // every 1 ms. If uninstallModel unloads this surface during the wait, the loop stops and
        // the engine calls below are skipped.
        final OneSurfaceView surfaceView = mOneSurfaceView;
        final GarvaDorEngineEx engine = mEngine2;
        mSingleService.execute(new Runnable() {
            @Override
            public void run() {
                while (surfaceView == mOneSurfaceView && !surfaceView.bOninitSuccess()) {
                    try {
                        Thread.sleep(1);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                LogUtils.e("show1");
                while (surfaceView == mOneSurfaceView && !surfaceView.bOninitSuccess()) {
                }
                LogUtils.e("show2");
                // Locking the same object as the synchronized uninstallModel makes the check and
                // the engine setup one step, so the engine cannot be released between the check
                // and InitParams.
                synchronized (NC49.this) {
                    if (surfaceView != mOneSurfaceView || engine != mEngine2) {
                        return;
                    }
                    engine.InitParams(measureModelData);
                    LogUtils.e("OnInitDialog前");
                    engine.OnInitDialog(surfaceView.GetGarvaDor3D());
                    LogUtils.e("OnInitDialog后");
                }
            }
        });
    }

    /**
     * Releases the floating engine, unloads its surface, then removes the floating window. Parts
     * already cleared are skipped, so with nothing shown only wmHelper.destoryView runs.
     */
    private synchronized void uninstallModel() {
        if (mEngine2 != null) {
            mEngine2.release();
            mEngine2 = null;
        }
        if (mOneSurfaceView != null) {
            mOneSurfaceView.setVisibility(View.GONE);
            LogUtils.e("引擎 release01");
            mOneSurfaceView.OnUnLoadModel();
            LogUtils.e("引擎 release02");
            // Clearing the field is what ends the worker's wait loop and makes it skip the engine
            // setup.
            mOneSurfaceView = null;
        }
        wmHelper.destoryView();
    }

    @Override
    public void release() {
        LogUtils.e("release");
        uninstallModel();
        if (null != mEngine) {
            mEngine.putProcessCmd((short) 22);
        }
        if (mEngine != null) {
            mEngine.release();
            mEngine = null;
        }
        if (mActivity != null) {
            mActivity.destoryModelViews();
        }
    }

    /**
     * Created with the object, so the panel and the helper made in showUI share it. Messages go to
     * the panel as action 4, steps as 5, relative position as 0, command position as 1 and machine
     * position as 2.
     */
    private GarvaDorEngineEx mEngine = new GarvaDorEngineEx() {
        @Override
        public void Fire_getMsgOut(String strMsg) {
            super.Fire_getMsgOut(strMsg);
            LogUtils.e("Fire_getMsgOut strMsg = " + strMsg);
            onAction(4, strMsg);
        }

        @Override
        public void Fire_getPlayingStep(short n) {
            super.Fire_getPlayingStep(n);
            LogUtils.e("Fire_getPlayingStep step = " + n);
            onAction(5, n);
        }

        @Override
        public void Fire_OnSceneLoaded() {
            super.Fire_OnSceneLoaded();
        }

        @Override
        public void Fire_getRemainposition(float[] array) {
            // The remaining position is not passed on to the panel.
            super.Fire_getRemainposition(array);
            //剩余坐标
        }

        @Override
        public void Fire_getCommandPosition(float[] array) {
            super.Fire_getCommandPosition(array);
            onAction(1, array);
        }

        @Override
        public void Fire_getRelativePosition(float[] array) {
            super.Fire_getRelativePosition(array);
            onAction(0, array);
        }

        @Override
        public void Fire_getMachingPosition(float[] array) {
            super.Fire_getMachingPosition(array);
            onAction(2, array);
        }
    };
}
