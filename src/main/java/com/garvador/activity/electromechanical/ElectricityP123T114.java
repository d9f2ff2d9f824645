/*
 * Shows an electrical-wiring exercise page: it loads its data over HTTP, builds a panel of
 * buttons, a system spinner and a parts list around the shared 3D surface view, then hands the
 * model parameters to a native engine. The host calls getDataFromServer first, which fills the
 * model data, system list and parts list and then signals through the page callback. showUI builds
 * the views from those lists and showModel starts the native engine from the stored model data.
 * release tears the engine down and removes the model views.
 */
package com.garvador.activity.electromechanical;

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
import com.garvador.jni.JavInstallDownLoad;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.Contants;
import com.garvador.util.LogUtils;
import com.garvador.view.popup.PopupHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Button clicks are routed to the native engine through onClick, so the engine must exist until
 * release runs.
 */
public class ElectricityP123T114 extends AbsPageOperation implements View.OnClickListener {

    /**
     * Created once in the constructor and cleared in release, so a null value means the page has
     * been released.
     */
    private ElectricalEngine mElectricalEngine = null;

    private List<String> plcList = new ArrayList<>();
    private MainActivity mActivity;
    private LinearLayout mLLContainer;
    private View mView;
    private Button mBtnReset;
    private Button mBtnAll;
    private Button mBtnSave;
    private Button mBtnLogic;
    private Button mBtnConnLine;
    private Button mBtnQuestion;
    private ElectricityP123T114Bean allData;
    /**
     * Starts as an empty list rather than null, so a spinner built before data arrives is simply
     * empty.
     */
    private List<SysInfo> sysInfoList = new ArrayList<>();
    private QiJianAdapter qiJianAdapter;
    private List<QiJianBean> qiJianList;
    /**
     * One list is reused and refilled on each spinner selection; the adapter and the item-click
     * handler both index into this same list.
     */
    private List<QiJianBean> currentQiJianList = new ArrayList<>();
    private ModelData modelData;
    private PopupHelper popupHelper;

    public ElectricityP123T114() {
        mElectricalEngine = new ElectricalEngine();
    }

