/*
 * Builds a page that loads part lists and model data from the server, then shows a 3D surface view
 * next to two draggable lists of parts and drives the native electrical engine from four buttons.
 * getDataFromServer parses the JSON into allData, dataList1, dataList2 and modelData, then hands
 * modelData to the page callback. showUI builds the views and binds the adapters to whatever
 * dataList1 and dataList2 hold at that moment, so the lists only show server data if the response
 * arrived first. showModel uses modelData to set up the downloader and start the engine. release
 * tears down the popup, the engine and the model views.
 */
package com.garvador.activity.electromechanical;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.garvador.R;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.adapter.CommonViewPagerAdapter;
import com.garvador.adapter.SKAdapter;
import com.garvador.adapter.SKAdapter2;
import com.garvador.bean.ModelData;
import com.garvador.bean.SKBean;
import com.garvador.http.OSHttpService;
import com.garvador.jni.ElectricalEngine;
import com.garvador.jni.JavInstallDownLoad;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.Contants;
import com.garvador.util.DragViewHelper;
import com.garvador.util.GsonUtil;
import com.garvador.util.LogUtils;
import com.garvador.view.popup.PopupHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 三孔插座
 */
public class ElectricityP40T80 implements IPageOperation, View.OnClickListener {
    private MainActivity mActivity;
    private View mainView;
    private ViewPager viewPager;
    /**
     * Index 0 holds rb1 and index 1 holds rb2, matching the pages of the view pager, so a page
     * position can index this list directly.
     */
    List<RadioButton> radioButtonList = new ArrayList<>();
    /**
     * Position whose radio button is currently checked; onPageSelected reads it to uncheck the old
     * button before storing the new position.
     */
    private int checkedRadioButtonIndex = 0;
    private SKAdapter listAdapter1;
    private SKAdapter2 listAdapter2;
    private ListView mListView1;
    private ListView mListView2;
    /**
     * Kept after parsing because the drag callbacks look up file paths in its lists by row
     * position.
     */
    private ElectricityP40T80Bean allData; //该页面所有的数据
    /**
     * Starts empty and is replaced by the server list only when that list is present; the adapter
     * holds the reference current when showUI runs.
     */
    private List<SKBean> dataList1 = new ArrayList<>();
    private List<SKBean> dataList2 = new ArrayList<>();

    private List<View> viewList = new ArrayList<>();
    /**
     * True while the simulation is stopped, so the next press of btn3 starts it.
     */
    private boolean btn3Flag = true;
    private Button btn3;
    private ModelData modelData;
    DragViewHelper mDragViewHelper;
    private PopupHelper popupHelper;
    /**
     * release destroys its control, unloads the model and sets this to null.
     */
    private ElectricalEngine mElectricalEngine = new ElectricalEngine();

