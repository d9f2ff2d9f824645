/*
 * Runs the electrical 3D page. getDataFromServer fetches and parses the page bean, showUI builds
 * the render panel, and showModel creates a disassembly controller from the model data and hands
 * it to that render. The bean is kept in mDatas between the fetch and showUI. showUI must come
 * before showModel, because the controller is attached to mRender. release unloads the native
 * controller and tears down the activity's model views.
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
import com.garvador.bean.Web3dViewElectricalBean;
import com.garvador.http.OSHttpService;
import com.garvador.jni.DisassembleCtrl;
import com.garvador.jni.Web3DViewer;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.GsonUtil;
import com.garvador.util.LogUtils;

import java.lang.reflect.Type;

public class Web3dViewElectricalPage extends AbsPageOperation {

    private Web3DViewer web3DViewer;
    private Web3dViewElectricalBean bean;
    private Web3dViewElectricalRender mRender;
    private Web3dViewElectricalBean mDatas;
    private MainActivity mActivity;

    @Override
    public void getDataFromServer(final Context context, String[] strings, Object[] args, String url, final MainActivity.IPageCallback mPageCallback) {
        LogUtils.e("url: " + url);
        OSHttpService.getService(context).makeModelAssembleRequest(strings, args, url, new OSHttpService.IModelAssembleListener() {
            @Override
            public void onModelAssembleSuccess(String content) {
                try {
                    Type type = new TypeToken<Web3dViewElectricalBean>() {
                    }.getType();

                    // Gson parses the JSON with a TypeToken. If parsing fails, setData and the
                    // callback are skipped and the exception is only printed. Exceptions thrown by
                    // the callback itself are also swallowed here.
                    bean = (Web3dViewElectricalBean) GsonUtil.jsonToBean(content, type);
                    setData(bean);

                    // The bean is stored before the callback receives its modelData.
                    mPageCallback.callback(bean.modelData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onModelAssembleError(String content, int errorCode, Throwable errorMsg) {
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
    public void showUI(Activity context, IPageOperation.ModelViewInfo modelViewInfo) {
        LogUtils.e("zxc","showUI");
        mActivity = (MainActivity) context;
        // Order matters here. render creates the views, and addSurfaceView puts the activity's
        // surface view in the container. Only then is the panel added to the right frame and given
        // the data. mDatas is still null if the fetch has not succeeded.
        mRender = new Web3dViewElectricalRender(context);
        mRender.render();
        mRender.addSurfaceView();
        mActivity.getRightFrame().addView(mRender.getView());
        mRender.setData(mDatas);
    }

    private void setData(Web3dViewElectricalBean items) {
        mDatas = items;
    }


    @Override
    public void showModel(OneSurfaceView oneSurfaceView, Object object) {
        LogUtils.e("zxc","showModel");
        initDisassembleCtrl(oneSurfaceView, object);
    }

    /**
     * Fills defaults before passing ModelData to the native controller. CourseDir becomes empty
     * and language becomes "C" when they are null. The capitalised Continued and Src fields are
     * used when the lowercase ones are null.
     */
    private boolean initDisassembleCtrl(OneSurfaceView oneSurfaceView, Object object) {
        web3DViewer = new DisassembleCtrl();
        ModelData data = (ModelData) object;
        try {
            if (data != null) {
                if (data.CourseDir == null)
                    data.CourseDir = "";

                if (data.language == null)
                    data.language = "C";

                if (data.continued == null) {
                    data.continued = data.Continued;
                }
                if (data.src == null)
                    data.src = data.Src;
                // 这里进行模型动画演示的初始化参数
                LogUtils.e("param.src=" + data.src);
                LogUtils.e("param.PlayMode=" + data.PlayMode);
                LogUtils.e("param.continued=" + data.continued);
                LogUtils.e("param.WebRoot=" + data.WebRoot);
                LogUtils.e("param.CourseDir=" + data.CourseDir);
                LogUtils.e("param.WebServer=" + data.WebServer);
                LogUtils.e("param.WebPort=" + data.WebPort);
                LogUtils.e("param.DongleID=" + data.DongleID);
                LogUtils.e("param.CourseID=" + data.CourseID);
                LogUtils.e("param.language=" + data.language);

                // PlayMode, continued and WebPort must be numeric strings. Bad text throws
                // NumberFormatException, which is caught below.
                web3DViewer.initParams(data.src, Short.parseShort(data.PlayMode),
                        Short.parseShort(data.continued), data.WebRoot, data.CourseDir,
                        data.WebServer, Long.parseLong(data.WebPort), data.DongleID,
                        data.CourseID, data.language);

                // If showUI has not run, mRender is null. The resulting NullPointerException is
                // caught below, leaving a controller that is initialised but not attached to any
                // render.
                web3DViewer.initDialog(oneSurfaceView.GetGarvaDor3D());
                mRender.setWeb3DViewer(web3DViewer);

            }
        } catch (NullPointerException e) {
        } catch (NumberFormatException e) {
        }
        // web3DViewer is assigned at the top of this method, so this returns true even when the
        // data was null or initialisation threw.
        return web3DViewer != null;

    }

    @Override
    public void release() {
        // Unloads the native controller once and nulls it, so a second release skips this step.
        if (web3DViewer != null) {
            web3DViewer.jniUnLoadCtrl();
            web3DViewer = null;
        }

        if (mActivity != null) {
            mActivity.destoryModelViews();
        }
    }

}
