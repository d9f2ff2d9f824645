/*
 * Experiment page: loads the page data over HTTP and passes its model data to the page callback,
 * then builds a layout with the activity's 3D surface view plus a guide button and a report
 * button. showModel fills in missing model parameters and passes them to a DisassembleCtrl.
 * release unloads that control and tears down the model views.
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

public class Web3dViewExperiment implements IPageOperation, View.OnClickListener {

    private MainActivity mActivity;
    private Web3dViewExperimentBean allData;
    private View mainView;

    private PopupHelper popupHelper;
    /**
     * Created with the page object, so showModel needs no setup; release sets it to null.
     */
    private Web3DViewer web3DViewer = new DisassembleCtrl();

    @Override
    public void getDataFromServer(final Context context, String[] keys, Object[] values, String url,
                                  final MainActivity.IPageCallback iPageCallback) {

        LogUtils.e("getDataFromServer");
        OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<Web3dViewExperimentBean>() {

            @Override
            public void onSuccess(Web3dViewExperimentBean response) {
                // The whole response is kept for the guide button; only its model data goes to the
                // callback.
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
    public void showUI(Activity mainActivity, IPageOperation.ModelViewInfo info) {
        LogUtils.e("showUI");
        // Must be a MainActivity; the surface view and right frame come from it.
        mActivity = (MainActivity) mainActivity;

        mainView = View.inflate(mActivity, R.layout.web3dview_experiment, null);
        LinearLayout containerLl = (LinearLayout) mainView.findViewById(R.id.container);
        mActivity.initOneSurfaceView();
        containerLl.addView(mActivity.getOneSurfaceView());

        Button btnGuide = (Button) mainView.findViewById(R.id.btn_guide);
        btnGuide.setOnClickListener(this);

        Button btnReport = (Button) mainView.findViewById(R.id.btn_report);
        btnReport.setOnClickListener(this);
        mActivity.getRightFrame().addView(mainView);

        popupHelper = new PopupHelper(mActivity,mainView);
    }

    @Override
    public void onClick(View v) {
        // The guide button does nothing until data has loaded; after that it opens the help page
        // from the data in a popup half the screen wide and two thirds as tall, e.g. 960 by 720 on
        // a 1920 by 1080 screen.
        switch (v.getId()) {
            case R.id.btn_guide:
                String strGuide = mActivity.getResources().getString(R.string.Experiment_operation_procedure_guide);
                if (allData == null) {
                    break;
                }
                popupHelper.showWebviewByUrl(allData.datalist.url.showHelp,strGuide,
                        DeviceUtils.getScreenWdith()/2,DeviceUtils.getScreenHeight()*2/3);
                break;
            case R.id.btn_report:
                String strReport = mActivity.getResources().getString(R.string.garvador_report);
                break;
        }
    }

    @Override
    public void showModel(OneSurfaceView surfaceview, Object object) {
        LogUtils.e("showModel");
        initDisassembleCtrl(surfaceview, object);
    }

    /**
     * Fills missing fields with defaults: empty source and course dir, language "C", continued
     * "0". An empty course dir is replaced by the web root. PlayMode, continued and WebPort are
     * parsed as numbers, so a null or non-numeric value throws NumberFormatException. The dialog
     * is set up only when a surface view is given.
     */
    private boolean initDisassembleCtrl(OneSurfaceView surfaceview, Object object) {
        ModelData param = (ModelData) object;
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
        web3DViewer.initParams(param.src,
                Short.parseShort(param.PlayMode),
                Short.parseShort(param.continued),
                param.WebRoot,
                param.CourseDir.isEmpty() ? param.WebRoot : param.CourseDir,
                param.WebServer,
                Long.parseLong(param.WebPort),
                param.DongleID,
                param.CourseID,
                param.language);

        if (surfaceview != null)
            web3DViewer.initDialog(surfaceview.GetGarvaDor3D());

        return web3DViewer != null;
    }

    @Override
    public void release() {
        // The null check makes a second release skip the unload.
        if (web3DViewer != null) {
            web3DViewer.jniUnLoadCtrl();
            web3DViewer = null;

        }
        if (mActivity != null) {
            mActivity.destoryModelViews();
        }

    }

}
