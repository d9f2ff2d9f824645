/*
 * Hosts a two-tab electrical page: it fetches an ElectricityP135T93Bean, then showUI inflates the
 * layout, wires a radio group and creates two fragments that each receive the same bean through a
 * Bundle. Both fragments are added to one container and toggled with hide and show, so each keeps
 * its state while hidden. showUI needs the fetch to have stored allData, and the radio listener
 * needs fm and the fragments, which initFragment sets afterward. showModel only logs; release
 * destroys the engine and the activity's model views.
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

public class ElectricityP135T93 implements IPageOperation {
    private ElectricityP135T93Bean allData;
    private MainActivity mActivity;
    private View mainView;
    private FragmentManager fm;
    ElectricityP135T93Fragment1 fragment1;
    ElectricityP135T93Fragment2 fragment2;
    private int n = 0;
    private ElectricalEngine mElectricalEngine;

    public ElectricityP135T93() {


        mElectricalEngine = new ElectricalEngine();
    }

    @Override
    public void getDataFromServer(final Context context, final String[] keys, final Object[] values, final String url, final MainActivity.IPageCallback iPageCallback) {
        LogUtils.e("url: " + url);
        OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<ElectricityP135T93Bean>() {
            @Override
            public void onSuccess(ElectricityP135T93Bean response) {
                // Only a non-null response is stored and reported; a null one leaves allData unset
                // and never calls iPageCallback.
                if (response != null) {
                    allData = response;
                    iPageCallback.callback(null);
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
        LogUtils.e("showUI");
        mActivity = (MainActivity) mainActivity;

        mainView = View.inflate(mActivity, R.layout.electricity_p135_t93, null);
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
        // This box is checked before the listener is attached, so no fragment transaction is
        // triggered while fm and the fragments are still null.
        radioButton1.setChecked(true);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                FragmentTransaction ft;
                // The checked id decides which fragment is shown; any other id is ignored.
                if (i == radioButton1.getId()) {
                    ft = fm.beginTransaction();
                    ft.hide(fragment2);
                    ft.show(fragment1);
                    ft.commit();
                } else if (i == radioButton2.getId()) {
                    ft = fm.beginTransaction();
                    ft.hide(fragment1);
                    ft.show(fragment2);
                    ft.commit();
                }
            }
        });
    }

    ;

    /**
     * Holds the two tab buttons in order; initRadioGroup fills it.
     */
    List<RadioButton> radioButtonList = new ArrayList<RadioButton>();

    private void initFragment() {
        LogUtils.e("initFragment");

        fragment1 = new ElectricityP135T93Fragment1();
        Bundle bundle1 = new Bundle();
        // Both fragments get the same bean under different keys, and Fragment1 reads "key1".
        bundle1.putSerializable("key1", allData);
        fragment1.setArguments(bundle1);

        fragment2 = new ElectricityP135T93Fragment2();
        Bundle bundle2 = new Bundle();
        bundle2.putSerializable("key2", allData);
        fragment2.setArguments(bundle2);

        fm = mActivity.getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        ft.add(R.id.container, fragment1);
        ft.add(R.id.container, fragment2);
        // Hidden in the same transaction that adds it, so only fragment1 shows at first, matching
        // rb1 being checked.
        ft.hide(fragment2);
        ft.commit();
    }


    @Override
    public void showModel(OneSurfaceView surfaceview, Object object) {

        LogUtils.e("showModel");

    }

    @Override
    public void release() {
        // Destroys control, then unloads the model, and nulls the engine so a repeat release skips
        // both calls.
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
