/*
 * Builds a page that fetches a component list from a server, shows it in a draggable list beside
 * the activity's 3D surface, and drives a GarvaDorEngineEx for that scene. getDataFromServer fills
 * qiJianBeanList and modelData from the response and hands modelData to the page callback. showUI
 * inflates the layout, attaches the shared surface and sets up the list. showModel then configures
 * the downloader and the engine from that same modelData, so the fetch must have succeeded first.
 * release removes added meters, frees the engine and tears down the activity's model views.
 */
package com.garvador.activity.numbercontrol;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.garvador.GarvaDorEngineEx;
import com.garvador.R;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.adapter.QiJianAdapter2;
import com.garvador.bean.ModelData;
import com.garvador.bean.QiJianBean;
import com.garvador.http.OkHttpUtils;
import com.garvador.jni.JavInstallDownLoad;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.Contants;
import com.garvador.util.DragViewHelper;
import com.garvador.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class NC18 implements IPageOperation, View.OnClickListener {

    /**
     * Starts as an empty list; onSuccess swaps in the response's list object rather than adding to
     * this one, so anything still holding the old reference keeps the empty list.
     */
    private List<QiJianBean> qiJianBeanList = new ArrayList<>();
    private GarvaDorEngineEx mEngine;

    //-----------------------联网获取到的数据----------------------------
    private NC18Bean allData;
    /**
     * Set by getDataFromServer and read by showModel; it is the same object as the first list
     * entry's modelData, so changes made through either reference show in both.
     */
    private ModelData modelData;

    //-------------------------------------------------------------------
    private MainActivity mActivity;
    private View mView;
    private QiJianAdapter2 qiJianAdapter;

    public NC18() {
        LogUtils.e("构造开始");
        // Anonymous subclass so engine callbacks are also logged; each override calls super first
        // so the base handling still runs.
        mEngine = new GarvaDorEngineEx() {
            @Override
            public void Fire_getMsgOut(String strMsg) {
                super.Fire_getMsgOut(strMsg);
                LogUtils.e("Fire_getMsgOut strMsg = " + strMsg);
            }

            @Override
            public void Fire_OnSceneLoaded() {
                super.Fire_OnSceneLoaded();
                LogUtils.e("Fire_OnSceneLoaded  ");
            }
        };
        LogUtils.e("构造结束");
    }

    @Override
    public void getDataFromServer(Context context, String[] keys, Object[] values, String url, final MainActivity.IPageCallback iPageCallback) {
        LogUtils.e("getDataFromServer");
        OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<NC18Bean>() {

            @Override
            public void onSuccess(NC18Bean response) {
                if (response != null) {
                    allData = response;
                    qiJianBeanList = allData.datalist.qijianlist;
                    // Assumes a non-null datalist and at least one entry: index 0 supplies the
                    // scene's model data, and get(0) on an empty list throws
                    // IndexOutOfBoundsException.
                    modelData = qiJianBeanList.get(0).modelData;
                    // These writes change the first entry's own modelData, since no copy is taken;
                    // BrowseMode "1", OperationMode "7" and an empty Scene replace whatever the
                    // server sent.
                    modelData.BrowseMode = "1";
                    modelData.OperationMode="7";
                    modelData.Scene = "";

                    //告诉主界面的回调，拿数据去初始化3D模型的下载
                    iPageCallback.callback(modelData);
                }
            }

            @Override
            public void onFailure(Exception e) {
                // Failure is only printed; the page callback is not invoked in this case.
                e.printStackTrace();
            }
        });
    }


    @Override
    public void showUI(Activity mainActivity, ModelViewInfo info) {
        LogUtils.e("showUI");
        // The cast requires the page to be hosted by MainActivity; any other Activity throws
        // ClassCastException here.
        this.mActivity = (MainActivity) mainActivity;
        mView = LayoutInflater.from(mActivity).inflate(R.layout.nc18, null);
        LinearLayout container = (LinearLayout) mView.findViewById(R.id.container);
        // All three buttons route to this object's onClick, which switches on the view id.
        mView.findViewById(R.id.load_Digital_multimeter).setOnClickListener(this);
        mView.findViewById(R.id.load_wave_meter).setOnClickListener(this);
        mView.findViewById(R.id.delete_meter).setOnClickListener(this);

        //初始化OneSurfaceView
        mActivity.initOneSurfaceView();
        // Both sizes are MATCH_PARENT, so the surface fills the container.
        ViewGroup.MarginLayoutParams mp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(mp);
        // The surface belongs to the activity and is created by initOneSurfaceView; this page only
        // sizes it and adds it to its own container.
        mActivity.getOneSurfaceView().setLayoutParams(lp);
        container.addView(mActivity.getOneSurfaceView());
        //把这一整个View添加到右侧的Frame
        mActivity.getRightFrame().addView(mView);

        // Runs last because it needs mView inflated and the activity's surface already created for
        // the drag helper.
        initListView();
    }

    private void initListView() {
        ListView listView = mView.findViewById(R.id.listview);

        qiJianAdapter = new QiJianAdapter2(mActivity);
        qiJianAdapter.setData(qiJianBeanList);
        listView.setAdapter(qiJianAdapter);
        //设置拖动效果
        DragViewHelper mDragViewHelper = new DragViewHelper(mActivity);
        mDragViewHelper.setOneSurfaceView(mActivity.getOneSurfaceView());
        mDragViewHelper.setDragView(listView, new DragViewHelper.IDragUpListener() {
            @Override
            public void onDragUp(int position, float x, float y) {
                // position indexes qiJianBeanList directly, so it must match the adapter's row
                // order; the entry's model src is prefixed with "#" and dropped at the release
                // point x, y.
                String wrl = qiJianBeanList.get(position).modelData.src;
                LogUtils.e(wrl);
                mActivity.getOneSurfaceView().OnDrop("#" + wrl, (short) 1, x, y);
            }
        });

    }

    @Override
    public void showModel(OneSurfaceView surfaceview, Object object) {
        LogUtils.e("showModel");
        // Downloader setup runs before engine init; both read modelData, which stays null until
        // onSuccess has run.
        initDownloadParams(modelData);
        initGarvaDorEngineEx(modelData);
    }

    private void initDownloadParams(ModelData param) {
        LogUtils.e("initDownloadParams");
        // Host and port are picked by the same IS_INNER_NETWORK flag so they agree; the directory
        // falls back to WebRoot when CourseDir is null or empty, e.g. CourseDir "" gives WebRoot.
        final JavInstallDownLoad mJavInstallDownLoad = new JavInstallDownLoad(Contants.INSTALL_PATH,
                Contants.DOCUMENT_PATH,
                Contants.IS_INNER_NETWORK ? "http://192.168.3.157:8000" : "http://www.coursehost.example",
                TextUtils.isEmpty(param.CourseDir) ? param.WebRoot : param.CourseDir,
                Contants.MODEL_PATH,
                "/common/recv_file_from_startx.php",
                param.WebServer,
                Contants.IS_INNER_NETWORK ? 8000 : 80);
        mJavInstallDownLoad.JavaPutWebRoot(param.WebRoot);
    }

    private void initGarvaDorEngineEx(ModelData param) {
        LogUtils.e("111111");
        mEngine.InitParams(param);
        LogUtils.e("2222222");
        // InitParams runs before OnInitDialog binds the engine to the 3D object of the activity's
        // current surface.
        mEngine.OnInitDialog(mActivity.getOneSurfaceView().GetGarvaDor3D());
        LogUtils.e("333333");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.load_Digital_multimeter:
                // A new MeterHelper is built on every click; the variable declared here is reused
                // by the next case, since switch cases share one scope.
                MeterHelper meterHelper = new MeterHelper(mActivity);
                meterHelper.loadWannengbiao();
                break;
            case R.id.load_wave_meter:
                meterHelper = new MeterHelper(mActivity);
                meterHelper.loadShibobiao();
                break;
            case R.id.delete_meter:
                mEngine.DelAddedMeter();
                break;
        }
    }

    @Override
    public void release() {
        // The null check makes a second release skip the engine; added meters are removed before
        // the engine itself is released.
        if (mEngine != null) {
            mEngine.DelAddedMeter();
            mEngine.release();
            mEngine = null;
        }
        if (mActivity != null) {
            // Runs on every release call, even when the engine was already released earlier.
            mActivity.destoryModelViews();
        }
    }
}
