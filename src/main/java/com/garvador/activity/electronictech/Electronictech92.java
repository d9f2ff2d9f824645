/*
 * Drives a circuit-lab page that pairs a device list with the activity's shared 3D surface and a
 * native engine controller. The host calls getDataFromServer first, which fills allData, param and
 * devicesBeanList and then fires the page callback. showUI then builds the layout, binds the list
 * and buttons and attaches the surface. showModel last sets up the downloader and hands the course
 * dictionary to the engine. Dragging a list row onto the surface and pressing the buttons both
 * send commands to garvadorEngine, and release tears the engine and model views down.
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
import com.garvador.activity.numbercontrol.MeterHelper;
import com.garvador.adapter.DevicesAdapter;
import com.garvador.bean.DevicesBean;
import com.garvador.bean.Electronicinfo;
import com.garvador.bean.ModelData;
import com.garvador.http.OkHttpUtils;
import com.garvador.jni.JavInstallDownLoad;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.Contants;
import com.garvador.util.DeviceUtils;
import com.garvador.util.DragViewHelper;
import com.garvador.util.LogUtils;
import com.garvador.view.popup.PopupHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 电子技术电路
 */
public class Electronictech92 implements IPageOperation, View.OnClickListener {
    private MainActivity mActivity;
    private View mainView;
    /**
     * Starts as an empty list so showUI can bind the adapter even before a response arrives; a
     * successful response replaces this reference rather than filling the list.
     */
    private List<DevicesBean> devicesBeanList = new ArrayList<>();
    private List<Electronicinfo> electronicinfoList;
    private ModelData param;
    /**
     * Kept whole because onClick reads the popup addresses from its url member.
     */
    private Electronictech92Bean allData;
    private PopupHelper popupHelper;

    /**
     * Engine events are only logged here; none of them changes page state.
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
     * Created with the page; release runs its cleanup once and then sets it to null, so a second
     * release skips the engine.
     */
    private GarvaDorEngineViewCtril garvadorEngine = new GarvaDorEngineViewCtril();
    /**
     * Reused on every initModelParam call, so repeated calls overwrite the same keys instead of
     * adding new ones.
     */
    private HashMap<String, String> map = new HashMap<>();

    @Override
    public void getDataFromServer(final Context context, String[] paramsKey, Object[] paramsValue, String url, MainActivity.IPageCallback iPageCallback) {
        LogUtils.e("getDataFromServer");
        OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<Electronictech92Bean>() {
            @Override
            public void onSuccess(Electronictech92Bean response) {
                // A null response leaves the earlier fields untouched and skips the page callback.
                if (response != null) {
                    allData = response;
                    param = allData.modelData;
                    devicesBeanList = allData.devices_list;
                    electronicinfoList = allData.electronicinfo;
                    // Fires only after all fields are set, so whatever the callback starts can
                    // already read param and devicesBeanList.
                    iPageCallback.callback(null);
                }
            }

            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
                // On failure the page only logs and shows a toast; the page callback is not fired.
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
        DevicesAdapter devicesAdapter = new DevicesAdapter(mActivity);
        // Binds whatever list getDataFromServer left behind; with no response yet this is the
        // empty starting list.
        devicesAdapter.setData(devicesBeanList);
        listview.setAdapter(devicesAdapter);
        // Taps do nothing here; rows reach the engine only by being dragged onto the surface
        // through DragViewHelper below.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        DragViewHelper mDragViewHelper = new DragViewHelper(mActivity);
        mDragViewHelper.setOneSurfaceView(mActivity.getOneSurfaceView());
        // Fires when a dragged row is released, with the row's position and the raw screen
        // coordinates; only the position is used.
        mDragViewHelper.setDragView(listview, new DragViewHelper.IDragUpListener() {
            @Override
            public void onDragUp(int position, float rawX, float rawY) {
                LogUtils.e(devicesBeanList.get(position).devices_sub_wrl);
                DevicesBean bean = devicesBeanList.get(position);
                // Builds the drop key as # followed by wrl, map code and sub list id joined by @,
                // ending in @leds; for example wrl R1, map code M2 and id 7 give #R1@M2@7@leds.
                String devices_name = "#" + bean.devices_sub_wrl + "@" + bean.map_code + "@" + bean.devices_sub_list_id + "@leds";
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
        map.put("CourseDir", param.CourseDir);
        map.put("CourseID", param.CourseID);
        map.put("WebPort", param.WebPort);
        map.put("WebRoot", param.WebRoot);
        map.put("WebServer", param.WebServer);
        map.put("BrowseMode", param.BrowseMode);
        map.put("OperationMode", param.OperationMode);
        LogUtils.e("InitDic之前");
        // Hands the dictionary, the surface's 3D handle and mCallBack to the engine, so engine
        // messages then reach mCallBack.
        garvadorEngine.InitDic(map, mActivity.getOneSurfaceView().GetGarvaDor3D(), mCallBack);
        LogUtils.e("InitDic之后");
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
                // Popup size comes from the screen: half the width and two thirds of the height,
                // multiplying before dividing; a 1920 by 1080 screen gives 960 by 720.
                popupHelper.showWebviewByUrl(allData.url.dianlutu, name.toString(),
                        DeviceUtils.getScreenWdith() / 2, DeviceUtils.getScreenHeight() * 2 / 3);
                break;
            case R.id.electronictech78_logistic_submit:
                String name1 = mActivity.getResources().getString(R.string.logistic_submit);
                popupHelper.showWebviewByUrl(allData.url.tijiao, name1.toString(),
                        DeviceUtils.getScreenWdith() / 2, DeviceUtils.getScreenHeight() * 2 / 3);
                break;
            case R.id.electronictech78_meter:
                // A fresh helper is made on each press.
                MeterHelper meterHelper = new MeterHelper(mActivity);
                meterHelper.loadNewWannengbiao();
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
