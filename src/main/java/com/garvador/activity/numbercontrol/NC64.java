/*
 * Drives one training page backed by a native electrical engine. getDataFromServer fetches the
 * page data, keeps its model parameters and two cable lists, and hands the parameters back through
 * the page callback. showUI then builds the right-hand panel: five buttons that call the engine,
 * two tabs kept in step with a ViewPager of the two lists, and the shared 3D surface view.
 * showModel feeds the stored parameters into the engine and binds it to that surface, and release
 * tears the engine and model views down. The calls must run in that order, because showModel reads
 * param set by the fetch and the surface set up by showUI.
 */
package com.garvador.activity.numbercontrol;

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
import com.garvador.adapter.CommonViewPagerAdapter;
import com.garvador.adapter.SKAdapter;
import com.garvador.bean.ModelData;
import com.garvador.bean.SKBean;
import com.garvador.http.OkHttpUtils;
import com.garvador.jni.ElectricalEngine;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.LogUtils;
import com.garvador.view.popup.PopupHelper;

import java.util.ArrayList;
import java.util.List;

public class NC64 implements IPageOperation, View.OnClickListener {

    /**
     * engine
     */
    private ElectricalEngine mElectricalEngine = null;
    /**
     * Set in showUI before anything else there runs; the list views and showModel use it, so they
     * depend on showUI having run.
     */
    private MainActivity mActivity;

    private ViewPager viewPager;
    private SKAdapter skAdapter1;
    private SKAdapter skAdapter2;
    private NC64Bean allData;
    private ModelData param;
    /**
     * Both lists start empty and onSuccess replaces them rather than filling them. The adapters
     * get whatever lists these fields hold when showUI runs, so a fetch that finishes after showUI
     * does not reach the adapters.
     */
    private List<SKBean> skBeanList1 = new ArrayList<>();
    private List<SKBean> skBeanList2 = new ArrayList<>();

    private View mainView;
    private PopupHelper popupHelper;
    /**
     * Pages for the pager: index 0 is the ListView over skBeanList1 and index 1 the one over
     * skBeanList2, matching rb1 and rb2.
     */
    private List<View> viewList = new ArrayList<>();

    /**
     * Each page instance creates its own engine; release sets it to null, so showModel and the
     * button clicks must come before release.
     */
    public NC64() {
        mElectricalEngine = new ElectricalEngine();
    }

