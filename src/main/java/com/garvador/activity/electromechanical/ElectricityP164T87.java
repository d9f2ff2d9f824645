/*
 * Runs the electrical wiring-practice page for model 164, task 87. getDataFromServer posts the
 * request and decodes the JSON reply with Gson into ElectricityP164T87Bean, keeping the whole
 * reply, its ModelData and its apparatus list before passing ModelData to the page callback.
 * showUI embeds the activity's shared 3D surface, lists the apparatus, and makes list items
 * draggable onto the surface, but only if the reply has already arrived. showModel then configures
 * the file downloader and starts the native ElectricalEngine, whose methods the five buttons call.
 * release tears down the native side and then the activity's model views.
 */
package com.garvador.activity.electromechanical;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.garvador.R;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.adapter.ApparatusAdapter;
import com.garvador.bean.Apparatus;
import com.garvador.bean.ModelData;
import com.garvador.http.OSHttpService;
import com.garvador.jni.ElectricalEngine;
import com.garvador.jni.JavInstallDownLoad;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.Contants;
import com.garvador.util.DeviceUtils;
import com.garvador.util.DragViewHelper;
import com.garvador.util.GsonUtil;
import com.garvador.util.LogUtils;
import com.garvador.view.popup.PopupHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 电气模型
 * modelId : 164, taskId : 87
 * 元件拖放和配线练习模块：用于对整个电气安装接线进行练习。模块包括：
 ①  根据给出的线路图选择正确的元件有选择的放在正确的位置。
 ②  对线路进行连接。
 ③  可将自行设计的接线进行模拟运行。
 *
 */
public class ElectricityP164T87 implements IPageOperation, View.OnClickListener {


    private ListView listview;
    /**
     * Starts as an empty list so the adapter bound in showUI has data even before the reply
     * arrives; a successful reply replaces this field with the decoded apparatus list.
     */
    private List<Apparatus> dataList = new ArrayList<Apparatus>();
    private ApparatusAdapter listViewAdapter;

    private MainActivity mActivity;
    private View mainView;
    private LinearLayout llyt_top;
    private Button btn1, btn2, btn3, btn4, btn5, btn6;
    private boolean btn3Flag = true;  //btn3的状态， 默认显示开始模拟 ，true表示开始模拟，false表示停止模拟
    private PopupHelper popupHelper;

    private ElectricalEngine mElectricalEngine;
    /**
     * Stays null until a reply decodes; showUI checks it to decide whether dragging is enabled,
     * and initElectricalEngine reads the board file from it.
     */
    private ElectricityP164T87Bean allData;
    private ModelData modelData;

    /**
     * The engine is created with the page, so release can tear it down even if showModel never
     * ran.
     */
    public ElectricityP164T87() {
        mElectricalEngine = new ElectricalEngine();
    }

    private DragViewHelper mDragViewHelper;

