/*
 * Drives a disassembly 3D experiment page with an assembly-drawing popup and a viewpoint spinner.
 * getDataFromServer fetches the bean and passes its model data to the page callback; showUI builds
 * the layout and the spinner; showModel configures the DisassembleCtrl viewer, reads its viewpoint
 * string and fills the spinner. Spinner row 0 is a "please select" placeholder, so row n maps to
 * viewpoint n-1. showUI has to run before showModel because showModel writes to the spinner
 * adapter that showUI creates.
 */
package com.garvador.activity.web3dviewpage;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.garvador.R;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.adapter.CommonSpinnerAdapter;
import com.garvador.bean.ModelData;
import com.garvador.bean.Web3dViewExperimentBean;
import com.garvador.http.OkHttpUtils;
import com.garvador.jni.DisassembleCtrl;
import com.garvador.jni.Web3DViewer;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.DeviceUtils;
import com.garvador.util.ImageUtils;
import com.garvador.util.LogUtils;
import com.garvador.view.popup.PopupHelper;

import java.util.ArrayList;
import java.util.List;

public class Web3dViewExperiment4 implements IPageOperation, View.OnClickListener {

    private Web3dViewExperimentBean allData;
    private int playtype = 0;
    private MainActivity mActivity;
    private Spinner spinner;
    /**
     * Holds the full viewpoint entries in the form sent back to the viewer. Entry i is shown in
     * spinner row i+1.
     */
    private List<String> viewpointList = new ArrayList<>();
    private View mainView;
    private String viewpointString;
    private PopupHelper popupHelper;
    private CommonSpinnerAdapter spinnerAdapter;

    /**
     * Row 0 is the placeholder added in initSpinner, and getViewpointList appends the display
     * names after it.
     */
    private List<String> spinnerDataList = new ArrayList<>();

