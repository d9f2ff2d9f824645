/*
 * Drives a 3D engine page with no step list. It fetches a CarEngineP157T78Bean and passes its
 * modelData to the MainActivity callback only when both the response and modelData are non-null.
 * showUI then builds the right-hand panel with guide and report buttons, a spinner filled from
 * every model_list entry, and the shared 3D surface. showModel waits for the surface's init flag
 * and then loads the model into a CarEngineMain linked to a CarViewMain, whose events are logged.
 * The click handlers and spinner read the stored response, so they depend on a successful fetch
 * first.
 */
package com.garvador.activity.carengine;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.garvador.R;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.adapter.CommonSpinnerAdapter;
import com.garvador.bean.ModelData;
import com.garvador.bean.ModelList;
import com.garvador.carengine.CarEngineMain;
import com.garvador.carview.CarViewMain;
import com.garvador.http.OkHttpUtils;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.DeviceUtils;
import com.garvador.util.LogUtils;
import com.garvador.view.popup.PopupHelper;

import java.util.ArrayList;
import java.util.List;

public class CarEngineP157T78 implements IPageOperation, View.OnClickListener{
    private MainActivity mActivity;
    private View mainView;
    /**
     * Assigned only when a non-null response arrives; initSpinner and the guide button read it.
     */
    private CarEngineP157T78Bean allData;
    private Spinner spinner;
    private PopupHelper popupHelper;

    // 创建一个CarEngine对象
    private CarEngineMain mCarEngine = new CarEngineMain() {
        // Each event is logged and then posted through runOnUiThread.
        @Override
        public void OnEvent(final String strNodeName, final int nType) {
            super.OnEvent(strNodeName, nType);
            LogUtils.e("strNodeName= " + strNodeName + "  nType= " + nType);
            mActivity.runOnUiThread(new Runnable() {
                @Override
            public void run() {

            }
            });
        }
    };
    private CarViewMain mCarView = new CarViewMain();

    public CarEngineP157T78() {
        // Links the engine to the view's handle as soon as the page object is created.
        mCarEngine.setSubDllLong(mCarView.getComInfBaseLong());
    }

    @Override
    public void getDataFromServer(final Context context, String[] keys, Object[] values, String url, final MainActivity.IPageCallback iPageCallback){
        LogUtils.e("getDataFromServer");
        OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<CarEngineP157T78Bean>() {
            @Override
            public void onSuccess(CarEngineP157T78Bean response) {
                // A null response or missing modelData means the callback never fires.
                if (response != null) {
                    allData = response;
                    if (allData.datalist.modelData != null) {
                        iPageCallback.callback(allData.datalist.modelData);
                    }
                }
            }

            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
                Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void showUI(Activity mainActivity, IPageOperation.ModelViewInfo info) {
        LogUtils.e("showUI");
        mActivity = (MainActivity) mainActivity;
        // Inflated without a parent and attached later to the activity's right frame.
        mainView = View.inflate(mActivity, R.layout.car_engine_p157_t78, null);

        Button p157_t78_guide = (Button) mainView.findViewById(R.id.p157_t78_guide);
        Button p157_t78_report = (Button) mainView.findViewById(R.id.p157_t78_report);

        p157_t78_guide.setOnClickListener(this);
        p157_t78_report.setOnClickListener(this);

        initSpinner();

        LinearLayout containerLl = (LinearLayout) mainView.findViewById(R.id.p157_t78_container);
        // The surface view must be created before getOneSurfaceView returns it for the container.
        mActivity.initOneSurfaceView();
        containerLl.addView(mActivity.getOneSurfaceView());
        mActivity.getRightFrame().addView(mainView);
        popupHelper = new PopupHelper(mActivity, mainView);
    }

    private void initSpinner() {
        spinner = (Spinner) mainView.findViewById(R.id.p157_t78_spinner);
        final CommonSpinnerAdapter adapter = new CommonSpinnerAdapter(mActivity);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Adds each entry's wrlname in list order, nulls included, e.g. two entries give two
        // spinner items. An empty list calls setData with an empty list.
        if (allData.datalist.model_list != null) {
            List<ModelList> model_list = this.allData.datalist.model_list;
            List<String> spinnerData = new ArrayList<>();
            for (int i = 0; i < model_list.size(); i++) {
                String wrlname = model_list.get(i).wrlname;
                spinnerData.add(wrlname);
            }
            adapter.setData(spinnerData);
        }
    }

    @Override
    public void showModel(OneSurfaceView surfaceview, Object object) {
        LogUtils.e("zxc", "showModel");
        // 等待3D控件初始化完成
        while (surfaceview != null && !surfaceview.bOninitSuccess());
        // Reached once the loop above sees bOninitSuccess return true, or at once when surfaceview
        // is null. The loop spins on the calling thread without sleeping.
        initModelParam(surfaceview, object);
    }

    // 初始化模型参数
    private void initModelParam(OneSurfaceView surfaceview, Object object) {
        // The object must be a ModelData or the cast throws. Parameters are set before the engine
        // is bound to the 3D view and asked for its viewpoint.
        if (mCarEngine != null) {
            ModelData param = (ModelData) object;
            mCarEngine.InitParams(param);
            // 关联3D控件
            mCarEngine.OnInitDialog(surfaceview.GetGarvaDor3D());
            // 获取初始显示视点信息
            mCarEngine.InvokeFunc1("GetCurrentViewPoint", "");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.p157_t78_guide:
                String title = mActivity.getResources().getString(R.string.Experiment_operation_procedure_guide);
                // Popup is half the screen width and two thirds of its height, e.g. 1280x720 gives
                // 640x480.
                int width = DeviceUtils.getScreenWdith() / 2;
                int height = DeviceUtils.getScreenHeight() * 2 / 3;
                popupHelper.showWebviewByUrl(allData.datalist.url.showHelp, title, width, height);
                break;
            case R.id.p157_t78_report:
                // Fixed-text popup of 300x50 dp, converted to pixels by dip2px.
                popupHelper.showText("提示", "暂时没数据", DeviceUtils.dip2px(300), DeviceUtils.dip2px(50));
                break;
        }
    }

    @Override
    public void release() {
        if (mCarEngine != null) {
            mCarEngine.release();
        }
        if (mCarView != null) {
            mCarView.release();
        }
        if (mActivity != null) {
            mActivity.destoryModelViews();
        }
    }
}
