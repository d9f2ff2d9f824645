/*
 * Drives a component-assembly page backed by an ElectricityP40T114Bean. getDataFromServer parses
 * the response JSON into allData and passes its ModelData to the caller. showUI builds two lists,
 * a spinner that switches between them and drag-to-surface handlers, and showModel configures
 * downloads and starts the native engine. Spinner position 0 shows the component list and position
 * 1 the apparatus list, each filled from allData when selected. Dragging an item from either list
 * calls OnDrop on the 3D surface with a string built from that item. showUI and showModel read
 * allData, modelData and mActivity, so they depend on getDataFromServer and then showUI running
 * first.
 */
package com.garvador.activity.electromechanical;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.garvador.R;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.adapter.ApparatusAdapter;
import com.garvador.adapter.QiJianAdapter3;
import com.garvador.bean.ModelData;
import com.garvador.http.OSHttpService;
import com.garvador.jni.ElectricalEngine;
import com.garvador.jni.JavInstallDownLoad;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.Contants;
import com.garvador.util.DragViewHelper;
import com.garvador.util.GsonUtil;
import com.garvador.util.LogUtils;

import java.lang.reflect.Type;

public class ElectricityP40T114Page implements IPageOperation, View.OnClickListener {

    private MainActivity mActivity;
    private QiJianAdapter3 mAdapter1;
    private ApparatusAdapter mAdapter2;
    private ElectricalEngine mElectricalEngine;

    private ModelData modelData;
    private ElectricityP40T114Bean allData;
    private View mainView;
    DragViewHelper mDragViewHelper;

    public ElectricityP40T114Page() {
        mElectricalEngine = new ElectricalEngine();
    }

