/*
 * Builds the NC77 view. It inflates the layout, places the activity's shared surface view in its
 * container, and routes the buttons to an NCFunctionHelper, to web popups or to the system panel.
 * NC77Page calls render, addSurfaceView, setData, setGarvaDorEngineEx and setPanel in that order.
 * render must come first because the others use mView and mLLContainer. Clicks read data.datalist
 * and mHelper, so setData and setGarvaDorEngineEx must have run before the buttons are used.
 */
package com.garvador.activity.numbercontrol;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.garvador.GarvaDorEngineEx;
import com.garvador.R;
import com.garvador.activity.MainActivity;
import com.garvador.activity.numbercontrol.ncpanel.BasePanel;
import com.garvador.bean.Jiagonggongjian;
import com.garvador.util.DeviceUtils;
import com.garvador.view.popup.PopupHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class NC77Render implements View.OnClickListener {

    /**
     * Anchored on mView and reused for the theory popup; the program-list case builds its own
     * helper on each click.
     */
    private PopupHelper popupHelper;
    private MainActivity mActivity;
    private NCFunctionHelper mHelper;
    private GarvaDorEngineEx mEngine;
    private View mView;
    private LinearLayout mLLContainer;
    private List<Jiagonggongjian> gongjianList = new ArrayList<>();
    private Button mWorkpieceClamping;
    private Button mToolLibrary;
    private Button mSystemPanel;
    private Button mProgramList;
    private Button mDisplayTheory;
    private Button mMeasuring;
    private NC77Bean data;
    private BasePanel mBasePanel;

    public NC77Render(Activity activity) {
        this.mActivity = (MainActivity) activity;
    }

    /**
     * Must run before addSurfaceView and setGarvaDorEngineEx, which need mView and mLLContainer.
     */
    public void render() {
        // Inflated without a parent, so nothing shows until the caller adds getView to a
        // container.
        mView = LayoutInflater.from(mActivity).inflate(R.layout.nc77, null);
        mLLContainer = (LinearLayout) mView.findViewById(R.id.container);
        mWorkpieceClamping = (Button) mView.findViewById(R.id.btn_workpiece_clamping);
        mToolLibrary = (Button) mView.findViewById(R.id.btn_tool_library);
        mSystemPanel = (Button) mView.findViewById(R.id.btn_system_panel);
        mProgramList = (Button) mView.findViewById(R.id.btn_program_list);
        mDisplayTheory = (Button) mView.findViewById(R.id.btn_display_theory);
        mMeasuring = (Button) mView.findViewById(R.id.btn_measuring);
        mView.findViewById(R.id.workpiece_u_turn).setOnClickListener(this);
        mView.findViewById(R.id.processing_workpiece).setOnClickListener(this);
        mWorkpieceClamping.setOnClickListener(this);
        mToolLibrary.setOnClickListener(this);
        mSystemPanel.setOnClickListener(this);
        mProgramList.setOnClickListener(this);
        mDisplayTheory.setOnClickListener(this);
        mMeasuring.setOnClickListener(this);
        popupHelper = new PopupHelper(mActivity, mView);

    }

    public void addSurfaceView() {
        // The activity must create its surface view before it can be fetched and added here.
        mActivity.initOneSurfaceView();
        // MATCH_PARENT in both directions, wrapped as LinearLayout params, so the surface fills
        // the container.
        ViewGroup.MarginLayoutParams mp = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(mp);
        mActivity.getOneSurfaceView().setLayoutParams(lp);
        mLLContainer.addView(mActivity.getOneSurfaceView());

    }

    public void setGarvaDorEngineEx(GarvaDorEngineEx engine) {
        mEngine = engine;
        // The helper needs mView, so this must follow render. Each call replaces the helper with
        // one bound to the new engine.
        mHelper = new NCFunctionHelper(mActivity, mView, mEngine);
    }

    public void setPanel(BasePanel basePanel) {
        mBasePanel = basePanel;
    }

    public View getView() {
        return mView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.workpiece_u_turn:
                mHelper.workpieceTurn();
                break;
            case R.id.processing_workpiece:
                // These cases read data.datalist, so setData must already hold the loaded bean.
                mHelper.processingWorkpiece(data.datalist.jiagonggongjian);
                break;
            case R.id.btn_workpiece_clamping:
                mHelper.workpieceSetting(data.datalist.url.GongJianSheZhi);
                break;
            case R.id.btn_tool_library:
                mHelper.knifeBox(data.datalist.url.ShowDaoju);
                break;
            case R.id.btn_system_panel:
                // Null when the system type had no matching panel; the button then does nothing.
                if (mBasePanel != null) {
                    mBasePanel.toggle();
                }
                break;
            case R.id.btn_program_list:
                String title = mActivity.getResources().getString(R.string.garvador_program_list);
                PopupHelper popupHelper = new PopupHelper(mActivity, mView);
                // 500 dp is converted to pixels for both the width and the height of the web
                // popup.
                popupHelper.showWebviewByUrl(data.datalist.url.jiagonglist, title, DeviceUtils.dip2px(500), DeviceUtils.dip2px(500));
                break;
            case R.id.btn_display_theory:
                // theory_content arrives URL-encoded and is decoded as UTF-8. A null or empty
                // value shows nothing.
                if (!TextUtils.isEmpty(data.datalist.theory_content)) {
                    String theoryHtml = null;
                    try {
                        theoryHtml = URLDecoder.decode(data.datalist.theory_content, "UTF-8");
                        // title is the variable declared in the program-list case. The whole
                        // switch body is one scope, so it is reused here.
                        title = mActivity.getResources().getString(R.string.theory);
                        this.popupHelper.showWebviewByHtml(theoryHtml, title, DeviceUtils.WIDTH_NORMAL_SIZE, DeviceUtils.HEIGHT_NORMAL_SIZE);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.btn_measuring:
                mHelper.celiang();
                break;
        }

    }

    public void setData(NC77Bean data) {
        this.data = data;
    }


}
