/*
 * Drives the NC77 machining page. It fetches course data over HTTP, starts model-file downloads
 * chosen by the system type, builds the renderer and the control panel that matches that type, and
 * starts the 3D engine. The engine built in the constructor is shared with the renderer and the
 * panel. Its callbacks relay positions, progress, messages and steps to the panel through
 * onAction. setPanelData reads systemType, userName, modelData and sendoft, which only onSuccess
 * fills, so a panel is attached only if data arrived before showUI. release frees and clears the
 * engine, after which showModel does nothing.
 */
package com.garvador.activity.numbercontrol;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.garvador.GarvaDorEngineEx;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.activity.numbercontrol.ncpanel.BasePanel;
import com.garvador.activity.numbercontrol.ncpanel.FAGZPanel;
import com.garvador.activity.numbercontrol.ncpanel.FAHuaZhongPanel;
import com.garvador.activity.numbercontrol.ncpanel.FAXMZPanel;
import com.garvador.activity.numbercontrol.ncpanel.FanucPanel;
import com.garvador.bean.ModelData;
import com.garvador.bean.PanelTemp;
import com.garvador.bean.Sendoft;
import com.garvador.http.OkHttpUtils;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.LogUtils;
import com.garvador.util.view.DownloadModelByUrlTask;

import java.util.List;

public class NC77Page implements IPageOperation {

    /**
     * Message codes passed to the panel's onAction so it can tell which engine callback sent the
     * payload. The payload is a float array for codes 0, 1 and 2, a String for 4 and a Short for
     * 5.
     */
    private static final int ACTION_REMAIN_POSITION = 0;
    private static final int ACTION_DIRECTIVE_POSITION = 1;
    private static final int ACTION_MACHINING_PROGRESSBAR = 2;
    private static final int ACTION_COMMAND_SHOW = 4;
    private static final int ACTION_DYNAMIC_CODE = 5;

    /**
     * Type code from the response. "2", "8", "4" and "9" pick both the downloaded file names and
     * the panel class. The comparison uses equals on the literal, so a null value matches none of
     * them.
     */
    private String systemType;
    public List<PanelTemp> paneltemp;
    private String userName;
    private Sendoft sendoft;
    private ModelData modelData;
    /**
     * Set in showUI. It is used to build download tasks and panels and to reach the shared surface
     * view.
     */
    private MainActivity mActivity;
    private NC77Render mRender;
    private NC77Bean allData;
    private BasePanel mBasePanel;
    /**
     * Built once in the constructor and shared with the renderer and the panel; release sets it to
     * null.
     */
    private GarvaDorEngineEx mEngine;

    public NC77Page() {
        LogUtils.e("构造开始");
        // Each engine callback logs and forwards its payload to the panel through onAction, which
        // passes nothing on while setPanelData has set no panel.
        mEngine = new GarvaDorEngineEx() {
            @Override
            public void Fire_getMsgOut(String strMsg) {
                super.Fire_getMsgOut(strMsg);
                LogUtils.e("Fire_getMsgOut strMsg = " + strMsg);
                onAction(ACTION_COMMAND_SHOW, strMsg);
            }

            @Override
            public void Fire_getPlayingStep(short n) {
                super.Fire_getPlayingStep(n);
                LogUtils.e("Fire_getPlayingStep step = " + n);
                // The short step is boxed to a Short when it is passed as the Object payload.
                onAction(ACTION_DYNAMIC_CODE, n);
            }

            @Override
            public void Fire_OnSceneLoaded() {
                super.Fire_OnSceneLoaded();
            }

            @Override
            public void Fire_getRemainposition(float[] remainposition) {
                super.Fire_getRemainposition(remainposition);
                // The log reads indices 0 to 2, so each position array must hold at least three
                // values or this throws before the panel is told.
                LogUtils.e("Fire_getRemainposition " + remainposition[0] + " " + remainposition[1] + " " + remainposition[2]);
                onAction(ACTION_REMAIN_POSITION, remainposition);
            }

            @Override
            public void Fire_getCommandPosition(float[] commandposition) {
                super.Fire_getCommandPosition(commandposition);
                LogUtils.e("Fire_getCommandPosition " + commandposition[0] + " " + commandposition[1] + " " + commandposition[2]);
                onAction(ACTION_REMAIN_POSITION, commandposition);
            }

            @Override
            public void Fire_getRelativePosition(float[] relativeposition) {
                super.Fire_getRelativePosition(relativeposition);
                LogUtils.e("Fire_getRelativePosition " + relativeposition[0] + " " + relativeposition[1] + " " + relativeposition[2]);
                onAction(ACTION_REMAIN_POSITION, relativeposition);
            }

            @Override
            public void Fire_getDirectivePosition(float[] machpos) {
                super.Fire_getDirectivePosition(machpos);
                LogUtils.e("Fire_getDirectivePosition " + machpos[0] + " " + machpos[1] + " " + machpos[2]);
                onAction(ACTION_DIRECTIVE_POSITION, machpos);
            }

            @Override
            public void Fire_getMachingPosition(float[] process) {
                super.Fire_getMachingPosition(process);
                LogUtils.e("Fire_getMachingPosition " + process[0] + " " + process[1] + " " + process[2]);
                onAction(ACTION_MACHINING_PROGRESSBAR, process);
            }
        };
        LogUtils.e("构造结束");
    }

