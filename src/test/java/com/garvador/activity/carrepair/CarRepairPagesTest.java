/*
 * Drives the car repair pages through the OtherPagesTest helpers. Each test opens a page with "5",
 * a page number and the page's JSON data, checks the page class and the container its model went
 * into, then presses the page's buttons and reads what shows. Content a page fetches is put on the
 * host first, keyed by the path of the URL the page asks for. The last test installs
 * CarRepairSteps as the engine, whose static list records the steps skipped to and is emptied at
 * the start.
 */
package com.garvador.activity.carrepair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.garvador.R;
import com.garvador.activity.otherpages.OtherPagesTest;

import host.engine.ShadowElectricalEngine;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

public class CarRepairPagesTest extends OtherPagesTest {

    @Test
    public void carRepair73LoadsTheModelFromTheServerRoot() throws Exception {
        // The model file goes under car73, the bstrServerRoot named in the data, so the page finds
        // m.wrl there.
        host.put("car73/m.wrl", "#VRML V2.0 utf8\n");
        assertTrue(open("5", "73", "{\"datalist\":{\"modelData\":{\"src\":\"m.wrl\",\"bstrServerRoot\":\"car73\"}}}")
                instanceof CarRepair73);
        assertModelIn("car73", R.id.container);
    }

    @Test
    public void carRepair107AddsTheToolPickedInTheToolBox() throws Exception {
        // The key is the path of the select_tool URL given below. Tool id 3 appears as a type in
        // tool_model_info and as a tool in tool_info, so the tool's name only shows once that type
        // is confirmed.
        host.put("tools/select107", "{\"tool_model_info\":[{\"tool_id\":\"3\",\"tool_name\":\"扳手类\",\"tool_com_type\":\"1\"}],"
                + "\"tool_info\":[{\"tool_id\":\"3\",\"tool_name\":\"套筒扳手\",\"tool_connect_type\":1}]}");
        assertTrue(open("5", "107", "{\"datalist\":{\"modelData\":" + model("car107") + ",\"images\":{},"
                + "\"api_urls\":{\"select_tool\":\"http://www.courseware.example/tools/select107\"}}}") instanceof CarRepair107);
        assertModelIn("car107", R.id.car_repair107_container);
        assertTrue(host.shows("手动操作"));
        // the tool list comes in its own request: with none yet, a press asks again and shows nothing
        until(() -> {
            click(R.id.car_repair107_toolbox);
            return host.popupShows("扳手类");
        });
        host.popupView(R.id.car_use_and_repair_toolbox_confirm_choose).performClick();
        until(() -> host.shows("套筒扳手"));
    }

    @Test
    public void web3dview82ListsItsFaultsOnThePress() throws Exception {
        assertTrue(open("5", "82", "{\"datalist\":{\"model\":{\"modelData\":" + model("car82") + "},\"toollist\":[],"
                + "\"assemble_info_list\":[{\"assemble_name\":\"喷油器故障\"}]}}") instanceof Web3dview82);
        assertModelIn("car82", R.id.container);
        // One press does two things: it relabels the button to its hide text and opens a popup
        // listing assemble_name values.
        click(R.id.fault_exclude);
        assertEquals(host.activity.getString(R.string.hide_fault_exclude), text(R.id.fault_exclude));
        assertTrue(host.popupShows("喷油器故障"));
    }

    @Test
    public void carRepair79ListsItsStepsAndShowsTheIgnitionKeys() throws Exception {
        assertTrue(open("5", "79", "{\"datalist\":{\"modelData\":" + model("car79") + ",\"assemble_tools\":[],"
                + "\"assemble_info\":[{\"assemble_step_name\":\"断开蓄电池负极\"}]}}") instanceof CarRepair79);
        assertModelIn("car79", R.id.car_repair79_container);
        until(() -> host.shows("断开蓄电池负极"));
        click(R.id.car_repair79_switch);
        assertTrue(host.popupShows("START"));
    }

    @Test
    @Config(shadows = CarRepairSteps.class)
    public void carRepair79SkipsToTheEngineStepOfTheRowTapped() throws Exception {
        // The list is static and outlives a test, so it is emptied before the page can record into
        // it.
        CarRepairSteps.skipped.clear();
        // Both step entries are empty objects. The step name waited for below comes only from
        // CarRepairSteps, not from this data.
        open("5", "79", "{\"datalist\":{\"modelData\":" + model("car79b") + ",\"assemble_tools\":[],\"assemble_info\":[{},{}]}}");
        until(() -> host.shows("断开蓄电池负极"));
        ((ListView) host.panel().findViewById(R.id.car_repair79_step_listview)).performItemClick(null, 0, 0);
        // Row 0 is the first step shown. The engine's step 0 carries @repair@ignore and is left
        // out of the list, so tapping row 0 skips to engine step 1.
        assertEquals(Arrays.asList(1L), CarRepairSteps.skipped);
    }

    /** The engine stand-in with a first step that repair mode ignores, keeping the steps skipped to. */
    @Implements(className = "com.garvador.jni.ElectricalEngine")
    public static class CarRepairSteps extends ShadowElectricalEngine {
        /**
         * A copy-on-write list, so the test can read it while another thread may append.
         */
        static final List<Long> skipped = new CopyOnWriteArrayList<>();

        @Implementation
        protected String[][] jniGetStepByGroup(long engineMain, int nId) {
            // Two rows of one column each; only the first row's name carries the @repair@ignore
            // marker.
            return new String[][]{{"拆下护板@repair@ignore"}, {"断开蓄电池负极"}};
        }

        @Implementation
        protected boolean jniSkipStep(long engineMain, long i) {
            // Keeps the requested index and reports success. With the shadow in place the native
            // call does not run.
            skipped.add(i);
            return true;
        }
    }
}
