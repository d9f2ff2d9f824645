/*
 * Drives a page that shows a 3D model in a native viewer. getDataFromServer fetches a
 * Web3dViewTextSizeBean and hands its object.param to the page callback. showUI builds the view,
 * embeds the activity's surface view and wires six buttons and a viewpoint spinner. showModel then
 * starts the viewer from that ModelData, shows or hides play and pause, and fills the spinner with
 * viewpoint names. showUI must run before showModel, because showModel uses the buttons, the
 * spinner adapter and mActivity that showUI sets up; release unloads the viewer.
 */
package com.garvador.activity.cement;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.garvador.R;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.adapter.CommonSpinnerAdapter;
import com.garvador.bean.ModelData;
import com.garvador.bean.Web3dViewTextSizeBean;
import com.garvador.http.OkHttpUtils;
import com.garvador.jni.Mould3DViewer;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class Cement implements IPageOperation,View.OnClickListener {


    /**
     * Set in showUI and used later by initSpinner, initDisassembleCtrl and release.
     */
    private MainActivity mActivity;
    private View mView;
    private Web3dViewTextSizeBean allData;
    private Button mTxtMove;
    private Button mTxtWander;
    private Button mTxtProper;
    private Button mTxtObserver;
    private Button mTxtPause;
    private Button mTxtPlay;
    private Spinner spinner;
    /**
     * Created with the page; every load, viewpoint and playback command goes through it, and
     * release sets it to null after unloading.
     */
    private Mould3DViewer mould3DViewer = new Mould3DViewer();
    private CommonSpinnerAdapter adapter;
    /**
     * Position 0 holds the prompt that initSpinner adds, and getViewPoint appends viewpoint names
     * after it, so spinner position n (n ≥ 1) is the n-th viewpoint.
     */
    private List<String> spinnerDataList = new ArrayList<>();
    @Override
    public void getDataFromServer(final Context context, String[] key, Object[] value, String url, final MainActivity.IPageCallback iPageCallback) {
        // On success a non-null response is kept and its object.param is passed to the callback,
        // while a null response invokes nothing; on failure the trace is printed, a "data load
        // failed" toast is shown, and the callback is never called.
        OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<Web3dViewTextSizeBean>() {
            @Override
            public void onSuccess(Web3dViewTextSizeBean response) {
                if(response != null){
                    allData = response;
                    iPageCallback.callback(allData.object.param);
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
        // Inflated without a parent; it becomes visible only once it is added to the activity's
        // right frame below.
        mView = LayoutInflater.from(mActivity).inflate(R.layout.web3dview_simple,null);
        LinearLayout mLLContainer = (LinearLayout)mView.findViewById(R.id.container);
        // The activity's surface view is initialized before it is fetched and placed in the
        // container that will show the model.
        mActivity.initOneSurfaceView();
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
        spinner = (Spinner) mView.findViewById(R.id.spinner);
        // Runs after the spinner lookup, because it sets the adapter and listener on that spinner.
        initSpinner();
    }

    private void initSpinner() {
        String choose = mActivity.getResources().getString(R.string.please_select);
        spinnerDataList.add(choose);
        adapter = new CommonSpinnerAdapter(mActivity);
        adapter.setData(spinnerDataList);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Position 0 is the prompt, so it is ignored. Any other position sends the name
                // plus "@ViewPoint": picking "Front" calls
                // jniSetViewPointByName("Front@ViewPoint"), re-adding a suffix after the part that
                // getViewPoint kept before '@'.
                if(position!=0) {
                    LogUtils.e(spinnerDataList.get(position) + "@ViewPoint");
                    mould3DViewer.jniSetViewPointByName(spinnerDataList.get(position) + "@ViewPoint");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }


    @Override
    public void showModel(OneSurfaceView surfaceview, Object object) {
        LogUtils.e("zxc","showModel");
        // If either argument is null, nothing is loaded and the spinner keeps only its prompt.
        if (surfaceview!=null&&object!=null) {
            initDisassembleCtrl(surfaceview,object);
        }
    }
    private boolean initDisassembleCtrl(OneSurfaceView surfaceview,Object object) {
        ModelData param = (ModelData) object;
        String wrl ;
        // A non-null src takes precedence, and Scene is used only when src is null.
        if(param.src==null) {
            wrl = param.Scene;
        }
        else {
            wrl = param.src;
        }
        // Set to "1" before parsing, so the continued value passed to the viewer is always 1
        // whatever the server sent.
        param.continued = "1";
        // PlayMode and WebPort arrive as strings and are parsed here, so a null or non-numeric
        // value throws NumberFormatException. WebRoot is passed for two parameters.
        mould3DViewer.jniInitParam(wrl,
                Short.parseShort(param.PlayMode),
                Short.parseShort(param.continued),
                param.WebRoot, param.WebRoot, param.WebServer,Long.parseLong( param.WebPort),
                param.DongleID,param.CourseID,param.language);
        if (surfaceview != null)
            mould3DViewer.jniInitDialog(surfaceview.GetGarvaDor3D());
        LogUtils.e("type  " + mould3DViewer.jniIsNewPlay());
        // The viewer's play type decides the play and pause buttons; see setModelBTType.
        setModelBTType(mould3DViewer.jniIsNewPlay());

        mActivity.setIsNeedModelControler(false);
        // Runs after the viewer is initialized, because the viewpoint list is read from the loaded
        // scene.
        getViewPoint();
        return mould3DViewer != null;

    }

    private void getViewPoint() {
        String viewpointString = mould3DViewer.jniGetGarvaDorViewPoint();
        List<String> tempPointList = new ArrayList<>();
        LogUtils.e("viewpointString  " + viewpointString);
        // Splits on '+', keeps only entries containing '@', and adds the text before the first
        // '@'. For example, "Front@ViewPoint+Top@ViewPoint+x" adds "Front" and "Top" and drops
        // "x".
        String[] viewPoints = viewpointString.split("\\+");
        for (int i = 0; i < viewPoints.length; i++) {
            if (viewPoints[i].contains("@")) {
                tempPointList.add(viewPoints[i]);
            }
        }

        for (int i = 0; i < tempPointList.size(); i++) {
            String[] tempArr = tempPointList.get(i).split("@");
            spinnerDataList.add(tempArr[0]);
        }
        // Hands the grown list back to the adapter so the spinner shows the new names.
        adapter.setData(spinnerDataList);

    }

    /**
     * Type 0 hides play and pause, types 1, 2 and 3 show both, and any other value leaves their
     * visibility as it was.
     */
    public void setModelBTType(int buttonType) {
        switch (buttonType) {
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
    public void onClick(View view) {
        // The first four buttons switch the viewer's navigation mode (pan, examine, fit, walk);
        // play and pause control the model's animation.
        switch (view.getId()){
            case R.id.garvador_video_move:
                mould3DViewer.initViewPoint(Mould3DViewer.VIEWPOINT.VIEWPOINT_pan);
                break;
            case R.id.garvador_video_observer:
                mould3DViewer.initViewPoint(Mould3DViewer.VIEWPOINT.VIEWPOINT_EXAMINE);
                break;
            case R.id.garvador_video_adapter:
                mould3DViewer.initViewPoint(Mould3DViewer.VIEWPOINT.VIEWPOINT_fit);
                break;
            case R.id.garvador_wander:
                mould3DViewer.initViewPoint(Mould3DViewer.VIEWPOINT.VIEWPOINT_WALK);
                break;
            case R.id.garvador_video_play:
                mould3DViewer.jniPlay();
                break;
            case R.id.garvador_video_pause:
                mould3DViewer.jniPause();
                break;
        }

    }

    @Override
    public void release() {
        // Unloads the native control once and then clears the reference, so a second release skips
        // this block.
        if (mould3DViewer != null) {

            mould3DViewer.jniUnLoadCtrl();
            mould3DViewer=null;
        }
        // Runs only if showUI has set mActivity; it asks the activity to remove the model views.
        if(mActivity!=null)
        mActivity.destoryModelViews();
    }




}
