/*
 * A two-tab electrical exercise page that hands its downloaded data to two fragments.
 * getDataFromServer fetches an Electricity71Bean over HTTP, stores it in allData and then calls
 * the page callback with null. showUI inflates the page into the activity's right frame, then adds
 * both fragments to one container with the second hidden. It then wires two radio buttons to swap
 * which fragment is shown. showModel does nothing here, and release destroys the engine created
 * along with the page.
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

public class ElectricityP41T71 implements IPageOperation {
    private MainActivity mActivity;
    private View mainView;
    private int n = 0;
    /**
     * Created along with the page but never initialised here. Only release uses it.
     */
    private ElectricalEngine mElectricalEngine = new ElectricalEngine();
    private Electricity71Bean allData;
    List<RadioButton> radioButtonList = new ArrayList<>();
    ElectricityP41T71Fragment1 fragment1;
    ElectricityP41T71Fragment2 fragment2;
    private FragmentManager fm;

    public void getDataFromServer(final Context context, String[] keyArr, Object[] valueArr, String url, final MainActivity.IPageCallback iPageCallback) {
        LogUtils.e("url: " + url);

        OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<Electricity71Bean>() {
            @Override
            public void onSuccess(Electricity71Bean response) {


                // On a failed request onFailure shows a message, allData stays null and the
                // callback never fires.
                allData = response;

                // The callback receives null, so no model data reaches showModel. The fragments
                // get allData through their arguments instead.
                iPageCallback.callback(null);
            }

            @Override
            public void onFailure(Exception e) {
                LogUtils.e("getDataFromServer failed: " + e);
                Toast.makeText(context, "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void showUI(Activity activity, IPageOperation.ModelViewInfo modelViewInfo) {
        LogUtils.e("showUI");
        mActivity = (MainActivity) activity;

        mainView = View.inflate(mActivity, R.layout.electricity33, null);
        mActivity.getRightFrame().addView(mainView);

        // The radio listener reads fm, fragment1 and fragment2, which initFragment sets right
        // after. The listener only runs on a later change of selection.
        initRadioGroup();
        initFragment();
    }

    private void initRadioGroup() {
        final RadioGroup radioGroup = (RadioGroup) mainView.findViewById(R.id.rg);
        final RadioButton radioButton1 = (RadioButton) mainView.findViewById(R.id.rb1);
        final RadioButton radioButton2 = (RadioButton) mainView.findViewById(R.id.rb2);

        // 添加所有的RadioButton进List
        radioButtonList.add(radioButton1);
        radioButtonList.add(radioButton2);

        // rb1 is checked before the listener is registered, so no transaction runs while fm and
        // the fragments are still null.
        radioButton1.setChecked(true);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each selection hides one fragment and shows the other, and both stay added.
                // Fragment1 reacts in onHiddenChanged by hiding or showing its 3D view.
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
        fragment1 = new ElectricityP41T71Fragment1();
        Bundle bundle1 = new Bundle();
        // allData is null when the request failed. Fragment1 dereferences the value stored under
        // "key1" in its initData.
        bundle1.putSerializable("key1", allData);
        fragment1.setArguments(bundle1);

        fragment2 = new ElectricityP41T71Fragment2();
        Bundle bundle2 = new Bundle();
        bundle2.putSerializable("key2", allData);
        fragment2.setArguments(bundle2);

        //获取FragmentManager
        fm = mActivity.getFragmentManager();
        //获取FragmentTransaction
        FragmentTransaction ft = fm.beginTransaction();
        // Both fragments share the container. Hiding fragment2 in the same commit leaves fragment1
        // visible, matching rb1 being checked.
        ft.add(R.id.container, fragment1);
        ft.add(R.id.container, fragment2);

        ft.hide(fragment2);
        ft.commit();
    }


    public void showModel(OneSurfaceView mOneSurfaceView, Object obj) {
        LogUtils.e("showModel");
    }


    public void release() {

        // The engine's control is destroyed before its model is unloaded. Nulling the field makes
        // a repeated release skip this step.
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
