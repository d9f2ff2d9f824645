/*
 * Shows a two-tab page with no 3D model of its own. getDataFromServer parses the response into an
 * Electricity89Bean. showUI then inflates the page, attaches it to the activity's right frame,
 * wires two radio buttons and adds two fragments that both receive that bean in their arguments.
 * Both fragments stay added to the same container, and switching tabs only hides one and shows the
 * other. showModel only logs, and release tears down the engine created with the page and the
 * activity's model views.
 */
package com.garvador.activity.electromechanical;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.garvador.R;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.http.OSHttpService;
import com.garvador.jni.ElectricalEngine;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.GsonUtil;
import com.garvador.util.LogUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ElectricityP99T56 implements IPageOperation {
    private MainActivity mActivity;
    private View mainView;
    /**
     * Passed to both fragments through Bundle.putSerializable, so the bean type must be
     * Serializable; it is null until parsing succeeds.
     */
    private Electricity89Bean allData;
    private FragmentManager fm;
    private int currentIndex = 0;
    ElectricityP99T56Fragment1 fragment1;
    ElectricityP99T56Fragment2 fragment2;

    /**
     * Holds the tab buttons in order; each showUI call appends to it.
     */
    List<RadioButton> radioButtonList = new ArrayList<>();

    private ElectricalEngine mElectricalEngine = new ElectricalEngine();

    @Override
    public void getDataFromServer(final Context context, String[] keys, Object[] values, String url, final MainActivity.IPageCallback iPageCallback) {
        LogUtils.e("url: " + url);
        OSHttpService.getService(context).makeModelAssembleRequest(keys, values, url, new OSHttpService.IModelAssembleListener() {
            @Override
            public void onModelAssembleSuccess(String content) {
                try {
                    Type type = new TypeToken<Electricity89Bean>() {
                    }.getType();
                    allData = (Electricity89Bean) GsonUtil.jsonToBean(content, type);
                    LogUtils.e("解析json之后");
                    iPageCallback.callback(null);
                } catch (Exception e) {
                    // A parse error is only printed and the page callback is skipped, so the host
                    // does not build the page.
                    e.printStackTrace();
                }
            }

            @Override
            public void onModelAssembleError(String content, int textStatus, Throwable error) {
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

    @Override
    public void showUI(Activity mainActivity, ModelViewInfo info) {
        LogUtils.e("showUI");
        mActivity = (MainActivity) mainActivity;

        mainView = View.inflate(mActivity, R.layout.electricity_p99_t56, null);

        // Attached before the fragments are committed, so the container id they are added to can
        // be found in the activity's view tree.
        mActivity.getRightFrame().addView(mainView);

        // The listener set here reads fm and the fragments only on later tab changes, by which
        // time initFragment has set them.
        initRadioGroup();
        initFragment();

    }

    private void initRadioGroup() {
        RadioGroup radioGroup = (RadioGroup) mainView.findViewById(R.id.rg);
        final RadioButton radioButton1 = (RadioButton) mainView.findViewById(R.id.rb1);
        final RadioButton radioButton2 = (RadioButton) mainView.findViewById(R.id.rb2);

        radioButtonList.add(radioButton1);
        radioButtonList.add(radioButton2);

        // Checked before the listener is registered, so no transaction runs while fm and the
        // fragments are still null.
        radioButton1.setChecked(true);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Hiding instead of replacing keeps both fragments and their state alive across
                // tab switches.
                if (checkedId == radioButton1.getId()) {
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.hide(fragment2);
                    ft.show(fragment1);
                    ft.commit();
                } else if (checkedId == radioButton2.getId()) {
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.hide(fragment1);
                    ft.show(fragment2);
                    ft.commit();
                }
            }
        });
    }

    private void initFragment() {
        LogUtils.e("initFragment");
        fragment1 = new ElectricityP99T56Fragment1();
        Bundle bundle1 = new Bundle();
        // Both fragments get the same bean, under key1 and key2 respectively.
        bundle1.putSerializable("key1", allData);
        fragment1.setArguments(bundle1);

        fragment2 = new ElectricityP99T56Fragment2();
        Bundle bundle2 = new Bundle();
        bundle2.putSerializable("key2", allData);
        fragment2.setArguments(bundle2);

        fm = mActivity.getFragmentManager();

        // Both fragments are added in one transaction with the second hidden, so the first is
        // shown, matching rb1 being checked; commit applies the transaction asynchronously.
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.container, fragment1);
        ft.add(R.id.container, fragment2);
        ft.hide(fragment2);
        ft.commit();
    }


    @Override
    public void showModel(OneSurfaceView surfaceview, Object object) {
        LogUtils.e("showModel");
    }

    /**
     * Unloads the engine's control and model and removes the activity's model views; nulling the
     * engine makes a repeat call skip that part.
     */
    @Override
    public void release() {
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
