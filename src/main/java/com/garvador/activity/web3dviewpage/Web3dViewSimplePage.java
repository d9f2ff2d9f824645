/*
 * Runs a simple viewing page. The server response supplies model parameters, and showUI hosts the
 * activity's surface view with navigation-mode and play/pause buttons plus a viewpoint spinner.
 * After showModel configures the native control, the control reports whether play controls apply
 * and returns a '+'-separated viewpoint string. That string fills viewpointList with full names
 * sent back to the control and spinnerDataList with the labels shown. showUI must run before
 * showModel, which uses the buttons, spinner adapter and activity it sets up.
 */
package com.garvador.activity.web3dviewpage;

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
import com.garvador.jni.DisassembleCtrl;
import com.garvador.jni.Web3DViewer;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 3dviewer 简单播放视点操作
 */
public class Web3dViewSimplePage implements IPageOperation, View.OnClickListener {
    private Web3DViewer web3DViewer = new DisassembleCtrl();
    private View mView;
    private Button mTxtMove, mTxtObserver, mTxtProper, mTxtWander, mTxtPause, mTxtPlay;
    private Spinner spinner;
    private CommonSpinnerAdapter spinnerAdapter;
    private List<String> spinnerDataList = new ArrayList<>();
    private List<String> viewpointList = new ArrayList<>();
    private String viewpointString;
    private MainActivity mActivity;
    private Web3dViewTextSizeBean allData;

    @Override
    public void getDataFromServer(final Context mContext,String[] keys, Object[] values, String url, final MainActivity.IPageCallback iPageCallback) {
        OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<Web3dViewTextSizeBean>() {
            @Override
            public void onSuccess(Web3dViewTextSizeBean response) {
                if (response != null) {
                    allData = response;
                    // The model parameters are read from object.param of the response; a response
                    // without object throws before the callback.
                    iPageCallback.callback(allData.object.param);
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
        LogUtils.e("new ");
        LogUtils.e("showUI");
        // The caller must pass a MainActivity; any other Activity throws ClassCastException.
        this.mActivity = (MainActivity) mActivity;
        mView = LayoutInflater.from(this.mActivity).inflate(R.layout.web3dview_simple, null);
        LinearLayout mLLContainer = (LinearLayout) mView.findViewById(R.id.container);
        this.mActivity.initOneSurfaceView();
        mLLContainer.addView(this.mActivity.getOneSurfaceView());
        this.mActivity.getRightFrame().addView(mView);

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
        initSpinner();
    }

    private void initSpinner() {
        String choose = mActivity.getResources().getString(R.string.please_select);
        // The placeholder always comes first, so spinner positions are one ahead of viewpointList
        // indices.
        spinnerDataList.add(choose);
        spinnerAdapter = new CommonSpinnerAdapter(mActivity);
        spinnerAdapter.setData(spinnerDataList);
        spinner.setAdapter(spinnerAdapter);
        spinner.setSelection(0);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0, the placeholder, sends nothing; position 2 sends
                // viewpointList.get(1), the second viewpoint's full "name@ViewPoint" string.
                if (position != 0) {
                    web3DViewer.jniSetViewPointByName(viewpointList.get(position-1));
                    LogUtils.e("当前点击 " + viewpointList.get(position-1));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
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

    //初始化3dplayer
    private boolean initDisassembleCtrl(OneSurfaceView surfaceview, Object object) {
        ModelData param = (ModelData) object;
        // continued is forced to "1" before parsing, but PlayMode and WebPort come from the data
        // as given and must be numeric text, or Short.parseShort or Long.parseLong throws.
        param.continued = "1";
        // Uses the overload that takes separate values; WebRoot is passed for two consecutive
        // parameters.
        web3DViewer.jniInitParam(param.src, Short.parseShort(param.PlayMode), Short.parseShort(param.continued),
                param.WebRoot, param.WebRoot, param.WebServer, Long.parseLong(param.WebPort), param.DongleID, param.CourseID, param.language);
        web3DViewer.jniInitDialog(surfaceview.GetGarvaDor3D());

        // Once the control is configured, it reports its play mode, and play and pause are shown
        // or hidden from that.
        setModelBTType(web3DViewer.jniIsNewPlay());

        viewpointString = web3DViewer.jniGetGarvaDorViewPoint();
        LogUtils.e("viewpointString  " + viewpointString);

        // getViewpointList also appends labels to spinnerDataList, so the setData call below is
        // what makes them appear in the spinner.
        viewpointList = getViewpointList(viewpointString);
        for (int i = 0; i < viewpointList.size(); i++) {
            LogUtils.e("viewpointList   "+ i +" "+viewpointList.get(i));
        }

        for (int i = 0; i < spinnerDataList.size(); i++) {
            LogUtils.e("spinnerDataList "+i+" "+spinnerDataList.get(i));
        }

        spinnerAdapter.setData(spinnerDataList);
        // Tells the activity this page does not need its model controller.
        mActivity.setIsNeedModelControler(false);

        return web3DViewer != null;
    }

    /**
     * 获取到字符串后 按字符分割字符串取出
     */
    private List<String> getViewpointList(String stepstring) {
        List<String> list = new ArrayList<>();

        // split takes a regex, so '+' is escaped to split on the literal character.
        String[] arr1 = stepstring.split("\\+");

        for (String temp : arr1) {
            // Only segments containing "@ViewPoint" are kept:
            // "Front@ViewPoint+Axis@Group+Top@ViewPoint" yields ["Front@ViewPoint",
            // "Top@ViewPoint"] and adds the labels "Front" and "Top".
            if (temp.contains("@ViewPoint")) {
                list.add(temp);
                String[] arr = temp.split("@");
                // Labels are appended to spinnerDataList, which is not reset here, so they follow
                // the placeholder and anything added before.
                spinnerDataList.add(arr[0]);
            }
        }

        return list;
    }

    public void setModelBTType(int type) {
        // Code 0 hides play and pause; 1, 2 and 3 all show them; any other value leaves their
        // visibility as it was.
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
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.garvador_wander:
                // The four mode buttons each pick one viewpoint mode, while the play and pause
                // buttons call straight into the control.
                web3DViewer.initViewPoint(Web3DViewer.VIEWPOINT.VIEWPOINT_WALK);
                break;
            case R.id.garvador_video_observer:
                web3DViewer.initViewPoint(Web3DViewer.VIEWPOINT.VIEWPOINT_EXAMINE);
                break;
            case R.id.garvador_video_adapter:
                web3DViewer.initViewPoint(Web3DViewer.VIEWPOINT.VIEWPOINT_fit);
                break;
            case R.id.garvador_video_move:
                web3DViewer.initViewPoint(Web3DViewer.VIEWPOINT.VIEWPOINT_pan);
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
