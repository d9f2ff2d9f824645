/*
 * Runs a household-appliance test page built on a 3D engine. It fetches a HouseHoldBean, lists its
 * units, and lets list taps and a meter button place items in the engine. getDataFromServer has to
 * succeed first, because it stores unitBeanList and param. showUI then builds the views and binds
 * that list, and showModel uses param to set up the model downloader and to start the engine with
 * a parameter map. The steps share mActivity, param, unitBeanList and garvadorEngine, and release
 * tears the engine and views down.
 */
package com.garvador.activity.household;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.garvador.GarvaDorEngine.GarvaDorEngineCallBack;
import com.garvador.GarvaDorEngine.GarvaDorEngineViewCtril;
import com.garvador.R;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.adapter.UnitBeanAdapter;
import com.garvador.bean.ModelData;
import com.garvador.bean.UnitBean;
import com.garvador.http.OkHttpUtils;
import com.garvador.jni.JavInstallDownLoad;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.Contants;
import com.garvador.util.LogUtils;

import java.util.HashMap;
import java.util.List;

public class HouseholdDeviceTest implements IPageOperation {

    private View mainView;

    private ListView listview;
    private Button meterClickBtn;

    private UnitBeanAdapter listViewAdapter;


    private List<UnitBean> unitBeanList;

    private ModelData param;
    private HouseHoldBean allData;

    private MainActivity mActivity;

    /**
     * True means the next meter-button press adds the meter; false means it removes it. onClick
     * flips it on each press.
     */
    private boolean meterClickFlag=true;

    /**
     * Holds the last text received by Fire_getMsgOut, so that a repeat of the same message is not
     * logged again.
     */
    private String displayMsg = "";

    /**
     * Passed to the engine in InitDic. All three handlers only write to the log.
     */
    private GarvaDorEngineCallBack mCallBack = new GarvaDorEngineCallBack() {

        @Override
        public void Fire_MessageBox(String strMsg) {
            LogUtils.e("Fire_MessageBox :   " + strMsg);
        }

        @Override
        public void Fire_GetDeletedElemName(String sMsg) {
            LogUtils.e("Fire_GetDeletedElemName :   " + sMsg);
        }

        @Override
        public void Fire_getMsgOut(String string) {
            // Only a change is logged. For example, the messages "A", "A", "B" produce two log
            // lines.
            if (!displayMsg.equals(string)) {
                LogUtils.e("Fire_getMsgOut :   " + string);
            }

            displayMsg = string;
        }
    };

    /**
     * The one engine controller used by list taps, the meter button, InitDic and release. release
     * sets it to null.
     */
    private GarvaDorEngineViewCtril garvadorEngine = new GarvaDorEngineViewCtril();
    /**
     * 注入参数map,InitDic的第一个参数
     */
    private HashMap<String, String> map = new HashMap<>();


