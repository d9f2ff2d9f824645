/*
 * Drives an electrical wiring page. getDataFromServer fetches an Electricy payload and caches its
 * model data, component list, system list and PLC file list. showUI builds the view, hosts the
 * activity's shared 3D surface, and wires a system spinner that filters the draggable component
 * list. showModel hands the model data to the native ElectricalEngine and registers this object
 * for its events, which FireFrieOnEvent routes to the PLC setup and the bottom bar. showUI,
 * showModel and several clicks read fields that only the fetch's success callback fills, so that
 * fetch must have completed first.
 */
package com.garvador.activity.electromechanical;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.garvador.R;
import com.garvador.activity.AbsPageOperation;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.adapter.CommonSpinnerAdapter;
import com.garvador.adapter.QiJianAdapter;
import com.garvador.bean.ModelData;
import com.garvador.bean.QiJianBean;
import com.garvador.bean.SysInfo;
import com.garvador.http.OkHttpUtils;
import com.garvador.jni.ElectricalEngine;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.DeviceUtils;
import com.garvador.util.DragViewHelper;
import com.garvador.util.LogUtils;
import com.garvador.view.popup.PopupHelper;

import java.util.ArrayList;
import java.util.List;

public class Electricity75 extends AbsPageOperation implements ElectricalEngine.MyElectricalEngineFireFrieOnEvent,
        View.OnClickListener {

    private MainActivity mActivity;
    private View mView;
    private ElectricalEngine mElectricalEngine = null;
    /**
     * Replaced by the payload's plc_list when event type 45 arrives; may end up null if the
     * payload has none.
     */
    private List<String> plcList = new ArrayList<>();
    private Electricy allData;
    /**
     * The payload's datalist, kept for the popup URLs read in onClick.
     */
    private Electricy.DataObject mBean;
    private ModelData modelData;
    private LinearLayout mLLContainer;
    private ListView mListView;
    private Spinner mSpinner;
    /**
     * Filled by the fetch; index i here matches spinner position i + 1.
     */
    private List<SysInfo> sysInfoList = new ArrayList<>();
    /**
     * Spinner labels: a placeholder at index 0, then one name per sysInfoList entry in the same
     * order.
     */
    private List<String> sysInfoNameList = new ArrayList<>();
    /**
     * Full component list from the payload; never filtered in place.
     */
    private List<QiJianBean> qiJianList;
    /**
     * The subset of qiJianList matching the selected system; this is what the list view shows
     * after a selection and what drag positions index.
     */
    private List<QiJianBean> currentQiJianList = new ArrayList<>();
    private QiJianAdapter qiJianAdapter;
    private Button mBtnReset, mBtnAll, mBtnSave, mBtnLogic, mBtnConnect, mBtnQuestion, mBtnTable, mBtnBack;
    private PopupHelper popupHelper;
    private ElectricityBottomBar electricityBottomBar;
    private LinearLayout bottomBarContainer;
    private DragViewHelper mDragViewHelper;

    /**
     * The engine is created with the page, so release can tear it down even if showModel never
     * ran.
     */
    public Electricity75() {
        mElectricalEngine = new ElectricalEngine();
    }

    @Override
    public void getDataFromServer(final Context context, String[] mParamStr, Object[] mParamInt, String url, final MainActivity.IPageCallback iPageCallback) {
        OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<Electricy>() {
            @Override
            public void onSuccess(Electricy response) {
                // Caches every slice of the response before the callback, because later steps read
                // these fields directly.
                allData = response;
                mBean = allData.datalist;
                modelData = mBean.model.modelData;
                qiJianList = mBean.sk;
                sysInfoList = mBean.sys_info;
                // Passes the model data on; showModel later feeds the same cached modelData to the
                // engine.
                iPageCallback.callback(modelData);
            }

            @Override
            public void onFailure(Exception e) {
                Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void showUI(Activity activity, ModelViewInfo modelViewInfo) {
        LogUtils.e("showUI");
        mActivity = (MainActivity) activity;
        mView = LayoutInflater.from(mActivity).inflate(R.layout.electricity75, null);
        mLLContainer = (LinearLayout) mView.findViewById(R.id.container);
        bottomBarContainer = (LinearLayout) mView.findViewById(R.id.bottombar_container);
        mListView = (ListView) mView.findViewById(R.id.listview);
        mSpinner = (Spinner) mView.findViewById(R.id.spinnner);
        mBtnReset = (Button) mView.findViewById(R.id.garvador_reset_point);
        mBtnAll = (Button) mView.findViewById(R.id.garvador_all_point);
        mBtnSave = (Button) mView.findViewById(R.id.save);
        mBtnLogic = (Button) mView.findViewById(R.id.preview_logic);
        mBtnConnect = (Button) mView.findViewById(R.id.connection_line);
        mBtnQuestion = (Button) mView.findViewById(R.id.question_explation);
        mBtnTable = (Button) mView.findViewById(R.id.measure_form);
        mBtnBack = (Button) mView.findViewById(R.id.backforward);

        mBtnReset.setOnClickListener(this);
        mBtnAll.setOnClickListener(this);
        mBtnSave.setOnClickListener(this);
        mBtnLogic.setOnClickListener(this);
        mBtnConnect.setOnClickListener(this);
        mBtnQuestion.setOnClickListener(this);
        mBtnTable.setOnClickListener(this);
        mBtnBack.setOnClickListener(this);

        // The activity's shared surface view is created, sized to fill, and placed in this page's
        // container before the page is attached to the right frame.
        mActivity.initOneSurfaceView();
        ViewGroup.MarginLayoutParams mp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(mp);
        mActivity.getOneSurfaceView().setLayoutParams(lp);
        mLLContainer.addView(mActivity.getOneSurfaceView());
        mActivity.getRightFrame().addView(mView);

        // The spinner is set up before the list view exists, but its listener only touches
        // qiJianAdapter when a selection event arrives.
        initSpinner();
        initListView();

        popupHelper = new PopupHelper(mActivity, mView);

        // Dragging a row from the list view and releasing it over the surface makes the surface
        // load that component's model at the drop point.
        mDragViewHelper = new DragViewHelper(mActivity);
        mDragViewHelper.setOneSurfaceView(mActivity.getOneSurfaceView());
        mDragViewHelper.setDragView(mListView, new DragViewHelper.IDragUpListener() {
            @Override
            public void onDragUp(int position, float screenX, float screenY) {
                // position indexes the filtered currentQiJianList that the list view shows.
                if (qiJianList != null) {
                    // The model path gets a "#" prefix and a short 0 argument before being handed
                    // to OnDrop with the drop's screen coordinates.
                    mActivity.getOneSurfaceView().OnDrop("#" + currentQiJianList.get(position).wrlpath, (short) 0, screenX, screenY);
                }
            }
        });


        // The bottom bar shares this page's engine and is driven by event types 36 and 47.
        electricityBottomBar = new ElectricityBottomBar(mActivity, mElectricalEngine, bottomBarContainer);
    }

    private void initSpinner() {
        CommonSpinnerAdapter spinnnerAdapter = new CommonSpinnerAdapter(mActivity);
        String machineType = mActivity.getResources().getString(R.string.choose_machine_type);
        // The placeholder goes first, which shifts every system name one slot down.
        sysInfoNameList.add(machineType);
        for (int i = 0; i < sysInfoList.size(); i++) {
            String sysName = sysInfoList.get(i).sysname;
            sysInfoNameList.add(sysName);
        }
        spinnnerAdapter.setData(sysInfoNameList);
        mSpinner.setAdapter(spinnnerAdapter);
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder, so it empties the list instead of filtering.
                if (position == 0) {
                    currentQiJianList.clear();
                    qiJianAdapter.setData(currentQiJianList);
                } else {
                    // Undoes the placeholder offset: position 2 reads sysInfoList[1] and keeps
                    // only the components whose sysid equals that entry's sysid.
                    String targetId = sysInfoList.get(position - 1).sysid;
                    // The same list object is cleared and refilled, so the adapter always holds
                    // this one reference.
                    currentQiJianList.clear();
                    for (int i = 0; i < qiJianList.size(); i++) {
                        if (qiJianList.get(i).sysid.equals(targetId)) {
                            LogUtils.e(i + " " + qiJianList.get(i).ch_name);
                            currentQiJianList.add(qiJianList.get(i));
                        }
                    }
                    qiJianAdapter.setData(currentQiJianList);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void initListView() {
        // Starts out showing the full component list until a spinner selection replaces it.
        qiJianAdapter = new QiJianAdapter(mActivity);
        qiJianAdapter.setData(qiJianList);
        mListView.setAdapter(qiJianAdapter);
    }

    @Override
    public void showModel(OneSurfaceView surfaceView, Object object) {
        LogUtils.e("showModel");
        // Order here: load the model parameters, register this object for events, initialise
        // against the surface's 3D handle, then clear any existing connections.
        mElectricalEngine.jniInitParam(modelData);
        mElectricalEngine.jnisetFireFrieOnEventCallback(this);//设置回调
        LogUtils.e("jniOnInitDialog前");
        mElectricalEngine.jniOnInitDialog(mActivity.getOneSurfaceView().GetGarvaDor3D());
        LogUtils.e("jniOnInitDialog后");
        mElectricalEngine.ClearConnections();
    }

    @Override
    public void FireFrieOnEvent(String[] args, long IType) {
        LogUtils.e("FireFrieOnEvent");
        // Event type 45 sends the PLC file list to the engine as an array with type 1; if the
        // payload has no list, nothing is sent.
        if (IType == 45) {
            LogUtils.e("进入45");
            plcList = allData.datalist.plc_list;
            if (plcList != null) {
                String[] plcFileArray = new String[plcList.size()];
                plcList.toArray(plcFileArray);
                short nsType = 1;
                mElectricalEngine.jniInitPlcFileArray(plcFileArray, nsType);
            }
        } else if (IType == 36) {
            LogUtils.e("进入36");
            // Event type 36 hands every argument to the bottom bar to display.
            for (int i = 0; i < args.length; i++) {
                LogUtils.e(i + " " + args[i]);
            }
            electricityBottomBar.showBottomBar(args);
        } else if (IType == 47) {
            // Event type 47 posts its work to the UI thread via runOnUiThread and updates the
            // bottom bar using only the first argument.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LogUtils.e("-------------47----------------");
                    for (int i = 0; i < args.length; i++) {
                        LogUtils.e(args[i]);
                    }
                    electricityBottomBar.updateBottomBarState(args[0]);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.garvador_reset_point:
                // Reset and panorama only move the camera, so they stay visible in both modes.
                mElectricalEngine.jniResetViewpoint();
                break;
            case R.id.garvador_all_point:
                mElectricalEngine.jniSetPanorama();
                break;
            case R.id.save:
                mElectricalEngine.jnisaveConnections();
                break;
            case R.id.preview_logic:
                mElectricalEngine.jniSwitchToControlLogic();
                // After switching the engine to control logic, the edit buttons are hidden and the
                // back button is shown.
                setIsDefaultType(false);
                break;
            case R.id.question_explation:
                String info = mActivity.getResources().getString(R.string.electricity_explain);
                // The popup is half the screen wide and two thirds as tall; on a 1920x1080 screen
                // that is 960x720.
                popupHelper.showWebviewByUrl(mBean.url.timushuoming, info, DeviceUtils.getScreenWdith() / 2, DeviceUtils.getScreenHeight() * 2 / 3);
                break;
            case R.id.measure_form:
                String info2 = mActivity.getResources().getString(R.string.measure_form);
                popupHelper.showWebviewByUrl(mBean.url.celiangbiaoge, info2, DeviceUtils.getScreenWdith() / 2, DeviceUtils.getScreenHeight() * 2 / 3);
                break;
            // Switches back to connection mode: restores the edit buttons and hides the bottom bar
            // that event 36 showed.
            case R.id.backforward:
                mElectricalEngine.jniSwitchToConnection();
                setIsDefaultType(true);
                electricityBottomBar.hideBottomBar();
                break;
            default:
                break;
        }
    }

    /**
     * true shows the five edit buttons and hides back; false does the opposite, which keeps
     * exactly one way in and one way out of control-logic mode visible.
     */
    private void setIsDefaultType(boolean isDefaultType) {
        if (isDefaultType) {
            mBtnSave.setVisibility(View.VISIBLE);
            mBtnLogic.setVisibility(View.VISIBLE);
            mBtnConnect.setVisibility(View.VISIBLE);
            mBtnQuestion.setVisibility(View.VISIBLE);
            mBtnTable.setVisibility(View.VISIBLE);
            mBtnBack.setVisibility(View.GONE);
        } else {
            mBtnSave.setVisibility(View.GONE);
            mBtnLogic.setVisibility(View.GONE);
            mBtnConnect.setVisibility(View.GONE);
            mBtnQuestion.setVisibility(View.GONE);
            mBtnTable.setVisibility(View.GONE);
            mBtnBack.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void release() {
        // The control is destroyed before the model is unloaded; nulling the engine makes a second
        // release skip this block.
        if (mElectricalEngine != null) {
            mElectricalEngine.jniDestroyControl();
            mElectricalEngine.jniUnLoadModel();
            mElectricalEngine = null;
        }
        // Removes the model views the activity holds.
        if (mActivity != null) {
            mActivity.destoryModelViews();
        }
    }
}
