/*
 * A fragment base that pairs a native 3D view and an electrical engine with a two-tab side panel:
 * a ViewPager of two lists, kept in step with a RadioGroup. onCreateView inflates the subclass
 * layout. onActivityCreated runs initView, setView (builds the tabs, pages and 3D view), initData
 * (subclass fills skBeanList, apparatusList and modelData) and setData. setData binds the lists to
 * their adapters and, only when modelData is present, starts download setup and engine init. The
 * engine init runs on a single background thread that polls the 3D view until it is ready.
 * onDestroyView frees the engine and view and nulls both fields, which ends or cancels that task.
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
import com.garvador.util.DragViewHelper;
import com.garvador.util.LogUtils;
import com.garvador.view.popup.PopupHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Subclasses supply the layout, initView and initData. The fragment registers itself with the
 * engine as its event listener.
 */
public abstract class BaseElectricityRightFragment extends Fragment implements ElectricalEngine.MyElectricalEngineFireFrieOnEvent {

    /**
     * Read by the executor thread's polling loop and set to null in onDestroyView on the main
     * thread.
     */
    protected OneSurfaceView mOneSurfaceView = null;

    /**
     * Set to null in onDestroyView; the background task reads it once into a local before using
     * it.
     */
    protected ElectricalEngine mElectricalEngine;
    protected ExecutorService mSingleService;
    protected MainActivity mActivity;
    protected View mainView;
    protected ModelData modelData;

    protected LinearLayout containerLl;
    protected LinearLayout llyt_top;
    protected PopupHelper popupHelper;
    private ViewPager viewPager;
    protected DragViewHelper mDragViewHelper;
    private SKAdapter skAdapter;
    private ApparatusAdapter apparatusAdapter;

    /**
     * Filled by the subclass in initData and bound to the first page's adapter in setData.
     */
    protected List<SKBean> skBeanList = new ArrayList<>();
    /**
     * Filled by the subclass in initData and bound to the second page's adapter in setData.
     */
    protected List<Apparatus> apparatusList = new ArrayList<>();
    /**
     * Page order matters: index 0 is the SK list and index 1 is the apparatus list, matching the
     * radio button order.
     */
    private List<View> viewList = new ArrayList<>();

    /*************************** 下面是viewpage+radio实现可滑动可左右滑动的tab *******************************/
    List<RadioButton> radioButtonList = new ArrayList<>();
    /**
     * The page that was selected last, so its radio button can be unchecked when another page is
     * selected.
     */
    private int checkedRadioButtonIndex = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mActivity = (MainActivity) getActivity();
        // With a null root, the layout parameters of the inflated root are not taken from the
        // container.
        mainView = View.inflate(getActivity(), getLayout(), null);
        return mainView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hides or shows the 3D view together with the fragment; after onDestroyView the field is
        // null and nothing happens.
        if (mOneSurfaceView != null) {
            mOneSurfaceView.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mSingleService = Executors.newSingleThreadExecutor();
        mActivity = (MainActivity) getActivity();
        // Created before initView and initData so both can already reach the engine.
        mElectricalEngine = new ElectricalEngine();//回调接口接受引擎的消息
        // setData needs the adapters built in setView and the lists and modelData from initData,
        // so this order must hold.
        initView();
        setView();
        initData();
        setData();
    }

    private void setView() {
        containerLl = (LinearLayout) mainView.findViewById(R.id.container);
        llyt_top = (LinearLayout) mainView.findViewById(R.id.llyt_top);
        // The radio listener only touches viewPager when a button is clicked, so it is fine for
        // viewPager to be assigned afterwards in initViewPager.
        initRadioGroup();
        initViewPager();
        // The 3D view must exist before it is added to containerLl.
        initOneSurfaceView();
        containerLl.addView(mOneSurfaceView);
        popupHelper = new PopupHelper(mActivity, mainView);
    }

