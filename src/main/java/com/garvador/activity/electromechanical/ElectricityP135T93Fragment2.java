/*
 * A right-hand panel fragment whose buttons send commands to the electrical engine, built from a
 * serialized ElectricityP135T93Bean. initView attaches this fragment as the click listener of
 * eight buttons. initData reads the bean from the fragment arguments and copies its jiexian cable,
 * apparatus and model data into the inherited fields. onClick then maps each button id to one
 * engine call, except btn8, which opens the bean's timushuoming page in a web-view popup. initData
 * must run before btn8 is pressed, because the popup URL comes from allData.
 */
package com.garvador.activity.electromechanical;

import android.view.View;
import android.widget.Button;

import com.garvador.R;
import com.garvador.util.DeviceUtils;
import com.garvador.util.LogUtils;

public class ElectricityP135T93Fragment2 extends BaseElectricityRightFragment implements View.OnClickListener {
    /**
     * Assigned only in initData and read later by the btn8 click, which takes its timushuoming URL
     * from it.
     */
    private ElectricityP135T93Bean allData;

    @Override
    protected int getLayout() {
        return R.layout.electricity_p135_t93_view2;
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
        Button btn8 = (Button) mainView.findViewById(R.id.btn8);
        btn8.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        LogUtils.e("fragment2 initListView");
        // The arguments must hold an ElectricityP135T93Bean under "key2". Any other type there
        // makes the cast throw a ClassCastException.
        allData = (ElectricityP135T93Bean) getArguments().getSerializable("key2");
        // When a list is null, the inherited field keeps whatever it already held instead of being
        // set to null. modelData is copied below with no such check.
        if (allData.datalist.jiexian.cablelib != null) {
            skBeanList = allData.datalist.jiexian.cablelib;
        }
        if (allData.datalist.jiexian.apparatus != null) {
            apparatusList = allData.datalist.jiexian.apparatus;
        }
        modelData = allData.datalist.jiexian.modelData;
    }

    @Override
    public void FireFrieOnEvent(String[] keymeanings, long paramLong) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn1:
                mElectricalEngine.jniResetViewpoint();
                break;
            case R.id.btn2:
                mElectricalEngine.jniValidateFinally();
                break;
            case R.id.btn3:
                mElectricalEngine.jniSwitchToControlLogic();
                break;
            case R.id.btn4:
                //原理图
                mElectricalEngine.jniViewCircuit();
                break;
            case R.id.btn5:
                mElectricalEngine.jnisaveConnections();
                break;
            case R.id.btn6:
                mElectricalEngine.jniLoadUserConnection("");
                break;
            case R.id.btn7:
                mElectricalEngine.jniDelCableSelected();
                break;
            case R.id.btn8:
                String title = mActivity.getResources().getString(R.string.electricity_explain);
                // The popup is half the screen wide and two-thirds of its height. The
                // multiplication runs before the integer division, so a 1920x1080 screen gives 960
                // by 720 (1080*2 = 2160, then 2160/3 = 720).
                popupHelper.showWebviewByUrl(allData.datalist.jiexian.timushuoming, title,
                        DeviceUtils.getScreenWdith() / 2,
                        DeviceUtils.getScreenHeight() * 2 / 3);
                break;
        }
    }

}
