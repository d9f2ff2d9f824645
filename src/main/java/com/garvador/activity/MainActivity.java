/*
 * Hosts a web portal page whose callbacks can overlay a 3D model view, a Flash player and a model
 * controller in a frame positioned over the page. At startup and on the first network change, it
 * picks an inner or public portal by probing both hosts and loads the winner into the web view.
 * Page callbacks store a display region and model data, download the model when fields are
 * present, and then lay out the frame. A single background thread waits for the 3D view to
 * initialise before the model is shown on the UI thread. Loading GIFs cover the area until that
 * point, and back navigation or destoryModelViews tears the overlays down.
 */
package com.garvador.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.garvador.R;
import com.garvador.bean.ModelData;
import com.garvador.bean.PracticeContentsInfo;
import com.garvador.bean.TeacherContentsInfo;
import com.garvador.gif.GifView;
import com.garvador.gif.PlayMode;
import com.garvador.http.OSGetDataHelper;
import com.garvador.jniuibase.JniUIParamsBase;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.garvador3d.Garvador3DViewGroup;
import com.garvador.garvador3d.modeloption.ShowModel;
import com.garvador.pmcpanelctl.JaydenDragLayout;
import com.garvador.pmcpanelctl.JaydenFrameLayout;
import com.garvador.uiutil.UIShowMessageBox;
import com.garvador.util.Contants;
import com.garvador.util.DownloadModelTask;
import com.garvador.util.FlashPlayerHelper;
import com.garvador.util.LogUtils;
import com.garvador.util.intelligenttutoring.IntelligentTutoringManager;
import com.garvador.view.MyWebView;
import com.garvador.view.wm.ModelControlerHelper;
import com.peldedex.netstatus.NetTypeReceiver;
import com.peldedex.netstatus.NetUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MainActivity extends Activity implements MyWebView.IModelInterface, NetTypeReceiver.INetType {
    private Garvador3DViewGroup mGarvador3DViewGroup = null;
    private OneSurfaceView mOneSurfaceView = null;
    /**
     * Set to the display density in initActivity and used to turn web page coordinates into screen
     * pixels.
     */
    public float mScreenAndWebViewRatio = 1.0f;  //默认比例是一比一
    private int mOneSurfaceViewX = 0;
    private int mOneSurfaceViewY = 0;
    /**
     * Kept so that showUIAndLoadModel can pass it to showModel after an asynchronous download
     * finishes.
     */
    private Object mModelObject = null;// 校本资源传给应用的模型包参数
    /**
     * The region reported by the page, stored before the model loads and read later by
     * showUIAndLoadModel.
     */
    private int mUIx;
    private int mUIy;
    private int mUIWidth;
    private int mUIHeight;
    /**
     * An empty string means no network is known yet, so the next onNetChange is treated as the
     * first one.
     */
    public String mNetWorkType = "";//当前的网络模式

    /**
     * Set by initOneSurfaceView or setIsNeedModelControler and cleared after each model is shown;
     * the controller appears only when this and isPracticePage are both true.
     */
    private boolean isModelPage = false;
    private boolean isPracticePage = false;
    private MyWebView mWebview;
    private LinearLayout rightFrame;
    private FrameLayout llContainer;
    private JaydenFrameLayout mJaydenFrameLayout;
    private FrameLayout gifLinearLayout;
    private GifView gif1;
    private GifView gif2;

    private PracticeContentsInfo mPracticeContentsInfo;
    //加载flash类
    private FlashPlayerHelper mFlashPlayerHelper;

    private ModelControlerHelper modelControlerHelper;

    //智能导学
    private IntelligentTutoringManager mIntelligentTutoringManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The executor must exist before any page callback can reach showUIAndLoadModel.
        // initActivity must run before initData because it assigns mWebview.
        mSingleService = Executors.newSingleThreadExecutor();
        initActivity();
        initData();
        // Registered last so that an immediate onNetChange finds the web view ready for initData.
        NetUtils.getInstance(this).registerReceiver(this);
    }

    @Override
    public void onNetChange(String netWorkType) {
        // Only the first type after startup or after onNotNet triggers a new host probe; later
        // switches just record the type.
        if ("".equals(mNetWorkType)) {//第一次切换网络
            mNetWorkType = netWorkType;
            initNetData();
            checkUpdate();
        } else {
            mNetWorkType = netWorkType;
        }
    }

    @Override
    public void onNotNet() {
        // Clearing the type makes the next onNetChange probe the hosts again.
        mNetWorkType = "";
    }


    private void initNetData() {
        // When the network is not WIFI, only the public portal is used and no probe runs.
        if (!mNetWorkType.equals("WIFI")) {
            Contants.IS_INNER_NETWORK = false;
        } else {
            try {
                OSGetDataHelper osGetDataHelper = new OSGetDataHelper();
                // Both probes run at once and share this one-element flag. Whichever callback
                // arrives first decides IS_INNER_NETWORK and reloads, and every later callback is
                // ignored.
                final boolean[] isOneNetGetData = {false};
                // The public host answering means outer network, and its failure means inner
                // network.
                osGetDataHelper.testCurHostIsAvailable("http://www.courseware.example/portal/", this, new OSGetDataHelper.IGetDataResultListener() {
                    @Override
                    public void onResult(Object o) {
                        if (!isOneNetGetData[0]) {
                            isOneNetGetData[0] = true;
                            Contants.IS_INNER_NETWORK = false;
                            initData();
                        }
                    }

                    @Override
                    public void onError() {
                        if (!isOneNetGetData[0]) {
                            isOneNetGetData[0] = true;
                            Contants.IS_INNER_NETWORK = true;
                            initData();
                        }
                    }
                });
                // The inner host answering means inner network, and its failure means outer
                // network.
                osGetDataHelper.testCurHostIsAvailable("http://192.168.3.157:8000/portal/", this, new OSGetDataHelper.IGetDataResultListener() {
                    @Override
                    public void onResult(Object o) {
                        if (!isOneNetGetData[0]) {
                            isOneNetGetData[0] = true;
                            Contants.IS_INNER_NETWORK = true;
                            initData();
                        }
                    }

                    @Override
                    public void onError() {
                        if (!isOneNetGetData[0]) {
                            isOneNetGetData[0] = true;
                            Contants.IS_INNER_NETWORK = false;
                            initData();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                Contants.IS_INNER_NETWORK = false;
            }
        }
    }

    /**
     * Reads the flag set by the probe. It runs once at startup with the flag's current value and
     * again after each probe decides.
     */
    private void initData() {
        if (Contants.IS_INNER_NETWORK)
            mWebview.LoadUrl("http://192.168.3.157:8000/portal/");
        else
            mWebview.LoadUrl("http://www.courseware.example/portal/");
    }

    private void initActivity() {
        //初始化智能导学
        mIntelligentTutoringManager = new IntelligentTutoringManager(this);
        // The tutoring overlay is set up before setContentView, and showView gets null.
        mIntelligentTutoringManager.InitStatusDrawViewer();
        mIntelligentTutoringManager.showView(null);

        // This is a static registration, so the web view's model callbacks reach this activity.
        MyWebView.setModelInterface(this);
        setContentView(R.layout.activity_main);
        //获取屏幕分辨率与webview的比例
        DisplayMetrics dm = getResources().getDisplayMetrics();
        mScreenAndWebViewRatio = dm.density;
        // The window resizes for the soft keyboard, and the keyboard starts hidden.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        mWebview = (MyWebView) findViewById(R.id.main_wv);
        rightFrame = (LinearLayout) findViewById(R.id.right_frame);
        llContainer = (FrameLayout) findViewById(R.id.ll_container_main);
        mJaydenFrameLayout = (JaydenFrameLayout) findViewById(R.id.drag_content);
        gifLinearLayout = (FrameLayout) findViewById(R.id.garvador_model_loading_tip);
        gif1 = (GifView) findViewById(R.id.garvador_gif1);
        gif1.setGifImage(R.drawable.garvador_loading_gif1, PlayMode.CONTINUOUS);
        gif2 = (GifView) findViewById(R.id.garvador_gif2);
        gif2.setGifImage(R.drawable.garvador_render_gif1, PlayMode.CONTINUOUS);

        JaydenDragLayout jaydenDragLayout = (JaydenDragLayout) findViewById(R.id.draglayout);
        jaydenDragLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                Log.e("zxc", "onLongClick");
                // Returning false leaves the long press unconsumed, so the drag layout's other
                // handling still runs.
                return false;
            }
        });
        jaydenDragLayout.setDragContentContainer(mJaydenFrameLayout);
        // These static setters hand the activity and its containers to the 3D, model and
        // message-box code.
        JniUIParamsBase.setAppParams(this, llContainer);
        ShowModel.setParams(this);
        UIShowMessageBox.setCurrentActity(this);
        checkUpdate();
    }

    //开启或关闭gif布局的显示
    public void setGifLinearLayoutVisible(int visible) {
        gifLinearLayout.setVisibility(visible);
    }

    public LinearLayout getRightFrame() {
        return rightFrame;
    }

    private void showGif(GifView gifView) {
        gifView.setVisibility(View.VISIBLE);
        gifView.showAnimation();
    }

    private void hideGif(GifView gifView) {
        gifView.showCover();
        gifView.setVisibility(View.INVISIBLE);
    }

    public void initOneSurfaceView() {
        // The view group uses the application context, and this method does not add it to any
        // container. Setting isModelPage lets the practice model controller appear.
        mGarvador3DViewGroup = new Garvador3DViewGroup(getApplicationContext());
        mOneSurfaceView = mGarvador3DViewGroup.GetOneSurfaceView();
        mOneSurfaceView.setLayerType(View.LAYER_TYPE_NONE, null);
        mGarvador3DViewGroup.put_NavigationBar(false);
        mGarvador3DViewGroup.SetEngineModelRootPath(Contants.INSTALL_PATH);
        isModelPage = true;
    }

    public Garvador3DViewGroup getOneSurfaceView() {
        return mGarvador3DViewGroup;
    }


    //销毁模型背景层
    public void stopRender() {
        if (mGarvador3DViewGroup != null)
            mGarvador3DViewGroup.OnStopRender();
    }

    //销毁图层，flash，模型
    public void destoryModelViews() {
        // Each step checks for null, so this can be called before anything was created.
        if (modelControlerHelper != null)
            modelControlerHelper.destoryView();
        if (mFlashPlayerHelper != null)
            mFlashPlayerHelper.destroyFlash();
        if (llContainer != null && llContainer.getVisibility() == View.VISIBLE) {
            llContainer.removeAllViews();
        }
        if (rightFrame != null && rightFrame.getVisibility() == View.VISIBLE) {
            // The 3D group is unloaded and nulled only while rightFrame is visible. Nulling
            // mOneSurfaceView also ends the wait loop in showUIAndLoadModel.
            if (mGarvador3DViewGroup != null) {
                mGarvador3DViewGroup.setVisibility(View.GONE);
                mGarvador3DViewGroup.OnUnLoadModel();
                mGarvador3DViewGroup = null;
                mOneSurfaceView = null;
            }
            rightFrame.removeAllViews();
        }
        if (gifLinearLayout != null && gifLinearLayout.getVisibility() == View.VISIBLE) {
            setGifLinearLayoutVisible(View.INVISIBLE);
        }

    }

    public PracticeContentsInfo getPracticeInfo() {
        return mPracticeContentsInfo;
    }

    @Override
    public void getTeacherContentsInfo(final TeacherContentsInfo teacherContentsInfo, final IPageOperation pageOperation) {
        // The body runs on the UI thread. A null pageOperation is still stored, and it leaves the
        // overlay and region untouched.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mPageOperation = pageOperation;
                if (pageOperation != null) {
                    setGifLinearLayoutVisible(View.VISIBLE);
                    mUIx = teacherContentsInfo.x;
                    mUIy = teacherContentsInfo.y;
                    mUIWidth = teacherContentsInfo.width;
                    mUIHeight = teacherContentsInfo.height;
                    setModelObject(teacherContentsInfo.modelData);
                }
            }
        });
    }


    @Override
    public void getPracticeContentsInfo(final PracticeContentsInfo practiceContentsInfo, final IPageOperation pageOperation) {
        // This flag is set on the caller's thread before the UI work is posted, so a later
        // showUIAndLoadModel knows to build the model controller.
        isPracticePage = true;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mPageOperation = pageOperation;
                mPracticeContentsInfo = practiceContentsInfo;
                if (pageOperation != null) {
                    setGifLinearLayoutVisible(View.VISIBLE);
                    // The practice data URL is fetched through the page operation, and the result
                    // object becomes the model data.
                    pageOperation.getDataFromServer(MainActivity.this, null, null, practiceContentsInfo.data.url, new IPageCallback() {
                        @Override
                        public void callback(final Object o) {
                            // The fetch callback may arrive off the UI thread, so the work is
                            // posted again.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The iframe fields are strings; Integer.parseInt throws
                                    // NumberFormatException on an empty or non-numeric value, and
                                    // then the loading overlay is hidden and nothing is shown.
                                    try {
                                        mUIHeight = Integer.parseInt(mPracticeContentsInfo.data.iframe.height);
                                        mUIWidth = Integer.parseInt(mPracticeContentsInfo.data.iframe.width);
                                        mUIx = Integer.parseInt(mPracticeContentsInfo.data.iframe.x);
                                        mUIy = Integer.parseInt(mPracticeContentsInfo.data.iframe.y);
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                        setGifLinearLayoutVisible(View.INVISIBLE);
                                        return;
                                    }
                                    setModelObject(o);
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    @Override
    public void modelFlash(final String basePath) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The helper is created once, bound to rightFrame, and reused for later Flash
                // requests.
                if (mFlashPlayerHelper == null)
                    mFlashPlayerHelper = new FlashPlayerHelper(MainActivity.this, rightFrame);
                mFlashPlayerHelper.downloadFlash(basePath);
            }
        });

    }

    @Override
    public void updateContentPosition(IPageOperation.ModelViewInfo modelViewInfo) {
        // The MATCH_PARENT defaults are replaced by the scaled size below. For example, ratio 1.5
        // with info (10, 20, 300, 200) gives margins 15 and 30 and a size of 450 by 300 pixels.
        ViewGroup.MarginLayoutParams mp = new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.MATCH_PARENT);
        mOneSurfaceViewX = (int) (modelViewInfo.getX() * mScreenAndWebViewRatio);
        mOneSurfaceViewY = (int) (modelViewInfo.getY() * mScreenAndWebViewRatio);
        mp.setMargins(mOneSurfaceViewX, mOneSurfaceViewY, 0, 0);
        mp.width = (int) (modelViewInfo.getWidth() * mScreenAndWebViewRatio);
        mp.height = (int) (modelViewInfo.getHeight() * mScreenAndWebViewRatio);
        rightFrame.setLayoutParams(new FrameLayout.LayoutParams(mp));
    }

    public int getRightFrameWidth() {
        return rightFrame.getWidth();
    }

    /**
     * Delivers the object fetched by IPageOperation.getDataFromServer; in getPracticeContentsInfo
     * it becomes the model object.
     */
    public interface IPageCallback {
        void callback(Object o);
    }

    private IPageOperation mPageOperation;
    private ExecutorService mSingleService;


    /**
     * Nothing happens without a page operation. Otherwise the frame is positioned first, the page
     * builds its UI in it, and then the frame is made visible.
     */
    private void setModelViewInfo(int x, int y, int width, int height) {
        if (mPageOperation != null) {
            IPageOperation.ModelViewInfo modelViewInfo = new IPageOperation.ModelViewInfo(x, y, width, height);
            updateContentPosition(modelViewInfo);
            mPageOperation.showUI(this, modelViewInfo);
            rightFrame.setVisibility(View.VISIBLE);
        }
    }


    public void setModelObject(Object modelObject) {
        // With no model data there is nothing to download, so the layers are switched at once.
        if (modelObject == null) {//说明没有模型数据,直接切换图层
            showUIAndLoadModel();
        } else {
            mModelObject = modelObject;
            // The object is cast to ModelData, so any other type throws ClassCastException here.
            ModelData param = (ModelData) modelObject;
            // When all five fields are empty, the download is skipped just as for null.
            if (TextUtils.isEmpty(param.src) && TextUtils.isEmpty(param.Scene) && TextUtils.isEmpty(param.FileName)
                    && TextUtils.isEmpty(param.ModeType) && TextUtils.isEmpty(param.ModelFile)) {
                showUIAndLoadModel();
            } else {
                LogUtils.e("开始下载模型");
                DownloadModelTask downloadTask = new DownloadModelTask(this, new DownloadModelTask.IDownloadListener() {
                    @Override
                    public void onFinish(boolean isSuccess) {
                        if (isSuccess) {
                            LogUtils.e("模型下载成功或本地已存在模型");
                            showUIAndLoadModel();
                        } else {
                            LogUtils.e("模型下载失败");
                            Toast.makeText(MainActivity.this, "模型下载失败", Toast.LENGTH_LONG).show();
                            hideGif(gif1);
                        }
                    }
                });
                downloadTask.execute(modelObject);
            }
        }

    }

    private void showUIAndLoadModel() {
        // The loading GIF is swapped for the rendering GIF before layout starts.
        hideGif(gif1);
        showGif(gif2);
        setModelViewInfo(mUIx, mUIy, mUIWidth, mUIHeight);
        if (mPageOperation != null) {
            mSingleService.execute(new Runnable() {
                @Override
                public void run() {
                    // 等待3D视图初始化完成
                    while (mOneSurfaceView != null && !mOneSurfaceView.bOninitSuccess()) {
                        try {
                            Thread.sleep(1);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mPageOperation != null)
                                mPageOperation.showModel(mOneSurfaceView, mModelObject);
                            //展示模型控制器
                            if (isModelPage && mPageOperation != null) {
                                // The controller is built only on a practice page that also
                                // flagged a model page.
                                if (isPracticePage) {
                                    modelControlerHelper = new ModelControlerHelper(MainActivity.this);
                                    modelControlerHelper.showView();
                                }
                            }

                            // Both flags are reset so that the next page starts with no
                            // controller.
                            isModelPage = false;
                            isPracticePage = false;
                            // The overlay is hidden here only if it is still visible, because
                            // destoryModelViews may already have hidden it.
                            if (gifLinearLayout.getVisibility() == View.VISIBLE) {
                                gif2.showCover();
                                hideGif(gif2);
                                setGifLinearLayoutVisible(View.INVISIBLE);
                            }
                        }
                    });
                }
            });
        }
    }

    public void setIsNeedModelControler(boolean isNeed) {
        isModelPage = isNeed;
    }

    private void checkUpdate() {
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // Back is handled here only while the web view has history. The active page is stopped and
        // released before navigating, so its callbacks no longer act on this activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebview.canGoBack()) {
            if (mPageOperation != null) {
                stopRender();
                mPageOperation.release();
                mPageOperation = null;
            }
            mWebview.goBack();
            result = true;
        } else
            result = super.onKeyDown(keyCode, event);
        return result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NetUtils.getInstance(this).unRegisterReceiver();
        mIntelligentTutoringManager.onDestroy();
        try {
            // The web view is torn down and then the whole process is killed, so static state such
            // as IS_INNER_NETWORK starts fresh on the next launch.
            if (mWebview != null) {
                mWebview.pauseTimers();
                mWebview.releaseWebviewCache();
                mWebview.removeAllViews();
                mWebview.clearFocus();
                mWebview.destroy();

                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean result = true;
        // Only the A button's down event goes to the controller, with action code 1, and it is
        // consumed. Its up event and every other key take the normal path.
        if (modelControlerHelper != null && event.getAction() == KeyEvent.ACTION_DOWN
                && event.getKeyCode() == KeyEvent.KEYCODE_BUTTON_A) {
            modelControlerHelper.onAction(1, event);
        } else {
            result = super.dispatchKeyEvent(event);
        }
        return result;
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        // The controller gets the first chance, and normal dispatch runs only if it returns false.
        if (modelControlerHelper != null) {
            return modelControlerHelper.dispatchGenericMotionEvent(event) || super.dispatchGenericMotionEvent(event);
        }
        return super.dispatchGenericMotionEvent(event);
    }

    public void reLoad() {
        mWebview.reLoad();
    }
}
