/*
 * Runs a fault-training scene. The constructor creates a DisassembleCtrl viewer and registers a
 * native event callback that turns event codes into toasts on the UI thread. getDataFromServer
 * fills gaps in the fetched model data, stores the tool list and passes the model data to the page
 * callback. showUI builds the panel with the shared surface view and creates the popup and tool
 * helpers around the same viewer and tool list. showModel initialises the viewer, enters practical
 * training and reads step group 0, and the buttons open the tool picker or show the fault
 * description, reason and analysis report; the event callback reads mActivity, which only showUI
 * sets.
 */
package com.garvador.activity.web3dviewpage;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.garvador.R;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.adapter.StepInfoAdapter3;
import com.garvador.adapter.ToolListHorizontalAdapter;
import com.garvador.bean.ModelData;
import com.garvador.bean.StepInfo;
import com.garvador.bean.ToolObject;
import com.garvador.bean.Web3dViewFaultBean;
import com.garvador.http.OkHttpUtils;
import com.garvador.jni.DisassembleCtrl;
import com.garvador.jni.Web3DViewer;
import com.garvador.jni.Web3DViewerJniMethords;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.DeviceUtils;
import com.garvador.util.DragViewHelper;
import com.garvador.util.LogUtils;
import com.garvador.view.dialog.ListViewDialog;
import com.garvador.view.popup.PopupHelper;
import com.garvador.view.wm.WMHelper;

import java.util.ArrayList;
import java.util.List;

public class Web3dviewFaultPage implements IPageOperation, View.OnClickListener {
    private MainActivity mActivity;

    /**
     * Starts empty and is replaced, not filled, by the server's tool list. Web3dviewTool receives
     * the reference that is current when showUI runs, so a showUI before the response leaves the
     * tool with the empty list.
     */
    private List<ToolObject> toolObjectList = new ArrayList<>();
    List<Integer> checkedIndexList = new ArrayList<>();
    private List<StepInfo> stepListFromPhp;
    /**
     * Holds the steps of group 0, read from the viewer in initDisassembleCtrl.
     */
    private ArrayList<Web3DViewerJniMethords.GroupStepInfo> stepInfosFromWeb3dview;
    private StepInfoAdapter3 stepAdapter;
    private Web3dviewTool web3dviewTool;

    /**
     * Created in the constructor, so it exists before showModel runs; release sets it to null.
     */
    private Web3DViewer web3DViewer;

    private PopupHelper popupHelper;

    private View mView;
    private Web3dViewFaultBean allData;

