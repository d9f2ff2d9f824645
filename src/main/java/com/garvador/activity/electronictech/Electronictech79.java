/*
 * Runs a 3D assembly-and-test page in three steps. getDataFromServer fetches an
 * Electronictech79Bean and keeps its model parameters and device list. showUI inflates the layout,
 * binds fourteen buttons and the device list, and mounts the activity's surface view. showModel
 * passes a parameter map to the GarvaDorEngineViewCtril, so it must follow showUI, because the map
 * is sent with the surface view's 3D object. Clicks call engine operations such as saving, loading
 * connections, wiring and final validation. Validation also switches the button panel into a
 * measuring mode that the back button undoes, and release frees the engine and asks the activity
 * to destroy its model views.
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
import com.garvador.adapter.DeviceSubAdapter;
import com.garvador.bean.DeviceSubBean;
import com.garvador.bean.ModelData;
import com.garvador.http.OkHttpUtils;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.garvador3d.Garvador3DViewGroup;
import com.garvador.util.DeviceUtils;
import com.garvador.util.LogUtils;
import com.garvador.view.popup.PopupHelper;

import java.util.HashMap;
import java.util.List;

public class Electronictech79 implements IPageOperation, View.OnClickListener {

    private MainActivity mActivity;
    private View mainView;
    /**
     * The buttons are fields because setBtnDismiss and setBtnShow change their visibility on later
     * clicks, long after showUI returns.
     */
    private Button btn1;

    private Button btn2;

    private Button btn3;

    private Button btn4;
    private Button btn5;
    private Button btn6;
    private Button btn7;
    private Button btn8;
    private Button btn9;
    private Button btnMeter1;
    private Button btnMeter2;
    private Button btnMeter3;
    private Button btnDeleteMeter;
    private Button btnBack;


    /**
     * Keeps the whole response; onClick reads the schematic URL from it later.
     */
    private Electronictech79Bean allData;
    private ModelData param;
    private List<DeviceSubBean> deviceSubList;

    private PopupHelper popupHelper;
    /**
     * Engine events are only logged; Fire_GetElecCheckInfo also keeps the base class behaviour
     * through super before logging the check result.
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

        @Override
        public void Fire_GetElecCheckInfo(long nElementID, long nCheckRet) {
            super.Fire_GetElecCheckInfo(nElementID, nCheckRet);
            LogUtils.e("Fire_getMsgOut :   " + nCheckRet);
        }
    };
    /**
     * Set to null by release, so a second release skips engine teardown.
     */
    private GarvaDorEngineViewCtril garvadorEngine = new GarvaDorEngineViewCtril();
    private HashMap<String, String> map = new HashMap<>();

    @Override
    public void getDataFromServer(final Context context, String[] wrlKeys, Object[] wrlValues, String url, MainActivity.IPageCallback iPageCallback) {
        LogUtils.e("getDataFromServer");
        OkHttpUtils.get(url
                , new OkHttpUtils.ResultCallback<Electronictech79Bean>() {

                    @Override
                    public void onSuccess(Electronictech79Bean response) {
                        allData = response;
                        // The parameters are kept for initModelParam and also passed to the page
                        // callback below.
                        param = allData.datalist.modelData;
                        deviceSubList = allData.datalist.devices_sub_list;
                        // The fields are set before the callback fires; on failure it never fires
                        // and only a toast is shown.
                        iPageCallback.callback(param);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        e.printStackTrace();
                        Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void showUI(Activity mainActivity, ModelViewInfo info) {
        LogUtils.e("showUI");
        mActivity = (MainActivity) mainActivity;
        mainView = View.inflate(mActivity, R.layout.electronictech79, null);
        mActivity.setGifLinearLayoutVisible(View.INVISIBLE);
        // The first button uses the electronictech206 id; clicking it sets engine operation mode
        // 1.
        btn1 = mainView.findViewById(R.id.electronictech206);
        btn2 = mainView.findViewById(R.id.electronictech79_save);
        btn3 = mainView.findViewById(R.id.electronictech79_show_principle_pic);
        btn4 = mainView.findViewById(R.id.electronictech79_read);
        btn5 = mainView.findViewById(R.id.electronictech79_remove_solder_joint);
        btn6 = mainView.findViewById(R.id.electronictech79_start_wiring);
        btn7 = mainView.findViewById(R.id.electronictech79_end_wiring);
        btn8 = mainView.findViewById(R.id.electronictech79_connection_perforation);
        btn9 = mainView.findViewById(R.id.electronictech79_power_through_debugging);
        btnMeter1 = mainView.findViewById(R.id.electronictech79_meter1);
        btnMeter2 = mainView.findViewById(R.id.electronictech79_meter2);
        btnMeter3 = mainView.findViewById(R.id.electronictech79_meter3);
        btnDeleteMeter = mainView.findViewById(R.id.electronictech79_meter_delete);
        btnBack = mainView.findViewById(R.id.electronictech79_back);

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
        btnMeter3.setOnClickListener(this);
        btnDeleteMeter.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        ListView listview = mainView.findViewById(R.id.electronictech79_listview);
        DeviceSubAdapter deviceSubAdapter = new DeviceSubAdapter(mActivity);
        deviceSubAdapter.setData(deviceSubList);
        listview.setAdapter(deviceSubAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LogUtils.e(deviceSubList.get(position).devices_sub_name);
                LogUtils.e(deviceSubList.get(position).devices_sub_wrl);
                DeviceSubBean bean = deviceSubList.get(position);
                // The drop string is "#" followed by wrl, map code and name joined by "@"; for
                // example wrl A, code B and name C give #A@B@C.
                String dropData = "#" + bean.devices_sub_wrl + "@" + bean.map_code + "@" + bean.devices_sub_name;
                garvadorEngine.OnDrop(dropData);
                LogUtils.e("ondrop:  " + dropData);
            }
        });

        LinearLayout containerLl = mainView.findViewById(R.id.electronictech79_container);
        // Creates the surface view that initModelParam reads later, so this must happen before
        // showModel.
        mActivity.initOneSurfaceView();
        containerLl.addView(mActivity.getOneSurfaceView());
        mActivity.getRightFrame().addView(mainView);
        popupHelper = new PopupHelper(mActivity, mainView);
    }

    @Override
    public void showModel(OneSurfaceView surfaceview, Object info1) {
        LogUtils.e("showModel");
        initModelParam();
    }


    private void initModelParam() {
        LogUtils.e("initModelParam");
        // Values are copied from param, which stays null until a fetch succeeds, so
        // getDataFromServer must have finished first.
        map.put("CourseDir", param.CourseDir);
        map.put("CourseID", param.CourseID);
        map.put("WebPort", param.WebPort);
        map.put("WebRoot", param.WebRoot);
        map.put("WebServer", param.WebServer);
        map.put("SaveName", param.SaveName);
        map.put("FileName", param.FileName);
        map.put("BrowseMode", param.BrowseMode);
        map.put("nNewLogic", param.nNewLogic);
        map.put("OperationMode", param.OperationMode);
        LogUtils.e("InitDic之前");
        // The surface view is read as a Garvador3DViewGroup so its 3D object can be handed to
        // InitDic.
        Garvador3DViewGroup garvador3DViewGroup = mActivity.getOneSurfaceView();
        garvadorEngine.InitDic(map, garvador3DViewGroup.GetGarvaDor3D(), mCallBack);
        LogUtils.e("InitDic之后");
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.electronictech206:
                // Cast because setOperationMode takes a short.
                garvadorEngine.setOperationMode((short) 1);
                break;
            case R.id.electronictech79_save:
                garvadorEngine.SaveAssemblyModel();
                break;
            case R.id.electronictech79_show_principle_pic:
                String title = mActivity.getResources().getString(R.string.garvador_schematic);
                // The popup is half the screen width and two thirds of its height, multiplied
                // before dividing; a 1920x1080 screen gives 960x720.
                popupHelper.showWebviewByUrl(allData.datalist.url.yuanlitu, title, DeviceUtils.getScreenWdith() / 2, DeviceUtils.getScreenHeight() * 2 / 3);
                break;
            case R.id.electronictech79_read:
                garvadorEngine.LoadConnectionHave();
                break;
            case R.id.electronictech79_remove_solder_joint:
                garvadorEngine.DeleteWeld();
                break;
            case R.id.electronictech79_start_wiring:
                // Wiring is switched on and off by the two state strings StartDraw and StopDraw.
                garvadorEngine.SetConnectState("StartDraw");
                break;
            case R.id.electronictech79_end_wiring:
                garvadorEngine.SetConnectState("StopDraw");
                break;
            case R.id.electronictech79_meter1:
                // Each meter button drops a fixed engine item rather than one from the device
                // list.
                garvadorEngine.OnDrop("userFlag=2#shuziwannengbiao");
                break;
            case R.id.electronictech79_meter2:
                garvadorEngine.OnDrop("userFlag=2#shibobiao");
                break;
            case R.id.electronictech79_meter_delete:
                garvadorEngine.DelAddedMeter();
                break;
            case R.id.electronictech79_power_through_debugging:
                // After final validation the panel switches to measuring mode.
                garvadorEngine.ValidateFinally();
                setBtnDismiss();
                break;
            case R.id.electronictech79_back:
                setBtnShow();
                break;
        }
    }

    /**
     * Measuring mode hides the assembly buttons and leaves the meters, meter delete, schematic and
     * back buttons visible.
     */
    private void setBtnDismiss() {
        btn1.setVisibility(View.GONE);
        btn2.setVisibility(View.GONE);
        btn4.setVisibility(View.GONE);
        btn5.setVisibility(View.GONE);
        btn6.setVisibility(View.GONE);
        btn7.setVisibility(View.GONE);
        btn8.setVisibility(View.GONE);
        btn9.setVisibility(View.GONE);
        btnMeter1.setVisibility(View.VISIBLE);
        btnMeter2.setVisibility(View.VISIBLE);
        btnMeter3.setVisibility(View.VISIBLE);
        btnDeleteMeter.setVisibility(View.VISIBLE);
        btn3.setVisibility(View.VISIBLE);
        btnBack.setVisibility(View.VISIBLE);
    }

    /**
     * Restores assembly mode with every button visible except back, which is INVISIBLE and so
     * still keeps its layout space.
     */
    private void setBtnShow() {
        btn1.setVisibility(View.VISIBLE);
        btn2.setVisibility(View.VISIBLE);
        btn4.setVisibility(View.VISIBLE);
        btn5.setVisibility(View.VISIBLE);
        btn6.setVisibility(View.VISIBLE);
        btn7.setVisibility(View.VISIBLE);
        btn8.setVisibility(View.VISIBLE);
        btn9.setVisibility(View.VISIBLE);
        btnMeter1.setVisibility(View.VISIBLE);
        btnMeter2.setVisibility(View.VISIBLE);
        btnMeter3.setVisibility(View.VISIBLE);
        btnDeleteMeter.setVisibility(View.VISIBLE);
        btn3.setVisibility(View.VISIBLE);
        btnBack.setVisibility(View.INVISIBLE);
    }

    @Override
    public void release() {
        if (garvadorEngine != null) {
            LogUtils.e("111111111");
            // Frees engine resources before the reference is dropped.
            garvadorEngine.RealseInfo();
            LogUtils.e("222222222");
            garvadorEngine = null;
        }

        if (mActivity != null) {
            // Runs whether or not the engine was already released.
            mActivity.destoryModelViews();
        }
    }
}
