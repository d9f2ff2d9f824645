/*
 * Drives a 3D model page with a side panel, buttons and web popups. Server data arrives as a
 * Mould81Bean: its modelData reaches the engine through the page callback and showModel, and its
 * URLs feed the popup buttons. Commands reach the same engine from three places: button clicks,
 * the workpiece-hole client's callbacks and JSON messages posted from PopWebView into onJsInvoke.
 * Engine process-point events flow back to the workpiece-hole client once that client exists.
 * showUI must run before showModel and onClick, because it stores the activity and creates the
 * helpers that they use.
 */
package com.garvador.activity.mould;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.garvador.GarvaDorEngineEx;
import com.garvador.R;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.activity.numbercontrol.NCFunctionHelper;
import com.garvador.bean.ModelData;
import com.garvador.http.OkHttpUtils;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.DeviceUtils;
import com.garvador.util.LogUtils;
import com.garvador.view.popup.PopWebView;
import com.garvador.view.popup.PopupHelper;
import com.garvador.view.wm.WMHelper;
import com.garvador.workpiecehole.WorkPieceHoleClient;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Mould81 implements IPageOperation, View.OnClickListener, PopWebView.JSInvokeInterface {
    private Mould81Bean allData;
    private View mainView;
    private GarvaDorEngineEx mEngine = null;
    private MainActivity mActivity;
    private NCFunctionHelper mHelper;
    private WorkPieceHoleClient mWorkPieceHoleClient;
    private PopupHelper popupHelper;
    private WMHelper WMHelper;

    public Mould81() {
        // The engine is built in the constructor, so it already exists when showUI passes it to
        // NCFunctionHelper.
        mEngine = new GarvaDorEngineEx() {
            @Override
            public void Fire_getMsgOut(String strMsg) {
                super.Fire_getMsgOut(strMsg);
                LogUtils.e("Fire_getMsgOut strMsg = " + strMsg);
            }

            @Override
            public void Fire_GetProcessPoint(String strMsg) {
                super.Fire_GetProcessPoint(strMsg);
                // The client is created only on the first click of the workpiece button, so
                // process points that arrive earlier are only logged. Each forwarded point carries
                // action code 1.
                if (mWorkPieceHoleClient != null) {
                    mWorkPieceHoleClient.onAction(1, strMsg);
                }
                LogUtils.e("Fire_GetProcessPoint strMsg = " + strMsg);
            }

            @Override
            public void Fire_OnShowPanel(long n) {
                super.Fire_OnShowPanel(n);
                LogUtils.e("Fire_OnShowPanel n = " + n);
            }
        };


    }

    @Override
    public void getDataFromServer(final Context context, String[] keys, Object[] values, String url, final MainActivity.IPageCallback iPageCallback) {
        OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<Mould81Bean>() {
            @Override
            public void onSuccess(Mould81Bean response) {
                if (response != null) {
                    // Kept for onClick, which reads the popup URLs from it. Until this runs, the
                    // URL buttons do nothing.
                    allData = response;
                    iPageCallback.callback(allData.datalist.modelData);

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
        mActivity = (MainActivity) mainActivity;
        mainView = View.inflate(mActivity, R.layout.mould81, null);
        LinearLayout containerLl = (LinearLayout) mainView.findViewById(R.id.container);
        Button btn1 = (Button) mainView.findViewById(R.id.workpiece_setting_and_clamping);
        // Seven buttons share this page as their listener; onClick tells them apart by view id.
        btn1.setOnClickListener(this);
        Button btn2 = (Button) mainView.findViewById(R.id.automatic_benchmark);
        btn2.setOnClickListener(this);
        Button btn7 = (Button) mainView.findViewById(R.id.garvador_program_list);
        btn7.setOnClickListener(this);
        Button btn3 = (Button) mainView.findViewById(R.id.save_parts);
        btn3.setOnClickListener(this);
        Button btn4 = (Button) mainView.findViewById(R.id.track_display);
        btn4.setOnClickListener(this);
        Button btn5 = (Button) mainView.findViewById(R.id.cut_wire);
        btn5.setOnClickListener(this);
        Button btn6 = (Button) mainView.findViewById(R.id.electrode_wire);
        btn6.setOnClickListener(this);

        // 添加模型
        mActivity.initOneSurfaceView();
        containerLl.addView(mActivity.getOneSurfaceView());

        mActivity.getRightFrame().addView(mainView);

        // The helpers are created after mainView is inflated and attached, because PopupHelper and
        // NCFunctionHelper receive that view.
        popupHelper = new PopupHelper(mActivity, mainView);
        WMHelper = new WMHelper(mActivity);
        mHelper = new NCFunctionHelper(mActivity, mainView, mEngine);// 侧面板，配置页面
        // Registers this page with PopWebView, so JSON text from its pages is delivered to
        // onJsInvoke.
        PopWebView.setONJsInvokeListener(this);

    }

    @Override
    public void showModel(OneSurfaceView surfaceview, Object object) {
        initModelParam(surfaceview, object);
    }

    private void initModelParam(OneSurfaceView surfaceview, Object object) {
        // Loads the parameters before OnInitDialog binds the engine to the activity's surface
        // view; the surfaceview argument is not used.
        if (mEngine != null) {
            ModelData param = (ModelData) object;
            mEngine.InitParams(param);
            mEngine.OnInitDialog(mActivity.getOneSurfaceView().GetGarvaDor3D());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.workpiece_setting_and_clamping:
                // The client is built and wired once. Later clicks only toggle it, so its state
                // survives between opens.
                if (mWorkPieceHoleClient == null) {
                    mWorkPieceHoleClient = new WorkPieceHoleClient(mActivity);
                    mWorkPieceHoleClient.setWorkPieceHole(new WorkPieceHoleClient.IWorkPieceHole() {
                        @Override
                        public void SetWireLinePos(String[] arg) {
                            // Wire position strings and shape drawing data both go to the engine
                            // unchanged through putParamsCstring.
                            mEngine.putParamsCstring(arg);
                        }

                        @Override
                        public void SendShapesData(String[] arg) {
                            // 发送过来的 绘制数据
                            mEngine.putParamsCstring(arg);
                        }

                        @Override
                        public Object onWorkAction(int action, Object arg) {

                            return null;
                        }
                    });
                }
                mWorkPieceHoleClient.toggle();


                break;
            case R.id.automatic_benchmark:
                // Needs the server data for the URL, so the click is ignored until
                // getDataFromServer succeeds.
                if (allData == null) break;
                String automatic_benchmark = mActivity.getResources().getString(R.string.automatic_benchmark);
                // Integer division sizes the popup to two thirds of the screen. For example, a
                // 1920 by 1080 screen gives a 1280 by 720 popup.
                popupHelper.showWebviewByUrl(allData.datalist.url.daojuku, automatic_benchmark, DeviceUtils.getScreenWdith() * 2 / 3, DeviceUtils.getScreenHeight() * 2 / 3);
                break;
            case R.id.garvador_program_list:
                if (allData == null) break;
                String garvador_program_list = mActivity.getResources().getString(R.string.garvador_program_list);
                // The height uses eight ninths instead of two thirds. On a 1080 pixel high screen,
                // 1080 * 8 / 9 gives 960.
                WMHelper.showDragWebView(allData.datalist.url.chengxuliebiao, garvador_program_list, DeviceUtils.getScreenWdith() * 2 / 3, DeviceUtils.getScreenHeight() * 8 / 9);
                break;
            case R.id.track_display:
                Bitmap bitmap=null;
                // The track image comes from the workpiece client's draw panel, so nothing is
                // shown before that client has been opened once.
                if (mWorkPieceHoleClient == null) break;

                // The drawing cache is enabled only long enough to copy it into a new bitmap, then
                // switched off again.
                mWorkPieceHoleClient.getDrawPanel().setDrawingCacheEnabled(true);
                if (bitmap != null) bitmap.recycle();
                bitmap = Bitmap.createBitmap(mWorkPieceHoleClient.getDrawPanel().getDrawingCache());
                mWorkPieceHoleClient.getDrawPanel().setDrawingCacheEnabled(false);

                ImageView imageView = new ImageView(mActivity);
                imageView.setImageBitmap(bitmap);
                imageView.setBackgroundColor(Color.parseColor("#f0f0f0"));

                // Shows the snapshot in a 500 by 400 dp window; the sizes are converted to pixels
                // by dip2px.
                WMHelper.showView(imageView, "轨迹显示", DeviceUtils.dip2px(500), DeviceUtils.dip2px(400));


                break;
            case R.id.cut_wire:
                // The cut-wire and install-wire buttons each send a single command string to the
                // engine.
                mEngine.putParamsCstring(new String[]{"CutLine"});
                break;
            case R.id.electrode_wire:
                mEngine.putParamsCstring(new String[]{"InstalLine"});
                break;

        }
    }

    @Override
    public void release() {
        if (WMHelper != null) {
            // The window helper's view is destroyed first, then the engine is released, then the
            // activity removes its model views.
            WMHelper.destoryView();
        }
        if (mEngine != null) {
            mEngine.release();
        }
        if (mActivity != null) {
            mActivity.destoryModelViews();
        }
    }


    @Override
    public void onJsInvoke(String jsonText) {
        if (jsonText != null) {
            LogUtils.e(jsonText);

            try {
                JSONObject jsonObject = new JSONObject(jsonText);

                // getString throws JSONException when the key is missing; the catch below logs
                // that and does nothing else.
                String action = jsonObject.getString("action");
                if (action != null) {
                    if (action.equals("mzsfz_model_operate_execute")) {
                        LogUtils.e("执行");
                        Gson gson = new Gson();
                        // The whole message is mapped again with Gson so that the data array
                        // becomes a list of strings.
                        ExecuteBean executeBean = gson.fromJson(jsonText, ExecuteBean.class);
                        List<String> stringList = executeBean.data;
                        // Copies the list into an array for putProgramme. For example, a data
                        // array of two strings gives a two-element array.
                        String[] strings = new String[stringList.size()];
                        for (int i=0;i<stringList.size();i++){
                            strings[i] = stringList.get(i);
                        }

                        // The programme is passed to the engine before process command 2 is sent.
                        mEngine.putProgramme(strings);

                        mEngine.putProcessCmd((short) 2);
                    } else if (action.equals("mzsfz_model_operate_reset")) {
                        LogUtils.e("复位");
                        String data = jsonObject.getString("data");

                        // For a reset, data is a string that is parsed into the short command
                        // code. Non-numeric text throws NumberFormatException, which this catch
                        // does not handle.
                        mEngine.putProcessCmd(Short.parseShort(data));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
}
