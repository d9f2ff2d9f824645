/*
 * Runs a page whose scene is driven by a DisassembleCtrl over the Web3DViewer interface rather
 * than by GarvaDorEngineEx. getDataFromServer stores the whole response and its modelData and
 * passes modelData to the page callback. showUI builds the layout, adds the activity's surface and
 * wires a description popup; it reads allData, so the fetch must have succeeded first. showModel
 * feeds the stored parameters to the viewer and initialises it on the surface. release unloads the
 * control.
 */
package com.garvador.activity.computer;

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
import com.garvador.http.OkHttpUtils;
import com.garvador.jni.DisassembleCtrl;
import com.garvador.jni.Web3DViewer;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.DeviceUtils;
import com.garvador.util.LogUtils;
import com.garvador.view.popup.PopupHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Page that runs the scene through a DisassembleCtrl viewer over JNI, instead of the
 * GarvaDorEngineEx used by NetSecurity3Page.
 */
public class NetSecurity4 implements IPageOperation {
    private Web3DViewer web3DViewer = new DisassembleCtrl();
    private MainActivity mActivity;
    private NetSecurity4Bean allData;
    private ModelData param;
    private PopupHelper popupHelper;

    @Override
    public void getDataFromServer(final Context context, String[] keys, Object[] values, String url, final MainActivity.IPageCallback iPageCallback) {
        OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<NetSecurity4Bean>() {
            @Override
            public void onSuccess(NetSecurity4Bean response) {
                if (response != null) {
                    allData = response;
                    // param is kept for showModel, which reads and amends it.
                    param = allData.datalist.modelData;
                    iPageCallback.callback(param);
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
        mActivity = (MainActivity) mainActivity;
        View mView = LayoutInflater.from(mActivity).inflate(R.layout.net_security4, null);
        LinearLayout mLLContainer = (LinearLayout) mView.findViewById(R.id.container);
        mActivity.initOneSurfaceView();
        mLLContainer.addView(mActivity.getOneSurfaceView());
        mActivity.getRightFrame().addView(mView);
        //教学项目描述
        final LinearLayout describeLl = (LinearLayout) mView.findViewById(R.id.ll_describe_line);
        Button btnDescribe = (Button) mView.findViewById(R.id.describe);
        btnDescribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String title = mActivity.getResources().getString(R.string.teaching_project_describe);
                String html = "";
                try {
                    // miaoshu is URL-decoded as UTF-8, so "a+b%21" becomes "a b!"; if decoding
                    // fails, html stays empty.
                    html = URLDecoder.decode(allData.datalist.miaoshu,"utf-8");
                    LogUtils.e("html   "+html);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // popupHelper is assigned at the end of showUI, after this listener is registered.
                popupHelper.showText(title, html, DeviceUtils.dip2px(650), DeviceUtils.dip2px(400));
            }
        });
        //JSON中没有返回数据时隐藏按钮
        if (allData.datalist.miaoshu == null) {
            describeLl.setVisibility(View.GONE);
        }
        popupHelper = new PopupHelper(mActivity, mView);
    }

    @Override
    public void showModel(OneSurfaceView surfaceview, Object object) {
        LogUtils.e("zxc","showModel");
        // src is preferred over Scene, and a missing continued value is written back into param as
        // "1".
        String sceneSource = param.src !=null?param.src:param.Scene;
        if (param.continued == null) {
            param.continued = "1";
        }
        // PlayMode and continued are parsed to short and WebPort to long; a non-numeric value
        // throws NumberFormatException.
        web3DViewer.initParams(sceneSource,
                Short.parseShort(param.PlayMode),Short.parseShort(param.continued),
                param.WebRoot,param.CourseDir,param.WebServer,Long.parseLong(param.WebPort),param.DongleID,param.CourseID,param.language);
        LogUtils.e("initDialog前");
        web3DViewer.initDialog(surfaceview.GetGarvaDor3D());
        // After initDialog binds the viewer to the surface's 3D handle, a viewpoint-initialisation
        // parameter and the manual-operation tool are set.
        web3DViewer.jniSetParam("视点初始化", "");
        web3DViewer.jniToolName("手动操作");
        LogUtils.e("initDialog后");
    }

    @Override
    public void release() {
        // The control is unloaded and the reference dropped before the activity's model views are
        // destroyed.
        if (web3DViewer != null) {
            web3DViewer.jniUnLoadCtrl();
            web3DViewer = null;
        }

        if (mActivity != null) {
            mActivity.destoryModelViews();
        }
    }

}
