/*
 * Shows a 3D engine page whose settings come from datalist.model.modelData in the fetched
 * response. showUI builds the button panel and places the activity's shared 3D surface in it.
 * showModel passes seven course settings to the engine, and release clears the engine and the
 * activity's model views. param is set by a finished fetch and mActivity by showUI, and both are
 * read when showModel runs.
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

public class Electronictech88 implements IPageOperation, View.OnClickListener {

    private MainActivity mActivity;
    private View mainView;

    private Electronictech88Bean allData;
    private ModelData param;
    private PopupHelper popupHelper;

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
     * Created with the page object and set to null by release. Every engine call on this page goes
     * through it.
     */
    private GarvaDorEngineViewCtril garvadorEngine = new GarvaDorEngineViewCtril();
    /**
     * Reused by each initModelParam call. Putting the same seven keys again overwrites the old
     * values rather than adding entries.
     */
    private HashMap<String, String> map = new HashMap<String, String>();

    @Override
    public void getDataFromServer(final Context context, String[] name, Object[] value, String getDataUrl, final MainActivity.IPageCallback iPageCallback) {
        LogUtils.e("getDataFromServer");
        OkHttpUtils.get(getDataUrl, new OkHttpUtils.ResultCallback<Electronictech88Bean>() {
            @Override
            public void onSuccess(Electronictech88Bean response) {
                allData = response;
                // The settings sit one level deeper here, under datalist.model, so both datalist
                // and model must be present in the response.
                param = allData.datalist.model.modelData;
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
        mainView = View.inflate(mActivity, R.layout.electronictech88, null);
        mActivity.setGifLinearLayoutVisible(View.INVISIBLE);
        //scrollview里面的几个按钮
        Button garvador_reset = (Button) mainView.findViewById(R.id.electronictech88_garvador_reset);
        Button electricity_save = (Button) mainView.findViewById(R.id.electronictech88_electricity_save);
        Button Power_on = (Button) mainView.findViewById(R.id.electronictech88_Power_on);
        Button Power_off = (Button) mainView.findViewById(R.id.electronictech88_Power_off);
        Button electricity_map = (Button) mainView.findViewById(R.id.electronictech88_electricity_map);
        Button garvador_fault_phenomena = (Button) mainView.findViewById(R.id.electronictech88_findproblem);
        garvador_reset.setOnClickListener(this);
        electricity_save.setOnClickListener(this);
        Power_on.setOnClickListener(this);
        Power_off.setOnClickListener(this);
        electricity_map.setOnClickListener(this);
        garvador_fault_phenomena.setOnClickListener(this);

        //3D视图容器
        LinearLayout electronictech88_container = (LinearLayout) mainView.findViewById(R.id.electronictech88_container);
        // The surface must exist before the container takes it. initModelParam reads its
        // GarvaDor3D later.
        mActivity.initOneSurfaceView();
        electronictech88_container.addView(mActivity.getOneSurfaceView());

        mActivity.getRightFrame().addView(mainView);
        popupHelper = new PopupHelper(mActivity, mainView);
    }

    @Override
    public void showModel(OneSurfaceView surface, Object object) {
        LogUtils.e("showModel");
        // Needs a finished fetch and a prior showUI. The surface and object arguments are not
        // used.
        initModelParam();
    }

    private void initModelParam() {
        LogUtils.e("initModelParam");
        // All seven values, CourseDir included, are read from param, so param must already hold a
        // fetched result.
        map.put("CourseDir", param.CourseDir);
        map.put("CourseID", param.CourseID);
        map.put("WebPort", param.WebPort);
        map.put("WebRoot", param.WebRoot);
        map.put("WebServer", param.WebServer);
        map.put("BrowseMode", param.BrowseMode);
        map.put("OperationMode", param.OperationMode);
        LogUtils.e("InitDic之前");
        // Passes the settings, the 3D object from the activity's shared surface, and mCallBack,
        // whose handlers only log.
        garvadorEngine.InitDic(map, mActivity.getOneSurfaceView().GetGarvaDor3D(), mCallBack);
        LogUtils.e("InitDic之后");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.electronictech88_garvador_reset://把视图的视点、焦距等信息还原至默认状态
                garvadorEngine.ResetViewpoint();
                break;
            case R.id.electronictech88_electricity_save:
                garvadorEngine.SaveAssemblyModel();
                break;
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
