/*
 * Page that loads a bean from the server, passes its ModelData to the host, embeds the activity's
 * 3D surface, and starts GarvaDorEngineViewCtril. getDataFromServer sets param; showUI sets
 * mActivity; showModel then builds the parameter map and calls InitDic, so it needs both earlier
 * steps. Engine output goes through mCallBack into the Handler, which swaps the SMTPanel in and
 * out of the shared JniUIParamsBase container. release frees the engine and clears the field.
 */
package com.garvador.activity.electronictech;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.garvador.GarvaDorEngine.GarvaDorEngineCallBack;
import com.garvador.GarvaDorEngine.GarvaDorEngineViewCtril;
import com.garvador.R;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.bean.ModelData;
import com.garvador.companelctrls.SMTPanel;
import com.garvador.http.OkHttpUtils;
import com.garvador.jniuibase.JniUIParamsBase;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.DeviceUtils;
import com.garvador.util.LogUtils;

import java.util.HashMap;

/**
 * Page that runs GarvaDorEngineViewCtril and shows an SMTPanel. Non-empty engine messages toggle
 * the panel open and closed.
 */
public class Electronictech228 implements IPageOperation, View.OnClickListener, SMTPanel.OnTurnOffListener {

    private MainActivity mActivity;
    private View mainView;
    private Electronictech228Bean allData;
    private ModelData param;
    private SMTPanel smtPanel;

    /**
     * Only Fire_getMsgOut does anything beyond logging. The handler field is read when a message
     * arrives, not when this object is built.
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
            LogUtils.e("===ire_getMsgOut :   " + s);
            // obtainMessage takes a pooled Message, and the engine string travels in obj.
            Message msg = handler.obtainMessage();
            msg.obj = s;
            handler.sendMessage(msg);
        }
    };


    @Override
    public void getDataFromServer(Context context, String[] pNames, Object[] pValues, String url, final MainActivity.IPageCallback iPageCallback) {
        LogUtils.e("getDataFromServer");
        OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<Electronictech228Bean>() {
            @Override
            public void onSuccess(Electronictech228Bean response) {
                LogUtils.e("onSuccess");
                allData = response;

                // param is kept for initModelParam and also given to the host callback.
                param = allData.object;

                iPageCallback.callback(param);
            }

            @Override
            public void onFailure(Exception e) {
                // On failure only a stack trace is printed, and param stays null.
                e.printStackTrace();

            }
        });
    }

    @Override
    public void showUI(Activity activity, ModelViewInfo modelViewInfo) {
        LogUtils.e("showUI");
        mActivity = (MainActivity) activity;

        mainView = View.inflate(mActivity, R.layout.electronictech228, null);
        Button btnExplation = mainView.findViewById(R.id.electronictech228_opration_explation);
        btnExplation.setOnClickListener(this);


        LinearLayout containerLl = (LinearLayout) mainView.findViewById(R.id.electronictech228_container);
        mActivity.initOneSurfaceView();
        containerLl.addView(mActivity.getOneSurfaceView());

        mActivity.getRightFrame().addView(mainView);

        // Builds an SMTPanel up front so smtPanel exists before any engine message. It is not
        // attached anywhere here.
        openPanel();

    }

    @Override
    public void showModel(OneSurfaceView oneSurfaceView, Object o) {
        LogUtils.e("showModel");

        initModelParam();


    }

    /**
     * Created once per page. release sets it to null, so a second release skips the engine.
     */
    private GarvaDorEngineViewCtril garvadorEngine = new GarvaDorEngineViewCtril();

    /**
     * One map shared across calls; a repeated initModelParam overwrites the same eight keys.
     */
    private HashMap<String, String> map = new HashMap<>();

    private void initModelParam() {
        LogUtils.e("initModelParam");
        map.put("CourseDir", param.CourseDir);
        map.put("CourseID", param.CourseID);
        map.put("WebPort", param.WebPort);
        map.put("WebRoot", param.WebRoot);
        map.put("WebServer", param.WebServer);
        map.put("Scene", param.Scene);
        map.put("BrowseMode", param.BrowseMode);
        map.put("OperationMode", param.OperationMode);

        LogUtils.e("InitDic之前");
        // Uses the engine from the activity's surface, so showUI must have set mActivity and
        // created the surface.
        garvadorEngine.InitDic(map, mActivity.getOneSurfaceView().GetGarvaDor3D(), mCallBack);
        LogUtils.e("InitDic之后");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.electronictech228_opration_explation:
                break;

        }
    }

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

    /**
     * True while the panel is taken to be shown. Each non-empty message flips it, and OnTurnOff
     * clears it.
     */
    private boolean isOpenPanel = false;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs this page.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            String data = (String) msg.obj;
            // A null obj also passes this check. For example, the first message turns false to
            // true and opens the panel, the second closes it, and the third opens a new one.
            if (!"".equals(data)) {

                LogUtils.e(isOpenPanel + "===ire_getMsgOut :   " + data);
                isOpenPanel = !isOpenPanel;
                if (isOpenPanel) {

                    // Each opening builds a new SMTPanel, so no panel state carries over from the
                    // previous opening.
                    openPanel();
                    JniUIParamsBase.getMllContainer().removeAllViews();
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    FrameLayout layout = (FrameLayout) JniUIParamsBase.getMllContainer();
                    // The container is resized to four fifths of the screen, for example 1920x1080
                    // gives 1536x864. The panel fills it through the MATCH_PARENT params.
                    layout.setLayoutParams(new FrameLayout.LayoutParams(DeviceUtils.getScreenWdith() * 4 / 5, DeviceUtils.getScreenHeight() * 4 / 5));
                    layout.addView(smtPanel, params);

                } else {
                    JniUIParamsBase.getMllContainer().removeAllViews();
                }


            }

        }
    };

    /**
     * Closing from the panel resets the flag, so the next engine message opens the panel again
     * instead of closing it.
     */
    @Override
    public void OnTurnOff() {
        isOpenPanel = false;
        JniUIParamsBase.getMllContainer().removeAllViews();
    }

    /**
     * addOnWindowAttachListener needs API 18. The annotation only quiets lint and adds no runtime
     * check.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void openPanel() {
        smtPanel = new SMTPanel(mActivity);
        // These params are replaced by the FrameLayout params passed to addView when the panel is
        // attached.
        smtPanel.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        smtPanel.setOnTurnOffListener(this);
        smtPanel.getViewTreeObserver().addOnWindowAttachListener(new ViewTreeObserver.OnWindowAttachListener() {
            public void onWindowAttached() {
            }

            public void onWindowDetached() {
            }
        });

    }
}
