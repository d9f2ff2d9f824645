/*
 * A fragment that shows one 3D model with reset-view and panorama buttons. When the activity is
 * created, it reads an Electricity71Bean from the "key1" argument and takes the model data nested
 * inside it. It then builds its own OneSurfaceView and configures the model downloader. A single
 * background thread waits until the 3D view reports it has initialised, then initialises the
 * ElectricalEngine against it. Hiding the fragment hides the 3D view, and destroying the view
 * tears down the engine and the surface view, which also ends any wait still running.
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

public class ElectricityP41T71Fragment1 extends Fragment implements View.OnClickListener {

    private OneSurfaceView mOneSurfaceView = null;
    private MainActivity mActivity;
    private ElectricalEngine mElectricalEngine;
    private View mainView;
    private PopupHelper popupHelper;
    private Electricity71Bean allData;
    private ModelData modelData;


    /**
     * Runs the engine setup off the UI thread. Because it has a single thread, submitted setups
     * run one at a time in the order they were submitted.
     */
    protected ExecutorService mSingleService;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mainView = View.inflate(getActivity(), R.layout.electricity33_fragment_left, null);
        return mainView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The executor and the engine must exist before initView, which submits work that uses
        // both.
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
            // The 3D view's visibility follows the fragment's hidden state. INVISIBLE keeps its
            // layout space.
            mOneSurfaceView.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
        }
    }

    private void initData() {
        allData = (Electricity71Bean) getArguments().getSerializable("key1");
        // Each link in this chain must be non-null, or a NullPointerException is thrown inside
        // onActivityCreated.
        modelData = allData.datalist.zihuiWrllib.yuanlutu.modelData;
    }

    private void initView() {
        LogUtils.e("fragment1 initView");
        LinearLayout containerLl = (LinearLayout) mainView.findViewById(R.id.container);
        Button btn1 = (Button) mainView.findViewById(R.id.btn1);
        btn1.setOnClickListener(this);
        Button btn2 = (Button) mainView.findViewById(R.id.btn2);
        btn2.setOnClickListener(this);
        //初始化OneSurfaceView
        initOneSurfaceView();

        // The surface view is placed in the layout before the background setup starts polling
        // whether it has initialised.
        containerLl.addView(mOneSurfaceView);

        popupHelper = new PopupHelper(mActivity, mainView);

        // Without model data, neither download setup nor engine setup runs.
        if(modelData != null){
            initDownloadParams(modelData);
            initElectricalEngine(modelData);
        }

    }

    private void initOneSurfaceView() {
        mOneSurfaceView = new OneSurfaceView(mActivity);
        mOneSurfaceView.setBackgroundColor(Color.TRANSPARENT);
        mOneSurfaceView.put_NavigationBar(false);
    }

    /**
     * Takes the same arguments as the page-level version. Here the course directory also falls
     * back to WebRoot when CourseDir is empty, and the server URL and port follow
     * IS_INNER_NETWORK.
     */
    private void initDownloadParams(ModelData param) {
        LogUtils.e("fragment1 initDownloadParams");
        JavInstallDownLoad mJavInstallDownLoad = new JavInstallDownLoad(Contants.INSTALL_PATH, Contants.DOCUMENT_PATH,
                Contants.IS_INNER_NETWORK ? "http://192.168.3.157:8000" : "http://www.modelserver.example",
                TextUtils.isEmpty(param.CourseDir) ? param.WebRoot : param.CourseDir,
                Contants.MODEL_PATH, "/common/recv_file_from_startx.php", param.WebServer,
                Contants.IS_INNER_NETWORK ? 8000 : 80);

        // The speed callback body is empty, so progress reports are ignored.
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
                // 等待3D视图初始化完成
                while (mOneSurfaceView != null && !mOneSurfaceView.bOninitSuccess()) {
                    try {
                        Thread.sleep(1);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // Each field is read once into a local. The null check and the calls that follow
                // then use the same references even if onDestroyView clears the fields meanwhile.
                final OneSurfaceView surfaceView = mOneSurfaceView;
                final ElectricalEngine engine = mElectricalEngine;
                if (surfaceView == null || engine == null) {
                    return;
                }
                // Unlike the page-level setup, the whole ModelData object is passed to
                // jniInitParam.
                engine.jniInitParam(param);
                LogUtils.e("fragment1 jniOnInitDialog前");
                engine.jniOnInitDialog(surfaceView.GetGarvaDor3D());
                LogUtils.e("fragment1 jniOnInitDialog后");
            }
        });


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn1:// 初始视角
                mElectricalEngine.jniResetViewpoint();
                break;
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
