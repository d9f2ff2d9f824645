/*
 * Robolectric tests of CkXiMenZiClient through a PanelHost. setUp shows the panel and clicks
 * button1, the power-on key, so most tests begin with action 489 already sent. onDoAction(0, ...)
 * fills the coordinate fields, and the program soft key changes the screen only under the position
 * menu. A second host that never powers on checks that screen keys send nothing.
 */
package com.garvador.padpanel.ckximenzi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.garvador.padpanel.PanelHost;
import com.garvador.padpanel.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The Siemens lathe panel as CKXMZPanel drives it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CkXiMenZiClientTest {

    private PanelHost host;
    private CkXiMenZiClient client;

    @Before
    public void setUp() {
        host = new PanelHost();
        client = new CkXiMenZiClient();
        client.setOnCKGZListener(host.listener());
        client.toggle();
        // Every test except the last one relies on this power-on press.
        host.click(R.id.button1);
    }

    @Test
    public void powerOnShowsTheEngineCoordinates() {
        assertEquals(Integer.valueOf(489), host.actions.get(0));

        client.onDoAction(0, new float[]{2.5f, -1f});

        assertEquals("2.500", host.text(R.id.ckxmz_showpanel_tv5));
        assertEquals("-1.000", host.text(R.id.ckxmz_showpanel_tv6));
    }

    @Test
    public void programSoftKeyUnderThePositionMenuShowsTheProgramList() {
        // Loads the coordinate screen first, so the soft keys have a screen to change.
        client.onDoAction(0, new float[]{0, 0});

        // ckxmz3 alone does nothing; after ckxmz23 opens the position menu, it shows the program
        // list in place of the coordinates.
        host.click(R.id.ckxmz3);
        assertFalse(host.shows(R.id.show_panel_prog_listview));

        host.click(R.id.ckxmz23);
        host.click(R.id.ckxmz3);
        assertTrue(host.shows(R.id.show_panel_prog_listview));
        assertFalse(host.shows(R.id.ckxmz_showpanel_tv5));
    }

    @Test
    public void screenKeysBeforePowerOnDoNothing() {
        // A separate host and client that never get button1.
        PanelHost fresh = new PanelHost();
        CkXiMenZiClient off = new CkXiMenZiClient();
        off.setOnCKGZListener(fresh.listener());
        off.toggle();

        fresh.click(R.id.ckxmz23);
        fresh.click(R.id.button4);

        assertTrue(fresh.actions.isEmpty());
    }
}
