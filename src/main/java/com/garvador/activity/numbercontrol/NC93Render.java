/*
 * Builds and drives the NC93 page view. render inflates the layout and wires the buttons,
 * addSurfaceView places the activity's 3D surface in the container, and setData and
 * setGarvaDorEngineEx supply the response and engine that the buttons use. Clicks toggle the
 * panel, open the program list, send parameters to the engine, or toggle a measurement popup.
 * Showing measurement downloads a second model and opens a draggable window with its own surface
 * and engine. A single background thread waits for that surface to initialise before loading the
 * model, and uninstallModel tears both down. render must run before the other methods, which use
 * the views and helpers it creates.
 */
package com.garvador.activity.numbercontrol;

import android.app.Activity;
import android.graphics.Color;
import android.support.annotation.IdRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.garvador.GarvaDorEngineEx;
import com.garvador.R;
import com.garvador.activity.MainActivity;
import com.garvador.activity.numbercontrol.ncpanel.BasePanel;
import com.garvador.bean.ModelData;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.DeviceUtils;
import com.garvador.util.DownloadModelTask;
import com.garvador.util.LogUtils;
import com.garvador.view.popup.PopupHelper;
import com.garvador.view.wm.WMHelper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NC93Render implements View.OnClickListener {

    private MainActivity mActivity;
    private View mView;
    private NCFunctionHelper mHelper;
    private LinearLayout mLLContainer;
    private NC93Bean data;
    private Button btn01;
    private Button btn02;
    /**
     * The page engine, shared with NC93Page; it is unrelated to the popup's mEngine2.
     */
    private GarvaDorEngineEx mEngine;
    private Button btn03;
    private Button btn04;
    private BasePanel mBasePanel;
    private PopupHelper popupHelper;
    /**
     * Sound flag, only ever 0 or 1, sent as the second value after parameter 32.
     */
    private float isSound = 0;

    public NC93Render(Activity activity) {
        this.mActivity = (MainActivity) activity;
    }

    public void render() {

        // Inflated with no parent; NC93Page adds the view to the right frame afterwards.
        mView = LayoutInflater.from(mActivity).inflate(R.layout.nc93, null);
        mLLContainer = (LinearLayout) mView.findViewById(R.id.container);

        btn01 = (Button) mView.findViewById(R.id.btn01);
        btn02 = (Button) mView.findViewById(R.id.btn02);
        btn03 = (Button) mView.findViewById(R.id.btn03);
        btn04 = (Button) mView.findViewById(R.id.btn04);

        btn01.setOnClickListener(this);
        btn02.setOnClickListener(this);
        btn03.setOnClickListener(this);
        btn04.setOnClickListener(this);

        btnMeasure = (Button) mView.findViewById(R.id.btn_measure);
        btnMeasure.setOnClickListener(this);
        btnSound = (Button) mView.findViewById(R.id.btn_sound);
        btnSound.setOnClickListener(this);

        // popupHelper shows the program list anchored on mView, and wmHelper hosts the draggable
        // measurement window.
        popupHelper = new PopupHelper(mActivity, mView);
        wmHelper = new WMHelper(mActivity);

        // A single worker thread runs measurement loads one at a time, in the order they were
        // requested.
        mSingleService = Executors.newSingleThreadExecutor();
    }

    public void addSurfaceView() {
        // The activity sets up its surface first; this method only places it, filling the
        // container.
        mActivity.initOneSurfaceView();
        // MATCH_PARENT for both width and height, so the 3D view fills the container.
        ViewGroup.MarginLayoutParams mp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(mp);
        mActivity.getOneSurfaceView().setLayoutParams(lp);
        mLLContainer.addView(mActivity.getOneSurfaceView());
    }

    public void setData(NC93Bean data) {
        this.data = data;
        // data and data.celiang must be non-null. If the celiang model is null, later measurement
        // requests download nothing.
        measureModelData = data.celiang.modelData;
    }

    public void setGarvaDorEngineEx(GarvaDorEngineEx engine) {
        mEngine = engine;
        // The helper is rebuilt on each call so it holds the latest engine; btn01 needs it to be
        // set.
        mHelper = new NCFunctionHelper(mActivity, mView, mEngine);
    }


    public void setPanel(BasePanel basePanel) {
        mBasePanel = basePanel;
    }

    public View getView() {
        return mView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn03: {//系统面板
                if (mBasePanel != null) {
                    mBasePanel.toggle();
                }
            }
            break;
            case R.id.btn04: {//程序列表
                // Only a null url is skipped. The web view is half the screen wide and two thirds
                // high; for example, a 1920 by 1080 screen gives 960 by 720.
                if (data.url != null) {
                    popupHelper.showWebviewByUrl(data.url, mActivity.getResources().getString(R.string.program_list), DeviceUtils.getScreenWdith() / 2, DeviceUtils.getScreenHeight() * 2 / 3);
                }
            }
            break;
            case R.id.btn_measure: {//测量
                // The flag tracks the request, not the popup: it turns true before the download
                // ends, and turning it off makes a pending download skip the popup.
                if (isWmModelShowing) {
                    isWmModelShowing = false;
                    uninstallModel();
                    btnMeasure.setText(mActivity.getResources().getString(R.string.measure_show));
                } else {
                    isWmModelShowing = true;
                    downloadModel();
                    btnMeasure.setText(mActivity.getResources().getString(R.string.measure_hide));
                }
            }
            break;
            case R.id.btn_sound: {//声音
                // Toggles 0 to 1 and back, and the label then offers the opposite action. The
                // first press sends {32, 1}.
                if (isSound == 0) {
                    isSound = 1;
                    btnSound.setText(mActivity.getResources().getString(R.string.sound_off));
                } else {
                    isSound = 0;
                    btnSound.setText(mActivity.getResources().getString(R.string.sound_on));
                }
                float[] floats = new float[]{32, isSound};
                mEngine.putParameters(floats);
            }
            break;
            case R.id.btn01: {
                // Opens the parameter dialog at data.duidao; the values it returns go to the
                // engine through NCFunctionHelper.
                mHelper.kniftSetting(data.duidao);
            }
            break;
            case R.id.btn02: {
                float[] floats = new float[]{23, 0};
                mEngine.putParameters(floats);
            }
            break;
            default: {
            }
            break;
        }
    }

    private ExecutorService mSingleService;
    private boolean isWmModelShowing;
    private WMHelper wmHelper;

    private ModelData measureModelData;

    private void downloadModel() {
        LogUtils.e("download");
        if (measureModelData != null) {
            DownloadModelTask downloadModelTask = new DownloadModelTask(mActivity, new DownloadModelTask.IDownloadListener() {
                @Override
                public void onFinish(boolean isDownloadSuccess) {
                    // The download listener may run off the UI thread, so the popup is built on
                    // it; it is shown only when the download succeeded and measure is still on.
                    if (!isDownloadSuccess) {
                        return;
                    }
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A non-null mEngine2 means a popup is already open, so a repeated
                            // download does not stack a second one.
                            if (!isWmModelShowing || mEngine2 != null) {
                                return;
                            }
                            LogUtils.e("download success");
                            showModelPop();
                        }
                    });
                }
            });
            // The task gets the measurement model as its argument; onFinish decides whether the
            // popup opens.
            downloadModelTask.execute(measureModelData);
        }
    }

    private GarvaDorEngineEx mEngine2;


    private void showModelPop() {
        LogUtils.e("showModelPop");
        // The measurement popup gets its own surface and its own engine, separate from the page's.
        mOneSurfaceView = new OneSurfaceView(mActivity);
        // Fully transparent, letting the window behind show through.
        mOneSurfaceView.setBackgroundColor(Color.TRANSPARENT);
        mOneSurfaceView.put_NavigationBar(false);
        ViewGroup.MarginLayoutParams mp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(mp);
        mOneSurfaceView.setLayoutParams(lp);

        // Assigned before the window shows, so both the download guard and uninstallModel can see
        // it.
        mEngine2 = new GarvaDorEngineEx();

        String title = mActivity.getString(R.string.str_measure);
        View contentView = View.inflate(mActivity, R.layout.nc93_measure, null);
        LinearLayout linearLayout = (LinearLayout) contentView.findViewById(R.id.container);
        linearLayout.addView(mOneSurfaceView);

        final RadioButton rb1 = (RadioButton) contentView.findViewById(R.id.rb1);
        final RadioButton rb2 = (RadioButton) contentView.findViewById(R.id.rb2);
        final RadioButton rb3 = (RadioButton) contentView.findViewById(R.id.rb3);

        RadioGroup radioGroup = (RadioGroup) contentView.findViewById(R.id.rg);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == rb1.getId()) {
                    LogUtils.e("11");
                } else if (checkedId == rb2.getId()) {
                    LogUtils.e("22");
                } else if (checkedId == rb3.getId()) {
                    LogUtils.e("33");
                }
            }
        });

        Button determine = (Button) contentView.findViewById(R.id.determine);
        determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.e("11111111111111");
            }
        });

        // The window is 700 by 550 dp, converted to pixels.
        wmHelper.showDragView(contentView, title, DeviceUtils.dip2px(700), DeviceUtils.dip2px(550));

        // 等待测量视图初始化完成后再加载模型
        final OneSurfaceView surface = mOneSurfaceView;
        // Captured copies let the worker compare them against the fields, which uninstallModel
        // clears on the UI thread.
        final GarvaDorEngineEx engine = mEngine2;
        mSingleService.execute(new Runnable() {
            @Override
            public void run() {
                // Polls every millisecond until the new surface reports init success; if
                // uninstallModel nulls or replaces the surface meanwhile, the loop exits.
                while (mOneSurfaceView == surface &&(!surface.bOninitSuccess())) {
                    try {
                        Thread.sleep(1);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                while (mOneSurfaceView == surface && !surface.bOninitSuccess()) {
                }
                // The popup may have been closed during loading; then the model is not loaded.
                if (mOneSurfaceView != surface || mEngine2 != engine) {
                    return;
                }
                // The model loads on the worker thread, not the UI thread.
                engine.InitParams(measureModelData);
                LogUtils.e("OnInitDialog前");
                engine.OnInitDialog(surface.GetGarvaDor3D());
                LogUtils.e("OnInitDialog后");
            }
        });
    }

    private OneSurfaceView mOneSurfaceView;

    public void uninstallModel() {
        // Each step checks for null, so with no popup open only destoryView runs.
        if (mEngine2 != null) {
            mEngine2.release();
            mEngine2 = null;
        }

        if (mOneSurfaceView != null) {
            mOneSurfaceView.setVisibility(View.GONE);
            LogUtils.e("引擎 release01");
            mOneSurfaceView.OnUnLoadModel();
            LogUtils.e("引擎 release02");
            // Clearing the field ends the worker's wait loop and stops its model load.
            mOneSurfaceView = null;
        }

        wmHelper.destoryView();
    }

    private Button btnMeasure;
    private Button btnSound;
}
