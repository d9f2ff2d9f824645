/*
 * Drives an NC page that loads its data, shows a 3D model view and passes live tool data to a
 * control panel chosen by system type. getDataFromServer stores the model data, user name, system
 * type and sendoft from a successful response and hands the model data to the page callback.
 * showUI, setPanelData and showModel read those fields later, so they depend on that load having
 * succeeded. setPanelData gives a BasePanel the stored data and the engine, and showModel binds
 * the engine to the 3D surface view. From then on the engine's Fire_ callbacks reach the panel
 * through onAction as small integer codes, until release frees the engine and the activity's model
 * views.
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
import com.garvador.util.DeviceUtils;
import com.garvador.util.LogUtils;
import com.garvador.view.popup.PopupHelper;

public class NC31 implements IPageOperation, View.OnClickListener {
	/**
	 * Set by setPanelData only when systemType matches one of its cases, and null before that; the
	 * null checks in onAction and onClick guard against that state.
	 */
	private BasePanel mBasePanel;
    private MainActivity mActivity;
    private View mView;
    private ModelData modelData;
    /**
     * Whole response, kept so the click handlers can read its circuit image list and panel-address
     * link; it is assigned only when a successful response is not null.
     */
    private NC31Bean allData;
    private PopupHelper popupHelper;
    private String userName;
    private String systemType;
    private Sendoft sendoft;
    /**
     * Each override calls super first, then logs, then forwards its value to onAction. The same
     * instance is handed to the panel through setGarvaDorEngineEx and is set to null by release.
     */
    private GarvaDorEngineEx mEngine = new GarvaDorEngineEx() {

        // 刀具距离工件位置触发(只读,单位:毫米精确到小数点三位)
        @Override
        public void Fire_getRemainposition(float[] pos) {
            super.Fire_getRemainposition(pos);
            // The log reads pos[0] through pos[2], so the engine must pass at least three values
            // to each position callback.
            LogUtils.e("Fire_getRemainposition " + pos[0] + " " + pos[1] + " " + pos[2]);
            // Remaining, command and relative positions all forward with code 0, so the panel gets
            // all three under one code and cannot tell by code which event sent them.
            onAction(0, pos);
        }

        // 刀具的绝对坐标
        @Override
        public void Fire_getCommandPosition(float[] pos) {
            super.Fire_getCommandPosition(pos);
            LogUtils.e("Fire_getCommandPosition " + pos[0] + " " + pos[1] + " " + pos[2]);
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
            // Machine coordinates go out as code 1, apart from the three code-0 events above.
            onAction(1, pos);
        }

        // 刀具的工件坐标
        @Override
        public void Fire_getMachingPosition(float[] pos) {
            super.Fire_getMachingPosition(pos);
            LogUtils.e("Fire_getMachingPosition " + pos[0] + " " + pos[1] + " " + pos[2]);
            onAction(2, pos);
        }

        // 运行模式控制面板检测触发
        @Override
        public void Fire_getMsgOut(String message) {
            super.Fire_getMsgOut(message);
            LogUtils.e("Fire_getMsgOut strMsg = " + message);
            onAction(4, message);
        }

        // 加工路程情况触发
        @Override
        public void Fire_getPlayingStep(short step) {
            super.Fire_getPlayingStep(step);
            LogUtils.e("Fire_getPlayingStep step = " + step);
            // Passing the short as Object boxes it to a Short, so a receiver must cast it to
            // Short, not Integer.
            onAction(5, step);
        }

        // Scene loading is not forwarded to the panel; only the base behaviour runs.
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
        OkHttpUtils.get(posturl, new OkHttpUtils.ResultCallback<NC31Bean>() {

            @Override
            public void onSuccess(NC31Bean response) {
                // For a null response nothing is stored and the callback is not invoked, so the
                // fields keep their earlier values.
                if (response != null) {
                    allData = response;
                    // Assumes datalist and its model are both present; if either is missing, this
                    // line throws before the later fields or the callback are reached.
                    modelData = allData.datalist.model.modelData;
                    userName=allData.datalist.username;
                    systemType=allData.datalist.SystemType;
                    sendoft=allData.datalist.sendoft;
                    // The callback gets only the model data; the other fields stay here for
                    // setPanelData.
                    callback.callback(modelData);
                }
            }

            @Override
            public void onFailure(Exception e) {
                // A failure is only printed, and the page callback is never invoked for it.
                e.printStackTrace();
            }
        });
    }

    @Override
    public void showUI(Activity activity, ModelViewInfo viewinfo) {
        LogUtils.e("showUI");
        mActivity = (MainActivity) activity;
        // Inflated with no parent, so it is attached to the activity's right frame further down
        // instead of here.
        mView = LayoutInflater.from(mActivity).inflate(R.layout.nc31, null);
        LinearLayout ll_surfaceview = (LinearLayout) mView.findViewById(R.id.container);
        // 设置监听事件
        mView.findViewById(R.id.garvador_system_panel).setOnClickListener(this);
        mView.findViewById(R.id.electricity_map).setOnClickListener(this);
        mView.findViewById(R.id.panel_address).setOnClickListener(this);
        mView.findViewById(R.id.fault_exclude).setOnClickListener(this);
        // 创建3D视图
        mActivity.initOneSurfaceView();
        // Full-size params are rewrapped as LinearLayout params because the surface view is added
        // to a LinearLayout container.
        ViewGroup.MarginLayoutParams mp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(mp);
        mActivity.getOneSurfaceView().setLayoutParams(lp);
        // The surface view must already exist from initOneSurfaceView; showModel later takes its
        // 3D handle from this same view.
        ll_surfaceview.addView(mActivity.getOneSurfaceView());

        mActivity.getRightFrame().addView(mView);
        popupHelper = new PopupHelper(mActivity, mView);
        // Runs last, after mActivity is set, because every panel constructor below takes the
        // activity.
        setPanelData();
    }
    /**
     * Needs systemType from a successful load. Values other than "2", "8", "4" and "9" leave
     * mBasePanel as it was, so on the first call no panel data is set.
     */
    public void setPanelData(){
    	// 设置数据
        if ("2".equals(systemType)) {// 华中
        	// Each matching branch builds a fresh panel, so a repeated call replaces the earlier
        	// panel rather than reusing it.
        	mBasePanel=new FAHuaZhongPanel(mActivity);
        } else if ("8".equals(systemType)) {// FANUC
        	mBasePanel=new FanucPanel(mActivity);
        }else if ("4".equals(systemType)) {// GZ
        	mBasePanel=new FAGZPanel(mActivity);
        }else if ("9".equals(systemType)) {// XMZ
        	mBasePanel=new FAXMZPanel(mActivity);
        }
        NCBean.DataObject dataObject=new NCBean.DataObject();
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
     * Engine callbacks arrive here; a callback while setPanelData has built no panel is not passed
     * on.
     */
    public void onAction(int whichAction, Object o) {
    	if (mBasePanel != null) {
    		mBasePanel.onAction(whichAction,o);
    	}
    }
    @Override
    public void showModel(OneSurfaceView onesurfaceview, Object devicetype) {
        LogUtils.e("showModel");
        // Uses modelData from the earlier load and needs mEngine, which release sets to null, so
        // this must run after a successful load and before release.
        mEngine.InitParams(modelData);
        mEngine.OnInitDialog(mActivity.getOneSurfaceView().GetGarvaDor3D());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.garvador_system_panel:
                if (mBasePanel != null) {
                    mBasePanel.toggle();
                }
                break;

            case R.id.electricity_map:// 电路地图
                // A new CircuitImage is built on every click from the stored circuit list, which
                // exists only after a successful load.
                CircuitImage circuitImage = new CircuitImage(mActivity, mView, allData.datalist.dianlutu);
                circuitImage.showMap();
                break;

            case R.id.panel_address:// 面板地址
                String title = mActivity.getString(R.string.panel_address);
                String url = allData.datalist.mianbandizhibiao;
                // Multiplying before dividing keeps integer math exact. On a 1920x1080 screen the
                // popup is 960x720, while 2/3 on its own would give 0.
                popupHelper.showWebviewByUrl(url, title, DeviceUtils.getScreenWdith() / 2,
                        DeviceUtils.getScreenHeight() * 2 / 3);
                break;

            default:
                break;
        }
    }

    @Override
    public void release() {
        if (null != mEngine) {
            // The null check and reset let release run twice; a second call skips the engine but
            // still asks the activity to destroy its model views.
            mEngine.release();
            mEngine = null;
        }
        if (null != mActivity) {
            mActivity.destoryModelViews();
        }
    }
}
