/*
 * Fetches this page's data from the server, builds a button panel around the shared 3D surface
 * view, and drives an ElectricalEngine that loads the model and answers each button. The order of
 * calls matters: getDataFromServer must succeed before showUI, which reads allData for the default
 * tool image, and before showModel, which needs modelData. Steps from the server are renamed by
 * the engine, filtered, and shown by StepListHelper, with stepIndexList mapping panel rows back to
 * engine step numbers. Tools picked in the tool box are appended to a list bound to a ListView,
 * and the selected tool is passed to the engine by name. Engine events are reposted to the UI
 * thread before they touch views.
 */
package com.garvador.activity.caruseandrepair;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.garvador.R;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.adapter.CommonSpinnerAdapter;
import com.garvador.adapter.ToolListViewAdapter;
import com.garvador.bean.ModelData;
import com.garvador.bean.StepInfo;
import com.garvador.bean.ToolObject;
import com.garvador.http.OkHttpUtils;
import com.garvador.jni.ElectricalEngine;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.DeviceUtils;
import com.garvador.util.FlashPlayerHelper;
import com.garvador.util.ImageUtils;
import com.garvador.util.LogUtils;
import com.garvador.view.popup.PopupHelper;
import com.garvador.view.wm.OperatorRecodeHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Besides the page contract, it takes callbacks from the tool box and the step panel, so one
 * object receives clicks, tool choices and step selections.
 */
