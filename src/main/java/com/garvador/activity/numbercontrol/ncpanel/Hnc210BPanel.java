/*
 * Bridges a pad panel client and the machining engine: the listener set in setGarvaDorEngineEx
 * turns each numeric action from the client into one or more engine process commands, and onAction
 * forwards a few incoming actions back to the client on the UI thread. Three hand-wheel knob
 * events share the axis, ratio and step fields, and every change rebuilds one request whose float
 * results go to the engine as parameters. setData must run before any hand-wheel, program-edit or
 * 489 event, because those read mData without a null check; setGarvaDorEngineEx must run before
 * the client can report anything.
 */
package com.garvador.activity.numbercontrol.ncpanel;

import android.app.Activity;

import com.garvador.GarvaDorEngineEx;
import com.garvador.activity.MainActivity;
import com.garvador.activity.numbercontrol.NC24Bean;
import com.garvador.http.ApiRequest;
import com.garvador.http.HttpHandler;
import com.garvador.padpanel.OnPadPanelListener;
import com.garvador.padpanel.hnc210b.Hnc210BClient;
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

public class Hnc210BPanel extends BasePanel {

    /**
     * Cast from the Activity passed to the constructor; used as the context for HTTP and upload
     * calls and to post work to the UI thread.
     */
    private MainActivity mActivity;
    /**
     * Created once per panel; it is both the source of listener events and the target of forwarded
     * onAction calls.
     */
    private Hnc210BClient mPanelCtlClient;
    /**
     * Board data supplied through setData; its datalist fields provide the hand-wheel endpoint
     * value, the upload model data and the user name.
     */
    private NC24Bean mData;
    /**
     * Last raw value of knob event 9001, compared against RotateViewHand1.mArray positions.
     */
    private String mHandWheelFirst; // 手轮第一档
    /**
     * Never written in the shown code; the ratio knob is tracked as a number in mSecondHandRatio
     * instead.
     */
    private String mHandWheelSecond; // 手轮第二档
    /**
     * Step count from knob event 9003; it must parse as an integer, or getHandWheelData throws
     * NumberFormatException.
     */
    private String mHandWheelThird = "1"; // 手轮第三档
    /**
     * While this is true, the 9002 and 9003 events are ignored, so turning the step or ratio
     * knobs with the wheel off sends nothing.
     */
    private boolean isHandWheelFirstOff = true; // 手轮第一档是否为off。默认值为true
    /**
     * Starts empty, so a request built before any axis is chosen carries an empty axis field, as
     * in "6,,1,s".
     */
    private String xyz = ""; // X1、Y2、Z3对应xyz手轮
    /**
     * Multiplies the step; stays at its previous value when the ratio knob reports a value outside
     * the first three positions.
     */
    private int mSecondHandRatio = 1; // 倍率手轮扩大值

    /**
     * Any Activity that is not a MainActivity makes this cast throw ClassCastException.
     */
    public Hnc210BPanel(Activity activity) {
        mActivity = (MainActivity) activity;
        mPanelCtlClient = new Hnc210BClient();
    }

    @Override
    public void toggle() {
        // Delegates straight to the client; the panel keeps no visibility state of its own.
        mPanelCtlClient.toggle();
    }

    @Override
    public void setData(Object mBean) {
        // The object is cast unchecked, so passing anything but an NC24Bean throws
        // ClassCastException.
        mData = (NC24Bean) mBean;
    }

