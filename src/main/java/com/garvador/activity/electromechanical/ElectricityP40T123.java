/*
 * Runs an electrical page whose list rows can be dragged onto the 3D surface. It fetches a bean,
 * builds a layout with a top bar, a list and the activity's 3D surface, and in showModel fills the
 * list, wires dragging, and sets up downloads and the native engine. allData and modelData are set
 * by the fetch and read later by showModel and onClick, and the top bar's height adjusts each drop
 * position. release shuts the engine down once.
 */
package com.garvador.activity.electromechanical;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.garvador.R;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.adapter.QiJianAdapter2;
import com.garvador.bean.ModelData;
import com.garvador.http.OkHttpUtils;
import com.garvador.jni.ElectricalEngine;
import com.garvador.jni.JavInstallDownLoad;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.Contants;
import com.garvador.util.DeviceUtils;
import com.garvador.util.DragViewHelper;
import com.garvador.util.LogUtils;
import com.garvador.view.popup.PopupHelper;

public class ElectricityP40T123 implements IPageOperation,View.OnClickListener{

    private MainActivity mActivity;
    /**
     * Null until a request succeeds; showModel fills the list from it and onClick reads tableform
     * from it.
     */
    private ElectricityP40T123Bean allData;//所有数据
    private ModelData modelData;
    private View mainView;

    private QiJianAdapter2 mAdapter;
    private ListView mListView;
    /**
     * Its current height is subtracted from each drop's raw Y before the drop reaches the surface.
     */
    private LinearLayout llyt_top;

    private PopupHelper popupHelper;

    /**
     * Created in showModel, where it is given the surface and the list to drag from.
     */
    private DragViewHelper mDragViewHelper;

    private ElectricalEngine mElectricalEngine = new ElectricalEngine();

    /**
     * Takes modelData from model.modelData when model exists, then passes modelData, possibly
     * null, to iPageCallback.
     */
    @Override
    public void getDataFromServer(final Context context, String[] key, Object[] value, String url, final MainActivity.IPageCallback iPageCallback) {
        LogUtils.e("url: "+url);
        OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<ElectricityP40T123Bean>() {
            @Override
            public void onSuccess(ElectricityP40T123Bean response) {
                // A failed request is logged and leaves allData null; the callback is never called.
                allData = response;
                if (allData.model != null) {
                    modelData = allData.model.modelData;
                }
                iPageCallback.callback(modelData);
            }

            @Override
            public void onFailure(Exception e) {
                LogUtils.e("getDataFromServer failed: " + e);
                Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds views only; the list has no adapter until showModel runs, and only btn1 is routed to
     * onClick.
     */
    @Override
    public void showUI(Activity mainActivity, final ModelViewInfo info) {
        LogUtils.e("showUI");
        mActivity = (MainActivity) mainActivity;
        mActivity.setGifLinearLayoutVisible(View.INVISIBLE);
        mainView = View.inflate(mActivity,R.layout.electricity_p40_t123,null);
        LinearLayout containerLl = (LinearLayout) mainView.findViewById(R.id.container);
        llyt_top =(LinearLayout)mainView.findViewById(R.id.llyt_top);
        mListView =(ListView)mainView.findViewById(R.id.listview);

        mActivity.initOneSurfaceView();
        containerLl.addView(mActivity.getOneSurfaceView());
        mActivity.getRightFrame().addView(mainView);

        Button btn1 = (Button) mainView.findViewById(R.id.btn1);
        btn1.setOnClickListener(this);

        popupHelper = new PopupHelper(mActivity,mainView);
    }

    @Override
    public void showModel(OneSurfaceView surfaceview,Object data) {
        LogUtils.e("showModel");
        // The adapter is created here rather than in showUI, so the list gets rows only at the
        // model step, and stays empty if allData is null.
        mAdapter = new QiJianAdapter2(mActivity);
        mListView.setAdapter(mAdapter);
        if(allData!=null){
            mAdapter.setData(allData.qijian);
        }

        mDragViewHelper = new DragViewHelper(mActivity);
        // The helper is given the surface first; the drag listener then receives the released
        // row's position and raw screen coordinates.
        mDragViewHelper.setOneSurfaceView(mActivity.getOneSurfaceView());
        mDragViewHelper.setDragView(mListView, new DragViewHelper.IDragUpListener() {
            @Override
            public void onDragUp(int position, float rawX, float rawY) {
                // Sends the row's wrlpath prefixed with "#" and (short) 0; Y is shifted by the top
                // bar, e.g. rawY 500 with a 120-pixel bar gives 380.
                mActivity.getOneSurfaceView().OnDrop("#"+mAdapter.getDataList().get(position).wrlpath,(short)0,rawX,rawY-llyt_top.getHeight());
            }
        });

        // Parameters go to the download helper before the engine, as on the other pages.
        initDownloadParams(modelData);
        initElectricalEngine(modelData);
    }



    /**
     * 进行各个下载参数的初始化链接
     */
    private void initDownloadParams(ModelData mParams) {
        // Nothing is built for a null mParams; base and port switch together on IS_INNER_NETWORK,
        // and WebRoot replaces a null or empty CourseDir.
        LogUtils.e("initDownloadParams");
        if (mParams != null && !"".equals(mParams)) {
            JavInstallDownLoad mJavInstallDownLoad = new JavInstallDownLoad(Contants.INSTALL_PATH,
                    Contants.DOCUMENT_PATH,
                    Contants.IS_INNER_NETWORK ? "http://203.0.113.157:8000" : "http://www.coursehost.example",
                    TextUtils.isEmpty(mParams.CourseDir) ? mParams.WebRoot : mParams.CourseDir,
                    Contants.MODEL_PATH,
                    "/common/recv_file_from_startx.php",
                    mParams.WebServer, Contants.IS_INNER_NETWORK ? 8000 : 80);
            mJavInstallDownLoad.setDownLoadSpeedCallback(new JavInstallDownLoad.MyInstallDownLoad() {
                @Override
                public void DownLoadSpeed(final String url, final long totalSize, final long downLoadedSize) {
                }
            });
            mJavInstallDownLoad.JavaPutWebRoot(mParams.WebRoot);
        }
    }

    /**
     * Needs showUI to have run, since the 3D object comes from the activity's surface.
     */
    private void initElectricalEngine(ModelData mParams) {
        mElectricalEngine.jniInitParam(mParams);
        LogUtils.e("jniOnInitDialog前");
        mElectricalEngine.jniOnInitDialog(mActivity.getOneSurfaceView().GetGarvaDor3D());
        LogUtils.e("jniOnInitDialog后");
    }

    //释放资源
    @Override
    public void release() {
        // Control is destroyed before the model is unloaded; clearing the field turns later calls
        // into no-ops for the engine.
        if (mElectricalEngine != null) {
            mElectricalEngine.jniDestroyControl();
            mElectricalEngine.jniUnLoadModel();
            mElectricalEngine = null;
        }
        if (mActivity != null)
            mActivity.destoryModelViews();
     }

    @Override
    public void onClick(View v) {
        // Only btn1 is handled: it opens tableform.url in a popup half the screen wide and two
        // thirds tall, and does nothing when tableform or its url is null.
        switch (v.getId()){
            case R.id.btn1:
                if(allData.tableform!=null && allData.tableform.url!=null) {
                    popupHelper.showWebviewByUrl(allData.tableform.url, "", DeviceUtils.getScreenWdith()/2,DeviceUtils.getScreenHeight()*2/3);
                }
                break;
        }

    }



}
