/*
 * Loads a page's data over HTTP, builds a layout holding the shared 3D surface view and its
 * buttons, and attaches a control panel chosen by the server's system type. getDataFromServer
 * stores the model data, user name, system type and follow command in fields, and showUI hands
 * them to the panel through setPanelData, so the load must succeed before showUI or no panel is
 * made. The engine subclass turns 3D callbacks into numbered actions that onAction passes to that
 * panel. release frees the engine and the activity's model views.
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
import com.garvador.activity.numbercontrol.ncpanel.BasePanel;
import com.garvador.activity.numbercontrol.ncpanel.FAGZPanel;
import com.garvador.activity.numbercontrol.ncpanel.FAHuaZhongPanel;
import com.garvador.activity.numbercontrol.ncpanel.FAXMZPanel;
import com.garvador.activity.numbercontrol.ncpanel.FanucPanel;
import com.garvador.bean.ModelData;
import com.garvador.bean.Sendoft;
import com.garvador.http.OkHttpUtils;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.DeviceUtils;
import com.garvador.util.LogUtils;
import com.garvador.view.popup.PopupHelper;

import java.util.ArrayList;
import java.util.List;

public class NC51 implements IPageOperation, View.OnClickListener {


    private MainActivity mActivity;

    /**
     * 实时随动的对象
     */
    private Sendoft sendoft;
    /**
     * 当前登录人的账号
     */

    private String userName;
    /**
     * 接口里的所有返回信息
     */
    private NC51Bean allData;
    /**
     * 模型信息
     */
    private ModelData modelData;
    /**
     * Created in showUI; onClick creates it again if it is still null.
     */
    private PopupHelper popupHelper;
    private View mainView;
    /**
     * 数控系统类型
     */
    private String systemType;

    /**
     * Stays null until setPanelData meets a known system type; every use checks for null first.
     */
    private BasePanel mBasePanel;


    List<String> textList = new ArrayList<>();

    /**
     * Each callback logs and forwards through onAction with a code: remain, command and relative
     * positions send 0, directive position 1, machining position 2, message 4 and playing step 5,
     * so a panel cannot tell the first three positions apart.
     */
    private GarvaDorEngineEx mEngine = new GarvaDorEngineEx() {
        @Override
        public void Fire_getMsgOut(String strMsg) {
            super.Fire_getMsgOut(strMsg);
            LogUtils.e("Fire_getMsgOut strMsg = " + strMsg);

            onAction(4, strMsg);
        }

        @Override
        public void Fire_getPlayingStep(short n) {
            super.Fire_getPlayingStep(n);
            LogUtils.e("Fire_getPlayingStep step = " + n);

            // 给播放的时候用的
            onAction(5, n);
        }

        @Override
        public void Fire_OnSceneLoaded() {
            super.Fire_OnSceneLoaded();
        }

        @Override
        public void Fire_getRemainposition(float[] values) {
            super.Fire_getRemainposition(values);
            // The position logs read values[0] to values[2], so each array must hold at least
            // three elements or the log throws before onAction runs.
            LogUtils.e("Fire_getRemainposition " + values[0] + " " + values[1] + " " + values[2]);
            onAction(0, values);
        }

        @Override
        public void Fire_getCommandPosition(float[] values) {
            super.Fire_getCommandPosition(values);
            LogUtils.e("Fire_getCommandPosition " + values[0] + " " + values[1] + " " + values[2]);
            onAction(0, values);
        }

        @Override
        public void Fire_getRelativePosition(float[] values) {
            super.Fire_getRelativePosition(values);
            LogUtils.e("Fire_getRelativePosition " + values[0] + " " + values[1] + " " + values[2]);
            onAction(0, values);
        }

        @Override
        public void Fire_getDirectivePosition(float[] values) {
            super.Fire_getDirectivePosition(values);
            LogUtils.e("Fire_getDirectivePosition " + values[0] + " " + values[1] + " " + values[2]);
            onAction(1, values);
        }


        @Override
        public void Fire_getMachingPosition(float[] values) {
            super.Fire_getMachingPosition(values);
            LogUtils.e("Fire_getMachingPosition " + values[0] + " " + values[1] + " " + values[2]);
            onAction(2, values);
        }
    };

    @Override
    public void getDataFromServer(final Context context, String[] keys, Object[] values, String url, MainActivity.IPageCallback iPageCallback) {
        LogUtils.e("getDataFromServer");
        // keys and values are not used; only the url is fetched.
        OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<NC51Bean>() {
            @Override
            public void onSuccess(NC51Bean response) {
                // A null response returns without calling iPageCallback, so the page's fields stay
                // as they were.
                if (response == null) {
                    return;
                }
                allData = response;

                // allData.object must be non-null here, or this throws before the callback runs.
                modelData = allData.object.param;
                userName = allData.username;
                systemType = allData.SystemType;
                sendoft = allData.sendoft;
                // The callback runs only after all four fields are set, so anything it starts can
                // read them.
                iPageCallback.callback(modelData);
            }

            @Override
            public void onFailure(Exception e) {
                // On failure only a toast appears; iPageCallback is never called.
                e.printStackTrace();
                Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void showUI(Activity mainActivity, ModelViewInfo info) {
        LogUtils.e("showUI");
        // Throws ClassCastException if the activity is not a MainActivity.
        mActivity = (MainActivity) mainActivity;

        mainView = View.inflate(mActivity, R.layout.nc51, null);
        LinearLayout llContainer = (LinearLayout) mainView.findViewById(R.id.electrical_control51_container);
        // The surface view has to be initialized before getOneSurfaceView is added to the
        // container.
        mActivity.initOneSurfaceView();
        llContainer.addView(mActivity.getOneSurfaceView());
        mActivity.getRightFrame().addView(mainView);


        // Button 4 gets this listener, but onClick does not handle its id, so it does nothing.
        Button btn_1 = (Button) mainView.findViewById(R.id.electrical_control51_garvador_system_panel);
        Button btn_2 = (Button) mainView.findViewById(R.id.electrical_control51_electricity_map);
        Button btn_3 = (Button) mainView.findViewById(R.id.electrical_control51_panel_address);
        Button btn_4 = (Button) mainView.findViewById(R.id.electrical_control51_fault_exclude);

        btn_1.setOnClickListener(this);
        btn_2.setOnClickListener(this);
        btn_3.setOnClickListener(this);
        btn_4.setOnClickListener(this);

        popupHelper = new PopupHelper(mActivity, mainView);
        // setPanelData reads the fields that getDataFromServer fills; if they are still null,
        // systemType matches no case and no panel is created.
        setPanelData();
    }


    @Override
    public void showModel(OneSurfaceView surfaceview, Object object) {
        LogUtils.e("showModel");
        if (mEngine != null) {
            // object must be a ModelData, and mActivity comes from showUI, so showUI has to run
            // before showModel.
            ModelData param = (ModelData) object;
            mEngine.InitParams(param);
            mEngine.OnInitDialog(mActivity.getOneSurfaceView().GetGarvaDor3D());
        }
    }

    /**
     * 设置面板数据
     */
    public void setPanelData() {
        // Only system types "2", "8", "4" and "9" create a panel; for any other value mBasePanel
        // keeps its old value, null at first, and no panel data is set while it is null.
        if ("2".equals(systemType)) {
            mBasePanel = new FAHuaZhongPanel(mActivity);
        } else if ("8".equals(systemType)) {
            mBasePanel = new FanucPanel(mActivity);
        } else if ("4".equals(systemType)) {
            mBasePanel = new FAGZPanel(mActivity);
        } else if ("9".equals(systemType)) {
            mBasePanel = new FAXMZPanel(mActivity);
        }


        // The DataObject is filled even when no panel exists; the null check follows.
        NCBean.DataObject object = new NCBean.DataObject();
        object.username = userName;
        object.modelData = modelData;
        object.sendoft = sendoft;
        if (mBasePanel == null) {
            return;
        }
        // The panel gets its data before the engine it will drive.
        mBasePanel.setData(object);
        mBasePanel.setGarvaDorEngineEx(mEngine);
    }

    /**
     * Called from engine callbacks; passes nothing on while setPanelData has created no panel.
     */
    public void onAction(int action, Object object) {
        if (mBasePanel != null) {
            mBasePanel.onAction(action, object);
        }
    }

    @Override
    public void release() {
        // mActivity is null if showUI never ran, so in that case only the engine is released.
        if (mEngine != null) {
            mEngine.release();
        }
        if (mActivity != null) {
            mActivity.destoryModelViews();
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.electrical_control51_garvador_system_panel:
                if (mBasePanel != null) {
                    mBasePanel.toggle();
                }
                break;
            case R.id.electrical_control51_electricity_map:
                // Uses allData from a successful load; allData is null if loading failed.
                CircuitImage circuitImage = new CircuitImage(mActivity, mainView, allData.dianlutu);
                circuitImage.showMap();
                break;
            case R.id.electrical_control51_panel_address:
                if (popupHelper == null) {
                    popupHelper = new PopupHelper(mActivity, mainView);
                }
                String title = mActivity.getString(R.string.panel_address);
                // The web view is half the screen width and two thirds of its height, e.g. a 1920
                // by 1080 screen gives 960 by 720.
                popupHelper.showWebviewByUrl(allData.url.mianbandizhibiao, title, DeviceUtils.getScreenWdith() / 2, DeviceUtils.getScreenHeight() * 2 / 3);
                break;


            default:
                break;
        }
    }
}
