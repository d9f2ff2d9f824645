/*
 * Two-way panel for the left side of an electrical assembly exercise. initData reads an
 * Electricity89Bean from the fragment arguments and copies its assembly lists and model data into
 * inherited fields. Button clicks are forwarded to the inherited mElectricalEngine.
 * FireFrieOnEvent reacts only to event type 44.
 */
package com.garvador.activity.electromechanical;

import android.view.View;
import android.widget.Button;

import com.garvador.R;
import com.garvador.util.LogUtils;

public class Electricity89Fragment1 extends BaseElectricityLeftFragment implements View.OnClickListener {
    private Electricity89Bean allData;

    @Override
    protected int getLayout() {
        return R.layout.electricity89_view1;
    }

    @Override
    protected void initView() {
        Button btn1 = (Button) mainView.findViewById(R.id.btn1);
        btn1.setOnClickListener(this);

        Button btn2 = (Button) mainView.findViewById(R.id.btn2);
        btn2.setOnClickListener(this);

        Button btn3 = (Button) mainView.findViewById(R.id.btn3);
        btn3.setOnClickListener(this);

        Button btn4 = (Button) mainView.findViewById(R.id.btn4);
        btn4.setOnClickListener(this);

        Button btn5 = (Button) mainView.findViewById(R.id.btn5);
        btn5.setOnClickListener(this);

        Button btn6 = (Button) mainView.findViewById(R.id.btn6);
        btn6.setOnClickListener(this);

        Button btn7 = (Button) mainView.findViewById(R.id.btn7);
        btn7.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        LogUtils.e("fragment1 initListView");

        // The arguments must hold an Electricity89Bean under "key1". If that entry is missing, the
        // cast yields null and the next line throws.
        allData = ( Electricity89Bean ) getArguments().getSerializable("key1");
        // A null sys_info leaves the inherited spinnerList as it was, and zhuangpei below follows
        // the same rule.
        if (allData.datalist.assembly.sys_info!=null) {
            spinnerList = allData.datalist.assembly.sys_info;
        }
        if (allData.datalist.assembly.zhuangpei!=null) {
            zhuangpeiList = allData.datalist.assembly.zhuangpei;
        }
        // modelData is copied without a null check, so a missing value is passed on as null.
        modelData = allData.datalist.assembly.modelData;
    }

    @Override
    public void onClick(View view) {
        // btn4 gets this listener in initView but has no case here, so a click on it falls to
        // default and does nothing.
        switch (view.getId()) {
            case R.id.btn1:
                mElectricalEngine.jniResetViewpoint();
                break;

            case R.id.btn2:
                mElectricalEngine.DelElementSelected();
                break;

            case R.id.btn3:
                mElectricalEngine.SaveAssemblyModelByStudent();
                break;

            case R.id.btn5:
                // The short 0 is the only argument this panel ever passes to jniCreateObjOnBoard.
                mElectricalEngine.jniCreateObjOnBoard((short) 0);
                break;

            case R.id.btn6:
                mElectricalEngine.jniViewCircuit();
                break;

            case R.id.btn7:
                mElectricalEngine.ElementMatchValidate();
                break;

            default:
                break;
        }
    }

    @Override
    public void FireFrieOnEvent(String[] sArgArray, long nEventType) {
        LogUtils.e("FireFrieOnEvent");
        // Only event type 44 triggers setup; all other events are only logged.
        if (nEventType == 44) {
            this.mElectricalEngine.SetUserName("1");
            this.saveInit();
        }
    }

    private void saveInit() {

    }
}
