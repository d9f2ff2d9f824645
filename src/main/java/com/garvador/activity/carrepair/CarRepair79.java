/*
 * Runs an electrical repair page that fetches model settings, repair steps and tools, hosts the
 * activity's 3D surface view and drives an ElectricalEngine through viewpoint, step, tool and
 * ignition controls. getDataFromServer fills modelData, stepList and toolObjectList. showUI
 * inflates the layout, wires the buttons and builds the popup, drag and tool helpers. showModel
 * then starts the engine, renames and filters the steps using the engine's step names, and fills
 * the viewpoint spinner. Engine events pass through FrieOnEventOut and are posted to the UI
 * thread, where they show toasts or move the step adapter. release tears the engine down and
 * clears the activity's model views.
 */
package com.garvador.activity.carrepair;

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
import com.garvador.activity.caruseandrepair.PDFOpenHelper;
import com.garvador.activity.web3dviewpage.Web3dviewTool;
import com.garvador.adapter.CommonSpinnerAdapter;
import com.garvador.adapter.StepInfoAdapter4;
import com.garvador.bean.ModelData;
import com.garvador.bean.StepInfo;
import com.garvador.bean.ToolObject;
import com.garvador.http.OkHttpUtils;
import com.garvador.jni.ElectricalEngine;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.DeviceUtils;
import com.garvador.util.DragViewHelper;
import com.garvador.util.ImageUtils;
import com.garvador.util.LogUtils;
import com.garvador.view.popup.PopupHelper;

import java.util.ArrayList;
import java.util.List;

public class CarRepair79 implements IPageOperation, View.OnClickListener {
    private View mainView;
    private MainActivity mActivity;

    /**
     * Kept whole so onClick can later read the repair-book URL from it.
     */
    private CarRepair79Bean allData;
    private ModelData modelData;

    /**
     * One popup helper is shared by the tool and ignition menus, and each menu item closes it
     * before acting.
     */
    private PopupHelper popupHelper;

    private StepInfoAdapter4 stepAdapter;
    private DragViewHelper mDragViewHelper;

    /**
     * Spinner entries: a placeholder at index 0 followed by the engine's viewpoint names, so list
     * positions match spinner positions.
     */
    private List<String> viewpointList = new ArrayList<>();

    private Web3dviewTool web3dviewTool;
    /**
     * Starts empty and is replaced by the server list on success; Web3dviewTool receives whichever
     * list this field holds when showUI runs.
     */
    private List<ToolObject> toolObjectList = new ArrayList<>();

    private String url1 = "http://203.0.113.10:8000/skin/Images/sty_1/page/yq_01.jpg";
    private String url2 = "http://203.0.113.10:8000/skin/Images/sty_1/page/yq_02.jpg";
    private String url3 = "http://203.0.113.10:8000/skin/Images/sty_1/page/yq_03.jpg";

