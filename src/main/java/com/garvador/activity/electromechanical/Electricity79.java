/*
 * Builds a two-tab page: the fetched Electricity71Bean is passed to two fragments stacked in one
 * container, and a radio group shows one while hiding the other. showUI reads allData, so the
 * fetch must have succeeded first. The page turns off the activity's model controller and, on
 * release, destroys the engine control and removes model views.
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

public class Electricity79 implements IPageOperation {
    private MainActivity mActivity;
    private Electricity71Bean allData;
    private View mainView;
    private int n = 0;
    List<RadioButton> radioButtonList = new ArrayList<>();
    /**
     * Created with the page, so release always finds an engine to destroy on its first call.
     */
    private ElectricalEngine mElectricalEngine = new ElectricalEngine();
    Electricity79Fragment1 fragment1;
    Electricity79Fragment2 fragment2;
    private FragmentManager fm;

    @Override
    public void getDataFromServer(final Context context, String[] mParamStr, Object[] mParamInt, String url, final MainActivity.IPageCallback iPageCallback) {
        LogUtils.e("url: " + url);
        // The response is stored as-is, with no null check, and handed to both fragments later.
        OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<Electricity71Bean>() {
            @Override
            public void onSuccess(Electricity71Bean response) {
                LogUtils.e("onSuccess");
                allData = response;
                iPageCallback.callback(null);
            }

            @Override
            public void onFailure(Exception e) {
                LogUtils.e("onFailure");
                e.printStackTrace();
                Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void showUI(Activity activity, ModelViewInfo modelViewInfo) {
        LogUtils.e("showUI");
        mActivity = (MainActivity) activity;
        mainView = View.inflate(mActivity, R.layout.electricity33, null);
        mActivity.getRightFrame().addView(mainView);
        // This page has no 3D model to control, so the activity's model controller is switched
        // off.
        mActivity.setIsNeedModelControler(false);
        // initRadioGroup runs before initFragment, which is safe only because radio events need fm
        // and the fragments to exist.
        initRadioGroup();
        initFragment();
    }

    private void initRadioGroup() {
        RadioGroup radioGroup = (RadioGroup) mainView.findViewById(R.id.rg);
        final RadioButton radioButton1 = (RadioButton) mainView.findViewById(R.id.rb1);
        final RadioButton radioButton2 = (RadioButton) mainView.findViewById(R.id.rb2);
        radioButtonList.add(radioButton1);
        radioButtonList.add(radioButton2);
        // Checking the first button before attaching the listener means no transaction fires while
        // fm is still null.
        radioButton1.setChecked(true);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each branch hides the other fragment before showing its own, in a single
                // committed transaction.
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
        fragment1 = new Electricity79Fragment1();
        Bundle bundle1 = new Bundle();
        // putSerializable needs Electricity71Bean to be Serializable; both fragments get the same
        // data under different keys.
        bundle1.putSerializable("key1", allData);
        fragment1.setArguments(bundle1);
        fragment2 = new Electricity79Fragment2();
        Bundle bundle2 = new Bundle();
        bundle2.putSerializable("key2", allData);
        fragment2.setArguments(bundle2);
        fm = mActivity.getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Both fragments are added once and then only hidden or shown, so each keeps its state
        // across tab switches.
        ft.add(R.id.container, fragment1);
        ft.add(R.id.container, fragment2);
        // Fragment 2 starts hidden to match the pre-checked first radio button.
        ft.hide(fragment2);
        ft.commit();
    }


    @Override
    public void showModel(OneSurfaceView surfaceView, Object object) {
        LogUtils.e("showModel");
    }

    @Override
    public void release() {
        // Nulling the engine makes a second release skip the destroy call.
        if (mElectricalEngine != null) {
            mElectricalEngine.jniDestroyControl();
            mElectricalEngine = null;
        }
        if (mActivity != null) {
            mActivity.destoryModelViews();
        }
    }
}
