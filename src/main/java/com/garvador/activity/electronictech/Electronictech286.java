/*
 * Loads one electronics-assembly page: getDataFromServer fetches and parses an
 * Electronictech286Bean, keeps its ModelData and device list, and hands the ModelData to the host
 * callback. showUI then builds the layout, fills a device list, embeds the activity's surface view
 * and routes every button click to one GarvaDorEngineViewCtril. showModel copies the ModelData
 * into a string map and, once the surface view reports it is initialised, passes that map, the 3D
 * object and a logging callback to InitDic. Tapping a list row or a meter button drops a string
 * onto the engine. release frees the engine and the activity's model views.
 */
package com.garvador.activity.electronictech;

import android.app.Activity;
import android.content.Context;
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
import com.garvador.adapter.DevicesAdapter;
import com.garvador.bean.DevicesBean;
import com.garvador.bean.ModelData;
import com.garvador.http.OkHttpUtils;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.LogUtils;
import com.garvador.view.popup.PopupHelper;

import java.util.HashMap;
import java.util.List;

public class Electronictech286 implements IPageOperation, View.OnClickListener {

    private MainActivity mActivity;

    private View mainView;
    private PopupHelper popupHelper;

    /**
     * These three fields are set only in onSuccess; showUI reads strDevicesListBeen and
     * initModelParam reads param, so both depend on a successful fetch having run first.
     */
    private Electronictech286Bean allData;
    private ModelData param;
    private List<DevicesBean> strDevicesListBeen;

    /**
     * Issues an asynchronous GET on baseurl; the params and values arguments are not used.
     */
    @Override
    public void getDataFromServer(final Context context, String[] params, Object[] values, String baseurl, final MainActivity.IPageCallback iPageCallback) {
        LogUtils.e("getDataFromServer");
        // OkHttpUtils parses the response body into an Electronictech286Bean before onSuccess
        // receives it.
        OkHttpUtils.get(baseurl, new OkHttpUtils.ResultCallback<Electronictech286Bean>() {
            @Override
            public void onSuccess(Electronictech286Bean response) {
                LogUtils.e("onSuccess");
                allData = response;
                param = allData.modelData;
                // This page reads its devices from str_devices_list; the 287 page reads a
                // different field name.
                strDevicesListBeen = allData.str_devices_list;
                // The host receives only the ModelData, not the whole bean.
                iPageCallback.callback(param);
            }

            // On failure the toast uses the context given to getDataFromServer; the stored fields
            // keep their previous values and iPageCallback is not called.
            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
                Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Casts the activity to MainActivity, so any other Activity type throws ClassCastException
     * here; modelViewInfo is not used.
     */
    @Override
    public void showUI(Activity activity, ModelViewInfo modelViewInfo) {
        LogUtils.e("showUI");
        this.mActivity = (MainActivity) activity;

        // Inflated with no parent; the view is attached to the activity's right frame further
        // down.
        mainView = View.inflate(mActivity, R.layout.electronictech286, null);

        mActivity.setGifLinearLayoutVisible(View.INVISIBLE);

        Button electronictech286_welding = (Button) mainView.findViewById(R.id.electronictech286_welding);
        Button electronictech286_save = (Button) mainView.findViewById(R.id.electronictech286_save);
        Button electronictech286_read = (Button) mainView.findViewById(R.id.electronictech286_read);
        Button electronictech286_remove_solder_joint = (Button) mainView.findViewById(R.id.electronictech286_remove_solder_joint);
        Button electronictech286_start_wiring = (Button) mainView.findViewById(R.id.electronictech286_start_wiring);
        Button electronictech286_end_wiring = (Button) mainView.findViewById(R.id.electronictech286_end_wiring);
        Button electronictech286_connection_perforation = (Button) mainView.findViewById(R.id.electronictech286_connection_perforation);
        Button electronictech286_power_through_debugging = (Button) mainView.findViewById(R.id.electronictech286_power_through_debugging);
        Button electronictech286_meter1 = (Button) mainView.findViewById(R.id.electronictech286_meter1);
        Button electronictech286_meter2 = (Button) mainView.findViewById(R.id.electronictech286_meter2);
        Button electronictech286_meter3 = (Button) mainView.findViewById(R.id.electronictech286_meter3);
        Button electronictech286_meter_delete = (Button) mainView.findViewById(R.id.electronictech286_meter_delete);


        // Every button shares this object as listener, and onClick tells them apart by view id.
        electronictech286_welding.setOnClickListener(this);
        electronictech286_save.setOnClickListener(this);
        electronictech286_read.setOnClickListener(this);
        electronictech286_remove_solder_joint.setOnClickListener(this);
        electronictech286_start_wiring.setOnClickListener(this);
        electronictech286_end_wiring.setOnClickListener(this);
        electronictech286_connection_perforation.setOnClickListener(this);
        electronictech286_power_through_debugging.setOnClickListener(this);
        electronictech286_meter1.setOnClickListener(this);
        electronictech286_meter2.setOnClickListener(this);
        electronictech286_meter3.setOnClickListener(this);
        electronictech286_meter_delete.setOnClickListener(this);


        ListView electronictech286_listview = (ListView) mainView.findViewById(R.id.electronictech286_listview);

        DevicesAdapter devicesAdapter = new DevicesAdapter(mActivity);
        // The adapter receives the list that onSuccess stored, so rows reflect the last successful
        // fetch.
        devicesAdapter.setData(strDevicesListBeen);
        electronictech286_listview.setAdapter(devicesAdapter);


        // Row position i indexes straight into strDevicesListBeen, which matches the adapter only
        // while both hold the same list.
        electronictech286_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                LogUtils.e(strDevicesListBeen.get(i).devices_sub_name);
                LogUtils.e(strDevicesListBeen.get(i).devices_sub_wrl);

                DevicesBean informationBean = strDevicesListBeen.get(i);
                // Builds "#" + model file + "@" + map code + "@" + name; for example wrl "r.wrl",
                // map_code "R1", name "Resistor" gives "#r.wrl@R1@Resistor".
                String ret = "#" + informationBean.devices_sub_wrl + "@" + informationBean.map_code + "@" + informationBean.devices_sub_name;
                LogUtils.e("ondrop:  " + ret);
                garvadorEngine.OnDrop(ret);
            }
        });

        LinearLayout electronictech286_container = (LinearLayout) mainView.findViewById(R.id.electronictech286_container);

        // The activity must create the surface view before getOneSurfaceView is read on the next
        // line.
        mActivity.initOneSurfaceView();

        electronictech286_container.addView(mActivity.getOneSurfaceView());


        // Attaching mainView to the right frame makes the page visible; the surface view is
        // already inside its container.
        mActivity.getRightFrame().addView(mainView);

        popupHelper = new PopupHelper(mActivity, mainView);

    }

