/*
 * Robolectric tests of FaGuangzhouClient through PanelHost. setUp shows the panel without power,
 * so keys and the loop start button must send nothing until power_on is clicked. Power on sends
 * action 489, and onAction(0, ...) fills x, y and z. fagz36 and fagz35 switch between the program
 * list and the coordinates. A program written with PanelHost.program can be opened, edited by a
 * typed key and sent by loop start as action 0.
 */
package com.garvador.padpanel.guangzhou;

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

import java.util.List;

/** The Guangzhou milling panel as FAGZPanel drives it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FaGuangzhouClientTest {

    private PanelHost host;
    private FaGuangzhouClient client;

    @Before
    public void setUp() {
        host = new PanelHost();
        client = new FaGuangzhouClient();
        client.setOnFAHuaListener(host.listener());
        client.toggle();
    }

    @Test
    public void keysDoNothingBeforePowerOn() {
        // Both a screen key and the program key are pressed while the power is still off.
        host.click(R.id.fagz3);
        host.click(R.id.fagz36);
        assertTrue(host.actions.isEmpty());
        assertFalse(host.shows(R.id.faxmz_show_panel_x));
    }

    @Test
    public void loopStartBeforePowerOnSendsNothing() {
        ((FaGuangzhouLayout) host.container.findViewById(R.id.fagz)).getmButtonLoopStart().performClick();
        // Loop start has no program and no power, so no action may be recorded.
        assertTrue(host.actions.isEmpty());
    }

    @Test
    public void powerOnShowsTheScreenWithTheEngineCoordinates() {
        host.click(R.id.power_on);
        assertEquals(Integer.valueOf(489), host.actions.get(0));

        // 1.5f, -2f and 30.25f show as three-decimal x, y and z.
        client.onAction(0, new float[]{1.5f, -2f, 30.25f});

        assertEquals("1.500", host.text(R.id.faxmz_show_panel_x));
        assertEquals("-2.000", host.text(R.id.faxmz_show_panel_y));
        assertEquals("30.250", host.text(R.id.faxmz_show_panel_z));
    }

    @Test
    public void programKeyShowsTheProgramListAndPositionKeyTheCoordinates() {
        host.click(R.id.power_on);
        client.onAction(0, new float[]{0, 0, 0});

        host.click(R.id.fagz36);
        assertTrue(host.shows(R.id.show_panel_prog_listview));
        assertFalse(host.shows(R.id.faxmz_show_panel_x));

        host.click(R.id.fagz35);
        assertTrue(host.shows(R.id.faxmz_show_panel_x));
        assertFalse(host.shows(R.id.show_panel_prog_listview));
    }

    @Test
    public void typedAddressGoesIntoTheOpenedProgramThatCycleStartSends() throws Exception {
        // Two lines, listed as O0001.
        PanelHost.program("shukongV4_sample_program", "gz_O0001.txt", "G00 X10\nM30");
        host.click(R.id.power_on);
        client.onAction(0, new float[]{0, 0, 0});
        host.click(R.id.fagz36);
        // fagz53 opens the selected program and puts its name in the title.
        host.click(R.id.fagz53);
        assertEquals("文件名: O0001", host.text(R.id.show_panel1_detail1_title));

        // fagz11 types Z onto the first line, so loop start sends "G00 X10Z" followed by "M30".
        host.click(R.id.fagz11);
        ((FaGuangzhouLayout) host.container.findViewById(R.id.fagz)).getmButtonLoopStart().performClick();

        int last = host.actions.size() - 1;
        assertEquals(Integer.valueOf(0), host.actions.get(last));
        List<?> program = (List<?>) host.values.get(last);
        // Exactly two lines: the typed key adds text, not a new line.
        assertEquals(2, program.size());
        assertEquals("G00 X10Z", program.get(0));
        assertEquals("M30", program.get(1));
    }
}
