/*
 * Robolectric tests drive PmcPanelCtlClient as a page would: a listener records each reported
 * action as "code:object". setUp shows the panel in a fresh activity, advances the paused main
 * looper so the delayed start-up work runs, turns the mode knob with synthetic touches, and
 * presses a key. Per the setup comment, that leaves the spindle at 300S and 100%. Tests then press
 * keys on FncLayout and compare the show panel's text and the recorded actions.
 */
package com.garvador.pmcpanelctl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvador.jniuibase.JniUIParamsBase;
import com.garvador.padpanel.OnPadPanelListener;
import com.garvador.padpanel.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The FANUC milling operator panel, driven through its client with a listener as an NC page does. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PmcPanelCtlClientTest {

    private Activity mActivity;
    private FncLayout mFnc;
    private final List<String> mActions = new ArrayList<>();

    @Before
    public void setUp() {
        mActivity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout container = new LinearLayout(mActivity);
        mActivity.setContentView(container);
        // The activity and its container are handed to JniUIParamsBase before the client is
        // created and toggled.
        JniUIParamsBase.setAppParams(mActivity, container);
        PmcPanelCtlClient client = new PmcPanelCtlClient();
        client.setPmcPanelCtlListener(new OnPadPanelListener() {
            @Override
            public void onAction(int action, Object o) {
                mActions.add(action + ":" + o);
            }
        });
        client.toggle();
        // Lets main-looper work due within 200 ms run before the layout is looked up by id.
        idle(Duration.ofMillis(200));
        mFnc = (FncLayout) mActivity.findViewById(R.id.fnc);
        mFnc.getBtnStart().performClick();
        // Advances simulated time by 30 seconds after start, so delayed work from start-up has run
        // before the knob is touched.
        idle(Duration.ofSeconds(30));

        // mode knob to 手动 (manual), then spindle on: 300S at 100%
        View knob = mFnc.getChooseWay().getChildAt(0);
        // A 160-degree turn sends 33 touch points (0, 5, … 160 degrees), and the client must then
        // report code 1483 with the sixth mode entry.
        turn(knob, mFnc.getChooseWayWidth(), mFnc.getChooseWayHeight(), 160);
        assertTrue(mActions.contains("1483:" + RotateViewChooseWay.mArray[5]));
        mFnc.findViewById(R.id.fnc1466).performClick();
    }

    /**
     * The main looper is paused under Robolectric; idleFor runs every task due within the given
     * time.
     */
    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    private String shown(int id) {
        return ((TextView) mFnc.getShowPanel().findViewById(id)).getText().toString();
    }

    @Test
    public void spindleOverrideChangesShownValue() {
        assertEquals("300S", shown(R.id.txt_0s));
        assertEquals("100%", shown(R.id.txt_percent));

        // Each press adds 5 percent of the 300S base: 300 × 1.05 = 315S at 105%.
        mFnc.findViewById(R.id.fnc1462).performClick(); // 主轴倍率 +

        assertEquals("315S", shown(R.id.txt_0s));
        assertEquals("105%", shown(R.id.txt_percent));
        assertTrue(mActions.contains("1028:1028"));
    }

    @Test
    public void spindleOverrideStopsAt120Percent() {
        // Five presses go 105, 110, 115, 120%; the fifth is held at the 120% cap, giving 300 × 1.2
        // = 360S, and only four presses report 1028.
        for (int i = 0; i < 5; i++) {
            mFnc.findViewById(R.id.fnc1462).performClick();
        }

        assertEquals("120%", shown(R.id.txt_percent));
        assertEquals("360S", shown(R.id.txt_0s));
        assertEquals(4, Collections.frequency(mActions, "1028:1028"));
    }

    @Test
    public void fileKeyOnAnEmptyProgramDirectorySendsNothing() {
        mFnc.findViewById(R.id.fnc1426).performClick(); // PROG
        // Counts the actions before the file key, so any code that key sends would show as growth.
        int sent = mActions.size();

        mFnc.findViewById(R.id.fnc1430).performClick(); // opens / hands on the current program file

        assertEquals(sent, mActions.size());
        assertTrue(mFnc.getShowPanel().findViewById(R.id.show_panel_prog_edittext) != null);
    }

    /**
     * Every event of one gesture shares the same down and event time.
     */
    private static void touch(View view, long time, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Turns a knob of the given size clockwise by the given degrees, then draws it as the screen does. */
    private static void turn(View knob, int width, int height, int degrees) {
        // Integer division happens before the float conversion, so a width of 201 gives a centre
        // of 100, not 100.5.
        float cx = width / 2;
        float cy = height / 2;
        // The finger runs on a circle half as wide as the smaller half-size, well inside the knob.
        float r = Math.min(cx, cy) / 2;
        long t = SystemClock.uptimeMillis();
        for (int step = 0; step <= degrees; step += 5) {
            // Step 0 starts straight above the centre at (cx, cy − r); step 90 reaches (cx + r,
            // cy). Screen y grows downward, so the path runs clockwise.
            double a = Math.toRadians(90 - step);
            touch(knob, t, step == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE,
                    cx + (float) (r * Math.cos(a)), cy - (float) (r * Math.sin(a)));
        }
        // The knob is drawn into an offscreen bitmap before the finger lifts.
        knob.draw(new Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)));
        touch(knob, t, MotionEvent.ACTION_UP, cx, cy);
    }
}
