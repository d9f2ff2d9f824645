/*
 * Drives one numerical-control machine page. It fetches a page description from a URL, starts
 * downloads of the 3D model files, and fills the activity's right frame with the shared 3D
 * surface, a one-entry draggable list, a keyboard and a control panel chosen by system type. The
 * engine built in the constructor is shared by the keyboard, the panel and the mode buttons, and
 * each engine event reaches the panel through onAction. showUI and setData read allData,
 * systemType, userName, modelData and sendoft, which only the fetch's success callback fills in.
 * release clears the engine, so no engine call may follow it.
 */
package com.garvador.activity.numbercontrol;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.garvador.adapter.GongjuAdapter;
import com.garvador.adapter.SKAdapter;
import com.garvador.bean.Gongju;
import com.garvador.bean.ModelData;
import com.garvador.bean.SKBean;
import com.garvador.bean.Sendoft;
import com.garvador.http.OkHttpUtils;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.DragViewHelper;
import com.garvador.util.LogUtils;
import com.garvador.util.view.DownloadModelByUrlTask;

import java.util.ArrayList;
import java.util.List;

public class NC38b implements IPageOperation, View.OnClickListener {

    private MainActivity mActivity;
    private NC38KeyBoard nc38KeyBoard;
    /**
     * The last successful response; initListView reads its list file path, so it must be set
     * before showUI runs.
     */
    private NC38bBean allData;
    private ModelData modelData;
    private String userName;
    private List<Gongju> gongjuList = new ArrayList<>();
    private GongjuAdapter gongjuAdapter;
    private Sendoft sendoft;
    /**
     * Taken from the response's systemtype and used by setData to pick the panel, while
     * getDataFromServer picks the files to download from modelData.SystemType instead.
     */
    private String systemType;
    /**
     * Null until setData matches a known system type; every use in this class checks for null
     * first.
     */
    private BasePanel mBasePanel;
    /**
     * True while touch input on the 3D surface is switched off by the lock button; it starts
     * false.
     */
    private boolean isLocked = false;
    private Button btnLock;
    private View mView;

    /**
     * Only the engine is built here; views, keyboard and panel are made later in showUI.
     */
    public NC38b() {
        LogUtils.e("构造开始");
        // Engine callbacks are wired here so that every position, message and step event is
        // forwarded through onAction to mBasePanel; while setData has made no panel, onAction
        // passes nothing on.
        mEngine = new GarvaDorEngineEx() {
            @Override
            public void Fire_getMsgOut(String strMsg) {
                super.Fire_getMsgOut(strMsg);
                LogUtils.e("Fire_getMsgOut strMsg = " + strMsg);
                // Message text is passed on as action 4, and the playing step below as action 5,
                // with the short boxed to a Short.
                onAction(4, strMsg);
            }

            @Override
            public void Fire_getPlayingStep(short n) {
                super.Fire_getPlayingStep(n);
                LogUtils.e("Fire_getPlayingStep step = " + n);
                onAction(5, n);
            }

            @Override
            public void Fire_OnSceneLoaded() {
                // Scene loading is not passed on to the panel.
                super.Fire_OnSceneLoaded();
            }

            @Override
            public void Fire_getRemainposition(float[] array) {
                super.Fire_getRemainposition(array);
                // Each log reads the first three elements, so these arrays must hold at least
                // three values. Remaining, command and relative positions all reach the panel as
                // action 0, so the code alone does not tell them apart; directive position uses 1
                // and machine position 2.
                LogUtils.e("Fire_getRemainposition " + array[0] + " " + array[1] + " " + array[2]);
                //剩余坐标
                onAction(0, array);
            }

            @Override
            public void Fire_getCommandPosition(float[] array) {
                super.Fire_getCommandPosition(array);
                LogUtils.e("Fire_getCommandPosition " + array[0] + " " + array[1] + " " + array[2]);
                onAction(0, array);
            }

            @Override
            public void Fire_getRelativePosition(float[] array) {
                super.Fire_getRelativePosition(array);
                LogUtils.e("Fire_getRelativePosition " + array[0] + " " + array[1] + " " + array[2]);
                onAction(0, array);
            }

            @Override
            public void Fire_getDirectivePosition(float[] array) {
                super.Fire_getDirectivePosition(array);
                LogUtils.e("Fire_getDirectivePosition " + array[0] + " " + array[1] + " " + array[2]);
                onAction(1, array);
            }

            @Override
            public void Fire_getMachingPosition(float[] array) {
                super.Fire_getMachingPosition(array);
                LogUtils.e("Fire_getMachingPosition " + array[0] + " " + array[1] + " " + array[2]);
                onAction(2, array);
            }
        };
        LogUtils.e("构造结束");
    }

