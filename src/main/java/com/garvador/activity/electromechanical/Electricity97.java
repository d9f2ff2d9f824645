/*
 * Loads a page's data bundle over HTTP, shows a 3D surface beside a list that switches between
 * three item kinds, and forwards button presses to a native electrical engine. getDataFromServer
 * fills the item lists and modelData and hands modelData to the page callback. showUI builds the
 * views and adapters from those lists as they stand when it runs, so it needs to follow a
 * successful load. showModel feeds modelData to the engine and registers this object for its
 * events. The same loaded bundle supplies the URLs and parameters for two form submissions, and
 * release tears down the popup, the engine and the model views.
 */
package com.garvador.activity.electromechanical;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.garvador.R;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.adapter.ApparatusAdapter;
import com.garvador.adapter.CommonSpinnerAdapter;
import com.garvador.adapter.SKAdapter;
import com.garvador.adapter.ZhuangpeiAdapter;
import com.garvador.bean.Apparatus;
import com.garvador.bean.ModelData;
import com.garvador.bean.ParamBean;
import com.garvador.bean.SKBean;
import com.garvador.bean.SysInfo;
import com.garvador.bean.ZhuangpeiBean;
import com.garvador.http.OkHttpUtils;
import com.garvador.jni.ElectricalEngine;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.DeviceUtils;
import com.garvador.util.DragViewHelper;
import com.garvador.util.LogUtils;
import com.garvador.view.popup.PopupHelper;
import com.garvador.view.wm.WMHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the page, as the click listener for its eight buttons, and as the receiver of engine
 * events, so one instance holds all state shared among them.
 */
public class Electricity97 implements IPageOperation, View.OnClickListener, ElectricalEngine.MyElectricalEngineFireFrieOnEvent {

    private MainActivity mActivity;
    private View mainView;

    private ListView listview;
    private Spinner deviceSpinner;
    /**
     * Entry i of spinnerList matches entry i of spinnerNameList, which the device spinner shows,
     * so a spinner position indexes both lists.
     */
    private List<SysInfo> spinnerList = new ArrayList<>();
    private List<String> spinnerNameList = new ArrayList<>();
    /**
     * dataList1 holds every assembly item; currentDataList1 is the subset for the selected device
     * table, and the same list object is cleared and refilled on each selection.
     */
    private List<ZhuangpeiBean> dataList1 = new ArrayList<>();
    private List<ZhuangpeiBean> currentDataList1 = new ArrayList<>();

    private List<SKBean> dataList2 = new ArrayList<>();
    private List<Apparatus> dataList3 = new ArrayList<>();

    private ZhuangpeiAdapter listAdapter1;
    private SKAdapter listAdapter2;
    private ApparatusAdapter listAdapter3;

    private CommonSpinnerAdapter spinnerAdapter;

    /**
     * Records whether deviceSpinner is currently attached as the list header, so it is added at
     * most once and removed only when present.
     */
    private boolean hasHeadView;

    private WMHelper WMHelper;
    private PopupHelper popupHelper;

    /**
     * Created with the page; release sets it to null, so every engine call has to happen before
     * release.
     */
    private ElectricalEngine mElectricalEngine = new ElectricalEngine();

    /**
     * Kept after loading because the explain, measure and solution actions read their URLs and
     * parameters from it.
     */
    private Electricity97Bean allData;
    private ModelData modelData;

