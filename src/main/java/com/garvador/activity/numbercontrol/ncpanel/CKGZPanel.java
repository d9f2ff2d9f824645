/*
 * Turns events from a CkGuangzhouClient pad panel into calls on a GarvaDorEngineEx engine, and
 * passes outside actions back to that client. setGarvaDorEngineEx stores the engine and registers
 * a listener. That listener maps each integer state to one of several outcomes: one or more
 * putProcessCmd codes, a programme start, a parameter-file string, or a file write followed by an
 * upload. Handwheel states 9001 to 9003 update the axis, step and value fields, and each accepted
 * change calls getHandWheelData, which fetches floats over HTTP and hands them to the engine with
 * putParameters. setData must run before handwheel, upload or 489 events arrive, because those
 * paths read mData.datalist.
 */
package com.garvador.activity.numbercontrol.ncpanel;

import android.app.Activity;
import android.util.Log;

import com.garvador.GarvaDorEngineEx;
import com.garvador.activity.MainActivity;
import com.garvador.activity.numbercontrol.NC49Bean;
import com.garvador.http.ApiRequest;
import com.garvador.http.HttpHandler;
import com.garvador.padpanel.OnPadPanelListener;
import com.garvador.padpanel.ckguangzhou.CkGuangzhouClient;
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
 * Keeps one client for its whole life; the engine and the data bean arrive later through setters,
 * so the handwheel fields start in the off state.
 */
public class CKGZPanel extends BasePanel {
    private MainActivity mActivity;
    /**
     * Built in the constructor, it receives the listener in setGarvaDorEngineEx and is the target
     * of toggle and onAction.
     */
    private CkGuangzhouClient mPanelCtlClient;
    /**
     * Null until setData runs; the handwheel request, the upload branch and state 489 all read
     * mData.datalist and throw NullPointerException before then.
     */
    private NC49Bean mData;
    // 手轮
    private String mHandWheelFirst;
    private String mHandWheelSecond;
    /**
     * Set from state 9003 and parsed with Integer.parseInt in getHandWheelData, so text that is
     * not an integer throws NumberFormatException there; it starts at "1", so a request before any
     * 9003 event uses a multiplier of one.
     */
    private String mHandWheelThird = "1";
    /**
     * Starts true, so states 9002 and 9003 are ignored until a 9001 event picks an entry other
     * than RotateViewHand1.mArray[0].
     */
    private boolean isHandWheelFirstOff = true;
    /**
     * Becomes "1", "2" or "3" for RotateViewHand1 entries 1 to 3; an axis text matching none of
     * them keeps the old value, which is empty at first and gives a request such as "6,,1,s".
     */
    private String xyz = "";
    /**
     * Multiplied by the wheel value in getHandWheelData; the only values ever assigned are 1, 10
     * and 100.
     */
    private int mSecondHandRatio = 1;

    public CKGZPanel(Activity activity) {
        // Throws ClassCastException if the given Activity is not a MainActivity.
        mActivity = (MainActivity) activity;
        mPanelCtlClient = new CkGuangzhouClient();
    }

    @Override
    public void toggle() {
        mPanelCtlClient.toggle();
    }

    @Override
    public void setData(Object mBean) {
        // The cast throws ClassCastException for anything but an NC49Bean; null is accepted, and
        // later reads of mData.datalist then fail.
        mData = (NC49Bean) mBean;
    }

