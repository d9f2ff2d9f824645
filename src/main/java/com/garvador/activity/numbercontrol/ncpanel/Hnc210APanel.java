/*
 * Maps events from the pad panel client onto engine calls. A listener registered in
 * setGarvaDorEngineEx forwards button codes as named engine commands, matches the rotary selectors
 * against their option arrays, and turns hand wheel positions into a server request whose float
 * reply becomes engine parameters. Wheel state lives in the fields and is used only while the
 * first wheel is not off. Data comes from an NC49Bean through its datalist, and onAction posts a
 * fixed subset of engine events to the client on the UI thread.
 */
package com.garvador.activity.numbercontrol.ncpanel;

import android.app.Activity;

import com.garvador.GarvaDorEngineEx;
import com.garvador.activity.MainActivity;
import com.garvador.activity.numbercontrol.NC49Bean;
import com.garvador.http.ApiRequest;
import com.garvador.http.HttpHandler;
import com.garvador.padpanel.OnPadPanelListener;
import com.garvador.padpanel.hnc210a.Hnc210AClient;
import com.garvador.pmcpanelctl.RotateViewChooseWay;
import com.garvador.pmcpanelctl.RotateViewFeedRatio;
import com.garvador.pmcpanelctl.handwheel.RotateViewHand1;
import com.garvador.pmcpanelctl.handwheel.RotateViewHand2;

import java.util.List;

import okhttp3.Request;

/**
 * Adapter between the HNC-210A pad panel client and the engine. Panel events become engine
 * commands, and engine events are forwarded back to the panel.
 */
public class Hnc210APanel extends BasePanel {
    /**
     * Cast from the Activity given to the constructor. It is used for the UI thread and as the
     * context of hand wheel requests.
     */
    private MainActivity mActivity;
    private NC49Bean mData;
    /**
     * Created once in the constructor; toggle, listener registration and onAction all use this
     * instance.
     */
    private Hnc210AClient mPanelCtlClient;
    private String mHandWheelFirst;
    private String mHandWheelSecond;
    /**
     * Starts as "1" so a step can be computed before the third wheel moves. getHandWheelData
     * parses it as a decimal int.
     */
    private String mHandWheelThird = "1";

    /**
     * True until the first wheel leaves its off position; while it is true, second and third wheel
     * events are ignored.
     */
    private boolean isHandWheelFirstOff = true;
    /**
     * Axis code "1", "2" or "3" from the first wheel. It stays empty until one is picked and is
     * unchanged if the wheel reports any other value.
     */
    private String xyz = "";
    /**
     * Multiplier 1, 10 or 100 from the second wheel, used as a factor on the third wheel value.
     */
    private int mSecondHandRatio = 1;

    public Hnc210APanel(Activity activity) {
        mActivity = (MainActivity) activity;
        // Attaches no listener, so panel events are mapped to engine commands only once
        // setGarvaDorEngineEx runs.
        mPanelCtlClient = new Hnc210AClient();
    }

    @Override
    public void toggle() {
        mPanelCtlClient.toggle();
    }

    @Override
    public void setData(Object mBean) {
        // The cast requires an NC49Bean. The power-on and handwheel paths read
        // mData.datalist, so this must be called before they run.
        this.mData = (NC49Bean) mBean;
    }

