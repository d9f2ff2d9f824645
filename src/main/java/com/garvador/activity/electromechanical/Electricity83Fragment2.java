/*
 * Hosts its own 3D surface and electrical engine, plus a list that shows either the cable library
 * or the instrument library depending on a spinner. Once the activity is created, it builds the
 * views and surface, reads the Electricity71Bean passed under "key2", prepares download
 * parameters, and starts engine setup on a single background thread that waits for the surface to
 * report readiness. When the engine later fires event 44, both library lists are pushed into it
 * row by row. Buttons forward to engine commands and swap between two button sets. onDestroyView
 * destroys the engine and unloads the surface, which also ends the background wait.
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import com.garvador.R;
import com.garvador.activity.MainActivity;
import com.garvador.adapter.CommonSpinnerAdapter;
import com.garvador.adapter.SKAdapter;
import com.garvador.adapter.SKAdapter2;
import com.garvador.bean.ModelData;
import com.garvador.bean.SKBean;
import com.garvador.jni.ElectricalEngine;
import com.garvador.jni.JavInstallDownLoad;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.Contants;
import com.garvador.util.LogUtils;
import com.garvador.view.popup.PopupHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Electricity83Fragment2 extends Fragment implements View.OnClickListener,ElectricalEngine.MyElectricalEngineFireFrieOnEvent{

    private MainActivity mActivity;
    private View mainView;
    /**
     * Created in initView and nulled in onDestroyView. The background init task polls this field,
     * so nulling it ends that wait.
     */
    private OneSurfaceView mOneSurfaceView = null;

    /**
     * Created in onActivityCreated and nulled in onDestroyView. The init task reads it once after
     * the surface is ready.
     */
    private ElectricalEngine mElectricalEngine;
    /**
     * A single-thread executor, so engine setup runs off the UI thread and any submitted tasks run
     * one at a time in submission order.
     */
    private ExecutorService mSingleService;// 单线程池
    private Electricity71Bean allData;

    private Spinner spinner;
    private ListView listView;
    private List<SKBean> lineStoreList;//线材库列表
    private List<SKBean> meterList;//仪表库列表
    private SKAdapter lineStoreAdapter;
    private SKAdapter2 meterAdapter;

    private Button btn1;
    private Button btn2;
    private Button btn3;
    private Button btn4;
    private Button btn5;
    private Button btn6;
    private Button btn7;
    private Button btn8;

    private ModelData modelData;

    private PopupHelper popupHelper;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mainView = View.inflate(getActivity(), R.layout.electricity83_fragment2, null);
        return mainView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The executor and engine must exist before initData, whose initElectricalEngine submits
        // to the executor and then uses the engine.
        mSingleService = Executors.newSingleThreadExecutor();
        mActivity = (MainActivity) getActivity();
        mElectricalEngine = new ElectricalEngine();
        initView();
        initData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(mOneSurfaceView != null){
            // Keeps the surface's visibility in step with the fragment whenever Electricity83
            // hides or shows it.
            mOneSurfaceView.setVisibility(hidden? View.INVISIBLE : View.VISIBLE);
        }
    }

    private void initView() {
        LogUtils.e("fragment2 initView");
        LinearLayout containerLl = mainView.findViewById(R.id.container);
        btn1 = mainView.findViewById(R.id.btn1);
        btn1.setOnClickListener(this);
        btn2 = mainView.findViewById(R.id.btn2);
        btn2.setOnClickListener(this);
        btn3 = mainView.findViewById(R.id.btn3);
        btn3.setOnClickListener(this);
        btn4 = mainView.findViewById(R.id.btn4);
        btn4.setOnClickListener(this);
        btn5 = mainView.findViewById(R.id.btn5);
        btn5.setOnClickListener(this);
        btn6 = mainView.findViewById(R.id.btn6);
        btn6.setOnClickListener(this);
        btn7 = mainView.findViewById(R.id.btn7);
        btn7.setOnClickListener(this);
        btn8 = mainView.findViewById(R.id.btn8);
        btn8.setOnClickListener(this);
        listView = mainView.findViewById(R.id.listview);

        spinner = mainView.findViewById(R.id.spinner);




        // The surface is created here and added to the layout's container on the next line.
        initOneSurfaceView();
        containerLl.addView(mOneSurfaceView);

        popupHelper = new PopupHelper(mActivity,mainView);
    }

    private void initOneSurfaceView() {
        mOneSurfaceView = new OneSurfaceView(mActivity);
        // Given a transparent background and no navigation bar before it is placed in the
        // container.
        mOneSurfaceView.setBackgroundColor(Color.TRANSPARENT);//设置为透明色
        mOneSurfaceView.put_NavigationBar(false);
    }

    private void initData() {
        // Reads the key Electricity83 used for this fragment. If the bean is null, all four setup
        // steps below are skipped, including engine setup.
        allData = (Electricity71Bean) getArguments().getSerializable("key2");
        if (allData != null) {
            modelData = allData.datalist.zihuiWrllib.jiexian.modelData;

            initListView();
            initSpinner();
            // Download parameters are set before engine setup is queued.
            initDownloadParams(modelData);
            initElectricalEngine(modelData);
        }
    }

    private void initListView() {
        lineStoreList = allData.datalist.public_cablelib;
        lineStoreAdapter = new SKAdapter(mActivity);
        lineStoreAdapter.setData(lineStoreList);
        meterList = allData.datalist.cableSubLib;
        meterAdapter = new SKAdapter2(mActivity);
        meterAdapter.setData(meterList);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 means the cable library adapter is showing, matching the choice in
                // initSpinner, so the clicked row indexes the list that adapter displays.
                if(spinner.getSelectedItemPosition()==0){
                    LogUtils.e(lineStoreList.get(position).specification);
                }else {
                    LogUtils.e(meterList.get(position).cableName);
                }
            }
        });
    }

    private void initSpinner() {
        CommonSpinnerAdapter spinnerAdapter = new CommonSpinnerAdapter(mActivity);
        // The insertion order fixes the positions: 0 is the cable library and 1 is the instrument
        // library, which onItemSelected and the list click handler both rely on.
        List<String> spinnerData = new ArrayList<>();
        spinnerData.add(mActivity.getResources().getString(R.string.linestore));
        spinnerData.add(mActivity.getResources().getString(R.string.meter));
        spinnerAdapter.setData(spinnerData);

        spinner.setAdapter(spinnerAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(position == 0){//线材库
                    // The spinner also reports its initial selection, so the cable library is the
                    // first list shown.
                    listView.setAdapter(lineStoreAdapter);
                }else{//仪表库
                    listView.setAdapter(meterAdapter);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    //初始化demo下载模块要用的参数
    private void initDownloadParams(ModelData obj) {
        LogUtils.e("fragment2 initDownloadParams");
        // The download helper is built only when model data is present.
        if (obj != null && !"".equals(obj)) {
            // The server base and port follow the same IS_INNER_NETWORK flag, so they always match
            // each other. The course directory falls back to WebRoot when CourseDir is empty.
            JavInstallDownLoad mJavInstallDownLoad = new JavInstallDownLoad(
                    Contants.INSTALL_PATH,
                    Contants.DOCUMENT_PATH,
                    Contants.IS_INNER_NETWORK ? "http://192.168.3.157:8000" : "http://www.vrcourse.example",
                    TextUtils.isEmpty(obj.CourseDir) ? obj.WebRoot : obj.CourseDir,
                    Contants.MODEL_PATH,
                    "/common/recv_file_from_startx.php",
                    obj.WebServer,
                    Contants.IS_INNER_NETWORK?8000:80);
            //添加下载进度的回调
            mJavInstallDownLoad.setDownLoadSpeedCallback(new JavInstallDownLoad.MyInstallDownLoad() {
                @Override
                public void DownLoadSpeed(String modelName, long filelen, long datalen) {

                }
            });
            mJavInstallDownLoad.JavaPutWebRoot(obj.WebRoot);
        }
    }

    //初始化E科
    private void initElectricalEngine(final ModelData obj){
        LogUtils.e("fragment2 initElectricalEngine");
        // Queued on the single-thread executor so the wait for the surface does not block the UI
        // thread.
        mSingleService.execute(new Runnable() {
            @Override
            public void run() {
                // This polls every 1 ms until the 3D surface reports init success. If
                // onDestroyView nulls the surface, the loop exits and the engine init is skipped.
                OneSurfaceView surfaceView;
                while ((surfaceView = mOneSurfaceView) != null && !surfaceView.bOninitSuccess()) {
                    try {
                        Thread.sleep(1);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // Read once into a local, so a later nulling in onDestroyView does not change the
                // reference used for the init calls below.
                ElectricalEngine engine = mElectricalEngine;
                if (surfaceView == null || engine == null) {
                    return;
                }
                // Same order as on other pages: parameters, then event callback, then attachment.
                // Event 44 can therefore reach FireFrieOnEvent once attachment starts.
                engine.jniInitParam(obj);

                engine.jnisetFireFrieOnEventCallback(Electricity83Fragment2.this);//设置监听
                LogUtils.e("fragment2 jniOnInitDialog前");
                engine.jniOnInitDialog(surfaceView.GetGarvaDor3D());
                LogUtils.e("fragment2 jniOnInitDialog后");

            }
        });
    }

    //每个页面的按钮等控件添加各自的点击监听，监听在这里写
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn1:
                mElectricalEngine.jniResetViewpoint();
                break;
            case R.id.btn2:
                // btn2 and btn3 each switch the engine into another mode and call
                // setBtnStateChange; btn8 switches back to connection mode and restores the normal
                // button set.
                mElectricalEngine.ValidateFinally_();
                setBtnStateChange();
                break;
            case R.id.btn3://控制逻辑
                mElectricalEngine.jniSwitchToControlLogic();
                setBtnStateChange();
                break;
            case R.id.btn4:
                mElectricalEngine.jniViewCircuit();
                break;
            case R.id.btn5:
                mElectricalEngine.jnisaveConnections();
                break;
            case R.id.btn7:
                mElectricalEngine.jniDelCableSelected();
                break;
            case R.id.btn8:
                mElectricalEngine.jniSwitchToConnection();
                setBtnStateNormal();
                break;
        }
    }

    /**
     * Leaves only btn1, btn4 and btn8 visible, so the only way back to the editing buttons is
     * btn8. btn6 has no click case here; it is only shown or hidden with the others.
     */
    private void setBtnStateChange() {
        btn2.setVisibility(View.GONE);
        btn3.setVisibility(View.GONE);
        btn5.setVisibility(View.GONE);
        btn6.setVisibility(View.GONE);
        btn7.setVisibility(View.GONE);
        btn8.setVisibility(View.VISIBLE);
    }

    private void setBtnStateNormal() {
        btn2.setVisibility(View.VISIBLE);
        btn3.setVisibility(View.VISIBLE);
        btn5.setVisibility(View.VISIBLE);
        btn6.setVisibility(View.VISIBLE);
        btn7.setVisibility(View.VISIBLE);
        btn8.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The engine is destroyed before the surface is unloaded. Nulling both fields ends the
        // background polling loop and makes a repeated call skip these blocks.
        if (mElectricalEngine != null) {
            mElectricalEngine.jniDestroyControl();
            mElectricalEngine = null;
        }
        if (mOneSurfaceView != null) {
            mOneSurfaceView.OnUnLoadModel();
            mOneSurfaceView = null;
        }
    }



    @Override
    public void FireFrieOnEvent(String[] objects, long l) {
        // Only event code 44 is acted on. For it the user name is set, then the cable sub-library
        // rows and then the public cable library rows are sent to the engine, one call per row.
        if (l == 44L) {
            LogUtils.e("44");
            mElectricalEngine.SetUserName("1");


            List<SKBean> cableSubLibBeanList = allData.datalist.cableSubLib;
            for (int j = 0; j < cableSubLibBeanList.size(); j++) {
                SKBean cableSubLibBean = cableSubLibBeanList.get(j);
                String[] arr = cableSubLibBean.getStringArray();
                for (int k = 0; k < arr.length; k++) {
                    // A null entry in a row's string array is replaced with an empty string before
                    // the array is passed to the engine, and the same is done for the public cable
                    // library below.
                    if (arr[k] == null) {
                        arr[k] = "";
                    }
                }
                mElectricalEngine.jniPutCableSubLib(arr);
            }

            List<SKBean> cableLibList = allData.datalist.public_cablelib;
            for (int x = 0; x < cableLibList.size(); x++) {
                SKBean sk = cableLibList.get(x);
                String[] arr = sk.getStringArray();
                for (int k = 0; k < arr.length; k++) {
                    if (arr[k] == null) {
                        arr[k] = "";
                    }
                }
                mElectricalEngine.jniPutCableLib(arr);
            }

        }
    }

}