    @Override
    public void getDataFromServer(final Context context, String[] keys, Object[]
            values, String url, final MainActivity.IPageCallback iPageCallback) {
        LogUtils.e("getDataFromServer");
        // The callback only stores results and reports param; on failure only a toast is shown, so
        // the page never gets model data and the lists stay empty.
        OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<NC64Bean>() {
            @Override
            public void onSuccess(NC64Bean response) {
                allData = response;
                // showModel reads this field rather than the object it is given, so it needs a
                // successful fetch first.
                param = allData.datalist.modelData;
                skBeanList1 = allData.datalist.public_cablelib;
                skBeanList2 = allData.datalist.private_cablelib;
                iPageCallback.callback(param);
            }

            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
                Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void showUI(Activity mainActivity, ModelViewInfo info) {
        LogUtils.e("showUI");
        mActivity = (MainActivity) mainActivity;

        // Inflated without a parent; it is attached to the activity's right frame only at the end,
        // after the surface view has gone into its container.
        mainView = View.inflate(mActivity, R.layout.nc64, null);
        btn1 = (Button) mainView.findViewById(R.id.reset_viewpoint);
        btn2 = (Button) mainView.findViewById(R.id.electricity_findproblem);
        btn3 = (Button) mainView.findViewById(R.id.electricity_map);
        btn4 = (Button) mainView.findViewById(R.id.check);
        btn5 = (Button) mainView.findViewById(R.id.backforward);
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        btn3.setOnClickListener(this);
        btn4.setOnClickListener(this);
        btn5.setOnClickListener(this);
        initRadioGroup();
        initViewPager();

        LinearLayout containerLl = (LinearLayout) mainView.findViewById(R.id.container);
        // Prepares the shared surface whose GetGarvaDor3D handle showModel later passes to the
        // engine.
        mActivity.initOneSurfaceView();
        containerLl.addView(mActivity.getOneSurfaceView());

        mActivity.getRightFrame().addView(mainView);
        popupHelper = new PopupHelper(mActivity, mainView);

    }

    private Button btn1;
    private Button btn2;
    private Button btn3;
    private Button btn4;
    private Button btn5;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reset_viewpoint:    //复位视图
                mElectricalEngine.jniResetViewpoint();
                break;
            case R.id.electricity_findproblem:    //显示故障信息
                mElectricalEngine.ShowExcetionInfo();
                break;
            case R.id.electricity_map:    //查看电路
                mElectricalEngine.jniViewCircuit();
                break;
            case R.id.check:  //切换至控制逻辑模式
                mElectricalEngine.jniSwitchToControlLogic();
                // btn4 and btn5 swap visibility, so only the button that switches to the other
                // mode is shown.
                btn4.setVisibility(View.GONE);
                btn5.setVisibility(View.VISIBLE);
                break;
            case R.id.backforward:    //切换至连接模式
                mElectricalEngine.jniSwitchToConnection();
                btn4.setVisibility(View.VISIBLE);
                btn5.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Index i holds the tab for pager page i (rb1 at 0, rb2 at 1); onPageSelected depends on this
     * order.
     */
    List<RadioButton> radioButtonList = new ArrayList<>();

    private void initRadioGroup() {
        RadioGroup radioGroup = (RadioGroup) mainView.findViewById(R.id.rg);
        final RadioButton radioButton1 = (RadioButton) mainView.findViewById(R.id.rb1);
        final RadioButton radioButton2 = (RadioButton) mainView.findViewById(R.id.rb2);
        radioButtonList.add(radioButton1);
        radioButtonList.add(radioButton2);
        // rb1 is checked before the listener is set, so this does not touch viewPager, which is
        // only assigned later in initViewPager.
        radioButton1.setChecked(true);

        // The tabs and the pager drive each other: tapping a tab moves the pager, and a page
        // change such as a swipe checks the matching tab.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == radioButton1.getId()) {
                    viewPager.setCurrentItem(0);
                } else if (checkedId == radioButton2.getId()) {
                    viewPager.setCurrentItem(1);
                }
            }
        });
    }

    private void initViewPager() {
        viewPager = (ViewPager) mainView.findViewById(R.id.viewpager);

        viewList.add(initListView1());
        viewList.add(initListView2());

        CommonViewPagerAdapter pagerAdapter = new CommonViewPagerAdapter();
        pagerAdapter.setData(viewList);
        viewPager.setAdapter(pagerAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                LogUtils.e("position " + position);
                // Checks the new tab before clearing the old one by index; checkedRadioButtonIndex
                // starts at 0 because rb1 starts checked.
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
     * Only onPageSelected updates this; a tapped tab moves the pager, and the pager then reports
     * the page here.
     */
    private int checkedRadioButtonIndex=0;

    @NonNull
    private ListView initListView1() {
        // The inflated wrapper layout is not kept; only its ListView is returned to serve as a
        // pager page.
        View view = View.inflate(mActivity, R.layout.common_listview, null);
        ListView listview = (ListView) view.findViewById(R.id.listview);

        skAdapter1 = new SKAdapter(mActivity);
        skAdapter1.setData(skBeanList1);

        listview.setAdapter(skAdapter1);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Looks up the clicked row in the current skBeanList1 field and toasts its
                // specification.
                Toast.makeText(mActivity, skBeanList1.get(position).specification, Toast.LENGTH_SHORT).show();
            }
        });

        return listview;
    }

    @NonNull
    private ListView initListView2() {
        View view = View.inflate(mActivity, R.layout.common_listview, null);
        ListView listview = (ListView) view.findViewById(R.id.listview);

        skAdapter2 = new SKAdapter(mActivity);
        skAdapter2.setData(skBeanList2);

        listview.setAdapter(skAdapter2);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        return listview;
    }


    @Override
    public void showModel(OneSurfaceView surfaceview, Object object) {
        LogUtils.e("showModel");
        //加载引擎
        param.CourseDir = param.WebRoot;
        param.language = "1";
        mElectricalEngine.jniInitParam(param);
        LogUtils.e("jniOnInitDialog前");
        mElectricalEngine.jniOnInitDialog(mActivity.getOneSurfaceView().GetGarvaDor3D());
        LogUtils.e("jniOnInitDialog后");
        mElectricalEngine.ClearConnections();
    }

    @Override
    public void release() {
        // The null check and the reset to null make a second release skip the engine; the control
        // is destroyed before the model is unloaded.
        if (mElectricalEngine != null) {
            mElectricalEngine.jniDestroyControl();

            //释放旧模型
            mElectricalEngine.jniUnLoadModel();

            mElectricalEngine = null;
        }
        if (mActivity != null) {
            // Runs even when the engine is already gone, so the activity still drops its model
            // views.
            mActivity.destoryModelViews();
        }
    }
}
