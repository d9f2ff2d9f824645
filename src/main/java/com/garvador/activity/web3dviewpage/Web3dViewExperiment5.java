/*
 * Shows a 3D model page with an operation-guide popup. getDataFromServer fetches a
 * Web3dViewExperimentBean, keeps it in allData and hands its modelData to the page callback.
 * showUI builds the panel around the activity's surface view and wires the buttons, and showModel
 * configures a DisassembleCtrl viewer from the ModelData. release unloads the viewer and destroys
 * the activity's model views.
 */
package com.garvador.activity.web3dviewpage;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.garvador.R;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.bean.ModelData;
import com.garvador.bean.Web3dViewExperimentBean;
import com.garvador.http.OkHttpUtils;
import com.garvador.jni.DisassembleCtrl;
import com.garvador.jni.Web3DViewer;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.DeviceUtils;
import com.garvador.util.LogUtils;
import com.garvador.view.popup.PopupHelper;

/**
 * 带操作指引的3d模型页面
 *
 */
public class Web3dViewExperiment5 implements IPageOperation,View.OnClickListener {

    /**
     * Created along with the page object; release unloads it and sets the field to null.
     */
    private Web3DViewer web3DViewer = new DisassembleCtrl();
    private MainActivity mActivity;
    private int playtype = 0;
    private PopupHelper popupHelper;
    /**
     * Set only in onSuccess and stays null after a failed request, which is why the guide branch
     * of onClick checks it.
     */
    private Web3dViewExperimentBean allData;
    private View mainView;

    @Override
    public void getDataFromServer(final Context context, String[] keys, Object[]
            params, String url, final MainActivity.IPageCallback iPageCallback) {
        LogUtils.e("getDataFromServer");
        // The request is asynchronous: allData is filled and the callback fires only on success,
        // while a failure leaves the page with a toast and no model data.
        OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<Web3dViewExperimentBean>() {
            @Override
            public void onSuccess(Web3dViewExperimentBean response) {
                allData = response;
                iPageCallback.callback(allData.datalist.modelData);
            }

            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
                Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void showUI(Activity mainActivity, ModelViewInfo modelViewInfo) {
        LogUtils.e("showUI");
        mActivity = (MainActivity) mainActivity;
        mainView = View.inflate(mActivity, R.layout.web3dview_experiment5, null);
        LinearLayout containerLl = (LinearLayout) mainView.findViewById(R.id.container);
        //设置3d模型窗口
        mActivity.initOneSurfaceView();
        containerLl.addView(mActivity.getOneSurfaceView());

        Button btnGuide = (Button) mainView.findViewById(R.id.btn_guide);
        btnGuide.setOnClickListener(this);
        Button btnReport = (Button) mainView.findViewById(R.id.btn_report);
        btnReport.setOnClickListener(this);
        mainView.findViewById(R.id.btn_process).setOnClickListener(this);
        mainView.findViewById(R.id.btn_guide_book).setOnClickListener(this);
        mActivity.getRightFrame().addView(mainView);
        // popupHelper is created only here, so the guide popup needs showUI to have run before a
        // click.
        popupHelper=new PopupHelper(mActivity,mainView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_guide:
                // A click before the data arrives, or after a failed fetch, does nothing.
                if (allData == null) {
                    break;
                }
                String guide = mActivity.getResources().getString(R.string.Experiment_operation_procedure_guide);
                // Integer division sizes the popup, so a 1920x1080 screen gives 960 by 720.
                popupHelper.showWebviewByUrl(allData.datalist.url.showHelp,guide, DeviceUtils.getScreenWdith() / 2, DeviceUtils.getScreenHeight() * 2 / 3);

                break;
            case R.id.btn_report:
                String reoprt = mActivity.getResources().getString(R.string.garvador_report);
                break;
        }
    }

    @Override
    public void showModel(OneSurfaceView surfaceview, Object datasource) {
        LogUtils.e("showModel");
        initDisassembleCtrl(surfaceview, datasource);
    }

    /**
     * Fills missing ModelData fields in place, then parses PlayMode and continued to short and
     * WebPort to long. PlayMode and WebPort get no default, so they must arrive as numeric
     * strings. showModel ignores the boolean result.
     */
    private boolean initDisassembleCtrl(OneSurfaceView surfaceview, Object datasource) {
        ModelData param = (ModelData) datasource;
        // CourseDir must be non-null before the isEmpty() call below, so null becomes "" and then
        // takes the WebRoot fallback.
        if (param.CourseDir == null) {
            param.CourseDir = "";
        }
        if (param.language == null) {
            param.language = "C";
        }
        if (param.src == null) {
            param.src = "";
        }
        if (param.continued == null) {
            param.continued = "0";
        }
        // An empty CourseDir falls back to WebRoot, the folder the model was downloaded to.
        web3DViewer.initParams(param.src, Short.parseShort(param.PlayMode), Short.parseShort
                (param.continued), param.WebRoot, param.CourseDir.isEmpty() ? param.WebRoot : param.CourseDir,
                param.WebServer, Long.parseLong
                (param.WebPort), param.DongleID, param.CourseID, param.language);
        // initDialog needs the surface's GarvaDor3D object, so with a null surface view only the
        // parameters are set.
        if (surfaceview != null) {
            web3DViewer.initDialog(surfaceview.GetGarvaDor3D());
        }
        playtype = web3DViewer.jniIsNewPlay();
        return web3DViewer != null;
    }

    @Override
    public void release() {
        // The null check turns a second release into a no-op for the viewer, but the activity's
        // model views are destroyed on every call.
        if (web3DViewer != null) {
            web3DViewer.jniUnLoadCtrl();
            web3DViewer = null;
        }
        if (mActivity != null) {
            mActivity.destoryModelViews();
        }
    }


}
