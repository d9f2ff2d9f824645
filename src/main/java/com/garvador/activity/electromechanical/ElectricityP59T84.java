/*
 * Drives one electrical-simulation page. It fetches page data from a URL, builds a panel of six
 * buttons around the activity's shared 3D surface view, and then passes the model settings to a
 * native download helper and an ElectricalEngine. getDataFromServer stores the response in allData
 * and modelData. showUI must run before showModel, because engine setup reads the surface view
 * that showUI creates and attaches. The component-library button reads allData, so it works only
 * after a successful load. release tears down the native engine and the activity's model views.
 */
package com.garvador.activity.electromechanical;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.garvador.R;
import com.garvador.activity.AbsPageOperation;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.bean.ModelData;
import com.garvador.http.OkHttpUtils;
import com.garvador.jni.ElectricalEngine;
import com.garvador.jni.JavInstallDownLoad;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.Contants;
import com.garvador.util.DeviceUtils;
import com.garvador.util.LogUtils;
import com.garvador.view.popup.PopupHelper;
import com.garvador.view.wm.WMHelper;

/**
 * mElectricalEngine is created in the constructor and stays in use until release sets it to null.
 */
public class ElectricityP59T84 extends AbsPageOperation implements View.OnClickListener {

    private PopupHelper popupHelper;
    private ElectricalEngine mElectricalEngine = null;
    private LinearLayout mLLContainer;
    /**
     * The field has the same name as its type. It is created on the first component-library click
     * and reused after that.
     */
    private WMHelper WMHelper;
    /**
     * Both allData and modelData stay null until onSuccess receives a non-null response.
     */
    private ElectricityP59T84Bean allData;
    private View mView;
    private ModelData modelData;
    private MainActivity mActivity;

    public ElectricityP59T84() {
        mElectricalEngine = new ElectricalEngine();
    }

