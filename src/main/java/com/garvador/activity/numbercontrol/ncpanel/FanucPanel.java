/*
 * Maps events from a PMC panel client onto engine calls. Most button codes are forwarded as
 * process commands, rotary selectors are matched against the option arrays of their view classes,
 * and the three hand wheels build a request whose float reply becomes engine parameters. Panel
 * events reach the engine only after setGarvaDorEngineEx registers the listener, and every path
 * that reads mData needs setData first. Engine-side actions come in through onAction, which moves
 * them onto the UI thread before passing a fixed subset to the client.
 */
package com.garvador.activity.numbercontrol.ncpanel;

import android.app.Activity;

import com.garvador.GarvaDorEngineEx;
import com.garvador.activity.MainActivity;
import com.garvador.activity.numbercontrol.NCBean;
import com.garvador.http.ApiRequest;
import com.garvador.http.HttpHandler;
import com.garvador.padpanel.OnPadPanelListener;
import com.garvador.pmcpanelctl.PmcPanelCtlClient;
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

/**
 * Fanuc：包装 PmcPanelCtlClient
 */
public class FanucPanel extends BasePanel {
    /**
     * Bridges the Fanuc PMC panel client and the engine: panel action codes are mapped onto engine
     * process commands, and hand wheel changes are turned into a server request whose reply is fed
     * to the engine.
     */
    private MainActivity mActivity;
    /**
     * Created in the constructor; toggle, setGarvaDorEngineEx and onAction all act on this one
     * instance.
     */
    private PmcPanelCtlClient mPanelCtlClient;
    private String mHandWheelFirst;//第一手轮旋钮
    private String mHandWheelSecond;//第二手轮旋钮 ：x1 x10 x100
    /**
     * Starts as "1" so a request made before the third wheel moves still has a step. Whatever it
     * holds must parse as a decimal int in getHandWheelData.
     */
    private String mHandWheelThird = "1";//第三手轮旋钮
    /**
     * Starts true, so second and third wheel events are ignored until the first wheel leaves its
     * off position.
     */
    private boolean isHandWheelFirstOff = true;
    /**
     * Axis code "1", "2" or "3" chosen by the first wheel. It stays empty until one of those is
     * picked, and keeps its last value if the wheel reports any other position.
     */
    private String xyz = "";
    /**
     * The second wheel's multiplier, applied to the third wheel's value when the request string is
     * built.
     */
    private int mSecondHandRatio = 1;// 1,10 ,100
    /**
     * Supplies sendoft for hand wheel requests, username for the parameter file and modelData for
     * uploads. It is null until setData runs.
     */
    private NCBean.DataObject mData;

    /**
     * Attaches no listener, so panel events are not mapped to engine commands until
     * setGarvaDorEngineEx is called.
     */
    public FanucPanel(Activity activity) {
        this.mActivity = (MainActivity) activity;
        mPanelCtlClient = new PmcPanelCtlClient();// 创建Client


    }

    @Override
    public void toggle() {
        this.mPanelCtlClient.toggle();
    }

    @Override
    public void setData(Object mBean) {
        // The cast requires an NCBean.DataObject; any other type throws ClassCastException here.
        this.mData = (NCBean.DataObject) mBean;
    }

