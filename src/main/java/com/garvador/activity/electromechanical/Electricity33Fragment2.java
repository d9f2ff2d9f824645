/*
 * Hosts the wiring view: a 3D surface driven by a native ElectricalEngine, beside a two-page
 * ViewPager of cable lists, all fed from the "key2" argument bean. onActivityCreated creates the
 * executor and engine, builds the views and adapters, and then fills them from the bean. Download
 * and engine setup run only when the bean carried model data. Engine setup waits on the
 * single-thread executor for the surface, then runs under the fragment's lock; onDestroyView shuts
 * the executor down under that lock before destroying the engine and surface. A radio group and
 * the pager keep each other in step, and the buttons send wiring commands to the engine and swap
 * which buttons are shown.
 */
package com.garvador.activity.electromechanical;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.garvador.R;
import com.garvador.activity.MainActivity;
import com.garvador.adapter.CommonViewPagerAdapter;
import com.garvador.adapter.SKAdapter;
import com.garvador.adapter.SKAdapter2;
import com.garvador.bean.ModelData;
import com.garvador.bean.SKBean;
import com.garvador.jni.ElectricalEngine;
import com.garvador.jni.JavInstallDownLoad;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.Contants;
import com.garvador.util.LogUtils;
import com.garvador.view.popup.PopupHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Electricity33Fragment2 extends Fragment implements View.OnClickListener {
    private MainActivity mActivity;
    private Electricity33Bean allData;
    private View mainView;
    private PopupHelper popupHelper;
    private OneSurfaceView mOneSurfaceView = null;
    private ElectricalEngine mElectricalEngine;
    private ExecutorService mSingleService;
    private ViewPager viewPager;
    /**
     * Replaced with the bean's list in initData. The first list's click handler indexes this field
     * by row position, so it must stay the same list given to skAdapter1.
     */
    private List<SKBean> skBeanList1 = new ArrayList<>();
    private List<SKBean> skBeanList2 = new ArrayList<>();
    private List<View> viewList = new ArrayList<>();
    private SKAdapter skAdapter1;
    private SKAdapter2 skAdapter2;
    /**
     * Positions 0 and 1 match pager pages 0 and 1; initRadioGroup fills it once.
     */
    List<RadioButton> radioButtonList = new ArrayList<>();
    /**
     * Index of the radio button last checked by a page change. It starts at 0 to match rb1, which
     * initRadioGroup checks.
     */
    private int checkedRadioButtonIndex = 0;
    private ModelData modelData;
    private Button btn1;
    private Button btn2;
    private Button btn3;
    private Button btn4;
    private Button btn5;
    private Button btn6;
    private Button btn7;
    private Button btn8;
    private Button btn9;
    private Button btn10;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mainView = View.inflate(getActivity(), R.layout.electricity33_fragment_right, null);
        return mainView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mSingleService = Executors.newSingleThreadExecutor();
        mActivity = (MainActivity) getActivity();
        mElectricalEngine = new ElectricalEngine();
        // initView must run before initData, because initData hands the lists to the adapters that
        // initView creates.
        initView();
        initData();
        // modelData stays null when the argument bean or its model data is missing, and then
        // neither download nor engine setup runs.
        if (modelData != null) {
            initDownloadParams(modelData);
            initElectricalEngine(modelData);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (mOneSurfaceView != null) {
            mOneSurfaceView.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
        }

    }

    private void initView() {
        LogUtils.e("fragment2 initView");
        LinearLayout containerLl = (LinearLayout) mainView.findViewById(R.id.container);

        btn1 = (Button) mainView.findViewById(R.id.btn1);
        btn1.setOnClickListener(this);//返回视点

        btn2 = (Button) mainView.findViewById(R.id.btn2);
        btn2.setOnClickListener(this);//确认设置

        btn3 = (Button) mainView.findViewById(R.id.btn3);
        btn3.setOnClickListener(this);//控制逻辑

        btn4 = (Button) mainView.findViewById(R.id.btn4);
        btn4.setOnClickListener(this);//查看解线

        btn5 = (Button) mainView.findViewById(R.id.btn5);
        btn5.setOnClickListener(this);

        btn6 = (Button) mainView.findViewById(R.id.btn6);
        btn6.setOnClickListener(this);

        btn7 = (Button) mainView.findViewById(R.id.btn7);
        btn7.setOnClickListener(this);//保存连线

        btn8 = (Button) mainView.findViewById(R.id.btn8);
        btn8.setOnClickListener(this);//清除解线

        btn9 = (Button) mainView.findViewById(R.id.btn9);
        btn9.setOnClickListener(this);//删除所选

        btn10 = (Button) mainView.findViewById(R.id.btn10);
        btn10.setOnClickListener(this);//退出解线模式

        // The radio group is set up first because the pager's page listener reads radioButtonList;
        // the radio listener uses viewPager only later, when a button is clicked.
        initRadioGroup();
        initViewPager();
        initOneSurfaceView();
        containerLl.addView(mOneSurfaceView);
        popupHelper = new PopupHelper(mActivity, mainView);
    }

    private void initOneSurfaceView() {
        mOneSurfaceView = new OneSurfaceView(mActivity);
        mOneSurfaceView.setBackgroundColor(Color.TRANSPARENT);//设置背景透明
        mOneSurfaceView.put_NavigationBar(false);
    }

    private void initRadioGroup() {
        RadioGroup radioGroup = (RadioGroup) mainView.findViewById(R.id.rg);
        final RadioButton radioButton1 = (RadioButton) mainView.findViewById(R.id.rb1);
        final RadioButton radioButton2 = (RadioButton) mainView.findViewById(R.id.rb2);
        radioButtonList.add(radioButton1);
        radioButtonList.add(radioButton2);
        radioButton1.setChecked(true);
        // A radio click moves the pager, and the pager's onPageSelected then checks the matching
        // button and records its index.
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
        // Page order matches the radio buttons: page 0 is the public cable list for rb1, and page
        // 1 is the second list for rb2.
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
                // The new button is checked before the previous one is unchecked by its stored
                // index. checkedRadioButtonIndex must always be a valid position in
                // radioButtonList.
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
        View listViewLayout = View.inflate(mActivity, R.layout.common_listview, null);
        ListView listview = (ListView) listViewLayout.findViewById(R.id.listview);
        skAdapter1 = new SKAdapter(mActivity);
        listview.setAdapter(skAdapter1);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Indexes skBeanList1, which initData sets to the same list it gives skAdapter1,
                // so the row position addresses the tapped item directly.
                Toast.makeText(mActivity, skBeanList1.get(position).specification, Toast.LENGTH_SHORT).show();
            }
        });
        return listview;
    }

    @NonNull
    private ListView initListView2() {
        View listViewLayout = View.inflate(mActivity, R.layout.common_listview, null);
        ListView listview = (ListView) listViewLayout.findViewById(R.id.listview);
        skAdapter2 = new SKAdapter2(mActivity);
        listview.setAdapter(skAdapter2);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        return listview;
    }

    private void initData() {
        // A missing bean is tolerated: the adapters keep their initial state and modelData stays
        // null.
        allData = (Electricity33Bean) getArguments().getSerializable("key2");
        if (allData == null) {
            return;
        }
        skBeanList1 = allData.datalist.jiexianmoxing.public_cablelib;
        skAdapter1.setData(skBeanList1);
        // cablelib is preferred. private_cablelib is used only when cablelib is null, not when it
        // is empty.
        skBeanList2 = allData.datalist.jiexianmoxing.cablelib == null ? allData.datalist.jiexianmoxing.private_cablelib : allData.datalist.jiexianmoxing.cablelib;
        skAdapter2.setData(skBeanList2);
        // Only a non-null model data replaces the field, which is null by default.
        if (allData.datalist.jiexianmoxing.modelData != null) {
            modelData = allData.datalist.jiexianmoxing.modelData;
        }
    }


    private void initDownloadParams(final ModelData param) {
        LogUtils.e("fragment2 initDownloadParams");
        if (param == null || "".equals(param)) {
            return;
        }
        // Parameters are chosen as in the first fragment: CourseDir unless it is empty, else
        // WebRoot, with host and port both chosen by Contants.IS_INNER_NETWORK.
        JavInstallDownLoad mJavInstallDownLoad = new JavInstallDownLoad(
                Contants.INSTALL_PATH, Contants.DOCUMENT_PATH, Contants.IS_INNER_NETWORK ? "http://192.168.3.157:8000" : "http://www.lab-portal.example", TextUtils.isEmpty(param.CourseDir) ? param.WebRoot : param.CourseDir,
                Contants.MODEL_PATH, "/common/recv_file_from_startx.php", param.WebServer, Contants.IS_INNER_NETWORK ? 8000 : 80);
        mJavInstallDownLoad.setDownLoadSpeedCallback(new JavInstallDownLoad.MyInstallDownLoad() {
            @Override
            public void DownLoadSpeed(String s, long l, long l1) {

            }
        });
        mJavInstallDownLoad.JavaPutWebRoot(param.WebRoot);//设置初始加载的WebRoot
    }


    private void initElectricalEngine(final ModelData param) {
        LogUtils.e("fragment2 initElectricalEngine");
        // The executor and surface are captured in final locals, so the task works on the
        // instances seen now even after onDestroyView nulls the surface field.
        final ExecutorService service = mSingleService;
        final OneSurfaceView surfaceView = mOneSurfaceView;
        mSingleService.execute(new Runnable() {
            @Override
            public void run() {
                // Polls every 1 ms until the surface reports ready or the executor is shut down.
                // shutdownNow in onDestroyView also interrupts the sleep, and the catch then ends
                // the task.
                while (surfaceView != null && !surfaceView.bOninitSuccess() && !service.isShutdown()) {
                    try {
                        Thread.sleep(1);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        return;
                    }
                }
                // Shares the fragment's monitor with the shutdown in onDestroyView, so this block
                // either completes before the shutdown or sees it and returns.
                synchronized (Electricity33Fragment2.this) {
                if (service.isShutdown() || surfaceView == null || mElectricalEngine == null) {
                    return;
                }
                // The server's UserID and CourseID reach the engine; the fixed values stand only
                // where it sent none.
                param.UserID = param.UserID == null ? "1" : param.UserID;
                param.CourseID = param.CourseID == null ? "130" : param.CourseID;
                mElectricalEngine.jniInitParam(param);
                LogUtils.e("fragment2 jniOnInitDialog前");
                // Binds the engine to the captured surface's 3D object. Unlike the first fragment,
                // no event callback is registered and connection mode is not switched here.
                mElectricalEngine.jniOnInitDialog(surfaceView.GetGarvaDor3D());//初始化完成
                LogUtils.e("fragment2 jniOnInitDialog后");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回视点
            case R.id.btn1:
                mElectricalEngine.jniResetViewpoint();
                break;
            //确认，重新进入模拟
            case R.id.btn2:
                mElectricalEngine.jniValidateFinally();
                // Validate and control-logic both leave connection mode, so btn2, btn3, btn5, btn6
                // and btn9 are hidden and btn10 (exit) is shown. btn10 restores the normal set.
                setBtnStateChange();
                break;
            //控制逻辑
            case R.id.btn3:
                mElectricalEngine.jniSwitchToControlLogic();
                setBtnStateChange();
                break;
            //查看
            case R.id.btn4:
                mElectricalEngine.jniViewCircuit();
                break;
            //用户电路保存
            case R.id.btn7:
                mElectricalEngine.jnisaveConnections();
                break;
            //清除
            case R.id.btn8:
                mElectricalEngine.ClearConnections();
                break;
            //删除
            case R.id.btn9:
                mElectricalEngine.jniDelCableSelected();
                break;
            //退出
            case R.id.btn10:
                // Returns the engine to connection mode, then restores the buttons hidden by
                // setBtnStateChange.
                mElectricalEngine.jniSwitchToConnection();
                setBtnStateNormal();
                break;
            default:
                break;
        }
    }


    /**
     * btn1, btn4, btn7 and btn8 keep whatever visibility they had; only the five listed buttons
     * are hidden and btn10 is shown.
     */
    private void setBtnStateChange() {
        btn2.setVisibility(View.GONE);
        btn3.setVisibility(View.GONE);
        btn5.setVisibility(View.GONE);
        btn6.setVisibility(View.GONE);
        btn9.setVisibility(View.GONE);
        btn10.setVisibility(View.VISIBLE);
    }

    /**
     * Exact inverse of setBtnStateChange, so both methods must list the same buttons.
     */
    private void setBtnStateNormal() {
        btn2.setVisibility(View.VISIBLE);
        btn3.setVisibility(View.VISIBLE);
        btn5.setVisibility(View.VISIBLE);
        btn6.setVisibility(View.VISIBLE);
        btn9.setVisibility(View.VISIBLE);
        btn10.setVisibility(View.GONE);
    }


    @Override
    public void onDestroyView() {
        // The shutdown runs under the lock the setup task holds, so a task inside its critical
        // section completes first, and any later task sees isShutdown and returns.
        synchronized (this) {
            if (mSingleService != null) {
                mSingleService.shutdownNow();
            }
        }
        super.onDestroyView();
        // The engine and surface are released after the shutdown; every engine call in the setup
        // task sits behind the isShutdown check under the lock.
        if (mElectricalEngine != null) {
            mElectricalEngine.jniDestroyControl();
            mElectricalEngine = null;
        }
        if (mOneSurfaceView != null) {
            mOneSurfaceView.OnUnLoadModel();
            mOneSurfaceView = null;
        }
    }
}
