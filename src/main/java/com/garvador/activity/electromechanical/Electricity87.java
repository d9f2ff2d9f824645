/*
 * Runs a wiring page. getDataFromServer stores the fetched Electricity87Bean, its sk and apparatus
 * lists, model data and both cable libraries. showUI builds the layout around the activity's 3D
 * surface, where one list view is switched by a spinner between the two lists. showModel starts
 * the native ElectricalEngine with the model data. Rows dragged onto the surface are dropped with
 * a prefix that depends on which list is showing. Buttons map to engine commands, and when the
 * engine raises event 44 the page sets a user name and loads the cable libraries into the engine.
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
import com.garvador.adapter.ApparatusAdapter;
import com.garvador.adapter.CommonSpinnerAdapter;
import com.garvador.adapter.QiJianAdapter;
import com.garvador.bean.Apparatus;
import com.garvador.bean.CableSubLibBean;
import com.garvador.bean.ModelData;
import com.garvador.bean.QiJianBean;
import com.garvador.bean.SKBean;
import com.garvador.http.OkHttpUtils;
import com.garvador.jni.ElectricalEngine;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.DragViewHelper;
import com.garvador.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class Electricity87 implements IPageOperation,View.OnClickListener,ElectricalEngine.MyElectricalEngineFireFrieOnEvent {
    private ElectricalEngine mElectricalEngine;
    private MainActivity mActivity;

    private ListView listview;
    private Button mBtnCheckLook;
    private Button mBtnBack;
    private View mainView;
    /**
     * Both lists start empty so the adapters always have data. onSuccess replaces them only with
     * lists that are present in the response.
     */
    private List<QiJianBean> dataList1 = new ArrayList<>();
    private List<Apparatus> dataList2 = new ArrayList<>();
    private Electricity87Bean allData;
    private ModelData modelData;
    private QiJianAdapter listAdapter1;
    private ApparatusAdapter apparatusAdapter;
    /**
     * These two are not used at fetch time; they reach the engine only when event 44 fires.
     */
    private List<CableSubLibBean> cableSubLib;
    private List<SKBean> cablelib;


    public Electricity87() {
        mElectricalEngine = new ElectricalEngine();
    }

    @Override
    public void getDataFromServer(final Context context, String[] keys, Object[] values,
                                  String baseUrl, final MainActivity.IPageCallback callback) {
        LogUtils.e("url: " + baseUrl);

        OkHttpUtils.get(baseUrl, new OkHttpUtils.ResultCallback<Electricity87Bean>() {
            @Override
            public void onSuccess(Electricity87Bean electricity87Bean) {
                allData=electricity87Bean;
                if (allData.datalist.sk != null) {
                    dataList1 = allData.datalist.sk;
                }

                if (allData.datalist.apparatus != null) {
                    dataList2 = allData.datalist.apparatus;
                }
                modelData = allData.datalist.model.modelData;

                // cableSubLib and cablelib may stay null; FireFrieOnEvent skips a null one when
                // event 44 arrives.
                cableSubLib=allData.datalist.cableSubLib;

                cablelib=allData.datalist.cablelib;

                // The caller gets the same model data that showModel later hands to jniInitParam.
                callback.callback(modelData);

            }

            @Override
            public void onFailure(Exception e) {
                Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void showUI(Activity mainActivity, ModelViewInfo modelViewInfo) {
        LogUtils.e("showUI");
        mActivity = (MainActivity) mainActivity;

        mActivity.setGifLinearLayoutVisible(View.INVISIBLE);

        mainView = View.inflate(mActivity,
                R.layout.electricity87, null);

        LinearLayout containerLl = (LinearLayout) mainView.findViewById(R.id.container);

        mActivity.initOneSurfaceView();
        //把OneSurfaceView添加到这个视图
        containerLl.addView(mActivity.getOneSurfaceView());

        //把mainView添加到MainActivity右视图中
        mActivity.getRightFrame().addView(mainView);
        Button btn1=(Button)mainView.findViewById(R.id.btn1);//还原视图按钮
        btn1.setOnClickListener(this);
        Button btn2=(Button)mainView.findViewById(R.id.btn2);//保存接线按钮
        btn2.setOnClickListener(this);
        mBtnCheckLook=(Button)mainView.findViewById(R.id.btn3);//查看逻辑按钮
        mBtnCheckLook.setOnClickListener(this);
        Button btn4=(Button)mainView.findViewById(R.id.btn4);//错误信息按钮
        btn4.setOnClickListener(this);
        Button btn5=(Button)mainView.findViewById(R.id.btn5);//查看电路按钮
        btn5.setOnClickListener(this);
        mBtnBack=(Button)mainView.findViewById(R.id.backforward);//返回按钮
        mBtnBack.setOnClickListener(this);

        // initListView must run first: the spinner's listener swaps adapters on the listview that
        // initListView looks up.
        initListView();
        initSpinner();

    }

    /**
     * Both adapters are built up front over the fetched lists, so the spinner only swaps them and
     * never rebuilds them. The list starts on the sk adapter.
     */
    private void initListView() {

        listview = (ListView) mainView.findViewById(R.id.listview);
        listAdapter1 = new QiJianAdapter(mActivity);
        listAdapter1.setData(dataList1);

        apparatusAdapter = new ApparatusAdapter(mActivity);
        apparatusAdapter.setData(dataList2);

        DragViewHelper mDragViewHelper = new DragViewHelper(mActivity);
        mDragViewHelper.setOneSurfaceView(mActivity.getOneSurfaceView());
        mDragViewHelper.setDragView(listview, new DragViewHelper.IDragUpListener() {
            @Override
            public void onDragUp(int listview_position, float rawX, float rawY) {
                // The adapter currently on the list decides which data list the position indexes.
                // With the sk list showing, position 2 drops "#1@@" plus
                // dataList1.get(2).zwrlpath. With the apparatus list showing, it drops "#" plus
                // dataList2.get(2).apparatus_mutual.
                if (listview.getAdapter() instanceof QiJianAdapter) {
                    LogUtils.e("#1@@"+dataList1.get(listview_position).zwrlpath);
                    mActivity.getOneSurfaceView().OnDrop(
                            "#1@@"+dataList1.get(listview_position).zwrlpath, (short) 0,
                            rawX, rawY);
                } else if (listview.getAdapter() instanceof ApparatusAdapter) {
                    LogUtils.e("#"+dataList2.get(listview_position).apparatus_mutual);
                    mActivity.getOneSurfaceView().OnDrop(
                            "#"+dataList2.get(listview_position).apparatus_mutual, (short) 0,
                            rawX, rawY);
                }

            }

        });

        // Matches spinner entry 0, so the list and the spinner agree on the default view.
        listview.setAdapter(listAdapter1);

    }

    /**
     * The spinner entries are fixed in order, devicelist then meter, and positions 0 and 1 select
     * the sk and apparatus adapters. The local dataList2 holds only these labels and hides the
     * apparatus field inside this method.
     */
    private void initSpinner() {
        Spinner spinner = (Spinner) mainView.findViewById(R.id.spinner);
        CommonSpinnerAdapter adapter2 = new CommonSpinnerAdapter(mActivity);
        List<String> dataList2 = new ArrayList<>();
        dataList2.add(mActivity.getResources().getString(R.string.devicelist));
        dataList2.add(mActivity.getResources().getString(R.string.meter));
        adapter2.setData(dataList2);
        spinner.setAdapter(adapter2);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // Positions other than 0 and 1 cannot occur with the two labels added above.
                switch (position) {

                    case 0:
                        listview.setAdapter(listAdapter1);
                        break;
                    case 1:
                        listview.setAdapter(apparatusAdapter);
                        break;

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public void showModel(OneSurfaceView onesurfaceView, Object object) {
        LogUtils.e("showModel");
        // The same start-up order as in Electricity86. The listener is registered before
        // jniOnInitDialog, so events such as 44 can reach FireFrieOnEvent.
        mElectricalEngine.jniInitParam(modelData);
        mElectricalEngine
                .jnisetFireFrieOnEventCallback(Electricity87.this);
        LogUtils.e("jniOnInitDialog前");
        mElectricalEngine
                .jniOnInitDialog(mActivity.getOneSurfaceView()
                        .GetGarvaDor3D());
        LogUtils.e("jniOnInitDialog后");
        mElectricalEngine.ClearConnections();
    }
    @Override
    public void release() {
        // Control is destroyed before the model is unloaded, then the engine is nulled. onClick
        // and FireFrieOnEvent call the engine directly, so they must not run after release.
        if (mElectricalEngine != null) {
            mElectricalEngine.jniDestroyControl();
            mElectricalEngine.jniUnLoadModel();
            mElectricalEngine = null;
        }
        if (mActivity != null) {
            mActivity.destoryModelViews();
        }
    }

    @Override
    public void onClick(View v) {
        // Each button id leads to one engine call. btn3 and backforward also swap which of the two
        // view buttons is shown.
        switch (v.getId()){
            case R.id.btn1:
                mElectricalEngine.jniResetViewpoint();
                break;
            case R.id.btn2:
                mElectricalEngine.jnisaveConnections();
                break;
            case R.id.btn3:
                // Entering control-logic view hides btn3 and shows the back button; backforward
                // reverses both.
                mElectricalEngine.jniSwitchToControlLogic();
                setIsDefaultType(false);
                break;
            case R.id.btn4:
                mElectricalEngine.ShowExcetionInfo();
                break;
            case R.id.btn5:
                mElectricalEngine.jniViewCircuit();
                break;
            case R.id.backforward:
                mElectricalEngine.jniSwitchToConnection();
                setIsDefaultType(true);
                break;

        }
    }
    /**
     * true shows btn3 and hides the back button; false does the opposite, so after each call
     * exactly one of the two is visible.
     */
    private void setIsDefaultType(boolean isConmonType) {
        mBtnCheckLook.setVisibility(isConmonType?View.VISIBLE:View.GONE);
        mBtnBack.setVisibility(isConmonType?View.GONE:View.VISIBLE);
    }

    @Override
    public void FireFrieOnEvent(String[] strTypes, long nParam4) {
        // Only code 44 is handled and any other code is ignored. The user name is set first, then
        // every cable sub-library entry, then every cable library entry is passed to the engine as
        // one string array per entry.
        if (nParam4 == 44L) {
            LogUtils.e("44");
            //用户登录名
            mElectricalEngine.SetUserName("1");
            saveInit();
            if (cableSubLib != null) {
                for (int j = 0; j < cableSubLib.size(); j++) {
                    mElectricalEngine.jniPutCableSubLib(cableSubLib.get(j).getStringArray());
                }
            }
            if (cablelib != null) {
                for (int k = 0; k < cablelib.size(); k++) {
                    mElectricalEngine.jniPutCableLib(cablelib.get(k).getStringArray());
                }
            }
        }
    }

    private void saveInit(){
    }
}