    @Override
    public void setGarvaDorEngineEx(final GarvaDorEngineEx engine) {
        // Stored so the asynchronous hand wheel reply can reach the engine; the listener itself
        // uses the final parameter.
        mGarvaDorEngineEx = engine;
        // Every branch tests the action code for equality, and a code with no branch is ignored.
        mPanelCtlClient.setOnFAHuaListener(new OnPadPanelListener() {
            @Override
            public void onAction(int action, Object object) {
                // Codes 9002 and 9003 update state and request data only while the first wheel is
                // on; 9001 is always handled.
                if (9003 == action && !isHandWheelFirstOff) {
                    mHandWheelThird = object.toString();
                    getHandWheelData();
                } else if (9002 == action && !isHandWheelFirstOff) {
                    // A value matching none of the three RotateViewHand2 entries keeps the old
                    // ratio, but a request is still sent.
                    if (object.toString().equals(RotateViewHand2.mArray[0])) {
                        mSecondHandRatio = 1;
                    } else if (object.toString().equals(RotateViewHand2.mArray[1])) {
                        mSecondHandRatio = 10;
                    } else if (object.toString().equals(RotateViewHand2.mArray[2])) {
                        mSecondHandRatio = 100;
                    }
                    getHandWheelData();
                } else if (9001 == action) {
                    mHandWheelFirst = object.toString();
                    // Position 0 of RotateViewHand1 counts as off; choosing it records the state
                    // and sends no request.
                    isHandWheelFirstOff = mHandWheelFirst.equals(RotateViewHand1.mArray[0]);
                    if (!isHandWheelFirstOff) {
                        if (mHandWheelFirst.equals(RotateViewHand1.mArray[1])) {
                            xyz = "1";
                        } else if (mHandWheelFirst.equals(RotateViewHand1.mArray[2])) {
                            xyz = "2";
                        } else if (mHandWheelFirst.equals(RotateViewHand1.mArray[3])) {
                            xyz = "3";
                        }
                        getHandWheelData();
                    }
                } else if (action == E_Start) {
                    //启动
                    engine.putProgramme((String[]) ((List) object).toArray(new String[0]));
                    // The program list is converted with toArray(new String[0]), which throws
                    // ArrayStoreException if an element is not a String. Processing then starts
                    // and E_Start follows.
                    engine.StartProcessfunc();
                    engine.putProcessCmd(E_Start);
                } else if (action == E_Pause) {
                    //PAUSE
                    engine.putProcessCmd(E_Pause);
                } else if (action == E_Emergency) {
                    // 急停
                    engine.putProcessCmd(E_Emergency);
                } else if (action == E_EmergencyCancel) {
                    // 急停解除
                    engine.putProcessCmd(E_EmergencyCancel);
                    // Cancelling an emergency stop sends E_EmergencyCancel followed by E_Return,
                    // the same command the mode selector sends for its position 6.
                    engine.putProcessCmd(E_Return);
                } else if (action == E_ZhuZhouL) {
                    // 主轴左移
                    engine.putProcessCmd(E_ZhuZhouL);
                } else if (action == E_ZhuZhouR) {
                    // 主轴右移
                    engine.putProcessCmd(E_ZhuZhouR);
                } else if (action == E_ZhuZhouStop) {
                    // 主轴停止
                    engine.putProcessCmd(E_ZhuZhouStop);
                } else if (action == E_SpindleSpeed_SUB) {
                    // 主轴转速减
                    engine.putProcessCmd(E_SpindleSpeed_SUB);
                } else if (action == E_SpindleSpeed_ADD) {
                    // 主轴转速加
                    engine.putProcessCmd(E_SpindleSpeed_ADD);
                } else if (action == 14800) {
                    // xz 停止
                    engine.putProcessCmd(E_XZStop);
                } else if (action == 14810) {
                    // xz 停止
                    engine.putProcessCmd(E_XZStop);
                } else if (action == 14820) {
                    // xz 停止
                    engine.putProcessCmd(E_XZStop);
                } else if (action == 1480) {
                    //x轴加
                    engine.putProcessCmd(DIR_X_ADD);
                } else if (action == 1481) {
                    //y轴加
                    engine.putProcessCmd(DIR_Y_ADD);
                } else if (action == 1482) {
                    //z轴加
                    engine.putProcessCmd(DIR_Z_ADD);
                } else if (action == 14801) {
                    //x轴减
                    engine.putProcessCmd(DIR_X_SUB);
                } else if (action == 14811) {
                    //y轴减
                    engine.putProcessCmd(DIR_Y_SUB);
                } else if (action == 14821) {
                    //z轴减
                    engine.putProcessCmd(DIR_Z_SUB);
                } else if (action == 1483) {
                    // 方式选择旋钮
                    if (RotateViewChooseWay.mArray[6].equals(object.toString())) {
                        // The selector text is checked against RotateViewChooseWay.mArray
                        // positions 6, 5, 4, 2, 1 and 0. Position 3 has no branch and sends
                        // nothing.
                        engine.putProcessCmd(E_Return);
                    } else if (RotateViewChooseWay.mArray[5].equals(object.toString())) {
                        engine.putProcessCmd(E_Manual);
                    } else if (RotateViewChooseWay.mArray[4].equals(object.toString())) {
                        engine.putProcessCmd(E_Increment);
                    } else if (RotateViewChooseWay.mArray[2].equals(object.toString())) {
                        engine.putProcessCmd(E_MDI);
                    } else if (RotateViewChooseWay.mArray[1].equals(object.toString())) {
                        engine.putProcessCmd(E_AutoMode);
                    } else if (RotateViewChooseWay.mArray[0].equals(object.toString())) {
                        engine.putProcessCmd(E_DONTMOVE);
                    }
                } else if (action == 1484) {
                    if (RotateViewFeedRatio.mArray[0].equals(object.toString())) {
                        // Feed positions 0 through 12 send 2010 plus ten times the position, so
                        // position 3 sends 2040.
                        engine.putProcessCmd((short) 2010);
                    } else if (RotateViewFeedRatio.mArray[1].equals(object.toString())) {
                        engine.putProcessCmd((short) 2020);
                    } else if (RotateViewFeedRatio.mArray[2].equals(object.toString())) {
                        engine.putProcessCmd((short) 2030);
                    } else if (RotateViewFeedRatio.mArray[3].equals(object.toString())) {
                        engine.putProcessCmd((short) 2040);
                    } else if (RotateViewFeedRatio.mArray[4].equals(object.toString())) {
                        engine.putProcessCmd((short) 2050);
                    } else if (RotateViewFeedRatio.mArray[5].equals(object.toString())) {
                        engine.putProcessCmd((short) 2060);
                    } else if (RotateViewFeedRatio.mArray[6].equals(object.toString())) {
                        engine.putProcessCmd((short) 2070);
                    } else if (RotateViewFeedRatio.mArray[7].equals(object.toString())) {
                        engine.putProcessCmd((short) 2080);
                    } else if (RotateViewFeedRatio.mArray[8].equals(object.toString())) {
                        engine.putProcessCmd((short) 2090);
                    } else if (RotateViewFeedRatio.mArray[9].equals(object.toString())) {
                        engine.putProcessCmd((short) 2100);
                    } else if (RotateViewFeedRatio.mArray[10].equals(object.toString())) {
                        engine.putProcessCmd((short) 2110);
                    } else if (RotateViewFeedRatio.mArray[11].equals(object.toString())) {
                        engine.putProcessCmd((short) 2120);
                    } else if (RotateViewFeedRatio.mArray[12].equals(object.toString())) {
                        engine.putProcessCmd((short) 2130);
                    } else if (RotateViewFeedRatio.mArray[13].equals(object.toString())) {
                        engine.putProcessCmd((short) 2130);
                    } else if (RotateViewFeedRatio.mArray[14].equals(object.toString())) {
                        engine.putProcessCmd((short) 2140);
                    } else if (RotateViewFeedRatio.mArray[15].equals(object.toString())) {
                        engine.putProcessCmd((short) 2140);
                    } else if (RotateViewFeedRatio.mArray[16].equals(object.toString())) {
                        engine.putProcessCmd((short) 2150);
                    }
                } else if (action == 489) {
                    // 电源开
                    engine.putProcessCmd(E_PowerOn);
                    // Power-on also sends the user-specific parameter file name, for example
                    // "Hnc_210_bob_Param.wrl" for user bob.
                    String[] arrays = new String[]{"1", "Hnc_210_" + mData.datalist.username + "_Param.wrl"};
                    // The parameter strings go to the engine in a separate call after the power-on
                    // command.
                    engine.putParamsCstring(arrays);
                } else if (action == 490) {
                    //电源关闭
                    engine.putProcessCmd(E_PowerOff);
                } else if (action == E_CoolingOnOff) {
                    //冷却开关
                    engine.putProcessCmd(E_CoolingOnOff);
                } else if (action == 3000) {
                    // The four codes 3000, 3025, 3050 and 3100 are forwarded as literal numbers
                    // rather than named constants.
                    engine.putProcessCmd((short) 3000);
                } else if (action == 3025) {
                    engine.putProcessCmd((short) 3025);
                } else if (action == 3050) {
                    engine.putProcessCmd((short) 3050);
                } else if (action == 3100) {
                    engine.putProcessCmd((short) 3100);
                } else if (action == E_JumpStep) {
                    //跳段
                    engine.putProcessCmd(E_JumpStep);
                } else if (action == E_SelectStop) {
                    //选择性停
                    engine.putProcessCmd(E_SelectStop);
                } else if (action == E_Segment) {
                    //分段
                    engine.putProcessCmd(E_Segment);
                } else if (action == E_KongOnOff) {
                    //KONG
                    engine.putProcessCmd(E_KongOnOff);
                } else if (action == E_ReSet) {
                    //复位
                    engine.putProcessCmd(E_ReSet);
                } else if (action == E_LockOnOff) {
                    // Each remaining branch forwards its named code unchanged as the engine
                    // command.
                    engine.putProcessCmd(E_LockOnOff);
                } else if (action == E_XR) {
                    engine.putProcessCmd(E_XR);
                } else if (action == E_XL) {
                    engine.putProcessCmd(E_XL);
                } else if (action == E_ZL) {
                    engine.putProcessCmd(E_ZL);
                } else if (action == E_ZR) {
                    engine.putProcessCmd(E_ZR);
                } else if (action == E_YL) {
                    engine.putProcessCmd(E_YL);
                } else if (action == E_YR) {
                    engine.putProcessCmd(E_YR);
                }
            }
        });
    }

