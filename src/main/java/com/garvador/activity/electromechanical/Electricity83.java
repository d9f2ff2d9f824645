/*
 * Runs a page that shows two switchable fragments in place of a 3D model. getDataFromServer
 * fetches an Electricity71Bean, stores it and calls the page callback with null. showUI then
 * inflates the panel, hides the activity's model-control bar, wires a two-button radio group and
 * adds both fragments, giving each the stored bean in its arguments. The first fragment is visible
 * at start and the second hidden; the radio group swaps them with hide and show, so both instances
 * and their views stay alive. showModel does nothing, and release destroys this page's engine and
 * the activity's model views.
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

public class Electricity83 implements IPageOperation{

    private MainActivity mActivity;
    private View mainView;

    /**
     * This engine is only destroyed in release. Electricity83Fragment2 creates and drives its own
     * engine.
     */
    private ElectricalEngine mElectricalEngine = new ElectricalEngine();
    private Electricity71Bean allData;


    private int n = 0;
    /**
     * Filled with the two radio buttons in initRadioGroup.
     */
    List<RadioButton> radioButtonList = new ArrayList<>();
    Electricity79Fragment1 fragment1;
    Electricity83Fragment2 fragment2;
    private FragmentManager fm;





    @Override
    public void getDataFromServer(final Context context, String[] param, Object[] value, String url, final MainActivity.IPageCallback iPageCallback) {
        LogUtils.e("url: " + url);
        OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<Electricity71Bean>() {
            @Override
            public void onSuccess(Electricity71Bean response) {
                LogUtils.e("onSuccess");
                allData = response;

                // Passes null because the page has no model data of its own; the fragments get
                // allData through their arguments.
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
    public void showUI(Activity mainActivity, ModelViewInfo modelViewInfo) {
        LogUtils.e("showUI");
        mActivity = (MainActivity) mainActivity;
        mainView = View.inflate(mActivity, R.layout.electricity33, null);
        //add to rightFrame
        mActivity.getRightFrame().addView(mainView);
        //隐藏底部右下角仪表、步骤、流程模型操作方法切换控制焦
        mActivity.setIsNeedModelControler(false);

        // Runs before initFragment. Its listener reads fm and both fragments, which initFragment
        // sets, so no tab switch may fire until initFragment has run.
        initRadioGroup();
        initFragment();






    }



    private void initRadioGroup() {
        final RadioGroup radioGroup = mainView.findViewById(R.id.rg);
        final RadioButton radioButton1 = mainView.findViewById(R.id.rb1);

        final RadioButton radioButton2 = mainView.findViewById(R.id.rb2);

        radioButtonList.add(radioButton1);
        radioButtonList.add(radioButton2);

        // The first button is checked before the listener is attached, so this initial check
        // starts no transaction while fm and the fragments are still null.
        radioButton1.setChecked(true);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(checkedId == radioButton1.getId()){//fragment1
                    // Uses hide and show rather than replace, so neither fragment is destroyed.
                    // Fragment2 reacts to the change in onHiddenChanged by hiding or showing its
                    // surface.
                    FragmentTransaction ft=fm.beginTransaction();
                    ft.hide(fragment2);
                    ft.show(fragment1);
                    ft.commit();
                }else if(checkedId == radioButton2.getId()){//fragment2
                    FragmentTransaction ft=fm.beginTransaction();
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
        // Both fragments get the same bean, but under different keys: "key1" for the first and
        // "key2" for the second, which is the key Electricity83Fragment2 reads.
        bundle1.putSerializable("key1", allData);
        fragment1.setArguments(bundle1);

        fragment2 = new Electricity83Fragment2();
        Bundle bundle2 = new Bundle();
        bundle2.putSerializable("key2", allData);
        fragment2.setArguments(bundle2);


        fm = mActivity.getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Both fragments go into the same container. Hiding fragment2 in this same transaction
        // means only fragment1 appears when it is committed.
        ft.add(R.id.container, fragment1);
        ft.add(R.id.container, fragment2);
        ft.hide(fragment2);
        ft.commit();
    }

    @Override
    public void showModel(OneSurfaceView surfaceview, Object extras) {
        LogUtils.e("showModel");


    }

    @Override
    public void release() {
        // Destroys the engine once and nulls it, so calling release again only repeats the
        // activity cleanup.
        if (mElectricalEngine != null) {
            mElectricalEngine.jniDestroyControl();
            mElectricalEngine = null;
        }
        if (mActivity != null) {
            mActivity.destoryModelViews();
        }
    }


}
