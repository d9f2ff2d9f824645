/*
 * Runs one repair-practice page that shows a 3D scene with a step list beside it.
 * getDataFromServer loads a CarUseAndRepair85Bean, keeps its steps and tools, and passes the model
 * data on. showUI builds the views, and showModel hands the model to the ExperimentMain built in
 * the constructor. The experiment reports back through OnEvent, which on the UI thread renames
 * steps from its group-0 table, moves the adapter's current step and shows toasts. Step clicks
 * skip the experiment to a step, drags drop a step's hot object onto the surface, and release
 * frees the experiment, the container and the model views.
 */
package com.garvador.activity.caruseandrepair;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.garvador.R;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.activity.web3dviewpage.Web3dviewTool;
import com.garvador.adapter.StepInfoAdapter4;
import com.garvador.bean.ModelData;
import com.garvador.bean.StepInfo;
import com.garvador.bean.ToolObject;
import com.garvador.experiment.ExperimentMain;
import com.garvador.http.OkHttpUtils;
import com.garvador.instrumentplug.YBContainer;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.DeviceUtils;
import com.garvador.util.DragViewHelper;
import com.garvador.util.LogUtils;
import com.garvador.view.popup.PopupHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("all")
public class CarUseAndRepair85 implements IPageOperation, View.OnClickListener {
    /**
     * Set only in showUI; the event callbacks and onClick dereference it, so they depend on showUI
     * having run first.
     */
    private MainActivity mActivity;
    private View mainView;
    private Web3dviewTool web3dviewTool;
    private PopupHelper popupHelper;
    private DragViewHelper mDragViewHelper;
    /**
     * Null until the first non-null response arrives; onClick does nothing while it is null.
     */
    private CarUseAndRepair85Bean allData;
    /**
     * Kept as a field because its label flips between the multimeter and delete-multimeter strings
     * on each click.
     */
    private Button btn2;
    /**
     * 万用表1是否点击
     */
    private boolean meter1ClickFlag = false;

    /**
     * Reassigned from the response; Web3dviewTool gets whichever list object this field holds when
     * showUI runs, so a later response does not reach it.
     */
    private List<ToolObject> toolObjectList = new ArrayList<>();
    List<Integer> checkedIndexList = new ArrayList<>();
    /**
     * Its handle is given to the experiment in the constructor, and both are freed in release().
     */
    private YBContainer mYbContainer = new YBContainer();

    /*实验*/
    private ExperimentMain mExperiment;

