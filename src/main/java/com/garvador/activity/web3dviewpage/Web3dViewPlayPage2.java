/*
 * Follows the same flow as the first play page but reads a different response shape. The model
 * data comes from daojulist1, is kept in a field, and is handed to the page callback. showUI hosts
 * the activity's surface view and wires the play button to the native control. showModel
 * configures that control, and release unloads it before asking the activity to destroy its model
 * views.
 */
package com.garvador.activity.web3dviewpage;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.garvador.R;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.bean.ModelData;
import com.garvador.bean.Web3dViewPlayPage2Bean;
import com.garvador.http.OkHttpUtils;
import com.garvador.jni.DisassembleCtrl;
import com.garvador.jni.Web3DViewer;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.LogUtils;

public class Web3dViewPlayPage2 implements IPageOperation {
    private View mView;
    private Button mBtnPlay;
    private Web3DViewer web3DViewer = new DisassembleCtrl();
    private MainActivity mActivity;
    private Web3dViewPlayPage2Bean allData;
    private ModelData modelData;

    @Override
    public void getDataFromServer(final Context mContext,String[] keys, Object[] values, String url, final MainActivity.IPageCallback iPageCallback) {
        OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<Web3dViewPlayPage2Bean>() {
            @Override
            public void onSuccess(Web3dViewPlayPage2Bean response) {
                if (response != null) {
                    allData = response;
                    // Throws if daojulist1 is absent from the response, in which case the callback
                    // is never reached.
                    modelData = allData.daojulist1.modelData;
                    iPageCallback.callback(modelData);
                }
            }

            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
                Toast.makeText(mContext, "数据加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void showUI(Activity mActivity, ModelViewInfo info) {
        LogUtils.e("showUI");
        // The caller must pass a MainActivity; any other Activity throws ClassCastException.
        // release relies on this field.
        this.mActivity = (MainActivity) mActivity;
        mView = LayoutInflater.from(this.mActivity).inflate(R.layout.web3dview_play, null);
        LinearLayout mLLContainer = (LinearLayout) mView.findViewById(R.id.container);
        this.mActivity.initOneSurfaceView();
        mLLContainer.addView(this.mActivity.getOneSurfaceView());
        this.mActivity.getRightFrame().addView(mView);
        mBtnPlay = (Button) mView.findViewById(R.id.play);
        mBtnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.e("1111");
                web3DViewer.jniTriggerPlayAni();
                LogUtils.e("22222222222");
            }
        });
    }

    @Override
    public void showModel(OneSurfaceView surfaceview, Object data) {
        LogUtils.e("zxc", "showModel");
        if (surfaceview != null && data != null) {
            initDisassembleCtrl(surfaceview, data);
        }
    }

    private boolean initDisassembleCtrl(OneSurfaceView surfaceview, Object object) {
        ModelData param = (ModelData) object;
        String sce = param.src == null ? param.Scene : param.src;
        param.PlayMode = "2";
        param.continued = "1";
        // Besides the settings the first play page forces, TemplateMode is also set to "1" before
        // the parameters reach the native side.
        param.TemplateMode="1";
        param.WebDlgMode = "";
        // src is overwritten with Scene whatever it held, so src "a" and Scene "b" yield src "b".
        param.src = param.Scene;
        web3DViewer.jniInitParam(param);
        // Parameters are set before the control is bound to the object from the surface's
        // GetGarvaDor3D.
        web3DViewer.jniInitDialog(surfaceview.GetGarvaDor3D());
        return web3DViewer != null;
    }

    @Override
    public void release() {
        if (web3DViewer != null) {
            web3DViewer.jniUnLoadCtrl();
            // Clearing the field makes a second release skip the unload call.
            web3DViewer = null;
        }
        if (mActivity != null) {
            mActivity.destoryModelViews();
        }
    }
}
