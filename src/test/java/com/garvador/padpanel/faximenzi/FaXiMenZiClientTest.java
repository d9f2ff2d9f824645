/*
 * Robolectric tests of FaXiMenZiClient through PanelHost. Start, faxmz_operate1, sends action 489
 * at once, but the coordinate screen appears only after a timed animation. The test therefore
 * sleeps in 100 ms steps and idles the main looper until the screen shows, giving up after 100
 * tries. A data key pressed before start sends nothing.
 */
package com.garvador.padpanel.faximenzi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.garvador.padpanel.PanelHost;
import com.garvador.padpanel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The Siemens milling panel as FAXMZPanel drives it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FaXiMenZiClientTest {

    @Test
    public void startShowsTheScreenAfterItsAnimationWithTheEngineCoordinates() throws Exception {
        PanelHost host = new PanelHost();
        FaXiMenZiClient client = new FaXiMenZiClient();
        client.setOnFAHuaListener(host.listener());
        client.toggle();

        host.click(R.id.faxmz_operate1);
        assertEquals(Integer.valueOf(489), host.actions.get(0));
        assertFalse(host.shows(R.id.faxmz_show_panel_x));

        // the start animation runs on a timer for about 3.5 s
        for (int i = 0; i < 100 && !host.shows(R.id.faxmz_show_panel_x); i++) {
            // Real time has to pass for the timer; idling then runs whatever work has been queued
            // on the main looper.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails if about ten seconds pass without the screen appearing.
        assertTrue(host.shows(R.id.faxmz_show_panel_x));

        client.onAction(0, new float[]{1f, 2f, 3f});
        assertEquals("1.000", host.text(R.id.faxmz_show_panel_x));
        // x and z come from the first and third values; y is not checked.
        assertEquals("3.000", host.text(R.id.faxmz_show_panel_z));
    }

    @Test
    public void dataKeyBeforeStartDoesNothing() {
        PanelHost host = new PanelHost();
        FaXiMenZiClient client = new FaXiMenZiClient();
        client.setOnFAHuaListener(host.listener());
        client.toggle();

        host.click(R.id.faxmz_operate27);

        assertTrue(host.actions.isEmpty());
    }
}
