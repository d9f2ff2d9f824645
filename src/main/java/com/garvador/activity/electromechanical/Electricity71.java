/*
 * A page object for a two-tab screen. getDataFromServer fetches an Electricity71Bean over HTTP and
 * signals the host, then showUI inflates the layout into the activity's right frame and adds two
 * fragments, each given the whole bean. A radio group switches which fragment is visible using
 * hide and show transactions. showUI passes on the bean stored by the fetch, so it needs to run
 * after the callback, or the fragments receive null. release tears down this object's own engine
 * and asks the activity to destroy its model views.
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

import com.garvador.R;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.http.OkHttpUtils;
import com.garvador.jni.ElectricalEngine;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class Electricity71 implements IPageOperation {

    private MainActivity mActivity;
    private Electricity71Bean allData;
    private View mainView;
    private FragmentManager fm;
    Electricity71Fragment1 fragment1;
    Electricity71Fragment2 fragment2;
    private ElectricalEngine mElectricalEngine;
    private int n = 0;

    List<RadioButton> radioButtonList = new ArrayList<>();

    public Electricity71() {
        mElectricalEngine = new ElectricalEngine();
    }

    @Override
    public void getDataFromServer(final Context context, String[] keys, Object[] values, String url, final MainActivity.IPageCallback iPageCallback) {
        LogUtils.e("url: " + url);
        // On failure the callback is never invoked and a message is shown, so the page never
        // proceeds to showUI.
        OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<Electricity71Bean>() {
            @Override
            public void onSuccess(Electricity71Bean response) {
                // Stored before the callback, so anything the callback triggers can already read
                // the bean.
                allData = response;
                iPageCallback.callback(null);
            }

            @Override
            public void onFailure(Exception e) {
                Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void showUI(Activity mainActivity, ModelViewInfo info) {
        LogUtils.e("showUI");
        mActivity = (MainActivity) mainActivity;
        mainView = View.inflate(mActivity, R.layout.electricity33, null);
        mActivity.getRightFrame().addView(mainView);
        initRadioGroup();
        initFragment();
    }

    private void initRadioGroup() {
        RadioGroup radioGroup = (RadioGroup) mainView.findViewById(R.id.rg);
        final RadioButton radioButton1 = (RadioButton) mainView.findViewById(R.id.rb1);
        final RadioButton radioButton2 = (RadioButton) mainView.findViewById(R.id.rb2);
        radioButtonList.add(radioButton1);
        radioButtonList.add(radioButton2);
        // rb1 starts checked to match initFragment, which leaves fragment1 shown and fragment2
        // hidden. This runs before the listener is attached, so it does not fire the listener.
        radioButton1.setChecked(true);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == radioButton1.getId()) {
                    // Both fragments are assigned by initFragment, which showUI calls right after
                    // this method, so they are set before any user click reaches this listener.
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
        fragment1 = new Electricity71Fragment1();
        Bundle bundle1 = new Bundle();
        // If the fetch has not succeeded, allData is null and both bundles carry null.
        bundle1.putSerializable("key1", allData);
        fragment1.setArguments(bundle1);

        fragment2 = new Electricity71Fragment2();
        Bundle bundle2 = new Bundle();
        bundle2.putSerializable("key2", allData);
        fragment2.setArguments(bundle2);

        fm = mActivity.getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Both fragments are added to the same container in one transaction, with fragment2
        // hidden, so switching tabs only hides and shows them and never recreates them.
        ft.add(R.id.container, fragment1);
        ft.add(R.id.container, fragment2);
        ft.hide(fragment2);
        ft.commit();
    }

    @Override
    public void showModel(OneSurfaceView surfaceview, Object scenedata) {
        LogUtils.e("showModel");
    }

    @Override
    public void release() {
        // The engine is null after a first call, so a repeated call skips the engine teardown but
        // still asks the activity to destroy its model views.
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