    @Override
    public void getDataFromServer(final Context context, String[] paramKeys, Object[] paramVals, String url, final MainActivity.IPageCallback iPageCallback) {
        LogUtils.e("url: " + url);
        // Success stores the whole response plus its model data, steps and tools, then hands
        // modelData to the page callback.
        OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<CarRepair79Bean>() {
            @Override
            public void onSuccess(CarRepair79Bean response) {
                LogUtils.e("onSuccess");
                // A null response is dropped with no callback and no toast, so the page is never
                // told to go on.
                if (response != null) {
                    allData = response;
                    modelData = allData.datalist.modelData;
                    stepList = allData.datalist.assemble_info;
                    toolObjectList = allData.datalist.assemble_tools;
                    iPageCallback.callback(modelData);
                }
            }

            @Override
            public void onFailure(Exception e) {
                LogUtils.e("onFailure");
                e.printStackTrace();
                // On failure only a toast is shown and the page callback never runs.
                Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void showUI(Activity activity, ModelViewInfo mInfo) {
        LogUtils.e("showUI");
        // The activity must be a MainActivity; its surface view is created before being added to
        // the layout's container.
        mActivity = (MainActivity) activity;
        mainView = View.inflate(mActivity, R.layout.car_repair79, null);
        LinearLayout containerLl = mainView.findViewById(R.id.car_repair79_container);
        mActivity.initOneSurfaceView();
        containerLl.addView(mActivity.getOneSurfaceView());

        mActivity.getRightFrame().addView(mainView);

        Button btn1 = mainView.findViewById(R.id.car_repair79_reset_viewpoint);
        btn1.setOnClickListener(this);
        Button btn2 = mainView.findViewById(R.id.car_repair79_electricity_findproblem);
        btn2.setOnClickListener(this);
        Button btn3 = mainView.findViewById(R.id.car_repair79_electricity_map);
        btn3.setOnClickListener(this);
        Button btn4 = mainView.findViewById(R.id.car_repair79_last_viewpoint);
        btn4.setOnClickListener(this);
        Button btn5 = mainView.findViewById(R.id.car_repair79_garvador_del_tool);
        btn5.setOnClickListener(this);
        Button btn6 = mainView.findViewById(R.id.car_repair79_repair_book);
        btn6.setOnClickListener(this);

        Button btn11 = mainView.findViewById(R.id.car_repair79_next_viewpoint);
        btn11.setOnClickListener(this);
        Button btn12 = mainView.findViewById(R.id.car_repair79_garvador_toolbox);
        btn12.setOnClickListener(this);
        Button btn13 = mainView.findViewById(R.id.car_repair79_switch);
        btn13.setOnClickListener(this);
        Button btn14 = mainView.findViewById(R.id.car_repair79_tool);
        btn14.setOnClickListener(this);

        // These helpers need mActivity and mainView, so they are built at the end of showUI.
        popupHelper = new PopupHelper(mActivity, mainView);
        mDragViewHelper = new DragViewHelper(mActivity);
        // Takes the engine and the tool list as they stand now, so the fetch must already have
        // succeeded for the server's tools to be passed.
        web3dviewTool = new Web3dviewTool(mActivity, mainView, mElectricalEngine, toolObjectList);
    }


    @Override
    public void showModel(OneSurfaceView surfaceview, Object object) {
        LogUtils.e("showModel");
        // Relies on getDataFromServer having set modelData and on showUI having set mActivity and
        // mainView.
        initElectricalEngine(modelData);
        initSpinner();
    }

    private void initElectricalEngine(ModelData param) {
        LogUtils.e("initElectricalEngine");
        // The call in showModel passes modelData itself, so these writes are what jniInitParam
        // below receives.
        param.language = "1";
        param.CourseType = "1";
        param.NewAlgorithm = "1";
        param.UserID = "1";

        // CourseDir is taken from WebRoot and Scene from FileName before the engine reads the
        // parameters.
        param.CourseDir = param.WebRoot;
        param.Scene = param.FileName;

        // Parameters go in before the dialog is initialised with the surface view's 3D handle, and
        // steps are read only afterwards because their names come from the engine.
        mElectricalEngine.jniInitParam(modelData);
        LogUtils.e("jniOnInitDialog前");
        mElectricalEngine.jniOnInitDialog(mActivity.getOneSurfaceView().GetGarvaDor3D());
        LogUtils.e("jniOnInitDialog后");

        // getStepData must run before initStepListView, which binds the filtered list and uses
        // stepIndexList for clicks.
        getStepData();
        initStepListView();
    }

    private void initStepListView() {
        ListView stepListView = mainView.findViewById(R.id.car_repair79_step_listview);
        stepAdapter = new StepInfoAdapter4(mActivity);
        stepAdapter.setData(stepList);
        stepListView.setAdapter(stepAdapter);
        // A click maps the list position back to the engine's step index: with stepIndexList [0,
        // 2], position 1 skips to engine step 2.
        stepListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mElectricalEngine.SkipStep(stepIndexList.get(position));
                stepAdapter.setCurrentStep(position - 1);
            }
        });

        mDragViewHelper.setOneSurfaceView(mActivity.getOneSurfaceView());
        // When a step row is dropped on the surface view, a string of "/0,", the step's
        // assemble_step_id and the step object's text is sent with type 0 at the drop point.
        mDragViewHelper.setDragView(stepListView, new DragViewHelper.IDragUpListener() {
            @Override
            public void onDragUp(int position, float x, float y) {
                mActivity.getOneSurfaceView().OnDrop("/0," + stepList.get(position).assemble_step_id + "," + stepList.get(position), (short) 0, x, y);
            }
        });
    }


