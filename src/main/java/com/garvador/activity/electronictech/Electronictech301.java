/*
 * Runs one engine-driven page: it fetches the page data, builds a panel of buttons and a device
 * list around the activity's shared 3D surface view, and turns each button press into one call on
 * a GarvaDorEngineViewCtril. The methods rely on being called in order. getDataFromServer fills
 * param and the device list, and showUI reads that list. showModel copies param into the engine's
 * init map, and release frees the engine. The engine instance, the init map and the activity
 * reference are shared fields used across these calls.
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

/**
 * The class implements the page contract and also serves as the click listener for all twelve
 * buttons wired in showUI, so onClick tells them apart by view id.
 */
public class Electronictech301 implements IPageOperation, View.OnClickListener {
    private PopupHelper popupHelper;
    /**
     * Device entries from the last successful fetch. This field is null until getDataFromServer
     * succeeds, yet showUI hands it straight to the adapter.
     */
    private List<DevicesBean> strDevicesListBeen;

    /**
     * Every engine event is only logged, and none of these handlers changes page state.
     */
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
    /**
     * Created with the page and set to null by release. This one instance serves every engine call
     * the page makes.
     */
    private GarvaDorEngineViewCtril garvadorEngine = new GarvaDorEngineViewCtril();
    /**
     * Init dictionary for InitDic. Each run of initModelParam overwrites the same seven keys, so
     * repeated showModel calls reuse one map.
     */
    private HashMap<String, String> map = new HashMap<>();
    private MainActivity mActivity;
    private View mainView;
    /**
     * Holds the whole last response, but only its object and str_devices_sub_list fields are read
     * back in this class.
     */
    private Electronictech301Bean allData;
    /**
     * Model settings taken from the response's object field. It stays null until a fetch succeeds,
     * and initModelParam dereferences it.
     */
    private ModelData param;


    /**
     * Issues a GET on url and parses the body as an Electronictech301Bean.
     */
    @Override
    public void getDataFromServer(final Context context, String[] key, Object[] value, String url, final MainActivity.IPageCallback iPageCallback) {
        LogUtils.e("getDataFromServer");
        // On failure the stack trace is printed and a toast shown; iPageCallback is never called,
        // so the page gets no callback and param stays null.
        OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<Electronictech301Bean>() {
            @Override
            public void onSuccess(Electronictech301Bean response) {
                // All three fields are stored before iPageCallback runs, so anything the callback
                // starts already sees param and the device list.
                allData = response;
                param = allData.object;
                strDevicesListBeen = allData.str_devices_sub_list;

                //回调
                iPageCallback.callback(allData.object);
            }

            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
                Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void showUI(Activity activity, ModelViewInfo info) {
        LogUtils.e("showUI");
        // The cast requires the hosting activity to be a MainActivity, because the page relies on
        // its surface view, right frame and GIF-area methods.
        mActivity = (MainActivity) activity;

        //布局
        mainView = View.inflate(mActivity, R.layout.electronictech301, null);
        // INVISIBLE hides the GIF area but keeps its layout space, unlike GONE.
        mActivity.setGifLinearLayoutVisible(View.INVISIBLE);

        //初始化按钮
        //焊接
        Button btn1 = (Button) mainView.findViewById(R.id.electronictech301_welding);
        //保存
        Button btn2 = (Button) mainView.findViewById(R.id.electronictech301_save);
        //显示原理图
        Button btn3 = (Button) mainView.findViewById(R.id.electronictech301_show_principle_pic);
        //读取
        Button btn4 = (Button) mainView.findViewById(R.id.electronictech301_read);
        //删除焊点
        Button btn5 = (Button) mainView.findViewById(R.id.electronictech301_remove_solder_joint);
        //开始连线
        Button btn6 = (Button) mainView.findViewById(R.id.electronictech301_start_wiring);
        //结束连线
        Button btn7 = (Button) mainView.findViewById(R.id.electronictech301_end_wiring);
        //接通焊接
        Button btn8 = (Button) mainView.findViewById(R.id.electronictech301_connection_perforation);
        //通电调试
        Button btn9 = (Button) mainView.findViewById(R.id.electronictech301_power_through_debugging);
        //万用表1
        Button btnMeter1 = (Button) mainView.findViewById(R.id.electronictech301_meter1);
        //万用表2
        Button btnMeter2 = (Button) mainView.findViewById(R.id.electronictech301_meter2);
        //删除万用表
        Button btnDeleteMeter = (Button) mainView.findViewById(R.id.electronictech301_meter_delete);

        //添加点击事件
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        btn3.setOnClickListener(this);
        btn4.setOnClickListener(this);
        btn5.setOnClickListener(this);
        btn6.setOnClickListener(this);
        btn7.setOnClickListener(this);
        btn8.setOnClickListener(this);
        btn9.setOnClickListener(this);
        btnMeter1.setOnClickListener(this);
        btnMeter2.setOnClickListener(this);
        btnDeleteMeter.setOnClickListener(this);

        //初始化ListView
        ListView listview = (ListView) mainView.findViewById(R.id.electronictech301_listview);
        // The adapter receives whatever strDevicesListBeen holds at this moment, which is null if
        // no fetch has succeeded yet.
        DevicesAdapter devicesAdapter = new DevicesAdapter(mActivity);
        devicesAdapter.setData(strDevicesListBeen);
        listview.setAdapter(devicesAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list is read again at tap time, and position indexes that list to log the
                // tapped device's name.
                LogUtils.e(strDevicesListBeen.get(position).devices_sub_name);
            }
        });

        //添加OneSurfaceView
        LinearLayout containerLl = (LinearLayout) mainView.findViewById(R.id.electronictech301_container);
        // The surface view has to be initialised before getOneSurfaceView is added to the
        // container, and before InitDic reads its GarvaDor3D handle.
        mActivity.initOneSurfaceView();
        containerLl.addView(mActivity.getOneSurfaceView());

        mActivity.getRightFrame().addView(mainView);
        //初始化popupWindow帮助类
        popupHelper = new PopupHelper(mActivity, mainView);
    }