    @Override
    public void setGarvaDorEngineEx(final GarvaDorEngineEx garvaDorEngineEx) {
        // Kept in the field so the asynchronous callback in getHandWheelData can reach the engine
        // after this method returns.
        mGarvaDorEngineEx = garvaDorEngineEx;
        // The listener captures the garvaDorEngineEx parameter, so every command below goes to the
        // engine passed in this call.
        mPanelCtlClient.setOnCKGZListener(new OnPadPanelListener() {
            @Override
            public void onAction(int state, Object obj) {
                // Wheel value; while the handwheel is off, state 9003 skips this branch and
                // matches none below, so nothing happens.
                if (9003 == state && !isHandWheelFirstOff) {
                    mHandWheelThird = obj.toString();
                    getHandWheelData();
                } else if (9002 == state && !isHandWheelFirstOff) {// 步长
                    // Text matching none of the three step entries keeps the previous ratio, but a
                    // request is still sent.
                    if (obj.toString().equals(RotateViewHand2.mArray[0])) {
                        mSecondHandRatio = 1;
                    } else if (obj.toString().equals(RotateViewHand2.mArray[1])) {
                        mSecondHandRatio = 10;
                    } else if (obj.toString().equals(RotateViewHand2.mArray[2])) {
                        mSecondHandRatio = 100;
                    }
                    getHandWheelData();
                } else if (9001 == state) {// 轴号
                    mHandWheelFirst = obj.toString();
                    // Entry 0 is the off position; choosing it only sets the off flag and sends no
                    // request.
                    isHandWheelFirstOff = mHandWheelFirst.equals(RotateViewHand1.mArray[0]);
                    if (!isHandWheelFirstOff) {// 手轮打开状态才执行下列代码
                        if (mHandWheelFirst.equals(RotateViewHand1.mArray[1])) {
                            xyz = "1";
                        } else if (mHandWheelFirst.equals(RotateViewHand1.mArray[2])) {
                            xyz = "2";
                        } else if (mHandWheelFirst.equals(RotateViewHand1.mArray[3])) {
                            xyz = "3";
                        }
                        // Requests at once so the engine gets data for the new axis with the
                        // current ratio and value.
                        getHandWheelData();
                    }

                } else if (9000 == state) {
                    // The payload has the form "path" + "robin@robin" + "contents". Without the
                    // separator, dataSplit[1] throws ArrayIndexOutOfBoundsException.
                    String[] dataSplit = obj.toString().split("robin@robin");
                    String filePath = dataSplit[0];
                    File upload = new File(filePath);
                    // split also drops trailing empty strings, so a payload with an empty contents
                    // part yields one element and fails here too; any further separators split off
                    // parts that are dropped.
                    String data = dataSplit[1];
                    try {
                        // The file is written before the upload so the task can find it; on
                        // IOException the upload is skipped and the error is only printed.
                        FileUtils.writeFile(filePath, data);

                        UploadMoreUrlTask task = new UploadMoreUrlTask(mActivity);
                        // Only the file name, without its directory, is handed to the upload task.
                        task.setUploadWrl(upload.getName());
                        task.execute(mData.datalist.modelData);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                } else if (0 == state) {
                    // Unchecked cast; a payload that is not a List throws ClassCastException here,
                    // and non-String elements fail when the array is filled.
                    List<String> list = (List<String>) obj;
                    String[] programme = list.toArray(new String[list.size()]);
                    // Order matters: the programme is handed over first, then processing starts,
                    // and only then is command 0 sent.
                    garvaDorEngineEx.putProgramme(programme);
                    garvaDorEngineEx.StartProcessfunc();
                    garvaDorEngineEx.putProcessCmd((short) 0);
                } else if (31 == state) {
                    garvaDorEngineEx.putProcessCmd((short) 31);
                } else if (6 == state) {
                    garvaDorEngineEx.putProcessCmd((short) 6);
                } else if (7 == state) {
                    garvaDorEngineEx.putProcessCmd((short) 7);
                    // State 7 sends two commands in a row, 7 followed by 27.
                    garvaDorEngineEx.putProcessCmd((short) 27);
                } else if (18 == state) {
                    garvaDorEngineEx.putProcessCmd((short) 18);
                } else if (19 == state) {
                    garvaDorEngineEx.putProcessCmd((short) 19);
                } else if (20 == state) {
                    garvaDorEngineEx.putProcessCmd((short) 20);
                } else if (state == 1027) {
                    garvaDorEngineEx.putProcessCmd((short) 1027);
                } else if (state == 1028) {
                    garvaDorEngineEx.putProcessCmd((short) 1028);
                } else if (state == 14800) {
                    // From here state codes differ from command codes: 14800 sends 17, states 1480
                    // to 1482 send 1000, 1002 and 1004, and states 14801, 14811 and 14821 send
                    // 1001, 1003 and 1005; for example, state 1481 gives 1002.
                    garvaDorEngineEx.putProcessCmd((short) 17);
                } else if (state == 1480) {
                    garvaDorEngineEx.putProcessCmd((short) 1000);
                } else if (state == 1481) {
                    garvaDorEngineEx.putProcessCmd((short) 1002);
                } else if (state == 1482) {
                    garvaDorEngineEx.putProcessCmd((short) 1004);
                } else if (state == 14801) {
                    garvaDorEngineEx.putProcessCmd((short) 1001);
                } else if (state == 14811) {
                    garvaDorEngineEx.putProcessCmd((short) 1003);
                } else if (state == 14821) {
                    garvaDorEngineEx.putProcessCmd((short) 1005);
                } else if (state == 1483) {
                    // Logs every selection at error level under tag "zxc" before matching.
                    Log.e("zxc", "chooseway = " + obj.toString());

                    // Indexes are tested from 6 down to 0; RotateViewChooseWay.mArray[3] has no
                    // branch, so that selection sends no command.
                    if (RotateViewChooseWay.mArray[6].equals(obj.toString())) {
                        garvaDorEngineEx.putProcessCmd((short) 27);
                    } else if (RotateViewChooseWay.mArray[5].equals(obj.toString())) {
                        garvaDorEngineEx.putProcessCmd((short) 25);
                    } else if (RotateViewChooseWay.mArray[4].equals(obj.toString())) {
                        garvaDorEngineEx.putProcessCmd((short) 26);
                    } else if (RotateViewChooseWay.mArray[2].equals(obj.toString())) {
                        garvaDorEngineEx.putProcessCmd((short) 9);
                    } else if (RotateViewChooseWay.mArray[1].equals(obj.toString())) {
                        garvaDorEngineEx.putProcessCmd((short) 23);
                    } else if (RotateViewChooseWay.mArray[0].equals(obj.toString())) {
                        garvaDorEngineEx.putProcessCmd((short) 8);
                    }
                } else if (state == 1484) {
                    // An index i from 0 to 12 sends 2010 + 10 * i, so index 4 sends 2050; indexes
                    // 13 to 16 send 2130, 2140, 2140 and 2150, and unmatched text sends nothing.
                    if (RotateViewFeedRatio.mArray[0].equals(obj.toString())) {
                        garvaDorEngineEx.putProcessCmd((short) 2010);
                    } else if (RotateViewFeedRatio.mArray[1].equals(obj.toString())) {
                        garvaDorEngineEx.putProcessCmd((short) 2020);
                    } else if (RotateViewFeedRatio.mArray[2].equals(obj.toString())) {
                        garvaDorEngineEx.putProcessCmd((short) 2030);
                    } else if (RotateViewFeedRatio.mArray[3].equals(obj.toString())) {
                        garvaDorEngineEx.putProcessCmd((short) 2040);
                    } else if (RotateViewFeedRatio.mArray[4].equals(obj.toString())) {
                        garvaDorEngineEx.putProcessCmd((short) 2050);
                    } else if (RotateViewFeedRatio.mArray[5].equals(obj.toString())) {
                        garvaDorEngineEx.putProcessCmd((short) 2060);
                    } else if (RotateViewFeedRatio.mArray[6].equals(obj.toString())) {
                        garvaDorEngineEx.putProcessCmd((short) 2070);
                    } else if (RotateViewFeedRatio.mArray[7].equals(obj.toString())) {
                        garvaDorEngineEx.putProcessCmd((short) 2080);
                    } else if (RotateViewFeedRatio.mArray[8].equals(obj.toString())) {
                        garvaDorEngineEx.putProcessCmd((short) 2090);
                    } else if (RotateViewFeedRatio.mArray[9].equals(obj.toString())) {
                        garvaDorEngineEx.putProcessCmd((short) 2100);
                    } else if (RotateViewFeedRatio.mArray[10].equals(obj.toString())) {
                        garvaDorEngineEx.putProcessCmd((short) 2110);
                    } else if (RotateViewFeedRatio.mArray[11].equals(obj.toString())) {
                        garvaDorEngineEx.putProcessCmd((short) 2120);
                    } else if (RotateViewFeedRatio.mArray[12].equals(obj.toString())) {
                        garvaDorEngineEx.putProcessCmd((short) 2130);
                    } else if (RotateViewFeedRatio.mArray[13].equals(obj.toString())) {
                        garvaDorEngineEx.putProcessCmd((short) 2130);
                    } else if (RotateViewFeedRatio.mArray[14].equals(obj.toString())) {
                        garvaDorEngineEx.putProcessCmd((short) 2140);
                    } else if (RotateViewFeedRatio.mArray[15].equals(obj.toString())) {
                        garvaDorEngineEx.putProcessCmd((short) 2140);
                    } else if (RotateViewFeedRatio.mArray[16].equals(obj.toString())) {
                        garvaDorEngineEx.putProcessCmd((short) 2150);
                    }
                } else if (489 == state) {
                    // Command 21 is followed by a string pair whose second item is built from the
                    // username, e.g. username "abc" gives "Gsk_abc_Param.wrl".
                    garvaDorEngineEx.putProcessCmd((short) 21);
                    String[] params11 = {"1", "Gsk_" + mData.datalist.username + "_Param.wrl"};
                    garvaDorEngineEx.putParamsCstring(params11);
                } else if (490 == state) {
                    // State 490 sends command 22 with no parameter strings.
                    garvaDorEngineEx.putProcessCmd((short) 22);
                } else if (state == 28) {
                    // The remaining states pass through as the same command code; any state not
                    // listed falls through and is ignored.
                    garvaDorEngineEx.putProcessCmd((short) 28);
                } else if (state == 3000) {
                    garvaDorEngineEx.putProcessCmd((short) 3000);
                } else if (state == 3025) {
                    garvaDorEngineEx.putProcessCmd((short) 3025);
                } else if (state == 3050) {
                    garvaDorEngineEx.putProcessCmd((short) 3050);
                } else if (state == 3100) {
                    garvaDorEngineEx.putProcessCmd((short) 3100);
                } else if (state == 3) {
                    garvaDorEngineEx.putProcessCmd((short) 3);
                } else if (state == 4) {
                    garvaDorEngineEx.putProcessCmd((short) 4);
                } else if (state == 24) {
                    garvaDorEngineEx.putProcessCmd((short) 24);
                } else if (state == 32) {
                    garvaDorEngineEx.putProcessCmd((short) 32);
                } else if (state == 1) {
                    garvaDorEngineEx.putProcessCmd((short) 1);
                } else if (state == 33) {
                    garvaDorEngineEx.putProcessCmd((short) 33);
                } else if (state == 10) {
                    garvaDorEngineEx.putProcessCmd((short) 10);
                } else if (state == 11) {
                    garvaDorEngineEx.putProcessCmd((short) 11);
                } else if (state == 13) {
                    garvaDorEngineEx.putProcessCmd((short) 13);
                } else if (state == 12) {
                    garvaDorEngineEx.putProcessCmd((short) 12);
                }
            }
        });
    }

    /**
     * Builds the request text "6,<xyz>,<ratio times value>,s" and sends it with
     * mData.datalist.sendoft; e.g. xyz "2", ratio 10 and value "5" give "6,2,50,s". The call
     * returns at once and the result arrives in the callback.
     */
    private void getHandWheelData() {
        ApiRequest.handWheelGetData(mActivity, mData.datalist.sendoft, "6," + xyz + "," + mSecondHandRatio * Integer.parseInt(mHandWheelThird) + ",s", new HttpHandler.ResultCallback<List<Float>>() {
            // Failures are dropped without logging, so the engine receives nothing for that
            // request.
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(List<Float> response) {
                // If the engine field is null the response is discarded.
                if (mGarvaDorEngineEx != null) {
                    float[] params = new float[response.size()];
                    for (int i = 0, len = response.size(); i < len; i++) {
                        // Each Float is unboxed into the array, so a null element throws
                        // NullPointerException.
                        params[i] = response.get(i);
                    }
                    // The values go to the engine in the order the response lists them.
                    mGarvaDorEngineEx.putParameters(params);
                }
            }
        });
    }

    /**
     * Runs the forwarding through runOnUiThread, which executes at once on the UI thread and posts
     * otherwise. Only actions 0, 1, 2, 4 and 5 reach the client, unchanged; any other action is
     * dropped. The parameters are final so the Runnable can capture them.
     */
    @Override
    public void onAction(final int action, final Object obj) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (action == 0 || action == 1 || action == 2) {
                    mPanelCtlClient.onDoAction(action, obj);
                } else if (action == 4) {
                    mPanelCtlClient.onDoAction(action, obj);
                } else if (action == 5) {
                    mPanelCtlClient.onDoAction(action, obj);
                }
            }
        });
    }
}
