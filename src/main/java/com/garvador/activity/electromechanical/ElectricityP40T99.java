/*
 * Shows a tool page whose list items can be dragged into a 3D scene. getDataFromServer stores the
 * response, its model data and its tool list, then passes the model data to the caller's callback.
 * showUI embeds the activity's 3D surface view and builds the tool list from gongjuList as it
 * stands at that moment. showModel sets up model downloads and binds the engine, which exists from
 * construction, to that surface view. release unloads the engine and the activity's model views.
 */
package com.garvador.activity.electromechanical;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.garvador.R;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.activity.MainActivity.IPageCallback;
import com.garvador.adapter.GongjuAdapter;
import com.garvador.bean.Gongju;
import com.garvador.bean.ModelData;
import com.garvador.http.OkHttpUtils;
import com.garvador.jni.ElectricalEngine;
import com.garvador.jni.JavInstallDownLoad;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.Contants;
import com.garvador.util.DragViewHelper;
import com.garvador.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class ElectricityP40T99 implements IPageOperation {

    private ElectricityP40T99Bean allData;
    private ModelData modelData;
    private MainActivity mActivity;
    private View mainView;
    /**
     * Starts empty, so a list built before a successful fetch has no rows; a fetch replaces the
     * reference rather than filling this list.
     */
    private List<Gongju> gongjuList = new ArrayList<>();
    private GongjuAdapter mAdapter;
    private ListView mListView;
    private ElectricalEngine mElectricalEngine;
    private DragViewHelper mDragViewHelper;

    /**
     * Because the engine is made here, release calls into it even when showModel never ran.
     */
    public ElectricityP40T99(){
        mElectricalEngine = new ElectricalEngine();
    }

    @Override
    public void getDataFromServer(final Context context, String[] attrKeys, Object[] attrValues, String contentUrl, final IPageCallback iPageCallback) {
        LogUtils.e("url: " + contentUrl);
        OkHttpUtils.get(contentUrl, new OkHttpUtils.ResultCallback<ElectricityP40T99Bean>() {
            @Override
            public void onSuccess(ElectricityP40T99Bean response) {
                allData = response;
                // The model data and tool list are both read from datalist of the response.
                modelData = allData.datalist.modeldata;
                gongjuList = allData.datalist.gongjubeijian;
                iPageCallback.callback(modelData);
            }

            @Override
            public void onFailure(Exception e) {
                LogUtils.e("getDataFromServer failed: " + e);
                Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void showUI(Activity context, ModelViewInfo modelViewInfo) {
        LogUtils.e("showUI");
        mActivity = (MainActivity) context;
        mActivity.setGifLinearLayoutVisible(View.INVISIBLE);
        mainView = View.inflate(mActivity, R.layout.electricity_p40_t99, null);
        LinearLayout container = (LinearLayout) mainView.findViewById(R.id.container);
        mActivity.initOneSurfaceView();
        container.addView(mActivity.getOneSurfaceView());
        mActivity.getRightFrame().addView(mainView);
        initListView();
    }

    private void initListView() {
        mListView = (ListView) mainView.findViewById(R.id.listview);
        mAdapter = new GongjuAdapter(mActivity);
        // The adapter gets the list reference current at this call; drag positions below index the
        // same list.
        mAdapter.setData(gongjuList);
        mListView.setAdapter(mAdapter);

        //拖动工具到三维视图
        mDragViewHelper = new DragViewHelper(mActivity);
        // This drag helper is handed the surface view; the T94 page does not do this.
        mDragViewHelper.setOneSurfaceView(mActivity.getOneSurfaceView());
        mDragViewHelper.setDragView(mListView, new DragViewHelper.IDragUpListener(){
            @Override
            public void onDragUp(int position, float x, float y) {
                // The path gets the "#@" prefix and the drop y is passed unshifted, unlike the
                // "#@@" prefix and height offset used on the T94 page.
                mActivity.getOneSurfaceView().OnDrop("#@" + gongjuList.get(position).wrlpath, (short) 0, x, y);
                LogUtils.e(gongjuList.get(position).wrlpath);
            }
        });
    }

    @Override
    public void showModel(OneSurfaceView surfaceView, Object responseContent) {
        LogUtils.e("showModel");
        initDownloadParams(modelData);
        initElectricalEngine(modelData);
    }

    private void initDownloadParams(ModelData param) {
        LogUtils.e("initDownloadParams");
        // With no parameters, no downloader is configured and the method returns.
        if (param == null || "".equals(param)) {
            return;
        }
        // Host and port follow Contants.IS_INNER_NETWORK. An empty or null CourseDir falls back to
        // WebRoot.
        JavInstallDownLoad mJavInstallDownLoad = new JavInstallDownLoad(
                Contants.INSTALL_PATH,
                Contants.DOCUMENT_PATH,
                Contants.IS_INNER_NETWORK ? "http://192.168.3.157:8000" : "http://www.vrcourse.example",
                TextUtils.isEmpty(param.CourseDir) ? param.WebRoot : param.CourseDir,
                Contants.MODEL_PATH,
                "/common/recv_file_from_startx.php",
                param.WebServer,
                Contants.IS_INNER_NETWORK ? 8000 : 80
        );
        mJavInstallDownLoad.setDownLoadSpeedCallback(new JavInstallDownLoad.MyInstallDownLoad() {
            @Override
            public void DownLoadSpeed(String url, long sum, long speedtemp) {
            }
        });
        mJavInstallDownLoad.JavaPutWebRoot(param.WebRoot);
    }

    private void initElectricalEngine(ModelData param) {
        mElectricalEngine.jniInitParam(param);
        LogUtils.e("jniOnInitDialog前");
        // The surface view is used without a null check, so showUI must have run before showModel.
        mElectricalEngine.jniOnInitDialog(mActivity.getOneSurfaceView().GetGarvaDor3D());
        LogUtils.e("jniOnInitDialog后");
    }
    @Override
    public void release() {
        // Destroying control precedes unloading the model; nulling the field makes repeated
        // release calls skip this block.
        if (mElectricalEngine != null) {
            mElectricalEngine.jniDestroyControl();
            mElectricalEngine.jniUnLoadModel();
            mElectricalEngine = null;
        }
        if (mActivity != null) {
            mActivity.destoryModelViews();
        }
    }
}
