/*
 * Connects a Ck7136FanucClient panel to the simulation engine. The listener installed in
 * setGarvaDorEngineEx turns each integer action code from the client into engine process commands,
 * a program load, a file save and upload, or a hand-wheel request. The hand-wheel fields keep
 * their values between listener calls, and each change to them calls getHandWheelData, whose HTTP
 * reply is passed to the engine as float parameters. Actions from the host go the other way
 * through onAction, which forwards some of them to the client on the UI thread. setData must run
 * before action 9000, action 489 or any hand-wheel request, because all of these read mData.
 */
package com.garvador.activity.numbercontrol.ncpanel;

import android.app.Activity;
import android.util.Log;

import com.garvador.GarvaDorEngineEx;
import com.garvador.activity.MainActivity;
import com.garvador.activity.numbercontrol.NC49Bean;
import com.garvador.ck7136fanuc.Ck7136FanucClient;
import com.garvador.http.ApiRequest;
import com.garvador.http.HttpHandler;
import com.garvador.padpanel.OnPadPanelListener;
import com.garvador.pmcpanelctl.RotateViewChooseWay;
import com.garvador.pmcpanelctl.RotateViewFeedRatio;
import com.garvador.pmcpanelctl.handwheel.RotateViewHand1;
import com.garvador.pmcpanelctl.handwheel.RotateViewHand2;
import com.garvador.util.FileUtils;
import com.garvador.util.UploadMoreUrlTask;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.Request;

public class Ck7136Panel extends BasePanel {

    /**
     * The constructor argument, cast to MainActivity; used for runOnUiThread and passed to the
     * upload task and the hand-wheel request.
     */
    private MainActivity mActivity;

    /**
     * Set by setData; read for the upload model data, the user name in the parameter file name,
     * and the sendoft value of the hand-wheel request.
     */
    private NC49Bean mData;
    /**
     * Created once in the constructor. Its actions arrive at the listener in setGarvaDorEngineEx,
     * and toggle and onAction call into it.
     */
    private Ck7136FanucClient mPanelCtlClient;

    /**
     * Last label from the first hand-wheel knob (action 9001): RotateViewHand1.mArray[0] means
     * off, and indices 1 to 3 select an axis.
     */
    private String mHandWheelFirst;
    private String mHandWheelSecond;
    /**
     * Step count from action 9003, stored as text and parsed in getHandWheelData; it starts as "1"
     * so a ratio change before any step still parses.
     */
    private String mHandWheelThird = "1";
    /**
     * Starts true, so actions 9002 and 9003 are ignored until a 9001 reports a label other than
     * RotateViewHand1.mArray[0].
     */
    private boolean isHandWheelFirstOff = true;
    /**
     * Axis code "1", "2" or "3". It stays empty until the first knob picks mArray[1] to [3], and
     * it keeps its old value for any other label that is not off.
     */
    private String xyz = "";
    /**
     * Pulse multiplier of 1, 10 or 100, multiplied by the step count to give the amount sent, e.g.
     * ratio 10 with step "5" sends 50.
     */
    private int mSecondHandRatio = 1;

    public Ck7136Panel(Activity activity) {
        // The cast throws ClassCastException unless the activity is a MainActivity.
        mActivity = (MainActivity) activity;
        mPanelCtlClient = new Ck7136FanucClient();
    }

    @Override
    public void toggle() {
        mPanelCtlClient.toggle();
    }

    @Override
    public void setData(Object mBean) {
        // The bean must be an NC49Bean. Each call replaces the previous data.
        mData = (NC49Bean) mBean;
    }

