/*
 * Right-hand panel fragment that reads an Electricity71Bean from its arguments, copies its cable
 * library, apparatus list and model data into fields it inherits, and handles seven buttons
 * through one click listener, forwarding some of them to the inherited electrical engine.
 */
package com.garvador.activity.electromechanical;

import android.view.View;
import android.widget.Button;

import com.garvador.R;
import com.garvador.util.LogUtils;

public class ElectricityP41T71Fragment2 extends BaseElectricityRightFragment implements View.OnClickListener {
    private Electricity71Bean allData;

    @Override
    protected int getLayout() {
        return R.layout.electricity_p41_t71_fragment2;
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
        LogUtils.e("fragment2 initListView");

        // The argument bundle must hold an Electricity71Bean under "key2"; if it is absent the
        // cast yields null and the next line throws.
        allData = (Electricity71Bean) getArguments().getSerializable("key2");
        // The two lists are replaced only when the bean has them, so the inherited values stay
        // otherwise; modelData is assigned unconditionally and needs zihuiWrllib and jiexian to be
        // non-null.
        if (allData.datalist.public_cablelib != null) {
            skBeanList = allData.datalist.public_cablelib;
        }
        if (allData.datalist.apparatus != null) {
            apparatusList = allData.datalist.apparatus;
        }
        modelData = allData.datalist.zihuiWrllib.jiexian.modelData;

    }


    @Override
    public void onClick(View view) {
        // Only btn1, btn2, btn6 and btn7 map to engine calls (reset viewpoint, save connections,
        // view circuit, begin trunking); any other id does nothing.
        switch (view.getId()) {
            case R.id.btn1:
                mElectricalEngine.jniResetViewpoint();
                break;
            case R.id.btn2:
                mElectricalEngine.jnisaveConnections();
                break;
            case R.id.btn6:
                mElectricalEngine.jniViewCircuit();
                break;
            case R.id.btn7:
                mElectricalEngine.BeginDrawTrunking();
                break;
        }
    }

    @Override
    public void FireFrieOnEvent(java.lang.String[] param, long lID) {

    }

}
