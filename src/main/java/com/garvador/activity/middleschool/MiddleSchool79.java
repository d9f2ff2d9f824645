/*
 * Builds an electrical wiring page backed by a native ElectricalEngine. getDataFromServer loads
 * MiddleSchool79Bean over OkHttp, stores the model data and the full component list, and passes
 * the model data to the page callback. showUI inflates the panel and adds the shared surface view.
 * It then fills a spinner of systems and a draggable component list, and choosing a system filters
 * the list to components with that sysid. showModel sends the model data to the engine and
 * initializes it on the surface. The buttons toggle simulation mode, save, reset the viewpoint or
 * open URL popups, all using the fetched data.
 */
package com.garvador.activity.middleschool;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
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

/**
 * 此类，json 数据的 modelData 中有两种属性都可能表示原理图，一定要找到一个非空的，否则原理图会显示不出来
 */
public class MiddleSchool79 extends AbsPageOperation implements View.OnClickListener {

    private LinearLayout mLLContainer;
    private MainActivity mActivity;
    /**
     * Created in the constructor. release destroys it and sets the field to null.
     */
    private ElectricalEngine mElectricalEngine = null;
    private View mView;
    private ModelData modelData;
    private MiddleSchool79Bean allData;
    private ListView mListView;
    private Spinner mSpinner;
    private Button mBtnReadProject, mBtnSaveProject, mBtnSimulation, mBtnTestDestination, mBtnTestInstruction,mBtnRecoverPoint;
    private QiJianAdapter qiJianAdapter;
    /**
     * The name list has an extra hint entry at index 0, so spinner position i maps to sysInfoList
     * position i - 1.
     */
    private List<SysInfo> sysInfoList = new ArrayList<>();
    private List<String> sysInfoNameList = new ArrayList<>();

    /**
     * qijianList is the full server list; currentQijianList is the filtered subset for the chosen
     * system, reused by clearing and refilling it.
     */
    private List<QiJianBean> qijianList = new ArrayList<>();
    private List<QiJianBean> currentQijianList = new ArrayList<>();

    /**
     * True means the next press starts the simulation; false means it stops it.
     */
    private boolean btn3Flag = true;

    private PopupHelper popupHelper;

    public MiddleSchool79() {
        mElectricalEngine = new ElectricalEngine();
    }

