/*
 * Drives one numerical-control machining page: it fetches the page data, builds the layout around
 * the activity's shared 3D surface view, loads the scene into a GarvaDorEngineEx and passes engine
 * events to a control panel chosen by system type. The code needs this call order:
 * getDataFromServer stores allData, modelData and the panel inputs; showUI reads them and sets
 * mActivity and mView; showModel starts the engine; release ends it. Position, message and step
 * events travel from the engine through onAction to the current BasePanel. Button clicks open web
 * popups, go through NCFunctionHelper, toggle the panel, or open a workpiece popup that reads and
 * saves files through the engine.
 */
package com.garvador.activity.numbercontrol;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.garvador.GarvaDorEngineEx;
import com.garvador.R;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.activity.numbercontrol.ncpanel.BasePanel;
import com.garvador.activity.numbercontrol.ncpanel.FAGZPanel;
import com.garvador.activity.numbercontrol.ncpanel.FAHuaZhongPanel;
import com.garvador.activity.numbercontrol.ncpanel.FAXMZPanel;
import com.garvador.activity.numbercontrol.ncpanel.FanucPanel;
import com.garvador.activity.numbercontrol.ncpanel.Hnc210BPanel;
import com.garvador.bean.GongjianzuobiaoBean;
import com.garvador.bean.Jiagonggongjian;
import com.garvador.bean.ModelData;
import com.garvador.bean.Sendoft;
import com.garvador.http.OkHttpUtils;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.DeviceUtils;
import com.garvador.util.LogUtils;
import com.garvador.view.popup.PopupHelper;
import com.garvador.view.wm.WMHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 数控 : Evaluating Point & 工件装夹与存储
 */

public class NC24 implements IPageOperation, View.OnClickListener {

    /**
     * Set in showUI and used by later steps that build views or popups, so showUI must run before
     * showModel, onClick or processingWorkpiece.
     */
    private MainActivity mActivity;
    /**
     * The guide and report buttons are made visible in showUI only when the response carries url;
     * otherwise they keep the visibility the layout gives them.
     */
    private Button btnGuide;
    private Button btnReport;
    /**
     * Chosen in onSuccess, then passed to the page callback, copied into panel data and handed to
     * the engine by showModel.
     */
    private ModelData modelData;
    private View mView;
    /**
     * Created in showUI only when systemType is "11", or in setPanelData for "2", "8", "4" and
     * "9"; for any other value it stays null and onAction and the panel toggle do nothing.
     */
    private BasePanel mBasePanel;
    /**
     * Created once in the constructor and set to null by release, so showModel and the workpiece
     * popup buttons are meant to run before release.
     */
    private GarvaDorEngineEx mEngine;
    private String userName;
    /**
     * Compared as a string against the panel codes in showUI and setPanelData; null matches none
     * of them.
     */
    private String systemType;
    private Sendoft sendoft;
    /**
     * The whole response is kept so that onClick, showUI and the workpiece popup can read
     * addresses and name parts from datalist when they need them.
     */
    private NC24Bean allData;
    private WMHelper WMHelper;
    /**
     * Made at the end of showUI around the same engine; the measuring, clamping setting, tool
     * library and U-turn buttons all go through it.
     */
    private NCFunctionHelper mHelper;
    /**
     * Anchored on mView in showUI; it hosts the web popups and the workpiece popup.
     */
    private PopupHelper popupHelper;
    private List<GongjianzuobiaoBean> gongjianzuobiaoList;
    private List<RadioButton> radioButtonList;
    /**
     * Starts empty so the workpiece popup can be built before data arrives, but onSuccess replaces
     * it with the response's list when the response holds one.
     */
    private List<Jiagonggongjian> gongjianList = new ArrayList<>();

