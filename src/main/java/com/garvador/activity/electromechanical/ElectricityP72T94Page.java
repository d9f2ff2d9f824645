/*
 * Loads one course's data from a server, then builds a page that pairs the 3D surface view with a
 * three-tab list panel and drives a native electrical engine through button clicks.
 * getDataFromServer parses the response into the list fields and modelData, and must finish before
 * showUI, because building the list views reads those lists. showUI inflates the layout and stores
 * mActivity. showModel then needs both mActivity and modelData, and starts the downloader and the
 * engine. onClick forwards button presses to the engine, and release tears down the popup, the
 * engine and the activity's model views.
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

/**
 * 接线图流程页面
 */
public class ElectricityP72T94Page implements IPageOperation,View.OnClickListener {

    /**
     * Set by showUI and read by nearly every later method, so showModel and onClick depend on
     * showUI having run first.
     */
    private MainActivity mActivity;
    private PopupHelper pophelper;
    private ElectricalEngine mElectricalEngine;
    private ModelData modelData;
    private View mainView;

    /**
     * Index in this list equals the ViewPager page index: rb1 is page 0, rb2 is page 1, rb3 is
     * page 2.
     */
    List<RadioButton> radioButtonList = new ArrayList<RadioButton>();
    /**
     * Starts at 0 to match rb1, which initRadioGroup checks at start-up.
     */
    private int checkedRadioButtonIndex = 0;
    private ViewPager viewPager;
    private CommonSpinnerAdapter spinnerAdapter;

    /**
     * Machine types for the spinner; each entry's sysid is the key used to filter dataList1.
     */
    private List<SysInfo> spinnerList = new ArrayList<SysInfo>();
    private List<String> spinnerNameList = new ArrayList<String>();
    private List<ZhuangpeiBean> dataList1 = new ArrayList<ZhuangpeiBean>();
    /**
     * One list instance is reused for every spinner choice: it is cleared and refilled in place,
     * then handed to listAdapter1 again.
     */
    private List<ZhuangpeiBean> currentzhuangpeiList = new ArrayList<ZhuangpeiBean>();
    private List<SKBean> dataList2 = new ArrayList<SKBean>();
    private List<Apparatus> dataList3 = new ArrayList<Apparatus>();
    private List<View> viewList = new ArrayList<View>();
    private ZhuangpeiAdapter listAdapter1;
    private SKAdapter listAdapter2;
    private ApparatusAdapter listAdapter3;

    /**
     * True means the next btn6 click starts the simulation; false means it stops it.
     */
    private boolean btn6Flag = true;
    private Button btn6;
    private ElectricityP72T94Bean allData;

    public ElectricityP72T94Page() {
        mElectricalEngine = new ElectricalEngine();
    }

