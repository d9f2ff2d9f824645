/*
 * Opens the NC pages with the PageTest helpers and checks two things for each one: that its panel
 * button brings up the machine panel matching its system type, and that a key on that panel
 * reaches the engine. ShadowEngineCmds is installed for the whole class and keeps each command
 * sent in its static CMDS list. setUp empties that list so each test sees only its own commands.
 * panelKeyReachesEngine is the shared path: the key's view must be absent before the button press,
 * shown after it, and its press must leave the expected command last. Further tests cover the
 * workpiece popup, power-on and cycle start, the emergency stop latch, and closing the panel.
 */
package com.garvador.activity.numbercontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.garvador.R;
import com.garvador.activity.PageTest;
import com.garvador.activity.PortalHost;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The NC pages that put a machine's system panel (ncpanel) beside the 3D view. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowEngineCmds.class)
public class NcPanelPagesTest extends PageTest {


    @Before
    public void setUp() throws Exception {
        // CMDS is static and keeps commands across tests. Emptying it here makes last() and the
        // full-list checks reflect this test only.
        ShadowEngineCmds.CMDS.clear();
    }

    /** Opens the page's system panel with its button: the panel's key shows, and its press reaches the engine. */
    private void panelKeyReachesEngine(int panelButton, int key, int cmd) throws Exception {
        // The key must not exist yet. That shows the button press, not opening the page, is what
        // builds the panel.
        assertNull(host.activity.findViewById(key));
        host.activity.findViewById(panelButton).performClick();
        // Idles before the lookup, as the panel may be built by work the click posts.
        PortalHost.idle(0);
        View shown = host.activity.findViewById(key);
        assertTrue(shown.isShown());
        press(shown);
        assertEquals(cmd, ShadowEngineCmds.last());
    }

    /** A finger's press and release on the key. */
    static void press(View key) throws Exception {
        // Both events share one down time, and the up is stamped 50 ms later: a short tap at (1,1)
        // inside the key.
        long now = SystemClock.uptimeMillis();
        key.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        key.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        PortalHost.idle(0);
    }

    @Test
    public void nc30ShowsTheFanucPanelWhoseFeedHoldReachesTheEngine() throws Exception {
        assertTrue(open("1", "30", "{\"datalist\":{\"model\":{\"modelData\":" + NcViews.MODEL + "},\"SystemType\":\"8\"}}") instanceof NC30);
        // Before the system panel button is pressed, the feed hold key is not on screen.
        assertFalse(host.shows("进给保持"));
        host.panel().findViewById(R.id.garvador_system_panel).performClick();
        PortalHost.withText("进给保持").performClick();
        // On this FANUC panel, feed hold sends command 31.
        assertEquals(31, ShadowEngineCmds.last());
    }

    @Test
    public void nc24ShowsTheHnc210bPanel() throws Exception {
        assertTrue(open("1", "24", "{\"datalist\":{\"modelData\":" + NcViews.model("11") + ",\"SystemType\":\"11\",\"username\":\"u1\"}}") instanceof NC24);
        panelKeyReachesEngine(R.id.garvador_system_panel, R.id.hnc210b77, 18);
    }

    @Test
    public void nc24OpensTheWorkpiecePopupWithoutAWorkpieceList() throws Exception {
        open("1", "24", "{\"datalist\":{\"modelData\":" + NcViews.model("11") + ",\"SystemType\":\"11\",\"username\":\"u1\"}}");
        // The data has no jiagonggongjian, so the popup opens with the new button for adding one.
        host.panel().findViewById(R.id.processing_workpiece).performClick();
        PortalHost.idle(0);
        assertTrue(host.popupView(R.id.btn_new).isShown());
        ((EditText) host.popupView(R.id.edittext)).setText("a");
        host.popupView(R.id.btn_new).performClick();
    }

    @Test
    public void nc24ListsTheWorkpiecesOfAReplyWhoseModelDataIsAnArray() throws Exception {
        // The workpiece's own modelData is an array of file entries here, not an object, and the
        // row is still listed by its wrl path.
        open("1", "24", "{\"datalist\":{\"modelData\":" + NcViews.model("11") + ",\"SystemType\":\"11\",\"username\":\"u1\","
                + "\"jiagonggongjian\":[{\"wrl\":\"/base/chandao.wrl\",\"modelData\":[{\"FileName\":\"jiagongyuanjian12040317.wrl\",\"id\":\"45\"}],\"id\":\"45\"}]}}");
        host.panel().findViewById(R.id.processing_workpiece).performClick();
        PortalHost.idle(0);
        assertTrue(host.popupShows("/base/chandao.wrl"));
    }

