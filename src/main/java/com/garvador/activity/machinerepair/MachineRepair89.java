/*
 * A page that checks a calliper reading entered by the user. getDataFromServer loads a
 * MachineRepair89Bean and passes its modelData to the page callback. showUI builds the layout with
 * an input field, a submit button and a refresh button, and adds the activity's surface view.
 * showModel waits for the surface, then initialises GarvaDorEngineEx and parses
 * datalist.random_scale into numberSet, randomNumber and deviation. onClick checks the typed value
 * against numberSet plus or minus deviation. Those fields are shared between initModelParam and
 * onClick, and they stay 0 until parsing succeeds.
 */
package com.garvador.activity.machinerepair;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.garvador.GarvaDorEngineEx;
import com.garvador.R;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.bean.ModelData;
import com.garvador.http.OkHttpUtils;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MachineRepair89 implements IPageOperation, View.OnClickListener {

    private MainActivity mActivity;

    private View mainView;

    private GarvaDorEngineEx mEngine = null;

    private MachineRepair89Bean bean;


    private EditText editText;
    private Button btnSubmit;
    private Button btnRefresh;

    private String randomScale;
    private List<String> list = new ArrayList<>();
    /**
     * All three default to 0 and are set only when random_scale yields exactly three numbers.
     */
    float numberSet;
    float randomNumber;
    float deviation;

    {
        // The instance initialiser creates the engine with each page object; the overrides call
        // super and then only log.
        mEngine = new GarvaDorEngineEx() {
            @Override
            public void Fire_getMsgOut(String s) {
                super.Fire_getMsgOut(s);
                LogUtils.e("Fire_getMsgOut strMsg = " + s);
            }

            @Override
            public void Fire_OnSceneLoaded() {
                super.Fire_OnSceneLoaded();
                LogUtils.e("Fire_OnSceneLoaded  ");
            }
        };
    }

    @Override
    public void getDataFromServer(final Context context, String[] paramKeys, Object[] params, String requestUrl, final MainActivity.IPageCallback iPageCallback) {
        LogUtils.e("getDataFromServer");

        OkHttpUtils.get(requestUrl, new OkHttpUtils.ResultCallback<MachineRepair89Bean>() {
            @Override
            public void onSuccess(MachineRepair89Bean response) {
                bean = response;

                iPageCallback.callback(bean.datalist.modelData);
            }

            @Override
            public void onFailure(Exception e) {
                Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void showUI(Activity activity, ModelViewInfo modelViewInfo) {
        LogUtils.e("showUI");

        mActivity = (MainActivity) activity;

        mainView = View.inflate(mActivity, R.layout.machine_repair89, null);

        LinearLayout containerLl = (LinearLayout) mainView.findViewById(R.id.machine_repair89_container);

        editText = (EditText) mainView.findViewById(R.id.machine_repair89_et_readout);
        btnSubmit = (Button) mainView.findViewById(R.id.machine_repair89_btn_submit);

        btnSubmit.setOnClickListener(this);

        btnRefresh = (Button) mainView.findViewById(R.id.machine_repair89_btn_refresh);

        btnRefresh.setOnClickListener(this);

        mActivity.initOneSurfaceView();

        containerLl.addView(mActivity.getOneSurfaceView());

        mActivity.getRightFrame().addView(mainView);
    }

    @Override
    public void showModel(OneSurfaceView oneSurfaceView, Object o) {
        LogUtils.e("showModel");

        // Spins on the calling thread until the surface is initialised; a null surface skips the
        // wait.
        while (oneSurfaceView != null && !oneSurfaceView.bOninitSuccess()) {
            continue;
        }

        initModelParam(oneSurfaceView, o);
    }

    private void initModelParam(OneSurfaceView oneSurfaceView, Object o) {
        if (mEngine != null) {
            ModelData modelData = (ModelData) o;
            mEngine.InitParams(modelData);
            // The engine is attached to the activity's surface view, not to the oneSurfaceView
            // parameter.
            mEngine.OnInitDialog(mActivity.getOneSurfaceView().GetGarvaDor3D());

            // bean must already be loaded; a failed fetch leaves it null and this line throws.
            randomScale = bean.datalist.random_scale;
            LogUtils.e("randomScale " + randomScale);

            // The regex matches unsigned integers or decimals. For example, "12.5/3/0.02" gives
            // ["12.5", "3", "0.02"], so numberSet = 12.5 and deviation = 0.02. A minus sign is not
            // captured, so "-1" yields "1".
            list = getString(randomScale, "\\d+(\\.\\d+)?");
            
            // Any count other than three leaves the fields at their earlier values, which are 0 on
            // the first load.
            if (list.size() == 3) {
                numberSet = Float.parseFloat(list.get(0));
                randomNumber = Float.parseFloat(list.get(1));
                deviation = Float.parseFloat(list.get(2));
            }

            // The calliper is set even when parsing failed, in which case the value is 0.
            mEngine.SetCallipersValue(numberSet);
        }
    }

    /**
     * @param str  读数
     * @param regx 正则表达式
     * @return 字符串中符合条件的数字 组成的List列表
     */
    private List<String> getString(String str, String regx) {
        List<String> list = new ArrayList<>();
        Pattern pattern = Pattern.compile(regx);
        // Each find() continues after the previous match, so numbers come back in the order they
        // appear; a null str throws NullPointerException.
        Matcher matcher = pattern.matcher(str);
        String str1;

        while (matcher.find()) {
            str1 = matcher.group();
            LogUtils.e(str1);
            list.add(str1);

        }
        return list;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.machine_repair89_btn_submit:

                // -1 is sent to the calliper on every submit press, before the input is checked.
                mEngine.SetCallipersValue(-1);

                // Empty or non-numeric input is ignored.
                float readNumber;
                try {
                    readNumber = Float.parseFloat(editText.getText().toString().trim());
                } catch (NumberFormatException e) {
                    break;
                }
                // Both bounds are exclusive. With numberSet 12.5 and deviation 0.02, 12.51 passes
                // but 12.52 fails. With deviation 0, every reading fails.
                if ((readNumber < numberSet + deviation) && (readNumber > numberSet - deviation)) {
                    Toast.makeText(mActivity, "读数正确, 正确读数应是: " + numberSet + "在允许误差范围内。", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mActivity, "读数不正确，正确的读数范围应在: " + (numberSet - deviation) + "~" + (numberSet + deviation) + "之间。", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.machine_repair89_btn_refresh:
                // Refresh delegates to the activity, which reloads the page.
                mActivity.reLoad();
                break;
            default:
                break;
        }
    }

    @Override
    public void release() {
        if (mEngine != null) {
            // mEngine is released but not nulled, so the same instance remains referenced.
            mEngine.release();
        }

        if (mActivity != null) {
            mActivity.destoryModelViews();
        }
    }
}
