/*
 * Fetches a clothing data bean over HTTP and hands its object list to the page callback. It builds
 * a right-hand panel that hosts the activity's shared surface view above six control buttons. When
 * showModel receives a ModelData, it creates a DisassembleCtrl viewer and initialises it from that
 * data. The viewer field is the state the methods share: showModel creates it, onClick drives it,
 * and release unloads and clears it, so the buttons do nothing until showModel has run.
 */
package com.garvador.activity.web3dviewpage;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvador.R;
import com.garvador.activity.AbsPageOperation;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.bean.ModelData;
import com.garvador.bean.Web3dViewClothingBean;
import com.garvador.http.OkHttpUtils;
import com.garvador.jni.DisassembleCtrl;
import com.garvador.jni.Web3DViewer;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.LogUtils;

public class Web3dviewClothingPage extends AbsPageOperation implements View.OnClickListener {
    /**
     * Set only in showUI; release uses it to tear down the model views, and skips that step while
     * it is still null.
     */
    private MainActivity mActivity;
    private View mView;
    private Web3dViewClothingBean allData;
    private TextView mTxtWander;
    private TextView mTxtObserver;
    private TextView mTxtMove;
    private TextView mTxtProper;
    private TextView mTxtPlay;
    private TextView mTxtPause;
    /**
     * Null until initDisassembleCtrl runs, and null again after release; onClick tests it before
     * every call.
     */
    private Web3DViewer web3DViewer;
    private LinearLayout mLLContainer;