    @Override
    public void getDataFromServer(final Context context, String[] keys, Object[] values, String url, final MainActivity.IPageCallback iPageCallback) {
        LogUtils.e("url: " + url);
        OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<ElectricityP59T84Bean>() {
            @Override
            public void onSuccess(ElectricityP59T84Bean response) {
                // A null response is ignored: no field changes and the host callback is not
                // called. showModel later finds modelData null and skips engine setup.
                if (response != null) {
                    allData = response;
                    // showModel checks this field, not allData, to decide whether to configure the
                    // engine.
                    modelData = allData.datalist.modelData;
                    // The host is signalled with null rather than the model data; the page keeps
                    // its own copy in modelData.
                    iPageCallback.callback(null);
                }
            }

            @Override
            public void onFailure(Exception e) {
                // Failures are printed and shown as a message; the callback is not invoked.
                e.printStackTrace();
                Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void showUI(Activity mainActivity, IPageOperation.ModelViewInfo modelViewInfo) {
        LogUtils.e("showUI");
        mActivity = (MainActivity) mainActivity;
        // The layout is inflated with no parent; it is attached to the activity's right frame
        // further down.
        mView = LayoutInflater.from(mActivity).inflate(R.layout.electricity_p59_t84, null);
        mLLContainer = (LinearLayout) mView.findViewById(R.id.container);
        Button btn1 = (Button) mView.findViewById(R.id.Drawing_panel);      //绘图面板
        Button btn2 = (Button) mView.findViewById(R.id.garvador_reset);      //视图复位
        Button btn3 = (Button) mView.findViewById(R.id.start_simulation);   //开始仿真
        Button btn4 = (Button) mView.findViewById(R.id.electricity_map);    //电路图
        Button btn5 = (Button) mView.findViewById(R.id.save);               //保存
        Button btn6 = (Button) mView.findViewById(R.id.Components_and_parts);   //元器件素材库

        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        btn3.setOnClickListener(this);
        btn4.setOnClickListener(this);
        btn5.setOnClickListener(this);
        btn6.setOnClickListener(this);

        //启动三维模块
        mActivity.initOneSurfaceView();
        // initOneSurfaceView must run first so that this container holds the same view whose
        // GetGarvaDor3D result initElectricalEngine later hands to the engine.
        mLLContainer.addView(mActivity.getOneSurfaceView());

        mActivity.getRightFrame().addView(mView);

        // The popup helper is created last and is bound to the fully built panel view.
        popupHelper = new PopupHelper(mActivity, mView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.Components_and_parts:
                String sCLibraryOfElements = mActivity.getResources().getString(R.string.Components_and_parts);
                if (WMHelper == null) {
                    WMHelper = new WMHelper(mActivity);
                }
                // This needs a completed getDataFromServer, since it reads allData.datalist. The
                // window is 500 dp square, converted to pixels for the current screen density.
                WMHelper.showWebView(allData.datalist.yuanqijian, sCLibraryOfElements, DeviceUtils.dip2px(500), DeviceUtils.dip2px(500));
                break;
        }
    }

    @Override
    public void showModel(OneSurfaceView surfaceview, Object object) {
        LogUtils.e("showModel");
        // When no model data was loaded, both download and engine setup are skipped. When it was
        // loaded, download parameters are set before the engine is initialised.
        if (modelData != null) {
            initDownloadParams(modelData);
            initElectricalEngine(modelData);
        }
    }

    private void initDownloadParams(ModelData modelData) {
        LogUtils.e("initDownloadParams");
        // IS_INNER_NETWORK picks the server host and its port as a pair: 8000 for one, 80 for the
        // other. A null or empty CourseDir falls back to WebRoot.
        JavInstallDownLoad mJavInstallDownLoad = new JavInstallDownLoad(Contants.INSTALL_PATH, Contants.DOCUMENT_PATH, Contants.IS_INNER_NETWORK ? "http://192.168.3.157:8000" : "http://www.onlinecourse.example", TextUtils.isEmpty(modelData.CourseDir) ? modelData.WebRoot : modelData.CourseDir, Contants.MODEL_PATH, "/common/recv_file_from_startx.php", modelData.WebServer, Contants.IS_INNER_NETWORK ? 8000 : 80);
        mJavInstallDownLoad.setDownLoadSpeedCallback(new JavInstallDownLoad.MyInstallDownLoad() {
            @Override
            public void DownLoadSpeed(String s, long l, long l1) {

            }
        });
        mJavInstallDownLoad.JavaPutWebRoot(modelData.WebRoot);
    }

    private void initElectricalEngine(ModelData modelData) {
        LogUtils.e("initElectricalEngine");
        // BrowseMode and OperationMode are parsed with no empty check, so an empty or non-numeric
        // value throws NumberFormatException. CourseType, NewAlgorithm and PosRequest default to 1
        // when null or empty, so "" becomes 1 and "3" becomes 3. UserID defaults to "1", and the
        // last three strings default to "".
        mElectricalEngine.jniInitParam(Long.parseLong(modelData.BrowseMode),  //BrowseMode   浏览模式
                Long.parseLong(modelData.OperationMode),    //OperationMode 动作显示模式
                modelData.WebRoot,  //WebRoot
                TextUtils.isEmpty(modelData.CourseDir) ? modelData.WebRoot : modelData.CourseDir,  //CourseDir
                Contants.IS_INNER_NETWORK ? "192.168.3.157:8000" : "www.onlinecourse.example",
                Contants.IS_INNER_NETWORK ? 8000 : 80,   //WebPort
                modelData.FileName, //FileName
                modelData.DongleID, //DongleID
                modelData.CourseID, //CourseID
                0, //Language
                TextUtils.isEmpty(modelData.CourseType) ? 1 : Long.parseLong(modelData.CourseType),
                TextUtils.isEmpty(modelData.NewAlgorithm) ? 1 : Long.parseLong(modelData.NewAlgorithm),
                TextUtils.isEmpty(modelData.PosRequest) ? 1 : Long.parseLong(modelData.PosRequest),

                TextUtils.isEmpty(modelData.UserID) ? "1" : modelData.UserID,
                TextUtils.isEmpty(modelData.CarFileName) ? "" : modelData.CarFileName,
                TextUtils.isEmpty(modelData.Scene) ? "" : modelData.Scene,
                TextUtils.isEmpty(modelData.ElementsModelList) ? "" : modelData.ElementsModelList
        );

        LogUtils.e("jniOnInitDialog前");
        // This runs only after jniInitParam has received the settings, and it hands the engine the
        // 3D handle of the activity's surface view.
        mElectricalEngine.jniOnInitDialog(mActivity.getOneSurfaceView().GetGarvaDor3D());
        LogUtils.e("jniOnInitDialog后");
    }

    @Override
    public void release() {
        // The control is destroyed before the model is unloaded. Nulling the field makes a second
        // release skip both native calls.
        if (mElectricalEngine != null) {
            mElectricalEngine.jniDestroyControl();
            mElectricalEngine.jniUnLoadModel();
            mElectricalEngine = null;
        }

        if (mActivity != null) {
            mActivity.destoryModelViews();
        }
    }
}
