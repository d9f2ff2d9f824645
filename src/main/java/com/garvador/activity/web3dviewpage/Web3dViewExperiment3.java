/*
 * Drives a disassembly 3D experiment page through the page-operation interface. getDataFromServer
 * fetches the experiment bean and hands its model data to the page callback; showUI builds the
 * layout, adds the activity's surface view and wires the guide, report and theory buttons;
 * showModel configures the DisassembleCtrl viewer from the model data; release unloads the native
 * control. showUI and onClick read allData, so a successful fetch has to come first.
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
import com.garvador.bean.Web3dViewExperimentBean;
import com.garvador.http.OkHttpUtils;
import com.garvador.jni.DisassembleCtrl;
import com.garvador.jni.Web3DViewer;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.DeviceUtils;
import com.garvador.util.LogUtils;
import com.garvador.view.popup.PopupHelper;

public class Web3dViewExperiment3 implements IPageOperation, View.OnClickListener {

    private View mainView;
    private Web3dViewExperimentBean allData;
    private PopupHelper popupHelper;
    private MainActivity mActivity;

    @Override
    public void getDataFromServer(final Context context, String[] key, Object[] value, String url, final MainActivity.IPageCallback iPageCallback) {
        LogUtils.e("getDataFromServer");
        OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<Web3dViewExperimentBean>() {
            @Override
            public void onSuccess(Web3dViewExperimentBean response) {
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
        mainView = View.inflate(mActivity, R.layout.web3dview_experiment3, null);
        LinearLayout containerLl = (LinearLayout) mainView.findViewById(R.id.container);
        mActivity.initOneSurfaceView();
        containerLl.addView(mActivity.getOneSurfaceView());
        Button btnGuide = (Button) mainView.findViewById(R.id.btn_guide);
        btnGuide.setOnClickListener(this);
        Button btnReport = (Button) mainView.findViewById(R.id.btn_report);
        btnReport.setOnClickListener(this);
        Button btnTheory = (Button) mainView.findViewById(R.id.btn_theory);
        btnTheory.setOnClickListener(this);
        // The theory button is made visible only when a theory URL is present; otherwise it keeps
        // its layout visibility.
        if (!TextUtils.isEmpty(allData.datalist.url.theoryShow)) {
            btnTheory.setVisibility(View.VISIBLE);
        }
        mActivity.getRightFrame().addView(mainView);
        // onClick relies on this helper, so clicks are only served after showUI.
        popupHelper = new PopupHelper(mActivity, mainView);
    }


    @Override
    public void onClick(View v) {
        String title;
        switch (v.getId()) {
            case R.id.btn_guide:
                title = mActivity.getResources().getString(R.string.Experiment_operation_procedure_guide);
                // The guide page opens at half the screen width and two thirds of its height.
                popupHelper.showWebviewByUrl(allData.datalist.url.showHelp, title, DeviceUtils.getScreenWdith() / 2, DeviceUtils.getScreenHeight() * 2 / 3);
                break;
            case R.id.btn_report:
                title = mActivity.getResources().getString(R.string.garvador_report);

                break;
            case R.id.btn_theory:
                title = mActivity.getResources().getString(R.string.theory);
                popupHelper.showWebviewByUrl(allData.datalist.url.theoryShow, title, DeviceUtils.getScreenWdith() / 2, DeviceUtils.getScreenHeight() * 2 / 3);
                break;
        }
    }

    private Web3DViewer web3DViewer;


    /**
     * The viewer exists from construction onward and stays non-null until release().
     */
    public Web3dViewExperiment3() {
        web3DViewer = new DisassembleCtrl();
    }

    @Override
    public void showModel(OneSurfaceView surfaceview, Object modelData) {
        LogUtils.e("showModel");
        initDisassembleCtrl(surfaceview, modelData);
    }

    /**
     * Null CourseDir, language, src and continued are replaced with "", "C", "" and "0" in the
     * ModelData itself. PlayMode and WebPort have no default and throw NumberFormatException when
     * null or non-numeric. An empty CourseDir falls back to WebRoot. The result is true whenever
     * the method returns, and showModel ignores it.
     */
    private boolean initDisassembleCtrl(OneSurfaceView surfaceview, Object data) {
        ModelData mData = (ModelData) data;
        if (mData.CourseDir == null) {
            mData.CourseDir = "";
        }
        if (mData.language == null) {
            mData.language = "C";
        }
        if (mData.src == null) {
            mData.src = "";
        }
        if (mData.continued == null) {
            mData.continued = "0";
        }
        web3DViewer.initParams(mData.src,
                Short.parseShort(mData.PlayMode),
                Short.parseShort(mData.continued),
                mData.WebRoot,
                TextUtils.isEmpty(mData.CourseDir) ? mData.WebRoot : mData.CourseDir,
                mData.WebServer,
                Long.parseLong(mData.WebPort),
                mData.DongleID,
                mData.CourseID,
                mData.language);
        // The viewer is bound to the surface's 3D object only when a surface is given.
        if (surfaceview != null)
            web3DViewer.initDialog(surfaceview.GetGarvaDor3D());
        return web3DViewer != null;
    }

    @Override
    public void release() {
        // Clearing the reference after unloading means a second release() skips the native unload.
        if (web3DViewer != null) {
            web3DViewer.jniUnLoadCtrl();
            web3DViewer = null;
        }
        if (mActivity != null) {
            mActivity.destoryModelViews();
        }
    }
}