    private void setData() {
        // skAdapter and apparatusAdapter are created in initListView1/2 during setView, so calling
        // this before setView would fail.
        skAdapter.setData(skBeanList);
        apparatusAdapter.setData(apparatusList);
        // Unlike the download method's own null check, this guard also skips queuing the engine
        // task when modelData is absent.
        if (modelData!=null) {
            initDownloadParams(modelData);
            initElectricalEngine(modelData);
        }
    }

    private void initOneSurfaceView() {
        mOneSurfaceView = new OneSurfaceView(mActivity);
        mOneSurfaceView.setLayerType(View.LAYER_TYPE_NONE, null);
        // Navigation bar is turned off on the 3D view.
        mOneSurfaceView.put_NavigationBar(false);
        mOneSurfaceView.SetEngineModelRootPath(Contants.INSTALL_PATH);//设置引擎存放数据的路径
        // The view fills its parent in both directions, wrapped as LinearLayout params because
        // containerLl is a LinearLayout.
        ViewGroup.MarginLayoutParams mp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(mp);
        mOneSurfaceView.setLayoutParams(lp);

    }

    /***************************** 下面是viewpage+radio实现可滑动可左右滑动的tab ******************************/

    private void initRadioGroup() {
        // The second tab is the button with id rb3; list index 0 is rb1 and index 1 is rb3.
        RadioGroup radioGroup = (RadioGroup) mainView.findViewById(R.id.rg);
        final RadioButton radioButton1 = (RadioButton) mainView.findViewById(R.id.rb1);
        final RadioButton radioButton2 = (RadioButton) mainView.findViewById(R.id.rb3);
        radioButtonList.add(radioButton1);
        radioButtonList.add(radioButton2);
        // Checking the first tab up front matches the ViewPager's initial page 0.
        radioButton1.setChecked(true);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Maps a tab click to a page: rb1 goes to page 0 and rb3 to page 1.
                if (i == radioButton1.getId()) {
                    viewPager.setCurrentItem(0);
                } else if (i == radioButton2.getId()) {
                    viewPager.setCurrentItem(1);
                }
            }
        });
    }

    private void initViewPager() {
        viewPager = (ViewPager) mainView.findViewById(R.id.viewpager);
        // Pages are added in tab order so a page index can index radioButtonList directly.
        viewList.add(initListView1());
        viewList.add(initListView2());
        CommonViewPagerAdapter pagerAdapter = new CommonViewPagerAdapter();
        pagerAdapter.setData(viewList);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the tabs in step with swipes; for example, moving from page 0 to 1 checks
                // rb3, unchecks rb1 and stores 1.
                radioButtonList.get(i).setChecked(true);
                radioButtonList.get(checkedRadioButtonIndex).setChecked(false);
                checkedRadioButtonIndex = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @NonNull
    private ListView initListView1() {
        // Inflates a shared list layout and returns its inner ListView as the page view.
        View view = View.inflate(mActivity, R.layout.common_listview, null);
        ListView listview = (ListView) view.findViewById(R.id.listview);
        skAdapter = new SKAdapter(mActivity);
        listview.setAdapter(skAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The tap position indexes skBeanList, the list handed to skAdapter in setData.
                Toast.makeText(mActivity, skBeanList.get(i).specification, Toast.LENGTH_SHORT).show();

            }
        });
        return listview;
    }

    @NonNull
    private ListView initListView2() {
        View view = View.inflate(mActivity, R.layout.common_listview, null);
        ListView listview = (ListView) view.findViewById(R.id.listview);
        apparatusAdapter = new ApparatusAdapter(mActivity);
        listview.setAdapter(apparatusAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The tap position indexes apparatusList, the list handed to apparatusAdapter in
                // setData.
                Toast.makeText(mActivity, apparatusList.get(i).apparatus_name, Toast.LENGTH_SHORT).show();
            }
        });
        return listview;
    }

    /********************************************************************
     * 　描述:向服务器请求
     ********************************************************************/
    private void initDownloadParams(final ModelData param) {
        // Sets up the downloader from modelData: the base URL and port (8000 or 80) depend on
        // Contants.IS_INNER_NETWORK.
        LogUtils.e("fragment2 initDownloadParams");
        if (param == null || "".equals(param)) {
            return;
        }

        // TextUtils.isEmpty also covers null, so an absent CourseDir falls back to WebRoot.
        final JavInstallDownLoad mJavInstallDownLoad = new JavInstallDownLoad(Contants.INSTALL_PATH, Contants.DOCUMENT_PATH,
                Contants.IS_INNER_NETWORK ? "http://192.168.3.157:8000" : "http://www.courseware.example",
                TextUtils.isEmpty(param.CourseDir) ? param.WebRoot : param.CourseDir,
                Contants.MODEL_PATH,
                "/common/recv_file_from_startx.php",
                param.WebServer,
                Contants.IS_INNER_NETWORK ? 8000 : 80);


        // The progress callback is empty, so download progress is not reported anywhere.
        mJavInstallDownLoad.setDownLoadSpeedCallback(new JavInstallDownLoad.MyInstallDownLoad() {
            @Override
            public void DownLoadSpeed(String status, long completed, final long progress) {
            }
        });

        // The downloader stays a local, so no reference to it is kept once this method returns.
        mJavInstallDownLoad.JavaPutWebRoot(param.WebRoot);
    }


    /********************************************************************
     * 　描述: 向OneSurfaceView请求
     ********************************************************************/
    private void initElectricalEngine(final ModelData param) {
        // Queues the engine setup on the single executor, off the UI thread, since it blocks until
        // the 3D view is ready.
        LogUtils.e("fragment2 initElectricalEngine");
        mSingleService.execute(new Runnable() {
            @Override
            public void run() {
                // Busy-waits in 1 ms steps for the 3D view to finish initializing. If the view is
                // nulled by onDestroyView, the loop exits, and the task then returns.
                while (mOneSurfaceView != null && mOneSurfaceView.bOninitSuccess() == false) { //等待OneSurfaceView绘制完毕
                    try {
                        Thread.sleep(1);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                // Copies both fields into locals once, so the null check and the engine calls
                // below use the same references even if the fields change afterwards.
                final OneSurfaceView surfaceView = mOneSurfaceView;
                final ElectricalEngine engine = mElectricalEngine;
                if (surfaceView == null || engine == null) {
                    return;
                }

                // Order: parameters first, then the event callback, then the init call that hands
                // over the view's native 3D handle.
                engine.jniInitParam(param);//初始化参数
                engine.jnisetFireFrieOnEventCallback(BaseElectricityRightFragment.this);//设置监听
                LogUtils.e("fragment2 jniOnInitDialog前");
                engine.jniOnInitDialog(surfaceView.GetGarvaDor3D());//初始请求,告知引擎是xx界面
                LogUtils.e("fragment2 jniOnInitDialog后");
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Control is destroyed before the model is unloaded; the field is then set to null, so a
        // setup task that has not yet read it returns early.
        if (mElectricalEngine != null) {
            mElectricalEngine.jniDestroyControl();
            mElectricalEngine.jniUnLoadModel();
            mElectricalEngine = null;
        }

        if (mOneSurfaceView != null) {
            // Setting this to null also ends the polling loop in the setup task.
            mOneSurfaceView.OnUnLoadModel();
            mOneSurfaceView = null;
        }

    }

    /**
     * The layout must contain the container, llyt_top, rg, rb1, rb3 and viewpager ids used in
     * setView.
     */
    protected abstract int getLayout();

    /**
     * Runs before any widgets are looked up or created.
     */
    protected abstract void initView();

    /**
     * Runs after the adapters exist and before setData; it is expected to fill skBeanList,
     * apparatusList and modelData.
     */
    protected abstract void initData();
}