public class CarUseAndRepair99 implements IPageOperation, View.OnClickListener,
        ToolBoxHelper.ToolBoxInterface, StepListHelper.StepListHelperInterface {

    private MainActivity mActivity;
    private View mainView;
    private PopupHelper popupHelper;
    private Button stepBtn;

    private StepListHelper stepListHelper;
    private FlashPlayerHelper mFlashPlayerHelper;

    private OperatorRecodeHelper operatorRecodeHelper;
    /**
     * Holds the record text from the latest engine report event; it is handed to
     * operatorRecodeHelper before the report is shown.
     */
    private String operationRecord = "";
    /**
     * Index 0 is the placeholder prompt and the engine's viewpoint names follow from index 1, so
     * spinner positions index this list directly.
     */
    private List<String> viewpointList = new ArrayList<>();

    /**
     * Decides whether the next click on stepBtn hides or shows the step panel.
     */
    private boolean isStepShowing = false;
    private ModelData modelData;
    /**
     * Starts as the server's assemble_info, then getStepData replaces it with the engine-renamed
     * list without ignored steps, or with null when the engine returns no steps.
     */
    private List<StepInfo> stepList;
    /**
     * For each step kept in stepList, its index in the unfiltered list, which is the engine's step
     * number.
     */
    private List<Integer> stepIndexList = new ArrayList<>();
    private CarUseAndRepair99Bean allData;

    private ToolBoxHelper toolBoxHelper;

    private ToolListViewAdapter toolListAdapter;
    private String url1 = "http://192.168.3.157:8000/skin/Images/sty_1/page/yq_01.jpg";
    private String url2 = "http://192.168.3.157:8000/skin/Images/sty_1/page/yq_02.jpg";
    private String url3 = "http://192.168.3.157:8000/skin/Images/sty_1/page/yq_03.jpg";

    private String toolUrl = "";
    /**
     * Starts with the manual-operation default added in showUI; chooseTool appends without
     * checking for duplicates.
     */
    private List<ToolObject> currentToolList = new ArrayList<>();//当前工具框中存在的工具列表

    /**
     * 页面数据获取
     */
    @Override
    public void getDataFromServer(final Context context, String[] headerkeys, Object[] headerValues,
                                  String url, final MainActivity.IPageCallback iPageCallback) {
        LogUtils.e("url: " + url);
        // The request is asynchronous; onSuccess fills the fields the later calls read and only
        // then hands modelData to the page callback, so a null response neither calls back nor
        // shows an error.
        OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<CarUseAndRepair99Bean>() {
            @Override
            public void onSuccess(CarUseAndRepair99Bean response) {
                LogUtils.e("onSuccess");
                if (response != null) {
                    allData = response;
                    modelData = allData.datalist.modelData;
                    stepList = allData.datalist.assemble_info;
                    // Kept for showUI, which passes it to ToolBoxHelper.requestToolData.
                    toolUrl = allData.datalist.api_urls.select_tool;
                    iPageCallback.callback(modelData);
                }
            }

            @Override
            public void onFailure(Exception e) {
                LogUtils.e("onFailure");
                e.printStackTrace();
                // On failure the page callback is never called, so the page goes no further than
                // this toast.
                Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 加载所有非模型UI
     */
    @Override
    public void showUI(Activity mainActivity, ModelViewInfo modelViewInfo) {
        LogUtils.e("showUI");
        // The cast requires the host activity to be a MainActivity.
        mActivity = (MainActivity) mainActivity;
        mActivity.setGifLinearLayoutVisible(View.INVISIBLE);
        mainView = View.inflate(mActivity, R.layout.car_use_and_repair99, null);

        LinearLayout containerLl = (LinearLayout) mainView.findViewById(R.id
                .car_use_and_repair99_container);
        // The surface view is created before it is added to the container; showModel and the tool
        // menu later reach it through getOneSurfaceView.
        mActivity.initOneSurfaceView();
        containerLl.addView(mActivity.getOneSurfaceView());

        mActivity.getRightFrame().addView(mainView);

        /**
         * 按钮初始化
         */
        Button btn1 = (Button) mainView.findViewById(R.id.car_use_and_repair99_reset_viewpoint);
        // All buttons share this object as listener, and onClick dispatches on the view id.
        btn1.setOnClickListener(this);
        Button btn2 = (Button) mainView.findViewById(R.id
                .car_use_and_repair99_electricity_findproblem);
        btn2.setOnClickListener(this);
        Button btn3 = (Button) mainView.findViewById(R.id.car_use_and_repair99_electricity_map);
        btn3.setOnClickListener(this);
        Button btn4 = (Button) mainView.findViewById(R.id.car_use_and_repair99_last_viewpoint);
        btn4.setOnClickListener(this);
        Button btn5 = (Button) mainView.findViewById(R.id.car_use_and_repair99_garvador_del_tool);
        btn5.setOnClickListener(this);
        Button btn6 = (Button) mainView.findViewById(R.id.car_use_and_repair99_repair_book);
        btn6.setOnClickListener(this);
        // Kept in a field because the step toggle changes its label.
        stepBtn = (Button) mainView.findViewById(R.id.car_use_and_repair99_garvador_step);
        stepBtn.setOnClickListener(this);
        Button btn8 = (Button) mainView.findViewById(R.id.car_use_and_repair99_garvador_tip);
        btn8.setOnClickListener(this);
        Button btn9 = (Button) mainView.findViewById(R.id
                .car_use_and_repair99_garvador_training_report);
        btn9.setOnClickListener(this);
        Button btn10 = (Button) mainView.findViewById(R.id.car_use_and_repair99_garvador_help);
        btn10.setOnClickListener(this);
        Button btn11 = (Button) mainView.findViewById(R.id.car_use_and_repair99_next_viewpoint);
        btn11.setOnClickListener(this);
        Button btn12 = (Button) mainView.findViewById(R.id.car_use_and_repair99_garvador_toolbox);
        btn12.setOnClickListener(this);
        Button btn13 = (Button) mainView.findViewById(R.id.car_use_and_repair99_tool);
        btn13.setOnClickListener(this);
        Button btn14 = (Button) mainView.findViewById(R.id.car_use_and_repair99_switch);
        btn14.setOnClickListener(this);

        // This reads allData, so showUI relies on getDataFromServer having succeeded first.
        ToolObject defaultTool = new ToolObject();
        defaultTool.tool_name = "手动操作";
        defaultTool.tool_Respic = allData.datalist.images.other_sd;
        currentToolList.add(defaultTool);

        ListView listview = (ListView) mainView.findViewById(R.id
                .car_use_and_repair99_tool_listview);
        toolListAdapter = new ToolListViewAdapter(mActivity);
        toolListAdapter.setData(currentToolList);
        listview.setAdapter(toolListAdapter);
        // Clicks are ignored once release has cleared the engine; otherwise the row is highlighted
        // and its tool name is sent to the engine.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mElectricalEngine != null) {
                    String toolName = currentToolList.get(position).tool_name;
                    Toast.makeText(mActivity, "选中工具： " + toolName, Toast.LENGTH_SHORT).show();
                    toolListAdapter.setCurrentSelectedItem(position);
                    mElectricalEngine.ToolName(toolName);
                }
            }
        });

        // After a row is deleted, the engine is switched to the row the adapter now reports as
        // selected, looked up by index in currentToolList.
        toolListAdapter.setOnItemDeletedListener(new ToolListViewAdapter.ItemDeletedinterface() {
            @Override
            public void onItemDeleted(int currentSelectedItemIndex) {
                if (mElectricalEngine != null) {
                    String toolName = currentToolList.get(currentSelectedItemIndex).tool_name;
                    Toast.makeText(mActivity, "选中工具： " + toolName, Toast.LENGTH_SHORT).show();
                    mElectricalEngine.ToolName(toolName);
                }
            }
        });


        popupHelper = new PopupHelper(mActivity, mainView);
        operatorRecodeHelper = new OperatorRecodeHelper(mActivity);

        toolBoxHelper = new ToolBoxHelper(mActivity);
        // The user's pick comes back through chooseTool, because this object is registered as the
        // ToolBoxInterface.
        toolBoxHelper.requestToolData(toolUrl);
        toolBoxHelper.setToolBoxInterface(this);
    }

    /**
     * 加载模型
     */
    @Override
    public void showModel(OneSurfaceView oneSurfaceView, Object Datas) {
        LogUtils.e("showModel");
        // The engine is set up only when the fetch produced modelData.
        if (modelData != null) {
            // The engine is set up first because initSpinner asks it for the viewpoint list.
            initElectricalEngine();
            initSpinner();
        }
    }

    /**
     * 初始化电子引擎
     */
    private void initElectricalEngine() {
        LogUtils.e("initElectricalEngine");
        // The engine gets the model data, then the 3D handle from the surface view, then the
        // manual default tool, which matches the first entry of currentToolList; steps are read
        // last.
        mElectricalEngine.jniInitParam(modelData);
        LogUtils.e("jniOnInitDialog前");
        mElectricalEngine.jniOnInitDialog(mActivity.getOneSurfaceView().GetGarvaDor3D());
        LogUtils.e("jniOnInitDialog后");
        mElectricalEngine.ToolName("手动操作");
        getStepData();
    }

    /**
     * 获取电子引擎步骤数据
     */
    private void getStepData() {
        // Example: the engine returns four steps and step 1's name contains "@repair@ignore";
        // stepList then holds steps 0, 2 and 3 and stepIndexList is [0, 2, 3], so panel row 1 maps
        // to engine step 2.
        stepList = getStepFromElectricalEngine(stepList);
        if (stepList != null) {
            List<StepInfo> stepList2 = new ArrayList<>();
            // Cleared so a repeated call does not append to the previous mapping.
            stepIndexList.clear();
            for (int i = 0; i < stepList.size(); i++) {
                StepInfo step = stepList.get(i);
                if (!step.assemble_step_name.contains("@repair@ignore")) {
                    stepList2.add(step);
                    stepIndexList.add(i);
                }
            }
            stepList = stepList2;
            LogUtils.e("----------------最后操作步骤 stepList---------------");
            for (StepInfo stepInfo : stepList) {
                LogUtils.e(stepInfo.assemble_step_name + " " + stepInfo.assemble_part_pic);
            }
        }
    }

    /**
     * Reads step group 0 from the engine, where row i is step i; column 0 replaces that step's
     * name, column 2 sets hotObject when not null, and other columns are ignored. The passed list
     * is changed in place and returned, and it must hold at least as many steps as the engine
     * returns rows.
     */
    private List<StepInfo> getStepFromElectricalEngine(List<StepInfo> stepList) {
        String[][] str = mElectricalEngine.GetStepByGroup(0);
        if (str == null) {
            return null;
        }

        //j=0是步骤按钮的标题
        //j=2是步骤的热点对象
        for (int i = 0; i < str.length; i++) {
            LogUtils.e("-------" + i + "------");
            for (int j = 0; j < str[i].length; j++) {
                if (j == 0) {
                    String s = str[i][j];
                    LogUtils.e(s);
                    stepList.get(i).assemble_step_name = s;
                } else if (j == 2) {
                    if (str[i][j] != null) {
                        LogUtils.e("j==2");
                        LogUtils.e(str[i][j]);
                        stepList.get(i).hotObject = str[i][j];
                    }
                }
            }
        }

        return stepList;
    }

    /**
     * 初始化视点
     */
    private void initSpinner() {
        // The placeholder prompt goes in first so that it sits at position 0, ahead of the
        // engine's viewpoints.
        Spinner spinner = (Spinner) mainView.findViewById(R.id.car_use_and_repair99_spinner);
        CommonSpinnerAdapter adapter = new CommonSpinnerAdapter(mActivity);
        String dedaultItem = mActivity.getResources().getString(R.string.choose_viewpoint);
        viewpointList.add(dedaultItem);
        String[] viewpointArr = mElectricalEngine.GetViewPointList();
        if (viewpointArr != null) {
            for (String str : viewpointArr) {
                viewpointList.add(str);
            }
        }
        LogUtils.e("viewpoint---------");
        for (int k = 0; k < viewpointList.size(); k++) {
            LogUtils.e(k + "  " + viewpointList.get(k));
        }
        LogUtils.e("viewpoint---------");
        adapter.setData(viewpointList);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder, so choosing it leaves the view alone; any other
                // position sends that name to SetCurViewPoint.
                if (position == 0) {
                    return;
                } else {
                    LogUtils.e("当前选中 " + viewpointList.get(position));
                    mElectricalEngine.SetCurViewPoint(viewpointList.get(position));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void loadPdfWebview() {
    }

    /**
     * 所有点击事件的处理函数
     */
    @Override
    public void onClick(View v) {

        // Every button needs both the server data and a live engine. Until the data has arrived, or
        // after release(), a click does nothing.
        if (allData == null || mElectricalEngine == null) {
            return;
        }

        switch (v.getId()) {
            case R.id.car_use_and_repair99_reset_viewpoint:// 重置
                mElectricalEngine.jniResetViewpoint();
                break;
            case R.id.car_use_and_repair99_electricity_findproblem:// 查看故障
                mElectricalEngine.ShowExcetionInfo();
                break;
            case R.id.car_use_and_repair99_electricity_map:// 查看电路图
                mElectricalEngine.jniViewCircuit();
                break;
            case R.id.car_use_and_repair99_last_viewpoint:// 上一视点
                // The argument chooses the direction: 0 for the previous viewpoint, 1 for the
                // next.
                mElectricalEngine.ChangeViewPoint(0);
                break;
            case R.id.car_use_and_repair99_next_viewpoint:// 下一视点
                mElectricalEngine.ChangeViewPoint(1);
                break;
            case R.id.car_use_and_repair99_garvador_del_tool:// 删除工具
                mElectricalEngine.DelAddedMeter();
                break;
            case R.id.car_use_and_repair99_repair_book:// 维修手册
                // The manual is downloaded from the server's PDF URL and opened by an external
                // viewer.
                PDFOpenHelper.openPDF(mActivity, allData.datalist.url.pdf);
                break;
            case R.id.car_use_and_repair99_garvador_step:// 操作步骤
                // Hiding destroys the panel; showing builds the helper once, with the stepList
                // reference held at that moment, and reuses it on every later show.
                if (isStepShowing) {
                    isStepShowing = false;
                    stepListHelper.destoryStepList();
                    stepBtn.setText(mActivity.getResources().getString(R.string.show_step));
                } else {
                    isStepShowing = true;
                    if (stepListHelper == null) {
                        stepListHelper = new StepListHelper(mActivity, stepList);
                        stepListHelper.setStepListHelperInterface(this);
                    }
                    stepListHelper.showStepList();
                    stepBtn.setText(mActivity.getResources().getString(R.string.hide_step));
                }
                break;
            case R.id.car_use_and_repair99_garvador_tip:// 使用提示
                mElectricalEngine.SetParam("使用提示", "");
                break;
            case R.id.car_use_and_repair99_garvador_training_report:// 实训报告
                mElectricalEngine.SetParam("实训报告", "");
                break;
            case R.id.car_use_and_repair99_garvador_help:// 帮助文件
                // Created on first use and reused for later clicks.
                if (mFlashPlayerHelper == null) {
                    mFlashPlayerHelper = new FlashPlayerHelper(mActivity, mainView);
                }
                mFlashPlayerHelper.downloadFlash(allData.datalist.help);
                break;
            case R.id.car_use_and_repair99_switch:
                // Each of the four buttons closes the popup and passes a key position to
                // StartupCar: lock 1, acc 2, on 3, start 4.
                final View contentView = View.inflate(mActivity, R.layout.car_menu_switch, null);

                Button btnLock = (Button) contentView.findViewById(R.id
                        .car_repair_85_switch_lock);
                btnLock.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupHelper.destoryPop();
                        mElectricalEngine.StartupCar(1);
                    }
                });

                Button btnAcc = (Button) contentView.findViewById(R.id
                        .car_repair_85_switch_acc);
                btnAcc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupHelper.destoryPop();
                        mElectricalEngine.StartupCar(2);
                    }
                });

                Button btnOn = (Button) contentView.findViewById(R.id
                        .car_repair_85_switch_on);
                btnOn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupHelper.destoryPop();
                        mElectricalEngine.StartupCar(3);
                    }
                });

                Button btnStart = (Button) contentView.findViewById(R.id
                        .car_repair_85_switch_start);
                btnStart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupHelper.destoryPop();
                        mElectricalEngine.StartupCar(4);
                    }
                });
                // The popup size is given in dp and converted to pixels for the device.
                popupHelper.showView(contentView, DeviceUtils.dip2px(200), DeviceUtils.dip2px(200));
                break;
            case R.id.car_use_and_repair99_tool:
                // The first row is hidden; each of the three entries shows an image from a server
                // path. The meter and tester entries close the popup and drop a named object onto
                // the 3D view, while the second entry only closes the popup.
                final View menu4Tool = View.inflate(mActivity, R.layout.car_menu_4tool, null);
                LinearLayout line1 = (LinearLayout) menu4Tool.findViewById(R.id
                        .car_menu_tool_line1);
                line1.setVisibility(View.GONE);
                ImageView wanyongbiaoImg = (ImageView) menu4Tool.findViewById(R.id
                        .car_menu_4tool_wanyongbiao);
                ImageUtils.getImage(mActivity, wanyongbiaoImg, "http://192.168.3.157:8000" + allData
                        .datalist.fault_opr_1);
                LinearLayout linear5 = (LinearLayout) menu4Tool.findViewById(R.id
                        .car_menu_4tool_wanyongbiao_ll);
                linear5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupHelper.destoryPop();
                        mActivity.getOneSurfaceView().OnDrop("#wannengbiao", (short) 1, 0, 0);
                    }
                });

                ImageView shibobiaoImg = (ImageView) menu4Tool.findViewById(R.id
                        .car_menu_4tool_shibobiao);
                ImageUtils.getImage(mActivity, shibobiaoImg, "http://192.168.3.157:8000" + allData
                        .datalist.fault_opr_2);
                LinearLayout linear6 = (LinearLayout) menu4Tool.findViewById(R.id
                        .car_menu_4tool_shibobiao_ll);
                linear6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupHelper.destoryPop();
                    }
                });

                ImageView jiancheyiImg = (ImageView) menu4Tool.findViewById(R.id
                        .car_menu_4tool_jiancheyi);
                ImageUtils
                        .getImage(mActivity, jiancheyiImg, "http://192.168.3.157:8000" + allData
                                .datalist.fault_opr_3);
                LinearLayout linear7 = (LinearLayout) menu4Tool.findViewById(R.id
                        .car_menu_4tool_jiancheyi_ll);
                linear7.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupHelper.destoryPop();
                        mActivity.getOneSurfaceView().OnDrop("#jianceyi", (short) 1, 0, 0);
                    }
                });
                popupHelper.showView(menu4Tool, DeviceUtils.dip2px(340), DeviceUtils.dip2px(250));
                break;
            case R.id.car_use_and_repair99_garvador_toolbox:
                // A tool picked in the box returns through chooseTool.
                toolBoxHelper.showToolBox();
                break;
            default:
                break;
        }

    }

    /**
     * 选中工具的回调
     */
    @Override
    public void chooseTool(ToolObject tool) {
        // Example: with only the default tool, a pick makes the list size 2 and selects row 1, and
        // the engine switches to the picked tool.
        Toast.makeText(mActivity, "选中工具： " + tool.tool_name, Toast.LENGTH_SHORT).show();
        currentToolList.add(tool);
        toolListAdapter.setData(currentToolList);
        toolListAdapter.setCurrentSelectedItem(currentToolList.size() - 1);
        mElectricalEngine.ToolName(tool.tool_name);
    }

    /**
     * 释放内存
     * stepListHelper
     * popupHelper
     * mElectricalEngine
     */
    @Override
    public void release() {
        // The panel and popup go first; the engine then destroys its control and unloads the
        // model. It is nulled so that onClick and the list click guards ignore later input, and
        // the activity drops the model views last.
        if (stepListHelper != null) {
            stepListHelper.destoryStepList();
        }
        if (popupHelper != null) {
            popupHelper.destoryPop();
        }
        if (mElectricalEngine != null) {
            LogUtils.e("99 release01");
            mElectricalEngine.jniDestroyControl();
            mElectricalEngine.jniUnLoadModel();
            mElectricalEngine = null;
            LogUtils.e("99 release02");
        }
        if (mActivity != null) {
            mActivity.destoryModelViews();
        }
    }

    /**
     * Created with the page object, so the engine exists before showModel runs; the subclass only
     * overrides how events are received.
     */
    private ElectricalEngine mElectricalEngine = new ElectricalEngine() {
        @Override
        public void FrieOnEventOut(final String[] strings, final long l) {
            super.FrieOnEventOut(strings, l);
            // Event handling touches views and toasts, so it is posted to the UI thread.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (strings != null) {
                        // Only event 52 is handled: strings[1] selects the kind and strings[0]
                        // carries the payload.
                        if (l == 52) {
                            // Kind "10" carries the operation record, which is shown with the
                            // server's report URL and the report title.
                            if ("10".equals(strings[1])) {
                                LogUtils.e("-------------操作记录--------------");
                                operationRecord = strings[0];
                                String title = mActivity.getResources()
                                        .getString(R.string.garvador_training_report);
                                operatorRecodeHelper.setOperationRecord(operationRecord);
                                operatorRecodeHelper.showRecode(allData.datalist.url.report, title);
                            } else if ("0".equals(strings[1])) {
                                LogUtils.e("-------------提示--------------");
                                String str = strings[0];
                                if (str.contains("@")) {
                                    str.split("@");
                                }
                            } else if ("4".equals(strings[1])) {
                                // Kind "4" only shows a toast that the demonstration has started.
                                LogUtils.e("-------------演示开始--------------");
                                Toast.makeText(mActivity, mActivity.getResources()
                                        .getString(R.string.play_start), Toast.LENGTH_SHORT).show();

                            } else if ("5".equals(strings[1])) {
                                LogUtils.e("-------------演示完毕--------------");
                                Toast.makeText(mActivity, mActivity.getResources()
                                                .getString(R.string.play_complete),
                                        Toast.LENGTH_SHORT)
                                        .show();
                                // Kind "5" passes the trimmed payload as the current step when the
                                // panel exists; a payload that is not a number makes parseInt
                                // throw NumberFormatException.
                                if (stepListHelper != null) {
                                    stepListHelper.setCurrentStep(Integer.parseInt(strings[0].trim()));
                                }
                            }
                        }
                    }
                }
            });
        }
    };

    @Override
    public void onStepListItemClickListener(int position) {
        // The position comes from the step panel's list, which is the filtered stepList, so it is
        // mapped back to the engine's step number.
        int step = position < stepIndexList.size() ? stepIndexList.get(position) : position;
        mElectricalEngine.SkipStep(step);
    }

}