    @Override
    public void getDataFromServer(final Context context, String[] keys, Object[] values, String url, final MainActivity.IPageCallback iPageCallback) {
        // On failure only a toast is shown, the callback is never called and allData stays null;
        // showUI then throws when initSpinner reads allData.
        OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<MiddleSchool79Bean>() {
            @Override
            public void onSuccess(MiddleSchool79Bean response) {
                allData = response;
                modelData = allData.datalist.modelData;
                // Only a null src is replaced; an empty string is kept as it is.
                if (modelData.src == null) {
                    modelData.src = modelData.ConnectionFile;
                }
                qijianList = allData.datalist.qijian;
                iPageCallback.callback(modelData);
            }

            @Override
            public void onFailure(Exception e) {
                Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void showUI(Activity mainActivity, IPageOperation.ModelViewInfo info) {
        LogUtils.e("showUI");
        mActivity = (MainActivity) mainActivity;
        mView = LayoutInflater.from(mActivity).inflate(R.layout.middle_school79, null);
        mLLContainer = (LinearLayout) mView.findViewById(R.id.container);
        mListView = (ListView) mView.findViewById(R.id.listview);
        mSpinner = (Spinner) mView.findViewById(R.id.spinner);
        mBtnReadProject = (Button) mView.findViewById(R.id.read_project);
        mBtnSaveProject = (Button) mView.findViewById(R.id.save_project);
        mBtnSimulation = (Button) mView.findViewById(R.id.start_simulation);
        mBtnTestDestination = (Button) mView.findViewById(R.id.garvador_test_destination);
        mBtnTestInstruction = (Button) mView.findViewById(R.id.garvador_test_instruction);
        mBtnRecoverPoint = (Button) mView.findViewById(R.id.recover_viewpoint);
        mBtnReadProject.setOnClickListener(this);
        mBtnSaveProject.setOnClickListener(this);
        mBtnSimulation.setOnClickListener(this);
        mBtnTestDestination.setOnClickListener(this);
        mBtnTestInstruction.setOnClickListener(this);
        mBtnRecoverPoint.setOnClickListener(this);

        // Must run before getOneSurfaceView is used below.
        mActivity.initOneSurfaceView();
        final ViewGroup.MarginLayoutParams mp = new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(mp);
        mActivity.getOneSurfaceView().setLayoutParams(lp);
        mLLContainer.addView(mActivity.getOneSurfaceView());

        mActivity.getRightFrame().addView(mView);
        // The spinner's listener uses qiJianAdapter, which initListView creates right after this.
        initSpinner();
        initListView();

        popupHelper = new PopupHelper(mActivity, mView);
    }

    private void initSpinner() {
        CommonSpinnerAdapter spinnerAdapter = new CommonSpinnerAdapter(mActivity);
        sysInfoList = allData.datalist.sys_info;
        String choose_machine_type = mActivity.getResources().getString(R.string.choose_machine_type);
        // The hint is added first so it sits at spinner position 0.
        sysInfoNameList.add(choose_machine_type);
        for (int i = 0; i < sysInfoList.size(); i++) {
            sysInfoNameList.add(sysInfoList.get(i).sysname);
        }
        spinnerAdapter.setData(sysInfoNameList);
        mSpinner.setAdapter(spinnerAdapter);
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // For example, choosing position 2 reads sysInfoList.get(1).sysid and keeps only
                // the components whose sysid equals it.
                if (i == 0) {  //第一项是一个提示项，不进行加载数据操作。
                    // The hint position empties the list instead of showing every component.
                    currentQijianList.clear();
                    qiJianAdapter.setData(currentQijianList);
                } else {
                    Toast.makeText(mActivity, sysInfoNameList.get(i), Toast.LENGTH_SHORT).show();
                    String sysId = sysInfoList.get(i - 1).sysid;
                    currentQijianList.clear();
                    for (int j = 0; j < qijianList.size(); j++) {
                        if (qijianList.get(j).sysid.equals(sysId)) {
                            currentQijianList.add(qijianList.get(j));
                        }
                    }
                    qiJianAdapter.setData(currentQijianList);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) { }
        });
    }

    private void initListView() {
        qiJianAdapter = new QiJianAdapter(mActivity);
        // The list starts with every component shown until a system is chosen.
        qiJianAdapter.setData(qijianList);
        mListView.setAdapter(qiJianAdapter);
        DragViewHelper mDragViewHelper = new DragViewHelper(mActivity);
        mDragViewHelper.setOneSurfaceView(mActivity.getOneSurfaceView());
        mDragViewHelper.setDragView(mListView, new DragViewHelper.IDragUpListener() {
            @Override
            public void onDragUp(int position, float rawX, float rawY) {
                // On drop, only the dragged item's wrlpath is logged.
                LogUtils.e("#@@" + qijianList.get(position).wrlpath);
            }
        });
    }

    @Override
    public void showModel(OneSurfaceView surfaceview, Object object) {
        LogUtils.e("showModel");
        // TextUtils.isEmpty is true for null or "", so a null Scene becomes "" before it reaches
        // the native engine.
        modelData.Scene = TextUtils.isEmpty(modelData.Scene) ? "" : modelData.Scene;
        // Parameters are set before the dialog is initialized on the surface's 3D handle.
        mElectricalEngine.jniInitParam(modelData);
        LogUtils.e("jniOnInitDialog前");
        mElectricalEngine.jniOnInitDialog(mActivity.getOneSurfaceView().GetGarvaDor3D());
        LogUtils.e("jniOnInitDialog后");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.start_simulation: {
                String start = mActivity.getResources().getString(R.string.start_simulation);
                String stop = mActivity.getResources().getString(R.string.stop_simulation);
                // The first press shows the start toast, switches the engine to connection mode
                // and relabels the button to stop; the next press reverses this.
                if (btn3Flag) {
                    Toast.makeText(mActivity, start, Toast.LENGTH_SHORT).show();
                    mElectricalEngine.jniSwitchToConnection();
                    btn3Flag = false;
                    mBtnSimulation.setText(stop);
                } else {
                    Toast.makeText(mActivity, stop, Toast.LENGTH_SHORT).show();
                    mElectricalEngine.jniSwitchToControlLogic();
                    btn3Flag = true;
                    mBtnSimulation.setText(start);
                }
                break;
            }
            case R.id.garvador_test_destination: {
                String title = mActivity.getResources().getString(R.string.garvador_test_destination);
                // The popup is half the screen width and two thirds of the height.
                popupHelper.showWebviewByUrl(allData.datalist.url.ExpPurpose, title, DeviceUtils.getScreenWdith() / 2, DeviceUtils.getScreenHeight() * 2 / 3);
                break;
            }
            case R.id.garvador_test_instruction: {
                String title = mActivity.getResources().getString(R.string.garvador_test_instruction);
                popupHelper.showWebviewByUrl(allData.datalist.url.ExpGuide, title, DeviceUtils.getScreenWdith() / 2, DeviceUtils.getScreenHeight() * 2 / 3);
                break;
            }
            case R.id.save_project: {
                mElectricalEngine.SaveAssemblyModelByStudent();
                break;
            }
            case R.id.recover_viewpoint :{
                mElectricalEngine.jniResetViewpoint();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void release() {
        // The field is set to null after destroying it, so a second release skips the engine.
        if (mElectricalEngine != null) {
            mElectricalEngine.jniDestroyControl();
            mElectricalEngine = null;
        }
        if(mActivity != null){
            mActivity.destoryModelViews();
        }
    }

}
