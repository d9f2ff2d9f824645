/*
 * Fetches this page's data over HTTP, then builds a screen that embeds the activity's 3D surface
 * view, seven buttons and a two-page ViewPager of cable-library and apparatus lists. A radio group
 * stays in sync with the pager, and the native electrical engine is given the fetched model
 * parameters. The calls must come in order: getDataFromServer must succeed before showUI, which
 * reads allData.datalist, and before showModel, which passes modelData to the engine. release must
 * come last, because it nulls the engine. Page index, view order and radio button order line up: 0
 * is the cable library and 1 is the apparatus list.
 */
package com.garvador.activity.electromechanical;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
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
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.LogUtils;
import com.garvador.view.popup.PopupHelper;

import java.util.ArrayList;
import java.util.List;

public class ElectricityP30T77 implements IPageOperation, View.OnClickListener {
    private MainActivity mActivity;
    private View mainView;
    private PopupHelper popupHelper;
    private ModelData modelData;
    /**
     * Assigned only in onSuccess, so it stays null until a non-null response arrives.
     */
    private ElectricityP30T77Bean allData;
    private ElectricalEngine mElectricalEngine;
    /**
     * 菜单模块
     */
    private ViewPager viewPager;
    private ZhuangpeiAdapter listAdapter1;
    private SKAdapter listAdapter2;
    private ApparatusAdapter listAdapter3;
    /**
     * Filled by initRadioGroup with rb2 then rb3, the same order as the pages in viewList.
     */
    List<RadioButton> radioButtonList = new ArrayList<>();
    /**
     * Index of the page whose radio button is checked. It starts at 0 to match rb2 being checked
     * at startup.
     */
    private int checkedRadioButtonIndex;
    private List<ZhuangpeiBean> dataList1;
    private List<ZhuangpeiBean> currentDataList1;
    /**
     * Replaced by the response's cablelib list. The adapter is bound to whatever list this field
     * holds when showUI runs.
     */
    private List<SKBean> dataList2;
    private List<Apparatus> dataList3;
    private List<View> viewList;

    public ElectricityP30T77() {
        checkedRadioButtonIndex = 0;
        dataList1 = new ArrayList<>();
        currentDataList1 = new ArrayList<>();
        dataList2 = new ArrayList<>();
        dataList3 = new ArrayList<>();
        viewList = new ArrayList<>();
        // One engine per page instance. release nulls it, so the instance cannot show a model
        // again afterwards.
        mElectricalEngine = new ElectricalEngine();
    }

    @Override
    public void getDataFromServer(final Context mContext, String[] paramname, Object[] arguments, String url, final MainActivity.IPageCallback iPageCallback) {
        LogUtils.e("url: " + url);
        OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<ElectricityP30T77Bean>() {
            @Override
            public void onSuccess(ElectricityP30T77Bean response) {
                // A null response leaves allData unset and the callback is never called. onFailure
                // only prints and shows a toast, so the caller is not notified of a failure either.
                if (response != null) {
                    allData = response;
                    // The response must carry a datalist; each list here feeds one pager page, and
                    // modelData goes to the engine.
                    dataList2 = allData.datalist.cablelib;
                    dataList3 = allData.datalist.apparatus;
                    modelData = allData.datalist.modelData;

                    // Hands the model parameters to the caller. showModel later sends the same
                    // modelData to the engine.
                    iPageCallback.callback(modelData);
                }
            }

            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
                Toast.makeText(mContext, "数据加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void showUI(Activity mActivity, ModelViewInfo modelViewInfo) {
        LogUtils.e("showUI");
        this.mActivity = (MainActivity) mActivity;
        this.mActivity.setGifLinearLayoutVisible(View.INVISIBLE);
        mainView = View.inflate(this.mActivity, R.layout.electricity_p30_t77, null);
        LinearLayout container = (LinearLayout) mainView.findViewById(R.id.container);
        // The activity owns the surface view. It must be initialised before getOneSurfaceView
        // returns something to place into this page's container.
        this.mActivity.initOneSurfaceView();
        container.addView(this.mActivity.getOneSurfaceView());
        this.mActivity.getRightFrame().addView(mainView);
        Button reset = (Button) mainView.findViewById(R.id.reset);
        Button save = (Button) mainView.findViewById(R.id.save);
        Button other_save = (Button) mainView.findViewById(R.id.other_save);
        Button Power_on = (Button) mainView.findViewById(R.id.Power_on);
        Button Power_off = (Button) mainView.findViewById(R.id.Power_off);
        Button electricity_map = (Button) mainView.findViewById(R.id.electricity_map);
        Button electricity_findproblem = (Button) mainView.findViewById(R.id.electricity_findproblem);
        reset.setOnClickListener(this);
        save.setOnClickListener(this);
        other_save.setOnClickListener(this);
        Power_on.setOnClickListener(this);
        Power_off.setOnClickListener(this);
        electricity_map.setOnClickListener(this);
        electricity_findproblem.setOnClickListener(this);
        // The check is for null only, so an empty selfapparatus list still hides the find-problem
        // button.
        if (allData.datalist.selfapparatus != null) {
            electricity_findproblem.setVisibility(View.GONE);
        }
        // The radio group is set up first so that radioButtonList is filled before any
        // onPageSelected call indexes into it.
        initRadioGroup();
        initViewPager();
        popupHelper = new PopupHelper(this.mActivity, mainView);
    }

    private void initViewPager() {
        viewPager = (ViewPager) mainView.findViewById(R.id.viewpager);

        // Adding order fixes the page indices: the cable list becomes page 0 and the apparatus
        // list page 1.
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
                // Checks the new button by position and unchecks the previous one, so
                // radioButtonList must hold one button per page.
                radioButtonList.get(position).setChecked(true);
                radioButtonList.get(checkedRadioButtonIndex).setChecked(false);
                // For example, swiping from page 0 to 1 checks index 1, unchecks index 0 and
                // stores 1 here.
                checkedRadioButtonIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @NonNull
    private ListView initListView2() {
        View tempView = View.inflate(mActivity, R.layout.common_listview, null);
        ListView listview = (ListView) tempView.findViewById(R.id.listview);
        listAdapter2 = new SKAdapter(mActivity);
        listAdapter2.setData(dataList2);
        listview.setAdapter(listAdapter2);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Looks up the tapped row by position in dataList2, so rows must map to that list
                // in order.
                Toast.makeText(mActivity, dataList2.get(position).specification, Toast.LENGTH_SHORT).show();
            }
        });
        return listview;
    }

