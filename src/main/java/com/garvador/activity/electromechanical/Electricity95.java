/*
 * Loads a page's data from a URL, builds a panel around the activity's 3D surface view, and drives
 * a native electrical engine for the loaded model. getDataFromServer stores the parsed response
 * and hands its model data to the page callback. showUI inflates the layout and embeds the surface
 * view. It then wires the buttons, a list whose adapter the spinner switches, drag-and-drop from
 * that list onto the surface, and a horizontal tool strip. showModel needs the model data from the
 * response and the activity set by showUI, so both must run before it. release tears the engine
 * down.
 */
package com.garvador.activity.electromechanical;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.garvador.R;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.adapter.ApparatusAdapter;
import com.garvador.adapter.CommonSpinnerAdapter;
import com.garvador.adapter.TemplateAssembleAdapter;
import com.garvador.adapter.ToolListHorizontalAdapter;
import com.garvador.adapter.ToolPickAdapter;
import com.garvador.bean.Apparatus;
import com.garvador.bean.ModelData;
import com.garvador.bean.TemplateAssemble;
import com.garvador.http.OkHttpUtils;
import com.garvador.jni.ElectricalEngine;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.DeviceUtils;
import com.garvador.util.DragViewHelper;
import com.garvador.util.LogUtils;
import com.garvador.view.dialog.ListViewDialog;
import com.garvador.view.popup.PopupHelper;

import java.util.ArrayList;
import java.util.List;

