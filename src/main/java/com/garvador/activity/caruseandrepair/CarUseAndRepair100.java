/*
 * Runs a car-repair training page: a 3D experiment engine runs the exercise, and this class
 * supplies the Android UI around it. getDataFromServer loads the page data and hands its model
 * data to a callback. showUI then builds the buttons, tool list and helpers from that data, and
 * showModel starts the engine on the 3D surface, so both showUI and onClick depend on a successful
 * load first. User actions become engine calls (tool names, instructions, step skips), and engine
 * events return through mExperiment's overridden callbacks to update the step list, the report and
 * toasts. release tears down the step list, engine, container and model views.
 */
package com.garvador.activity.caruseandrepair;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.garvador.R;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.adapter.ToolListViewAdapter;
import com.garvador.bean.ModelData;
import com.garvador.bean.StepInfo;
import com.garvador.bean.ToolObject;
import com.garvador.experiment.ExperimentMain;
import com.garvador.http.OkHttpUtils;
import com.garvador.instrumentplug.YBContainer;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.DeviceUtils;
import com.garvador.util.FlashPlayerHelper;
import com.garvador.util.LogUtils;
import com.garvador.view.popup.PopupHelper;
import com.garvador.view.wm.OperatorRecodeHelper;

import java.util.ArrayList;
import java.util.List;