    @Override
    public void setGarvaDorEngineEx(GarvaDorEngineEx garvaDorEngineEx) {
        // The stored field is read by the asynchronous hand wheel reply, while the listener below
        // uses the parameter directly.
        this.mGarvaDorEngineEx = garvaDorEngineEx;
        // Every branch tests the action code for equality, and a code with no branch is ignored.
        mPanelCtlClient.setPmcPanelCtlListener(new OnPadPanelListener() {
            @Override
            public void onAction(int actionType, Object object) {
                // Second and third wheel events take effect only while the first wheel is on. Each
                // accepted wheel event sends a new request built from the current axis, ratio and
                // step.
                if (actionType == 9003 && !isHandWheelFirstOff) {//第三手轮
                    mHandWheelThird = object.toString();
                    getHandWheelData();// 获取
                } else if (actionType == 9002 && !isHandWheelFirstOff) {//第二手轮
                    // A value that matches none of the three RotateViewHand2 entries keeps the old
                    // ratio, but the request is still sent.
                    if (object.toString().equals(RotateViewHand2.mArray[0])) {
                        mSecondHandRatio = 1;
                    } else if (object.toString().equals(RotateViewHand2.mArray[1])) {
                        mSecondHandRatio = 10;
                    } else if (object.toString().equals(RotateViewHand2.mArray[2])) {
                        mSecondHandRatio = 100;
                    }
                    getHandWheelData();
                } else if (actionType == 9001) {//第一手轮
                    mHandWheelFirst = object.toString();
                    isHandWheelFirstOff = mHandWheelFirst.equals(RotateViewHand1.mArray[0]);//第一个档位就是关，类似开关
                    // Turning the first wheel to off only records that state; no request is sent.
                    if (!isHandWheelFirstOff) {
                        if (mHandWheelFirst.equals(RotateViewHand1.mArray[1])) {
                            xyz = "1";
                        } else if (mHandWheelFirst.equals(RotateViewHand1.mArray[2])) {
                            xyz = "2";
                        } else if (mHandWheelFirst.equals(RotateViewHand1.mArray[3])) {
                            xyz = "3";
                        }
                        getHandWheelData();// 获取
                    }
                } else if (actionType == 9000) {
                    // The payload is the file path and the program text joined by the literal
                    // "casey@casey". If the separator is missing, str[1] throws
                    // ArrayIndexOutOfBoundsException, which the IOException handler below does not
                    // catch.
                    String[] str = object.toString().split("casey@casey", -1);
                    String path = str[0];// 程序文件路径
                    File file = new File(path);
                    String programme = str[1];// 上传代码
                    try {
                        // The program text is written to the path first, and the upload task then
                        // runs with the file's name and mData.modelData. If the write fails, the
                        // error is printed and the upload is skipped.
                        FileUtils.writeFile(path, programme);
                        UploadMoreUrlTask task = new UploadMoreUrlTask(
                                mActivity);
                        task.setUploadWrl(file.getName());
                        task.execute(mData.modelData);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if (actionType == 0) {// start
                    // The payload must be a List of program lines. The calls then run in a fixed
                    // order: putProgramme, StartProcessfunc, then command 0.
                    List<String> code = (List<String>) object;
                    String[] CNC_Code = code.toArray(new String[0]);
                    garvaDorEngineEx.putProgramme(CNC_Code);
                    garvaDorEngineEx.StartProcessfunc();
                    garvaDorEngineEx.putProcessCmd((short) 0);// 开始执行cnc
                } else if (actionType == 31) { // D
                    // From here most button codes are passed through unchanged as the engine
                    // command, cast to short.
                    garvaDorEngineEx.putProcessCmd((short) 31);
                } else if (actionType == 6) {// Z
                    garvaDorEngineEx.putProcessCmd((short) 6);
                } else if (actionType == 7) { // home
                    // Command 7 is always followed by 27, the same command the mode selector sends
                    // for its position 6.
                    garvaDorEngineEx.putProcessCmd((short) 7);
                    garvaDorEngineEx.putProcessCmd((short) 27);
                } else if (actionType == 18) {// V
                    garvaDorEngineEx.putProcessCmd((short) 18);
                } else if (actionType == 19) {// 回执
                    garvaDorEngineEx.putProcessCmd((short) 19);
                } else if (actionType == 20) {
                    garvaDorEngineEx.putProcessCmd((short) 20);
                } else if (actionType == 1027) {// H
                    garvaDorEngineEx.putProcessCmd((short) 1027);

                } else if (actionType == 1028) { // l
                    garvaDorEngineEx.putProcessCmd((short) 1028);
                } else if (actionType == 14800) {// x momo
                    // The three release codes 14800, 14810 and 14820 all send the same command 17,
                    // whichever axis was released.
                    garvaDorEngineEx.putProcessCmd((short) 17);// momo
                } else if (actionType == 14810) { // y momo
                    garvaDorEngineEx.putProcessCmd((short) 17);// momo

                } else if (actionType == 14820) {// Z momo
                    garvaDorEngineEx.putProcessCmd((short) 17);// momo

                } else if (actionType == 1480) {// x zheng
                    // Jog presses map to commands 1000 to 1005. The positive directions of x, y
                    // and z send 1000, 1002 and 1004, and each negative direction sends the odd
                    // number one above, so y negative (14811) sends 1003.
                    garvaDorEngineEx.putProcessCmd((short) 1000);

                } else if (actionType == 1481) { // y zheng
                    garvaDorEngineEx.putProcessCmd((short) 1002);
                } else if (actionType == 1482) {// Z zheng
                    garvaDorEngineEx.putProcessCmd((short) 1004);

                } else if (actionType == 14801) {// x fu
                    garvaDorEngineEx.putProcessCmd((short) 1001);
                } else if (actionType == 14811) { // y fu
                    garvaDorEngineEx.putProcessCmd((short) 1003);
                } else if (actionType == 14821) {// Z fu
                    garvaDorEngineEx.putProcessCmd((short) 1005);
                } else if (actionType == 1483) {// 方式
                    // The selector text is compared with RotateViewChooseWay.mArray positions 6,
                    // 5, 4, 2, 1 and 0. Position 3 has no branch, so choosing it sends nothing.
                    if (RotateViewChooseWay.mArray[6].equals(object.toString())) {
                        // 手轮
                        garvaDorEngineEx.putProcessCmd((short) 27);// 手轮

                    } else if (RotateViewChooseWay.mArray[5].equals(object
                            .toString())) {
                        // 绝对
                        garvaDorEngineEx.putProcessCmd((short) 25);// 绝对

                    } else if (RotateViewChooseWay.mArray[4].equals(object
                            .toString())) {

                        // 增量
                        garvaDorEngineEx.putProcessCmd((short) 26);// 增量
                    } else if (RotateViewChooseWay.mArray[2].equals(object
                            .toString())) {

                        // G55
                        garvaDorEngineEx.putProcessCmd((short) 9);

                    } else if (RotateViewChooseWay.mArray[1].equals(object
                            .toString())) {// 汉字--坐标系
                        garvaDorEngineEx.putProcessCmd((short) 23);
                    } else if (RotateViewChooseWay.mArray[0].equals(object
                            .toString())) {

                        // 机械
                        garvaDorEngineEx.putProcessCmd((short) 8);

                    }
                } else if (actionType == 1484) {
                    // Feed positions are compared in order from 0. Positions 0 through 12 send
                    // 2010 plus ten times the position, so position 4 sends 2050.
                    if (RotateViewFeedRatio.mArray[0].equals(object.toString())) {// 快速
                        garvaDorEngineEx.putProcessCmd((short) 2010);

                    } else if (RotateViewFeedRatio.mArray[1].equals(object
                            .toString())) {// 微调
                        garvaDorEngineEx.putProcessCmd((short) 2020);
                    } else if (RotateViewFeedRatio.mArray[2].equals(object
                            .toString())) {// F1

                        garvaDorEngineEx.putProcessCmd((short) 2030);
                    } else if (RotateViewFeedRatio.mArray[3].equals(object
                            .toString())) {// F2

                        garvaDorEngineEx.putProcessCmd((short) 2040);
                    } else if (RotateViewFeedRatio.mArray[4].equals(object
                            .toString())) {// F3

                        garvaDorEngineEx.putProcessCmd((short) 2050);
                    } else if (RotateViewFeedRatio.mArray[5].equals(object
                            .toString())) {// F4
                        garvaDorEngineEx.putProcessCmd((short) 2060);
                    } else if (RotateViewFeedRatio.mArray[6].equals(object
                            .toString())) {// F5
                        garvaDorEngineEx.putProcessCmd((short) 2070);
                    } else if (RotateViewFeedRatio.mArray[7].equals(object
                            .toString())) {// F6
                        garvaDorEngineEx.putProcessCmd((short) 2080);
                    } else if (RotateViewFeedRatio.mArray[8].equals(object
                            .toString())) {// F7
                        garvaDorEngineEx.putProcessCmd((short) 2090);
                    } else if (RotateViewFeedRatio.mArray[9].equals(object
                            .toString())) {// F8
                        garvaDorEngineEx.putProcessCmd((short) 2100);
                    } else if (RotateViewFeedRatio.mArray[10].equals(object
                            .toString())) {// F9
                        garvaDorEngineEx.putProcessCmd((short) 2110);
                    } else if (RotateViewFeedRatio.mArray[11].equals(object
                            .toString())) {// F10
                        garvaDorEngineEx.putProcessCmd((short) 2120);
                    } else if (RotateViewFeedRatio.mArray[12].equals(object
                            .toString())) {// F11
                        garvaDorEngineEx.putProcessCmd((short) 2130);
                    } else if (RotateViewFeedRatio.mArray[13].equals(object
                            .toString())) {// F12
                        garvaDorEngineEx.putProcessCmd((short) 2130);
                    } else if (RotateViewFeedRatio.mArray[14].equals(object
                            .toString())) {// F13
                        garvaDorEngineEx.putProcessCmd((short) 2140);
                    } else if (RotateViewFeedRatio.mArray[15].equals(object
                            .toString())) {// F14
                        garvaDorEngineEx.putProcessCmd((short) 2140);
                    } else if (RotateViewFeedRatio.mArray[16].equals(object
                            .toString())) {// F15

                        garvaDorEngineEx.putProcessCmd((short) 2150);
                    }
                } else if (actionType == 489) {// 轴参数
                    // Command 21 goes before the parameter strings. For username "u1" the second
                    // string is "Fnc_u1_Param.wrl", and mData must already be set.
                    garvaDorEngineEx.putProcessCmd((short) 21);
                    String[] param1 = {"1", "Fnc_" + mData.username + "_Param.wrl"};
                    garvaDorEngineEx.putParamsCstring(param1);
                } else if (actionType == 490) {// 循环参数
                    garvaDorEngineEx.putProcessCmd((short) 22);
                } else if (actionType == 28) {// main Code
                    garvaDorEngineEx.putProcessCmd((short) 28);
                } else if (actionType == 3000) {// 打点
                    // The four codes 3000, 3025, 3050 and 3100 are forwarded as the same numbers.
                    garvaDorEngineEx.putProcessCmd((short) 3000);
                } else if (actionType == 3025) { // 打点
                    garvaDorEngineEx.putProcessCmd((short) 3025);
                } else if (actionType == 3050) { // 打点
                    garvaDorEngineEx.putProcessCmd((short) 3050);
                } else if (actionType == 3100) { // 打点
                    garvaDorEngineEx.putProcessCmd((short) 3100);
                } else if (actionType == 3) {// 自动

                    garvaDorEngineEx.putProcessCmd((short) 3);
                } else if (actionType == 4) {// 校验

                    garvaDorEngineEx.putProcessCmd((short) 4);
                } else if (actionType == 24) {

                    garvaDorEngineEx.putProcessCmd((short) 24);
                } else if (actionType == 32) {// 编辑
                    garvaDorEngineEx.putProcessCmd((short) 32);
                } else if (actionType == 1) {// 运行
                    garvaDorEngineEx.putProcessCmd((short) 1);
                } else if (actionType == 33) {// 空运行
                    garvaDorEngineEx.putProcessCmd((short) 33);
                } else if (actionType == 10) {// 停止
                    garvaDorEngineEx.putProcessCmd((short) 10);
                } else if (actionType == 11) {// 暂停
                    garvaDorEngineEx.putProcessCmd((short) 11);
                } else if (actionType == 13) {// 急停

                    garvaDorEngineEx.putProcessCmd((short) 13);

                } else if (actionType == 12) {// 清除急停

                    garvaDorEngineEx.putProcessCmd((short) 12);
                } else if (actionType == 15) {// 单段
                    garvaDorEngineEx.putProcessCmd((short) 15);// 单段

                } else if (actionType == 14) {// 复位
                    garvaDorEngineEx.putProcessCmd((short) 14);
                }
            }
        });
    }

    /**
     * 获取手轮数据
     */
    private void getHandWheelData() {
        // Builds "6,<axis>,<step>,s", where step is the second wheel ratio times the third wheel
        // value, so xyz "3", ratio 100 and third value "2" give "6,3,200,s". mData must be set for
        // sendoft.
        ApiRequest.handWheelGetData(mActivity, mData.sendoft, "6,"
                        + xyz + "," + (mSecondHandRatio *Integer.parseInt(mHandWheelThird)) + ",s",
                new HttpHandler.ResultCallback<List<Float>>() {
                    // Errors are dropped, so a failed request leaves the engine's parameters as
                    // they were.
                    @Override
                    public void onError(Request request, Exception e) {

                    }

                    @Override
                    public void onResponse(List<Float> response) {
                        // The engine field is checked because the reply comes back asynchronously
                        // and may arrive before setGarvaDorEngineEx has run.
                        if (mGarvaDorEngineEx != null) {
                            // The boxed Float list is copied into the float[] that putParameters
                            // takes; an empty reply passes an empty array.
                            float[] parm = new float[response.size()];

                            for (int i = 0, size = response.size(); i < size; i++) {
                                parm[i] = response.get(i);
                            }
                            mGarvaDorEngineEx.putParameters(parm);
                        }
                    }
                });
    }

    @Override
    public void onAction(final int action, final Object object) {
        // The work is posted to the UI thread, so callers may be on any thread. Android runs the
        // Runnable at once when the caller is already on the UI thread.
        mActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // Only actions 0, 1, 2, 4 and 5 reach the client, each unchanged; any other action
                // is dropped.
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
