/*
 * Loads one electrical wiring exercise from the server, shows it in a 3D surface view with save,
 * load, submit and mode-switch buttons, and posts the test result back. getDataFromServer stores
 * the user, page and URL ids plus the model data from the response and passes the model to the
 * host callback. showUI builds the panel and attaches the activity's shared surface view.
 * showModel then needs both the stored model data and the activity set by showUI. submit reads the
 * engine's result, asks the server whether a result already exists, confirms with the user and
 * posts it as an add or an edit.
 */
package com.garvador.activity.electromechanical;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.garvador.R;
import com.garvador.activity.AbsPageOperation;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.bean.ModelData;
import com.garvador.http.OkHttpUtils;
import com.garvador.jni.ElectricalEngine;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.uiutil.UIShowMessageBox;
import com.garvador.util.DeviceUtils;
import com.garvador.util.LogUtils;
import com.garvador.view.popup.PopupHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the page operation, the button click handler and the engine's event listener at once.
 */
public class ElectricityP175T83 extends AbsPageOperation implements View.OnClickListener, ElectricalEngine.MyElectricalEngineFireFrieOnEvent {

    /**
     * Created in the constructor and set to null by release, so engine calls after release are not
     * guarded.
     */
    private ElectricalEngine mElectricalEngine = null;
    private PopupHelper popupHelper;
    private MainActivity mActivity;
    private View mView;
    private LinearLayout mLLContainer;
    /**
     * Filled by the GET success callback; submit reads the ids and URLs when it builds its two
     * POST requests.
     */
    private ElectricityP175T83Bean allData;
    private String userId;
    private String urlId;
    private String contentsId;
    private String postUrl;
    private String resultUrl;

    private ModelData modelData;

    public ElectricityP175T83() {
        mElectricalEngine = new ElectricalEngine();
    }

