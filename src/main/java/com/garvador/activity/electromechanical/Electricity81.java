/*
 * Runs a wiring simulation page in three steps. getDataFromServer fetches an Electricity98Bean
 * over HTTP and stores the whole response, its apparatus list and its model data in fields, then
 * passes modelData to the page callback. showUI builds the right-hand panel, places the activity's
 * shared 3D surface in it, and binds six buttons and the instrument list. showModel hands the
 * stored modelData to the native engine and attaches the engine to that surface. The calls must
 * run in that order, because showUI, showModel and the description button all read fields that
 * only the fetch callback fills; release then destroys the engine and nulls it.
 */
package com.garvador.activity.electromechanical;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.garvador.R;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.adapter.ApparatusAdapter;
import com.garvador.bean.Apparatus;
import com.garvador.bean.ModelData;
import com.garvador.http.OkHttpUtils;
import com.garvador.jni.ElectricalEngine;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.DeviceUtils;
import com.garvador.util.LogUtils;
import com.garvador.view.popup.PopupHelper;

import java.util.List;

public class Electricity81 implements IPageOperation, View.OnClickListener,ElectricalEngine.MyElectricalEngineFireFrieOnEvent {

    private MainActivity mActivity;
    private View mainView;//页面根布局

    private List<Apparatus> dataList;//仪表列表
    private ApparatusAdapter listViewAdapter;
    private ListView listview;
    private ModelData modelData;
    private Button btn3;
    /**
     * Controls btn3. When true, the next press starts the simulation; when false, the next press
     * stops it. Each press flips the value and swaps the button label to match.
     */
    private boolean btn3Flag = true;

    /**
     * Created with the page and set to null only in release, so one engine instance serves every
     * call before release.
     */
    private ElectricalEngine mElectricalEngine = new ElectricalEngine();

    private PopupHelper popupHelper;

    /**
     * Kept whole because btn6 later reads its description text, in addition to the apparatus list
     * and model data taken from it on success.
     */
    private Electricity98Bean allData;