    @Test
    public void nc31ShowsTheHuaZhongPanel() throws Exception {
        assertTrue(open("1", "31", "{\"datalist\":{\"model\":{\"modelData\":" + NcViews.model("2") + "},\"SystemType\":\"2\"}}") instanceof NC31);
        panelKeyReachesEngine(R.id.garvador_system_panel, R.id.fnc1489, 18);
    }

    @Test
    public void nc35ShowsTheGuangzhouPanel() throws Exception {
        assertTrue(open("1", "35", "{\"datalist\":{\"model\":{\"modelData\":" + NcViews.model("4") + "},\"SystemType\":\"4\"}}") instanceof NC35);
        // This page opens its panel from show_display_panel rather than garvador_system_panel.
        panelKeyReachesEngine(R.id.show_display_panel, R.id.fagz65, 18);
    }

    @Test
    public void nc38ShowsTheSiemensPanel() throws Exception {
        assertTrue(open("1", "38", "{\"datalist\":{\"model\":{\"modelData\":" + NcViews.model("9") + "},\"SystemType\":\"9\",\"username\":\"u1\"}}") instanceof NC38);
        panelKeyReachesEngine(R.id.garvador_system_panel, R.id.faxmz_operate15, 18);
    }

    @Test
    public void nc38bShowsTheHuaZhongPanel() throws Exception {
        // Opened with 75 and 87, with model and a lower-case systemtype at the top level instead
        // of under datalist.
        assertTrue(open("75", "87", "{\"model\":" + NcViews.model("2") + ",\"systemtype\":\"2\",\"username\":\"u1\"}") instanceof NC38b);
        panelKeyReachesEngine(R.id.garvador_system_panel, R.id.fnc1489, 18);
    }

    @Test
    public void nc51ShowsTheGuangzhouPanel() throws Exception {
        // SystemType sits beside object, while the model is inside object.param.
        assertTrue(open("1", "51", "{\"object\":{\"param\":" + NcViews.model("4") + "},\"SystemType\":\"4\",\"username\":\"u1\"}") instanceof NC51);
        panelKeyReachesEngine(R.id.electrical_control51_garvador_system_panel, R.id.fagz65, 18);
    }

    @Test
    public void nc51WithAnUnhandledSystemTypeShowsTheModelView() throws Exception {
        // System type 1 brings no panel on this page, so the 3D surface stays shown.
        assertTrue(open("1", "51", "{\"object\":{\"param\":" + NcViews.model("1") + "},\"SystemType\":\"1\",\"username\":\"u1\"}") instanceof NC51);
        assertTrue(host.activity.getOneSurfaceView().isShown());
    }

    @Test
    public void nc77ShowsTheSiemensPanel() throws Exception {
        assertTrue(open("41", "77", "{\"datalist\":{\"modelData\":" + NcViews.model("9") + ",\"SystemType\":\"9\",\"username\":\"u1\"}}") instanceof NC77Page);
        panelKeyReachesEngine(R.id.btn_system_panel, R.id.faxmz_operate15, 18);
    }

    @Test
    public void ncPageShowsTheHuaZhongPanel() throws Exception {
        assertTrue(open("1", "48", "{\"datalist\":{\"modelData\":" + NcViews.model("2") + ",\"username\":\"u1\"}}") instanceof NCPage);
        panelKeyReachesEngine(R.id.garvador_system_panel, R.id.fnc1489, 18);
    }

    @Test
    public void ncPageSystemPanelButtonWithAnUnhandledSystemTypeKeepsTheModelView() throws Exception {
        // With NcViews.model("11") and no SystemType key, pressing the panel button keeps the
        // surface view shown.
        open("1", "48", "{\"datalist\":{\"modelData\":" + NcViews.model("11") + ",\"username\":\"u1\"}}");
        host.activity.findViewById(R.id.garvador_system_panel).performClick();
        assertTrue(host.activity.getOneSurfaceView().isShown());
    }

