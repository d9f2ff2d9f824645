/*
 * Runs one 3D model page: getDataFromServer fetches a Web3dview82Bean and keeps its model data,
 * tool list and step list in fields, showUI builds the page around the activity's shared
 * OneSurfaceView, and showModel configures the native viewer with fixed play settings before
 * binding it to that surface. onClick routes play, pause, toolbox and the step popup, which is
 * rebuilt from faultList each time it opens. The lists are only current in later calls if
 * onSuccess ran first, since showUI and showFaultPop read the fields when called. release closes
 * the popup, unloads the viewer and clears the activity's model views.
 */
package com.garvador.activity.carrepair;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.garvador.R;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.activity.web3dviewpage.Web3dviewTool;
import com.garvador.bean.ModelData;
import com.garvador.bean.StepInfo;
import com.garvador.bean.ToolObject;
import com.garvador.http.OkHttpUtils;
import com.garvador.jni.DisassembleCtrl;
import com.garvador.jni.Web3DViewer;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.DeviceUtils;
import com.garvador.util.LogUtils;
import com.garvador.view.wm.WMHelper;

import java.util.ArrayList;
import java.util.List;

public class Web3dview82 implements IPageOperation ,View.OnClickListener{
    private View mView;
    private WMHelper wmHelper;
    private MainActivity mActivity;
    /**
     * Replaced as a whole by onSuccess with the server's step list, then read by showFaultPop each
     * time the popup opens.
     */
    private List<StepInfo> faultList = new ArrayList<>();
    private List<ToolObject> toolObjectList = new ArrayList<>();
    private Button btnFault;
    /**
     * True while the step popup is open; onClick flips it together with the button text.
     */
    private boolean isStepShowing;
    /**
     * Created with the page and set to null by release, so play, pause and model setup rely on
     * release not having run yet.
     */
    private Web3DViewer web3DViewer = new DisassembleCtrl();
    private Web3dviewTool web3dviewTool;
    private ModelData modelData;
    private Web3dview82Bean allData;

    @Override
    public void getDataFromServer(final Context context, String[] keys, Object[] values, String url, MainActivity.IPageCallback iPageCallback) {
        // The callback fires only on success with a non-null response; on failure iPageCallback
        // is not called and a message is shown.
        OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<Web3dview82Bean>() {
            @Override
            public void onSuccess(Web3dview82Bean response) {
                if (response != null) {
                    // Assumes datalist and model are both present; if either is null the chained
                    // reads below throw a NullPointerException inside onSuccess and the callback
                    // is not reached.
                    allData = response;
                    modelData = allData.datalist.model.modelData;
                    toolObjectList = allData.datalist.toollist;
                    faultList = allData.datalist.assemble_info_list;
                    // Only modelData is handed to the callback; the two lists stay in fields for
                    // showUI and showFaultPop.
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
        mActivity = (MainActivity) mainActivity;
        mView = LayoutInflater.from(mActivity).inflate(R.layout.web3dview82, null);

        LinearLayout mLLContainer = (LinearLayout) mView.findViewById(R.id.container);

        // 初始化OneSurfaceView
        mActivity.initOneSurfaceView();
        // The activity's surface view must be initialized first, then it is placed in this page's
        // container before the page is attached to the right frame.
        mLLContainer.addView(mActivity.getOneSurfaceView());
        mActivity.getRightFrame().addView(mView);

        btnFault = (Button) mView.findViewById(R.id.fault_exclude);
        btnFault.setOnClickListener(this);
        mView.findViewById(R.id.garvador_video_pause).setOnClickListener(this);
        mView.findViewById(R.id.garvador_video_play).setOnClickListener(this);
        mView.findViewById(R.id.toolbox).setOnClickListener(this);

        wmHelper=new WMHelper(mActivity);

        // Web3dviewTool receives the list toolObjectList points to right now; if onSuccess runs
        // later it replaces the field, not the list held here.
        web3dviewTool = new Web3dviewTool(mActivity, mView, web3DViewer, toolObjectList);

    }

    @Override
    public void showModel(OneSurfaceView surfaceview, Object object) {
        LogUtils.e("zxc","showModel");
        initDisassembleCtrl(surfaceview, object);
    }

    private boolean initDisassembleCtrl(OneSurfaceView surfaceview, Object object) {
        // The argument must be a ModelData or the cast throws; its fields are changed in place, so
        // the caller's object carries these settings afterwards.
        ModelData param = (ModelData)object;

        // Falls back to Scene when src is missing, e.g. src null and Scene set gives src equal to
        // Scene, while a non-null src is kept.
        param.src =(param.src == null) ? param.Scene:param.src;
        param.PlayMode = "2";
        param.continued= "1";
        param.WebDlgMode = "";
        param.language = "1";
        param.TemplateMode = "1";
        // Parameters are passed before jniInitDialog binds the viewer to the surface's native 3D
        // object, so the dialog starts with them.
        web3DViewer.jniInitParam(param);
        web3DViewer.jniInitDialog(surfaceview.GetGarvaDor3D());

        return web3DViewer != null;
    }

    private void showFaultPop() {
        View contentView = View.inflate(mActivity, R.layout.web3dview82_fault, null);

        final RadioGroup radioGroup = ((RadioGroup) contentView.findViewById(R.id.container));
        // Steps with a null or empty assemble_name get no button, so three steps with one unnamed
        // show two choices.
        for (int i = 0; i < faultList.size(); i++) {
            if (!TextUtils.isEmpty(faultList.get(i).assemble_name)) {
                RadioButton tempButton = new RadioButton(mActivity);
                tempButton.setPadding(0, 0, 0, 0);
                tempButton.setTextSize(12);
                tempButton.setText(faultList.get(i).assemble_name);
                radioGroup.addView(tempButton, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                // The id comes from RadioGroup, which gives generated ids to children added
                // without one, so the lookup finds the checked button.
                RadioButton tempButton = (RadioButton) radioGroup.findViewById(i);
                LogUtils.e("" + tempButton.getText());
            }
        });

        Button btn = (Button) contentView.findViewById(R.id.replacement_device);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RadioButton radioButton = (RadioButton) radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
                // nothing is checked yet
                if (radioButton != null) {
                    LogUtils.e("" + radioButton.getText());
                }
            }
        });

        String title = mActivity.getResources().getString(R.string.remove_components);
        // The popup is dragged in a 250 by 600 dp area, converted to pixels for the current screen
        // density.
        wmHelper.showDragView(contentView, title, DeviceUtils.dip2px(250), DeviceUtils.dip2px(600));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.garvador_video_play:
                web3DViewer.jniPlay();
                break;

            case R.id.garvador_video_pause:
                web3DViewer.jniPause();
                break;

            case R.id.fault_exclude:
                // Hiding destroys the popup view, so the next show rebuilds it from the current
                // faultList.
                if (isStepShowing) {
                    isStepShowing = false;
                    wmHelper.destoryView();
                    btnFault.setText(mActivity.getResources().getString(R.string.show_fault_exclude));
                    
                } else {
                    isStepShowing=true;
                    showFaultPop();
                    btnFault.setText(mActivity.getResources().getString(R.string.hide_fault_exclude));
                   
                }
                break;

            case R.id.toolbox:
                web3dviewTool.showToolPop();
                break;
        }
    }

    @Override
    public void release() {
        if (wmHelper != null) {
            wmHelper.destoryView();
        }
        // Nulling the viewer after unloading makes a second release skip the native unload.
        if (web3DViewer != null) {
            web3DViewer.jniUnLoadCtrl();
            web3DViewer = null;
        }
        if (mActivity != null) {
            mActivity.destoryModelViews();
        }
    }
}
