/*
 * Runs one electrical wiring exercise page. It fetches the exercise data over HTTP and builds a
 * right-hand panel around the activity's 3D surface view, then forwards each handled button press
 * to a native ElectricalEngine. getDataFromServer fills three item lists and modelData; showUI's
 * lists and showModel's download and engine setup read them, so the request must have succeeded
 * first. showUI sets mActivity and popupHelper, so it must run before showModel and onClick. A
 * radio group swaps which list is shown, and release tears down the popup, the engine and the
 * activity's model views.
 */
package com.garvador.activity.electromechanical;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.garvador.R;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.adapter.ApparatusAdapter;
import com.garvador.adapter.SKAdapter;
import com.garvador.adapter.ZhuangpeiAdapter;
import com.garvador.bean.Apparatus;
import com.garvador.bean.ModelData;
import com.garvador.bean.SKBean;
import com.garvador.bean.ZhuangpeiBean;
import com.garvador.http.OkHttpUtils;
import com.garvador.jni.ElectricalEngine;
import com.garvador.jni.JavInstallDownLoad;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.Contants;
import com.garvador.util.DeviceUtils;
import com.garvador.util.DragViewHelper;
import com.garvador.util.LogUtils;
import com.garvador.view.popup.PopupHelper;

import java.util.ArrayList;
import java.util.List;

public class ElectricityP40T93Page implements IPageOperation,View.OnClickListener{
    private MainActivity mActivity;
    private View mainView;
    private PopupHelper popupHelper;


    /**
     * Created in the constructor and set to null by release, so every call through it has to
     * happen before release.
     */
    private ElectricalEngine mElectricalEngine;
    private LinearLayout llyt_list;
    private ElectricityP40T93Bean allData;
    private ModelData modelData;
    private int checkedRadioButtonIndex = 0;
    /**
     * Starts empty and is replaced in onSuccess only when the response carries a non-null list;
     * initListView1 hands it to a new adapter each time that tab is built.
     */
    private List<ZhuangpeiBean> dataList1 = new ArrayList<>();//装配
    private List<ZhuangpeiBean> currentzhuangpeiList = new ArrayList<>();//装配
    private List<SKBean> dataList2 = new ArrayList<>();
    private List<Apparatus> dataList3 = new ArrayList<>();//元件
    /**
     * Its height is subtracted from the drop Y coordinate in onDragUp.
     */
    private HorizontalScrollView hsv;

    private ZhuangpeiAdapter listAdapter1;
    private SKAdapter listAdapter2;
    private ApparatusAdapter listAdapter3;

    private List<View> viewList = new ArrayList<>();

    private Button btn3;
    /**
     * True means the next btn5 press starts simulation; false means it returns to connection mode.
     */
    private boolean btn5Flag = true;
    //拖动
    private DragViewHelper mDragViewHelper;

