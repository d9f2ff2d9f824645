/*
 * Drives a 3D experiment page. It fetches a BioengineeringBean from a URL, hands the nested model
 * data to the MainActivity callback, and then builds the right-hand panel: guide, report, step and
 * tip buttons, a spinner, and the shared 3D surface. showModel loads that model data into a
 * CarEngineMain linked to a CarViewMain. The engine's events, posted to the UI thread, lock and
 * unlock the step and tip buttons and move the step list's current step. showUI and the click
 * handlers read the data stored by a successful fetch, so they must follow it, and release tears
 * everything down.
 */
package com.garvador.activity.carengine;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.garvador.R;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.activity.caruseandrepair.StepListHelper;
import com.garvador.adapter.CommonSpinnerAdapter;
import com.garvador.bean.ModelData;
import com.garvador.bean.StepInfo;
import com.garvador.carengine.CarEngineMain;
import com.garvador.carview.CarViewMain;
import com.garvador.http.OkHttpUtils;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.DeviceUtils;
import com.garvador.util.LogUtils;
import com.garvador.view.popup.PopupHelper;

import java.util.ArrayList;
import java.util.List;

public class Bioengineering implements IPageOperation,View.OnClickListener, StepListHelper.StepListHelperInterface {
    private MainActivity mActivity;
    private View mainView;
    /**
     * Set only in the fetch's success callback; read by initSpinner and by the guide button, so it
     * stays null if the fetch failed.
     */
    private BioengineeringBean allData;
    private Spinner spinner;
    private PopupHelper popupHelper;
    private Button stepBtn;
    private Button tipBtn;
    private StepListHelper stepListHelper;
    /**
     * Step list taken from the fetched data and handed to StepListHelper; list positions reported
     * back by the helper index this same list.
     */
    private List<StepInfo> stepInfoList;
    /**
     * Tracks whether the step list is on screen, and so whether the step button shows the
     * show_step or hide_step label.
     */
    private boolean isStepShowing = false;

