/*
 * Loads one freight-cost entry page from the server and drives a 3D course view with it.
 * getDataFromServer parses the reply into bean, modelText and modelData, then calls the page
 * callback. showUI reads those fields, so it needs that fetch to have succeeded first. showUI
 * builds the surface view, a two-page pager of scene and voucher lists, and a step spinner, and it
 * parses the caption text into sceneBeenList. showModel then waits for the surface to finish
 * initializing before it sets up the downloader and the native GalleTo handle, which scene clicks
 * and spinner picks later drive and release destroys.
 */
package com.garvador.activity.logistic;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.GalleTo.jni.GalleTo;
import com.google.gson.reflect.TypeToken;
import com.garvador.R;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.adapter.CommonViewPagerAdapter;
import com.garvador.adapter.LogisticAdapter1;
import com.garvador.adapter.LogisticAdapter2;
import com.garvador.bean.ModelData;
import com.garvador.http.OSHttpService;
import com.garvador.jni.JavInstallDownLoad;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.Contants;
import com.garvador.util.DownloadModelTask;
import com.garvador.util.GsonUtil;
import com.garvador.util.LogUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 货运出仓费用--费用录入逻辑文件
 */

public class LogisticFreight1 implements IPageOperation, GalleTo.GalleToInterface {

    /**
     * Set only in showUI; the list and spinner listeners, showModel's thread and getMessage all go
     * through it, so showUI must run before them.
     */
    private MainActivity mActivity;
    /**
     * Created in initDownloadParams, so it stays null until showModel's UI-thread step has run;
     * release checks for that.
     */
    private JavInstallDownLoad mJavInstallDownLoad;
    /**
     * Result of JavaPutWebRoot; it is only logged and does not stop initGalleTo from running.
     */
    private boolean isSetRootSuccess;
    private int playtype = 0;
    /**
     * Handle returned by JNIinitDialog; it stays 0 when initGalleTo skips the native branch.
     */
    private long dialogHandle = 0;
    private GalleTo galleTo = null;
    /**
     * Filled by a successful getDataFromServer; showUI dereferences bean.datalist without a null
     * check.
     */
    LogisticFreight1Bean2 bean;
    /**
     * Raw caption text from datalist.strings; it stays empty until a fetch succeeds.
     */
    private String modelText = "";
    private ModelData modelData;
    /**
     * Replaced in showUI by the server's scene list; the left list's click position indexes it,
     * matching the rows given to sceneAdapter.
     */
    private List<LogisticFreight1Bean2.DatalistBean.SceneBean> sceneList;
    private List<View> viewList;

    private String licenseId = "LICENSE_ID";
    private String licenseCode = "LICENSE_CODE";
    private LogisticAdapter1 sceneAdapter;
    private LogisticAdapter2 stepsdAdapter;
    private View mainView;
    private TextView tv;
    /**
     * Static, so it is shared by every instance of this page, and each initProgressDialog call
     * replaces it.
     */
    private static SweetAlertDialog pDialog;
    private String src;
    /**
     * Holds one parsed caption per entry, in caption order; spinner position i reads entry i.
     */
    private List<LogisticFreight1Bean1> sceneBeenList;
    /**
     * Counts spinner selection events so that the first one, which fires on setup, can be ignored.
     */
    private int count;
    /**
     * Container inside mainView that hosts the activity's 3D surface view.
     */
    private LinearLayout containerLl;

    public LogisticFreight1() {
        sceneList = new ArrayList<>();
        viewList = new ArrayList<>();
        sceneBeenList = new ArrayList<>();
        count = 0;
        // Registers this page through GalleTo's static setter so that native callbacks reach
        // onSceneLoaded and getMessage.
        galleTo = new GalleTo();
        GalleTo.setGalleToInterface(this);
    }

