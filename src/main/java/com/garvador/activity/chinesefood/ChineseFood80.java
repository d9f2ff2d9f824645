/*
 * Runs a cooking-practice page on a native FoodPrePringCtrlView. getDataFromServer keeps the step
 * list, the question list and the ModelData, then passes the ModelData to the callback. showUI
 * adds a list and the activity's surface view. showModel initializes the control on the surface's
 * renderer and fills the list from the control's step groups. Clicking a row sends a drop command
 * to the control. The control reports back through FoodBackImpl, which posts to MyHandler, which
 * runs fireOnEvent to show toasts, ask a question before playing, or mark a step done. showUI must
 * precede showModel (adapter), and rows should be clicked only after setListViewData has set
 * stepInfos.
 */
package com.garvador.activity.chinesefood;

import TelmeBex.FoodCallBack;
import TelmeBex.FoodPrePringCtrlView;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.garvador.R;
import com.garvador.activity.AbsPageOperation;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.adapter.StepInfoAdapter;
import com.garvador.bean.ModelData;
import com.garvador.bean.Pasta;
import com.garvador.bean.StepInfo;
import com.garvador.http.OkHttpUtils;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.LogUtils;
import com.garvador.view.dialog.ChineseFoodDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChineseFood80 extends AbsPageOperation {
    private MainActivity mActivity;
    private View mView;
    /**
     * Shares positions with mStepInfos and questionList: row mCurrentPos indexes all three.
     */
    private ChineseFoodBean.DataObject mData;
    private ListView mToolList;
    private StepInfoAdapter adapter;
    private List<StepInfo> mStepInfos;
    /**
     * Questions indexed by the clicked row, read when the control reports event 4.
     */
    private List<Pasta> questionList;
    private FoodPrePringCtrlView mCtrlView = new FoodPrePringCtrlView();
    /**
     * Last clicked row; showDialog and changeBg read it when the control later reports an event
     * for that step.
     */
    private int mCurrentPos;
    /**
     * Built with the no-argument Handler constructor, so it delivers on the Looper of the thread
     * that constructs this page.
     */
    private MyHandler mHandler = new MyHandler();
    private ModelData modelData;
    /**
     * Step groups from the control; onItemClick reads element 2 of each row's inner list.
     */
    private ArrayList<ArrayList<String>> stepInfos;

    @Override
    public void getDataFromServer(final Context context, String[] netValueKey, Object[] netValue, String url, final MainActivity.IPageCallback iPageCallback) {
        LogUtils.e("getDataFromServer url=" + url);
        OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<ChineseFoodBean>() {
            @Override
            public void onSuccess(ChineseFoodBean response) {
                ChineseFoodBean bean = response;
                mData = bean.datalist;
                mStepInfos = mData.stepinfo;
                questionList = mData.pasta;
                modelData = mData.modelData;
                iPageCallback.callback(modelData);
            }

            @Override
            public void onFailure(Exception e) {
                Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void showUI(Activity mainActivity, ModelViewInfo modelViewInfo) {
        mActivity = (MainActivity) mainActivity;
        mView = LayoutInflater.from(mActivity).inflate(R.layout.chinesefood80, null);
        mToolList = (ListView) mView.findViewById(R.id.listview);
        LinearLayout mLLContainer = (LinearLayout) mView.findViewById(R.id.container);
        mActivity.initOneSurfaceView();
        ViewGroup.MarginLayoutParams mp = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(mp);
        // Full-size layout params are set on the surface view before it is added to the container.
        mActivity.getOneSurfaceView().setLayoutParams(lp);
        mLLContainer.addView(mActivity.getOneSurfaceView());
        mActivity.getRightFrame().addView(mView);
        initListView();
    }

    public void initListView() {

        adapter = new StepInfoAdapter(mActivity);
        mToolList.setAdapter(adapter);
        mToolList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                mCurrentPos = i;
                // Builds "/practice/0,<row>,<third field>": row 2 whose inner list holds "abc" at
                // index 2 sends "/practice/0,2,abc".
                LogUtils.e("/practice/0," + i + "," + stepInfos.get(i).get(2));
                mCtrlView.OnDropControl("/practice/0," + i + "," + stepInfos.get(i).get(2));
            }
        });

    }

    @Override
    public void showModel(OneSurfaceView surfaceview, Object object) {
        LogUtils.e("zxc", "showModel");
        initDisassembleCtrl(surfaceview, object);
    }

    private boolean initDisassembleCtrl(OneSurfaceView surfaceview, Object object) {
        ModelData param = (ModelData) object;
        // Keys the control reads; Scene takes param.src, and Continued takes the value the server
        // sent.
        HashMap<String, String> map = new HashMap<>();
        map.put("WebRoot", param.WebRoot);
        map.put("PlayMode", param.PlayMode);
        map.put("Continued", param.continued);
        map.put("Scene", param.src);
        map.put("WebServer", param.WebServer);
        map.put("WebPort", param.WebPort);

        // Without a surface, the control is not initialized and the list stays empty.
        if (surfaceview != null) {
            LogUtils.e("1111111111");
            mCtrlView.IntDic(map, surfaceview.GetGarvaDor3D(), new FoodBackImpl());
            LogUtils.e("2222222222");
            setListViewData();
        }
        return mCtrlView != null;
    }

    public void setListViewData() {
        // Reads group 0 from the control, and the adapter gets both the server steps and these
        // control steps.
        stepInfos = mCtrlView.getGroupStepInfo(0L);
        adapter.setDatas(mStepInfos, stepInfos);
    }

    /**
     * Events 0, 1, 2, 3 and 7 only toast (step switched, correct answer, part chosen twice, wrong
     * order, drag-the-steps hint). Event 4 goes to showDialog. Event 5 toasts and marks the
     * current step. Any other value does nothing.
     */
    private void fireOnEvent(String strAddress, short nEventCase) {
        switch (nEventCase) {
            case 0:
                Toast.makeText(mActivity, "动画步骤切换", Toast.LENGTH_SHORT).show();
                break;
            case 1:
                Toast.makeText(mActivity, "不错，答对了，继续努力！ 美味离出锅不远啦！", Toast.LENGTH_SHORT).show();
                break;
            case 2:
                Toast.makeText(mActivity, "部件重复选择", Toast.LENGTH_SHORT).show();
                break;
            case 3:
                Toast.makeText(mActivity, "您的操作顺序错了，都不成样啦！亲。", Toast.LENGTH_SHORT).show();
                break;
            case 4:
                //关闭测试通知并播放
                showDialog(strAddress, nEventCase);
                break;
            case 5:
                Toast.makeText(mActivity, "演示完毕,请进行下一步", Toast.LENGTH_SHORT).show();
                changeBg(strAddress);
                break;
            case 7:
                Toast.makeText(mActivity, "操作提示:请从下边的菜肴制作列表中拖拽正确的步骤信息到厨房面板对应的位置，进行菜肴的制作!", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

    public void showDialog(String strAddress, short nEventCase) {
        // A question with text opens the dialog and plays only after a correct choice; a null or
        // empty question plays at once.
        if (!TextUtils.isEmpty(questionList.get(mCurrentPos).question)) {
            ChineseFoodDialog dialog = ChineseFoodDialog.show(mActivity, questionList.get(mCurrentPos));
            dialog.setListener(new ChineseFoodDialog.OnSelectTrueListener() {
                @Override
                public void onSelectTrue() {
                    mCtrlView.Play();
                }
            });
        } else {
            mCtrlView.Play();
        }
    }

    public void changeBg(String strAddress) {
        // Records the current row's assemble_step_id in the adapter so that row is shown as done.
        adapter.addStepId(mData.stepinfo.get(mCurrentPos).assemble_step_id);
    }

    @Override
    public void release() {
        LogUtils.e("zxc", "release 释放控件");
        // The native control is deleted before the activity removes the model views.
        if (mCtrlView != null) {
            LogUtils.e("DeleteControl 1");
            mCtrlView.DeleteControl();
            LogUtils.e("DeleteControl 2");
        }
        if (mActivity != null) {
            LogUtils.e("destoryModelViews 1");
            mActivity.destoryModelViews();
            LogUtils.e("destoryModelViews 2");
        }
    }

    /**
     * Receives the control's callbacks. Fire_OnEvent packs the address and event code into a
     * Bundle under "address" and "state" and sends it to mHandler, so fireOnEvent runs on the
     * handler's thread; both methods return 0.
     */
    public class FoodBackImpl implements FoodCallBack {

        @Override
        public long Fire_OnEvent(String strAddress, short nEventCase) {

            LogUtils.e("Fire_OnEvent s = " + strAddress + " i = " + nEventCase);
            Message tMsg = new Message();
            Bundle tBundle = new Bundle();
            tBundle.putString("address", strAddress);
            tBundle.putShort("state", nEventCase);
            tMsg.setData(tBundle);
            mHandler.sendMessage(tMsg);

            return 0;
        }

        @Override
        public long Fire_SendAllStepName(String strFullStepName) {

            LogUtils.e(strFullStepName);

            return 0;
        }
    }

    /**
     * 类描述：自定义Handler
     */
    class MyHandler extends Handler {
        MyHandler() {
        }

        MyHandler(Looper L) {
            super(L);
        }

        @Override
        public void handleMessage(Message msg) {
            // Unpacks the same "address" and "state" keys that Fire_OnEvent put in.
            super.handleMessage(msg);
            //获取状态码和地址

            Bundle tBundle = msg.getData();
            String ls_address = tBundle.getString("address");
            short li_state = tBundle.getShort("state");

            LogUtils.e("message----->state=" + li_state + "--address" + ls_address);
            fireOnEvent(ls_address, li_state);

        }
    }
}
