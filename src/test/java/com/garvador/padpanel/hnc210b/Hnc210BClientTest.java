/*
 * Robolectric tests drive Hnc210BClient through a PanelHost. In setUp the client's listener is
 * wired to the host, then the client is toggled, then the layout's power-on button is clicked, so
 * every test starts with the panel powered. Tests feed engine data with onAction(0, float[]),
 * press keys by id through the host or raw touch events, and check what the host shows and which
 * action codes it recorded in host.actions.
 */
package com.garvador.padpanel.hnc210b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.garvador.padpanel.PanelHost;
import com.garvador.padpanel.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The HNC-210B milling panel as Hnc210BPanel drives it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class Hnc210BClientTest {

    private PanelHost host;
    private Hnc210BClient client;

    @Before
    public void setUp() {
        host = new PanelHost();
        client = new Hnc210BClient();
        // The listener is attached before toggle and power-on, and the first test expects the
        // power-on action as the first entry of host.actions.
        client.setOnFAHuaListener(host.listener());
        client.toggle();
        ((Hnc210BLayout) host.container.findViewById(R.id.hnc210b)).getmButtonPowerOn().performClick();
    }

    @Test
    public void powerOnShowsTheEngineCoordinates() {
        // 489 is the first action code recorded after power-on.
        assertEquals(Integer.valueOf(489), host.actions.get(0));

        // The third value lands on txt_z2 and each value shows with three decimals, so 7.25
        // becomes "7.250" and 1 becomes "1.000".
        client.onAction(0, new float[]{7.25f, 0.5f, 1f});

        assertEquals("7.250", host.text(R.id.txt_x2));
        assertEquals("1.000", host.text(R.id.txt_z2));
    }

    @Test
    public void selectKeyShowsTheProgramListAndReturnKeyTheProgram() {
        // One data frame must arrive before the detail title is shown, so the key presses below
        // start from that display.
        client.onAction(0, new float[]{0, 0, 0});
        assertTrue(host.shows(R.id.show_panel1_detail1_title));

        host.click(R.id.bg_hnc_41);
        assertTrue(host.shows(R.id.show_panel_prog_list_listview));
        assertFalse(host.shows(R.id.show_panel1_detail1_title));

        host.click(R.id.bg_hnc_50);
        assertTrue(host.shows(R.id.show_panel1_detail1_title));
        assertFalse(host.shows(R.id.show_panel_prog_list_listview));
    }

    @Test
    public void powerOffThenOnShowsTheDisplayAgain() {
        Hnc210BLayout layout = (Hnc210BLayout) host.container.findViewById(R.id.hnc210b);
        layout.getmButtonPowerOff().performClick();
        layout.getmButtonPowerOn().performClick();

        assertTrue(host.shows(R.id.txt_x2));
        client.onAction(0, new float[]{7.25f, 0.5f, 1f});
        assertEquals("7.250", host.text(R.id.txt_x2));
    }

    @Test
    public void openKeyOnAnEmptyProgramListKeepsTheList() {
        client.onAction(0, new float[]{0, 0, 0});
        host.click(R.id.bg_hnc_41);

        // This is pressed on an empty program list, and the list stays up instead of switching
        // away.
        host.click(R.id.hnc210b442);

        assertTrue(host.shows(R.id.show_panel_prog_list_listview));
    }

    @Test
    public void heldJogKeyKeepsJoggingWhenTheFingerShifts() {
        // A different key is pressed and released first, and the log is then cleared, so only the
        // jog key's own codes are checked below.
        touch(R.id.hnc210b74, MotionEvent.ACTION_DOWN, 2);
        touch(R.id.hnc210b74, MotionEvent.ACTION_UP, 2);
        host.actions.clear();

        touch(R.id.hnc210b100, MotionEvent.ACTION_DOWN, 2);
        // Moving from x=2 to x=3 while held adds no code; only the press sent 14801, and the
        // release below adds 14800.
        touch(R.id.hnc210b100, MotionEvent.ACTION_MOVE, 3);
        assertEquals("[14801]", host.actions.toString());

        touch(R.id.hnc210b100, MotionEvent.ACTION_UP, 3);
        assertEquals("[14801, 14800]", host.actions.toString());
    }

    /**
     * Builds a touch at (x, 2) with equal down and event times, dispatches it to the key, and then
     * recycles it, since obtain takes events from a shared pool.
     */
    private void touch(int id, int action, float x) {
        View key = host.container.findViewById(id);
        long t = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(t, t, action, x, 2, 0);
        key.dispatchTouchEvent(event);
        event.recycle();
    }
}
