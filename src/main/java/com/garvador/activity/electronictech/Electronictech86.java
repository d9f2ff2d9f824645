/*
 * Runs a soldering page around a 3D engine view. The fetched response holds both the engine's
 * course settings and a schematic URL. The page builds the button panel and 3D surface, starts the
 * engine from those settings, and turns clicks into engine calls. setBtnType switches the panel
 * between a normal state with the work buttons and a debugging state that shows only a back
 * button. allData is kept after startup because the schematic button reads its URL on each click.
 * Fetch and showUI must precede showModel, and release comes last.
 */
package com.garvador.activity.electronictech;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.garvador.GarvaDorEngine.GarvaDorEngineCallBack;
import com.garvador.GarvaDorEngine.GarvaDorEngineViewCtril;
import com.garvador.R;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.bean.ModelData;
import com.garvador.http.OkHttpUtils;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.DeviceUtils;
import com.garvador.util.LogUtils;
import com.garvador.view.popup.PopupHelper;

import java.util.HashMap;

public class Electronictech86 implements IPageOperation, View.OnClickListener {

    private MainActivity mActivity;
    private View mainView;

    private Electronictech86Bean allData;
    private ModelData param;
    private PopupHelper popupHelper;
    /**
     * Kept as fields, unlike the schematic button, because setBtnType changes their visibility
     * after showUI returns.
     */
    private Button btn1;
    private Button btn3;
    private Button btn4;
    private Button btnBackForward;

    private GarvaDorEngineCallBack mCallBack = new GarvaDorEngineCallBack() {

        @Override
        public void Fire_GetDeletedElemName(String name) {
            LogUtils.e("Fire_GetDeletedElemName :   " + name);

        }

        @Override
        public void Fire_MessageBox(String strMsg) {
            LogUtils.e("Fire_MessageBox :   " + strMsg);

        }

        @Override
        public void Fire_getMsgOut(String msg) {
            LogUtils.e("Fire_getMsgOut :   " + msg);

        }
    };
    private GarvaDorEngineViewCtril garvadorEngine = new GarvaDorEngineViewCtril();
    private HashMap<String, String> map = new HashMap<String, String>();

    @Override
    public void getDataFromServer(final Context context, String[] name, Object[] value, String getDataUrl, final MainActivity.IPageCallback iPageCallback) {
        LogUtils.e("getDataFromServer");
        OkHttpUtils.get(getDataUrl, new OkHttpUtils.ResultCallback<Electronictech86Bean>() {
            @Override
            public void onSuccess(Electronictech86Bean response) {
                allData = response;
                // The settings come from datalist.modelData, so datalist must be present in the
                // response.
                param = allData.datalist.modelData;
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
    public void showUI(Activity activity, IPageOperation.ModelViewInfo modelViewInfo) {

        LogUtils.e("showUI");
        mActivity = (MainActivity) activity;
        mainView = View.inflate(mActivity, R.layout.electronictech86, null);
        mActivity.setGifLinearLayoutVisible(View.INVISIBLE);
        //scrollview里面的几个按钮
        btn1 = (Button) mainView.findViewById(R.id.electronictech86_welding);
        // btn2 stays a local variable because setBtnType never changes its visibility. It remains
        // shown in both states.
        Button btn2 = (Button) mainView.findViewById(R.id.electronictech86_show_principle_pic);
        btn3 = (Button) mainView.findViewById(R.id.electronictech86_Remove_solder_joint);
        btn4 = (Button) mainView.findViewById(R.id.electronictech86_Power_through_debugging);
        btnBackForward = (Button) mainView.findViewById(R.id.electronictech86_backforward);
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        btn3.setOnClickListener(this);
        btn4.setOnClickListener(this);
        btnBackForward.setOnClickListener(this);

        ListView electronictech86_listview = (ListView) mainView.findViewById(R.id.electronictech86_listview);

        //3D视图容器
        LinearLayout electronictech86_container = (LinearLayout) mainView.findViewById(R.id.electronictech86_container);
        // The surface must be initialized before it is fetched for the container. initModelParam
        // later takes its GarvaDor3D from this same surface.
        mActivity.initOneSurfaceView();
        electronictech86_container.addView(mActivity.getOneSurfaceView());

        mActivity.getRightFrame().addView(mainView);
        popupHelper = new PopupHelper(mActivity, mainView);
    }

    @Override
    public void showModel(OneSurfaceView surface, Object object) {
        LogUtils.e("showModel");
        // Needs param from a finished fetch and the surface from showUI. Both arguments go unused.
        initModelParam();
    }

    private void initModelParam() {
        LogUtils.e("initModelParam");
        // All seven engine settings, CourseDir included, are read from param, so param must
        // already hold a fetched result.
        map.put("CourseDir", param.CourseDir);
        map.put("CourseID", param.CourseID);
        map.put("WebPort", param.WebPort);
        map.put("WebRoot", param.WebRoot);
        map.put("WebServer", param.WebServer);
        map.put("BrowseMode", param.BrowseMode);
        map.put("OperationMode", param.OperationMode);
        garvadorEngine.InitDic(map, mActivity.getOneSurfaceView().GetGarvaDor3D(), mCallBack);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.electronictech86_welding://焊接
                // Only switches the engine's operation mode. The button states stay as they are.
                garvadorEngine.setOperationMode((short) 1);
                break;
            case R.id.electronictech86_show_principle_pic://显示电气线路图
                String title = mActivity.getResources().getString(R.string.garvador_schematic);
                // The popup is half the screen width and two thirds of the screen height. Because
                // the height is multiplied before dividing, a height of 1080 gives 2160 / 3 = 720,
                // and a height of 1000 gives 2000 / 3 = 666. The URL comes from allData, so this
                // needs a finished fetch.
                popupHelper.showWebviewByUrl(allData.datalist.url.yuanlitu, title, DeviceUtils.getScreenWdith() / 2, DeviceUtils.getScreenHeight() * 2 / 3);
                break;
            case R.id.electronictech86_Remove_solder_joint:
                garvadorEngine.DeleteWeld();
                break;
            case R.id.electronictech86_Power_through_debugging:
                // After the final validation, the panel switches to the debugging state, which
                // leaves only the back button.
                garvadorEngine.ValidateFinally();
                setBtnType(false);
                break;
            case R.id.electronictech86_backforward:
                // Only restores the normal buttons. Nothing is sent to the engine.
                setBtnType(true);
                break;
        }
    }

    /**
     * When isNormal is true, the welding, remove-solder and power-through buttons are shown and
     * the back button is hidden. False does the reverse. The buttons are assigned in showUI, so
     * that must have run first.
     */
    private void setBtnType(boolean isNormal) {
        if (isNormal) {
            btn1.setVisibility(View.VISIBLE);
            btn3.setVisibility(View.VISIBLE);
            btn4.setVisibility(View.VISIBLE);
            btnBackForward.setVisibility(View.GONE);
        } else {
            btn1.setVisibility(View.GONE);
            btn3.setVisibility(View.GONE);
            btn4.setVisibility(View.GONE);
            btnBackForward.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void release() {
        // The null check makes a second release skip the engine calls. The model views are still
        // destroyed each time, as long as mActivity is set.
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
