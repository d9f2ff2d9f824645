/*
 * Drives an experiment page: it fetches its data bean, builds a layout that hosts the activity's
 * shared 3D surface view, feeds model data to an engine, and opens web popups for the guide,
 * report and several numbered buttons. Clicks do nothing until a fetch has stored allData, because
 * onClick returns early while it is null. showUI must run before showModel, since initModelParam
 * reads mActivity, which showUI sets. release frees the engine and then asks the activity to
 * destroy its model views.
 */
package com.garvador.activity.numbercontrol;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.garvador.GarvaDorEngineEx;
import com.garvador.R;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.bean.ModelData;
import com.garvador.http.OkHttpUtils;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.DeviceUtils;
import com.garvador.util.LogUtils;
import com.garvador.view.popup.PopupHelper;

public class ElectricalControlP123T115 implements IPageOperation, View.OnClickListener {

    /**
     * Null until a fetch delivers a non-null response, and onClick ignores every click until then.
     */
    private ElectricalControlP123T115Bean allData;

    private View mView;
    private MainActivity mActivity;
    private PopupHelper popupHelper;

    @Override
    public void getDataFromServer(final Context context, String[] permission, Object[] authid, String url, final MainActivity.IPageCallback iPageCallback) {
        LogUtils.e("getDataFromServer");
        // The page callback is called only when the response and its modelData are non-null. A
        // failure is only printed and shown in a toast.
        OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<ElectricalControlP123T115Bean>() {
            @Override
            public void onSuccess(ElectricalControlP123T115Bean response) {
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
    public void showUI(Activity mainActivity, ModelViewInfo mModelViewInfo) {
        LogUtils.e("showUI");
        //在这个方法中进行view的初始化
        mActivity = (MainActivity) mainActivity;
        // Inflated without a parent and attached only when added to the activity's right frame
        // below.
        mView = LayoutInflater.from(mActivity).inflate(R.layout.electrical_control_p123_t115, null);
        LinearLayout mLLContainer = (LinearLayout) mView.findViewById(R.id.airconditioner89_container);

        Button guideBtn = (Button) mView.findViewById(R.id.airconditioner89_guide);
        guideBtn.setOnClickListener(this);
        Button reportBtn = (Button) mView.findViewById(R.id.airconditioner89_report);
        reportBtn.setOnClickListener(this);
        // Seven numbered buttons share this listener, but onClick handles only btn03, btn04, btn05
        // and btn07; clicks on btn06, btn08 and btn09 reach the default branch and do nothing.
        mView.findViewById(R.id.btn03).setOnClickListener(this);
        mView.findViewById(R.id.btn04).setOnClickListener(this);
        mView.findViewById(R.id.btn05).setOnClickListener(this);
        mView.findViewById(R.id.btn06).setOnClickListener(this);
        mView.findViewById(R.id.btn07).setOnClickListener(this);
        mView.findViewById(R.id.btn08).setOnClickListener(this);
        mView.findViewById(R.id.btn09).setOnClickListener(this);
        //显示三维模型
        mActivity.initOneSurfaceView();
        mLLContainer.addView(mActivity.getOneSurfaceView());

        mActivity.getRightFrame().addView(mView);
        // Created after the view is in the frame; onClick uses it for every popup.
        popupHelper = new PopupHelper(mActivity, mView);
    }

    @Override
    public void showModel(OneSurfaceView surfaceview, Object data) {
        LogUtils.e("showModel");
        // Busy-waits without sleeping until the surface view reports init success; a null
        // surfaceview skips the wait and initModelParam still runs.
        while (surfaceview != null && !surfaceview.bOninitSuccess()) {

        }
        initModelParam(surfaceview, data);
    }

    private void initModelParam(OneSurfaceView surfaceview, Object data) {
        LogUtils.e("initModelParam");
        //初始化模型参数
        if (mEngine != null) {

            // data must be a ModelData or the cast throws; the engine gets its parameters first,
            // then OnInitDialog binds it to the 3D object of the activity's surface view rather
            // than the surfaceview argument.
            ModelData param = (ModelData) data;
            mEngine.InitParams(param);
            mEngine.OnInitDialog(mActivity.getOneSurfaceView().GetGarvaDor3D());
        }
    }

    @Override
    public void release() {
        //在当前fragment状态改变时这里执行一些自己的处理
        //首先调用引擎的释放方法
        if (mEngine != null) {
            // The engine is released before the activity destroys its model views.
            mEngine.release();
        }
        //界面切换后执行界面的view的销毁方法
        if (mActivity != null) {
            mActivity.destoryModelViews();
        }
    }

    /**
     * Engine subclass created with the instance; both overrides call the base method and then only
     * log.
     */
    private GarvaDorEngineEx mEngine = new GarvaDorEngineEx() {
        @Override
        public void Fire_getMsgOut(String strMsg) {
            super.Fire_getMsgOut(strMsg);
            LogUtils.e("Fire_getMsgOut strMsg = " + strMsg);

        }

        @Override
        public void Fire_OnSceneLoaded() {
            super.Fire_OnSceneLoaded();
            LogUtils.e("Fire_OnSceneLoaded  ");
        }
    };

    @Override
    public void onClick(View v) {
        // Makes every click a no-op before a successful fetch, including clicks that arrive while
        // the request is still pending.
        if (allData == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.airconditioner89_guide:
                //操作指南
                String title = mActivity.getResources().getString(R.string.Experiment_operation_procedure_guide);
                popupHelper.showWebviewByUrl(allData.datalist.url.showHelp, title, DeviceUtils.getScreenWdith() / 2, DeviceUtils.getScreenHeight() * 2 / 3);
                break;
            case R.id.airconditioner89_report:
                //报告
                String report = mActivity.getResources().getString(R.string.garvador_report);
                // The report button opens the theoryShow address from url, under the report title.
                popupHelper.showWebviewByUrl(allData.datalist.url.theoryShow, report, DeviceUtils.getScreenWdith() / 2, DeviceUtils.getScreenHeight() * 2 / 3);
                break;
            case R.id.btn03:
                //测量
                String measuring = mActivity.getResources().getString(R.string.measuring);
                // From here on the addresses come straight from datalist fields rather than from
                // datalist.url.
                popupHelper.showWebviewByUrl(allData.datalist.celiang, measuring, DeviceUtils.getScreenWdith() / 2, DeviceUtils.getScreenHeight() * 2 / 3);
                break;
            case R.id.btn04:
                //工件
                String Workpiece = mActivity.getResources().getString(R.string.workpiece_and_clamping);
                // (height * 2) / 3 multiplies before dividing, so a height of 1080 gives 720 and a
                // width of 1920 gives 960.
                popupHelper.showWebviewByUrl(allData.datalist.gongjianshezhi, Workpiece, DeviceUtils.getScreenWdith() / 2, (DeviceUtils.getScreenHeight() * 2) / 3);
                break;
            case R.id.btn05:
                //刀库
                String cutkt = mActivity.getResources().getString(R.string.garvador_knife);
                popupHelper.showWebviewByUrl(allData.datalist.daojuku, cutkt, DeviceUtils.getScreenWdith() / 2, (DeviceUtils.getScreenHeight() * 2) / 3);
                break;

            case R.id.btn07:
                //程序清单
                String Program = mActivity.getResources().getString(R.string.program_list);
                popupHelper.showWebviewByUrl(allData.datalist.chengxulist, Program, DeviceUtils.getScreenWdith() / 2, (DeviceUtils.getScreenHeight() * 2) / 3);
                break;
            default:
                break;

        }
    }
}
