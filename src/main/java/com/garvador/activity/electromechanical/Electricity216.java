/*
 * Fetches this page's bean from a server and shows it as a left and a right fragment, switched by
 * a two-button radio group. getDataFromServer must succeed before showUI has data to give. showUI
 * inflates the page into the activity's right frame, wires the radio group, and adds both
 * fragments with the bean in their argument bundles. The radio listener and initFragment share the
 * fragment manager and both fragment fields. release destroys this object's engine, unloading its
 * model as well, and then asks the activity to drop its model views.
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

public class Electricity216 implements IPageOperation {


    private MainActivity mActivity;
    private View mainView;

    private ElectricalEngine mElectricalEngine;
    private Electricity216Bean allData;

    private FragmentManager fm;
    Electricity216FragmentLeft fragment1;
    Electricity216FragmentRight fragment2;
    private int n = 0;
    List<RadioButton> radioButtonList= new ArrayList<>();


    /**
     * The engine created here is used only in release.
     */
    public Electricity216() {
        mElectricalEngine = new ElectricalEngine();
    }

    @Override
    public void getDataFromServer(final Context context, String[] paramName, Object[] param, String server, final MainActivity.IPageCallback iPageCallback) {
        LogUtils.e("url: " + server);
        OkHttpUtils.get(server, new OkHttpUtils.ResultCallback<Electricity216Bean>() {

            @Override
            public void onSuccess(Electricity216Bean responeObj) {
                LogUtils.e("onSuccess");
                    // The bean is stored before the callback fires, so anything the callback
                    // starts can read allData.
                    allData = responeObj;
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
    public void showUI(Activity mainActivity, IPageOperation.ModelViewInfo modelViewInfo) {
        LogUtils.e("showUI");
        // The activity passed in must be a MainActivity, or this cast throws ClassCastException.
        mActivity = (MainActivity) mainActivity;
        //添加UI
        mainView = View.inflate(mActivity, R.layout.electricity216, null);
        mActivity.getRightFrame().addView(mainView);
        initRadioGroup();
        initFragment();
    }

    private void initRadioGroup() {
        RadioGroup radioGroup = mainView.findViewById(R.id.rg);
        final RadioButton radioButton1 = mainView.findViewById(R.id.rb1);
        RadioButton radioButton2 = mainView.findViewById(R.id.rb2);
        radioButtonList.add(radioButton1);
        radioButtonList.add(radioButton2);
        // rb1 is checked before the listener is attached, so this check does not run a transaction
        // while fm and the fragments are still null.
        radioButton1.setChecked(true);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == radioButton1.getId()) {
                    final FragmentTransaction ft = fm.beginTransaction();
                    ft.hide(fragment2);
                    ft.show(fragment1);
                    ft.commit();
                } else if (checkedId == radioButton2.getId()) {
                    final FragmentTransaction ft = fm.beginTransaction();
                    ft.hide(fragment1);
                    ft.show(fragment2);
                    ft.commit();
                }
            }
        });
    }

    /**
     * If no fetch has succeeded yet, allData is null and both fragments receive a null bean.
     */
    private void initFragment() {
        LogUtils.e("initFragment");
        //给fragment传递参数的方法
        fragment1 = new Electricity216FragmentLeft();
        Bundle bundle1 = new Bundle();
        // The same bean goes under "key1" for the left fragment and "key2" for the right.
        bundle1.putSerializable("key1", allData);
        fragment1.setArguments(bundle1);

        //参数传递
        fragment2 = new Electricity216FragmentRight();
        Bundle bundle2 = new Bundle();
        bundle2.putSerializable("key2", allData);
        fragment2.setArguments(bundle2);

        fm = mActivity.getFragmentManager();
        final FragmentTransaction ft = fm.beginTransaction();
        // Both fragments are added in one transaction, and the right one is hidden so that the
        // visible fragment matches the checked rb1.
        ft.add(R.id.container, fragment1);
        ft.add(R.id.container, fragment2);
        ft.hide(fragment2);
        ft.commit();
    }

    @Override
    public void showModel(OneSurfaceView oneSurfaceView, Object param) {

    }



    @Override
    public void release() {
        // After jniDestroyControl the model is also unloaded through the engine. The nulling makes
        // a repeated release skip this block.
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
