/*
 * Robolectric tests of the machine repair pages, built on OtherPagesTest. Each test opens a page
 * from inline JSON and checks what the page shows: its model container, its popups and toasts. It
 * also checks how the page reacts when data is missing or the reading field is empty.
 */
package com.garvador.activity.machinerepair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.garvador.R;
import com.garvador.activity.otherpages.OtherPagesTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MachineRepairPagesTest extends OtherPagesTest {

    @Test
    public void machineRepair81ShowsItsToolBox() throws Exception {
        // iftool "1" together with a tool list lets the tool button open the tool box popup, which
        // lists tool_name.
        assertTrue(open("75", "81", "{\"datalist\":{\"modelData\":" + model("mach81") + ",\"iftool\":\"1\","
                + "\"tool\":[{\"tool_name\":\"游标卡尺\"}]}}") instanceof MachineRepair81);
        assertModelIn("mach81", R.id.machine_repair81_container);
        click(R.id.machine_repair81_btn_tool);
        assertTrue(host.popupShows(host.activity.getString(R.string.tool_box)));
        assertTrue(host.popupShows("游标卡尺"));
        click(R.id.machine_repair81_btn_assembly_draw);
        // No assembly drawing is given in the data, so the drawing button is expected to toast
        // instead of opening a window.
        assertEquals("没有装配图", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void machineRepair81HidesTheToolButtonWithoutTools() throws Exception {
        // Without iftool or tool, the page must hide its tool button.
        open("75", "81", "{\"datalist\":{\"modelData\":" + model("mach81b") + "}}");
        assertEquals(View.GONE, host.panel().findViewById(R.id.machine_repair81_btn_tool).getVisibility());
    }

    @Test
    public void machineRepair89ChecksTheReadingAgainstItsScale() throws Exception {
        // The toast names 12.5 as the correct reading. 12.52 is 0.02 away from it and is accepted,
        // while 12.8 is 0.3 away and is rejected.
        assertTrue(open("75", "89", "{\"datalist\":{\"modelData\":" + model("mach89") + ",\"random_scale\":\"12.5,3,0.1\"}}")
                instanceof MachineRepair89);
        assertModelIn("mach89", R.id.machine_repair89_container);
        EditText readout = (EditText) host.panel().findViewById(R.id.machine_repair89_et_readout);
        readout.setText("12.52");
        click(R.id.machine_repair89_btn_submit);
        assertEquals("读数正确, 正确读数应是: 12.5在允许误差范围内。", ShadowToast.getTextOfLatestToast());
        readout.setText("12.8");
        click(R.id.machine_repair89_btn_submit);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("读数不正确"));
    }

    @Test
    public void machineRepair90ShowsItsCircuitDiagrams() throws Exception {
        // Two dianlutu urls should give the popup's pager two pages.
        assertTrue(open("75", "90", "{\"datalist\":{\"model\":{\"modelData\":" + model("mach90") + "},"
                + "\"dianlutu\":[\"http://www.courseware.example/c1.png\",\"http://www.courseware.example/c2.png\"]}}")
                instanceof MachineRepair90);
        assertModelIn("mach90", R.id.machine_repair90_container);
        click(R.id.machine_repair90_btn_show_panel);
        // The show-panel button relabels itself to its hide text once it is pressed.
        assertEquals(host.activity.getString(R.string.hide_display_panel), text(R.id.machine_repair90_btn_show_panel));
        click(R.id.machine_repair90_btn_map);
        assertEquals(2, ((ViewPager) host.popupView(R.id.viewpager)).getAdapter().getCount());
    }

    @Test
    public void machineRepair89IgnoresAnEmptyReading() throws Exception {
        open("75", "89", "{\"datalist\":{\"modelData\":" + model("mach89e") + ",\"random_scale\":\"12.5,3,0.1\"}}");
        click(R.id.machine_repair89_btn_submit);
        // No toast has been shown in this test, so null proves that submitting an empty reading
        // gives no feedback at all.
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
