/*
 * Drives the left, assembly side of the exercise: a native 3D view goes into the layout, a spinner
 * lists the systems found in the assembly data, and the list beneath it shows the parts of
 * whichever system is picked. onActivityCreated runs initView to build the widgets and surface
 * view, then initData to read the bean, fill the spinner, register download parameters and queue
 * engine startup. Startup runs on a single worker thread that waits for the surface view to finish
 * its own initialisation before passing the model data and the view's 3D handle to the engine.
 * onDestroyView releases the engine and view and nulls both fields, and the worker and
 * onHiddenChanged test those fields for null.
 */
package com.garvador.activity.electromechanical;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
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
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.Contants;
import com.garvador.util.DeviceUtils;
import com.garvador.util.LogUtils;
import com.garvador.view.popup.PopupHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Electricity216FragmentLeft extends Fragment implements View.OnClickListener {

    private View mainView;
    private MainActivity mActivity;
    private Electricity216Bean allData;
    /**
     * Runs the engine startup task off the UI thread, because that task blocks while it polls the
     * surface view.
     */
    private ExecutorService mSingleService;

    private ElectricalEngine mElectricalEngine;
    private OneSurfaceView mOneSurfaceView = null;
    private ModelData modelData;
    private PopupHelper popupHelper;
    private CommonSpinnerAdapter spinnerAdapter;
    private ZhuangpeiAdapter ZhuangpeiAdapter;
    /**
     * Systems from the assembly data; system k appears at spinner position k+1 because position 0
     * holds the prompt text.
     */
    private List<SysInfo> spinnerList = new ArrayList<>();
    private List<String> spinnerNameList = new ArrayList<>();
    /**
     * Every assembly part from the bean; currentzhuangpeiList holds the subset for the selected
     * system and is the list handed to the list adapter.
     */
    private List<ZhuangpeiBean> zhuangpeiList = new ArrayList<>();
    private List<ZhuangpeiBean> currentzhuangpeiList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mainView = View.inflate(getActivity(), R.layout.electronictech216_fragment_left, null);
        return mainView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Null check covers calls that arrive before initView has built the view or after
        // onDestroyView has cleared it; otherwise the 3D view follows the fragment's hidden state.
        if(mOneSurfaceView!=null)
            mOneSurfaceView.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //初始化单例线程池
        mSingleService = Executors.newSingleThreadExecutor();
        // The executor and engine must exist before initData, because initData submits startup
        // work to the executor that uses the engine.
        mActivity = (MainActivity) getActivity();
        //初始化引擎控制对象
        mElectricalEngine = new ElectricalEngine();
        initView();
        initData();
    }


    private void initView() {
        LogUtils.e("fragment1 initView");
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

        // The surface view is created here and added to the container before initData queues the
        // engine task that waits on it.
        initOneSurfaceView();
        containerLl.addView(mOneSurfaceView);

        // Both adapters must exist before initData, which calls spinnerAdapter.setData, and before
        // the spinner listener runs, since it writes to ZhuangpeiAdapter.
        initSpinner();
        initListView();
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

    private void initSpinner() {
        Spinner spinner = (Spinner) mainView.findViewById(R.id.spinner);
        spinnerAdapter = new CommonSpinnerAdapter(mActivity);
        spinner.setAdapter(spinnerAdapter);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                LogUtils.e("i  "+i);
                // Position 0 is the prompt entry, so choosing it leaves the parts list empty.
                if (i == 0) {
                    currentzhuangpeiList.clear();
                    ZhuangpeiAdapter.setData(currentzhuangpeiList);
                } else {
                    Toast.makeText(mActivity, spinnerNameList.get(i), Toast.LENGTH_SHORT).show();
                    // Subtracts one to skip the prompt: spinner position 2 reads
                    // spinnerList.get(1), the second system.
                    String sysId = spinnerList.get(i - 1).sysid;
                    currentzhuangpeiList.clear();
                    for (int j = 0; j < zhuangpeiList.size(); j++) {
                        // Exact string match on sysid; matching parts keep their order from the
                        // full list.
                        if (zhuangpeiList.get(j).sysid.equals(sysId)) {
                            currentzhuangpeiList.add(zhuangpeiList.get(j));
                        }
                    }
                    ZhuangpeiAdapter.setData(currentzhuangpeiList);
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @NonNull
    private void initListView() {
        ListView listview = (ListView) mainView.findViewById(R.id.listview);
        ZhuangpeiAdapter = new ZhuangpeiAdapter(mActivity);
        listview.setAdapter(ZhuangpeiAdapter);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Reads from the adapter's own list, so position i refers to the filtered row
                // actually shown.
                Toast.makeText(mActivity, ZhuangpeiAdapter.getDataList().get(i).qijianname, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initData() {
        allData = (Electricity216Bean) getArguments().getSerializable("key1");
        if (allData != null && allData.assembly != null && allData.assembly.sys_info != null
                && !allData.assembly.sys_info.isEmpty())
            LogUtils.e( allData.assembly.sys_info.get(0).sysname);
        if (allData != null) {

            if (allData.assembly != null) {
                // spinnerList is replaced by the bean's list so the spinner listener's index
                // arithmetic works against the same systems shown as names.
                spinnerList = allData.assembly.sys_info;
                String title = mActivity.getResources().getString(R.string.choose_machine_type);
                // The prompt goes in first, ahead of one name per system, which sets up the
                // one-position offset used by the spinner listener.
                spinnerNameList.add(title);
                for (int i = 0; i < spinnerList.size(); i++) {
                    spinnerNameList.add(spinnerList.get(i).sysname);
                }
                spinnerAdapter.setData(spinnerNameList);

                zhuangpeiList = allData.assembly.zhuangpei;

                modelData = allData.assembly.modelData;
            }


            // modelData keeps its field value from the assembly branch and is shared by both calls
            // below.
            LogUtils.e( "fragment1 initdown start");
            //初始化下载参数
            initDownloadParams(modelData);
            //初始化引擎
            initElectricalEngine(modelData);
        } else {
            LogUtils.e( "allData为空");
        }

    }

    private void initDownloadParams(ModelData param) {
        LogUtils.e("fragment1 initDownloadParams");
        // The course directory falls back to WebRoot when CourseDir is empty, and the host and
        // port are both chosen by the same IS_INNER_NETWORK flag, giving port 8000 for the inner
        // host and 80 otherwise.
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
        // Download progress reports arrive here and are not acted on.
        mJavInstallDownLoad.setDownLoadSpeedCallback(new JavInstallDownLoad.MyInstallDownLoad() {
            @Override
            public void DownLoadSpeed(String ModelName, long A_lSpeed, long A_lPercent) {
            }
        });
        mJavInstallDownLoad.JavaPutWebRoot(param.WebRoot);
    }

    private void initElectricalEngine(final ModelData param) {
        LogUtils.e("fragment1 initElectricalEngine");
        // 初始化引擎控制对象
        mSingleService.execute(new Runnable() {
            @Override
            public void run() {
                //判断surfaceview初始化
                OneSurfaceView surfaceView = mOneSurfaceView;
                ElectricalEngine engine = mElectricalEngine;
                // Polls every millisecond until the surface view reports success, and stops early
                // if onDestroyView has nulled the field.
                while (mOneSurfaceView != null && !surfaceView.bOninitSuccess()) {
                    try {
                        Thread.sleep(1);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // Re-checks after the wait so a view destroyed during polling is not passed to the
                // engine.
                if (mOneSurfaceView == null || surfaceView == null || engine == null) {
                    return;
                }
                // Model parameters go to the engine before jniOnInitDialog attaches it to the
                // view's 3D handle.
                engine.jniInitParam(param);
                LogUtils.e("fragment1 jniOnInitDialog前");
                engine.jniOnInitDialog(surfaceView.GetGarvaDor3D());
                LogUtils.e("fragment1 jniOnInitDialog后");
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only btn1, btn5 and btn7 have cases; the other registered buttons reach this switch and
        // do nothing.
        switch (view.getId()) {
            case R.id.btn1:
                mElectricalEngine.jniResetViewpoint();
                break;
            case R.id.btn5:
                mElectricalEngine.jniViewCircuit();
                break;
            case R.id.btn7:
                String title = mActivity.getResources().getString(R.string.electricity_explain);
                // The popup is half the screen wide and two thirds as tall; on a 1920 by 1080
                // screen that is 960 by 720.
                popupHelper.showWebviewByUrl(allData.assembly.timushuoming, title , DeviceUtils.getScreenWdith() / 2, DeviceUtils.getScreenHeight() * 2 / 3);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        /*
         * 销毁操作
         */
        if (mElectricalEngine != null) {
            // Control is destroyed before the model is unloaded, and the field is nulled so the
            // worker loop sees the view gone and later calls skip it.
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
