/*
 * Implements one page of the main activity around the native disassembly viewer. getDataFromServer
 * fetches a MachineRepair81Bean, keeps it in bean and hands its modelData to the page callback.
 * showUI builds the layout, places the activity's surface view inside it, and wires the
 * assembly-drawing button, the tool button and a viewpoint spinner; initBtn reads bean, so showUI
 * needs a successful load first. showModel waits until the surface reports that it is initialised,
 * then sets up DisassembleCtrl and fills the spinner with the viewpoint names the viewer returns.
 * release closes the floating window, unloads the viewer and removes the model views.
 */
package com.garvador.activity.machinerepair;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.garvador.R;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.adapter.CommonSpinnerAdapter;
import com.garvador.adapter.ToolAdapter;
import com.garvador.bean.ModelData;
import com.garvador.http.OkHttpUtils;
import com.garvador.jni.DisassembleCtrl;
import com.garvador.jni.Web3DViewer;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.DeviceUtils;
import com.garvador.util.ImageUtils;
import com.garvador.util.LogUtils;
import com.garvador.view.popup.PopupHelper;
import com.garvador.view.wm.WMHelper;

import java.util.ArrayList;
import java.util.List;

public class MachineRepair81 implements IPageOperation, View.OnClickListener {

    private MainActivity mActivity;

    private View mainView;

    private MachineRepair81Bean bean;

    private Spinner spinner;

    private CommonSpinnerAdapter spinnerAdapter;

    private WMHelper wmHelper;

    private PopupHelper popupHelper;

    private Web3DViewer web3DViewer;
    /**
     * Holds the value returned by jniIsNewPlay during initDisassembleCtrl.
     */
    private int playtype = 0;
    private String viewpointString;
    /**
     * The two lists stay index-aligned with an offset of one: spinnerDataList[0] is the
     * placeholder, and spinnerDataList[k+1] is the name before the first '@' of viewpointList[k].
     */
    private List<String> viewpointList = new ArrayList<>();
    private List<String> spinnerDataList = new ArrayList<>();

    /**
     * True while the assembly drawing window is open; the draw button flips it on each press.
     */
    private boolean isShowing = false;

    public MachineRepair81() {
        // Every viewer call in this page goes through this DisassembleCtrl instance until release
        // sets it to null.
        web3DViewer = new DisassembleCtrl();
    }