    // 创建一个CarEngine对象
    private CarEngineMain mCarEngine = new CarEngineMain() {
        // Engine events are logged and then handled through runOnUiThread, so the button and toast
        // work runs on the UI thread whatever thread the engine calls from.
        @Override
        public void OnEvent(final String strNodeName, final int nType) {
            super.OnEvent(strNodeName, nType);
            LogUtils.e("strNodeName= " + strNodeName + "  nType= " + nType);
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Type 4 shows the play_start toast and disables both buttons, so neither can
                    // be pressed until a type 5 event arrives.
                    if (nType == 4) {
                        String tip = mActivity.getResources().getString(R.string.play_start);
                        Toast.makeText(mActivity, tip, Toast.LENGTH_SHORT).show();
                        tipBtn.setEnabled(false);
                        stepBtn.setEnabled(false);
                    } else if (nType == 5) {
                        String tip = mActivity.getResources().getString(R.string.play_complete);
                        Toast.makeText(mActivity, tip, Toast.LENGTH_SHORT).show();
                        // 播放完毕，重新启用按钮
                        tipBtn.setEnabled(true);
                        stepBtn.setEnabled(true);
                        // For type 5 the node name is read as a step index: " 3 " trims to "3" and
                        // marks step 3 as current. A non-numeric name makes parseInt throw
                        // NumberFormatException.
                        stepListHelper.setCurrentStep(Integer.parseInt(strNodeName.trim()));
                    }
                }
            });
        }
    };
    private CarViewMain mCarView = new CarViewMain();

    public Bioengineering () {
        // Passes the view's handle to the engine at construction, so the link exists before any
        // later engine call in this class.
        mCarEngine.setSubDllLong(mCarView.getComInfBaseLong());
    }

    @Override
    public void getDataFromServer(final Context context, String[] keys, Object[] values, String url, final MainActivity.IPageCallback iPageCallback){
        LogUtils.e("getDataFromServer");
        OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<BioengineeringBean>() {
            @Override
            public void onSuccess(BioengineeringBean response) {
                allData = response;
                stepInfoList = allData.datalist.stepinfo;
                iPageCallback.callback(allData.datalist.model.modelData);
            }

            @Override
            public void onFailure(Exception e) {
                Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void showUI(Activity mainActivity, IPageOperation.ModelViewInfo info) {
        LogUtils.e("showUI");
        mActivity = (MainActivity) mainActivity;
        // Inflated without a parent; it is attached below by adding it to the activity's right
        // frame.
        mainView = View.inflate(mActivity, R.layout.bioengineering, null);

        Button bioengineering_guide = (Button) mainView.findViewById(R.id.bioengineering_guide);
        Button bioengineering_report = (Button) mainView.findViewById(R.id.bioengineering_report);
        stepBtn = (Button) mainView.findViewById(R.id.bioengineering_step);
        tipBtn = (Button) mainView.findViewById(R.id.bioengineering_tip);

        bioengineering_guide.setOnClickListener(this);
        bioengineering_report.setOnClickListener(this);
        stepBtn.setOnClickListener(this);
        tipBtn.setOnClickListener(this);

        initSpinner();

        LinearLayout containerLl = (LinearLayout) mainView.findViewById(R.id.bioengineering_container);
        // The surface view is created before it is fetched and added to the container.
        mActivity.initOneSurfaceView();
        containerLl.addView(mActivity.getOneSurfaceView());

        mActivity.getRightFrame().addView(mainView);

        // Created after mainView is in the right frame, using it as the popup's anchor view.
        popupHelper = new PopupHelper(mActivity, mainView);

        // Uses stepInfoList as set by the fetch, so showUI must run after getDataFromServer has
        // succeeded.
        stepListHelper = new StepListHelper(mActivity, stepInfoList);
        stepListHelper.setStepListHelperInterface(this);
    }

    private void initSpinner() {
        spinner = (Spinner) mainView.findViewById(R.id.bioengineering_spinner);
        final CommonSpinnerAdapter adapter = new CommonSpinnerAdapter(mActivity);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // model_list is a single object here, so the spinner gets at most one entry, its wrlname.
        // If wrlname is null, setData is never called.
        if (allData.datalist.model_list != null) {
            BioengineeringBean.DatalistBean.ModelListBean model_list = this.allData.datalist.model_list;
            List<String> spinnerData = new ArrayList<>();
            if (model_list.wrlname != null) {
                spinnerData.add(model_list.wrlname);
                adapter.setData(spinnerData);
            }
        }
    }

    @Override
    public void showModel(OneSurfaceView surfaceview, Object object) {
        LogUtils.e("zxc", "showModel");
        initModelParam(surfaceview, object);
    }

    // 初始化模型参数
    private void initModelParam(OneSurfaceView surfaceview, Object object) {
        if (mCarEngine != null) {
            ModelData param = (ModelData) object;
            mCarEngine.InitParams(param);
            // 绑定CarEngine对象到3D控件
            mCarEngine.OnInitDialog(surfaceview.GetGarvaDor3D());
            // 获取初始视点信息
            mCarEngine.InvokeFunc1("GetCurrentViewPoint", "");
            // 按组读取步骤
            mCarEngine.GetValueV("GetStepByGroup");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bioengineering_guide:
                String title = mActivity.getResources().getString(R.string.Experiment_operation_procedure_guide);
                // Popup sized to half the screen width and two thirds of its height, e.g.
                // 1920x1080 gives 960x720.
                int width = DeviceUtils.getScreenWdith() / 2;
                int height = DeviceUtils.getScreenHeight() * 2 / 3;
                popupHelper.showWebviewByUrl(allData.datalist.showHelpShow, title, width, height);
                break;
            case R.id.bioengineering_report:
                popupHelper.showText("提示", "暂时没数据", DeviceUtils.dip2px(300), DeviceUtils.dip2px(100));
                break;
            case R.id.bioengineering_step:
                // Toggles the list: destroys it and restores the show label when it is visible,
                // otherwise shows it and switches to the hide label.
                if (isStepShowing) {
                    isStepShowing = false;
                    stepListHelper.destoryStepList();
                    stepBtn.setText(mActivity.getResources().getString(R.string.show_step));
                } else {
                    isStepShowing = true;
                    stepListHelper.showStepList();
                    stepBtn.setText(mActivity.getResources().getString(R.string.hide_step));
                }
                break;
            case R.id.bioengineering_tip:
                mCarEngine.InvokeFunc1("SetStepTip", "");
                break;
        }
    }

    @Override
    public void onStepListItemClickListener(int position) {
        LogUtils.e(stepInfoList.get(position).assemble_step_name);
        mCarEngine.InvokeFunc1("SkipStep", "" + position);
    }

    @Override
    public void release() {
        if (stepListHelper != null) {
            stepListHelper.destoryStepList();
        }
        if (mCarEngine != null) {
            mCarEngine.release();
        }
        if (mCarView != null) {
            mCarView.release();
        }
        if (mActivity != null) {
            mActivity.destoryModelViews();
        }
    }
}
