/*
 * Shows the wiring model in a surface view next to two cable lists in a pager, with seven buttons
 * that send editing and checking commands to the engine. onActivityCreated creates the engine and
 * builds the buttons, the radio group, the pager's two list pages and the surface view. It then
 * fills the lists from the bean's extension and starts the engine on a single-thread executor that
 * polls every millisecond until the view is ready. The radio group and the pager keep each other
 * in step, with checkedRadioButtonIndex tracking the checked button. mElectricalEngine and
 * mOneSurfaceView are volatile so that the polling task sees onDestroyView nulling them.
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

public class Electricity213FragmentRight extends Fragment implements View.OnClickListener {

    private MainActivity mActivity;

    private volatile ElectricalEngine mElectricalEngine;
    private Electricity213Bean allData;
    private ExecutorService mSingleService;
    private ModelData modelData;

    private View mainView;
    private PopupHelper popupHelper;

    private ViewPager viewPager;
    private SKAdapter skAdapter1;
    private SKAdapter skAdapter2;
    /**
     * These lists start empty and are replaced in initData by the lists from the bean. The click
     * handler always indexes the current field value.
     */
    private List<SKBean> skBeanList1 = new ArrayList<>();
    private List<SKBean> skBeanList2 = new ArrayList<>();
    private List<View> viewList = new ArrayList<>();
    List<RadioButton> radioButtonList = new ArrayList<>();
    /**
     * Index of the checked radio button. It starts at 0 to match rb1 being checked in
     * initRadioGroup.
     */
    private int checkedRadioButtonIndex = 0;
    private volatile OneSurfaceView mOneSurfaceView = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //获取fragment的UI实例
        mainView = View.inflate(getActivity(), R.layout.electronictech213_fragment_right, null);
        return mainView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mActivity = (MainActivity) getActivity();
        mElectricalEngine = new ElectricalEngine();
        // initView must come before initData: initData calls setData on adapters created in
        // initViewPager, and the engine task reads mOneSurfaceView.
        initView();
        initData();
    }

    private void initView() {
        LogUtils.e("fragment2 initView");
        LinearLayout containerLl = mainView.findViewById(R.id.container);
        Button btn1 = mainView.findViewById(R.id.btn1);
        btn1.setOnClickListener(this);
        Button btn2 = mainView.findViewById(R.id.btn2);
        btn2.setOnClickListener(this);
        Button btn3 = mainView.findViewById(R.id.btn3);
        btn3.setOnClickListener(this);
        Button btn4 = mainView.findViewById(R.id.btn4);
        btn4.setOnClickListener(this);
        Button btn5 = mainView.findViewById(R.id.btn5);
        btn5.setOnClickListener(this);
        Button btn6 = mainView.findViewById(R.id.btn6);
        btn6.setOnClickListener(this);
        Button btn7 = mainView.findViewById(R.id.btn7);
        btn7.setOnClickListener(this);

        // The radio listener reads viewPager only on later checks, so creating the pager after the
        // radio group is enough.
        initRadioGroup();
        initViewPager();

        initOneSurfaceView();
        containerLl.addView(mOneSurfaceView);
        popupHelper = new PopupHelper(mActivity, mainView);
    }

    private void initOneSurfaceView() {
        mOneSurfaceView = new OneSurfaceView(mActivity);
        mOneSurfaceView.setBackgroundColor(Color.TRANSPARENT);
        mOneSurfaceView.put_NavigationBar(false);
    }

    private void initRadioGroup() {
        RadioGroup radioGroup = mainView.findViewById(R.id.rg);
        final RadioButton radioButton1 = mainView.findViewById(R.id.rb1);
        RadioButton radioButton2 = mainView.findViewById(R.id.rb2);
        radioButtonList.add(radioButton1);
        radioButtonList.add(radioButton2);
        // rb1 is checked before the listener is attached, so this check does not call
        // setCurrentItem on the still-null viewPager.
        radioButton1.setChecked(true);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Button 1 selects page 0 (the ArrCable list), and button 2 selects page 1 (the
                // cableView list).
                if (checkedId == radioButton1.getId()) {
                    viewPager.setCurrentItem(0);
                } else if (checkedId == radioButton2.getId()) {
                    viewPager.setCurrentItem(1);
                }
            }
        });
    }

    /**
     * The order of viewList gives the page index, and that order must match the order of
     * radioButtonList, because onPageSelected indexes the buttons by page position.
     */
    private void initViewPager() {
        viewPager = mainView.findViewById(R.id.viewpager);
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
                // Checks the new button before unchecking the previous one. Setting the check also
                // fires the radio listener, which calls setCurrentItem on the page that is already
                // current.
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
        View view1 = View.inflate(mActivity, R.layout.common_listview, null);
        ListView listview = view1.findViewById(R.id.listview);
        skAdapter1 = new SKAdapter(mActivity);
        listview.setAdapter(skAdapter1);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                // position indexes skBeanList1, the same list that initData gave to skAdapter1. A
                // tap on row 2 toasts skBeanList1.get(2).specification.
                Toast.makeText(mActivity, skBeanList1.get(position).specification, Toast.LENGTH_SHORT).show();
            }
        });
        return listview;
    }

    @NonNull
    private ListView initListView2() {
        View view2 = View.inflate(mActivity, R.layout.common_listview, null);
        ListView listview = view2.findViewById(R.id.listview);
        skAdapter2 = new SKAdapter(mActivity);
        listview.setAdapter(skAdapter2);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l) {

            }
        });
        return listview;
    }

    private void initData() {
        // The bean comes from the "key2" argument. A null bean leaves both lists empty and never
        // starts the engine.
        allData = (Electricity213Bean) getArguments().getSerializable("key2");
        if (allData != null) {
            // extension must be non-null here. ArrCable feeds page 0 and cableView feeds page 1.
            skBeanList1 = allData.extension.ArrCable;
            skAdapter1.setData(skBeanList1);
            skBeanList2 = allData.extension.cableView;
            skAdapter2.setData(skBeanList2);
            // This fragment takes its model from extension.object, not from circuit_url.
            modelData = allData.extension.object;
            //初始化下载参数
            initDownloadParams(modelData);
            //初始化引擎
            initElectricalEngine(modelData);
        }
    }

    /**
     * The host and the port are both chosen by IS_INNER_NETWORK, so they must change together. An
     * empty CourseDir falls back to WebRoot.
     */
    private void initDownloadParams(ModelData param) {
        LogUtils.e("fragment2 initDownloadParams");
        JavInstallDownLoad mJavInstallDownLoad = new JavInstallDownLoad(
                //安装路径
                Contants.INSTALL_PATH,
                //课程模型URL的根目录路径
                Contants.DOCUMENT_PATH,
                //IP+端口号
                Contants.IS_INNER_NETWORK ? "http://192.168.3.157:8000" : "http://www.courseware.example",
                //课程目录名称
                TextUtils.isEmpty(param.CourseDir) ? param.WebRoot : param.CourseDir,
                Contants.MODEL_PATH,
                //PHP文件相对路径
                "/common/recv_file_from_startx.php",
                param.WebServer,
                // 端口号
                Contants.IS_INNER_NETWORK ? 8000 : 80);
        mJavInstallDownLoad.setDownLoadSpeedCallback(new JavInstallDownLoad.MyInstallDownLoad() {
            @Override
            public void DownLoadSpeed(String ModelName, long A_lSpeed, long A_lPercent) {
            }
        });
        // The web root is handed over only after the downloader has been configured.
        mJavInstallDownLoad.JavaPutWebRoot(param.WebRoot);
    }

    private void initElectricalEngine(final ModelData param) {
        LogUtils.e("fragment2 initElectricalEngine");
        // The executor is created here, on each call, and it runs one task.
        mSingleService = Executors.newSingleThreadExecutor();
        // 初始化引擎控制对象
        mSingleService.execute(new Runnable() {
            @Override
            public void run() {
                //判断surfaceview初始化
                OneSurfaceView surfaceView = mOneSurfaceView;
                // The loop re-reads the volatile field on each pass, so it ends once the view is
                // ready or once onDestroyView nulls it. An interrupt is only logged, and polling
                // continues.
                while (surfaceView != null && !surfaceView.bOninitSuccess()) {
                    try {
                        Thread.sleep(1);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    surfaceView = mOneSurfaceView;
                }
                // The engine is taken into a local so that a concurrent onDestroyView cannot null
                // it between the check and its use.
                ElectricalEngine engine = mElectricalEngine;
                if (surfaceView == null || engine == null) {
                    return;
                }
                // Here the engine receives the whole ModelData object, and only then is it bound
                // to the view's 3D object.
                engine.jniInitParam(param);
                LogUtils.e("fragment2 jniOnInitDialog前");
                engine.jniOnInitDialog(surfaceView.GetGarvaDor3D());
                LogUtils.e("fragment2 jniOnInitDialog后");
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each button maps to one engine command. A press can reach the engine before the
        // background init has finished.
        switch (v.getId()) {
            case R.id.btn1:
                mElectricalEngine.jniResetViewpoint();
                break;
            case R.id.btn2:
                mElectricalEngine.jniValidateFinally();
                break;
            case R.id.btn3:
                mElectricalEngine.jniSwitchToControlLogic();
                break;
            case R.id.btn4:
                mElectricalEngine.jniViewCircuit();
                break;
            case R.id.btn5:
                mElectricalEngine.jnisaveConnections();
                break;
            case R.id.btn6:
                mElectricalEngine.jniLoadUserConnection("");
                break;
            case R.id.btn7:
                mElectricalEngine.jniDelCableSelected();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The engine is destroyed before the view unloads its model. Nulling the volatile fields
        // lets the polling task return instead of waiting forever.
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