    private void getHandWheelData() {
        // Builds "6,<axis>,<step>,s" with step equal to the second wheel ratio times the third
        // wheel value, so axis "2", ratio 10 and third value "5" give "6,2,50,s". sendoft is read
        // from mData.datalist.
        ApiRequest.handWheelGetData(mActivity, mData.datalist.sendoft, "6," + xyz + "," + mSecondHandRatio * Integer.parseInt(mHandWheelThird) + ",s", new HttpHandler.ResultCallback<List<Float>>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(List<Float> response) {
                // The reply is asynchronous, so the engine field is checked first. The boxed list
                // is then copied into the float[] that putParameters takes.
                if (mGarvaDorEngineEx != null) {
                    float[] params = new float[response.size()];
                    for (int i = 0, size = response.size(); i < size; i++) {
                        params[i] = response.get(i);
                    }
                    mGarvaDorEngineEx.putParameters(params);
                }
            }
        });
    }

    @Override
    public void onAction(final int action, final Object object) {
        // Posting to the UI thread lets engine events arrive from any thread. Android runs the
        // Runnable at once when the caller is already on the UI thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only actions 0, 1, 2, 4 and 5 reach the panel. All other actions are ignored.
                if (action == E_Start || action == E_ReSet || action == E_FZ1) {
                    // E_Start, E_ReSet, E_FZ1, E_SelectStop and E_Stop are forwarded unchanged;
                    // any other action is dropped.
                    mPanelCtlClient.onAction(action, object);
                } else if (action == E_SelectStop) {
                    mPanelCtlClient.onAction(action, object);
                } else if (action == E_Stop) {
                    mPanelCtlClient.onAction(action, object);
                }
            }
        });
    }
}
