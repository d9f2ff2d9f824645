/*
 * Single page of an electrical wiring exercise, driven through IPageOperation. getDataFromServer
 * requests the page data, parses it into Electricity90Bean and replaces the two list sources and
 * modelData before passing modelData to the page callback. showUI builds the view: it attaches the
 * activity's 3D surface and sets up a two-page ViewPager of lists kept in step with a radio group.
 * showModel then starts the native ElectricalEngine from the stored modelData. Clicks are sent to
 * the engine, and release tears the engine down and then the model views. The expected order of
 * calls is getDataFromServer, showUI, showModel, then release.
 */
package com.garvador.activity.electromechanical;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.garvador.R;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.adapter.ApparatusAdapter;
import com.garvador.adapter.CommonViewPagerAdapter;
import com.garvador.adapter.QiJianAdapter;
import com.garvador.bean.Apparatus;
import com.garvador.bean.ModelData;
import com.garvador.bean.QiJianBean;
import com.garvador.http.OSHttpService;
import com.garvador.jni.ElectricalEngine;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.Contants;
import com.garvador.util.DeviceUtils;
import com.garvador.util.GsonUtil;
import com.garvador.util.LogUtils;
import com.garvador.view.popup.PopupHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class Electricity90 implements IPageOperation, View.OnClickListener {
    private MainActivity mActivity;

    private View mainView;

    /**
     * The index here matches the ViewPager page index: 0 is rb1 and 1 is rb3.
     */
    List<RadioButton> radioButtonList = new ArrayList<RadioButton>();
    /**
     * Holds the index of the checked tab. It starts at 0 because initRadioGroup checks rb1 first.
     */
    private int checkedRadioButtonIndex = 0;
    private ViewPager viewPager;

    private QiJianAdapter listAdapter1;
    /**
     * Starts empty. The response replaces the whole list, it does not add to it. The adapter built
     * in showUI receives whichever list this field holds at that moment.
     */
    private List<QiJianBean> dataList1 = new ArrayList<>();

    private ApparatusAdapter apparatusAdapter;
    private List<Apparatus> dataList2 = new ArrayList<>();

    private Electricity90Bean allData;
    private List<View> viewList = new ArrayList<>();
    private Button mBtnCheckLook;
    private Button mBtnBack;
    private ModelData modelData;
    /**
     * Created with the page. release sets it to null, so a second release skips the engine
     * teardown.
     */
    private ElectricalEngine mElectricalEngine = new ElectricalEngine();


    @Override
    public void getDataFromServer(final Context context, String[] paramsArray, Object[] objsArray, String url, final MainActivity.IPageCallback iPageCallback) {
        LogUtils.e("url: " + url);
        // The listener fills allData, dataList1, dataList2 and modelData, so showUI and showModel depend on
        // this success callback having run first.
        OSHttpService.getService(context).makeModelAssembleRequest(paramsArray, objsArray, url, new OSHttpService.IModelAssembleListener() {
            @Override
            public void onModelAssembleSuccess(String response) {
                try {
                    Type type = new TypeToken<Electricity90Bean>() {
                    }.getType();
                    // Any exception thrown while parsing or reading the result, including a null
                    // datalist, is caught below. In that case iPageCallback is never called.
                    allData = (Electricity90Bean) GsonUtil.jsonToBean(response, type);
                    // A null apparatus or selfapparatus in the response keeps the current list,
                    // which is the initial empty one on the first load.
                    if (allData.datalist.apparatus != null) {
                        dataList2 = allData.datalist.apparatus;
                    }
                    if (allData.datalist.selfapparatus != null) {
                        dataList1 = allData.datalist.selfapparatus;
                    }
                    modelData = allData.datalist.modelData;

                    // The callback receives modelData as parsed, which is null if the response has
                    // none. showModel later reads it without a check.
                    iPageCallback.callback(modelData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onModelAssembleError(String response, final int statusCode, Throwable error) {
                LogUtils.e("onModelAssembleError: " + statusCode + " " + response);
                // Called on the HTTP thread: the toast is shown on the UI thread.
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, "Request failed: " + statusCode, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }, true);
    }

    @Override
    public void showUI(Activity activity, ModelViewInfo modelViewInfo) {
        LogUtils.e("showUI");

        // The activity must be a MainActivity. Any other type throws ClassCastException here.
        mActivity = (MainActivity) activity;
        mActivity.setGifLinearLayoutVisible(View.INVISIBLE);

        mainView = View.inflate(mActivity, R.layout.electricity90, null);
        LinearLayout containerLl = (LinearLayout) mainView.findViewById(R.id.container);
        // The surface view must be created before it is fetched and added to the container on the
        // next line.
        mActivity.initOneSurfaceView();
        containerLl.addView(mActivity.getOneSurfaceView());

        // The view is inflated with no parent and only attached here, to the activity's right
        // frame.
        mActivity.getRightFrame().addView(mainView);

        Button btn1 = (Button) mainView.findViewById(R.id.btn1);
        btn1.setOnClickListener(this);

        Button btn2 = (Button) mainView.findViewById(R.id.btn2);
        btn2.setOnClickListener(this);

        mBtnCheckLook = (Button) mainView.findViewById(R.id.btn3);
        mBtnCheckLook.setOnClickListener(this);

        Button btn4 = (Button) mainView.findViewById(R.id.btn4);
        btn4.setOnClickListener(this);

        Button btn5 = (Button) mainView.findViewById(R.id.btn5);
        btn5.setOnClickListener(this);

        mBtnBack = (Button) mainView.findViewById(R.id.backforward);
        mBtnBack.setOnClickListener(this);

        // The pager is built before the radio group so that viewPager is already set when the
        // radio listener first uses it.
        initViewPager();
        initRadioGroup();

        // popupHelper is only created here, so onClick's btn2 case depends on showUI having run.
        popupHelper = new PopupHelper(mActivity, mainView);

    }

    private void initViewPager() {
        viewPager = (ViewPager) mainView.findViewById(R.id.viewpager);
        // The order of these calls fixes the page indices: page 0 is the selfapparatus list and
        // page 1 is the apparatus list.
        viewList.add(initLeftListView());
        viewList.add(initRightListView());

        CommonViewPagerAdapter pagerAdapter = new CommonViewPagerAdapter();
        pagerAdapter.setData(viewList);
        viewPager.setAdapter(pagerAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Checks the new tab before unchecking the old one, so exactly one tab stays
                // checked.
                radioButtonList.get(position).setChecked(true);
                radioButtonList.get(checkedRadioButtonIndex).setChecked(false);
                checkedRadioButtonIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @NonNull
    private ListView initLeftListView() {
        ListView listview = (ListView) View.inflate(mActivity, R.layout.common_listview, null).findViewById(R.id.listview);
        listAdapter1 = new QiJianAdapter(mActivity);
        listAdapter1.setData(dataList1);
        listview.setAdapter(listAdapter1);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list item is looked up in the field at click time, and its name is shown.
                Toast.makeText(mActivity, dataList1.get(position).name, Toast.LENGTH_SHORT).show();
            }
        });
        return listview;
    }


    @NonNull
    private ListView initRightListView() {
        ListView listview = (ListView) View.inflate(mActivity, R.layout.common_listview, null).findViewById(R.id.listview);
        apparatusAdapter = new ApparatusAdapter(mActivity);
        apparatusAdapter.setData(dataList2);
        listview.setAdapter(apparatusAdapter);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Toast.makeText(mActivity, dataList2.get(position).apparatus_name, Toast.LENGTH_SHORT).show();
            }
        });
        return listview;
    }


    private void initRadioGroup() {
        RadioGroup radioGroup = (RadioGroup) mainView.findViewById(R.id.rg);
        final RadioButton radioButton1 = (RadioButton) mainView.findViewById(R.id.rb1);
        // The second tab is the rb3 view, and it maps to page 1.
        final RadioButton radioButton2 = (RadioButton) mainView.findViewById(R.id.rb3);
        radioButtonList.add(radioButton1);
        radioButtonList.add(radioButton2);

        // rb1 is checked before the listener is attached, so this first check does not call
        // setCurrentItem.
        radioButton1.setChecked(true);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                // A checked id that matches neither button leaves the page unchanged.
                if (id == radioButton1.getId()) {
                    viewPager.setCurrentItem(0);
                } else if (id == radioButton2.getId()) {
                    viewPager.setCurrentItem(1);
                }
            }
        });
    }

    @Override
    public void showModel(OneSurfaceView oneSurfaceView, Object objData) {
        LogUtils.e("showModel");
        // objData is ignored. The engine is started from the modelData stored by
        // getDataFromServer.
        initElectricalEngine(modelData);
    }


    private void initElectricalEngine(ModelData param) {
        LogUtils.e("---------------------------------");
        LogUtils.e("initElectricalEngine");
        // BrowseMode and OperationMode are parsed without an empty-value default. A null or
        // non-numeric value throws NumberFormatException here, before the engine is initialised.
        LogUtils.e("BrowseMode     " + Long.parseLong(param.BrowseMode));
        LogUtils.e("OperationMode  " + Long.parseLong(param.OperationMode));
        LogUtils.e("WebRoot        " + param.WebRoot);
        LogUtils.e("CourseDir      " + (TextUtils.isEmpty(param.CourseDir) ? param.WebRoot : param.CourseDir));
        LogUtils.e("WebServer      " + (Contants.IS_INNER_NETWORK ? "192.168.3.157:8000" : "www.vrserver.example"));
        LogUtils.e("WebPort        " + (Contants.IS_INNER_NETWORK ? 8000 : 80));
        LogUtils.e("FileName       " + param.FileName);
        LogUtils.e("DongleID       " + param.DongleID);
        LogUtils.e("CourseID       " + param.CourseID);
        LogUtils.e("Language       0");
        // An empty CourseType, NewAlgorithm or PosRequest logs and passes 1. For example, "" gives
        // 1 and "3" gives 3. The same defaults are repeated in the jniInitParam call.
        LogUtils.e("CourseType     " + (TextUtils.isEmpty(param.CourseType) ? 1 : Long.parseLong(param.CourseType)));
        LogUtils.e("NewAlgorithm   " + (TextUtils.isEmpty(param.NewAlgorithm) ? 1 : Long.parseLong(param.NewAlgorithm)));
        LogUtils.e("PosRequest     " + (TextUtils.isEmpty(param.PosRequest) ? 1 : Long.parseLong(param.PosRequest)));
        LogUtils.e("UserID         " + (TextUtils.isEmpty(param.UserID) ? "1" : param.UserID));
        LogUtils.e("CarFileName    " + (TextUtils.isEmpty(param.CarFileName) ? "" : param.CarFileName));
        LogUtils.e("Scene          " + (TextUtils.isEmpty(param.Scene) ? "" : param.Scene));
        LogUtils.e("param.ElementsModelList  " + param.ElementsModelList);
        LogUtils.e("---------------------------------");

        // 等待引擎初始化完成
        while (mActivity.getOneSurfaceView() != null && !mActivity.getOneSurfaceView().bOninitSuccess()) {
        }

        // Arguments are positional and must stay in this order. Each value matches the log line
        // above, and Language is fixed at 0.
        mElectricalEngine.jniInitParam(
                Long.parseLong(param.BrowseMode)
                , Long.parseLong(param.OperationMode)
                , param.WebRoot
                , TextUtils.isEmpty(param.CourseDir) ? param.WebRoot : param.CourseDir
                , Contants.IS_INNER_NETWORK ? "192.168.3.157:8000" : "www.vrserver.example"
                , Contants.IS_INNER_NETWORK ? 8000 : 80
                , param.FileName
                , param.DongleID
                , param.CourseID
                , 0
                , TextUtils.isEmpty(param.CourseType) ? 1 : Long.parseLong(param.CourseType)
                , TextUtils.isEmpty(param.NewAlgorithm) ? 1 : Long.parseLong(param.NewAlgorithm)
                , TextUtils.isEmpty(param.PosRequest) ? 1 : Long.parseLong(param.PosRequest)
                , TextUtils.isEmpty(param.UserID) ? "1" : param.UserID
                , TextUtils.isEmpty(param.CarFileName) ? "" : param.CarFileName
                , TextUtils.isEmpty(param.Scene) ? "" : param.Scene
                , param.ElementsModelList
        );

        LogUtils.e("jniOnInitDialog前");
        // Runs only after jniInitParam, handing the engine the 3D handle from the surface view.
        mElectricalEngine.jniOnInitDialog(mActivity.getOneSurfaceView().GetGarvaDor3D());
        LogUtils.e("jniOnInitDialog后");
    }


    @Override
    public void release() {
        // The control is destroyed before the model is unloaded. The model views are then removed
        // through the activity.
        if (mElectricalEngine != null) {
            mElectricalEngine.jniDestroyControl();
            mElectricalEngine.jniUnLoadModel();
            mElectricalEngine = null;
        }

        if (mActivity != null) {
            mActivity.destoryModelViews();
        }
    }

    private PopupHelper popupHelper;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn1:
                mElectricalEngine.jniResetViewpoint();
                break;

            case R.id.btn2:
                String title = mActivity.getResources().getString(R.string.garvador_tip);
                String content = mActivity.getResources().getString(R.string.save_complete);
                // The popup is given a fixed size of 300 by 250 dp, converted to pixels for the
                // device.
                popupHelper.showText(title, content , DeviceUtils.dip2px(300), DeviceUtils.dip2px(250));
                break;

            // Switching to control logic hides btn3 and shows the back button; backforward
            // reverses this.
            case R.id.btn3:
                mElectricalEngine.jniSwitchToControlLogic();
                setIsDefaultType(false);
                break;

            // btn4 has a click listener but no case here, so clicking it does nothing.
            case R.id.btn5:
                mElectricalEngine.jniViewCircuit();
                break;

            case R.id.backforward:
                mElectricalEngine.jniSwitchToConnection();
                setIsDefaultType(true);
                break;

            default:
                break;
        }
    }

    /**
     * true restores the connection mode, showing btn3 and hiding the back button. false shows the
     * control-logic state.
     */
    private void setIsDefaultType(boolean isConmonType) {
        if (isConmonType) {
            mBtnCheckLook.setVisibility(View.VISIBLE);
            mBtnBack.setVisibility(View.GONE);
        } else {
            mBtnCheckLook.setVisibility(View.GONE);
            mBtnBack.setVisibility(View.VISIBLE);
        }
    }
}
