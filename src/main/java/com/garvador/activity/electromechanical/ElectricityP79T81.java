/*
 * Builds one page that pairs a 3D engine view with three list pages and a row of control buttons.
 * getDataFromServer fetches an ElectricityP79T81Bean and keeps its lists and modelData in fields.
 * showUI inflates the layout, puts the activity's OneSurfaceView into it and builds the ViewPager
 * pages from those lists. showModel then hands modelData to a downloader and to the native
 * ElectricalEngine, and release tears both down. The calls depend on that order: the adapters read
 * the fetched lists, and showModel needs both modelData and the surface view made in showUI, while
 * a RadioGroup and the ViewPager mirror each other's selection and onClick routes the buttons to
 * engine calls or popups.
 */
package com.garvador.activity.electromechanical;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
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

/*
电机与电气控制
 */
public class ElectricityP79T81 implements IPageOperation, View.OnClickListener {
    /**
     * Set in showUI; every later view lookup, popup and toast goes through it, so none of them
     * work before showUI has run.
     */
    private MainActivity mActivity;
    private ViewPager viewPager;
    private CommonSpinnerAdapter spinnerAdapter;
    /**
     * One adapter per pager page: page 0 shows the zhuangpei rows filtered by the spinner, page 1
     * the SK rows, page 2 the apparatus rows.
     */
    private ZhuangpeiAdapter listAdapter1;
    private SKAdapter listAdapter2;
    private ApparatusAdapter listAdapter3;
    /**
     * The whole parsed response from the last successful fetch; the list fields below are assigned
     * references into it, not separate copies.
     */
    private ElectricityP79T81Bean allData;
    private Button btn3;
    private View mainView;
    private ModelData modelData;
    private PopupHelper popupHelper;

    //RadioButton所在集合
    List<RadioButton> radioButtonList = new ArrayList<>();
    //RadioButton选中标记
    private int checkedRadioButtonIndex = 0;

    //spinner下拉框的数据源
    private List<SysInfo> spinnerList = new ArrayList<>();
    //spinner下拉框的数据源本地拼接List
    private List<String> spinnerNameList = new ArrayList<>();

    //存放第1页ListView的总数据源
    private List<ZhuangpeiBean> dataList1 = new ArrayList<>();

    //存放第1页ListView的当前数据源，用于转换条目用
    private List<ZhuangpeiBean> currentzhuangpeiList = new ArrayList<>();

    //存放第2页ListView的数据源
    private List<SKBean> dataList2 = new ArrayList<>();
    //存放第3页ListView的数据源
    private List<Apparatus> dataList3 = new ArrayList<>();
    //存放ViewPager的数据源
    private List<View> viewList = new ArrayList<View>();

    /**
     * Created in the constructor and set to null by release, so each instance drives a single
     * engine session.
     */
    private ElectricalEngine mElectricalEngine;
    //Btn3是否设置/断开电路标记
    private boolean btn3Flag = true;

    public ElectricityP79T81() {
        mElectricalEngine = new ElectricalEngine();
    }

    /**
     * Requests httpUrl and, on success, fills the data fields from the response before calling
     * iPageCallback with null. On failure it only logs and shows a toast; the callback is not
     * called, so nothing downstream is told to continue.
     */
    @Override
    public void getDataFromServer(final Context context, String[] keyArray, Object[] objArray, String httpUrl, final MainActivity.IPageCallback iPageCallback) {
        LogUtils.e("url: " + httpUrl);
        OkHttpUtils.get(
                httpUrl, new OkHttpUtils.ResultCallback<ElectricityP79T81Bean>() {
                    @Override
                    public void onSuccess(ElectricityP79T81Bean response) {
                        LogUtils.e("onSuccess");
                        allData = response;
                        // These fields are replaced by the response's own lists; showUI builds its
                        // adapters from whatever they hold at the moment it runs.
                        spinnerList = allData.datalist.sys_info;
                        dataList1 = allData.datalist.zhuangpei;
                        dataList2 = allData.datalist.sk;
                        dataList3 = allData.datalist.apparatus;
                        modelData = allData.datalist.model.modelData;

                        // Reached only after every field above is set, so whatever the callback
                        // triggers sees the fetched data.
                        iPageCallback.callback(null);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        LogUtils.e("onFailure");
                        e.printStackTrace();
                        Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
                    }
                }
        );
    }


