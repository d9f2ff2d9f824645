/*
 * Tests the tutoring hint that the portal shows in its own window. Each test starts a PortalHost
 * in a temporary folder and stops it afterwards. The test finds the hint among the windows,
 * double-taps it to hide it, then hands a tip to StatusDrawViewer the way the native side does and
 * checks that the tip text is shown.
 */
package com.garvador.util.intelligenttutoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.garvador.R;
import com.garvador.StatusDrawViewer;
import com.garvador.activity.PortalHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The guided-tutoring overlay that MainActivity puts over the portal. */
@RunWith(RobolectricTestRunner.class)
public class IntelligentTutoringManagerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private PortalHost host;

    @Before
    public void setUp() throws Exception {
        // PortalHost works under the rule's temporary folder root, which JUnit deletes after each
        // test.
        host = PortalHost.start(folder.getRoot());
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * Each event lands at (5, 5), inside the hint, with equal down and event times.
     */
    private static void touch(View view, int action, long time) {
        MotionEvent event = MotionEvent.obtain(time, time, action, 5, 5, 0);
        view.dispatchTouchEvent(event);
    }

    @Test
    public void aDoubleTapOnTheHintOpensTheTipsThatTheTutoringEngineSends() throws Exception {
        View hint = null;
        for (View window : PortalHost.windows()) {
            // The loop keeps overwriting, so the hint is the last TextView among the windows.
            hint = window instanceof TextView ? window : hint;
        }
        assertTrue(hint.isShown());
        assertEquals(host.activity.getString(R.string.intelligent_tutoring), ((TextView) hint).getText().toString());
        long now = SystemClock.uptimeMillis();
        touch(hint, MotionEvent.ACTION_DOWN, now);
        // Down, up after 50 ms, and down again at 100 ms make a double tap; the second press alone
        // must hide the hint.
        touch(hint, MotionEvent.ACTION_UP, now + 50);
        touch(hint, MotionEvent.ACTION_DOWN, now + 100);
        assertFalse(hint.isShown());

        // the engine's tip, as the native StatusDrawViewer hands it over
        ReflectionHelpers.callInstanceMethod(StatusDrawViewer.getinstance(), "SowTipMsg",
                ReflectionHelpers.ClassParameter.from(String.class, "先拧松螺栓"),
                ReflectionHelpers.ClassParameter.from(String.class, ""));
        // Runs the main-looper tasks already due, so the tip posted by SowTipMsg is displayed
        // before the check.
        PortalHost.idle(0);
        assertTrue(host.shows("先拧松螺栓"));
    }
}
