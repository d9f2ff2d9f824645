/*
 * Runs a second engine-driven page whose side area is a two-page ViewPager of SKBean lists, kept
 * in step with a two-button RadioGroup. getDataFromServer stores the model settings and both
 * lists, showUI builds the layout, tabs and surface view, and showModel initialises the engine.
 * release removes added meters before freeing the engine. radioButtonList and
 * checkedRadioButtonIndex link the two controls: checking a radio button moves the pager, and
 * selecting a page checks the matching radio button.
 */
package com.garvador.activity.electronictech;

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

import com.garvador.GarvaDorEngine.GarvaDorEngineCallBack;
import com.garvador.GarvaDorEngine.GarvaDorEngineViewCtril;
import com.garvador.R;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.adapter.CommonViewPagerAdapter;
import com.garvador.adapter.SKAdapter;
import com.garvador.bean.ModelData;
import com.garvador.bean.SKBean;
import com.garvador.http.OkHttpUtils;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.LogUtils;
import com.garvador.view.popup.PopupHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The class implements the same page contract as Electronictech301 and is again the single click
 * listener for its six buttons.
 */
public class Electronictech56 implements IPageOperation, View.OnClickListener {
    /**
     * Index 0 and 1 match pager pages 0 and 1, because onPageSelected looks buttons up by page
     * position, so the order of the adds matters.
     */
    List<RadioButton> radioButtonList = new ArrayList<>();
    private PopupHelper popupHelper;
    private SKAdapter skAdapter1;
    private SKAdapter skAdapter2;
    /**
     * Both lists start empty and are replaced by the fetched lists. initListView1 and
     * initListView2 pass whichever list is held at that moment to their adapters.
     */
    private List<SKBean> skBeanList1 = new ArrayList<>();
    private List<SKBean> skBeanList2 = new ArrayList<>();
    private GarvaDorEngineCallBack mCallBack = new GarvaDorEngineCallBack() {
        @Override
        public void Fire_GetDeletedElemName(String s) {
            LogUtils.e("Fire_GetDeletedElemName :   " + s);
        }

        @Override
        public void Fire_MessageBox(String s) {
            LogUtils.e("Fire_MessageBox :   " + s);
        }

        @Override
        public void Fire_getMsgOut(String s) {
            LogUtils.e("Fire_getMsgOut :   " + s);
        }
    };
    private GarvaDorEngineViewCtril garvadorEngine = new GarvaDorEngineViewCtril();
    private HashMap<String, String> map = new HashMap<>();
    private MainActivity mActivity;
    private View mainView;
    private ViewPager viewPager;
    /**
     * Pager pages, added by initViewPager in tab order.
     */
    private List<View> viewList = new ArrayList<>();
    private Electronictech56Bean allData;
    private ModelData param;
    /**
     * Index of the radio button last checked from the pager side. It starts at 0 to match rb1
     * being checked in initRadioGroup.
     */
    private int checkedRadioButtonIndex = 0;


    @Override
    public void getDataFromServer(final Context context, String[] key, Object[] value, String url, final MainActivity.IPageCallback iPageCallback) {
        LogUtils.e("getDataFromServer");
        // On failure only a trace and a toast follow, so iPageCallback is never invoked and param
        // stays null.
        OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<Electronictech56Bean>() {
            @Override
            public void onSuccess(Electronictech56Bean response) {
                allData = response;
                // Reads three levels down, so the response must carry datalist and contents or
                // this line throws before the callback.
                param = allData.datalist.contents.modelData;
                // publc_cablelib feeds the first pager page and private_cablelib the second.
                skBeanList1 = allData.datalist.publc_cablelib;
                skBeanList2 = allData.datalist.private_cablelib;

                //回调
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
    public void showUI(Activity activity, ModelViewInfo info) {
        LogUtils.e("showUI");
        mActivity = (MainActivity) activity;

        //布局
        mainView = View.inflate(mActivity, R.layout.electricity56, null);

        //初始化按钮
        Button btn1 = (Button) mainView.findViewById(R.id.btn1);
        Button btn2 = (Button) mainView.findViewById(R.id.btn2);
        Button btn3 = (Button) mainView.findViewById(R.id.btn3);
        Button btn4 = (Button) mainView.findViewById(R.id.btn4);
        Button btn5 = (Button) mainView.findViewById(R.id.btn5);
        Button btn6 = (Button) mainView.findViewById(R.id.btn6);

        //添加点击事件
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        btn3.setOnClickListener(this);
        btn4.setOnClickListener(this);
        btn5.setOnClickListener(this);
        btn6.setOnClickListener(this);


        //设置viewpager
        initRadioGroup();
        initViewPager();

        //添加OneSurfaceView
        LinearLayout containerLl = (LinearLayout) mainView.findViewById(R.id.container);
        mActivity.initOneSurfaceView();
        containerLl.addView(mActivity.getOneSurfaceView());

        mActivity.getRightFrame().addView(mainView);
        //初始化popupWindow帮助类
        popupHelper = new PopupHelper(mActivity, mainView);
    }

    /**
     * 初始化RadioGroup
     */
    private void initRadioGroup() {
        RadioGroup radioGroup = (RadioGroup) mainView.findViewById(R.id.rg);
        final RadioButton radioButton1 = (RadioButton) mainView.findViewById(R.id.rb1);
        final RadioButton radioButton2 = (RadioButton) mainView.findViewById(R.id.rb2);

        radioButtonList.add(radioButton1);
        radioButtonList.add(radioButton2);

        // rb1 is checked before the listener is attached, so this first check never reaches
        // viewPager, which stays null until initViewPager runs.
        radioButton1.setChecked(true);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the two radio ids to pages 0 and 1, and any other id leaves the pager where
                // it is.
                if (checkedId == radioButton1.getId()) {
                    viewPager.setCurrentItem(0);
                } else if (checkedId == radioButton2.getId()) {
                    viewPager.setCurrentItem(1);
                }
            }
        });
    }