    @Override
    public void setGarvaDorEngineEx(final GarvaDorEngineEx engine) {
        // Stored in the base-class field so the hand-wheel response callback can reach the engine
        // later; until then that callback skips its update.
        mGarvaDorEngineEx = engine;

        // The codes are tested in order and the first match wins; a code that matches nothing does
        // nothing.
        mPanelCtlClient.setCk7136CtlListener(new OnPadPanelListener() {
            @Override
            public void onAction(int action, Object object) {
                // A step change counts only while the wheel is on. The new step is stored and a
                // fresh request is sent.
                if (9003 == action && !isHandWheelFirstOff) {
                    mHandWheelThird = object.toString();
                    getHandWheelData();
                } else if (9002 == action && !isHandWheelFirstOff) {
                    //获取脉冲倍率
                    if (object.toString().equals(RotateViewHand2.mArray[0])) {
                        // Labels at indices 0, 1 and 2 give ratios 1, 10 and 100; any other label
                        // keeps the old ratio but still sends a request.
                        mSecondHandRatio = 1;
                    } else if (object.toString().equals(RotateViewHand2.mArray[1])) {
                        mSecondHandRatio = 10;
                    } else if (object.toString().equals(RotateViewHand2.mArray[2])) {
                        mSecondHandRatio = 100;
                    }
                    getHandWheelData();
                } else if (9001 == action) {
                    // Turning the wheel off sends no request and leaves xyz and the ratio
                    // unchanged, so both carry over when it is turned back on.
                    mHandWheelFirst = object.toString();
                    //手轮是否为关闭
                    isHandWheelFirstOff = mHandWheelFirst.equals(RotateViewHand1.mArray[0]);

                    if (!isHandWheelFirstOff) {
                        //获取选择的轴
                        if (mHandWheelFirst.equals(RotateViewHand1.mArray[1])) {
                            xyz = "1";
                        } else if (mHandWheelFirst.equals(RotateViewHand1.mArray[2])) {
                            xyz = "2";
                        } else if (mHandWheelFirst.equals(RotateViewHand1.mArray[3])) {
                            xyz = "3";
                        }
                        getHandWheelData();
                    }
                } else if (9000 == action) {
                    //保存程序文件并上传
                    String[] dataSplit = object.toString().split("sample@sample", -1);
                    // The payload is the file path and the program text joined by "sample@sample".
                    // It must contain that separator, or dataSplit[1] does not exist.
                    String filePath = dataSplit[0];
                    // Used only for its name, which labels the upload.
                    File file = new File(filePath);
                    // Because split uses limit -1, a payload that ends with the separator still
                    // gives two elements, e.g. "a.nc" plus the separator yields an empty program
                    // text.
                    String dataProgram = dataSplit[1];
                    try {
                        // The program is written to disk before the upload starts. If writing
                        // throws IOException, no upload happens and the error is only printed.
                        FileUtils.writeFile(filePath, dataProgram);

                        UploadMoreUrlTask uploadMoreUrlTask = new UploadMoreUrlTask(mActivity);
                        uploadMoreUrlTask.setUploadWrl(file.getName());
                        uploadMoreUrlTask.execute(mData.datalist.modelData);

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if (action == 0) {
                    // The payload must be a List of program lines. They are copied into a String
                    // array and loaded, the engine process is started, and only then is command 0
                    // sent.
                    engine.putProgramme((String[]) ((List) object).toArray(new String[0]));
                    engine.StartProcessfunc();

                    //处理程序仿真号
                    engine.putProcessCmd((short) 0);

                } else if (action == 31) {
                    engine.putProcessCmd((short) 31);

                } else if (action == 6) {
                    engine.putProcessCmd((short) 6);

                } else if (action == 7) {
                    engine.putProcessCmd((short) 7);
                    // Action 7 sends two commands in sequence: 7, then 27.
                    engine.putProcessCmd((short) 27);

                } else if (action == 18) {
                    engine.putProcessCmd((short) 18);

                } else if (action == 19) {
                    engine.putProcessCmd((short) 19);

                } else if (action == 20) {
                    engine.putProcessCmd((short) 20);

                } else if (action == 1027) {
                    engine.putProcessCmd((short) 1027);
                } else if (action == 1028) {
                    engine.putProcessCmd((short) 1028);
                } else if (action == 14800) {
                    // Most codes pass through unchanged, but these are translated: 14800 becomes
                    // 17, 1480/1481/1482 become 1000/1002/1004, and 14801/14811/14821 become
                    // 1001/1003/1005.
                    engine.putProcessCmd((short) 17);
                } else if (action == 1480) {
                    engine.putProcessCmd((short) 1000);
                } else if (action == 1481) {
                    engine.putProcessCmd((short) 1002);
                } else if (action == 1482) {
                    engine.putProcessCmd((short) 1004);
                } else if (action == 14801) {
                    engine.putProcessCmd((short) 1001);
                } else if (action == 14811) {
                    engine.putProcessCmd((short) 1003);
                } else if (action == 14821) {
                    engine.putProcessCmd((short) 1005);
                } else if (action == 1483) {
                    Log.e("zxc", "chooseway = " + object.toString());
                    // The mode label is matched against RotateViewChooseWay.mArray indices 6, 5,
                    // 4, 2, 1 and 0, which send 27, 25, 26, 9, 23 and 8. A label not in this list
                    // sends nothing.
                    if (RotateViewChooseWay.mArray[6].equals(object.toString())) {

                        engine.putProcessCmd((short) 27);
                    } else if (RotateViewChooseWay.mArray[5].equals(object.toString())) {

                        engine.putProcessCmd((short) 25);
                    } else if (RotateViewChooseWay.mArray[4].equals(object.toString())) {

                        engine.putProcessCmd((short) 26);
                    } else if (RotateViewChooseWay.mArray[2].equals(object.toString())) {

                        engine.putProcessCmd((short) 9);
                    } else if (RotateViewChooseWay.mArray[1].equals(object.toString())) {

                        engine.putProcessCmd((short) 23);
                    } else if (RotateViewChooseWay.mArray[0].equals(object.toString())) {

                        engine.putProcessCmd((short) 8);
                    }
                } else if (action == 1484) {
                    //进给倍率
                    if (RotateViewFeedRatio.mArray[0].equals(object.toString())) {
                        // For indices 0 to 12 of RotateViewFeedRatio.mArray, the label at index i
                        // sends 2010 + 10 × i, e.g. index 4 sends 2050. Each higher index is
                        // listed on its own below.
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
                    //参数管理
                    engine.putProcessCmd((short) 21);
                    // Command 21 goes first, then a two-item array whose second item is built from
                    // the user name, e.g. "abc" gives "Fnc_abc_Param.wrl".
                    String[] arrays = {"1", "Fnc_" + mData.datalist.username + "_Param.wrl"};
                    engine.putParamsCstring(arrays);

                } else if (action == 490) {
                    //参数退出
                    engine.putProcessCmd((short) 22);
                } else if (action == 28) {
                    engine.putProcessCmd((short) 28);

                } else if (action == 3000) {
                    engine.putProcessCmd((short) 3000);

                } else if (action == 3025) {
                    engine.putProcessCmd((short) 3025);
                } else if (action == 3050) {
                    engine.putProcessCmd((short) 3050);

                } else if (action == 3100) {
                    engine.putProcessCmd((short) 3100);

                } else if (action == 3) {
                    engine.putProcessCmd((short) 3);

                } else if (action == 4) {
                    engine.putProcessCmd((short) 4);

                } else if (action == 24) {
                    engine.putProcessCmd((short) 24);

                } else if (action == 32) {
                    engine.putProcessCmd((short) 32);

                } else if (action == 1) {
                    engine.putProcessCmd((short) 1);

                } else if (action == 33) {
                    engine.putProcessCmd((short) 33);

                } else if (action == 10) {
                    engine.putProcessCmd((short) 10);

                } else if (action == 11) {
                    engine.putProcessCmd((short) 11);
                } else if (action == 13) {
                    engine.putProcessCmd((short) 13);
                } else if (action == 12) {
                    engine.putProcessCmd((short) 12);
                }

            }
        });

    }

    /**
     * Sends the string "6,axis,amount,s", where amount is the ratio times the parsed step; e.g.
     * axis "2", ratio 100 and step "3" give "6,2,300,s". If no axis has been picked, xyz is empty
     * and the string reads "6,,1,s". A step that is not integer text throws NumberFormatException.
     */
    private void getHandWheelData() {
        //手轮监听测试
        ApiRequest.handWheelGetData(mActivity, mData.datalist.sendoft, "6," + xyz + "," + mSecondHandRatio * Integer.parseInt(mHandWheelThird) + ",s",
                new HttpHandler.ResultCallback<List<Float>>() {
                    @Override
                    public void onError(Request request, Exception e) {
                    }

                    @Override
                    public void onResponse(List<Float> response) {

                        // On success, the floats are copied in order into a primitive array and
                        // passed to the engine. If there is no engine yet, the reply is dropped.
                        // Errors are ignored.
                        if (null != mGarvaDorEngineEx) {
                            float[] params = new float[response.size()];
                            for (int i = 0, size = response.size(); i < size; i++) {
                                // Unboxing a null element would throw NullPointerException.
                                params[i] = response.get(i);
                            }

                            mGarvaDorEngineEx.putParameters(params);
                        }
                    }
                });
    }

    @Override
    public void onAction(final int action, final Object object) {
        // The host action is posted to the UI thread. Only codes 0, 1, 2, 4 and 5 reach the client
        // unchanged; any other code, 3 included, is dropped.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (action == 0 || action == 1 || action == 2) {
                    mPanelCtlClient.onAction(action, object);
                } else if (action == 4) {
                    mPanelCtlClient.onAction(action, object);
                } else if (action == 5) {
                    mPanelCtlClient.onAction(action, object);
                }
            }
        });
    }
}
