/*
 * Runs one electromechanical training page. getDataFromServer fetches an Electricity198Bean and
 * copies its system, assembly, cablelib, apparatus and model-parameter parts into fields, then
 * signals the host through the page callback. showUI builds the page inside the MainActivity's
 * right frame and embeds the shared 3D surface view. It also wires a two-page pager of cablelib
 * and apparatus lists to a radio group, so either control switches the visible page. showModel
 * passes the stored ModelData to a download helper and to the native ElectricalEngine, so it needs
 * both a successful fetch and a prior showUI. After that the buttons drive the engine, and release
 * tears down the popup, the engine and the activity's model views.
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

/**
 * 机电198
 */

public class Electricity198 implements IPageOperation, View.OnClickListener {

    /**
     * Pager holding the two list pages; a page's index equals the index of its radio button in
     * radioButtonList.
     */
    private ViewPager viewPager;
    private MainActivity mActivity;
    private CommonSpinnerAdapter spinnerAdapter;
    private ZhuangpeiAdapter listAdapter1;
    private SKAdapter listAdapter2;
    private ApparatusAdapter listAdapter3;
    private PopupHelper popupHelper;
    /**
     * Radio buttons in page order: index 0 stands for pager page 0 and index 1 for page 1.
     */
    List<RadioButton> radioButtonList = new ArrayList<RadioButton>();
    /**
     * Index of the radio button checked after the last page change; starts at 0 because
     * initRadioGroup checks the first button.
     */
    private int checkedRadioButtonIndex = 0;
    private List<SysInfo> spinnerList = new ArrayList<>();
    private List<String> spinnerNameList = new ArrayList<>();
    /**
     * Assembly entries from the fetch; replaced as a whole on each successful response.
     */
    private List<ZhuangpeiBean> dataList1 = new ArrayList<ZhuangpeiBean>();
    private List<ZhuangpeiBean> currentzhuangpeiList = new ArrayList<>();
    /**
     * cablelib entries from the fetch, shown on pager page 0.
     */
    private List<SKBean> dataList2 = new ArrayList<SKBean>();
    /**
     * Apparatus entries from the fetch, shown on pager page 1.
     */
    private List<Apparatus> dataList3 = new ArrayList<Apparatus>();
    private List<View> viewList = new ArrayList<>();
    private View mainView;
    private Electricity198Bean allData;
    /**
     * Model parameters from the last successful fetch; null until onSuccess runs, and showModel
     * reads them.
     */
    private ModelData modelData;
    /**
     * True while the next press of btn3 should power on; each press flips it.
     */
    private boolean btn3Flag = true;
    /**
     * Native engine created with the page; release destroys it and sets the field to null, so a
     * second release skips the native call.
     */
    private ElectricalEngine mElectricalEngine = new ElectricalEngine();
    /**
     * Kept as a field because onClick rewrites its label on every power toggle.
     */
    private Button btn3;

