/*
 * Shows a 3D model beside a downloaded flash animation and a theory popup built from HTML in the
 * server data. getDataFromServer stores the Web3dViewFlashBean and its ModelData and passes the
 * model data to the page callback. showUI then builds the panel, wires the theory button and
 * starts the flash download, so the fetch must have succeeded first. The download listener adds a
 * FlashPlayerView on success. showModel configures the DisassembleCtrl viewer, and release frees
 * the player, the viewer and the activity's model views, in that order.
 */
package com.garvador.activity.web3dviewpage;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.garvador.R;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.bean.ModelData;
import com.garvador.flashplayer.FlashPlayerView;
import com.garvador.http.OkHttpUtils;
import com.garvador.jni.DisassembleCtrl;
import com.garvador.jni.Web3DViewer;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.DeviceUtils;
import com.garvador.util.LogUtils;
import com.garvador.util.SimpleDownLoadHelper;
import com.garvador.view.popup.PopupHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * 3d+flash动画模板
 *
 */
public class Web3dViewFlashPage implements IPageOperation, View.OnClickListener {

    private Web3DViewer web3DViewer = new DisassembleCtrl();
    /**
     * Created only when a download succeeds, and stays null for an empty path or a failed
     * download, which is why release checks it.
     */
    private FlashPlayerView flashPlayerView;
    private MainActivity mActivity;
    private int playtype = 0;
    private PopupHelper popupHelper;
    private Web3dViewFlashBean allData;
    private ModelData modelData;
    private View mainView;
    /**
     * Looked up in showUI and filled from the download listener once the flash file is saved.
     */
    private LinearLayout flashContainer;
    @Override
    public void getDataFromServer(final Context context, String[] keys, Object[]
            params, String url, final MainActivity.IPageCallback iPageCallback) {
        LogUtils.e("getDataFromServer");
        OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<Web3dViewFlashBean>() {
            @Override
            public void onSuccess(Web3dViewFlashBean response) {
                allData = response;
                modelData = allData.datalist.modelData;
                iPageCallback.callback(modelData);
            }

            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
                Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void showUI(Activity mainActivity, ModelViewInfo modelViewInfo) {
        LogUtils.e("showUI");
        mActivity = (MainActivity) mainActivity;
        mainView= View.inflate(mActivity,R.layout.web3dview_flash,null);
        LinearLayout containerLl=(LinearLayout)mainView.findViewById(R.id.container);
        //设置3d模型窗口
        mActivity.initOneSurfaceView();

        containerLl.addView(mActivity.getOneSurfaceView());

        flashContainer=(LinearLayout)mainView.findViewById(R.id.flashcontainer);
        Button btnTheory = (Button) mainView.findViewById(R.id.theory);
        btnTheory.setOnClickListener(this);

        mActivity.getRightFrame().addView(mainView);
        popupHelper = new PopupHelper(mActivity, mainView);
        // Reads allData.datalist.video directly; an empty or null path leaves the flash area
        // empty.
        initFlash(allData.datalist.video.path);
    }

    /**
     * Downloads the flash file at url and shows it once it is saved; with an empty url nothing is
     * downloaded and no player is created.
     */
    private void initFlash(String url) {
        if (!TextUtils.isEmpty(url)) {
            //根据url下载到本地
            SimpleDownLoadHelper simpleDownLoadHelper=new SimpleDownLoadHelper(mActivity);
            simpleDownLoadHelper.setDownloadListener(new SimpleDownLoadHelper.OnFileDownloadListener() {
                @Override
                public void onFinish(boolean success, String path) {
                    // A failed download is ignored, so the flash container stays empty and no
                    // error is shown.
                    if (success){
                                  //flash
                        flashPlayerView=new FlashPlayerView(mActivity);
                        // Fills the container's width, and the height follows the player's
                        // content.
                        LinearLayout.LayoutParams  lp=new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        flashPlayerView.setLayoutParams(lp);
                        flashPlayerView.Load(path,null);
                        flashContainer.addView(flashPlayerView);
                    }

                }

                @Override
                public void onProgress(int progress) {

                }
            });
            //保存的fileName
            String filename = url.substring(url.length() - 8, url.length() - 4) + ".swf";
            // The saved name is the four characters before the last four of the url, plus ".swf".
            // For example, ".../lesson01.swf" gives "on01.swf". A url shorter than eight
            // characters throws StringIndexOutOfBoundsException before the download starts, and
            // different urls that share those characters map to the same name.
            simpleDownLoadHelper.downloadFile(url,filename);

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.theory:
                String theory = mActivity.getResources().getString(R.string.theory);
                try {
                    // theory_content is expected URL-encoded: "%3Cp%3EHi%3C%2Fp%3E" decodes to
                    // "<p>Hi</p>", and '+' becomes a space. The checked exception cannot occur for
                    // utf-8, but Java requires the catch.
                    String htmlData = URLDecoder.decode(allData.datalist.theory_content,"utf-8");
                    // Uses DeviceUtils' normal popup size, half the screen width by two thirds of its
                    // height.
                    popupHelper.showWebviewByHtml(htmlData, theory, DeviceUtils.WIDTH_NORMAL_SIZE, DeviceUtils.HEIGHT_NORMAL_SIZE);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void showModel(OneSurfaceView surfaceview, Object datasource) {
        LogUtils.e("showModel");
        initDisassembleCtrl(surfaceview, datasource);
    }

    /**
     * Only continued gets a default here. src and language pass through as received, and
     * TextUtils.isEmpty sends WebRoot for a null or empty CourseDir.
     */
    private boolean initDisassembleCtrl(OneSurfaceView surfaceview, Object datasource) {
        ModelData param = (ModelData) datasource;
        // continued falls back to the capitalised Continued, and to "1" when neither arrives, as on
        // the main page; PlayMode and WebPort get no default, so null values throw NumberFormatException.
        if (param.continued == null) {
            param.continued = param.Continued == null ? "1" : param.Continued;
        }
        web3DViewer.initParams(param.src, Short.parseShort(param.PlayMode), Short.parseShort
                (param.continued), param.WebRoot, TextUtils.isEmpty(param.CourseDir) ? param.WebRoot : param.CourseDir,
                param.WebServer, Long.parseLong
                (param.WebPort), param.DongleID, param.CourseID, param.language);
        if (surfaceview != null) {
            web3DViewer.initDialog(surfaceview.GetGarvaDor3D());
        }
        playtype = web3DViewer.jniIsNewPlay();
        return web3DViewer != null;
    }

    @Override
    public void release() {
        // Each null check lets a repeated release skip the parts already freed, while the
        // activity's model views are destroyed every time.
        if (flashPlayerView!=null){
            flashPlayerView.release();
            flashPlayerView=null;
        }

        if (web3DViewer != null) {
            web3DViewer.jniUnLoadCtrl();
            web3DViewer = null;
        }

        if (mActivity != null) {
            mActivity.destoryModelViews();
        }


    }


}
