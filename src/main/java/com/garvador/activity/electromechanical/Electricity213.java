/*
 * Fetches this page's bean from a server and shows it as a left and a right fragment that the user
 * switches between with a two-button radio group. getDataFromServer runs first; its success
 * callback stores the bean. showUI then inflates the page, wires the radio group, and hands the
 * same bean to both fragments through their argument bundles. The radio listener and initFragment
 * share the fragment manager and both fragment fields, which initFragment fills. release destroys
 * this object's own engine and asks the activity to drop its model views.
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

public class Electricity213 implements IPageOperation {


    private MainActivity mActivity;
    private View mainView;

    private ElectricalEngine mElectricalEngine;
    private Electricity213Bean allData;

    private FragmentManager fm;
    Electricity213FragmentLeft fragment1;
    Electricity213FragmentRight fragment2;
    private int n = 0;
    List<RadioButton> radioButtonList = new ArrayList<>();


    /**
     * The engine made here is used only by release. Each fragment creates and destroys its own
     * engine.
     */
    public Electricity213() {
        mElectricalEngine = new ElectricalEngine();
    }

    /**
     * On success the bean is stored and the page callback fires with null. On failure only a stack
     * trace is printed and a toast shown, so the callback never fires and the UI is not shown.
     */
    @Override
    public void getDataFromServer(final Context context, String[] paramName, Object[] param, String server, final MainActivity.IPageCallback iPageCallback) {
        LogUtils.e("url: " + server);
        OkHttpUtils.get(server, new OkHttpUtils.ResultCallback<Electricity213Bean>() {

            @Override
            public void onSuccess(Electricity213Bean responeObj) {
                LogUtils.e("onSuccess");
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
        mainView = View.inflate(mActivity, R.layout.electricity213, null);
        // mainView must be set and attached before initRadioGroup and initFragment run, because
        // both look up views or containers from it.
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
        // rb1 is checked before the listener is attached, so this first check never reaches the
        // listener while fm and the fragments are still null.
        radioButton1.setChecked(true);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each branch hides one fragment and shows the other in a single transaction, so
                // exactly one of the two is visible after each switch.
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
     * allData is null if showUI runs before a successful fetch. The fragments then get a null bean
     * and skip their data setup.
     */
    private void initFragment() {
        LogUtils.e("initFragment");
        //给fragment传递参数的方法
        fragment1 = new Electricity213FragmentLeft();
        Bundle bundle1 = new Bundle();
        // Both bundles carry the same bean, under "key1" for the left fragment and "key2" for the
        // right. Each fragment reads only its own key, so renaming one side breaks that fragment's
        // data.
        bundle1.putSerializable("key1", allData);
        fragment1.setArguments(bundle1);

        //参数传递
        fragment2 = new Electricity213FragmentRight();
        Bundle bundle2 = new Bundle();
        bundle2.putSerializable("key2", allData);
        fragment2.setArguments(bundle2);

        fm = mActivity.getFragmentManager();
        final FragmentTransaction ft = fm.beginTransaction();
        // Both fragments are added to one container in a single transaction. Both therefore build
        // their views and start their engines now, even though only the left one is visible.
        ft.add(R.id.container, fragment1);
        ft.add(R.id.container, fragment2);
        // The right fragment starts hidden, which matches rb1 being checked.
        ft.hide(fragment2);
        ft.commit();
    }

    /**
     * Only logs. The 3D content is loaded by the fragments' own surface views.
     */
    @Override
    public void showModel(OneSurfaceView oneSurfaceView, Object param) {
        LogUtils.e("showModel");

    }


    @Override
    public void release() {
        if (mElectricalEngine != null) {
            mElectricalEngine.jniDestroyControl();
            mElectricalEngine = null;
        }
        if (mActivity != null) {
            mActivity.destoryModelViews();
        }
    }
}
