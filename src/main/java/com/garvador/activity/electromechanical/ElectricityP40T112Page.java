/*
 * Drives a circuit-connection page. getDataFromServer fetches an ElectricityP40T112Bean and keeps
 * it in allData and modelData. showUI builds the layout and fills the machine-type spinner and
 * component list from that data, and showModel starts download and engine setup from modelData.
 * Choosing a machine type filters the component list by sysid, and dragging a list item drops its
 * model path onto the 3D surface. Buttons send view and mode commands to the native
 * ElectricalEngine, and engine events with code 36 feed strings into the horizontal gallery.
 * showModel needs mActivity from showUI and allData from getDataFromServer, so the calls must come
 * in that order, with release last.
 */
package com.garvador.activity.electromechanical;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.garvador.adapter.QiJianAdapter2;
import com.garvador.bean.ModelData;
import com.garvador.bean.QiJianBean;
import com.garvador.bean.SysInfo;
import com.garvador.http.OkHttpUtils;
import com.garvador.jni.ElectricalEngine;
import com.garvador.jni.JavInstallDownLoad;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.schematiccircuit.GalleryAdapter;
import com.garvador.util.Contants;
import com.garvador.util.DeviceUtils;
import com.garvador.util.DragViewHelper;
import com.garvador.util.LogUtils;
import com.garvador.view.popup.PopupHelper;

import java.util.ArrayList;
import java.util.List;

public class ElectricityP40T112Page implements IPageOperation, View.OnClickListener, ElectricalEngine.MyElectricalEngineFireFrieOnEvent {

    private MainActivity mActivity;
    private PopupHelper popupHelper;
    private DragViewHelper mDragViewHelper;
    private CommonSpinnerAdapter spinnerAdapter;
    private QiJianAdapter2 mAdapter;
    private ElectricalEngine mElectricalEngine;

    private Button btn_back;
    private LinearLayout llyt_list;
    /**
     * Spinner labels: index 0 is the placeholder prompt, and index i (i ≥ 1) is the name of
     * spinnerList entry i - 1.
     */
    private List<String> spinnerNameList = new ArrayList<>();
    private View mainView;
    private ModelData modelData;
    private ElectricityP40T112Bean allData;
    private List<SysInfo> spinnerList = new ArrayList<>();
    /**
     * skList holds every component from the response. currentskList holds the subset shown for the
     * chosen machine type, and drag positions index into it.
     */
    private List<QiJianBean> skList = new ArrayList<>();
    private List<QiJianBean> currentskList = new ArrayList<>();
    private GalleryAdapter mGalleryAdapter;
    private RecyclerView mRecyclerView;
    /**
     * Strings received from engine events. Entries are appended and never removed, so each event
     * with code 36 makes the gallery list longer.
     */
    private List<String> mDatasList = new ArrayList<>();

    public ElectricityP40T112Page() {
        // Registering this page as the engine's event callback is what routes engine events into
        // FireFrieOnEvent.
        mElectricalEngine = new ElectricalEngine();
        mElectricalEngine.jnisetFireFrieOnEventCallback(this);
    }

