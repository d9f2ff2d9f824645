/*
 * Shows a 3D circuit model in a surface view, with buttons to reset the viewpoint or switch to a
 * panorama. onActivityCreated builds the view, reads the bean from its "key1" argument, and sets
 * up the download parameters. Then, on a single-thread executor, it spins until the surface view
 * reports that it has initialised, passes the model parameters to its own engine, and binds the
 * engine to the view's 3D object. onDestroyView destroys the engine and unloads the surface view,
 * nulling both fields so that a still-waiting task exits.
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

public class Electricity213FragmentLeft extends Fragment implements View.OnClickListener {

    private MainActivity mActivity;

    private ElectricalEngine mElectricalEngine;
    private Electricity213Bean allData;
    private ExecutorService mSingleService;
    private ModelData modelData;
    private OneSurfaceView mOneSurfaceView = null;

    private View mainView;
    private PopupHelper popupHelper;

    /**
     * The layout is inflated without a parent; the fragment manager attaches the returned view to
     * the container.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //获取fragment的UI实例
        mainView = View.inflate(getActivity(), R.layout.electronictech213_fragment_left, null);
        return mainView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);//必须要写
        //在这个方法都可以使用mainView.findviewById()
        mActivity = (MainActivity) getActivity();
        //初始化单例线程池
        mSingleService = Executors.newSingleThreadExecutor();
        mElectricalEngine = new ElectricalEngine();
        // initView must run before initData, because the engine waits on the surface view that
        // initView builds.
        initView();
        initData();
    }

    private void initView() {
        LogUtils.e("fragment1 initView");
        // This container belongs to the fragment's own layout and holds the surface view.
        LinearLayout containerLl = mainView.findViewById(R.id.container);
        Button btn1 = mainView.findViewById(R.id.btn1);
        btn1.setOnClickListener(this);
        Button btn2 = mainView.findViewById(R.id.btn2);
        btn2.setOnClickListener(this);
        Button btn3 = mainView.findViewById(R.id.btn3);
        btn3.setOnClickListener(this);
        // mOneSurfaceView stays null until initOneSurfaceView runs, so that call must come before
        // addView.
        initOneSurfaceView();
        containerLl.addView(mOneSurfaceView);
        popupHelper = new PopupHelper(mActivity, mainView);
    }

    private void initOneSurfaceView() {
        mOneSurfaceView = new OneSurfaceView(mActivity);
        mOneSurfaceView.setBackgroundColor(Color.TRANSPARENT);
        mOneSurfaceView.put_NavigationBar(false);
    }

    private void initData() {
        // getArguments must have been set by the page before the fragment is added. If it was not,
        // this line throws.
        allData = (Electricity213Bean) getArguments().getSerializable("key1");
        if (allData != null) {
            // circuit_url must be present in the response. If it is null, this line throws on the
            // UI thread.
            modelData = allData.circuit_url.object;
            //初始化下载参数
            initDownloadParams(modelData);
            //初始化引擎: on the executor, because initElectricalEngine waits for the surface view,
            // which the UI thread lays out
            mSingleService.execute(new Runnable() {
                @Override
                public void run() {
                    initElectricalEngine(modelData);
                }
            });
        }
    }

    /**
     * The host and the port are both chosen by IS_INNER_NETWORK, so they change together: port
     * 8000 on the inner network, port 80 otherwise. An empty CourseDir falls back to WebRoot.
     */
    private void initDownloadParams(ModelData param) {

        LogUtils.e("fragment1 initDownloadParams");
        JavInstallDownLoad mJavInstallDownLoad = new JavInstallDownLoad(Contants.INSTALL_PATH,
                Contants.DOCUMENT_PATH,
                Contants.IS_INNER_NETWORK ? "http://203.0.113.157:8000" : "http://www.courseware.example",//ip
                TextUtils.isEmpty(param.CourseDir) ? param.WebRoot : param.CourseDir,
                Contants.MODEL_PATH,
                "/common/recv_file_from_startx.php",
                param.WebServer,
                Contants.IS_INNER_NETWORK ? 8000 : 80

        );
        // The progress callback ignores the speed and percent it receives.
        mJavInstallDownLoad.setDownLoadSpeedCallback(new JavInstallDownLoad.MyInstallDownLoad() {
            @Override
            public void DownLoadSpeed(String s, long l, long l1) {
            }
        });

        mJavInstallDownLoad.JavaPutWebRoot(param.WebRoot);
    }


    /**
     * Runs on the executor thread, never on the UI thread.
     */
    private void initElectricalEngine(ModelData param) {
        LogUtils.e("fragment1 showModel");

        OneSurfaceView surfaceView = mOneSurfaceView;
        // Logs once whether the view was already ready before the wait starts.
        if (surfaceView != null && surfaceView.bOninitSuccess()) {
            LogUtils.e("true");
        } else {
            LogUtils.e("false");
        }
        // wait until the surface view has finished initialising
        while ((surfaceView = mOneSurfaceView) != null && !surfaceView.bOninitSuccess()) ;
        // The engine is read into a local, and both are checked afterwards. onDestroyView may null
        // the fields while this task waits, and the task then returns without touching the engine.
        ElectricalEngine engine = mElectricalEngine;
        if (surfaceView == null || engine == null) {
            return;
        }
        LogUtils.e("showModel1");
        // BrowseMode and OperationMode are parsed with no fallback, so an empty or non-numeric
        // value throws NumberFormatException on the executor thread. Optional fields default to 1
        // or "" when empty. For example, CourseType "" gives 1 and "3" gives 3.
        engine.jniInitParam(Long.parseLong(param.BrowseMode),
                Long.parseLong(param.OperationMode),
                param.WebRoot, //当前课件扩展路径
                TextUtils.isEmpty(param.CourseDir) ? param.WebRoot : param.CourseDir, //当前课件扩展路径
                Contants.IS_INNER_NETWORK ? "203.0.113.157:8000" : "www.courseware.example",
                Contants.IS_INNER_NETWORK ? 8000 : 80,
                param.FileName, //课件，存放的名字
                param.DongleID,
                param.CourseID,
                1,
                TextUtils.isEmpty(param.CourseType) ? 1 : Long.parseLong(param.CourseType),
                TextUtils.isEmpty(param.NewAlgorithm) ? 1 : Long.parseLong(param.NewAlgorithm),
                TextUtils.isEmpty(param.PosRequest) ? 1 : Long.parseLong(param.PosRequest),
                TextUtils.isEmpty(param.UserID) ? "1" : param.UserID,
                TextUtils.isEmpty(param.CarFileName) ? "" : param.CarFileName,
                TextUtils.isEmpty(param.Scene) ? "" : param.Scene,
                param.ElementsModelList);
        LogUtils.e("showModel2");

        LogUtils.e("showModel3");
        // Runs only after jniInitParam has returned, and passes the 3D object of the view that is
        // now initialised.
        engine.jniOnInitDialog(surfaceView.GetGarvaDor3D());
        LogUtils.e("showModel4");
    }


    @Override
    public void onClick(View v) {
        // Button presses go straight to the engine on the UI thread, even if the background init
        // has not finished yet.
        switch (v.getId()) {
            case R.id.btn1:
                mElectricalEngine.jniResetViewpoint();
                break;
            case R.id.btn2:
                mElectricalEngine.jniSetPanorama();
                break;
            case R.id.btn3:

                break;

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The engine is destroyed before the surface view unloads its model. Nulling each field is
        // what makes the waiting loop in initElectricalEngine stop.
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
