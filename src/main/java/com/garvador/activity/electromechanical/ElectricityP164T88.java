/*
 * Runs the main-wiring page for model 164, task 88. OkHttpUtils.get fetches the reply as an
 * ElectricityP164T88Bean, and a non-null reply is stored before its ModelData goes to the page
 * callback. showUI embeds the activity's 3D surface and sets click listeners on seven buttons.
 * showModel then starts the native ElectricalEngine with that ModelData, registers this page for
 * engine events, and clears any existing connections. onClick toggles simulation, saves or opens
 * wiring, and shows the instruction page from the reply's URL, and release frees the engine and
 * views.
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
import com.garvador.util.DragViewHelper;
import com.garvador.util.LogUtils;
import com.garvador.view.popup.PopupHelper;

/**
 * modelId : 164, taskId : 88
 * 主接线：用于中心电气接线想图的搭接和模拟,包含以下项功能.
 ①  元件接线
 ②  拖动元件
 ③  模拟运行
 * */
public class ElectricityP164T88 implements IPageOperation, View.OnClickListener, ElectricalEngine.MyElectricalEngineFireFrieOnEvent {
    private MainActivity mActivity;
    private View mainView;
    private Button btn1;
    private boolean btn1Flag = true;  //btn1的状态， 默认显示开始模拟 ，true表示开始模拟，false表示停止模拟
    private PopupHelper popupHelper;

    private ElectricalEngine mElectricalEngine;
    private ElectricityP164T88Bean allData;
    private ModelData modelData;

    public ElectricityP164T88() {
        mElectricalEngine = new ElectricalEngine();
    }

    private DragViewHelper mDragViewHelper;

    @Override
    public void getDataFromServer(final Context context, String[] key, Object[] value, String url, final MainActivity.IPageCallback iPageCallback) {


        OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<ElectricityP164T88Bean>() {
            @Override
            public void onSuccess(ElectricityP164T88Bean response) {
                // A null reply leaves allData and modelData unset and skips the page callback, so
                // showModel would start the engine without model data.
                if (response != null) {
                    allData = response;
                    modelData = allData.modelData;
                    iPageCallback.callback(modelData);
                }

            }

            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
                // Any failure only logs and shows a short load-failure toast; the page callback is
                // not called.
                Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void showUI(Activity mainActivity, IPageOperation.ModelViewInfo modelViewInfo) {
        LogUtils.e("showUI");
        mActivity = (MainActivity) mainActivity;
        mActivity.setGifLinearLayoutVisible(View.INVISIBLE);
        mainView = View.inflate(mActivity, R.layout.electricityp164t88, null);

        LinearLayout containerLl = (LinearLayout) mainView.findViewById(R.id.container);

        // The surface must be initialised before it is fetched and added to this page's container.
        mActivity.initOneSurfaceView();
        containerLl.addView(mActivity.getOneSurfaceView());

        mActivity.getRightFrame().addView(mainView);


        btn1 = (Button) mainView.findViewById(R.id.btn1);
        btn1.setOnClickListener(this);

        Button btn2 = (Button) mainView.findViewById(R.id.btn2);
        btn2.setOnClickListener(this);

        Button btn3 = (Button) mainView.findViewById(R.id.btn3);
        btn3.setOnClickListener(this);

        Button btn4 = (Button) mainView.findViewById(R.id.btn4);
        btn4.setOnClickListener(this);

        Button btn5 = (Button) mainView.findViewById(R.id.btn5);
        btn5.setOnClickListener(this);

        Button btn6 = (Button) mainView.findViewById(R.id.btn6);
        btn6.setOnClickListener(this);

        Button btn7 = (Button) mainView.findViewById(R.id.btn7);
        btn7.setOnClickListener(this);

        popupHelper = new PopupHelper(mActivity, mainView);

        mDragViewHelper = new DragViewHelper(mActivity);

    }

    @Override
    public void showModel(OneSurfaceView surfaceview, Object obj) {
        LogUtils.e("showModel");
        mElectricalEngine.jniInitParam(modelData);
        // Registers this page as the engine's event receiver; FireFrieOnEvent ignores every event
        // it gets.
        mElectricalEngine.jnisetFireFrieOnEventCallback(this);
        LogUtils.e("jniOnInitDialog前");
        mElectricalEngine.jniOnInitDialog(mActivity.getOneSurfaceView().GetGarvaDor3D());
        LogUtils.e("jniOnInitDialog后");
        // Clearing after the dialog is bound means wiring starts empty on each load.
        mElectricalEngine.ClearConnections();


    }

    /**
     * Engine event callback; the array and event code are ignored.
     */
    @Override
    public void FireFrieOnEvent(String[] arr, long event) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn1://实际模拟
                String start_title = mActivity.getResources().getString(R.string.start_simulation);
                String stop_title = mActivity.getResources().getString(R.string.stop_simulation);
                // btn1Flag picks the next action: a tap with true switches to control-logic
                // simulation and relabels the button to stop, and a tap with false returns to
                // connection mode.
                if (btn1Flag) {
                    Toast.makeText(mActivity, start_title, Toast.LENGTH_SHORT).show();
                    mElectricalEngine.jniSwitchToControlLogic();
                    btn1Flag = false;
                    btn1.setText(stop_title);
                } else {
                    Toast.makeText(mActivity, stop_title, Toast.LENGTH_SHORT).show();
                    mElectricalEngine.jniSwitchToConnection();
                    btn1Flag = true;
                    btn1.setText(start_title);
                }
                break;

            case R.id.btn2://保存接线
                mElectricalEngine.jnisaveConnections();
                break;

            case R.id.btn3://打开接线
                mElectricalEngine.jniLoadUserConnection("");
                break;

            case R.id.btn4://实验指导

                String title = mActivity.getResources().getString(R.string.experiment_instruction_book);
                // The instruction URL comes from the reply's url object. The popup takes two
                // thirds of the screen width and half its height, so a 1920 by 1080 screen gives
                // 1280 by 540.
                String url4 = allData.url.shiyanzhidao;
                popupHelper.showWebviewByUrl(url4, title, DeviceUtils.getScreenWdith() * 2 / 3, DeviceUtils.getScreenHeight() / 2);
                break;

        }
    }

    /**
     * The control is destroyed before the model is unloaded, and nulling the engine makes a
     * repeated call skip the native teardown.
     */
    @Override
    public void release() {
        if (mElectricalEngine != null) {
            mElectricalEngine.jniDestroyControl();//---清除内存占用
            mElectricalEngine.jniUnLoadModel();
            mElectricalEngine = null;
        }
        if (mActivity != null) {
            mActivity.destoryModelViews();
        }

    }


}
