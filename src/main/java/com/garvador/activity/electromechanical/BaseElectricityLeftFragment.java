/*
 * A fragment base that pairs a native 3D view with an electrical engine and a side list of parts
 * that can be filtered by a system spinner and dragged onto the 3D view. onCreateView inflates the
 * subclass layout. onActivityCreated then runs initView, setView (builds the widgets and the 3D
 * view), initData (subclass fills the lists and modelData) and setData (fills the spinner and
 * starts download setup and engine init). Engine init runs on a single background thread that
 * waits for the 3D view to report init success. onDestroyView releases the engine and view while
 * holding the fragment's own lock, which that background task also takes.
 */
package com.garvador.activity.electromechanical;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.garvador.R;
import com.garvador.activity.MainActivity;
import com.garvador.adapter.CommonSpinnerAdapter;
import com.garvador.adapter.ZhuangpeiAdapter;
import com.garvador.bean.ModelData;
import com.garvador.bean.SysInfo;
import com.garvador.bean.ZhuangpeiBean;
import com.garvador.jni.ElectricalEngine;
import com.garvador.jni.JavInstallDownLoad;
import com.garvador.garvador3d.Garvador3DViewGroup;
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
public abstract class BaseElectricityLeftFragment extends Fragment implements ElectricalEngine.MyElectricalEngineFireFrieOnEvent {

    /**
     * Volatile because the executor thread polls it while onDestroyView nulls it on the main
     * thread.
     */
    protected volatile Garvador3DViewGroup mOneSurfaceView = null;

    /**
     * Read by the executor task and nulled in onDestroyView, both under the lock on this fragment.
     */
    protected volatile ElectricalEngine mElectricalEngine;
    /**
     * Engine-init tasks queued here run one at a time, off the UI thread.
     */
    protected ExecutorService mSingleService;
    protected MainActivity mActivity;

    protected View mainView;
    protected ModelData modelData;

