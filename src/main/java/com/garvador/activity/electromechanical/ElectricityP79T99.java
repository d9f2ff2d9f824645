/*
 * Drives one page of the main activity around a native electrical engine and an embedded 3D view.
 * getDataFromServer fetches a JSON response with an HTTP GET and keeps its system info, cable list
 * and model data. showUI then inflates the page, embeds the activity's shared surface view and
 * fills the cable list, and showModel hands the stored model data to the download setup and the
 * engine. The later calls read the fields that the network callback fills, so the host must wait
 * for the page callback before calling showUI and showModel. release tears down the engine and the
 * activity's model views.
 */
package com.garvador.activity.electromechanical;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.garvador.R;
import com.garvador.activity.AbsPageOperation;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.adapter.SKAdapter;
import com.garvador.bean.ModelData;
import com.garvador.bean.SKBean;
import com.garvador.bean.SysInfo;
import com.garvador.http.OkHttpUtils;
import com.garvador.jni.ElectricalEngine;
import com.garvador.jni.JavInstallDownLoad;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.Contants;
import com.garvador.util.DeviceUtils;
import com.garvador.util.LogUtils;
import com.garvador.view.popup.PopupHelper;

import java.util.ArrayList;
import java.util.List;

public class ElectricityP79T99 extends AbsPageOperation implements View.OnClickListener {
    private MainActivity mActivity;
    private View mView;
    private Spinner mSpinner;
    private ListView mListView;
    private LinearLayout mLLContainer;

    /**
     * Last successful response; the lists and model data below are taken from its datalist in
     * onSuccess, and skBeanList and modelData stay null until then.
     */
    private ElectricityP79T99Bean allData;
    private List<SKBean> skBeanList;
    private SKAdapter skAdapter;
    private ModelData modelData;
    /**
     * Starts as an empty list but is replaced by the server's sys_info list, which is null if the
     * JSON lacks that key.
     */
    private List<SysInfo> sysInfoList = new ArrayList<>();
    private List<String> sysInfoNameList = new ArrayList<>();
    private List<SKBean> currentSKList = new ArrayList<>();

    /**
     * Created in the constructor and set to null by release, so a second release call skips the
     * native teardown.
     */
    private ElectricalEngine mElectricalEngine = null;
    private PopupHelper popupHelper;

    private Button btn1;
    private Button btn2;
    private Button btn3;
    private Button btn4;
    private Button btn5;
    private Button btn8;
    private Button btn9;
    private Button btn10;

    public ElectricityP79T99() {
        // The engine exists and has its event callback registered before any page method runs; the
        // callback only logs.
        mElectricalEngine = new ElectricalEngine();
        //设置回调
        mElectricalEngine.jnisetFireFrieOnEventCallback(new ElectricalEngine.MyElectricalEngineFireFrieOnEvent() {
            @Override
            public void FireFrieOnEvent(String[] strings, long l) {
                LogUtils.e("FireFrieOnEvent");
            }
        });
    }