    @Override
    public void getDataFromServer(final Context context, final String[] keys, final Object[] values, String url, final MainActivity.IPageCallback iPageCallback) {
        LogUtils.e("url: " + url);
        //发送网络请求，获取数据
        OSHttpService.getService(context).makeModelAssembleRequest(keys, values, url, new OSHttpService.IModelAssembleListener() {
            @Override
            public void onModelAssembleSuccess(String content) {
                //这里返回的数据和你请求定义的bean一致就可以，如果不一致请完整copy后端返回的数据进行修改。
                //json转bean
                try {
                    // The anonymous TypeToken subclass carries the bean type so Gson knows what to
                    // build.
                    Type type = new TypeToken<ElectricityP40T80Bean>() {
                    }.getType();
                    allData = GsonUtil.jsonToBean(content, type);
                    // Absent lists keep their empty defaults, so the adapters never get a null
                    // list; an absent modeldata leaves modelData null and null is what the
                    // callback receives.
                    if (allData.cablelib != null)
                        dataList1 = allData.cablelib;
                    if (allData.sp_cablelib != null)
                        dataList2 = allData.sp_cablelib;
                    if (allData.modeldata != null)
                        modelData = allData.modeldata;
                    iPageCallback.callback(modelData);
                } catch (Exception e) {
                    LogUtils.e("e=" + e.toString());
                    e.printStackTrace();
                }

            }

            // Errors are shown to the user; iPageCallback is not called, so the page stays on
            // loading.
            @Override
            public void onModelAssembleError(final String content, final int textStatus, Throwable error) {
                LogUtils.e("error=" + textStatus + " " + content);
                // Called on the HTTP thread: the toast is shown on the UI thread.
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, TextUtils.isEmpty(content) ? String.valueOf(textStatus) : content, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        },true);
    }

    @Override
    public void showUI(final Activity mainActivity, ModelViewInfo modelViewInfo) {
        LogUtils.e("showUI");
        this.mActivity = (MainActivity) mainActivity;
        mActivity.setGifLinearLayoutVisible(View.INVISIBLE);
        mainView = View.inflate(mActivity, R.layout.electricity_p40_t80, null);
        //surfaceview
        LinearLayout containerLl = (LinearLayout) mainView.findViewById(R.id.container);
        // Creates the surface view that getOneSurfaceView returns; later calls in this class reuse
        // that instance.
        mActivity.initOneSurfaceView();
        containerLl.addView(mActivity.getOneSurfaceView());
        //添加到右侧部分
        mActivity.getRightFrame().addView(mainView);
        //各控件点击事件注册
        Button btn1 = (Button) mainView.findViewById(R.id.btn1);
        btn1.setOnClickListener(this);
        Button btn2 = (Button) mainView.findViewById(R.id.btn2);
        btn2.setOnClickListener(this);
        btn3 = (Button) mainView.findViewById(R.id.btn3);
        btn3.setOnClickListener(this);
        Button btn4 = (Button) mainView.findViewById(R.id.btn4);
        btn4.setOnClickListener(this);
        //控制两个listview的显示
        initRadioGroup();
        //两个listview添加到viewPager里面
        initViewPager();
        // Held so release can dismiss its popup.
        popupHelper = new PopupHelper(mActivity, mainView);
        //添加拖拽效果
        mDragViewHelper = new DragViewHelper(mActivity);
        mDragViewHelper.setOneSurfaceView(mActivity.getOneSurfaceView());
        //添加拖拽需要的listView，和item抬起后的回调，在回调中进行响应的处理
        mDragViewHelper.setDragView(mListView1, new DragViewHelper.IDragUpListener() {
            @Override
            public void onDragUp(int position, float x, float y) {
                //处理拖拽抬起后的事件
                mActivity.getOneSurfaceView().OnDrop("#" + allData.cablelib.get(position).filepath, (short) 0, x, y);
            }
        });
        // Same as the first list, but rows index allData.sp_cablelib.
        mDragViewHelper.setDragView(mListView2, new DragViewHelper.IDragUpListener() {
            @Override
            public void onDragUp(int position, float x, float y) {
                //处理拖拽抬起后的事件
                mActivity.getOneSurfaceView().OnDrop("#" + allData.sp_cablelib.get(position).filepath, (short) 0, x, y);
            }
        });
    }

    /**
     * Page 0 is the first list and page 1 the second, the same order as radioButtonList.
     */
    private void initViewPager() {
        viewPager = (ViewPager) mainView.findViewById(R.id.viewpager);
        viewList.add(initListView1());
        viewList.add(initListView2());
        CommonViewPagerAdapter pagerAdapter = new CommonViewPagerAdapter();
        pagerAdapter.setData(viewList);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Moving from page 0 to page 1 checks rb2, unchecks rb1 and stores 1; checking rb2
            // also fires the radio group listener, which asks for page 1, the page already shown.
            @Override
            public void onPageSelected(int position) {
                //添加新的勾，去掉原来的勾
                radioButtonList.get(position).setChecked(true);
                radioButtonList.get(checkedRadioButtonIndex).setChecked(false);
                checkedRadioButtonIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @NonNull
    private ListView initListView1() {
        View view = View.inflate(mActivity, R.layout.common_listview, null);
        mListView1 = (ListView) view.findViewById(R.id.listview);
        listAdapter1 = new SKAdapter(mActivity);
        listAdapter1.setData(dataList1);
        mListView1.setAdapter(listAdapter1);
        return mListView1;
    }

    @NonNull
    private ListView initListView2() {
        View view = View.inflate(mActivity, R.layout.common_listview, null);
        mListView2 = (ListView) view.findViewById(R.id.listview);
        listAdapter2 = new SKAdapter2(mActivity);
        listAdapter2.setData(dataList2);
        mListView2.setAdapter(listAdapter2);
        return mListView2;
    }

    private void initRadioGroup() {
        RadioGroup radioGroup = (RadioGroup) mainView.findViewById(R.id.rg);
        final RadioButton radioButton1 = (RadioButton) mainView.findViewById(R.id.rb1);
        final RadioButton radioButton2 = (RadioButton) mainView.findViewById(R.id.rb2);
        radioButtonList.add(radioButton1);
        radioButtonList.add(radioButton2);
        //初始化第一个按钮
        radioButton1.setChecked(true);
        // rb1 is checked before this listener is attached, so that first check does not reach
        // viewPager, which is still null here.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked button to its page, so a tap on rb2 shows page 1.
                if (checkedId == radioButton1.getId())
                    viewPager.setCurrentItem(0);
                else if (checkedId == radioButton2.getId())
                    viewPager.setCurrentItem(1);
            }
        });
    }

