/*
 * Right-side panel of the same electrical exercise, covering the wiring step. initData reads an
 * Electricity89Bean under "key2" and copies its cable library, apparatus list and model data into
 * inherited fields. Button clicks call the inherited engine or open a help popup. On event 44 the
 * panel also streams the cable library into the engine, one cable at a time. allData must be set
 * by initData before any click or event arrives, because both read it without a null check.
 */
package com.garvador.activity.electromechanical;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.garvador.R;
import com.garvador.util.DeviceUtils;
import com.garvador.util.LogUtils;

public class Electricity89Fragment2 extends BaseElectricityRightFragment implements View.OnClickListener {
    private Electricity89Bean allData;

    @Override
    protected int getLayout() {
        return R.layout.electricity89_view2;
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
        // Same pattern as the left panel, but this one reads the "key2" entry and the jiexian
        // branch of the bean.
        allData = ( Electricity89Bean ) getArguments().getSerializable("key2");
        // A null cablelib or apparatus keeps the inherited list unchanged. FireFrieOnEvent checks
        // cablelib for null again because of this.
        if (allData.datalist.jiexian.cablelib!=null) {
            skBeanList = allData.datalist.jiexian.cablelib;
        }
        if (allData.datalist.jiexian.apparatus!=null) {
            apparatusList = allData.datalist.jiexian.apparatus;
        }
        modelData = allData.datalist.jiexian.modelData;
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
                mElectricalEngine.jniViewCircuit();
                break;

            case R.id.btn5:
                String s1 = allData.datalist.jiexianwrl;
                mElectricalEngine.jnisaveConnections();
                break;

            case R.id.btn6:
                // jiexianwrl holds a saved user connection string. It is loaded only for course
                // types "13", "3" and "10". For example, type "3" with an empty string does
                // nothing, while type "5" clears all connections.
                String s2 = allData.datalist.jiexianwrl;
                String ctype = allData.datalist.CourseType;
                // CourseType is compared as text, so " 3" or "03" does not match and takes the
                // clearing branch.
                if (ctype.equals("13") || ctype.equals("3") || ctype.equals("10")) {
                    if (!TextUtils.isEmpty(s2)) {
                        mElectricalEngine.jniLoadUserConnection(s2);
                    }
                } else {
                    mElectricalEngine.ClearConnections();
                }
                break;
            case R.id.btn7:
                mElectricalEngine.jniDelCableSelected();
                break;
            case R.id.btn8:
                String title = mActivity.getResources().getString(R.string.electricity_explain);
                // The popup is sized from the screen: half the width by two thirds of the height.
                // A 1920 by 1080 screen gives 960 by 720. Integer division drops any remainder.
                popupHelper.showWebviewByUrl(allData.datalist.jiexian.timushuoming, title, DeviceUtils.getScreenWdith()/2, DeviceUtils.getScreenHeight() *2/3);
                break;

            default:
                break;
        }
    }

    @Override
    public void FireFrieOnEvent(String[] sArgArray, long nEventType) {
        LogUtils.e("FireFrieOnEvent");
        // Same event-44 trigger as the left panel; this one also sends the cable library.
        if (nEventType == 44) {
            this.mElectricalEngine.SetUserName("1");
            this.saveInit();
            // cablelib may be null, as initData allows; a null list sends no cables on the 44 event.
            if (allData.datalist.jiexian.cablelib != null) {
                // Cables are sent in list order, each converted by getStringArray into the array
                // form jniPutCableLib takes.
                for (int i = 0; i < allData.datalist.jiexian.cablelib.size(); i++) {
                    mElectricalEngine.jniPutCableLib(allData.datalist.jiexian.cablelib.get(i).getStringArray());
                }
            }
        }
    }

    private void saveInit() {

    }


}