    /**
     * Requests the assembly data through OSHttpService and, on success, parses the JSON with a
     * TypeToken into ElectricityP40T114Bean. Any exception in the success handler, including one
     * thrown by iPageCallback, is logged and swallowed. If it happens before the callback, the
     * caller is never signalled.
     */
    @Override
    public void getDataFromServer(final Context mContext, String[] keys, Object object[], String url, final MainActivity.IPageCallback iPageCallback) {
        LogUtils.e("url: " + url);
        OSHttpService.getService(mContext).makeModelAssembleRequest(keys, object, url, new OSHttpService.IModelAssembleListener() {
            @Override
            public void onModelAssembleSuccess(String modelAssembleServerData) {
                try {
                    Type type = new TypeToken<ElectricityP40T114Bean>() {
                    }.getType();
                    allData = (ElectricityP40T114Bean) GsonUtil.jsonToBean(modelAssembleServerData, type);
                    // modelData stays null when the response has no object. A null is then passed
                    // to the callback.
                    if (allData.object != null) {
                        modelData = allData.object.param;
                    }
                    iPageCallback.callback(modelData);
                } catch (Exception e) {
                    LogUtils.e("e=" + e.toString());
                    e.printStackTrace();
                }
            }

            @Override
            public void onModelAssembleError(String modelAssembleServerData, int statusCode, Throwable error) {
                // Called on the HTTP thread: the toast is shown on the UI thread.
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(mContext, "数据加载失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }, true);
    }

    /**
     * Builds the page and attaches the surface view. Both lists start empty: their adapters are
     * only filled by the spinner listener when a selection is made.
     */
    @Override
    public void showUI(Activity mActivity, ModelViewInfo modelViewInfo) {
        LogUtils.e("showUI");
        this.mActivity = (MainActivity) mActivity;
        this.mActivity.setGifLinearLayoutVisible(View.INVISIBLE);
        mainView = View.inflate(this.mActivity, R.layout.electricity_p40_t114, null);
        LinearLayout containerLl = (LinearLayout) mainView.findViewById(R.id.container);
        Spinner spinner = (Spinner) mainView.findViewById(R.id.spinner);
        final ListView listview = (ListView) mainView.findViewById(R.id.listview);
        final ListView listview2 = (ListView) mainView.findViewById(R.id.listview2);


        this.mActivity.initOneSurfaceView();
        containerLl.addView(this.mActivity.getOneSurfaceView());
        this.mActivity.getRightFrame().addView(mainView);
        mAdapter1 = new QiJianAdapter3(mActivity);
        mAdapter2 = new ApparatusAdapter(mActivity);
        listview.setAdapter(mAdapter1);
        listview2.setAdapter(mAdapter2);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each branch needs allData; while it is null a selection changes nothing.
                // Visibility is changed only when it differs, and any position other than 0 or 1
                // is ignored.
                switch (position) {
                    case 0:
                        if (allData != null) {
                            if (listview2.getVisibility() != View.GONE) {
                                listview2.setVisibility(View.GONE);
                            }
                            if (listview.getVisibility() != View.VISIBLE) {
                                listview.setVisibility(View.VISIBLE);
                            }
                            mAdapter1.setData(allData.yuanqijian);
                        }
                        break;
                    case 1:
                        if (allData != null) {
                            if (listview.getVisibility() != View.GONE) {
                                listview.setVisibility(View.GONE);
                            }
                            if (listview2.getVisibility() != View.VISIBLE) {
                                listview2.setVisibility(View.VISIBLE);
                            }
                            mAdapter2.setData(allData.apparatus);
                        }
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        mDragViewHelper = new DragViewHelper(this.mActivity);
        // Drag handlers are registered only when allData was loaded before showUI. They index
        // allData.yuanqijian and allData.apparatus directly, which are the same lists the adapters
        // were given.
        if (allData != null) {
            mDragViewHelper.setOneSurfaceView(this.mActivity.getOneSurfaceView());
            mDragViewHelper.setDragView(listview, new DragViewHelper.IDragUpListener() {
                @Override
                public void onDragUp(int position, float x, float y) {
                    // Component drops append '@' after the wrlpath, so wrlpath "x" becomes "#x@".
                    // Apparatus drops send '#' plus apparatus_mutual with no suffix.
                    ElectricityP40T114Page.this.mActivity.getOneSurfaceView().OnDrop("#" + allData.yuanqijian.get(position).wrlpath + "@", (short) 0, x, y);
                }
            });
            mDragViewHelper.setDragView(listview2, new DragViewHelper.IDragUpListener() {
                @Override
                public void onDragUp(int position, float x, float y) {
                    ElectricityP40T114Page.this.mActivity.getOneSurfaceView().OnDrop("#" + allData.apparatus.get(position).apparatus_mutual, (short) 0, x, y);
                }
            });
        }
    }


    /**
     * initDownloadParams has its own null check. The second check here keeps initElectricalEngine
     * from being reached with a null modelData.
     */
    @Override
    public void showModel(OneSurfaceView mOneSurfaceView, Object object) {
        LogUtils.e("showModel");
        initDownloadParams(modelData);
        if (modelData == null) {
            return;
        }
        initElectricalEngine(modelData);
    }

    private void initDownloadParams(ModelData mData) {
        LogUtils.e("initDownloadParams");
        if (mData == null || "".equals(mData)) {
            return;
        }
        JavInstallDownLoad mJavInstallDownLoad = new JavInstallDownLoad(Contants.INSTALL_PATH, Contants.DOCUMENT_PATH, Contants.IS_INNER_NETWORK ? "http://192.168.3.157:8000" : "http://www.training.example", TextUtils.isEmpty(mData.CourseDir) ? mData.WebRoot : mData.CourseDir, Contants.MODEL_PATH, "/common/recv_file_from_startx.php", mData.WebServer, Contants.IS_INNER_NETWORK ? 8000 : 80);
        mJavInstallDownLoad.setDownLoadSpeedCallback(new JavInstallDownLoad.MyInstallDownLoad() {
            @Override
            public void DownLoadSpeed(String Path, long nStatus, long nTotal) {

            }
        });
        mJavInstallDownLoad.JavaPutWebRoot(mData.WebRoot);
    }

    /**
     * Reads most engine parameters from ModelData fields, parsing the numeric ones from strings.
     */
    private void initElectricalEngine(ModelData mData) {

        // wait until the 3D surface has finished initialising
        while (this.mActivity.getOneSurfaceView() != null && !this.mActivity.getOneSurfaceView().bOninitSuccess()) {
        }
        // FileName and ElementsModelList are overwritten with empty strings on the shared
        // ModelData object before being passed. Any later reader of modelData sees the cleared
        // values.
        mData.FileName = "";
        mData.ElementsModelList = "";
        // BrowseMode and OperationMode are parsed without a default, so an empty or non-numeric
        // value throws NumberFormatException. CourseType, NewAlgorithm and PosRequest default to 1
        // when empty ("" gives 1, "3" gives 3), UserID defaults to "1", and CarFileName and Scene
        // default to "". The server is passed as host and port without a scheme, and the constant
        // 0 fills the tenth argument.
        mElectricalEngine.jniInitParam(Long.parseLong(mData.BrowseMode), Long.parseLong(mData.OperationMode), mData.WebRoot, TextUtils.isEmpty(mData.CourseDir) ? mData.WebRoot : mData.CourseDir, Contants.IS_INNER_NETWORK ? "192.168.3.157:8000" : "www.training.example", Contants.IS_INNER_NETWORK ? 8000 : 80, mData.FileName, mData.DongleID, mData.CourseID, 0, TextUtils.isEmpty(mData.CourseType) ? 1 : Long.parseLong(mData.CourseType), TextUtils.isEmpty(mData.NewAlgorithm) ? 1 : Long.parseLong(mData.NewAlgorithm), TextUtils.isEmpty(mData.PosRequest) ? 1 : Long.parseLong(mData.PosRequest), TextUtils.isEmpty(mData.UserID) ? "1" : mData.UserID, TextUtils.isEmpty(mData.CarFileName) ? "" : mData.CarFileName, TextUtils.isEmpty(mData.Scene) ? "" : mData.Scene, mData.ElementsModelList);
        LogUtils.e("jniOnInitDialog前");
        // This call takes the surface view's 3D handle, so it runs only after the wait loop above
        // has finished.
        mElectricalEngine.jniOnInitDialog(this.mActivity.getOneSurfaceView().GetGarvaDor3D());
        LogUtils.e("jniOnInitDialog后");
    }

    /**
     * Stops engine control before unloading the model and nulls the engine so that repeated calls
     * skip it. The activity's model views are destroyed last.
     */
    @Override
    public void release() {
        if (mElectricalEngine != null) {
            mElectricalEngine.jniDestroyControl();
            //主动释放
            mElectricalEngine.jniUnLoadModel();
            mElectricalEngine = null;
        }
        if (mActivity != null) {
            mActivity.destoryModelViews();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

}
