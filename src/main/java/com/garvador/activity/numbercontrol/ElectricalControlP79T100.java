/*
 * Sets up an experiment page that fetches its data bean, hosts the activity's shared 3D surface
 * view in its layout, and hands model data to an engine created in the constructor.
 * getDataFromServer stores the response and passes datalist.modelData back through the page
 * callback. showModel then initializes the engine with the data it is given, without waiting for
 * the surface view. Seven buttons are wired to onClick, whose switch has only a default branch, so
 * clicks have no effect; release frees the engine and then the activity's model views.
 */
package com.garvador.activity.numbercontrol;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.garvador.GarvaDorEngineEx;
import com.garvador.R;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.bean.ModelData;
import com.garvador.http.OkHttpUtils;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.LogUtils;
import com.garvador.view.popup.PopupHelper;

import java.util.ArrayList;
import java.util.List;

//电气控制实验
public class ElectricalControlP79T100 implements IPageOperation, View.OnClickListener {

    private View mainView;
    private MainActivity mActivity;
    private PopupHelper popupHelper;
    /**
     * Replaced only by a non-null response, so it stays null until the first such fetch.
     */
    private ElectricalControlP79T100Bean allData;

    public ElectricalControlP79T100() {
        LogUtils.e("构造开始");
        // The engine is built here because its field, declared below, has no initializer; both
        // overrides call the base method and then only log.
        mEngine = new GarvaDorEngineEx() {
            @Override
            public void Fire_getMsgOut(String strMsg) {
                super.Fire_getMsgOut(strMsg);
                LogUtils.e("Fire_getMsgOut strMsg = " + strMsg);
            }

            @Override
            public void Fire_OnSceneLoaded() {
                super.Fire_OnSceneLoaded();
                LogUtils.e("Fire_OnSceneLoaded  ");
            }
        };
        LogUtils.e("构造结束");
    }
    /**
     * 处理从网络获取到的数据
     * url 连接网络的链接地址
     */
    @Override
    public void getDataFromServer(final Context context, String[] permission, Object[] authid, String url, final MainActivity.IPageCallback iPageCallback) {
        LogUtils.e("getDataFromServer");
        OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<ElectricalControlP79T100Bean>() {
            @Override
            public void onSuccess(ElectricalControlP79T100Bean response) {
                if (response != null) {
                    allData = response;
                }
                // Runs whatever the null check found, so with a null response it reads modelData
                // from the previously stored allData.
                iPageCallback.callback(allData.datalist.modelData);
            }

            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
                Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 初始化界面并显示三维视图
     */
    @Override
    public void showUI(Activity mainActivity, ModelViewInfo mModelViewInfo) {
        LogUtils.e("showUI");
        mActivity = (MainActivity) mainActivity;
        // View.inflate with a null root returns an unattached view, which is added to the right
        // frame below.
        mainView = View.inflate(mActivity, R.layout.electrical_control_p79t100, null);
        LinearLayout containerLl = (LinearLayout) mainView.findViewById(R.id.electrical_control_p79t100_container);

        mActivity.initOneSurfaceView();
        containerLl.addView(mActivity.getOneSurfaceView());
        // The view goes into the frame before its buttons are looked up and wired, and the popup
        // helper is created last.
        mActivity.getRightFrame().addView(mainView);

        Button btn0 = (Button) mainView.findViewById(R.id.electrical_control_p79t100_theory);//理论报告
        Button btn1 = (Button) mainView.findViewById(R.id.electrical_control_p79t100_guide);//操作指南
        Button btn2 = (Button) mainView.findViewById(R.id.electrical_control_p79t100_report);//实验报告
        Button btn3 = (Button) mainView.findViewById(R.id.electrical_control_p79t100_btn4);
        Button btn4 = (Button) mainView.findViewById(R.id.electrical_control_p79t100_btn5);
        Button btn5 = (Button) mainView.findViewById(R.id.electrical_control_p79t100_btn6);
        Button btn6 = (Button) mainView.findViewById(R.id.electrical_control_p79t100_btn7);
        btn0.setOnClickListener(this);
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        btn3.setOnClickListener(this);
        btn4.setOnClickListener(this);
        btn5.setOnClickListener(this);
        btn6.setOnClickListener(this);
        popupHelper = new PopupHelper(mActivity, mainView);
    }

    /**
     * 显示模型
     */
    @Override
    public void showModel(OneSurfaceView surfaceview, Object data) {
        LogUtils.e("showModel");
        // Model parameters are applied at once, with no wait for the surface view to report init
        // success.
        initModelParam(surfaceview, data);
    }

    //初始化模型参数
    //正常流程代码，初始化三维模型
    private void initModelParam(OneSurfaceView surfaceview, Object data) {
        LogUtils.e("initModelParam");
        if (mEngine != null) {
            // data must be a ModelData or the cast throws; OnInitDialog binds the engine to the
            // activity's surface view, not the surfaceview argument.
            ModelData param = (ModelData) data;
            mEngine.InitParams(param);
            mEngine.OnInitDialog(mActivity.getOneSurfaceView().GetGarvaDor3D());
        }
    }

    @Override
    public void release() {
        //在当前fragment状态改变时这里执行一些自己的处理
        //首先调用引擎的释放方法
        if (mEngine != null) {
            // The engine is released first, then the activity destroys its model views.
            mEngine.release();
        }
        //界面切换后执行界面的view的销毁方法
        if (mActivity != null) {
            mActivity.destoryModelViews();
        }
    }

    private GarvaDorEngineEx mEngine;

    List<String> textList = new ArrayList<>();

    @Override
    public void onClick(View v) {
        // Every id falls to the default branch, so each click is ignored.
        switch (v.getId()) {
            default:
                break;
        }
    }
}
