/*
 * Second tab of the Electricity108 page. It reads the bean from the "key2" argument and takes its
 * cable list, apparatus list and modelData from the jiexian section. Buttons map to
 * ElectricalEngine commands; validating or switching to control logic puts the tab into a second
 * mode with a different set of visible buttons, and btn7 switches back to the connection view and
 * restores the first set.
 */
package com.garvador.activity.electromechanical;

import android.view.View;
import android.widget.Button;

import com.garvador.R;
import com.garvador.util.LogUtils;

public class Electricity108Fragment2 extends BaseElectricityRightFragment implements View.OnClickListener {
    private Electricity108Bean allData;
    /**
     * btnRead, btnExplain and btnBack are bound to the layout's btn5, btn6 and btn7, and
     * setBtnState toggles all five fields.
     */
    private Button btn2,btn3,btnRead,btnBack,btnExplain;
    @Override
    protected int getLayout() {
        return R.layout.electricity108_view2;
    }

    @Override
    protected void initView() {
        Button btn1 = (Button)mainView.findViewById(R.id.btn1);
        btn1.setOnClickListener(this);
        btn2 = (Button)mainView.findViewById(R.id.btn2);
        btn2.setOnClickListener(this);
        btn3 = (Button)mainView.findViewById(R.id.btn3);
        btn3.setOnClickListener(this);
        Button btn4 = (Button)mainView.findViewById(R.id.btn4);
        btn4.setOnClickListener(this);
        btnRead = (Button)mainView.findViewById(R.id.btn5);
        btnRead.setOnClickListener(this);
        btnExplain = (Button)mainView.findViewById(R.id.btn6);
        btnExplain.setOnClickListener(this);
        btnBack = (Button)mainView.findViewById(R.id.btn7);
        btnBack.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        LogUtils.e("fragment2 initListView");
        allData = (Electricity108Bean)getArguments().getSerializable("key2");

        // datalist.jiexian must be present, or this line throws NullPointerException. Each list is
        // replaced only when non-null, and modelData is always taken.
        if (allData.datalist.jiexian.xianku != null) {
            skBeanList = allData.datalist.jiexian.xianku;
        }
        if (allData.datalist.jiexian.apparatus != null) {
            apparatusList = allData.datalist.jiexian.apparatus;
        }
        modelData = allData.datalist.jiexian.modelData;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn1://恢复视点
                mElectricalEngine.jniResetViewpoint();
                break;
            case R.id.btn2://校验线缆
                mElectricalEngine.jniValidateFinally();
                setBtnState(false);
                break;
            case R.id.btn3://切换逻辑
                mElectricalEngine.jniSwitchToControlLogic();
                setBtnState(false);
                break;
            case R.id.btn4://查看线路
                mElectricalEngine.jniViewCircuit();
                break;
            case R.id.btn7://切换线路模仿实影
                mElectricalEngine.jniSwitchToConnection();
                setBtnState(true);
                break;
        }
    }

    /**
     * For example, after btn2 or btn3 only btn1, btn4, btn6 and btn7 remain visible. Tapping btn7
     * passes true here, which shows btn2, btn3 and btn5 again and hides btn6 and btn7.
     */
    private void setBtnState(boolean isDefault){
        if(isDefault){
            btn2.setVisibility(View.VISIBLE);
            btn3.setVisibility(View.VISIBLE);
            btnRead.setVisibility(View.VISIBLE);
            btnBack.setVisibility(View.GONE);
            btnExplain.setVisibility(View.GONE);
        }else{
            btn2.setVisibility(View.GONE);
            btn3.setVisibility(View.GONE);
            btnRead.setVisibility(View.GONE);
            btnBack.setVisibility(View.VISIBLE);
            btnExplain.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Engine events are received but not handled in this tab.
     */
    @Override
    public void FireFrieOnEvent(String[] strings, long l) {

    }
}