    @Override
    public void getDataFromServer(final Context context, String[] assetsPath, Object[] params, String url, MainActivity.IPageCallback callback) {
        LogUtils.e("url: " + url);
        // The response is parsed into an Electricity97Bean; the lists below are taken from its
        // qijianlist part.
        OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<Electricity97Bean>() {
            @Override
            public void onSuccess(Electricity97Bean response) {
                allData = response;

                // 设备台数据
                if (allData.qijianlist.sys_info != null) {
                    spinnerList = allData.qijianlist.sys_info;
                    // Names are appended in the same order as spinnerList, e.g. tables named A and
                    // B give spinnerNameList [A, B], so positions line up.
                    for (int i = 0; i < spinnerList.size(); i++) {
                        spinnerNameList.add(spinnerList.get(i).sysname);
                    }
                }
                if (allData.qijianlist.zhuangpei != null) {
                    dataList1 = allData.qijianlist.zhuangpei;
                }
                if (allData.qijianlist.sk != null) {
                    dataList2 = allData.qijianlist.sk;
                }
                if (allData.qijianlist.apparatus != null) {
                    dataList3 = allData.qijianlist.apparatus;
                }
                /** 模型 */
                modelData = allData.qijianlist.model.modelData;
                // modelData is also kept in the field so showModel can pass it to the engine
                // later.
                callback.callback(modelData);
            }

            // A failed load only shows a message: allData stays null and the callback never runs,
            // so any later use of allData would throw.
            @Override
            public void onFailure(Exception e) {
                Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private List<View> viewList = new ArrayList<>();


    /**
     * Held as a field because the simulation toggle rewrites its label on each press.
     */
    private Button btn3;

    @Override
    public void showUI(Activity activity, ModelViewInfo modelViewInfo) {
        LogUtils.e("showUI");
        // The cast requires the host to be a MainActivity, since its surface, frame and GIF layout
        // helpers are used throughout.
        mActivity = (MainActivity) activity;

        /** 隐藏Gif布局 */
        mActivity.setGifLinearLayoutVisible(View.INVISIBLE);

        mainView = View.inflate(mActivity, R.layout.electricity97, null);

        LinearLayout container = (LinearLayout) mainView.findViewById(R.id.container);
        // The surface has to be initialised before it is fetched and added to the container; the
        // drag helper later uses the same surface.
        mActivity.initOneSurfaceView();
        container.addView(mActivity.getOneSurfaceView());
        mActivity.getRightFrame().addView(mainView);

        Button btn_1 = (Button) mainView.findViewById(R.id.btn1);
        btn_1.setOnClickListener(this);
        Button btn_2 = (Button) mainView.findViewById(R.id.btn2);
        btn_2.setOnClickListener(this);
        btn3 = (Button) mainView.findViewById(R.id.btn3);
        btn3.setOnClickListener(this);
        Button btn_4 = (Button) mainView.findViewById(R.id.btn4);
        btn_4.setOnClickListener(this);
        Button btn_5 = (Button) mainView.findViewById(R.id.btn5);
        btn_5.setOnClickListener(this);
        Button btn_6 = (Button) mainView.findViewById(R.id.btn6);
        btn_6.setOnClickListener(this);
        Button btn_7 = (Button) mainView.findViewById(R.id.btn7);
        btn_7.setOnClickListener(this);
        Button btn_8 = (Button) mainView.findViewById(R.id.btn8);
        btn_8.setOnClickListener(this);

        popupHelper = new PopupHelper(mActivity, mainView);
        // One window helper serves both the measure form and the solution form, and each is closed
        // through destoryView.
        WMHelper = new WMHelper(mActivity);

        // 初始化ListView
        initListView();

        // 初始化主界面Spinner
        initSpinner();

        // 初始化设备台Spinner
        initDeviceSpinner();
    }

    /**
     * Adapters 2 and 3 receive their full lists here, while adapter 1 gets data only when a device
     * table is chosen in deviceSpinner.
     */
    private void initListView() {
        listview = (ListView) mainView.findViewById(R.id.listview);
        listAdapter1 = new ZhuangpeiAdapter(mActivity);
        listAdapter2 = new SKAdapter(mActivity);
        listAdapter2.setData(dataList2);

        listAdapter3 = new ApparatusAdapter(mActivity);
        listAdapter3.setData(dataList3);

        DragViewHelper mDragViewHelper = new DragViewHelper(mActivity);
        mDragViewHelper.setOneSurfaceView(mActivity.getOneSurfaceView());
        // A drag that ends over the 3D surface reports the list position and the drop coordinates;
        // only the apparatus mode acts on it.
        mDragViewHelper.setDragView(listview, new DragViewHelper.IDragUpListener() {
            @Override
            public void onDragUp(final int position, float downX, float downY) {
                // 只有仪表列表的条目可拖入场景
                if (listview.getAdapter() instanceof ZhuangpeiAdapter) {
                } else if (listview.getAdapter() instanceof SKAdapter) {
                } else if (listview.getAdapter() instanceof ApparatusAdapter) {
                    // No header is present in apparatus mode, so the position indexes dataList3
                    // directly; dropping the third row sends "#" plus
                    // dataList3.get(2).apparatus_mutual with 0 as the short argument.
                    mActivity.getOneSurfaceView().OnDrop("#" + dataList3.get(position).apparatus_mutual, (short) 0, downX, downY);
                }
            }
        });

        // Starts on the assembly adapter; the device-table header is added once the main spinner
        // selects position 0.
        listview.setAdapter(listAdapter1);
    }

    /**
     * 主界面Spinner初始化
     */
    private void initSpinner() {
        Spinner spinner = (Spinner) mainView.findViewById(R.id.spinner);
        CommonSpinnerAdapter spinnerAdapter = new CommonSpinnerAdapter(mActivity);
        List<String> dataList = new ArrayList<>();
        dataList.add(mActivity.getResources().getString(R.string.device));
        dataList.add(mActivity.getResources().getString(R.string.linestore));
        dataList.add(mActivity.getResources().getString(R.string.meter));
        spinnerAdapter.setData(dataList);
        spinner.setAdapter(spinnerAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Positions follow the order the labels were added: 0 device, 1 linestore, 2
                // meter.
                switch (position) {
                    case 0:
                        setAdapter1();
                        break;
                    case 1:
                        // The header is removed before switching so modes 1 and 2 have no header
                        // and list positions match their data lists.
                        if (hasHeadView) {
                            listview.removeHeaderView(deviceSpinner);
                            hasHeadView = false;
                        }
                        listview.setAdapter(listAdapter2);
                        break;
                    case 2:
                        if (hasHeadView) {
                            listview.removeHeaderView(deviceSpinner);
                            hasHeadView = false;
                        }
                        listview.setAdapter(listAdapter3);
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * 设置主界面Spinner第一个Item对应的适配器
     */
    private void setAdapter1() {
        listview.setAdapter(listAdapter1);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The header occupies position 0, so tapping the first item row (position 1) shows
                // currentDataList1.get(0).qijianname.
                Toast.makeText(mActivity, listAdapter1.getDataList().get(position - 1).qijianname, Toast.LENGTH_SHORT).show();
            }
        });
        // The flag stops a reselection of position 0 from attaching deviceSpinner a second time.
        if (!hasHeadView) {
            listview.addHeaderView(deviceSpinner);
            hasHeadView = true;
        }
    }

    /**
     * 初始化设备台Spinner
     */
    private void initDeviceSpinner() {
        // Built in code and used only as the list header in assembly mode; setAdapter1 needs it
        // created before the main spinner's first selection arrives.
        deviceSpinner = new Spinner(mActivity);
        deviceSpinner.setGravity(Gravity.CENTER);
        // A 200 by 50 dp box, converted to pixels by DeviceUtils.dip2px.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DeviceUtils.dip2px(200), DeviceUtils.dip2px(50));
        params.gravity = Gravity.CENTER;
        deviceSpinner.setLayoutParams(params);
        spinnerAdapter = new CommonSpinnerAdapter(mActivity);
        // The adapter receives spinnerNameList as loaded by getDataFromServer.
        spinnerAdapter.setData(spinnerNameList);
        deviceSpinner.setAdapter(spinnerAdapter);
        deviceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Toast.makeText(mActivity, spinnerNameList.get(position), Toast.LENGTH_SHORT).show();
                // The name list and spinnerList share ordering, so the position gives the matching
                // sysid.
                String sysid = spinnerList.get(position).sysid;
                currentDataList1.clear();
                // Keeps items whose sysid equals the selected one: with items of sysid "1", "2",
                // "1" and "1" chosen, the first and third remain.
                for (int i = 0; i < dataList1.size(); i++) {
                    if (dataList1.get(i).sysid.equals(sysid)) {
                        currentDataList1.add(dataList1.get(i));
                    }
                }
                listAdapter1.setData(currentDataList1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void showModel(OneSurfaceView oneSurfaceView, Object object) {
        LogUtils.e("showModel");
        // Steps run in this order: parameters, then the event listener, then dialog setup on the
        // 3D handle, then connections are cleared; from registration on, events reach
        // FireFrieOnEvent.
        mElectricalEngine.jniInitParam(modelData);
        mElectricalEngine.jnisetFireFrieOnEventCallback(this);
        LogUtils.e("jniOnInitDialog前");
        mElectricalEngine.jniOnInitDialog(mActivity.getOneSurfaceView().GetGarvaDor3D());
        LogUtils.e("jniOnInitDialog后");
        mElectricalEngine.ClearConnections();
    }

    @Override
    public void release() {
        // Each step is null-checked so release also works when showUI never ran; nulling the
        // engine makes a second release skip native teardown.
        if (popupHelper != null) {
            popupHelper.destoryPop();
        }
        if (mElectricalEngine != null) {
            mElectricalEngine.jniDestroyControl();
            mElectricalEngine.jniUnLoadModel();
            mElectricalEngine = null;
        }
        if (mActivity != null) {
            mActivity.destoryModelViews();
        }
    }

    /**
     * False while the start label shows; true after switching to connection mode, when the stop
     * label shows.
     */
    private boolean btn3Flag;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn1:
//                重置视点
                mElectricalEngine.jniResetViewpoint();
                break;
            case R.id.btn2:
//                保存
                mElectricalEngine.jnisaveConnections();
                break;
            case R.id.btn3:
//                开始、结束 模拟
                String btnString1 = mActivity.getResources().getString(R.string.start_simulation);
                String btnString2 = mActivity.getResources().getString(R.string.stop_simulation);
                // First press: flag false, so jniSwitchToConnection runs, flag becomes true and
                // the label reads stop_simulation; the next press calls jniSwitchToControlLogic
                // and restores start_simulation.
                if (btn3Flag) {
                    mElectricalEngine.jniSwitchToControlLogic();
                    btn3Flag = false;
                    btn3.setText(btnString1);
                } else {
                    mElectricalEngine.jniSwitchToConnection();
                    btn3Flag = true;
                    btn3.setText(btnString2);
                }
                break;
            case R.id.btn4:
//                电路查看
                mElectricalEngine.jniViewCircuit();
                break;
            case R.id.btn5:
//                测量提交
                // 弹窗
                View contentView5 = View.inflate(mActivity, R.layout.electricity97_measure, null);

                // Six input fields whose trimmed values are joined in this fixed order on confirm.
                final EditText et1 = (EditText) contentView5.findViewById(R.id.et1);
                final EditText et2 = (EditText) contentView5.findViewById(R.id.et2);
                final EditText et3 = (EditText) contentView5.findViewById(R.id.et3);
                final EditText et4 = (EditText) contentView5.findViewById(R.id.et4);
                final EditText et5 = (EditText) contentView5.findViewById(R.id.et5);
                final EditText et6 = (EditText) contentView5.findViewById(R.id.et6);

                Button btn1_5 = (Button) contentView5.findViewById(R.id.electricity97_measure_table_btn1);
                btn1_5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(mActivity, "ok", Toast.LENGTH_SHORT).show();
                        WMHelper.destoryView();
                        // Values are joined with "@@" and empty fields keep their slot, e.g. 1, 2,
                        // empty, 4, 5, 6 gives "1@@2@@@@4@@5@@6".
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append(et1.getText().toString().trim());
                        stringBuilder.append("@@");
                        stringBuilder.append(et2.getText().toString().trim());
                        stringBuilder.append("@@");
                        stringBuilder.append(et3.getText().toString().trim());
                        stringBuilder.append("@@");
                        stringBuilder.append(et4.getText().toString().trim());
                        stringBuilder.append("@@");
                        stringBuilder.append(et5.getText().toString().trim());
                        stringBuilder.append("@@");
                        stringBuilder.append(et6.getText().toString().trim());
                        LogUtils.e(stringBuilder.toString());
                        measureRequest(stringBuilder.toString());

                    }
                });
                Button btn2_5 = (Button) contentView5.findViewById(R.id.electricity97_measure_table_btn2);
                btn2_5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(mActivity, "no", Toast.LENGTH_SHORT).show();
                        WMHelper.destoryView();
                    }
                });
                String title5 = mActivity.getResources().getString(R.string.measure_form);
                // Shown through showView2 at wrap-content width and 250 dp height.
                WMHelper.showView2(contentView5, title5, WindowManager.LayoutParams.WRAP_CONTENT, DeviceUtils.dip2px(250));
                break;
            case R.id.btn6:
