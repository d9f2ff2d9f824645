/*
 * Drives a step-by-step operation page. The server response supplies model data and a list of step
 * descriptions, and the configured native control supplies its own step list for group 0; both go
 * to one adapter in a list view. Tapping a row asks the control to skip to that step, and dragging
 * a row onto the surface drops the step's hot object there. Play events from the native callback
 * become toasts and a highlighted step. showUI must run before showModel, which fills the adapter
 * showUI creates.
 */
package com.garvador.activity.web3dviewpage;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.garvador.R;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.adapter.StepInfoAdapter3;
import com.garvador.bean.ModelData;
import com.garvador.bean.StepInfo;
import com.garvador.http.OkHttpUtils;
import com.garvador.jni.DisassembleCtrl;
import com.garvador.jni.Web3DViewer;
import com.garvador.jni.Web3DViewerJniMethords;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.DragViewHelper;
import com.garvador.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 3dviewer 软件操作流程
 */
public class Web3dViewRoad implements IPageOperation, View.OnClickListener {
    private Web3DViewer web3DViewer = new DisassembleCtrl();
    private View mView;
    private List<StepInfo> stepListFromPhp;
    private ArrayList<Web3DViewerJniMethords.GroupStepInfo> stepInfosFromWeb3dview;
    private boolean isStepShowing;
    private StepInfoAdapter3 stepAdapter;

    private MainActivity mActivity;
    private Web3dViewRoadBean allData;
    private ModelData modelData;

