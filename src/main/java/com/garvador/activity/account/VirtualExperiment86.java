/*
 * Runs one page in three steps. getDataFromServer fetches a VirtualExperiment86Bean, keeps it in
 * allData and its modelData in param, and then fires the page callback. showUI inflates the
 * layout, wires the two buttons, puts the activity's surface view into the container and attaches
 * the page to the right frame. showModel builds a JavInstallDownLoad from param and hands param to
 * AccountAnimation bound to the surface's 3D handle. showModel dereferences param, so it needs a
 * successful fetch first; onClick needs both the fetch and showUI. release frees the animation and
 * the activity's model views.
 */
package com.garvador.activity.account;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.garvador.R;
import com.garvador.accountanimation.AccountAnimation;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.bean.ModelData;
import com.garvador.http.OkHttpUtils;
import com.garvador.jni.JavInstallDownLoad;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.Contants;
import com.garvador.util.DeviceUtils;
import com.garvador.util.LogUtils;
import com.garvador.view.popup.PopupHelper;

public class VirtualExperiment86 implements IPageOperation, View.OnClickListener {


    private AccountAnimation mAccountAnimation;
    private MainActivity mActivity;
    private View mainView;
    private ModelData param;
    private JavInstallDownLoad javInstallDownLoad;
    private PopupHelper popupHelper;
    /**
     * Package-private and null until a fetch succeeds; onClick reads its xueximubiao and lilun
     * strings.
     */
    VirtualExperiment86Bean allData;

    public VirtualExperiment86() {
        mAccountAnimation = new AccountAnimation();
    }


    @Override
    public void getDataFromServer(final Context context, String[] keys, Object[] values, final String url,
            final MainActivity.IPageCallback iPageCallback) {
        LogUtils.e("getDataFromServer");
        OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<VirtualExperiment86Bean>() {
            @Override
            public void onSuccess(VirtualExperiment86Bean bean) {

                // A null bean is dropped quietly: the page callback is never called and no toast
                // is shown.
                if (bean != null) {
                    allData = bean;
                    param = allData.modelData;
                    // Passes null, so no model is downloaded first; showModel uses param.
                    iPageCallback.callback(null);
                }
            }

            @Override
            public void onFailure(Exception e) {
                // Failure only logs and shows a toast, so allData and param keep whatever they
                // held before.
                e.printStackTrace();
                Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    public void showUI(Activity activity, ModelViewInfo modelViewInfo) {
        LogUtils.e("showUI");
        mActivity = (MainActivity) activity;
        mainView = View.inflate(mActivity, R.layout.virtualexperiment86, null);
        mActivity.setGifLinearLayoutVisible(View.INVISIBLE);

        Button button1 = (Button) mainView.findViewById(R.id.learn_target);
        button1.setOnClickListener(this);
        Button button2 = (Button) mainView.findViewById(R.id.theory);
        button2.setOnClickListener(this);

        LinearLayout container = (LinearLayout) mainView.findViewById(R.id.container);

        mActivity.initOneSurfaceView();
        container.addView(mActivity.getOneSurfaceView());

        mActivity.getRightFrame().addView(mainView);

        // Both click handlers open their popups through this helper, which is anchored on
        // mainView.
        popupHelper = new PopupHelper(mActivity, mainView);

    }


    @Override
    public void showModel(OneSurfaceView surfaceview, Object object) {
        LogUtils.e("showModel");
        // IS_INNER_NETWORK chooses the host and the port together: the LAN address goes with port
        // 8000, and the public host goes with port 80. CourseDir, WebServer and WebRoot all come
        // from param, which getDataFromServer must already have set.
        javInstallDownLoad = new JavInstallDownLoad(Contants.INSTALL_PATH, Contants.DOCUMENT_PATH,
                Contants.IS_INNER_NETWORK ? "http://192.168.3.157:8000" : "http://www.coursehost.example",
                param.CourseDir, Contants.MODEL_PATH,
                "/common/recv_file_from_startx.php", param.WebServer,
                Contants.IS_INNER_NETWORK ? 8000 : 80);
        javInstallDownLoad.JavaPutWebRoot(param.WebRoot);
        initModelParam(surfaceview, param);
    }

    /**
     * 初始化模型通讯参数
     */
    private void initModelParam(OneSurfaceView oneSurfaceView, ModelData param) {
        LogUtils.e("initModelParam");
        // The constructor always assigns mAccountAnimation and nothing here clears it, so in
        // practice this branch always runs.
        if (mAccountAnimation != null) {
            mAccountAnimation.InitParams(param);
            mAccountAnimation.OnInitDialog(oneSurfaceView.GetGarvaDor3D());
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.learn_target:
                String title = mActivity.getResources().getString(R.string.learn_target);
                // The popup is sized with integer math to half the screen width and two thirds of
                // its height; on a 1920x1080 screen that gives 960x720.
                popupHelper.showWebviewByUrl(allData.xueximubiao, title,
                        (DeviceUtils.getScreenWdith() / 2),
                        (DeviceUtils.getScreenHeight() * 2 / 3));
                break;
            case R.id.theory:
                String title2 = mActivity.getResources().getString(R.string.theory);
                popupHelper.showWebviewByUrl(allData.lilun, title2,
                        (DeviceUtils.getScreenWdith() / 2),
                        (DeviceUtils.getScreenHeight() * 2 / 3));

                break;

            default:
                break;
        }
    }


    @Override
    public void release() {
        // Frees the animation before asking the activity to tear down its model views. mActivity
        // stays null if showUI never ran, which is why it is checked.
        if (mAccountAnimation != null) {
            mAccountAnimation.release();
        }
        if (mActivity != null) {
            mActivity.destoryModelViews();
        }
    }

}