    /**
     * Latest operation record text, taken from an engine event whose argv[1] is "10".
     */
    private String operationRecord = "";
    private int currentStep = -1;
    /**
     * Engine subclass that receives engine events; anything touching views runs inside
     * runOnUiThread because toasts and adapter changes need the UI thread.
     */
    private ElectricalEngine mElectricalEngine = new ElectricalEngine() {

        @Override
        public void FrieOnEventOut(final String[] argv, final long l) {
            super.FrieOnEventOut(argv, l);
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (null != argv) {
                        // A null argv is ignored. Only event code 52 is acted on, with argv[1]
                        // choosing the action, and every other code is only logged.
                        if (52 == l) {
                            LogUtils.e("l:  " + l);
                            for (int i = 0; i < argv.length; i++) {
                                LogUtils.e(i + " " + argv[i]);
                            }

                            if ("10".equals(argv[1])) {
                                LogUtils.e("-------------操作记录--------------");
                                operationRecord = argv[0];
                                LogUtils.e(operationRecord);
                            } else if ("4".equals(argv[1])) {
                                LogUtils.e("-------------演示开始--------------");
                                Toast.makeText(mActivity, mActivity.getResources().getString(R.string.play_start), Toast.LENGTH_SHORT).show();
                            } else if ("5".equals(argv[1])) {
                                LogUtils.e("-------------演示完毕--------------");
                                Toast.makeText(mActivity, mActivity.getResources().getString(R.string.play_complete), Toast.LENGTH_SHORT).show();
                                // On completion the adapter's current step becomes argv[0]; it
                                // must hold a whole number, since trim allows only surrounding
                                // spaces, or Integer.parseInt throws NumberFormatException on the
                                // UI thread.
                                stepAdapter.setCurrentStep(Integer.parseInt(argv[0].trim()));
                            }

                        } else {
                            LogUtils.e("-------------else--l != 52--------");
                            LogUtils.e("l:  " + l);
                            for (int i = 0; i < argv.length; i++) {
                                LogUtils.e(i + " " + argv[i]);
                            }
                        }
                    }
                }
            });
        }

    };

    private List<StepInfo> stepList;
    // Engine step index of each entry in the filtered stepList.
    private List<Integer> stepIndexList = new ArrayList<>();

    /**
     * Overwrites the server's step names with the engine's, then keeps only the steps whose name
     * lacks the marker while recording each kept step's original index. For names [A,
     * B@repair@ignore, C] the result is stepList [A, C] and stepIndexList [0, 2].
     */
    private void getStepData() {
        stepList = getStepFromElectricalEngine(stepList);

        // drop steps marked to be skipped in repair mode
        List<StepInfo> filteredStepList = new ArrayList<>();
        // Cleared so that indexes from an earlier run do not stay mixed in.
        stepIndexList.clear();

        for (int i = 0; i < stepList.size(); i++) {
            StepInfo step = stepList.get(i);
            final String stepName = step.assemble_step_name;
            // The marker may appear anywhere in the name.
            if (!stepName.contains("@repair@ignore")) {
                filteredStepList.add(step);
                stepIndexList.add(i);
            }
        }

        stepList = filteredStepList;


        LogUtils.e("----------------最后操作步骤 stepList---------------");
        for (StepInfo stepInfo : stepList) {
            LogUtils.e(stepInfo.assemble_step_name + " " + stepInfo.assemble_part_pic);
        }
    }

    /**
     * Copies column 0 of each row of the engine's group-0 steps into assemble_step_name of the
     * matching entry, changing infoList in place and returning it. Row i updates entry i, so
     * infoList needs at least as many entries as there are rows. A row of length zero leaves that
     * entry's name unchanged, and other columns are ignored.
     */
    private List<StepInfo> getStepFromElectricalEngine(List<StepInfo> infoList) {
        String[][] steps = mElectricalEngine.GetStepByGroup(0);

        for (int i = 0; i < steps.length; i++) {
            LogUtils.e("-------" + i + "------");
            int j = 0;

            for (j = 0; j < steps[i].length; j++) {
                if (j == 0) {
                    final String stepName = steps[i][j];
                    LogUtils.e(stepName);
                    infoList.get(i).assemble_step_name = stepName;
                }
            }
        }

        return infoList;
    }

    /**
     * Index 0 is a placeholder, and a null array from the engine leaves only that entry. With
     * viewpoints [Front, Rear], picking position 2 sets Rear.
     */
    private void initSpinner() {
        Spinner spinner = mainView.findViewById(R.id.car_repair79_spinner);
        CommonSpinnerAdapter adapter = new CommonSpinnerAdapter(mActivity);
        String dedaultItem = mActivity.getResources().getString(R.string.choose_viewpoint);
        viewpointList.add(dedaultItem);
        String[] viewpointArr = mElectricalEngine.GetViewPointList();

        if (null != viewpointArr) {
            for (String viewpoint : viewpointArr
                    ) {
                viewpointList.add(viewpoint);
            }
        }

        LogUtils.e("viewpoint---------");
        for (int i = 0; i < viewpointList.size(); i++) {
            LogUtils.e(i + "  " + viewpointList.get(i));
        }
        LogUtils.e("viewpoint---------");
        adapter.setData(viewpointList);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder and sets no viewpoint.
                if (0 != position)
                    mElectricalEngine.SetCurViewPoint(viewpointList.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.car_repair79_reset_viewpoint:
                mElectricalEngine.jniResetViewpoint();
                break;
            case R.id.car_repair79_electricity_findproblem:
                mElectricalEngine.ShowExcetionInfo();
                break;
            case R.id.car_repair79_electricity_map:
                mElectricalEngine.jniViewCircuit();
                break;
            case R.id.car_repair79_last_viewpoint:
                // The previous-viewpoint button passes 0 and the next-viewpoint button passes 1.
                mElectricalEngine.ChangeViewPoint(0);
                break;
            case R.id.car_repair79_next_viewpoint:
                mElectricalEngine.ChangeViewPoint(1);
                break;
            case R.id.car_repair79_garvador_del_tool:
                mElectricalEngine.DelAddedMeter();
                break;
            case R.id.car_repair79_repair_book:
                // Reads the OpenPDF URL from the fetched data, so allData must have been set.
                PDFOpenHelper.openPDF(mActivity, allData.datalist.url.OpenPDF);
                break;
            case R.id.car_repair79_garvador_toolbox:
                web3dviewTool.showToolPop();
                break;
            // Tool popup: the first row is hidden and each of the three images loads from its URL
            // field; choosing the wanyongbiao or jiancheyi item closes the popup and drops that
            // tool on the surface view with type 1 at 0,0.
            case R.id.car_repair79_tool:{
                View contentView = View.inflate(mActivity, R.layout.car_menu_4tool, null);

                LinearLayout line1 = contentView.findViewById(R.id.car_menu_tool_line1);
                line1.setVisibility(View.GONE);

                ImageView wanyongbiaoImg = contentView.findViewById(R.id.car_menu_4tool_wanyongbiao);
                ImageUtils.getImage(mActivity, wanyongbiaoImg, url1);
                LinearLayout linear5 = contentView.findViewById(R.id.car_menu_4tool_wanyongbiao_ll);
                linear5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v)
                    {
                        popupHelper.destoryPop();
                        mActivity.getOneSurfaceView().OnDrop("#wannengbiao", (short) 1,0,0);
                    }
                });

                ImageView shibobiaoImg = contentView.findViewById(R.id.car_menu_4tool_shibobiao);
                ImageUtils.getImage(mActivity, shibobiaoImg, url2);
                LinearLayout linear6 = contentView.findViewById(R.id.car_menu_4tool_shibobiao_ll);
                linear6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v)
                    {
                        popupHelper.destoryPop();
                    }
                });
                ImageView jiancheyiImg = contentView.findViewById(R.id.car_menu_4tool_jiancheyi);
                ImageUtils.getImage(mActivity, jiancheyiImg, url3);
                LinearLayout linear7 = contentView.findViewById(R.id.car_menu_4tool_jiancheyi_ll);
                linear7.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v)
                    {
                        popupHelper.destoryPop();
                        mActivity.getOneSurfaceView().OnDrop("#jianceyi", (short) 1,0,0);
                    }
                });
                // The popup is 340 by 250 dp, converted to pixels.
                popupHelper.showView(contentView, DeviceUtils.dip2px(340), DeviceUtils.dip2px(250));

                break;
            }
            // Ignition popup: the lock, acc, on and start buttons each close the popup and call
            // StartupCar with 1, 2, 3 and 4 in that order.
            case R.id.car_repair79_switch: {
                View contentView = View.inflate(mActivity, R.layout.car_menu_switch, null);

                Button btnLock = contentView.findViewById(R.id.car_repair_85_switch_lock);
                btnLock.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupHelper.destoryPop();
                        mElectricalEngine.StartupCar(1);
                    }
                });

                Button btnAcc = contentView.findViewById(R.id.car_repair_85_switch_acc);
                btnAcc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupHelper.destoryPop();
                        mElectricalEngine.StartupCar(2);
                    }
                });

                Button btnOn = contentView.findViewById(R.id.car_repair_85_switch_on);
                btnOn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupHelper.destoryPop();
                        mElectricalEngine.StartupCar(3);
                    }
                });

                Button btnStart = contentView.findViewById(R.id.car_repair_85_switch_start);
                btnStart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupHelper.destoryPop();
                        mElectricalEngine.StartupCar(4);
                    }
                });
                popupHelper.showView(contentView, DeviceUtils.dip2px(200), DeviceUtils.dip2px(200));
                break;
            }
        }
    }

    @Override
    public void release() {
        // The control is destroyed and then the model unloaded, and the field is nulled so a
        // second release skips the engine.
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

}
