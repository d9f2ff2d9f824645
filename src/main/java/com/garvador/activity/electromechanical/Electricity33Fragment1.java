/*
 * Hosts a 3D surface view for the electrical model taken from the "key1" argument bean and drives
 * a native ElectricalEngine through it. onActivityCreated creates the executor and engine, then
 * initData reads the model data, and initView adds the surface, sets up the download parameters
 * and queues engine setup on the single-thread executor. That background task waits for the
 * surface to be ready, then configures the engine while holding the fragment's lock. onDestroyView
 * takes the same lock before tearing down the engine and surface, so setup and teardown cannot
 * interleave. The two buttons forward to engine viewpoint calls, and engine events are only
 * logged.
 */
package com.garvador.activity.electromechanical;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.garvador.R;
import com.garvador.activity.MainActivity;
import com.garvador.bean.ModelData;
import com.garvador.jni.ElectricalEngine;
import com.garvador.jni.JavInstallDownLoad;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.Contants;
import com.garvador.util.LogUtils;
import com.garvador.view.popup.PopupHelper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Electricity33Fragment1 extends Fragment implements View.OnClickListener, ElectricalEngine.MyElectricalEngineFireFrieOnEvent {

    private MainActivity mActivity;
    private Electricity33Bean allData;
    private View mainView;
    private PopupHelper popupHelper;
    /**
     * Volatile because the background setup task polls this field while onDestroyView on the main
     * thread may set it to null, and the poll must see that write to stop waiting.
     */
    private volatile OneSurfaceView mOneSurfaceView = null;
    private ElectricalEngine mElectricalEngine;
    protected ExecutorService mSingleService;
    /**
     * Set by initData from the model section of the argument bean and passed to both the download
     * setup and the engine setup.
     */
    private ModelData modelData;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mainView = View.inflate(getActivity(), R.layout.electricity33_fragment_left, null);
        return mainView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The executor and engine must exist before initView runs, because initView queues the
        // engine setup task on this executor.
        mSingleService = Executors.newSingleThreadExecutor();
        mActivity = (MainActivity) getActivity();
        mElectricalEngine = new ElectricalEngine();
        // initData must run before initView, because initView hands modelData to the download and
        // engine setup and would otherwise pass an unset value.
        initData();
        initView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (mOneSurfaceView != null) {
            mOneSurfaceView.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
        }

    }

    private void initData() {
        // Requires the host to put the bean under "key1", with a non-null datalist chain; a
        // missing argument or link throws a NullPointerException here.
        allData = (Electricity33Bean) getArguments().getSerializable("key1");
        modelData = allData.datalist.dianlumoxing.modelData;
    }

    private void initView() {
        LogUtils.e("fragment1 initView");
        LinearLayout containerLl = (LinearLayout) mainView.findViewById(R.id.container);
        Button btn1 = (Button) mainView.findViewById(R.id.btn1);
        btn1.setOnClickListener(this);//返回视点

        Button btn2 = (Button) mainView.findViewById(R.id.btn2);
        btn2.setOnClickListener(this);//全景模式
        initOneSurfaceView();
        // The surface must be created before initElectricalEngine, whose task polls it for
        // readiness.
        containerLl.addView(mOneSurfaceView);

        popupHelper = new PopupHelper(mActivity, mainView);
        // Download setup completes here on the main thread, while initElectricalEngine only queues
        // its work and returns at once.
        initDownloadParams(modelData);
        initElectricalEngine(modelData);
    }

    private void initOneSurfaceView() {
        mOneSurfaceView = new OneSurfaceView(mActivity);
        mOneSurfaceView.setBackgroundColor(Color.TRANSPARENT);//设置背景透明
        mOneSurfaceView.put_NavigationBar(false);
    }

    private void initDownloadParams(final ModelData param) {
        LogUtils.e("fragment1 initDownloadParams");
        // The remote directory is CourseDir when it is non-empty, otherwise WebRoot. Host and port
        // are both chosen by Contants.IS_INNER_NETWORK: 8000 on the inner network, 80 otherwise.
        JavInstallDownLoad mJavInstallDownLoad = new JavInstallDownLoad(
                Contants.INSTALL_PATH, Contants.DOCUMENT_PATH, Contants.IS_INNER_NETWORK ? "http://192.168.3.157:8000" : "http://www.lab-portal.example", TextUtils.isEmpty(param.CourseDir) ? param.WebRoot : param.CourseDir,
                Contants.MODEL_PATH, "/common/recv_file_from_startx.php", param.WebServer, Contants.IS_INNER_NETWORK ? 8000 : 80);
        // Download progress reports are accepted and ignored.
        mJavInstallDownLoad.setDownLoadSpeedCallback(new JavInstallDownLoad.MyInstallDownLoad() {
            @Override
            public void DownLoadSpeed(String s, long l, long l1) {

            }
        });
        // The downloader is not stored in a field, so nothing in this class refers to it after
        // this call returns.
        mJavInstallDownLoad.JavaPutWebRoot(param.WebRoot);//设置初始加载的WebRoot
    }


    private void initElectricalEngine(final ModelData param) {
        LogUtils.e("fragment1 initElectricalEngine");
        mSingleService.execute(new Runnable() {
            @Override
            public void run() {
                // This busy-waits in 1 ms steps until the 3D surface reports it is ready. If the
                // view is destroyed first, the field becomes null and the loop exits, and the
                // engine setup below is skipped.
                OneSurfaceView surfaceView;
                while ((surfaceView = mOneSurfaceView) != null && !surfaceView.bOninitSuccess()) {
                    try {
                        Thread.sleep(1);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // This is the same monitor that onDestroyView holds, so the engine and surface
                // cannot be destroyed between the null check and the native calls below.
                synchronized (Electricity33Fragment1.this) {
                    // Either field is null once onDestroyView has run, and setup is then skipped.
                    if (mElectricalEngine == null || mOneSurfaceView == null) {
                        return;
                    }
                    // Parameters and the event callback are registered before jniOnInitDialog
                    // binds the engine to the surface's 3D object. Connection mode is switched on
                    // last.
                    mElectricalEngine.jniInitParam(param);
                    mElectricalEngine.jnisetFireFrieOnEventCallback(Electricity33Fragment1.this);//设置监听
                    LogUtils.e("fragment1 jniOnInitDialog前");
                    mElectricalEngine.jniOnInitDialog(mOneSurfaceView.GetGarvaDor3D());//初始化完成
                    LogUtils.e("fragment1 jniOnInitDialog后");
                    mElectricalEngine.jniSwitchToConnection();//默认是连线模式
                }
            }
        });
    }

    @Override
    public void FireFrieOnEvent(final String[] strings, long l) {
        LogUtils.e("-------------FireFrieOnEvent--------------");
        LogUtils.e("l    " + l);
        if (strings != null) {
            for (int i = 0; i < strings.length; i++) {
                LogUtils.e(i + "   " + strings[i]);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回视点
            case R.id.btn1:
                mElectricalEngine.jniResetViewpoint();
                break;
            //全景
            case R.id.btn2:
                mElectricalEngine.jniSetPanorama();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Uses the setup task's monitor: a setup already inside its block finishes first, and one
        // that starts later sees the nulls and returns.
        synchronized (this) {
            if (mElectricalEngine != null) {
                mElectricalEngine.jniDestroyControl();
                mElectricalEngine = null;
            }
            if (mOneSurfaceView != null) {
                mOneSurfaceView.OnUnLoadModel();
                mOneSurfaceView = null;
            }
        }
    }
}