    //用OkHttp从服务器上请求数据
    @Override
    public void getDataFromServer(final Context context, String[] param, Object[] value, String url, final MainActivity.IPageCallback iPageCallback) {
        LogUtils.e("url: " + url);
        OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<Electricity98Bean>() {
            @Override
            public void onSuccess(Electricity98Bean response) {
                // All three fields are stored before iPageCallback runs, so whatever that callback
                // triggers can read dataList and modelData.
                allData = response;
                dataList = allData.datalist.apparatus;
                modelData = allData.datalist.model.modelData;
                iPageCallback.callback(modelData);
            }

            @Override
            public void onFailure(Exception e) {
                // On failure the page callback is never called; only the toast is shown.
                Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    //初始化右侧view
    @Override
    public void showUI(Activity mainActivity, ModelViewInfo modelViewInfo) {
        LogUtils.e("showUI");
        mActivity = (MainActivity) mainActivity;
        // Hides the activity's animated loading layout before this page's panel is added.
        mActivity.setGifLinearLayoutVisible(View.INVISIBLE);//gif
        mainView = View.inflate(mActivity, R.layout.electricity81, null);

        //mOneSurfaceView
        LinearLayout containerLl = mainView.findViewById(R.id.container);
        // The activity's surface is initialised first, so getOneSurfaceView returns the prepared
        // view that goes into this layout's container.
        mActivity.initOneSurfaceView();
        containerLl.addView(mActivity.getOneSurfaceView());

        //add to rightFrame
        mActivity.getRightFrame().addView(mainView);

        Button btn1 = mainView.findViewById(R.id.btn1);
        btn1.setOnClickListener(this);
        Button btn2 = mainView.findViewById(R.id.btn2);
        btn2.setOnClickListener(this);
        btn3 = mainView.findViewById(R.id.btn3);
        btn3.setOnClickListener(this);
        Button btn4 = mainView.findViewById(R.id.btn4);
        btn4.setOnClickListener(this);
        Button btn5 = mainView.findViewById(R.id.btn5);
        btn5.setOnClickListener(this);
        Button btn6 = mainView.findViewById(R.id.btn6);
        btn6.setOnClickListener(this);

        //仪表列表
        listview = mainView.findViewById(R.id.listview);
        listViewAdapter = new ApparatusAdapter(mActivity);
        // Receives the list stored by getDataFromServer, so the fetch must have succeeded before
        // this runs.
        listViewAdapter.setData(dataList);
        listview.setAdapter(listViewAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter was given this same dataList, so a clicked row position indexes
                // straight into it.
                Toast.makeText(mActivity,dataList.get(position).apparatus_name,Toast.LENGTH_SHORT).show();
            }
        });

        // Anchored to this page's root view; btn6 uses it to show the description popup.
        popupHelper = new PopupHelper(mActivity,mainView);
    }

    //在surfaceview显示上显示模型
    @Override
    public void showModel(OneSurfaceView surfaceview, Object extras) {
        LogUtils.e("showModel");
        // The order matters: parameters first, then the event callback, then attachment to the
        // surface's 3D handle. The callback is registered before jniOnInitDialog, so events raised
        // during that call reach FireFrieOnEvent.
        mElectricalEngine.jniInitParam(modelData);

        mElectricalEngine.jnisetFireFrieOnEventCallback(this);
        LogUtils.e("jniOnInitDialog前");
        mElectricalEngine.jniOnInitDialog(mActivity.getOneSurfaceView().GetGarvaDor3D());
        LogUtils.e("jniOnInitDialog后");
        // Called only after the engine is attached to the 3D view.
        mElectricalEngine.ClearConnections();

    }

    //释放资源
    @Override
    public void release() {
        // Destroys the control before unloading the model, then nulls the engine so a second
        // release skips this block.
        if (mElectricalEngine != null) {
            mElectricalEngine.jniDestroyControl();
            mElectricalEngine.jniUnLoadModel();
            mElectricalEngine = null;
        }
        if (mActivity != null) {
            mActivity.destoryModelViews();
        }
    }

    /**
     * Has no body; FireFrieOnEvent calls it right after saveInit.
     */
    private void OnSceneLoaded() {

    }

    private void saveInit() {

    }

    //每个页面的按钮等控件添加各自的点击监听，监听在这里写
    @Override
    public void onClick(View v) {
        // One listener serves all six buttons and dispatches on the clicked view's id.
        switch (v.getId()) {
            case R.id.btn1://复位
                mElectricalEngine.jniResetViewpoint();
                break;
            case R.id.btn2:
                mElectricalEngine.jnisaveConnections();
                break;
            case R.id.btn3://启动仿真
                String startSimulation = mActivity.getResources().getString(R.string.start_simulation);
                String stopSimulation = mActivity.getResources().getString(R.string.stop_simulation);
                // Example: the first press sees true, toasts the start label, switches to
                // connection mode, sets the flag to false and shows the stop label. The second
                // press runs jniValidateFinally and restores both the flag and the label.
                if(btn3Flag){//开始仿真
                    Toast.makeText(mActivity, startSimulation, Toast.LENGTH_SHORT).show();
                    mElectricalEngine.jniSwitchToConnection();
                    btn3Flag = false;
                    btn3.setText(stopSimulation);
                }else{//停止仿真
                    Toast.makeText(mActivity, stopSimulation, Toast.LENGTH_SHORT).show();
                    mElectricalEngine.jniValidateFinally();
                    btn3Flag = true;
                    btn3.setText(startSimulation);
                }

                break;
            case R.id.btn4:
                mElectricalEngine.jniViewCircuit();
                break;
            case R.id.btn5://异常信息
                mElectricalEngine.ShowExcetionInfo();
                break;
            case R.id.btn6://相关说明
                String title = mActivity.getResources().getString(R.string.related_description);
                // Reads the description text from the fetched response, which needs a successful
                // getDataFromServer.
                String content = allData.datalist.miaoshu;
                // The popup is sized 300 by 250 dp, converted to pixels for the current screen
                // density.
                popupHelper.showText(title,content, DeviceUtils.dip2px(300.0F),DeviceUtils.dip2px(250.0F));
                break;
        }
    }

    @Override
    public void FireFrieOnEvent(String[] objects, long l) {
        // Only event code 44 is acted on. For it the engine user name is set to "1" and the two
        // hook methods run; all other codes are ignored.
        if (l == 44L) {
            LogUtils.e("44");
            mElectricalEngine.SetUserName("1");
            saveInit();
            OnSceneLoaded();
        }
    }
}
