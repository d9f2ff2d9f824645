/*
 * Robolectric tests of CkGuangzhouClient's keys, screens and program editing through a PanelHost.
 * setUp gives each test a fresh host and a shown panel. Keys are clicked by id, and the host's
 * lists record each action code and value sent. Engine coordinates arrive through onDoAction(0,
 * ...). The program list reads files that PanelHost.program writes under the model folder, and
 * cycle start sends action 0 with the opened program's lines.
 */
package com.garvador.padpanel.ckguangzhou;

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

import java.util.List;

/** The Guangzhou lathe panel as CKGZPanel drives it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CkGuangzhouClientTest {

    private PanelHost host;
    private CkGuangzhouClient client;

    @Before
    public void setUp() {
        host = new PanelHost();
        client = new CkGuangzhouClient();
        client.setOnCKGZListener(host.listener());
        client.toggle();
    }

    @Test
    public void positionKeyShowsTheEngineCoordinates() {
        // ckgz946 is the position key; it opens the coordinate screen that onDoAction fills.
        host.click(R.id.ckgz946);
        client.onDoAction(0, new float[]{12.5f, -3f});

        // 12.5f and -3f come out with three decimals in tv5 and tv6.
        assertEquals("12.500", host.text(R.id.ckgz_showpanel_tv5));
        assertEquals("-3.000", host.text(R.id.ckgz_showpanel_tv6));
    }

    @Test
    public void positionKeyAfterStopShowsTheCoordinatesAgain() {
        host.click(R.id.ckgz946);
        // button2 stops the panel and drops the coordinate screen, so the next position press must
        // rebuild it.
        host.click(R.id.button2);
        assertFalse(host.shows(R.id.ckgz_showpanel_tv5));

        host.click(R.id.ckgz946);
        client.onDoAction(0, new float[]{1f, 2f});
        assertEquals("1.000", host.text(R.id.ckgz_showpanel_tv5));
    }

    @Test
    public void keysPressedBeforeAnyPanelIsOpenedDoNothing() {
        // These keys are clicked before any screen exists, so none of them may send action 0.
        host.click(R.id.ckgz912);
        host.click(R.id.ckgz928);
        host.click(R.id.ckgz998);

        assertFalse(host.actions.contains(0));
    }

    @Test
    public void programKeyShowsTheProgramListAndPositionKeyTheCoordinatesAgain() {
        host.click(R.id.ckgz946);
        // ckgz947 swaps the coordinate screen for the program list, and the position key swaps it
        // back.
        host.click(R.id.ckgz947);
        assertTrue(host.shows(R.id.show_panel_prog_listview));
        assertFalse(host.shows(R.id.ckgz_showpanel_tv5));

        host.click(R.id.ckgz946);
        assertTrue(host.shows(R.id.ckgz_showpanel_tv5));
        assertFalse(host.shows(R.id.show_panel_prog_listview));
    }

    @Test
    public void typedAddressGoesIntoTheOpenedProgramThatCycleStartSends() throws Exception {
        // Writes two lines, G01 U5 and M30, into the file that the list shows as O0002.
        PanelHost.program("shukongV4_morgan_program", "ck_O0002.txt", "G01 U5\nM30");
        host.click(R.id.ckgz946);
        host.click(R.id.ckgz947);
        // ckgz909 opens the selected program and puts its name in the title.
        host.click(R.id.ckgz909);
        assertEquals("文件名: O0002", host.text(R.id.show_panel1_detail1_title));

        // ckgz912 types Z onto the end of the first line, and ckgz998 is cycle start, which sends
        // action 0 with the lines as a List.
        host.click(R.id.ckgz912);
        host.click(R.id.ckgz998);

        int last = host.actions.size() - 1;
        assertEquals(Integer.valueOf(0), host.actions.get(last));
        List<?> program = (List<?>) host.values.get(last);
        // "G01 U5" plus the typed "Z" gives "G01 U5Z", and the second line is unchanged.
        assertEquals("G01 U5Z", program.get(0));
        assertEquals("M30", program.get(1));
    }

    @Test
    public void aJogKeyWhoseTouchIsCancelledStillSendsItsStop() {
        View key = host.container.findViewById(R.id.ckgz978);
        long now = SystemClock.uptimeMillis();
        // A down followed by a cancel, never an up.
        key.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        key.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_CANCEL, 1, 1, 0));

        // The last action is 14800 even though the touch never ended with ACTION_UP.
        assertEquals(Integer.valueOf(14800), host.actions.get(host.actions.size() - 1));
    }

    @Test
    public void textKeysAreIgnoredOutsideTheProgramText() {
        host.click(R.id.ckgz946);
        // The coordinate screen is up and no program is open, so the typed Z goes nowhere and
        // cycle start sends null or an empty list.
        host.click(R.id.ckgz912);
        host.click(R.id.ckgz998);

        List<?> program = (List<?>) host.values.get(host.values.size() - 1);
        assertTrue(program == null || program.isEmpty());
    }
}