    @Override
    public void showModel(OneSurfaceView surfaceview, Object param) {
        LogUtils.e("showModel");
        initModelParam();
    }

    /*************
     * 方法。初始化
     **************/

    /**
     * 初始化模型参数
     */
    private void initModelParam() {
        // Copies seven settings from param into map, then hands map, the surface view's GarvaDor3D
        // handle and mCallBack to InitDic. A null param throws on the first put, before InitDic
        // runs.
        LogUtils.e("initModelParam");
        //添加模型参数
        map.put("CourseDir", param.CourseDir);
        map.put("CourseID", param.CourseID);
        map.put("WebPort", param.WebPort);
        map.put("WebRoot", param.WebRoot);
        map.put("WebServer", param.WebServer);
        map.put("BrowseMode", param.BrowseMode);
        map.put("OperationMode", param.OperationMode);

        LogUtils.e("InitDic之前");
        // This is the only place in this class where mCallBack is handed to the engine.
        garvadorEngine.InitDic(map, mActivity.getOneSurfaceView().GetGarvaDor3D(), mCallBack);
        LogUtils.e("InitDic之后");
    }


    /*************
     * 点击事件。
     **************/
    @Override
    public void onClick(View v) {
        // Each case maps one button id to one engine call, and no case changes fields of this
        // class.
        switch (v.getId()) {
            case R.id.electronictech301_show_principle_pic://显示原理图

                garvadorEngine.ViewCircuit();
                break;
            case R.id.electronictech301_save://保存

                garvadorEngine.SaveAssemblyModel();
                break;
            case R.id.electronictech301_read://读取
                garvadorEngine.LoadConnectionHave();
                break;
            case R.id.electronictech301_welding:

                // The welding button doesn't run an action. It switches the engine to operation
                // mode 1, and the cast matches the short parameter.
                garvadorEngine.setOperationMode((short) 1);
                break;
            case R.id.electronictech301_remove_solder_joint://删除焊点
                garvadorEngine.DeleteWeld();
                break;
            // The start and end wiring buttons share SetConnectState and differ only in the state
            // string, StartDraw or StopDraw.
            case R.id.electronictech301_start_wiring://开始连线
                garvadorEngine.SetConnectState("StartDraw");
                break;
            case R.id.electronictech301_end_wiring://结束连线
                garvadorEngine.SetConnectState("StopDraw");
                break;
            case R.id.electronictech301_power_through_debugging://通电调试

                garvadorEngine.ValidateFinally();
                break;


            // Both meter buttons call OnDrop with the same prefix userFlag=2# followed by a
            // different identifier, one per meter.
            case R.id.electronictech301_meter1://万用表1
                garvadorEngine.OnDrop("userFlag=2#" + "shuziwannengbiao");
                break;
            case R.id.electronictech301_meter2://万用表2
                garvadorEngine.OnDrop("userFlag=2#" + "shibobiao");
                break;
            case R.id.electronictech301_meter_delete://删除万用表连线
                garvadorEngine.DelAddedMeter();
                break;
        }
    }

    /*************
     * 方法。释放资源
     **************/
    @Override
    public void release() {
        if (garvadorEngine != null) {
            // garvadorEngine is set to null after release, so a second release() skips this block.
            // Any click after release would throw.
            garvadorEngine.RealseInfo();

            garvadorEngine = null;
        }

        // mActivity is null if showUI never ran, so this separate guard lets release also run on a
        // page that was never shown.
        if (mActivity != null) {
            mActivity.destoryModelViews();
        }
    }
}
