/*
 * Runs the chemical 3D page by pairing fetched data with a render object and a native viewer
 * control. getDataFromServer keeps the response's datalist and passes its model data to the page
 * callback; showUI builds the render, adds its view to the right frame and hands it the stored
 * data. showModel creates the control, fills default parameters and gives the control to the
 * render. release unloads the control, releases the render and clears the model views.
 */
package com.garvador.activity.web3dviewpage;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.garvador.activity.AbsPageOperation;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.bean.ModelData;
import com.garvador.bean.Web3dViewChemicalBean;
import com.garvador.http.OkHttpUtils;
import com.garvador.jni.DisassembleCtrl;
import com.garvador.jni.Web3DViewer;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.LogUtils;

/**
 * 3dview化工
 */

public class Web3dViewChemicalPage extends AbsPageOperation {

    /**
     * Holds the same object as mBean, stored through setData; showUI hands it to the render, so
     * the render gets null if the response has not arrived yet.
     */
    private Web3dViewChemicalBean.DataObject mDatas;
    private MainActivity mActivity;
    private Web3dViewChemicalRender mRender;
    private Web3DViewer web3DViewer;
    private Web3dViewChemicalBean.DataObject mBean;

    @Override
    public void getDataFromServer(final Context mContext, String[] paramsKeys, Object[] paramsValues, String url, final MainActivity.IPageCallback iPageCallback) {
        OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<Web3dViewChemicalBean>() {
            @Override
            public void onSuccess(Web3dViewChemicalBean response) {
                mBean = response.datalist;
                setData(mBean);
                iPageCallback.callback(mBean.modelData);
            }

            @Override
            public void onFailure(Exception e) {
                LogUtils.e("zxc", "Web3dViewChemicalPage request failed: " + e);
                Toast.makeText(mContext, "数据加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void showUI(Activity mainActivity, ModelViewInfo info) {
        mActivity = (MainActivity) mainActivity;

        mRender = new Web3dViewChemicalRender(mainActivity);
        mRender.render();
        mRender.addSurfaceView();

        mActivity.getRightFrame().addView(mRender.getView());

        mRender.setData(mDatas);
    }

    private void setData(Web3dViewChemicalBean.DataObject items) {
        mDatas = items;
    }

    @Override
    public void showModel(OneSurfaceView surfaceview, Object object) {
        // A null model skips control creation, leaving web3DViewer null so release skips the
        // unload.
        if (object != null) {
            initDisassembleCtrl(surfaceview, object);
        }
    }

    private boolean initDisassembleCtrl(OneSurfaceView surfaceview, Object object) {
        web3DViewer = new DisassembleCtrl();
        ModelData param = (ModelData) object;
        // fill in defaults for parameters the server left out
        if (param.continued == null) param.continued = "0";
        if (param.language == null) param.language = "C";
        if (param.CourseDir == null) param.CourseDir = "";
        if (param.PlayMode == null) param.PlayMode = "1";
        // Defaults are written into the passed ModelData itself; WebPort has none, so a missing
        // port still makes Long.parseLong throw.
        web3DViewer.initParams(param.src, Short.parseShort(param.PlayMode), Short.parseShort(param.continued), param.WebRoot,
                param.CourseDir, param.WebServer, Long.parseLong(param.WebPort), param.DongleID, param.CourseID, param.language);
        // Without a surface the control keeps its parameters but is neither bound to a renderer
        // nor given to the render; mRender is created in showUI, which must therefore run first.
        if (surfaceview != null) {
            web3DViewer.initDialog(surfaceview.GetGarvaDor3D());

            mRender.setWeb3DViewer(web3DViewer, object);
        }
        return web3DViewer != null;
    }

    @Override
    public void release() {
        if (web3DViewer != null) {
            LogUtils.e("zxc", "演示 web3DViewer-1");
            web3DViewer.jniUnLoadCtrl();
            LogUtils.e("zxc", "演示 web3DViewer-2");
            web3DViewer = null;
        }

        // Runs after the control is unloaded, and the activity's model views are cleared last.
        if (mRender != null) {
            LogUtils.e("zxc", "演示 mRender-1");
            mRender.release();
            LogUtils.e("zxc", "演示 mRender-2");
        }

        if (mActivity != null) {
            LogUtils.e("zxc", "演示 mActivity-1");
            mActivity.destoryModelViews();
            LogUtils.e("zxc", "演示 mActivity-2");
        }
    }
}
