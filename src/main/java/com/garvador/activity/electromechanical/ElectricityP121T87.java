/*
 * Drives one electromechanical exercise page. getDataFromServer fetches a response bean and keeps
 * its lists and model parameters. showUI then builds the layout: a three-page ViewPager of lists
 * kept in step with a radio group, plus the button bar. showModel hands the model parameters to
 * the download helper and to the native engine. Call order matters: showUI reads the lists filled
 * by the fetch, and showModel needs both modelData and the surface view that showUI sets up. Every
 * popup goes through one PopupHelper, and release tears down the popup, the native model and the
 * activity's model views.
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

public class ElectricityP121T87 implements IPageOperation , View.OnClickListener {
    private MainActivity mActivity;
    /**
     * Holds rb1, rb2 and rb3 in that order, so index i matches ViewPager page i; onPageSelected
     * and checkedRadioButtonIndex both rely on that mapping.
     */
    List<RadioButton> radioButtonList=new ArrayList<>();

    private ZhuangpeiAdapter listAdapter1;
    private SKAdapter listAdapter2;
    private ApparatusAdapter listAdapter3;
    private PopupHelper popupHelper;

    private View mainView;
    private Button btn3;
    private CommonSpinnerAdapter spinnerAdapter;

    private ViewPager viewPager;

    /**
     * Index of the radio button currently checked. It starts at 0 because initRadioGroup checks
     * rb1, and onPageSelected uses it to uncheck the previous button.
     */
    private int checkedRadioButtonIndex=0;

    private List<SysInfo> spinnerList = new ArrayList<>();
    /**
     * Spinner labels: the prompt string at index 0, then each sysname, so spinner position p maps
     * to spinnerList index p - 1.
     */
    private List<String> spinnerNameList = new ArrayList<>();

    private List<ZhuangpeiBean> dataList1 = new ArrayList<>();
    /**
     * Rows of dataList1 whose sysid matches the selected system. The same instance is cleared and
     * refilled on each selection and handed back to listAdapter1.
     */
    private List<ZhuangpeiBean> currentzhuangpeiList = new ArrayList<>();
    private List<SKBean> dataList2 = new ArrayList<>();
    private List<Apparatus> dataList3 = new ArrayList<>();

    private List<View> viewList = new ArrayList<>();

    private boolean btn3Flag = true;
    private ModelData modelData;
    /**
     * Kept whole because the btn7 branch later reads its url field.
     */
    private ElectricityP121T87Bean allData;

    private ElectricalEngine mElectricalEngine = new ElectricalEngine();

    @Override
    public void getDataFromServer(final Context context, String[] keys, Object[] values, String url, final MainActivity.IPageCallback iPageCallback) {
        LogUtils.e("url: " + url);
        OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<ElectricityP121T87Bean>() {

            @Override
            public void onSuccess(ElectricityP121T87Bean response) {
                LogUtils.e("onSuccess");
                allData = response;

                spinnerList = allData.sys_info;
                dataList1 = allData.zhuangpei;
                dataList2 = allData.cablelib;
                dataList3 = allData.apparatus;
                modelData = allData.modelData;

                iPageCallback.callback(modelData);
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
    public void showUI(Activity mainActivity, ModelViewInfo info) {
        LogUtils.e("showUI");
        mActivity = (MainActivity) mainActivity;
        mActivity.setGifLinearLayoutVisible(View.INVISIBLE);

        mainView = View.inflate(mActivity, R.layout.electricity_p121_t87, null);
        LinearLayout containerLl = (LinearLayout) mainView.findViewById(R.id.container);
        mActivity.initOneSurfaceView();
        containerLl.addView(mActivity.getOneSurfaceView());

        mActivity.getRightFrame().addView(mainView);

        Button btn1 = (Button) mainView.findViewById(R.id.btn1);
        btn1.setOnClickListener( this);
        Button btn2 = (Button) mainView.findViewById(R.id.btn2);
        btn2.setOnClickListener( this);
        btn3 = (Button) mainView.findViewById(R.id.btn3);
        btn3.setOnClickListener( this);
        Button btn4 = (Button) mainView.findViewById(R.id.btn4);
        btn4.setOnClickListener( this);
        Button btn5 = (Button) mainView.findViewById(R.id.btn5);
        btn5.setOnClickListener( this);
        Button btn6 = (Button) mainView.findViewById(R.id.btn6);
        btn6.setOnClickListener( this);
        Button btn7 = (Button) mainView.findViewById(R.id.btn7);
        btn7.setOnClickListener( this);
        Button btn8 = (Button) mainView.findViewById(R.id.btn8);
        btn8.setOnClickListener( this);

        // The radio buttons are collected first, so the pager listener, which indexes
        // radioButtonList, already has all three entries.
        initRadioGroup();
        initViewPager();

        // Created after mainView exists; onClick and showSolutionThinking show all their popups
        // through it.
        popupHelper = new PopupHelper(mActivity, mainView);
    }

    private void initViewPager() {
        viewPager = (ViewPager) mainView.findViewById(R.id.viewpager);
        // Page order fixes the tab mapping: 0 is the ZhuangpeiAdapter list with its spinner, 1 the
        // SKAdapter list and 2 the ApparatusAdapter list, matching rb1 to rb3.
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
                // Checks the new index before unchecking the old one, so that
                // checkedRadioButtonIndex always names the only checked button.
                radioButtonList.get(position).setChecked(true);
                radioButtonList.get(checkedRadioButtonIndex).setChecked(false);
                checkedRadioButtonIndex=position;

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
        String title = mActivity.getResources().getString(R.string.choose_machine_type);//选择电机类型
        spinnerNameList.add(title);
        for (int i = 0; i < spinnerList.size(); i++) {
            spinnerNameList.add(spinnerList.get(i).sysname);
        }
        spinnerAdapter.setData(spinnerNameList);
        spinner.setAdapter(spinnerAdapter);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the prompt, so the list is emptied rather than filtered.
                if (position == 0) { // "选择电机类型"
                    currentzhuangpeiList.clear();
                    listAdapter1.setData(currentzhuangpeiList);
                } else {
                    // Example: with two systems the spinner has three entries, and position 2
                    // reads spinnerList.get(1). Rows of dataList1 with that sysid are then copied
                    // in their original order.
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
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        View view = View.inflate(mActivity, R.layout.common_listview, null);
        ListView listview = (ListView) view.findViewById(R.id.listview);
        listAdapter1 = new ZhuangpeiAdapter(mActivity);
        listview.setAdapter(listAdapter1);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The spinner is added as a header, so it takes list position 0 and data row i
                // sits at position i + 1; hence position - 1.
                Toast.makeText(mActivity, listAdapter1.getDataList().get(position - 1).qijianname, Toast.LENGTH_SHORT).show();
            }
        });
        listview.addHeaderView(spinner);
        return listview;
    }

    @NonNull
    private ListView initListView2() {
        View view2 = View.inflate(mActivity, R.layout.common_listview, null);
        ListView listview2 = (ListView) view2.findViewById(R.id.listview);
        listAdapter2 = new SKAdapter(mActivity);
        listAdapter2.setData(dataList2);
        listview2.setAdapter(listAdapter2);
        listview2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Toast.makeText(mActivity, dataList2.get(position).specification, Toast.LENGTH_SHORT).show();
            }
        });
        return listview2;
    }

    @NonNull
    private ListView initListView3() {
        View view3 = View.inflate(mActivity, R.layout.common_listview, null);
        ListView listview3 = (ListView) view3.findViewById(R.id.listview);
        listAdapter3 = new ApparatusAdapter(mActivity);
        listAdapter3.setData(dataList3);
        listview3.setAdapter(listAdapter3);
        listview3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Toast.makeText(mActivity, dataList3.get(position).apparatus_name, Toast.LENGTH_SHORT).show();
            }
        });
        return listview3;
    }

    private void initRadioGroup() {
        RadioGroup radioGroup= (RadioGroup) mainView.findViewById(R.id.rg);
        RadioButton radioButton1= (RadioButton) mainView.findViewById(R.id.rb1);

        RadioButton radioButton2= (RadioButton) mainView.findViewById(R.id.rb2);

        RadioButton radioButton3= (RadioButton) mainView.findViewById(R.id.rb3);

        radioButtonList.add(radioButton1);
        radioButtonList.add(radioButton2);
        radioButtonList.add(radioButton3);

        // Checked before the listener is set, so this initial check does not call
        // viewPager.setCurrentItem while viewPager is still null; initViewPager runs after this
        // method.
        radioButton1.setChecked(true);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Moves the pager to the chosen tab. The pager's onPageSelected then updates the
                // button states and checkedRadioButtonIndex.
                if(checkedId==radioButton1.getId()){
                    viewPager.setCurrentItem(0);
                }else if(checkedId==radioButton2.getId()){
                    viewPager.setCurrentItem(1);
                }else if(checkedId==radioButton3.getId()){
                    viewPager.setCurrentItem(2);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only btn1, btn2, btn6 and btn7 have cases. Clicks on the other registered buttons match
        // none of them and do nothing.
        switch (v.getId()) {
            case R.id.btn1://恢复视觉
                mElectricalEngine.jniResetViewpoint();
                break;
            case R.id.btn2://保存数据
                String title = mActivity.getResources().getString(R.string.garvador_tip);
                String content = mActivity.getResources().getString(R.string.save_complete);
                // Shows a fixed tip and completion message in a 300 by 250 dp popup; nothing is
                // written in this branch.
                popupHelper.showText(title, content, DeviceUtils.dip2px(300), DeviceUtils.dip2px(250));
                break;
            case R.id.btn6://解析演示
                showSolutionThinking();
                break;
            case R.id.btn7://题目说明
                String title1 = mActivity.getResources().getString(R.string.electricity_explain);
                // Opens the task-description URL from the fetched bean in a web view popup half
                // the screen wide and two thirds of its height. allData must already be set by a
                // successful fetch.
                popupHelper.showWebviewByUrl(allData.url.timushuoming, title1, DeviceUtils.getScreenWdith()/2, DeviceUtils.getScreenHeight()*2/3);
                break;
        }
    }

    @Override
    public void showModel(OneSurfaceView surfaceview, Object object) {
        LogUtils.e("showModel");
        initDownloadParams(modelData);

        initElectricalEngine(modelData);
    }

    /**
     * Configures a JavInstallDownLoad with the local install and document paths and a model host
     * and port chosen by Contants.IS_INNER_NETWORK (port 8000 or 80). It also passes the course
     * directory, which falls back to WebRoot when CourseDir is empty, and the upload script path.
     * It then registers an empty speed callback and hands WebRoot to the helper.
     */
    private void initDownloadParams(ModelData param) {
        LogUtils.e("initDownloadParams");
        JavInstallDownLoad mJavInstallDownLoad = new JavInstallDownLoad(Contants.INSTALL_PATH, Contants.DOCUMENT_PATH, (Contants.IS_INNER_NETWORK ? "http://192.168.3.157:8000" : "http://www.modelhost.example"),
                TextUtils.isEmpty(param.CourseDir) ? param.WebRoot : param.CourseDir, Contants.MODEL_PATH, "/common/recv_file_from_startx.php", param.WebServer, (Contants.IS_INNER_NETWORK ? 8000 : 80));
        mJavInstallDownLoad.setDownLoadSpeedCallback(new JavInstallDownLoad.MyInstallDownLoad() {
            @Override
            public void DownLoadSpeed(String speed, long totalLength, long downLoadSize) {

            }
        });
        mJavInstallDownLoad.JavaPutWebRoot(param.WebRoot);
    }

    /**
     * Passes modelData to the native engine. BrowseMode and OperationMode go through
     * Long.parseLong, which throws NumberFormatException for empty or non-numeric text. Empty
     * CourseType, NewAlgorithm and PosRequest default to 1, an empty UserID to "1", and empty
     * CarFileName and Scene to empty strings. The dialog is then bound to the GarvaDor3D object of
     * the surface view set up in showUI.
     */
    private void initElectricalEngine(ModelData param) {
        LogUtils.e("initElectricalEngine");
        mElectricalEngine.jniInitParam(Long.parseLong(param.BrowseMode), Long.parseLong(param.OperationMode), param.WebRoot, TextUtils.isEmpty(param.CourseDir) ? param.WebRoot : param.CourseDir, (Contants.IS_INNER_NETWORK ? "192.168.3.157:8000" : "www.modelhost.example"),
                (Contants.IS_INNER_NETWORK ? 8000 : 80), param.FileName, param.DongleID, param.CourseID, 1, TextUtils.isEmpty(param.CourseType) ? 1 : Long.parseLong(param.CourseType), TextUtils.isEmpty(param.NewAlgorithm) ? 1 : Long.parseLong(param.NewAlgorithm), TextUtils.isEmpty(param.PosRequest) ? 1 : Long.parseLong(param.PosRequest), TextUtils.isEmpty(param.UserID) ? "1" : param.UserID, TextUtils.isEmpty(param.CarFileName) ? "" : param.CarFileName, TextUtils.isEmpty(param.Scene) ? "" : param.Scene, param.ElementsModelList);
        mElectricalEngine.jniOnInitDialog(mActivity.getOneSurfaceView().GetGarvaDor3D());
    }

    @Override
    public void release() {
        // 销毁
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

    private void showSolutionThinking() {
        // Opens an editable note prefilled from the value stored under the key "idea". OK writes
        // the edited text back under that key and closes the popup, while the second button closes
        // it without saving.
        final View contentView = View.inflate(mActivity, R.layout.electricity97_solution_think, null);
        final EditText et = (EditText) contentView.findViewById(R.id.comon_edittext_edit);
        String str = SPUtil.getString("idea", "");
        et.setText(str);
        Button btnOk = (Button) contentView.findViewById(R.id.common_edittext_btn1);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(mActivity, mActivity.getResources().getString(R.string.already_complete), Toast.LENGTH_SHORT).show();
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