    @Override
    public void getDataFromServer(final Context context, String[] key, Object[] value, String url, final MainActivity.IPageCallback iPageCallback) {
        LogUtils.e("url: " + url);
        OSHttpService.getService(context).makeModelAssembleRequest(key, value, url, new OSHttpService.IModelAssembleListener() {
            @Override
            public void onModelAssembleSuccess(String result) {
                try {
                    // The anonymous TypeToken subclass captures the full generic type that Gson
                    // needs to build the bean.
                    Type type = new TypeToken<ElectricityP164T87Bean>() {
                    }.getType();
                    // If decoding or a field read throws, the catch only prints the stack trace,
                    // so the page callback is never called and the fields keep their earlier
                    // values.
                    allData = (ElectricityP164T87Bean) GsonUtil.jsonToBean(result, type);
                    modelData = allData.modelData;
                    dataList = allData.apparatus;
                    iPageCallback.callback(modelData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onModelAssembleError(String json, int errorCode, Throwable e) {
                // Called on the HTTP thread: the toast is shown on the UI thread.
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }, true);
    }

    @Override
    public void showUI(Activity mainActivity, IPageOperation.ModelViewInfo modelViewInfo) {
        LogUtils.e("showUI");
        mActivity = (MainActivity) mainActivity;
        mActivity.setGifLinearLayoutVisible(View.INVISIBLE);
        mainView = View.inflate(mActivity, R.layout.electricity81, null);

        LinearLayout containerLl = (LinearLayout) mainView.findViewById(R.id.container);
        llyt_top = (LinearLayout) mainView.findViewById(R.id.llyt_top);

        // The activity owns one OneSurfaceView, so it must be initialised before it is fetched and
        // added to this page's container.
        mActivity.initOneSurfaceView();
        containerLl.addView(mActivity.getOneSurfaceView());

        mActivity.getRightFrame().addView(mainView);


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
        // btn6 is hidden and gets no listener, so onClick never sees its id.
        btn6.setVisibility(View.GONE);

        listview = (ListView) mainView.findViewById(R.id.listview);
        listViewAdapter = new ApparatusAdapter(mActivity);
        // The adapter is given the list held at this moment, so dataList must already hold the
        // decoded apparatus when showUI runs.
        listViewAdapter.setData(dataList);

        listview.setAdapter(listViewAdapter);
        popupHelper = new PopupHelper(mActivity, mainView);

        mDragViewHelper = new DragViewHelper(mActivity);
        // Dragging is wired only when the reply has been decoded, so no drop can reach the surface
        // without apparatus data.
        if (allData != null) {
            mDragViewHelper.setDragView(listview, new DragViewHelper.IDragUpListener() {
                @Override
                public void onDragUp(int position, float upX, float upY) {
                    // position indexes dataList, and the item's apparatus_mutual gets a "#" prefix
                    // before going to the surface. The top bar's height is subtracted to turn
                    // list-area Y into surface Y, because the surface sits below that bar: a drop
                    // at upY 500 under an 80 px bar lands at 420.
                    mActivity.getOneSurfaceView().OnDrop("#" + dataList.get(position).apparatus_mutual, (short) 0, upX, upY - llyt_top.getHeight());
                }
            });
        }


    }

    @Override
    public void showModel(OneSurfaceView surfaceview, Object obj) {
        LogUtils.e("showModel");
        // The downloader is configured before the engine, so it is ready before native
        // initialisation runs.
        initDownloadParams(modelData);
        initElectricalEngine(modelData);

    }

    private JavInstallDownLoad mJavInstallDownLoad;

    /**
     * The host and port come from the same IS_INNER_NETWORK flag, so they stay paired (8000 with
     * the inner host, 80 otherwise). The course directory falls back to WebRoot when CourseDir is
     * empty. The speed callback is empty, so download progress is ignored.
     */
    private void initDownloadParams(ModelData modelData) {
        LogUtils.e("initDownloadParams");

        mJavInstallDownLoad = new JavInstallDownLoad(
                Contants.INSTALL_PATH,
                Contants.DOCUMENT_PATH,
                Contants.IS_INNER_NETWORK ? "http://203.0.113.157:8000" : "http://www.courseware.example",
                TextUtils.isEmpty(modelData.CourseDir) ? modelData.WebRoot : modelData.CourseDir,
                Contants.MODEL_PATH,
                "/common/recv_file_from_startx.php",
                modelData.WebServer,
                Contants.IS_INNER_NETWORK ? 8000 : 80
        );

        mJavInstallDownLoad.setDownLoadSpeedCallback(new JavInstallDownLoad.MyInstallDownLoad() {
            @Override
            public void DownLoadSpeed(String strDownLoadSpeed, long Position, long Available) {
            }

        });

        mJavInstallDownLoad.JavaPutWebRoot(modelData.WebRoot);
    }


    private void initElectricalEngine(ModelData modelData) {
        // 等待3D视图初始化完成
        while (mActivity.getOneSurfaceView() != null && !mActivity.getOneSurfaceView().bOninitSuccess()) {

        }
        LogUtils.e("initElectricalEngine");
        // The model parameters must reach the engine before jniOnInitDialog binds it to the
        // surface's 3D handle.
        mElectricalEngine.jniInitParam(modelData);
        LogUtils.e("jniOnInitDialog前");
        mElectricalEngine.jniOnInitDialog(mActivity.getOneSurfaceView().GetGarvaDor3D());
        LogUtils.e("jniOnInitDialog后");
        // A board file is loaded only when the reply carried str_dlb_wrl; without one, the engine
        // keeps whatever its initialisation set up.
        if (allData.str_dlb_wrl != null) {
            mElectricalEngine.SetBoardFile(allData.str_dlb_wrl);

        }


    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btn1://复位

                mElectricalEngine.jniResetViewpoint();
                break;

            case R.id.btn2://保存接线
                mElectricalEngine.jnisaveConnections();

                String title1 = mActivity.getResources().getString(R.string.garvador_tip);
                String content1 = mActivity.getResources().getString(R.string.save_complete);
                // The popup size is given in dp and converted to pixels for the device, here 300
                // by 250 dp.
                popupHelper.showText(title1, content1, DeviceUtils.dip2px(300), DeviceUtils.dip2px(250));
                break;

            case R.id.btn3://开始/停止模拟
                String startSimulation = mActivity.getResources().getString(R.string.start_simulation);
                String stopSimulation = mActivity.getResources().getString(R.string.stop_simulation);
                // btn3Flag tracks which action the button offers next: the first tap starts
                // simulation and relabels the button to stop, and the next tap returns to
                // connection mode and restores the start label.
                if (btn3Flag) {
                    Toast.makeText(mActivity, startSimulation, Toast.LENGTH_SHORT).show();
                    mElectricalEngine.ValidateFinally_();//开始模拟
                    btn3Flag = false;
                    btn3.setText(stopSimulation);
                } else {
                    Toast.makeText(mActivity, stopSimulation, Toast.LENGTH_SHORT).show();
                    mElectricalEngine.jniSwitchToConnection();//停止模拟
                    btn3Flag = true;
                    btn3.setText(startSimulation);
                }
                break;

            case R.id.btn4://原理视图
                mElectricalEngine.jniViewCircuit();
                break;


            case R.id.btn5://故障清单
                String title5 = mActivity.getResources().getString(R.string.fault_list);
                String content5 = "";
                popupHelper.showText(title5, content5, DeviceUtils.dip2px(300), DeviceUtils.dip2px(250));
                break;
        }
    }

    /**
     * The control is destroyed before the model is unloaded. Nulling the engine makes a repeated
     * release skip the native calls, while destoryModelViews still runs each time an activity is
     * set.
     */
    @Override
    public void release() {
        if (mElectricalEngine != null) {
            mElectricalEngine.jniDestroyControl();//---清除内存占用
            mElectricalEngine.jniUnLoadModel();
            mElectricalEngine = null;
        }
        if (mActivity != null) {
            mActivity.destoryModelViews();
        }

    }


}
