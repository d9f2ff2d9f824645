/*
 * Drives one 3D inspection page in three steps. getDataFromServer fetches an Electronictech78Bean
 * and keeps its engine parameters and device list. showUI builds the layout, binds the buttons and
 * the list, and mounts the activity's surface view. showModel then sets up downloads and
 * initialises the GarvaDorEngineViewCtril with a parameter map. The order matters: showUI reads
 * the fetched device list, and showModel reads both the fetched parameters and the surface view
 * created in showUI. Clicks and list taps go to the engine or open web popups, and release tears
 * the engine down and asks the activity to destroy its model views.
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

public class Electronictech78 implements IPageOperation, View.OnClickListener {

    private MainActivity mActivity;
    private View mainView;



    /**
     * Keeps the whole response so the schematic and submit buttons can read their URLs later;
     * param and deviceSubList are shortcuts into it, set in the same success callback.
     */
    private Electronictech78Bean allData;
    private ModelData param;
    private List<DeviceSubBean> deviceSubList;


    private PopupHelper popupHelper;
    /**
     * Engine events are only logged here; none of them changes page state.
     */
    private GarvaDorEngineCallBack mCallBack = new GarvaDorEngineCallBack() {
        @Override
        public void Fire_GetDeletedElemName(String deletedMeter) {
            LogUtils.e("Fire_GetDeletedElemName :   " + deletedMeter);
        }

        @Override
        public void Fire_MessageBox(String tip) {
            LogUtils.e("Fire_MessageBox :   " + tip);
        }

        @Override
        public void Fire_getMsgOut(String s) {
            LogUtils.e("Fire_getMsgOut :   " + s);
        }
    };
    /**
     * Created with the page and set to null by release, so a second release skips engine teardown.
     */
    private GarvaDorEngineViewCtril garvadorEngine = new GarvaDorEngineViewCtril();
    /**
     * Settings passed to InitDic, filled by initModelParam from the fetched parameters.
     */
    private HashMap<String, String> map = new HashMap<>();

    @Override
    public void getDataFromServer(Context context, String[] wrlKeys, Object[] wrlValues, String url, MainActivity.IPageCallback iPageCallback) {
        LogUtils.e("getDataFromServer");
        OkHttpUtils.get(url
                , new OkHttpUtils.ResultCallback<Electronictech78Bean>() {

                    @Override
                    public void onSuccess(Electronictech78Bean response) {
                        // The fields are set before iPageCallback fires, so whatever it triggers
                        // sees them; on failure the callback is never invoked, only a toast is
                        // shown and the fields stay null.
                        allData = response;
                        param = allData.datalist.modelData.EngineMain;
                        deviceSubList = allData.datalist.devices_sub;
                        iPageCallback.callback(null);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        e.printStackTrace();
                        Toast.makeText(context, "Failed to load page data", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void showUI(Activity mainActivity, ModelViewInfo info) {
        LogUtils.e("showUI");
        mActivity = (MainActivity) mainActivity;
        mainView = View.inflate(mActivity, R.layout.electronictech78, null);
        mActivity.setGifLinearLayoutVisible(View.INVISIBLE);
        Button btn1 = mainView.findViewById(R.id.electronictech78_qualified);
        Button btn2 = mainView.findViewById(R.id.electronictech78_not_qualified);
        Button btn3 = mainView.findViewById(R.id.electronictech78_show_principle_pic);
        Button btn4 = mainView.findViewById(R.id.electronictech78_logistic_submit);
        Button btnMeter = mainView.findViewById(R.id.electronictech78_meter);
        Button btnDeleteMeter = mainView.findViewById(R.id.electronictech78_meter_delete);

        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        btn3.setOnClickListener(this);
        btn4.setOnClickListener(this);
        btnMeter.setOnClickListener(this);
        btnDeleteMeter.setOnClickListener(this);
        ListView listview = mainView.findViewById(R.id.electronictech78_listview);
        DeviceSubAdapter2 deviceSubAdapter = new DeviceSubAdapter2(mActivity);
        deviceSubAdapter.setData(deviceSubList);
        listview.setAdapter(deviceSubAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LogUtils.e(deviceSubList.get(position).devices_sub_wrl);
                DeviceSubBean bean = deviceSubList.get(position);
                // The drop string is "#" followed by wrl, map code and name joined by "@"; for
                // example wrl A, code B and name C give #A@B@C.
                String dropData = "#" + bean.devices_sub_wrl + "@" + bean.map_code + "@" + bean.devices_sub_name;
                LogUtils.e("ondrop:  " + dropData);
                garvadorEngine.OnDrop(dropData);
            }
        });
        LinearLayout containerLl = mainView.findViewById(R.id.electronictech78_container);
        // The surface view must be created here before showModel, because initModelParam hands its
        // 3D object to the engine.
        mActivity.initOneSurfaceView();
        containerLl.addView(mActivity.getOneSurfaceView());
        mActivity.getRightFrame().addView(mainView);
        // PopupHelper is built only after mainView exists, since it receives that view; onClick
        // relies on it for the web popups.
        popupHelper = new PopupHelper(mActivity, mainView);
    }

    @Override
    public void showModel(OneSurfaceView surfaceview, Object info1) {
        LogUtils.e("showModel");
        // Download setup runs before InitDic, and both read param, so the fetch must have
        // succeeded first.
        initDownloadParams(param);
        initModelParam();
    }

    private void initDownloadParams(ModelData param) {
        LogUtils.e("initDownloadParams");
        // The server base and port follow Contants.IS_INNER_NETWORK (port 8000 or 80), and the
        // course directory falls back to WebRoot when CourseDir is null or empty.
        JavInstallDownLoad mJavInstallDownLoad = new JavInstallDownLoad(Contants.INSTALL_PATH, Contants.DOCUMENT_PATH
                , Contants.IS_INNER_NETWORK ? "http://192.168.3.157:8000" : "http://www.courseware.example",
                TextUtils.isEmpty(param.CourseDir) ? param.WebRoot : param.CourseDir,
                Contants.MODEL_PATH
                , "/common/recv_file_from_startx.php"
                , param.WebServer
                , Contants.IS_INNER_NETWORK ? 8000 : 80
        );
        // Download progress reports are accepted but ignored.
        mJavInstallDownLoad.setDownLoadSpeedCallback(new JavInstallDownLoad.MyInstallDownLoad() {
            @Override
            public void DownLoadSpeed(String string, long curSize, long localSize) {

            }
        });
        mJavInstallDownLoad.JavaPutWebRoot(param.WebRoot);
    }

    private void initModelParam() {
        LogUtils.e("initModelParam");
        map.put("CourseDir", param.CourseDir);
        map.put("CourseID", param.CourseID);
        map.put("WebPort", param.WebPort);
        map.put("WebRoot", param.WebRoot);
        map.put("WebServer", param.WebServer);
        // A fixed value, the only entry not copied from param.
        map.put("FailureId", "DianFanBao@不通电@DianRePan");
        map.put("BrowseMode", param.BrowseMode);
        map.put("OperationMode", param.OperationMode);
        // Hands the settings, the surface view's 3D object and the logging callback to the engine;
        // showUI must have run so getOneSurfaceView returns the view it created.
        garvadorEngine.InitDic(map, mActivity.getOneSurfaceView().GetGarvaDor3D(), mCallBack);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.electronictech78_qualified:
                // The engine is told 1 for the qualified button and 0 for the not-qualified button
                // below.
                garvadorEngine.ConformSelElem(1);
                break;
            case R.id.electronictech78_not_qualified:
                garvadorEngine.ConformSelElem(0);
                break;
            case R.id.electronictech78_show_principle_pic:
                String title = mActivity.getResources().getString(R.string.garvador_schematic);
                // The popup is half the screen width and two thirds of its height, multiplied
                // before dividing; a 1920x1080 screen gives 960x720.
                popupHelper.showWebviewByUrl(allData.datalist.url.yuanlitu, title, DeviceUtils.getScreenWdith() / 2, DeviceUtils.getScreenHeight() * 2 / 3);
                break;
            case R.id.electronictech78_logistic_submit:
                title = mActivity.getResources().getString(R.string.logistic_submit);
                popupHelper.showWebviewByUrl(allData.datalist.url.tijiao, title, DeviceUtils.getScreenWdith() / 2, DeviceUtils.getScreenHeight() * 2 / 3);
                break;
            case R.id.electronictech78_meter:
                // A fixed drop string, not taken from the device list like the item taps.
                garvadorEngine.OnDrop("contents_id=35844&teacherid=1&CurUserType=1&statue=-1&DirName=new_fuzhoudianzi&userFlag=2#VICTOR_VC89D");
                break;
            case R.id.electronictech78_meter_delete:
                garvadorEngine.DelAddedMeter();
                break;
        }
    }

    @Override
    public void release() {
        if (garvadorEngine != null) {
            // Added meters are removed before the engine info is released.
            garvadorEngine.DelAddedMeter();
            garvadorEngine.RealseInfo();
            garvadorEngine = null;
        }

        if (mActivity != null) {
            // Clears the activity's model views even when the engine was already released.
            mActivity.destoryModelViews();
        }
    }

}