//                 题目说明
                String title6 = mActivity.getResources().getString(R.string.electricity_explain);
                // Reads the explanation URL from allData, so this needs a completed load.
                popupHelper.showWebviewByUrl(allData.qijianlist.timushuoming.url, title6, DeviceUtils.dip2px(400), DeviceUtils.dip2px(200));
                break;
            case R.id.btn7:
//                解题思路
                showSolutionThinking();
                break;
            case R.id.btn8:
//                [读取电路]
                mElectricalEngine.LoadConnectionHave();
                break;
        }
    }

    /**
     * 测量提交
     */
    private void measureRequest(String str) {
        // 测量提交
        String url = allData.qijianlist.setTest.url;
        // Posts the joined measurements as str_test to setTest.url with the shared identity
        // parameters; the outcome is only logged.
        ParamBean param = allData.qijianlist.setTest.param;

        List<OkHttpUtils.Param> paramList = new ArrayList<>();
        paramList.add(new OkHttpUtils.Param("type", param.type));
        paramList.add(new OkHttpUtils.Param("template_id", param.template_id));
        paramList.add(new OkHttpUtils.Param("url_id", param.url_id));
        paramList.add(new OkHttpUtils.Param("userid", param.userid));
        // Prefixing with "" turns userType into a string whatever its declared type.
        paramList.add(new OkHttpUtils.Param("userType", "" + param.userType));
        paramList.add(new OkHttpUtils.Param("contents_id", param.contents_id));
        paramList.add(new OkHttpUtils.Param("str_test", str));

        OkHttpUtils.post(url, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                LogUtils.e("onSuccess");
            }

            @Override
            public void onFailure(Exception e) {
                LogUtils.e("onFailure");
            }
        }, paramList);
    }

    /**
     * 解题思路
     */
    private void showSolutionThinking() {
        // A single text box whose confirm button closes the window and then posts the trimmed
        // text.
        View contentView = View.inflate(mActivity, R.layout.electricity97_solution_think, null);
        final EditText et = (EditText) contentView.findViewById(R.id.comon_edittext_edit);
        Button btn1 = (Button) contentView.findViewById(R.id.common_edittext_btn1);
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The completion toast shows before the request is sent, whatever its outcome.
                Toast.makeText(mActivity, mActivity.getResources().getString(R.string.already_complete), Toast.LENGTH_SHORT).show();
                WMHelper.destoryView();
                jitisiluRequest(et.getText().toString().trim());
            }
        });
        Button btn2 = (Button) contentView.findViewById(R.id.common_edittext_btn2);
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WMHelper.destoryView();
            }
        });
        String title = mActivity.getResources().getString(R.string.electricity_fix);
        WMHelper.showView(contentView, title, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 解题思路请求
     */
    private void jitisiluRequest(String str) {
        // 解题思路提交
        String url = allData.qijianlist.jietisilu.url;
        // Same identity parameters as the measure request plus owner_id, with the text sent as
        // answer to jietisilu.url.
        ParamBean param = allData.qijianlist.jietisilu.param;

        List<OkHttpUtils.Param> paramList = new ArrayList<>();
        paramList.add(new OkHttpUtils.Param("type", param.type));
        paramList.add(new OkHttpUtils.Param("template_id", param.template_id));
        paramList.add(new OkHttpUtils.Param("url_id", param.url_id));
        paramList.add(new OkHttpUtils.Param("userid", param.userid));
        paramList.add(new OkHttpUtils.Param("userType", "" + param.userType));
        paramList.add(new OkHttpUtils.Param("contents_id", param.contents_id));
        paramList.add(new OkHttpUtils.Param("owner_id", param.owner_id));

        paramList.add(new OkHttpUtils.Param("answer", str));

        OkHttpUtils.post(url, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                LogUtils.e("onSuccess");
            }

            @Override
            public void onFailure(Exception e) {
                LogUtils.e("onFailure");
            }
        }, paramList);
    }

    /**
     * Receives events from the engine registered in showModel; only event type 44 is handled and
     * others are ignored.
     */
    @Override
    public void FireFrieOnEvent(String[] strings, long nEventType) {
        // 引擎事件码44时设置用户名
        if (nEventType == 44L) {
            LogUtils.e("44");
            // On event 44 the user name is set to "1", then saveInit and OnSceneLoaded run in that
            // order.
            mElectricalEngine.SetUserName("1");
            saveInit();
            OnSceneLoaded();
        }
    }

    private void saveInit() {

    }

    private void OnSceneLoaded() {

    }
}
