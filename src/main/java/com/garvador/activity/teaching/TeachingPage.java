/*
 * Shows a 3D model in the activity's shared surface view. showUI inflates a layout, places the
 * surface in it and wires six buttons, and then showModel waits for the surface to finish
 * initializing and starts a DisassembleCtrl viewer from the ModelData it receives. The buttons
 * switch the viewer's viewpoint mode or play and pause it, and the play mode the viewer reports
 * decides whether the play and pause buttons are shown. release stops rendering, unloads the
 * viewer and removes the model views.
 */
package com.garvador.activity.teaching;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.garvador.R;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.bean.ModelData;
import com.garvador.jni.DisassembleCtrl;
import com.garvador.jni.Web3DViewer;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.LogUtils;

/**
 * 授课资源
 */

public class TeachingPage implements IPageOperation, View.OnClickListener {

    ////jni
    private Web3DViewer web3DViewer;
    private MainActivity mActivity;
    private View mView;
    private LinearLayout mLLContainer;
    /**
     * Set in showUI and used by setModelBTType and onClick, so showUI must run before showModel.
     */
    private Button mTxtWander, mTxtObserver, mTxtMove, mTxtProper, mTxtPlay, mTxtPause;

    @Override
    public void getDataFromServer(Context context, String[] params, Object[] values, String url,
                                  MainActivity.IPageCallback callback) {

    }


    @Override
    public void showUI(Activity activity, ModelViewInfo modelViewInfo) {
        LogUtils.e("showUI");
        mActivity = (MainActivity) activity;
        //初始化ui
        mView = LayoutInflater.from(mActivity).inflate(R.layout.web3dview_base, null);
        mLLContainer = (LinearLayout) mView.findViewById(R.id.container);
        mActivity.initOneSurfaceView();
        // The surface view is sized to fill the container in both directions.
        ViewGroup.MarginLayoutParams mp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);


        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(mp);
        mActivity.getOneSurfaceView().setLayoutParams(lp);
        mLLContainer.addView(mActivity.getOneSurfaceView());
        mActivity.getRightFrame().addView(mView);
        mTxtWander = (Button) mView.findViewById(R.id.garvador_wander);
        mTxtObserver = (Button) mView.findViewById(R.id.garvador_video_observer);
        mTxtMove = (Button) mView.findViewById(R.id.garvador_video_move);
        mTxtProper = (Button) mView.findViewById(R.id.garvador_video_adapter);
        mTxtPlay = (Button) mView.findViewById(R.id.garvador_video_play);
        mTxtPause = (Button) mView.findViewById(R.id.garvador_video_pause);
        mTxtWander.setOnClickListener(this);
        mTxtObserver.setOnClickListener(this);
        mTxtMove.setOnClickListener(this);
        mTxtProper.setOnClickListener(this);
        mTxtPlay.setOnClickListener(this);
        mTxtPause.setOnClickListener(this);
    }

    @Override
    public void showModel(OneSurfaceView surface, Object obj) {
        LogUtils.e("showModel");
        //拆装模型
        if (obj == null) {
            LogUtils.e("object == null");
        } else {
            initDisassembleCtrl(surface, obj);
        }

    }

    private boolean initDisassembleCtrl(OneSurfaceView surface, Object obj) {
        // busy-wait until the surface has finished initializing
        while (surface != null && !surface.bOninitSuccess()) {
        }
        // With a null surface the loop is skipped, and the viewer is created but no dialog is set
        // up, so the visibility of play and pause stays as it was.
        web3DViewer = new DisassembleCtrl();
        ModelData modelData = (ModelData) obj;
        // PlayMode, continued and WebPort are parsed from strings; a null or non-numeric value
        // throws NumberFormatException before any dialog is set up.
        web3DViewer.initParams(modelData.src, Short.parseShort(modelData.PlayMode), Short.parseShort(modelData.continued), modelData.WebRoot, modelData.CourseDir, modelData.WebServer, Long.parseLong(modelData.WebPort), modelData.DongleID, modelData.CourseID, modelData.language);
        if (surface != null) {
            web3DViewer.initDialog(surface.GetGarvaDor3D());
            // The play mode the viewer reports decides which buttons show.
            setModelBTType(web3DViewer.jniIsNewPlay());
        }
        // web3DViewer was just assigned, so this returns true whenever it returns; showModel
        // ignores the result.
        return web3DViewer != null ? true : false;
    }

    public void setModelBTType(int type) {
        // Mode 0 hides play and pause, modes 1 to 3 show them, and any other value leaves their
        // current visibility unchanged.
        switch (type) {
            case 0:
                mTxtPlay.setVisibility(View.GONE);
                mTxtPause.setVisibility(View.GONE);
                break;
            case 1:
                mTxtPlay.setVisibility(View.VISIBLE);
                mTxtPause.setVisibility(View.VISIBLE);
                break;
            case 2:
                mTxtPlay.setVisibility(View.VISIBLE);
                mTxtPause.setVisibility(View.VISIBLE);
                break;

            case 3:
                mTxtPlay.setVisibility(View.VISIBLE);
                mTxtPause.setVisibility(View.VISIBLE);
                break;
        }

    }


    @Override
    public void onClick(View v) {
        // Clicks that come before showModel creates the viewer, or after release clears it, are
        // ignored.
        if (web3DViewer == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.garvador_video_move:
                web3DViewer.initViewPoint(Web3DViewer.VIEWPOINT.VIEWPOINT_pan);
                break;
            case R.id.garvador_video_observer:
                web3DViewer.initViewPoint(Web3DViewer.VIEWPOINT.VIEWPOINT_EXAMINE);
                break;
            case R.id.garvador_video_adapter:
                web3DViewer.initViewPoint(Web3DViewer.VIEWPOINT.VIEWPOINT_fit);
                break;
            case R.id.garvador_wander:
                web3DViewer.initViewPoint(Web3DViewer.VIEWPOINT.VIEWPOINT_WALK);
                break;

            case R.id.garvador_video_play:
                web3DViewer.jniPlay();
                break;
            case R.id.garvador_video_pause:
                web3DViewer.jniPause();
                break;

        }
    }

    @Override
    public void release() {
        LogUtils.e("teachingpage release");
       mActivity.stopRender();

        // Setting the viewer to null after unloading sends later clicks into the early return in
        // onClick.
        if (web3DViewer != null) {
            web3DViewer.jniUnLoadCtrl();
            web3DViewer = null;
        }
        if(mActivity!=null){
            mActivity.destoryModelViews();
        }
    }
}
