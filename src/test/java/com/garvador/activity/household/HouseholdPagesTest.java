/*
 * Tests four household appliance pages, opened with different JSON shapes: datalist.modelData,
 * object.param and objectlist. Each test checks the model and unit list. It also checks one action
 * per page: the meter button toggling its label, picking a tool from a popup into the repair list,
 * and a flow-chart popup loading its URL.
 */
package com.garvador.activity.household;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.garvador.R;
import com.garvador.activity.otherpages.OtherPagesTest;

import org.junit.Test;

public class HouseholdPagesTest extends OtherPagesTest {

    @Test
    public void deviceTestListsItsUnitsAndAddsTheMeter() throws Exception {
        // The unit array's ch_name values fill the page's unit list.
        assertTrue(open("125", "78", "{\"datalist\":{\"modelData\":" + model("house78") + ",\"unit\":[{\"ch_name\":\"电饭煲\"}]}}")
                instanceof HouseholdDeviceTest);
        assertModelIn("house78", R.id.household_devicetest_container);
        assertTrue(host.shows("电饭煲"));
        click(R.id.household_devicetest_btn_meter);
        // After one press the button offers to remove the meter, showing it was added.
        assertEquals("删除仪表", text(R.id.household_devicetest_btn_meter));
        click(R.id.household_devicetest_btn_meter);
        // A second press restores the label, so the button toggles between the two states.
        assertEquals("仪表", text(R.id.household_devicetest_btn_meter));
    }

    @Test
    public void deviceTest2ListsItsUnitAssembly() throws Exception {
        // HouseholdDeviceTest2 reads its model from object.param and its units from a top-level
        // unit_assemble. It shares R.id.household_devicetest_container with HouseholdDeviceTest.
        assertTrue(open("40", "125", "{\"object\":{\"param\":" + model("house125") + "},\"unit_assemble\":[{\"ch_name\":\"电磁炉\"}]}")
                instanceof HouseholdDeviceTest2);
        assertModelIn("house125", R.id.household_devicetest_container);
        assertTrue(host.shows("电磁炉"));
    }

    @Test
    public void repairAddsTheToolPickedFromItsList() throws Exception {
        // toollist fills the tool popup, and each entry needs a name and a picture URL.
        assertTrue(open("125", "79", "{\"datalist\":{\"modelData\":" + model("house79") + ",\"unit\":[{\"ch_name\":\"加热盘\"}],"
                + "\"toollist\":[{\"tool_name\":\"螺丝刀\",\"tool_pic\":\"http://www.courseware.example/t.png\"}]}}")
                instanceof HouseholdRepair);
        assertModelIn("house79", R.id.household_repair_container);
        assertTrue(host.shows("加热盘"));
        click(R.id.household_repair_btn_choose_tool);
        assertTrue(host.popupShows("螺丝刀"));
        // Picking the first popup row adds that tool to the page.
        clickWindowRow(0);
        // The recycler starts empty, so one item means exactly the one picked tool was added.
        assertEquals(1, ((RecyclerView) host.panel().findViewById(R.id.household_repair_recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void repair2ShowsItsUnitsAndFlowChart() throws Exception {
        // This page takes its model from a top-level objectlist and its flow-chart address from
        // url.liuchengtu.
        assertTrue(open("40", "127", "{\"objectlist\":" + model("house127") + ",\"unitAssembleList\":[{\"ch_name\":\"温控器\"}],"
                + "\"tools_arr_str\":[],\"url\":{\"liuchengtu\":\"http://www.courseware.example/flow127.html\"}}")
                instanceof HouseholdRepair2);
        assertModelIn("house127", R.id.household_repair_container);
        assertTrue(host.shows("温控器"));
        click(R.id.household_repair_btn_show_map);
        assertTrue(host.popupShows(host.activity.getString(R.string.flow_chart)));
        // The popup titled with the flow-chart string must load the liuchengtu URL.
        assertEquals("http://www.courseware.example/flow127.html", host.popupUrl());
    }
}
