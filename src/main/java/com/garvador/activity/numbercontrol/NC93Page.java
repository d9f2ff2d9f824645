/*
 * Runs one number-control page. getDataFromServer fetches an NC93Bean, caches its fields and
 * passes the model data to the page callback. showUI builds an NC93Render from the cached
 * response, and showModel loads the model into the engine created in the instance initializer.
 * Engine callbacks for positions, messages and playing steps go through onAction to whichever
 * panel setPanelData picked from the system type. getDataFromServer must succeed before showUI,
 * and showUI must run before release, because release uses mRender without a null check.
 */
package com.garvador.activity.numbercontrol;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.garvador.GarvaDorEngineEx;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.activity.numbercontrol.ncpanel.BasePanel;
import com.garvador.activity.numbercontrol.ncpanel.CK7136HuaZhongPanel;
import com.garvador.activity.numbercontrol.ncpanel.CKGZPanel;
import com.garvador.activity.numbercontrol.ncpanel.CKXMZPanel;
import com.garvador.activity.numbercontrol.ncpanel.Ck7136Panel;
import com.garvador.activity.numbercontrol.ncpanel.Hnc210APanel;
import com.garvador.bean.ModelData;
import com.garvador.bean.Sendoft;
import com.garvador.http.OkHttpUtils;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.LogUtils;

public class NC93Page implements IPageOperation {

    /**
     * Made once per page instance; release nulls it, and after that showModel does nothing.
     */
    private GarvaDorEngineEx mEngine;
    private MainActivity mActivity;
    private NC93Render mRender;
    /**
     * The whole server response, set only in onSuccess; showUI passes it to the render.
     */
    private NC93Bean allData;
    private ModelData modelData;
    private String userName;
    /**
     * Chooses the panel class in setPanelData.
     */
    private String systemType;
    private Sendoft sendoft;
    /**
     * Stays null until setPanelData matches a system type; while it is null, every engine callback
     * is dropped.
     */
    private BasePanel mBasePanel;

    {
        LogUtils.e("构造开始");
        // The engine is created in the instance initializer, so every callback below routes
        // through onAction, which passes nothing on while setPanelData has set no mBasePanel.
        mEngine = new GarvaDorEngineEx() {
            @Override
            public void Fire_getMsgOut(String strMsg) {
                super.Fire_getMsgOut(strMsg);
                LogUtils.e("Fire_getMsgOut strMsg = " + strMsg);
                // Messages reach the panel as action type 4, with the raw string as data.
                onAction(4, strMsg);
            }

            @Override
            public void Fire_getPlayingStep(short nStep) {
                super.Fire_getPlayingStep(nStep);
                LogUtils.e("Fire_getPlayingStep step = " + nStep);
                // The step is autoboxed to a Short and sent as action type 5.
                onAction(5, nStep);
            }

            @Override
            public void Fire_OnSceneLoaded() {
                // Scene-loaded is not forwarded to the panel.
                super.Fire_OnSceneLoaded();
            }

            @Override
            public void Fire_getRemainposition(float[] remainPos) {
                super.Fire_getRemainposition(remainPos);
                // The log reads indexes 0 to 2, so each position array must hold at least three
                // values.
                LogUtils.e("Fire_getRemainposition " + remainPos[0] + " " + remainPos[1] + " " + remainPos[2]);
                // Remaining, command and relative positions are all sent with the same action
                // type, 0.
                onAction(0, remainPos);
            }

            @Override
            public void Fire_getCommandPosition(float[] commandPosition) {
                super.Fire_getCommandPosition(commandPosition);
                LogUtils.e("Fire_getCommandPosition " + commandPosition[0] + " " + commandPosition[1] + " " + commandPosition[2]);
                onAction(0, commandPosition);
            }

            @Override
            public void Fire_getRelativePosition(float[] relativePosition) {
                super.Fire_getRelativePosition(relativePosition);
                LogUtils.e("Fire_getRelativePosition " + relativePosition[0] + " " + relativePosition[1] + " " + relativePosition[2]);
                onAction(0, relativePosition);
            }

            @Override
            public void Fire_getDirectivePosition(float[] directivePosition) {
                super.Fire_getDirectivePosition(directivePosition);
                LogUtils.e("Fire_getDirectivePosition " + directivePosition[0] + " " + directivePosition[1] + " " + directivePosition[2]);
                // Directive positions use type 1, and machining positions, below, use type 2.
                onAction(1, directivePosition);
            }

            @Override
            public void Fire_getMachingPosition(float[] MachingPosition) {
                super.Fire_getMachingPosition(MachingPosition);
                LogUtils.e("Fire_getMachingPosition " + MachingPosition[0] + " " + MachingPosition[1] + " " + MachingPosition[2]);
                onAction(2, MachingPosition);
            }
        };
        LogUtils.e("构造结束");
    }

