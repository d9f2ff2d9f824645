/*
 * Shows an electrical wiring page: it loads course data from a URL, fills a system spinner and a
 * component list, embeds the activity's 3D surface view, and drives a native ElectricalEngine from
 * toolbar buttons. getDataFromServer stores the parsed response and unpacks modelData, sysInfoList
 * and qiJianList, which showUI and showModel read, so the fetch has to finish first. showUI sets
 * mActivity and popupHelper, which showModel and onClick rely on. Choosing a system in the spinner
 * refilters currentQiJianList, the list that both the adapter and item clicks use. release tears
 * down the engine and the activity's model views.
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
import com.garvador.util.DeviceUtils;
import com.garvador.util.LogUtils;
import com.garvador.view.popup.PopupHelper;

import java.util.ArrayList;
import java.util.List;

public class ElectricityP123T99 extends AbsPageOperation implements View.OnClickListener {
    private MainActivity mActivity;
    /**
     * Whole parsed response; onClick reads the explanation URL from it, so it has to be set before
     * the question button is pressed.
     */
    private ElectricityP123T99Bean allData;
    private ModelData modelData;
    private List<SysInfo> sysInfoList;
    private List<String> plcList = new ArrayList<>();
    private List<QiJianBean> qiJianList;

    private Button mBtnReset, mBtnAll, mBtnSave, mBtnLogic, mBtnDrawing, mBtnQuestion;
    private View mView;
    private LinearLayout mLLContainer;
    /**
     * Subset of qiJianList whose sysid matches the selected system; the same list instance goes to
     * the adapter and is read by index on item clicks, so positions line up.
     */
    private List<QiJianBean> currentQiJianList = new ArrayList<>();
    private QiJianAdapter qiJianAdapter;
    private ElectricalEngine mElectricalEngine = null;
    private PopupHelper popupHelper;


    public ElectricityP123T99() {
        sysInfoList = new ArrayList<>();
        // The engine is created with the page and stays until release nulls it.
        mElectricalEngine = new ElectricalEngine();
    }


    @Override
    public void getDataFromServer(final Context context, String[] keys, Object[] values, String url, MainActivity.IPageCallback iPageCallback) {
        LogUtils.e("url: " + url);
        OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<ElectricityP123T99Bean>() {
            @Override
            public void onSuccess(ElectricityP123T99Bean response) {
                // A null response does nothing: the fields keep their values and iPageCallback is
                // not called.
                if (response != null) {
                    allData = response;
                    modelData = ElectricityP123T99.this.allData.datalist.model.modelData;
                    sysInfoList = ElectricityP123T99.this.allData.datalist.sys_info;
                    qiJianList = ElectricityP123T99.this.allData.datalist.sk;

                    // Called only after all three fields are set, so the steps that follow see
                    // loaded data.
                    iPageCallback.callback(null);
                }
            }

            @Override
            public void onFailure(Exception e) {
                // On failure the callback is not invoked; the user only sees a toast.
                e.printStackTrace();
                Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    public void showUI(Activity mainActivity, IPageOperation.ModelViewInfo info) {
        LogUtils.e("showUI");
        mActivity = (MainActivity) mainActivity;
        mView = LayoutInflater.from(mActivity).inflate(R.layout.electricity_p123_t99, null);

        mLLContainer = (LinearLayout) mView.findViewById(R.id.container);
        mBtnReset = (Button) mView.findViewById(R.id.garvador_reset_point);
        mBtnAll = (Button) mView.findViewById(R.id.garvador_all_point);
        mBtnSave = (Button) mView.findViewById(R.id.save);
        mBtnLogic = (Button) mView.findViewById(R.id.preview_logic);
        mBtnDrawing = (Button) mView.findViewById(R.id.preview_drawing);
        mBtnQuestion = (Button) mView.findViewById(R.id.question_explation);

        mBtnReset.setOnClickListener(this);
        mBtnAll.setOnClickListener(this);
        mBtnSave.setOnClickListener(this);
        mBtnLogic.setOnClickListener(this);
        mBtnDrawing.setOnClickListener(this);
        mBtnQuestion.setOnClickListener(this);

        // Runs before getOneSurfaceView is sized and added to the container below.
        mActivity.initOneSurfaceView();

        // LinearLayout.LayoutParams are built from MATCH_PARENT margin params so the 3D view fills
        // the container LinearLayout.
        ViewGroup.MarginLayoutParams mp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(mp);
        mActivity.getOneSurfaceView().setLayoutParams(lp);
        mLLContainer.addView(mActivity.getOneSurfaceView());


        mActivity.getRightFrame().addView(mView);

        // The spinner's selection callback writes to qiJianAdapter, which initListView creates
        // next.
        initSpinner();
        initListView();


        // Created last and anchored on mView; the question button in onClick depends on it.
        popupHelper = new PopupHelper(mActivity, mView);
    }

    private void initListView() {
        ListView listview = (ListView) mView.findViewById(R.id.listview);
        qiJianAdapter = new QiJianAdapter(mActivity);
        listview.setAdapter(qiJianAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes currentQiJianList, the same list the adapter shows, so the
                // toast names the tapped component.
                Toast.makeText(mActivity, currentQiJianList.get(i).ch_name, Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void initSpinner() {
        // sysInfoList starts as an empty list from the constructor and is null only if the
        // response had no sys_info; in that case no spinner adapter or listener is set.
        if (sysInfoList != null) {
            Spinner spinner = (Spinner) mView.findViewById(R.id.spinner);
            CommonSpinnerAdapter adapter = new CommonSpinnerAdapter(mActivity);
            ArrayList<String> spinnerData = new ArrayList<>();
            for (SysInfo sysInfo : sysInfoList) {
                spinnerData.add(sysInfo.sysname);
            }
            adapter.setData(spinnerData);
            spinner.setAdapter(adapter);
            // Preselects the first system so its components fill the list once the selection
            // callback runs.
            spinner.setSelection(0);
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    if (qiJianList != null) {
                        currentQiJianList.clear();
                        for (QiJianBean qiJianBean : qiJianList) {
                            // The list is cleared and refilled in place. For example, if system i
                            // has sysid "S2", only beans whose sysid equals "S2" are kept; with no
                            // match the list ends up empty.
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
    public void showModel(OneSurfaceView surfaceview, Object object) {
        LogUtils.e("showModel");
        // modelData stays null until a successful fetch, and without it neither the download setup
        // nor the engine start runs. initElectricalEngine uses mActivity, so showUI has to have
        // run.
        if (modelData != null) {
            initDownloadParams(modelData);
            initElectricalEngine(modelData);
        }
    }


    private void initDownloadParams(ModelData param) {
        LogUtils.e("initDownloadParams");
        // Host and port switch together on Contants.IS_INNER_NETWORK (port 8000 inside, 80
        // otherwise), and an empty CourseDir falls back to WebRoot; jniInitParam gets the same
        // choices later.
        JavInstallDownLoad mJavInstallDownLoad = new JavInstallDownLoad(Contants.INSTALL_PATH,
                Contants.DOCUMENT_PATH, Contants.IS_INNER_NETWORK ? "http://192.168.3.157:8000" : "http://www.course-server.example",
                TextUtils.isEmpty(param.CourseDir) ? param.WebRoot : param.CourseDir, Contants.MODEL_PATH, "/common/recv_file_from_startx.php",
                param.WebServer, Contants.IS_INNER_NETWORK ? 8000 : 80);
        mJavInstallDownLoad.setDownLoadSpeedCallback(new JavInstallDownLoad.MyInstallDownLoad() {
            @Override
            public void DownLoadSpeed(final String FileName, final long CurrentSize, final long AllSize) {

            }

        });
        mJavInstallDownLoad.JavaPutWebRoot(param.WebRoot);
    }

    private void initElectricalEngine(ModelData param) {
        LogUtils.e("---------------------------------");
        LogUtils.e("initElectricalEngine");
        // Long.parseLong throws NumberFormatException if BrowseMode or OperationMode is not a
        // whole number, which ends this method before the engine is touched.
        LogUtils.e("BrowseMode     " + Long.parseLong(param.BrowseMode));
        LogUtils.e("OperationMode  " + Long.parseLong(param.OperationMode));
        LogUtils.e("WebRoot        " + param.WebRoot);
        LogUtils.e("CourseDir      " + param.WebRoot);
        LogUtils.e("WebServer      " + (Contants.IS_INNER_NETWORK ? "192.168.3.157:8000" : "www.course-server.example"));
        LogUtils.e("WebPort        " + (Contants.IS_INNER_NETWORK ? 8000 : 80));
        LogUtils.e("FileName       " + param.FileName);
        LogUtils.e("DongleID       " + param.DongleID);
        LogUtils.e("CourseID       " + param.CourseID);
        LogUtils.e("Language       0");
        // Empty optional numeric fields log as "1" without parsing; for example, CourseType ""
        // logs 1 and "3" logs 3.
        LogUtils.e("CourseType     " + (TextUtils.isEmpty(param.CourseType) ? "1" : Long.parseLong(param.CourseType)));
        LogUtils.e("NewAlgorithm   " + (TextUtils.isEmpty(param.NewAlgorithm) ? "1" : Long.parseLong(param.NewAlgorithm)));
        LogUtils.e("PosRequest     " + (TextUtils.isEmpty(param.PosRequest) ? "1" : Long.parseLong(param.PosRequest)));
        LogUtils.e("UserID         " + (TextUtils.isEmpty(param.UserID) ? "1" : param.UserID));
        LogUtils.e("CarFileName    " + (TextUtils.isEmpty(param.CarFileName) ? "" : param.CarFileName));
        LogUtils.e("Scene          " + (TextUtils.isEmpty(param.Scene) ? "" : param.Scene));
        LogUtils.e("param.ElementsModelList  " + param.ElementsModelList);
        LogUtils.e("---------------------------------");


        // wait until the 3D surface has finished initializing
        while (true) {
            // The loop keeps spinning only while a surface view exists and reports that it has not
            // finished initializing. Once the view is ready, or getOneSurfaceView returns null,
            // control falls through and the body runs once before break. The calling thread is
            // blocked meanwhile.
            if (mActivity.getOneSurfaceView() != null && !mActivity.getOneSurfaceView().bOninitSuccess()) {
                continue;
            }

            // CourseDir falls back to WebRoot when empty, as in the download setup. Language is
            // fixed at 0, and empty optional fields default to 1, "1" or "".
            mElectricalEngine.jniInitParam(Long.parseLong(param.BrowseMode),
                    Long.parseLong(param.OperationMode),
                    param.WebRoot,
                    TextUtils.isEmpty(param.CourseDir) ? param.WebRoot : param.CourseDir,
                    Contants.IS_INNER_NETWORK ? "192.168.3.157:8000" : "www.course-server.example",
                    Contants.IS_INNER_NETWORK ? 8000L : 80L,
                    param.FileName,
                    param.DongleID,
                    param.CourseID,
                    0L,
                    TextUtils.isEmpty(param.CourseType) ? 1 : Long.parseLong(param.CourseType),
                    TextUtils.isEmpty(param.NewAlgorithm) ? 1 : Long.parseLong(param.NewAlgorithm),
                    TextUtils.isEmpty(param.PosRequest) ? 1 : Long.parseLong(param.PosRequest),
                    TextUtils.isEmpty(param.UserID) ? "1" : param.UserID,
                    TextUtils.isEmpty(param.CarFileName) ? "" : param.CarFileName,
                    TextUtils.isEmpty(param.Scene) ? "" : param.Scene,
                    param.ElementsModelList
            );

            LogUtils.e("jniOnInitDialog前==" + mActivity.getOneSurfaceView().GetGarvaDor3D());
            // The engine is bound to the surface view's 3D object only after jniInitParam has
            // given it its parameters.
            mElectricalEngine.jniOnInitDialog(mActivity.getOneSurfaceView().GetGarvaDor3D());
            LogUtils.e("jniOnInitDialog后");
            break;
        }

    }

    @Override
    public void onClick(View view) {
        // Each case forwards to a single engine call, except the question button, which opens a
        // popup.
        switch (view.getId()) {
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
            case R.id.question_explation: {
                String title = mActivity.getResources().getString(R.string.electricity_explain);
                // The popup is half the screen width and two thirds of its height; on a 1920x1080
                // screen that is 960 by 720.
                popupHelper.showWebviewByUrl(allData.datalist.url.timushuoming, title, DeviceUtils.getScreenWdith() / 2, DeviceUtils.getScreenHeight() * 2 / 3);
            }
            break;
        }
    }


    @Override
    public void release() {
        // Nulling the engine after jniDestroyControl makes a second release call skip the native
        // teardown.
        if (mElectricalEngine != null) {
            mElectricalEngine.jniDestroyControl();
            mElectricalEngine = null;
        }
        if (mActivity != null) {
            // Runs even when no engine remains, so every release after showUI clears the
            // activity's model views.
            mActivity.destoryModelViews();
        }

    }
}
