/*
 * Runs one electrical wiring exercise page. getDataFromServer fetches the page data and caches its
 * part lists, model data and post parameters. showUI relies on that fetch having succeeded,
 * because it reads allData at once; it then embeds the activity's 3D surface view and a list whose
 * contents a spinner switches. Dropping a list item onto the surface sends a tagged string to
 * OnDrop. showModel hands the cached model data to the native engine, the buttons call engine
 * actions, and release tears the engine and views down.
 */
package com.garvador.activity.electromechanical;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.garvador.R;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.adapter.CableViewAdapter;
import com.garvador.adapter.ElectricityP41T108Adapter;
import com.garvador.adapter.ZhuangpeiArrayAdapter;
import com.garvador.bean.Apparatus;
import com.garvador.bean.CableView;
import com.garvador.bean.ModelData;
import com.garvador.bean.ZhuangpeiArray;
import com.garvador.http.OkHttpUtils;
import com.garvador.jni.ElectricalEngine;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.DeviceUtils;
import com.garvador.util.DragViewHelper;
import com.garvador.util.LogUtils;
import com.garvador.view.popup.PopupHelper;

import java.util.ArrayList;
import java.util.List;

public class ElectricityP41T108 implements IPageOperation, View.OnClickListener {

    private boolean btn3Flag = true;
    /**
     * True means the next btn3 click switches to control logic; each click flips it.
     */
    private boolean isSwitch = true;
    private MainActivity mActivity;
    private DragViewHelper mDragViewHelper;
    private View mainView;
    private ElectricalEngine mElectricalEngine;
    private ZhuangpeiArrayAdapter mAdapter1;
    private CableViewAdapter mAdapter2;
    private ElectricityP41T108Adapter mAdapter3;
    /**
     * Whole server response; it is null until getDataFromServer succeeds, and showUI, read() and
     * btn7 read through it.
     */
    private ElectricityP41T108Bean allData;
    /**
     * Stays null, or keeps its last value, when the response has no object; it is passed to the
     * page callback and to jniInitParam.
     */
    private ModelData modelData;
    /**
     * These three lists are replaced by the response's own lists on success, so the empty initial
     * lists only matter before that.
     */
    private List<ZhuangpeiArray> zhuangpeiArrayList = new ArrayList<>();
    private List<CableView> cableViewList = new ArrayList<>();
    private List<Apparatus> apparatusList = new ArrayList<>();
    /**
     * Supplies the post fields that read() sends.
     */
    private ElectricityP41T108Bean.ChuangjianBean.DataBean dataBean;
    private PopupHelper        popupHelper;
    private Button             btn3;

    public ElectricityP41T108() {
        // release sets the engine to null, so engine calls only work between construction and
        // release.
        mElectricalEngine = new ElectricalEngine();
    }

