/*
 * Runs an NC page that combines a 3D model, a control panel that depends on the system type, and
 * virtual meter tools. getDataFromServer keeps the model data, user name, system type and sendoft
 * from a successful response and passes the model data to the page callback. showUI builds the
 * layout, puts the activity's surface view in its container and calls setPanelData, which gives
 * the chosen BasePanel that data and the engine. showModel starts the engine on the surface view,
 * after which its Fire_ callbacks reach the panel through onAction. Buttons toggle the panel, show
 * circuit images, reset the view and open or delete meters, and release frees the engine.
 */
package com.garvador.activity.numbercontrol;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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
import com.garvador.util.LogUtils;
import com.garvador.view.popup.PopupHelper;

public class NC35 implements IPageOperation, View.OnClickListener {
    private MainActivity mActivity;
    private View mView;
    private ModelData modelData;
    private NC35Bean allData;
    private PopupHelper popupHelper;
    private String userName;
    private String systemType;
    private Sendoft sendoft;
    /**
     * Null until setPanelData sees a known system type; onAction and the panel button both test
     * for that.
     */
    private BasePanel mBasePanel;
    /**
     * Shared with the panel, and also called directly by the delete and reset buttons; release
     * sets it to null.
     */
    private GarvaDorEngineEx mEngine = new GarvaDorEngineEx() {

        // 刀具距离工件位置触发(只读,单位:毫米精确到小数点三位)
        @Override
        public void Fire_getRemainposition(float[] pos) {
            super.Fire_getRemainposition(pos);
            // Every position callback logs three entries, so pos must hold at least three floats.
            LogUtils.e("Fire_getRemainposition " + pos[0] + " " + pos[1] + " " + pos[2]);
            onAction(0, pos);
        }

        // 刀具的绝对坐标
        @Override
        public void Fire_getCommandPosition(float[] pos) {
            super.Fire_getCommandPosition(pos);
            LogUtils.e("Fire_getCommandPosition " + pos[0] + " " + pos[1] + " " + pos[2]);
            // Command position shares code 0 with the remaining and relative positions, so the
            // panel cannot tell these three apart by code.
            onAction(0, pos);
        }

        // 刀具的相对坐标
        @Override
        public void Fire_getRelativePosition(float[] pos) {
            super.Fire_getRelativePosition(pos);
            LogUtils.e("Fire_getRelativePosition " + pos[0] + " " + pos[1] + " " + pos[2]);
            onAction(0, pos);
        }

        // 刀具的机械坐标
        @Override
        public void Fire_getDirectivePosition(float[] pos) {
            super.Fire_getDirectivePosition(pos);
            LogUtils.e("Fire_getDirectivePosition " + pos[0] + " " + pos[1] + " " + pos[2]);
            onAction(1, pos);
        }

        // 刀具的工件坐标
        @Override
        public void Fire_getMachingPosition(float[] pos) {
            super.Fire_getMachingPosition(pos);
            LogUtils.e("Fire_getMachingPosition " + pos[0] + " " + pos[1] + " " + pos[2]);
            // The panel sees machine coordinates as code 1 and these workpiece coordinates as code
            // 2.
            onAction(2, pos);
        }

        // 运行模式控制面板检测触发
        @Override
        public void Fire_getMsgOut(String message) {
            super.Fire_getMsgOut(message);
            LogUtils.e("Fire_getMsgOut strMsg = " + message);
            // Messages go out as code 4, with the String itself as the object.
            onAction(4, message);
        }

        // 加工路程情况触发
        @Override
        public void Fire_getPlayingStep(short step) {
            super.Fire_getPlayingStep(step);
            LogUtils.e("Fire_getPlayingStep step = " + step);
            // Passed as Object, the short is boxed to a Short.
            onAction(5, step);
        }

        @Override
        public void Fire_OnSceneLoaded() {
            super.Fire_OnSceneLoaded();
        }
    };

    @Override
    public void getDataFromServer(Context context, String[] paramName, Object[] paramValue, String posturl,
            MainActivity.IPageCallback callback) {
        LogUtils.e("getDataFromServer");
        // 获取NC数据
        OkHttpUtils.get(posturl, new OkHttpUtils.ResultCallback<NC35Bean>() {

            @Override
            public void onSuccess(NC35Bean response) {
                // A null response leaves every field as it was and skips the callback.
                if (response != null) {
                    allData = response;
                    // Throws if datalist or its model is absent, before the callback is reached.
                    modelData = allData.datalist.model.modelData;
                    userName = allData.datalist.username;
                    systemType = allData.datalist.SystemType;
                    sendoft = allData.datalist.sendoft;
                    callback.callback(modelData);
                }
            }

            @Override
            public void onFailure(Exception e) {
                // Only printed; the caller's callback is not invoked when the request fails.
                e.printStackTrace();
            }
        });
    }

