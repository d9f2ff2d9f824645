/*
 * Drives one page whose 3D model is run by the native ElectricalEngine: it fetches page data over
 * HTTP, builds a right-hand panel with a 3D surface and three swipeable lists, and forwards button
 * presses to the engine. getDataFromServer stores the response into the list and model fields.
 * showUI then hands those same list objects to the adapters, so the data has to arrive before
 * showUI for the lists to show it. showModel needs the stored ModelData and the activity set by
 * showUI. The radio buttons and the ViewPager stay in step through a shared index order, and
 * release tears the engine down.
 */
package com.garvador.activity.electromechanical;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.garvador.R;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.adapter.ApparatusAdapter;
import com.garvador.adapter.CommonViewPagerAdapter;
import com.garvador.adapter.SKAdapter;
import com.garvador.adapter.ZhuangpeiAdapter;
import com.garvador.bean.Apparatus;
import com.garvador.bean.ModelData;
import com.garvador.bean.SKBean;
import com.garvador.bean.ZhuangpeiBean;
import com.garvador.http.OkHttpUtils;
import com.garvador.jni.ElectricalEngine;
import com.garvador.jni.JavInstallDownLoad;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.Contants;
import com.garvador.util.DeviceUtils;
import com.garvador.util.LogUtils;
import com.garvador.view.popup.PopupHelper;
import com.garvador.view.wm.WMHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 界面采用ViewPager + ListView展现
 */
public class ElectricityP121T88 implements IPageOperation, View.OnClickListener {
    /**
     * Holds rb1, rb2 and rb3 in that order, so index i matches ViewPager page i; initRadioGroup
     * fills it before the pager exists, so onPageSelected can always index it.
     */
    List<RadioButton> radioButtonList = new ArrayList<>();
    private View mainView;
    private Button btn3;
    private ViewPager viewPager;
    private MainActivity mActivity;
    private ModelData modelData;


    /**
     * Index of the radio button last marked checked by onPageSelected; it starts at 0 because
     * initRadioGroup checks rb1 first.
     */
    private int checkedRadioButtonIndex = 0;

    private List<ZhuangpeiBean> dataList1 = new ArrayList<>();
    private List<SKBean> dataList2 = new ArrayList<>();
    private List<Apparatus> dataList3 = new ArrayList<>();

    private ZhuangpeiAdapter listAdapter1;
    private SKAdapter listAdapter2;
    private ApparatusAdapter listAdapter3;

    private List<View> viewList = new ArrayList<>();
    private PopupHelper popupHelper;
    private WMHelper WMHelper;

    /**
     * True while the next btn3 press starts simulation; each press flips it, e.g. true →
     * connection mode, label becomes stop, flag false → validate, label becomes start, flag true.
     */
    private boolean btn3Flag = true;
    private ElectricityP121T88Bean allData;
    /**
     * Created with the page; release sets it to null after the native teardown, so a second
     * release skips that teardown.
     */
    private ElectricalEngine mElectricalEngine = new ElectricalEngine();


