/*
 * Loads an electrical-assembly exercise from the server and runs it in a 3D view with list,
 * spinner and button controls. getDataFromServer parses the JSON reply into allData and passes its
 * object, as modelData, to the page callback. showUI reads allData to fill the lists, so it needs
 * a completed load first. It builds the panel around the activity's shared OneSurfaceView, lets a
 * spinner swap one ListView between three adapters, and turns drags from the assembly list into
 * drops on the 3D view. showModel creates the ElectricalEngine only when modelData exists; onClick
 * sends button presses to that engine, and release tears down the popup, the engine and the
 * activity views.
 */
package com.garvador.activity.electromechanical;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.garvador.R;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.adapter.CableViewAdapter;
import com.garvador.adapter.ElectricityP41T108Adapter;
import com.garvador.adapter.ZhuangpeiArrayAdapter;
import com.garvador.bean.ModelData;
import com.garvador.http.OSHttpService;
import com.garvador.jni.ElectricalEngine;
import com.garvador.jni.JavInstallDownLoad;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.Contants;
import com.garvador.util.DeviceUtils;
import com.garvador.util.DragViewHelper;
import com.garvador.util.GsonUtil;
import com.garvador.util.LogUtils;
import com.garvador.view.popup.PopupHelper;

import java.lang.reflect.Type;

public class ElectricityP41T108Page implements IPageOperation, View.OnClickListener {
    private MainActivity mActivity;
    private ZhuangpeiArrayAdapter mAdapter1;
    private CableViewAdapter mAdapter2;
    private ElectricityP41T108Adapter mAdapter3;
    private View mainView;
    private ElectricalEngine mElectricalEngine;
    /**
     * Parsed server reply. It supplies the rows for all three adapters, the file names used by
     * drag-and-drop, and the explanation URL shown by btn7.
     */
    private ElectricityP41T108Bean allData;
    /**
     * Taken from allData.object and left null when the reply has no object. While it is null,
     * showModel creates no engine, so onClick ignores every button except btn7.
     */
    private ModelData modelData;
    private PopupHelper popupHelper;
    private boolean btn3Flag = true;
    private Button btn3;
    private Button btn6;
    private DragViewHelper mDragViewHelper;
    private boolean isSwitch = true;// 通电断电的判断