    @Override
    public void getDataFromServer(final Context context, String[] params, Object[] object, String requestUrl, MainActivity.IPageCallback iPageCallback) {
        LogUtils.e("url: " + requestUrl);
        // On failure only a toast is shown and the callback is never invoked, so all fields keep
        // their previous values.
        OkHttpUtils.get(requestUrl, new OkHttpUtils.ResultCallback<Electricity198Bean>() {
            @Override
            public void onSuccess(Electricity198Bean response) {
                LogUtils.e("onSuccess");
                // The lists are replaced by the response's lists, not merged. The adapters that
                // showUI builds later receive whichever list these fields hold at that moment.
                allData = response;
                spinnerList = allData.sys_info;
                dataList1 = allData.zhuangpei;
                dataList2 = allData.cablelib;
                dataList3 = allData.apparatus;
                modelData = allData.object.param;
                // Called with null: this page keeps modelData in its own field instead of handing
                // it to the host.
                iPageCallback.callback(null);
            }

            @Override
            public void onFailure(Exception e) {
                LogUtils.e("onFailure");
                e.printStackTrace();
                Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void showUI(Activity context, ModelViewInfo info) {
        LogUtils.e("showUI");
        // The cast requires the host Activity to be a MainActivity; any other Activity throws
        // ClassCastException here.
        mActivity = (MainActivity) context;
        mActivity.setGifLinearLayoutVisible(View.INVISIBLE);
        mainView = View.inflate(mActivity, R.layout.electricity198, null);
        LinearLayout containerLl = (LinearLayout) mainView.findViewById(R.id.container);
        // The surface view is created before it is added to the container. showModel later reads
        // this same view's 3D object, so showUI has to run first.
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
        // initRadioGroup runs before initViewPager. Its listener uses viewPager, but the first
        // button is checked before that listener is attached, so no page switch is requested while
        // viewPager is still null.
        initRadioGroup();
        initViewPager();
        // The popup helper is anchored to this page's root view; btn2 uses it and release destroys
        // it.
        popupHelper = new PopupHelper(mActivity, mainView);
    }

    private void initViewPager() {
        viewPager = (ViewPager) mainView.findViewById(R.id.viewpager);
        // Page order must match radioButtonList: page 0 is the cablelib list and page 1 the
        // apparatus list.
        viewList.add(initListView2());
        viewList.add(initListView3());

        CommonViewPagerAdapter pagerAdapter = new CommonViewPagerAdapter();
        pagerAdapter.setData(viewList);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            //页面正在滑动时调用
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            //页面跳转结束时调用该方法
            @Override
            public void onPageSelected(int position) {
                // Checks the new page's button, then unchecks the previous one and records the new
                // index. For example, swiping from page 0 to 1 checks rb3, unchecks rb2 and sets
                // the index to 1. Checking a button also fires the radio group listener, which
                // asks the pager for the page it is already showing.
                radioButtonList.get(position).setChecked(true);
                radioButtonList.get(checkedRadioButtonIndex).setChecked(false);
                checkedRadioButtonIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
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
        String title = mActivity.getResources().getString(R.string.choose_machine_type);
        spinnerNameList.add(title);
        for (int i = 0; i < spinnerList.size(); i++) {
            spinnerNameList.add(spinnerList.get(i).sysname);
        }
        spinnerAdapter.setData(spinnerNameList);
        spinner.setAdapter(spinnerAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i == 0) {
                    currentzhuangpeiList.clear();
                    listAdapter1.setData(currentzhuangpeiList);
                } else {
                    String sysId = spinnerList.get(i - 1).sysid;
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
        ListView listview = (ListView) View.inflate(mActivity, R.layout.common_listview, null).findViewById(R.id.listview);
        listAdapter1 = new ZhuangpeiAdapter(mActivity);
        listview.setAdapter(listAdapter1);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Toast.makeText(mActivity, listAdapter1.getDataList().get(i - 1).qijianname, Toast.LENGTH_SHORT).show();
            }
        });
        listview.addHeaderView(spinner);
        return listview;
    }

    @NonNull
    private ListView initListView2() {
        ListView listview = (ListView) View.inflate(mActivity, R.layout.common_listview, null).findViewById(R.id.listview);
        listAdapter2 = new SKAdapter(mActivity);
        // The adapter gets dataList2 as it is now. The click handler reads the same field, and
        // because this list has no header view, position i maps straight to dataList2.get(i).
        listAdapter2.setData(dataList2);
        listview.setAdapter(listAdapter2);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Toast.makeText(mActivity, dataList2.get(i).specification, Toast.LENGTH_SHORT).show();

            }
        });
        return listview;
    }

