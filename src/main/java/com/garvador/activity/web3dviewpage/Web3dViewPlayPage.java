/*
 * Fetches a model description over HTTP, hosts the activity's shared 3D surface view inside an
 * inflated layout, and starts the model's animation when the play button is pressed. On success
 * the model data goes to the activity's page callback. showModel then feeds that data into the
 * native viewer control created with the page. release unloads that control and asks the activity
 * to tear down its model views.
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
import com.garvador.bean.Web3dViewPlayPageBean;
import com.garvador.http.OkHttpUtils;
import com.garvador.jni.DisassembleCtrl;
import com.garvador.jni.Web3DViewer;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.LogUtils;

public class Web3dViewPlayPage implements IPageOperation {
    private View mView;
    private Button mBtnPlay;
    private Web3DViewer web3DViewer = new DisassembleCtrl();
    private MainActivity mActivity;
    private Web3dViewPlayPageBean allData;

    @Override
    public void getDataFromServer(final Context mContext,String[] keys, Object[] values, String url, final MainActivity.IPageCallback iPageCallback) {
        OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<Web3dViewPlayPageBean>() {
            @Override
            public void onSuccess(Web3dViewPlayPageBean response) {
                // A null response is ignored and the callback never fires, so no model is shown;
                // network failures are only printed and shown in a toast.
                if (response != null) {
                    allData = response;
                    // Dereferences datalist, model and modelData in turn, so a response missing
                    // any of those levels throws here instead of reaching the callback.
                    iPageCallback.callback(allData.datalist.model.modelData);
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
        // The caller must pass a MainActivity; any other Activity throws ClassCastException. The
        // stored field is also used by release.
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
        // The data must be a ModelData, and its fields are overwritten in place, so the caller's
        // object keeps the fixed play settings afterwards.
        ModelData param = (ModelData) object;
        String sce = param.src == null ? param.Scene : param.src;
        param.PlayMode = "2";
        param.continued = "1";
        param.WebDlgMode = "";
        // src is always replaced by Scene, so with src "a" and Scene "b" the control receives src
        // "b".
        param.src = param.Scene;
        web3DViewer.jniInitParam(param);
        // jniInitParam runs first, so the parameters are already set when the control is bound to
        // the object returned by the surface's GetGarvaDor3D.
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
