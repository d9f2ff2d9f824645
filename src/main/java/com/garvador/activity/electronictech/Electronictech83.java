/*
 * Runs a page that shows a 3D model in an engine view. getDataFromServer fetches the page's JSON
 * and keeps its settings in param. showUI builds the button panel and places the activity's shared
 * 3D surface in it. showModel then starts the engine with the course settings, and buttons turn
 * into engine calls. The calls must come in order: param must be set by a finished fetch and
 * mActivity by showUI before showModel runs, and release, which nulls the engine, comes last.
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
import com.garvador.bean.ModelData;
import com.garvador.http.OkHttpUtils;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.LogUtils;
import com.garvador.view.popup.PopupHelper;

import java.util.HashMap;

public class Electronictech83 implements IPageOperation, View.OnClickListener {

    private MainActivity mActivity;
    private View mainView;

    private Electronictech83Bean allData;
    private ModelData param;
    private PopupHelper popupHelper;

    /**
     * Engine events are only logged. None of them changes this page's fields or its views.
     */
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
    /**
     * Created along with the page object and set to null by release. Every engine call on this
     * page goes through it.
     */
    private GarvaDorEngineViewCtril garvadorEngine = new GarvaDorEngineViewCtril();
    /**
     * Reused on each initModelParam call. The same seven keys are put again, so later values
     * replace earlier ones instead of adding entries.
     */
    private HashMap<String, String> map = new HashMap<String, String>();

    @Override
    public void getDataFromServer(final Context context, String[] name, Object[] value, String getDataUrl, final MainActivity.IPageCallback iPageCallback) {
        LogUtils.e("getDataFromServer");
        // Only the URL is used; name and value are ignored. On failure the error is printed and a
        // toast shown, param stays null and iPageCallback is never called.
        OkHttpUtils.get(getDataUrl, new OkHttpUtils.ResultCallback<Electronictech83Bean>() {
            @Override
            public void onSuccess(Electronictech83Bean response) {
                // allData keeps the whole response. The object field and its param must be
                // present, because they are dereferenced before the page callback runs.
                allData = response;
                param = allData.object.param;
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
        // Inflated without a parent. The view is attached to the activity's right frame only at
        // the end of this method, after the 3D surface has been placed inside it.
        mainView = View.inflate(mActivity, R.layout.electronictech83, null);
        mActivity.setGifLinearLayoutVisible(View.INVISIBLE);
        //scrollview里面的几个按钮
        Button garvador_reset = (Button) mainView.findViewById(R.id.electronictech83_garvador_reset);
        Button electricity_save = (Button) mainView.findViewById(R.id.electronictech83_electricity_save);
        Button Power_on = (Button) mainView.findViewById(R.id.electronictech83_Power_on);
        Button Power_off = (Button) mainView.findViewById(R.id.electronictech83_Power_off);
        Button electricity_map = (Button) mainView.findViewById(R.id.electronictech83_electricity_map);
        Button garvador_fault_phenomena = (Button) mainView.findViewById(R.id.electronictech83_garvador_fault_phenomena);
        garvador_reset.setOnClickListener(this);
        electricity_save.setOnClickListener(this);
        Power_on.setOnClickListener(this);
        Power_off.setOnClickListener(this);
        electricity_map.setOnClickListener(this);
        garvador_fault_phenomena.setOnClickListener(this);

        //3D视图容器
        LinearLayout electronictech83_container = (LinearLayout) mainView.findViewById(R.id.electronictech83_container);
        // The surface must be initialized before getOneSurfaceView is read for the container.
        // initModelParam later takes its GarvaDor3D from this same surface.
        mActivity.initOneSurfaceView();
        electronictech83_container.addView(mActivity.getOneSurfaceView());

        mActivity.getRightFrame().addView(mainView);
        popupHelper = new PopupHelper(mActivity, mainView);
    }

    @Override
    public void showModel(OneSurfaceView surface, Object object) {
        LogUtils.e("showModel");
        // Depends on param from a finished fetch and on the surface created in showUI. The surface
        // and object arguments are not used.
        initModelParam();
    }

    /**
     * CourseDir is fixed to "HouseholdElec" here and not taken from param. Every other value is read
     * from param, so this needs a successful fetch first.
     */
    private void initModelParam() {
        LogUtils.e("initModelParam");
        map.put("CourseDir", "HouseholdElec");
        map.put("CourseID", param.CourseID);
        map.put("WebPort", param.WebPort);
        map.put("WebRoot", param.WebRoot);
        map.put("WebServer", param.WebServer);
        map.put("BrowseMode", param.BrowseMode);
        map.put("OperationMode", param.OperationMode);
        LogUtils.e("InitDic之前");
        // Hands the engine the settings, the 3D object from the activity's shared surface, and
        // mCallBack for its events.
        garvadorEngine.InitDic(map, mActivity.getOneSurfaceView().GetGarvaDor3D(), mCallBack);
        LogUtils.e("InitDic之后");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.electronictech83_garvador_reset://把视图的视点、焦距等信息还原至默认状态
                garvadorEngine.ResetViewpoint();
                break;
            case R.id.electronictech83_electricity_save:
                garvadorEngine.SaveAssemblyModel();
                break;
        }
    }

    @Override
    public void release() {
        // The null check makes a second release skip the engine calls. The activity's model views
        // are still destroyed each time, as long as mActivity is set.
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