    @Override
    public void getDataFromServer(final Context context, String[] keys, Object[] values, String url, final MainActivity.IPageCallback iPageCallback) {
        LogUtils.e("url: " + url);
        OkHttpUtils.get(url,new OkHttpUtils.ResultCallback<ElectricityP123T114Bean>(){

            @Override
            public void onSuccess(ElectricityP123T114Bean response) {
                // A null response is ignored and the page callback is not invoked, so the host
                // waits with no data.
                if (response != null) {
                    allData = response;
                    modelData = allData.datalist.modelData;
                    sysInfoList = allData.datalist.sys_info;
                    qiJianList = allData.datalist.Assemblage;
                    // Called only after all three lists and the model data are stored, so the host
                    // can rely on them when it shows the page.
                    iPageCallback.callback(null);
                }
            }

            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
                // The user only sees a short toast; the callback is not invoked on failure.
                Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void showUI(Activity mainActivity, IPageOperation.ModelViewInfo info) {
        LogUtils.e("showUI");
        // The cast means this page can only be shown inside MainActivity.
        mActivity = (MainActivity) mainActivity;
        mView = LayoutInflater.from(mActivity).inflate(R.layout.electricity_p123_t114, null);
        mLLContainer = (LinearLayout) mView.findViewById(R.id.container);
        mBtnReset = (Button) mView.findViewById(R.id.garvador_reset_point);
        mBtnAll = (Button) mView.findViewById(R.id.garvador_all_point);
        mBtnSave = (Button) mView.findViewById(R.id.save);
        mBtnLogic = (Button) mView.findViewById(R.id.preview_logic);
        mBtnConnLine = (Button) mView.findViewById(R.id.connection_line);
        mBtnQuestion = (Button) mView.findViewById(R.id.question_explation);

        mBtnReset.setOnClickListener(this);
        mBtnAll.setOnClickListener(this);
        mBtnSave.setOnClickListener(this);
        mBtnLogic.setOnClickListener(this);
        mBtnConnLine.setOnClickListener(this);
        mBtnQuestion.setOnClickListener(this);

        // The surface view is created by the activity and then placed inside this page's container
        // at full size, so the 3D scene fills the layout area reserved for it.
        mActivity.initOneSurfaceView();
        ViewGroup.MarginLayoutParams mp = new ViewGroup.MarginLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(mp);
        mActivity.getOneSurfaceView().setLayoutParams(lp);
        mLLContainer.addView(mActivity.getOneSurfaceView());
        // The inflated page is attached to the activity's right frame only after the surface view
        // has been added to its container.
        mActivity.getRightFrame().addView(mView);

        initSpinner();
        initListView();
        popupHelper = new PopupHelper(mActivity, mView);
    }

    private void initListView() {
        ListView listview = (ListView) mView.findViewById(R.id.listview);
        qiJianAdapter = new QiJianAdapter(mActivity);
        listview.setAdapter(qiJianAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i matches currentQiJianList because the adapter was given that same
                // list in the spinner handler.
                Toast.makeText(mActivity,currentQiJianList.get(i).ch_name,Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initSpinner() {
        // The spinner shows one entry per system, in list order, and its selection drives which
        // parts the list view shows.
        if (sysInfoList != null) {
            Spinner spinner = (Spinner) mView.findViewById(R.id.spinner);
            CommonSpinnerAdapter adapter = new CommonSpinnerAdapter(mActivity);
            ArrayList<String> spinnerData = new ArrayList<String>();
            for (SysInfo sysInfo : sysInfoList) {
                spinnerData.add(sysInfo.sysname);
            }
            adapter.setData(spinnerData);
            spinner.setAdapter(adapter);
            // Selecting index 0 fires onItemSelected, so the parts list is filtered for the first
            // system as soon as the layout runs.
            spinner.setSelection(0);
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    if (qiJianList != null) {
                        currentQiJianList.clear();
                        for (QiJianBean qiJianBean : qiJianList) {
                            // Keeps only the parts whose sysid equals the selected system's sysid.
                            // For example, with systems A and B, choosing index 1 shows only parts
                            // tagged with B's sysid.
                            if (qiJianBean.sysid.equals(sysInfoList.get(i).sysid)) {
                                currentQiJianList.add(qiJianBean);
                            }
                        }
                        qiJianAdapter.setData(currentQiJianList);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
        }
    }

    @Override
    public void showModel(OneSurfaceView mOneSurfaceView, Object object) {
        LogUtils.e("showModel");
        // Without model data from the server, neither download setup nor engine start happens.
        if(modelData != null) {
            // The download parameters are set up before the engine is given its parameters.
            initDownloadParams(modelData);
            initElectricalEngine(modelData);
        }
    }

    private void initDownloadParams(ModelData param) {
        LogUtils.e("initDownloadParams");
        // The host and port pair is chosen by Contants.IS_INNER_NETWORK. The course directory
        // falls back to WebRoot when CourseDir is empty.
        JavInstallDownLoad mJavInstallDownLoad = new JavInstallDownLoad(
                Contants.INSTALL_PATH,
                Contants.DOCUMENT_PATH,
                Contants.IS_INNER_NETWORK ? "http://192.168.3.157:8000" : "http://www.lessons.example",
                TextUtils.isEmpty(param.CourseDir)? param.WebRoot : param.CourseDir,
                Contants.MODEL_PATH,//模型放置的目录
                "/common/recv_file_from_startx.php",
                param.WebServer,
                Contants.IS_INNER_NETWORK ? 8000 : 80);
        // The speed callback is registered but ignores progress values.
        mJavInstallDownLoad.setDownLoadSpeedCallback(new JavInstallDownLoad.MyInstallDownLoad() {
            @Override
            public void DownLoadSpeed(String s, long l, long l1) {

            }
        });
        mJavInstallDownLoad.JavaPutWebRoot(param.WebRoot);
    }

    private void initElectricalEngine(ModelData param) {
        LogUtils.e("---------------------------------");
        LogUtils.e("initElectricalEngine");
        // BrowseMode and OperationMode are parsed with Long.parseLong without a default, so a
        // missing or non-numeric value throws NumberFormatException here, before the engine is
        // called.
        LogUtils.e("BrowseMode     " + Long.parseLong(param.BrowseMode));
        LogUtils.e("OperationMode  " + Long.parseLong(param.OperationMode));
        LogUtils.e("WebRoot        " + param.WebRoot);
        LogUtils.e("CourseDir      " + (TextUtils.isEmpty(param.CourseDir) ? param.WebRoot : param.CourseDir));
        LogUtils.e("WebServer      " + (Contants.IS_INNER_NETWORK ? "192.168.3.157:8000" : "www.lessons.example"));
        LogUtils.e("WebPort        " + (Contants.IS_INNER_NETWORK ? 8000 : 80));
        LogUtils.e("FileName       " + param.FileName);
        LogUtils.e("DongleID       " + param.DongleID);
        LogUtils.e("CourseID       " + param.CourseID);
        LogUtils.e("Language       " + 0);
        LogUtils.e("CourseType     " + (TextUtils.isEmpty(param.CourseType) ? 1 : Long.parseLong(param.CourseType)));
        LogUtils.e("NewAlgorithm   " + (TextUtils.isEmpty(param.NewAlgorithm) ? 1 : Long.parseLong(param.NewAlgorithm)));
        LogUtils.e("PosRequest     " + (TextUtils.isEmpty(param.PosRequest) ? 1 : Long.parseLong(param.PosRequest)));
        LogUtils.e("UserID         " + (TextUtils.isEmpty(param.UserID) ? "1" : param.UserID));
        LogUtils.e("CarFileName    " + (TextUtils.isEmpty(param.CarFileName) ? "" : param.CarFileName));
        LogUtils.e("Scene          " + (TextUtils.isEmpty(param.Scene) ? "" : param.Scene));
        LogUtils.e("param.ElementsModelList  " + param.ElementsModelList);
        LogUtils.e("---------------------------------");
        // Wait until the 3D surface has finished initializing
        while (mActivity.getOneSurfaceView() != null) {
            if (mActivity.getOneSurfaceView().bOninitSuccess()) {
                break;
            }
        }

        // Optional numeric fields default to 1 when empty, UserID defaults to "1", and CarFileName
        // and Scene default to empty strings. The language argument is fixed at 0. These values
        // match what the log lines above print.
        mElectricalEngine.jniInitParam(
                Long.parseLong(param.BrowseMode),
                Long.parseLong(param.OperationMode),
                param.WebRoot,
                TextUtils.isEmpty(param.CourseDir) ? param.WebRoot : param.CourseDir,
                Contants.IS_INNER_NETWORK ? "192.168.3.157:8000" : "www.lessons.example",
                Contants.IS_INNER_NETWORK ? 8000 : 80,
                param.FileName,
                param.DongleID,
                param.CourseID,
                0,
                TextUtils.isEmpty(param.CourseType) ? 1 : Long.parseLong(param.CourseType),
                TextUtils.isEmpty(param.NewAlgorithm) ? 1 : Long.parseLong(param.NewAlgorithm),
                TextUtils.isEmpty(param.PosRequest) ? 1 : Long.parseLong(param.PosRequest),
                TextUtils.isEmpty(param.UserID)? "1" : param.UserID,
                TextUtils.isEmpty(param.CarFileName) ? "" : param.CarFileName,
                TextUtils.isEmpty(param.Scene) ? "" : param.Scene,
                param.ElementsModelList);

        LogUtils.e("jniOnInitDialog前==" + mActivity.getOneSurfaceView().GetGarvaDor3D());
        // The engine is given the surface view's 3D handle only after jniInitParam, so the dialog
        // starts with its parameters already set.
        mElectricalEngine.jniOnInitDialog(mActivity.getOneSurfaceView().GetGarvaDor3D());
        LogUtils.e("jniOnInitDialog后");
    }

    @Override
    public void onClick(View v) {
        // Buttons without a case here fall through to default and do nothing.
        switch (v.getId()) {
            case R.id.garvador_reset_point:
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
                break;
            default:
                break;
        }

    }

    @Override
    public void release() {
        if (mElectricalEngine != null) {
            // The native control is destroyed and the field is nulled, so a second release call
            // skips the engine.
            mElectricalEngine.jniDestroyControl();
            mElectricalEngine = null;
        }
        if(mActivity != null) {
            // The model views are removed even when the engine was already released.
            mActivity.destoryModelViews();
        }
    }
}