    @Test
    public void nc49ShowsTheHnc210aPanel() throws Exception {
        assertTrue(open("1", "49", "{\"datalist\":{\"modelData\":" + NcViews.model("10") + ",\"url\":{},\"username\":\"u1\"}}") instanceof NC49);
        host.activity.findViewById(R.id.electrical_control49_garvador_system_panel).performClick();
        // the Hnc210A keys answer once the machine is powered on
        press(PortalHost.withText("电源开"));
        // After power-on, key hnc210a34 sends command 18.
        press(host.activity.findViewById(R.id.hnc210a34));
        assertEquals(18, ShadowEngineCmds.last());
    }

    @Test
    public void hnc210aCycleStartReachesTheEngine() throws Exception {
        open("1", "49", "{\"datalist\":{\"modelData\":" + NcViews.model("10") + ",\"url\":{},\"username\":\"u1\"}}");
        host.activity.findViewById(R.id.electrical_control49_garvador_system_panel).performClick();
        press(PortalHost.withText("电源开"));
        // Cycle start is pressed with a plain click rather than a touch, and it sends command 0.
        PortalHost.withText("循环启动").performClick();
        assertEquals(0, ShadowEngineCmds.last());
    }

    @Test
    public void nc49ShowsTheCk7136HuaZhongPanel() throws Exception {
        // On NC49, model type 1 gives the HuaZhong panel, whereas NC51 shows no panel for the same
        // type.
        assertTrue(open("1", "49", "{\"datalist\":{\"modelData\":" + NcViews.model("1") + ",\"url\":{},\"username\":\"u1\"}}") instanceof NC49);
        panelKeyReachesEngine(R.id.electrical_control49_garvador_system_panel, R.id.fnc1489, 18);
    }

    @Test
    public void nc23ShowsTheCk7136FanucPanel() throws Exception {
        assertTrue(open("1", "23", "{\"datalist\":{\"model\":{\"modelData\":" + NcViews.model("7") + "},\"systemtype\":\"7\",\"username\":\"u1\"}}") instanceof Nc23);
        panelKeyReachesEngine(R.id.show_display_panel, R.id.fnc708, 18);
    }

    @Test
    public void nc23ShowsTheCkSiemensPanel() throws Exception {
        assertTrue(open("1", "23", "{\"datalist\":{\"model\":{\"modelData\":" + NcViews.model("5") + "},\"systemtype\":\"5\",\"username\":\"u1\"}}") instanceof Nc23);
        panelKeyReachesEngine(R.id.show_display_panel, R.id.ckxmz76, 18);
    }

    @Test
    public void nc93ShowsTheCkGuangzhouPanel() throws Exception {
        // The panel button here is btn03. The measuring model under celiang is also given.
        assertTrue(open("41", "93", "{\"object\":" + NcViews.model("3") + ",\"celiang\":{\"modelData\":" + NcViews.MODEL + "},\"systemtype\":\"3\",\"username\":\"u1\"}") instanceof NC93Page);
        panelKeyReachesEngine(R.id.btn03, R.id.ckgz980, 18);
    }

    @Test
    public void fanucEmergencyStopLatchesAndItsReleaseGoesBackToTheReferencePoint() throws Exception {
        open("1", "30", "{\"datalist\":{\"model\":{\"modelData\":" + NcViews.MODEL + "},\"SystemType\":\"8\"}}");
        host.panel().findViewById(R.id.garvador_system_panel).performClick();
        View emergency = PortalHost.withText("急停");
        // The first press latches the stop, and only command 6 is sent.
        emergency.performClick();
        assertEquals(Arrays.asList((short) 6), ShadowEngineCmds.CMDS);
        // The second press releases the latch and adds 7 then 27, so the list reads 6, 7, 27.
        emergency.performClick();
        assertEquals(Arrays.asList((short) 6, (short) 7, (short) 27), ShadowEngineCmds.CMDS);
    }

    @Test
    public void systemPanelButtonHidesTheShownPanel() throws Exception {
        open("1", "31", "{\"datalist\":{\"model\":{\"modelData\":" + NcViews.model("2") + "},\"SystemType\":\"2\"}}");
        host.panel().findViewById(R.id.garvador_system_panel).performClick();
        assertTrue(host.activity.findViewById(R.id.fnc1489).isShown());
        // A second press removes the panel's views rather than just hiding them, so the key lookup
        // returns null.
        host.panel().findViewById(R.id.garvador_system_panel).performClick();
        assertNull(host.activity.findViewById(R.id.fnc1489));
    }
}