    public void getDataFromServer(final Context context, String[] keyArr, Object[] valueArr, String url, final MainActivity.IPageCallback iPageCallback) {
        LogUtils.e("url: " + url);
        // On error only a message is shown; modelData stays null, so showModel later skips
        // engine setup.
        OSHttpService.getService(context).makeModelAssembleRequest(keyArr, valueArr, url, new OSHttpService.IModelAssembleListener() {
            @Override
            public void onModelAssembleSuccess(String content) {
                try {
                    // The anonymous TypeToken subclass carries the runtime Type of the bean for
                    // GsonUtil.jsonToBean.
                    Type type = new TypeToken<ElectricityP41T108Bean>() {
                    }.getType();
                    allData = (ElectricityP41T108Bean) GsonUtil.jsonToBean(content, type);
                    // When object is absent, modelData keeps its previous value, which is null on
                    // a first load, and the callback still runs with it.
                    if (allData.object != null){
                        modelData = allData.object;
                    }
                    // Any exception thrown while parsing or inside the callback is caught and
                    // logged below. If parsing throws, the callback is never reached.
                    iPageCallback.callback(modelData);
                } catch (Exception e) {
                    LogUtils.e("e=" + e.toString());
                    e.printStackTrace();
                }

            }

            @Override
            public void onModelAssembleError(String content, int statusCode, Throwable error) {
                // Called on the HTTP thread: the toast is shown on the UI thread.
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }, true);
    }


    public void showUI(Activity activity, IPageOperation.ModelViewInfo modelViewInfo) {
        LogUtils.e("showUI");
        // The cast requires the hosting activity to be a MainActivity; the page uses its surface
        // view, right frame and model teardown.
        mActivity = (MainActivity) activity;
        mActivity.setGifLinearLayoutVisible(View.INVISIBLE);// 除去GifView

        mainView = View.inflate(mActivity, R.layout.electricity_p41_t108, null);
        // 初始化所有控件
        LinearLayout containerLl = (LinearLayout) mainView.findViewById(R.id.container);
        final Spinner spinner = (Spinner) mainView.findViewById(R.id.spinner);
        final ListView listView = (ListView) mainView.findViewById(R.id.listview);

        mainView.findViewById(R.id.btn1).setOnClickListener(this);
        mainView.findViewById(R.id.btn2).setOnClickListener(this);
        btn3 = (Button) mainView.findViewById(R.id.btn3);
        btn3.setOnClickListener(this);
        mainView.findViewById(R.id.btn4).setOnClickListener(this);
        mainView.findViewById(R.id.btn5).setOnClickListener(this);
        btn6 = (Button) mainView.findViewById(R.id.btn6);
        btn6.setOnClickListener(this);
        mainView.findViewById(R.id.btn7).setOnClickListener(this);

        // The activity's surface view has to be created before getOneSurfaceView is read. It is
        // then sized to fill the container in both directions and placed inside this page's
        // layout.
        mActivity.initOneSurfaceView();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mActivity.getOneSurfaceView().setLayoutParams(params);
        containerLl.addView(mActivity.getOneSurfaceView());
        mActivity.getRightFrame().addView(mainView);

        // All three adapters share a single ListView. The list starts on the assembly entries
        // (zhuangpei), which matches spinner position 0.
        mAdapter1 = new ZhuangpeiArrayAdapter(activity);
        mAdapter2 = new CableViewAdapter(activity);
        mAdapter3 = new ElectricityP41T108Adapter(activity);
        listView.setAdapter(mAdapter1);
        mAdapter1.setData(allData.zhuangpei);

        // The popup is anchored to mainView. btn2 and btn7 use it, and release destroys it.
        popupHelper = new PopupHelper(mActivity, mainView);

        mDragViewHelper = new DragViewHelper(mActivity);

        if (allData != null) {
            mDragViewHelper.setOneSurfaceView(mActivity.getOneSurfaceView());
            // A row dropped onto the 3D view is passed to OnDrop as "#" plus that row's file name,
            // a short 0, and the drop coordinates. For example, dragging row 2 drops "#" +
            // zhuangpei.get(2).zhuangpeiArray_file.
            mDragViewHelper.setDragView(listView, new DragViewHelper.IDragUpListener() {
                @Override
                public void onDragUp(int position, float x, float y) {
                    // The position indexes zhuangpei only, so drags are ignored while the list
                    // shows cable or apparatus rows.
                    if (listView.getAdapter() != mAdapter1) {
                        return;
                    }
                    mActivity.getOneSurfaceView().OnDrop("#" + allData.zhuangpei.get(position).zhuangpeiArray_file, (short) 0, x, y);
                }
            });
        }


        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 shows the assembly list, 1 the cable list and 2 the apparatus list.
                // Any other position leaves the list unchanged.
                switch (position) {
                    case 0:
                        if (allData != null) {
                            listView.setAdapter(mAdapter1);
                            mAdapter1.setData(allData.zhuangpei);
                        }
                        break;
                    case 1:
                        if (allData != null) {
                            listView.setAdapter(mAdapter2);
                            mAdapter2.setData(allData.cableView);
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
     * The mOneSurfaceView argument is only null-checked. Engine setup itself uses the activity's
     * surface view. Download setup must run before jniInitParam and jniOnInitDialog.
     */
    public void showModel(OneSurfaceView mOneSurfaceView, Object obj) {
        LogUtils.e("showModel");
        if (modelData != null && mOneSurfaceView != null) {// 初始化电气部分的类
            mElectricalEngine = new ElectricalEngine();
            initDownloadParams(modelData);
            initElectricalEngine(modelData);
        }
    }

    /**
     * The downloader gets the install and document paths, then a server base URL and port that
     * both depend on IS_INNER_NETWORK. It also gets the course directory, the model path, the
     * upload script path and WebServer. The course directory is CourseDir, or WebRoot when
     * CourseDir is empty.
     */
    private void initDownloadParams(ModelData param) {
        LogUtils.e("initDownloadParams");
        if (param == null || "".equals(param)) {
            return;
        }

        JavInstallDownLoad mJavInstallDownLoad = new JavInstallDownLoad(Contants.INSTALL_PATH, Contants.DOCUMENT_PATH,
                Contants.IS_INNER_NETWORK ? "http://192.168.3.157:8000" : "http://www.modelserver.example",
                TextUtils.isEmpty(param.CourseDir) ? param.WebRoot : param.CourseDir,
                Contants.MODEL_PATH, "/common/recv_file_from_startx.php", param.WebServer,
                Contants.IS_INNER_NETWORK ? 8000 : 80);

        // The speed callback body is empty, so download progress reports are received and
        // discarded.
        mJavInstallDownLoad.setDownLoadSpeedCallback(new JavInstallDownLoad.MyInstallDownLoad() {
            @Override
            public void DownLoadSpeed(String s, long l, long l1) {


            }
        });
        mJavInstallDownLoad.JavaPutWebRoot(param.WebRoot);

    }

    /**
     * Logs each value and then passes the same values to jniInitParam. BrowseMode and
     * OperationMode have no default, and Long.parseLong throws NumberFormatException for a null or
     * non-numeric string. An empty CourseType, NewAlgorithm or PosRequest becomes 1, so "" gives 1
     * and "3" gives 3. An empty UserID becomes "1", and an empty CarFileName or Scene becomes "".
     * The language argument is fixed at 0.
     */
    private void initElectricalEngine(ModelData param) {
        LogUtils.e("---------------------------------");
        LogUtils.e("initElectricalEngine");
        LogUtils.e("BrowseMode     " + Long.parseLong(param.BrowseMode));
        LogUtils.e("OperationMode  " + Long.parseLong(param.OperationMode));
        LogUtils.e("WebRoot        " + param.WebRoot);
        LogUtils.e("CourseDir      " + (TextUtils.isEmpty(param.CourseDir) ? param.WebRoot : param.CourseDir));
        LogUtils.e("WebServer      " + (Contants.IS_INNER_NETWORK ? "192.168.3.157:8000" : "www.modelserver.example"));
        LogUtils.e("WebPort        " + (Contants.IS_INNER_NETWORK ? 8000 : 80));
        LogUtils.e("FileName       " + param.FileName);
        LogUtils.e("DongleID       " + param.DongleID);
        LogUtils.e("CourseID       " + param.CourseID);
        LogUtils.e("Language       " + 0);
        LogUtils.e("CourseType     " + (TextUtils.isEmpty(param.CourseType) ? 1 : Long.parseLong(param.CourseType)));
        LogUtils.e("NewAlgorithm   " + (TextUtils.isEmpty(param.NewAlgorithm) ? 1 : Long.parseLong(param.NewAlgorithm)));
        LogUtils.e("PosRequest     " + (TextUtils.isEmpty(param.PosRequest) ? 1 : Long.parseLong(param.PosRequest)));
        LogUtils.e("UserID         " + (TextUtils.isEmpty(param.UserID) ? "1" : param.UserID));
        LogUtils.e("CarFileName    " + (TextUtils.isEmpty(param.CarFileName) ? "" : param.CarFileName));
        LogUtils.e("Scene          " + (TextUtils.isEmpty(param.Scene) ? "" : param.Scene));
        LogUtils.e("param.ElementsModelList  " + param.ElementsModelList);
        LogUtils.e("---------------------------------");
        mElectricalEngine.jniInitParam(
                Long.parseLong(param.BrowseMode),
                Long.parseLong(param.OperationMode),
                param.WebRoot,
                TextUtils.isEmpty(param.CourseDir) ? param.WebRoot : param.CourseDir,
                Contants.IS_INNER_NETWORK ? "192.168.3.157:8000" : "www.modelserver.example",
                Contants.IS_INNER_NETWORK ? 8000 : 80,
                param.FileName, param.DongleID, param.CourseID, 0, // 课程语言
                TextUtils.isEmpty(param.CourseType) ? 1 : Long.parseLong(param.CourseType),
                TextUtils.isEmpty(param.NewAlgorithm) ? 1 : Long.parseLong(param.NewAlgorithm),
                TextUtils.isEmpty(param.PosRequest) ? 1 : Long.parseLong(param.PosRequest),
                TextUtils.isEmpty(param.UserID) ? "1" : param.UserID,
                TextUtils.isEmpty(param.CarFileName) ? "" : param.CarFileName,
                TextUtils.isEmpty(param.Scene) ? "" : param.Scene,
                param.ElementsModelList);
        LogUtils.e("jniOnInitDialog前");
        // jniOnInitDialog links the engine to the 3D object of the activity's surface view.
        // Without a surface view this step is skipped.
        if (mActivity.getOneSurfaceView() != null) {
            mElectricalEngine.jniOnInitDialog(mActivity.getOneSurfaceView().GetGarvaDor3D());
        }
        LogUtils.e("jniOnInitDialog后");

    }

    @Override
    public void onClick(View v) {
        // Until showModel has created the engine, only btn7 gets through, because it uses just the
        // popup and allData. btn6 has a listener but no case, so it falls to default.
        if (mElectricalEngine == null && v.getId() != R.id.btn7) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn1:// 初始视角
                mElectricalEngine.jniResetViewpoint();
                break;
            case R.id.btn2:// 保存成功
                // The connection file is saved first, then a confirmation popup of 300 by 250 dp
                // is shown.
                mElectricalEngine.SaveConnectionFile();
                String title = mActivity.getResources().getString(R.string.garvador_tip);
                String content = mActivity.getResources().getString(R.string.save_complete);
                popupHelper.showText(title, content, DeviceUtils.dip2px(300),
                        DeviceUtils.dip2px(250));
                break;
            case R.id.btn3: { // 通电||断电
                // The first press, with isSwitch true, enters control-logic mode and relabels the
                // button "断电". The next press returns to connection mode and relabels it "通电".
                if (isSwitch) {
                    btn3.setText("断电");
                    mElectricalEngine.jniSwitchToControlLogic();
                } else {
                    btn3.setText("通电");
                    mElectricalEngine.jniSwitchToConnection();
                }
                isSwitch = !isSwitch;
                break;
            }
            case R.id.btn4:// 查看电路
                mElectricalEngine.jniViewCircuit();
                break;
            case R.id.btn5:
                mElectricalEngine.BeginDrawTrunking(); // 开始绘制穿线槽
                break;
            case R.id.btn7: {// 题目说明
                String title2 = mActivity.getResources().getString(R.string.electricity_explain);
                // The page at allData.url.timushuoming opens in a popup half the screen wide and
                // two thirds as tall. For example, a 1080 by 1920 screen gives 540 by 1280.
                popupHelper.showWebviewByUrl(allData.url.timushuoming,
                        title2,
                        DeviceUtils.getScreenWdith() / 2,
                        DeviceUtils.getScreenHeight() * 2 / 3);
                break;
            }
            default:
                break;
        }

    }

    /**
     * The engine's control is destroyed before its model is unloaded. The field is then nulled, so
     * a second release skips the engine. The activity's model views are cleared last.
     */
    public void release() {
        if (popupHelper != null) {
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
