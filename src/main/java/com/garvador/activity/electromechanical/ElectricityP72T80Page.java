/*
 * Drives an electrical page that pairs the activity's shared 3D surface view with two draggable
 * SKBean lists. The lists sit on a two-page ViewPager that is kept in step with two radio buttons.
 * getDataFromServer fills dataList1, dataList2 and modelData from the response and passes
 * modelData to the host callback. showUI then builds the lists from those fields, so it must
 * follow the load for server items to appear. Dropping a list item on the 3D view calls OnDrop
 * with that item's filepath. showModel configures the native download helper and the
 * ElectricalEngine. Buttons reset the viewpoint, show the circuit or toggle measurement, and
 * release frees the popup, the engine and the model views.
 */
package com.garvador.activity.electromechanical;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.garvador.R;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.adapter.CommonViewPagerAdapter;
import com.garvador.adapter.SKAdapter;
import com.garvador.adapter.SKAdapter2;
import com.garvador.bean.ModelData;
import com.garvador.bean.SKBean;
import com.garvador.http.OkHttpUtils;
import com.garvador.jni.ElectricalEngine;
import com.garvador.jni.JavInstallDownLoad;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.Contants;
import com.garvador.util.DragViewHelper;
import com.garvador.util.LogUtils;
import com.garvador.view.popup.PopupHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements IPageOperation directly. The engine is created in the constructor and released in
 * release.
 */
public class ElectricityP72T80Page implements IPageOperation, View.OnClickListener {
    private View mainView;
    private PopupHelper popupHelper;
    private ModelData modelData;
    private ElectricalEngine mElectricalEngine;
    private MainActivity mActivity;
    /**
     * The list order matches the pager pages: index 0 is rb1 and the first list, index 1 is rb2
     * and the second list.
     */
    List<RadioButton> radioButtonList = new ArrayList<>();
    private ViewPager viewPager;
    /**
     * This is the radio button that onPageSelected last checked. It starts at 0 to match rb1,
     * which initRadioGroup checks.
     */
    private int checkedRadioButtonIndex = 0;
    private SKAdapter listAdapter1;
    private SKAdapter2 listAdapter2;
    /**
     * Both lists start empty, so a list missing from the response shows no items. A list present
     * in the response replaces these objects rather than being copied into them.
     */
    private List<SKBean> dataList1 = new ArrayList<>();
    private List<SKBean> dataList2 = new ArrayList<>();
    private List<View> viewList = new ArrayList<>();
    DragViewHelper mDragViewHelper;
    private ListView mListView1;
    private ListView mListView2;
    private Button btn5;
    /**
     * true means the next press of btn5 starts a measurement; false means it ends one.
     */
    private boolean btn5Flag = true;

    public ElectricityP72T80Page() {
        mElectricalEngine = new ElectricalEngine();
    }

    private ElectricityP72T80Bean allData;

