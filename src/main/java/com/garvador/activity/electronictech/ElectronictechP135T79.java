/*
 * Drives a circuit-lab page that binds a list of sub-device entries next to the activity's 3D
 * surface and a native engine controller. getDataFromServer stores the response and fires the page
 * callback; showUI binds the list and buttons and attaches the surface; showModel then configures
 * the downloader and the engine dictionary from param. Tapping a row drops it into the engine
 * directly, the meter button drops a fixed entry, and release removes the meter and frees the
 * engine.
 */
package com.garvador.activity.electronictech;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.garvador.GarvaDorEngine.GarvaDorEngineCallBack;
import com.garvador.GarvaDorEngine.GarvaDorEngineViewCtril;
import com.garvador.R;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.adapter.DeviceSubAdapter2;
import com.garvador.bean.DeviceSubBean;
import com.garvador.bean.ModelData;
import com.garvador.http.OkHttpUtils;
import com.garvador.jni.JavInstallDownLoad;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.Contants;
import com.garvador.util.DeviceUtils;
import com.garvador.util.LogUtils;
import com.garvador.view.popup.PopupHelper;

import java.util.HashMap;
import java.util.List;

/**
 * 电子技术电路
 */
public class ElectronictechP135T79 implements IPageOperation, View.OnClickListener {
    private MainActivity mActivity;
    private View mainView;
    /**
     * Stays null until a response arrives; showUI hands the adapter whatever this holds at that
     * moment.
     */
    private List<DeviceSubBean> deviceSubList;
    private ModelData param;
    private ElectronictechP135T79Bean allData;
    private PopupHelper popupHelper;

    private GarvaDorEngineCallBack mCallBack = new GarvaDorEngineCallBack() {
        @Override
        public void Fire_GetDeletedElemName(String s) {
            LogUtils.e("Fire_GetDeletedElemName :   " + s);
        }

        @Override
        public void Fire_MessageBox(String s) {
            LogUtils.e("Fire_MessageBox :   " + s);
        }

        @Override
        public void Fire_getMsgOut(String s) {
            LogUtils.e("Fire_getMsgOut :   " + s);
        }
    };
    private GarvaDorEngineViewCtril garvadorEngine = new GarvaDorEngineViewCtril();
    private HashMap<String, String> map = new HashMap<>();

    @Override
    public void getDataFromServer(final Context context, String[] paramsKey, Object[] paramsValue, String url, MainActivity.IPageCallback iPageCallback) {
        LogUtils.e("getDataFromServer");
        OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<ElectronictechP135T79Bean>() {
            @Override
            public void onSuccess(ElectronictechP135T79Bean response) {
                // Keeps the whole response because onClick later reads url.show and url.tijiao
                // from it; the callback fires only after param and deviceSubList are set.
                allData = response;
                param = allData.modelData;
                deviceSubList = allData.devices_sub;
                iPageCallback.callback(null);
            }

            @Override
            public void onFailure(Exception e) {
                // On failure the page only logs and shows a toast; the page callback is not fired.
                e.printStackTrace();
                Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void showUI(Activity a, final ModelViewInfo vi) {
        LogUtils.e("showUI");
        // The host must pass a MainActivity; any other Activity makes this cast throw
        // ClassCastException.
        this.mActivity = (MainActivity) a;

        mainView = View.inflate(mActivity, R.layout.electronictech78, null);
        mActivity.setGifLinearLayoutVisible(View.INVISIBLE);
        Button btn1 = (Button) mainView.findViewById(R.id.electronictech78_qualified);
        Button btn2 = (Button) mainView.findViewById(R.id.electronictech78_not_qualified);
        Button btn3 = (Button) mainView.findViewById(R.id.electronictech78_show_principle_pic);
        Button btn4 = (Button) mainView.findViewById(R.id.electronictech78_logistic_submit);
        Button btnMeter = (Button) mainView.findViewById(R.id.electronictech78_meter);
        Button btnDeleteMeter = (Button) mainView.findViewById(R.id.electronictech78_meter_delete);

        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        btn3.setOnClickListener(this);
        btn4.setOnClickListener(this);
        btnMeter.setOnClickListener(this);
        btnDeleteMeter.setOnClickListener(this);

        ListView listview = (ListView) mainView.findViewById(R.id.electronictech78_listview);
        DeviceSubAdapter2 deviceSubAdapter = new DeviceSubAdapter2(mActivity);
        deviceSubAdapter.setData(deviceSubList);
        listview.setAdapter(deviceSubAdapter);
        // A tap sends the row straight to the engine; no drag helper is set up on this page.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LogUtils.e(deviceSubList.get(position).devices_sub_wrl);
                DeviceSubBean bean = deviceSubList.get(position);
                // Builds the key as # followed by wrl, map code and sub name joined by @, with no
                // suffix; for example wrl R1, map code M2 and name Lamp give #R1@M2@Lamp.
                String devices_name = "#" + bean.devices_sub_wrl + "@" + bean.map_code + "@" + bean.devices_sub_name;
                LogUtils.e("ondrop:  " + devices_name);
                garvadorEngine.OnDrop(devices_name);
            }
        });

        LinearLayout containerLl = (LinearLayout) mainView.findViewById(R.id.electronictech78_container);
        // The surface is created before it is added to the container, and the container is filled
        // before mainView joins the right frame; showModel later reaches the same surface through
        // the activity.
        mActivity.initOneSurfaceView();
        containerLl.addView(mActivity.getOneSurfaceView());
        mActivity.getRightFrame().addView(mainView);

        // Built once mainView exists; onClick uses it for both web popups.
        popupHelper = new PopupHelper(mActivity, mainView);
    }

