/*
 * Shows one model in a 3D surface view that is driven by a native electrical engine.
 * onActivityCreated reads the serialized bean stored under "key1" and takes the model data from
 * its yuanlutu node. It then adds a new OneSurfaceView to the layout container, passes server and
 * path settings to a JavInstallDownLoad, and queues engine setup on a single background thread.
 * That thread waits for the surface view to finish initializing, sets up the engine, binds it to
 * the view's 3D handle and switches it to connection mode. onDestroyView releases both the engine
 * and the loaded model.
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

public class Electricity79Fragment1 extends Fragment implements View.OnClickListener, ElectricalEngine.MyElectricalEngineFireFrieOnEvent{

    private MainActivity mActivity;
    private View mainView;
    private Electricity71Bean allData;
    private OneSurfaceView mOneSurfaceView = null;
    /**
     * One worker thread runs the engine setup, so its polling wait never blocks the UI thread.
     */
    protected ExecutorService mSingleService;
    private ModelData modelData;
    private ElectricalEngine mElectricalEngine;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mainView = View.inflate(getActivity(),R.layout.electricity33_fragment_left,null);
        return mainView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mSingleService = Executors.newSingleThreadExecutor();
        mActivity = (MainActivity) getActivity();
        mElectricalEngine = new ElectricalEngine();
        // initData must run before initView, because initView passes modelData to the download and
        // engine setup.
        initData();

        initView();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (mOneSurfaceView != null) {
            mOneSurfaceView.setVisibility(hidden? View.INVISIBLE:View.VISIBLE);
        }
    }

    private void initData() {
        // The arguments must carry an Electricity71Bean under "key1", because the next line
        // dereferences it without a null check.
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
        // Host and port follow Contants.IS_INNER_NETWORK, giving port 8000 when it is true and 80
        // otherwise. The course directory falls back to WebRoot when CourseDir is null or empty;
        // for example, CourseDir "" with WebRoot "r" passes "r".
        JavInstallDownLoad mJavInstallDownLoad = new JavInstallDownLoad(
                Contants.INSTALL_PATH,Contants.DOCUMENT_PATH,Contants.IS_INNER_NETWORK ? "http://192.168.3.157:8000" : "http://www.coursehost.example" ,
                TextUtils.isEmpty(param.CourseDir) ? param.WebRoot : param.CourseDir
                ,Contants.MODEL_PATH,"/common/recv_file_from_startx.php",param.WebServer,Contants.IS_INNER_NETWORK ? 8000 : 80);
        mJavInstallDownLoad.setDownLoadSpeedCallback(new JavInstallDownLoad.MyInstallDownLoad() {
            @Override
            public void DownLoadSpeed(String arg0, long arg1, long arg2) {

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
                while (mOneSurfaceView != null && !mOneSurfaceView.bOninitSuccess()){
                    try {
                        Thread.sleep(1);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // Each field is read once into a local, so the null check and every engine call
                // below act on the same references even if onDestroyView clears the fields
                // meanwhile.
                final OneSurfaceView surfaceView = mOneSurfaceView;
                final ElectricalEngine engine = mElectricalEngine;
                if (surfaceView == null || engine == null) {
                    return;
                }
                // Parameters and this fragment as event listener are set before jniOnInitDialog
                // binds the engine to the view's 3D handle. Connection mode is selected last.
                engine.jniInitParam(param);
                engine.jnisetFireFrieOnEventCallback(Electricity79Fragment1.this);//设置监听
                LogUtils.e("fragment1 jniOnInitDialog前");
                engine.jniOnInitDialog(surfaceView.GetGarvaDor3D());
                LogUtils.e("fragment1 jniOnInitDialog后");
                engine.jniSwitchToConnection();
            }
        });

    }


    @Override
    public void FireFrieOnEvent(String[] sMsg, long nEventType) {
        LogUtils.e("-------------FireFrieOnEvent--------------");

        // Only event type 44 triggers setup; any other event is ignored.
        if(nEventType == 44) {
            LogUtils.e("44");

            //设置用户名
            mElectricalEngine.SetUserName("1");

        }
    }

    @Override
    public void onClick(View v) {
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
        super.onDestroyView();

        // The engine is destroyed before the model is unloaded. Nulling both fields makes a setup
        // task that is still waiting stop at its null check instead of reaching released objects.
        if (mElectricalEngine != null) {
            mElectricalEngine.jniDestroyControl();
            mElectricalEngine = null;
        }

        if (mOneSurfaceView != null) {
            mOneSurfaceView.OnUnLoadModel();//卸载模型
            mOneSurfaceView = null;
        }
    }

}