    @Override
    public void getDataFromServer(final Context context, String[] key, Object[] value, String url, final MainActivity.IPageCallback iPageCallback) {
        LogUtils.e("getDataFromServer");
        OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<Web3dViewExperimentBean>() {
            @Override
            public void onSuccess(Web3dViewExperimentBean response) {
                // The stored response is later read by showUI, onClick and showAssemblyDraw.
                allData = response;
                iPageCallback.callback(allData.datalist.modelData);
            }

            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
                Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void showUI(Activity mainActivity, ModelViewInfo modelViewInfo) {
        LogUtils.e("showUI");
        mActivity = (MainActivity) mainActivity;
        mainView = View.inflate(mActivity, R.layout.web3dview_experiment4, null);
        LinearLayout containerLl = (LinearLayout) mainView.findViewById(R.id.container);
        mActivity.initOneSurfaceView();
        containerLl.addView(mActivity.getOneSurfaceView());
        Button btnGuide = (Button) mainView.findViewById(R.id.btn_guide);
        btnGuide.setOnClickListener(this);
        Button btnReport = (Button) mainView.findViewById(R.id.btn_report);
        btnReport.setOnClickListener(this);
        Button btnTheory = (Button) mainView.findViewById(R.id.btn_theory);
        btnTheory.setOnClickListener(this);
        Button btn = (Button) mainView.findViewById(R.id.machine_repair81_btn_assembly_draw);
        btn.setOnClickListener(this);
        // The assembly-drawing button is shown only when a picture path exists.
        if (!TextUtils.isEmpty(allData.datalist.picpath)) {
            btn.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(allData.datalist.url.theoryShow)) {
            btnTheory.setVisibility(View.VISIBLE);
        }
        mActivity.getRightFrame().addView(mainView);
        // The spinner must be set up before showModel pushes the viewpoint names into its adapter.
        initSpinner();
        popupHelper = new PopupHelper(mActivity, mainView);
    }

    private void initSpinner() {
        spinner = (Spinner) mainView.findViewById(R.id.machine_repair81_spinner);
        spinnerAdapter = new CommonSpinnerAdapter(mActivity);
        // Adds the placeholder first so it stays at position 0.
        spinnerDataList.add(mActivity.getResources().getString(R.string.please_select));
        spinnerAdapter.setData(spinnerDataList);
        spinner.setAdapter(spinnerAdapter);
        spinner.setSelection(0);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 is skipped. Selecting row 2 sends viewpointList.get(1) to the viewer.
                if (position != 0) {
                    web3DViewer.jniSetViewPointByName(viewpointList.get(position - 1));
                    LogUtils.e("当前点击 " + viewpointList.get(position - 1));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    @Override
    public void onClick(View v) {
        String title;
        switch (v.getId()) {
            // Each button opens its own popup through popupHelper, which is created in showUI.
            case R.id.machine_repair81_btn_assembly_draw:
                showAssemblyDraw();
                break;
            case R.id.btn_guide:
                title = mActivity.getResources().getString(R.string.Experiment_operation_procedure_guide);
                popupHelper.showWebviewByUrl(allData.datalist.url.showHelp, title, DeviceUtils.getScreenWdith() / 2, DeviceUtils.getScreenHeight() * 2 / 3);
                break;
            case R.id.btn_report:
                title = mActivity.getResources().getString(R.string.garvador_report);

                break;
            case R.id.btn_theory:
                title = mActivity.getResources().getString(R.string.theory);
                popupHelper.showWebviewByUrl(allData.datalist.url.theoryShow, title, DeviceUtils.getScreenWdith() / 2, DeviceUtils.getScreenHeight() * 2 / 3);
                break;
        }
    }

    private void showAssemblyDraw() {
        // A null or empty path shows a "no assembly drawing" toast and opens no popup.
        String url = allData.datalist.picpath;
        if (url == null || "".equals(url)) {
            Toast.makeText(mActivity, "没有装配图", Toast.LENGTH_SHORT).show();
            return;
        }
        ImageView imageView = new ImageView(mActivity);
        // The image view is fixed at 400dp square, and the popup wraps around it.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DeviceUtils.dip2px(400), DeviceUtils.dip2px(400));
        imageView.setLayoutParams(params);
        ImageUtils.getImage(mActivity, imageView, url);
        String title = mActivity.getResources().getString(R.string.assembly_drawing);
        popupHelper.showViewWithTitle(imageView, title, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private Web3DViewer web3DViewer;


    /**
     * The viewer exists from construction onward, until release() clears it.
     */
    public Web3dViewExperiment4() {
        web3DViewer = new DisassembleCtrl();
    }

    @Override
    public void showModel(OneSurfaceView surfaceview, Object modelData) {
        LogUtils.e("showModel");
        initDisassembleCtrl(surfaceview, modelData);
    }

    /**
     * Null CourseDir, language, src and continued are filled with "", "C", "" and "0". PlayMode
     * and WebPort are parsed without defaults and throw NumberFormatException when null or
     * non-numeric. An empty CourseDir falls back to WebRoot. The viewer is queried for its
     * viewpoints only after initParams and initDialog.
     */
    private boolean initDisassembleCtrl(OneSurfaceView surfaceview, Object data) {
        ModelData mData = (ModelData) data;
        if (mData.CourseDir == null) {
            mData.CourseDir = "";
        }
        if (mData.language == null) {
            mData.language = "C";
        }
        if (mData.src == null) {
            mData.src = "";
        }
        if (mData.continued == null) {
            mData.continued = "0";
        }
        web3DViewer.initParams(mData.src,
                Short.parseShort(mData.PlayMode),
                Short.parseShort(mData.continued),
                mData.WebRoot,
                TextUtils.isEmpty(mData.CourseDir) ? mData.WebRoot : mData.CourseDir,
                mData.WebServer,
                Long.parseLong(mData.WebPort),
                mData.DongleID,
                mData.CourseID,
                mData.language);
        if (surfaceview != null)
            web3DViewer.initDialog(surfaceview.GetGarvaDor3D());

        playtype = web3DViewer.jniIsNewPlay();

        viewpointString = web3DViewer.jniGetGarvaDorViewPoint();

        LogUtils.e("viewpointString: " + viewpointString);
        // Besides returning the full entries, this call appends the display names to
        // spinnerDataList.
        viewpointList = getViewpointList(viewpointString);
        for (int i = 0; i < viewpointList.size(); i++) {
            LogUtils.e("viewpointList   " + i + " " + viewpointList.get(i));
        }
        for (int i = 0; i < spinnerDataList.size(); i++) {
            LogUtils.e("spinnerDataList " + i + " " + spinnerDataList.get(i));
        }
        // Gives the adapter the list again so the spinner shows the new names; spinnerAdapter is
        // null unless showUI ran first.
        spinnerAdapter.setData(spinnerDataList);
        return web3DViewer != null;
    }

    private List<String> getViewpointList(String viewpointString) {

        List<String> viewpointList = new ArrayList<>();

        String sNeedSplit = "\\+";
        String[] strarray = viewpointString.split(sNeedSplit);

        for (String temp : strarray) {
            if (temp.contains("@ViewPoint")) {
                viewpointList.add(temp);

                // The display name is the text before the first '@'.
                String[] names = temp.split("@");
                spinnerDataList.add(names[0]);
            }
        }

        return viewpointList;
    }

    @Override
    public void release() {
        // Clearing the reference after unloading means a repeated release() does not unload twice.
        if (web3DViewer != null) {
            web3DViewer.jniUnLoadCtrl();
            web3DViewer = null;
        }
        if (mActivity != null) {
            mActivity.destoryModelViews();
        }
    }
}
