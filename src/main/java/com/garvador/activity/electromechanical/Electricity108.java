/*
 * Hosts a two-tab electrical page. getDataFromServer stores an Electricity108Bean; showUI then
 * inflates the layout into the activity's right frame, wires a radio group and adds two fragments
 * to the same container. Each fragment receives the whole bean as a Serializable argument, under
 * "key1" and "key2", and the radio group switches between them by hiding one and showing the
 * other. showUI reads allData, so it depends on a successful fetch first; showModel only logs, and
 * release frees the engine created in the constructor along with the activity's model views.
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

public class Electricity108 implements IPageOperation{
    private MainActivity mActivity;
    private ElectricalEngine mElectricalEngine;
    private Electricity108Bean allData;
    private View mainView;
    private int n = 0;
    List<RadioButton> radioButtonList = new ArrayList<>();
    /**
     * Both fragments are created in initFragment and stay attached; the radio listener toggles
     * them with hide and show instead of replacing them.
     */
    Electricity108Fragment1 fragment1;
    Electricity108Fragment2 fragment2;
    private FragmentManager fm;

    public Electricity108(){
        mElectricalEngine = new ElectricalEngine();
    }

    @Override
    public void getDataFromServer(final Context context, String[] keys, Object[] values, String url, final MainActivity.IPageCallback iPageCallback) {
        LogUtils.e("url: " + url);
        OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<Electricity108Bean>() {
            @Override
            public void onSuccess(Electricity108Bean response) {
                if(response != null){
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
        mActivity = (MainActivity)mainActivity;

        mainView = View.inflate(mActivity, R.layout.electricity108, null);
        mActivity.getRightFrame().addView(mainView);
        initRadioGroup();
        initFragment();
    }

    private void initRadioGroup(){
        RadioGroup radioGroup = (RadioGroup)mainView.findViewById(R.id.rg);
        RadioButton radioButton1 = (RadioButton)mainView.findViewById(R.id.rb1);
        RadioButton radioButton2 = (RadioButton)mainView.findViewById(R.id.rb2);
        radioButtonList.add(radioButton1);
        radioButtonList.add(radioButton2);
        // Checked before the listener is attached, so no change callback runs while fm and the
        // fragments are still null; initFragment runs afterwards.
        radioButton1.setChecked(true);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if(i == radioButton1.getId()){
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.hide(fragment2);
                    ft.show(fragment1);
                    ft.commit();
                }else if(i == radioButton2.getId()){
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.hide(fragment1);
                    ft.show(fragment2);
                    ft.commit();
                }
            }
        });
    }

    private void initFragment(){
        LogUtils.e("initFragment");
        fragment1 = new Electricity108Fragment1();
        Bundle bundle1 = new Bundle();
        // Both fragments receive the same bean, each under its own key, which each fragment reads
        // back in its initData.
        bundle1.putSerializable("key1",allData);
        fragment1.setArguments(bundle1);

        fragment2 = new Electricity108Fragment2();
        Bundle bundle2 = new Bundle();
        bundle2.putSerializable("key2",allData);
        fragment2.setArguments(bundle2);

        fm = mActivity.getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Both fragments are added up front and fragment2 is hidden, matching the first radio
        // button being checked.
        ft.add(R.id.container, fragment1);
        ft.add(R.id.container, fragment2);
        ft.hide(fragment2);
        ft.commit();
    }

    @Override
    public void showModel(OneSurfaceView surfaceview, Object object) {
        LogUtils.e("showModel");
    }

    @Override
    public void release() {
        // Destroys the control before unloading the model, then nulls the engine so that a
        // repeated release skips these calls.
        if (mElectricalEngine != null){
            mElectricalEngine.jniDestroyControl();
            mElectricalEngine.jniUnLoadModel();
            mElectricalEngine = null;
        }
        if(mActivity != null){
            mActivity.destoryModelViews();
        }
    }
}
