/*
 * Second experiment page: fetches the page as JSON, stores the bean and passes its model data to
 * the page callback. showUI builds a Web3dViewExperiment2Render, calls render and addSurfaceView,
 * attaches its view to the right frame and gives it the stored data. showModel then creates a
 * DisassembleCtrl from the model data and hands it to that render. release stops rendering,
 * unloads the control and destroys the model views.
 */
package com.garvador.activity.web3dviewpage;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.garvador.activity.AbsPageOperation;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.bean.ModelData;
import com.garvador.bean.Web3dViewExperimentBean2;
import com.garvador.http.OSHttpService;
import com.garvador.jni.DisassembleCtrl;
import com.garvador.jni.Web3DViewer;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.GsonUtil;
import com.garvador.util.LogUtils;

import java.lang.reflect.Type;

public class Web3dViewExperiment2 extends AbsPageOperation {

    private MainActivity mActivity;
    private Web3dViewExperimentBean2 allData;
    private Web3DViewer web3DViewer;

    private Web3dViewExperimentBean2 mPerformBean;

    private ModelData modelData;

    private Web3dViewExperiment2Render mRender;

    @Override
    public void getDataFromServer(final Context context, String[] keys, Object[] values, String url,
                                  final MainActivity.IPageCallback iPageCallback) {
        LogUtils.e("url: " + url);
        OSHttpService.getService(context).makeModelAssembleRequest(keys, values, url, new OSHttpService.IModelAssembleListener() {
            @Override
            public void onModelAssembleSuccess(String content) {
                // Any exception while parsing or reading the fields is only printed, and the
                // callback is then not called.
                try {

                    // The TypeToken gives Gson the target type for the JSON body.
                    Type type = new TypeToken<Web3dViewExperimentBean2>() {
                    }.getType();
                    Web3dViewExperimentBean2 bean = (Web3dViewExperimentBean2) GsonUtil.jsonToBean(content, type);
                    LogUtils.e("1111111");
                    mPerformBean = bean;
                    modelData = mPerformBean.datalist.modelData;
                    LogUtils.e("2222222");
                    setData(mPerformBean);
                    LogUtils.e("3333333");

                    // Normalises continued: when it is missing but Continued is present, that
                    // value is copied; when both are missing it becomes "1". E.g. continued null
                    // and Continued "0" gives "0"; continued "2" is kept as is.
                    if (mPerformBean.datalist.modelData.continued == null && mPerformBean.datalist.modelData.Continued != null) {
                        mPerformBean.datalist.modelData.continued = mPerformBean.datalist.modelData.Continued;
                    } else if (modelData.continued == null) {
                        modelData.continued = "1";
                    }

                    iPageCallback.callback(modelData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onModelAssembleError(String s, int i, Throwable e) {
                // Called on the HTTP thread: the toast is shown on the UI thread.
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }, true);
    }


    @Override
    public void showUI(Activity mainActivity, IPageOperation.ModelViewInfo info) {
        LogUtils.e("zxc", "showUI");
        mActivity = (MainActivity) mainActivity;

        mRender = new Web3dViewExperiment2Render(mainActivity);
        mRender.render();
        mRender.addSurfaceView();

        mActivity.getRightFrame().addView(mRender.getView());

        mRender.setData(allData);


    }




    /**
     * Only stores the bean; showUI later passes it to the render.
     */
    private void setData(Web3dViewExperimentBean2 items) {
        allData = items;
    }


    @Override
    public void showModel(OneSurfaceView surfaceview, Object object) {
        LogUtils.e("zxc", "showModel");
        // Both arguments must be present, or nothing is set up.
        if (surfaceview != null && object != null) {
            initDisassembleCtrl(surfaceview, object);
        }

    }


    /**
     * Makes a fresh control on each call. Only CourseDir and language get defaults here, and the
     * course dir is passed as is, even when empty. PlayMode, continued and WebPort must hold
     * numbers or parsing throws NumberFormatException. mRender must exist, so showUI has to come
     * first.
     */
    private boolean initDisassembleCtrl(OneSurfaceView surfaceview, Object object) {
        web3DViewer = new DisassembleCtrl();
        ModelData param = (ModelData) object;
        if (param != null) {

            if (param.CourseDir == null) {
                param.CourseDir = "";
            }
            if (param.language == null) {
                param.language = "C";
            }
            LogUtils.e("param.src=" + param.src);
            LogUtils.e("param.PlayMode=" + param.PlayMode);
            LogUtils.e("param.continued=" + param.continued);
            LogUtils.e("param.WebRoot=" + param.WebRoot);
            LogUtils.e("param.CourseDir=" + param.CourseDir);
            LogUtils.e("param.WebServer=" + param.WebServer);
            LogUtils.e("param.WebPort=" + param.WebPort);
            LogUtils.e("param.DongleID=" + param.DongleID);
            LogUtils.e("param.CourseID=" + param.CourseID);
            LogUtils.e("param.language=" + param.language);

            web3DViewer.initParams(param.src,
                    Short.parseShort(param.PlayMode),
                    Short.parseShort(param.continued),
                    param.WebRoot,
                    param.CourseDir,
                    param.WebServer,
                    Long.parseLong(param.WebPort),
                    param.DongleID,
                    param.CourseID,
                    param.language);
            web3DViewer.initDialog(surfaceview.GetGarvaDor3D());

            mRender.setWeb3DViewer(web3DViewer);

        }

        return web3DViewer != null;
    }

    @Override
    public void release() {
        // Rendering is stopped before the control is unloaded and the views destroyed.
        if (mActivity != null) {
            mActivity.stopRender();
        }
        // The null check makes a repeated release skip the unload.
        if (web3DViewer != null) {
            web3DViewer.jniUnLoadCtrl();
            web3DViewer = null;
        }
        if (mActivity != null) {
            mActivity.destoryModelViews();
        }

    }

}
