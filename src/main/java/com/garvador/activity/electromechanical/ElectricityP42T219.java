/*
 * Runs one electrical training page inside MainActivity. getDataFromServer fetches an
 * ElectricityP42T219Bean, keeps its system list, assembly, cable and apparatus lists and model
 * parameters, then hands the parameters to the page callback. showUI inflates the layout, embeds
 * the activity's 3D surface and builds a three-page ViewPager (assemblies filtered by a system
 * spinner, cables, apparatus) kept in step with three radio buttons; it must run after a
 * successful fetch, because the list pages take the lists as they stand at build time. showModel
 * feeds the same parameters to a downloader and the native ElectricalEngine, toolbar buttons call
 * engine functions or open popups, and release tears all of it down.
 */
package com.garvador.activity.electromechanical;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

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
import com.garvador.http.OkHttpUtils;
import com.garvador.jni.ElectricalEngine;
import com.garvador.jni.JavInstallDownLoad;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.Contants;
import com.garvador.util.DeviceUtils;
import com.garvador.util.LogUtils;
import com.garvador.util.SPUtil;
import com.garvador.view.popup.PopupHelper;

import java.util.ArrayList;
import java.util.List;

public class ElectricityP42T219 implements IPageOperation, View.OnClickListener {
    private ElectricityP42T219Bean allData;
    private MainActivity mActivity;
    private View mainView;
    private ViewPager viewPager;//装配、材料、设备 3页数据
    /**
     * Index in this list equals the ViewPager page index: rb1 is page 0, rb2 page 1, rb3 page 2.
     */
    List<RadioButton> radioButtonList = new ArrayList<>();//3个切换按钮
    /**
     * Which radio button is currently checked, so onPageSelected knows which one to uncheck.
     */
    private int checkedRadioButtonIndex = 0;
    private CommonSpinnerAdapter spinnerAdapter;

    private ZhuangpeiAdapter listAdapter1;//左边装配图列表 adapter
    private SKAdapter listAdapter2;//中间材料
    private ApparatusAdapter listAdapter3;//中间设备

    private List<SysInfo> spinnerList = new ArrayList<>();
    private List<String> spinnerNameList = new ArrayList<>();//装配名称
    private List<ZhuangpeiBean> dataList1 = new ArrayList<>();//装配
    /**
     * One list object reused for every spinner choice; it is cleared and refilled with the
     * dataList1 entries whose sysid matches, then handed to listAdapter1.
     */
    private List<ZhuangpeiBean> currentzhuangpeiList = new ArrayList<>();//当前显示的装配
    private List<SKBean> dataList2 = new ArrayList<>();//材料
    private List<Apparatus> dataList3 = new ArrayList<>();//设备

    private List<View> viewList = new ArrayList<>();
    private PopupHelper popupHelper;
    private ElectricalEngine mElectricalEngine;
    /**
     * True means the next btn3 press powers on; false means it powers off.
     */
    private boolean btn3Flag = true;//供电
    private ModelData modelData;
    private Button btn3;

    /**
     * Each page instance owns one engine, created here and destroyed and nulled in release.
     */
    public ElectricityP42T219() {
        mElectricalEngine = new ElectricalEngine();
    }