    public ElectricityP40T93Page() {
        mElectricalEngine = new ElectricalEngine();

    }
    @Override
    public void getDataFromServer(final Context context, String[] paramsNames, Object[] paramsValues, String url, final MainActivity.IPageCallback iPageCallback) {
        LogUtils.e("url: "+url);
        // On a failed request modelData stays null and the callback is never invoked; onFailure
        // logs the error and shows a message.
        OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<ElectricityP40T93Bean>() {
            @Override
            public void onSuccess(ElectricityP40T93Bean response) {
                // The whole response is kept because btn9 later reads url_position from it.
                allData = response;
                // A null list in the response leaves the previous list, initially empty, in place
                // rather than storing null.
                if(allData.zhuangpei_S_result != null){
                    dataList1 = allData.zhuangpei_S_result ;
                }
                if(allData.cablelib_S_result != null){
                    dataList2 = allData.cablelib_S_result ;
                }
                if(allData.apparatus_S_result != null){
                    dataList3 = allData.apparatus_S_result ;
                }
                // object is dereferenced without a null check; the ModelData taken from it is what
                // the page later passes to both setup steps in showModel.
                modelData = allData.object.param;
                iPageCallback.callback(modelData);
            }

            @Override
            public void onFailure(Exception e) {
                LogUtils.e("getDataFromServer failed: " + e);
                Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void showUI(Activity mainActivity, ModelViewInfo modelViewInfo) {
        LogUtils.e("showUI");
        // The cast throws ClassCastException if the caller passes any Activity other than
        // MainActivity.
        mActivity = (MainActivity) mainActivity;
        mActivity.setGifLinearLayoutVisible(View.INVISIBLE);
        //初始化UI
        mainView = View.inflate(mActivity, R.layout.electricity_p40_t93, null);
        hsv = (HorizontalScrollView) mainView.findViewById(R.id.hsv);
        LinearLayout container = (LinearLayout) mainView.findViewById(R.id.container);
        llyt_list = (LinearLayout) mainView.findViewById(R.id.llyt_list);
        // The surface view must be initialised before it is added here; the drag helper and
        // initElectricalEngine later use this same view.
        mActivity.initOneSurfaceView();
        container.addView(mActivity.getOneSurfaceView());
        mActivity.getRightFrame().addView(mainView);

        //图表按钮监听
        Button btn1 = (Button) mainView.findViewById(R.id.btn1);
        btn1.setOnClickListener(this);
        Button btn2 = (Button) mainView.findViewById(R.id.btn2);
        btn2.setOnClickListener(this);
        btn3 = (Button) mainView.findViewById(R.id.btn3);
        btn3.setOnClickListener(this);
        Button btn4 = (Button) mainView.findViewById(R.id.btn4);
        btn4.setOnClickListener(this);
        Button btn5 = (Button) mainView.findViewById(R.id.btn5);
        btn5.setOnClickListener(this);
        Button btn6 = (Button) mainView.findViewById(R.id.btn6);
        btn6.setOnClickListener(this);
        Button btn7 = (Button) mainView.findViewById(R.id.btn7);
        btn7.setOnClickListener(this);
        Button btn8 = (Button) mainView.findViewById(R.id.btn8);
        btn8.setOnClickListener(this);

        Button btn9 = (Button) mainView.findViewById(R.id.btn9);
        btn9.setOnClickListener(this);

        // rb1 is checked before the listener is attached, so no change event fires for it; that is
        // why the first list is added by hand on the next line.
        initRadioGroup();
        llyt_list.addView(initListView1());

        // Built after mainView is attached; btn1 and btn9 show their popups through it.
        popupHelper = new PopupHelper(mActivity, mainView);

    }

    @NonNull
    private ListView initListView1() {
        View view = View.inflate(mActivity, R.layout.common_listview, null);
        ListView listview = (ListView) view.findViewById(R.id.listview);
        listAdapter1 = new ZhuangpeiAdapter(mActivity);
        listAdapter1.setData(dataList1);
        listview.setAdapter(listAdapter1);

        //拖动
        mDragViewHelper = new DragViewHelper(mActivity);
        mDragViewHelper.setOneSurfaceView(mActivity.getOneSurfaceView());
        mDragViewHelper.setDragView(listview, new DragViewHelper.IDragUpListener() {
            @Override
            public void onDragUp(int position, float rawX, float rawY) {
                // Sends "#@@" plus the dragged item's zwrlpath, taken from the adapter's own list
                // by position, with the drop point moved up by the scroll view's height; e.g. rawY
                // 500 and a 120 px tall hsv give 380.
                mActivity.getOneSurfaceView().OnDrop("#@@"+listAdapter1.getDataList().get(position).zwrlpath,(short)0
                        ,rawX,rawY-hsv.getHeight());
            }
        });

        return listview;
    }

    @NonNull
    private ListView initListView2() {
        View view = View.inflate(mActivity, R.layout.common_listview, null);
        ListView listview = (ListView) view.findViewById(R.id.listview);
        listAdapter2 = new SKAdapter(mActivity);
        listAdapter2.setData(dataList2);
        listview.setAdapter(listAdapter2);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Indexes dataList2 directly with the clicked row, so it relies on the adapter
                // showing that list in the same order.
                Toast.makeText(mActivity,dataList2.get(i).specification,Toast.LENGTH_SHORT).show();
            }
        });
        return listview;
    }

