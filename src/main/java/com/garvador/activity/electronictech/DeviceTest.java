/*
 * Device-test page that loads its data from a server, shows a step list, buttons and the
 * activity's 3D surface, and drives a MeasureCtrl that reports back through CEletrieCallBack.
 * getDataFromServer fills datalist, modelData and toolObjectList, then passes modelData to the
 * host. showUI reads those fields to build the step list and tool picker, so it needs the data to
 * have arrived. showModel initialises measureCtrl with the surface engine and this object as
 * callback. release frees the controller and the activity's model views.
 */
package com.garvador.activity.electronictech;

import ElleVio.CEletrieCallBack;
import ElleVio.MeasureCtrl;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.garvador.R;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.activity.web3dviewpage.Web3dviewTool;
import com.garvador.adapter.StepInfoAdapter4;
import com.garvador.bean.ModelData;
import com.garvador.bean.ToolObject;
import com.garvador.http.OkHttpUtils;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.DeviceUtils;
import com.garvador.util.LogUtils;
import com.garvador.view.popup.PopupHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DeviceTest implements IPageOperation, View.OnClickListener, CEletrieCallBack {

    private MainActivity mActivity;
    private View mainView;
    private PopupHelper popupHelper;
    private StepInfoAdapter4 stepInfoAdapter;
    /**
     * Set in onSuccess. initListView and the step-description button dereference it, so both need
     * a successful load first.
     */
    private DeviceTestBean.DatalistBean datalist;
    /**
     * Built fresh in showModel from the model data.
     */
    private HashMap<String, String> map;
    private ModelData modelData;
    private Web3dviewTool web3dviewTool;
    private int n = 0;
    List<Integer> checkedIndexList = new ArrayList<Integer>();
    /**
     * Replaced wholesale in onSuccess, so Web3dviewTool gets whichever list is current when showUI
     * constructs it.
     */
    private List<ToolObject> toolObjectList= new ArrayList<>();

    /**
     * One controller per page, created eagerly. It is initialised in showModel and freed in
     * release.
     */
    private MeasureCtrl measureCtrl = new MeasureCtrl();



    @Override
    public void getDataFromServer(final Context context, String[] pNames, Object[] pValues, String url, final MainActivity.IPageCallback iPageCallback) {
        LogUtils.e("getDataFromServer");
        OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<DeviceTestBean>() {
            @Override
            public void onSuccess(DeviceTestBean response) {
                // These fields are assigned before the host callback, so later page calls can read
                // them.
                modelData = response.datalist.modelData;
                datalist  = response.datalist;
                toolObjectList = response.datalist.toollist;

                // The host receives the model data as Object, and showModel casts its argument
                // back to ModelData.
                iPageCallback.callback(modelData);
            }

            @Override
            public void onFailure(Exception e) {
                // On failure only a toast appears, and datalist and modelData stay null.
                Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void showUI(Activity activity, ModelViewInfo modelViewInfo) {
        LogUtils.e("showUI");

        mActivity = (MainActivity) activity;

        mainView = View.inflate(mActivity, R.layout.electronictech_devicetest, null);
        Button btnExplation = mainView.findViewById(R.id.electronictech_devicetest_btn_step);
        btnExplation.setOnClickListener(this);
        Button btnMeter = mainView.findViewById(R.id.electronictech_devicetest_btn_meter);
        btnMeter.setOnClickListener(this);
        Button btnMeterDelete = mainView.findViewById(R.id.electronictech_devicetest_btn_delete_meter);
        btnMeterDelete.setOnClickListener(this);


        LinearLayout containerLl = (LinearLayout) mainView.findViewById(R.id.electronictech_devicetest_container);
        // The activity creates the shared surface, which is then placed inside this page's
        // container.
        mActivity.initOneSurfaceView();
        containerLl.addView(mActivity.getOneSurfaceView());

        mActivity.getRightFrame().addView(mainView);
        Button btn = (Button) mainView.findViewById(R.id.choose_tool_btn);
        btn.setOnClickListener(this);
        popupHelper = new PopupHelper(mActivity,mainView);
        initListView();

        // Built last, with the controller and the tool list current at this point.
        web3dviewTool = new Web3dviewTool(mActivity, mainView, measureCtrl, toolObjectList);

    }

    private void initListView() {
        ListView listview = (ListView) mainView.findViewById(R.id.listview);
        stepInfoAdapter = new StepInfoAdapter4(mActivity);
        // The step list comes from the loaded data, so a null datalist throws here.
        stepInfoAdapter.setData(datalist.stepinfo);
        listview.setAdapter(stepInfoAdapter);
    }

    @Override
    public void showModel(OneSurfaceView oneSurfaceView, Object o) {
       LogUtils.e("showModel");

        ModelData param = (ModelData) o;

        // A new map is made on each call. "Scene" takes the model's src value.
        map = new HashMap<>();
        map.put("CourseDir", param.CourseDir);
        map.put("CourseID", param.CourseID);
        map.put("WebPort", param.WebPort);
        map.put("WebRoot", param.WebRoot);
        map.put("WebServer", param.WebServer);
        map.put("Scene", param.src);
        LogUtils.e("InitDic1111111");


        LogUtils.e("IntDic之前");
        // The engine comes from the activity's surface, not the oneSurfaceView parameter, and this
        // object is registered for the Fire_* callbacks.
        measureCtrl.IntDic(map, mActivity.getOneSurfaceView().GetGarvaDor3D(), this);
        LogUtils.e("IntDic之后");


    }

    @Override
    public void release() {
        if (measureCtrl != null) {
            // The field is not cleared, so calling release again calls RealseInfo again.
            measureCtrl.RealseInfo();
        }

        if (mActivity != null) {
            mActivity.destoryModelViews();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.choose_tool_btn:
                web3dviewTool.showToolPop();
                break;


            case R.id.electronictech_devicetest_btn_step:
                String title = mActivity.getResources().getString(R.string.step_describe);
                String describe = "";
                try {
                    // The description is stored URL-encoded and decoded as UTF-8. If decoding
                    // throws, describe stays empty and a blank page is shown.
                    describe = URLDecoder.decode(datalist.miaoshu, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // The step description appears as HTML in a 600 by 400 dp popup.
                popupHelper.showWebviewByHtml(describe, title, DeviceUtils.dip2px(600), DeviceUtils.dip2px(400));

                break;
            case R.id.electronictech_devicetest_btn_meter:

                // The meter buttons pass fixed instrument identifiers to the controller to add or
                // remove the meter.
                measureCtrl.OnDropCortona("#InstrumentPlug_KT600Panel_show_1");

                break;
            case R.id.electronictech_devicetest_btn_delete_meter:
                measureCtrl.delMeter("#InstrumentPlug_KT600Panel_show_0");
                break;
        }
    }

    @Override
    public long Fire_OnEvent(final String content, final short eventCode) {
        // runOnUiThread runs the work at once on the UI thread and otherwise posts it; the method
        // returns 0 either way.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            String info = "";
            switch (eventCode) {
                // Code 4 shows a start toast. Code 5 shows a completion toast and moves the step
                // highlight to the number in content; for example, " 3 " trims to step 3. Other
                // codes are ignored, and non-numeric content throws NumberFormatException on the
                // UI thread.
                case 4:
                    info = mActivity.getResources().getString(R.string.play_start);
                    Toast.makeText(mActivity, info, Toast.LENGTH_SHORT).show();

                    break;
                case 5:

                    info = mActivity.getResources().getString(R.string.play_complete);
                    Toast.makeText(mActivity, info, Toast.LENGTH_SHORT).show();

                    stepInfoAdapter.setCurrentStep(Integer.parseInt(content.trim()));

                    break;
            }
            }
        });
        return 0;
    }

    /**
     * Instruction events are only logged.
     */
    @Override
    public long Fire_InstructionOU(final String instruction, final String content, final String guid) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtils.e("-------------Fire_InstructionOU----------");
                LogUtils.e("s " + instruction);
                LogUtils.e("s1 " + content);
                LogUtils.e("s2 " + guid);
            }
        });
        return 0;
    }

    /**
     * Message-box text from the controller is only logged.
     */
    @Override
    public long Fire_MessageBox(final String s) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtils.e("-----------Fire_MessageBox----------");
                LogUtils.e(s);
            }
        });
        return 0;
    }
}