    @Override
    public void getDataFromServer(final Context context, String[] params, Object[] paramsValue, String url,
                                  final MainActivity.IPageCallback iPageCallback) {
        LogUtils.e("url: " + url);
        OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<ElectricityP42T219Bean>() {
            @Override
            public void onSuccess(ElectricityP42T219Bean response) {
                LogUtils.e("onSuccess");
                allData = response;
                // These assignments replace the empty initial lists with the response's own lists;
                // a null sys_info would later fail in initListView1's loop. The cable list comes
                // from the lower-case cablelib field, not cableLib.
                spinnerList = allData.sys_info;
                dataList1 = allData.zhuangpei;
                dataList2 = allData.cablelib;
                dataList3 = allData.apparatus;
                modelData = allData.object.param;
                // The callback receives modelData so the caller can continue; on failure it is
                // never called.
                iPageCallback.callback(modelData);
            }

            @Override
            public void onFailure(Exception e) {
                LogUtils.e("onFailure");
                e.printStackTrace();
                // On failure the fields keep their previous values and only a toast is shown.
                Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
            }
        });

    }


    @Override
    public void showUI(Activity mainActivity, IPageOperation.ModelViewInfo info) {
        LogUtils.e("showUI");
        // The activity passed in must be a MainActivity or this cast throws.
        mActivity = (MainActivity) mainActivity;
        //先隐藏gif
        mActivity.setGifLinearLayoutVisible(View.INVISIBLE);

        mainView = View.inflate(mActivity, R.layout.electricity_p42_t219, null);
        LinearLayout containerLl = (LinearLayout) mainView.findViewById(R.id.container);
        // The surface is initialized first so the view read back by getOneSurfaceView is the one
        // placed in this page's container.
        mActivity.initOneSurfaceView();
        containerLl.addView(mActivity.getOneSurfaceView());

        //视图添加到帧布局中
        mActivity.getRightFrame().addView(mainView);

        Button btn1 = (Button) mainView.findViewById(R.id.btn1);
        btn1.setOnClickListener(this);
        Button btn2 = (Button) mainView.findViewById(R.id.btn2);
        btn2.setOnClickListener(this);
        // Kept in a field because the power toggle in onClick relabels it.
        btn3 = (Button) mainView.findViewById(R.id.btn3);
        btn3.setOnClickListener(this);
        Button btn4 = (Button) mainView.findViewById(R.id.btn4);
        btn4.setOnClickListener(this);
        Button btn5 = (Button) mainView.findViewById(R.id.btn5);
        btn5.setOnClickListener(this);
        Button btn6 = (Button) mainView.findViewById(R.id.btn6);
        btn6.setOnClickListener(this);
        Button btn7 = (Button) mainView.findViewById(R.id.btn7);
        btn7.setOnClickListener(this);

        //初始化3个切换按钮
        initRadioGroup();
        //初始化ViewPager： 装配、材料、设备
        initViewPager();

        // Created after mainView is inflated; btn2 and btn6 use it to show popups.
        popupHelper = new PopupHelper(mActivity, mainView);

    }

    /**
     * Pages are added in the same order as the radio buttons, so page index and button index
     * always agree.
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
                // The newly selected button is checked before the previous one is unchecked, then
                // the index is recorded. Example: swiping from page 0 to 2 checks rb3, unchecks
                // rb1 and stores 2; checking rb3 also fires the group listener, which calls
                // setCurrentItem(2) on the page already shown.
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
        // The spinner is built in code and later added as the list's header row.
        Spinner spinner = new Spinner(mActivity);
        spinner.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(DeviceUtils.dip2px(200),
                DeviceUtils.dip2px(50));
        params1.gravity = Gravity.CENTER;
        spinner.setLayoutParams(params1);

        spinnerAdapter = new CommonSpinnerAdapter(mActivity);
        String title = mActivity.getResources().getString(R.string.choose_machine_type);
        // The prompt title takes spinner position 0, so position p stands for spinnerList entry p
        // - 1.
        spinnerNameList.add(title);
        for (int i = 0; i < spinnerList.size(); i++) {//放名称
            spinnerNameList.add(spinnerList.get(i).sysname);
        }
        spinnerAdapter.setData(spinnerNameList);
        spinner.setAdapter(spinnerAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Position 0 is the prompt, so the assembly list is emptied instead of filtered.
                if (position == 0) {//未选机型，清空装配列表
                    currentzhuangpeiList.clear();
                    listAdapter1.setData(currentzhuangpeiList);
                } else {
                    // Example: spinner position 2 uses spinnerList.get(1).sysid; each dataList1
                    // entry needs a non-null sysid because equals is called on it.
                    String sysId = spinnerList.get(position - 1).sysid;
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
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        ListView listview = (ListView) View.inflate(mActivity, R.layout.common_listview, null)
                .findViewById(R.id.listview);
        listAdapter1 = new ZhuangpeiAdapter(mActivity);
        listview.setAdapter(listAdapter1);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The spinner header occupies list position 0, so list position p maps to adapter
                // item p - 1; position 1 shows the first assembly's qijianname.
                Toast.makeText(mActivity, listAdapter1.getDataList().get(position - 1).qijianname,
                        Toast.LENGTH_SHORT).show();
            }
        });

        listview.addHeaderView(spinner);
        return listview;
    }

    @NonNull
    private ListView initListView2() {
        ListView listview = (ListView) View.inflate(mActivity, R.layout.common_listview, null)
                .findViewById(R.id.listview);
        listAdapter2 = new SKAdapter(mActivity);
        // The adapter gets the dataList2 reference as it is now; a later reassignment of dataList2
        // would not reach it.
        listAdapter2.setData(dataList2);
        listview.setAdapter(listAdapter2);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // This list has no header, so the click position indexes dataList2 directly.
                Toast.makeText(mActivity, dataList2.get(position).specification, Toast.LENGTH_SHORT).show();
            }
        });
        return listview;
    }

    @NonNull
    private ListView initListView3() {
        ListView listview = (ListView) View.inflate(mActivity, R.layout.common_listview, null)
                .findViewById(R.id.listview);
        listAdapter3 = new ApparatusAdapter(mActivity);
        listAdapter3.setData(dataList3);
        listview.setAdapter(listAdapter3);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // As with the cable page, no header, so position indexes dataList3 directly.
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

        // Checked before the group listener is attached, so no callback reaches viewPager, which
        // is still null here.
        radioButton1.setChecked(true);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                // Maps the checked button to its page; the ids are compared with the three buttons
                // captured above.
                if (id == radioButton1.getId()) {
                    viewPager.setCurrentItem(0);
                } else if (id == radioButton2.getId()) {
                    viewPager.setCurrentItem(1);
                } else if (id == radioButton3.getId()) {
                    viewPager.setCurrentItem(2);
                }
            }
        });
    }

    @Override
    public void showModel(OneSurfaceView surfaceview, Object object) {
        LogUtils.e("showModel");
        // Relies on modelData from getDataFromServer; a null modelData throws inside
        // initDownloadParams.
        initDownloadParams(modelData);
        initElectricalEngine(modelData);

    }

    /**
     * Builds a downloader from the install, document and model paths, a host and port chosen by
     * Contants.IS_INNER_NETWORK (8000 on the inner network, 80 otherwise), the course directory
     * (WebRoot when CourseDir is empty) and WebServer; the speed callback does nothing, and the
     * web root is then passed on.
     */
    private void initDownloadParams(ModelData param) {
        LogUtils.e("initDownloadParams");
        JavInstallDownLoad mJavInstallDownLoad = new JavInstallDownLoad(Contants.INSTALL_PATH,
                Contants.DOCUMENT_PATH,
                Contants.IS_INNER_NETWORK ? "http://192.168.3.157:8000" : "http://www.trainingsite.example",
                TextUtils.isEmpty(param.CourseDir) ? param.WebRoot : param.CourseDir,
                Contants.MODEL_PATH,
                "/common/recv_file_from_startx.php",
                param.WebServer, Contants.IS_INNER_NETWORK ? 8000 : 80);

        mJavInstallDownLoad.setDownLoadSpeedCallback(new JavInstallDownLoad.MyInstallDownLoad() {
            @Override
            public void DownLoadSpeed(String value, long file_len, long down_len) {

            }
        });

        mJavInstallDownLoad.JavaPutWebRoot(param.WebRoot);
    }

    /**
     * Sends the model parameters to the native engine, then starts loading against the GarvaDor3D
     * of the surface that showUI placed, so showUI must have run first.
     */
    private void initElectricalEngine(ModelData param) {
        // BrowseMode and OperationMode must be numeric strings or Long.parseLong throws. Empty
        // CourseType, NewAlgorithm and PosRequest become 1, an empty UserID becomes "1", and the
        // course directory falls back to WebRoot. Example: CourseType "3" passes 3, CourseType ""
        // passes 1.
        LogUtils.e("initElectricalEngine");
        //初始化实训引擎
        mElectricalEngine.jniInitParam(Long.parseLong(param.BrowseMode), Long.parseLong(param.OperationMode),
                param.WebRoot, TextUtils.isEmpty(param.CourseDir) ? param.WebRoot : param.CourseDir, Contants.IS_INNER_NETWORK ? "192.168.3.157:8000" : "www.trainingsite.example",
                Contants.IS_INNER_NETWORK ? 8000 : 80, param.FileName, param.DongleID, param.CourseID, 1,
                TextUtils.isEmpty(param.CourseType) ? 1 : Long.parseLong(param.CourseType),
                TextUtils.isEmpty(param.NewAlgorithm) ? 1 : Long.parseLong(param.NewAlgorithm),
                TextUtils.isEmpty(param.PosRequest) ? 1 : Long.parseLong(param.PosRequest),
                TextUtils.isEmpty(param.UserID) ? "1" : param.UserID,
                TextUtils.isEmpty(param.CarFileName) ? "" : param.CarFileName,
                TextUtils.isEmpty(param.Scene) ? "" : param.Scene,
                param.ElementsModelList);
        //加载数据
        mElectricalEngine.jniOnInitDialog(mActivity.getOneSurfaceView().GetGarvaDor3D());
    }


    /**
     * Each step is null-checked, so release is harmless before showUI or showModel ran; nulling
     * the engine keeps a second call from destroying it again.
     */
    @Override
    public void release() {
        if (popupHelper != null) {
            popupHelper.destoryPop();
        }
        if (mElectricalEngine != null) {
            LogUtils.e("98 release01");
            // The control is destroyed before the model is unloaded, in that fixed order.
            mElectricalEngine.jniDestroyControl();
            mElectricalEngine.jniUnLoadModel();
            mElectricalEngine = null;
            LogUtils.e("98 release02");
        }
        if (mActivity != null) {
            LogUtils.e("98 release03");
            // The activity removes the model views last, after the engine has let go of its model.
            mActivity.destoryModelViews();
            LogUtils.e("98 release04");
        }
    }

    @Override
    public void onClick(View view) {
        // btn2 only shows a save-complete popup and does not call the engine; btn5 has no case and
        // does nothing.
        switch (view.getId()) {
            case R.id.btn1:
                mElectricalEngine.jniResetViewpoint();
                break;
            case R.id.btn2:
                String title = mActivity.getResources().getString(R.string.garvador_tip);
                String content = mActivity.getResources().getString(R.string.save_complete);
                popupHelper.showText(title, content, DeviceUtils.dip2px(300), DeviceUtils.dip2px(250));
                break;
            case R.id.btn3://供电
                String powerOn = mActivity.getResources().getString(R.string.Power_on);
                String powerOff = mActivity.getResources().getString(R.string.Power_off);
                // Toggle example: the first press toasts power-on, switches the engine to
                // connection mode, sets the flag to false and relabels the button to power-off;
                // the second press runs the final validation and restores the flag and the label.
                if (btn3Flag) {//开始供电
                    Toast.makeText(mActivity, powerOn, Toast.LENGTH_SHORT).show();
                    mElectricalEngine.jniSwitchToConnection();
                    btn3Flag = false;
                    btn3.setText(powerOff);
                } else {//取消供电
                    Toast.makeText(mActivity, powerOff, Toast.LENGTH_SHORT).show();
                    mElectricalEngine.jniValidateFinally();
                    btn3Flag = true;
                    btn3.setText(powerOn);
                }
                break;
            case R.id.btn4:
                mElectricalEngine.jniViewCircuit();
                break;
            case R.id.btn6:
                showSolutionThinking();
                break;
            case R.id.btn7:
                String tip = mActivity.getResources().getString(R.string.electricity_explain);
                break;
        }
    }

    /**
     * Opens an edit popup prefilled with the text stored under the SPUtil key "idea". OK saves the
     * current text under that key and closes; cancel closes without saving, so the stored text is
     * left as it was.
     */
    private void showSolutionThinking() {
        View contentView = View.inflate(mActivity, R.layout.electricity97_solution_think, null);
        final EditText et = (EditText) contentView.findViewById(R.id.comon_edittext_edit);
        String str = SPUtil.getString("idea", "");
        et.setText(str);

        Button btnOk = (Button) contentView.findViewById(R.id.common_edittext_btn1);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Toast.makeText(mActivity, mActivity.getResources().getString(R.string.already_complete), Toast.LENGTH_SHORT).show();
                SPUtil.putString("idea", et.getText().toString());
                popupHelper.destoryPop();
            }
        });
        Button btnNo = (Button) contentView.findViewById(R.id.common_edittext_btn2);
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                popupHelper.destoryPop();
            }
        });
        String title = mActivity.getResources().getString(R.string.electricity_fix);
        popupHelper.showViewWithTitle(contentView, title, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
