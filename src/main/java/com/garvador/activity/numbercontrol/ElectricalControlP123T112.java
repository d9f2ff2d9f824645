/*
 * Drives one experiment page: it fetches the page's data bean from a URL, builds a view with
 * guide, report and theory buttons around the activity's shared 3D surface view, hands model data
 * to an engine, and opens web popups on button clicks. getDataFromServer runs first; on success it
 * stores allData and passes datalist.modelData back through the page callback. showUI then reads
 * allData to decide whether to show the theory button, and onClick reads it for popup addresses.
 * showModel and initModelParam feed the given data object to mEngine, and release frees the engine
 * before asking the activity to tear down its model views.
 */
package com.garvador.activity.numbercontrol;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import com.garvador.util.DeviceUtils;
import com.garvador.util.LogUtils;
import com.garvador.view.popup.PopupHelper;

/**
 * 电气控制实验
 */
public class ElectricalControlP123T112 implements IPageOperation,View.OnClickListener {

    /**
     * Response from the last fetch that returned a non-null bean; showUI and onClick read it, so
     * they rely on a fetch having succeeded first.
     */
    private ElectricalControlP123T112Bean allData;

    private View mView;
    private MainActivity mActivity;
    private PopupHelper popupHelper;

    @Override
    public void getDataFromServer(final Context context, String[] permission, Object[] authid, String url, final MainActivity.IPageCallback iPageCallback) {
        LogUtils.e("getDataFromServer");
        // The page callback fires only when both the response and its datalist.modelData are
        // non-null; a failure is printed and shown as a short toast, and allData keeps its earlier
        // value.
        OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<ElectricalControlP123T112Bean>() {
            @Override
            public void onSuccess(ElectricalControlP123T112Bean response) {
                if (response != null) {
                    allData = response;
                    if (allData.datalist.modelData != null) {
                        iPageCallback.callback(allData.datalist.modelData);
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
    public void showUI(Activity mainActivity, ModelViewInfo mModelViewInfo) {
        LogUtils.e("showUI");
        //在这个方法中进行view的初始化
        mActivity = (MainActivity) mainActivity;
        // Inflated with a null parent, so the view is attached only later, when it is added to the
        // activity's right frame.
        mView = LayoutInflater.from(mActivity).inflate(R.layout.web3dview_experiment3, null);
        LinearLayout mLLContainer = (LinearLayout) mView.findViewById(R.id.container);

        Button guideBtn = (Button) mView.findViewById(R.id.btn_guide);
        guideBtn.setOnClickListener(this);
        Button reportBtn = (Button) mView.findViewById(R.id.btn_report);
        reportBtn.setOnClickListener(this);
        Button btnTheory = (Button) mView.findViewById(R.id.btn_theory);
        btnTheory.setOnClickListener(this);
        // Visibility is only ever turned on here; with an empty or null theoryShow the button
        // keeps whatever visibility the layout gives it.
        if (!TextUtils.isEmpty(allData.datalist.url.theoryShow)) {
            //有原理地址时显示原理按钮
            btnTheory.setVisibility(View.VISIBLE);
        }

        //显示三维模型
        mActivity.initOneSurfaceView();
        mLLContainer.addView(mActivity.getOneSurfaceView());

        mActivity.getRightFrame().addView(mView);
        // The popup helper is created last, after mView is in the frame, and onClick depends on it
        // being set.
        popupHelper = new PopupHelper(mActivity, mView);
    }

    @Override
    public void showModel(OneSurfaceView surfaceview, Object data) {
        LogUtils.e("showModel");
        // Spins with an empty body, without sleeping, until the surface view reports init success;
        // a null surfaceview skips the wait and initModelParam still runs.
        while (surfaceview != null && !surfaceview.bOninitSuccess()) {

        }
        initModelParam(surfaceview, data);
    }

    private void initModelParam(OneSurfaceView surfaceview, Object data) {
        LogUtils.e("initModelParam");
        //初始化模型参数
        if (mEngine != null) {

            // data must be a ModelData or the cast throws; the parameters reach the engine before
            // OnInitDialog binds it to the 3D object of the activity's surface view, not the
            // surfaceview argument.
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

    /**
     * Engine subclass created with the instance; both overrides keep the base behaviour and only
     * add logging of messages and scene-load events.
     */
    private GarvaDorEngineEx mEngine = new GarvaDorEngineEx() {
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

    @Override
    public void onClick(View v) {
        // Only the guide and theory ids have cases; clicks on the report button match neither and
        // do nothing.
        switch (v.getId()) {
            case R.id.btn_guide:
                //操作指南
                String title = mActivity.getResources().getString(R.string.Experiment_operation_procedure_guide);
                // The popup is half the screen width and two thirds of its height with integer
                // division; a 1920 by 1080 screen gives 960 by 720.
                popupHelper.showWebviewByUrl(allData.datalist.url.showHelp, title, DeviceUtils.getScreenWdith() / 2, DeviceUtils.getScreenHeight() * 2 / 3);
                break;
            case R.id.btn_theory:
                //原理显示
                String theory = mActivity.getResources().getString(R.string.theory);
                popupHelper.showWebviewByUrl(allData.datalist.url.theoryShow, theory, DeviceUtils.getScreenWdith() / 2, DeviceUtils.getScreenHeight() * 2 / 3);
                break;
        }

    }
}