    @Override
    public void getDataFromServer(Context context, String[] keys, Object[] values, final String url, final MainActivity.IPageCallback iPageCallback) {
        // The request is asynchronous, so this method returns before any data exists. The page
        // callback fires later, only for a non-null response. A failed request just prints the
        // stack trace, so the callback is never reached.
        OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<Web3dViewClothingBean>() {
            @Override
            public void onSuccess(Web3dViewClothingBean response) {
                if (response != null) {
                    allData = response;
                    // The callback receives the bean's objectlist, not the bean itself; the bean
                    // stays in allData.
                    iPageCallback.callback(allData.objectlist);
                }
            }

            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
            }
        });

    }

    @Override
    public void showUI(Activity mainActivity, IPageOperation.ModelViewInfo info) {
        mActivity = (MainActivity) mainActivity;
        mView = LayoutInflater.from(mActivity).inflate(R.layout.web3dview_base, null);
        mTxtWander = (TextView) mView.findViewById(R.id.garvador_wander);
        mTxtObserver = (TextView) mView.findViewById(R.id.garvador_video_observer);
        mTxtMove = (TextView) mView.findViewById(R.id.garvador_video_move);
        mTxtProper = (TextView) mView.findViewById(R.id.garvador_video_adapter);
        mTxtPlay = (TextView) mView.findViewById(R.id.garvador_video_play);
        mTxtPause = (TextView) mView.findViewById(R.id.garvador_video_pause);
        mLLContainer= (LinearLayout) mView.findViewById(R.id.container);
        mTxtWander.setOnClickListener(this);
        mTxtObserver.setOnClickListener(this);
        mTxtMove.setOnClickListener(this);
        mTxtProper.setOnClickListener(this);
        mTxtPlay.setOnClickListener(this);
        mTxtPause.setOnClickListener(this);

        // The activity must create its surface view before getOneSurfaceView is read on the next
        // lines.
        mActivity.initOneSurfaceView();
        ViewGroup.MarginLayoutParams mp =new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.
                MATCH_PARENT,ViewGroup.MarginLayoutParams.MATCH_PARENT);
        // The match-parent size is wrapped in LinearLayout params because the container it joins
        // is a LinearLayout.
        LinearLayout.LayoutParams lp =new LinearLayout.LayoutParams(mp);
        mActivity.getOneSurfaceView().setLayoutParams(lp);
        mLLContainer.addView(mActivity.getOneSurfaceView());
        // The panel joins the right frame only after the surface view is inside it.
        mActivity.getRightFrame().addView(mView);
    }

    @Override
    public void showModel(OneSurfaceView surfaceview, Object object) {
        // A null object creates no viewer, leaving every button inert.
        if(object!=null) {
            initDisassembleCtrl(surfaceview, object);
        }
    }

    /**
     * Returns false when parsing or a viewer call throws. The defaults are written into the
     * ModelData itself, so the caller's object keeps them.
     */
    private boolean initDisassembleCtrl(OneSurfaceView surfaceview, Object object){
        // wait until the surface view has finished initializing
        while (surfaceview != null && !surfaceview.bOninitSuccess()) {
        }
        web3DViewer=new DisassembleCtrl();
        ModelData param = (ModelData) object;
        // A missing continued becomes "0", so it parses to the short 0 instead of throwing;
        // language falls back to "C" and CourseDir to an empty string.
        if (param.continued == null) {
            param.continued = "0";
        }
        if (param.language == null)
            param.language = "C";
        if (param.CourseDir == null)
            param.CourseDir = "";
        if (param != null) {
            try {
                // Each field is logged at error level before initParams, so the values that made a
                // parse fail can be read in the log.
                LogUtils.e("src = " + param.src);
                LogUtils.e("PlayMode = " + param.TemplateMode);
                LogUtils.e("continued = " + param.continued);
                LogUtils.e("WebRoot = " + param.WebRoot);
                LogUtils.e("CourseDir = " + param.CourseDir);
                LogUtils.e("WebServer = " + param.WebServer);
                LogUtils.e("WebPort = " + param.WebPort);
                LogUtils.e("DongleID = " + param.DongleID);
                LogUtils.e("CourseID = " + param.CourseID);
                LogUtils.e("language = " + param.language);
                // parseShort and parseLong throw on null or non-numeric TemplateMode, continued or
                // WebPort; the catch below logs that and reports failure, leaving the viewer created
                // but not initialised.
                web3DViewer.initParams(param.src, Short.parseShort(param.TemplateMode), Short.parseShort(param.continued), param.WebRoot, param.CourseDir,
                        param.WebServer, Long.parseLong(param.WebPort), param.DongleID, param.CourseID, param.language);

                // initDialog binds the viewer to the surface view's 3D object. With a null surface
                // view the parameters are set but no dialog is bound.
                if (surfaceview != null)
                    web3DViewer.initDialog(surfaceview.GetGarvaDor3D());

            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return web3DViewer != null;
    }

    @Override
    public void release() {
        // The native control is unloaded before the reference is dropped. Nulling it makes later
        // clicks and repeat releases no-ops.
        if (web3DViewer != null) {
            web3DViewer.jniUnLoadCtrl();
            web3DViewer = null;
        }
        if (mActivity != null) {
            mActivity.destoryModelViews();
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks that arrive before showModel or after release are ignored.
        if (web3DViewer != null) {
            switch (v.getId()) {
                // The first four buttons switch the viewpoint mode to walk, examine, pan and fit;
                // the last two call play and pause.
                case R.id.garvador_wander:
                    web3DViewer.initViewPoint(Web3DViewer.VIEWPOINT.VIEWPOINT_WALK);
                    break;
                case R.id.garvador_video_observer:
                    web3DViewer.initViewPoint(Web3DViewer.VIEWPOINT.VIEWPOINT_EXAMINE);
                    break;
                case R.id.garvador_video_move:
                    web3DViewer.initViewPoint(Web3DViewer.VIEWPOINT.VIEWPOINT_pan);
                    break;
                case R.id.garvador_video_adapter:
                    web3DViewer.initViewPoint(Web3DViewer.VIEWPOINT.VIEWPOINT_fit);
                    break;
                case R.id.garvador_video_play:
                    web3DViewer.jniPlay();
                    break;
                case R.id.garvador_video_pause:
                    web3DViewer.jniPause();
                    break;
            }
        }
    }
}