    @Override
    public void getDataFromServer(final Context context, String[] keys, Object[] values, String url, final MainActivity.IPageCallback iPageCallback) {
        LogUtils.e("getDataFromServer");
        OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<ElectricityP79T99Bean>() {
            @Override
            public void onSuccess(ElectricityP79T99Bean response) {
                allData = response;

                // Assumes datalist is present in the response; a response without it throws here
                // and the page callback is not reached.
                sysInfoList = allData.datalist.sys_info;
                skBeanList = allData.datalist.rsCable;
                modelData = response.datalist.modelData;
                // Passing null tells the host that loading finished; showUI and showModel depend
                // on the fields set just above.
                iPageCallback.callback(null);
            }

            @Override
            public void onFailure(Exception e) {
                // On failure only a toast is shown and the page callback is never called, so the
                // host does not go on to build the page.
                Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void showUI(Activity mainActivity, IPageOperation.ModelViewInfo info) {
        LogUtils.e("showUI");
        mActivity = (MainActivity) mainActivity;

        // Inflated without a parent, so it is attached to the activity's right frame further down.
        mView = LayoutInflater.from(mActivity).inflate(R.layout.electricity_p79_t99, null);
        mLLContainer = (LinearLayout) mView.findViewById(R.id.container);
        mListView = (ListView) mView.findViewById(R.id.listview);
        mSpinner = (Spinner) mView.findViewById(R.id.spinner);

        btn1 = (Button) mView.findViewById(R.id.btn1);
        btn1.setOnClickListener(this);
        btn2 = (Button) mView.findViewById(R.id.btn2);
        btn2.setOnClickListener(this);
        btn3 = (Button) mView.findViewById(R.id.btn3);
        btn3.setOnClickListener(this);
        btn4 = (Button) mView.findViewById(R.id.btn4);
        btn4.setOnClickListener(this);
        btn5= (Button) mView.findViewById(R.id.btn5);
        btn5.setOnClickListener(this);
        Button btn6 = (Button) mView.findViewById(R.id.btn6);
        btn6.setOnClickListener(this);
        Button btn7 = (Button) mView.findViewById(R.id.btn7);
        btn7.setOnClickListener(this);
        btn8 = (Button) mView.findViewById(R.id.btn8);
        btn8.setOnClickListener(this);
        btn9 = (Button) mView.findViewById(R.id.btn9);
        btn9.setOnClickListener(this);
        btn10 = (Button) mView.findViewById(R.id.btn10);
        btn10.setOnClickListener(this);

        // The shared surface view has to be created before getOneSurfaceView is read and added to
        // this page's container.
        mActivity.initOneSurfaceView();
        // MATCH_PARENT for both width and height, so the 3D view fills the container.
        ViewGroup.MarginLayoutParams mp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Converted to LinearLayout params because the container it goes into is a LinearLayout.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(mp);
        mActivity.getOneSurfaceView().setLayoutParams(lp);
        mLLContainer.addView(mActivity.getOneSurfaceView());

        mActivity.getRightFrame().addView(mView);
        initSpinner();
        // initListView reads skBeanList, so this relies on getDataFromServer having succeeded;
        // otherwise the adapter is given null.
        initListView();

        // Anchored to the page view; the save dialog is shown through it.
        popupHelper = new PopupHelper(mActivity, mView);
    }

    private void initSpinner() {
    }

    private void initListView() {
        skAdapter = new SKAdapter(mActivity);
        skAdapter.setData(skBeanList);
        mListView.setAdapter(skAdapter);
    }

    /**
     * Ignores both arguments and uses the modelData stored by getDataFromServer;
     * initDownloadParams reads its fields, so it has to be set by now.
     */
    @Override
    public void showModel(OneSurfaceView surfaceview, Object object) {
        LogUtils.e("showModel");
        initDownloadParams(modelData);
        initElectricalEngine(modelData);
    }

    /**
     * Host and port are picked together by IS_INNER_NETWORK (port 8000 or 80), and the course
     * directory falls back to WebRoot when CourseDir is empty, e.g. CourseDir "" with WebRoot "w"
     * gives "w". The progress callback is empty, so download progress is not shown.
     */
    private void initDownloadParams(ModelData param) {
        LogUtils.e("initDownloadParams");
        JavInstallDownLoad mJavInstallDownLoad = new JavInstallDownLoad(Contants.INSTALL_PATH, Contants.DOCUMENT_PATH,
                Contants.IS_INNER_NETWORK ? "http://192.168.3.157:8000" : "http://www.vrcourse.example",
                TextUtils.isEmpty(param.CourseDir) ? param.WebRoot : param.CourseDir,
                Contants.MODEL_PATH, "/common/recv_file_from_startx.php", param.WebServer,
                Contants.IS_INNER_NETWORK ? 8000 : 80);
        mJavInstallDownLoad.setDownLoadSpeedCallback(new JavInstallDownLoad.MyInstallDownLoad() {
            @Override
            public void DownLoadSpeed(String s, long l, long progress) {

            }
        });
        mJavInstallDownLoad.JavaPutWebRoot(param.WebRoot);
    }

    /**
     * Order matters: parameters reach the engine first, then the dialog is bound to the native 3D
     * handle of the surface view created in showUI, and wiring connections are cleared last so the
     * page opens with none.
     */
    private void initElectricalEngine(ModelData param) {
        mElectricalEngine.jniInitParam(param);
        LogUtils.e("jniOnInitDialog前");
        mElectricalEngine.jniOnInitDialog(mActivity.getOneSurfaceView().GetGarvaDor3D());
        LogUtils.e("jniOnInitDialog后");
        mElectricalEngine.ClearConnections();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    /**
     * Builds a 400 by 300 dp save dialog, converted to pixels; both buttons only close the popup,
     * and popupHelper must already exist from showUI.
     */
    private void showSaveDialog() {
        View saveDialogView = View.inflate(mActivity, R.layout.electricity99_save_dialog, null);
        EditText et1 = (EditText) saveDialogView.findViewById(R.id.electricity99_save_dialog_et1);
        EditText et2 = (EditText) saveDialogView.findViewById(R.id.electricity99_save_dialog_et2);
        Button btnConfirm = (Button) saveDialogView.findViewById(R.id.electricity99_save_dialog_btn1);
        Button btnCancel = (Button) saveDialogView.findViewById(R.id.electricity99_save_dialog_btn2);

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupHelper.destoryPop();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupHelper.destoryPop();
            }
        });

        popupHelper.showView(saveDialogView, DeviceUtils.dip2px(400f), DeviceUtils.dip2px(300f));
    }

    private void setIsDefaultType(boolean isConmonType) {
    }

    /**
     * Destroys the engine's control before unloading its model, then asks the activity to remove
     * the model views; each step is skipped when its object is null.
     */
    @Override
    public void release() {
        if (mElectricalEngine != null) {
            mElectricalEngine.jniDestroyControl();
            mElectricalEngine.jniUnLoadModel();
            mElectricalEngine = null;
        }

        if (mActivity != null) {
            mActivity.destoryModelViews();
        }
    }
}
