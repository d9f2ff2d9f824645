/*
 * Drives the right, wiring side of the exercise: a native 3D view, a radio group kept in step with
 * a two-page pager holding a cable list and an apparatus list, and a row of buttons that send
 * wiring commands to the engine. onCreateView stores the activity, and onActivityCreated creates
 * the engine, then builds the views and loads the bean read from the arguments. initData fills
 * both lists, registers download parameters and starts a single worker thread that waits for the
 * surface view and then initialises the engine with the model data. The worker's engine calls and
 * onDestroyView's teardown lock on the fragment instance, so the two never interleave and the
 * worker gives up once the fields are nulled.
 */
package com.garvador.activity.electromechanical;

import android.app.Fragment;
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
import com.garvador.adapter.ApparatusAdapter;
import com.garvador.adapter.CommonViewPagerAdapter;
import com.garvador.adapter.SKAdapter;
import com.garvador.bean.Apparatus;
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

/**
 * Buttons btn1 to btn7 map to engine commands in onClick; btn8 is registered but has no case
 * there.
 */
public class Electricity216FragmentRight extends Fragment implements View.OnClickListener {

    private View mainView;
    private MainActivity mActivity;
    private Electricity216Bean allData;
    private ExecutorService mSingleService;

    private ElectricalEngine mElectricalEngine;
    /**
     * Volatile so the worker thread sees the null written by onDestroyView while it polls.
     */
    private volatile OneSurfaceView mOneSurfaceView = null;
    private PopupHelper popupHelper;
    private ModelData modelData;
    private ViewPager viewPager;
    private SKAdapter skAdapter;
    private ApparatusAdapter apparatusAdapter;
    private List<SKBean> skBeanList = new ArrayList<>();
    private List<Apparatus> apparatusList = new ArrayList<>();
    private List<View> viewList = new ArrayList<>();
    /**
     * Holds the buttons in page order, index 0 for the first pager page and 1 for the second, as
     * onPageSelected indexes it by page position.
     */
    List<RadioButton> radioButtonList = new ArrayList<>();
    /**
     * Starts at 0 to match rb1 being checked and the pager starting on page 0.
     */
    private int checkedRadioButtonIndex = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // mActivity is set here, before onActivityCreated, because initView and the adapters need
        // it as their context.
        mActivity = (MainActivity) getActivity();
        mainView = View.inflate(getActivity(), R.layout.electronictech216_fragment_right, null);
        return mainView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        //初始化引擎控制对象
        mElectricalEngine = new ElectricalEngine();
        // Views and adapters must exist before initData sets adapter data and starts the worker
        // that waits on the surface view.
        initView();
        initData();
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(mOneSurfaceView!=null)
            mOneSurfaceView.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
    }
    private void initView() {
        LogUtils.e("fragment2 initView");
        LinearLayout containerLl = (LinearLayout) mainView.findViewById(R.id.container);
        Button btn1 = (Button) mainView.findViewById(R.id.btn1);
        btn1.setOnClickListener(this);
        Button btn2 = (Button) mainView.findViewById(R.id.btn2);
        btn2.setOnClickListener(this);
        Button btn3 = (Button) mainView.findViewById(R.id.btn3);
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
        //初始化RadioGroup
        initRadioGroup();
        //初始化滑动的listview
        initViewPager();

        initOneSurfaceView();
        // Wrapping MarginLayoutParams lets the surface view fill the container in both directions.
        ViewGroup.MarginLayoutParams mp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(mp);
        mOneSurfaceView.setLayoutParams(lp);
        containerLl.addView(mOneSurfaceView);

        //初始化弹框
        popupHelper = new PopupHelper(mActivity, mainView);
    }

    private void initOneSurfaceView() {
        mOneSurfaceView = new OneSurfaceView(mActivity);
        mOneSurfaceView.setLayerType(View.LAYER_TYPE_NONE, null);
        //关闭导航栏
        mOneSurfaceView.put_NavigationBar(false);
        //设置素材路径
        mOneSurfaceView.SetEngineModelRootPath(Contants.INSTALL_PATH);
    }

    private void initRadioGroup() {
        RadioGroup radioGroup = (RadioGroup) mainView.findViewById(R.id.rg);
        final RadioButton radioButton1 = (RadioButton) mainView.findViewById(R.id.rb1);
        final RadioButton radioButton2 = (RadioButton) mainView.findViewById(R.id.rb2);
        radioButtonList.add(radioButton1);
        radioButtonList.add(radioButton2);
        // Checking rb1 before the listener is attached keeps this first check from moving the
        // pager, which has not been created yet at this point.
        radioButton1.setChecked(true);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {

                // Radio button ids map to fixed pages, so the order of pages added in
                // initViewPager must match rb1 and rb2.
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

        // Page 0 is the cable list and page 1 the apparatus list.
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
                // Checks the new button and unchecks the old one. Checking a button fires
                // onCheckedChanged, which calls setCurrentItem on the page already shown.
                radioButtonList.get(position).setChecked(true);
                // Swiping from page 0 to 1 checks rb2, unchecks rb1 and records 1; on a repeat
                // selection of the same page the second call unchecks the button just checked.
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

        // The returned page is the ListView found inside the inflated layout, not the layout root.
        View listView = View.inflate(mActivity, R.layout.common_listview, null);
        ListView listview = (ListView) listView.findViewById(R.id.listview);
        skAdapter = new SKAdapter(mActivity);
        listview.setAdapter(skAdapter);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Reads skBeanList, the same list given to skAdapter in initData, to get the row's
                // specification.
                Toast.makeText(mActivity, skBeanList.get(i).specification, Toast.LENGTH_SHORT).show();
            }
        });
        return listview;
    }

    @NonNull
    private ListView initListView2() {

        View listView = View.inflate(mActivity, R.layout.common_listview, null);
        ListView listview = (ListView) listView.findViewById(R.id.listview);
        apparatusAdapter = new ApparatusAdapter(mActivity);
        listview.setAdapter(apparatusAdapter);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Reads apparatusList, the same list given to apparatusAdapter in initData.
                Toast.makeText(mActivity, apparatusList.get(i).apparatus_name, Toast.LENGTH_SHORT).show();
            }
        });
        return listview;
    }

    private void initData() {
        LogUtils.e("fragment2 initListView");
        // Reads the bean under "key2"; only the jiexian part is used on this side.
        allData = (Electricity216Bean) getArguments().getSerializable("key2");

        if (allData != null) {
            modelData = allData.jiexian.modelData;
            // The cable list shown on page 0 comes from cablelib; the field is replaced so the
            // click handler reads the list the adapter holds.
            skBeanList = allData.jiexian.cablelib;
            skAdapter.setData(skBeanList);
            apparatusList = allData.jiexian.apparatus;
            apparatusAdapter.setData(apparatusList);
            //初始化下载参数
            initDownloadParams(modelData);
            //初始化引擎
            initElectricalEngine(modelData);
        }
    }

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
        mJavInstallDownLoad.JavaPutWebRoot(param.WebRoot);
    }

    private void initElectricalEngine(final ModelData param) {
        LogUtils.e("fragment2 initElectricalEngine");
        // The executor is created here rather than in onActivityCreated, so it exists only when
        // the bean was present.
        mSingleService = Executors.newSingleThreadExecutor();
        // 初始化引擎控制对象
        mSingleService.execute(new Runnable() {
            @Override
            public void run() {
                //判断surfaceview初始化
                OneSurfaceView surface;
                // Re-reads the volatile field on each pass, ending the wait when the view reports
                // success or has been cleared by onDestroyView.
                while ((surface = mOneSurfaceView) != null && !surface.bOninitSuccess()) {
                    try {
                        Thread.sleep(1);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // Same lock as onDestroyView, so the null check and both engine calls run without
                // teardown happening in between.
                synchronized (Electricity216FragmentRight.this) {
                    if (mOneSurfaceView == null || mElectricalEngine == null) {
                        return;
                    }
                    // Parameters are set before jniOnInitDialog attaches the engine to the view's
                    // 3D handle.
                    mElectricalEngine.jniInitParam(param);
                    LogUtils.e("fragment2 jniOnInitDialog前");
                    mElectricalEngine.jniOnInitDialog(mOneSurfaceView.GetGarvaDor3D());
                    LogUtils.e("fragment2 jniOnInitDialog后");
                }

            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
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
                // The connection loader is passed an empty string here.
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
        /*
         * 销毁操作
         */
        synchronized (this) {
            // Inside the lock, the engine is destroyed and unloaded and both fields are nulled, so
            // a worker waiting on the lock returns without touching them.
            if (mElectricalEngine != null) {
                mElectricalEngine.jniDestroyControl();
                mElectricalEngine.jniUnLoadModel();
                mElectricalEngine = null;
            }
            if (mOneSurfaceView != null) {
                mOneSurfaceView.OnUnLoadModel();
                mOneSurfaceView = null;
            }
        }

    }
}
