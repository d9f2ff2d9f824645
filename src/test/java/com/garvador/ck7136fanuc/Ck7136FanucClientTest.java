/*
 * Drives Ck7136FanucClient the way Ck7136Panel does: set a listener, toggle the panel on, press
 * keys and feed engine actions through onAction. The panel reports to the engine by calling the
 * listener with an action code and an object, which the tests record as "action:object". Time
 * passes only when the main looper is idled, so the start pages' typing and the window changes
 * advance only in idle calls. startMachine presses the program key and then start, and waits until
 * the position page shows.
 */
package com.garvador.ck7136fanuc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvador.jniuibase.JniUIParamsBase;
import com.garvador.padpanel.OnPadPanelListener;
import com.garvador.padpanel.R;
import com.garvador.pmcpanelctl.JaydenDragLayout;
import com.garvador.pmcpanelctl.handwheel.HandWheelLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The CK7136 FANUC lathe panel, driven as Ck7136Panel drives it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class Ck7136FanucClientTest {

    private Activity mActivity;
    private Ck7136FanucClient mClient;
    /**
     * Each listener call is stored as "action:object", so tests can look for exact pairs such as
     * "489:489".
     */
    private final List<String> mActions = new ArrayList<>();

    @Before
    public void setUp() {
        mActivity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout container = new LinearLayout(mActivity);
        mActivity.setContentView(container);
        JniUIParamsBase.setAppParams(mActivity, container);
        // as Ck7136Panel: new client, its listener, then toggle to show the panel
        mClient = new Ck7136FanucClient();
        mClient.setCk7136CtlListener(new OnPadPanelListener() {
            @Override
            public void onAction(int action, Object o) {
                mActions.add(action + ":" + o);
            }
        });
        mClient.toggle();
        // Lets the toggle put the panel on screen before a test looks up R.id.fnc.
        idle(Duration.ofMillis(200));
    }

    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    private FncLayout fnc() {
        return (FncLayout) mActivity.findViewById(R.id.fnc);
    }

    private void startMachine() {
        fnc().getBtnProgram().performClick();
        fnc().getBtnStart().performClick();
        // Thirty seconds covers both start pages typing out and the switch to the position page.
        idle(Duration.ofSeconds(30));
    }

    private String shown(int id) {
        return ((TextView) fnc().getShowPanel().findViewById(id)).getText().toString();
    }

    @Test
    public void startNeedsTheProgramKey() {
        // Start is pressed without the program key first.
        fnc().getBtnStart().performClick();
        idle(Duration.ofSeconds(30));

        // Neither the start action nor any page appears, so start is only accepted after the
        // program key.
        assertFalse(mActions.contains("489:489"));
        assertEquals(0, fnc().getShowPanel().getChildCount());
    }

    @Test
    public void startPageSpellsOutItsText() {
        fnc().getBtnProgram().performClick();
        fnc().getBtnStart().performClick();
        assertTrue(mActions.contains("489:489"));

        // 300 ms in, the first start page has typed part of its text: the shown text is a
        // non-empty prefix shorter than the full string.
        idle(Duration.ofMillis(300));
        String full = mActivity.getString(R.string.str_start_page1);
        String typed = shown(R.id.textshowonebyone1);
        assertTrue(typed.length() > 0 && typed.length() < full.length());
        assertTrue(full.startsWith(typed));

        // both start pages typed out, then the position page
        idle(Duration.ofSeconds(30));
        assertEquals(mActivity.getString(R.string.str_show_panel_pos_title_abs), shown(R.id.show_panel_pos_txt_title));
    }

    @Test
    public void handWheelMovesAxisPosition() {
        startMachine();

        // a double tap on the panel's drag layout brings up the hand wheel window
        View drag = (JaydenDragLayout) fnc().getParent().getParent();
        // Two taps 150 ms apart on the drag layout count as a double tap.
        long t = SystemClock.uptimeMillis();
        touch(drag, t, MotionEvent.ACTION_DOWN, 2, 2);
        touch(drag, t + 50, MotionEvent.ACTION_UP, 2, 2);
        touch(drag, t + 150, MotionEvent.ACTION_DOWN, 2, 2);
        touch(drag, t + 200, MotionEvent.ACTION_UP, 2, 2);
        idle(Duration.ofMillis(100));
        HandWheelLayout wheel = null;
        // The hand wheel opens in its own window, so it is found by scanning the window roots for
        // a HandWheelLayout.
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            View root = WindowManagerGlobal.getInstance().getRootView(name);
            if (root instanceof HandWheelLayout) {
                wheel = (HandWheelLayout) root;
            }
        }

        // the axis knob turned to X asks the engine for hand wheel moves on X
        turn(wheel.getChildAt(0), 25);
        // Turning the first child, the axis knob, 25° clockwise sends action 9001 with X.
        assertTrue(mActions.contains("9001:X"));

        // the engine's new absolute position shows on the position page
        mClient.onAction(1, new float[]{12.5f, -3f});
        // Positions are shown with three decimals, so 12.5 becomes 12.500 and -3 becomes -3.000.
        assertEquals("12.500", shown(R.id.txt_x_right));
        assertEquals("-3.000", shown(R.id.txt_z_right));
    }

    @Test
    public void alarmShowsOnMessagePage() {
        startMachine();

        // The alarm arrives as action 4 with a text naming the alarm and the axis.
        mClient.onAction(4, "OverRunWarning:+X");
        fnc().findViewById(R.id.bg_fnc2_697).performClick(); // 信息

        // The message page shows the matching alarm text for +X.
        assertEquals("X轴正限位超程！", shown(R.id.txt_x));
    }

    @Test
    public void axisAtZeroLeavesTheNotAtOriginList() {
        startMachine();

        // X reported at 0 removes it from the not-at-origin list, while Z at 7 stays on it.
        mClient.onAction(1, new float[]{0f, 7f});
        fnc().findViewById(R.id.bg_fnc2_697).performClick(); // 信息

        assertFalse(shown(R.id.txt_x).contains("X轴未回原点"));
        assertTrue(shown(R.id.txt_x).contains("Z轴未回原点"));
    }

    @Test
    public void cycleStartBeforeStartSendsNothing() {
        // Before start, cycle start must not reach the listener at all.
        fnc().getCycleStart().performClick();

        assertTrue(mActions.isEmpty());
    }

    @Test
    public void cancelledAxisPressStopsTheMove() {
        View z = fnc().findViewById(R.id.fnc717);
        long t = SystemClock.uptimeMillis();
        touch(z, t, MotionEvent.ACTION_DOWN, 2, 2);
        // A cancel instead of an up must still end the move.
        touch(z, t + 50, MotionEvent.ACTION_CANCEL, 2, 2);

        // The down sends 12, and the cancel sends 14800 to stop the move, in that order and with
        // nothing else.
        assertEquals("[12:12, 14800:14800]", mActions.toString());
    }

    private static void touch(View view, long time, int action, float x, float y) {
        // Takes a single pointer with no meta state; the down and event times are equal.
        MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Turns a knob clockwise by the given degrees around its centre, then draws it as the screen does. */
    private static void turn(View knob, int degrees) {
        // The touch circle is half of the smaller half-size: a 100×100 knob gives centre (50, 50)
        // and r 25.
        float cx = knob.getWidth() / 2f;
        float cy = knob.getHeight() / 2f;
        float r = Math.min(cx, cy) / 2;
        long t = SystemClock.uptimeMillis();
        // Steps go in 5° increments, so a 25° turn sends a down at step 0 and moves at 5, 10, 15,
        // 20 and 25.
        for (int step = 0; step <= degrees; step += 5) {
            // The angle starts at 90°, the top of the circle, and decreases, which moves the point
            // clockwise on screen. Step 0 on a 100×100 knob touches (50, 25).
            double a = Math.toRadians(90 - step);
            touch(knob, t, step == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE,
                    cx + (float) (r * Math.cos(a)), cy - (float) (r * Math.sin(a)));
        }
        // The knob is drawn before the up, as the screen would draw it between touches.
        knob.draw(new Canvas(Bitmap.createBitmap(knob.getWidth(), knob.getHeight(), Bitmap.Config.ARGB_8888)));
        touch(knob, t, MotionEvent.ACTION_UP, cx, cy);
    }

    @Test
    public void runCheckOnAnEmptyProgramListSendsNothing() {
        startMachine();
        fnc().findViewById(R.id.bg_fnc2_691).performClick(); // 程序
        // Counts the actions after the program page opens, so only the run-check clicks are
        // measured.
        int sent = mActions.size();

        fnc().findViewById(R.id.bg_fnc2_6881).performClick(); // 运行检查, program page
        fnc().findViewById(R.id.bg_fnc2_653).performClick(); // program list
        fnc().findViewById(R.id.bg_fnc2_6881).performClick(); // 运行检查, list page

        // Neither run-check click sends anything while the program list is empty.
        assertEquals(sent, mActions.size());
        // The list page is still showing after the second click.
        assertTrue(fnc().getShowPanel().findViewById(R.id.show_panel_prog_list_listview) != null);
    }
}
