/*
 * Runs one electrical page: it fetches a response bean over HTTP, keeps its model parameters,
 * builds a panel of eight buttons, a spinner-driven list and the activity's 3D surface, then feeds
 * those parameters to a download helper and the native ElectricalEngine. State moves through
 * fields. getDataFromServer fills allData and modelData, showUI reads allData to build the views,
 * showModel passes modelData to the engine, and onClick forwards each button press to that engine.
 * release shuts the engine down and clears it, so a second call skips the engine.
 */
package com.garvador.activity.electromechanical;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.garvador.R;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.adapter.ApparatusAdapter;
import com.garvador.adapter.SKAdapter;
import com.garvador.adapter.ZhuangpeiAdapter;
import com.garvador.bean.ModelData;
import com.garvador.http.OkHttpUtils;
import com.garvador.jni.ElectricalEngine;
import com.garvador.jni.JavInstallDownLoad;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.Contants;
import com.garvador.util.DeviceUtils;
import com.garvador.util.DragViewHelper;
import com.garvador.util.LogUtils;
import com.garvador.view.popup.PopupHelper;

public class ElectricityP40T118Page implements IPageOperation,View.OnClickListener {

    /**
     * Set in showUI; onClick and initElectricalEngine read it, and release checks it for null.
     */
    private MainActivity mActivity;
    /**
     * Null until a request succeeds; showUI and the spinner listener read its three list fields.
     */
    private ElectricityP40T90Bean allData;//所有数据
    /**
     * Only taken from allData.object.param; stays null when the response has no object, and is
     * passed as is to both download and engine setup.
     */
    private ModelData modelData;
    private View mainView;

    private Button btn7;
    /**
     * True means the next press of btn7 starts simulation; each press flips it so the label and
     * the engine mode stay in step.
     */
    private boolean btn7Flag = true;
    /**
     * One adapter per spinner position; selecting a position swaps which adapter the list uses
     * instead of refilling one adapter.
     */
    private ZhuangpeiAdapter mAdapter1;
    private SKAdapter mAdapter2;
    private ApparatusAdapter mAdapter3;

    private PopupHelper popupHelper;
    private DragViewHelper mDragViewHelper;

    /**
     * Created with the page so it exists before showModel; release sets it to null after shutting
     * it down.
     */
    private ElectricalEngine mElectricalEngine = new ElectricalEngine();