    /**
     * 初始化viewpager
     */
    private void initViewPager() {
        viewPager = (ViewPager) mainView.findViewById(R.id.viewpager);

        // Page order fixes the tab meaning: page 0 is the first SKBean list and page 1 the second,
        // matching rb1 and rb2.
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
                // The new button is checked first, so the group reports it and onCheckedChanged
                // calls setCurrentItem for the page that is already selected. Unchecking the old
                // button by hand then keeps the buttons in step even if the group's own
                // exclusivity does not apply.
                radioButtonList.get(position).setChecked(true);
                radioButtonList.get(checkedRadioButtonIndex).setChecked(false);

                // Records the page just shown so the next swipe knows which button to uncheck. For
                // example, swiping from 0 to 1 checks index 1, unchecks index 0 and stores 1.
                checkedRadioButtonIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Inflates the shared list layout and returns only the ListView found inside it, which becomes
     * a pager page.
     */
    @NonNull
    private ListView initListView1() {
        View view = View.inflate(mActivity, R.layout.common_listview, null);
        ListView listview = (ListView) view.findViewById(R.id.listview);
        skAdapter1 = new SKAdapter(mActivity);
        skAdapter1.setData(skBeanList1);
        listview.setAdapter(skAdapter1);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the skBeanList1 field at tap time, so position indexes whichever list the
                // field holds then.
                Toast.makeText(mActivity, skBeanList1.get(position).specification, Toast.LENGTH_SHORT).show();
            }
        });
        return listview;
    }

    /**
     * Built the same way as initListView1, but fed from skBeanList2 through skAdapter2.
     */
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
    public void showModel(OneSurfaceView surfaceview, Object param) {
        LogUtils.e("showModel");
        initModelParam();
    }

    /*************
     * 方法。初始化
     **************/

    /**
     * 初始化模型参数
     */
    private void initModelParam() {
        // Fills map with the same seven settings as the 301 page before InitDic.
        LogUtils.e("initModelParam");
        //添加模型参数
        map.put("CourseDir", param.CourseDir);
        map.put("CourseID", param.CourseID);
        map.put("WebPort", param.WebPort);
        map.put("WebRoot", param.WebRoot);
        map.put("WebServer", param.WebServer);
        map.put("BrowseMode", param.BrowseMode);
        map.put("OperationMode", param.OperationMode);

        // Logs whether the surface view exists and then its bOninitSuccess result. The second call
        // dereferences the surface view, so it must already be non-null here.
        LogUtils.e((mActivity.getOneSurfaceView() == null) + "");
        LogUtils.e(mActivity.getOneSurfaceView().bOninitSuccess() + "");
        LogUtils.e("InitDic之前");
        garvadorEngine.InitDic(map, mActivity.getOneSurfaceView().GetGarvaDor3D(), mCallBack);
        LogUtils.e("InitDic之后");
    }


    /*************
     * 点击事件。
     **************/
    @Override
    public void onClick(View v) {
        // btn4 and btn5 make the same SaveAssemblyModel and LoadConnectionHave calls as the save
        // and read buttons of the 301 page.
        switch (v.getId()) {
            case R.id.btn1://重置视角
                garvadorEngine.ResetViewpoint();
                break;
            case R.id.btn4:
                garvadorEngine.SaveAssemblyModel();
                break;
            case R.id.btn5://读取
                garvadorEngine.LoadConnectionHave();
                break;
        }
    }

    /*************
     * 方法。释放资源
     **************/
    @Override
    public void release() {
        // DelAddedMeter runs before RealseInfo, while the engine is still live. Setting the field
        // to null afterwards makes a repeat release skip both calls.
        if (garvadorEngine != null) {

            //删除接入的仪表
            garvadorEngine.DelAddedMeter();
            garvadorEngine.RealseInfo();
            garvadorEngine = null;
        }

        // This guard doesn't depend on the engine, so a second release still calls
        // destoryModelViews.
        if (mActivity != null) {
            mActivity.destoryModelViews();
        }
    }
}