    @Override
    public void showModel(OneSurfaceView onesurfaceview, Object obj) {
        LogUtils.e("showModel");
        initDownloadParams(param);
        initModelParam();
    }

    private void initDownloadParams(ModelData param) {
        LogUtils.e("initDownloadParams");
        // One flag picks both the base address and its matching port (8000 or 80); the fourth
        // argument falls back to WebRoot when CourseDir is null or empty.
        JavInstallDownLoad mJavInstallDownLoad = new JavInstallDownLoad(Contants.INSTALL_PATH,
                Contants.DOCUMENT_PATH,
                Contants.IS_INNER_NETWORK ? "http://192.168.3.157:8000" : "http://www.vrcourse.example",
                TextUtils.isEmpty(param.CourseDir) ? param.WebRoot : param.CourseDir,
                Contants.MODEL_PATH,
                "/common/recv_file_from_startx.php",
                param.WebServer,
                Contants.IS_INNER_NETWORK ? 8000 : 80);
        // Download speed reports are accepted but discarded.
        mJavInstallDownLoad.setDownLoadSpeedCallback(new JavInstallDownLoad.MyInstallDownLoad() {
            @Override
            public void DownLoadSpeed(String file_name, long downloadedTotalSize, long speed) {

            }
        });
        mJavInstallDownLoad.JavaPutWebRoot(param.WebRoot);
    }

    private void initModelParam() {
        LogUtils.e("initModelParam");
        // CourseDir is fixed here instead of taken from param, while the downloader above still
        // uses param.CourseDir for its fallback choice.
        map.put("CourseDir", "HouseholdElec");
        map.put("CourseID", param.CourseID);
        map.put("WebPort", param.WebPort);
        map.put("WebRoot", param.WebRoot);
        map.put("WebServer", param.WebServer);
        // A fixed FailureId entry goes into the dictionary alongside the server values.
        map.put("FailureId","DianFanBao@不通电@DianRePan");
        map.put("BrowseMode", param.BrowseMode);
        map.put("OperationMode", param.OperationMode);
        // Hands the dictionary, the surface's 3D handle and mCallBack to the engine, so engine
        // messages then reach mCallBack.
        garvadorEngine.InitDic(map, mActivity.getOneSurfaceView().GetGarvaDor3D(), mCallBack);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.electronictech78_qualified:
                // The qualified button sends 1 and the not-qualified button sends 0 to the engine.
                garvadorEngine.ConformSelElem(1);
                break;
            case R.id.electronictech78_not_qualified:
                garvadorEngine.ConformSelElem(0);
                break;
            case R.id.electronictech78_show_principle_pic:
                String name = mActivity.getResources().getString(R.string.garvador_schematic);
                // Popup size is half the screen width and two thirds of its height, multiplying
                // before dividing; a 1920 by 1080 screen gives 960 by 720.
                popupHelper.showWebviewByUrl(allData.url.show, name.toString(),
                        DeviceUtils.getScreenWdith() / 2, DeviceUtils.getScreenHeight() * 2 / 3);
                break;
            case R.id.electronictech78_logistic_submit:
                String name1 = mActivity.getResources().getString(R.string.logistic_submit);
                popupHelper.showWebviewByUrl(allData.url.tijiao, name1.toString(),
                        DeviceUtils.getScreenWdith() / 2, DeviceUtils.getScreenHeight() * 2 / 3);
                break;
            case R.id.electronictech78_meter:
                // Adds the meter by dropping a fixed key string straight into the engine, with no
                // helper object involved.
                garvadorEngine.OnDrop("contents_id=35844&teacherid=1&CurUserType=1&statue=-1&DirName=new_fuzhoudianzi&userFlag=2#VICTOR_VC89D");
                break;
            case R.id.electronictech78_meter_delete:
                garvadorEngine.DelAddedMeter();
                break;
            default:
                break;
        }
    }

    @Override
    public void release() {
        // The null check lets release run twice; the added meter is removed before the engine info
        // is released.
        if (garvadorEngine != null) {
            garvadorEngine.DelAddedMeter();
            garvadorEngine.RealseInfo();
            garvadorEngine = null;
        }
        if (mActivity != null) {
            mActivity.destoryModelViews();
        }
    }
}
