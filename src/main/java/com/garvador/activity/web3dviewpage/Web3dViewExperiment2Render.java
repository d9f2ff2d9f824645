/*
 * Builds the view for a step-by-step 3D practical-training page and connects it to a native
 * viewer. Calls must come in order: render() inflates the layout, wires the buttons and creates
 * the step adapter; setData() stores the server bean; setWeb3DViewer() then pairs the server steps
 * with the viewer's group-0 steps and subscribes to viewer events. addSurfaceView() puts the
 * activity's surface view into the container and lets step rows be dragged onto the scene. Tapping
 * or dropping a step sends the viewer the string "0,<stepid>,<hotObject>", and viewer events come
 * back as toasts and step-highlight updates.
 */
package com.garvador.activity.web3dviewpage;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.garvador.R;
import com.garvador.activity.MainActivity;
import com.garvador.adapter.StepInfoAdapter3;
import com.garvador.adapter.ToolPickAdapter;
import com.garvador.bean.StepInfo;
import com.garvador.bean.ToolObject;
import com.garvador.bean.Web3dViewExperimentBean2;
import com.garvador.jni.Web3DViewer;
import com.garvador.jni.Web3DViewerJniMethords;
import com.garvador.util.DeviceUtils;
import com.garvador.util.DragViewHelper;
import com.garvador.util.LogUtils;
import com.garvador.view.popup.PopupHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the page's views, the server data and the viewer reference; it also acts as the click
 * listener for the tool button and the numbered buttons.
 */
public class Web3dViewExperiment2Render implements View.OnClickListener {

    /**
     * The cast means the Activity passed in must be a MainActivity, or construction throws
     * ClassCastException.
     */
    public Web3dViewExperiment2Render(Activity activity) {
        this.mActivity = (MainActivity) activity;
    }

    private MainActivity mActivity;
    private View mView;
    private ListView stepListView;
    private View mTopView;


    private Button mBtnTool;

    private LinearLayout mLLContainer;
    private RecyclerView mRecyclerView;

    private PopupHelper popupHelper;
    private ToolPickAdapter mToolAdater;
    private DragViewHelper mDragViewHelper;
    private Web3DViewer web3DViewer;
    private Web3dviewTool web3dviewTool;
    private Context context;

    private Web3dViewExperimentBean2 allData;
    private StepInfoAdapter3 stepAdapter;
    private List<StepInfo> stepListFromPhp;
    /**
     * The steps as the native viewer reports them for group 0. The tap and drag handlers index
     * this list by list-row position, so row n stands for entry n here.
     */
    private ArrayList<Web3DViewerJniMethords.GroupStepInfo> stepInfosFromWeb3dview;
    private String mShowWebSetting = "";