    public Web3dviewFaultPage() {
        web3DViewer = new DisassembleCtrl();
        // Registered once per page, before initParams, so events raised during initialisation also
        // reach this callback.
        web3DViewer.jnisetFireFrieOnEventCallback(new Web3DViewerJniMethords.MyFireFrieOnEvent() {
            @Override
            public void FireFrieOnEvent(final String s,final int i) {
                // Handling is posted to the UI thread, so the toasts are shown from there
                // whichever thread raises the event.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.e("s="+s+"     i="+i);
                        // The code i picks the message. Only codes 3 and 6 read s, and codes with
                        // no case are dropped silently.
                        switch (i) {
                            case 1:
                                String tip_tool_choose_right = mActivity.getResources().getString(R.string.tool_choose_right);
                                Toast.makeText(mActivity, tip_tool_choose_right,Toast.LENGTH_SHORT).show();
                                break;
                            case 2:
                                String tip_tool_choose_repeat = mActivity.getResources().getString(R.string.tool_choose_repeat);
                                Toast.makeText(mActivity, tip_tool_choose_repeat,Toast.LENGTH_SHORT).show();
                                break;
                            case 3:
                                // Only the text before the first "@" is appended to the wrong-tool
                                // message: for s "wrench@2" the toast ends in "wrench", while an s
                                // without "@" is appended whole.
                                if (s.contains("@")) {
                                    String substring = s.split("@")[0];
                                    String tip_tool_choose_error = mActivity.getResources().getString(R.string.tool_choose_wrong) + substring;
                                    Toast.makeText(mActivity, tip_tool_choose_error, Toast.LENGTH_SHORT).show();
                                }else {
                                    String tip_tool_choose_error = mActivity.getResources().getString(R.string.tool_choose_wrong) +s;
                                    Toast.makeText(mActivity, tip_tool_choose_error, Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case 4:
                                String play_start = mActivity.getResources().getString(R.string.play_start);
                                Toast.makeText(mActivity, play_start,Toast.LENGTH_SHORT).show();
                                break;
                            case 5:
                                String play_complete = mActivity.getResources().getString(R.string.play_complete);
                                Toast.makeText(mActivity, play_complete,Toast.LENGTH_SHORT).show();
                                break;
                            case 6:
                                if (s.contains("@")) {
                                    String substring = s.split("@")[0];
                                    String tip_tool_choose_error2 = mActivity.getResources().getString(R.string.tool_choose_wrong) + substring;
                                    Toast.makeText(mActivity, tip_tool_choose_error2,Toast.LENGTH_SHORT).show();
                                } else {
                                    String tip_tool_choose_error2 = mActivity.getResources().getString(R.string.tool_choose_wrong) + s;
                                    Toast.makeText(mActivity, tip_tool_choose_error2,Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case 7:
                                // This hint text is fixed here rather than read from resources.
                                String tip = "操作提示:请在3D场景中点击正确的部件进行拆卸操作或者从右边选择正确的步骤图片到场景中对应的位置进行安装操作";
                                Toast.makeText(mActivity, tip,Toast.LENGTH_SHORT).show();
                                break;
                            // Code 3000 is only logged.
                            case 3000:
                                LogUtils.e("mDatas.EngineMain");
                                break;
                        }
                    }

                });
            }
        });
    }

    @Override
    public void getDataFromServer(final Context context, String[] keys, Object[] values, String url, final MainActivity.IPageCallback iPageCallback) {
        // Asynchronous: the page callback runs later on success, and a failure shows a fixed toast
        // instead.
        OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<Web3dViewFaultBean>() {
            @Override
            public void onSuccess(Web3dViewFaultBean response) {
                if (response != null) {
                    allData = response;
                    if (allData.datalist.modelData != null) {
                        // The lowercase field wins when present; otherwise the capitalised one is
                        // copied, and if both are null it becomes "1". For continued null and
                        // Continued "0" the result is "0".
                        if (allData.datalist.modelData.continued == null && allData.datalist.modelData.Continued != null) {
                            allData.datalist.modelData.continued = allData.datalist.modelData.Continued;
                        } else if (allData.datalist.modelData.continued == null) {
                            allData.datalist.modelData.continued = "1";
                        }
                        // Src is copied only when src is absent. If both are null,
                        // initDisassembleCtrl later sets src to an empty string.
                        if (allData.datalist.modelData.src == null && allData.datalist.modelData.Src != null) {
                            allData.datalist.modelData.src = allData.datalist.modelData.Src;
                        }
                    }
                    // The filling above is skipped when modelData is null, so a null modelData
                    // reaches this check.
                    // Stored before the callback, which can run showUI (and build Web3dviewTool
                    // with this list) at once.
                    toolObjectList = allData.datalist.toollist;
                    if(allData.datalist.modelData!=null) {
                        iPageCallback.callback(allData.datalist.modelData);
                    }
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
        // Inflated without a parent so it can join the right frame below.
        mView = LayoutInflater.from(mActivity).inflate(R.layout.web3dview_fault, null);
        LinearLayout mLLContainer = (LinearLayout) mView.findViewById(R.id.container);
        Button choose_tool_btn = (Button) mView.findViewById(R.id.choose_tool_btn);
        choose_tool_btn.setOnClickListener(this);
        Button btn1 = (Button) mView.findViewById(R.id.btn1);
        btn1.setOnClickListener(this);
        Button btn2 = (Button) mView.findViewById(R.id.btn2);
        btn2.setOnClickListener(this);
        Button btn3 = (Button) mView.findViewById(R.id.btn3);
        btn3.setOnClickListener(this);

        // The surface view must be created before it is fetched and placed in the container.
        mActivity.initOneSurfaceView();
        mLLContainer.addView(mActivity.getOneSurfaceView());
        mActivity.getRightFrame().addView(mView);

        /**
         * 确保新加入的View能左右移动
         */
        DragViewHelper dragViewHelper = new DragViewHelper(mActivity);

        // Both helpers are built against the freshly inflated panel. onClick relies on them, so
        // the buttons need showUI to have run first.
        popupHelper = new PopupHelper(mActivity, mView);
        // The tool helper gets the same viewer, so a tool chosen there is applied to the scene
        // this page drives.
        web3dviewTool = new Web3dviewTool(mActivity,mView,web3DViewer,toolObjectList);
    }


    @Override
    public void showModel(OneSurfaceView surfaceview, Object object) {
        LogUtils.e("zxc", "showModel");
        // Needs both a surface view and model data; otherwise the viewer stays uninitialised and
        // stepInfosFromWeb3dview stays null.
        if (surfaceview != null && object != null) {
            initDisassembleCtrl(surfaceview, object);
        }
    }

    /**
     * Unlike the clothing page, this reads PlayMode rather than TemplateMode. A null or
     * non-numeric PlayMode, continued or WebPort makes the parse throw, and nothing here catches
     * it, so the exception goes to the caller of showModel.
     */
    private void initDisassembleCtrl(OneSurfaceView surfaceview, Object object) {
        ModelData param = (ModelData) object;
        if (param != null) {
            if (param.CourseDir == null)
                param.CourseDir = "";
            if (param.language == null)
                param.language = "C";
            if (param.src == null)
                param.src = "";
            web3DViewer.initParams(param.src, Short.parseShort(param.PlayMode), Short.parseShort(param.continued), param.WebRoot, param.CourseDir,
                    param.WebServer, Long.parseLong(param.WebPort), param.DongleID, param.CourseID, param.language);
            LogUtils.e("initDialog前");
            // The calls run in this order: initParams, initDialog, the fixed viewpoint parameter,
            // the default tool name, then training setup. The steps are read only after
            // jinitPracticalTraining.
            web3DViewer.initDialog(surfaceview.GetGarvaDor3D());
            web3DViewer.jniSetParam("视点初始化","");
            web3DViewer.jniToolName("手动操作");
            LogUtils.e("initDialog后");

            web3DViewer.jinitPracticalTraining();
            stepInfosFromWeb3dview = web3DViewer.jniGetStepByGroup(0);

        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored until the server data has arrived, and again after release has
        // cleared the viewer.
        if (web3DViewer != null && allData != null) {
            switch (v.getId()) {
                case R.id.choose_tool_btn:
                    web3dviewTool.showToolPop();
                    break;
                case R.id.btn1: {
                    // A missing text is shown as an empty string. The description uses PopupHelper
                    // at 400 by 300 dp converted to pixels, while the reason and the report use
                    // showPop.
                    String fault = allData.datalist.miaoshu;
                    if (fault == null)
                        fault = "";
                    String title = mActivity.getResources().getString(R.string.fault_dec);
                    popupHelper.showText(title, fault, DeviceUtils.dip2px(400), DeviceUtils.dip2px(300));
                    break;
                }
                case R.id.btn2: {
                    String reason = allData.datalist.guzhangyuanyin;
                    if (reason == null)
                        reason = "";
                    String title = mActivity.getResources().getString(R.string.fault_reason);
                    showPop(reason, title);
                    break;
                }
                case R.id.btn3: {
                    String analyse_report = allData.datalist.fenxibaogao;
                    if (analyse_report == null)
                        analyse_report = "";
                    String title = mActivity.getResources().getString(R.string.reacher_report);
                    showPop(analyse_report, title);
                    break;
                }
            }
        }
    }

    /**
     * Shows the text in an editable field inside a WMHelper window headed by title; either button
     * closes that same window.
     */
    private void showPop(String text, String title) {
        final WMHelper wm = new WMHelper(mActivity);
        View view = View.inflate(mActivity, R.layout.common_edittext, null);
        final EditText editText = (EditText) view.findViewById(R.id.common_edittext_edit);
        editText.setText(text);
        final Button btn1 = (Button) view.findViewById(R.id.common_edittext_btn1);
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String s = editText.getText().toString().trim();
                wm.destoryView();
            }
        });
        Button btn2 = (Button) view.findViewById(R.id.common_edittext_btn2);
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wm.destoryView();
            }
        });
        // The window wraps its content in both directions.
        wm.showView(view, title, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Lists allData.datalist.toollist in a ListViewDialog; choosing row pos sends that tool's name
     * to the viewer and toasts the choice. It does nothing until both the activity and the data
     * are present.
     */
    private void showTool() {
        if (mActivity != null && allData != null) {
            ListViewDialog dialog = ListViewDialog.show(mActivity, new ListViewDialog.OnItemClickListener() {
                @Override
                public void onItemClick(int pos) {
                    ToolObject toolObject = allData.datalist.toollist.get(pos);
                    web3DViewer.jniToolName(toolObject.tool_name);
                    String have_choose_tool = mActivity.getResources().getString(R.string.have_choose_tool);
                    Toast.makeText(mActivity, have_choose_tool+toolObject.tool_name, Toast.LENGTH_SHORT).show();
                }
            });
            dialog.setAdapter(new ToolListHorizontalAdapter(mActivity, allData.datalist.toollist));
        }
    }

    @Override
    public void release() {
        // Unloads the native control, then drops the reference so clicks stop, then clears the
        // activity's model views.
        if (web3DViewer != null) {
            web3DViewer.jniUnLoadCtrl();
            web3DViewer = null;
        }
        if (mActivity != null) {
            mActivity.destoryModelViews();
        }
    }



}
