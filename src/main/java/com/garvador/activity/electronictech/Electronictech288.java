/*
 * Runs the 288 page, whose JSON wraps its data in a datalist object. getDataFromServer stores
 * datalist's ModelData and chip list and hands the ModelData to the host. showUI wires four tool
 * buttons, fills a device list whose taps drop an encoded string onto the engine, and embeds the
 * surface view. showModel builds a larger key map than the other pages and calls InitDic, then
 * SetBoardName, with no wait on the surface view first. release frees the engine and the
 * activity's model views.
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

public class Electronictech288 implements IPageOperation, View.OnClickListener {

    private MainActivity mActivity;

    private View mainView;
    private PopupHelper popupHelper;

    private Electronictech288Bean allData;
    private ModelData param;
    private List<DevicesBean> strDevicesListBeen;

    /**
     * Asynchronous GET on baseurl; params and values are not used.
     */
    @Override
    public void getDataFromServer(final Context context, String[] params, Object[] values, String baseurl, final MainActivity.IPageCallback iPageCallback) {
        LogUtils.e("getDataFromServer");
        OkHttpUtils.get(baseurl, new OkHttpUtils.ResultCallback<Electronictech288Bean>() {
            @Override
            public void onSuccess(Electronictech288Bean response) {
                LogUtils.e("onSuccess");
                allData = response;
                // Both values are read through allData.datalist, which mirrors the nested bean
                // layout.
                param = allData.datalist.modelData;
                strDevicesListBeen = allData.datalist.str_devices_list;
                // The host receives only the ModelData.
                iPageCallback.callback(param);
            }

            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
                Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Casts to MainActivity; modelViewInfo is not read.
     */
    @Override
    public void showUI(Activity activity, ModelViewInfo modelViewInfo) {
        LogUtils.e("showUI");
        this.mActivity = (MainActivity) activity;

        mainView = View.inflate(mActivity, R.layout.electronictech288, null);

        mActivity.setGifLinearLayoutVisible(View.INVISIBLE);

        Button electronictech288_welding = (Button) mainView.findViewById(R.id.electronictech288_welding);
        Button electronictech288_save = (Button) mainView.findViewById(R.id.electronictech288_save);
        Button electronictech288_read = (Button) mainView.findViewById(R.id.electronictech288_read);
        Button electronictech288_remove_solder_joint = (Button) mainView.findViewById(R.id.electronictech288_remove_solder_joint);

        // Four buttons share this listener, one for each case in onClick.
        electronictech288_welding.setOnClickListener(this);
        electronictech288_save.setOnClickListener(this);
        electronictech288_read.setOnClickListener(this);
        electronictech288_remove_solder_joint.setOnClickListener(this);

        ListView electronictech288_listview = (ListView) mainView.findViewById(R.id.electronictech288_listview);

        DevicesAdapter devicesAdapter = new DevicesAdapter(mActivity);
        // The adapter shows the chip list stored by onSuccess.
        devicesAdapter.setData(strDevicesListBeen);
        electronictech288_listview.setAdapter(devicesAdapter);



        electronictech288_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                DevicesBean informationBean = strDevicesListBeen.get(i);
                // Builds "#" + wrl + "@" + order_num + "EleN:" + map_code + ";EleC:" + type + ";"
                // + value; for example "r.wrl", 3, "R1", "Resistor", "10k" gives
                // "#r.wrl@3EleN:R1;EleC:Resistor;10k", with no separator after order_num.
                String ret = "#"+informationBean.devices_sub_wrl + "@" +informationBean.order_num+ "EleN:" + informationBean.map_code + ";" +"EleC:"+ informationBean.devices_type_name + ";"+informationBean.devices_value;
                LogUtils.e("ondrop:  " + ret);
                garvadorEngine.OnDrop(ret);
            }
        });

        LinearLayout electronictech288_container = (LinearLayout) mainView.findViewById(R.id.electronictech288_container);

        // The surface view is created before it is read and added to the container.
        mActivity.initOneSurfaceView();

        electronictech288_container.addView(mActivity.getOneSurfaceView());


        mActivity.getRightFrame().addView(mainView);

        popupHelper = new PopupHelper(mActivity, mainView);

    }

    /**
     * Ignores both arguments and starts the model from the stored param.
     */
    @Override
    public void showModel(OneSurfaceView go, Object object) {
        LogUtils.e("showModel");
        initModelParam();
    }

    //界面，数据都准备OK之后 真正的开始模型 参数传递
    private void initModelParam() {
        // Adds DongleID, Scene, PosRequest and PageID, takes nNewLogic from param, and always sets
        // UserID to "1".
        LogUtils.e("initModelParam");
        map.put("CourseDir", param.CourseDir);
        map.put("CourseID", param.CourseID);
        map.put("DongleID", param.DongleID);
        map.put("WebPort", param.WebPort);
        map.put("WebRoot", param.WebRoot);
        map.put("WebServer", param.WebServer);
        map.put("SaveName", param.SaveName);
        map.put("FileName", param.FileName);
        map.put("BrowseMode", param.BrowseMode);
        map.put("nNewLogic", param.nNewLogic);
        map.put("OperationMode", param.OperationMode);
        map.put("Scene", param.Scene);
        map.put("PosRequest", param.PosRequest);
        map.put("UserID", "1");
        map.put("PageID", param.PageID);


        LogUtils.e("InitDic之前");
        // This page calls InitDic right away, without first waiting on bOninitSuccess.
        garvadorEngine.InitDic(map, mActivity.getOneSurfaceView().GetGarvaDor3D(), mCallBack);

        // The board name comes from the ModelData and is set only after InitDic has received the
        // map.
        garvadorEngine.SetBoardName(param.PCDBoardFile);

        LogUtils.e("InitDic之后");

    }


    /**
     * Reused across calls; repeated setup overwrites the same keys.
     */
    private HashMap<String, String> map = new HashMap<>();

    /**
     * Engine events are only logged.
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
    private GarvaDorEngineViewCtril garvadorEngine = new GarvaDorEngineViewCtril();


    /**
     * Ids with no matching case do nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.electronictech288_welding:
                //焊接工具
                garvadorEngine.setOperationMode((short) 1);
                break;
            case R.id.electronictech288_save:
                //保存
                garvadorEngine.SaveAssemblyModel();
                break;
            case R.id.electronictech288_read:
                //读取
                garvadorEngine.LoadConnectionHave();
                break;
            case R.id.electronictech288_remove_solder_joint:
                //拆除焊点
                garvadorEngine.DeleteWeld();
                break;
        }
    }

    /**
     * Frees the engine once, then sets it to null so later calls skip that step.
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
            mActivity.destoryModelViews();
        }
    }
}