    /**
     * Must run before getView, addSurfaceView, setData and setWeb3DViewer, since all of them use
     * the views looked up here.
     */
    public void render() {
        context = mActivity;
        mView = LayoutInflater.from(mActivity).inflate(R.layout.web3dview_experiment2, null);
        stepListView = (ListView) mView.findViewById(R.id.listview);
        mTopView = mView.findViewById(R.id.ll_top);
        mRecyclerView = (RecyclerView) mView.findViewById(R.id.recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        // Horizontal orientation makes the RecyclerView scroll sideways.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mBtnTool = (Button) mView.findViewById(R.id.garvador_tool);
        mLLContainer = (LinearLayout) mView.findViewById(R.id.container);
        mBtnTool.setOnClickListener(this);

        mView.findViewById(R.id.btn01).setOnClickListener(this);
        mView.findViewById(R.id.btn02).setOnClickListener(this);
        mView.findViewById(R.id.btn03).setOnClickListener(this);
        // Runs last because the adapter is set on stepListView, which is only assigned a few lines
        // above.
        initData();

    }

    /**
     * Needs render() first for mLLContainer. The drop handler reads stepInfosFromWeb3dview, which
     * is filled by setWeb3DViewer. For example, dropping the row whose step id is 12 and whose hot
     * object is A sends "0,12,A" with the drop coordinates.
     */
    public void addSurfaceView() {
        mActivity.initOneSurfaceView();
        ViewGroup.MarginLayoutParams mp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(mp);
        mActivity.getOneSurfaceView().setLayoutParams(lp);
        mLLContainer.addView(mActivity.getOneSurfaceView());
        mDragViewHelper = new DragViewHelper(mActivity);
        mDragViewHelper.setOneSurfaceView(mActivity.getOneSurfaceView());
        // Dragging a row of stepListView and releasing it reports the row position and the release
        // point.
        mDragViewHelper.setDragView(stepListView, new DragViewHelper.IDragUpListener() {
            @Override
            public void onDragUp(int position, float x, float y) {
                mActivity.getOneSurfaceView().OnDrop("0," + stepInfosFromWeb3dview.get(position).getStepid() + "," + stepInfosFromWeb3dview.get(position).getHotObject(), (short) 0, x, y);
            }
        });
    }

    /**
     * The tap handler uses web3DViewer and stepInfosFromWeb3dview, so taps only work once
     * setWeb3DViewer has run.
     */
    public void initData() {
        stepAdapter = new StepInfoAdapter3(mActivity);
        stepListView.setAdapter(stepAdapter);
        stepListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The drop info is passed and the highlight moved only when the viewer accepts the
                // skip. The step id string is parsed as a long, and a non-numeric id throws
                // NumberFormatException.
                if (web3DViewer.jniSkipStep(Long.parseLong(stepInfosFromWeb3dview.get(position).getStepid()))) {
                    web3DViewer.jniSetDropCortonaInfo("0," + stepInfosFromWeb3dview.get(position).getStepid() + "," + stepInfosFromWeb3dview.get(position).getHotObject());
                    // The highlight is set one row before the tapped row, so tapping row 3 calls
                    // setCurrentStep(2).
                    stepAdapter.setCurrentStep(position - 1);
                }
            }
        });
    }

    public void setData(Web3dViewExperimentBean2 items) {
        allData = items;
        // The top bar, which holds the tool button, is hidden when the tool list is absent or
        // empty.
        if (allData == null || allData.datalist.toollist == null || allData.datalist.toollist.size() == 0) {
            mTopView.setVisibility(View.GONE);
        }
        // Both lists are kept for setWeb3DViewer, which passes them on to the step adapter and the
        // tool helper, so setData must be called first.
        stepListFromPhp = allData.datalist.stepinfo;
        toolList = allData.datalist.toollist;
    }

    private List<ToolObject> toolList;

    /**
     * Initialises practical training on the viewer before reading group-0 steps. The tool helper
     * is built with the tool list from setData. Until this runs, onClick ignores every button.
     */
    public void setWeb3DViewer(Web3DViewer viewer) {
        web3DViewer = viewer;
        web3DViewer.jinitPracticalTraining();
        stepInfosFromWeb3dview = viewer.jniGetStepByGroup(0);
        stepAdapter.setData(stepListFromPhp, stepInfosFromWeb3dview);
        web3dviewTool = new Web3dviewTool(mActivity, mView, web3DViewer, toolList);
        web3DViewer.jnisetFireFrieOnEventCallback(new Web3DViewerJniMethords.MyFireFrieOnEvent() {
            @Override
            public void FireFrieOnEvent(final String str, final int iType) {
                // The work is posted with runOnUiThread, so the toasts and the adapter change run
                // on the UI thread whichever thread the native side calls from.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.e("s=" + str + " i=" + iType);
                        String tip = "";
                        // Codes 0 and 7 show operation hints, 1 to 3 report a correct, repeated or
                        // wrong part, 4 says an animation is playing, 5 means the operation is
                        // done and 6 means the wrong tool was used. Any other code shows nothing.
                        switch (iType) {
                            case 0:
                                tip = "请在3D场景中点击正确的部件进行拆卸操作或者从右边选择正确的步骤图片到场景中对应的位置进行安装操作";
                                Toast.makeText(mActivity, tip, Toast.LENGTH_LONG).show();
                                break;
                            case 1:
                                tip = "部件选择正确";
                                Toast.makeText(mActivity, tip, Toast.LENGTH_LONG).show();
                                break;
                            case 2:
                                tip = "部件重复选择";
                                Toast.makeText(mActivity, tip, Toast.LENGTH_LONG).show();
                                break;
                            case 3:
                                tip = "部件选择错误!";
                                Toast.makeText(mActivity, tip, Toast.LENGTH_LONG).show();
                                break;
                            case 4:
                                tip = "动画演示中";
                                Toast.makeText(mActivity, tip, Toast.LENGTH_LONG).show();
                                break;
                            case 5:
                                tip = "操作完成";
                                LogUtils.e("操作完成");
                                Toast.makeText(mActivity, tip, Toast.LENGTH_LONG).show();
                                // For code 5, str carries the new current step index as text; it
                                // is trimmed and parsed, so non-numeric text throws
                                // NumberFormatException.
                                stepAdapter.setCurrentStep(Integer.parseInt(str.trim()));
                                break;
                            case 6:
                                // For code 6, str holds the name of the correct tool.
                                tip = "工具选择错误!正确工具名称:" + str;
                                Toast.makeText(mActivity, tip, Toast.LENGTH_LONG).show();
                                break;
                            case 7:
                                tip = "操作提示:请在3D场景中点击正确的部件进行拆卸操作或者从右边选择正确的步骤图片到场景中对应的位置进行安装操作";
                                Toast.makeText(mActivity, tip, Toast.LENGTH_LONG).show();
                                break;
                            // Code 3000 is only logged.
                            case 3000:
                                LogUtils.e("allData.EngineMain");
                                break;
                        }


                    }
                });
            }
        });
    }

    public View getView() {
        return mView;
    }


    @Override
    public void onClick(View v) {
        // Every click is ignored until setWeb3DViewer has set the viewer and the tool helper.
        if (web3DViewer != null) {
            switch (v.getId()) {
                case R.id.garvador_tool:
                    web3dviewTool.showToolPop();
                    break;

                case R.id.btn01:
                    String title = mActivity.getResources().getString(R.string.Experiment_operation_procedure_guide);
                    // The PopupHelper is created on first use and reused afterwards.
                    if (popupHelper == null) {
                        popupHelper = new PopupHelper(mActivity, mView);
                    }
                    // The help page opens at half the screen width and two thirds of its height,
                    // so a 1920x1080 screen gives a 960x720 popup.
                    popupHelper.showWebviewByUrl(allData.datalist.url.showHelp, title, DeviceUtils.getScreenWdith() / 2, DeviceUtils.getScreenHeight() * 2 / 3);

                    break;
                case R.id.btn02:
                    title = mActivity.getResources().getString(R.string.garvador_report);
                    if (popupHelper == null) {
                        popupHelper = new PopupHelper(mActivity, mView);
                    }
                    break;
            }

        }
    }
}
