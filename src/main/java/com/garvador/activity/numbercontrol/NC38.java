/*
 * Drives one numerical-control page. It fetches the page data over HTTP, builds the layout around
 * the activity's shared 3D surface view, and passes engine events to a control panel chosen by
 * system type. The HTTP callback stores modelData, userName, systemType and sendoft, and showModel
 * and setPanelData read those fields. The callback uses mActivity, which only showUI sets, while
 * setPanelData, run from showUI, sees only what the callback has already stored. The anonymous
 * engine in mEngine is shared with the floating NC38KeyBoard and the panel, and release tears all
 * three down.
 */
package com.garvador.activity.numbercontrol;

import android.app.Activity;
import android.content.Context;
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

public class NC38 implements IPageOperation,View.OnClickListener {
    private MainActivity mActivity;
    private View mView;
    private NC38KeyBoard nc38KeyBoard;
    private BasePanel mBasePanel;
    private NC38Bean allData;
    private ModelData modelData;
    private String userName;
    private String systemType;
    private Sendoft sendoft;
    private List<Gongju> gongjuList = new ArrayList<Gongju>();
    private GongjuAdapter gongjuAdapter;
    private Button btnLock;
    /**
     * True while engine touch input on the surface is disabled; the lock button flips it and the
     * button label together.
     */
    private boolean isLocked = false;