    @Override
    public void getDataFromServer(final Context context, String[] keys, Object[] values, String url, final MainActivity.IPageCallback iPageCallback) {
        LogUtils.e("url: " + url);
        OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<ElectricityP72T80Bean>() {
            @Override
            public void onSuccess(ElectricityP72T80Bean response) {
                allData = response;
                // A missing list leaves the empty default in place. A present one becomes the same
                // object that onDragUp later indexes through allData.
                if (allData.pub_cablelib != null) {
                    dataList1 = allData.pub_cablelib;
                }
                if (allData.pre_cablelib != null) {
                    dataList2 = allData.pre_cablelib;
                }
                // A missing modelData keeps the previous value, which is null on the first load.
                // The callback may therefore receive null.
                if (allData.modelData != null) {
                    modelData = allData.modelData;
                }
                iPageCallback.callback(modelData);
            }

            @Override
            public void onFailure(Exception e) {
                // On failure only a message is shown. No field changes and the host callback is
                // not called.
                Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void showUI(Activity mainActivity, ModelViewInfo modelViewInfo) {
        LogUtils.e("showUI");
        mActivity = (MainActivity) mainActivity;
        mActivity.setGifLinearLayoutVisible(View.INVISIBLE);
        mainView = View.inflate(mActivity, R.layout.electricity_p72_t80, null);
        LinearLayout containerLl = (LinearLayout) mainView.findViewById(R.id.container);
        //启动三维模块
        mActivity.initOneSurfaceView();
        // initOneSurfaceView must run before this line so that the container receives the view
        // that the engine and the drag helper use later.
        containerLl.addView(mActivity.getOneSurfaceView());

        mActivity.getRightFrame().addView(mainView);

        Button btn1 = (Button) mainView.findViewById(R.id.btn1);
        btn1.setOnClickListener(this);

        Button btn2 = (Button) mainView.findViewById(R.id.btn2);
        btn2.setOnClickListener(this);

        btn5 = (Button) mainView.findViewById(R.id.btn5);
        btn5.setOnClickListener(this);

        Button btn3 = (Button) mainView.findViewById(R.id.btn3);
        btn3.setOnClickListener(this);

        // The radio group is set up before the pager. Its listener reads viewPager only when a
        // check changes, and rb1 is checked before that listener is attached, so the still-null
        // pager is never touched here.
        initRadioGroup();

        // This also assigns mListView1 and mListView2, which the drag helper registration below
        // needs.
        initViewPager();

        popupHelper = new PopupHelper(mActivity, mainView);

        /**
         * 初始化拖动事件 Helper 类
         */
        mDragViewHelper = new DragViewHelper(mActivity);
        mDragViewHelper.setOneSurfaceView(mActivity.getOneSurfaceView());
        // position indexes allData.pub_cablelib, the list the first adapter shows. The drop passes
        // "#" plus the item's filepath, a short 0, and the raw screen coordinates of the release
        // point.
        mDragViewHelper.setDragView(mListView1, new DragViewHelper.IDragUpListener() {
            @Override
            public void onDragUp(int position, float rawX, float rawY) {
                mActivity.getOneSurfaceView().OnDrop("#" + allData.pub_cablelib.get(position).filepath, (short) 0, rawX, rawY);
            }
        });
        mDragViewHelper.setDragView(mListView2, new DragViewHelper.IDragUpListener() {
            @Override
            public void onDragUp(int position, float rawX, float rawY) {
                // The same pattern applies to the second page, indexed against
                // allData.pre_cablelib.
                mActivity.getOneSurfaceView().OnDrop("#" + allData.pre_cablelib.get(position).filepath, (short) 0, rawX, rawY);
            }
        });
    }

    private void initViewPager() {
        viewPager = (ViewPager) mainView.findViewById(R.id.viewpager);
        // Page order fixes the index mapping: the first list is page 0 and the second is page 1,
        // matching rb1 and rb2.
        viewList.add(initListView1());
        viewList.add(initListView2());

        CommonViewPagerAdapter pagerAdapter = new CommonViewPagerAdapter();
        pagerAdapter.setData(viewList);
        viewPager.setAdapter(pagerAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The new button is checked before the old one is unchecked by hand, so the index
                // stays in step with the pager.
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
    private ListView initListView1() {
        // Both pages reuse one list layout. The ListView itself, not the inflated root, becomes
        // the pager page, and it is kept for the drag helper.
        View inflate = View.inflate(mActivity, R.layout.common_listview, null);
        ListView listView = (ListView) inflate.findViewById(R.id.listview);
        mListView1 = listView;
        listAdapter1 = new SKAdapter(mActivity);
        // The adapter receives whichever list dataList1 refers to at this moment, so the load must
        // have finished first for server items to show.
        listAdapter1.setData(dataList1);
        listView.setAdapter(listAdapter1);
        return listView;
    }

    @NonNull
    private ListView initListView2() {
        View inflate = View.inflate(mActivity, R.layout.common_listview, null);
        ListView listView = (ListView) inflate.findViewById(R.id.listview);
        mListView2 = listView;
        listAdapter2 = new SKAdapter2(mActivity);
        listAdapter2.setData(dataList2);
        listView.setAdapter(listAdapter2);
        return listView;
    }

    private void initRadioGroup() {
        RadioGroup radioGroup = (RadioGroup) mainView.findViewById(R.id.rg);
        final RadioButton radioButton1 = (RadioButton) mainView.findViewById(R.id.rb1);
        final RadioButton radioButton2 = (RadioButton) mainView.findViewById(R.id.rb2);
        radioButtonList.add(radioButton1);
        radioButtonList.add(radioButton2);

        radioButton1.setChecked(true);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A checked radio button maps to its pager index, so clicking rb2 moves the pager
                // to page 1.
                if (checkedId == radioButton1.getId()) {
                    viewPager.setCurrentItem(0);
                } else if (checkedId == radioButton2.getId()) {
                    viewPager.setCurrentItem(1);
                }
            }
        });
    }

    @Override
    public void showModel(OneSurfaceView surfaceview, Object object) {
        LogUtils.e("showModel");
        // Setup needs loaded model data and a non-null surface view. Download parameters are set
        // before the engine is initialised.
        if (modelData != null && surfaceview != null) {
            initDownloadParams(modelData);
            initElectricalEngine(modelData);
        }
    }

    private void initDownloadParams(ModelData modelData) {
        LogUtils.e("initDownloadParams");
        if (modelData == null || "".equals(modelData)) {
            return;
        }

        // IS_INNER_NETWORK picks the host and its port, 8000 or 80, together. A null or empty
        // CourseDir falls back to WebRoot.
        JavInstallDownLoad mJavInstallDownLoad = new JavInstallDownLoad(Contants.INSTALL_PATH, Contants.DOCUMENT_PATH, Contants.IS_INNER_NETWORK ? "http://192.168.3.157:8000" : "http://www.onlinecourse.example", TextUtils.isEmpty(modelData.CourseDir) ? modelData.WebRoot : modelData.CourseDir, Contants.MODEL_PATH, "/common/recv_file_from_startx.php", modelData.WebServer, Contants.IS_INNER_NETWORK ? 8000 : 80);
        mJavInstallDownLoad.setDownLoadSpeedCallback(new JavInstallDownLoad.MyInstallDownLoad() {
            @Override
            public void DownLoadSpeed(String filename, long Speed, long Progress) {
            }
        });
        mJavInstallDownLoad.JavaPutWebRoot(modelData.WebRoot);
    }

    private void initElectricalEngine(ModelData modelData) {
        LogUtils.e("---------------------------------");
        LogUtils.e("initElectricalEngine");
        // BrowseMode and OperationMode are parsed here without an empty check. An empty or
        // non-numeric value throws NumberFormatException before any native call is made.
        LogUtils.e("BrowseMode     " + Long.parseLong(modelData.BrowseMode));
        LogUtils.e("OperationMode  " + Long.parseLong(modelData.OperationMode));
        LogUtils.e("WebRoot        " + modelData.WebRoot);
        LogUtils.e("CourseDir      " + modelData.WebRoot);
        LogUtils.e("WebServer      " + (Contants.IS_INNER_NETWORK ? "192.168.3.157:8000" : "www.onlinecourse.example"));
        LogUtils.e("WebPort        " + (Contants.IS_INNER_NETWORK ? 8000 : 80));
        LogUtils.e("FileName       " + modelData.FileName);
        LogUtils.e("DongleID       " + modelData.DongleID);
        LogUtils.e("CourseID       " + modelData.CourseID);
        LogUtils.e("Language       " + 0);
        LogUtils.e("CourseType     " + (TextUtils.isEmpty(modelData.CourseType) ? 1 : Long.parseLong(modelData.CourseType)));
        LogUtils.e("NewAlgorithm   " + (TextUtils.isEmpty(modelData.NewAlgorithm) ? 1 : Long.parseLong(modelData.NewAlgorithm)));
        LogUtils.e("PosRequest     " + (TextUtils.isEmpty(modelData.PosRequest) ? 1 : Long.parseLong(modelData.PosRequest)));
        LogUtils.e("UserID         " + (TextUtils.isEmpty(modelData.UserID) ? "1" : modelData.UserID));
        LogUtils.e("CarFileName    " + (TextUtils.isEmpty(modelData.CarFileName) ? "" : modelData.CarFileName));
        LogUtils.e("Scene          " + (TextUtils.isEmpty(modelData.Scene) ? "" : modelData.Scene));
        LogUtils.e("param.ElementsModelList  " + modelData.ElementsModelList);
        LogUtils.e("---------------------------------");
        // wait until the 3D view has finished initialising
        while (mActivity.getOneSurfaceView() != null && !mActivity.getOneSurfaceView().bOninitSuccess()) {
        }
        // Defaults match the P59T84 page: CourseType, NewAlgorithm and PosRequest become 1 when
        // empty, UserID becomes "1", and CarFileName and Scene become "". ElementsModelList here
        // is passed as received, null included.
        mElectricalEngine.jniInitParam(Long.parseLong(modelData.BrowseMode),  //BrowseMode   浏览模式
                Long.parseLong(modelData.OperationMode),    //OperationMode 动作显示模式
                modelData.WebRoot,  //WebRoot
                TextUtils.isEmpty(modelData.CourseDir) ? modelData.WebRoot : modelData.CourseDir,  //CourseDir
                Contants.IS_INNER_NETWORK ? "192.168.3.157:8000" : "www.onlinecourse.example",
                Contants.IS_INNER_NETWORK ? 8000 : 80,   //WebPort
                modelData.FileName, //FileName
                modelData.DongleID, //DongleID
                modelData.CourseID, //CourseID
                0, //Language
                TextUtils.isEmpty(modelData.CourseType) ? 1 : Long.parseLong(modelData.CourseType),
                TextUtils.isEmpty(modelData.NewAlgorithm) ? 1 : Long.parseLong(modelData.NewAlgorithm),
                TextUtils.isEmpty(modelData.PosRequest) ? 1 : Long.parseLong(modelData.PosRequest),
                TextUtils.isEmpty(modelData.UserID) ? "1" : modelData.UserID,
                TextUtils.isEmpty(modelData.CarFileName) ? "" : modelData.CarFileName,
                TextUtils.isEmpty(modelData.Scene) ? "" : modelData.Scene,
                modelData.ElementsModelList
        );
        LogUtils.e("jniOnInitDialog前");
        // The engine is bound to the 3D handle of the same surface view that the loop above waited
        // on.
        mElectricalEngine.jniOnInitDialog(mActivity.getOneSurfaceView().GetGarvaDor3D());
        LogUtils.e("jniOnInitDialog后");
    }

    @Override
    public void release() {
        if (popupHelper != null) {
            // The popup is torn down first. The engine control is then destroyed before its model
            // is unloaded.
            popupHelper.destoryPop();
        }
        if (mElectricalEngine != null) {
            mElectricalEngine.jniDestroyControl();
            mElectricalEngine.jniUnLoadModel();
            // Nulling the engine makes a repeated release skip the native calls.
            mElectricalEngine = null;
        }
        if (mActivity != null) {
            mActivity.destoryModelViews();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn1:
                // btn1 resets the engine's viewpoint, and btn3 below asks the engine to show the
                // circuit.
                mElectricalEngine.jniResetViewpoint();
                break;
            case R.id.btn3:
                mElectricalEngine.jniViewCircuit();
                break;
            case R.id.btn5:
                String start = mActivity.getResources().getString(R.string.start_measurement);
                String end = mActivity.getResources().getString(R.string.end_measurement);
                // The toggle alternates on each press. The first press shows the start label,
                // calls jniSwitchToConnection and relabels the button with the end text. The
                // second press calls jniValidateFinally and restores the start label.
                if (btn5Flag) {
                    Toast.makeText(mActivity, start, Toast.LENGTH_SHORT).show();
                    mElectricalEngine.jniSwitchToConnection();
                    btn5Flag = false;
                    btn5.setText(end);
                } else {
                    Toast.makeText(mActivity, end, Toast.LENGTH_SHORT).show();
                    mElectricalEngine.jniValidateFinally();
                    btn5Flag = true;
                    btn5.setText(start);
                }
                break;
            default:
                break;
        }
    }

}
