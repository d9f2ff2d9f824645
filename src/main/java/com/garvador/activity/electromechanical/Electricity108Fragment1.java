/*
 * First tab of the Electricity108 page. It overrides the base fragment's layout, view and data
 * hooks, reading the shared bean from the "key1" argument into the inherited system list,
 * zhuangpei list and modelData. Six buttons map to ElectricalEngine commands, and the save button
 * also shows a confirmation popup.
 */
package com.garvador.activity.electromechanical;

import android.view.View;
import android.widget.Button;

import com.garvador.R;
import com.garvador.util.DeviceUtils;
import com.garvador.util.LogUtils;

public class Electricity108Fragment1 extends BaseElectricityLeftFragment implements View.OnClickListener {
    private Electricity108Bean allData;

    @Override
    protected int getLayout() {
        return R.layout.electricity108_view1;
    }

    @Override
    protected void initView() {
        Button mbtn1 = (Button)mainView.findViewById(R.id.btn1);
        mbtn1.setOnClickListener(this);
        Button mbtn2 = (Button)mainView.findViewById(R.id.btn2);
        mbtn2.setOnClickListener(this);
        Button mbtn3 = (Button)mainView.findViewById(R.id.btn3);
        mbtn3.setOnClickListener(this);
        Button mbtn4 = (Button)mainView.findViewById(R.id.btn4);
        mbtn4.setOnClickListener(this);
        Button mbtn5 = (Button)mainView.findViewById(R.id.btn5);
        mbtn5.setOnClickListener(this);
        Button mbtn6 = (Button)mainView.findViewById(R.id.btn6);
        mbtn6.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        LogUtils.e("fragment1 initListView");
        // The arguments must hold the bean under "key1", as Electricity108 sets it; a missing bean
        // or datalist throws NullPointerException below.
        allData = (Electricity108Bean)getArguments().getSerializable("key1");

        // Each list is replaced only when the server sent it, otherwise the field keeps its
        // earlier value. modelData is always taken, even when it is null.
        if (allData.datalist.sys_info != null) {
            spinnerList = allData.datalist.sys_info;
        }
        if (allData.datalist.zhuangpei != null) {
            zhuangpeiList = allData.datalist.zhuangpei;
        }
        modelData = allData.datalist.modelData;

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn1://恢复视点
                mElectricalEngine.jniResetViewpoint();
                break;
            case R.id.btn2://撤销
                mElectricalEngine.DelElementSelected();
                break;
            case R.id.btn3://保存
                mElectricalEngine.SaveAssemblyModelByStudent();
                String title = mActivity.getResources().getString(R.string.garvador_tip);
                String content = mActivity.getResources().getString(R.string.save_complete);
                // The popup is 300 by 250 dp, converted to pixels for the current screen density.
                popupHelper.showText(title,content,DeviceUtils.dip2px(300),DeviceUtils.dip2px(250));
                break;
            case R.id.btn4://提示线缆
                mElectricalEngine.jniCreateObjOnBoard((short)0);
                break;
            case R.id.btn5://查看线路
                mElectricalEngine.jniViewCircuit();
                break;
            case R.id.btn6://校验线缆
                mElectricalEngine.ElementMatchValidate();
                break;
        }
    }

    /**
     * Engine events are only logged.
     */
    @Override
    public void FireFrieOnEvent(String[] strings, long l) {
        LogUtils.e("FireFrieOnEvent");
    }
}