    @Override
    public void getDataFromServer(final Context context, String[] urlParamsKey,
            Object[] urlParamsValue, String url, final MainActivity.IPageCallback iPageCallback) {
        LogUtils.e("url: " + url);
        // On success the fields are filled before iPageCallback runs; on failure only a toast is
        // shown and the callback is never called.
        OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<ElectricityP41T108Bean>() {
            @Override
            public void onSuccess(ElectricityP41T108Bean response) {
                allData = response;
                // A missing object leaves modelData untouched instead of overwriting it with null.
                if (allData.object != null) {
                    modelData = allData.object;
                }
                zhuangpeiArrayList = allData.zhuangpei;
                cableViewList = allData.cableView;
                apparatusList = allData.apparatus;
                dataBean = allData.chuangjian.data;
                iPageCallback.callback(modelData);
            }

            @Override
            public void onFailure(Exception e) {
                Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void showUI(Activity mainActivity, ModelViewInfo modelViewInfo) {
        LogUtils.e("showUI");
        final Activity finalActivity = mainActivity;
        mActivity = (MainActivity) mainActivity;
        mActivity.setGifLinearLayoutVisible(View.INVISIBLE);
        mainView = View.inflate(mActivity, R.layout.electricity_p41_t108, null);
        //包裹OpenGl控件的容器布局
        LinearLayout containerLl        = (LinearLayout) mainView.findViewById(R.id.container);
        Spinner      spinner            = (Spinner) mainView.findViewById(R.id.spinner);
        final ListView listView         = (ListView) mainView.findViewById(R.id.listview);
        View           btn1  = mainView.findViewById(R.id.btn1);
        View           btn2  = mainView.findViewById(R.id.btn2);
        View           btn   = mainView.findViewById(R.id.btn);
        btn3 = (Button) mainView.findViewById(R.id.btn3);
        View btn4 = mainView.findViewById(R.id.btn4);
        View btn5 = mainView.findViewById(R.id.btn5);
        Button btn6 = (Button) mainView.findViewById(R.id.btn6);
        View btn7 = mainView.findViewById(R.id.btn7);

        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        btn.setOnClickListener(this);
        btn3.setOnClickListener(this);
        btn4.setOnClickListener(this);
        btn5.setOnClickListener(this);
        btn6.setOnClickListener(this);
        btn7.setOnClickListener(this);

        // The surface view must exist before it is sized and added to the container below.
        mActivity.initOneSurfaceView();
        // Both dimensions MATCH_PARENT, so the 3D view fills the container.
        ViewGroup.MarginLayoutParams mp = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(mp);
        mActivity.getOneSurfaceView().setLayoutParams(lp);
        containerLl.addView(mActivity.getOneSurfaceView());
        mActivity.getRightFrame().addView(mainView);

        mAdapter1 = new ZhuangpeiArrayAdapter(mainActivity);
        mAdapter2 = new CableViewAdapter(mainActivity);
        mAdapter3 = new ElectricityP41T108Adapter(mainActivity);

        // Spinner position 0 is the default, so the first list shown is the zhuangpei list.
        listView.setAdapter(mAdapter1);
        mAdapter1.setData(allData.zhuangpei);

        popupHelper = new PopupHelper(mActivity,mainView);

        mDragViewHelper = new DragViewHelper(((MainActivity) finalActivity));
        if (allData != null) {
            mDragViewHelper.setOneSurfaceView(((MainActivity) finalActivity).getOneSurfaceView());
            mDragViewHelper.setDragView(listView, new DragViewHelper.IDragUpListener() {
                @Override
                public void onDragUp(int pos, float xScreen, float yScreen) {
                    //0 = 成套柜  1 = 电缆端口  2 = 所有部件
                    int selectedItemPosition = spinner.getSelectedItemPosition();
                    // pos indexes the list for the current spinner choice. For example, a
                    // zhuangpeiArray_file of "a.wrl" is dropped as "#@@a.wrl@". Position 1 has no
                    // branch, so dragging a cable port does nothing.
                    if (selectedItemPosition == 0) {
                        mActivity.getOneSurfaceView().OnDrop(
                                "#@@" + zhuangpeiArrayList.get(pos).zhuangpeiArray_file + "@",
                                (short) 0, xScreen, yScreen);
                    }
                    // Apparatus items are dropped as "#" followed by apparatus_str_mutual.
                    if (selectedItemPosition == 2) {
                        mActivity.getOneSurfaceView().OnDrop(
                                "#" + apparatusList.get(pos).apparatus_str_mutual, (short) 0,
                                xScreen, yScreen);
                    }
                }
            });
        }
        // Each choice swaps both the adapter and its data together, so a later drag uses pos
        // against the list now shown.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        if (allData != null) {
                            listView.setAdapter(mAdapter1);
                            mAdapter1.setData(zhuangpeiArrayList);
                        }
                        break;
                    case 1:
                        if (allData != null) {
                            listView.setAdapter(mAdapter2);
                            mAdapter2.setData(cableViewList);
                        }
                        break;
                    case 2:
                        if (allData != null) {
                            listView.setAdapter(mAdapter3);
                            mAdapter3.setData(apparatusList);
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void showModel(OneSurfaceView oneSurfaceView, Object object) {
        LogUtils.e("showModel");
        // Both parameters are ignored. The engine is fed modelData, bound to the activity's 3D
        // handle, and then has its connections cleared, in that order.
        mElectricalEngine.jniInitParam(modelData);
        LogUtils.e("jniOnInitDialog前");
        mElectricalEngine.jniOnInitDialog(
                mActivity.getOneSurfaceView().GetGarvaDor3D());
        LogUtils.e("jniOnInitDialog后");
        mElectricalEngine.ClearConnections();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn1://将图形调整为正视图
                mElectricalEngine.jniResetViewpoint();
                break;
            case R.id.btn2://保存模型
                mElectricalEngine.SaveConnectionFile();
                break;
            case R.id.btn://加载模型
                read();
                break;
            case R.id.btn3://转到控制逻辑--转到接线
                // Sets the button text first, then switches the engine; the two branches alternate
                // on successive clicks.
                if (isSwitch) {
                    btn3.setText("断电");
                    mElectricalEngine.jniSwitchToControlLogic();
                } else {
                    btn3.setText("通电");
                    mElectricalEngine.jniSwitchToConnection();
                }
                isSwitch = !isSwitch;
                break;
            case R.id.btn4://从接线入手 转到原理
                mElectricalEngine.jniViewCircuit();
                break;
            case R.id.btn5://布线
                mElectricalEngine.BeginDrawTrunking();
                break;
            case R.id.btn6://解题思路
                // A new SolutionThinking is made on every click.
                SolutionThinking solutionThinking = new SolutionThinking(mActivity);
                solutionThinking.showSolutionThinking();
                break;
            case R.id.btn7:
                //题目说明按钮
               String title = mActivity.getResources().getString(R.string.electricity_explain);
                // The popup is half the screen width and two thirds of its height; a 1920x1080
                // screen gives 960x720.
                popupHelper.showWebviewByUrl(this.allData.url.timushuoming,title,DeviceUtils.getScreenWdith()/2,DeviceUtils.getScreenHeight()*2/3);
                break;
        }
    }

    /**
     * 综合实训实验课：加载接线图
     */
    private void read() {
        // The post URL and parameters come from the chuangjian block and the top-level contents_id
        // and statue, so this must run after a successful fetch.
        String        phpUrl     = allData.chuangjian.post_url;    //创建模型 调用php
        List<OkHttpUtils.Param>   paramList  = new ArrayList<>();        //这个值  传递的时候使用
        paramList.add(new OkHttpUtils.Param("operatetype", dataBean.operatetype));
        paramList.add(new OkHttpUtils.Param("template_id", dataBean.template_id));
        paramList.add(new OkHttpUtils.Param("url_id", dataBean.url_id));
        paramList.add(new OkHttpUtils.Param("usertype", dataBean.usertype));
        paramList.add(new OkHttpUtils.Param("userid", dataBean.userid));
        paramList.add(new OkHttpUtils.Param("contents_id", allData.contents_id));
        paramList.add(new OkHttpUtils.Param("statue", allData.statue));

        OkHttpUtils.post(phpUrl, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                LogUtils.e("----------------");
                LogUtils.e(response);
                // Only the exact response "true" counts as success, so the string handed to
                // jniLoadUserConnection is always "true". Any other text shows the no-model toast.
                if (response.equals("true")) {
                    if (allData.yuanlitu_Type.equals("1")) {//加载原理图和学生做的接线图
                        mElectricalEngine.jniLoadUserConnection(response);
                    } else {//加载原理图
                        mElectricalEngine.LoadConnectionHave();
                    }
                } else {
                    String text = mActivity.getResources()
                            .getString(R.string.no_model_is_available_for_reading);
                    Toast.makeText(mActivity, text, Toast.LENGTH_SHORT).show();
                }
            }

            // Network failures are dropped with no message to the user.
            @Override
            public void onFailure(Exception e) {
            }
        }, paramList);
    }

    @Override
    public void release() {
        // The null checks let release run even when showUI never ran. The engine's control is
        // destroyed before its model is unloaded.
        if(popupHelper!=null){
            popupHelper.destoryPop();
        }
        if (mElectricalEngine != null) {
            mElectricalEngine.jniDestroyControl();
            mElectricalEngine.jniUnLoadModel();
            mElectricalEngine = null;
        }
        if (mActivity != null) {
            mActivity.destoryModelViews();
        }
    }
}
