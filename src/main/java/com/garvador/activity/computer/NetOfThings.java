package com.garvador.activity.computer;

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

/**
 * Runs a 3D page driven by a native engine: it downloads the page data, builds a seven-button
 * toolbar around the activity's surface view, and starts the engine with the downloaded model
 * parameters. showModel gives the engine the stored modelData, so getDataFromServer must finish
 * first. showUI must also run first, because the engine attaches to the surface view created
 * there. Toolbar buttons call engine operations directly; one switches into control mode and swaps
 * the start and save buttons for a back button. release destroys the popup, the engine and the
 * model views.
 */
public class NetOfThings implements IPageOperation,View.OnClickListener {
    private NetOfThingsBean allData;
    private ModelData modelData;
    private MainActivity mActivity;
    private View mainView;
    private Button btnBack;
    private Button btnStart;
    private Button btnSave;
    private boolean btnStartFlag = true;
    private PopupHelper popupHelper;
    /**
     * Created together with the page object; release shuts it down and clears the field.
     */
    private ElectricalEngine mElectricalEngine = new ElectricalEngine();

    @Override
    public void getDataFromServer(final Context context, String[] key, Object[] value, String url, final MainActivity.IPageCallback iPageCallback) {
        LogUtils.e("url: " + url);
        OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<NetOfThingsBean>() {
            @Override
            public void onSuccess(final NetOfThingsBean response) {
                // The whole response is kept because the parts button later reads its link from
                // it.
                allData = response;

                // If the response has no modelData, the previous value (null at first) is passed
                // to the callback.
                if (allData.datalist.modelData != null) {
                    modelData = allData.datalist.modelData;
                }
                iPageCallback.callback(modelData);
            }

            @Override
            public void onFailure(Exception e) {
                // On failure nothing is stored and the callback is not called.
                Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void showUI(Activity mainActivity, ModelViewInfo info) {
        LogUtils.e("showUI");
        mActivity = (MainActivity) mainActivity;
//设置Gif布局不可见
        mActivity.setGifLinearLayoutVisible(View.INVISIBLE);
        // The surface view is created and added to the layout before the layout is attached to the
        // right frame.
        mainView = View.inflate(mActivity, R.layout.net_ofthings, null);
        LinearLayout containerLl = (LinearLayout) mainView.findViewById(R.id.container);
        mActivity.initOneSurfaceView();
        containerLl.addView(mActivity.getOneSurfaceView());
        mActivity.getRightFrame().addView(mainView);
        // btn1 to btn7 are the drawing panel, reset, start, circuit map, save, parts and back
        // buttons, and this page handles all their clicks.
        btnDrawingPanel = (Button) mainView.findViewById(R.id.btn1);
        btnDrawingPanel.setOnClickListener(this);
        btnReset = (Button) mainView.findViewById(R.id.btn2);
        btnReset.setOnClickListener(this);
        btnStart = (Button) mainView.findViewById(R.id.btn3);
        btnStart.setOnClickListener(this);
        btnEleMap = (Button) mainView.findViewById(R.id.btn4);
        btnEleMap.setOnClickListener(this);
        btnSave = (Button) mainView.findViewById(R.id.btn5);
        btnSave.setOnClickListener(this);
        btnParts = (Button) mainView.findViewById(R.id.btn6);
        btnParts.setOnClickListener(this);
        btnBack = (Button) mainView.findViewById(R.id.btn7);
        btnBack.setOnClickListener(this);
        popupHelper = new PopupHelper(mActivity, mainView);
    }

    @Override
    public void showModel(OneSurfaceView surfaceview, Object o) {
        LogUtils.e("showModel");

        // Uses the model data kept from the download rather than the Object argument.
        initElectricalEngine(modelData);
    }
    /**
     * Parameters go in first, then the engine attaches to the surface's 3D object, then any
     * existing connections are cleared.
     */
    private void initElectricalEngine(ModelData param) {
        mElectricalEngine.jniInitParam(param);
        LogUtils.e("jniOnInitDialog前");
        mElectricalEngine.jniOnInitDialog(mActivity.getOneSurfaceView().GetGarvaDor3D());
        LogUtils.e("jniOnInitDialog后");
        mElectricalEngine.ClearConnections();
    }
    @Override
    public void release() {
        if(popupHelper!=null){
            // Shuts down in order: popup, then the native control and model; the field is then
            // cleared so a second release skips the engine.
            popupHelper.destoryPop();
        }
        if (mElectricalEngine != null) {
            mElectricalEngine.jniDestroyControl();
            mElectricalEngine.jniUnLoadModel();
            mElectricalEngine = null;
        }
        if (mActivity != null) {
            mActivity.destoryModelViews();
        }
    }

    private Button btnDrawingPanel;
    private Button btnReset;
    private Button btnEleMap;
    private Button btnParts;


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn1:
                mElectricalEngine.jniCreateObjOnBoard((short) 0);
                break;
            case R.id.btn2:
                mElectricalEngine.jniResetViewpoint();
                break;
            case R.id.btn3:
                // In control mode only the back button of these three is visible; btn7 undoes the
                // swap without calling the engine.
                mElectricalEngine.jniSwitchToControlLogic();
                btnBack.setVisibility(View.VISIBLE);
                btnStart.setVisibility(View.GONE);
                btnSave.setVisibility(View.GONE);
                break;
            case R.id.btn4:
                mElectricalEngine.jniViewCircuit();
                break;
            case R.id.btn5:
                // Saves first, then shows a fixed confirmation popup of 300 by 250 dp.
                mElectricalEngine.SaveConnectionFile();
                String title = mActivity.getResources().getString(R.string.garvador_tip);
                String content = mActivity.getResources().getString(R.string.save_complete);
                popupHelper.showText(title, content, DeviceUtils.dip2px(300), DeviceUtils.dip2px(250));
                break;
            case R.id.btn6:
                if (allData.datalist != null) {
                    popupHelper.showWebviewByUrl(allData.datalist.yuanqijian, "",
                            DeviceUtils.getScreenWdith() * 2 / 3, DeviceUtils.getScreenHeight() * 2 / 3);
                }
                break;
            case R.id.btn7:
                btnBack.setVisibility(View.GONE);
                btnStart.setVisibility(View.VISIBLE);
                btnSave.setVisibility(View.VISIBLE);
                break;
        }
    }




}