    @NonNull
    private ListView initListView3() {
        View view = View.inflate(mActivity, R.layout.common_listview, null);
        ListView listview = (ListView) view.findViewById(R.id.listview);
        listAdapter3 = new ApparatusAdapter(mActivity);
        listAdapter3.setData(dataList3);
        listview.setAdapter(listAdapter3);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Same direct indexing as list 2, here into dataList3 to show the apparatus name.
                Toast.makeText(mActivity,dataList3.get(i).apparatus_name,Toast.LENGTH_SHORT).show();
            }
        });
        return listview;
    }

    /**
     * 初始化单选按钮
     */
    private void initRadioGroup() {
        RadioGroup rg = (RadioGroup) mainView.findViewById(R.id.rg);
        final RadioButton radioButton1 = (RadioButton) mainView.findViewById(R.id.rb1);
        final RadioButton radioButton2 = (RadioButton) mainView.findViewById(R.id.rb2);
        final RadioButton radioButton3 = (RadioButton) mainView.findViewById(R.id.rb3);
        radioButton1.setChecked(true);//初始化为选中第一个
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Clearing first keeps exactly one list in llyt_list after each switch.
                llyt_list.removeAllViews();

                if(i == radioButton1.getId()){
                    llyt_list.addView(initListView1());

                }else if(i == radioButton2.getId()){
                    llyt_list.addView(initListView2());
                }else if(i == radioButton3.getId()){
                    llyt_list.addView(initListView3());
                }
            }
        });
    }

    @Override
    public void showModel(OneSurfaceView surfaceView, Object pickedObject) {
        LogUtils.e("showModel");
        // Both steps read modelData, which is only set by a successful getDataFromServer; if it is
        // null, initDownloadParams fails on param.CourseDir.
        initDownloadParams(modelData);
        initElectricalEngine(modelData);
    }

    private void initDownloadParams(ModelData param) {
        LogUtils.e("initDownloadParams");
        // Host and port are chosen together from IS_INNER_NETWORK, 8000 on the inner network and
        // 80 otherwise; the course directory falls back to WebRoot when CourseDir is null or
        // empty.
        JavInstallDownLoad mJavInstallDownLoad = new JavInstallDownLoad(Contants.INSTALL_PATH, Contants.DOCUMENT_PATH,
                Contants.IS_INNER_NETWORK ? "http://192.168.3.157:8000":"http://www.vendor.example",
                TextUtils.isEmpty(param.CourseDir)?param.WebRoot:param.CourseDir, Contants.MODEL_PATH,
                "/common/recv_file_from_startx.php", param.WebServer,Contants.IS_INNER_NETWORK ? 8000 : 80);
        // Download progress reports are received and ignored.
        mJavInstallDownLoad.setDownLoadSpeedCallback(new JavInstallDownLoad.MyInstallDownLoad() {

            @Override
            public void DownLoadSpeed(String strDir, long cursize, long allsize) {
            }
        });
        mJavInstallDownLoad.JavaPutWebRoot(param.WebRoot);
    }

    private void initElectricalEngine(ModelData param) {
        // Parameters must reach the engine before jniOnInitDialog, which is handed the native 3D
        // object from the activity's surface view.
        mElectricalEngine.jniInitParam(param);
        LogUtils.e("jniOnInitDialog前");
        mElectricalEngine.jniOnInitDialog(mActivity.getOneSurfaceView().GetGarvaDor3D());
        LogUtils.e("jniOnInitDialog后");
    }
    @Override
    public void release() {
        // Each step is null-checked so release works even if showUI or the engine setup never ran.
        if(popupHelper!=null){
            popupHelper.destoryPop();
        }
        if (mElectricalEngine!=null){
            // The control is destroyed before the model is unloaded, and the engine reference is
            // then cleared.
            mElectricalEngine.jniDestroyControl();
            mElectricalEngine.jniUnLoadModel();
            mElectricalEngine = null;
        }
        if(mActivity != null){
            mActivity.destoryModelViews();
        }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn1:
                // Saves the current connections, then shows a fixed 300x250 dp confirmation popup.
                mElectricalEngine.jnisaveConnections();
                String tip1 = mActivity.getResources().getString(R.string.garvador_tip);
                String saveTip = mActivity.getResources().getString(R.string.save_complete);
                popupHelper.showText(tip1,saveTip, DeviceUtils.dip2px(300),DeviceUtils.dip2px(250));
                break;
            case R.id.btn2:
                mElectricalEngine.LoadConnectionHave();
                break;
            case R.id.btn3:
                mElectricalEngine.ElementMatchValidate();
                break;
            case R.id.btn4:
                mElectricalEngine.ValidateConnection();
                break;
            case R.id.btn5:
                String str1 = mActivity.getResources().getString(R.string.start_simulation);
                String str2 = mActivity.getResources().getString(R.string.stop_simulation);
                // Toggles between control-logic simulation and connection editing, and relabels
                // the button with the action the next press will perform.
                if(btn5Flag){
                    Toast.makeText(mActivity,str1,Toast.LENGTH_SHORT).show();
                    mElectricalEngine.jniSwitchToControlLogic();
                    btn5Flag = false;
                    ((Button) view).setText(str2);
                }else{
                    Toast.makeText(mActivity,str2,Toast.LENGTH_SHORT).show();
                    mElectricalEngine.jniSwitchToConnection();
                    btn5Flag = true;
                    ((Button) view).setText(str1);
                }
                break;
            case R.id.btn6:
                mElectricalEngine.jniCreateObjOnBoard((short)0);
                break;
            case R.id.btn7:
                mElectricalEngine.jniViewCircuit();
                break;
            case R.id.btn9:
                // Does nothing until the data has loaded with a position URL; otherwise it opens
                // that URL in a 900x700 dp web popup.
                if(allData!=null && allData.url_position!=null){
                    popupHelper.showWebviewByUrl(allData.url_position,"电器位置图",DeviceUtils.dip2px(900),DeviceUtils.dip2px(700));
                }
                break;
            default:
                break;
        }
    }

}