    /**
     * Builds the page inside the activity's right frame, with the surface view in the container
     * and the tabs beside it.
     */
    @Override
    public void showUI(Activity mainActivity, ModelViewInfo modelViewInfo) {
        LogUtils.e("showUI");
        mActivity = (MainActivity) mainActivity;
        mActivity.setGifLinearLayoutVisible(View.INVISIBLE);
        // mainView is the root that every later findViewById in this class searches, and
        // popupHelper is anchored to it.
        mainView = View.inflate(mActivity, R.layout.electricity_p79_t81, null);
        LinearLayout containerLl = (LinearLayout) mainView.findViewById(R.id.container);
        // Runs before getOneSurfaceView so there is a surface view to add here; showModel later
        // reads its 3D handle through the same getter.
        mActivity.initOneSurfaceView();
        containerLl.addView(mActivity.getOneSurfaceView());
        mActivity.getRightFrame().addView(mainView);

        //按钮
        Button btn1 = (Button) mainView.findViewById(R.id.btn1);
        btn1.setOnClickListener(this);
        Button btn2 = (Button) mainView.findViewById(R.id.btn2);
        btn2.setOnClickListener(this);
        // btn3 is the only button kept in a field, because onClick relabels it each time the
        // circuit state flips.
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
        Button btn8 = (Button) mainView.findViewById(R.id.btn8);
        btn8.setOnClickListener(this);

        //初始化RadioGroup和viewpager
        initRadioGroup();
        // The pages are built from the list fields here, so getDataFromServer must have succeeded
        // before showUI is called.
        initViewPager();

        //弹窗提示
        popupHelper = new PopupHelper(mActivity, mainView);

    }

