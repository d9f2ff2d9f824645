/*
 * Runs a page that pairs a 3D model view with three swipeable list tabs and a row of action
 * buttons. getDataFromServer parses the server response into ElectricityP121T84Bean and stores the
 * spinner names, the three lists and the model parameters in fields. showUI then lays out the page
 * and builds the tabs from those lists as they stand at that moment, so the data call should
 * finish first. showModel waits off the UI thread for the 3D view to report ready, then sets up
 * downloading and passes the stored parameters to the native ElectricalEngine. release tears down
 * the popup, the engine and the activity's model views.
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

public class ElectricityP121T84 implements IPageOperation, View.OnClickListener {
    /**
     * Holds rb1, rb2 and rb3 in tab order, so index i matches ViewPager page i; onPageSelected
     * indexes into it by page position.
     */
    List<RadioButton> radioButtonList = new ArrayList<>();
    private MainActivity mActivity;
    private View mainView;
    /**
     * Starts at 0 to match rb1, which initRadioGroup checks first.
     */
    private int checkedRadioButtonIndex = 0;
    private ViewPager viewPager;
    private List<SysInfo> spinnerList = new ArrayList<>();
    /**
     * Runs parallel to spinnerList: entry i is spinnerList.get(i).sysname, so a spinner position
     * also picks the matching sysid. Names are appended on each successful response, not reset.
     */
    private List<String> spinnerNameList = new ArrayList<>();
    private CommonSpinnerAdapter spinnerAdapter;
    private ZhuangpeiAdapter listAdapter1;
    /**
     * Holds every assembly row from the response; currentDataList1 holds only the rows for the
     * spinner's current choice, and it is what listAdapter1 shows.
     */
    private List<ZhuangpeiBean> dataList1 = new ArrayList<>();
    private List<ZhuangpeiBean> currentDataList1 = new ArrayList<>();
    private SKAdapter listAdapter2;
    private List<SKBean> dataList2 = new ArrayList<>();
    private ApparatusAdapter listAdapter3;
    private List<Apparatus> dataList3 = new ArrayList<>();
    private ElectricityP121T84Bean allData;
    /**
     * Set from allData.object.param; the downloader and the native engine both read it in
     * showModel.
     */
    private ModelData modelData;
    private PopupHelper popupHelper;
    private Button btn3;
    private List<View> viewList = new ArrayList<>();
    private boolean btn3Flag = true;
    private ElectricalEngine mElectricalEngine = new ElectricalEngine();
    /**
     * Sends params and values to url and parses a successful body with Gson. Each list is copied
     * out only if it is non-null, then the page callback fires with null. If parsing throws, or
     * object is absent so reading param throws, the exception is only printed and the callback is
     * not called. An HTTP error shows a short toast instead, which needs context to be an Activity
     * for the cast.
     */
    @Override
    public void getDataFromServer(Context context, String[] params, Object[] values,
                                  String url, MainActivity.IPageCallback iPageCallback) {
        LogUtils.e("url: " + url);
        OSHttpService.getService(context).makeModelAssembleRequest(params, values, url, new OSHttpService
                .IModelAssembleListener() {
                    @Override
                    public void onModelAssembleSuccess(String responseContent) {
                        try {
                            // The anonymous TypeToken subclass yields the bean's Type for
                            // GsonUtil.jsonToBean.
                            Type type = new TypeToken<ElectricityP121T84Bean>() {
                            }.getType();
                            allData = (ElectricityP121T84Bean) GsonUtil.jsonToBean(responseContent, type);
                            if (allData.qijian_style != null) {
                                spinnerList = allData.qijian_style;
                                // Example: a qijian_style with two entries adds their two sysname
                                // values in the same order, keeping spinner position 1 tied to
                                // spinnerList entry 1.
                                for (int i = 0; i < spinnerList.size(); i++) {
                                    spinnerNameList.add(spinnerList.get(i).sysname);
                                }
                            }
                            if (allData.zhuangpei_S_result != null) {
                                dataList1 = allData.zhuangpei_S_result;
                            }
                            if (allData.cablelib_S_result != null) {
                                dataList2 = allData.cablelib_S_result;
                            }
                            if (allData.apparatus_S_result != null) {
                                dataList3 = allData.apparatus_S_result;
                            }
                            // This is read after the lists, so a missing object still leaves the
                            // lists set but skips the callback.
                            modelData = allData.object.param;
                            iPageCallback.callback(null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onModelAssembleError(String content, int error, Throwable e) {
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
    /**
     * Builds the page in a fixed order. The surface view is initialised and placed in the
     * container before mainView joins the right frame. The radio group is wired before the pager,
     * then the popup helper is anchored on mainView.
     */
    @Override
    public void showUI(Activity context, ModelViewInfo modelViewInfo) {
        LogUtils.e("showUI");
        mActivity = (MainActivity) context;
        mActivity.setGifLinearLayoutVisible(View.INVISIBLE);
        mainView = View.inflate(mActivity, R.layout.electricity_p121_t84, null);
        LinearLayout containerLl = (LinearLayout) mainView.findViewById(R.id.container);
        //模型
        mActivity.initOneSurfaceView();
        containerLl.addView(mActivity.getOneSurfaceView());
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
        initRadioGroup();
        initViewPager();
        popupHelper = new PopupHelper(mActivity, mainView);
    }
    /**
     * Pages are added in the order list1, list2, list3, which must match rb1 to rb3 for the index
     * mapping in both listeners.
     */
    private void initViewPager() {
        viewPager = (ViewPager) mainView.findViewById(R.id.viewpager);
        viewList.add(initListView1());
        viewList.add(initListView2());
        viewList.add(initListView3());
        CommonViewPagerAdapter pagerAdapter = new CommonViewPagerAdapter();
        pagerAdapter.setData(viewList);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                // Keeps the radio buttons in step with swipes: check the new index, uncheck the old
                // one, then record the new one so the next swipe unchecks the right button.
                radioButtonList.get(position).setChecked(true);
                radioButtonList.get(checkedRadioButtonIndex).setChecked(false);
                checkedRadioButtonIndex = position;
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
    /**
     * Builds the first tab: a centred 200×50 dp spinner as the list header, with a list of
     * assembly rows filtered by the chosen category.
     */
    @NonNull
    private ListView initListView1() {
        //创建Spinner对象
        Spinner spinner = new Spinner(mActivity);
        // 设置Spinner居中
        spinner.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                DeviceUtils.dip2px(200), DeviceUtils.dip2px(50));
        lp.gravity = Gravity.CENTER;
        spinner.setLayoutParams(lp); // 设置LayoutParams
        spinnerAdapter = new CommonSpinnerAdapter(mActivity);
        spinnerAdapter.setData(spinnerNameList);
        spinner.setAdapter(spinnerAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Toast.makeText(mActivity, spinnerNameList.get(position), Toast.LENGTH_SHORT).show();

                // Filters by the chosen entry's sysid. For example, if position 1 holds sysid X,
                // only dataList1 rows whose sysid equals X are copied into currentDataList1.
                String sysid = spinnerList.get(position).sysid;
                currentDataList1.clear();
                for (int i = 0; i < dataList1.size(); i++) {
                    if (dataList1.get(i).sysid.equals(sysid)) {
                        currentDataList1.add(dataList1.get(i));
                    }
                }
                // The same currentDataList1 instance is cleared and refilled on every selection
                // and handed back to the adapter.
                listAdapter1.setData(currentDataList1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        View viewTemp = View.inflate(mActivity, R.layout.common_listview, null);
        ListView listview = (ListView) viewTemp.findViewById(R.id.listview);
        listAdapter1 = new ZhuangpeiAdapter(mActivity);
        listview.setAdapter(listAdapter1);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Subtracts one because the spinner header takes list position 0, so adapter row n
                // sits at position n+1.
                Toast.makeText(mActivity, listAdapter1.getDataList().get(position-1).qijianname, Toast.LENGTH_SHORT).show();
            }
        });
        // The header makes the spinner scroll with the list and shifts every row position by one.
        listview.addHeaderView(spinner);
        return listview;
    }
    /**
     * Builds the second tab from dataList2 as it is when this runs. With no header, a click
     * position maps straight to the dataList2 index.
     */
    @NonNull
    private ListView initListView2() {
        View viewTemp;
        viewTemp = View.inflate(mActivity, R.layout.common_listview, null);
        ListView listview = (ListView) viewTemp.findViewById(R.id.listview);
        listAdapter2 = new SKAdapter(mActivity);
        listAdapter2.setData(dataList2);
        listview.setAdapter(listAdapter2);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Toast.makeText(mActivity, dataList2.get(position).specification, Toast.LENGTH_SHORT).show();
            }
        });
        return listview;
    }
    /**
     * Builds the third tab from dataList3 in the same way. A click shows that row's
     * apparatus_name.
     */
    @NonNull
    private ListView initListView3() {
        View viewTemp;
        viewTemp = View.inflate(mActivity, R.layout.common_listview, null);
        ListView listview = (ListView) viewTemp.findViewById(R.id.listview);
        listAdapter3 = new ApparatusAdapter(mActivity);
        listAdapter3.setData(dataList3);
        listview.setAdapter(listAdapter3);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Toast.makeText(mActivity, dataList3.get(position).apparatus_name, Toast.LENGTH_SHORT).show();
            }
        });
        return listview;
    }
    /**
     * rb1 is checked before the group listener is attached, so setCurrentItem is not called while
     * viewPager is still unset; initViewPager runs after this method.
     */
    private void initRadioGroup() {
        final RadioGroup radioGroup = (RadioGroup) mainView.findViewById(R.id.rg);
        final RadioButton radioButton1 = (RadioButton) mainView.findViewById(R.id.rb1);
        final RadioButton radioButton2 = (RadioButton) mainView.findViewById(R.id.rb2);
        final RadioButton radioButton3 = (RadioButton) mainView.findViewById(R.id.rb3);
        radioButtonList.add(radioButton1);
        radioButtonList.add(radioButton2);
        radioButtonList.add(radioButton3);
        radioButton1.setChecked(true);
        // Maps the checked button to page 0, 1 or 2. setCurrentItem then triggers onPageSelected,
        // which updates checkedRadioButtonIndex.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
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

    /**
     * Polls the activity's surface view roughly every millisecond on a new thread until it reports
     * initialised, then posts the setup to the UI thread. It works from the stored modelData and
     * the activity's own surface view, not from its arguments.
     */
    @Override
    public void showModel(OneSurfaceView oneSurfaceView, Object o) {
        LogUtils.e("showModel");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 等待3D视图初始化完成
                while (!mActivity.getOneSurfaceView().bOninitSuccess())
                {
                    try {
                        Thread.sleep(1);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                // Downloader setup runs before engine initialisation, both on the UI thread.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initDownloadParams(modelData);
                        initElectricalEngine(modelData);
                    }
                });
            }
        }).start();
    }

    /**
     * Chooses host and port from Contants.IS_INNER_NETWORK (port 8000 or 80), and uses WebRoot as
     * the course directory when CourseDir is empty. The progress callback ignores updates; the
     * model root is set last with JavaPutWebRoot.
     */
    private void initDownloadParams(ModelData modelData) {
        JavInstallDownLoad mJavInstallDownLoad = new JavInstallDownLoad(
                Contants.INSTALL_PATH,
                Contants.DOCUMENT_PATH,
                Contants.IS_INNER_NETWORK ? "http://192.168.3.157:8000" : "http://www.coursehost.example",
                TextUtils.isEmpty(modelData.CourseDir) ? modelData.WebRoot : modelData.CourseDir,
                Contants.MODEL_PATH,
                "/common/recv_file_from_startx.php",
                modelData.WebServer,
                Contants.IS_INNER_NETWORK ? 8000 : 80
        );
        //下载过程中的回调
        mJavInstallDownLoad.setDownLoadSpeedCallback(new JavInstallDownLoad.MyInstallDownLoad() {
            @Override
            public void DownLoadSpeed(String s, long l, long progress) {
            }
        });
        //设置模型ROOT路径
        mJavInstallDownLoad.JavaPutWebRoot(modelData.WebRoot);
    }

    /**
     * Logs the values, then passes them to jniInitParam with defaults. Empty CourseType,
     * NewAlgorithm or PosRequest become 1, so CourseType "" gives 1 and "3" gives 3. An empty
     * UserID becomes "1", and empty CarFileName or Scene become "". BrowseMode and OperationMode
     * have no fallback, so an empty or non-numeric value throws NumberFormatException before the
     * engine is set up.
     */
    private void initElectricalEngine(ModelData modelData) {
        LogUtils.e("---------------------------------");
        LogUtils.e("initElectricalEngine");
        LogUtils.e("BrowseMode     "+ Long.parseLong(modelData.BrowseMode));
        LogUtils.e("OperationMode  "+ Long.parseLong(modelData.OperationMode));
        LogUtils.e("WebRoot        "+modelData.WebRoot);
        LogUtils.e("CourseDir      "+modelData.WebRoot);
        LogUtils.e("WebServer      " + (Contants.IS_INNER_NETWORK ? "192.168.3.157:8000" : "www.coursehost.example"));
        LogUtils.e("WebPort        " + (Contants.IS_INNER_NETWORK ? 8000 : 80));
        LogUtils.e("FileName       "+modelData.FileName);
        LogUtils.e("DongleID       "+modelData.DongleID);
        LogUtils.e("CourseID       "+modelData.CourseID);
        LogUtils.e("Language       "+0);
        LogUtils.e("CourseType     "+(TextUtils.isEmpty(modelData.CourseType) ? 1 : Long.parseLong(modelData.CourseType)));
        LogUtils.e("NewAlgorithm   "+(TextUtils.isEmpty(modelData.NewAlgorithm) ? 1 : Long.parseLong(modelData.NewAlgorithm)));
        LogUtils.e("PosRequest     "+(TextUtils.isEmpty(modelData.PosRequest) ? 1 : Long.parseLong(modelData.PosRequest)));
        LogUtils.e("UserID         "+(TextUtils.isEmpty(modelData.UserID) ? "1" : modelData.UserID));
        LogUtils.e("CarFileName    "+(TextUtils.isEmpty(modelData.CarFileName) ? "" : modelData.CarFileName));
        LogUtils.e("Scene          "+(TextUtils.isEmpty(modelData.Scene) ? "" : modelData.Scene));
        LogUtils.e("param.ElementsModelList  "+modelData.ElementsModelList);
        LogUtils.e("---------------------------------");
        // Spins until the view reports ready or is gone. When reached through showModel, the
        // background wait has already seen it ready, so this exits at once.
        while (mActivity.getOneSurfaceView() != null && !mActivity.getOneSurfaceView().bOninitSuccess()) {
        }
        mElectricalEngine.jniInitParam(
                Long.parseLong(modelData.BrowseMode),
                Long.parseLong(modelData.OperationMode),//模式切换
                modelData.WebRoot,
                TextUtils.isEmpty(modelData.CourseDir) ? modelData.WebRoot : modelData.CourseDir,
                Contants.IS_INNER_NETWORK ? "192.168.3.157:8000" : "www.coursehost.example",
                Contants.IS_INNER_NETWORK ? 8000 : 80,
                modelData.FileName,
                modelData.DongleID,
                modelData.CourseID,
                0,//语言
                TextUtils.isEmpty(modelData.CourseType) ? 1 : Long.parseLong(modelData.CourseType),//课程类型
                TextUtils.isEmpty(modelData.NewAlgorithm) ? 1 : Long.parseLong(modelData.NewAlgorithm),//是否使用新算法
                TextUtils.isEmpty(modelData.PosRequest) ? 1 : Long.parseLong(modelData.PosRequest),//初始化定位
                TextUtils.isEmpty(modelData.UserID) ? "1" : modelData.UserID,//用户ID
                TextUtils.isEmpty(modelData.CarFileName) ? "" : modelData.CarFileName,
                TextUtils.isEmpty(modelData.Scene) ? "" : modelData.Scene,
                modelData.ElementsModelList
        );
        LogUtils.e("jniOnInitDialog前");
        // Runs only after jniInitParam, handing the engine the 3D handle taken from the activity's
        // surface view.
        mElectricalEngine.jniOnInitDialog(mActivity.getOneSurfaceView().GetGarvaDor3D());
        LogUtils.e("jniOnInitDialog后");
    }

    /**
     * Tears down in order: popup, then engine control before model unload, then the activity's
     * model views. The engine field is nulled and each step is null-checked, so a second call
     * skips what is already gone.
     */
    @Override
    public void release() {
        if (popupHelper != null) {
            popupHelper.destoryPop();
        }
        if (mElectricalEngine != null) {
            mElectricalEngine.jniDestroyControl();
            mElectricalEngine.jniUnLoadModel();
            mElectricalEngine = null;
        }
        if (mActivity != null) {
            mActivity.destoryModelViews();
        }
    }
    /**
     * Dispatches by button id: btn1 saves the connection file, btn4 runs element-match validation,
     * and btn5 validates connections.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn1:
                mElectricalEngine.SaveConnectionFile();
                break;
            case R.id.btn2:
                break;
            case R.id.btn3:
                break;
            case R.id.btn4:
                mElectricalEngine.ElementMatchValidate();
                break;
            case R.id.btn5:
                mElectricalEngine.ValidateConnection();
                break;
            case R.id.btn6:
                break;
    }
}
}
