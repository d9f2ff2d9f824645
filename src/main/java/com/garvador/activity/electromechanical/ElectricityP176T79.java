/*
 * Shows an electrical wiring exercise in the shared 3D surface view, with a button panel that
 * opens help, report and scoring web pages and drives the engine. getDataFromServer keeps the
 * model data from the response and hands it to the host callback. showUI attaches the panel and
 * surface view, and showModel initialises the engine with the stored model, optionally loading a
 * board file. The btn5 flag tracks whether the engine is in connection mode or simulation mode.
 */
package com.garvador.activity.electromechanical;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.garvador.R;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.bean.ModelData;
import com.garvador.http.OkHttpUtils;
import com.garvador.jni.ElectricalEngine;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.DeviceUtils;
import com.garvador.util.LogUtils;
import com.garvador.view.popup.PopupHelper;

public class ElectricityP176T79 implements IPageOperation, View.OnClickListener, ElectricalEngine.MyElectricalEngineFireFrieOnEvent {

    private MainActivity mActivity;
    private View mainView;
    private PopupHelper popupHelper;

    private Button btn5;
    /**
     * true means the engine is in connection mode and the button offers to start simulation; each
     * press flips it.
     */
    private boolean btn5Flag = true;

    /**
     * Created when the field is initialised and set to null by release.
     */
    private ElectricalEngine mElectricalEngine = new ElectricalEngine();

    /**
     * Its datalist supplies the model data, the help, report and scoring URLs, and the tab URL
     * opened by btn8.
     */
    private ElectricityP40T119Bean allData;
    private ModelData modelData;

    public ElectricityP176T79() {

    }