    @Override
    public void getDataFromServer(final Context context, String[] keys, Object[] values, String rootUrl, final MainActivity.IPageCallback iPageCallback) {
        OkHttpUtils.get(rootUrl, new OkHttpUtils.ResultCallback<NC77Bean>() {

            @Override
            public void onSuccess(NC77Bean response) {
                // Copies the datalist fields into the page so that setPanelData and showModel can
                // use them later.
                allData = response;
                modelData = allData.datalist.modelData;
                userName = allData.datalist.username;
                systemType = allData.datalist.SystemType;
                sendoft = allData.datalist.sendoft;
                paneltemp = allData.datalist.paneltemp;
                // The caller receives the model data before any download task starts.
                iPageCallback.callback(modelData);
                DownloadModelByUrlTask task = new DownloadModelByUrlTask(mActivity);
                // The model file name depends on the system type. For example, type "2" with
                // userName "u1" requests "Hnc_u1_Param.wrl", and type "8" requests the same name
                // with the prefix "Fnc_".
                if ("2".equals(systemType)) {
                    task.setData(modelData, "Hnc_" + userName + "_Param.wrl");
                } else if ("8".equals(systemType)) {
                    task.setData(modelData, "Fnc_" + userName + "_Param.wrl");
                } else if ("4".equals(systemType)) {
                    // Types "4" and "9" need a second file, so a second task is built and run at
                    // once while the first still runs below. With userName "u1" and type "4" the
                    // names are "u1@ToolList@GSK-ToolList.wrl" and
                    // "u1@Coordinate@GSK-Coordinate.wrl".
                    DownloadModelByUrlTask task1 = new DownloadModelByUrlTask(mActivity);
                    task.setData(modelData, userName + "@ToolList@" + "GSK-ToolList" + ".wrl");
                    task1.setData(modelData, userName + "@Coordinate@" + "GSK-Coordinate" + ".wrl");
                    task1.execute();
                } else if ("9".equals(systemType)) {
                    DownloadModelByUrlTask task1 = new DownloadModelByUrlTask(mActivity);
                    task.setData(modelData, userName + "@ToolList@" + "Sms802D-ToolList" + ".wrl");
                    task1.setData(modelData, userName + "@RVariables@" + "Sms802D-RVar" + ".wrl");
                    task1.execute();
                }
                task.execute();
            }

            @Override
            public void onFailure(Exception e) {
                // On failure only a toast appears. The fields keep their earlier values and the
                // page callback is not called.
                Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void showUI(Activity activity, ModelViewInfo modelViewInfo) {
        LogUtils.e("showUI");
        // The cast requires the hosting activity to be a MainActivity.
        mActivity = (MainActivity) activity;
        // Order matters here. render inflates the layout that addSurfaceView and
        // setGarvaDorEngineEx use, and the view must exist before it joins the right frame.
        mRender = new NC77Render(activity);
        mRender.render();
        mRender.addSurfaceView();
        mActivity.getRightFrame().addView(mRender.getView());
        mRender.setData(allData);
        mRender.setGarvaDorEngineEx(mEngine);
        // Runs last because it hands the panel to mRender, which must already exist.
        setPanelData();
    }

    /**
     * Picks the panel class from systemType; for any type other than 2, 8, 4 or 9, mBasePanel
     * stays unset and no panel is attached.
     */
    public void setPanelData() {
        if ("2".equals(systemType)) {
            mBasePanel = new FAHuaZhongPanel(mActivity);
        } else if ("8".equals(systemType)) {
            mBasePanel = new FanucPanel(mActivity);
        } else if ("4".equals(systemType)) {
            mBasePanel = new FAGZPanel(mActivity);
        } else if ("9".equals(systemType)) {
            mBasePanel = new FAXMZPanel(mActivity);
        }
        if (mBasePanel == null) {
            return;
        }
        // The panel receives only the user name, model data and sendoft, wrapped in an
        // NCBean.DataObject.
        NCBean.DataObject object = new NCBean.DataObject();
        object.username = userName;
        object.modelData = modelData;
        object.sendoft = sendoft;
        mBasePanel.setData(object);
        mBasePanel.setGarvaDorEngineEx(mEngine);
        // The renderer keeps the panel so that its system-panel button can toggle it.
        mRender.setPanel(mBasePanel);
    }

    /**
     * Passes nothing on while setPanelData has set no panel.
     */
    public void onAction(int messageCode, Object data) {
        if (mBasePanel != null) {
            mBasePanel.onAction(messageCode, data);
        }
    }

    @Override
    public void showModel(OneSurfaceView oneSurfaceView, Object viewInfo) {
        LogUtils.e("showModel");
        // Skipped after release, which sets the engine to null.
        if (mEngine != null) {
            // viewInfo must be a ModelData, or the cast throws ClassCastException. The engine gets
            // its parameters before it is bound to the shared surface's 3D object.
            ModelData param = (ModelData) viewInfo;
            mEngine.InitParams(param);
            mEngine.OnInitDialog(mActivity.getOneSurfaceView().GetGarvaDor3D());
        }
    }

    @Override
    public void release() {
        if (mEngine != null) {
            // The engine is cleared after release so that a repeated release or a later showModel
            // does not touch it again.
            mEngine.release();
            mEngine = null;
        }
        if (mActivity != null) {
            mActivity.destoryModelViews();
        }
    }
}
