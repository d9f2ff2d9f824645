/*
 * Shows the assembly tab of the two-tab page: getLayout names its layout, initView wires seven
 * buttons to this fragment, and initData reads the shared bean from its arguments. mainView,
 * mElectricalEngine, mActivity, popupHelper, zhuangpeiList and modelData are not declared here and
 * come from BaseElectricityLeftFragment. onClick maps each button to one engine operation or a
 * popup.
 */
package com.garvador.activity.electromechanical;

import android.view.View;
import android.widget.Button;

import com.garvador.R;
import com.garvador.util.DeviceUtils;
import com.garvador.util.LogUtils;

public class ElectricityP135T93Fragment1 extends BaseElectricityLeftFragment implements View.OnClickListener {


    private ElectricityP135T93Bean allData;


    @Override
    protected int getLayout() {

        return R.layout.electricity_p135_t93_view1;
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
        // Reads the key that ElectricityP135T93.initFragment used for this fragment; any other key
        // returns null, and the next line would then throw.
        allData = (ElectricityP135T93Bean) getArguments().getSerializable("key1");

        // The assembly list is copied only when present, so a missing zhuangpei leaves the
        // inherited zhuangpeiList as it was.
        if(allData.datalist.assembly.zhuangpei != null) {
            zhuangpeiList = allData.datalist.assembly.zhuangpei;
        }
        modelData = allData.datalist.assembly.modelData;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn1:
                mElectricalEngine.jniResetViewpoint();
                break;
            case R.id.btn2:
                mElectricalEngine.DelElementSelected();
                break;
            case R.id.btn3:
                // The confirmation popup appears right after the save call returns, sized 300 by
                // 250 dp converted to pixels.
                mElectricalEngine.SaveAssemblyModelByStudent();
                String title = mActivity.getResources().getString(R.string.garvador_tip);
                String content = mActivity.getResources().getString(R.string.save_complete);
                popupHelper.showText(title, content, DeviceUtils.dip2px(300.0F), DeviceUtils.dip2px(250.0F));
                break;
            case R.id.btn4:
                mElectricalEngine.LoadConnectionHave();
                break;
            case R.id.btn5:
                mElectricalEngine.jniViewCircuit();//回路漫游
                break;
            case R.id.btn6:
                mElectricalEngine.ElementMatchValidate();//判断
                break;
            case R.id.btn7:
                String title2 = mActivity.getResources().getString(R.string.electricity_explain);
                // Opens the assembly section's explanation page at half the screen width and two
                // thirds of its height.
                popupHelper.showWebviewByUrl(allData.datalist.assembly.timushuoming, title2, DeviceUtils.getScreenWdith() / 2, DeviceUtils.getScreenHeight() * 2 / 3);
                break;
        }
    }

    @Override
    public void FireFrieOnEvent(String[] strings, long l) {
        // Engine events only produce a log line here.
        LogUtils.e("FireFrieOnEvent");
    }
}
