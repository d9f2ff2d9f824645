/*
 * Builds a 3D model page inside the main activity. getDataFromServer fetches the page JSON, parses
 * it into MiddleSchool78Bean, keeps its datalist in mBean and passes mBean.modelData to the page
 * callback. showUI inflates the button panel, puts the activity's shared surface view into it and
 * attaches the panel to the right frame. showModel waits for the surface to finish initializing
 * and then passes the model data to the engine. It relies on mActivity, so showUI must run first.
 * The engine reports events back through OnEvent, which shows tips, stores the operation record
 * text or opens the record window.
 */
package com.garvador.activity.middleschool;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.garvador.R;
import com.garvador.activity.AbsPageOperation;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.bean.ModelData;
import com.garvador.carengine.CarEngineMain;
import com.garvador.carview.CarViewMain;
import com.garvador.http.OSHttpService;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.AppUtils;
import com.garvador.util.DeviceUtils;
import com.garvador.util.GsonUtil;
import com.garvador.util.LogUtils;
import com.garvador.view.popup.NoticePopHelper;
import com.garvador.view.popup.PopupHelper;
import com.garvador.view.wm.OperatorRecodeHelper;
import com.garvador.view.wm.WMHelper;

import java.lang.reflect.Type;

public class MiddleSchool78 extends AbsPageOperation implements View.OnClickListener {
    private Button mBtnReset, mBtnDest, mBtnTip, mBtnInstru, mBtnReport, mBtnRecoder;
    private LinearLayout mLLContainer;
    private MainActivity mActivity;
    private View mMiddlePhysicsView;
    /**
     * Set in showUI to the display density, for example 2.0 on a screen with density 2; until then
     * it holds 1.0.
     */
    public float mScreenAndWebViewRatio = 1.0f;
    /**
     * Null until a fetch succeeds. The URL buttons and operatorRecode check it, so before that
     * they do nothing or show nothing.
     */
    private MiddleSchool78Bean.DataObject mBean;
    private OperatorRecodeHelper operatorRecodeHelper;
    private CarViewMain mCarView = new CarViewMain();
    /**
     * Engine events are posted through runOnUiThread, so the popups and fields below are only
     * touched on the UI thread.
     */
    private CarEngineMain mCarEngine = new CarEngineMain() {
        @Override
        public void OnEvent(String strNodeName, int nType) {
            super.OnEvent(strNodeName, nType);
            LogUtils.e("strNodeName= " + strNodeName + "  nType= " + nType);
            // Copied into final locals because the anonymous Runnable can only capture effectively
            // final values.
            final String content = strNodeName;
            final int type = nType;
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Type -1 is a tip; it is shown only while tips are on, and it is dropped
                    // otherwise, so turning tips on later shows nothing new until the next tip
                    // event arrives.
                    if (type == -1 && isTipEnable) {  //提示信息
                        currentNoticeContent = content;
                        noticePopHelper.showNotice(currentNoticeContent);
                    } else if (type == 10) {  //操作记录
                        operationRecord = content;
                        LogUtils.e(operationRecord);
                    } else if (type == 102) {  //显示操作记录
                        operatorRecode();
                    }
                }
            });
        }
    };
    private NoticePopHelper noticePopHelper;
    private WMHelper WMHelper;
    /**
     * Starts off; the tip button flips it.
     */
    private boolean isTipEnable = false;
    /**
     * The last tip received, kept so turning tips back on can show it again. It is null until the
     * first tip event.
     */
    private String currentNoticeContent;
    /**
     * Starts as an empty string, so the record helper and the JavaScript getter get "" rather than
     * null before any type 10 event.
     */
    private String operationRecord = "";

    private PopupHelper popupHelper;

    /**
     * Field initializers run before this body, so both engine and view already exist when the
     * view's handle is passed to the engine.
     */
    public MiddleSchool78() {
        mCarEngine.setSubDllLong(mCarView.getComInfBaseLong());
    }

    @Override
    public void getDataFromServer(final Context context, String[] keys, Object[] values, String url, final MainActivity.IPageCallback iPageCallback) {
        LogUtils.e("getDataFromServer url=" + url);
        OSHttpService.getService(context).makeModelAssembleRequest(keys, values, url, new OSHttpService.IModelAssembleListener() {
            @Override
            public void onModelAssembleSuccess(String content) {
                try {
                    // A TypeToken subclass captures the full generic Type that Gson needs to build
                    // the bean.
                    Type type = new TypeToken<MiddleSchool78Bean>() {}.getType();
                    MiddleSchool78Bean bean = (MiddleSchool78Bean) GsonUtil.jsonToBean(content, type);
                    // If parsing fails or datalist is missing, the exception is caught below. The
                    // callback is then never called and no model is shown.
                    mBean = bean.datalist;
                    iPageCallback.callback(mBean.modelData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onModelAssembleError(String content, int textStatus, Throwable error) {
                // Called on the HTTP thread: the toast is shown on the UI thread.
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }, true);
    }

    @Override
    public void showUI(Activity mMainActivity, IPageOperation.ModelViewInfo info) {
        mActivity = (MainActivity) mMainActivity;
        // Display density, for example 2.0 on an xhdpi screen.
        mScreenAndWebViewRatio = mActivity.getResources().getDisplayMetrics().density;
        initView();
        // Must follow initView, because it adds the surface to mLLContainer, which initView looks
        // up.
        addSurfaceView();

        // The helpers are anchored to the inflated panel, so they are created after initView.
        noticePopHelper = new NoticePopHelper(mActivity, mMiddlePhysicsView);
        popupHelper = new PopupHelper(mActivity, mMiddlePhysicsView);
        WMHelper = new WMHelper(mActivity);
        mActivity.getRightFrame().addView(mMiddlePhysicsView);
        operatorRecodeHelper = new OperatorRecodeHelper(mActivity);
    }

    private void initView() {
        mMiddlePhysicsView = LayoutInflater.from(mActivity).inflate(R.layout.middle_school78, null);
        mLLContainer = (LinearLayout) mMiddlePhysicsView.findViewById(R.id.container);
        mBtnDest = (Button) mMiddlePhysicsView.findViewById(R.id.garvador_test_destination);
        mBtnInstru = (Button) mMiddlePhysicsView.findViewById(R.id.garvador_test_instruction);
        mBtnReport = (Button) mMiddlePhysicsView.findViewById(R.id.garvador_test_report);
        mBtnTip = (Button) mMiddlePhysicsView.findViewById(R.id.garvador_show_tip);
        mBtnRecoder = (Button) mMiddlePhysicsView.findViewById(R.id.garvador_my_operator_recode);
        mBtnReset = (Button) mMiddlePhysicsView.findViewById(R.id.garvador_reset_point);
        mBtnDest.setOnClickListener(this);
        mBtnInstru.setOnClickListener(this);
        mBtnReport.setOnClickListener(this);
        mBtnTip.setOnClickListener(this);
        mBtnRecoder.setOnClickListener(this);
        mBtnReset.setOnClickListener(this);
    }

    public void addSurfaceView() {
        mActivity.initOneSurfaceView();
        final ViewGroup.MarginLayoutParams mp = new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.MATCH_PARENT);
        // 10 dp is converted to pixels so the gap looks the same at any density.
        mp.rightMargin = (int) AppUtils.dipToPx(mActivity, 10);
        // The margin params are wrapped in LinearLayout params so the margin is kept inside the
        // LinearLayout container.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(mp);
        mActivity.getOneSurfaceView().setLayoutParams(lp);
        mLLContainer.addView(mActivity.getOneSurfaceView());
    }

    @Override
    public void showModel(final OneSurfaceView surfaceview, final Object object) {
        LogUtils.e("zxc", "showModel");
        // Spins on the calling thread with no sleep until the surface reports successful init. A
        // null surface skips the wait.
        while (surfaceview != null && !surfaceview.bOninitSuccess()) {
        }
        initModelParam(surfaceview, object);
    }

    private void initModelParam(OneSurfaceView surfaceview, Object object) {
        if (mCarEngine != null) {
            // Throws ClassCastException if object is not a ModelData.
            ModelData param = (ModelData) object;
            // Parameters are set before the dialog is initialized on the surface's 3D handle.
            mCarEngine.InitParams(param);
            mCarEngine.OnInitDialog(surfaceview.GetGarvaDor3D());
            mActivity.getOneSurfaceView().put_Navigation(2);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.garvador_reset_point: {
                // Engine functions are invoked by name, so these strings must match names the
                // engine knows.
                mCarEngine.InvokeFunc0("SetDefViewPoint");
                break;
            }
            case R.id.garvador_test_destination: {
                String title = mActivity.getResources().getString(R.string.garvador_test_destination);
                // With no data loaded the click does nothing, although the title string has
                // already been read.
                if (mBean == null) {
                    break;
                }
                // The popup is half the screen width and two thirds of the height; on a 1920x1080
                // screen that is 960x720.
                popupHelper.showWebviewByUrl(mBean.url.shiyanmudi, title, DeviceUtils.getScreenWdith() / 2, DeviceUtils.getScreenHeight() * 2 / 3);
                break;
            }
            case R.id.garvador_test_instruction: {
                String title = mActivity.getResources().getString(R.string.garvador_test_instruction);
                if (mBean == null) {
                    break;
                }
                popupHelper.showWebviewByUrl(mBean.url.shiyanzhidao, title, DeviceUtils.getScreenWdith() / 2, DeviceUtils.getScreenHeight() * 2 / 3);
                break;
            }
            case R.id.garvador_test_report: {
                String title = mActivity.getResources().getString(R.string.garvador_test_report);
                if (mBean == null) {
                    break;
                }
                // The report opens through WMHelper rather than popupHelper, at the same
                // half-width, two-thirds-height size.
                WMHelper.showWebView(mBean.url.shiyanbaogao, title, DeviceUtils.getScreenWdith() / 2, DeviceUtils.getScreenHeight() * 2 / 3);
                break;
            }
            case R.id.garvador_show_tip: {
                // Hiding destroys the notice. Showing re-displays the last stored tip, which is
                // null if none has arrived yet.
                if (isTipEnable) {
                    isTipEnable = false;
                    noticePopHelper.destroyNotice();
                    mBtnTip.setText(mActivity.getResources().getString(R.string.garvador_show_tip));
                } else {
                    isTipEnable = true;
                    noticePopHelper.showNotice(currentNoticeContent);
                    mBtnTip.setText(mActivity.getResources().getString(R.string.garvador_hide_tip));
                }
                // Called on every press, in both directions of the toggle.
                mCarEngine.InvokeFunc0("TipShow");
                break;
            }
            case R.id.garvador_my_operator_recode: {
                operatorRecode();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Reached both from the record button and from engine event 102. The engine is told to run
     * CaoZuoJiLu, then the stored record is handed to the helper. The window opens only when mBean
     * has a URL.
     */
    public void operatorRecode() {
        mCarEngine.InvokeFunc0("CaoZuoJiLu");
        String title = mActivity.getResources().getString(R.string.garvador_my_operator_recode);
        operatorRecodeHelper.setOperationRecord(operationRecord);
        if (mBean != null) {
            operatorRecodeHelper.showRecode(mBean.url.wodecaozuojilu,title);
        }
    }

    @Override
    public void release() {
        if (noticePopHelper != null) {
            noticePopHelper.destroyNotice();
        }
        if (popupHelper != null) {
            popupHelper.destoryPop();
        }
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

    public class JSInvokeClass {
        @JavascriptInterface
        public String getOperationRecord() {
            return operationRecord;
        }
    }

}