    public CarUseAndRepair85() {
        // Each override calls its super method first, then logs or updates the page.
        mExperiment = new ExperimentMain() {
            @Override
            public void OnEvent(final String strNodeName, final int nType) {
                super.OnEvent(strNodeName, nType);
                LogUtils.e("OnEvent strNodeName = " + strNodeName + " nType = " + nType);
                // Event handling touches toasts and the adapter, so it is posted to the UI thread;
                // nType and strNodeName are final so the Runnable can capture them.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Type 7 pulls the group-0 step table from the experiment and merges it
                        // into stepList through getStepData; a null table is only logged.
                        if (nType == 7) {
                            LogUtils.e("-------------步骤--------------");
                            mExperiment.ToolName("手动操作");
                            String stepBefroe[][];
                            stepBefroe = mExperiment.GetStepByGroup(0);//得到第0组的步骤
                            if (stepBefroe != null) {
                                getStepData(stepBefroe);
                            } else {
                                LogUtils.e("从控件中得到的步骤为空");
                            }
                        } else if (nType == 4) {           //动画开始
                            LogUtils.e("------------动画开始--------------");
                            LogUtils.e("OnEvent nType:" + nType + " strNodeName: " + strNodeName);
                            String title = mActivity.getResources().getString(R.string.play_start);
                            Toast.makeText(mActivity, title, Toast.LENGTH_SHORT).show();
                        } else if (nType == 5) {           //动画结束
                            LogUtils.e("------------动画结束--------------");
                            LogUtils.e("OnEvent nType:" + nType + " strNodeName: " + strNodeName);
                            // The node name carries the finished step index, e.g. " 4" trims to 4;
                            // a non-numeric name throws NumberFormatException here.
                            stepAdapter.setCurrentStep(Integer.parseInt(strNodeName.trim()));
                            String title = mActivity.getResources().getString(R.string.play_complete);
                            Toast.makeText(mActivity, title, Toast.LENGTH_SHORT).show();
                        } else if (nType == 6) {           //当前应当使用的工具
                            LogUtils.e("------------当前应当使用的工具--------------");
                            LogUtils.e("OnEvent nType:" + nType + " strNodeName: " + strNodeName);
                            String title = mActivity.getResources().getString(R.string.true_tool);

                            // Appends the reported node name to the localized prefix.
                            Toast.makeText(mActivity, title + strNodeName, Toast.LENGTH_SHORT).show();
                        } else {
                            LogUtils.e("------------else--------------");
                            LogUtils.e("OnEvent nType:" + nType + " strNodeName: " + strNodeName);
                        }

                    }
                });
            }

            @Override
            public void OnInstructionOU(String strCharacter, String strVariable, String strValue) {
                super.OnInstructionOU(strCharacter, strVariable, strValue);
                LogUtils.e("strValue = " + strValue + " OnInstructionOU ");
                LogUtils.e("strCharacter = " + strCharacter + " strVariable = " + strVariable);
            }

            @Override
            public void OnOutputOperateTrace(String strTrace) {
                super.OnOutputOperateTrace(strTrace);
                LogUtils.e("OnOutputOperateTrace strTrace = " + strTrace);
            }
        };
        // Links the container's handle to the experiment as soon as the experiment exists, before
        // showUI or showModel can use it.
        mExperiment.setSubDllLong(mYbContainer.getIYBContainerLong());
    }

    /**
     * Created in initListView; type-5 events and step clicks move its current step, and
     * getStepData replaces its data.
     */
    private StepInfoAdapter4 stepAdapter;
    private ListView listview;
    /**
     * Starts as the server's step list and is swapped for a filtered copy by getStepData; drag
     * positions index whichever list it holds.
     */
    private List<StepInfo> stepList;

    @Override
    public void getDataFromServer(final Context context, String[] keys, Object[] values, String url, MainActivity.IPageCallback iPageCallback) {
        OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<CarUseAndRepair85Bean>() {
            @Override
            public void onSuccess(CarUseAndRepair85Bean response) {
                // A null response leaves every field as it was and fires no callback.
                if (response != null) {

                    allData = response;

                    stepList = allData.datalist.assemble_info_list;

                    /*工具*/
                    toolObjectList = allData.datalist.toollist;

                    /*只有model不为空才进行回调*/
                    if (allData.datalist.model.modelData != null) {
                        iPageCallback.callback(allData.datalist.model.modelData);
                    }
                }
            }

            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
                // Failure only logs and shows a toast; allData stays null, so the buttons stay
                // inert.
                Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void showUI(Activity mainActivity, ModelViewInfo info) {
        LogUtils.e("showUI");
        mActivity = (MainActivity) mainActivity;
        mainView = View.inflate(mActivity, R.layout.car_use_and_repair85, null);
        LinearLayout containerLl = mainView.findViewById(R.id.car_use_and_repair85_container);
        // The surface is initialized before it is added to the container, and only then is the
        // inflated view attached to the activity's right frame.
        mActivity.initOneSurfaceView();
        containerLl.addView(mActivity.getOneSurfaceView());

        mActivity.getRightFrame().addView(mainView);

        Button btn1 = mainView.findViewById(R.id.car_use_and_repair85_btn1);
        btn1.setOnClickListener(this);
        btn2 = mainView.findViewById(R.id.car_use_and_repair85_btn2);
        btn2.setOnClickListener(this);
        Button chooseToolBtn = mainView.findViewById(R.id.choose_tool_btn);
        chooseToolBtn.setOnClickListener(this);

        popupHelper = new PopupHelper(mActivity, mainView);
        mDragViewHelper = new DragViewHelper(mActivity);

        // Built with the current toolObjectList; choose_tool_btn opens its tool popup.
        web3dviewTool = new Web3dviewTool(mActivity, mainView, mExperiment, toolObjectList);

        //步骤部分
        initListView();
    }

    /**
     * Must run after mDragViewHelper is created in showUI, since it registers the list as a drag
     * source there.
     */
    private void initListView() {
        listview = mainView.findViewById(R.id.car_use_and_repair85_listview);
        stepAdapter = new StepInfoAdapter4(mActivity);
        stepAdapter.setData(stepList);

        listview.setAdapter(stepAdapter);

        //item点击播放动画
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // SkipStep gets the clicked row index, while the adapter is given position - 1, so
                // clicking row 3 marks step 2.
                if (mExperiment != null) {
                    mExperiment.SkipStep(position);
                    stepAdapter.setCurrentStep(position - 1);
                }
            }
        });
        //item拖动
        mDragViewHelper.setOneSurfaceView(mActivity.getOneSurfaceView());
        // On release, the step at that position becomes a drop string of its step id and
        // hotObject, dropped at the raw screen point; hotObject is filled by getStepData, so it
        // can be null before a type-7 event.
        mDragViewHelper.setDragView(listview, new DragViewHelper.IDragUpListener() {
            @Override
            public void onDragUp(int position, float rawX, float rawY) {
                //拖动
                mActivity.getOneSurfaceView().OnDrop("/0," + stepList.get(position).assemble_step_id + "," + stepList.get(position).hotObject, (short) 0, rawX, rawY);
            }
        });
    }

    /**
     * Merges the experiment's step table into stepList by row index: column 0 becomes the step
     * name, column 2 the hotObject, and other columns are ignored. Row i updates stepList entry i,
     * so stepList needs at least as many entries as the table has rows.
     */
    private void getStepData(String[][] stepBefroe) {
        for (int i = 0; i < stepBefroe.length; i++) {//循环步骤
            LogUtils.e("-------" + i + "------");
            for (int j = 0; j < stepBefroe[i].length; j++) {//循环步骤下的内容
                if (j == 0) {//步骤描述
                    String chuli = stepBefroe[i][j];
                    LogUtils.e(chuli);
                    // Only the text before the first "@" is kept, e.g. "Loosen bolts@x" becomes
                    // "Loosen bolts".
                    if (chuli.contains("@")) {
                        String[] s = chuli.split("@");
                        LogUtils.e(s[0]);
                        stepList.get(i).assemble_step_name = s[0];
                    } else {
                        LogUtils.e(chuli);
                        stepList.get(i).assemble_step_name = chuli;
                    }
                } else if (j == 2) {//相关文件
                    LogUtils.e(stepBefroe[i][j]);
                    // Kept on the step itself, so the drag handler finds it at the step's position.
                    stepList.get(i).hotObject = stepBefroe[i][j];
                }

            }
        }
        // Drops steps whose name is still null after the merge, so stepList and the adapter hold
        // the same shorter list and drag positions line up with rows.
        List<StepInfo> stepInfoList = new ArrayList<>();
        for (int i = 0; i < stepList.size(); i++) {
            StepInfo stepInfo = stepList.get(i);
            if (stepInfo.assemble_step_name != null) {
                stepInfoList.add(stepInfo);
            }
        }
        stepList = stepInfoList;
        LogUtils.e("----------------最终步骤---------------");
        for (StepInfo stepInfo : stepList) {
            LogUtils.e(stepInfo.assemble_step_name + " " + stepInfo.assemble_part_pic);
        }
        stepAdapter.setData(stepList);
    }

    @Override
    public void showModel(OneSurfaceView surfaceview, Object o) {
        LogUtils.e("zxc","showModel");
        if (mExperiment != null) {
            ModelData param = (ModelData) o;
            mExperiment.InitParams(param);
            mExperiment.OnInitDialog(surfaceview.GetGarvaDor3D());
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks are ignored until a response has set allData.
        if (allData != null && mExperiment != null)
            switch (view.getId()) {
                case R.id.car_use_and_repair85_btn1:
                    if (!TextUtils.isEmpty(allData.datalist.miaoshu)) {
                        String title = mActivity.getResources().getString(R.string.related_description);
                        String html = null;
                        try {
                            // miaoshu arrives URL-encoded; it is decoded as UTF-8 and shown as
                            // HTML in a 500 dp square popup.
                            html = URLDecoder.decode(allData.datalist.miaoshu, "utf-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        popupHelper.showWebviewByHtml(html, title, DeviceUtils.dip2px(500), DeviceUtils.dip2px(500));
                    }
                    break;
                case R.id.car_use_and_repair85_btn2:
                    String deleteMeter = mActivity.getResources().getString(R.string.delete_multimeter);
                    String universalMeter = mActivity.getResources().getString(R.string.multimeter);
                    // The flag tracks whether the multimeter is shown: showing goes through a drop
                    // on the surface at (0, 0), hiding through InstructionIN with value "0".
                    if (meter1ClickFlag) {
                        LogUtils.e("删除");
                        mExperiment.InstructionIN("Multimeter", "show", "0");
                        meter1ClickFlag = false;
                        btn2.setText(universalMeter);
                    } else {
                        LogUtils.e("显示");
                        mActivity.getOneSurfaceView().OnDrop("#InstrumentPlug_Multimeter_show_1", (short) 0, 0, 0);
                        meter1ClickFlag = true;
                        btn2.setText(deleteMeter);
                    }
                    break;
                case R.id.choose_tool_btn:
                    web3dviewTool.showToolPop();
                    break;
            }
    }

    @Override
    public void release() {
        if (mExperiment != null)
            mExperiment.release();
        if (mYbContainer != null)
            mYbContainer.release();
        if (mActivity != null)
            mActivity.destoryModelViews();
    }
}
