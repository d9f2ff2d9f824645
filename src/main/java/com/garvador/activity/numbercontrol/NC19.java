/*
 * Builds a tool page: fetches a tool list, shows it as a draggable list next to the activity's 3D
 * surface, and drives a GarvaDorEngineEx from two buttons that reset the view and trigger
 * playback. getDataFromServer stores gongjuList and the first tool's modelData, then passes that
 * to the page callback. showUI inflates the layout, attaches the surface and sets up dragging.
 * showModel configures the downloader and engine from the stored modelData, so it depends on a
 * successful fetch. release frees the engine and the activity's model views.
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
import com.garvador.adapter.GongjuAdapter;
import com.garvador.bean.Gongju;
import com.garvador.bean.ModelData;
import com.garvador.http.OkHttpUtils;
import com.garvador.jni.JavInstallDownLoad;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.Contants;
import com.garvador.util.DragViewHelper;
import com.garvador.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class NC19 implements IPageOperation, View.OnClickListener {

    private List<Gongju> gongjuList = new ArrayList<>();
    /**
     * Plain engine with no overridden callbacks, created together with the page instance.
     */
    private GarvaDorEngineEx mEngine = new GarvaDorEngineEx();

    //-----------------------联网获取到的数据----------------------------
    private NC19Bean allData;
    /**
     * Same object as the first tool's modelData; only Scene is cleared, so the other fields keep
     * the server's values.
     */
    private ModelData modelData;
    //-------------------------------------------------------------------
    private MainActivity mActivity;
    private View mView;
    private GongjuAdapter gongjuAdapter;

    @Override
    public void getDataFromServer(Context context, String[] keys, Object[] values, String url, final MainActivity.IPageCallback iPageCallback) {
        LogUtils.e("getDataFromServer");
        OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<NC19Bean>() {

            @Override
            public void onSuccess(NC19Bean response) {
                if (response != null) {
                    allData = response;
                    gongjuList = allData.datalist.gongjulist;
                    // Needs a non-null datalist and at least one tool; get(0) on an empty list
                    // throws IndexOutOfBoundsException.
                    modelData = gongjuList.get(0).modelData;
                    modelData.Scene = "";

                    //告诉主界面的回调，拿数据去初始化3D模型的下载
                    iPageCallback.callback(modelData);
                }
            }

            @Override
            public void onFailure(Exception e) {
                // Failure is only printed and the page callback is not invoked.
                e.printStackTrace();
            }
        });
    }

    @Override
    public void showUI(Activity mainActivity, ModelViewInfo info) {
        LogUtils.e("showUI");
        // The cast requires a MainActivity host; any other Activity throws ClassCastException.
        this.mActivity = (MainActivity) mainActivity;
        mView = LayoutInflater.from(mActivity).inflate(R.layout.nc19, null);
        LinearLayout container = (LinearLayout) mView.findViewById(R.id.container);
        mView.findViewById(R.id.reset).setOnClickListener(this);
        mView.findViewById(R.id.working_principle).setOnClickListener(this);

        //初始化OneSurfaceView
        mActivity.initOneSurfaceView();
        // MATCH_PARENT in both directions makes the surface fill the container.
        ViewGroup.MarginLayoutParams mp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(mp);
        mActivity.getOneSurfaceView().setLayoutParams(lp);
        container.addView(mActivity.getOneSurfaceView());

        //把这一整个View添加到右侧的Frame
        mActivity.getRightFrame().addView(mView);

        // Runs after the surface exists, because the drag helper is given the activity's current
        // surface.
        initListView();
    }

    private void initListView() {
        ListView listView = mView.findViewById(R.id.listview);

        gongjuAdapter = new GongjuAdapter(mActivity);
        gongjuAdapter.setData(gongjuList);
        listView.setAdapter(gongjuAdapter);
        //设置拖动效果
        DragViewHelper mDragViewHelper = new DragViewHelper(mActivity);
        mDragViewHelper.setOneSurfaceView(mActivity.getOneSurfaceView());
        mDragViewHelper.setDragView(listView, new DragViewHelper.IDragUpListener() {
            @Override
            public void onDragUp(int position, float x, float y) {
                // The drop path comes from the tool's wrlpath field, not its modelData; position
                // must match gongjuList's order, and the path is prefixed with "#" before OnDrop
                // at x, y.
                String wrl = gongjuList.get(position).wrlpath;
                LogUtils.e(wrl);
                mActivity.getOneSurfaceView().OnDrop("#" + wrl, (short) 1, x, y);
            }
        });
    }

    @Override
    public void showModel(OneSurfaceView surfaceview, Object object) {
        LogUtils.e("showModel");
        initDownloadParams(modelData);
        initGarvaDorEngineEx(modelData);
    }

    private void initDownloadParams(ModelData param) {
        LogUtils.e("initDownloadParams");
        // Host and port follow the same IS_INNER_NETWORK flag; a null or empty CourseDir falls
        // back to WebRoot, e.g. CourseDir "" gives WebRoot.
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
        // InitParams runs before OnInitDialog binds to the surface's 3D object; both need showUI
        // to have set mActivity and modelData to be non-null.
        mEngine.InitParams(param);
        mEngine.OnInitDialog(mActivity.getOneSurfaceView().GetGarvaDor3D());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.reset:
                mEngine.ResetViewpoint();
                break;
            case R.id.working_principle:
                mEngine.TriggerPlay();
                break;
        }
    }

    @Override
    public void release() {
        // The null check makes a later release skip the engine, while destoryModelViews still runs
        // each time.
        if (mEngine != null) {
            mEngine.release();
            mEngine = null;
        }
        if (mActivity != null) {
            mActivity.destoryModelViews();
        }
    }
}
