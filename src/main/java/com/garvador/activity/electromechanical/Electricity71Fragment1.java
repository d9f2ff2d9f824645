/*
 * Shows a 3D surface view and drives a native `ElectricalEngine` with the `ModelData` of the
 * `yuanlutu` model passed under "key1". In `onActivityCreated` it creates a single-thread executor
 * and the engine, reads the data, adds the surface view to the layout and sets up a downloader. It
 * then queues a background task. That task waits for the surface to finish initialising, then
 * hands the engine its parameters, its event listener and the surface's 3D handle, and switches it
 * to connection mode. Two buttons move the engine's viewpoint. `onDestroyView` releases the engine
 * and the model and clears both fields.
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

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Electricity71Fragment1 extends Fragment implements View.OnClickListener, ElectricalEngine.MyElectricalEngineFireFrieOnEvent {


    /**
     * Null until `initView` and again after `onDestroyView`. The worker's wait loop checks it to
     * know when to stop.
     */
    private OneSurfaceView mOneSurfaceView = null;
    /**
     * One worker thread, so engine setup runs off the UI thread and queued tasks run strictly in
     * order.
     */
    protected ExecutorService mSingleService;
    private MainActivity mActivity;
    private Electricity71Bean allData;
    private ElectricalEngine mElectricalEngine;
    private View mainView;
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
        mSingleService = Executors.newSingleThreadExecutor();
        mActivity = (MainActivity) getActivity();
        mElectricalEngine = new ElectricalEngine();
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
        // Needs arguments holding an `Electricity71Bean` under "key1". A missing link anywhere in
        // the next chain throws NullPointerException.
        allData = (Electricity71Bean) getArguments().getSerializable("key1");
        modelData = allData.datalist.zihuiWrllib.yuanlutu.modelData;

    }

    private void initView() {
        LogUtils.e("fragment1 initView");
        LinearLayout containerLl = (LinearLayout) mainView.findViewById(R.id.container);

        Button btn1 = (Button) mainView.findViewById(R.id.btn1);
        btn1.setOnClickListener(this);
        Button btn2 = (Button) mainView.findViewById(R.id.btn2);
        btn2.setOnClickListener(this);

        // The surface view must exist before `initElectricalEngine` queues the task that polls it.
        initOneSurfaceView();
        containerLl.addView(mOneSurfaceView);

        initDownloadParams(modelData);
        initElectricalEngine(modelData);
    }

    private void initOneSurfaceView() {
        mOneSurfaceView = new OneSurfaceView(mActivity);
        mOneSurfaceView.setBackgroundColor(Color.TRANSPARENT);
        mOneSurfaceView.put_NavigationBar(false);
    }


    private void initDownloadParams(ModelData param) {
        LogUtils.e("fragment1 initDownloadParams");
        // Port is 8000 on the inner network and 80 otherwise. The course directory falls back to
        // `WebRoot` when `CourseDir` is null or empty. The downloader stays a local object and its
        // speed callback ignores progress.
        JavInstallDownLoad mJavInstallDownLoad = new JavInstallDownLoad(Contants.INSTALL_PATH, Contants.DOCUMENT_PATH, Contants.IS_INNER_NETWORK ? "http://192.168.3.157:8000" : "http://www.courseware.example", TextUtils.isEmpty(param.CourseDir) ? param.WebRoot : param.CourseDir, Contants.MODEL_PATH, "/common/recv_file_from_startx.php", param.WebServer, Contants.IS_INNER_NETWORK ? 8000 : 80);
        mJavInstallDownLoad.setDownLoadSpeedCallback(new JavInstallDownLoad.MyInstallDownLoad() {
            @Override
            public void DownLoadSpeed(String s, long l, long l1) {
            }
        });
        mJavInstallDownLoad.JavaPutWebRoot(param.WebRoot);
    }

    private void initElectricalEngine(final ModelData param) {
        LogUtils.e("fragment1 initElectricalEngine");
        mSingleService.execute(new Runnable() {
            @Override
            public void run() {
                // Wait until the 3D view has finished initialising
                while (null != mOneSurfaceView && !mOneSurfaceView.bOninitSuccess()) {
                    try {
                        Thread.sleep(1);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // Copies the fields into locals, so `onDestroyView` nulling them from here on
                // cannot cause a NullPointerException partway through the calls below.
                final OneSurfaceView surfaceView = mOneSurfaceView;
                final ElectricalEngine engine = mElectricalEngine;
                if (null == surfaceView || null == engine) {
                    return;
                }
                // Order: parameters, then event listener, then binding to the 3D handle, and only
                // then the switch to connection mode.
                engine.jniInitParam(param);
                engine.jnisetFireFrieOnEventCallback(Electricity71Fragment1.this);//设置监听
                LogUtils.e("fragment1 jniOnInitDialog前");
                engine.jniOnInitDialog(surfaceView.GetGarvaDor3D());
                LogUtils.e("fragment1 jniOnInitDialog后");
                engine.jniSwitchToConnection();

            }
        });
    }


    @Override
    public void FireFrieOnEvent(String[] eventInfo, long eventID) {
        LogUtils.e("-------------FireFrieOnEvent--------------");
        LogUtils.e("l    " + eventID);
        if (eventID == 44) {
            LogUtils.e("44");
        }
    }

    @Override
    public void onClick(View v) {
        // `btn1` resets the viewpoint and `btn2` sets the panorama. Any other view id is ignored.
        switch (v.getId()) {
            case R.id.btn1:
                mElectricalEngine.jniResetViewpoint();
                break;
            case R.id.btn2:
                mElectricalEngine.jniSetPanorama();
                break;
        }

    }

    @Override
    public void onDestroyView() {
        // The engine is destroyed before the model is unloaded. Setting `mOneSurfaceView` to null
        // also ends a worker still waiting in its loop.
        super.onDestroyView();
        if (null != mElectricalEngine) {
            mElectricalEngine.jniDestroyControl();
            mElectricalEngine = null;
        }
        if (null != mOneSurfaceView) {
            mOneSurfaceView.OnUnLoadModel();
            mOneSurfaceView = null;
        }
    }
}
