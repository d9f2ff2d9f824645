/*
 * Shows the model from the bean's jiexian node in a 3D surface view driven by a native electrical
 * engine, next to a list that a spinner switches between cable library, material and apparatus
 * entries. onActivityCreated builds the views first and then reads the bean under "key2". Only
 * when that bean is present does it fill the list and spinner, configure the downloader and queue
 * engine setup on a single background thread, which waits for the surface view before binding the
 * engine and registering this fragment as listener. Event 44 then sends the user name and WRL path
 * and pushes both cable libraries into the engine. btn3 and btn8 swap between two button layouts,
 * and onDestroyView releases the engine and the model.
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
import android.widget.Toast;

import com.garvador.R;
import com.garvador.activity.MainActivity;
import com.garvador.adapter.ApparatusAdapter;
import com.garvador.adapter.CommonSpinnerAdapter;
import com.garvador.adapter.MaterialAdapter;
import com.garvador.adapter.SKAdapter;
import com.garvador.bean.Apparatus;
import com.garvador.bean.Material;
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

public class Electricity79Fragment2 extends Fragment implements View.OnClickListener, ElectricalEngine.MyElectricalEngineFireFrieOnEvent{

    private MainActivity mActivity;
    private View mainView;
    private Electricity71Bean allData;
    private OneSurfaceView mOneSurfaceView = null;
    /**
     * One worker thread runs the engine setup, so its polling wait stays off the UI thread.
     */
    private ExecutorService mSingleService;
    private ModelData modelData;
    private ElectricalEngine mElectricalEngine;
    private ListView listView;
    private SKAdapter skAdapter;
    private MaterialAdapter materialAdapter;
    private ApparatusAdapter apparatusAdapter;
    /**
     * These lists are kept as fields so the item click handler can look up the entry behind a
     * clicked position.
     */
    List<SKBean> skBeanList;
    List<Material> materialList;
    List<Apparatus> apparatusList;
    private Spinner spinner;
    private PopupHelper popupHelper;
    /**
     * The buttons are held as fields because setBtnStateChange and setBtnStateNormal toggle their
     * visibility after setup.
     */
    private Button btn1;
    private Button btn2;
    private Button btn3;
    private Button btn4;
    private Button btn5;
    private Button btn6;
    private Button btn7;
    private Button btn8;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mainView = View.inflate(getActivity(), R.layout.electricity79_fragment2,null);
        return mainView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mSingleService = Executors.newSingleThreadExecutor();
        mActivity = (MainActivity) getActivity();
        mElectricalEngine = new ElectricalEngine();
        // initView runs before initData here, because initData fills listView and spinner, which
        // initView looks up.
        initView();
        initData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (mOneSurfaceView != null) {
            mOneSurfaceView.setVisibility(hidden? View.INVISIBLE:View.VISIBLE);
        }
    }

    private void initView() {
        LogUtils.e("fragment2 initView");
        LinearLayout containerLl = (LinearLayout) mainView.findViewById(R.id.container);
        btn1 = (Button) mainView.findViewById(R.id.btn1);
        btn1.setOnClickListener(this);
        btn2 = (Button) mainView.findViewById(R.id.btn2);
        btn2.setOnClickListener(this);
        btn3 = (Button) mainView.findViewById(R.id.btn3);
        btn3.setOnClickListener(this);
        btn4 = (Button) mainView.findViewById(R.id.btn4);
        btn4.setOnClickListener(this);
        btn5 = (Button) mainView.findViewById(R.id.btn5);
        btn5.setOnClickListener(this);
        btn6 = (Button) mainView.findViewById(R.id.btn6);
        btn6.setOnClickListener(this);
        btn7 = (Button) mainView.findViewById(R.id.btn7);
        btn7.setOnClickListener(this);
        btn8 = (Button) mainView.findViewById(R.id.btn8);
        btn8.setOnClickListener(this);
        listView = (ListView) mainView.findViewById(R.id.listview);
        spinner = (Spinner) mainView.findViewById(R.id.spinner);

        initOneSurfaceView();
        containerLl.addView(mOneSurfaceView);
        popupHelper = new PopupHelper(mActivity,mainView);

    }

    private void initOneSurfaceView() {
        mOneSurfaceView = new OneSurfaceView(mActivity);
        mOneSurfaceView.setBackgroundColor(Color.TRANSPARENT);

        mOneSurfaceView.put_NavigationBar(false);
    }

    private void initData() {
        allData = (Electricity71Bean) getArguments().getSerializable("key2");
        // With no bean under "key2", modelData stays null and no list, spinner, download or engine
        // setup takes place.
        if (allData != null) {
            modelData = allData.datalist.zihuiWrllib.jiexian.modelData;
            initListView();
            initSpinner();
            initDownloadParams(modelData);
            initElectricalEngine(modelData);
        }


    }

    private void initListView() {
        skBeanList = allData.datalist.public_cablelib;
        materialList = allData.datalist.material;
        apparatusList = allData.datalist.apparatus;
        skAdapter = new SKAdapter(mActivity);
        skAdapter.setData(skBeanList);
        materialAdapter = new MaterialAdapter(mActivity);
        materialAdapter.setData(materialList);
        apparatusAdapter = new ApparatusAdapter(mActivity);
        apparatusAdapter.setData(apparatusList);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter currently on the list decides which backing list the position
                // indexes, since each adapter received exactly that list above. For example, with
                // MaterialAdapter shown, tapping row 2 logs materialList.get(2).material_name.
                if (listView.getAdapter() instanceof SKAdapter) {
                    LogUtils.e(skBeanList.get(position).cableName);
                } else if (listView.getAdapter() instanceof MaterialAdapter) {
                    LogUtils.e(materialList.get(position).material_name);
                } else if (listView.getAdapter() instanceof ApparatusAdapter){
                    LogUtils.e(apparatusList.get(position).apparatus_name);
                }
            }
        });


    }

    private void initSpinner() {
        CommonSpinnerAdapter spinnerAdapter = new CommonSpinnerAdapter(mActivity);
        // The order of these three labels must match the position branches below: 0 is the cable
        // library, 1 is material and 2 is apparatus.
        List<String> spinnerData = new ArrayList<>();
        spinnerData.add(mActivity.getResources().getString(R.string.linestore));
        spinnerData.add(mActivity.getResources().getString(R.string.materiel));
        spinnerData.add(mActivity.getResources().getString(R.string.meter));
        spinnerAdapter.setData(spinnerData);
        spinner.setAdapter(spinnerAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    // Android also calls onItemSelected for the spinner's initial selection, so
                    // the list starts out on the cable library adapter.
                    listView.setAdapter(skAdapter);
                } else if (position == 1) {
                    listView.setAdapter(materialAdapter);
                } else if (position == 2){
                    listView.setAdapter(apparatusAdapter);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    private void initDownloadParams(ModelData param) {
        LogUtils.e("fragment2 initDownloadParams");
        // Setup is skipped when param is null. Host and port follow Contants.IS_INNER_NETWORK
        // (8000 when true, 80 otherwise), and a null or empty CourseDir falls back to WebRoot.
        if (param != null && !"".equals(param)) {
            JavInstallDownLoad mJavInstallDownLoad = new JavInstallDownLoad(
                    Contants.INSTALL_PATH, Contants.DOCUMENT_PATH, Contants.IS_INNER_NETWORK ? "http://192.168.3.157:8000" : "http://www.coursehost.example",
                    TextUtils.isEmpty(param.CourseDir) ? param.WebRoot : param.CourseDir
                    ,Contants.MODEL_PATH, "/common/recv_file_from_startx.php", param.WebServer, Contants.IS_INNER_NETWORK ? 8000 : 80);
            mJavInstallDownLoad.setDownLoadSpeedCallback(new JavInstallDownLoad.MyInstallDownLoad() {
                @Override
                public void DownLoadSpeed(String arg0, long arg1, long arg2) {

                }
            });
            mJavInstallDownLoad.JavaPutWebRoot(param.WebRoot);
        }
    }

    private void initElectricalEngine(final ModelData param) {
        LogUtils.e("fragment2 initElectricalEngine");
        mSingleService.execute(new Runnable() {
            @Override
            public void run() {
                // 等待3D视图初始化完成
                OneSurfaceView surfaceView;
                // Assigning inside the condition leaves surfaceView holding the last value read.
                // After the loop it is null exactly when onDestroyView cleared the field, and the
                // check below then returns early.
                while ((surfaceView = mOneSurfaceView) != null && !surfaceView.bOninitSuccess()){
                    try {
                        Thread.sleep(1);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                // The engine is read once into a local, so the null check and the calls below use
                // the same reference even if onDestroyView clears the field meanwhile.
                final ElectricalEngine engine = mElectricalEngine;
                if (surfaceView == null || engine == null) {
                    return;
                }
                // Parameters and listener are set before jniOnInitDialog binds the engine to the
                // 3D handle. This task selects no mode; in this class jniSwitchToConnection is
                // called only from btn8.
                engine.jniInitParam(param);
                engine.jnisetFireFrieOnEventCallback(Electricity79Fragment2.this);//设置监听
                LogUtils.e("fragment2 jniOnInitDialog前");
                engine.jniOnInitDialog(surfaceView.GetGarvaDor3D());
                LogUtils.e("fragment2 jniOnInitDialog后");
            }
        });
    }


    @Override
    public void FireFrieOnEvent(String[] sMsg, long nEventType) {

        // Event type 44 gates the one-time setup. The user name and WRL file are sent before both
        // cable libraries are pushed.
        if(nEventType == 44) {
            LogUtils.e("44");

            //设置用户名
            mElectricalEngine.SetUserName("1");
            //设置WRL文件名
            mElectricalEngine.jniSetPLCConnect(allData.datalist.wrlpathName);


            //导入线库信息
            List<SKBean> cableSubLibBeanList = allData.datalist.cableSubLib;
            // Sub-library entries go to the engine before the public library, with one engine call
            // per bean in list order.
            for (int i = 0; i< cableSubLibBeanList.size();i++ ) {
                SKBean cableSubLibBean = cableSubLibBeanList.get(i);
                String[] arr = cableSubLibBean.getStringArray();
                // Null fields become empty strings before the array is handed to the engine; for
                // example, {"A", null, "3"} is sent as {"A", "", "3"}.
                for (int j = 0; j < arr.length; j++) {
                    if (arr[j] == null) {
                        arr[j] = "";
                    }
                }
                mElectricalEngine.jniPutCableSubLib(arr);
            }


            // public_cablelib gets the same null-to-empty conversion; it is also the list the
            // cable library adapter shows.
            List<SKBean> cableLibList = allData.datalist.public_cablelib;
            for (int i = 0; i< cableLibList.size();i++ ) {
                SKBean sk = cableLibList.get(i);
                String[] arr = sk.getStringArray();
                for (int j = 0; j < arr.length; j++) {
                    if (arr[j] == null) {
                        arr[j] = "";
                    }
                }
                mElectricalEngine.jniPutCableLib(arr);
            }



        }
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn1:

                mElectricalEngine.jniCreateObjOnBoard((short) 1);
                break;
            case R.id.btn2:

                mElectricalEngine.jniResetViewpoint();
                break;
            case R.id.btn3:

                // After the engine switches to control logic, buttons 3, 5, 6 and 7 are hidden and
                // btn8 is shown as the way back.
                mElectricalEngine.jniSwitchToControlLogic();
                setBtnStateChange();
                break;

            case R.id.btn4:

                mElectricalEngine.jniViewCircuit();
                break;

            case R.id.btn5:

                mElectricalEngine.jnisaveConnections();
                break;

            case R.id.btn6:
                // The model's FileName decides whether saved connections can be loaded; when it is
                // null or empty, a toast is shown instead of calling the engine.
                String Filename = modelData.FileName;
                if (!TextUtils.isEmpty(Filename)) {
                    mElectricalEngine.jniLoadUserConnection(Filename);
                } else {
                    String alert = mActivity.getResources().getString(R.string.the_wiring_has_not_been_saved_and_cannot_be_read);
                    Toast.makeText(mActivity, alert, Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.btn7:
                mElectricalEngine.DelElementSelected();
                break;

            case R.id.btn8:
                // Returns the engine to connection mode and restores the button set that
                // setBtnStateChange hid.
                mElectricalEngine.jniSwitchToConnection();
                setBtnStateNormal();
                break;

        }
    }

    /**
     * This method and setBtnStateNormal are exact inverses over the same five buttons; btn1, btn2
     * and btn4 stay visible in both states.
     */
    private void setBtnStateChange() {
        btn3.setVisibility(View.GONE);
        btn5.setVisibility(View.GONE);
        btn6.setVisibility(View.GONE);
        btn7.setVisibility(View.GONE);
        btn8.setVisibility(View.VISIBLE);

    }

    private void setBtnStateNormal() {
        btn3.setVisibility(View.VISIBLE);
        btn5.setVisibility(View.VISIBLE);
        btn6.setVisibility(View.VISIBLE);
        btn7.setVisibility(View.VISIBLE);
        btn8.setVisibility(View.GONE);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The engine is destroyed before the model is unloaded. Nulling the view field also ends a
        // setup task still polling in initElectricalEngine.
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
