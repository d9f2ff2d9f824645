/*
 * Builds the electromechanical assembly page. getDataFromServer fetches the response bean and
 * keeps its model parameters. showUI inflates the layout around the activity's 3D surface view and
 * fills a list from the fetched data, and showModel then hands the parameters to the download
 * helper and the native electrical engine. Button clicks forward to engine calls, and one button
 * toggles between connection and control-logic modes. Calls must come in that order, because
 * showUI reads allData and sets mActivity, which showModel and onClick use; release tears the
 * engine and model views down.
 */
package com.garvador.activity.electromechanical;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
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

public class ElectricityP40T90Page implements IPageOperation, View.OnClickListener {
    private MainActivity mActivity;
    private PopupHelper popupHelper;
    private DragViewHelper mDragViewHelper;

    private ZhuangpeiAdapter mAdapter1;
    private SKAdapter mAdapter2;
    private ApparatusAdapter mAdapter3;

    private ElectricalEngine mElectricalEngine;

    /**
     * Set only by a successful fetch; the spinner cases and btn2 check it for null before use.
     */
    private ElectricityP40T90Bean allData;
    /**
     * Taken from allData.object; stays null when the response has no object, and showModel then
     * does nothing.
     */
    private ModelData modelData;
    private View mainView;
    private HorizontalScrollView hsv;
    /**
     * True while the engine is in connection mode, so the next btn10 click starts simulation; each
     * click flips it.
     */
    private boolean btn10Flag = true;
    private Button btn10;

    public ElectricityP40T90Page() {
        // The engine exists from construction so button handlers can reach it; only release sets
        // it to null.
        mElectricalEngine = new ElectricalEngine();
    }