    @Override
    public void setGarvaDorEngineEx(GarvaDorEngineEx engine) {
        // Stored before the listener is set, so the hand wheel callback can check mGarvaDorEngineEx
        // for null.
        mGarvaDorEngineEx = engine;

        // Runs one if-else chain on the action code, so each event takes at most one branch; codes
        // with no branch are ignored silently.
        mPanelCtlClient.setOnFAHuaListener(new OnPadPanelListener() {
            @Override
            public void onAction(int action, Object object) {
                // 手轮增加移动距离
                if (9003 == action && !isHandWheelFirstOff) {
                    // Stored as a string and parsed only when the request is built.
                    mHandWheelThird = object.toString();
                    getHandWheelData();
                }

                // 手轮倍率(2档)
                else if (9002 == action && !isHandWheelFirstOff) {
                    // Positions 0, 1 and 2 map to ratios 1, 10 and 100; a request is sent even
                    // when no position matched, with the old ratio.
                    if (object.toString().equals(RotateViewHand2.mArray[0])) {
                        mSecondHandRatio = 1;
                    } else if (object.toString().equals(RotateViewHand2.mArray[1])) {
                        mSecondHandRatio = 10;
                    } else if (object.toString().equals(RotateViewHand2.mArray[2])) {
                        mSecondHandRatio = 100;
                    }
                    getHandWheelData();
                }

                // 手轮第一步(4档)
                else if (9001 == action) {
                    mHandWheelFirst = object.toString();
                    // Position 0 counts as off; this update runs before the other checks, so
                    // turning the axis knob back to off stops later 9002 and 9003 events.
                    isHandWheelFirstOff = mHandWheelFirst.equals(RotateViewHand1.mArray[0]); // off
                    if (!isHandWheelFirstOff) {
                        // Positions 1, 2 and 3 map to axis codes "1", "2" and "3"; an unmatched
                        // value keeps the previous axis.
                        if (mHandWheelFirst.equals(RotateViewHand1.mArray[1])) {
                            xyz = "1";
                        } else if (mHandWheelFirst.equals(RotateViewHand1.mArray[2])) {
                            xyz = "2";
                        } else if (mHandWheelFirst.equals(RotateViewHand1.mArray[3])) {
                            xyz = "3";
                        }
                        getHandWheelData();
                    }
                }

                // 编辑程序
                else if (9000 == action) {
                    // The payload is a file path and program text joined by a fixed separator;
                    // without the separator dataSplit[1] throws ArrayIndexOutOfBoundsException,
                    // and text after a second separator is dropped.
                    String[] dataSplit = object.toString().split("casey@casey");
                    String filePath = dataSplit[0];
                    File file = new File(filePath);
                    String dataProgram = dataSplit[1];
                    // The file is written before the upload starts so the upload task finds it by
                    // name; if writing throws IOException the stack trace is printed and no upload
                    // runs.
                    try {
                        FileUtils.writeFile(filePath, dataProgram);
                        UploadMoreUrlTask uploadMoreUrlTask = new UploadMoreUrlTask(mActivity);
                        uploadMoreUrlTask.setUploadWrl(file.getName());
                        uploadMoreUrlTask.execute(mData.datalist.wrllib.modelData);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                // 开始加工
                else if (0 == action) {
                    // The object must be a List of Strings; the program is loaded, processing is
                    // started, and only then is command 0 sent.
                    engine.putProgramme((String[]) ((List) object).toArray(new String[0]));
                    engine.StartProcessfunc();
                    engine.putProcessCmd((short) 0);
                }

                // 设置电机参数
                else if (31 == action) {
                    engine.putProcessCmd((short) 31);
                }

                // 复位
                else if (6 == action) {
                    engine.putProcessCmd((short) 6);
                }

                // 自动加工
                else if (7 == action) {
                    // Command 27 is also what ChooseWay position 6 sends; automatic processing
                    // sends it right after 7.
                    engine.putProcessCmd((short) 7);
                    engine.putProcessCmd((short) 27);
                }

                // MDI方式
                else if (18 == action) {
                    engine.putProcessCmd((short) 18);
                }

                // 编辑
                else if (19 == action) {
                    engine.putProcessCmd((short) 19);
                }

                // 手动
                else if (20 == action) {
                    engine.putProcessCmd((short) 20);
                }

                // 选择错误继续
                else if (1027 == action) {
                    engine.putProcessCmd((short) 1027);
                }

                // 打开MOTOR echo
                else if (1028 == action) {
                    engine.putProcessCmd((short) 1028);
                }

                else if (14800 == action) {
                    // Codes 14800, 14810 and 14820 all send the same command 17.
                    engine.putProcessCmd((short) 17);
                }

                else if (14810 == action) {
                    engine.putProcessCmd((short) 17);
                }

                else if (14820 == action) {
                    engine.putProcessCmd((short) 17);
                }

                else if (1480 == action) {
                    // Codes 1480 to 1482 send even commands 1000, 1002 and 1004, while 14801,
                    // 14811 and 14821 below send the odd commands 1001, 1003 and 1005.
                    engine.putProcessCmd((short) 1000);
                }

                else if (1481 == action) {
                    engine.putProcessCmd((short) 1002);
                }

                else if (1482 == action) {
                    engine.putProcessCmd((short) 1004);
                }

                else if (14801 == action) {
                    engine.putProcessCmd((short) 1001);
                }

                else if (14811 == action) {
                    engine.putProcessCmd((short) 1003);
                }

                else if (14821 == action) {
                    engine.putProcessCmd((short) 1005);
                }

                else if (1483 == action) {
                    // Matches the selector string against fixed RotateViewChooseWay positions from
                    // 6 down to 0; position 3 and any unmatched value send no command.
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
                }

                // 进给倍率
                else if (1484 == action) {
                    // Each feed-ratio position sends 2010 plus ten per index, except that
                    // positions 12 and 13 both send 2130 and positions 14 and 15 both send 2140,
                    // so position 16 sends 2150.
                    if (RotateViewFeedRatio.mArray[0].equals(object.toString())) {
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
                }

                else if (489 == action) {
                    engine.putProcessCmd((short) 21);
                    // Command 21 is sent before the string parameters; for user name "abc" the
                    // array is {"1", "Hnc_210_abc_Param.wrl"}.
                    String[] arrays = new String[]{"1", "Hnc_210_" + mData.datalist.username + "_Param.wrl"};
                    engine.putParamsCstring(arrays);
                }

                else if (490 == action) {
                    engine.putProcessCmd((short) 22);
                }

                else if (28 == action) {
                    engine.putProcessCmd((short) 28);
                }

                else if (3000 == action) {
                    engine.putProcessCmd((short) 3000);
                }

                else if (3025 == action) {
                    engine.putProcessCmd((short) 3025);
                }

                else if (3050 == action) {
                    engine.putProcessCmd((short) 3050);
                }

                else if (3100 == action) {
                    engine.putProcessCmd((short) 3100);
                }

                else if (3 == action) {
                    engine.putProcessCmd((short) 3);
                }

                else if (4 == action) {
                    engine.putProcessCmd((short) 4);
                }

                else if (24 == action) {
                    engine.putProcessCmd((short) 24);
                }

                else if (32 == action) {
                    engine.putProcessCmd((short) 32);
                }

                else if (1 == action) {
                    engine.putProcessCmd((short) 1);
                }

                else if (33 == action) {
                    engine.putProcessCmd((short) 33);
                }

                else if (10 == action) {
                    engine.putProcessCmd((short) 10);
                }

                else if (11 == action) {
                    engine.putProcessCmd((short) 11);
                }

                else if (13 == action) {
                    engine.putProcessCmd((short) 13);
                }

                else if (12 == action) {
                    engine.putProcessCmd((short) 12);
                }

                else if (15 == action) {
                    engine.putProcessCmd((short) 15);
                }

                else if (14 == action) {
                    engine.putProcessCmd((short) 14);
                }
            }
        });
    }

    /**
     * The query joins the axis code with the ratio times the step; for axis "2", ratio 10 and step
     * "5" it sends "6,2,50,s". Each knob change starts a new asynchronous request, and responses
     * are applied in whatever order they arrive.
     */
    private void getHandWheelData() {
        ApiRequest.handWheelGetData(mActivity,
                mData.datalist.sendoft,
                "6," + xyz + "," + (mSecondHandRatio * Integer.parseInt(mHandWheelThird)) + ",s",
                new HttpHandler.ResultCallback<List<Float>>() {
                    // Failures are swallowed, so a failed request leaves the engine parameters as
                    // they were.
                    @Override
                    public void onError(Request request, Exception e) {

                    }

                    @Override
                    public void onResponse(List<Float> response) {
                        // The engine field is checked because this callback runs asynchronously
                        // and reads the field, not the engine captured by the listener.
                        if (mGarvaDorEngineEx != null) {
                            // Each Float is unboxed into the array in order; a null element would
                            // throw NullPointerException during the copy.
                            float[] params = new float[response.size()];
                            final int size = response.size();
                            for (int i = 0; i < size; i++) {
                                params[i] = response.get(i);
                            }
                            mGarvaDorEngineEx.putParameters(params);
                        }
                    }
                });
    }

    @Override
    public void onAction(final int action, final Object object) {
        // Posted to the UI thread, so the client is touched on that thread whichever thread calls
        // onAction.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only codes 0, 1, 2, 4 and 5 reach the client; 3 and every other code are
                // dropped.
                if (action == 0
                        || action == 1
                        || action == 2) {
                    mPanelCtlClient.onAction(action, object);
                } else {
                    if (action == 4) {
                        mPanelCtlClient.onAction(action, object);
                    } else if (action == 5) {
                        mPanelCtlClient.onAction(action, object);
                    }
                }
            }
        });
    }
}
