/*
 * Robolectric tests of Hnc210AClient through PanelHost. setUp shows the panel and presses the
 * layout's power-on button, which sends action 489. onAction(0, ...) writes x and z to txt_x2 and
 * txt_z2, and onAction(1, ...) with equal values fills the second set of fields. bg_hnc_41,
 * bg_hnc_50 and hnc210a430 move between the program text and the program list.
 */
package com.garvador.padpanel.hnc210a;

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

/** The HNC-210A lathe panel as the NC pages (NC49, NC93Page) drive it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class Hnc210AClientTest {

    private PanelHost host;
    private Hnc210AClient client;

    @Before
    public void setUp() {
        host = new PanelHost();
        client = new Hnc210AClient();
        client.setOnFAHuaListener(host.listener());
        client.toggle();
        ((Hnc210ALayout) host.container.findViewById(R.id.hnc210a)).getmButtonPowerOn().performClick();
    }

    @Test
    public void powerOnShowsTheEngineCoordinates() {
        assertEquals(Integer.valueOf(489), host.actions.get(0));

        client.onAction(0, new float[]{7.25f, 0.5f, 1f});

        assertEquals("7.250", host.text(R.id.txt_x2));
        // Of the three floats, the first and second appear as x and z; the third is not checked.
        assertEquals("0.500", host.text(R.id.txt_z2));
    }

    @Test
    public void powerOffThenPowerOnShowsTheCoordinatesAgain() {
        Hnc210ALayout layout = (Hnc210ALayout) host.container.findViewById(R.id.hnc210a);
        // Power off removes the screen, so power on must rebuild it for txt_x2 to exist again.
        layout.getmButtonPowerOff().performClick();
        layout.getmButtonPowerOn().performClick();

        client.onAction(0, new float[]{7.25f, 0.5f, 1f});

        assertTrue(host.shows(R.id.txt_x2));
        assertEquals("7.250", host.text(R.id.txt_x2));
    }

    @Test
    public void secondCoordinatesFollowAction1WhenTheyEqualTheFirst() {
        client.onAction(0, new float[]{7.25f, 0.5f, 1f});
        // Action 1 carrying the same values as action 0 fills the x1 and z1 fields.
        client.onAction(1, new float[]{7.25f, 0.5f, 1f});

        assertEquals("7.250", host.text(R.id.show_panel1_x1));
        assertEquals("0.500", host.text(R.id.show_panel1_z1));
    }

    @Test
    public void selectKeyShowsTheProgramListAndReturnKeyTheProgram() {
        client.onAction(0, new float[]{0, 0, 0});
        // The first engine values bring up the program text screen.
        assertTrue(host.shows(R.id.show_panel1_detail1_title));

        // bg_hnc_41 switches to the program list, and bg_hnc_50 returns to the program text.
        host.click(R.id.bg_hnc_41);
        assertTrue(host.shows(R.id.show_panel_prog_list_listview));
        assertFalse(host.shows(R.id.show_panel1_detail1_title));

        host.click(R.id.bg_hnc_50);
        assertTrue(host.shows(R.id.show_panel1_detail1_title));
        assertFalse(host.shows(R.id.show_panel_prog_list_listview));
    }

    @Test
    public void openKeyOnAnEmptyProgramListKeepsTheList() {
        client.onAction(0, new float[]{0, 0, 0});
        host.click(R.id.bg_hnc_41);

        // hnc210a430 opens the selected entry; with an empty list there is nothing to open, so the
        // list stays.
        host.click(R.id.hnc210a430);

        assertTrue(host.shows(R.id.show_panel_prog_list_listview));
    }
}