    @Override
    public void getDataFromServer(final Context context, String[] paramsKey, Object[] paramsValue, String url, final MainActivity.IPageCallback iPageCallback) {
        LogUtils.e("url: " + url);
        // A failed request only shows a toast: no callback fires, so allData and modelData stay
        // unset and the page is never shown through this path.
        OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<ElectricityP40T90Bean>() {
            @Override
            public void onSuccess(ElectricityP40T90Bean response) {
                allData = response;
                // The page callback fires even when object is null, so the page still shows its
                // lists but showModel will skip all engine setup.
                if(allData.object != null) {
                    modelData = allData.object.param;
                }
                iPageCallback.callback(null);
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
        mActivity = (MainActivity) mainActivity;
        mActivity.setGifLinearLayoutVisible(View.INVISIBLE);

        mainView = View.inflate(mActivity, R.layout.electricity_p40_t90, null);
        LinearLayout container = (LinearLayout) mainView.findViewById(R.id.container);
        hsv = (HorizontalScrollView) mainView.findViewById(R.id.hsv);
        Spinner spinner = (Spinner) mainView.findViewById(R.id.spinner);
        final ListView listView = (ListView)mainView.findViewById(R.id.listview);

        mainView.findViewById(R.id.btn1).setOnClickListener(this);
        mainView.findViewById(R.id.btn2).setOnClickListener(this);
        mainView.findViewById(R.id.btn3).setOnClickListener(this);
        mainView.findViewById(R.id.btn4).setOnClickListener(this);
        mainView.findViewById(R.id.btn5).setOnClickListener(this);
        mainView.findViewById(R.id.btn6).setOnClickListener(this);
        mainView.findViewById(R.id.btn7).setOnClickListener(this);
        mainView.findViewById(R.id.btn8).setOnClickListener(this);
        mainView.findViewById(R.id.btn9).setOnClickListener(this);
        mainView.findViewById(R.id.btn11).setOnClickListener(this);

        btn10 = (Button)mainView.findViewById(R.id.btn10);
        btn10.setOnClickListener(this);

        // The surface view must be initialised before it is added to the container and before
        // showModel asks it for its 3D handle.
        mActivity.initOneSurfaceView();
        container.addView(mActivity.getOneSurfaceView());

        mActivity.getRightFrame().addView(mainView);

        mAdapter1 = new ZhuangpeiAdapter(mainActivity);
        mAdapter2 = new SKAdapter(mainActivity);
        mAdapter3 = new ApparatusAdapter(mainActivity);
        // The assembly list is shown first to match spinner position 0; drag support is only
        // attached once that position is selected.
        listView.setAdapter(mAdapter1);
        mAdapter1.setData(allData.zhuangpei_S_result);

        popupHelper = new PopupHelper(mActivity, mainView);
        mDragViewHelper = new DragViewHelper(mActivity);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        if (allData != null) {
                            listView.setAdapter(mAdapter1);
                            mAdapter1.setData(allData.zhuangpei_S_result);
                            if (allData != null) {
                                // Drag support is attached only in this case, and the helper stays
                                // bound to the list view after the spinner switches, so the
                                // listener below drops nothing unless the assembly adapter is
                                // current.
                                mDragViewHelper.setDragView(listView, new DragViewHelper.IDragUpListener() {
                                    @Override
                                    public void onDragUp(int position, float rawX, float rawY) {
                                        if (listView.getAdapter() != mAdapter1) {
                                            return;
                                        }
                                        // The position indexes zhuangpei_S_result directly, so it
                                        // must line up with mAdapter1's rows; rawY is reduced by
                                        // hsv's height before the drop reaches the surface view.
                                        mActivity.getOneSurfaceView().OnDrop("#@@" + allData.zhuangpei_S_result.get(position).zwrlpath
                                                , (short) 0, rawX, rawY - hsv.getHeight());
                                    }
                                });
                            }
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
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public void showModel(OneSurfaceView surfaceview, Object arg) {
        LogUtils.e("showModel");
        // Download setup runs before engine init, and both are skipped together when no model
        // parameters arrived.
        if(modelData != null) {
            initDownloadParams(modelData);
            initElectricalEngine(modelData);
        }
    }


    private void initDownloadParams(ModelData param) {
        LogUtils.e("initDownloadParams");
        if(param == null || "".equals(param))
            return;
        // CourseDir is preferred, and a null or empty one falls back to WebRoot; host and port
        // both follow IS_INNER_NETWORK, giving port 8000 on the inner network and 80 otherwise.
        JavInstallDownLoad mJavInstallDownLoad = new JavInstallDownLoad(Contants.INSTALL_PATH, Contants.DOCUMENT_PATH,
                Contants.IS_INNER_NETWORK ? "http://192.168.3.157:8000" : "http://www.vendor.example",
                TextUtils.isEmpty(param.CourseDir) ? param.WebRoot : param.CourseDir,
                Contants.MODEL_PATH, "/common/recv_file_from_startx.php",
                param.WebServer, Contants.IS_INNER_NETWORK ? 8000 : 80);
        // Download progress reports are ignored.
        mJavInstallDownLoad.setDownLoadSpeedCallback(new JavInstallDownLoad.MyInstallDownLoad() {
            @Override
            public void DownLoadSpeed(String s, long l, long l1) {
            }
        });
        mJavInstallDownLoad.JavaPutWebRoot(param.WebRoot);
    }

    private void initElectricalEngine(ModelData param) {
        // Parameters are set before the dialog init, which receives the 3D handle from the surface
        // view that showUI created, so showUI must already have run.
        mElectricalEngine.jniInitParam(param);

        LogUtils.e("jniOnInitDialog前");
        mElectricalEngine.jniOnInitDialog(mActivity.getOneSurfaceView().GetGarvaDor3D());
        LogUtils.e("jniOnInitDialog后");
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn1:
                mElectricalEngine.jniViewCircuit();
                break;

            case R.id.btn2:
                if(allData != null && allData.check_form_url != null) {
                    popupHelper.showWebviewByUrl(allData.check_form_url, "", DeviceUtils.dip2px(700), DeviceUtils.dip2px(500));
                }
                break;

            case R.id.btn3:
                mElectricalEngine.LoadConnectionHave();
                break;

            case R.id.btn4:
                mElectricalEngine.SetHoleDia(3);
                break;

            case R.id.btn5:
                mElectricalEngine.SetWeldType(0);
                break;

            case R.id.btn6:
                mElectricalEngine.SetWeldType(1);
                break;

            case R.id.btn7:
                mElectricalEngine.setOperationMode(1);
                break;

            case R.id.btn8:
                mElectricalEngine.DeleteWeld();//删除焊点
                break;

            case R.id.btn9:
                mElectricalEngine.setOperationMode(0);
                break;

            case R.id.btn10:
                String start = mActivity.getResources().getString(R.string.start_simulation);
                String stop = mActivity.getResources().getString(R.string.stop_simulation);
                // Example: the first click (flag true) switches the engine to control logic, sets
                // the flag false and labels the button stop; the second click switches back to
                // connection and restores the start label.
                if(btn10Flag) {
                    Toast.makeText(mActivity, start, Toast.LENGTH_SHORT).show();
                    //将按钮名称换为“停止仿真”
                    mElectricalEngine.jniSwitchToControlLogic();
                    btn10Flag = false;
                    btn10.setText(stop);
                } else {
                    Toast.makeText(mActivity, stop, Toast.LENGTH_SHORT).show();
                    //按钮上面的文字换为“开始仿真”
                    mElectricalEngine.jniSwitchToConnection();
                    btn10Flag = true;
                    btn10.setText(start);
                }
                break;

            case R.id.btn11:
                mElectricalEngine.SaveConnectionFile();
                String tip = mActivity.getResources().getString(R.string.garvador_tip);
                String saveCompetetion = mActivity.getResources().getString(R.string.save_complete);
                // The completion popup is shown right after SaveConnectionFile returns.
                popupHelper.showText(tip, saveCompetetion, DeviceUtils.dip2px(300), DeviceUtils.dip2px(250));
                break;
        }
    }


    @Override
    public void release() {
        // Control is destroyed before the model is unloaded; nulling the engine makes a repeated
        // release skip this block.
        if(mElectricalEngine != null) {
            mElectricalEngine.jniDestroyControl();
            mElectricalEngine.jniUnLoadModel();
            mElectricalEngine = null;
        }
        if(mActivity != null) {
            // Runs even when the engine was already released, as long as showUI set the activity.
            mActivity.destoryModelViews();
        }
    }

}
