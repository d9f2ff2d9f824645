/*
 * Loads a model-assembly payload from the server, builds a right-hand panel of three switchable
 * lists beside a 3D surface, and drives a native electrical engine from two buttons.
 * getDataFromServer parses the JSON into ElectricityP72T94Bean and copies its lists and model
 * parameters into fields. It must finish before showUI, because showUI builds the list views from
 * those fields. showModel then uses the stored ModelData to set up the downloader and the engine.
 * The radio group and the ViewPager keep each other in step through shared page indexes, and
 * release tears down the popup, the engine and the model views.
 */
package com.garvador.activity.electromechanical;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.garvador.R;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.adapter.ApparatusAdapter;
import com.garvador.adapter.CommonSpinnerAdapter;
import com.garvador.adapter.CommonViewPagerAdapter;
import com.garvador.adapter.SKAdapter;
import com.garvador.adapter.ZhuangpeiAdapter;
import com.garvador.bean.Apparatus;
import com.garvador.bean.ModelData;
import com.garvador.bean.SKBean;
import com.garvador.bean.SysInfo;
import com.garvador.bean.ZhuangpeiBean;
import com.garvador.http.OSHttpService;
import com.garvador.jni.ElectricalEngine;
import com.garvador.jni.JavInstallDownLoad;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.Contants;
import com.garvador.util.DeviceUtils;
import com.garvador.util.GsonUtil;
import com.garvador.util.LogUtils;
import com.garvador.view.popup.PopupHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ElectricityP72T93Page implements IPageOperation, View.OnClickListener {

    private MainActivity mActivity;

    private View mainView;
    private ViewPager viewPager;

    /**
     * Index i holds the button for ViewPager page i; initRadioGroup fills it in the order rb1,
     * rb2, rb3.
     */
    List<RadioButton> radioButtonList = new ArrayList<RadioButton>();
    /**
     * Page selected last, so onPageSelected can uncheck its button when another page is chosen.
     */
    private int checkedRadioButtonIndex = 0;

    /**
     * Starts empty and is replaced by the server's type list; the spinner maps onto it with an
     * offset of one.
     */
    private List<SysInfo> spinnerList = new ArrayList<SysInfo>();
    /**
     * Index 0 is the "choose type" prompt and index k+1 is spinnerList[k].sysname, so spinner
     * position p refers to spinnerList[p-1].
     */
    private List<String> spinnerNameList = new ArrayList<String>();
    private CommonSpinnerAdapter spinnerAdapter;

    /**
     * All assembly items as returned by the server; the first list never shows this list directly.
     */
    private List<ZhuangpeiBean> dataList1 = new ArrayList<ZhuangpeiBean>();
    /**
     * The filtered subset shown in the first list, cleared and refilled in place on each spinner
     * selection.
     */
    private List<ZhuangpeiBean> currentzhuangpeiList = new ArrayList<ZhuangpeiBean>();
    private ZhuangpeiAdapter listAdapter1;
    private List<SKBean> dataList2 = new ArrayList<SKBean>();
    private SKAdapter listAdapter2;
    private List<Apparatus> dataList3 = new ArrayList<Apparatus>();
    private ApparatusAdapter listAdapter3;

    private List<View> viewList = new ArrayList<>();

    private ElectricityP72T94Bean allData;
    private PopupHelper popupHelper;

    /**
     * True means the next btn5 press starts the simulation; false means it stops it.
     */
    private boolean btn5Flag = true;

    private ElectricalEngine mElectricalEngine = new ElectricalEngine();

    private ModelData modelData;

    private Button btn5;

    /**
     * @param iPageCallback MainActivity回调
     */
    @Override
    public void getDataFromServer(final Context context, String[] keys, Object[] values, String url, final MainActivity.IPageCallback iPageCallback) {
        LogUtils.e("url: " + url);
        OSHttpService.getService(context).makeModelAssembleRequest(keys, values, url, new OSHttpService.IModelAssembleListener() {
            @Override
            public void onModelAssembleSuccess(String json) {
                try {

                    Type type = new TypeToken<ElectricityP72T94Bean>() {
                    }.getType();
                    // Any exception from here to the callback, including a null allData or a null
                    // object, is caught below and printed, so iPageCallback is never called.
                    allData = (ElectricityP72T94Bean) GsonUtil.jsonToBean(json, type);

                    //器件类型列表
                    if (allData.qijian_style != null) {
                        // Fields are replaced only when the server sent the list, so missing keys
                        // leave the empty defaults.
                        spinnerList = allData.qijian_style;
                    }

                    //装配件列表
                    if (allData.zhuangpei_S_result != null) {
                        dataList1 = allData.zhuangpei_S_result;
                    }

                    //线缆列表
                    if (allData.cablelib_S_result != null) {
                        dataList2 = allData.cablelib_S_result;
                    }

                    //设备列表
                    if (allData.apparatus_S_result != null) {
                        dataList3 = allData.apparatus_S_result;
                    }

                    //模型参数
                    modelData = allData.object.param;

                    // Called only after every field is set, so the page can now be shown from
                    // complete data.
                    iPageCallback.callback(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onModelAssembleError(String json, int statusCode, Throwable error) {
                LogUtils.e("onModelAssembleError: " + statusCode);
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
    public void showUI(Activity activity, ModelViewInfo modelViewInfo) {

        LogUtils.e("showUI");
        // The cast requires the host to be MainActivity; later code uses its surface view, right
        // frame and model-view methods.
        mActivity = (MainActivity) activity;

        //隐藏gif
        mActivity.setGifLinearLayoutVisible(View.INVISIBLE);

        mainView = View.inflate(mActivity, R.layout.electricity_p72_t93, null);

        LinearLayout containerLl = (LinearLayout) mainView.findViewById(R.id.container);

        // The surface is initialized before being fetched and added to this page's container.
        mActivity.initOneSurfaceView();
        containerLl.addView(mActivity.getOneSurfaceView());

        //添加到右边
        mActivity.getRightFrame().addView(mainView);

        //顶部模块btn
        Button btn1 = (Button) mainView.findViewById(R.id.btn1);
        btn1.setOnClickListener(this);
        Button btn2 = (Button) mainView.findViewById(R.id.btn2);
        btn2.setOnClickListener(this);
        Button btn3 = (Button) mainView.findViewById(R.id.btn3);
        btn3.setOnClickListener(this);
        Button btn4 = (Button) mainView.findViewById(R.id.btn4);
        btn4.setOnClickListener(this);
        btn5 = (Button) mainView.findViewById(R.id.btn5);
        btn5.setOnClickListener(this);
        Button btn6 = (Button) mainView.findViewById(R.id.btn6);
        btn6.setOnClickListener(this);
        Button btn7 = (Button) mainView.findViewById(R.id.btn7);
        btn7.setOnClickListener(this);

        // Runs before initViewPager: the radio listener reads the viewPager field only when a
        // check changes later, not at registration.
        initRadioGroup();

        initViewPager();

        // Used by btn1 to show the save-complete message.
        popupHelper = new PopupHelper(mActivity, mainView);

    }

    private void initViewPager() {

        viewPager = (ViewPager) mainView.findViewById(R.id.viewpager);

        // Add order fixes page indexes 0, 1 and 2, which match rb1, rb2 and rb3.
        viewList.add(initListView1());
        viewList.add(initListView2());
        viewList.add(initListView3());


        //设置adapter
        CommonViewPagerAdapter viewPagerAdapter = new CommonViewPagerAdapter();

        viewPagerAdapter.setData(viewList);

        viewPager.setAdapter(viewPagerAdapter);

        //设置监听事件
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                //设置选中
                radioButtonList.get(position).setChecked(true);
                //取消选中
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
        Spinner spinner = new Spinner(mActivity);
        spinner.setGravity(Gravity.CENTER);

        // A fixed 200 by 50 dp spinner, converted to pixels for the layout params.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DeviceUtils.dip2px(200), DeviceUtils.dip2px(50));
        layoutParams.gravity = Gravity.CENTER;

        spinner.setLayoutParams(layoutParams);

        spinnerAdapter = new CommonSpinnerAdapter(mActivity);

        String chooseMachineType = mActivity.getResources().getString(R.string.choose_machine_type);

        // The prompt goes first, so the real types start at position 1.
        spinnerNameList.add(chooseMachineType);

        for (int i = 0; i < spinnerList.size(); i++) {
            spinnerNameList.add(spinnerList.get(i).sysname);
        }
        spinnerAdapter.setData(spinnerNameList);

        spinner.setAdapter(spinnerAdapter);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                //第一项不选中
                if (position == 0) {

                    currentzhuangpeiList.clear();
                    listAdapter1.setData(currentzhuangpeiList);

                } else {
                    // Position 2, for example, selects spinnerList[1] and keeps only the items
                    // with that sysid.
                    String sysid = spinnerList.get(position - 1).sysid;

                    currentzhuangpeiList.clear();

                    for (int i = 0; i < dataList1.size(); i++) {
                        if (dataList1.get(i).sysid.equals(sysid)) {
                            currentzhuangpeiList.add(dataList1.get(i));
                        }
                    }
                    listAdapter1.setData(currentzhuangpeiList);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        ListView listview = (ListView) View.inflate(mActivity, R.layout.common_listview, null).findViewById(R.id.listview);

        //设置adapter
        listAdapter1 = new ZhuangpeiAdapter(mActivity);
        listview.setAdapter(listAdapter1);

        //设置listview点击事件
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The spinner header takes list position 0, so the first data row is at position 1
                // and maps to index 0.
                ZhuangpeiBean zhuangpeiBean = listAdapter1.getDataList().get(position - 1);

                Toast.makeText(mActivity, zhuangpeiBean.qijianname, Toast.LENGTH_SHORT).show();
            }
        });

        //添加header
        listview.addHeaderView(spinner);

        return listview;
    }

    @NonNull
    private ListView initListView2() {
        ListView listview = (ListView) View.inflate(mActivity, R.layout.common_listview, null).findViewById(R.id.listview);

        //设置adapter
        listAdapter2 = new SKAdapter(mActivity);
        // Uses dataList2 as it stands when showUI runs, so the server data must already be loaded.
        listAdapter2.setData(dataList2);

        listview.setAdapter(listAdapter2);

        //设置listview点击事件
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This list has no header, so the position indexes dataList2 directly.
                SKBean skBean = dataList2.get(position);

                Toast.makeText(mActivity, skBean.specification, Toast.LENGTH_SHORT).show();
            }
        });

        return listview;
    }

    @NonNull
    private ListView initListView3() {
        ListView listview = (ListView) View.inflate(mActivity, R.layout.common_listview, null).findViewById(R.id.listview);

        //设置adapter
        listAdapter3 = new ApparatusAdapter(mActivity);
        listAdapter3.setData(dataList3);

        listview.setAdapter(listAdapter3);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // No header here either, so the position maps straight to dataList3.
                Apparatus apparatus = dataList3.get(position);

                Toast.makeText(mActivity, apparatus.apparatus_name, Toast.LENGTH_SHORT).show();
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

        //第一个默认
        radioButton1.setChecked(true);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Selecting a page fires onPageSelected, which keeps radioButtonList and
                // checkedRadioButtonIndex in step.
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
    public void showModel(OneSurfaceView oneSurfaceView, Object modelBean) {
        LogUtils.e("showModel");
        // Both are needed: modelData stays null until getDataFromServer succeeds.
        if (oneSurfaceView != null && modelData != null) {
            // The download parameters are set before the engine receives the same ModelData.
            initDownloadParams(modelData);
            initElectricalEngine(modelData);
        }

    }

    /**
     * 初始化下载参数
     */
    private void initDownloadParams(ModelData modelData) {
        LogUtils.e("initDownloadParams");
        // Host and port both follow IS_INNER_NETWORK, and the course directory falls back to
        // WebRoot when CourseDir is empty.
        JavInstallDownLoad mJavInstallDownLoad = new JavInstallDownLoad(Contants.INSTALL_PATH, Contants.DOCUMENT_PATH,
                Contants.IS_INNER_NETWORK ? "http://192.168.3.157:8000" : "http://www.vr-portal.example",
                TextUtils.isEmpty(modelData.CourseDir) ? modelData.WebRoot : modelData.CourseDir,
                Contants.MODEL_PATH, "/common/recv_file_from_startx.php", modelData.WebServer,
                Contants.IS_INNER_NETWORK ? 8000 : 80);

        // The speed callback is empty, so download progress reports are dropped.
        mJavInstallDownLoad.setDownLoadSpeedCallback(new JavInstallDownLoad.MyInstallDownLoad() {
            @Override
            public void DownLoadSpeed(String speed, long sum, long current) {

            }
        });
        mJavInstallDownLoad.JavaPutWebRoot(modelData.WebRoot);
    }

    /**
     * 初始化电气仿真
     */
    private void initElectricalEngine(ModelData modelData) {

        //等待三维视图初始化完成
        while (mActivity.getOneSurfaceView() != null && !mActivity.getOneSurfaceView().bOninitSuccess()) {
        }
        LogUtils.e("---------------------------------");
        LogUtils.e("initElectricalEngine");

        // BrowseMode and OperationMode are parsed directly, while CourseType, NewAlgorithm and
        // PosRequest log 1 when empty.
        LogUtils.e("BrowseMode     " + Long.parseLong(modelData.BrowseMode));
        LogUtils.e("OperationMode  " + Long.parseLong(modelData.OperationMode));
        LogUtils.e("WebRoot        " + modelData.WebRoot);
        LogUtils.e("CourseDir      " + modelData.WebRoot);
        LogUtils.e("WebServer      " + (Contants.IS_INNER_NETWORK ? "192.168.3.157:8000" : "www.vr-portal.example"));
        LogUtils.e("WebPort        " + (Contants.IS_INNER_NETWORK ? 8000 : 80));
        LogUtils.e("FileName       " + modelData.FileName);
        LogUtils.e("DongleID       " + modelData.DongleID);
        LogUtils.e("CourseID       " + modelData.CourseID);
        LogUtils.e("Language       " + modelData.language);
        LogUtils.e("CourseType     " + (TextUtils.isEmpty(modelData.CourseType) ? 1 : Long.parseLong(modelData.CourseType)));
        LogUtils.e("NewAlgorithm   " + (TextUtils.isEmpty(modelData.NewAlgorithm) ? 1 : Long.parseLong(modelData.NewAlgorithm)));
        LogUtils.e("PosRequest     " + (TextUtils.isEmpty(modelData.PosRequest) ? 1 : Long.parseLong(modelData.PosRequest)));
        LogUtils.e("UserID         " + (TextUtils.isEmpty(modelData.UserID) ? "1" : modelData.UserID));
        LogUtils.e("CarFileName    " + (TextUtils.isEmpty(modelData.CarFileName) ? "" : modelData.CarFileName));
        LogUtils.e("Scene          " + (TextUtils.isEmpty(modelData.Scene) ? "" : modelData.Scene));

        LogUtils.e("ConnectionFile          " + (TextUtils.isEmpty(modelData.ConnectionFile) ? "" : modelData.ConnectionFile));
        LogUtils.e("param.ElementsModelList  " + modelData.ElementsModelList);
        LogUtils.e("---------------------------------");

        // The parameters go to the engine first, then the engine is bound to the surface's 3D
        // handle.
        mElectricalEngine.jniInitParam(modelData);
        mElectricalEngine.jniOnInitDialog(mActivity.getOneSurfaceView().GetGarvaDor3D());

    }

    @Override
    public void release() {
        //销毁弹出框
        if (popupHelper != null) {
            popupHelper.destoryPop();
        }

        // The control is destroyed before the model is unloaded, and the field is nulled so a
        // second release skips this block.
        if (mElectricalEngine != null) {
            mElectricalEngine.jniDestroyControl();
            mElectricalEngine.jniUnLoadModel();
            mElectricalEngine = null;
        }
        if (mActivity != null) {
            mActivity.destoryModelViews();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn1: {
                // Connections are saved first, then a 300 by 250 dp popup confirms the save.
                mElectricalEngine.jnisaveConnections();

                String popupTitleTip = mActivity.getResources().getString(R.string.garvador_tip);
                String popupTextTip = mActivity.getResources().getString(R.string.save_complete);
                popupHelper.showText(popupTitleTip, popupTextTip, DeviceUtils.dip2px(300), DeviceUtils.dip2px(250));
            }
            break;
            case R.id.btn5:
                String startSimulation = mActivity.getResources().getString(R.string.start_simulation);
                String stopSimulation = mActivity.getResources().getString(R.string.stop_simulation);

                // The first press shows the start text, calls jniSwitchToConnection and relabels
                // the button with the stop text; the next press calls jniValidateFinally and
                // switches the label back.
                if (btn5Flag) {
                    Toast.makeText(mActivity, startSimulation, Toast.LENGTH_SHORT).show();

                    mElectricalEngine.jniSwitchToConnection();
                    btn5Flag = false;
                    btn5.setText(stopSimulation);
                } else {
                    Toast.makeText(mActivity, stopSimulation, Toast.LENGTH_SHORT).show();

                    mElectricalEngine.jniValidateFinally();
                    btn5Flag = true;
                    btn5.setText(startSimulation);
                }
                break;
            default:
                break;
        }
    }


}