public class CarUseAndRepair100 implements IPageOperation, View.OnClickListener,
        ToolBoxHelper.ToolBoxInterface, StepListHelper.StepListHelperInterface{

    private MainActivity mActivity;
    private Button stepBtn;
    private View mainView;
    private FlashPlayerHelper mFlashPlayerHelper;
    private OperatorRecodeHelper operatorRecodeHelper;
    private StepListHelper stepListHelper;
    private PopupHelper popupHelper;
    private ToolBoxHelper toolBoxHelper;
    /**
     * Collects the hot object of every step row that has one; getStepData only appends, so a
     * repeated step event adds the same entries again.
     */
    private List<String> hotObjectList=new ArrayList<>();
    private List<StepInfo> stepList;
    /**
     * Latest trace text from the engine's type 10 event, handed to the report helper.
     */
    private String operationRecord="";
    /**
     * Records whether the step list is on screen, so the step button alternates between show and
     * hide.
     */
    private boolean isStepShowing=false;
    private ToolListViewAdapter toolListAdapter;
    private CarUseAndRepair100Bean allData;
    private String faultPoint="";
    /**
     * True while the multimeter is shown; each click of the multimeter button flips it together
     * with the button label.
     */
    private boolean meter1ClickFlag=false;
    private String toolUrl="";
    /**
     * Tools offered in the tool list; it starts with the manual-operation entry added in showUI
     * and grows by one on each chooseTool call, duplicates included.
     */
    private List<ToolObject> currentToolList=new ArrayList<>();
    private Button btnMeter;

    /**
     * Its handle is passed to the engine in the constructor, and release frees it after the
     * engine.
     */
    private YBContainer mYbContainer=new YBContainer();
    /**
     * Engine instance whose overridden callbacks carry engine output back into this page.
     */
    private ExperimentMain mExperiment=new ExperimentMain(){
        @Override
        public void OnEvent(final String strNodeName, final int nType) {
            super.OnEvent(strNodeName, nType);
            // Event handling shows toasts and touches helper views, so it is posted to the UI
            // thread; the parameters are final so the Runnable can read them.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Type 10 stores the node name as the operation record; the report appears
                    // only once showUI has created operatorRecodeHelper, using the report URL from
                    // the page data.
                    if (nType==10){
                        LogUtils.e("-------------操作记录--------------");
                        operationRecord=strNodeName;
                        LogUtils.e(operationRecord);
                        if (operatorRecodeHelper!=null){
                            operatorRecodeHelper.setOperationRecord(operationRecord);
                            String title= mActivity.getResources().getString(R.string.garvador_training_report);
                            operatorRecodeHelper.showRecode(allData.datalist.url.shixunbaogao,title);
                        }
                    }else if (nType==7){
                        LogUtils.e("-------------步骤--------------");
                        if (mExperiment!=null){
                            mExperiment.InstructionIN("故障点","SetFaultInfo",faultPoint);
                            mExperiment.ToolName("手动操作");
                        }
                        String strRealStep[][] = mExperiment.GetStepByGroup(0);
                        if (strRealStep != null) {
                            getStepData(strRealStep);
                       } else {
                            LogUtils.e("从控件中得到的步骤为空");
                        }
                    }else if (nType==0){
                    }else if (nType==4){
                        LogUtils.e("------------动画开始--------------");
                        String pStart= mActivity.getResources().getString(R.string.play_start);
                        Toast.makeText(mActivity,pStart,Toast.LENGTH_SHORT).show();
                    }else if (nType==5){
                        LogUtils.e("------------动画结束--------------");
                        // For this event strNodeName carries the finished step index as text, for
                        // example " 3" becomes 3. A string that is not numeric throws
                        // NumberFormatException. The step is marked only once the step list has
                        // been opened.
                        if (stepListHelper!=null){
                            stepListHelper.setCurrentStep(Integer.parseInt(strNodeName.trim()));
                        }
                        String pComplete=mActivity.getResources().getString(R.string.play_complete);
                        Toast.makeText(mActivity,pComplete,Toast.LENGTH_SHORT).show();
                    }else if (nType==6){
                        LogUtils.e("------------当前应当使用的工具--------------");
                        String trueTool= mActivity.getResources().getString(R.string.true_tool);
                        Toast.makeText(mActivity, trueTool+strNodeName,Toast.LENGTH_SHORT).show();
                    }else{
                        LogUtils.e("------------else--------------");
                    }
                }
            });
        }

        @Override
        public void OnInstructionOU(String strCharacter, String strVariable, String strValue) {
            super.OnInstructionOU(strCharacter, strVariable, strValue);
            LogUtils.e("-------------OnInstructionOU--------------");
            LogUtils.e("strValue = "+strValue+" OnInstructionOU ");
            LogUtils.e("strCharacter = "+strCharacter+" strVariable = "+strVariable);

        }

        @Override
        public void OnOutputOperateTrace(String strTrace) {
            super.OnOutputOperateTrace(strTrace);
            LogUtils.e("-------------OnOutputOperateTrace--------------");
            LogUtils.e("OnOutputOperateTrace strTrace = "+strTrace);

        }
    };

    /**
     * Links the engine to the container's handle at construction, before any page data is loaded.
     */
    public CarUseAndRepair100(){
        mExperiment.setSubDllLong(mYbContainer.getIYBContainerLong());
    }

    /**
     * Copies engine step rows into the server's stepList by index: row i updates stepList.get(i),
     * so stepList needs at least as many entries as there are rows. Column 0 gives the step name,
     * column 2 gives the hot object when it is not null, and other columns are skipped.
     */
    private void getStepData(String strRealStep[][]) {
        for (int i = 0; i < strRealStep.length; i++) {
            LogUtils.e("-------" + i + "------");
            for (int j = 0; j < strRealStep[i].length; j++) {
                if (j == 0) {
                    String steps = strRealStep[i][j];
                    LogUtils.e(steps);
                    // Only the text before the first '@' is kept as the name; for example "Loosen
                    // bolts@A1" gives "Loosen bolts". A name without '@' is used whole.
                    if (steps.contains("@")) {
                        String[] arrSteps = steps.split("@");
                        LogUtils.e(arrSteps[0]);
                        stepList.get(i).assemble_step_name=arrSteps[0];
                    } else {
                        LogUtils.e(steps);
                        stepList.get(i).assemble_step_name=steps;
                    }
                } else if (j == 2) {
                    if (strRealStep[i][j]!=null){
                        LogUtils.e("j==2");
                        LogUtils.e(strRealStep[i][j]);
                        hotObjectList.add(strRealStep[i][j]);
                        stepList.get(i).hotObject=strRealStep[i][j];
                    }
                }
            }
        }
        LogUtils.e("----------------最终步骤---------------");
        for (StepInfo info:stepList) {
            LogUtils.e(info.assemble_step_name+" "+info.assemble_part_pic);
        }
    }

    @Override
    public void getDataFromServer(final Context context, String[] tags, Object[] values, String url, final MainActivity.IPageCallback pageCallback) {
        OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<CarUseAndRepair100Bean>() {
            @Override
            public void onSuccess(CarUseAndRepair100Bean result) {
                if (result!=null){
                    allData=result;
                    stepList=allData.datalist.stepinfo;
                    faultPoint=allData.datalist.fault_point;
                    toolUrl=allData.datalist.api_urls.select_tool;
                    if (allData.datalist.modelData!=null){
                        pageCallback.callback(allData.datalist.modelData);
                    }
                }
            }
            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
                Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
            }

        });
    }

    @Override
    public void showUI(Activity activity, ModelViewInfo o) {
        LogUtils.e("showUI");
        mActivity = (MainActivity) activity;
        mainView = View.inflate(mActivity, R.layout.car_use_and_repair100, null);
        LinearLayout containerLl = mainView.findViewById(R.id.container);
        mActivity.initOneSurfaceView();
        containerLl.addView(mActivity.getOneSurfaceView());
        mActivity.getRightFrame().addView(mainView);

        stepBtn = mainView.findViewById(R.id.car_use_and_repair100_step);
        stepBtn.setOnClickListener(this);
        Button tipBtn = mainView.findViewById(R.id.car_use_and_repair100_tip);
        tipBtn.setOnClickListener(this);
        Button reportBtn = mainView.findViewById(R.id.car_use_and_repair100_report);
        reportBtn.setOnClickListener(this);
        Button helpBtn = mainView.findViewById(R.id.car_use_and_repair100_help);
        helpBtn.setOnClickListener(this);
        Button toolBoxBtn = mainView.findViewById(R.id.car_use_and_repair100_toolbox);
        toolBoxBtn.setOnClickListener(this);
        Button switchBtn = mainView.findViewById(R.id.car_use_and_repair100_switch);
        switchBtn.setOnClickListener(this);
        btnMeter = mainView.findViewById(R.id.car_use_and_repair100_multimeter);
        btnMeter.setOnClickListener(this);


        // The first entry is the manual-operation tool, the same name the engine is set to on the
        // type 7 event.
        ToolObject toolObject=new ToolObject();
        toolObject.tool_name="手动操作";
        toolObject.tool_Respic=allData.datalist.images.other_sd;
        currentToolList.add(toolObject);

        ListView listview=mainView.findViewById(R.id.car_use_and_repair100_listview);
        toolListAdapter=new ToolListViewAdapter(mActivity);
        toolListAdapter.setData(currentToolList);
        listview.setAdapter(toolListAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Selecting a row highlights it and makes that tool's name the engine's current
                // tool.
                if (mExperiment!=null){
                    String name=currentToolList.get(i).tool_name;
                    Toast.makeText(mActivity,"选中工具： "+name,Toast.LENGTH_SHORT).show();
                    toolListAdapter.setCurrentSelectedItem(i);
                    mExperiment.ToolName(name);
                }
            }
        });

        toolListAdapter.setOnItemDeletedListener(new ToolListViewAdapter.ItemDeletedinterface() {
            @Override
            public void onItemDeleted(int selectedPosition) {
                // After a deletion the adapter reports a position, and that row's tool becomes the
                // engine's current tool; the position is looked up in currentToolList, so it must
                // be a valid index there.
                if (mExperiment!=null){
                    String name=currentToolList.get(selectedPosition).tool_name;
                    Toast.makeText(mActivity,"选中工具： "+name,Toast.LENGTH_SHORT).show();
                    mExperiment.ToolName(name);
                }
            }
        });


        popupHelper = new PopupHelper(mActivity,mainView);
        operatorRecodeHelper = new OperatorRecodeHelper(mActivity);
        toolBoxHelper =new ToolBoxHelper(mActivity);
        // The tool URL comes from the loaded data; tools picked in the toolbox return through
        // chooseTool.
        toolBoxHelper.requestToolData(toolUrl);
        toolBoxHelper.setToolBoxInterface(this);
    }

    @Override
    public void showModel(OneSurfaceView surfaceView, Object modelView) {
        LogUtils.e("zxc","showModel");
        if (mExperiment!=null){
            ModelData mModelData=(ModelData)modelView;
            mExperiment.InitParams(mModelData);
            LogUtils.e("OnInitDialog前");
            mExperiment.OnInitDialog(surfaceView.GetGarvaDor3D());
            LogUtils.e("OnInitDialog后");
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored until the page data has loaded.
        if (mExperiment==null||allData==null){
            return;
        }
        switch (v.getId()) {
            case R.id.car_use_and_repair100_tip:
                mExperiment.GetOneViewPoint();
                break;
            case R.id.car_use_and_repair100_report:
                mExperiment.ProvideQuery();
                break;
            case R.id.car_use_and_repair100_step:
                if (isStepShowing){
                    isStepShowing=false;
                    stepListHelper.destoryStepList();
                    stepBtn.setText(mActivity.getResources().getString(R.string.show_step));
                }else {
                    isStepShowing=true;
                    // The step list helper is built on the first show from the current stepList
                    // and reused afterwards; hiding destroys its view but keeps the helper.
                    if (stepListHelper ==null){
                        stepListHelper = new StepListHelper(mActivity,stepList);
                        stepListHelper.setStepListHelperInterface(this);
                    }
                    stepListHelper.showStepList();
                    stepBtn.setText(mActivity.getResources().getString(R.string.hide_step));
                }
                break;
            case R.id.car_use_and_repair100_help:

                // The help player helper is created once, and each click downloads the help URL
                // from the page data.
                if (mFlashPlayerHelper==null){
                    mFlashPlayerHelper=new FlashPlayerHelper(mActivity,mainView);
                }
                mFlashPlayerHelper.downloadFlash(allData.datalist.help);
                break;
            case R.id.car_use_and_repair100_switch:
                // Builds a popup of four switch buttons; each closes the popup and sends powercmd
                // to PowerSystem: lock sends 1, acc 2, on 3 and start 4.
                View view= View.inflate(mActivity, R.layout.car_menu_switch,null);
                Button btnSwitchLock=view.findViewById(R.id.car_repair_85_switch_lock);
                btnSwitchLock.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupHelper.destoryPop();
                        mExperiment.InstructionIN("PowerSystem", "powercmd","1");
                    }
                });
                Button btnSwitchAcc=view.findViewById(R.id.car_repair_85_switch_acc);
                btnSwitchAcc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupHelper.destoryPop();
                        mExperiment.InstructionIN("PowerSystem", "powercmd","2");
                    }
                });
                Button btnSwitchOn=view.findViewById(R.id.car_repair_85_switch_on);
                btnSwitchOn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupHelper.destoryPop();
                        mExperiment.InstructionIN("PowerSystem", "powercmd","3");
                    }
                });
                Button btnSwitchStart=view.findViewById(R.id.car_repair_85_switch_start);
                btnSwitchStart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupHelper.destoryPop();
                        mExperiment.InstructionIN("PowerSystem", "powercmd","4");
                    }
                });
                popupHelper.showView(view, DeviceUtils.dip2px(200),DeviceUtils.dip2px(200));
                break;

            case R.id.car_use_and_repair100_multimeter:

                //点击此按钮，显示或删除万用表
                String d=mActivity.getResources().getString(R.string.delete_multimeter);
                String m=mActivity.getResources().getString(R.string.multimeter);
                // Showing the multimeter uses a drop command on the 3D surface, while removing it
                // sends a Multimeter show instruction of 0; the flag and the label follow each
                // branch.
                if (meter1ClickFlag){
                    LogUtils.e("删除");
                    mExperiment.InstructionIN("Multimeter", "show","0");
                    meter1ClickFlag=false;
                    btnMeter.setText(m);
                }else {
                    LogUtils.e("显示");
                    mActivity.getOneSurfaceView().OnDrop("#InstrumentPlug_Multimeter_show_1", (short) 0, 0, 0);
                    meter1ClickFlag=true;
                    btnMeter.setText(d);
                }
                break;

            case R.id.car_use_and_repair100_toolbox:
                toolBoxHelper.showToolBox();
                break;
        }
    }

    @Override
    public void chooseTool(ToolObject toolObject) {
        Toast.makeText(mActivity,"选中工具： "+toolObject.tool_name,Toast.LENGTH_SHORT).show();
        currentToolList.add(toolObject);
        toolListAdapter.setData(currentToolList);
        toolListAdapter.setCurrentSelectedItem(currentToolList.size()-1);

        String name=currentToolList.get(currentToolList.size()-1).tool_name;
        mExperiment.ToolName(name);
    }


    @Override
    public void onStepListItemClickListener(int position) {
        mExperiment.SkipStep(position);
    }


    @Override
    public void release() {
        if (stepListHelper!=null){
            stepListHelper.destoryStepList();
        }
        if (mExperiment!=null){
            mExperiment.release();
        }
        if (mYbContainer!=null){
            mYbContainer.release();
        }
        if (mActivity!=null){
            mActivity.destoryModelViews();
        }
    }
}