    @Override
    public void getDataFromServer(final Context context, String[] pnames, Object[] pvalues, String url, final MainActivity.IPageCallback iPageCallback) {
        LogUtils.e("url: " + url);
        OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<ElectricityP40T119Bean>() {
            @Override
            public void onSuccess(ElectricityP40T119Bean response) {
                allData = response;
                // modelData is only replaced when the response carries one, but the callback runs
                // either way, possibly with null on the first load.
                if(allData.datalist.modelData!=null) {
                    modelData = allData.datalist.modelData;
                }
                iPageCallback.callback(modelData);

            }

            @Override
            public void onFailure(Exception e) {
                Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void showUI(Activity pActivity, ModelViewInfo pModelUIInfo) {
        LogUtils.e("showUI");
        mActivity = (MainActivity) pActivity;
        // Hides the activity's GIF layout so that this panel's content shows.
        mActivity.setGifLinearLayoutVisible(View.INVISIBLE);
        mainView = View.inflate(mActivity, R.layout.electricity_p176_t79, null);
        LinearLayout containerLl = (LinearLayout) mainView.findViewById(R.id.container);
        mActivity.initOneSurfaceView();
        // Added without explicit layout params, so the container's defaults apply to the surface
        // view.
        containerLl.addView(mActivity.getOneSurfaceView());

        mActivity.getRightFrame().addView(mainView);

        mainView.findViewById(R.id.btn1).setOnClickListener(this);
        mainView.findViewById(R.id.btn2).setOnClickListener(this);
        mainView.findViewById(R.id.btn3).setOnClickListener(this);
        mainView.findViewById(R.id.btn4).setOnClickListener(this);
        mainView.findViewById(R.id.btn6).setOnClickListener(this);
        mainView.findViewById(R.id.btn7).setOnClickListener(this);
        mainView.findViewById(R.id.btn8).setOnClickListener(this);
        mainView.findViewById(R.id.btn9).setOnClickListener(this);
        mainView.findViewById(R.id.btn10).setOnClickListener(this);

        btn5 = (Button) mainView.findViewById(R.id.btn5);
        btn5.setOnClickListener(this);

        // Anchored to mainView; used for every web page popup and the save notice.
        popupHelper = new PopupHelper(mActivity, mainView);
    }

    @Override
    public void showModel(OneSurfaceView surfaceview, Object pResult) {
        LogUtils.e("showModel");
        // Expects modelData from getDataFromServer and mActivity from showUI to be set already.
        mElectricalEngine.jniInitParam(modelData);

        mElectricalEngine.jnisetFireFrieOnEventCallback(this);

        LogUtils.e("jniOnInitDialog前");
        mElectricalEngine.jniOnInitDialog(mActivity.getOneSurfaceView().GetGarvaDor3D());
        LogUtils.e("jniOnInitDialog后");
        mElectricalEngine.ClearConnections();

        // The board file is only passed on when the model data includes dlb_arr.
        if(modelData.dlb_arr!=null){
            mElectricalEngine.SetBoardFile(modelData.dlb_arr);
        }

    }

    @Override
    public void release() {

        if (mElectricalEngine != null) {
            mElectricalEngine.jniDestroyControl();
            mElectricalEngine.jniUnLoadModel();
            mElectricalEngine = null;
        }
        if (mActivity != null) {
            mActivity.destoryModelViews();
        }
    }

    @Override
    public void onClick(View v) {

        // Web page popups are half the screen width and two thirds of its height, so a 1920x1080
        // screen gives 960x720.
        switch (v.getId()) {
            case R.id.btn1:    //使用说明
                if (allData.datalist != null) {
                    popupHelper.showWebviewByUrl(allData.datalist.url.help, "", DeviceUtils.getScreenWdith() / 2, DeviceUtils.getScreenHeight() * 2 / 3);
                }
                break;
            case R.id.btn2://实验报告
                if (allData.datalist != null) {
                    popupHelper.showWebviewByUrl(allData.datalist.url.report, "", DeviceUtils.getScreenWdith() / 2, DeviceUtils.getScreenHeight() * 2 / 3);
                }

                break;
            case R.id.btn3://项目评分
                if (allData.datalist != null) {
                    popupHelper.showWebviewByUrl(allData.datalist.url.xiangmupf, "", DeviceUtils.getScreenWdith() / 2, DeviceUtils.getScreenHeight() * 2 / 3);
                }
                break;
            case R.id.btn4://鼠标恢复到一开始视图
                mElectricalEngine.jniResetViewpoint();
                break;
            case R.id.btn5:// "模拟调试"与"停止"切换
                String startSimulation = mActivity.getResources().getString(R.string.start_simulation);
                String stopSimulation = mActivity.getResources().getString(R.string.stop_simulation);

                // With the flag true, the first press switches to control logic and relabels the
                // button "stop"; the next press switches back and restores the label.
                if (btn5Flag) {
                    Toast.makeText(mActivity, startSimulation, Toast.LENGTH_SHORT).show();
                    mElectricalEngine.jniSwitchToControlLogic();
                    btn5Flag = false;
                    btn5.setText(stopSimulation);
                } else {
                    Toast.makeText(mActivity, stopSimulation, Toast.LENGTH_SHORT).show();
                    mElectricalEngine.jniSwitchToConnection();
                    btn5Flag = true;
                    btn5.setText(startSimulation);
                }
                break;
            case R.id.btn6://保存
                mElectricalEngine.jnisaveConnections();
                String title = mActivity.getResources().getString(R.string.garvador_tip);
                String content = mActivity.getResources().getString(R.string.save_complete);
                // Shown after the save call returns, at 300 by 250 dp converted to pixels.
                popupHelper.showText(title, content,  DeviceUtils.dip2px(300), DeviceUtils.dip2px(250));
                break;
            case R.id.btn7:// 放置连接点
                // Passes 0 as a short, the parameter type the engine method takes.
                mElectricalEngine.jniCreateObjOnBoard((short) 0);
                break;
            case R.id.btn8:
                if (allData.datalist != null) {
                    popupHelper.showWebviewByUrl(allData.datalist.tab, "", DeviceUtils.getScreenWdith() / 2, DeviceUtils.getScreenHeight() * 2 / 3);
                }
                break;
            case R.id.btn9://查看接线板
                mElectricalEngine.jniViewCircuit();
                break;
            case R.id.btn10:
                mElectricalEngine.LoadConnectionHave();
                break;
        }
    }



    @Override
    public void FireFrieOnEvent(String[] l, long i) {
    }

}