    @NonNull
    private ListView initListView3() {
        ListView listview = (ListView) View.inflate(mActivity, R.layout.common_listview, null).findViewById(R.id.listview);
        listAdapter3 = new ApparatusAdapter(mActivity);
        // As with page 0, there is no header view, so a click at position i reads dataList3.get(i)
        // directly.
        listAdapter3.setData(dataList3);
        listview.setAdapter(listAdapter3);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Toast.makeText(mActivity, dataList3.get(i).apparatus_name, Toast.LENGTH_SHORT).show();

            }
        });
        return listview;
    }

    private void initRadioGroup() {
        RadioGroup radioGroup = (RadioGroup) mainView.findViewById(R.id.rg);
        RadioButton radioButton2 = (RadioButton) mainView.findViewById(R.id.rb2);
        RadioButton radioButton3 = (RadioButton) mainView.findViewById(R.id.rb3);
        radioButtonList.add(radioButton2);
        radioButtonList.add(radioButton3);
        radioButton2.setChecked(true);
        // Maps the checked button's id to a pager page: rb2 to page 0, rb3 to page 1. Any other id
        // leaves the pager alone.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                                  @Override
                                                  public void onCheckedChanged(RadioGroup radioGroup, int id) {
                                                      if (id == radioButton2.getId()) {
                                                          viewPager.setCurrentItem(0);
                                                      } else if (id == radioButton3.getId()) {
                                                          viewPager.setCurrentItem(1);
                                                      }
                                                  }

                                              }
        );
    }

    @Override
    public void showModel(OneSurfaceView surfaceview, Object object) {

        LogUtils.e("showModel");
        // The download helper is set up before the engine is initialised; both read modelData,
        // which a successful fetch must already have set.
        initDownloadParams(modelData);
        //先准备好
        initElectricalEngine(modelData);
    }

    private void initDownloadParams(ModelData param) {
        LogUtils.e("initDownloadParams");
        // The server base and the port are chosen together by Contants.IS_INNER_NETWORK: port 8000
        // on the inner network, 80 otherwise. An empty or null CourseDir falls back to WebRoot.
        // The helper is a local and is not kept after this method returns.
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
            public void DownLoadSpeed(String s, long l, long l1) {

            }
        });
        mJavInstallDownLoad.JavaPutWebRoot(param.WebRoot);
    }

    /**
     * 初始化电气引擎
     */
    private void initElectricalEngine(ModelData param) {

        LogUtils.e("initElectricalEngine");
        // BrowseMode and OperationMode are parsed with no fallback, so a null or non-numeric value
        // throws NumberFormatException. The optional numeric fields become 1 when empty, for
        // example CourseType "" becomes 1 and "3" becomes 3. An empty UserID becomes "1", empty
        // CarFileName and Scene become "", and host and port follow IS_INNER_NETWORK as in
        // initDownloadParams.
        mElectricalEngine.jniInitParam(
                Long.parseLong(param.BrowseMode), Long.parseLong(param.OperationMode),
                param.WebRoot, TextUtils.isEmpty(param.CourseDir) ? param.WebRoot : param.CourseDir,
                Contants.IS_INNER_NETWORK ? "192.168.3.157:8000" : "www.courseware.example",
                Contants.IS_INNER_NETWORK ? 8000L : 80L,
                param.FileName, param.DongleID,
                param.CourseID, 1,
                TextUtils.isEmpty(param.CourseType) ? 1 : Long.parseLong(param.CourseType),
                TextUtils.isEmpty(param.NewAlgorithm) ? 1 : Long.parseLong(param.NewAlgorithm),
                TextUtils.isEmpty(param.PosRequest) ? 1 : Long.parseLong(param.PosRequest),
                TextUtils.isEmpty(param.UserID) ? "1" : param.UserID,
                TextUtils.isEmpty(param.CarFileName) ? "" : param.CarFileName,
                TextUtils.isEmpty(param.Scene) ? "" : param.Scene,
                param.ElementsModelList
        );
        // Gives the engine the 3D object of the surface view created in showUI, after its
        // parameters have been set.
        mElectricalEngine.jniOnInitDialog(mActivity.getOneSurfaceView().GetGarvaDor3D());
    }

    @Override
    public void release() {
        // The popup is removed first; popupHelper is still null if showUI never ran.
        if (popupHelper != null) {
            popupHelper.destoryPop();
        }
        if (mElectricalEngine != null) {
            LogUtils.e("98 release01");
            mElectricalEngine.jniDestroyControl();
            mElectricalEngine = null;
            LogUtils.e("98 release02");
        }
        // mActivity is set only in showUI, so model views are released only if the page was shown.
        if (mActivity != null) {
            LogUtils.e("98 release03");
            mActivity.destoryModelViews();
            LogUtils.e("98 release04");
        }
    }

    @Override
    public void onClick(View view) {
        // btn1 resets the engine's viewpoint. btn2 shows a fixed text popup sized 300 by 250 dp,
        // converted to pixels. btn3 toggles power, and btn4 shows the circuit view.
        switch (view.getId()) {
            case R.id.btn1:
                mElectricalEngine.jniResetViewpoint();
                break;
            case R.id.btn2:
                String title = mActivity.getResources().getString(R.string.garvador_tip);
                String content = mActivity.getResources().getString(R.string.save_complete);
                popupHelper.showText(title, content, DeviceUtils.dip2px(300), DeviceUtils.dip2px(250));
                break;
            case R.id.btn3:
                String powerOn = mActivity.getResources().getString(R.string.Power_on);
                String powerOff = mActivity.getResources().getString(R.string.Power_off);
                // With the flag true, the press powers on through jniSwitchToConnection and
                // relabels the button with the power-off text. The next press calls
                // jniValidateFinally and restores the power-on label, so the calls alternate on,
                // off, on.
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
            case R.id.btn4:
                mElectricalEngine.jniViewCircuit();
                break;
        }
    }

    //展示方案构思
    private void showSolutionThinking() {

        View contentView = View.inflate(mActivity, R.layout.electricity97_solution_think, null);
        final EditText et = (EditText) contentView.findViewById(R.id.comon_edittext_edit);
        String str = SPUtil.getString("idea", "");
        et.setText(str);
        Button btnOk = (Button) contentView.findViewById(R.id.common_edittext_btn1);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(mActivity, mActivity.getResources().getString(R.string.already_complete), Toast.LENGTH_SHORT).show();                        //保存方案构思
                SPUtil.putString("idea", et.getText().toString());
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


}
