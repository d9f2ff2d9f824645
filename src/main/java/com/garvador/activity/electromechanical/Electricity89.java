/*
 * Builds a two-tab page. getDataFromServer stores the fetched Electricity89Bean and reports
 * success with a null model. showUI adds the layout, a radio group and two fragments that share
 * one container. Both fragments get the whole response as a Serializable argument, so the fetch
 * must complete before showUI. Checking a radio button shows one fragment and hides the other.
 * showModel only logs, and release tears down the engine made in the constructor.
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

public class Electricity89 implements IPageOperation {
    private ElectricalEngine mElectricalEngine;
    private MainActivity mActivity;

    private Electricity89Bean allData;
    private View mainView;


    private int n = 0;
    List<RadioButton> radioButtonList = new ArrayList<>();

    /**
     * fm and both fragments are assigned in initFragment, which runs after initRadioGroup; the
     * radio listener reads them only on later user checks.
     */
    private FragmentManager fm;
    Electricity89Fragment1 fragment1;
    Electricity89Fragment2 fragment2;

    public Electricity89() {
        mElectricalEngine = new ElectricalEngine();
    }

    @Override
    public void getDataFromServer(final Context context, String[] keys, Object[] values, String baseUrl,
                                  final MainActivity.IPageCallback callback) {
        LogUtils.e("url: " + baseUrl);

        OkHttpUtils.get(baseUrl, new OkHttpUtils.ResultCallback<Electricity89Bean>() {
            @Override
            public void onSuccess(Electricity89Bean electricity89Bean) {
                allData=electricity89Bean;
                // null is passed because this page gives the engine no model; the response goes to
                // the fragments instead.
                callback.callback(null);

            }

            @Override
            public void onFailure(Exception e) {
                Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void showUI(Activity mainActivity, ModelViewInfo modelViewInfo) {
        LogUtils.e("showUI");
        mActivity = (MainActivity) mainActivity;

        mainView = View.inflate(mActivity,
                R.layout.electricity89, null);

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

        // Checked before the listener is attached, so no change callback fires while fm and the
        // fragments are still null.
        radioButton1.setChecked(true);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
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
        fragment1 = new Electricity89Fragment1();
        Bundle bundle1 = new Bundle();
        // Both fragments receive the same response object, fragment1 under key1 and fragment2
        // under key2.
        bundle1.putSerializable("key1", allData);
        fragment1.setArguments(bundle1);

        fragment2 = new Electricity89Fragment2();
        Bundle bundle2 = new Bundle();
        bundle2.putSerializable("key2", allData);
        fragment2.setArguments(bundle2);

        fm = mActivity.getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Both fragments are added to one container in a single transaction with fragment2 hidden.
        // Tab 1 shows first, and later tab switches only toggle visibility without recreating
        // either fragment.
        ft.add(R.id.container, fragment1);
        ft.add(R.id.container, fragment2);

        ft.hide(fragment2);
        ft.commit();

    }

    @Override
    public void showModel(OneSurfaceView onesurfaceView, Object object) {
        LogUtils.e("showModel");
    }

    @Override
    public void release() {
        // Same teardown order as the other engine pages: control is destroyed, then the model is
        // unloaded, then the activity's model views are removed.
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