    @Override
    public void getDataFromServer(final Context context, String[] paramKeys, Object[] params, String requestUrl, final MainActivity.IPageCallback iPageCallback) {
        LogUtils.e("getDataFromServer");
        OkHttpUtils.get(requestUrl, new OkHttpUtils.ResultCallback<MachineRepair81Bean>() {
            @Override
            public void onSuccess(MachineRepair81Bean response) {
                // bean is stored before the callback runs because initBtn, showAssemblyDraw and
                // showToolBox all read it later; a response without datalist throws here.
                bean = response;
                iPageCallback.callback(bean.datalist.modelData);
            }

            @Override
            public void onFailure(Exception e) {
                // On failure only a toast appears: bean stays null and the page callback is never
                // invoked.
                Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void showUI(Activity mainActivity, ModelViewInfo modelViewInfo) {
        LogUtils.e("showUI");
        mActivity = (MainActivity) mainActivity;

        mainView = View.inflate(mActivity, R.layout.machine_repair81, null);

        LinearLayout containerLl = (LinearLayout) mainView.findViewById(R.id.machine_repair81_container);

        // The surface view must be created before getOneSurfaceView is called, or the container
        // would receive no view.
        mActivity.initOneSurfaceView();

        containerLl.addView(mActivity.getOneSurfaceView());

        mActivity.getRightFrame().addView(mainView);

        // initBtn dereferences bean.datalist, so this throws if the data load has not succeeded.
        initBtn();
        initSpinner();

        popupHelper = new PopupHelper(mActivity, mainView);

        wmHelper = new WMHelper(mActivity);

    }

    private void initBtn() {
        Button btnDraw = (Button) mainView.findViewById(R.id.machine_repair81_btn_assembly_draw);
        btnDraw.setOnClickListener(this);

        // Only a null iftool hides the tool button; any non-null value, even an empty string,
        // leaves it visible.
        Button btnTool = (Button) mainView.findViewById(R.id.machine_repair81_btn_tool);
        btnTool.setOnClickListener(this);

        // 控制 btnTool显示与隐藏
        if (bean.datalist.iftool == null) {
            btnTool.setVisibility(View.GONE);
        }
    }

    private void initSpinner() {
        spinner = (Spinner) mainView.findViewById(R.id.machine_repair81_spinner);

        spinnerAdapter = new CommonSpinnerAdapter(mActivity);
        // Position 0 is the "please select" placeholder, so the initial setSelection(0) does not
        // move the camera.
        spinnerDataList.add(mActivity.getResources().getString(R.string.please_select));

        spinnerAdapter.setData(spinnerDataList);

        spinner.setAdapter(spinnerAdapter);

        spinner.setSelection(0);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i maps to viewpointList[i - 1]; for example, picking position 2 applies
                // the second parsed viewpoint.
                if (i != 0) {
                    web3DViewer.jniSetViewPointByName(viewpointList.get(i - 1));
                    LogUtils.e("当前点击 " + viewpointList.get(i - 1));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    public void showModel(OneSurfaceView surfaceView, Object o) {
        LogUtils.e("showMode");

        // Busy-waits on the calling thread, blocking it, until the surface reports successful
        // init; a null surface skips the wait.
        while (surfaceView != null && !surfaceView.bOninitSuccess()) {
            continue;     // 标识等待初始化完成
        }

        initDisassembleCtrl(surfaceView, o);
    }

    private boolean initDisassembleCtrl(OneSurfaceView oneSurfaceView, Object object) {
        // When called from showModel this loop exits at once, because the wait there has already
        // finished.
        while (oneSurfaceView != null && !oneSurfaceView.bOninitSuccess()) {
            continue;
        }

        // The object must be a ModelData, or the cast throws ClassCastException.
        ModelData modelData = (ModelData) object;

        // PlayMode, continued and WebPort are parsed from strings, so a null or non-numeric value
        // throws NumberFormatException here. An empty CourseDir falls back to WebRoot.
        web3DViewer.initParams(modelData.src, Short.parseShort(modelData.PlayMode),
                Short.parseShort(modelData.continued), modelData.WebRoot,
                TextUtils.isEmpty(modelData.CourseDir) ? modelData.WebRoot : modelData.CourseDir,
                modelData.WebServer, Long.parseLong(modelData.WebPort), modelData.DongleID,
                modelData.CourseID, modelData.language);
        // With a null surface the parameters are still set, but the viewer is not attached to any
        // 3D view.
        if (oneSurfaceView != null) {
            web3DViewer.initDialog(oneSurfaceView.GetGarvaDor3D());
        }

        playtype = web3DViewer.jniIsNewPlay();
        // The returned string is split directly in getViewpointList, so a null value throws there.
        viewpointString = web3DViewer.jniGetGarvaDorViewPoint();

        LogUtils.e("viewpointString: " + viewpointString);

        // getViewpointList appends names to spinnerDataList without clearing it, so a second call
        // appends them again after the earlier ones.
        viewpointList = getViewpointList(viewpointString);

        for (int i = 0; i < viewpointList.size(); i++) {
            LogUtils.e("viewpointList   " + i + " " + viewpointList.get(i));
        }
        for (int i = 0; i < spinnerDataList.size(); i++) {
            LogUtils.e("spinnerDataList " + i + " " + spinnerDataList.get(i));
        }

        // The same list instance is passed again so the adapter picks up the names that were just
        // appended.
        spinnerAdapter.setData(spinnerDataList);

        return web3DViewer != null;
    }

    private List<String> getViewpointList(String s) {
        List<String> list = new ArrayList<>();
        String[] arr1 = s.split("\\+");
        String[] arr;
        for (String temp : arr1
                ) {
            if (temp.contains("@ViewPoint")) {
                list.add(temp);

                arr = temp.split("@");
                spinnerDataList.add(arr[0]);
            }
        }
        return list;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.machine_repair81_btn_assembly_draw:
                if (isShowing) {
                    // A second press closes the drawing window and clears the flag; the next press
                    // opens it again.
                    wmHelper.destoryView();
                    isShowing = false;
                } else {
                    showAssemblyDraw();
                    isShowing = true;
                }
                break;

            case R.id.machine_repair81_btn_tool:
                showToolBox();
                break;
            default:
                break;
        }
    }

    private void showAssemblyDraw() {
        String url = bean.datalist.picpath;
        // The image is shown only when picpath is non-null and non-empty; otherwise a "no assembly
        // drawing" toast appears.
        if (url != null && !"".equals(url)) {
            ImageView imageView = new ImageView(mActivity);
            // The image is fixed at 400 by 400 dp, while the draggable window wraps its content.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DeviceUtils.dip2px(400), DeviceUtils.dip2px(400));
            imageView.setLayoutParams(params);
            ImageUtils.getImage(mActivity, imageView, url);
            String title = mActivity.getResources().getString(R.string.assembly_drawing);
            wmHelper.showDragViewWithCloseBtn(imageView, title, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        } else {
            Toast.makeText(mActivity, "没有装配图", Toast.LENGTH_SHORT).show();
        }

    }

    private void showToolBox() {
        View toolView = View.inflate(mActivity, R.layout.common_gridview, null);

        GridView toolGrid = (GridView) toolView.findViewById(R.id.common_gridview_gv);
        Button btnCommit = (Button) toolView.findViewById(R.id.common_gridview_btn_commit);

        ToolAdapter gridViewAdapter = new ToolAdapter(mActivity);
        // The grid adapter and the click handler share bean.datalist.tool, so grid position i
        // names tool i.
        gridViewAdapter.setData(bean.datalist.tool);

        toolGrid.setAdapter(gridViewAdapter);

        toolGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Toast.makeText(mActivity, bean.datalist.tool.get(i).tool_name, Toast.LENGTH_SHORT).show();

            }
        });

        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Commit shows a toast and closes the popup; no selection is sent anywhere.
                Toast.makeText(mActivity, "提交", Toast.LENGTH_SHORT).show();
                popupHelper.destoryPop();
            }
        });

        String title = mActivity.getResources().getString(R.string.tool_box);
        popupHelper.showViewWithTitle(toolView, title, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void release() {
        // Teardown order: the floating window is closed, the native control is unloaded and
        // nulled, and then the activity removes the model views.
        if (wmHelper != null) {
            wmHelper.destoryView();
        }

        if (web3DViewer != null) {
            web3DViewer.jniUnLoadCtrl();
            web3DViewer = null;
        }

        if (mActivity != null) {
            mActivity.destoryModelViews();
        }
    }

}