    @Override
    public void getDataFromServer(final Context context, String[] keys, Object[] values, String url, MainActivity.IPageCallback iPageCallback) {
        LogUtils.e("getDataFromServer");
        OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<NC38bBean>() {
            @Override
            public void onSuccess(NC38bBean bean) {
                // A null bean is ignored: no field changes, the page callback is not called and
                // nothing is downloaded.
                if (null != bean) {
                    allData = bean;
                    modelData = allData.model;
                    userName = allData.username;
                    systemType = allData.systemtype;
                    sendoft = allData.sendoft;

                    iPageCallback.callback(modelData);
                    DownloadModelByUrlTask downloadTask = new DownloadModelByUrlTask(mActivity);
                    // The file name depends on SystemType. For example, user "abc" with type "2"
                    // gives "Hnc_abc_Param.wrl", and type "8" gives "Fnc_abc_Param.wrl". Types "4"
                    // and "9" set a tool list on downloadTask and a second file on downloadTask2,
                    // which is started first.
                    if ("2".equals(modelData.SystemType)) {
                        downloadTask.setData(modelData, "Hnc_" + userName + "_Param.wrl");
                    } else if ("8".equals(modelData.SystemType)) {
                        downloadTask.setData(modelData, "Fnc_" + userName + "_Param.wrl");
                    } else if ("4".equals(modelData.SystemType)) {
                        DownloadModelByUrlTask downloadTask2 = new DownloadModelByUrlTask(mActivity);
                        downloadTask.setData(modelData, userName + "@ToolList@GSK-ToolList.wrl");
                        downloadTask2.setData(modelData, userName + "@Coordinate@GSK-Coordinate.wrl");
                        downloadTask2.execute();
                    } else if ("9".equals(modelData.SystemType)) {
                        DownloadModelByUrlTask downloadTask2 = new DownloadModelByUrlTask(mActivity);
                        downloadTask.setData(modelData, userName + "@ToolList@Sms802D-ToolList.wrl");
                        downloadTask2.setData(modelData, userName + "@RVariables@Sms802D-RVar.wrl");
                        downloadTask2.execute();
                    }
                    downloadTask.execute();
                }
            }

            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
                // On failure the fields keep whatever values they had before, and the page
                // callback is not called.
                Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void showUI(Activity mainActivity, ModelViewInfo info) {
        LogUtils.e("showUI");
        // The cast requires the host activity to be a MainActivity.
        mActivity = (MainActivity) mainActivity;
        mView = LayoutInflater.from(mActivity).inflate(R.layout.nc38, null);

        LinearLayout containerLl = (LinearLayout) mView.findViewById(R.id.container);
        // Every button on this page is handled by this object's onClick.
        mView.findViewById(R.id.garvador_system_panel).setOnClickListener(this);
        mView.findViewById(R.id.smooth).setOnClickListener(this);
        mView.findViewById(R.id.left_low_right_high).setOnClickListener(this);
        mView.findViewById(R.id.left_high_right_low).setOnClickListener(this);
        mView.findViewById(R.id.lead_screw).setOnClickListener(this);
        mView.findViewById(R.id.incorrect_positioning_accuracy).setOnClickListener(this);

        btnLock = (Button) mView.findViewById(R.id.lock);
        btnLock.setOnClickListener(this);

        // This must run before getOneSurfaceView is used below; the surface is then sized to fill
        // the container.
        mActivity.initOneSurfaceView();

        ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        // The margin params are wrapped in LinearLayout params so the container accepts a
        // match-parent child.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(margin);
        mActivity.getOneSurfaceView().setLayoutParams(layoutParams);
        containerLl.addView(mActivity.getOneSurfaceView());

        mActivity.getRightFrame().addView(mView);
        // The list and keyboard need mView and mEngine, so they come after inflation. setData runs
        // last; if the fetch has not succeeded, systemType is null and no panel is made.
        initListView();
        nc38KeyBoard = new NC38KeyBoard(mActivity, mEngine);
        setData();
    }

    /**
     * Fills the list with a single row whose file path comes from allData.qianfenbiao, and lets
     * that row be dragged onto the 3D surface.
     */
    private void initListView() {
        ListView listView = (ListView) mView.findViewById(R.id.qianfengbiao);
        SKAdapter adapter = new SKAdapter(mActivity);
        listView.setAdapter(adapter);
        List<SKBean> skList = new ArrayList<>();
        SKBean skBean = new SKBean();
        skBean.specification = "";
        skBean.filepath = allData.qianfenbiao;
        skList.add(skBean);
        adapter.setData(skList);

        // Dropping the row calls OnDrop on the surface with the name "#qianfenbiao", index 0 and
        // the drop coordinates.
        DragViewHelper mDragViewHelper = new DragViewHelper(mActivity);
        mDragViewHelper.setOneSurfaceView(mActivity.getOneSurfaceView());
        mDragViewHelper.setDragView(listView, new DragViewHelper.IDragUpListener() {
            @Override
            public void onDragUp(int position, float x, float y) {
                // The drag position is ignored, because the list holds only one entry.
                mActivity.getOneSurfaceView().OnDrop("#qianfenbiao", (short) 0, x, y);
            }
        });
    }

    @Override
    public void showModel(OneSurfaceView garvadorSurfaceView, Object data) {
        LogUtils.e("showModel");
        mEngine.InitParams(modelData);
        mEngine.OnInitDialog(mActivity.getOneSurfaceView().GetGarvaDor3D());
        nc38KeyBoard.showView();
    }

    /**
     * Picks the panel type from systemType: "2", "8", "4" or "9". For any other value mBasePanel
     * stays unset and no panel data is set.
     */
    public void setData() {
        if ("2".equals(systemType)) {
            mBasePanel = new FAHuaZhongPanel(mActivity);
        } else if ("8".equals(systemType)) {
            mBasePanel = new FanucPanel(mActivity);
        } else if ("4".equals(systemType)) {
            mBasePanel = new FAGZPanel(mActivity);
        } else if ("9".equals(systemType)) {
            mBasePanel = new FAXMZPanel(mActivity);
        }
        // The data object is built even when no panel matches, but it is only handed over when one
        // does.
        NCBean.DataObject data = new NCBean.DataObject();
        data.username = userName;
        data.modelData = modelData;
        data.sendoft = sendoft;
        if (mBasePanel == null) {
            return;
        }
        mBasePanel.setData(data);
        mBasePanel.setGarvaDorEngineEx(mEngine);
    }

    /**
     * Assigned in the constructor and set to null by release, so it must not be used after
     * release.
     */
    private GarvaDorEngineEx mEngine;

    /**
     * Forwards an engine event to the active panel, if setData has made one.
     */
    public void onAction(int action, Object data) {
        if (mBasePanel != null) {
            mBasePanel.onAction(action, data);
        }
    }

    @Override
    public void onClick(View v) {
        // Each mode button sends a fixed pair of codes to setTypeMode unchanged; for example, the
        // smooth button sends (4, 1) and the positioning button sends (1, 0).
        switch (v.getId()) {
            case R.id.garvador_system_panel:
                if (mBasePanel != null) {
                    mBasePanel.toggle();
                }
                break;
            case R.id.smooth://平滑模式
                mEngine.setTypeMode((short) 4, (short) 1);
                break;
            case R.id.left_low_right_high://高低模式
                mEngine.setTypeMode((short) 2, (short) 1);
                break;
            case R.id.left_high_right_low://低高模式
                mEngine.setTypeMode((short) 1, (short) 1);
                break;
            case R.id.lead_screw://丝杠模式
                mEngine.setTypeMode((short) 3, (short) 1);
                break;
            case R.id.incorrect_positioning_accuracy://定位不准
                mEngine.setTypeMode((short) 1, (short) 0);
                break;
            case R.id.lock:
                // The labels are read again on each press. The flag, the surface's touch flag and
                // the label change together: when locked, touch is off and the button shows the
                // cancel-lock string.
                Resources res = mActivity.getResources();
                final String lockLabel = res.getString(R.string.lock);
                final String cancelLockLabel = res.getString(R.string.canellock);
                if (isLocked) {
                    mActivity.getOneSurfaceView().PutEngineTouchEnable(true);
                    isLocked = false;
                    btnLock.setText(lockLabel);
                } else {
                    mActivity.getOneSurfaceView().PutEngineTouchEnable(false);
                    isLocked = true;
                    btnLock.setText(cancelLockLabel);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void release() {
        if (nc38KeyBoard != null) {
            nc38KeyBoard.destoryView();
        }
        if (null != mEngine) {
            // The command has to go out before release, because the reference is cleared right
            // after.
            mEngine.putProcessCmd((short) 22);
        }
        if (mEngine != null) {
            mEngine.release();
            mEngine = null;
        }
        if (mActivity != null) {
            mActivity.destoryModelViews();
        }
    }

}