    /**
     * Builds the request from url alone; on success it stores the whole response and hands
     * modelData, possibly null, to iPageCallback.
     */
    @Override
    public void getDataFromServer(final Context context, String[] key, Object[] value, String url, final MainActivity.IPageCallback iPageCallback) {
        LogUtils.e("url: "+url);
        // onFailure only shows a message, so a failed request never calls iPageCallback and
        // allData stays null.
        OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<ElectricityP40T90Bean>() {
            @Override
            public void onSuccess(ElectricityP40T90Bean response) {
                allData = response;
                // A response without object leaves modelData unchanged, which is null unless an
                // earlier response set it.
                if (allData.object != null) {
                    modelData = allData.object.param;
                }
                iPageCallback.callback(modelData);
            }

            @Override
            public void onFailure(Exception e) {
                Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Inflates the layout, routes btn1 to btn8 to onClick, places the activity's 3D surface in the
     * container, attaches the page to the activity's right frame and fills the list with the first
     * data set; it reads allData directly, so a successful fetch must come first.
     */
    @Override
    public void showUI(Activity mainActivity, final ModelViewInfo info) {
        LogUtils.e("showUI");
        mActivity = (MainActivity) mainActivity;
        mActivity.setGifLinearLayoutVisible(View.INVISIBLE);
        mainView = View.inflate(mActivity,R.layout.electricity_p40_t118,null);
        LinearLayout containerLl = (LinearLayout) mainView.findViewById(R.id.container);
        final Spinner spinner = (Spinner) mainView.findViewById(R.id.spinner);
        final ListView listView = (ListView) mainView.findViewById(R.id.listview);
        mainView.findViewById(R.id.btn1).setOnClickListener(this);
        mainView.findViewById(R.id.btn2).setOnClickListener(this);
        mainView.findViewById(R.id.btn3).setOnClickListener(this);
        mainView.findViewById(R.id.btn4).setOnClickListener(this);
        mainView.findViewById(R.id.btn5).setOnClickListener(this);
        mainView.findViewById(R.id.btn6).setOnClickListener(this);
        btn7 = (Button) mainView.findViewById(R.id.btn7);
        btn7.setOnClickListener(this);
        mainView.findViewById(R.id.btn8).setOnClickListener(this);

        mActivity.initOneSurfaceView();
        containerLl.addView(mActivity.getOneSurfaceView());
        mActivity.getRightFrame().addView(mainView);

        mAdapter1 = new ZhuangpeiAdapter(mainActivity);
        mAdapter2 = new SKAdapter(mainActivity);
        mAdapter3 = new ApparatusAdapter(mainActivity);
        // Starts on the same adapter and data as spinner position 0, so the list is filled before
        // any selection event arrives.
        listView.setAdapter(mAdapter1);
        mAdapter1.setData(allData.zhuangpei_S_result);

        popupHelper = new PopupHelper(mActivity,mainView);
        mDragViewHelper = new DragViewHelper(mActivity);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 shows zhuangpei_S_result, 1 shows cablelib, 2 shows apparatus; any
                // other position changes nothing, and a null allData leaves the list as it was.
                switch (position){
                    case 0:
                        if (allData != null) {
                            listView.setAdapter(mAdapter1);
                            mAdapter1.setData(allData.zhuangpei_S_result);
                        }
                        break;
                    case 1:
                        if (allData != null) {
                            listView.setAdapter(mAdapter2);
                            mAdapter2.setData(allData.cablelib);
                        }
                        break;
                    case 2:
                        if (allData != null) {
                            listView.setAdapter(mAdapter3);
                            mAdapter3.setData(allData.apparatus);
                        }
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


    }

    /**
     * Both arguments are ignored; it uses modelData from the last successful fetch and sets up
     * downloads before the engine.
     */
    @Override
    public void showModel(OneSurfaceView surfaceview,Object data) {
        LogUtils.e("showModel");
        initDownloadParams(modelData);
        initElectricalEngine(modelData);
    }


    /**
     * 进行各个下载参数的初始化链接
     */
    private void initDownloadParams(ModelData mParams) {
        // The helper is built only for a non-null mParams. Server base and port both follow
        // Contants.IS_INNER_NETWORK, giving port 8000 on the inner network and 80 otherwise. The
        // course folder is CourseDir unless TextUtils.isEmpty reports it null or empty, in which
        // case WebRoot is used.
        LogUtils.e("initDownloadParams");
        if (mParams != null && !"".equals(mParams)) {
            JavInstallDownLoad mJavInstallDownLoad = new JavInstallDownLoad(Contants.INSTALL_PATH,
                    Contants.DOCUMENT_PATH,
                    Contants.IS_INNER_NETWORK ? "http://203.0.113.157:8000" : "http://www.coursehost.example",
                    TextUtils.isEmpty(mParams.CourseDir) ? mParams.WebRoot : mParams.CourseDir,
                    Contants.MODEL_PATH,
                    "/common/recv_file_from_startx.php",
                    mParams.WebServer, Contants.IS_INNER_NETWORK ? 8000 : 80);
            // The progress callback has an empty body, so download progress is not reported
            // anywhere on this page.
            mJavInstallDownLoad.setDownLoadSpeedCallback(new JavInstallDownLoad.MyInstallDownLoad() {
                @Override
                public void DownLoadSpeed(final String url, final long totalSize, final long downLoadedSize) {
                }
            });
            // The helper is a local, so this page keeps no reference to it after the call.
            mJavInstallDownLoad.JavaPutWebRoot(mParams.WebRoot);
        }
    }

    /**
     * Parameters go to the engine first, then the engine is bound to the 3D object of the
     * activity's surface; that surface comes from mActivity, so showUI must already have run.
     */
    private void initElectricalEngine(ModelData mParams) {
        mElectricalEngine.jniInitParam(mParams);
        LogUtils.e("jniOnInitDialog前");
        mElectricalEngine.jniOnInitDialog(mActivity.getOneSurfaceView().GetGarvaDor3D());
        LogUtils.e("jniOnInitDialog后");
    }


    @Override
    public void onClick(View v) {
        // Each button makes one engine call: btn1 LoadConnectionHave, btn2 and btn3 weld type 0
        // and 1, btn4 and btn6 operation mode 1 and 0, btn5 DeleteWeld, btn8 SaveConnectionFile.
        switch (v.getId()){
            case R.id.btn1:
                mElectricalEngine.LoadConnectionHave();
                break;
            case R.id.btn2:
                mElectricalEngine.SetWeldType(0);
                break;
            case R.id.btn3:
                mElectricalEngine.SetWeldType(1);
                break;
            case R.id.btn4:
                mElectricalEngine.setOperationMode(1);
                break;
            case R.id.btn5://删除
                mElectricalEngine.DeleteWeld();
                break;
            case R.id.btn6:
                mElectricalEngine.setOperationMode(0);
                break;
            case R.id.btn7://仿真
                String start_simulation = mActivity.getResources().getString(R.string.start_simulation);
                String stop_simulation = mActivity.getResources().getString(R.string.stop_simulation);
                // On the first press the flag is true, so control logic starts and the label shows
                // the stop text; the next press goes back to connection mode and restores the
                // start text.
                if (btn7Flag){
                    Toast.makeText(mActivity, start_simulation, Toast.LENGTH_SHORT).show();
                    mElectricalEngine.jniSwitchToControlLogic();
                    btn7Flag = false;
                    btn7.setText(stop_simulation);
                }else {
                    Toast.makeText(mActivity, stop_simulation, Toast.LENGTH_SHORT).show();
                    mElectricalEngine.jniSwitchToConnection();
                    btn7Flag = true;
                    btn7.setText(start_simulation);
                }
                break;
            case R.id.btn8://保存
                // The notice pops up right after the save call returns, in a popup of 300 by 250
                // dp converted to pixels.
                mElectricalEngine.SaveConnectionFile();
                String title = mActivity.getResources().getString(R.string.garvador_tip);
                String content = mActivity.getResources().getString(R.string.save_complete);
                popupHelper.showText(title,content, DeviceUtils.dip2px(300),DeviceUtils.dip2px(250));
                break;

        }
    }

    //释放资源
    @Override
    public void release() {
        // Control is destroyed before the model is unloaded; clearing the field makes any later
        // release skip this block.
        if (mElectricalEngine != null) {
            mElectricalEngine.jniDestroyControl();
            mElectricalEngine.jniUnLoadModel();
            mElectricalEngine = null;
        }
        // mActivity is still null if showUI never ran, in which case the activity's model views
        // are left alone.
        if (mActivity != null)
            mActivity.destoryModelViews();
     }
}
