/*
 * Runs a disassembly-style VR training course page: it loads course data from a server, builds a
 * button panel and tool list around the shared 3D surface, and drives a native 3D controller. The
 * calls depend on order. getDataFromServer stores allData, the step list and the tool box URL,
 * then passes the model data to the page callback. showUI reads allData to build the UI, and
 * showModel then sets up the controller and the step adapter. Controller events come back through
 * the callback registered in the constructor and appear as toasts on the UI thread, and release
 * unloads the controller.
 */
package com.garvador.activity.caruseandrepair;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.garvador.R;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.adapter.StepInfoAdapter3;
import com.garvador.adapter.ToolListViewAdapter;
import com.garvador.bean.ModelData;
import com.garvador.bean.StepInfo;
import com.garvador.bean.ToolObject;
import com.garvador.http.OkHttpUtils;
import com.garvador.jni.DisassembleCtrl;
import com.garvador.jni.Web3DViewer;
import com.garvador.jni.Web3DViewerJniMethords;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.DeviceUtils;
import com.garvador.util.DragViewHelper;
import com.garvador.util.FlashPlayerHelper;
import com.garvador.util.LogUtils;
import com.garvador.view.wm.OperatorRecodeHelper;
import com.garvador.view.wm.WMHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 整车使用与维护VR课程（拆卸方式的课程）
 */
public class CarUseAndRepair93 implements IPageOperation, View.OnClickListener, ToolBoxHelper.ToolBoxInterface {

    /**
     * Floating window that holds the draggable step list; it is destroyed when the step list is
     * hidden or the page is released.
     */
    private WMHelper WMHelper;

    /**
     * Native controller created in the constructor; release sets it to null, and after that
     * onClick ignores every click.
     */
    private Web3DViewer web3DViewer;

    private MainActivity mActivity;
    private View mView;

    private Button mBtnStep;
    private Button mBtnTool;
    private Button mBtnHelper;
    private Button mBtnReport;
    private Button mBtnTip;

    private LinearLayout mLLContainer;
    /**
     * Server response stored by getDataFromServer; showUI and onClick read it, so it must be
     * loaded before showUI runs.
     */
    private CarUseAndRepair93Bean allData;
    private ToolListViewAdapter toolListAdapter;
    /**
     * Course steps from the server; when a step image is dropped they are matched index by index
     * with stepInfosFromWeb3dview.
     */
    private List<StepInfo> stepListFromPhp;
    private StepInfoAdapter3 stepAdapter;
    /**
     * Tracks whether the step window is open, so the step button toggles between showing and
     * hiding it.
     */
    private boolean isStepShowing = false;
    //弹框显示工具列表
    private ToolBoxHelper toolBoxHelper;
    /**
     * Tool box request URL, taken from the server response and later handed to the ToolBoxHelper
     * in showUI.
     */
    private String toolUrl = "";
    /**
     * Tools offered in the side list: the default manual tool first, then each tool picked from
     * the tool box in the order chosen.
     */
    private List<ToolObject> currentToolList = new ArrayList<>();
    /**
     * Steps of group 0 as reported by the controller, with each name cut at its first "@".
     */
    private ArrayList<Web3DViewerJniMethords.GroupStepInfo> stepInfosFromWeb3dview;
    private FlashPlayerHelper mFlashPlayerHelper;

    private DragViewHelper mDragViewHelper;
    private OperatorRecodeHelper operatorRecodeHelper;