    @Override
    public void getDataFromServer(final Context context, String[] parameterKeys, Object[] parameterValues, String aip, final MainActivity.IPageCallback iPageCallback) {

        LogUtils.e("url: " + aip);
        OkHttpUtils.get(aip, new OkHttpUtils.ResultCallback<ElectricityP121T88Bean>() {
            @Override
            public void onSuccess(ElectricityP121T88Bean response) {
                if (response != null) {
                    // Keeps the whole response, but only the three fields below are copied out for
                    // the page.
                    allData = response;
                    // A missing cablelib leaves the field's own empty list in place, so dataList2
                    // is never null.
                    if (allData.datalist.cablelib != null) {
                        // The field now points at the response's own list; initListView2 passes
                        // this reference to the adapter and also indexes it on clicks, so both see
                        // the same rows.
                        dataList2 = allData.datalist.cablelib;
                    }
                    if (allData.datalist.apparatus != null) {
                        dataList3 = allData.datalist.apparatus;
                    }
                    // Stored without a null check; showModel reads its fields, so it needs a
                    // response that carries objectlist.
                    modelData = allData.datalist.objectlist;
                    // The page callback fires only for a non-null response. On failure the stack
                    // trace is printed, a message is shown and the callback is never called.
                    iPageCallback.callback(null);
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
    public void showUI(Activity activity, ModelViewInfo modelViewInfo) {

        LogUtils.e("showUI");

        // The cast means showUI only works with a MainActivity; the list click handlers, onClick,
        // showModel and release all use this field later.
        mActivity = (MainActivity) activity;
        mActivity.setGifLinearLayoutVisible(View.INVISIBLE);
        // Inflated without a parent; it is attached further down to the activity's right frame.
        mainView = View.inflate(mActivity, R.layout.electricity_p121_t88, null);
        LinearLayout containerLl = (LinearLayout) mainView.findViewById(R.id.container);

        // Must run before the surface view is fetched and added to the container, and
        // initElectricalEngine later reads the same surface view.
        mActivity.initOneSurfaceView();

        // 将3D视图添加到容器中
        containerLl.addView(mActivity.getOneSurfaceView());

        //添加到右侧
        mActivity.getRightFrame().addView(mainView);

        Button btn1 = (Button) mainView.findViewById(R.id.btn1);
        btn1.setOnClickListener(this);
        Button btn2 = (Button) mainView.findViewById(R.id.btn2);
        btn2.setOnClickListener(this);
        btn3 = (Button) mainView.findViewById(R.id.btn3);
        btn3.setOnClickListener(this);
        Button btn4 = (Button) mainView.findViewById(R.id.btn4);
        btn4.setOnClickListener(this);
        Button btn5 = (Button) mainView.findViewById(R.id.btn5);
        btn5.setOnClickListener(this);
        Button btn6 = (Button) mainView.findViewById(R.id.btn6);
        btn6.setOnClickListener(this);

        // Runs before initViewPager, so radioButtonList is filled before any page change can index
        // it, and the rb1 check below happens while viewPager is still null.
        initRadioGroup();
        initViewPager();
        // Both helpers are created last and used only from onClick, for the save message and the
        // measurement window.
        popupHelper = new PopupHelper(mActivity, mainView);
        WMHelper = new WMHelper(mActivity);
    }

    private void initViewPager() {
        viewPager = (ViewPager) mainView.findViewById(R.id.viewpager);
        // 准备ViewPager的三个View
        viewList.add(initListView1());
        viewList.add(initListView2());
        viewList.add(initListView3());

        // Page order follows the add order: page 0 comes from initListView1, 1 from initListView2,
        // 2 from initListView3, matching rb1 to rb3.
        CommonViewPagerAdapter pagerAdapter = new CommonViewPagerAdapter();
        pagerAdapter.setData(viewList);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Checks the button for the new page, then unchecks the one stored as last
                // checked; e.g. moving from page 0 to 2 checks rb3, unchecks rb1 and stores 2.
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
        // Only the ListView found inside the inflated layout is returned and placed in the pager.
        View listView1 = View.inflate(mActivity, R.layout.common_listview, null);
        ListView listview = (ListView) listView1.findViewById(R.id.listview);
        listAdapter1 = new ZhuangpeiAdapter(mActivity);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Toast.makeText(mActivity, listAdapter1.getDataList().get((position)-1).qijianname, Toast.LENGTH_SHORT).show();

            }
        });
        return listview;
    }

    @NonNull
    private ListView initListView2() {
        View listView2 = View.inflate(mActivity, R.layout.common_listview, null);
        ListView listview = (ListView) listView2.findViewById(R.id.listview);
        listAdapter2 = new SKAdapter(mActivity);
        // The adapter gets the dataList2 reference current at this call; a later reassignment in
        // onSuccess would not reach it.
        listAdapter2.setData(dataList2);
        listview.setAdapter(listAdapter2);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Clicks index dataList2 directly, the same list the adapter shows, so a row
                // position maps to its item.
                Toast.makeText(mActivity, dataList2.get(position).specification, Toast.LENGTH_SHORT).show();

            }
        });
        return listview;
    }

    @NonNull
    private ListView initListView3() {
        View listView3 = View.inflate(mActivity, R.layout.common_listview, null);
        ListView listview = (ListView) listView3.findViewById(R.id.listview);
        listAdapter3 = new ApparatusAdapter(mActivity);
        // As with the second list, the adapter keeps the dataList3 reference current at this call,
        // and clicks read that same list.
        listAdapter3.setData(dataList3);
        listview.setAdapter(listAdapter3);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Toast.makeText(mActivity, dataList3.get(position).apparatus_name, Toast.LENGTH_SHORT).show();

            }
        });
        return listview;
    }

    private void initRadioGroup() {
        RadioGroup radioGroup = (RadioGroup) mainView.findViewById(R.id.rg);
        final RadioButton radioButton1 = (RadioButton) mainView.findViewById(R.id.rb1);
        final RadioButton radioButton2 = (RadioButton) mainView.findViewById(R.id.rb2);
        final RadioButton radioButton3 = (RadioButton) mainView.findViewById(R.id.rb3);

        radioButtonList.add(radioButton1);
        radioButtonList.add(radioButton2);
        radioButtonList.add(radioButton3);
        // Checked before the listener is attached, so this first check does not try to move the
        // pager.
        radioButton1.setChecked(true);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps each button to its page index; setCurrentItem then fires onPageSelected,
                // which updates checkedRadioButtonIndex.
                if (checkedId == radioButton1.getId()) {
                    viewPager.setCurrentItem(0);
                } else if (checkedId == radioButton2.getId()) {
                    viewPager.setCurrentItem(1);

                } else if (checkedId == radioButton3.getId()) {
                    viewPager.setCurrentItem(2);
                }

            }
        });

    }

    @Override
    public void showModel(OneSurfaceView surfaceview, Object modelData) {


        LogUtils.e("showModel");

        // Reads the ModelData stored by getDataFromServer rather than the modelData argument; the
        // download setup runs before the engine setup.
        initDownloadParams(this.modelData);
        initElectricalEngine(this.modelData);



    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn1://重置视角
                mElectricalEngine.jniResetViewpoint();
                break;
            case R.id.btn2://保存
                // Saves through the engine, then shows a fixed success popup sized through
                // DeviceUtils.dip2px(300) and dip2px(250).
                mElectricalEngine.jnisaveConnections();

                String tile1 = mActivity.getResources().getString(R.string.garvador_tip);
                String strSaveSuccess = mActivity.getResources().getString(R.string.save_complete);
                popupHelper.showText(tile1, strSaveSuccess, DeviceUtils.dip2px(300), DeviceUtils.dip2px(250));
                break;
            case R.id.btn3:
                String strStartSimulation = mActivity.getResources().getString(R.string.start_simulation);
                String strStopSimulation = mActivity.getResources().getString(R.string.stop_simulation);

                if (btn3Flag) {
                    Toast.makeText(mActivity, strStartSimulation, Toast.LENGTH_SHORT).show();
                    // Starting switches the engine to connection mode and stopping calls
                    // jniValidateFinally; the label always names the action the next press
                    // performs.
                    mElectricalEngine.jniSwitchToConnection();
                    btn3Flag = false;
                    btn3.setText(strStopSimulation);
                } else {
                    Toast.makeText(mActivity, strStopSimulation, Toast.LENGTH_SHORT).show();
                    mElectricalEngine.jniValidateFinally();
                    btn3Flag = true;
                    btn3.setText(strStartSimulation);
                }
                break;
            case R.id.btn4://查看电路
                mElectricalEngine.jniViewCircuit();
                break;
            case R.id.btn5://测量表格
            {
                // Each press inflates a fresh measurement view; both of its buttons show a short
                // toast and close the window through WMHelper.destoryView.
                View contentView = View.inflate(mActivity, R.layout.electricity97_measure, null);
                Button electricity97ElectricEngineMeasureBtn1 = (Button) contentView.findViewById(R.id.electricity97_measure_table_btn1);

                electricity97ElectricEngineMeasureBtn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(mActivity, "ok", Toast.LENGTH_SHORT).show();
                        WMHelper.destoryView();
                    }
                });
                Button electricity97ElectricEngineMeasureBtn2 = (Button) contentView.findViewById(R.id.electricity97_measure_table_btn2);
                electricity97ElectricEngineMeasureBtn2
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Toast.makeText(mActivity, "no", Toast.LENGTH_SHORT).show();
                                WMHelper.destoryView();
                            }
                        });

                String title = mActivity.getResources().getString(R.string.measure_form);
                // The window width wraps its content and the height goes through
                // DeviceUtils.dip2px(250).
                WMHelper.showView2(contentView, title, ViewGroup.LayoutParams.WRAP_CONTENT, DeviceUtils.dip2px(250));
            }
            break;
            case R.id.btn6://说明
                mActivity.getResources().getString(R.string.electricity_explain);
                break;
            default:
                break;
        }
    }

    /**
     * 初始化下载参数
     *
     */
    private void initDownloadParams(ModelData param) {
        // Host and port follow Contants.IS_INNER_NETWORK, with port 8000 for the inner network and
        // 80 otherwise; an empty CourseDir falls back to WebRoot, the same rule
        // initElectricalEngine uses.
        JavInstallDownLoad mJavInstallDownLoad = new JavInstallDownLoad(Contants.INSTALL_PATH,
                Contants.DOCUMENT_PATH,
                Contants.IS_INNER_NETWORK ? "http://192.168.3.157:8000" : "http://www.courseware.example",
                TextUtils.isEmpty(param.CourseDir) ? param.WebRoot : param.CourseDir,
                Contants.MODEL_PATH,
                "/common/recv_file_from_startx.php",
                param.WebServer,
                Contants.IS_INNER_NETWORK ? 8000 : 80);

        mJavInstallDownLoad.setDownLoadSpeedCallback(new JavInstallDownLoad.MyInstallDownLoad() {
            @Override
            public void DownLoadSpeed(String downloadSize, long currentSize, long allSize) {
            }
        });
        // Passes WebRoot to the downloader once the speed callback is in place.
        mJavInstallDownLoad.JavaPutWebRoot(param.WebRoot);
    }

    /**
     * 配置EletricalEngine类
     *
     */
    private void initElectricalEngine(ModelData param) {

        LogUtils.e("initElectricalEngine");

        // BrowseMode and OperationMode go straight into Long.parseLong, so null, empty or
        // non-numeric text throws NumberFormatException; CourseType, NewAlgorithm and PosRequest
        // default to 1 when empty, e.g. CourseType "" gives 1 and "3" gives 3. An empty UserID
        // becomes "1", and empty CarFileName and Scene become "".
        mElectricalEngine.jniInitParam(Long.parseLong(param.BrowseMode),
                Long.parseLong(param.OperationMode),
                param.WebRoot,
                TextUtils.isEmpty(param.CourseDir) ? param.WebRoot : param.CourseDir,
                Contants.IS_INNER_NETWORK ? "192.168.3.157:8000" : "www.courseware.example",
                Contants.IS_INNER_NETWORK ? 8000L : 80L,
                param.FileName, param.DongleID,
                param.CourseID,
                0,
                TextUtils.isEmpty(param.CourseType) ? 1 : Long.parseLong(param.CourseType),
                TextUtils.isEmpty(param.NewAlgorithm) ? 1 : Long.parseLong(param.NewAlgorithm),
                TextUtils.isEmpty(param.PosRequest) ? 1 : Long.parseLong(param.PosRequest),
                TextUtils.isEmpty(param.UserID) ? "1": param.UserID,
                TextUtils.isEmpty(param.CarFileName) ? "" : param.CarFileName,
                TextUtils.isEmpty(param.Scene) ? "" : param.Scene,
                param.ElementsModelList);

        LogUtils.e("jniOnInitDialog前");
        // Runs after jniInitParam, so the engine holds its parameters before it receives the 3D
        // object from the activity's surface view, which exists only once showUI has run.
        mElectricalEngine.jniOnInitDialog(mActivity.getOneSurfaceView().GetGarvaDor3D());
        LogUtils.e("jniOnInitDialog后");
    }


    @Override
    public void release() {
        // Destroys the control before unloading the model, then drops the engine so a repeated
        // release leaves it alone.
        if (mElectricalEngine != null) {
            mElectricalEngine.jniDestroyControl();
            mElectricalEngine.jniUnLoadModel();
            mElectricalEngine = null;
        }

        // mActivity is null if showUI never ran, so model views are cleared only after the page
        // was shown.
        if(mActivity != null){
            mActivity.destoryModelViews();
        }

    }
}
