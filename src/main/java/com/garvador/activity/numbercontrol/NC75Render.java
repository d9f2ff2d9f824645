/*
 * Builds and handles the NC75 side panel. Calls follow the numbered steps: render inflates the
 * layout and wires four buttons, addSurfaceView puts the shared 3D surface into the container, and
 * setData and setGarvaDorEngineEx supply the response and engine that the clicks need. The
 * workpiece and tool buttons pass URLs from the data to NCFunctionHelper, the editor button opens
 * a draggable window through WMHelper, and the theory button shows decoded HTML in a popup.
 */
package com.garvador.activity.numbercontrol;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.garvador.GarvaDorEngineEx;
import com.garvador.R;
import com.garvador.activity.MainActivity;
import com.garvador.util.DeviceUtils;
import com.garvador.view.popup.PopupHelper;
import com.garvador.view.wm.WMHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class NC75Render implements View.OnClickListener {

    private MainActivity mActivity;
    private View mView;

    private LinearLayout mLLContainer;
    private NCFunctionHelper btnFunctionHelper;
    private Button mWorkpieceClamping;
    private Button mToolLibrary;
    private Button mInstructionEditBox;
    private Button mDisplayTheory;

    /**
     * 编程和弹窗
     */
    private WMHelper WMHelper;
    private PopupHelper popupHelper;

    private NC75Bean data;
    private GarvaDorEngineEx mEngine;

    public NC75Render(Activity activity) {
        mActivity = (MainActivity) activity;
    }

    /**
     * 1、渲染
     */
    public void render() {

        mView = LayoutInflater.from(mActivity).inflate(R.layout.nc75, null);
        mLLContainer = (LinearLayout) mView.findViewById(R.id.container);

        mWorkpieceClamping = (Button) mView.findViewById(R.id.btn_workpiece_clamping);
        mToolLibrary = (Button) mView.findViewById(R.id.btn_tool_library);
        mInstructionEditBox = (Button) mView.findViewById(R.id.btn_instruction_edit_box);
        mDisplayTheory = (Button) mView.findViewById(R.id.btn_display_theory);

        mWorkpieceClamping.setOnClickListener(this);
        mToolLibrary.setOnClickListener(this);
        mInstructionEditBox.setOnClickListener(this);
        mDisplayTheory.setOnClickListener(this);

        popupHelper = new PopupHelper(mActivity, mView);
        WMHelper = new WMHelper(mActivity);
    }

    /**
     * 2、添加主界面
     */
    public void addSurfaceView() {
        mActivity.initOneSurfaceView();
        ViewGroup.MarginLayoutParams mp = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // MATCH_PARENT in both directions is carried into LinearLayout params, so the surface
        // fills the container.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(mp);
        mActivity.getOneSurfaceView().setLayoutParams(lp);
        mLLContainer.addView(mActivity.getOneSurfaceView());
    }

    /**
     * 3、设置引擎
     */
    public void setGarvaDorEngineEx(GarvaDorEngineEx engine) {
        mEngine = engine;
        // The helper is only built here, so the workpiece and tool buttons need this call before
        // they are clicked.
        btnFunctionHelper = new NCFunctionHelper(mActivity, mView, mEngine);
    }

    public View getView() {
        return mView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_workpiece_clamping:
                btnFunctionHelper.workpieceSetting(
                        data.datalist.url.gongjianshezhi);
                break;
            case R.id.btn_tool_library:
                btnFunctionHelper.knifeBox(
                        data.datalist.url.daojuku);
                break;
            case R.id.btn_instruction_edit_box:
                // A new editor view is inflated on each click; the window is 500 by 550 dp,
                // converted to pixels.
                View view = View.inflate(mActivity, R.layout.nc75_edittext, null);
                String title = mActivity.getResources().getString(R.string.command_editor);
                WMHelper.showDragViewWithCloseBtn(view, title,
                        DeviceUtils.dip2px(500), DeviceUtils.dip2px(550));
                break;
            case R.id.btn_display_theory:
                try {
                    // URL-decodes the theory text, so for example %3Cb%3E becomes <b> and +
                    // becomes a space; every Java platform supports UTF-8, so the catch is not
                    // expected to run.
                    String theoryHtml = URLDecoder.decode(data.datalist.lilun, "UTF-8");
                    String title2 = mActivity.getResources().getString(R.string.theory);
                    popupHelper.showWebviewByHtml(theoryHtml, title2, DeviceUtils.WIDTH_NORMAL_SIZE,
                            DeviceUtils.HEIGHT_NORMAL_SIZE);

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    public void setData(NC75Bean data) {
        this.data = data;
    }

    public void windowManagerDismiss(){
        // The null check lets this run safely even when render never created the helper.
        if(WMHelper!=null){
            WMHelper.destoryView();
        }
    }
}