    /**
     * Both arguments are ignored; the model is started from the param stored by getDataFromServer.
     */
    @Override
    public void showModel(OneSurfaceView go, Object object) {
        LogUtils.e("showModel");
        initModelParam();
    }

    //界面，数据都准备OK之后 真正的开始模型 参数传递
    private void initModelParam() {
        // Fills the shared map from param, except nNewLogic, which is always "1" on this page.
        LogUtils.e("initModelParam");
        map.put("CourseDir", param.WebRoot);
        map.put("CourseID", param.CourseID);
        map.put("WebPort", param.WebPort);
        map.put("WebRoot", param.WebRoot);
        map.put("WebServer", param.WebServer);
        map.put("SaveName", param.SaveName);
        map.put("FileName", param.FileName);
        map.put("BrowseMode", param.BrowseMode);
        map.put("nNewLogic", "1");
        map.put("OperationMode", param.OperationMode);


        //等待OneSoft3d好了，再去进行具体的onsf文件加载。
        while (mActivity.getOneSurfaceView() != null && !mActivity.getOneSurfaceView().bOninitSuccess()) {
        }
        // Reached once the loop above ends, either because the surface view reports bOninitSuccess
        // or because it is null.
        LogUtils.e("InitDic之前");
        // InitDic receives the key map, the 3D object taken from the surface view, and mCallBack
        // for engine events.
        garvadorEngine.InitDic(map, mActivity.getOneSurfaceView().GetGarvaDor3D(), mCallBack);
        LogUtils.e("InitDic之后");

    }


    /**
     * The same map is reused, so a second initModelParam call overwrites the same keys rather than
     * adding new ones.
     */
    private HashMap<String, String> map = new HashMap<>();

    /**
     * Each engine event is only written to the log; nothing in the UI reacts to them.
     */
    private GarvaDorEngineCallBack mCallBack = new GarvaDorEngineCallBack() {
        @Override
        public void Fire_MessageBox(String msg) {
            LogUtils.e("Fire_MessageBox :   " + msg);
        }

        @Override
        public void Fire_GetDeletedElemName(String msg) {
            LogUtils.e("Fire_GetDeletedElemName :   " + msg);
        }

        @Override
        public void Fire_getMsgOut(String msg) {
            LogUtils.e("Fire_getMsgOut :   " + msg);
        }
    };
    /**
     * Created when the page object is built and set to null by release.
     */
    private GarvaDorEngineViewCtril garvadorEngine = new GarvaDorEngineViewCtril();


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.electronictech286_welding:
                // Switches the engine to operation mode 1.
                garvadorEngine.setOperationMode((short) 1);
                break;
            case R.id.electronictech286_save:
                garvadorEngine.SaveAssemblyModel();
                break;
            case R.id.electronictech286_read:
                garvadorEngine.LoadConnectionHave();
                break;
            case R.id.electronictech286_remove_solder_joint:
                garvadorEngine.DeleteWeld();
                break;
            case R.id.electronictech286_start_wiring:
                //设置接线状态
                garvadorEngine.SetConnectState("StartDraw");
                break;
            case R.id.electronictech286_end_wiring:
                //设置接线状态
                garvadorEngine.SetConnectState("StopDraw");
                break;
            case R.id.electronictech286_power_through_debugging:
                //通电调试
                garvadorEngine.ValidateFinally();
                break;
            case R.id.electronictech286_meter1:
                //表一
                garvadorEngine.OnDrop("userFlag=2#shuziwannengbiao");
                break;
            case R.id.electronictech286_meter2:
                //表二
                garvadorEngine.OnDrop("userFlag=2#shibobiao");
                break;
            case R.id.electronictech286_meter_delete:
                // Removes meters that were dropped into the scene.
                garvadorEngine.DelAddedMeter();
                break;

        }
    }

    /**
     * The null check lets release run more than once; only the first call frees the engine.
     */
    @Override
    public void release() {
        if (garvadorEngine != null) {
            LogUtils.e("卸载前");
            garvadorEngine.RealseInfo();
            LogUtils.e("卸载后");
            garvadorEngine = null;
        }
        if (mActivity != null) {
            // Asks the activity to tear down its model views even when the engine was already
            // released.
            mActivity.destoryModelViews();
        }
    }
}
