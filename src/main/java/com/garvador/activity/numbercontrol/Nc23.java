/*
 * Drives a page with a 3D surface and a control panel chosen by system type, relaying engine
 * events to that panel. getDataFromServer stores the model data, system type and user name,
 * invokes the page callback and starts a parameter file task. showUI depends on those stored
 * values: it picks the panel from systemType and hands it userName and modelData, so without a
 * completed response no panel is made. showModel initialises the engine with the same modelData.
 * The engine subclass built in the constructor forwards position, message and step events through
 * onAction, and release frees the engine once and removes the activity's model views.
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
import com.garvador.activity.numbercontrol.ncpanel.CK7136HuaZhongPanel;
import com.garvador.activity.numbercontrol.ncpanel.CKGZPanel;
import com.garvador.activity.numbercontrol.ncpanel.CKXMZPanel;
import com.garvador.activity.numbercontrol.ncpanel.Ck7136Panel;
import com.garvador.activity.numbercontrol.ncpanel.Hnc210APanel;
import com.garvador.bean.ModelData;
import com.garvador.bean.PanelTemp;
import com.garvador.http.OkHttpUtils;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.LogUtils;
import com.garvador.util.view.DownloadModelByUrlTask;

import java.util.ArrayList;
import java.util.List;

public class Nc23 implements IPageOperation, View.OnClickListener {

    private List<PanelTemp> panelTemps = new ArrayList<PanelTemp>();
    private Nc23Bean allData;
    private BasePanel mBasePanel;
    private ModelData modelData;
    private MainActivity mActivity;
    private View mView;
    private String systemType;
    private String userName;

    private GarvaDorEngineEx mEngine;

    public Nc23() {
        LogUtils.e("构造开始");
        // Type codes sent to onAction: 0 from Fire_getRelativePosition, 1 from
        // Fire_getCommandPosition, 2 from Fire_getMachingPosition, 4 the message text, 5 the
        // playing step; scene-loaded and remaining-position events only reach the base class.
        mEngine = new GarvaDorEngineEx() {
            @Override
            public void Fire_getMsgOut(String strMsg) {
                super.Fire_getMsgOut(strMsg);
                LogUtils.e("Fire_getMsgOut strMsg = " + strMsg);
                onAction(4, strMsg);
            }
            @Override
            public void Fire_getPlayingStep(short step) {
                super.Fire_getPlayingStep(step);
                LogUtils.e("Fire_getPlayingStep step = " + step);
                onAction(5, step);
            }
            @Override
            public void Fire_OnSceneLoaded() {
                super.Fire_OnSceneLoaded();
            }
            @Override
            public void Fire_getRemainposition(float[] remainposition) {
                super.Fire_getRemainposition(remainposition);
            }
            @Override
            public void Fire_getCommandPosition(float[] commandposition) {
                super.Fire_getCommandPosition(commandposition);
                onAction(1, commandposition);
            }
            @Override
            public void Fire_getRelativePosition(float[] RelativePosition) {
                super.Fire_getRelativePosition(RelativePosition);
                onAction(0, RelativePosition);
            }
            @Override
            public void Fire_getMachingPosition(float[] MachingPosition) {
                super.Fire_getMachingPosition(MachingPosition);
                onAction(2, MachingPosition);
            }

        };
    }

    /**
     * mBasePanel is made in showUI. An engine event while there is no panel is not passed on.
     */
    public void onAction(int type, Object values) {
        if (mBasePanel != null) {
            mBasePanel.onAction(type, values);
        }
    }

    @Override
    public void getDataFromServer(final Context context, String[] keys, Object[] values, String url,
            final MainActivity.IPageCallback iPageCallback) {
        LogUtils.e("getDataFromServer");
        OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<Nc23Bean>() {
            @Override
            public void onSuccess(Nc23Bean response) {
                if (response != null) {
                    allData = response;
                    modelData = allData.datalist.model.modelData;
                    systemType = allData.datalist.systemtype;
                    userName = allData.datalist.username;
                    // The callback runs before the parameter file task is created, so whatever it
                    // triggers cannot rely on that download having started.
                    iPageCallback.callback(modelData);

                    // mActivity is assigned only in showUI, so the task receives whatever activity
                    // that call stored, or null if showUI has not run yet.
                    DownloadModelByUrlTask task = new DownloadModelByUrlTask(mActivity);
                    // The file name is a prefix picked by system type followed by the user name;
                    // for type "10" and user abc it is Hnc_210_abc_Param.wrl. For any other type
                    // setData is not called, but the task is still executed.
                    if ("1".equals(systemType)) {
                        task.setData(modelData, "Hnc_"+ userName +"_Param.wrl");
                    } else if("7".equals(systemType)) {
                        task.setData(modelData, "Fnc_"+ userName +"_Param.wrl");
                    } else if("3".equals(systemType)) {
                        task.setData(modelData, "Gsk_"+ userName +"_Param.wrl");
                    } else if("5".equals(systemType)) {
                        task.setData(modelData, "Sms_"+ userName +"_Param.wrl");
                    } else if("10".equals(systemType)) {
                        task.setData(modelData, "Hnc_210_"+ userName +"_Param.wrl");
                    }
                    task.execute();
                }
            }

            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
                Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void showUI(Activity mainActivity, IPageOperation.ModelViewInfo info) {
        LogUtils.e("showUI");
        mActivity = (MainActivity) mainActivity;
        mView = LayoutInflater.from(mActivity).inflate(R.layout.nc23,
                null);

        LinearLayout container = (LinearLayout)mView.findViewById(R.id.container);
        View button = mView.findViewById(R.id.show_display_panel);
        button.setOnClickListener(this);

        // The surface view is created and made to fill the container before the panel is chosen,
        // so it is shown even when no panel matches.
        mActivity.initOneSurfaceView();
        ViewGroup.MarginLayoutParams mp = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(mp);
        mActivity.getOneSurfaceView().setLayoutParams(lp);
        container.addView(mActivity.getOneSurfaceView());
        mActivity.getRightFrame().addView(mView);

        // The panel follows the system type, as the parameter file in getDataFromServer does.
        if ("1".equals(systemType)) {
            mBasePanel = new CK7136HuaZhongPanel(mActivity);
        } else if ("7".equals(systemType)) {
            mBasePanel = new Ck7136Panel(mActivity);
        } else if ("3".equals(systemType)) {
            mBasePanel = new CKGZPanel(mActivity);
        } else if ("5".equals(systemType)) {
            mBasePanel = new CKXMZPanel(mActivity);
        } else if ("10".equals(systemType)) {
            mBasePanel = new Hnc210APanel(mActivity);
        }
        // An unknown or missing system type leaves no panel, so engine events are dropped and the
        // panel toggle button does nothing.
        if (mBasePanel == null) {
            return;
        }
        // The panel gets the same engine whose events are forwarded to it, together with the user
        // name and model data saved by getDataFromServer.
        mBasePanel.setGarvaDorEngineEx(mEngine);
        NC49Bean nc49Bean = new NC49Bean();
        nc49Bean.datalist.username = userName;
        nc49Bean.datalist.modelData = modelData;
        mBasePanel.setData(nc49Bean);
    }

    @Override
    public void showModel(OneSurfaceView surfaceview, Object object) {
        LogUtils.e("showModel");
        // Parameters from the downloaded model data are set before the engine is bound to the
        // activity's 3D view.
        mEngine.InitParams(modelData);
        mEngine.OnInitDialog(mActivity.getOneSurfaceView().GetGarvaDor3D());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.show_display_panel:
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
        // Setting mEngine to null makes repeated release calls skip the engine; showModel uses
        // mEngine without a check, so it must not be called after release.
        if(mEngine != null) {
            mEngine.release();
            mEngine = null;
        }
        if (mActivity != null) {
            mActivity.destoryModelViews();
        }
    }
}