    public Web3dViewRoad() {
        // 监听步骤
        web3DViewer.jnisetFireFrieOnEventCallback(new Web3DViewerJniMethords.MyFireFrieOnEvent() {
            @Override
            public void FireFrieOnEvent(final String s, final int i) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String tip = s;
                        LogUtils.e("s=" + s + "     i=" + i);
                        // Code 4 shows the play_start string and code 5 shows play_complete and
                        // marks a step; code 1 and any other code do nothing.
                        switch (i) {
                            case 1:
                                break;
                            case 4:
                                tip = mActivity.getResources().getString(R.string.play_start);
                                Toast.makeText(mActivity, tip, Toast.LENGTH_SHORT).show();
                                break;
                            case 5:
                                tip = mActivity.getResources().getString(R.string.play_complete);//播放完成
                                Toast.makeText(mActivity, tip, Toast.LENGTH_SHORT).show();
                                // For code 5, s carries the step number as text: " 3 " trims to
                                // "3" and marks step 3, while a non-numeric s throws
                                // NumberFormatException.
                                stepAdapter.setCurrentStep(Integer.parseInt(s.trim()));
                                break;
                        }
                    }
                });
            }
        });
    }

    @Override
    public void getDataFromServer(final Context mContext, String[] keys, Object[] values, String url, final MainActivity.IPageCallback iPageCallback) {
        OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<Web3dViewRoadBean>() {
            @Override
            public void onSuccess(Web3dViewRoadBean response) {
                if (response != null) {
                    allData = response;
                    modelData = allData.datalist.modelData;
                    stepListFromPhp = allData.datalist.stepinfo;
                    iPageCallback.callback(modelData);
                }
            }

            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
                Toast.makeText(mContext, "数据加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void showUI(Activity mActivity, ModelViewInfo info) {
        LogUtils.e("showUI");
        this.mActivity = (MainActivity) mActivity;
        mView = LayoutInflater.from(this.mActivity).inflate(R.layout.web3dview_road, null);
        LinearLayout mLLContainer = (LinearLayout) mView.findViewById(R.id.container);
        this.mActivity.initOneSurfaceView();
        mLLContainer.addView(this.mActivity.getOneSurfaceView());
        this.mActivity.getRightFrame().addView(mView);
        mView.findViewById(R.id.btn1).setOnClickListener(this);
        mView.findViewById(R.id.btn2).setOnClickListener(this);

        initListView();
        initSpinner();
    }

    /**
     * 初始化stepList列表
     */
    private void initListView() {
        ListView stepListView = (ListView) mView.findViewById(R.id.listview);
        stepAdapter = new StepInfoAdapter3(mActivity);
        stepListView.setAdapter(stepAdapter);
        stepListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // stepInfosFromWeb3dview is filled by getStep, so rows work only after showModel.
                // The step id text is parsed as a long, and a non-numeric id throws.
                if (web3DViewer.jniSkipStep(Long.parseLong(stepInfosFromWeb3dview.get(position).getStepid()))) {
                    // Only when the skip succeeds is the control sent "0,<stepid>,<hotObject>",
                    // e.g. "0,12,Bolt", and the highlight moved; a refused skip changes nothing.
                    web3DViewer.jniSetDropCortonaInfo("0," + stepInfosFromWeb3dview.get(position).getStepid() + "," + stepInfosFromWeb3dview.get(position).getHotObject());
                    // The highlight index is one less than the tapped row: tapping row 3 passes 2
                    // to setCurrentStep.
                    stepAdapter.setCurrentStep(position-1);
                }
            }
        });
        //下钻
        DragViewHelper mDragViewHelper = new DragViewHelper(mActivity);
        mDragViewHelper.setOneSurfaceView(mActivity.getOneSurfaceView());
        mDragViewHelper.setDragView(stepListView, new DragViewHelper.IDragUpListener() {

            @Override
            public void onDragUp(int MyPos, float x, float y) {
                // Same step id and hot object as a tap but with a leading slash, e.g.
                // "/0,12,Bolt", dropped at the release point x, y with a short code of 0.
                mActivity.getOneSurfaceView().OnDrop("/0," + stepInfosFromWeb3dview.get(MyPos).getStepid() + "," + stepInfosFromWeb3dview.get(MyPos).getHotObject(), (short) 0, x, y);
            }
        });
    }

    /**
     * 初始化spinner
     */
    private void initSpinner() {
        Spinner spinner = (Spinner) mView.findViewById(R.id.spinner);
    }

    @Override
    public void showModel(OneSurfaceView surfaceview, Object data) {
        LogUtils.e("zxc", "showModel");
        // There is no null check here, so surfaceview and data must both be non-null. getStep
        // follows initDisassembleCtrl because it reads steps from the configured control.
        initDisassembleCtrl(surfaceview, data);
        getStep();
    }

    //初始化3dplayer
    private boolean initDisassembleCtrl(OneSurfaceView surfaceview, Object object) {
        ModelData param = (ModelData) object;
        // src keeps its own value when set and falls back to Scene only when null: src null with
        // Scene "b" gives "b", while src "a" stays "a".
        param.src = param.src == null ? param.Scene : param.src;
        param.PlayMode = "2";
        param.continued = "1";
        param.WebDlgMode = "";
        param.language = "1";
        param.TemplateMode="1";
        web3DViewer.jniInitParam(param);
        web3DViewer.jniInitDialog(surfaceview.GetGarvaDor3D());

        return web3DViewer != null;
    }

    private void getStep() {
        web3DViewer.jinitPracticalTraining();
        stepInfosFromWeb3dview = web3DViewer.jniGetStepByGroup(0);

        if (stepInfosFromWeb3dview == null) {
            LogUtils.e("----------为空");
        } else {
            // 获取到所有步骤名称和base64 之后，取得步骤名称
            for (int i = 0; i < stepInfosFromWeb3dview.size(); i++) {
                String str = stepInfosFromWeb3dview.get(i).stepname;
                // Names arrive as "name@rest"; keeping the part before the first '@' turns "Remove
                // cover@data" into "Remove cover", and a name with no '@' is kept whole.
                String[] s = str.split("@");
                stepInfosFromWeb3dview.get(i).stepname = s[0];
            }

            // Skipped when the control returns null, which leaves the adapter empty.
            stepAdapter.setData(stepListFromPhp, stepInfosFromWeb3dview);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public void release() {
        if (web3DViewer != null) {
            web3DViewer.jniUnLoadCtrl();
            // Clearing the field makes a second release skip the unload call.
            web3DViewer = null;
        }
        if (mActivity != null) {
            mActivity.destoryModelViews();
        }
    }
}
