/*
 * Builds a three-tab wiring page around a native 3D engine view. getDataFromServer fetches the
 * page data and stores its lists and model data. showUI then inflates the layout, embeds the
 * activity's surface view, and builds the radio tabs and pager lists from those stored lists.
 * showModel hands the model data to the engine and registers this object for its events. The radio
 * group and the view pager keep each other in step, and the buttons forward to engine calls or
 * open popups. release tears down the popup, the engine and the activity's model views.
 */
package com.garvador.activity.electromechanical;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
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
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.DeviceUtils;
import com.garvador.util.LogUtils;
import com.garvador.view.popup.PopupHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the page lifecycle handler, the click listener for all eight buttons, and the engine's
 * event listener, so one instance holds the page's whole state.
 */
public class Electricity98 implements IPageOperation, View.OnClickListener, ElectricalEngine.MyElectricalEngineFireFrieOnEvent {

    private ViewPager viewPager;
    private CommonSpinnerAdapter spinnerAdapter;
    private View mainView;
    private ZhuangpeiAdapter listAdapter1;
    private SKAdapter listAdapter2;
    private ApparatusAdapter listAdapter3;

    List<RadioButton> radioButtonList = new ArrayList<RadioButton>();
    /**
     * Index of the radio button last checked by onPageSelected. It starts at 0 to match rb1, which
     * initRadioGroup checks first.
     */
    private int checkedRadioButtonIndex = 0;
    private ModelData modelData;
    /**
     * These lists start empty so the pager lists can still be built when the response lacks a
     * section, because getDataFromServer replaces a list only when the response field is non-null.
     */
    private List<SysInfo> spinnerList = new ArrayList<>();
    private List<String> spinnerNameList = new ArrayList<>();
    private List<ZhuangpeiBean> dataList1 = new ArrayList<>();
    /**
     * Holds the subset of dataList1 for the machine type picked in the spinner. The same list
     * object is cleared and refilled on each selection and handed back to listAdapter1.
     */
    private List<ZhuangpeiBean> currentzhuangpeiList = new ArrayList<>();
    private List<SKBean> dataList2 = new ArrayList<>();
    private List<Apparatus> dataList3 = new ArrayList<>();

    private Electricity98Bean allData;
    private MainActivity mActivity;
    private List<View> viewList = new ArrayList<>();
    /**
     * True while the next press of btn3 should show the start text. Each press flips it and swaps
     * the button label.
     */
    private boolean btn3Flag = true;
    private Button btn3;
    private ElectricalEngine mElectricalEngine = new ElectricalEngine();
    private PopupHelper popupHelper;