    /**
     * keys and values are not read here. Only url is fetched, and the response is parsed as a
     * HouseHoldBean.
     */
    @Override
    public void getDataFromServer(final Context context, String[] keys, Object[] values, String url, final MainActivity.IPageCallback iPageCallback) {

        LogUtils.e("getDataFromServer");

        // onFailure only shows a toast, so on failure iPageCallback is never called and
        // unitBeanList and param stay null.
        OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<HouseHoldBean>() {

            @Override
            public void onSuccess(HouseHoldBean response) {
                allData = response;

                // These two fields are what showUI and showModel read later. The line assumes the
                // response has a non-null datalist.
                unitBeanList=allData.datalist.unit;
                param = allData.datalist.modelData;

                // Hands the model parameters back to the host once the fields above are set.
                iPageCallback.callback(param);
            }

            @Override
            public void onFailure(Exception ex) {
                Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * The info argument is not read. The surface view is created and attached before the list and
     * button are wired.
     */
    @Override
    public void showUI(Activity mainActivity, ModelViewInfo info) {

        LogUtils.e("showUI");

        // Throws ClassCastException if the activity is not a MainActivity. initModelParam and
        // release use mActivity later.
        mActivity = (MainActivity) mainActivity;

        mActivity.setGifLinearLayoutVisible(View.INVISIBLE);

        mainView = View.inflate(mActivity, R.layout.household_devicetest, null);

        LinearLayout containerLl = (LinearLayout) mainView.findViewById(R.id.household_devicetest_container);

        // 初始化 OneSurfaceView
        mActivity.initOneSurfaceView();

        // 将OneSufaceView添加到各自的容器里
        ViewGroup.MarginLayoutParams layoutParamsRl = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The MATCH_PARENT margin params are copied into LinearLayout params so the surface view
        // fills its container.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(layoutParamsRl);
        mActivity.getOneSurfaceView().setLayoutParams(layoutParams);
        containerLl.addView(mActivity.getOneSurfaceView());

        //添加进MainActivity的rightFrame中
        mActivity.getRightFrame().addView(mainView);


        listview = (ListView) mainView.findViewById(R.id.household_devicetest_listview);

        listViewAdapter = new UnitBeanAdapter(mActivity);
        listview.setAdapter(listViewAdapter);

        // The adapter gets unitBeanList exactly as the fetch left it, so the fetch should have
        // succeeded before showUI.
        listViewAdapter.setData(unitBeanList);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long l) {

                // Position i indexes unitBeanList directly, which relies on the adapter showing
                // the same list in the same order.
                UnitBean unitBean = unitBeanList.get(i);
                // Example: wrlpath "a/b.wrl", keyname "k1" and name "Lamp" give
                // "#a/b.wrl@k1@Lamp".
                String ondrop = "#" + unitBean.wrlpath + "@" + unitBean.keyname + "@" + unitBean.name;
                LogUtils.e("ondrop:  " + ondrop);

                garvadorEngine.OnDrop(ondrop);
            }
        });

        meterClickBtn = (Button) mainView.findViewById(R.id.household_devicetest_btn_meter);

        meterClickBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The first press sends the fixed drop string and relabels the button 删除仪表. The
                // next press removes the meter and restores the label 仪表.
                if(meterClickFlag){
                    garvadorEngine.OnDrop("contents_id=35844&teacherid=1&CurUserType=1&statue=-1&DirName=new_fuzhoudianzi&userFlag=2#VICTOR_VC89D");
                    meterClickFlag=false;
                    meterClickBtn.setText("删除仪表");
                }else {
                    garvadorEngine.DelAddedMeter();
                    meterClickFlag=true;
                    meterClickBtn.setText("仪表");
                }
            }
        });
    }

    /**
     * Both arguments are ignored, and param comes from the fetch. The downloader is set up before
     * the engine map, and the second step needs mActivity from showUI.
     */
    @Override
    public void showModel(OneSurfaceView OneSurfaceView, Object obj) {
        LogUtils.e("showModel");

        initDownloadParams(param);
        initModelParam();

    }

    /**
     * 初始化下载参数
     */
    private void initDownloadParams(ModelData param) {
        // The network address and port follow Contants.IS_INNER_NETWORK: port 8000 for the inner
        // network, 80 otherwise. The top model directory is CourseDir unless it is empty; for
        // example, CourseDir "" with WebRoot "X" gives "X".
        LogUtils.e("initDownloadParams");
        /*
         * 下载安装类 JavInstallDownLoad初始化 保存目录 docPath : String 下载临时文件路径 webPath: String 网站地址 httpd:
         * String 模型所在目录 dir: String 升级的文件列表对应的xml文件 PHPFile: String 服务器地址
         * server: String 服务器端口 port: int
         */

        JavInstallDownLoad mJavInstallDownLoad = new JavInstallDownLoad(
                Contants.INSTALL_PATH, // 本地模型地址
                Contants.DOCUMENT_PATH, // 下载路径跟目录
                Contants.IS_INNER_NETWORK ? "http://192.168.3.157:8000"
                        : "http://www.models.example", // 下载地址
                TextUtils.isEmpty(param.CourseDir) ? param.WebRoot
                        : param.CourseDir, // 本地顶层模型目录
                Contants.MODEL_PATH, // 本地模型二级目录
                "/common/recv_file_from_startx.php", // 差分通模块名
                param.WebServer,
                Contants.IS_INNER_NETWORK ? 8000 : 80);

        /* 设置下载回调 */
        mJavInstallDownLoad.setDownLoadSpeedCallback(new JavInstallDownLoad.MyInstallDownLoad() {

            // Left empty, so download progress is not reported anywhere.
            @Override
            public void DownLoadSpeed(String file, long total, long length) {
            }
        });

        /* 设置下载的web目录和本地模型目录的从属关系 */
        boolean isSetRootSuccess = mJavInstallDownLoad.JavaPutWebRoot(param.WebRoot);
        // The result is only logged. A false value does not stop showModel from going on to
        // initModelParam.
        LogUtils.e(" " + isSetRootSuccess);

    }

    /**
     * 初始化参数map
     */
    private void initModelParam() {

        // CourseDir and FailureId are fixed strings. The other entries come from param, so param
        // must be non-null here.
        LogUtils.e("initModelParam");

        // The map is a field that is never cleared, so a repeated call overwrites the same keys.
        // This CourseDir differs from the one passed to the downloader.
        map.put("CourseDir", "HouseholdElec");


        // HashMap accepts null values, so a missing param field goes in as null without error.
        map.put("CourseID", param.CourseID);

        map.put("WebPort", param.WebPort);
        map.put("WebRoot", param.WebRoot);
        map.put("WebServer", param.WebServer);
        map.put("FailureId", "DianFanBao@不通电@DianRePan");

        map.put("BrowseMode", param.BrowseMode);
        map.put("OperationMode", param.OperationMode);

        // The next log line calls bOninitSuccess directly, so the surface view must already exist
        // when this runs.
        LogUtils.e((mActivity.getOneSurfaceView() == null) + "");
        LogUtils.e(mActivity.getOneSurfaceView().bOninitSuccess() + "");

        // Busy-waits on the calling thread until the view reports its init finished; InitDic needs
        // its GetGarvaDor3D. If init never succeeds this loop never returns.
        while (mActivity.getOneSurfaceView() != null && !mActivity.getOneSurfaceView().bOninitSuccess()) {
            // 等待初始化完成
        }
        LogUtils.e("InitDic之前");
        // mCallBack is registered here, and the Fire_* messages arrive through it. The 3D handle
        // comes from the surface view that has now finished initialising.
        garvadorEngine.InitDic(map, mActivity.getOneSurfaceView()
                .GetGarvaDor3D(), mCallBack);
        LogUtils.e("InitDic之后");

    }

    /**
     * Nulling the engine makes a second release skip that block. The activity views are destroyed
     * only if showUI has set mActivity.
     */
    @Override
    public void release() {

        if (garvadorEngine != null) {
            // Runs whether or not a meter was added, whatever state meterClickFlag is in.
            garvadorEngine.DelAddedMeter();
            garvadorEngine.RealseInfo();
            garvadorEngine = null;
        }

        if(mActivity!=null){
            mActivity.destoryModelViews();
        }
    }

}
