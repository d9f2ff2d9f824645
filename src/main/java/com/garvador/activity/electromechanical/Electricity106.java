/*
 * Runs an interactive electrical-wiring page. getDataFromServer downloads an Electricity106Bean
 * and keeps its system list and cable list. showUI inflates the panel, places the activity's
 * shared 3D surface view inside it and fills a system spinner. showModel starts the download
 * helper and the native ElectricalEngine from the bean's modelData. Choosing a system filters the
 * cables into currentSKList, which the list view shows, and dragging an entry onto the 3D view
 * drops that cable's file there; buttons open help popups or send commands to the engine, and
 * release tears the engine and model views down.
 */
package com.garvador.activity.electromechanical;

import android.app.Activity;
import android.content.Context;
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
import com.garvador.activity.AbsPageOperation;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.adapter.CommonSpinnerAdapter;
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
import com.garvador.util.DragViewHelper;
import com.garvador.util.LogUtils;
import com.garvador.view.popup.PopupHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance acts as both the engine's event callback and the click listener for every button in
 * the panel.
 */
public class Electricity106 extends AbsPageOperation implements ElectricalEngine.MyElectricalEngineFireFrieOnEvent, View.OnClickListener {
    private MainActivity mActivity;
    private LinearLayout mLLContainer;
    /**
     * Whole server response, null until getDataFromServer succeeds; showModel and onClick
     * dereference it without checking.
     */
    private Electricity106Bean allData;
    /**
     * Created in the constructor so it exists before showModel, and set to null by release.
     */
    private ElectricalEngine mElectricalEngine = null;
    private View mView;

    private ListView mListView;
    private Spinner mSpinner;
    private Button btn0, btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9;

    private SKAdapter skAdapter;
    /**
     * Starts as an empty list so initSpinner can iterate it before any data arrives; onSuccess
     * replaces it with the server's list.
     */
    private List<SysInfo> sysInfoList = new ArrayList<>();
    private List<String> sysInfoNameList = new ArrayList<>();
    /**
     * Full cable list from the server, with no default value; the spinner filter iterates every
     * entry.
     */
    private List<SKBean> skList;
    /**
     * Cables of the selected system. The same list instance is cleared and refilled on each
     * selection and handed to the adapter, and drag positions index into it.
     */
    private List<SKBean> currentSKList = new ArrayList<>();
    //dragView
    private DragViewHelper mDragViewHelper;
    //弹窗
    private PopupHelper popupHelper;

    public Electricity106() {
        super();
        mElectricalEngine = new ElectricalEngine();
    }