    @NonNull
    private ListView initListView3() {
        View tempView = View.inflate(mActivity, R.layout.common_listview, null);
        ListView listview = (ListView) tempView.findViewById(R.id.listview);
        listAdapter3 = new ApparatusAdapter(mActivity);
        listAdapter3.setData(dataList3);
        listview.setAdapter(listAdapter3);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Shows the tapped apparatus's name, indexed by row position in dataList3.
                Toast.makeText(mActivity, dataList3.get(position).apparatus_name, Toast.LENGTH_SHORT).show();
            }
        });
        return listview;
    }

    private void initRadioGroup() {
        RadioGroup rg = (RadioGroup) mainView.findViewById(R.id.rg);
        //获取到自定义的RadioButton
        final RadioButton radioButton2 = (RadioButton) mainView.findViewById(R.id.rb2);
        final RadioButton radioButton3 = (RadioButton) mainView.findViewById(R.id.rb3);
        radioButtonList.add(radioButton2);
        radioButtonList.add(radioButton3);

        // Checked before the listener is registered, so no callback fires while viewPager is still
        // null.
        radioButton2.setChecked(true);

        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked button id to its page: rb2 selects page 0 and rb3 selects page
                // 1.
                if (checkedId == radioButton2.getId()) {
                    viewPager.setCurrentItem(0);
                } else if (checkedId == radioButton3.getId()) {
                    viewPager.setCurrentItem(1);
                }
            }
        });
    }

    @Override
    public void showModel(OneSurfaceView oneSurfaceView, Object object) {
        LogUtils.e("showModel");
        // Ignores both parameters and uses the activity's surface view, so showUI must have run
        // first. The engine receives its parameters before jniOnInitDialog, and the connections
        // are cleared last.
        mElectricalEngine.jniInitParam(modelData);
        LogUtils.e("jniOnInitDialog前");
        mElectricalEngine.jniOnInitDialog(mActivity.getOneSurfaceView().GetGarvaDor3D());
        LogUtils.e("jniOnInitDialog后");
        mElectricalEngine.ClearConnections();
    }

    @Override
    public void release() {
        // Each step is guarded, so release is harmless even if showUI never ran. Control is
        // destroyed before the model is unloaded.
        if (popupHelper != null) popupHelper.destoryPop();
        if (mElectricalEngine != null) {
            mElectricalEngine.jniDestroyControl();
            mElectricalEngine.jniUnLoadModel();
            mElectricalEngine = null;
        }
        if (mActivity != null) mActivity.destoryModelViews();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }
}
