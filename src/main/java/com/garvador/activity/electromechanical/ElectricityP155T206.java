/*
 * Runs a fault-inspection page on the native ElectricalEngine. getDataFromServer fetches the page
 * bean and keeps its ModelData. showUI inflates the layout, puts the activity's shared surface
 * view in it and wires the buttons. showModel then uses that ModelData to set up model downloads,
 * start the engine against the surface view and fill the viewpoint spinner. The order is required:
 * showModel needs modelData from a successful fetch, and mActivity and mainView from showUI.
 * Clicks and spinner picks go straight to the engine, and release tears down the helpers, the
 * engine and the activity's model views.
 */
package com.garvador.activity.electromechanical;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.garvador.R;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.adapter.CommonSpinnerAdapter;
import com.garvador.bean.ModelData;
import com.garvador.http.OkHttpUtils;
import com.garvador.jni.ElectricalEngine;
import com.garvador.jni.JavInstallDownLoad;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.Contants;
import com.garvador.util.LogUtils;
import com.garvador.view.popup.PopupHelper;
import com.garvador.view.wm.WMHelper;

import java.util.ArrayList;
import java.util.List;

public class ElectricityP155T206 implements IPageOperation, View.OnClickListener {

    private View mainView;
    private MainActivity mActivity;
    private ElectricalEngine mElectricalEngine;
    /**
     * The field has the same name as its type. It is created in showUI and destroyed in release.
     */
    private WMHelper WMHelper;
    private ElectricityP155T206Bean allData;
    /**
     * Index 0 holds the "choose viewpoint" placeholder and the rest come from the engine, so a
     * spinner position indexes straight into this list.
     */
    private List<String> viewpointList = new ArrayList<>();
    private PopupHelper popupHelper;
    private ModelData modelData;
    private String url1 = "http://203.0.113.10:8000/skin/Images/sty_1/page/yq_01.jpg";
    private String url2 = "http://203.0.113.10:8000/skin/Images/sty_1/page/yq_02.jpg";
    private String url3 = "http://203.0.113.10:8000/skin/Images/sty_1/page/yq_03.jpg";

    /**
     * The engine exists from construction, so release can shut it down even if showModel never
     * ran.
     */
    public ElectricityP155T206() {
        mElectricalEngine = new ElectricalEngine();
    }