    @Override
    public void getDataFromServer(final Context context, String[] paramNames,
                                  Object[] paramValues, String url, final MainActivity.IPageCallback iPageCallback) {
        LogUtils.e("url: " + url);
        OSHttpService.getService(context).makeModelAssembleRequest(paramNames, paramValues, url, new OSHttpService.IModelAssembleListener() {

            @Override
            public void onModelAssembleSuccess(String responseInfo) {
                try {

                    // An anonymous TypeToken subclass keeps the target type for Gson at runtime.
                    Type type = new TypeToken<ElectricityP72T94Bean>() {
                    }.getType();

                    // If the parsed bean is null, or its object field is missing, a read below
                    // throws. The catch block swallows it and iPageCallback is then never called.
                    allData = (ElectricityP72T94Bean) GsonUtil.jsonToBean(responseInfo, type);

                    // Each list is replaced only when the response holds it, so a missing key
                    // leaves the empty list set at construction, never null.
                    if (allData.qijian_style != null)
                        spinnerList = allData.qijian_style;
                    if (allData.zhuangpei_S_result != null)
                        dataList1 = allData.zhuangpei_S_result;
                    if (allData.cablelib_S_result != null)
                        dataList2 = allData.cablelib_S_result;
                    if (allData.apparatus_S_result != null)
                        dataList3 = allData.apparatus_S_result;

                    // The model parameters are kept for showModel, which does nothing while this
                    // is still null.
                    modelData = allData.object.param;

                    // The callback is reached only after every field above is filled in, so the
                    // caller can go on to showUI with data in place.
                    iPageCallback.callback(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onModelAssembleError(String content, int errorNo, Throwable error) {
                // Called on the HTTP thread: the toast is shown on the UI thread.
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        },true);
    }

    @Override
    public void showUI(Activity activity,IPageOperation.ModelViewInfo modelViewInfo) {
        LogUtils.e("showUI");
        mActivity = (MainActivity)activity;

        // The surface view is created before it is fetched and placed into the container, and
        // mainView is only then attached to the right frame.
        mActivity.setGifLinearLayoutVisible(View.INVISIBLE);

        mainView = View.inflate(mActivity, R.layout.electricity_p72_t94, null);
        LinearLayout containerLl = (LinearLayout) mainView.findViewById(R.id.container);
        mActivity.initOneSurfaceView();
        containerLl.addView(mActivity.getOneSurfaceView());
        mActivity.getRightFrame().addView(mainView);

        Button btn1 = (Button) mainView.findViewById(R.id.btn1);
        btn1.setOnClickListener(this);
        Button btn2 = (Button) mainView.findViewById(R.id.btn2);
        btn2.setOnClickListener(this);
        Button btn3 = (Button) mainView.findViewById(R.id.btn3);
        btn3.setOnClickListener(this);
        Button btn4 = (Button) mainView.findViewById(R.id.btn4);
        btn4.setOnClickListener(this);
        Button btn5 = (Button) mainView.findViewById(R.id.btn5);
        btn5.setOnClickListener(this);
        // btn6 is kept as a field because onClick changes its label on each toggle.
        btn6 = (Button) mainView.findViewById(R.id.btn6);
        btn6.setOnClickListener(this);

        // The radio group is set up before the pager. Its listener reads the viewPager field only
        // when a check changes, and rb1 is checked before that listener is attached.
        initRadioGroup();
        initViewPager();

        // onClick's btn1 case relies on this popup helper, which exists only after showUI.
        pophelper = new PopupHelper(mActivity,mainView);
    }

    private void initViewPager() {
        viewPager = (ViewPager) mainView.findViewById(R.id.viewpager);
        // Pages are added in the order that matches radioButtonList: fitting list, cable list,
        // apparatus list.
        viewList.add(initListView1());
        viewList.add(initListView2());
        viewList.add(initListView3());

        CommonViewPagerAdapter myPagerAdapter = new CommonViewPagerAdapter();
        myPagerAdapter.setData(viewList);

        viewPager.setAdapter(myPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The new button is checked before the previously checked one is unchecked, and
                // the index is then updated. This keeps a single button checked when the page is
                // changed by swiping.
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

        // The spinner is built in code and becomes the list's header view, so it scrolls with the
        // list items.
        Spinner spinner = new Spinner(mActivity);
        spinner.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DeviceUtils.dip2px(200), DeviceUtils.dip2px(50));
        params.gravity = Gravity.CENTER;
        spinner.setLayoutParams(params);

        spinnerAdapter = new CommonSpinnerAdapter(mActivity);
        String title = mActivity.getResources().getString(R.string.choose_machine_type);
        // The prompt takes spinner position 0 and machine names follow. Spinner position p
        // therefore maps to spinnerList index p - 1. With two types A and B, the names are
        // [prompt, A, B], and choosing position 2 selects B.
        spinnerNameList.add(title);
        for (int i=0;i<spinnerList.size();i++){
            spinnerNameList.add(spinnerList.get(i).sysname);
        }
        spinnerAdapter.setData(spinnerNameList);
        spinner.setAdapter(spinnerAdapter);
        // The listener reads listAdapter1 when a selection arrives, so it relies on the adapter
        // created below. Choosing the prompt empties the list.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                /**
                 * 如果第一项才用户选中，则之前选中的数据全部删除
                 * 因为当前选中第一项，可能是用户想重新选择，因此将之前数据全部清空
                 */
                if (position == 0) {         // 选中第一项
                    currentzhuangpeiList.clear();
                    listAdapter1.setData(currentzhuangpeiList);
                } else {
                    /**
                     * 如果用户选择的不是第一项，那么将选中的数据缓存
                     */
                    String sysId = spinnerList.get(position-1).sysid;
                    // Keeps only dataList1 entries whose sysid equals the chosen type's id. A type
                    // with no matching entries shows an empty list.
                    currentzhuangpeiList.clear();
                    for (int i = 0; i < dataList1.size(); i++) {
                        if (dataList1.get(i).sysid.equals(sysId)) {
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

        View listView = View.inflate(mActivity, R.layout.common_listview, null);
        ListView listview = (ListView) listView.findViewById(R.id.listview);
        listAdapter1 = new ZhuangpeiAdapter(mActivity);
        listview.setAdapter(listAdapter1);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position - 1 skips the spinner header
                Toast.makeText(mActivity, listAdapter1.getDataList().get(position - 1).qijianname, Toast.LENGTH_SHORT).show();
            }
        });
        // Because the header takes list position 0, the click handler above shifts positions down
        // by one.
        listview.addHeaderView(spinner);

        return listview;
    }

    @NonNull
    private ListView initListView2() {
        View listView2 = View.inflate(mActivity, R.layout.common_listview, null);
        ListView listview2 = (ListView) listView2.findViewById(R.id.listview);
        listAdapter2 = new SKAdapter(mActivity);
        // The adapter gets the dataList2 field itself, so the click handler can index dataList2
        // directly. There is no header here, so the list position equals the data index.
        listAdapter2.setData(dataList2);
        listview2.setAdapter(listAdapter2);
        listview2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Toast.makeText(mActivity, dataList2.get(position).specification,Toast.LENGTH_SHORT).show();
            }
        });
        return listview2;
    }

    @NonNull
    private ListView initListView3() {
        View listView3 = View.inflate(mActivity, R.layout.common_listview, null);
        ListView listview3 = (ListView) listView3.findViewById(R.id.listview);
        listAdapter3 = new ApparatusAdapter(mActivity);
        // As with the cable list, there is no header view, so a click position is used directly as
        // the dataList3 index.
        listAdapter3.setData(dataList3);
        listview3.setAdapter(listAdapter3);
        listview3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Toast.makeText(mActivity, dataList3.get(position).apparatus_name,Toast.LENGTH_SHORT).show();
            }
        });
        return listview3;
    }

    private void initRadioGroup() {
        RadioGroup radioGroup = (RadioGroup) mainView.findViewById(R.id.rg);
        final RadioButton radioButton1 = (RadioButton) mainView.findViewById(R.id.rb1);
        final RadioButton radioButton2 = (RadioButton) mainView.findViewById(R.id.rb2);
        final RadioButton radioButton3 = (RadioButton) mainView.findViewById(R.id.rb3);
        radioButtonList.add(radioButton1);
        radioButtonList.add(radioButton2);
        radioButtonList.add(radioButton3);

        // Checking rb1 before setting the listener keeps this start-up check from calling
        // setCurrentItem.
        radioButton1.setChecked(true);
        // A swipe checks a button in onPageSelected, which also lands here and sets the page
        // already shown. A tap on a button moves the pager instead.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == radioButton1.getId()) {
                    viewPager.setCurrentItem(0);       // 参数是viewpager里面的索引值
                } else if (checkedId == radioButton2.getId()) {
                    viewPager.setCurrentItem(1);
                } else if (checkedId == radioButton3.getId()) {
                    viewPager.setCurrentItem(2);
                }
            }
        });
    }

    @Override
    public void showModel(OneSurfaceView oneSurfaceView,Object object) {
        LogUtils.e("showModel");
        // Returns without effect when there is no surface view or when the data load never set
        // modelData.
        if (oneSurfaceView == null || modelData == null) {
            return;
        }
        // Download parameters are handed to the downloader before the engine is initialised from
        // the same ModelData.
        initDownloadParams(modelData);
        initElectricalEngine(modelData);

    }

    private void initDownloadParams(ModelData param) {
        LogUtils.e("initDownloadParams");
        // The host and port depend on Contants.IS_INNER_NETWORK (port 8000 or 80). The WebRoot
        // argument is CourseDir when that is non-empty, and WebRoot otherwise.
        JavInstallDownLoad mJavInstallDownLoad = new JavInstallDownLoad(Contants.INSTALL_PATH, // 模型安装路径(例如electromechanical)
                Contants.DOCUMENT_PATH,                                                         // 资源所在路径(例如http)
                Contants.IS_INNER_NETWORK ? "http://192.168.3.157:8000" : "http://www.vr-courses.example",
                TextUtils.isEmpty(param.CourseDir) ? param.WebRoot : param.CourseDir,           // WebRoot
                Contants.MODEL_PATH,                                                            // 模型所在路径(例如models)
                "/common/recv_file_from_startx.php",
                param.WebServer,                                                                // WebServer
                Contants.IS_INNER_NETWORK ? 8000 : 80);
        // The speed callback is left empty, so download progress is not shown.
        mJavInstallDownLoad.setDownLoadSpeedCallback(new JavInstallDownLoad.MyInstallDownLoad() {
            @Override
            public void DownLoadSpeed(String strFileName, long lSpeed, long lCompleted) {
            }
        });
        // This passes param.WebRoot even when CourseDir was used for the WebRoot argument above.
        mJavInstallDownLoad.JavaPutWebRoot(param.WebRoot);
    }

    private void initElectricalEngine(ModelData param) {

        // This blocks the calling thread until the 3D surface reports that initialisation has
        // succeeded. If the surface view is null it falls through at once, and the call to
        // GetGarvaDor3D below then depends on a surface view being present.
        while (mActivity.getOneSurfaceView() != null && !mActivity.getOneSurfaceView().bOninitSuccess()) {

        }

        LogUtils.e("---------------------------------");
        LogUtils.e("initElectricalEngine");
        // Long.parseLong throws NumberFormatException when BrowseMode or OperationMode is null or
        // not numeric, so such data stops initialisation here.
        LogUtils.e("BrowseMode     "+Long.parseLong(param.BrowseMode));
        LogUtils.e("OperationMode  "+Long.parseLong(param.OperationMode));
        LogUtils.e("WebRoot        " + param.WebRoot);
        LogUtils.e("CourseDir      " + param.WebRoot);
        LogUtils.e("WebServer      " + (Contants.IS_INNER_NETWORK ? "192.168.3.157:8000" : "www.vr-courses.example"));
        LogUtils.e("WebPort        " + (Contants.IS_INNER_NETWORK ? 8000 : 80));
        LogUtils.e("FileName       " + param.FileName);
        LogUtils.e("DongleID       " + param.DongleID);
        LogUtils.e("CourseID       " + param.CourseID);
        LogUtils.e("Language       " + param.language);
        // Empty optional fields are logged with defaults: for example, an empty CourseType logs 1
        // and an empty UserID logs "1".
        LogUtils.e("CourseType     "+(TextUtils.isEmpty(param.CourseType) ? 1 : Long.parseLong(param.CourseType)));
        LogUtils.e("NewAlgorithm   "+(TextUtils.isEmpty(param.NewAlgorithm) ? 1 : Long.parseLong(param.NewAlgorithm)));
        LogUtils.e("PosRequest     "+(TextUtils.isEmpty(param.PosRequest) ? 1 : Long.parseLong(param.PosRequest)));
        LogUtils.e("UserID         " + (TextUtils.isEmpty(param.UserID) ? "1" : param.UserID));
        LogUtils.e("CarFileName    " + (TextUtils.isEmpty(param.CarFileName)?"":param.CarFileName));
        LogUtils.e("Scene          " + (TextUtils.isEmpty(param.Scene)?"":param.Scene));
        LogUtils.e("ConnectionFile          " + (TextUtils.isEmpty(param.ConnectionFile)?"":param.ConnectionFile));
        LogUtils.e("param.ElementsModelList  " + param.ElementsModelList);
        LogUtils.e("---------------------------------");

        // Parameters go to the native engine before the dialog is initialised with the 3D handle,
        // which the wait loop above has let finish.
        mElectricalEngine.jniInitParam(param);

        mElectricalEngine.jniOnInitDialog(mActivity.getOneSurfaceView().GetGarvaDor3D());
    }

    @Override
    public void release() {
        // pophelper is null if showUI never ran.
        if(pophelper != null){
            pophelper.destoryPop();
        }
        // 清理jni变量
        if (mElectricalEngine != null) {
            // Control is destroyed before the model is unloaded. Clearing the field afterwards
            // makes a second release skip this block.
            mElectricalEngine.jniDestroyControl();
            mElectricalEngine.jniUnLoadModel();
            mElectricalEngine = null;
        }
        if(mActivity != null) {
            mActivity.destoryModelViews();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn1:
                // Connections are saved in the engine first, then a fixed-size 300 by 250 dp popup
                // confirms it.
                mElectricalEngine.jnisaveConnections();
                String tip = mActivity.getResources().getString(R.string.garvador_tip);
                String message = mActivity.getResources().getString(R.string.save_complete);
                pophelper.showText(tip, message, DeviceUtils.dip2px(300), DeviceUtils.dip2px(250));
                break;

            case R.id.btn6:
                String startmessage = mActivity.getResources().getString(R.string.start_simulation);
                String stopmessage = mActivity.getResources().getString(R.string.stop_simulation);

                // Clicks alternate. The first calls jniSwitchToConnection and relabels the button
                // to the stop text. The second calls jniValidateFinally and restores the start
                // text.
                if (btn6Flag) {
                    Toast.makeText(mActivity, startmessage, Toast.LENGTH_SHORT).show();
                    mElectricalEngine.jniSwitchToConnection();
                    btn6Flag = false;
                    btn6.setText(stopmessage);
                } else {
                    Toast.makeText(mActivity, stopmessage, Toast.LENGTH_SHORT).show();
                    mElectricalEngine.jniValidateFinally();
                    btn6Flag = true;
                    btn6.setText(startmessage);
                }

                break;

        }
    }



}