    /**
     * keys and values are not read; the request is a plain GET on url, and the parsed NC38Bean
     * feeds both the page callback and the model downloads.
     */
    @Override
    public void getDataFromServer(final Context context, String[] keys, Object[] values, String url, final MainActivity.IPageCallback iPageCallback) {
        LogUtils.e("getDataFromServer");
        OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<NC38Bean>() {
            @Override
            public void onSuccess(NC38Bean response) {
                // A null parse result is dropped: no field is set, the page callback is not called
                // and no toast is shown.
                if (response != null) {
                    allData = response;
                    // Requires datalist, model and modelData to be present in the response, since
                    // the chain is dereferenced with no checks.
                    modelData = allData.datalist.model.modelData;
                    userName = allData.datalist.username;
                    systemType = allData.datalist.SystemType;
                    sendoft = allData.datalist.sendoft;
                    // The page callback receives modelData before any download task is started.
                    iPageCallback.callback(modelData);
                    // The task is built with mActivity, so showUI must have run before this
                    // response arrives.
                    DownloadModelByUrlTask task = new DownloadModelByUrlTask(mActivity);
                    // Downloads are chosen by modelData.SystemType, a different field from
                    // datalist.SystemType, which setPanelData uses. Each branch builds the file
                    // name from userName; for example, userName "abc" with "8" gives
                    // "Fnc_abc_Param.wrl".
                    if ("2".equals(modelData.SystemType)) {
                        task.setData(modelData, "Hnc_" + userName + "_Param.wrl");
                    } else if ("8".equals(modelData.SystemType)) {
                        task.setData(modelData, "Fnc_" + userName + "_Param.wrl");
                    } else if ("4".equals(modelData.SystemType)) {
                        // This branch and the next need a second file, so a second task is set up
                        // and started alongside the main one.
                        DownloadModelByUrlTask task1 = new DownloadModelByUrlTask(mActivity);
                        task.setData(modelData, userName + "@ToolList@GSK-ToolList.wrl");
                        task1.setData(modelData, userName + "@Coordinate@GSK-Coordinate.wrl");
                        task1.execute();
                    } else if ("9".equals(modelData.SystemType)) {
                        DownloadModelByUrlTask task1 = new DownloadModelByUrlTask(mActivity);
                        task.setData(modelData, userName + "@ToolList@Sms802D-ToolList.wrl");
                        task1.setData(modelData, userName + "@RVariables@Sms802D-RVar.wrl");
                        task1.execute();
                    }
                    // The main task is executed for every non-null response, including a
                    // SystemType that matched none of the branches above.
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
        mView = LayoutInflater.from(mActivity).inflate(R.layout.nc38, null);
        LinearLayout container = (LinearLayout) mView.findViewById(R.id.container);
        mView.findViewById(R.id.garvador_system_panel).setOnClickListener(this);
        mView.findViewById(R.id.smooth).setOnClickListener(this);
        mView.findViewById(R.id.left_low_right_high).setOnClickListener(this);
        mView.findViewById(R.id.left_high_right_low).setOnClickListener(this);
        mView.findViewById(R.id.lead_screw).setOnClickListener(this);
        mView.findViewById(R.id.incorrect_positioning_accuracy).setOnClickListener(this);
        //加工锁锁定&解锁
        btnLock = (Button) mView.findViewById(R.id.lock);
        btnLock.setOnClickListener(this);
        // initOneSurfaceView must run before getOneSurfaceView is used below for layout params and
        // embedding.
        mActivity.initOneSurfaceView();
        // MATCH_PARENT in both directions lets the 3D view fill the container.
        ViewGroup.MarginLayoutParams mp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(mp);
        mActivity.getOneSurfaceView().setLayoutParams(lp);
        container.addView(mActivity.getOneSurfaceView());
        mActivity.getRightFrame().addView(mView);
        // mEngine already exists here because field initializers run when NC38 is constructed.
        nc38KeyBoard = new NC38KeyBoard(mActivity, mEngine);
        // The panel choice depends on systemType having already been stored by the HTTP callback;
        // if it has not, mBasePanel stays null.
        setPanelData();
    }
    /**
     * Fills the list with a single entry whose specification is empty, and makes the list
     * draggable so that a drop onto the surface is reported as "#qianfenbiao" at the raw screen
     * coordinates.
     */
    private void initListView() {
        ListView listView = (ListView) mView.findViewById(R.id.qianfengbiao);
        SKAdapter adapter = new SKAdapter(mActivity);
        listView.setAdapter(adapter);
        List<SKBean> dataList = new ArrayList<SKBean>();
        SKBean skBean = new SKBean();
        skBean.specification = "";
        dataList.add(skBean);
        adapter.setData(dataList);
        DragViewHelper mDragViewHelper = new DragViewHelper(mActivity);
        mDragViewHelper.setOneSurfaceView(mActivity.getOneSurfaceView());
        mDragViewHelper.setDragView(listView, new DragViewHelper.IDragUpListener() {
            @Override
            public void onDragUp(int position, float rawX, float rawY) {
                mActivity.getOneSurfaceView().OnDrop("#qianfenbiao", (short) 0, rawX, rawY);
            }
        });
    }
    @Override
    public void showModel(OneSurfaceView surfaceview, Object object) {
        LogUtils.e("showModel");
        mEngine.InitParams(modelData);
        mEngine.OnInitDialog(mActivity.getOneSurfaceView().GetGarvaDor3D());
        nc38KeyBoard.showView();
    }

    /**
     * Each override calls the superclass first, logs, then forwards to onAction. The message text
     * goes as code 4 and the playing step as 5. Remaining, command and relative positions all go
     * as 0, the directive position as 1 and the machining position as 2. The position logs read
     * array[0] to array[2], so each array needs at least three entries.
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
            onAction(5, n);
        }

        // Scene loading is handled only by the superclass and is not forwarded to the panel.
        @Override
        public void Fire_OnSceneLoaded() {
            super.Fire_OnSceneLoaded();
        }

        @Override
        public void Fire_getRemainposition(float[] array) {
            super.Fire_getRemainposition(array);
            LogUtils.e("Fire_getRemainposition " + array[0] + " " + array[1] + " " + array[2]);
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
    /**
     * This picks the panel class from systemType. Any other value leaves mBasePanel null, and no
     * panel data is set.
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
        // The data object is built even when no panel exists; it reaches a panel only through
        // setData.
        NCBean.DataObject dataObject = new NCBean.DataObject();
        dataObject.username = userName;
        dataObject.modelData = modelData;
        dataObject.sendoft = sendoft;
        if (mBasePanel == null) {
            return;
        }
        mBasePanel.setData(dataObject);
        // The panel gets the same engine instance whose callbacks feed onAction, so panel commands
        // and panel updates share one scene.
        mBasePanel.setGarvaDorEngineEx(mEngine);
    }
    /**
     * Engine callbacks arrive through here; while setPanelData has made no panel they are not
     * passed on.
     */
    public void onAction(int action, Object object) {
        if (mBasePanel != null) {
            mBasePanel.onAction(action, object);
        }
    }

    @Override
    public void onClick(View view) {
        // Each of the five mode buttons sends one fixed pair of shorts to setTypeMode, passed
        // exactly as written.
        switch (view.getId()) {
            case R.id.garvador_system_panel:
                // The panel button does nothing when setPanelData created no panel.
                if (mBasePanel != null) {
                    mBasePanel.toggle();
                }
                break;
            case R.id.smooth:
                mEngine.setTypeMode((short)4,(short)1);
                break;
            case R.id.left_low_right_high:
                mEngine.setTypeMode((short)2,(short)1);
                break;
            case R.id.left_high_right_low:
                mEngine.setTypeMode((short)1,(short)1);
                break;
            case R.id.lead_screw:
                mEngine.setTypeMode((short)3,(short)1);
                break;
            case R.id.incorrect_positioning_accuracy:
                mEngine.setTypeMode((short)1,(short)0);
                break;
            case R.id.lock:
                // Both label strings are read from resources on each click.
                String lock = mActivity.getResources().getString(R.string.lock);
                String cancellock = mActivity.getResources().getString(R.string.canellock);
                // Locking disables engine touch on the surface view and shows the unlock label;
                // unlocking reverses both.
                if(isLocked)
                {
                    mActivity.getOneSurfaceView().PutEngineTouchEnable(true);
                    isLocked = false;
                    btnLock.setText(lock);
                }
                else {
                    mActivity.getOneSurfaceView().PutEngineTouchEnable(false);
                    isLocked = true;
                    btnLock.setText(cancellock);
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
        if (mEngine != null) {
            mEngine.putProcessCmd((short) 22);
        }
        if (mEngine != null) {
            mEngine.release();
            mEngine = null;
        }
        // Model views are destroyed last, after the engine driving them has been released.
        if (mActivity != null) {
            mActivity.destoryModelViews();
        }
    }
}
