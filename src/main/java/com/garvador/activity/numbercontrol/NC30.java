/*
 * Runs a reduced numerical-control page: it fetches NC30Bean, puts the shared 3D surface view into
 * its layout, creates a control panel for the system type and loads the scene into a
 * GarvaDorEngineEx. It needs the same call order as NC24: getDataFromServer, then showUI, then
 * showModel, then release. Engine events reach the panel through onAction, and the system-panel
 * button is its only click action.
 */
package com.garvador.activity.numbercontrol;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.garvador.util.LogUtils;

public class NC30 implements IPageOperation, View.OnClickListener {

    private MainActivity mActivity;
    private ModelData modelData;
    private View mView;
    private BasePanel mBasePanel;
    private GarvaDorEngineEx mEngine;
    private String userName;
    /**
     * Set only by onSuccess, so showUI must follow a successful fetch for a panel to be chosen;
     * null matches no type.
     */
    private String systemType;
    private Sendoft sendoft;
    private NC30Bean allData;

    /**
     * Callbacks are forwarded to mBasePanel, which exists only after setPanelData has matched
     * systemType "2", "8", "4" or "9"; earlier callbacks, or any other type, are not passed on.
     */
    public NC30() {
        mEngine = new GarvaDorEngineEx() {
            @Override
            public void Fire_getMsgOut(String strMsg) {
                super.Fire_getMsgOut(strMsg);
                LogUtils.e("Fire_getMsgOut strMsg = " + strMsg);
                //调用NC30自己定义的方法
                NC30.this.onAction(4, strMsg);
            }

            @Override
            public void Fire_getPlayingStep(short n) {
                super.Fire_getPlayingStep(n);
                LogUtils.e("Fire_getPlayingStep step = " + n);
                //调用NC30自己定义的方法
                NC30.this.onAction(5, n);
            }

            // Scene-loaded only runs the base handler; nothing is forwarded to the panel for it.
            @Override
            public void Fire_OnSceneLoaded() {
                super.Fire_OnSceneLoaded();
            }

            // Remaining, command and relative positions all forward as type 0; each handler logs
            // point[0] to point[2], so every array needs at least three values.
            @Override
            public void Fire_getRemainposition(float[] point) {
                super.Fire_getRemainposition(point);
                LogUtils.e("Fire_getRemainposition " + point[0] + " " + point[1] + " " + point[2]);
                NC30.this.onAction(0, point);
            }

            @Override
            public void Fire_getCommandPosition(float[] point) {
                super.Fire_getCommandPosition(point);
                LogUtils.e("Fire_getCommandPosition " + point[0] + " " + point[1] + " " + point[2]);
                NC30.this.onAction(0, point);
            }

            @Override
            public void Fire_getRelativePosition(float[] point) {
                super.Fire_getRelativePosition(point);
                LogUtils.e("Fire_getRelativePosition " + point[0] + " " + point[1] + " " + point[2]);
                NC30.this.onAction(0, point);
            }

            // Directive position is forwarded as type 1 and machining position as type 2.
            @Override
            public void Fire_getDirectivePosition(float[] point) {
                super.Fire_getDirectivePosition(point);
                LogUtils.e("Fire_getDirectivePosition " + point[0] + " " + point[1] + " " + point[2]);
                NC30.this.onAction(1, point);
            }

            @Override
            public void Fire_getMachingPosition(float[] point) {
                super.Fire_getMachingPosition(point);
                LogUtils.e("Fire_getMachingPosition " + point[0] + " " + point[1] + " " + point[2]);
                NC30.this.onAction(2, point);
            }
        };
    }

    @Override
    public void getDataFromServer(final Context context, String[] params, Object[] values, String url,
                                  final MainActivity.IPageCallback iPageCallback) {
        LogUtils.e("getDataFromServer");
        OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<NC30Bean>() {
            @Override
            public void onSuccess(NC30Bean response) {
                // A null response changes no field and skips the callback.
                if (response != null) {
                    allData = response;
                    // Model data is read only from datalist.model, so every non-null response is
                    // expected to carry both datalist and model.
                    modelData = allData.datalist.model.modelData;
                    userName = allData.datalist.username;
                    systemType = allData.datalist.SystemType;
                    sendoft = allData.datalist.sendoft;
                    // Not reached on a failed request, because onFailure only prints the error and
                    // shows a toast.
                    iPageCallback.callback(modelData);
                }
            }

            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
                Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Reads systemType, so it needs a successful fetch first, and it sets mActivity, which
     * showModel uses.
     */
    @Override
    public void showUI(Activity mainActivity, ModelViewInfo modelViewInfo) {
        LogUtils.e("showUI");
        /**
         * 初始化
         */
        mActivity = (MainActivity) mainActivity;
        //设置布局
        mView = LayoutInflater.from(mActivity).inflate(R.layout.nc30, null);
        LinearLayout container = (LinearLayout) mView.findViewById(R.id.container);

        mView.findViewById(R.id.garvador_system_panel).setOnClickListener(this);

        //初始化SurfaceView
        mActivity.initOneSurfaceView();
        ViewGroup.MarginLayoutParams mp = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(mp);
        mActivity.getOneSurfaceView().setLayoutParams(lp);
        // The surface view fills the LinearLayout container before the page is attached to the
        // right frame.
        container.addView(mActivity.getOneSurfaceView());
        mActivity.getRightFrame().addView(mView);
        // The panel is created last, after the page is attached.
        setPanelData();
    }

    /**
     * InitParams has to receive the model data before OnInitDialog loads the scene on the
     * activity's surface view.
     */
    @Override
    public void showModel(OneSurfaceView surfaceview, Object modelView) {
        LogUtils.e("showModel");
        mEngine.InitParams(modelData);
        //加载场景
        mEngine.OnInitDialog(mActivity.getOneSurfaceView().GetGarvaDor3D());
    }

    /**
     * 根据系统类型创建面板并设置数据
     */
    public void setPanelData() {
        // Unlike NC24, system type "11" gets no panel here, and any unmatched value leaves
        // mBasePanel null and no panel data is set.
        if ("2".equals(systemType)) {
            mBasePanel = new FAHuaZhongPanel(mActivity);
        } else if ("8".equals(systemType)) {
            mBasePanel = new FanucPanel(mActivity);
        } else if ("4".equals(systemType)) {
            mBasePanel = new FAGZPanel(mActivity);
        } else if ("9".equals(systemType)) {
            mBasePanel = new FAXMZPanel(mActivity);
        }
        // Only username, modelData and sendoft reach the panel.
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
     * 将引擎回调转发给当前面板
     * @param type 0、1、2 坐标数组  4 消息字符串  5 播放步骤
     * @param obj
     */
    public void onAction(int type, Object obj) {
        if (mBasePanel != null) {
            mBasePanel.onAction(type, obj);
        }
    }

    @Override
    public void onClick(View v) {
        // Ids other than the system panel fall through to default and do nothing.
        switch (v.getId()) {
            case R.id.garvador_system_panel:
                if (mBasePanel != null) {
                    mBasePanel.toggle();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void release() {
        // Setting the engine to null makes a second release skip it; model views are destroyed
        // only if showUI set mActivity.
        if (mEngine != null) {
            mEngine.release();
            mEngine = null;
        }
        if (mActivity != null) {
            //释放mModelViews
            mActivity.destoryModelViews();
        }
    }


}