    @Override
    public void getDataFromServer(final Context context, String[] pnames, Object[] pvalues, String url, final MainActivity.IPageCallback iPageCallback) {
        LogUtils.e("url: " + url);
        // The response is parsed into ElectricityP175T83Bean, and only a successful, non-null
        // result reaches the host callback.
        OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<ElectricityP175T83Bean>() {
            @Override
            public void onSuccess(ElectricityP175T83Bean response) {
                // A null response sets no fields and never calls the callback, so the page does
                // not move on to showing the model.
                if (response != null) {
                    allData = response;
                    // The bean declares userid as Object, so it is cast here; a value of another
                    // type would throw ClassCastException.
                    userId = (String) allData.datalist.userid;
                    urlId = allData.datalist.url_id;
                    contentsId = allData.datalist.contents_id;
                    postUrl = allData.datalist.post_url;
                    resultUrl = allData.datalist.result_url;

                    modelData = allData.datalist.modelData;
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
    public void showUI(Activity pActivity, IPageOperation.ModelViewInfo pModelUIInfo) {
        LogUtils.e("showUI");
        mActivity = (MainActivity) pActivity;
        // Inflated with no parent; it only becomes visible when it is added to the activity's
        // right frame further down.
        mView = LayoutInflater.from(mActivity).inflate(R.layout.electricity_p175_t83, null);
        mLLContainer = (LinearLayout) mView.findViewById(R.id.container);
        mView.findViewById(R.id.garvador_save).setOnClickListener(this);
        mView.findViewById(R.id.garvador_read).setOnClickListener(this);
        mView.findViewById(R.id.garvador_submit).setOnClickListener(this);
        mView.findViewById(R.id.garvador_measure_time).setOnClickListener(this);
        mView.findViewById(R.id.garvador_stop_time).setOnClickListener(this);
        // Must run before getOneSurfaceView so that the view being sized and added below exists.
        mActivity.initOneSurfaceView();
        // Makes the surface view fill the container in both directions.
        ViewGroup.MarginLayoutParams mp = new ViewGroup.MarginLayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(mp);
        mActivity.getOneSurfaceView().setLayoutParams(lp);
        mLLContainer.addView(mActivity.getOneSurfaceView());
        mActivity.getRightFrame().addView(mView);
        // Anchored to this panel; submit uses it to show the result page after a successful post.
        popupHelper = new PopupHelper(mActivity, mView);
    }

    @Override
    public void showModel(OneSurfaceView surfaceview, Object pResult) {
        LogUtils.e("showModel");
        // Uses the modelData stored by getDataFromServer. The event callback is registered before
        // the dialog is initialised, and connections are cleared once the dialog is up.
        mElectricalEngine.jniInitParam(modelData);

        mElectricalEngine.jnisetFireFrieOnEventCallback(this);

        LogUtils.e("jniOnInitDialog前");
        mElectricalEngine.jniOnInitDialog(mActivity.getOneSurfaceView().GetGarvaDor3D());
        LogUtils.e("jniOnInitDialog后");
        mElectricalEngine.ClearConnections();


    }

    @Override
    public void onClick(View v) {

        // Save and read store and reload the wiring, while measure and stop switch the engine
        // between control logic and connection editing.
        switch (v.getId()) {
            case R.id.garvador_save:
                mElectricalEngine.jnisaveConnections();
                break;
            case R.id.garvador_read:
                mElectricalEngine.LoadConnectionHave();  //读取
                break;
            case R.id.garvador_submit:
                submit();
                break;
            case R.id.garvador_measure_time:
                mElectricalEngine.jniSwitchToControlLogic();
                break;
            case R.id.garvador_stop_time:
                mElectricalEngine.jniSwitchToConnection();
                break;

        }
    }

    /**
     * Runs two POSTs to postUrl in a chain: a "find" request whose reply picks the mode, then,
     * after the user confirms, the add or edit request carrying the result.
     */
    private void submit() {

        String result = mElectricalEngine.GetTestResult();
        LogUtils.e("result  " + result);
        // Nothing is posted when the engine returns null or an empty result.
        if (TextUtils.isEmpty(result)) {
            return;
        }
        // The dollar sign is escaped because split takes a regex, where a bare $ matches the end
        // of input. For example, "2$abc" gives type "2" and contents "abc".
        String[] arr = result.split("\\$");

        for (int i = 0; i < arr.length; i++) {
            LogUtils.e(i + " " + arr[i]);
        }
        final String type = arr[0];
        final String contents = arr[1];

        // The first request only sends mode=find with the three ids, so the server can report
        // whether this user has already submitted.
        List<OkHttpUtils.Param> paramList = new ArrayList<>();
        paramList.add(new OkHttpUtils.Param("mode", "find"));
        paramList.add(new OkHttpUtils.Param("userid", userId));
        LogUtils.e("userid  " + userId);
        paramList.add(new OkHttpUtils.Param("url_id", urlId));
        LogUtils.e("url_id   " + urlId);
        paramList.add(new OkHttpUtils.Param("contents_id", contentsId));
        LogUtils.e("contents_id   " + contentsId);

        OkHttpUtils.post(postUrl, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                LogUtils.e("onResponse1  " + response);
                String m;
                boolean con;
                // A reply of exactly "0" selects mode "edit" with a re-submit prompt; any other
                // reply selects "add".
                if (response.equals("0")) {
                    m = "edit";
                    String[] btns = {"确定", "取消"};

                    // Only a return of 0, the first button, lets the submission continue.
                    int result = UIShowMessageBox.ShowMessageBox("已提交过实验结果，确定要重新提交吗？", "提示", btns);
                    if (result == 0) {
                        con = true;
                    } else {
                        con = false;
                    }
                } else {
                    m = "add";
                    String[] btns = {"确定", "取消"};
                    int result = UIShowMessageBox.ShowMessageBox("确定要提交吗？", "提示", btns);
                    if (result == 0) {
                        con = true;
                    } else {
                        con = false;
                    }
                }

                if (con) {
                    // This list shadows the outer paramList; score is sent empty and type is sent
                    // as the first part of the engine result.
                    List<OkHttpUtils.Param> paramList = new ArrayList<>();
                    paramList.add(new OkHttpUtils.Param("mode", m));
                    paramList.add(new OkHttpUtils.Param("contents", contents));
                    paramList.add(new OkHttpUtils.Param("score", ""));
                    paramList.add(new OkHttpUtils.Param("userid", userId));
                    paramList.add(new OkHttpUtils.Param("url_id", urlId));
                    paramList.add(new OkHttpUtils.Param("contents_id", contentsId));
                    paramList.add(new OkHttpUtils.Param("type", type));


                    OkHttpUtils.post(postUrl, new OkHttpUtils.ResultCallback<String>() {
                        @Override
                        public void onSuccess(String response) {
                            LogUtils.e("onResponse2  " + response);
                            // The toast appears only when the reply is "1", but the result page
                            // check below runs whatever the reply is.
                            if (response.equals("1")) {
                                Toast.makeText(mActivity, "提交成功", Toast.LENGTH_SHORT).show();
                            }
                            // type is parsed as an int, so "3" opens the result page and "4" does
                            // not.
                            if (Integer.parseInt(type) < 4) {
                                popupHelper.showWebviewByUrl(resultUrl, "", DeviceUtils.WIDTH_NORMAL_SIZE, DeviceUtils.HEIGHT_NORMAL_SIZE);
                            }

                        }

                        @Override
                        public void onFailure(Exception e) {
                            LogUtils.e("失败  " + e.toString());
                        }
                    }, paramList);

                }
            }

            @Override
            public void onFailure(Exception e) {
                LogUtils.e("失败  " + e.toString());
            }
        }, paramList);
    }

    @Override
    public void release() {

        if (mElectricalEngine != null) {
            // Destroys the engine's control before unloading its model, then drops the reference
            // and clears the activity's model views.
            mElectricalEngine.jniDestroyControl();
            mElectricalEngine.jniUnLoadModel();
            mElectricalEngine = null;
        }
        if (mActivity != null) {
            mActivity.destoryModelViews();
        }
    }

    @Override
    public void FireFrieOnEvent(String[] l, long i) {
        LogUtils.e("FireFrieOnEvent");
        LogUtils.e("l  " + i);

    }
}