    @Override
    public void showModel(OneSurfaceView surfaceview, Object object) {
        LogUtils.e("showModel");
        //结合ElectricalEngine加载模型
        initDownloadParams(modelData);
        initElectricalEngine(modelData);

    }

    /**
     * Returns without doing anything when no model data arrived; otherwise the server base and
     * port follow IS_INNER_NETWORK (port 8000 when true, 80 when false), and the course directory
     * falls back to WebRoot when CourseDir is empty.
     */
    private void initDownloadParams(ModelData param) {
        LogUtils.e("initDownloadParams");
        if (param == null || "".equals(param))
            return;
        JavInstallDownLoad mJavInstallDownLoad = new JavInstallDownLoad(Contants.INSTALL_PATH, Contants.DOCUMENT_PATH,
                Contants.IS_INNER_NETWORK ? "http://192.168.3.157:8000" : "http://www.model-server.example",
                TextUtils.isEmpty(param.CourseDir) ? param.WebRoot : param.CourseDir,
                Contants.MODEL_PATH, "/common/recv_file_from_startx.php", param.WebServer, Contants.IS_INNER_NETWORK ? 8000 : 80);
        // The progress callback is registered but does nothing with the reported values.
        mJavInstallDownLoad.setDownLoadSpeedCallback(new JavInstallDownLoad.MyInstallDownLoad() {
            @Override
            public void DownLoadSpeed(String i, long cur, long total) {
                //返回下载进度信息
            }
        });
        // Passes WebRoot to the downloader after it is configured.
        mJavInstallDownLoad.JavaPutWebRoot(param.WebRoot);
    }

    /**
     * Spins on the calling thread until the surface view reports that its init succeeded, then
     * gives the engine the model data, attaches it to the 3D handle and clears any existing
     * connections.
     */
    private void initElectricalEngine(ModelData param) {
        //等待三维视图初始化完成
        while (mActivity.getOneSurfaceView() != null && !mActivity.getOneSurfaceView().bOninitSuccess()) ;
        mElectricalEngine.jniInitParam(param);
        LogUtils.e("jniOnInitDialog前");
        mElectricalEngine.jniOnInitDialog(mActivity.getOneSurfaceView().GetGarvaDor3D());
        LogUtils.e("jniOnInitDialog后");
        mElectricalEngine.ClearConnections();
    }

    @Override
    public void release() {
        if (popupHelper != null)
            popupHelper.destoryPop();
        if (mElectricalEngine != null) {
            mElectricalEngine.jniDestroyControl();
            mElectricalEngine.jniUnLoadModel();
            mElectricalEngine = null;
        }

        if (mActivity != null)
            mActivity.destoryModelViews();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn1:
                //主视图
                mElectricalEngine.jniResetViewpoint();
                break;
            case R.id.btn2:
                //错误信息
                mElectricalEngine.ShowExcetionInfo();
                break;
            case R.id.btn3:
                //控制仿真
                String startStr = mActivity.getResources().getString(R.string.start_simulation);
                String stopStr = mActivity.getResources().getString(R.string.stop_simulation);
                // The first press shows the start text, switches the engine to control logic and
                // relabels the button with the stop text; the next press switches back to
                // connection mode and restores the start label.
                if (btn3Flag) {
                    Toast.makeText(mActivity, startStr, Toast.LENGTH_SHORT).show();
                    mElectricalEngine.jniSwitchToControlLogic();
                    btn3Flag = false;
                    btn3.setText(stopStr);
                } else {
                    Toast.makeText(mActivity, stopStr, Toast.LENGTH_SHORT).show();
                    mElectricalEngine.jniSwitchToConnection();
                    btn3Flag = true;
                    btn3.setText(startStr);
                }
                break;
            case R.id.btn4:
                //线路图
                mElectricalEngine.jniViewCircuit();
                break;
        }
    }
}