    @Override
    public void getDataFromServer(final Context context, String[] keys, Object[] values, String url, final MainActivity.IPageCallback iPageCallback) {
        // A response is stored and reported only when it is non-null; a null body only logs, and
        // the page callback is not called.
        OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<Electricity106Bean>() {
            @Override
            public void onSuccess(Electricity106Bean response) {
                LogUtils.e("onSuccess");
                if (response != null) {
                    allData = response;

                    // Replaces the empty default lists; Gson leaves a field null when its JSON key
                    // is absent.
                    sysInfoList = allData.datalist.sys_info;
                    skList = allData.datalist.cableView;

                    // Passing null only signals that the data is ready.
                    iPageCallback.callback(null);
                }
            }

            @Override
            public void onFailure(Exception e) {
                LogUtils.e("onFailure");
                e.printStackTrace();
                // On failure a short toast is shown and the page callback is never invoked.
                Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void showUI(Activity mainActivity, IPageOperation.ModelViewInfo info) {
        LogUtils.e("showUI");
        // The activity passed in must be a MainActivity, or the cast throws ClassCastException.
        mActivity = (MainActivity) mainActivity;

        mView = LayoutInflater.from(mActivity).inflate(R.layout.electricity106, null);
        mLLContainer = (LinearLayout) mView.findViewById(R.id.container);
        mListView = (ListView) mView.findViewById(R.id.listview);
        mSpinner = (Spinner) mView.findViewById(R.id.electricity106_spinner);
        btn0 = (Button) mView.findViewById(R.id.electricity106_btn1_theory);
        btn1 = (Button) mView.findViewById(R.id.electricity106_btn1_guide);
        btn2 = (Button) mView.findViewById(R.id.electricity106_garvador_report);
        btn3 = (Button) mView.findViewById(R.id.electricity106_open);
        btn4 = (Button) mView.findViewById(R.id.electricity106_save);
        btn5 = (Button) mView.findViewById(R.id.electricity106_other_save);
        btn6 = (Button) mView.findViewById(R.id.electricity106_garvador_reset_point);
        btn7 = (Button) mView.findViewById(R.id.electricity106_garvador_all_point);
        btn8 = (Button) mView.findViewById(R.id.electricity106_start_simulation);
        btn9 = (Button) mView.findViewById(R.id.electricity106_connection);
        btn0.setOnClickListener(this);
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        btn3.setOnClickListener(this);
        btn4.setOnClickListener(this);
        btn5.setOnClickListener(this);
        btn6.setOnClickListener(this);
        btn7.setOnClickListener(this);
        btn8.setOnClickListener(this);
        btn9.setOnClickListener(this);

        //布局
        mActivity.initOneSurfaceView();
        // The surface view fills the container in both directions; the margin params are wrapped
        // as LinearLayout params because the container is a LinearLayout.
        ViewGroup.MarginLayoutParams mp = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(mp);
        mActivity.getOneSurfaceView().setLayoutParams(lp);
        mLLContainer.addView(mActivity.getOneSurfaceView());

        // The inflated panel goes into the activity's right frame next to the existing views.
        mActivity.getRightFrame().addView(mView);

        // Builds the spinner from sysInfoList, so the fetched data must already be stored at this
        // point.
        initSpinner();
        // Created after mView is inflated; the help buttons in onClick use it.
        popupHelper = new PopupHelper(mActivity, mView);

        //拖拽
        mDragViewHelper = new DragViewHelper(mActivity);
        mDragViewHelper.setOneSurfaceView(mActivity.getOneSurfaceView());
        mDragViewHelper.setDragView(mListView, new DragViewHelper.IDragUpListener() {
            @Override
            public void onDragUp(int position, float posX, float posY) {
                // position indexes the filtered currentSKList that the list view shows.
                if (skList != null) {
                    // The cable's filepath is prefixed with "#" and dropped on the 3D view at the
                    // release coordinates.
                    mActivity.getOneSurfaceView().OnDrop("#" + currentSKList.get(position).filepath, (short) 0, posX, posY);
                }
            }
        });
    }

    /**
     * Binds the still-empty cable adapter to the list view and fills the spinner with each sysname
     * in sysInfoList order. As a result, spinner position i is also sysInfoList index i, which the
     * selection handler relies on.
     */
    private void initSpinner() {
        //adapter
        skAdapter = new SKAdapter(mActivity);
        mListView.setAdapter(skAdapter);

        CommonSpinnerAdapter spinnerAdapter = new CommonSpinnerAdapter(mActivity);
        for (int i = 0; i < sysInfoList.size(); i++) {
            sysInfoNameList.add(sysInfoList.get(i).sysname);
        }
        spinnerAdapter.setData(sysInfoNameList);

        mSpinner.setAdapter(spinnerAdapter);

        mSpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                String sysId = sysInfoList.get(i).sysid;
                currentSKList.clear();
                // Keeps only cables whose sysid equals the selected system's sysid, and null
                // sysids never match. For example, with sysid "2" selected and cable sysids
                // "1","2",null,"2", entries 1 and 3 are kept in that order.
                for (int j = 0; j < skList.size(); j++) {
                    //过滤
                    String skSysid = skList.get(j).sysid;
                    if (skSysid != null && skSysid.equals(sysId)) {
                        LogUtils.e(j + " " + skList.get(j).cableName);
                        currentSKList.add(skList.get(j));
                    }
                }

                // The adapter shows the freshly filtered list.
                skAdapter.setData(currentSKList);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Ignores both arguments and uses allData's modelData. The download helper is set up before
     * the engine is initialised.
     */
    @Override
    public void showModel(OneSurfaceView surfaceview, Object object) {
        LogUtils.e("showModel");
        //下载引擎
        initDownloadParams(allData.datalist.modelData);
        //电气引擎
        initElectricalEngine(allData.datalist.modelData);
    }

    private void initDownloadParams(final ModelData param) {
        LogUtils.e("initDownloadParams");
        // The host and port depend on Contants.IS_INNER_NETWORK: port 8000 on the inner network
        // and 80 otherwise. The course directory falls back to WebRoot when CourseDir is empty.
        JavInstallDownLoad mJavInstallDownLoad = new JavInstallDownLoad(
                Contants.INSTALL_PATH,
                Contants.DOCUMENT_PATH,
                Contants.IS_INNER_NETWORK ? "http://192.168.3.157:8000" : "http://www.vrlab.example",
                TextUtils.isEmpty(param.CourseDir) ? param.WebRoot : param.CourseDir,
                Contants.MODEL_PATH,
                "/common/recv_file_from_startx.php",
                param.WebServer,
                Contants.IS_INNER_NETWORK ? 8000 : 80
        );
        // Download progress is reported to this callback but is not used.
        mJavInstallDownLoad.setDownLoadSpeedCallback(new JavInstallDownLoad.MyInstallDownLoad() {

            @Override
            public void DownLoadSpeed(String str, long d, long l) {

            }

        });
        mJavInstallDownLoad.JavaPutWebRoot(param.WebRoot);
    }

    /**
     * BrowseMode and OperationMode are parsed with no fallback, so they must hold decimal numbers
     * or Long.parseLong throws NumberFormatException. When empty, CourseType, NewAlgorithm and
     * PosRequest default to 1, UserID to "1", and CarFileName and Scene to "". The server is given
     * as host only, without a scheme, unlike the download helper's URL.
     */
    private void initElectricalEngine(ModelData param) {
        LogUtils.e("initElectricalEngine");
        mElectricalEngine.jniInitParam(
                Long.parseLong(param.BrowseMode),
                Long.parseLong(param.OperationMode),
                param.WebRoot,
                TextUtils.isEmpty(param.CourseDir) ? param.WebRoot : param.CourseDir,
                Contants.IS_INNER_NETWORK ? "192.168.3.157:8000" : "www.vrlab.example",
                Contants.IS_INNER_NETWORK ? 8000 : 80,
                param.FileName,
                param.DongleID,
                param.CourseID,
                0,
                TextUtils.isEmpty(param.CourseType) ? 1 : Long.parseLong(param.CourseType),
                TextUtils.isEmpty(param.NewAlgorithm) ? 1 : Long.parseLong(param.NewAlgorithm),
                TextUtils.isEmpty(param.PosRequest) ? 1 : Long.parseLong(param.PosRequest),
                TextUtils.isEmpty(param.UserID) ? "1" : param.UserID,
                TextUtils.isEmpty(param.CarFileName) ? "" : param.CarFileName,
                TextUtils.isEmpty(param.Scene) ? "" : param.Scene,
                param.ElementsModelList);

        LogUtils.e("jniOnInitDialog前==" + mActivity.getOneSurfaceView().GetGarvaDor3D());
        mElectricalEngine.jnisetFireFrieOnEventCallback(this);//设置监听
        // The listener is registered first; then the engine receives the native handle from the
        // shared surface view that showUI created.
        mElectricalEngine.jniOnInitDialog(mActivity.getOneSurfaceView().GetGarvaDor3D());
        LogUtils.e("jniOnInitDialog后");
    }

    /**
     * Engine events reach this page but are not acted on.
     */
    @Override
    public void FireFrieOnEvent(String[] strings, long i) {
    }

    @Override
    public void onClick(View view) {
        // The help buttons open a web popup at half the screen in each direction, for example
        // 960×540 on a 1920×1080 screen. The save, reset-view and panorama buttons pass straight
        // through to the engine.
        switch (view.getId()) {
            case R.id.electricity106_btn1_theory:
                String title = mActivity.getResources().getString(R.string.theory);
                popupHelper.showWebviewByUrl(allData.datalist.url.theoryShow, title, DeviceUtils.getScreenWdith() / 2, DeviceUtils.getScreenHeight() / 2);
                break;
            case R.id.electricity106_btn1_guide:
                String title2 = mActivity.getResources().getString(R.string.Experiment_operation_procedure_guide);
                popupHelper.showWebviewByUrl(allData.datalist.url.showHelp, title2, DeviceUtils.getScreenWdith() / 2, DeviceUtils.getScreenHeight() / 2);
                break;
            case R.id.electricity106_save:
                mElectricalEngine.jnisaveConnections();
                break;
            case R.id.electricity106_garvador_reset_point:
                mElectricalEngine.jniResetViewpoint();
                break;
            case R.id.electricity106_garvador_all_point:
                mElectricalEngine.jniSetPanorama();
                break;
        }
    }

    @Override
    public void release() {
        // Destroys the control before unloading the model, then nulls the engine so that a
        // repeated release skips these calls.
        if (mElectricalEngine != null) {
            mElectricalEngine.jniDestroyControl();
            mElectricalEngine.jniUnLoadModel();
            mElectricalEngine = null;
        }

        // mActivity is still null if showUI never ran.
        if (mActivity != null) {
            mActivity.destoryModelViews();
        }
    }
}