    @Override
    public void getDataFromServer(final Context context, String[] columnNames, Object[] columnValues, String url, final MainActivity.IPageCallback iPageCallback) {
        // columnNames and columnValues are not used; only url is requested, and the body is parsed
        // as NC93Bean.
        OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<NC93Bean>() {
            @Override
            public void onSuccess(NC93Bean response) {
                // Caches the fields that showUI and setPanelData read later; allData.object is the
                // model handed to the callback.
                allData = response;
                modelData = allData.object;
                userName = allData.username;
                systemType = allData.systemtype;
                sendoft = allData.sendoft;
                iPageCallback.callback(modelData);
            }

            @Override
            public void onFailure(Exception ex) {
                // On failure no field is set and the callback is never called, so showUI would
                // later see null data.
                Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void showUI(Activity activity, IPageOperation.ModelViewInfo viewInfo) {
        LogUtils.e("showUI");
        // The cast requires the host to be a MainActivity.
        mActivity = (MainActivity) activity;
        // Order matters: the layout must be inflated before addSurfaceView finds its container,
        // and setGarvaDorEngineEx needs the inflated view for its helper.
        mRender = new NC93Render(activity);
        mRender.render();
        mRender.addSurfaceView();
        mActivity.getRightFrame().addView(mRender.getView());
        // setData reads allData.celiang, so the response must already be loaded here.
        mRender.setData(allData);
        mRender.setGarvaDorEngineEx(mEngine);
        // Runs last because it gives the panel to mRender, which must already exist.
        setPanelData();
    }

    public void setPanelData() {
        // Only "1", "7", "3", "5" and "10" pick a panel; any other value, including null, leaves
        // mBasePanel as it was, and if none was set, nothing more is done.
        if ("1".equals(systemType)) {
            mBasePanel = new CK7136HuaZhongPanel(mActivity);
        } else if ("7".equals(systemType)) {
            mBasePanel = new Ck7136Panel(mActivity);
        } else if ("3".equals(systemType)) {
            mBasePanel = new CKGZPanel(mActivity);
        } else if ("5".equals(systemType)) {
            mBasePanel = new CKXMZPanel(mActivity);
        }else if ("10".equals(systemType)) {
            mBasePanel = new Hnc210APanel(mActivity);
        }
        if (mBasePanel == null) {
            return;
        }
        // The panel shares the page's engine instance.
        mBasePanel.setGarvaDorEngineEx(mEngine);
        // The panel expects NC49Bean, so the NC93 fields are copied into its datalist.
        NC49Bean nc49Bean = new NC49Bean();
        nc49Bean.datalist.username = userName;
        nc49Bean.datalist.modelData = modelData;
        nc49Bean.datalist.sendoft = sendoft;
        mBasePanel.setData(nc49Bean);
        // The render keeps the panel so its system-panel button can toggle it.
        mRender.setPanel(mBasePanel);
    }

    /**
     * 操作面板回调
     *
     * @param actionType 操作类型
     * @param data       操作的数据
     */
    public void onAction(int actionType, Object data) {
        if (mBasePanel != null) {
            mBasePanel.onAction(actionType, data);
        }
    }

    @Override
    public void showModel(OneSurfaceView oneSurfaceView, Object data) {
        LogUtils.e("showModel");
        if (mEngine != null) {
            // data must be a ModelData. This local shadows the field, and the oneSurfaceView
            // argument is ignored in favour of the activity's own surface.
            ModelData modelData = (ModelData) data;
            // InitParams comes before OnInitDialog, the same order used for the measurement engine
            // in NC93Render.
            mEngine.InitParams(modelData);
            mEngine.OnInitDialog(mActivity.getOneSurfaceView().GetGarvaDor3D());
        }
    }

    @Override
    public void release() {
        // Tears down the measurement popup first, then the page engine, then the activity's model
        // views.
        mRender.uninstallModel();
        if (mEngine != null) {
            mEngine.release();
            // Nulling it makes later showModel calls do nothing.
            mEngine = null;
        }
        if (mActivity != null) {
            mActivity.destoryModelViews();
        }
    }
}
