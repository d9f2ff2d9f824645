/*
 * Shows an electrical exercise in the shared 3D surface view next to a system selector and an
 * apparatus list. getDataFromServer stores the systems, the apparatus and the model data, then
 * hands the model to the host callback. showUI builds the panel and fills the spinner from
 * whatever system list is stored at that moment. Choosing a system filters the apparatus by sysid
 * into currentSelfapparatusList, which the list adapter shows and the item click handler indexes.
 * showModel initialises the engine with the stored model data.
 */
package com.garvador.activity.electromechanical;

import android.app.Activity;
import android.content.Context;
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
import com.garvador.adapter.CommonSpinnerAdapter;
import com.garvador.adapter.SelfapparatusAdapter;
import com.garvador.bean.ModelData;
import com.garvador.bean.Selfapparatus;
import com.garvador.bean.SysInfo;
import com.garvador.http.OkHttpUtils;
import com.garvador.jni.ElectricalEngine;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.LogUtils;
import com.garvador.view.popup.PopupHelper;

import java.util.ArrayList;
import java.util.List;

public class ElectricityP30T76 implements IPageOperation, View.OnClickListener {

    private MainActivity mActivity;
    private View mainView;
    private PopupHelper popupHelper;

    private SelfapparatusAdapter listAdapter;

    private ElectricalEngine mElectricalEngine = new ElectricalEngine();

    private ElectricityP30T76Bean allData;
    /**
     * Both start empty and are replaced by the server lists, which may be null; the spinner code
     * checks for null before using them.
     */
    private List<SysInfo> sysInfoList = new ArrayList<>();
    private List<Selfapparatus> selfapparatusList = new ArrayList<>();
    /**
     * Shared by the spinner, which refills it, and the list click handler, which reads it by
     * position, so both see the same order.
     */
    List<Selfapparatus> currentSelfapparatusList = new ArrayList<>();

    private ModelData modelData;

    public ElectricityP30T76() {
    }


    @Override
    public void getDataFromServer(final Context context, String[] pnames, Object[] pvalues, String url, final MainActivity.IPageCallback iPageCallback) {
        LogUtils.e("url: " + url);
        OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<ElectricityP30T76Bean>() {
            @Override
            public void onSuccess(ElectricityP30T76Bean response) {
                // A null response leaves every field unchanged and never calls the host callback.
                if (response != null) {
                    allData = response;

                    sysInfoList = allData.datalist.sys_info;

                    selfapparatusList = allData.datalist.selfapparatus;

                    modelData = allData.datalist.modelData;
                    iPageCallback.callback(modelData);

                }
            }

            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
                Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void showUI(Activity pActivity, ModelViewInfo pModelUIInfo) {
        LogUtils.e("showUI");
        mActivity = (MainActivity) pActivity;
        mActivity.setGifLinearLayoutVisible(View.INVISIBLE);
        mainView = View.inflate(mActivity, R.layout.electricity_p30_t76, null);
        // The shared surface view must be created by initOneSurfaceView before it is fetched and
        // added to the container.
        LinearLayout containerLl = (LinearLayout) mainView.findViewById(R.id.container);
        mActivity.initOneSurfaceView();
        containerLl.addView(mActivity.getOneSurfaceView());

        mActivity.getRightFrame().addView(mainView);

        Button btn1 = (Button) mainView.findViewById(R.id.garvador_reset_point);
        Button btn2 = (Button) mainView.findViewById(R.id.garvador_all_point);
        Button btn3 = (Button) mainView.findViewById(R.id.Power_on);
        Button btn4 = (Button) mainView.findViewById(R.id.open);
        Button btn5 = (Button) mainView.findViewById(R.id.other_open);
        Button btn6 = (Button) mainView.findViewById(R.id.save);
        Button btn7 = (Button) mainView.findViewById(R.id.draw_map);
        Button btn8 = (Button) mainView.findViewById(R.id.install);

        // All eight buttons route to onClick, where only the reset-viewpoint and panorama ids have
        // cases.
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        btn3.setOnClickListener(this);
        btn4.setOnClickListener(this);
        btn5.setOnClickListener(this);
        btn6.setOnClickListener(this);
        btn7.setOnClickListener(this);
        btn8.setOnClickListener(this);


        popupHelper = new PopupHelper(mActivity, mainView);

        initListView();

        initSpinner();

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.garvador_reset_point:// 恢复视角
                mElectricalEngine.jniResetViewpoint();
                break;
            case R.id.garvador_all_point: //全景视图
                mElectricalEngine.jniSetPanorama();
                break;
        }
    }

    private void initListView() {
        ListView listview = (ListView) mainView.findViewById(R.id.listview);
        listAdapter = new SelfapparatusAdapter(mActivity);
        listview.setAdapter(listAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position matches an index in currentSelfapparatusList because the adapter was
                // given that same list.
                Toast.makeText(mActivity, currentSelfapparatusList.get(position).ch_name, Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void initSpinner() {
        // Uses the system list stored when showUI runs; if it is null, the spinner gets no adapter
        // and the apparatus list stays empty.
        if (sysInfoList != null) {
            Spinner spinner = (Spinner) mainView.findViewById(R.id.spinner);
            CommonSpinnerAdapter adapter = new CommonSpinnerAdapter(mActivity);
            ArrayList<String> spinnerData = new ArrayList<String>();
            // Names are added in list order, so spinner position i corresponds to
            // sysInfoList.get(i).
            for (SysInfo sysInfo : sysInfoList) {
                spinnerData.add(sysInfo.sysname);
            }
            adapter.setData(spinnerData);

            spinner.setAdapter(adapter);
            // Selects the first system so that the selection listener can fill the apparatus list
            // for it.
            spinner.setSelection(0);
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (selfapparatusList != null) {
                        // Cleared before refilling so that items from the previous system do not
                        // stay; for example, picking a system with sysid "2" keeps only apparatus
                        // whose sysid equals "2".
                        currentSelfapparatusList.clear();
                        for (Selfapparatus selfapparatus : selfapparatusList) {
                            // equals is called on the apparatus sysid, so an apparatus with a null
                            // sysid would throw here.
                            if (selfapparatus.sysid.equals(sysInfoList.get(position).sysid)) {
                                currentSelfapparatusList.add(selfapparatus);
                            }
                        }

                        listAdapter.setData(currentSelfapparatusList);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

        }
    }

    @Override
    public void showModel(OneSurfaceView surfaceview, Object pResult) {
        LogUtils.e("showModel");
        // Uses the modelData stored by getDataFromServer and the activity set in showUI;
        // connections are cleared after the dialog is initialised.
        mElectricalEngine.jniInitParam(modelData);

        LogUtils.e("jniOnInitDialog前");
        mElectricalEngine.jniOnInitDialog(mActivity.getOneSurfaceView().GetGarvaDor3D());
        LogUtils.e("jniOnInitDialog后");
        mElectricalEngine.ClearConnections();

    }

    @Override
    public void release() {

        if (mElectricalEngine != null) {
            // Destroys the engine's control before unloading its model, then clears the reference
            // and the activity's model views.
            mElectricalEngine.jniDestroyControl();
            mElectricalEngine.jniUnLoadModel();
            mElectricalEngine = null;
        }
        if (mActivity != null) {
            mActivity.destoryModelViews();
        }
    }

}