    public NC24() {
        // The engine is built with the page, before any panel exists; every position, message and
        // step callback is forwarded through onAction, so callbacks arriving before setPanelData
        // has made a panel are not passed on.
        mEngine = new GarvaDorEngineEx() {
            @Override
            public void Fire_getMsgOut(String strMsg) {
                super.Fire_getMsgOut(strMsg);
                LogUtils.e("Fire_getMsgOut strMsg = " + strMsg);
                //调用NC24自己定义的方法
                NC24.this.onAction(4, strMsg);
            }

            @Override
            public void Fire_getPlayingStep(short n) {
                super.Fire_getPlayingStep(n);
                LogUtils.e("Fire_getPlayingStep step = " + n);
                //调用NC24自己定义的方法
                NC24.this.onAction(5, n);
            }

            // Scene-loaded only runs the base handler; nothing is forwarded to the panel for it.
            @Override
            public void Fire_OnSceneLoaded() {
                super.Fire_OnSceneLoaded();
            }

            // Remaining, command and relative positions all forward as type 0, so the panel
            // receives them under one code; each handler logs point[0] to point[2], so every array
            // needs at least three values.
            @Override
            public void Fire_getRemainposition(float[] point) {
                super.Fire_getRemainposition(point);
                LogUtils.e("Fire_getRemainposition " + point[0] + " " + point[1] + " " + point[2]);
                NC24.this.onAction(0, point);
            }

            @Override
            public void Fire_getCommandPosition(float[] point) {
                super.Fire_getCommandPosition(point);
                LogUtils.e("Fire_getCommandPosition " + point[0] + " " + point[1] + " " + point[2]);
                NC24.this.onAction(0, point);
            }

            @Override
            public void Fire_getRelativePosition(float[] point) {
                super.Fire_getRelativePosition(point);
                LogUtils.e("Fire_getRelativePosition " + point[0] + " " + point[1] + " " + point[2]);
                NC24.this.onAction(0, point);
            }

            // Directive position goes out as type 1 and machining position as type 2; none of
            // these callbacks uses type 3.
            @Override
            public void Fire_getDirectivePosition(float[] point) {
                super.Fire_getDirectivePosition(point);
                LogUtils.e("Fire_getDirectivePosition " + point[0] + " " + point[1] + " " + point[2]);
                NC24.this.onAction(1, point);
            }

            @Override
            public void Fire_getMachingPosition(float[] point) {
                super.Fire_getMachingPosition(point);
                LogUtils.e("Fire_getMachingPosition " + point[0] + " " + point[1] + " " + point[2]);
                NC24.this.onAction(2, point);
            }
        };
    }