    /**
     * 初始化ViewPager
     */
    private void initViewPager() {
        // The order of the three adds below fixes page positions 0, 1 and 2, which must line up
        // with rb1, rb2 and rb3 in radioButtonList and with the setCurrentItem indexes in
        // initRadioGroup.
        viewPager = (ViewPager)mainView.findViewById(R.id.viewpager);

        //初始化pager视图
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
                // The new button is checked before the previously marked one is unchecked by
                // index, which keeps the index and the radio buttons in step when the user
                // swipes.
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
     * 第一个View视图
     */
    @NonNull
    private ListView initListView1() {
        //spinner下拉菜单
        Spinner spinner = new Spinner(mActivity);
        spinner.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DeviceUtils.dip2px(200), DeviceUtils.dip2px(50));
        params.gravity = Gravity.CENTER;
        spinner.setLayoutParams(params);
        //为spinner下拉框设置数据源和适配器
        spinnerAdapter = new CommonSpinnerAdapter(mActivity);
        // Entry 0 is a prompt title, so spinner position p for p ≥ 1 maps to spinnerList.get(p -
        // 1); with three systems the spinner holds four entries.
        String title = mActivity.getResources().getString(com.garvador.R.string.choose_machine_type);
        spinnerNameList.add(title);
        for (int i = 0; i < spinnerList.size(); i++) {
            spinnerNameList.add(spinnerList.get(i).sysname);
        }
        spinnerAdapter.setData(spinnerNameList);
        spinner.setAdapter(spinnerAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is the prompt, so choosing it empties page 0. Any other position
                // keeps the dataList1 rows whose sysid equals the chosen system's, in their
                // original order: choosing position 2 takes spinnerList.get(1).sysid and shows
                // only the rows carrying that id.
                if (i == 0){
                    currentzhuangpeiList.clear();
                    listAdapter1.setData(currentzhuangpeiList);
                }else {
                    String sysId = spinnerList.get(i - 1).sysid;
                    // currentzhuangpeiList is reused: it is cleared and refilled in place, and the
                    // same object is handed to setData on each selection.
                    currentzhuangpeiList.clear();
                    for (int j = 0; j < dataList1.size(); j++) {
                        if (dataList1.get(j).sysid.equals(sysId)) {
                            currentzhuangpeiList.add(dataList1.get(j));
                        }
                    }
                    listAdapter1.setData(currentzhuangpeiList);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        //列表视图
        View view = View.inflate(mActivity, R.layout.common_listview, null);
        ListView listview = (ListView) view.findViewById(R.id.listview);

        // No setData call here; page 0's rows come only from the spinner listener above.
        listAdapter1 = new ZhuangpeiAdapter(mActivity);
        listview.setAdapter(listAdapter1);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The spinner is added as a header view, so list position 0 is the spinner and
                // adapter row k sits at position k + 1; the i - 1 shifts back to the data index.
                // Clicking the header itself would give -1.
                Toast.makeText(mActivity, listAdapter1.getDataList().get(i - 1).qijianname, Toast.LENGTH_SHORT).show();
            }
        });
        listview.addHeaderView(spinner);
        return listview;
    }

    /**
     * 第二个View视图
     */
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
                // Page 1 has no header view, so click position i indexes dataList2 directly,
                // unlike the i - 1 shift on page 0.
                Toast.makeText(mActivity, dataList2.get(i).specification, Toast.LENGTH_SHORT).show();
            }
        });

        return listview;
    }

    /**
     * 第3个View视图
     */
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
                // As on page 1, there is no header, so position i is the dataList3 index.
                Toast.makeText(mActivity, dataList3.get(i).apparatus_name, Toast.LENGTH_SHORT).show();
            }
        });
        return listview;
    }

    /**
     * 初始化RadioGroup
     */
    private void initRadioGroup() {
        RadioGroup radioGroup = (RadioGroup)mainView.findViewById(R.id.rg);
        final RadioButton radioButton1 = (RadioButton)mainView.findViewById(R.id.rb1);
        final RadioButton radioButton2 = (RadioButton)mainView.findViewById(R.id.rb2);
        final RadioButton radioButton3 = (RadioButton)mainView.findViewById(R.id.rb3);
        radioButtonList.add(radioButton1);
        radioButtonList.add(radioButton2);
        radioButtonList.add(radioButton3);

        // Checked before the listener is attached, so this starting state does not reach
        // setCurrentItem while viewPager is still null (initViewPager runs after this method); it
        // matches checkedRadioButtonIndex 0 and page 0.
        radioButton1.setChecked(true);

        // Maps the checked button's id to a page index; the other direction, swipe to button, is
        // handled in onPageSelected.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == radioButton1.getId()) {
                    viewPager.setCurrentItem(0);
                }else if (i == radioButton2.getId()) {
                    viewPager.setCurrentItem(1);
                }else if (i == radioButton3.getId()) {
                    viewPager.setCurrentItem(2);
                }
            }
        });
    }

    /**
     * Works from the modelData field set by the fetch rather than from its parameters, and sets up
     * the downloader before initialising the engine.
     */
    @Override
    public void showModel(OneSurfaceView surfaceview, Object object) {
        LogUtils.e("showModel");
        initDownloadParams(modelData);
        initElectricalEngine(modelData);
    }

    /**
     * Builds a downloader from fixed paths and the modelData fields. The host and port are chosen
     * together by Contants.IS_INNER_NETWORK, and CourseDir falls back to WebRoot when empty. The
     * speed callback is a no-op, the downloader is then given WebRoot, and it is held only in a
     * local.
     */
    private void initDownloadParams(ModelData param) {
        LogUtils.e("initDownloadParams");
        JavInstallDownLoad mJavInstallDownLoad = new JavInstallDownLoad(
                Contants.INSTALL_PATH,
                Contants.DOCUMENT_PATH,
                Contants.IS_INNER_NETWORK ? "http://192.168.3.157:8000" : "http://www.courseware.example",
                TextUtils.isEmpty(param.CourseDir) ? param.WebRoot : param.CourseDir,
                Contants.MODEL_PATH,
                "/common/recv_file_from_startx.php",
                param.WebServer,
                Contants.IS_INNER_NETWORK ? 8000 : 80
        );
        mJavInstallDownLoad.setDownLoadSpeedCallback(new JavInstallDownLoad.MyInstallDownLoad() {
            @Override
            public void DownLoadSpeed(String s, long mode, long pos) {
            }
        });

        mJavInstallDownLoad.JavaPutWebRoot(param.WebRoot);
    }

    /**
     * Passes modelData to the native engine in one jniInitParam call, then binds the engine to the
     * surface view. BrowseMode and OperationMode go through Long.parseLong with no empty check, so
     * they must hold decimal numbers or a NumberFormatException is thrown. When empty, CourseType,
     * NewAlgorithm and PosRequest fall back to 1, UserID to "1", and CarFileName and Scene to
     * empty text. CourseDir falls back to WebRoot, and the server switch follows the same
     * IS_INNER_NETWORK flag as initDownloadParams.
     */
    private void initElectricalEngine(ModelData param) {
        LogUtils.e("initElectricalEngine");
        mElectricalEngine.jniInitParam(Long.parseLong(param.BrowseMode), Long.parseLong(param.OperationMode),
                param.WebRoot, TextUtils.isEmpty(param.CourseDir) ? param.WebRoot : param.CourseDir, Contants.IS_INNER_NETWORK ? "192.168.3.157:8000" : "www.courseware.example", Contants.IS_INNER_NETWORK ? 8000L : 80L,
                param.FileName, param.DongleID, param.CourseID, 1, TextUtils.isEmpty(param.CourseType) ? 1 : Long.parseLong(param.CourseType), TextUtils.isEmpty(param.NewAlgorithm) ? 1 : Long.parseLong(param.NewAlgorithm),
                TextUtils.isEmpty(param.PosRequest) ? 1 : Long.parseLong(param.PosRequest), TextUtils.isEmpty(param.UserID) ? "1" : param.UserID, TextUtils.isEmpty(param.CarFileName) ? "" : param.CarFileName,
                TextUtils.isEmpty(param.Scene) ? "" : param.Scene, param.ElementsModelList);
        LogUtils.e("jniOnInitDialog 1");
        // Called after jniInitParam; it takes the GetGarvaDor3D handle from the surface view that
        // showUI created, so showUI must have run first.
        mElectricalEngine.jniOnInitDialog(mActivity.getOneSurfaceView().GetGarvaDor3D());
        LogUtils.e("jniOnInitDialog 2");

    }

    /**
     * Closes any popup, then calls jniDestroyControl before jniUnLoadModel and nulls the engine
     * field, so a second release skips the native calls. Finally the activity drops its model
     * views. Each step is null-checked, so a call before showUI does not touch the activity.
     */
    @Override
    public void release() {
        if (popupHelper != null) {
            popupHelper.destoryPop();
        }
        if (mElectricalEngine != null) {
            LogUtils.e("98 release01");
            mElectricalEngine.jniDestroyControl();
            mElectricalEngine.jniUnLoadModel();
            mElectricalEngine = null;
            LogUtils.e("98 release02");
        }
        if (mActivity != null) {
            LogUtils.e("98 release03");
            mActivity.destoryModelViews();
            LogUtils.e("98 release04");
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btn1: //视角复位
                mElectricalEngine.jniResetViewpoint();
                break;
            case R.id.btn2: //保存
                String title = mActivity.getResources().getString(R.string.garvador_tip);
                String content = mActivity.getResources().getString(R.string.save_complete);
                // popupHelper is shared with the solution popup and closed in release.
                popupHelper.showText(title, content, DeviceUtils.dip2px(300), DeviceUtils.dip2px(250));
                break;
            case R.id.btn3: //设置/断开电路
                String powerOn = mActivity.getResources().getString(R.string.Power_on);
                String powerOff = mActivity.getResources().getString(R.string.Power_off);
                // btn3Flag true means the next press connects. Starting from true: press 1 shows
                // Power_on, calls jniSwitchToConnection, clears the flag and relabels the button
                // Power_off. Press 2 shows Power_off, calls jniValidateFinally, sets the flag and
                // restores Power_on. So the label always names what the next press does.
                if (btn3Flag) {
                    Toast.makeText(mActivity, powerOn, Toast.LENGTH_SHORT).show();
                    mElectricalEngine.jniSwitchToConnection();
                    btn3Flag = false;
                    btn3.setText(powerOff);
                } else {
                    Toast.makeText(mActivity, powerOff, Toast.LENGTH_SHORT).show();
                    mElectricalEngine.jniValidateFinally();
                    btn3Flag = true;
                    btn3.setText(powerOn);
                }
                break;
            case R.id.btn4: //电路图
                mElectricalEngine.jniViewCircuit();
                break;
            case R.id.btn6: //故障解决想法
                showSolutionThinking();
                break;
            case R.id.btn7: //说明
                mActivity.getResources().getString(R.string.electricity_explain);
                break;

            default:
                break;
        }

    }

    /**
     * Opens an editable popup prefilled with the text stored under the preference key "idea", or
     * empty text when none is stored. OK stores the edited text under the same key and closes the
     * popup, and Cancel closes it without storing, so saved text carries over to the next opening.
     */
    private void showSolutionThinking() {
        View contentView = View.inflate(mActivity, R.layout.electricity97_solution_think, null);
        final EditText et = (EditText)contentView.findViewById(R.id.comon_edittext_edit);
        String str = SPUtil.getString("idea","");
        et.setText(str);

        Button btnOk = (Button) contentView.findViewById(R.id.common_edittext_btn1);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(mActivity, mActivity.getResources().getString(R.string.already_complete), Toast.LENGTH_SHORT).show(); //已完成
                SPUtil.putString("idea",et.getText().toString());
                popupHelper.destoryPop();
            }
        });

        Button btnNo = (Button) contentView.findViewById(R.id.common_edittext_btn2);
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupHelper.destoryPop();
            }
        });
        String title = mActivity.getResources().getString(R.string.electricity_fix);
        popupHelper.showViewWithTitle(contentView, title, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

}
