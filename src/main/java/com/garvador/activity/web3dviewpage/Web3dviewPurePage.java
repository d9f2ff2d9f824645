/*
 * Shows a model with no controls. The constructor creates a DisassembleCtrl viewer, and
 * getDataFromServer keeps the fetched model data and passes it to the page callback. showUI places
 * the shared surface view in a plain panel, and showModel hands the model data to the viewer.
 * release unloads the viewer and clears the model views.
 */
package com.garvador.activity.web3dviewpage;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.garvador.R;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.bean.ModelData;
import com.garvador.bean.Web3dViewPureBean;
import com.garvador.http.OkHttpUtils;
import com.garvador.jni.DisassembleCtrl;
import com.garvador.jni.Web3DViewer;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.LogUtils;

public class Web3dviewPurePage implements IPageOperation {
    private MainActivity mActivity;
    private View mView;
    private Web3dViewPureBean allData;
    private Web3DViewer web3DViewer;
    private ModelData modelData;
    public Web3dviewPurePage(){
        web3DViewer=new DisassembleCtrl();
    }
    @Override
    public void getDataFromServer(final Context context, String[] keys, Object[] values, final String url, final MainActivity.IPageCallback iPageCallback) {
        OkHttpUtils.get(url,new OkHttpUtils.ResultCallback<Web3dViewPureBean>(){

            @Override
            public void onSuccess(Web3dViewPureBean response) {
                if(response!=null) {
                    allData=response;
                    // The same object is kept in modelData and passed to the callback.
                    modelData=allData.modelData;
                    iPageCallback.callback(modelData);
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
    public void showUI(Activity mainActivity, ModelViewInfo info) {
        LogUtils.e("showUI");
        mActivity= (MainActivity) mainActivity;
        mView= LayoutInflater.from(mActivity).inflate(R.layout.nc78,null);
        LinearLayout mLLContainer=(LinearLayout)mView.findViewById(R.id.container);

        mActivity.initOneSurfaceView();
        mLLContainer.addView(mActivity.getOneSurfaceView());
        mActivity.getRightFrame().addView(mView);
    }

    @Override
    public void showModel(OneSurfaceView surfaceview, Object object) {
        LogUtils.e("zxc", "showModel");
        initDisassembleCtrl(surfaceview, object);
    }

    /**
     * The fields are changed in place, so the caller's ModelData keeps these overrides.
     */
    private boolean initDisassembleCtrl(OneSurfaceView surfaceview,Object object){
        ModelData param= (ModelData) object;
        // A missing src falls back to Scene.
        param.src=param.src==null?param.Scene:param.src;
        // These four fields are overwritten whatever the server sent: PlayMode becomes "2",
        // continued "1", TemplateMode "1", and WebDlgMode an empty string.
        param.PlayMode="2";
        param.continued="1";
        param.TemplateMode="1";
        param.WebDlgMode="";
        // An empty course directory is taken from WebRoot.
        if (TextUtils.isEmpty(param.CourseDir)) param.CourseDir=param.WebRoot;
        // The whole ModelData goes to the native side, so no number parsing happens here, unlike
        // the other pages.
        web3DViewer.jniInitParam(param);
        // The dialog is bound only after the parameters are set.
        web3DViewer.jniInitDialog(surfaceview.GetGarvaDor3D());
        return web3DViewer!=null;
    }

    @Override
    public void release() {
        // Unloads the native control before dropping the reference, so a repeat release does
        // nothing to the viewer.
        if(web3DViewer!=null){
            web3DViewer.jniUnLoadCtrl();
            web3DViewer=null;
        }
        if(mActivity!=null){
            mActivity.destoryModelViews();
        }
    }
}
