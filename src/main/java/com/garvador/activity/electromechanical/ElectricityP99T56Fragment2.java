/*
 * Right-hand fragment for the wiring part of the same exercise. initView attaches this fragment as
 * click listener to eight buttons. initData loads the page bean from the arguments under "key2"
 * and copies its cable and apparatus lists and model data into inherited fields. onClick maps each
 * button to a wiring call on the engine, and one button opens the task explanation page. allData
 * must be set by initData before btn8 is pressed.
 */
package com.garvador.activity.electromechanical;

import android.view.View;
import android.widget.Button;

import com.garvador.R;
import com.garvador.util.DeviceUtils;
import com.garvador.util.LogUtils;

public class ElectricityP99T56Fragment2 extends BaseElectricityRightFragment implements View.OnClickListener {
    private Electricity89Bean allData;

    @Override
    protected int getLayout() {
        return R.layout.electricity_p99_t56_view2;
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

        Button btn8 = mainView.findViewById(R.id.btn8);
        btn8.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        LogUtils.e("fragment2 initListView");
        // A missing bundle or "key2" entry makes the dereferences below throw
        // NullPointerException.
        allData = (Electricity89Bean) getArguments().getSerializable("key2");
        // Null lists leave the inherited fields unchanged; modelData is always overwritten, even
        // with null.
        if (allData.datalist.jiexian.cablelib != null) {
            skBeanList = allData.datalist.jiexian.cablelib;
        }
        if (allData.datalist.jiexian.apparatus != null) {
            apparatusList = allData.datalist.jiexian.apparatus;
        }
        modelData = allData.datalist.jiexian.modelData;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case  R.id.btn1:
                mElectricalEngine.jniResetViewpoint();
                break;
            case  R.id.btn2:
                mElectricalEngine.jniValidateFinally();
                break;
            case  R.id.btn3:
                mElectricalEngine.jniSwitchToControlLogic();
                break;
            case  R.id.btn4:
                mElectricalEngine.jniViewCircuit();
                break;
            case  R.id.btn5:
                mElectricalEngine.jnisaveConnections();
                break;
            case  R.id.btn6:
                mElectricalEngine.jniLoadUserConnection("");
                break;
            case  R.id.btn7:
                mElectricalEngine.jniDelCableSelected();
                break;
            case  R.id.btn8:
                String title1 = mActivity.getResources().getString(R.string.electricity_explain);
                // Shows the explanation URL in a web view sized to half the screen width and two
                // thirds of its height. For example, a 1920x1080 screen gives a 960x720 popup.
                popupHelper.showWebviewByUrl(allData.datalist.jiexian.timushuoming, title1, DeviceUtils.getScreenWdith() / 2, DeviceUtils.getScreenHeight() * 2 / 3);
                break;
        }
    }

    /**
     * The engine event callback is left empty for this fragment.
     */
    @Override
    public void FireFrieOnEvent(String[] strings, long l) {
    }
}