    protected LinearLayout containerLl;
    protected LinearLayout llyt_top;
    protected ZhuangpeiAdapter zhuangpeiAdapter;
    protected DragViewHelper mDragViewHelper;
    protected PopupHelper popupHelper;
    protected CommonSpinnerAdapter spinnerAdapter;
    /**
     * Spinner position i (i > 0) maps to spinnerList index i - 1, because position 0 holds the
     * title.
     */
    protected List<SysInfo> spinnerList = new ArrayList<>();
    /**
     * Holds the title first, then system names in spinnerList order; for example, systems [A, B]
     * give [title, A, B].
     */
    protected List<String> spinnerNameList = new ArrayList<>();
    protected List<ZhuangpeiBean> zhuangpeiList = new ArrayList<>();
    /**
     * A filtered subset of zhuangpeiList that is reused and cleared on every non-title selection.
     */
    protected  List<ZhuangpeiBean> currentzhuangpeiList=new ArrayList<>();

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
        // setData depends on the adapters from setView and the lists and modelData from initData,
        // so this order must hold.
        initView();
        setView();
        initData();
        setData();
    }

    private void setView() {
        containerLl = (LinearLayout) mainView.findViewById(R.id.container);
        // Its height is later subtracted from drop coordinates.
        llyt_top = (LinearLayout) mainView.findViewById(R.id.llyt_top);
        initSpinner();
        initListView();
        // The 3D view must exist before it is added to containerLl.
        initOneSurfaceView();
        containerLl.addView(mOneSurfaceView);
        popupHelper = new PopupHelper(mActivity, mainView);
    }

    private void setData() {
        // The spinner title is added here, so calling setData twice would duplicate all names.
        if (spinnerList!=null) {
            String title = mActivity.getResources().getString(R.string.choose_machine_type);
            spinnerNameList.add(title);
            for (int i = 0; i < spinnerList.size(); i++) {
                spinnerNameList.add(spinnerList.get(i).sysname);
            }
            spinnerAdapter.setData(spinnerNameList);
            // The engine init task is queued whether or not modelData is null; only the download
            // setup returns early on null.
            initDownloadParams(modelData);
            initElectricalEngine(modelData);
        }
    }

    private void initSpinner() {
        Spinner spinner = (Spinner) mainView.findViewById(R.id.spinner);
        spinnerAdapter = new CommonSpinnerAdapter(mActivity);
        spinner.setAdapter(spinnerAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is the title and shows the unfiltered list. For example, position 2
                // reads spinnerList[1].sysid and keeps only the parts whose sysid equals it.
                if (i==0) {
                    zhuangpeiAdapter.setData(zhuangpeiList);
                } else {
                    Toast.makeText(mActivity, spinnerNameList.get(i), Toast.LENGTH_SHORT).show();
                    String sysId = spinnerList.get(i - 1).sysid;
                    // Clearing first stops items from an earlier selection from piling up.
                    currentzhuangpeiList.clear();
                    for(int j=0;j<zhuangpeiList.size();j++){
                        if(zhuangpeiList.get(j).sysid.equals(sysId)){
                            currentzhuangpeiList.add(zhuangpeiList.get(j));
                        }
                    }
                    zhuangpeiAdapter.setData(currentzhuangpeiList);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void initListView() {
        ListView listview = (ListView) mainView.findViewById(R.id.listview);
        zhuangpeiAdapter = new ZhuangpeiAdapter(mActivity);
        listview.setAdapter(zhuangpeiAdapter);
        mDragViewHelper = new DragViewHelper(mActivity);
        mDragViewHelper.setOneSurfaceView(mOneSurfaceView);
        mDragViewHelper.setDragView(listview, new DragViewHelper.IDragUpListener() {
            @Override
            public void onDragUp(int position, float rawX, float rawY) {
                LogUtils.e("zhuangpeiAdapter.getDataList().get(position).zwrlpath="+zhuangpeiAdapter.getDataList().get(position).zwrlpath);
                // The drop path gets the "#@@" prefix and a flag of 0, and Y is shifted up by the
                // top bar's height; for example, rawY 500 with a 120 px bar gives 380.
                mOneSurfaceView.OnDrop("#@@" + zhuangpeiAdapter.getDataList().get(position).zwrlpath, (short) 0, rawX, rawY - llyt_top.getHeight());
            }
        });
    }

    private void initOneSurfaceView() {
        mOneSurfaceView = new Garvador3DViewGroup(mActivity);
        // No offscreen layer is used for the 3D view.
        mOneSurfaceView.setLayerType(View.LAYER_TYPE_NONE, null);
        mOneSurfaceView.put_NavigationBar(false);
        mOneSurfaceView.SetEngineModelRootPath(Contants.INSTALL_PATH);//设置引擎存放数据的路径

        // The view fills its parent in both directions, wrapped as LinearLayout params because
        // containerLl is a LinearLayout.
        ViewGroup.MarginLayoutParams mp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(mp);
        mOneSurfaceView.setLayoutParams(lp);
    }

    /********************************************************************
     * 　描述:向服务器请求
     ********************************************************************/
    private void initDownloadParams(final ModelData param) {
        // Sets up the downloader from modelData: the base URL and port (8000 or 80) depend on
        // Contants.IS_INNER_NETWORK.
        LogUtils.e("fragment1 initDownloadParams");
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


        // The progress callback is empty, so download progress is not shown.
        mJavInstallDownLoad.setDownLoadSpeedCallback(new JavInstallDownLoad.MyInstallDownLoad() {
            @Override
            public void DownLoadSpeed(String status, long completed, final long progress) {
            }
        });

        mJavInstallDownLoad.JavaPutWebRoot(param.WebRoot);

    }


    /********************************************************************
     * 　描述: 向OneSurfaceView请求
     ********************************************************************/
    private void initElectricalEngine(final ModelData param) {
        // Queues the engine setup on the single executor, where it waits for the 3D view before
        // calling into the engine.
        LogUtils.e("fragment1 initElectricalEngine");
        mSingleService.execute(new Runnable() {
            @Override
            public void run() {
                // This polls every 1 ms until the 3D view reports that init succeeded. If the view
                // becomes null, the loop exits and the engine setup below is skipped.
                Garvador3DViewGroup view;
                while ((view = mOneSurfaceView) != null && !view.bOninitSuccess()) { //等待OneSurfaceView绘制完毕
                    try {
                        Thread.sleep(1);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                // Holding the same lock as onDestroyView keeps the engine calls and teardown from
                // overlapping; the fields are re-read inside it because teardown may have nulled
                // them during the wait.
                synchronized (BaseElectricityLeftFragment.this) {
                    ElectricalEngine engine = mElectricalEngine;
                    view = mOneSurfaceView;
                    if (engine == null || view == null) {
                        return;
                    }
                    // Order: parameters first, then the event callback, then the init call that
                    // hands over the view's native 3D handle.
                    engine.jniInitParam(param);//初始化参数
                    engine.jnisetFireFrieOnEventCallback(BaseElectricityLeftFragment.this);//设置监听
                    LogUtils.e("fragment1 jniOnInitDialog前");
                    engine.jniOnInitDialog(view.GetGarvaDor3D());//初始请求,告知引擎是xx界面
                    LogUtils.e("fragment1 jniOnInitDialog后");
                }
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Taking this lock makes teardown wait for any engine setup already running on the
        // executor.
        synchronized (this) {
            if (mElectricalEngine != null) {
                // Control is destroyed before the model is unloaded; setting the field to null
                // makes a pending setup task return without touching the engine.
                mElectricalEngine.jniDestroyControl();
                mElectricalEngine.jniUnLoadModel();
                mElectricalEngine = null;
            }

            if (mOneSurfaceView != null) {
                mOneSurfaceView.OnUnLoadModel();
                // Setting this to null also ends the polling loop in the setup task.
                mOneSurfaceView = null;
            }
        }

    }

    /**
     * The layout must contain the container, llyt_top, spinner and listview ids used in setView.
     */
    protected abstract int getLayout();

    /**
     * Runs before any widgets are looked up or created.
     */
    protected abstract void initView();

    /**
     * Runs after the widgets and adapters exist and before setData; it is expected to fill
     * spinnerList, zhuangpeiList and modelData.
     */
    protected abstract void initData();

}