    /**
     * Fetches the page data. On success it stores the response and signals the caller with a null
     * argument, because showModel reads modelData from the field rather than from the callback. On
     * failure there is only a log entry and a toast, and iPageCallback is never called.
     */
    @Override
    public void getDataFromServer(final Context mContext, String[] keys, Object object[], String url, final MainActivity.IPageCallback iPageCallback) {
        LogUtils.e("url: " + url);

        OkHttpUtils.get(url,
                new OkHttpUtils.ResultCallback<ElectricityP40T112Bean>() {
                    @Override
                    public void onSuccess(ElectricityP40T112Bean response) {
                        allData = response;
                        // modelData is only overwritten when the response carries one, so a
                        // missing modelData keeps the previous value (null on the first load).
                        if (allData.datalist.model.modelData != null) {
                            modelData = allData.datalist.model.modelData;
                        }
                        iPageCallback.callback(null);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        LogUtils.e("getDataFromServer failed: " + e);
                        Toast.makeText(mContext, "数据加载失败", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * Builds the page view and wires it to data already held in allData. The spinner contents, the
     * component list and the drag handler in initListView are only set up when getDataFromServer
     * succeeded before this call.
     */
    @Override
    public void showUI(Activity mActivity, ModelViewInfo modelViewInfo) {
        LogUtils.e("showUI");
        this.mActivity = (MainActivity) mActivity;
        this.mActivity.setGifLinearLayoutVisible(View.INVISIBLE);
        mainView = View.inflate(this.mActivity, R.layout.electricity_p40_t112, null);
        LinearLayout containerLl = (LinearLayout) mainView.findViewById(R.id.container);
        mRecyclerView = (RecyclerView) mainView.findViewById(R.id.id_recyclerview_horizontal);
        btn_back = (Button) mainView.findViewById(R.id.btn_back);
        llyt_list = (LinearLayout) mainView.findViewById(R.id.llyt_list);
        Button btn1 = (Button) mainView.findViewById(R.id.btn1);
        Button btn2 = (Button) mainView.findViewById(R.id.btn2);
        Button btn3 = (Button) mainView.findViewById(R.id.btn3);
        Button btn4 = (Button) mainView.findViewById(R.id.btn4);
        Button btn5 = (Button) mainView.findViewById(R.id.btn5);
        Button btn6 = (Button) mainView.findViewById(R.id.btn6);
        Button btn7 = (Button) mainView.findViewById(R.id.btn7);
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        btn3.setOnClickListener(this);
        btn4.setOnClickListener(this);
        btn5.setOnClickListener(this);
        btn6.setOnClickListener(this);
        btn7.setOnClickListener(this);
        btn_back.setOnClickListener(this);
        mDragViewHelper = new DragViewHelper(this.mActivity);
        popupHelper = new PopupHelper(this.mActivity, mainView);
        // The surface view must exist before it is added to the container and before initListView
        // hands it to the drag helper.
        this.mActivity.initOneSurfaceView();
        containerLl.addView(this.mActivity.getOneSurfaceView());
        this.mActivity.getRightFrame().addView(mainView);
        // initSpinner must run before spinnerAdapter.setData below. initListView creates mAdapter,
        // which the spinner's selection listener writes to.
        initSpinner();
        initListView();


        //初始化Recyclerview
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mGalleryAdapter = new GalleryAdapter(mActivity);
        mRecyclerView.setAdapter(mGalleryAdapter);
        // allData is null when getDataFromServer failed, because onFailure leaves it unset.
        if (allData != null && allData.datalist.sys_info != null) {
            spinnerList = allData.datalist.sys_info;
            String noselect = mActivity.getResources().getString(R.string.choose_machine_type);
            // The placeholder goes first, then one name per sys_info entry in order. With sys_info
            // [A, B] the labels are [prompt, A, B], which keeps position p mapped to spinnerList
            // index p - 1.
            spinnerNameList.add(noselect);
            for (int i = 0; i < spinnerList.size(); i++) {
                spinnerNameList.add(spinnerList.get(i).sysname);
            }
            spinnerAdapter.setData(spinnerNameList);
        }
        if (allData != null && allData.datalist.sk != null) {
            skList = allData.datalist.sk;
        }

        // Gallery presses are only logged; nothing else reacts to them.
        mGalleryAdapter.setClick(new GalleryAdapter.IitemClick() {
            @Override
            public void mouseDown(int index, View v) {
                LogUtils.e("mouseDown i=" + index);
            }

            @Override
            public void mouseUp(int index, View v) {
                LogUtils.e("mouseUp i=" + index);
            }
        });
    }

    /**
     * Ignores both arguments and works from the modelData field: download parameters first, then
     * the engine.
     */
    @Override
    public void showModel(OneSurfaceView mOneSurfaceView, Object object) {
        LogUtils.e("showModel");
        initDownloadParams(modelData);
        initElectricalEngine(modelData);
    }

    private void initSpinner() {
        Spinner spinner = (Spinner) mainView.findViewById(R.id.spinner);
        spinnerAdapter = new CommonSpinnerAdapter(mActivity);
        spinner.setAdapter(spinnerAdapter);// 将适配器加入spinner
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the prompt, so the list is emptied.
                if (position == 0) {
                    currentskList.clear();
                    mAdapter.setData(currentskList);
                } else {
                    Toast.makeText(mActivity, spinnerNameList.get(position), Toast.LENGTH_SHORT).show();
                    // Example: with labels [prompt, A, B], choosing position 2 reads spinnerList
                    // index 1. Every skList item whose sysid equals B's sysid is then copied into
                    // currentskList, in skList order.
                    String sysid = spinnerList.get(position - 1).sysid;
                    // currentskList is cleared and refilled in place, so the same list object
                    // stays bound to the adapter and to the drag handler.
                    currentskList.clear();
                    for (int i = 0; i < skList.size(); i++) {
                        if (skList.get(i).sysid.equals(sysid)) {
                            currentskList.add(skList.get(i));
                        }
                    }
                    mAdapter.setData(currentskList);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Binds the component list to QiJianAdapter2. Only when allData is already set does it
     * register the list with DragViewHelper, so that releasing an item over the 3D surface calls
     * OnDrop with '#' plus the item's wrlpath, flag 0 and the release coordinates.
     */
    @NonNull
    private void initListView() {
        ListView listview = (ListView) mainView.findViewById(R.id.listview);
        mAdapter = new QiJianAdapter2(mActivity);
        listview.setAdapter(mAdapter);
        if (allData != null) {
            mDragViewHelper.setOneSurfaceView(mActivity.getOneSurfaceView());
            mDragViewHelper.setDragView(listview, new DragViewHelper.IDragUpListener() {
                @Override
                public void onDragUp(int position, float x, float y) {
                    // the list shows the items filtered by the selected machine type
                    mActivity.getOneSurfaceView().OnDrop("#" + currentskList.get(position).wrlpath, (short) 0, x, y);
                }
            });
        }
    }

    /**
     * Sets up the native downloader. The inner-network flag picks both the server and the port
     * (8000 or 80), and the course directory falls back to WebRoot when CourseDir is empty:
     * CourseDir "" and WebRoot "w" give "w". Progress reports are discarded, and a null mData
     * returns at once.
     */
    private void initDownloadParams(ModelData mData) {
        LogUtils.e("initDownloadParams");
        if (mData == null || "".equals(mData)) {
            return;
        }
        JavInstallDownLoad mJavInstallDownLoad = new JavInstallDownLoad(Contants.INSTALL_PATH, Contants.DOCUMENT_PATH, Contants.IS_INNER_NETWORK ? "http://192.168.3.157:8000" : "http://www.training.example", TextUtils.isEmpty(mData.CourseDir) ? mData.WebRoot : mData.CourseDir, Contants.MODEL_PATH, "/common/recv_file_from_startx.php", mData.WebServer, Contants.IS_INNER_NETWORK ? 8000 : 80);
        mJavInstallDownLoad.setDownLoadSpeedCallback(new JavInstallDownLoad.MyInstallDownLoad() {
            @Override
            public void DownLoadSpeed(String Path, long nStatus, long nTotal) {

            }
        });
        mJavInstallDownLoad.JavaPutWebRoot(mData.WebRoot);
    }

    /**
     * Hands the whole ModelData to the engine, attaches it to the surface view's 3D handle, then
     * loads the PLC string array from allData with flag 1, in that order. allData must be set
     * before this runs.
     */
    private void initElectricalEngine(ModelData data) {
        mElectricalEngine.jniInitParam(data);
        LogUtils.e("jniOnInitDialog前");
        mElectricalEngine.jniOnInitDialog(this.mActivity.getOneSurfaceView().GetGarvaDor3D());
        LogUtils.e("jniOnInitDialog后" + allData.datalist.plcstr.toString());
        mElectricalEngine.jniInitPlcFileArray(allData.datalist.plcstr, (short) 1);
    }

    /**
     * btn4 and btn_back toggle between two layouts. Control logic shows the back button and the
     * gallery and hides the component list; back reverses all three and switches the engine to
     * connection mode.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back: {   //返回控制线路界面
                btn_back.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.GONE);
                llyt_list.setVisibility(View.VISIBLE);
                mElectricalEngine.jniSwitchToConnection();
                break;
            }
            case R.id.btn1: {  //视图复位
                mElectricalEngine.jniResetViewpoint();
                break;
            }
            case R.id.btn2: {  //自由漫游
                mElectricalEngine.jniSetPanorama();
                break;
            }
            case R.id.btn3: {   //保存
                // The save confirmation popup appears right after the save call returns; no result
                // is checked.
                mElectricalEngine.jnisaveConnections();
                String tip = mActivity.getResources().getString(R.string.garvador_tip);
                String save = mActivity.getResources().getString(R.string.save_complete);
                popupHelper.showText(tip, save, DeviceUtils.dip2px(300), DeviceUtils.dip2px(250));
                break;
            }
            case R.id.btn4: { //切换到控制逻辑
                llyt_list.setVisibility(View.GONE);
                btn_back.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.VISIBLE);
                mElectricalEngine.jniSwitchToControlLogic();
                break;
            }
            case R.id.btn6: { //题目说明
                String title = mActivity.getResources().getString(R.string.electricity_explain);
                // Both help buttons open a web page from allData's url block in a popup half the
                // screen wide and two thirds of its height, for example 540 by 1280 on a 1080 by
                // 1920 screen.
                popupHelper.showWebviewByUrl(allData.datalist.url.timushuoming, title, DeviceUtils.getScreenWdith() / 2, DeviceUtils.getScreenHeight() * 2 / 3);
                break;
            }
            case R.id.btn7: { //显示测量表
                String title = mActivity.getResources().getString(R.string.measure_form);
                popupHelper.showWebviewByUrl(allData.datalist.url.celiangbiaoge, title, DeviceUtils.getScreenWdith() / 2, DeviceUtils.getScreenHeight() * 2 / 3);
                break;
            }
            default:
                break;
        }
    }


    /**
     * Tears down in order: popup, engine control, loaded model, then the activity's model views.
     * The engine field is set to null, so a second release skips the engine steps.
     */
    @Override
    public void release() {
        if (popupHelper != null) {
            popupHelper.destoryPop();
        }
        if (mElectricalEngine != null) {
            mElectricalEngine.jniDestroyControl();
            //主动释放
            mElectricalEngine.jniUnLoadModel();
            mElectricalEngine = null;
        }
        if (mActivity != null) {
            mActivity.destoryModelViews();
        }
    }


    /**
     * Receives engine events. Only code 36 is acted on: each string is appended to mDatasList and
     * the gallery is refreshed with the whole accumulated list. Other codes are only logged.
     */
    @Override
    public void FireFrieOnEvent(String[] stringData, long integerData) {
        LogUtils.e("l=" + integerData);
        if (integerData == 36) {
            for (int i = 0; i < stringData.length; i++) {
                mDatasList.add(stringData[i]);
            }
            mGalleryAdapter.setDatas(mDatasList);
            mGalleryAdapter.notifyDataSetChanged();
        }

    }
}
