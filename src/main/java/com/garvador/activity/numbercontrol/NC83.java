/*
 * Lists parts from the server and lets the user drag one onto the 3D surface, which receives that
 * part's wrl path. getDataFromServer stores the part list, takes the first part's model data,
 * clears its Scene and calls back with null. showModel then ignores its arguments and uses that
 * stored model data: it first sets up the resource download, then starts the engine. showUI hands
 * the list stored at that moment to the adapter, while drag handling reads the current list field
 * on each drop.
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
import android.widget.Toast;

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

public class NC83 implements IPageOperation {



    private MainActivity mActivity;
    private View mView;
    private NC83Bean allData;
    /**
     * Starts empty so the adapter gets a non-null list if showUI runs before the data arrives;
     * onSuccess replaces the field with the server's list.
     */
    private List<QiJianBean> qiJianBeanList = new ArrayList<>();
    private ModelData modelData;
    private QiJianAdapter2 qiJianAdapter;
    private GarvaDorEngineEx mEngine;

    public NC83() {
        LogUtils.e("构造开始");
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
    public void getDataFromServer(final Context context, String[] keys, Object[] values, String rootUrl, final MainActivity.IPageCallback iPageCallback) {
        LogUtils.e("getDataFromServer");
        OkHttpUtils.get(rootUrl, new OkHttpUtils.ResultCallback<NC83Bean>() {
            @Override
            public void onSuccess(NC83Bean response) {
                if (response != null) {
                    allData = response;
                    qiJianBeanList = allData.datalist;
                    // The list must hold at least one part, because get(0) throws on an empty
                    // list. Only the first part's model data is used for the scene.
                    modelData = qiJianBeanList.get(0).modelData;
                    modelData.Scene="";
                   // Unlike the NC77 and NC78 pages, this passes null; showModel uses the stored
                   // modelData instead of viewInfo.
                   iPageCallback.callback(null);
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
    public void showUI(Activity activity, ModelViewInfo modelViewInfo) {
        LogUtils.e("showUI");
        mActivity = (MainActivity) activity;
        mView = LayoutInflater.from(mActivity).inflate(R.layout.nc83, null);
        LinearLayout container = (LinearLayout) mView.findViewById(R.id.container);
        mActivity.initOneSurfaceView();
        ViewGroup.MarginLayoutParams mp = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(mp);
        mActivity.getOneSurfaceView().setLayoutParams(lp);
        container.addView(mActivity.getOneSurfaceView());
        mActivity.getRightFrame().addView(mView);
        initListView();

    }

    private void initListView() {
        ListView listView = (ListView) mView.findViewById(R.id.listview);
        qiJianAdapter = new QiJianAdapter2(mActivity);
        qiJianAdapter.setData(qiJianBeanList);
        listView.setAdapter(qiJianAdapter);
        final DragViewHelper mDragViewHelper = new DragViewHelper(mActivity);
        mDragViewHelper.setOneSurfaceView(mActivity.getOneSurfaceView());
        // DragViewHelper follows drags from the list over the surface and reports the row and the
        // drop point.
        mDragViewHelper.setDragView(listView,  new DragViewHelper.IDragUpListener() {
            @Override
            public void onDragUp(int position, float x, float y) {
                // The row index is looked up in the current qiJianBeanList. For example, wrlpath
                // "a/b.wrl" is dropped as "#a/b.wrl" at the release point, with 0 as the short
                // argument.
                mActivity.getOneSurfaceView().OnDrop("#" + qiJianBeanList.get(position).wrlpath, (short) 0, x, y);
                LogUtils.e("#" + qiJianBeanList.get(position).wrlpath);
            }
        });

    }



    @Override
    public void showModel(OneSurfaceView oneSurfaceView, Object viewInfo) {
        LogUtils.e("showModel");
        // Needs the modelData set in onSuccess; before that, param is null and initDownloadParams
        // throws.
        initDownloadParams(modelData);
        initGarvaDorEngineEx(modelData);
    }


    private void initDownloadParams(ModelData param) {
        LogUtils.e("initDownloadParams");
        // Host and port follow Contants.IS_INNER_NETWORK: port 8000 on the inner network, 80
        // otherwise. The course directory falls back to WebRoot when CourseDir is null or empty.
        JavInstallDownLoad mJavInstallDownLoad = new JavInstallDownLoad(
                Contants.INSTALL_PATH,
                Contants.DOCUMENT_PATH,
                Contants.IS_INNER_NETWORK ? "http://192.168.3.157:8000" : "http://www.coursehost.example",
                TextUtils.isEmpty(param.CourseDir) ? param.WebRoot : param.CourseDir,
                Contants.MODEL_PATH,
                "/common/recv_file_from_startx.php",
                param.WebServer,
                Contants.IS_INNER_NETWORK ? 8000 : 80);
        //下载资源文件
        mJavInstallDownLoad.JavaPutWebRoot(param.WebRoot);

    }

    private void initGarvaDorEngineEx(ModelData param) {
        LogUtils.e("111111");
        // There is no null check on mEngine here, so this must run before release clears it.
        mEngine.InitParams(param);
        LogUtils.e("2222222");
        mEngine.OnInitDialog(mActivity.getOneSurfaceView().GetGarvaDor3D());
        LogUtils.e("333333");

    }

    @Override
    public void release() {
        if (mEngine != null) {
            mEngine.release();
            mEngine = null;
        }
        if (mActivity != null) {
            mActivity.destoryModelViews();
        }
    }
}
