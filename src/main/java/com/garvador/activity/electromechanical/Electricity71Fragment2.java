/*
 * Hosts the wiring view. It takes the `ModelData` of the `jiexian` model passed under "key2",
 * shows it in a 3D surface view and controls a native `ElectricalEngine` with seven buttons.
 * Startup builds the views first and then the data. A background task waits for the surface, fills
 * default user and course ids, and initialises the engine. When the engine reports event 44, the
 * fragment sends a user name and the two cable libraries, then asks the engine to load the
 * existing connection. After validation the buttons switch to a reduced set until switch-back is
 * pressed. `onDestroyView` interrupts the worker before it releases the engine and the model.
 */
package com.garvador.activity.electromechanical;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.garvador.R;
import com.garvador.activity.MainActivity;
import com.garvador.bean.ModelData;
import com.garvador.bean.SKBean;
import com.garvador.jni.ElectricalEngine;
import com.garvador.jni.JavInstallDownLoad;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.Contants;
import com.garvador.util.LogUtils;
import com.garvador.view.popup.PopupHelper;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Electricity71Fragment2 extends Fragment implements View.OnClickListener, ElectricalEngine.MyElectricalEngineFireFrieOnEvent {


    private OneSurfaceView mOneSurfaceView = null;
    private ExecutorService mSingleService;
    private MainActivity mActivity;
    private Electricity71Bean allData;
    private ElectricalEngine mElectricalEngine;
    private View mainView;
    private ModelData modelData;
    private PopupHelper popupHelper;

    /**
     * Kept as fields because `setBtnStateChange` and `setBtnStateNormal` toggle their visibility
     * after `initView`.
     */
    private Button btn1;
    private Button btn2;
    private Button btn3;
    private Button btn4;
    private Button btn5;
    private Button btn6;
    private Button btn7;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mainView = View.inflate(getActivity(), R.layout.electricity71_fragment2, null);
        return mainView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mSingleService = Executors.newSingleThreadExecutor();
        mActivity = (MainActivity) getActivity();
        mElectricalEngine = new ElectricalEngine();
        // `initView` runs first so `mOneSurfaceView` exists before `initData` queues the task that
        // reads it.
        initView();
        initData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (null != mOneSurfaceView) {
            mOneSurfaceView.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
        }
    }

    private void initView() {
        LogUtils.e("fragment2 initView");
        LinearLayout containerLl = (LinearLayout) mainView.findViewById(R.id.container);
        btn1 = (Button) mainView.findViewById(R.id.btn1);
        btn1.setOnClickListener(this);
        btn2 = (Button) mainView.findViewById(R.id.btn2);
        btn2.setOnClickListener(this);
        btn3 = (Button) mainView.findViewById(R.id.btn3);
        btn3.setOnClickListener(this);
        btn4 = (Button) mainView.findViewById(R.id.btn4);
        btn4.setOnClickListener(this);
        btn5 = (Button) mainView.findViewById(R.id.btn5);
        btn5.setOnClickListener(this);
        btn6 = (Button) mainView.findViewById(R.id.btn6);
        btn6.setOnClickListener(this);
        btn7 = (Button) mainView.findViewById(R.id.btn7);
        btn7.setOnClickListener(this);
        initOneSurfaceView();
        containerLl.addView(mOneSurfaceView);
        popupHelper = new PopupHelper(mActivity,mainView);
    }

    private void initOneSurfaceView() {
        mOneSurfaceView = new OneSurfaceView(mActivity);
        mOneSurfaceView.setBackgroundColor(Color.TRANSPARENT);
        mOneSurfaceView.put_NavigationBar(false);
    }


    private void initData() {
        // Needs an `Electricity71Bean` under "key2"; any null link in the following chain throws.
        allData = (Electricity71Bean) getArguments().getSerializable("key2");
        modelData = allData.datalist.zihuiWrllib.jiexian.modelData;
        initDownloadParams(modelData);
        initElectricalEngine(modelData);
    }

    private void initDownloadParams(final ModelData param) {
        LogUtils.e("fragment2 initDownloadParams");
        // `"".equals` of a `ModelData` is false, so the negated test is true and only the null
        // check decides.
        if (null != param && !"".equals(param)) {
            // Same as in the first fragment: port 8000 on the inner network, 80 otherwise, and
            // `WebRoot` when `CourseDir` is empty.
            JavInstallDownLoad mJavInstallDownLoad = new JavInstallDownLoad(Contants.INSTALL_PATH, Contants.DOCUMENT_PATH, Contants.IS_INNER_NETWORK ? "http://192.168.3.157:8000" : "http://www.courseware.example", android.text.TextUtils.isEmpty(param.CourseDir) ? param.WebRoot : param.CourseDir, Contants.MODEL_PATH, "/common/recv_file_from_startx.php", param.WebServer, Contants.IS_INNER_NETWORK ? 8000 : 80);
            mJavInstallDownLoad.setDownLoadSpeedCallback(new JavInstallDownLoad.MyInstallDownLoad() {
                @Override
                public void DownLoadSpeed(String modelPath, long index, long count_Info) {

                }
            });
            mJavInstallDownLoad.JavaPutWebRoot(param.WebRoot);
        }
    }

    private void initElectricalEngine(final ModelData param) {
        LogUtils.e("fragment2 initElectricalEngine");
        mSingleService.execute(new Runnable() {
            @Override
            public void run() {
                // Locals are taken before waiting, so the loop keeps polling the captured view
                // even after `onDestroyView` clears the field. Only an interrupt stops it.
                final OneSurfaceView surfaceView = mOneSurfaceView;
                final ElectricalEngine engine = mElectricalEngine;
                if (null == surfaceView || null == engine) {
                    return;
                }
                // Wait until the 3D view has finished initialising
                while (!surfaceView.bOninitSuccess()) {
                    try {
                        Thread.sleep(1);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                // Catches an interrupt that arrives after the loop exits but before the engine
                // calls, so a destroyed fragment does not initialise the engine.
                if (Thread.currentThread().isInterrupted()) {
                    return;
                }
                // The server's UserID and CourseID reach the engine; the fixed values stand only
                // where it sent none.
                param.UserID = param.UserID == null ? "1" : param.UserID;
                // For example, when `UserID` is null and `CourseID` is "57", the engine gets
                // UserID "1" and CourseID "57".
                param.CourseID = param.CourseID == null ? "130" : param.CourseID;
                // Parameters go first, then the listener, then binding to the 3D handle. Unlike
                // the first fragment, no switch to connection mode happens at startup.
                engine.jniInitParam(param);
                engine.jnisetFireFrieOnEventCallback(Electricity71Fragment2.this);//设置监听
                LogUtils.e("fragment2 jniOnInitDialog前");
                engine.jniOnInitDialog(surfaceView.GetGarvaDor3D());
                LogUtils.e("fragment2 jniOnInitDialog后");
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn1:
                mElectricalEngine.jniResetViewpoint();
                break;
            case R.id.btn2:
                mElectricalEngine.ValidateFinally_();
                // After validation btn2, btn4 and btn5 are hidden and switch-back (btn6) is shown;
                // btn6 restores the normal set.
                setBtnStateChange();
                break;
            case R.id.btn3:
                mElectricalEngine.jniViewCircuit();
                break;
            case R.id.btn4:
                // A null or empty `FileName` shows a toast instead of calling the engine. For
                // example, `FileName` "" gives the "not saved" message.
                String Filename = modelData.FileName;
                if (!TextUtils.isEmpty(Filename)) {
                    mElectricalEngine.jniLoadUserConnection(Filename);
                } else {
                    String alert = mActivity.getResources().getString(R.string.the_wiring_has_not_been_saved_and_cannot_be_read);
                    Toast.makeText(mActivity, alert, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn5:
                mElectricalEngine.SaveConnectionFile();
                break;
            case R.id.btn6:
                mElectricalEngine.jniSwitchToConnection();
                setBtnStateNormal();
                break;

        }
    }

    /**
     * `btn1`, `btn3` and `btn7` keep their visibility in both states.
     */
    private void setBtnStateChange() {
        btn2.setVisibility(View.GONE);
        btn4.setVisibility(View.GONE);
        btn5.setVisibility(View.GONE);
        btn6.setVisibility(View.VISIBLE);
    }

    private void setBtnStateNormal() {
        btn2.setVisibility(View.VISIBLE);
        btn4.setVisibility(View.VISIBLE);
        btn5.setVisibility(View.VISIBLE);
        btn6.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Interrupting the worker first stops its wait loop before the engine it captured is
        // destroyed.
        if (null != mSingleService) {
            mSingleService.shutdownNow();
        }
        if (null != mElectricalEngine) {
            mElectricalEngine.jniDestroyControl();
            mElectricalEngine = null;
        }
        if (null != mOneSurfaceView) {
            mOneSurfaceView.OnUnLoadModel();
            mOneSurfaceView = null;
        }
    }

    @Override
    public void FireFrieOnEvent(String[] eventInfo, long eventID) {
        if (eventID == 44) {
            LogUtils.e("44");
            String name = "1";
            // A fixed user name of "1" is sent before the cable libraries.
            mElectricalEngine.SetUserName(name);
            for (int i = 0; i < allData.datalist.cableSubLib.size(); i++) {
                SKBean bean = allData.datalist.cableSubLib.get(i);
                String[] SKInfo = bean.getStringArray();
                // Null entries become empty strings, so the native call never gets a null element.
                // For example, {"A", null, "B"} becomes {"A", "", "B"}.
                for (int j = 0; j < SKInfo.length; j++) {
                    if (null == SKInfo[j]) {
                        SKInfo[j] = "";
                    }
                }
                mElectricalEngine.jniPutCableSubLib(SKInfo);
            }
            // The public library is sent after the sub-library; `private_cablelib` is not sent.
            List<SKBean> public_cablelib = allData.datalist.public_cablelib;
            for (int i = 0; i < public_cablelib.size(); i++) {
                SKBean bean = public_cablelib.get(i);
                String[] SKInfo = bean.getStringArray();
                for (int j = 0; j < SKInfo.length; j++) {
                    if (null == SKInfo[j]) {
                        SKInfo[j] = "";
                    }
                }
                mElectricalEngine.jniPutCableLib(SKInfo);
            }

            // Runs only after both libraries have been passed to the engine.
            mElectricalEngine.LoadConnectionHave();
        }
    }
}