    @Override
    public void getDataFromServer(final Context context, String[] params, Object[] values, String url,
                                  final MainActivity.IPageCallback iPageCallback) {
        LogUtils.e("getDataFromServer");
        OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<NC24Bean>() {
            @Override
            public void onSuccess(NC24Bean response) {
                // A null response changes no field and skips the page callback.
                if (response != null) {
                    allData = response;
                    // The model data inside wrllib wins whenever wrllib is present; for example, a
                    // response carrying both wrllib.modelData and a top-level modelData uses the
                    // former. Both branches assume datalist itself is present.
                    if(allData.datalist.wrllib != null){
                        modelData = allData.datalist.wrllib.modelData;
                    }else {
                        modelData = allData.datalist.modelData;
                    }
                    //机床按钮接口获取的加工工件信息列表
                    if (allData.datalist.jiagonggongjian != null) {
                        gongjianList = allData.datalist.jiagonggongjian;
                    }
                    //数控零件放到机床上的坐标
                    if (allData.datalist.gongjianzuobiao != null) {
                        gongjianzuobiaoList = allData.datalist.gongjianzuobiao;
                    }
                    // These three, together with modelData, are the only values setPanelData hands
                    // to panels of types 2, 8, 4 and 9.
                    userName = allData.datalist.username;
                    // Must be stored before showUI runs, because showUI reads it to pick the
                    // panel.
                    systemType = allData.datalist.SystemType;
                    sendoft = allData.datalist.sendoft;
                    // Tells the page that data is ready and passes it the chosen modelData.
                    iPageCallback.callback(modelData);
                }
            }

            @Override
            public void onFailure(Exception e) {
                // On failure every field keeps its previous value and the callback is not invoked,
                // so the page is not told to go on.
                e.printStackTrace();
                Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Reads allData and systemType, so it needs a successful getDataFromServer first; it sets
     * mActivity and mView, which showModel, onClick and processingWorkpiece rely on.
     */
    @Override
    public void showUI(Activity mainActivity, ModelViewInfo modelViewInfo) {
        LogUtils.e("showUI");
        /**
         * 初始化
         */
        mActivity = (MainActivity) mainActivity;
        //设置布局
        mView = LayoutInflater.from(mActivity).inflate(R.layout.nc24, null);
        // The 3D surface view is placed into this container below, not straight into the right
        // frame.
        LinearLayout container = (LinearLayout) mView.findViewById(R.id.container);

        mView.findViewById(R.id.measuring).setOnClickListener(this);
        mView.findViewById(R.id.garvador_setting_zhuangjia).setOnClickListener(this);
        mView.findViewById(R.id.garvador_knife).setOnClickListener(this);
        mView.findViewById(R.id.garvador_system_panel).setOnClickListener(this);
        mView.findViewById(R.id.garvador_program_list).setOnClickListener(this);
        //加工工件
        mView.findViewById(R.id.processing_workpiece).setOnClickListener(this);
        //工件调头
        mView.findViewById(R.id.workpiece_u_turn).setOnClickListener(this);

        //按钮
        btnGuide = (Button) mView.findViewById(R.id.Experiment_operation_procedure_guide);
        btnGuide.setOnClickListener(this);
        btnReport = (Button) mView.findViewById(R.id.garvador_report);
        btnReport.setOnClickListener(this);

        //初始化SurfaceView
        mActivity.initOneSurfaceView();
        // The surface view fills the container in both directions; the margin params are wrapped
        // into LinearLayout params because the container is a LinearLayout.
        ViewGroup.MarginLayoutParams mp = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(mp);
        mActivity.getOneSurfaceView().setLayoutParams(lp);
        container.addView(mActivity.getOneSurfaceView());
        // Attaches the whole page, with the surface view already inside it, to the activity's
        // right frame.
        mActivity.getRightFrame().addView(mView);
        WMHelper = new WMHelper(mActivity);
        popupHelper = new PopupHelper(mActivity, mView);
        // System type "11" gets its panel here with the whole response; setPanelData handles the
        // other types.
        if ("11".equals(systemType)) {
            mBasePanel = new Hnc210BPanel(mActivity);
            mBasePanel.setData(allData);
            mBasePanel.setGarvaDorEngineEx(mEngine);
        } else {
            setPanelData();
        }

        // A null url leaves both buttons as the layout sets them; a guide click later reads
        // url.showHelp.
        if (allData.datalist.url != null) {
            btnGuide.setVisibility(View.VISIBLE);
            btnReport.setVisibility(View.VISIBLE);
        }

        // Created last, so the helper-backed buttons work only after showUI has finished.
        mHelper = new NCFunctionHelper(mActivity, mView, mEngine);
    }

    /**
     * Binds the engine to the activity's own surface view instead of the surfaceview argument.
     * InitParams has to receive the model data before OnInitDialog loads the scene.
     */
    @Override
    public void showModel(OneSurfaceView surfaceview, Object modelView) {

        mEngine.InitParams(modelData);
        //加载场景
        mEngine.OnInitDialog(mActivity.getOneSurfaceView().GetGarvaDor3D());
    }

    /**
     * 根据系统类型创建面板并设置数据
     */
    public void setPanelData() {
        // Any type other than these four leaves mBasePanel null, and no panel data is set.
        if ("2".equals(systemType)) {
            mBasePanel = new FAHuaZhongPanel(mActivity);
        } else if ("8".equals(systemType)) {
            mBasePanel = new FanucPanel(mActivity);
        } else if ("4".equals(systemType)) {
            mBasePanel = new FAGZPanel(mActivity);
        } else if ("9".equals(systemType)) {
            mBasePanel = new FAXMZPanel(mActivity);
        }
        // Only username, modelData and sendoft go to these panels; the workpiece list, addresses
        // and coordinates stay in NC24.
        NCBean.DataObject dataObject = new NCBean.DataObject();
        dataObject.username = userName;
        dataObject.modelData = modelData;
        dataObject.sendoft = sendoft;
        if (mBasePanel == null) {
            return;
        }
        mBasePanel.setData(dataObject);
        mBasePanel.setGarvaDorEngineEx(mEngine);
    }

    /**
     * 将引擎回调转发给当前面板
     * @param type 0、1、2 坐标数组  4 消息字符串  5 播放步骤
     * @param obj
     */
    public void onAction(int type, Object obj) {
        if (mBasePanel != null) {
            mBasePanel.onAction(type, obj);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A missing chengxulist opens the popup with an empty address. The popup is half the
            // screen wide and two thirds of it high, so a 1920 by 1080 screen gives 960 by 720.
            case R.id.garvador_program_list:
                String title = mActivity.getString(R.string.garvador_program_list);
                String url = "";
                if (allData.datalist.chengxulist != null) {
                    url = allData.datalist.chengxulist;
                }
                popupHelper.showWebviewByUrl(url, title, DeviceUtils.getScreenWdith() / 2, DeviceUtils.getScreenHeight() * 2 / 3);
                break;
            case R.id.Experiment_operation_procedure_guide:
                String guide = mActivity.getResources().getString(R.string.Experiment_operation_procedure_guide);
                // Reads url.showHelp directly; showUI makes the guide button visible only when url
                // is present.
                popupHelper.showWebviewByUrl(allData.datalist.url.showHelp, guide, DeviceUtils.getScreenWdith() / 2, DeviceUtils.getScreenHeight() * 2 / 3);
                break;
            case R.id.measuring:
            //测量
                mHelper.celiang();
                break;
            case R.id.garvador_setting_zhuangjia:
                //零件装夹设置
                String url2 = "";
                // Falls back to an empty address when gongjianshezhi is absent, as the program
                // list and tool library cases do.
                if (allData.datalist.gongjianshezhi != null) {
                    url2 = allData.datalist.gongjianshezhi;
                }
                mHelper.workpieceSetting(url2);
                break;
            case R.id.garvador_knife:
                //刀柄刀具库
                String url3 = "";
                if (allData.datalist.daojuku != null) {
                    url3 = allData.datalist.daojuku;
                }
                mHelper.knifeBox(url3);
                break;
            case R.id.garvador_system_panel:
                // When no system type matched, this button does nothing.
                if (mBasePanel != null) {
                    mBasePanel.toggle();
                }
                break;
            case R.id.workpiece_u_turn:
                mHelper.workpieceTurn();
                break;
            case R.id.processing_workpiece://加工工件
                // Passes the list held at click time; a popup that is already open keeps the list
                // it was given.
                processingWorkpiece(gongjianList);
                break;
        }
    }

    /**
     * Builds a popup with one row per workpiece plus a final row for saving a new one. The row
     * listeners capture the list argument, so replacing the field later has no effect on an open
     * popup. An empty list shows only the new row, and saving then does nothing.
     */
    public void processingWorkpiece(final List<Jiagonggongjian> gongjianList) {
        final List<Button> readBtnList = new ArrayList<Button>();
        final List<Button> deleteBtnList = new ArrayList<Button>();
        //弹出窗口的根布局
        ScrollView scrollView = (ScrollView) View.inflate(mActivity, R.layout.nc_jiagonggongjian, null);
        LinearLayout containerLl = (LinearLayout) scrollView.findViewById(R.id.container);
        //局部变量 以i为下标 前面加final
        for (int i = 0; i < gongjianList.size(); i++) {
            View childView;
            childView = View.inflate(mActivity, R.layout.nc_jiagonggongjian_show, null);
            TextView tv = (TextView) childView.findViewById(R.id.tv);
            // Each row shows the entry's wrl, which is the same value its read button passes to
            // the engine.
            tv.setText(gongjianList.get(i).wrl);
            Button btnRead = (Button) childView.findViewById(R.id.read);
            btnRead.setTag(i);
            // The final copy of i lets each listener keep its own row; for example, the third
            // row's button loads gongjianList.get(2).wrl with 0 as the second argument.
            final int finalI = i;
            btnRead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mEngine.ReadMAWPFile(gongjianList.get(finalI).wrl, (short) 0);
                }
            });
            readBtnList.add(btnRead);
            Button btnDelete = (Button) childView.findViewById(R.id.delete);
            btnDelete.setTag(i);
            btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            deleteBtnList.add(btnDelete);
            containerLl.addView(childView);
        }
        View childView;
        childView = View.inflate(mActivity, R.layout.nc_jiagonggongjian_new, null);
        final EditText editText = (EditText) childView.findViewById(R.id.edittext);
        Button btnNew = (Button) childView.findViewById(R.id.btn_new);
        btnNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty box only shows a toast, and nothing is saved.
                if (TextUtils.isEmpty(editText.getText())) {
                    String text = mActivity.getResources().getString(R.string.the_name_of_the_processing_workpiece_cannot_be_null);
                    Toast.makeText(mActivity, text, Toast.LENGTH_SHORT).show();
                } else if (!gongjianList.isEmpty()) {
                    // The name is built from the first entry's user fields, so nothing is saved
                    // while the list is empty.
                    String userid = gongjianList.get(0).userid;
                    String usertype = gongjianList.get(0).usertype;
                    String sysid = allData.datalist.SysId;
                    String bedtype = allData.datalist.bedtype;
                    String contents_id = gongjianList.get(0).contents_id;
                    String text = editText.getText().toString().trim();
                    // Spaces around the typed text are trimmed first. For example, userid 7,
                    // usertype 2, SysId 3, bedtype 1, contents_id 5 and the text part give
                    // wp_7_2_3_1_5_part.wrl. The user fields always come from the first list
                    // entry.
                    String name = "wp_" + userid + "_" + usertype + "_" + sysid + "_" + bedtype + "_" + contents_id + "_" + text + ".wrl";
                    // Hands the composed name and 0 to the engine; the popup's list is not updated
                    // here.
                    mEngine.SaveMAWPFile(name, (short) 0);
                }
            }
        });

        containerLl.addView(childView);

        //弹出窗口
        popupHelper.showView(scrollView, DeviceUtils.dip2px(500), DeviceUtils.dip2px(400));
    }


    @Override
    public void release() {
        // Setting the engine to null makes a second release skip it.
        if (mEngine != null) {
            mEngine.release();
            mEngine = null;
        }
        // mActivity is set only by showUI, so a page released before showUI skips destroying the
        // model views.
        if (mActivity != null) {
            //释放mModelViews
            mActivity.destoryModelViews();
        }
    }


}
