/*
 * A page controller that loads an ElectricityP135T94Bean over HTTP, shows its three lists beside
 * an embedded 3D surface, and drives a native ElectricalEngine. getDataFromServer stores the
 * response's zhuangpei, sk and apparatus lists and modelData, then fires the page callback. showUI
 * builds the layout, wires the buttons, and links a three-button RadioGroup with a three-page
 * ViewPager. showModel then sets up the downloader and the engine from modelData. The calls must
 * come in that order, because the adapters and the engine read the fields filled by the earlier
 * steps; release tears down the popup, the engine and the activity's model views.
 */
package com.garvador.activity.electromechanical;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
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

import java.util.ArrayList;
import java.util.List;

public class ElectricityP135T94 implements IPageOperation, View.OnClickListener {
    /**
     * Set only by a successful getDataFromServer. The btn7 click reads allData.datalist.url from
     * it.
     */
    private ElectricityP135T94Bean allData;
    private MainActivity mActivity;
    private PopupHelper popupHelper;
    private View mainView;
    private ElectricalEngine mElectricalEngine;
    private ViewPager viewPager;
    /**
     * Index i of this list matches ViewPager page i: rb1, rb2 and rb3 go with pages 0, 1 and 2.
     */
    List<RadioButton> radioButtonList;
    /**
     * Index of the page last shown. onPageSelected uses it to uncheck the old button and then
     * moves it to the new page.
     */
    private int checkedRadioButtonIndex;
    /**
     * The three lists start empty, so the adapters get a non-null list even when the response
     * leaves a list out.
     */
    private List<ZhuangpeiBean> dataList1;
    private List<SKBean> dataList2;
    private List<Apparatus> dataList3;
    private ZhuangpeiAdapter listAdapter1;
    private SKAdapter listAdapter2;
    private ApparatusAdapter listAdapter3;
    private List<View> viewList;
    /**
     * Copied from allData.datalist.model.modelData. showModel passes it to both the downloader and
     * the engine setup.
     */
    private ModelData modelData;
    private Button btn4;
    private boolean btn4Flag;

    public ElectricityP135T94() {
        radioButtonList = new ArrayList<>();
        checkedRadioButtonIndex = 0;
        dataList1 = new ArrayList<>();
        dataList2 = new ArrayList<>();
        dataList3 = new ArrayList<>();
        viewList = new ArrayList<>();
        btn4Flag = true;
        // One engine exists per page instance. release destroys it and sets the field to null.
        mElectricalEngine = new ElectricalEngine();
    }

