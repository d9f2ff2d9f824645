/*
 * Robolectric tests of FaHuaZhongClient through a PanelHost. setUp shows the panel and keeps the
 * FaHuaZhongLayout with id fnc for its start and program buttons. Start sends action 489 and shows
 * the coordinate screen only after the program key. onAction(0, ...) then writes x, y and z with
 * three decimals. bg_hnc_42 followed by bg_hnc_41 opens the program list only once the engine's
 * first coordinates have arrived.
 */
package com.garvador.padpanel.fahuazhong;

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

/** The Huazhong milling panel as FAHuaZhongPanel drives it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FaHuaZhongClientTest {

    private PanelHost host;
    private FaHuaZhongClient client;
    private FaHuaZhongLayout layout;

    @Before
    public void setUp() {
        host = new PanelHost();
        client = new FaHuaZhongClient();
        client.setOnFAHuaListener(host.listener());
        client.toggle();
        layout = (FaHuaZhongLayout) host.container.findViewById(R.id.fnc);
    }

    @Test
    public void startNeedsTheProgramKeyPressed() {
        // Start on its own sends nothing and shows nothing.
        layout.getBtnStart().performClick();
        assertTrue(host.actions.isEmpty());
        assertFalse(host.shows(R.id.show_panel1_x2));

        layout.getBtnProgram().performClick();
        layout.getBtnStart().performClick();
        assertEquals(Integer.valueOf(489), host.actions.get(0));
        assertTrue(host.shows(R.id.show_panel1_x2));
    }

    @Test
    public void engineCoordinatesShowOnTheScreen() {
        layout.getBtnProgram().performClick();
        layout.getBtnStart().performClick();

        // Three floats map to x, y and z in that order.
        client.onAction(0, new float[]{4f, 5.5f, -6f});

        assertEquals("4.000", host.text(R.id.show_panel1_x2));
        assertEquals("5.500", host.text(R.id.show_panel1_y2));
        assertEquals("-6.000", host.text(R.id.show_panel1_z2));
    }

    @Test
    public void programMenuThenSelectKeyShowsTheProgramList() {
        layout.getBtnProgram().performClick();
        layout.getBtnStart().performClick();
        // The first engine values load the screen; without this call the same keys leave the list
        // hidden, as the next test checks.
        client.onAction(0, new float[]{0, 0, 0});
        assertFalse(host.shows(R.id.show_panel_prog_list_listview));

        // bg_hnc_42 opens the program menu, and bg_hnc_41 is the select key.
        host.click(R.id.bg_hnc_42);
        host.click(R.id.bg_hnc_41);

        assertTrue(host.shows(R.id.show_panel_prog_list_listview));
    }

    @Test
    public void selectKeyBeforeTheProgramListIsLoadedDoesNothing() {
        layout.getBtnProgram().performClick();
        layout.getBtnStart().performClick();

        host.click(R.id.bg_hnc_42);
        host.click(R.id.bg_hnc_41);

        assertFalse(host.shows(R.id.show_panel_prog_list_listview));
    }
}
