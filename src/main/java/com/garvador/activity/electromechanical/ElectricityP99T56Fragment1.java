/*
 * Left-hand fragment for an electrical assembly exercise. initView attaches this fragment as click
 * listener to seven buttons in its layout. initData loads the page bean from the arguments and
 * copies its assembly lists and model data into fields inherited from the base fragment. onClick
 * turns button presses into calls on the inherited electrical engine. initData must run before the
 * base fragment uses those lists.
 */
package com.garvador.activity.electromechanical;

import android.view.View;
import android.widget.Button;

import com.garvador.R;
import com.garvador.util.DeviceUtils;
import com.garvador.util.LogUtils;

public class ElectricityP99T56Fragment1 extends BaseElectricityLeftFragment implements View.OnClickListener {
    /**
     * Bean taken from the fragment arguments in initData; it stays null until then.
     */
    private Electricity89Bean allData;

    @Override
    protected int getLayout() {
        return R.layout.electricity_p99_t56_view1;
    }

    @Override
    protected void initView() {
        Button btn1 = mainView.findViewById(R.id.btn1);
        btn1.setOnClickListener(this);

        Button btn2 = mainView.findViewById(R.id.btn2);
        btn2.setOnClickListener(this);

        Button btn3 = mainView.findViewById(R.id.btn3);
        btn3.setOnClickListener(this);

        Button btn4 = mainView.findViewById(R.id.btn4);
        btn4.setOnClickListener(this);

        Button btn5 = mainView.findViewById(R.id.btn5);
        btn5.setOnClickListener(this);

        Button btn6 = mainView.findViewById(R.id.btn6);
        btn6.setOnClickListener(this);

        Button btn7 = mainView.findViewById(R.id.btn7);
        btn7.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        LogUtils.e("fragment1 initListView");
        // Expects an Electricity89Bean stored under "key1". A missing bundle or entry makes the
        // dereferences below throw NullPointerException.
        allData = (Electricity89Bean) getArguments().getSerializable("key1");
        // Null lists are skipped, so the inherited fields keep their earlier values. modelData
        // below is assigned even when it is null.
        if (allData.datalist.assembly.sys_info != null) {
            spinnerList = allData.datalist.assembly.sys_info;
        }
        if (allData.datalist.assembly.zhuangpei != null) {
            zhuangpeiList = allData.datalist.assembly.zhuangpei;
        }
        modelData = allData.datalist.assembly.modelData;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case  R.id.btn1:
                mElectricalEngine.jniResetViewpoint();
                break;
            case R.id.btn2:
                mElectricalEngine.DelElementSelected();
                break;
            case R.id.btn3:
                // The confirmation popup is 300 by 250 dp and is shown right after the save call,
                // since that call returns nothing to check.
                mElectricalEngine.SaveAssemblyModelByStudent();

                String title3 = mActivity.getResources().getString(R.string.garvador_tip);
                String content = mActivity.getResources().getString(R.string.save_complete);
                popupHelper.showText(title3, content, DeviceUtils.dip2px(300), DeviceUtils.dip2px(250));
                break;
            case  R.id.btn4:
                mElectricalEngine.LoadConnectionHave();
                break;
            case  R.id.btn5:
                mElectricalEngine.jniViewCircuit();
                break;
            case  R.id.btn6:
                mElectricalEngine.ElementMatchValidate();
                break;
        }
    }

    /**
     * Engine event callback; here it only logs.
     */
    @Override
    public void FireFrieOnEvent(String[] strings, long l) {
        LogUtils.e("FireFrieOnEvent");
    }
}
