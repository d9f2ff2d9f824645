/*
 * Builds the electrical practice page: a step list, a horizontal strip of picked tools, a tool
 * button and four camera-mode buttons, with the activity's 3D surface view in its container. Calls
 * must come in order: render (which runs initData), then addSurfaceView and setData, then
 * setWeb3DViewer, which reads the steps from the viewer, fills the step adapter and registers the
 * event callback. Dragging a step onto the scene or tapping it drives the viewer. Viewer events
 * come back as toasts and as finished step ids for the step adapter.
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
import android.widget.TextView;
import android.widget.Toast;

import com.garvador.R;
import com.garvador.activity.MainActivity;
import com.garvador.adapter.PracticeAdapter;
import com.garvador.adapter.ToolListHorizontalAdapter;
import com.garvador.adapter.ToolPickAdapter;
import com.garvador.bean.ToolObject;
import com.garvador.bean.Web3dViewElectricalBean;
import com.garvador.jni.Web3DViewer;
import com.garvador.jni.Web3DViewerJniMethords;
import com.garvador.util.DragViewHelper;
import com.garvador.util.LogUtils;
import com.garvador.view.dialog.ListViewDialog;

import java.util.ArrayList;
import java.util.List;

public class Web3dViewElectricalRender implements View.OnClickListener {

    /**
     * Step list adapter; it gets the assemble info and the viewer steps in setWeb3DViewer, and
     * each finished step id from event code 5.
     */
    private PracticeAdapter adapter;
    private MainActivity mActivity;

    /**
     * Page data from setData; its role list supplies the tool choices, and while it is null the
     * tool dialog does not open.
     */
    private Web3dViewElectricalBean mDatas;

    private String mCurrentStepId;

    private Context context;

    // 拖拽类
    private DragViewHelper mDragViewHelper;

    private ListView mToolList;

    // 工具栏
    private ToolPickAdapter mToolAdater;

    private RecyclerView mRecyclerView;
    private Web3dviewTool web3dviewTool;

    private View mView;
    /**
     * Steps of group 0 read in setWeb3DViewer; list positions index into it, so it must be set
     * before a step is tapped or dragged.
     */
    private ArrayList<Web3DViewerJniMethords.GroupStepInfo> stepInfos;

    private View mTopView;

    private LinearLayout mLLContainer;

    /**
     * The activity must be a MainActivity, since the surface view comes from it; any other
     * Activity fails the cast.
     */
    public Web3dViewElectricalRender(Activity activity) {
        mActivity = (MainActivity) activity;
    }

    /**
     * Inflates the page and looks up every view; the other methods use these fields, so this must
     * run first.
     */
    public void render() {
        context = mActivity;
        mView = LayoutInflater.from(mActivity).inflate(R.layout.web3dview_electrical, null);
        mToolList = (ListView) mView.findViewById(R.id.listview);

        mTopView = mView.findViewById(R.id.ll_top);

        mRecyclerView = (RecyclerView) mView.findViewById(R.id.recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);


        mBtnTool = (Button) mView.findViewById(R.id.garvador_tool);
        mTxtWander = (TextView) mView.findViewById(R.id.garvador_wander);
        mTxtObserver = (TextView) mView.findViewById(R.id.garvador_video_observer);
        mTxtMove = (TextView) mView.findViewById(R.id.garvador_video_move);
        mTxtProper = (TextView) mView.findViewById(R.id.garvador_video_adapter);
        mLLContainer = (LinearLayout) mView.findViewById(R.id.container);
        mBtnTool.setOnClickListener(this);
        mTxtWander.setOnClickListener(this);
        mTxtObserver.setOnClickListener(this);
        mTxtMove.setOnClickListener(this);
        mTxtProper.setOnClickListener(this);

        initData();

    }

    /**
     * Creates the activity's surface view, makes it fill the container and adds it, then makes the
     * step list draggable onto it and tappable. Both handlers read stepInfos and the viewer, which
     * setWeb3DViewer sets later.
     */
    public void addSurfaceView() {
        mActivity.initOneSurfaceView();
        ViewGroup.MarginLayoutParams mp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(mp);
        mActivity.getOneSurfaceView().setLayoutParams(lp);
        mLLContainer.addView(mActivity.getOneSurfaceView());

        // 步骤列表拖拽到3D场景
        mDragViewHelper = new DragViewHelper(mActivity);
        mDragViewHelper.setOneSurfaceView(mActivity.getOneSurfaceView());
        mDragViewHelper.setDragView(mToolList, new DragViewHelper.IDragUpListener() {
            @Override
            public void onDragUp(int position, float rawX, float rawY) {
                // The drop payload joins 0, the step id and the step's hot object with commas,
                // e.g. step id 12 and hot object A give "0,12,A", placed at the raw screen point
                // where the drag ended.
                mActivity.getOneSurfaceView().OnDrop(
                        "0," + stepInfos.get(position).getStepid() + "," + stepInfos.get(position).getHotObject(), (short) 0,
                        rawX, rawY);

            }
        });
        mToolList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Jumps the viewer to the tapped step; the id string is parsed as a long, so a
                // non-numeric id throws NumberFormatException.
                web3DViewer.jniSkipStep(Long.parseLong(stepInfos.get(position).getStepid()));
            }
        });


    }

    private String mShowWebSetting = "";

    private List<ToolObject> toolObjectList = new ArrayList<ToolObject>();

    public void initData() {
        adapter = new PracticeAdapter(mActivity);
        mToolList.setAdapter(adapter);
        mToolAdater = new ToolPickAdapter(mActivity);
        mToolAdater.setmListener(new ToolPickAdapter.OnItemDeleteListener() {
            @Override
            public void delete(int pos) {
                // The position is not used: removing any picked tool passes an empty tool name to
                // the viewer.
                web3DViewer.jniToolName("");
            }
        });
        mRecyclerView.setAdapter(mToolAdater);
    }

    private Web3DViewer web3DViewer;

    /**
     * Hides the top bar when there are no roles, including when items is null. The role list feeds
     * the tool helper built in setWeb3DViewer, so this should run first; with null items the
     * earlier list, empty at start, stays.
     */
    public void setData(Web3dViewElectricalBean items) {
        mDatas = items;
        if (mDatas == null || mDatas.role == null || mDatas.role.size() == 0) {
            mTopView.setVisibility(View.GONE);
        }
        if (mDatas != null) {
            toolObjectList = mDatas.role;
        }
    }

    /**
     * Starts the viewer's practical training, reads the steps of group 0 and gives them with the
     * assemble info to the step adapter. It then builds the tool helper from the role list and
     * registers the event callback. render must have run, since the adapter and view are used
     * here.
     */
    public void setWeb3DViewer(final Web3DViewer web3DViewer) {
        this.web3DViewer = web3DViewer;
        web3DViewer.jinitPracticalTraining();
        stepInfos = web3DViewer.jniGetStepByGroup(0);
        adapter.setDatas(mDatas == null ? null : mDatas.assemble_info, stepInfos);

        web3dviewTool = new Web3dviewTool(mActivity, mView, web3DViewer, toolObjectList);

        web3DViewer.jnisetFireFrieOnEventCallback(new Web3DViewerJniMethords.MyFireFrieOnEvent() {
            @Override
            public void FireFrieOnEvent(final String message, final int code) {
                // Handled on the UI thread because it shows toasts and changes the step adapter.
                // Codes 0 and 7 give operating hints, 1 to 3 report a right, repeated or wrong
                // part, 4 an animation playing, 5 a finished step, 6 a wrong tool; other codes do
                // nothing.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String s = message;
                        LogUtils.e("s=" + s + " i=" + code);
                        switch (code) {
                            case 0:
                                s = "请在3D场景中点击正确的部件进行拆卸操作或者从右边选择正确的步骤图片到场景中对应的位置进行安装操作";
                                Toast.makeText(mActivity, s, Toast.LENGTH_LONG).show();
                                break;
                            case 1:
                                s = "部件选择正确";
                                Toast.makeText(mActivity, s, Toast.LENGTH_LONG).show();
                                break;
                            case 2:
                                s = "部件重复选择";
                                Toast.makeText(mActivity, s, Toast.LENGTH_LONG).show();
                                break;
                            case 3:
                                s = "部件选择错误!";
                                Toast.makeText(mActivity, s, Toast.LENGTH_LONG).show();
                                break;
                            case 4:
                                s = "动画演示中";
                                Toast.makeText(mActivity, s, Toast.LENGTH_LONG).show();
                                break;
                            case 5:
                                s = "操作完成";
                                Toast.makeText(mActivity, s, Toast.LENGTH_LONG).show();

                                // For code 5 the message is the finished step id.
                                adapter.addStepId(message);
                                break;
                            case 6:
                                // For code 6 the message is the name of the correct tool.
                                s = "工具选择错误!正确工具名称:" + message;
                                Toast.makeText(mActivity, s, Toast.LENGTH_LONG).show();
                                break;
                            case 7:
                                s = "操作提示:请在3D场景中点击正确的部件进行拆卸操作或者从右边选择正确的步骤图片到场景中对应的位置进行安装操作";
                                Toast.makeText(mActivity, s, Toast.LENGTH_LONG).show();
                                break;

                            default:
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

    private Button mBtnTool;

    private TextView mTxtWander;

    private TextView mTxtObserver;

    private TextView mTxtMove;

    private TextView mTxtProper;

    /**
     * Nothing happens, not even the highlight change, until a viewer is set. The tool button opens
     * the tool dialog; each other button sets a camera mode: walk, examine, pan or fit.
     */
    @Override
    public void onClick(View v) {
        if (web3DViewer != null) {
            setButtonBackgroup(v.getId());
            switch (v.getId()) {
                case R.id.garvador_tool:
                    showTool();
                    break;
                case R.id.garvador_wander:
                    web3DViewer.initViewPoint(Web3DViewer.VIEWPOINT.VIEWPOINT_WALK);
                    break;
                case R.id.garvador_video_observer:
                    web3DViewer.initViewPoint(Web3DViewer.VIEWPOINT.VIEWPOINT_EXAMINE);
                    break;
                case R.id.garvador_video_move:
                    web3DViewer.initViewPoint(Web3DViewer.VIEWPOINT.VIEWPOINT_pan);
                    break;
                case R.id.garvador_video_adapter:
                    web3DViewer.initViewPoint(Web3DViewer.VIEWPOINT.VIEWPOINT_fit);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Without page data the dialog does not open. The dialog lists mDatas.role, so a picked
     * position indexes that same list: its picture goes to the picked-tools strip and its name to
     * the viewer.
     */
    private void showTool() {
        if (mActivity != null && mDatas != null) {
            ListViewDialog dialog = ListViewDialog.show(mActivity, new ListViewDialog.OnItemClickListener() {

                @Override
                public void onItemClick(int pos) {
                    mToolAdater.addItem(mDatas.role.get(pos).tool_pic);
                    web3DViewer.jniToolName(mDatas.role.get(pos).tool_name);
                }
            });
            dialog.setAdapter(new ToolListHorizontalAdapter(mActivity, mDatas.role));
        }
    }

    /**
     * Resets all five buttons to the unselected look, then marks only the one with this id, so one
     * stays highlighted; an unknown id leaves all unselected.
     */
    private void setButtonBackgroup(int id) {
        mBtnTool.setBackgroundResource(R.drawable.garvador_bt_unselect_bg);
        mTxtWander.setBackgroundColor(mActivity.getResources().getColor(R.color.light_blue));
        mTxtObserver.setBackgroundColor(mActivity.getResources().getColor(R.color.light_blue));
        mTxtMove.setBackgroundColor(mActivity.getResources().getColor(R.color.light_blue));
        mTxtProper.setBackgroundColor(mActivity.getResources().getColor(R.color.light_blue));
        switch (id) {
            case R.id.garvador_tool:
                mBtnTool.setBackgroundResource(R.drawable.garvador_bt_select_bg);
                break;
            case R.id.garvador_wander:
                mTxtWander.setBackgroundColor(mActivity.getResources().getColor(R.color.white));
                break;
            case R.id.garvador_video_observer:
                mTxtObserver.setBackgroundColor(mActivity.getResources().getColor(R.color.white));
                break;
            case R.id.garvador_video_move:
                mTxtMove.setBackgroundColor(mActivity.getResources().getColor(R.color.white));
                break;
            case R.id.garvador_video_adapter:
                mTxtProper.setBackgroundColor(mActivity.getResources().getColor(R.color.white));
                break;

            default:
                break;
        }
    }

}