    @Override
    public void getDataFromServer(final Context context, String[] selectkeymeanings, Object[]
            selectvalues, String url, MainActivity.IPageCallback callback) {
        LogUtils.e("url: " + url);
        OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<ElectricityP135T94Bean>() {
            @Override
            public void onSuccess(ElectricityP135T94Bean response) {
                // A null response never fires the callback, so the page is never shown. onFailure
                // prints the stack trace, shows a message and also never fires it.
                if (response != null) {
                    allData = response;
                    // Each server list replaces its empty default only when present, so a missing
                    // list shows zero rows. The adapters receive these references only in showUI,
                    // so this must complete first.
                    if (allData.datalist.zhuangpei != null) {
                        dataList1 = allData.datalist.zhuangpei;
                    }
                    if (allData.datalist.sk != null) {
                        dataList2 = allData.datalist.sk;
                    }
                    if (allData.datalist.apparatus != null) {
                        dataList3 = allData.datalist.apparatus;
                    }
                    // Read without a null check, unlike the three lists above.
                    modelData = allData.datalist.model.modelData;
                    callback.callback(null);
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
    public void showUI(Activity activity, IPageOperation.ModelViewInfo paramModelViewInfo) {
        LogUtils.e("showUI");
        // The activity passed in must be a MainActivity, or the cast throws.
        mActivity = (MainActivity) activity;
        mActivity.setGifLinearLayoutVisible(View.INVISIBLE);
        mainView = View.inflate(mActivity, R.layout.electricity_p135_t94,
                null);
        //动态添加
        LinearLayout containerLl = (LinearLayout) mainView.findViewById(R.id.container);
        // The surface is created before it is fetched and embedded here. initElectricalEngine
        // later takes its native 3D handle from this same surface, so showUI must run before
        // showModel.
        mActivity.initOneSurfaceView();
        containerLl.addView(mActivity.getOneSurfaceView());
        mActivity.getRightFrame().addView(mainView);
        Button btn1 = (Button) mainView.findViewById(R.id.btn1);
        btn1.setOnClickListener(this);
        Button btn2 = (Button) mainView.findViewById(R.id.btn2);
        btn2.setOnClickListener(this);
        Button btn3 = (Button) mainView.findViewById(R.id.btn3);
        btn3.setOnClickListener(this);
        btn4 = (Button) mainView.findViewById(R.id.btn4);
        btn4.setOnClickListener(this);
        Button btn5 = (Button) mainView.findViewById(R.id.btn5);
        btn5.setOnClickListener(this);
        Button btn6 = (Button) mainView.findViewById(R.id.btn6);
        btn6.setOnClickListener(this);
        Button btn7 = (Button) mainView.findViewById(R.id.btn7);
        btn7.setOnClickListener(this);
        // The radio group is set up before the pager. Its listener reads the viewPager field only
        // on later check changes, by which time initViewPager has assigned it.
        initRadioGroup();
        initViewPager();
        popupHelper = new PopupHelper(mActivity, mainView);
    }

    private void initViewPager() {
        viewPager = (ViewPager) mainView.findViewById(R.id.viewpager);
        // The order in which pages are added fixes their indices: 0 is the zhuangpei list, 1 the
        // sk list and 2 the apparatus list.
        ListView listView1 = initListView1();
        viewList.add(listView1);
        ListView listView2 = initListView2();
        viewList.add(listView2);
        ListView listView3 = initListView3();
        viewList.add(listView3);
        CommonViewPagerAdapter adapter = new CommonViewPagerAdapter();
        adapter.setData(viewList);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // This checks the new button before unchecking the previous one explicitly, so
                // only one stays checked after a swipe. checkedRadioButtonIndex tracks the page
                // last shown.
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
        View view1 = View.inflate(mActivity, R.layout.common_listview, null);
        ListView listview = (ListView) view1.findViewById(R.id.listview);
        listAdapter1 = new ZhuangpeiAdapter(mActivity);
        // The adapter keeps the dataList1 reference current at this moment. The same list object
        // backs the item-click lookup below.
        listAdapter1.setData(dataList1);
        listview.setAdapter(listAdapter1);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // i is the tapped row's position in dataList1, and the toast shows that entry's
                // qijianname.
                Toast.makeText(mActivity, dataList1.get(i).qijianname, Toast.LENGTH_SHORT).show();
            }
        });
        return listview;
    }

    @NonNull
    private ListView initListView2() {
        View view2 = View.inflate(mActivity, R.layout.common_listview, null);
        ListView listview = (ListView) view2.findViewById(R.id.listview);
        listAdapter2 = new SKAdapter(mActivity);
        listAdapter2.setData(dataList2);
        listview.setAdapter(listAdapter2);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // i indexes dataList2, the list this adapter was given, and the toast shows its
                // specification.
                Toast.makeText(mActivity, dataList2.get(i).specification, Toast.LENGTH_SHORT).show();
            }
        });
        return listview;
    }

    @NonNull
    private ListView initListView3() {
        View view3 = View.inflate(mActivity, R.layout.common_listview, null);
        ListView listview = (ListView) view3.findViewById(R.id.listview);
        listAdapter3 = new ApparatusAdapter(mActivity);
        listAdapter3.setData(dataList3);
        listview.setAdapter(listAdapter3);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // i indexes dataList3, and the toast shows its apparatus_name.
                Toast.makeText(mActivity, dataList3.get(i).apparatus_name, Toast.LENGTH_SHORT).show();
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
        // rb1 is checked before the listener is attached. This keeps setCurrentItem from running
        // while viewPager is still null.
        radioButton1.setChecked(true);
        // Radio and pager drive each other. Tapping rb2 calls setCurrentItem(1); that fires
        // onPageSelected(1), which checks rb2 again, unchecks the button at the old index and
        // stores 1.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
                if (checkId == radioButton1.getId()) {
                    viewPager.setCurrentItem(0);
                } else if (checkId == radioButton2.getId()) {
                    viewPager.setCurrentItem(1);
                } else if (checkId == radioButton3.getId()) {
                    viewPager.setCurrentItem(2);
                }
            }
        });
    }

    @Override
    public void showModel(OneSurfaceView paramOneSurfaceView, Object paramObject) {
        LogUtils.e("showModel");
        // The downloader is configured before the engine is initialized, and both take the same
        // modelData from the earlier fetch.
        initDownloadParams(modelData);
        initElectricalEngine(modelData);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn1:
                mElectricalEngine.jniResetViewpoint();
                break;
            case R.id.btn2:
                // The popup appears right after this call, without any result from it being
                // checked.
                mElectricalEngine.SaveAssemblyModelByStudent();
                String tip1 = mActivity.getResources().getString(R.string.garvador_tip);
                String save_complete = mActivity.getResources().getString(R.string.save_complete);
                popupHelper.showText(tip1, save_complete,
                        DeviceUtils.dip2px(300.0F), DeviceUtils.dip2px(250.0F));
                break;
            case R.id.btn3:
                mElectricalEngine.LoadConnectionHave();
                break;
            // btn4 toggles only its own label and btn4Flag, and makes no engine call.
            // btn4Flag true means the label will next read "off" after a press.
            case R.id.btn4:
                String on = mActivity.getResources().getString(R.string.Power_on);
                String off = mActivity.getResources().getString(R.string.Power_off);
                if (btn4Flag) {
                    Toast.makeText(mActivity, on, Toast.LENGTH_SHORT).show();
                    btn4Flag = false;
                    btn4.setText(off);
                } else {
                    Toast.makeText(mActivity, off, Toast.LENGTH_SHORT).show();
                    btn4Flag = true;
                    btn4.setText(on);
                }
                break;
            case R.id.btn5:
                mElectricalEngine.jniViewCircuit();
                break;
            case R.id.btn6:
                mElectricalEngine.BeginDrawTrunking();
                break;
            case R.id.btn7:
                String title = mActivity.getResources().getString(R.string.electricity_explain);
                // The URL comes from allData, so this needs a finished getDataFromServer.
                popupHelper.showWebviewByUrl(allData.datalist.url.timushuoming, title,
                        DeviceUtils.dip2px(400.0F),
                        DeviceUtils.dip2px(400.0F));
                break;
        }
    }

    private void initDownloadParams(final ModelData modelData) {
        // IS_INNER_NETWORK picks both the server base and the matching port, 8000 or 80. An empty
        // CourseDir falls back to WebRoot, the same rule initElectricalEngine uses.
        JavInstallDownLoad mJavInstallDownLoad = new JavInstallDownLoad(Contants
                .INSTALL_PATH, Contants.DOCUMENT_PATH, Contants.IS_INNER_NETWORK ?
                "http://192.168.3.157:8000" : "http://www.courseware.example",
                TextUtils.isEmpty(modelData.CourseDir) ? modelData.WebRoot : modelData.CourseDir, Contants
                .MODEL_PATH, "/common/recv_file_from_startx.php", modelData.WebServer,
                Contants.IS_INNER_NETWORK ? 8000 : 80);
        mJavInstallDownLoad
                .setDownLoadSpeedCallback(new JavInstallDownLoad.MyInstallDownLoad() {
                    @Override
                    public void DownLoadSpeed(String speedStr, long speed, long finished) {

                    }
                });
        // The web root is passed only after construction and after the callback is set.
        mJavInstallDownLoad.JavaPutWebRoot(modelData.WebRoot);
    }

    private void initElectricalEngine(ModelData modelData) {
        LogUtils.e("initElectricalEngine");
        // BrowseMode and OperationMode are parsed with no default, so a non-numeric string throws
        // a NumberFormatException. CourseType, NewAlgorithm and PosRequest default to 1 when empty
        // (for example, "" gives 1L and "3" gives 3L). UserID defaults to "1", CarFileName and
        // Scene default to an empty string, and the host string here has no scheme, unlike the
        // downloader's.
        mElectricalEngine.jniInitParam(Long.parseLong(modelData.BrowseMode), Long.parseLong
                (modelData.OperationMode), modelData.WebRoot, TextUtils.isEmpty(modelData.CourseDir) ? modelData.WebRoot : modelData.CourseDir,
                Contants.IS_INNER_NETWORK ? "192.168.3.157:8000" : "www.courseware"
                        + ".example",
                Contants.IS_INNER_NETWORK ? 8000L : 80L, modelData.FileName, modelData
                        .DongleID, modelData.CourseID, 0L, TextUtils.isEmpty(modelData.CourseType) ? 1L :

                        Long.parseLong(modelData.CourseType), TextUtils.isEmpty(modelData
                        .NewAlgorithm) ? 1L : Long.parseLong(modelData.NewAlgorithm),
                TextUtils.isEmpty(modelData.PosRequest) ? 1L : Long
                        .parseLong(modelData.PosRequest), TextUtils.isEmpty(modelData.UserID) ?
                        "1" : modelData
                        .UserID,
                TextUtils.isEmpty(modelData.CarFileName) ? "" : modelData.CarFileName,
                TextUtils.isEmpty(modelData.Scene) ? "" : modelData.Scene, modelData
                        .ElementsModelList);
        LogUtils.e("jniOnInitDialog\u524d");
        // jniOnInitDialog follows jniInitParam and receives the native 3D object of the surface
        // that showUI embedded.
        mElectricalEngine.jniOnInitDialog(mActivity.getOneSurfaceView().GetGarvaDor3D());
        LogUtils.e("jniOnInitDialog\u540e");
    }

    @Override
    public void release() {
        // The popup goes first. Then the engine's control is destroyed before its model is
        // unloaded, and the activity's model views are cleared last.
        if (popupHelper != null) {
            popupHelper.destoryPop();
        }
        if (mElectricalEngine != null) {
            mElectricalEngine.jniDestroyControl();
            mElectricalEngine.jniUnLoadModel();
            // With the field set to null, a second release skips the engine calls.
            mElectricalEngine = null;
        }
        if (mActivity != null) {
            mActivity.destoryModelViews();
        }
    }
}