    @Override
    public void getDataFromServer(final Context context, String[] keys, Object[] values, String url, final MainActivity.IPageCallback iPageCallback) {
        LogUtils.e("url: " + url);
        OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<Electricity98Bean>() {
            @Override
            public void onSuccess(Electricity98Bean response) {
                // The whole response is kept because onClick and FireFrieOnEvent read
                // yuanlitu_Type and the help URL from it later.
                allData = response;
                if (allData.datalist.sys_info != null) {
                    spinnerList = allData.datalist.sys_info;
                }
                if (allData.datalist.zhuangpei != null) {
                    dataList1 = allData.datalist.zhuangpei;
                }
                if (allData.datalist.sk != null) {
                    dataList2 = allData.datalist.sk;
                }
                if (allData.datalist.apparatus != null) {
                    dataList3 = allData.datalist.apparatus;
                }
                modelData = allData.datalist.model.modelData;

                // The page callback fires only on success; a failure leaves modelData null and
                // is logged and shown to the user.
                iPageCallback.callback(modelData);
            }

            @Override
            public void onFailure(Exception e) {
                LogUtils.e("onFailure: " + e);
                Toast.makeText(context, String.valueOf(e.getMessage()), Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void showUI(Activity mainActivity, ModelViewInfo info) {
        LogUtils.e("showUI");
        mActivity = (MainActivity) mainActivity;
        mActivity.setGifLinearLayoutVisible(View.INVISIBLE);
        mainView = View.inflate(mActivity, R.layout.electricity98, null);

        LinearLayout containerLl = (LinearLayout) mainView.findViewById(R.id.container);
        // The activity creates its surface view first, and it is then placed inside this layout's
        // container rather than the activity's own layout.
        mActivity.initOneSurfaceView();
        containerLl.addView(mActivity.getOneSurfaceView());
        mActivity.getRightFrame().addView(mainView);

        Button btn1 = (Button) mainView.findViewById(R.id.btn1);
        btn1.setOnClickListener(this);

        Button btn2 = (Button) mainView.findViewById(R.id.btn2);
        btn2.setOnClickListener(this);

        Button btnLoad = (Button) mainView.findViewById(R.id.load);
        btnLoad.setOnClickListener(this);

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

        // The radio buttons are collected before the pager is built, because onPageSelected
        // indexes radioButtonList by page position 0 to 2.
        initRadioGroup();
        initViewPager();

        // PopupHelper is anchored on mainView and is shared by btn6, btn7 and release.
        popupHelper = new PopupHelper(mActivity, mainView);
    }


    private void initViewPager() {
        viewPager = (ViewPager) mainView.findViewById(R.id.viewpager);
        // The page order fixes the index mapping used elsewhere: 0 is the assembly list with the
        // spinner header, 1 is the SK list and 2 is the apparatus list.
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
                // Checks the new tab, unchecks the previous one and records the position. For
                // example, swiping from page 0 to 2 checks rb3, unchecks rb1 and stores 2.
                // Checking rb3 also fires the radio listener, which asks the pager for page 2, the
                // page already shown.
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
        Spinner spinner = new Spinner(mActivity);
        spinner.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DeviceUtils.dip2px(200), DeviceUtils.dip2px(50));
        params.gravity = Gravity.CENTER;
        spinner.setLayoutParams(params);
        spinnerAdapter = new CommonSpinnerAdapter(mActivity);
        // Position 0 of the spinner is this title prompt, so spinner position n maps to
        // spinnerList index n-1. With two systems the name list has three entries, and picking
        // position 2 reads spinnerList.get(1).
        String title = mActivity.getResources().getString(R.string.choose_machine_type);

        spinnerNameList.add(title);
        for (int i = 0; i < spinnerList.size(); i++) {
            spinnerNameList.add(spinnerList.get(i).sysname);
        }
        spinnerAdapter.setData(spinnerNameList);
        spinner.setAdapter(spinnerAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Picking the prompt empties the assembly list instead of showing every entry.
                if (position == 0) {
                    currentzhuangpeiList.clear();
                    listAdapter1.setData(currentzhuangpeiList);
                    return;
                }
                String sysId = spinnerList.get(position - 1).sysid;
                currentzhuangpeiList.clear();
                // Keeps only the assembly entries whose sysid matches the chosen system, in server
                // order.
                for (int i = 0; i < dataList1.size(); i++) {
                    if (dataList1.get(i).sysid.equals(sysId)) {
                        currentzhuangpeiList.add(dataList1.get(i));
                    }
                }
                listAdapter1.setData(currentzhuangpeiList);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        ListView listview = (ListView) View.inflate(mActivity, R.layout.common_listview, null).findViewById(R.id.listview);
        listAdapter1 = new ZhuangpeiAdapter(mActivity);
        listview.setAdapter(listAdapter1);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The spinner is added as a header, so the ListView counts it as position 0.
                // Subtracting 1 maps a tapped row back to the adapter's data, so tapping the first
                // row reads index 0.
                Toast.makeText(mActivity, listAdapter1.getDataList().get(position - 1).qijianname, Toast.LENGTH_SHORT).show();
            }
        });
        listview.addHeaderView(spinner);
        return listview;
    }

    @NonNull
    private ListView initListView2() {
        ListView listview = (ListView) View.inflate(mActivity, R.layout.common_listview, null).findViewById(R.id.listview);
        listAdapter2 = new SKAdapter(mActivity);
        // Filled from dataList2 as it stands when showUI runs. This list has no header, so click
        // positions index dataList2 directly.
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

    @NonNull
    private ListView initListView3() {
        ListView listview = (ListView) View.inflate(mActivity, R.layout.common_listview, null).findViewById(R.id.listview);
        listAdapter3 = new ApparatusAdapter(mActivity);
        // Like the SK list, it has no header, so row positions index dataList3 directly.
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

    private void initRadioGroup() {
        RadioGroup radioGroup = (RadioGroup) mainView.findViewById(R.id.rg);
        final RadioButton radioButton1 = (RadioButton) mainView.findViewById(R.id.rb1);
        final RadioButton radioButton2 = (RadioButton) mainView.findViewById(R.id.rb2);
        final RadioButton radioButton3 = (RadioButton) mainView.findViewById(R.id.rb3);
        radioButtonList.add(radioButton1);
        radioButtonList.add(radioButton2);
        radioButtonList.add(radioButton3);
        radioButton1.setChecked(true);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps each radio id to its page. setCurrentItem then fires onPageSelected, which
                // updates checkedRadioButtonIndex.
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
    public void showModel(OneSurfaceView surfaceview, Object object) {
        LogUtils.e("showModel");
        // The engine gets its parameters and this listener before jniOnInitDialog receives the
        // surface's 3D object. Existing connections are cleared last.
        mElectricalEngine.jniInitParam(modelData);
        mElectricalEngine.jnisetFireFrieOnEventCallback(this);
        LogUtils.e("jniOnInitDialog前");
        mElectricalEngine.jniOnInitDialog(mActivity.getOneSurfaceView().GetGarvaDor3D());
        LogUtils.e("jniOnInitDialog后");
        mElectricalEngine.ClearConnections();
    }

    @Override
    public void release() {
        // The popup is closed first, then engine control is destroyed before the model is
        // unloaded. Setting mElectricalEngine to null makes a repeated release skip the native
        // teardown.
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn1://重置视角
                mElectricalEngine.jniResetViewpoint();
                break;

            case R.id.btn2://保存接线
                mElectricalEngine.SaveConnectionFile();
                break;
            case R.id.load://调用
                // Type "1" loads a user connection from an empty path; any other type takes the
                // other branch, and a null type throws.
                if (allData.datalist.yuanlitu_Type.equals("1")) {
                    String jiexianWrl = "";
                    mElectricalEngine.jniLoadUserConnection(jiexianWrl);
                } else {
                    mElectricalEngine.LoadConnectionHave();
                }
                break;
            case R.id.btn3://开始/停止仿真
                // Both branches call jniSwitchToConnection, and only the flag, toast and label
                // differ. The first press shows the start text and relabels the button with the
                // stop text, and the second press reverses this.
                String startSimulation = mActivity.getResources().getString(R.string.start_simulation);
                String stopSimulation = mActivity.getResources().getString(R.string.stop_simulation);
                if (btn3Flag) {
                    Toast.makeText(mActivity, startSimulation, Toast.LENGTH_SHORT).show();
                    mElectricalEngine.jniSwitchToConnection();
                    btn3Flag = false;
                    btn3.setText(stopSimulation);
                } else {
                    Toast.makeText(mActivity, stopSimulation, Toast.LENGTH_SHORT).show();
                    mElectricalEngine.jniSwitchToConnection();
                    btn3Flag = true;
                    btn3.setText(startSimulation);
                }
                break;
            case R.id.btn4://查看电路图
                mElectricalEngine.jniViewCircuit();
                break;
            case R.id.btn5://绘制线槽
                mElectricalEngine.BeginDrawTrunking();
                break;
            case R.id.btn6:
                showSolutionThinking();
                break;
            case R.id.btn7:
                String title = mActivity.getResources().getString(R.string.electricity_explain);
                // The popup is sized to half the screen width and two-thirds of its height. For
                // example, a 1920 by 1080 screen gives 960 by 720 with integer division.
                popupHelper.showWebviewByUrl(allData.datalist.url.timushuoming, title,
                        DeviceUtils.getScreenWdith() / 2, DeviceUtils.getScreenHeight() * 2 / 3);
                break;
            default:

                break;
        }

    }

    /**
     * Shows an edit-box popup titled with the fix string. OK shows a completion toast and closes
     * the popup, and Cancel only closes it.
     */
    private void showSolutionThinking() {
        View contentView = View.inflate(mActivity, R.layout.electricity97_solution_think, null);
        EditText text = (EditText) contentView.findViewById(R.id.comon_edittext_edit);
        Button btnOk = (Button) contentView.findViewById(R.id.common_edittext_btn1);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(mActivity, mActivity.getResources().getString(R.string.already_complete), Toast.LENGTH_SHORT).show();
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
        popupHelper.showViewWithTitle(contentView, title, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void FireFrieOnEvent(String[] strings, long l) {
        // event 44: scene finished loading
        if (l == 44) {
            LogUtils.e("44");
            // On load the engine receives the user name "1". The page then switches to the SK tab
            // for type "1" and to the apparatus tab otherwise, and through onPageSelected this
            // also moves the radio selection.
            mElectricalEngine.SetUserName("1");

            saveInit();
            OnSceneLoaded();
            if (allData.datalist.yuanlitu_Type.equals("1")) {
                viewPager.setCurrentItem(1);
            } else {
                viewPager.setCurrentItem(2);
            }
        }
    }

    private void OnSceneLoaded() {

    }

    private void saveInit() {

    }
}