public class Electricity95 implements IPageOperation, View.OnClickListener,
        ElectricalEngine.MyElectricalEngineFireFrieOnEvent {

    /**
     * Set by showUI and null before it; showTool and release check it for null.
     */
    private MainActivity mActivity;
    private View mainView;
    /**
     * Filled only by a successful response; showTool and onClick read it.
     */
    private Electricity98Bean allData;
    private ElectricalEngine mElectricalEngine;
    private ModelData modelData;
    private PopupHelper popupHelper;
    private RecyclerView mRecyclerView;
    private ToolPickAdapter mToolAdater;


    public Electricity95() {
        // One engine per page instance; release nulls this field after destroying it.
        mElectricalEngine = new ElectricalEngine();
    }

    @Override
    public void getDataFromServer(final Context context, final String[] keys, Object[] values, String url,
                                  final MainActivity.IPageCallback iPageCallback) {
        LogUtils.e("url: " + url);
        OkHttpUtils.get(url,
                new OkHttpUtils.ResultCallback<Electricity98Bean>() {
                    @Override
                    public void onSuccess(Electricity98Bean response) {
                        allData = response;
                        // Each list field keeps its empty default when the response has no such
                        // list, but the model is read without a null check.
                        if (allData.datalist.template_assemble != null) {
                            dataList1 = allData.datalist.template_assemble;
                        }
                        if (allData.datalist.apparatus != null) {
                            dataList2 = allData.datalist.apparatus;
                        }
                        modelData = allData.datalist.model.modelData;
                        // The callback fires only on success; onFailure only shows a toast.
                        iPageCallback.callback(modelData);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void showUI(Activity mainActivity, final ModelViewInfo info) {
        LogUtils.e("showUI");
        // The cast requires the caller to pass a MainActivity.
        mActivity = (MainActivity) mainActivity;
        // 这种UI的gif不显示
        mActivity.setGifLinearLayoutVisible(View.INVISIBLE);
        mainView = View.inflate(mActivity, R.layout.electricity95, null);
        LinearLayout containerLl = (LinearLayout) mainView.findViewById(R.id.container);
        // The surface view must be created before getOneSurfaceView is used here, in initListView
        // and in showModel.
        mActivity.initOneSurfaceView();
        containerLl.addView(mActivity.getOneSurfaceView());
        mActivity.getRightFrame().addView(mainView);

        Button btn1 = (Button) mainView.findViewById(R.id.btn1);
        btn1.setOnClickListener(this);
        Button btn2 = (Button) mainView.findViewById(R.id.btn2);
        btn2.setOnClickListener(this);
        Button btn3 = (Button) mainView.findViewById(R.id.btn3);
        btn3.setOnClickListener(this);


        // Runs after initOneSurfaceView because the drag helper needs the surface view.
        initListView();
        initSpinner();
        initTool();
        popupHelper = new PopupHelper(mActivity, mainView);
    }

    private void initTool() {
        mRecyclerView = (RecyclerView) mainView.findViewById(R.id.recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mToolAdater = new ToolPickAdapter(mActivity);
        // Deleting a tool from the strip runs no extra code here.
        mToolAdater.setmListener(new ToolPickAdapter.OnItemDeleteListener() {
            @Override
            public void delete(int pos) {

            }
        });

        //绑定适配器
        mRecyclerView.setAdapter(mToolAdater);

    }

    private void showTool() {
        // The tool list comes from the response, so nothing opens before the data has loaded.
        if (mActivity == null || allData == null) {
            return;
        }
        // 弹出器具列表
        ListViewDialog dialog = ListViewDialog.show(mActivity, new ListViewDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // pos indexes the same toollist that is given to the dialog's adapter below, so a
                // clicked row adds that tool's picture to the strip.
                mToolAdater.addItem(allData.datalist.toollist.get(pos).tool_pic);

            }
        });
        dialog.setAdapter(new ToolListHorizontalAdapter(mActivity,allData.datalist.toollist));

    }

    private ListView listview;
    /**
     * Replaced by the response's list in onSuccess when that list is present.
     */
    private List<TemplateAssemble> dataList1 = new ArrayList<>();
    private TemplateAssembleAdapter templateAssembleAdapter;
    private List<Apparatus> dataList2 = new ArrayList<>();
    private ApparatusAdapter listAdapter2;

    private void initListView() {
        listview = (ListView) mainView.findViewById(R.id.listview);
        templateAssembleAdapter = new TemplateAssembleAdapter(mActivity);
        // The adapters get whatever list each field refers to at this moment; if onSuccess
        // reassigns the field later, that does not change the object already passed here.
        templateAssembleAdapter.setData(dataList1);

        listAdapter2 = new ApparatusAdapter(mActivity);
        listAdapter2.setData(dataList2);

        // Starts on the template list, matching spinner position 0.
        listview.setAdapter(templateAssembleAdapter);
        final DragViewHelper mDragViewHelper = new DragViewHelper(mActivity);
        mDragViewHelper.setOneSurfaceView(mActivity.getOneSurfaceView());
        mDragViewHelper.setDragView(listview, new DragViewHelper.IDragUpListener() {
            @Override
            public void onDragUp(int position, float x, float y) {
                // The adapter now on the list decides which data list the row index refers to. For
                // example, dropping row 2 while ApparatusAdapter is shown drops "#" plus
                // dataList2.get(2).apparatus_mutual at the release point x, y.
                if (listview.getAdapter() instanceof TemplateAssembleAdapter) {
                    mActivity.getOneSurfaceView().OnDrop("#" + dataList1.get(position).assemble_model,
                            (short) 0, x, y);
                } else if (listview.getAdapter() instanceof ApparatusAdapter) {
                    mActivity.getOneSurfaceView().OnDrop("#" + dataList2.get(position).apparatus_mutual,
                            (short) 0, x, y);
                }
            }
        });


    }

    private void initSpinner() {
        Spinner spinner = (Spinner) mainView.findViewById(R.id.spinner);
        CommonSpinnerAdapter adapter = new CommonSpinnerAdapter(mActivity);

        List<String> spinnerDataList = new ArrayList<>();
        // The order of these entries fixes the positions the switch below handles: 0 for
        // templates, 1 for disassembly, 2 for meters.
        spinnerDataList.add(mActivity.getResources().getString(R.string.Components_and_parts));
        spinnerDataList.add(mActivity.getResources().getString(R.string.disassembly));
        spinnerDataList.add(mActivity.getResources().getString(R.string.meter));

        adapter.setData(spinnerDataList);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        listview.setAdapter(templateAssembleAdapter);
                        break;
                    case 1:
                        // Selecting disassembly leaves the current adapter in place.
                        break;
                    case 2:
                        listview.setAdapter(listAdapter2);
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


    }

    @Override
    public void showModel(OneSurfaceView surfaceview, Object object) {
        LogUtils.e("showModel");
        // Order matters: load the parameters, register this page for engine events, bind to the
        // surface's 3D object, then clear any existing connections.
        mElectricalEngine.jniInitParam(modelData);
        mElectricalEngine.jnisetFireFrieOnEventCallback(this);
        LogUtils.e("jniOnInitDialog前");
        mElectricalEngine.jniOnInitDialog(mActivity.getOneSurfaceView().GetGarvaDor3D());
        LogUtils.e("jniOnInitDialog后");
        mElectricalEngine.ClearConnections();
    }

    @Override
    public void release() {
        if (mElectricalEngine != null) {
            // The control is destroyed before the model is unloaded, and nulling the field turns a
            // second release into a no-op for the engine.
            mElectricalEngine.jniDestroyControl();
            mElectricalEngine.jniUnLoadModel();
            mElectricalEngine = null;
        }
        if (mActivity != null) {
            // Runs even when the engine was already released.
            mActivity.destoryModelViews();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn1:
                String title = mActivity.getResources().getString(R.string.Identification_form);
                // The web popup is half the screen width and two-thirds of its height; on a 1920
                // by 1080 screen that is 960 by 720.
                popupHelper.showWebviewByUrl(allData.datalist.url.shibiebiaoge, title,
                        DeviceUtils.getScreenWdith() / 2, DeviceUtils.getScreenHeight() * 2 / 3);
                break;
            case R.id.btn2:
                String title1 = mActivity.getResources().getString(R.string.test_table);
                popupHelper.showWebviewByUrl(allData.datalist.url.jiegoujiancebiaoge, title1,
                        DeviceUtils.getScreenWdith() / 2, DeviceUtils.getScreenHeight() * 2 / 3);
                break;
            case R.id.btn3:
                // Opens the tool picker dialog; picked tools are added to the horizontal strip.
                showTool();
                break;
        }
    }

    @Override
    public void FireFrieOnEvent(String[] strings, long l) {

    }
}
