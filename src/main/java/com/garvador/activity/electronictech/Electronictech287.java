/*
 * Runs the 287 assembly page with the same flow as the 286 page, but without a device list.
 * getDataFromServer parses an Electronictech287Bean, keeps its ModelData and str_devices_sub_list,
 * and passes the ModelData to the host. showUI inflates the layout, wires eight tool buttons to
 * one listener and embeds the activity's surface view. showModel copies the ModelData into a
 * string map, waits for the surface view to report success, then calls InitDic. onClick maps each
 * tool button to one engine command, and release frees the engine and the activity's model views.
 */
package com.garvador.activity.electronictech;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.garvador.GarvaDorEngine.GarvaDorEngineCallBack;
import com.garvador.GarvaDorEngine.GarvaDorEngineViewCtril;
import com.garvador.R;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.bean.DevicesBean;
import com.garvador.bean.ModelData;
import com.garvador.http.OkHttpUtils;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.LogUtils;
import com.garvador.view.popup.PopupHelper;

import java.util.HashMap;
import java.util.List;

public class Electronictech287 implements IPageOperation, View.OnClickListener {

    private MainActivity mActivity;

    private View mainView;
    private PopupHelper popupHelper;

    private Electronictech287Bean allData;
    private ModelData param;
    /**
     * Stored from str_devices_sub_list in onSuccess; nothing else in this class reads it.
     */
    private List<DevicesBean> strDevicesListBeen;

    /**
     * Fetches baseurl asynchronously; the params and values arrays are not read.
     */
    @Override
    public void getDataFromServer(final Context context, String[] params, Object[] values, String baseurl, final MainActivity.IPageCallback iPageCallback) {
        LogUtils.e("getDataFromServer");
        OkHttpUtils.get(baseurl, new OkHttpUtils.ResultCallback<Electronictech287Bean>() {
            @Override
            public void onSuccess(Electronictech287Bean response) {
                LogUtils.e("onSuccess");
                allData = response;
                param = allData.modelData;
                // The device list comes from str_devices_sub_list, not from str_devices_list as on
                // the 286 page.
                strDevicesListBeen = allData.str_devices_sub_list;
                // Only the ModelData reaches the host; allData keeps the full bean.
                iPageCallback.callback(param);
            }

            @Override
            public void onFailure(Exception e) {
                // Prints the stack trace and shows a toast; param stays null and the host is never
                // called back.
                e.printStackTrace();
                Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Needs a MainActivity; showUI builds buttons and the 3D container but no list view.
     */
    @Override
    public void showUI(Activity activity, ModelViewInfo modelViewInfo) {
        LogUtils.e("showUI");
        this.mActivity = (MainActivity) activity;

        // Inflated with no parent, then attached to the right frame near the end of this method.
        mainView = View.inflate(mActivity, R.layout.electronictech287, null);

        mActivity.setGifLinearLayoutVisible(View.INVISIBLE);

        Button electronictech287_welding = (Button) mainView.findViewById(R.id.electronictech287_welding);
        Button electronictech287_save = (Button) mainView.findViewById(R.id.electronictech287_save);
        Button electronictech287_read = (Button) mainView.findViewById(R.id.electronictech287_read);
        Button electronictech287_remove_solder_joint = (Button) mainView.findViewById(R.id.electronictech287_remove_solder_joint);
        Button electronictech287_start_wiring = (Button) mainView.findViewById(R.id.electronictech287_start_wiring);
        Button electronictech287_end_wiring = (Button) mainView.findViewById(R.id.electronictech287_end_wiring);
        Button electronictech287_connection_perforation = (Button) mainView.findViewById(R.id.electronictech287_connection_perforation);
        Button electronictech287_power_through_debugging = (Button) mainView.findViewById(R.id.electronictech287_power_through_debugging);


        // All eight buttons share this listener; onClick dispatches on the view id.
        electronictech287_welding.setOnClickListener(this);
        electronictech287_save.setOnClickListener(this);
        electronictech287_read.setOnClickListener(this);
        electronictech287_remove_solder_joint.setOnClickListener(this);
        electronictech287_start_wiring.setOnClickListener(this);
        electronictech287_end_wiring.setOnClickListener(this);
        electronictech287_connection_perforation.setOnClickListener(this);
        electronictech287_power_through_debugging.setOnClickListener(this);

        LinearLayout electronictech287_container = (LinearLayout) mainView.findViewById(R.id.electronictech287_container);

        // The surface view must exist before getOneSurfaceView is added to the container below.
        mActivity.initOneSurfaceView();

        electronictech287_container.addView(mActivity.getOneSurfaceView());


        // Adding mainView to the right frame shows the page.
        mActivity.getRightFrame().addView(mainView);

        popupHelper = new PopupHelper(mActivity, mainView);

    }

    /**
     * The surface view and object arguments are ignored; setup reads the stored param instead.
     */
    @Override
    public void showModel(OneSurfaceView go, Object object) {
        LogUtils.e("showModel");
        initModelParam();
    }

    //界面，数据都准备OK之后 真正的开始模型 参数传递
    private void initModelParam() {
        LogUtils.e("initModelParam");
        // CourseDir comes from param.CourseDir here, and nNewLogic below is always "1".
        map.put("CourseDir", param.CourseDir);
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


        // If the surface view is null, the wait loop ends and the GetGarvaDor3D() call throws.
        LogUtils.e("InitDic之前");
        garvadorEngine.InitDic(map, mActivity.getOneSurfaceView().GetGarvaDor3D(), mCallBack);

        LogUtils.e("InitDic之后");

    }


    /**
     * Shared across calls; put replaces earlier values for the same keys.
     */
    private HashMap<String, String> map = new HashMap<>();

    /**
     * Every engine callback is only logged.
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
     * Built with the page object and set to null by release.
     */
    private GarvaDorEngineViewCtril garvadorEngine = new GarvaDorEngineViewCtril();


    /**
     * Each case sends exactly one command to the engine.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.electronictech287_welding:
                //焊接工具
                garvadorEngine.setOperationMode((short) 1);
                break;
            case R.id.electronictech287_save:
                //保存
                garvadorEngine.SaveAssemblyModel();
                break;
            case R.id.electronictech287_read:
                //读取
                garvadorEngine.LoadConnectionHave();
                break;
            case R.id.electronictech287_remove_solder_joint:
                //拆除焊点
                garvadorEngine.DeleteWeld();
                break;
            case R.id.electronictech287_start_wiring:
                //设置接线状态
                garvadorEngine.SetConnectState("StartDraw");
                break;
            case R.id.electronictech287_end_wiring:
                //设置接线状态
                garvadorEngine.SetConnectState("StopDraw");
                break;
            case R.id.electronictech287_power_through_debugging:
                //通电调试
                garvadorEngine.ValidateFinally();
                break;
        }
    }

    /**
     * The null check makes repeated calls free the engine only once, but destoryModelViews runs on
     * every call after showUI.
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
