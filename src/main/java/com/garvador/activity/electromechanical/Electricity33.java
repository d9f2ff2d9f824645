/*
 * Fetches a course payload as an Electricity33Bean with a plain GET, then shows a two-tab page
 * whose tabs are two fragments that both receive that bean. getDataFromServer must finish before
 * showUI, because initFragment puts allData into both fragments' arguments. The page turns off the
 * activity's model controller; showModel only logs. The engine is created here but used only when
 * release destroys it.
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

public class Electricity33 implements IPageOperation {
    private MainActivity mActivity;
    private View mainView;
    private Electricity33Bean allData;
    private FragmentManager fm;
    Electricity33Fragment1 fragment1;
    Electricity33Fragment2 fragment2;
    private int n=0;
    List<RadioButton> radioButtonList=new ArrayList<>();
    private ElectricalEngine mElectricalEngine = null;

    public Electricity33() {
        mElectricalEngine=new ElectricalEngine();
    }
    @Override
    public void getDataFromServer(final Context context, String[] filekeys,
                                  Object[] fileValues, String url,
                                  final MainActivity.IPageCallback iPageCallback) {
        LogUtils.e("url: "+url);
        // OkHttpUtils delivers the body already parsed as Electricity33Bean. The page callback
        // fires only on success, after allData is stored.
        OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<Electricity33Bean>() {
            @Override
            public void onSuccess(Electricity33Bean response) {
                LogUtils.e("onSuccess");
                allData=response;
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
    public void showUI(Activity mainActivity, ModelViewInfo info) {
        LogUtils.e("showUI");
        mActivity = (MainActivity) mainActivity;
        mainView = View.inflate(mActivity, R.layout.electricity33, null);
        mActivity.getRightFrame().addView(mainView);
        // Turns off the activity's model controller for this page.
        mActivity.setIsNeedModelControler(false);
        initRadioGroup();
        initFragment();
    }

    private void initRadioGroup() {
        RadioGroup radioGroup=(RadioGroup) mainView.findViewById(R.id.rg);
        final RadioButton radioButton1=(RadioButton) mainView.findViewById(R.id.rb1);
        final RadioButton radioButton2=(RadioButton) mainView.findViewById(R.id.rb2);
        radioButtonList.add(radioButton1);
        radioButtonList.add(radioButton2);
        // The first button is checked before the listener is attached, so no transaction runs for
        // the initial state. initFragment sets the starting visibility instead.
        radioButton1.setChecked(true);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Uses fm, fragment1 and fragment2, which initFragment sets right after this
                // method. Each switch hides one fragment and shows the other in a single commit.
                if (checkedId==radioButton1.getId()) {
                    FragmentTransaction ft=fm.beginTransaction();
                    ft.hide(fragment2);
                    ft.show(fragment1);
                    ft.commit();
                }else if (checkedId==radioButton2.getId()) {
                    FragmentTransaction ft=fm.beginTransaction();
                    ft.hide(fragment1);
                    ft.show(fragment2);
                    ft.commit();
                }
            }
        });
    }
    /**
     * Both fragments are added to the same container with the same bean, under "key1" and "key2".
     * The second is hidden, so a tab switch only changes visibility and never recreates a
     * fragment.
     */
    private void initFragment() {
        LogUtils.e("initFragment");
        fragment1=new Electricity33Fragment1();
        Bundle bundle1=new Bundle();
        bundle1.putSerializable("key1",allData);
        fragment1.setArguments(bundle1);
        fragment2=new Electricity33Fragment2();
        Bundle bundle2=new Bundle();
        bundle2.putSerializable("key2",allData);
        fragment2.setArguments(bundle2);
        fm=mActivity.getFragmentManager();
        FragmentTransaction ft=fm.beginTransaction();
        ft.add(R.id.container, fragment1);
        ft.add(R.id.container, fragment2);
        ft.hide(fragment2);
        ft.commit();
    }

    @Override
    public void showModel(OneSurfaceView surfaceview, Object modelcommontools) {
        LogUtils.e("showModel");

    }

    @Override
    public void release() {
        // Destroys the native control once, then removes the activity's model views.
        if (mElectricalEngine!=null) {
            mElectricalEngine.jniDestroyControl();
            mElectricalEngine=null;
        }
        if (mActivity!=null) {
            mActivity.destoryModelViews();
        }
    }
}