    /**
     * Posts keys and values to url. On success, Gson parses the reply through a TypeToken, the
     * caption text and model data are copied out, and iPageCallback is told the page may be shown.
     * A parse failure is only printed and the callback is never called, so the page is not built.
     */
    @Override
    public void getDataFromServer(Context context, String[] keys, Object[] values, String url, MainActivity.IPageCallback iPageCallback) {
        LogUtils.e("LogisticFreight1----------------------------getDataFromServer");

        OSHttpService.getService(context).makeModelAssembleRequest(keys, values, url, new OSHttpService.IModelAssembleListener() {
            @Override
            public void onModelAssembleSuccess(String content) {

                try {
                    Type type = new TypeToken<LogisticFreight1Bean2>() {
                    }.getType();
                    bean = (LogisticFreight1Bean2) GsonUtil.jsonToBean(content, type);
                    // A reply without datalist throws a NullPointerException here, which the catch
                    // below swallows, so the callback is skipped.
                    modelText = bean.datalist.strings;
                    modelData = bean.datalist.modelData;
                    // Called only after bean, modelText and modelData are set, because showUI
                    // reads all three.
                    iPageCallback.callback(null);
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
                        // Shows a fixed failure message; the error content, status and throwable
                        // are not surfaced.
                        Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }, true);
    }

    //解析模型场景动态步骤
    private void getModelData(String modelText) {

        String[] captions = modelText.split("CAPTION_");

        // Starts at 1 because element 0 is whatever text precedes the first marker, which is empty
        // when the text starts with it.
        for (int i = 1; i < captions.length; i++) {

            if (i != captions.length - 1) {
                captions[i].substring(0, captions[i].length() - 1);
            } else {
                captions[i].substring(0, captions[i].length() - 3);
            }

            LogisticFreight1Bean1 sceneBean = new LogisticFreight1Bean1();

            // Element 0 is the caption header, and each later element is one step, in order.
            String[] scene = captions[i].split("@STEP");
            // The header must have at least three @ fields and each step at least five; with
            // fewer, indexing throws ArrayIndexOutOfBoundsException, which showUI does not catch.
            String[] sceneMain = scene[0].split("@");

            // The action is kept raw, without getFormatString, so any underscore prefix stays part
            // of the text shown in toasts and hints.
            sceneBean.action = sceneMain[0];
            sceneBean.sceneName = getFormatString(sceneMain[1]);
            sceneBean.sceneWrl = getFormatString(sceneMain[2]);

            List<LogisticFreight1Bean1.StepInfo> StepInfoList = new ArrayList<>();
            for (int j = 1; j < scene.length; j++) {

                String[] sceneStep = scene[j].split("@");
                LogisticFreight1Bean1.StepInfo stepInfo = new LogisticFreight1Bean1.StepInfo();

                stepInfo.stepName = getFormatString(sceneStep[0]);
                stepInfo.stepNode = getFormatString(sceneStep[1]);
                stepInfo.stepOrder = getFormatString(sceneStep[2]);
                stepInfo.stepType = getFormatString(sceneStep[3]);
                stepInfo.stepDetail = getFormatString(sceneStep[4]);
                stepInfo.stepValue = getFormatString(sceneStep[4]);
                StepInfoList.add(stepInfo);
            }

            sceneBean.StepInfoList = StepInfoList;
            // Appended in caption order, so entry i is caption i + 1, which is the number the
            // spinner passes to JumpCaption.
            sceneBeenList.add(sceneBean);
        }
    }

    //获取字符串
    private String getFormatString(String text) {

        // Keeps the text after the first underscore: "n_Dock" gives "Dock" and "a_b_c" gives
        // "b_c"; with no underscore indexOf returns -1, so the whole string is returned.
        return text.substring(text.indexOf("_") + 1, text.length());
    }

    //初始化界面
    @Override
    public void showUI(Activity activity, IPageOperation.ModelViewInfo info) {
        // Needs a successful getDataFromServer because it reads bean, and the activity passed in
        // must be a MainActivity because of the cast below.
        LogUtils.e("LogisticFreight1----------------------------showUI");
        mActivity = (MainActivity) activity;

        mActivity.setGifLinearLayoutVisible(View.INVISIBLE);
        mainView = View.inflate(mActivity, R.layout.logistic_freight1_main, null);
        tv = (TextView) mainView.findViewById(R.id.logistic_freight1_main_tv);
        containerLl = (LinearLayout) mainView.findViewById(R.id.logistic_freight1_main_container);

        ViewPager viewPager = (ViewPager) mainView.findViewById(R.id.logistic_freight1_main_vp);

        // The activity's surface view is initialized and placed in the container here; showModel
        // later waits on that same view.
        mActivity.initOneSurfaceView();
        containerLl.addView(mActivity.getOneSurfaceView());

        // Page order matters: index 0 is the scene list and index 1 the voucher list, matching
        // initRadioGroup's setCurrentItem calls. These calls also create the adapters that the
        // setData calls below use.
        viewList.add(initLeftListView());//初始化左侧listview
        viewList.add(initRightListView());//初始化右侧listview

        CommonViewPagerAdapter pagerAdapter = new CommonViewPagerAdapter();
        pagerAdapter.setData(viewList);
        viewPager.setAdapter(pagerAdapter);//页面添加Adapter

        initRadioGroup(viewPager);//radioGroup控件点击监听事件
        // The whole page lives in the activity's right frame.
        mActivity.getRightFrame().addView(mainView);

        initProgressDialog();

        // The native wrapper gets the same raw caption text that is parsed locally on the next
        // line.
        galleTo.setP(modelText);
        // Must run before the user picks an item, since
        // onItemSelected indexes sceneBeenList by spinner position.
        getModelData(modelText);

        // A missing list leaves its adapter empty instead of failing.
        if (bean.datalist.scene != null) {
            sceneList = bean.datalist.scene;//拿到scene数据
            sceneAdapter.setData(sceneList);
        }
        if (bean.datalist.stepsd != null) {
            stepsdAdapter.setData(bean.datalist.stepsd);
        }

        //初始化spinner显示步骤
        List<LogisticFreight1Bean2.DatalistBean.BillStepBean> list = bean.datalist.bill_step;
        // bill_step is not null-checked; initSpinner calls size() on it, so the reply must include
        // it.
        initSpinner(list);

    }

    /**
     * Ignores both arguments and uses mActivity's surface view and the stored modelData instead. A
     * background thread polls until the surface reports it has initialized, then hands control to
     * the UI thread, which sets up the downloader before the native course.
     */
    @Override
    public void showModel(OneSurfaceView surfaceview, Object object) {
        LogUtils.e("LogisticFreight1----------------------------showMode");

        new Thread(new Runnable() {
            @Override
            public void run() {

                // The wait has no timeout; if initialization never succeeds, the thread keeps
                // sleeping 1 ms and looping, and an interrupt is only printed.
                while (!mActivity.getOneSurfaceView().bOninitSuccess()) {//OnInit
                    try {
                        Thread.sleep(1);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The downloader and web root are set up before the native course
                        // initializes from the same modelData.
                        initDownloadParams(modelData);
                        initGalleTo(modelData);
                    }
                });
            }
        }).start();
    }

    private void initProgressDialog() {

        pDialog = new SweetAlertDialog(mActivity, SweetAlertDialog.PROGRESS_TYPE);
        // Keeps a reference so the bar color and title apply to the dialog object stored in
        // pDialog.
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText("Loading");
        pDialog.setCancelable(true);
    }


    private void initDownloadParams(ModelData data) {
        LogUtils.e("LogisticFreight1----------------------------initDownloadParams");
        // Picks the inner-network or public server base from Contants.IS_INNER_NETWORK, and falls
        // back from CourseDir to WebRoot when CourseDir is null or empty; TextUtils.isEmpty covers
        // both cases.
        mJavInstallDownLoad = new JavInstallDownLoad(Contants.INSTALL_PATH, Contants.DOCUMENT_PATH, Contants.IS_INNER_NETWORK ? "http://192.168.3.157:8000" : "http://www.vrcourse.example", TextUtils.isEmpty(data.CourseDir) ? data.WebRoot : data.CourseDir, Contants.MODEL_PATH, "/common/recv_file_from_startx.php", data.WebServer, 8000);

        // The speed callback body is empty, so download progress reports are dropped.
        mJavInstallDownLoad.setDownLoadSpeedCallback(new JavInstallDownLoad.MyInstallDownLoad() {
            @Override
            public void DownLoadSpeed(String text, long fileSize, long size) {
            }
        });

        isSetRootSuccess = mJavInstallDownLoad.JavaPutWebRoot(data.WebRoot);
        LogUtils.e("isSetRootSuccess: " + isSetRootSuccess);

        LogUtils.e("LogisticFreight1----------------------------initDownloadParams结束");
    }

    /**
     * The object must be a ModelData, or the cast throws ClassCastException on the UI thread.
     */
    private void initGalleTo(Object object) {
        LogUtils.e("LogisticStorage1----------------------------initGalleTo");
        ModelData modelData = (ModelData) object;
        String src = modelData.src;
        String webRoot = modelData.WebRoot;
        String courseDir = modelData.CourseDir;
        String webServer = modelData.WebServer;
        String UserID = modelData.UserID;
        // Integer.parseInt throws NumberFormatException for a null or non-numeric WebPort; the
        // parsed int is widened to long for the native call.
        long WebPort = Integer.parseInt(modelData.WebPort);
        String RelativeResFolder = modelData.RelativeResFolder;
        String DongleID = modelData.DongleID;
        String CourseID = modelData.CourseID;

        int templateMode;
        // Example: "2" gives 2, while "" or null gives 1; the value is later narrowed to short for
        // the native call.
        if (!"".equals(modelData.TemplateMode) && modelData.TemplateMode != null) {
            templateMode = Integer.parseInt(modelData.TemplateMode);
        } else {
            templateMode = 1;
        }

        // Native init runs only when a GarvaDor3D handle exists; otherwise m_pGalleTo stays unset
        // and later SelectScene or JumpCaption calls get that value.
        if (galleTo != null && mActivity.getOneSurfaceView().GetGarvaDor3D() != 0) {
            LogUtils.e("webRoot     ----------------------------" + webRoot);
            LogUtils.e("webServer   ----------------------------" + webServer);
            LogUtils.e("src         ----------------------------" + src);
            LogUtils.e("courseDir   ----------------------------" + courseDir);
            LogUtils.e("templateMode----------------------------" + templateMode);

            // The returned handle becomes m_pGalleTo, the first argument to SelectScene,
            // JumpCaption and Destroy.
            galleTo.m_pGalleTo = galleTo.JNIinitParam(UserID, webRoot, 'c', webServer, WebPort, src,
                    RelativeResFolder, DongleID, (short) templateMode, CourseID, courseDir, Contants.MODEL_PATH);
            // The dialog is tied to the surface view's GarvaDor3D handle, which was checked as
            // non-zero above.
            dialogHandle = galleTo.JNIinitDialog(mActivity.getOneSurfaceView().GetGarvaDor3D());
        }


        LogUtils.e("LogisticFreight1----------------------------initLgtCourse结束");

    }

    /**
     * Creates sceneAdapter, which showUI fills afterwards. A click sends the scene_name at that
     * position to SelectScene with the current m_pGalleTo.
     */
    @NonNull
    //左侧列表数据加载
    private ListView initLeftListView() {

        View view = View.inflate(mActivity, R.layout.common_listview, null);
        ListView sceneListView = (ListView) view.findViewById(R.id.listview);
        sceneAdapter = new LogisticAdapter1(mActivity);
        sceneListView.setAdapter(sceneAdapter);


        sceneListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                Toast.makeText(mActivity, sceneList.get(i).scene_name, Toast.LENGTH_SHORT).show();
                LogUtils.e("flag=1开始");
                LogUtils.e("name: " + sceneList.get(i).scene_name);
                galleTo.SelectScene(galleTo.m_pGalleTo, sceneList.get(i).scene_name);
                LogUtils.e("flag=1结束");
            }
        });
        return sceneListView;
    }


    //初始化Spinner
    private void initSpinner(List<LogisticFreight1Bean2.DatalistBean.BillStepBean> list) {

        // Spinner labels are numbered from 1, so a first step named "Pack" shows as "1.Pack".
        final List<String> nameList = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            nameList.add((i + 1) + "." + list.get(i).stepName);
        }

        Spinner spinner = (Spinner) mainView.findViewById(R.id.logistic_freight1_main_spinner);//fdId得到Spinner对象
        //ArrayAdapter  将可选内容与ArrayAdapter连接起来
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(mActivity, android.R.layout.simple_list_item_1, nameList);
        //将adapter 添加到spinner中
        spinner.setAdapter(adapter);
        //添加事件Spinner事件监听
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The spinner fires a selection for its initial position 0 once the adapter is
                // set, so event 1 is skipped. count is never reset, so only that first event is
                // ignored.
                count++;
                if (count > 1) {
                    // The position comes from the bill_step list but indexes sceneBeenList, so
                    // bill_step must not have more entries than there are captions.
                    Toast.makeText(mActivity, sceneBeenList.get(i).action, Toast.LENGTH_SHORT).show();
                    spinnerShowHint(i);

                    LogUtils.e("flag=0开始");
                    LogUtils.e("name: " + sceneBeenList.get(i).action);
                    // Captions are numbered from 1 here: spinner item 0 jumps to caption 1.
                    galleTo.JumpCaption(galleTo.m_pGalleTo, i + 1);
                    LogUtils.e("flag=0结束");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    //显示listview下方bill数据对应的提示信息
    private void listShowHint(int i) {
        StringBuilder hint = new StringBuilder();

        for (int j = 0; j < sceneList.get(i).step_sd.size(); j++) {
            hint.append((j + 1) + "、");
            hint.append(sceneList.get(i).step_sd.get(j).hints);
        }
        tv.setText(hint);
    }

    //显示Spinner选择对应的提示信息
    private void spinnerShowHint(int i) {
        // Example: action "Pick" with step details "Lift" and "Drop" gives
        // "当前步骤，Pick：1、Lift2、Drop", which is set on tv and also shown as a long toast.
        StringBuilder hint = new StringBuilder();

        hint.append("当前步骤，");
        hint.append(sceneBeenList.get(i).action);
        hint.append("：");

        for (int j = 0; j < sceneBeenList.get(i).StepInfoList.size(); j++) {
            hint.append((j + 1) + "、");
            hint.append(sceneBeenList.get(i).StepInfoList.get(j).stepDetail);
        }
        tv.setText(hint);
        Toast.makeText(mActivity, hint, Toast.LENGTH_LONG).show();
    }

    private void loadModel(ModelData modelData, final int i, final int flag) {
        LogUtils.e("loadModel");
        LogUtils.e("wrl:" + modelData.src);
        DownloadModelTask task = new DownloadModelTask(mActivity, new DownloadModelTask.IDownloadListener() {
            @Override
            public void onFinish(boolean isDownloadSuccess) {

                if (isDownloadSuccess) {

                    if (flag == 0) {
                        LogUtils.e("flag=0");
                        LogUtils.e("number: " + (i + 1));
                        galleTo.JumpCaption(galleTo.m_pGalleTo, i + 1);
                        LogUtils.e("flag=0结束");
                    } else if (flag == 1) {
                        LogUtils.e("flag=1");
                        LogUtils.e("name: " + sceneList.get(i).scene_name);
                        galleTo.SelectScene(galleTo.m_pGalleTo, sceneList.get(i).scene_name);
                        LogUtils.e("flag=1结束");
                    }

                } else {
                    Toast.makeText(mActivity, "下载模型失败", Toast.LENGTH_SHORT).show();
                    LogUtils.e("下载失败。。。。。。。。");
                }
            }
        });

        task.execute(modelData);

    }

    /**
     * Creates stepsdAdapter, which showUI fills with the stepsd list; a click only shows a toast
     * with the position.
     */
    @NonNull
    //右侧列表初始化
    private ListView initRightListView() {
        View view = View.inflate(mActivity, R.layout.common_listview, null);
        ListView stepSdListView = (ListView) view.findViewById(R.id.listview);
        stepsdAdapter = new LogisticAdapter2(mActivity);
        stepSdListView.setAdapter(stepsdAdapter);

        stepSdListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                Toast.makeText(mActivity, "position" + i, Toast.LENGTH_SHORT).show();
            }
        });
        return stepSdListView;
    }

    //切换数据显示
    private void initRadioGroup(final ViewPager viewPager) {
        // Drives the pager from the radio buttons only: button 1 shows page 0 and button 2 shows
        // page 1, and other ids are ignored. Swiping the pager does not update the checked button.
        RadioGroup radioGroup = (RadioGroup) mainView.findViewById(R.id.logistic_freight1_main_rg);
        final RadioButton radioButton1 = (RadioButton) mainView.findViewById(R.id.logistic_freight1_main_rb1);
        final RadioButton radioButton2 = (RadioButton) mainView.findViewById(R.id.logistic_freight1_main_rb2);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == radioButton1.getId()) {
                    Toast.makeText(mActivity, "场景", Toast.LENGTH_SHORT).show();
                    viewPager.setCurrentItem(0);
                } else if (i == radioButton2.getId()) {
                    Toast.makeText(mActivity, "凭证", Toast.LENGTH_SHORT).show();
                    viewPager.setCurrentItem(1);
                }
            }
        });
    }

    private void freeModel() {
        LogUtils.e("freeModel");
        if (galleTo != null) {
            int result = galleTo.Destroy(galleTo.m_pGalleTo);
            if (result == 0) {
                galleTo.m_pGalleTo = 0;
            }
            // galleTo is dropped here, so freeModel can tear down the native course and surface
            // only once; the null check guards later calls.
            galleTo = null;

            if (mActivity.getOneSurfaceView() != null) {
                mActivity.getOneSurfaceView().OnUnLoadModel();
                containerLl.removeView(mActivity.getOneSurfaceView());
            }
        }
    }

    @Override
    public void release() {
        // Unlike freeModel, this keeps the galleTo object, so calling release again calls
        // Destroy again on a handle that may already be 0.
        if (galleTo != null) {
            // The handle is reset to 0 only when Destroy returns 0; on any other result it keeps
            // its old value.
            int result = galleTo.Destroy(galleTo.m_pGalleTo);
            if (result == 0) {
                galleTo.m_pGalleTo = 0;
            }
        }
        // The downloader is non-null only if showModel reached initDownloadParams.
        if (mJavInstallDownLoad != null) {
            mJavInstallDownLoad.Release();
        }
        if (mActivity != null) {
            // Hands cleanup of the activity's model views back to MainActivity.
            mActivity.destoryModelViews();
        }
    }

    @Override
    public void onSceneLoaded() {

    }

    /**
     * Shows native messages as long toasts through mActivity, so it needs showUI to have run
     * first.
     */
    @Override
    public void getMessage(String msg) {
        Toast.makeText(mActivity, msg, Toast.LENGTH_LONG).show();
    }
}
