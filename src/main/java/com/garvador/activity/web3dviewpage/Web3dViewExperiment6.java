/*
 * Shows a 3D model page with an operation-guide popup and an optional theory popup.
 * getDataFromServer stores a Web3dViewExperimentBean6 in allData and passes its modelData to the
 * page callback. showUI builds the panel, uses allData to decide whether the theory button appears
 * and wires the buttons. showModel configures a DisassembleCtrl viewer from the ModelData. showUI
 * and both popup branches of onClick read allData with no null check, so the fetch must succeed
 * before showUI runs.
 */
package com.garvador.activity.web3dviewpage;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.garvador.R;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.bean.ModelData;
import com.garvador.bean.Web3dViewExperimentBean6;
import com.garvador.http.OkHttpUtils;
import com.garvador.jni.DisassembleCtrl;
import com.garvador.jni.Web3DViewer;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.DeviceUtils;
import com.garvador.util.LogUtils;
import com.garvador.view.popup.PopupHelper;

/**
 * 带操作指引+原理的3d模型页面
 *
 */
public class Web3dViewExperiment6 implements IPageOperation,View.OnClickListener {

    private Web3DViewer web3DViewer = new DisassembleCtrl();
    private MainActivity mActivity;
    private PopupHelper popupHelper;
    /**
     * Filled only on a successful fetch; its url block supplies both the guide and the theory
     * popups.
     */
    private Web3dViewExperimentBean6 allData;
    private View mainView;


    @Override
    public void getDataFromServer(final Context context, String[] keys, Object[]
            params, String url, final MainActivity.IPageCallback iPageCallback) {
        LogUtils.e("getDataFromServer");
        // Asynchronous: the callback receives the model data only on success, and a failure shows
        // a toast instead.
        OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<Web3dViewExperimentBean6>() {
            @Override
            public void onSuccess(Web3dViewExperimentBean6 response) {
                allData = response;
                iPageCallback.callback(allData.datalist.modelData);

            }

            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
                Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void showUI(Activity mainActivity, ModelViewInfo modelViewInfo) {
        LogUtils.e("showUI");
        mActivity = (MainActivity) mainActivity;
        mainView = View.inflate(mActivity, R.layout.web3dview_experiment6, null);
        LinearLayout containerLl = (LinearLayout) mainView.findViewById(R.id.container);
        //设置3d模型窗口
        mActivity.initOneSurfaceView();
        containerLl.addView(mActivity.getOneSurfaceView());

        Button btnGuide = (Button) mainView.findViewById(R.id.btn_guide);
        btnGuide.setOnClickListener(this);
        Button btnReport = (Button) mainView.findViewById(R.id.btn_report);
        btnReport.setOnClickListener(this);
        Button btnTheory = (Button) mainView.findViewById(R.id.btn_theory);
        btnTheory.setOnClickListener(this);
        mainView.findViewById(R.id.btn_material_choose).setOnClickListener(this);

        // The theory button is made visible only when theoryShow is non-empty; otherwise it keeps
        // the visibility the layout gives it.
        if (!TextUtils.isEmpty(allData.datalist.url.theoryShow)){
            btnTheory.setVisibility(View.VISIBLE);
        }

        mActivity.getRightFrame().addView(mainView);
        // Popups anchor on mainView, so every popup click needs showUI to have run first.
        popupHelper=new PopupHelper(mActivity,mainView);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_guide:
                String guide = mActivity.getResources().getString(R.string.Experiment_operation_procedure_guide);
                // Half the width and two thirds of the height, by integer division: 1280x800 gives
                // 640 by 533.
                popupHelper.showWebviewByUrl(allData.datalist.url.showHelp, guide, DeviceUtils.getScreenWdith() / 2, DeviceUtils.getScreenHeight() * 2 / 3);

                break;
            case R.id.btn_report:
                String reoprt = mActivity.getResources().getString(R.string.garvador_report);
                break;
            case R.id.btn_theory:
                String theory = mActivity.getResources().getString(R.string.theory);
                // Opens theoryShow at the same size as the guide; showUI shows this button only
                // when that URL is non-empty.
                popupHelper.showWebviewByUrl(allData.datalist.url.theoryShow, theory, DeviceUtils.getScreenWdith() / 2, DeviceUtils.getScreenHeight() * 2 / 3);
                break;
        }
    }

    @Override
    public void showModel(OneSurfaceView surfaceview, Object datasource) {
        LogUtils.e("showModel");
        initDisassembleCtrl(surfaceview, datasource);
    }

    /**
     * Only language gets a default here. TextUtils.isEmpty treats a null CourseDir like an empty
     * one and sends WebRoot instead. PlayMode, continued and WebPort are parsed to short and long,
     * so all three must arrive as numeric strings.
     */
    private boolean initDisassembleCtrl(OneSurfaceView surfaceview, Object datasource) {
        ModelData param = (ModelData) datasource;
        if (param.language==null){
            param.language="C";
        }
        web3DViewer.initParams(param.src, Short.parseShort(param.PlayMode), Short.parseShort
                (param.continued), param.WebRoot, TextUtils.isEmpty(param.CourseDir) ? param.WebRoot : param.CourseDir,
                param.WebServer, Long.parseLong
                (param.WebPort), param.DongleID, param.CourseID, param.language);
        if (surfaceview != null) {
            web3DViewer.initDialog(surfaceview.GetGarvaDor3D());
        }
        return web3DViewer != null;
    }

    @Override
    public void release() {
        // The viewer is unloaded once and then nulled, while the activity's model views are
        // destroyed on every call.
        if (web3DViewer != null) {
            web3DViewer.jniUnLoadCtrl();
            web3DViewer = null;
        }
        if (mActivity != null) {
            mActivity.destoryModelViews();
        }
    }


}
