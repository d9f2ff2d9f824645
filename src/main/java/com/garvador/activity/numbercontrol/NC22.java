/*
 * Builds a page that shows two SKBean lists from the server as two ViewPager pages, kept in step
 * with a two-button RadioGroup, beside the activity's 3D surface. getDataFromServer stores the
 * nested model data and both lists, then passes the model data to the page callback. showUI wires
 * eight buttons, builds the tabs and list pages, and attaches the surface. showModel initialises
 * the engine from the stored model data. Clicks either call engine operations or open CircuitImage
 * with the response's dianlutu strings.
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

import com.garvador.GarvaDorEngineEx;
import com.garvador.R;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.adapter.CommonViewPagerAdapter;
import com.garvador.adapter.SKAdapter;
import com.garvador.adapter.SKAdapter2;
import com.garvador.bean.ModelData;
import com.garvador.bean.SKBean;
import com.garvador.http.OkHttpUtils;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.LogUtils;
import com.garvador.view.popup.PopupHelper;

import java.util.ArrayList;
import java.util.List;

public class NC22 implements IPageOperation, View.OnClickListener {

    /**
     * Both lists are replaced, not filled, in onSuccess; each adapter receives whichever list
     * object its field references when showUI builds the pages.
     */
    private List<SKBean> skBeanList1 = new ArrayList<>();
    private List<SKBean> skBeanList2 = new ArrayList<>();
    private List<View> viewList = new ArrayList<>();
    /**
     * Index i holds the button for pager page i; onPageSelected relies on this order.
     */
    List<RadioButton> radioButtonList = new ArrayList<>();
    /**
     * Page whose button was last checked; starts at 0 to match radioButton1 being checked in
     * initRadioGroup.
     */
    private int checkedRadioButtonIndex = 0;
    /**
     * Anonymous subclass that logs engine messages and scene-loaded events after the base handling
     * runs.
     */
    private GarvaDorEngineEx mEngine = new GarvaDorEngineEx() {
        @Override
        public void Fire_getMsgOut(String strMsg) {
            super.Fire_getMsgOut(strMsg);
            LogUtils.e("Fire_getMsgOut strMsg = " + strMsg);
        }

        @Override
        public void Fire_OnSceneLoaded() {
            super.Fire_OnSceneLoaded();
            LogUtils.e("Fire_OnSceneLoaded  ");
        }
    };

    //-----------------------联网获取到的数据----------------------------
    private NC22Bean allData;
    private ModelData modelData;
    //-------------------------------------------------------------------

    private MainActivity mActivity;
    private View mainView;
    private ViewPager viewPager;
    private PopupHelper popupHelper;
    private SKAdapter skAdapter1;
    private SKAdapter2 skAdapter2;
    private Button btn1;
    private Button btn2;
    private Button btn3;
    private Button btn4;
    private Button btn5;
    private Button btn6;
    private Button btn7;
    private Button btn8;

    @Override
    public void getDataFromServer(final Context context, String[] keys, Object[] values, String url, final MainActivity.IPageCallback iPageCallback) {
        LogUtils.e("getDataFromServer");
        OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<NC22Bean>() {
            @Override
            public void onSuccess(NC22Bean response) {
                // There is no null check here: a null response or datalist throws before the
                // callback is reached.
                allData = response;
                // The model data sits under datalist.contents rather than in a list entry.
                modelData = allData.datalist.contents.modelData;
                skBeanList1 = allData.datalist.publc_cablelib;
                skBeanList2 = allData.datalist.private_cablelib;

                iPageCallback.callback(modelData);
            }

            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
                LogUtils.e("getDataFromServer onFailure " + e.getMessage());
                // The Toast uses the context captured as final in the parameter list; the page
                // callback is not invoked on failure.
                Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void showUI(Activity mainActivity, ModelViewInfo info) {
        LogUtils.e("showUI");
        mActivity = (MainActivity) mainActivity;
        mainView = View.inflate(mActivity, R.layout.nc22, null);
        btn1 = mainView.findViewById(R.id.reset_viewpoint);
        btn2 = mainView.findViewById(R.id.check);
        btn3 = mainView.findViewById(R.id.electricity_map);
        btn4 = mainView.findViewById(R.id.save);
        btn5 = mainView.findViewById(R.id.read);
        btn6 = mainView.findViewById(R.id.find);
        btn7 = mainView.findViewById(R.id.othersave);
        btn8 = mainView.findViewById(R.id.choose_exist_read);
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        btn3.setOnClickListener(this);
        btn4.setOnClickListener(this);
        btn5.setOnClickListener(this);
        btn6.setOnClickListener(this);
        btn7.setOnClickListener(this);
        btn8.setOnClickListener(this);

        // Radio buttons are collected before the pager exists, since onPageSelected indexes
        // radioButtonList and the radio listener calls viewPager.
        initRadioGroup();
        initViewPager();

        LinearLayout containerLl = (LinearLayout) mainView.findViewById(R.id.container);
        //初始化OneSurfaceView
        mActivity.initOneSurfaceView();
        containerLl.addView(mActivity.getOneSurfaceView());

        //把这一整个View添加到右侧的Frame
        mActivity.getRightFrame().addView(mainView);

        popupHelper = new PopupHelper(mActivity, mainView);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.electricity_map:
                // allData is read at click time and stays null if loading failed.
                if (allData == null) {
                    break;
                }
                // A new CircuitImage is built on each click from mainView and the response's
                // dianlutu list.
                CircuitImage circuitImage = new CircuitImage(mActivity, mainView, allData.datalist.dianlutu);
                circuitImage.showMap();
                break;
            case R.id.reset_viewpoint:
                mEngine.ResetViewpoint();
                break;
            case R.id.check:
                mEngine.BDownValidate((short) 0, "practice");
                break;
            case R.id.find:
                mEngine.SearchOprate();
                break;
        }
    }

    private void initRadioGroup() {
        RadioGroup radioGroup = mainView.findViewById(R.id.rg);
        final RadioButton radioButton1 = mainView.findViewById(R.id.rb1);
        final RadioButton radioButton2 = mainView.findViewById(R.id.rb2);
        radioButtonList.add(radioButton1);
        radioButtonList.add(radioButton2);
        // Checked before the listener is attached, so it does not call setCurrentItem while
        // viewPager is still null.
        radioButton1.setChecked(true);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked button to a page: rb1 to page 0, rb2 to page 1; other ids are
                // ignored.
                if (checkedId == radioButton1.getId()) {
                    viewPager.setCurrentItem(0);
                } else if (checkedId == radioButton2.getId()) {
                    viewPager.setCurrentItem(1);
                }
            }
        });
    }

    private void initViewPager() {
        viewPager = mainView.findViewById(R.id.viewpager);
        // Page 0 holds the first list and page 1 the second; this order must match
        // radioButtonList.
        viewList.add(initListView1());
        viewList.add(initListView2());
        //添加ViewPager的适配器
        CommonViewPagerAdapter pagerAdapter = new CommonViewPagerAdapter();
        pagerAdapter.setData(viewList);
        viewPager.setAdapter(pagerAdapter);
        //设置页面切换监听，滑动改变RadioButton状态
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                LogUtils.e("position " + position);
                //当前页对应的按钮设为选中
                radioButtonList.get(position).setChecked(true);
                //取消之前选中的按钮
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
        // Each list comes from its own inflation of common_listview; the ListView found in it is
        // returned as the pager page.
        View view = View.inflate(mActivity, R.layout.common_listview, null);
        ListView listview = view.findViewById(R.id.listview);
        skAdapter1 = new SKAdapter(mActivity);
        skAdapter1.setData(skBeanList1);
        listview.setAdapter(skAdapter1);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the skBeanList1 field at tap time, so position indexes whichever list the
                // field holds then and shows that entry's specification.
                Toast.makeText(mActivity, skBeanList1.get(position).specification, Toast.LENGTH_SHORT).show();
            }
        });
        return listview;
    }

    @NonNull
    private ListView initListView2() {
        View view = View.inflate(mActivity, R.layout.common_listview, null);
        ListView listview = view.findViewById(R.id.listview);
        skAdapter2 = new SKAdapter2(mActivity);
        skAdapter2.setData(skBeanList2);
        listview.setAdapter(skAdapter2);
        // Taps on the second list are accepted but have no effect.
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
        // modelData comes from onSuccess; InitParams runs before OnInitDialog binds the engine to
        // the activity's current surface.
        mEngine.InitParams(modelData);
        mEngine.OnInitDialog(mActivity.getOneSurfaceView().GetGarvaDor3D());
    }

    @Override
    public void release() {
        // The null check makes a second release skip the engine, while destoryModelViews still
        // runs each time.
        if (mEngine != null) {
            mEngine.release();
            mEngine = null;
        }
        if (mActivity != null) {
            mActivity.destoryModelViews();
        }
    }
}
