/*
 * Drives one electrical wiring simulation page. getDataFromServer fetches an Electricity112Bean,
 * keeps it in allData and hands its ModelData to the page callback. showUI builds the layout
 * around the activity's 3D surface view and wires the buttons, and showModel starts the native
 * ElectricalEngine with that ModelData and registers this object for its events. When the engine
 * raises event 44, FireFrieOnEvent feeds the board file, cable assemblies, element list and both
 * cable libraries from allData into the engine. Clicks then map to engine calls or popups, and
 * release tears the engine and views down. The handlers read allData, modelData, mActivity and
 * popupHelper, so the fetch must succeed and showUI must run before showModel, clicks or engine
 * events.
 */
package com.garvador.activity.electromechanical;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.garvador.R;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.bean.CableSubLibBean;
import com.garvador.bean.ModelData;
import com.garvador.bean.SKBean;
import com.garvador.http.OkHttpUtils;
import com.garvador.jni.ElectricalEngine;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.DeviceUtils;
import com.garvador.util.LogUtils;
import com.garvador.view.popup.PopupHelper;

import java.util.List;

public class Electricity112 implements IPageOperation, View.OnClickListener,
        ElectricalEngine.MyElectricalEngineFireFrieOnEvent {
    private MainActivity mActivity;
    /**
     * Created with the page and set to null in release, so any engine call made after release
     * would throw NullPointerException.
     */
    private ElectricalEngine mElectricalEngine = new ElectricalEngine();
    /**
     * Set from the response in getDataFromServer, passed to jniInitParam in showModel, and read
     * again for CourseDir when validating.
     */
    private ModelData modelData;
    /**
     * Created in showUI against mainView, so every click handler that shows a popup depends on
     * showUI having run.
     */
    private PopupHelper popupHelper;

    private View mainView;
    private Electricity112Bean allData;
    /**
     * line2Btn3, line2Btn4 and btnBack are fields because setIsDefaultType changes their
     * visibility long after showUI has returned.
     */
    private Button line2Btn3;
    private Button line2Btn4;
    private Button btnBack;
    private Button line2Btn5;
    private Button line2Btn6;

    @Override
    public void getDataFromServer(final Context context, String[] params_name, Object[] params, String url, final MainActivity.IPageCallback iPageCallback) {
        // The response is stored only on success with a non-null body. On failure nothing is
        // called back and a message is shown, so allData stays null and later steps that read it
        // would throw.
        OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<Electricity112Bean>() {
            @Override
            public void onSuccess(Electricity112Bean response) {
                if (response != null) {
                    allData = response;
                    // modelData is stored in the field before the callback fires, so showModel can
                    // read it whenever the callback leads there.
                    Electricity112.this.modelData = allData.datalist.modelData;
                    // The callback receives only the ModelData, while the whole bean stays in
                    // allData for the click and engine-event handlers.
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
    public void showUI(Activity activity, ModelViewInfo modelViewInfo) {
        LogUtils.e("showUI");
        mActivity = (MainActivity) activity;
        mActivity.setGifLinearLayoutVisible(View.INVISIBLE);
        // mainView is inflated without a parent. The freshly initialised surface view goes into
        // its container first, and then the whole view is attached to the activity's right frame.
        mainView = View.inflate(mActivity, R.layout.electricity112, null);
        LinearLayout containerLl = (LinearLayout) mainView.findViewById(R.id.container);
        mActivity.initOneSurfaceView();
        containerLl.addView(mActivity.getOneSurfaceView());
        mActivity.getRightFrame().addView(mainView);

        //实验说明与指导
        Button line1Btn1 = (Button) mainView.findViewById(R.id.line1_btn1);
        line1Btn1.setOnClickListener(this);
        //虚拟仿真报告
        Button line1Btn2 = (Button) mainView.findViewById(R.id.line1_btn2);
        line1Btn2.setOnClickListener(this);
        //项目评分
        Button line1Btn3 = (Button) mainView.findViewById(R.id.line1_btn3);
        line1Btn3.setOnClickListener(this);

        //208显示视图
        Button line2Btn1 = (Button) mainView.findViewById(R.id.line2_btn1);
        line2Btn1.setOnClickListener(this);
        //复位
        Button line2Btn2 = (Button) mainView.findViewById(R.id.line2_btn2);
        line2Btn2.setOnClickListener(this);
        //保存连接
        line2Btn3 = (Button) mainView.findViewById(R.id.line2_btn3);
        line2Btn3.setOnClickListener(this);
        //验证
        line2Btn4 = (Button) mainView.findViewById(R.id.line2_btn4);
        line2Btn4.setOnClickListener(this);
        //绘制简图
        line2Btn5 = (Button) mainView.findViewById(R.id.line2_btn5);
        line2Btn5.setOnClickListener(this);
        line2Btn6 = (Button) mainView.findViewById(R.id.line2_btn6);
        line2Btn6.setOnClickListener(this);
        //查看连线
        Button line2Btn7 = (Button) mainView.findViewById(R.id.line2_btn7);
        line2Btn7.setOnClickListener(this);
        //加载连接
        Button line2Btn8 = (Button) mainView.findViewById(R.id.line2_btn8);
        line2Btn8.setOnClickListener(this);
        //插入到指定位置
        Button line2Btn9 = (Button) mainView.findViewById(R.id.line2_btn9);
        line2Btn9.setOnClickListener(this);
        //返回
        btnBack = (Button) mainView.findViewById(R.id.line2_btn_back);
        btnBack.setOnClickListener(this);
        //初始化弹出框
        popupHelper = new PopupHelper(mActivity, mainView);

        LogUtils.e("------------");
        // Reads allData directly, so it needs a successful fetch and at least one cableSubLib
        // entry. toString on a String array logs its type and identity hash, not its elements.
        LogUtils.e(allData.datalist.cableSubLib.get(0).getStringArray().toString());
    }

    @Override
    public void showModel(OneSurfaceView oneSurfaceView, Object obj) {
        LogUtils.e("showModel");
        // The engine is set up in a fixed order: parameters from modelData, then this object as
        // event listener, then the dialog bound to the surface view's GarvaDor3D, then
        // ClearConnections. FireFrieOnEvent only runs once the listener has been set.
        mElectricalEngine.jniInitParam(modelData);
        mElectricalEngine.jnisetFireFrieOnEventCallback(this);
        LogUtils.e("jniOnInitDialog前");
        mElectricalEngine.jniOnInitDialog(mActivity.getOneSurfaceView().GetGarvaDor3D());
        LogUtils.e("jniOnInitDialog后");
        mElectricalEngine.ClearConnections();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.line1_btn1://实验说明与指导
                String title1 = mActivity.getResources().getString(R.string.Experimental_instructions_and_guidance);
                // All three web popups are half the screen wide and two thirds of it high, using
                // integer division; on a 1920x1080 screen that gives 960x720 px.
                popupHelper.showWebviewByUrl(allData.datalist.url.help, title1, DeviceUtils.getScreenWdith() / 2, DeviceUtils.getScreenHeight() * 2 / 3);
                break;
            case R.id.line1_btn2://虚拟仿真报告
                String title2 = mActivity.getResources().getString(R.string.garvador_report);
                popupHelper.showWebviewByUrl(allData.datalist.url.report, title2, DeviceUtils.getScreenWdith() / 2, DeviceUtils.getScreenHeight() * 2 / 3);
                break;
            case R.id.line1_btn3://项目评分
                String title3 = mActivity.getResources().getString(R.string.Item_score);
                popupHelper.showWebviewByUrl(allData.datalist.url.xiangmupf, title3, DeviceUtils.getScreenWdith() / 2, DeviceUtils.getScreenHeight() * 2 / 3);
                break;
            case R.id.line2_btn1:
                mElectricalEngine.jniResetViewpoint();
                break;
            case R.id.line2_btn4://验证
                // CourseDir is dereferenced only if MajorID is not "728", because the || stops at
                // the first true test.
                String theDirName = modelData.CourseDir;
                // MajorID 728 and the two course directories shown switch to control logic; all
                // others run the final validation. MajorID is dereferenced first, so a null
                // MajorID throws here.
                if (allData.datalist.MajorID.equals("728") || theDirName.equals("new_xiamendaxuemuke") || theDirName.equals("new_xiamendaxue")) {
                    mElectricalEngine.jniSwitchToControlLogic();
                } else {
                    mElectricalEngine.ValidateFinally_();
                }
                // After validation or control logic starts, save and validate are hidden and the
                // back button is shown; the back case below reverses this.
                setIsDefaultType(false);
                break;
            case R.id.line2_btn7://查看连线
                mElectricalEngine.jniViewCircuit();
                break;
            case R.id.line2_btn8://加载连接
                mElectricalEngine.LoadConnectionHave();
                break;
            case R.id.line2_btn3://保存连接
                mElectricalEngine.SaveConnectionFile();
                String title = mActivity.getResources().getString(R.string.garvador_tip);
                String content = mActivity.getResources().getString(R.string.save_complete);
                // The confirmation appears right after SaveConnectionFile returns, sized 300x250
                // dp converted to pixels by dip2px.
                popupHelper.showText(title, content, DeviceUtils.dip2px(300), DeviceUtils.dip2px(250));
                break;
            case R.id.line2_btn9://插入到指定位置
                mElectricalEngine.jniCreateObjOnBoard((short) 0);
                break;
            case R.id.line2_btn2://复位
                mElectricalEngine.jniSetPanorama();
                break;
            case R.id.line2_btn5://绘制简图
                drawMap();
                break;
            case R.id.line2_btn_back://返回
                // Puts the engine back into connection mode before the save and validate buttons
                // reappear.
                mElectricalEngine.jniSwitchToConnection();
                setIsDefaultType(true);
                break;
        }
    }

    /**
     * Builds a two-choice popup, cable slot or guide wheel; confirming logs which one is checked
     * and closes it, while cancelling only closes it.
     */
    private void drawBroad() {
        View view = View.inflate(mActivity, R.layout.electricity112_drawboard, null);
        final RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.radioGroup);
        final RadioButton lineButton = (RadioButton) view.findViewById(R.id.radioLineSlot);
        final RadioButton guideButton = (RadioButton) view.findViewById(R.id.radioGuide);
        Button btnOk = (Button) view.findViewById(R.id.btn_ok);
        Button btnNo = (Button) view.findViewById(R.id.btn_no);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getCheckedRadioButtonId returns -1 when nothing is checked, which matches
                // neither button, so only the popup is closed.
                int checkId = radioGroup.getCheckedRadioButtonId();
                if (checkId == lineButton.getId()) {
                    //线缆槽
                    LogUtils.e("11");
                } else if (checkId == guideButton.getId()) {
                    //导向轮
                    LogUtils.e("22");
                }
                popupHelper.destoryPop();
            }
        });
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupHelper.destoryPop();
            }
        });
        // Sized 400x300 dp, converted to pixels by dip2px.
        popupHelper.showView(view, DeviceUtils.dip2px(400), DeviceUtils.dip2px(300));
    }

    @Override
    public void FireFrieOnEvent(String[] parm1, long parm2) {
        LogUtils.e("1111111");
        // Only event code 44 runs the setup below; every other code is ignored after the log line.
        // The engine is fed in order: user name, assembly cables, board file, element list, cable
        // sub-library rows, cable library rows.
        if (parm2 == 44L) {
            mElectricalEngine.SetUserName("1");
            String fileWrlPath = allData.datalist.filePath;
            if (TextUtils.isEmpty(fileWrlPath)) {
            }
            String cables = allData.datalist.cables;
            //线组件
            if (!"".equals(cables)) {
                mElectricalEngine.SetAssemblyWrls(cables);
            }
            String schematic_category ="0";
            String dlb_arr = "ModelLib201512081057009744.wrl";
            if (schematic_category.equals("0")) {
                mElectricalEngine.SetBoardFile(dlb_arr);
            }
            String fileName = allData.datalist.Filename;
            String btn_typeBool3 = "0";
            if (schematic_category.equals("1")) {
                mElectricalEngine.jniSetPLCConnect("1cpjiexian201603231201141682.wrl");
            }
            boolean btn_typeBool3Bool = !TextUtils.isEmpty(btn_typeBool3);
            if (!btn_typeBool3Bool) {
                if (schematic_category.equals("0")) {
                    mElectricalEngine.LoadConnectionHave();
                } else {
                    if (!TextUtils.isEmpty(fileName)) {
                        mElectricalEngine.jniLoadUserConnection(fileName);
                    }
                    mElectricalEngine.jniLoadUserConnection("1cpjiexian201603231201141682.wrl");
                }
            }
            // The element list file string is taken unchanged from the response.
            mElectricalEngine.jniSetElementsListModelFile(allData.datalist.bstrFileList);
            List<CableSubLibBean> cableSubLibBeanList = allData.datalist.cableSubLib;
            // Sends one jniPutCableSubLib call per CableSubLibBean, in list order, after null
            // entries in its array become empty strings. For example, a row ["a", null, "b"] is
            // sent as ["a", "", "b"].
            for (int j = 0; j < cableSubLibBeanList.size(); j++) {
                CableSubLibBean cableSubLibBean = cableSubLibBeanList.get(j);
                String[] arr = cableSubLibBean.getStringArray();
                //防止出现Null导致崩溃
                for (int k = 0; k < arr.length; k++) {
                    if (arr[k] == null) {
                        arr[k] = "";
                    }
                }
                mElectricalEngine.jniPutCableSubLib(arr);
            }
            List<SKBean> cableLibList = allData.datalist.cableLib;
            // cableLib may be absent: a null list sends no library rows, and an empty list sends
            // none either.
            if (cableLibList != null) {
                for (int x = 0; x < cableLibList.size(); x++) {
                    SKBean sk = cableLibList.get(x);
                    String[] arr = sk.getStringArray();
                    for (int k = 0; k < arr.length; k++) {
                        if (arr[k] == null) {
                            arr[k] = "";
                        }
                    }
                    mElectricalEngine.jniPutCableLib(arr);
                }
            }
            saveInit();
            createObjOnBoardInit();
        }
    }

    private void createObjOnBoardInit() {
    }

    private void saveInit() {
    }

    /**
     * Shows a tip asking the user to go and draw the diagram; both buttons only dismiss the popup.
     */
    private void drawMap() {
        View view = View.inflate(mActivity, R.layout.common_popupwindow2, null);
        TextView title = (TextView) view.findViewById(R.id.title);
        title.setText(mActivity.getResources().getString(R.string.garvador_tip));
        TextView content = (TextView) view.findViewById(R.id.content);
        content.setText(mActivity.getResources().getString(R.string.go_to_draw_map));
        Button btnOk = (Button) view.findViewById(R.id.btn_ok);
        Button btnNo = (Button) view.findViewById(R.id.btn_no);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupHelper.destoryPop();
            }
        });
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupHelper.destoryPop();
            }
        });
        // Wrap-content sizing lets the popup take the size of the inflated layout.
        popupHelper.showView(view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 切换连线模式与验证模式下的按钮显示
     */
    private void setIsDefaultType(boolean isConmonType) {
        // true shows the connection-mode buttons (save and validate) and false shows only back, so
        // the pair and the back button are never visible together.
        if (isConmonType) {
            line2Btn3.setVisibility(View.VISIBLE);
            line2Btn4.setVisibility(View.VISIBLE);
            btnBack.setVisibility(View.GONE);
        } else {
            line2Btn3.setVisibility(View.GONE);
            line2Btn4.setVisibility(View.GONE);
            btnBack.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void release() {
        if (mElectricalEngine != null) {
            mElectricalEngine.jniDestroyControl();
            mElectricalEngine.jniUnLoadModel();
            // Setting the field to null makes a second release skip the engine teardown and go
            // straight to removing the model views.
            mElectricalEngine = null;
        }
        if (mActivity != null) {
            mActivity.destoryModelViews();
        }
    }
}