    public CarUseAndRepair93() {

        // The callback is registered before any UI exists and uses mActivity, which is only set in
        // showUI.
        web3DViewer = new DisassembleCtrl();
        web3DViewer.jnisetFireFrieOnEventCallback(new Web3DViewerJniMethords.MyFireFrieOnEvent() {

            @Override
            public void FireFrieOnEvent(final String s, final int i) {
                //解决Can't create handler inside thread that has not called Looper.prepare()
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String tip = s;
                        LogUtils.e("s=" + tip + "     i=" + i);

                        // The event code i selects the message; apart from the log line, the
                        // detail text s is used only by codes 3, 5, 6 and 10.
                        switch (i) {

                            case 1://成功
                                tip = mActivity.getResources().getString(R.string.parts_choose_right);
                                Toast.makeText(mActivity, tip, Toast.LENGTH_SHORT).show();
                                break;
                            case 2://重复选择
                                tip = mActivity.getResources().getString(R.string.parts_choose_repeat);
                                Toast.makeText(mActivity, tip, Toast.LENGTH_SHORT).show();
                                break;
                            case 3://选择部件错误
                                // A detail such as "Bolt@x" is cut at the first "@", so the toast
                                // shows the wrong-part text followed by "Bolt"; without an "@" the
                                // whole detail is appended.
                                if (tip.contains("@")) {

                                    String temp = tip.split("@")[0];
                                    tip = mActivity.getResources().getString(R.string.parts_choose_wrong) + temp;
                                    Toast.makeText(mActivity, tip, Toast.LENGTH_SHORT).show();
                                } else {
                                    tip = mActivity.getResources().getString(R.string.parts_choose_wrong) + s;
                                    Toast.makeText(mActivity, tip, Toast.LENGTH_SHORT).show();
                                }

                                break;
                            case 4://dll开始播放一段动画
                                tip = mActivity.getResources().getString(R.string.play_start);
                                Toast.makeText(mActivity, tip, Toast.LENGTH_SHORT).show();
                                break;
                            case 5://dll播放完毕
                                tip = mActivity.getResources().getString(R.string.play_complete);
                                Toast.makeText(mActivity, tip, Toast.LENGTH_SHORT).show();
                                // s holds the finished step number as text, so " 3 " is trimmed
                                // and step 3 is marked in the adapter; text that is not a number
                                // throws NumberFormatException, and stepAdapter must already have
                                // been built by initDisassembleCtrl.
                                stepAdapter.setCurrentStep(Integer.parseInt(s.trim()));
                                break;
                            case 6:
                                //操作错误:与动画不符
                                if (tip.contains("@")) {

                                    String temp = tip.split("@")[0];
                                    tip = mActivity.getResources().getString(R.string.parts_choose_wrong) + temp;
                                    Toast.makeText(mActivity, tip, Toast.LENGTH_SHORT).show();
                                } else {
                                    tip = mActivity.getResources().getString(R.string.parts_choose_wrong) + s;
                                    Toast.makeText(mActivity, tip, Toast.LENGTH_SHORT).show();
                                }
                                break;

                            case 7:
                                tip = "操作提示:请在3D场景中点击正确的部件进行拆卸操作或者" +
                                        "从右边选择正确的步骤图片到场景中对应的位置进行安装操作";
                                Toast.makeText(mActivity, tip, Toast.LENGTH_SHORT).show();
                                break;
                            case 10:
                                //操作记录
                                operatorRecodeHelper.setOperationRecord(s);

                                String title = mActivity.getResources().getString(R.string.garvador_training_report);
                                operatorRecodeHelper.showRecode(allData.datalist.operate_report_btn,title);
                                break;
                            case 3000:
                                LogUtils.e("mDatas.EngineMain");
                                break;
                        }

                    }
                });
            }
        });
    }

    @Override
    public void getDataFromServer(final Context mContext, String[] keys, Object[] values, String url, final MainActivity.IPageCallback mIPageCallback) {
        //请求网络服务数据
        OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<CarUseAndRepair93Bean>() {
            @Override
            public void onSuccess(CarUseAndRepair93Bean response) {
                if (response != null) {
                    // A null response is ignored, which keeps any earlier data and skips the
                    // callback.
                    allData = response;
                    stepListFromPhp = allData.datalist.assemble_info_list;
                    //工具箱的接口
                    toolUrl = allData.datalist.api_urls.select_tool;
                    //显示模型
                    if (allData.datalist.model.modelData != null) {
                        // Model data is passed on only when present, so a response without it
                        // loads the course data but hands no model to the callback.
                        mIPageCallback.callback(allData.datalist.model.modelData);
                    }

                }
            }

            @Override
            public void onFailure(Exception e) {
                //请求网络服务数据失败
                e.printStackTrace();
                // On failure allData stays null, so onClick ignores clicks, and showUI, which
                // reads allData, needs a successful load first.
                Toast.makeText(mContext, "数据加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void showUI(Activity mainActivity, ModelViewInfo modelViewInfo) {
        LogUtils.e("showUI");
        // The activity must be a MainActivity, or the cast throws.
        mActivity = (MainActivity) mainActivity;
        //UI
        mView = LayoutInflater.from(mActivity).inflate(R.layout.car_use_and_repair93, null);

        mBtnStep = (Button) mView.findViewById(R.id.garvador_step);
        mBtnTool = (Button) mView.findViewById(R.id.garvador_tool);
        mBtnTip = (Button) mView.findViewById(R.id.garvador_tip);
        mBtnReport = (Button) mView.findViewById(R.id.garvador_report);
        mBtnHelper = (Button) mView.findViewById(R.id.garvador_help);

        mLLContainer = (LinearLayout) mView.findViewById(R.id.container);

        mBtnStep.setOnClickListener(this);
        mBtnTool.setOnClickListener(this);
        mBtnHelper.setOnClickListener(this);
        mBtnReport.setOnClickListener(this);
        mBtnTip.setOnClickListener(this);
        //初始化view
        mActivity.initOneSurfaceView();
        // The activity creates the shared 3D surface, and this page places it inside its own
        // container.
        mLLContainer.addView(mActivity.getOneSurfaceView());
        //显示窗口
        mActivity.getRightFrame().addView(mView);

        //工具列表
        ToolObject defaultTool = new ToolObject();
        // The default tool has the same name that initDisassembleCtrl sends to the controller, so
        // the list and the controller start out in agreement.
        defaultTool.tool_name = "手动操作";
        defaultTool.tool_Respic = allData.datalist.images.other_sd;
        currentToolList.add(defaultTool);

        ListView listview = (ListView) mView.findViewById(R.id.listview);
        toolListAdapter = new ToolListViewAdapter(mActivity);
        toolListAdapter.setData(currentToolList);
        listview.setAdapter(toolListAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Clicking a row both highlights it and sends its tool name to the controller,
                // which keeps the two in step.
                String toolName = currentToolList.get(i).tool_name;
                Toast.makeText(mActivity, "选中工具： " +
                        toolName, Toast.LENGTH_SHORT).show();

                toolListAdapter.setCurrentSelectedItem(i);
                web3DViewer.jniToolName(toolName);
            }
        });

        toolListAdapter.setOnItemDeletedListener(new ToolListViewAdapter.ItemDeletedinterface() {
            @Override
            public void onItemDeleted(int currentSelectedItemIndex) {
                // After a delete the adapter reports the index now selected, and that tool's name
                // is sent to the controller.
                String toolName = currentToolList.get(currentSelectedItemIndex).tool_name;
                Toast.makeText(mActivity, "选中工具： " +
                        toolName, Toast.LENGTH_SHORT).show();

                web3DViewer.jniToolName(toolName);
            }
        });

        WMHelper = new WMHelper(mActivity);
        operatorRecodeHelper = new OperatorRecodeHelper(mActivity);
        mDragViewHelper = new DragViewHelper(mActivity);

        //弹窗显示可以选择的工具
        toolBoxHelper = new ToolBoxHelper(mActivity);
        // The tool request uses toolUrl, which is only set once getDataFromServer has succeeded.
        toolBoxHelper.requestToolData(toolUrl);
        toolBoxHelper.setToolBoxInterface(this);
    }

    @Override
    public void showModel(final OneSurfaceView surfaceview, final Object object) {

        LogUtils.e("zxc", "showModel");

        // Blocks the calling thread until the surface reports that its setup has finished; a null
        // surface skips the wait.
        while (surfaceview != null && !surfaceview.bOninitSuccess()) {//等待SurfaceView准备就绪
        }
        initDisassembleCtrl(surfaceview, object);
    }

    private boolean initDisassembleCtrl(OneSurfaceView oneSurfaceView, Object object) {

        while (oneSurfaceView != null && !oneSurfaceView.bOninitSuccess()) {//等待SurfaceView准备就绪
        }
        // The object must be a ModelData, and PlayMode and continued must parse as short and
        // WebPort as long, or NumberFormatException is thrown.
        ModelData mDatas = (ModelData) object;

        web3DViewer.initParams(mDatas.src,
                Short.parseShort(mDatas.PlayMode),
                Short.parseShort(mDatas.continued),
                mDatas.WebRoot, mDatas.CourseDir, mDatas.WebServer,
                Long.parseLong(mDatas.WebPort), mDatas.DongleID,
                mDatas.CourseID, mDatas.language);

        if (oneSurfaceView != null) {
            LogUtils.e("initDialog前");
            // The calls below need the surface's 3D object, so they run only when a surface
            // exists; otherwise no controller steps are read.
            web3DViewer.initDialog(oneSurfaceView.GetGarvaDor3D());
            //初始化视点
            web3DViewer.jniSetParam("视点初始化",
                    "");
            //默认工具：手动操作
            web3DViewer.jniToolName("手动操作");
            LogUtils.e("initDialog后");
            //初始化
            web3DViewer.jinitPracticalTraining();
            // Reads the steps of group 0; if the result is null, setup ends early and stepAdapter
            // is never built, yet the finished-animation event and the step window both use it.
            stepInfosFromWeb3dview = web3DViewer.jniGetStepByGroup(0);

            if (stepInfosFromWeb3dview == null) {
                return false;
            }

            for (int i = 0; i < stepInfosFromWeb3dview.size(); i++) {
                String[] str = stepInfosFromWeb3dview.get(i).stepname.split("@");
                // Keeps only the text before the first "@", so "Remove wheel@x" becomes "Remove
                // wheel", while a name with no "@" stays whole.
                stepInfosFromWeb3dview.get(i).stepname = str[0];
            }
        }

        stepAdapter = new StepInfoAdapter3(mActivity);
        stepAdapter.setData(stepListFromPhp, stepInfosFromWeb3dview);

        // Returns true whenever the controller exists; showModel ignores the result.
        return !(web3DViewer == null);
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored until the data has loaded, and again after release.
        if (web3DViewer == null || allData == null)
            return;
        switch (v.getId()) {

            case R.id.garvador_step:
                if (isStepShowing) {
                    isStepShowing = false;
                    WMHelper.destoryView();
                    mBtnStep.setText(mActivity.getResources().getString(R.string.show_step));
                } else {
                    isStepShowing = true;
                    showStepListDialog();
                    mBtnStep.setText(mActivity.getResources().getString(R.string.hide_step));
                }

                break;
            case R.id.garvador_report:
                //  操作记录
                web3DViewer.jniSetParam("CaoZuoJiLu", "");
                break;
            case R.id.garvador_tip:
                //使用提示
                web3DViewer.jniSetParam("使用提示", "ts_sd@0");

                break;
            case R.id.garvador_help:
                // The Flash helper is created on first use and reused for later help clicks.
                if (mFlashPlayerHelper == null) {
                    mFlashPlayerHelper = new FlashPlayerHelper(mActivity, mView);
                }
                mFlashPlayerHelper.downloadFlash(allData.datalist.help);

                break;
            case R.id.garvador_tool:
                toolBoxHelper.showToolBox();
                break;
        }
    }

    //一个回调方法，回调工具箱中选择的工具信息
    @Override
    public void chooseTool(ToolObject tool) {

        Toast.makeText(mActivity, "选中工具： "
                + tool.tool_name, Toast.LENGTH_SHORT).show();

        // The chosen tool is appended and selected, so with only the default tool present it lands
        // at index 1, and that same entry's name is sent to the controller.
        currentToolList.add(tool);
        toolListAdapter.setData(currentToolList);
        toolListAdapter.setCurrentSelectedItem(currentToolList.size() - 1);
        String toolName = currentToolList.get(currentToolList.size() - 1).tool_name;
        web3DViewer.jniToolName(toolName);
    }

    private void showStepListDialog() {

        // Nothing is shown unless both the server steps and the controller steps were loaded.
        if (stepInfosFromWeb3dview != null && stepListFromPhp != null) {
            ListView stepListView = new ListView(mActivity);
            stepListView.setAdapter(stepAdapter);

            stepListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                    // The step id must parse as long, and the jump goes ahead only if the
                    // controller accepts it. The step is then sent as "0,<id>,<hot object>" and
                    // the adapter marks i - 1, so row 2 marks 1.
                    if (web3DViewer.jniSkipStep(Long.parseLong(stepInfosFromWeb3dview.get(i).getStepid()))) {
                        web3DViewer.jniSetDropCortonaInfo("0," + stepInfosFromWeb3dview.get(i).getStepid() + "," +
                                stepInfosFromWeb3dview.get(i).getHotObject());
                        stepAdapter.setCurrentStep(i - 1);
                    }
                }
            });
            //拖动步骤图的操作
            mDragViewHelper.setOneSurfaceView(mActivity.getOneSurfaceView());
            mDragViewHelper.setDragView(stepListView, new DragViewHelper.IDragUpListener() {
                @Override
                public void onDragUp(int index, float x, float y) {
                    // The dragged row index addresses both step lists, so they must have the same
                    // length and order; the drop text is "/0,<server step id>,<hot object>" at the
                    // release point.
                    mActivity.getOneSurfaceView().OnDrop("/0," +
                                    stepListFromPhp.get(index).assemble_step_id + "," +
                                    stepInfosFromWeb3dview.get(index).getHotObject(),
                            (short) 0, x, y);
                }
            });
            String title = mActivity.getResources().getString(R.string.garvador_step);
            // The window size comes from 250 dp and 600 dp, converted to pixels.
            WMHelper.showDragView(stepListView, title, DeviceUtils.dip2px(250),
                    DeviceUtils.dip2px(600));
        }

    }

    //退出本模板的时候，调用此方法，释放资源，销毁dialog
    @Override
    public void release() {
        // Setting the controller to null means a second release skips the unload, and the activity
        // is then asked to destroy the 3D views.
        if (WMHelper != null) {
            WMHelper.destoryView();
        }
        if (web3DViewer != null) {
            web3DViewer.jniUnLoadCtrl();
            web3DViewer = null;
        }
        if (mActivity != null) {
            mActivity.destoryModelViews();
        }
    }

}