    @Override
    public void getDataFromServer(final Context context, String[] keys, Object[] datas, String url, final MainActivity.IPageCallback iPageCallback) {
        LogUtils.e("url: " + url);


        // On success with a non-null bean, the bean and its ModelData are stored before the page
        // callback fires. A null bean stores nothing and fires nothing. A failure only logs and
        // shows a toast, so the page never goes on to showModel.
        OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<ElectricityP155T206Bean>() {
            @Override
            public void onSuccess(ElectricityP155T206Bean response) {
                LogUtils.e("onSuccess");
                if (response != null) {
                    allData = response;
                    // showModel later reads this field. A response without datalist would throw
                    // here, before the callback.
                    modelData = allData.datalist.modelData;
                    iPageCallback.callback(null);
                }
            }

            @Override
            public void onFailure(Exception e) {
                LogUtils.e("onFailure");
                e.printStackTrace();
                Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
            }
        });


    }

    @Override
    public void showUI(Activity mainActivity, IPageOperation.ModelViewInfo modelViewInfo) {
        LogUtils.e("showUI");

        mActivity = (MainActivity) mainActivity;
        mActivity.setGifLinearLayoutVisible(View.INVISIBLE);
        mainView = View.inflate(mActivity, R.layout.electricity_p155_t206, null);

        LinearLayout containerLl = (LinearLayout) mainView.findViewById(R.id.p155_t206_container);
        // The surface view is initialised before it is added to this page's container, and before
        // showModel hands its GarvaDor3D to the engine.
        mActivity.initOneSurfaceView();
        containerLl.addView(mActivity.getOneSurfaceView());

        mActivity.getRightFrame().addView(mainView);
        Button btn1 = (Button) mainView.findViewById(R.id.p155_t206_reset_viewpoint);
        btn1.setOnClickListener(this);
        Button btn2 = (Button) mainView.findViewById(R.id.p155_t206_garvador_fault_phenomena);
        btn2.setOnClickListener(this);
        Button btn3 = (Button) mainView.findViewById(R.id.p155_t206_electricity_map);
        btn3.setOnClickListener(this);
        Button btn4 = (Button) mainView.findViewById(R.id.p155_t206_Power_on);
        btn4.setOnClickListener(this);
        Button btn5 = (Button) mainView.findViewById(R.id.p155_t206_last_viewpoint);
        btn5.setOnClickListener(this);
        Button btn6 = (Button) mainView.findViewById(R.id.p155_t206_next_viewpoint);
        btn6.setOnClickListener(this);
        Button btn8 = (Button) mainView.findViewById(R.id.p155_t206_tool);
        btn8.setOnClickListener(this);
        Button btn9 = (Button) mainView.findViewById(R.id.p155_t206_garvador_del_tool);
        btn9.setOnClickListener(this);
        Button btn10 = (Button) mainView.findViewById(R.id.p155_t206_fault_analysis);
        btn10.setOnClickListener(this);

        ListView view = (ListView) mainView.findViewById(R.id.p155_t206_listview);
        // Both helpers are built here, which is why release checks them for null when showUI never
        // ran.
        WMHelper = new WMHelper(mActivity);
        popupHelper = new PopupHelper(mActivity, mainView);

    }


    @Override
    public void showModel(OneSurfaceView mOneSurfaceView, Object options) {
        LogUtils.e("showModel");

        // Download parameters are read first, while CourseDir still has its fetched value, because
        // initElectricalEngine then overwrites CourseDir with WebRoot.
        initDownloadParams(modelData);
        initElectricalEngine(modelData);
        initSpinner();
    }

    //初始化模型文件下载参数
    private void initDownloadParams(final ModelData param) {

        LogUtils.e("initDownloadParams");

        // The inner-network flag picks both the host and the port, 8000 instead of 80. An empty
        // CourseDir falls back to WebRoot: with CourseDir "" and WebRoot "a", "a" is used.
        JavInstallDownLoad mJavInstallDownLoad = new JavInstallDownLoad(Contants.INSTALL_PATH,
                Contants.DOCUMENT_PATH,
                Contants.IS_INNER_NETWORK ? "http://203.0.113.10:8000" : "http://www.courseware.example",
                TextUtils.isEmpty(param.CourseDir) ? param.WebRoot : param.CourseDir,
                Contants.MODEL_PATH,
                "/common/recv_file_from_startx.php",
                param.WebServer,
                Contants.IS_INNER_NETWORK ? 8000 : 80);

        // Download progress reports are received but ignored.
        mJavInstallDownLoad.setDownLoadSpeedCallback(new JavInstallDownLoad.MyInstallDownLoad() {
            @Override
            public void DownLoadSpeed(String s, long l, long l1) {
            }
        });
        mJavInstallDownLoad.JavaPutWebRoot(param.WebRoot);
    }

    private void initElectricalEngine(ModelData param) {
        LogUtils.e("initElectricalEngine");

        // The shared modelData field is changed rather than the param argument, so these rewrites
        // last beyond this call.
        modelData.CourseDir = modelData.WebRoot;
        modelData.FileName = modelData.FaultInfoFileName;

        mElectricalEngine.jniInitParam(modelData);
        LogUtils.e("jniOnInitDialog前");
        // The engine is bound to the surface view's 3D object, which showUI initialised.
        mElectricalEngine.jniOnInitDialog(mActivity.getOneSurfaceView().GetGarvaDor3D());
        LogUtils.e("jniOnInitDialog后");

    }


    //初始化故障观察点spinner
    private void initSpinner() {
        Spinner spinner = (Spinner) mainView.findViewById(R.id.p155_t206_spinner);
        CommonSpinnerAdapter adapter = new CommonSpinnerAdapter(mActivity);
        String dedaultItem = mActivity.getResources().getString(R.string.choose_viewpoint);
        // The list is not cleared first, so a second call appends the placeholder and the
        // viewpoints again.
        viewpointList.add(dedaultItem);

        // A null array from the engine leaves only the placeholder in the spinner.
        String[] tmpViewpointArr = mElectricalEngine.GetViewPointList();
        if (tmpViewpointArr != null) {
            for (String tmpStr : tmpViewpointArr) {
                viewpointList.add(tmpStr);
            }
        }
        LogUtils.e("viewpoint---------");

        for (String viewpoint : viewpointList) {
            LogUtils.e(viewpoint);
        }
        LogUtils.e("viewpoint---------");


        adapter.setData(viewpointList);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {
                // Position 0 is the placeholder and is ignored. Position 2 sends
                // viewpointList.get(2), the engine's second viewpoint.
                if (position != 0) {
                    mElectricalEngine.SetCurViewPoint(viewpointList.get(position));
                }
            }


            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    @Override
    public void onClick(View v) {

        // Only six ids are handled. The other buttons that use this listener, such as power-on,
        // tool and fault analysis, do nothing here.
        switch (v.getId()) {

            case R.id.p155_t206_reset_viewpoint://复位视点0
                mElectricalEngine.jniResetViewpoint();
                break;
            case R.id.p155_t206_garvador_fault_phenomena://故障现象1
                mElectricalEngine.ShowExcetionInfo();
                break;
            case R.id.p155_t206_electricity_map://列出原理图2
                mElectricalEngine.jniViewCircuit();
                break;
            case R.id.p155_t206_last_viewpoint://上一个观察点3
                // The engine takes 0 to step to the previous viewpoint and 1 for the next one.
                mElectricalEngine.ChangeViewPoint(0);
                break;
            case R.id.p155_t206_next_viewpoint://下一个观察点4
                mElectricalEngine.ChangeViewPoint(1);
                break;
            case R.id.p155_t206_garvador_del_tool://删除工具5
                mElectricalEngine.DelAddedMeter();
                break;

        }
    }


    @Override
    public void release() {

        //清除所有函数生成的临时变量
        if (WMHelper != null) {
            WMHelper.destoryView();
        }
        if (popupHelper != null) {
            popupHelper.destoryPop();
        }

        if (mElectricalEngine != null) {
            LogUtils.e("99 release01");
            // The control is destroyed before the model is unloaded. Nulling the field makes a
            // second release skip this block.
            mElectricalEngine.jniDestroyControl();
            mElectricalEngine.jniUnLoadModel();
            mElectricalEngine = null;
            LogUtils.e("99 release02");
        }

        if (mActivity != null) {
            mActivity.destoryModelViews();
        }
    }


}