    @Override
    public void showUI(Activity activity, ModelViewInfo viewinfo) {
        LogUtils.e("showUI");
        mActivity = (MainActivity) activity;

        // No parent is given here; the view joins the right frame near the end of this method.
        mView = LayoutInflater.from(mActivity).inflate(R.layout.nc35, null);
        LinearLayout ll_surfaceview = (LinearLayout) mView.findViewById(R.id.container);
        // 设置监听事件
        mView.findViewById(R.id.show_display_panel).setOnClickListener(this);
        mView.findViewById(R.id.reset_viewpoint).setOnClickListener(this);
        mView.findViewById(R.id.electricity_map).setOnClickListener(this);
        mView.findViewById(R.id.check).setOnClickListener(this);
        mView.findViewById(R.id.btn_delete).setOnClickListener(this);
        mView.findViewById(R.id.wanyongbiao).setOnClickListener(this);
        mView.findViewById(R.id.shibobiao).setOnClickListener(this);
        // 创建3D视图
        mActivity.initOneSurfaceView();
        ViewGroup.MarginLayoutParams mp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Converted to LinearLayout params because the container the surface view joins is a
        // LinearLayout.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(mp);
        mActivity.getOneSurfaceView().setLayoutParams(lp);
        // The view added here is the one showModel later asks for its 3D handle.
        ll_surfaceview.addView(mActivity.getOneSurfaceView());

        mActivity.getRightFrame().addView(mView);
        popupHelper = new PopupHelper(mActivity, mView);
        // Called last so that mActivity, which every panel constructor takes, is already set.
        setPanelData();
    }

    @Override
    public void showModel(OneSurfaceView onesurfaceview, Object devicetype) {
        LogUtils.e("showModel");
        // Reads modelData from the earlier load and needs mEngine, which release sets to null.
        mEngine.InitParams(modelData);
        mEngine.OnInitDialog(mActivity.getOneSurfaceView().GetGarvaDor3D());
    }

    /**
     * Unknown systemType values leave mBasePanel unchanged; if it is still null, no panel data is
     * set.
     */
    public void setPanelData() {
        // 设置数据
        if ("2".equals(systemType)) {// 华中
            // A matching type always builds a new panel, replacing any panel from an earlier call.
            mBasePanel = new FAHuaZhongPanel(mActivity);
        } else if ("8".equals(systemType)) {// FANUC
            mBasePanel = new FanucPanel(mActivity);
        } else if ("4".equals(systemType)) {// GZ
            mBasePanel = new FAGZPanel(mActivity);
        } else if ("9".equals(systemType)) {// XMZ
            mBasePanel = new FAXMZPanel(mActivity);
        }
        NCBean.DataObject dataObject = new NCBean.DataObject();
        dataObject.username = userName;
        dataObject.modelData = modelData;
        dataObject.sendoft = sendoft;
        if (mBasePanel == null) {
            return;
        }
        mBasePanel.setData(dataObject);
        mBasePanel.setGarvaDorEngineEx(mEngine);
    }

    /**
     * An engine event while setPanelData has chosen no panel is not passed on.
     */
    public void onAction(int whichAction, Object o) {
        if (mBasePanel != null) {
            mBasePanel.onAction(whichAction, o);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.show_display_panel:
                if (mBasePanel != null) {
                    mBasePanel.toggle();
                }
                break;

            case R.id.electricity_map:// 电路地图
                // allData exists only after a successful load; a new CircuitImage is made on each
                // click.
                CircuitImage circuitImage = new CircuitImage(mActivity, mView, allData.datalist.dianlutu);
                circuitImage.showMap();
                break;

            case R.id.btn_delete:// 删除虚拟仪表
                // Acts on the engine directly rather than through the panel, as does the reset
                // case below.
                mEngine.DelAddedMeter();
                break;
            case R.id.reset_viewpoint:// 复位到初始视图
                mEngine.ResetViewpoint();
                break;
            case R.id.wanyongbiao:// 万用表
                // Each click builds a new MeterHelper; this case and the next differ only in the
                // loader they call.
                MeterHelper wanyong = new MeterHelper(mActivity);
                wanyong.loadWannengbiao();
                break;
            case R.id.shibobiao:// 示波器
                MeterHelper shibo = new MeterHelper(mActivity);
                shibo.loadShibobiao();
                break;
            default:
                break;
        }
    }

    @Override
    public void release() {
        if (null != mEngine) {
            // Nulling the engine makes a second release skip it, but showModel and the delete and
            // reset buttons must not be used afterwards.
            mEngine.release();
            mEngine = null;
        }
        if (null != mActivity) {
            mActivity.destoryModelViews();
        }
    }
}
