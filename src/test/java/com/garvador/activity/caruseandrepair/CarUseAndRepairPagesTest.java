/*
 * Drives the car use and repair pages through the OtherPagesTest helpers. Each test opens a page
 * with "39", a page number and its JSON data, then checks the page class, the container its model
 * went into, and what its buttons bring up: popups, toasts or started activities. Some tests fetch
 * the page's experiment object by reflection and fire its events directly. Three Robolectric
 * shadows record native calls. CarPedals keeps the accelerator values and keys sent, CarSteps
 * supplies step rows, and CarDrops keeps the last URL dropped on the 3D view. The tests that read
 * these static records empty them first.
 */
package com.garvador.activity.caruseandrepair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import com.garvador.R;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.PortalHost;
import com.garvador.activity.otherpages.OtherPagesTest;
import com.garvador.carfunctiontest.CarFunctionTest;
import com.garvador.experiment.ExperimentMain;
import com.garvador.util.Contants;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import host.engine.ShadowOneGL20JNILib;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class CarUseAndRepairPagesTest extends OtherPagesTest {

    @Test
    public void coatingPageLoadsTheModelOfTheChosenCar() throws Exception {
        // Served at the path of the second model file, which choosing from the second spinner
        // downloads.
        host.put("coat/4e77021f4f60f.wrl", "#VRML V2.0 utf8\n");
        assertTrue(open("39", "80", "{\"datalist\":{\"modelData\":" + model("coat") + "}}") instanceof CarPracticeCoatingPage);
        // Opening the page has already written its first model to coat/m.wrl under
        // Contants.MODEL_PATH.
        assertTrue(new File(Contants.MODEL_PATH + "coat/m.wrl").isFile());
        ((Spinner) host.panel().findViewById(R.id.garvador_car_type1_sp)).setSelection(1);
        PortalHost.idle(50);
        assertTrue(host.shows("越野车一"));
        ((Spinner) host.panel().findViewById(R.id.garvador_car_type2_sp)).setSelection(1);
        // Picking entry 1 of the second spinner fetches the file put above. The download finishes
        // later, so the test polls for the file.
        until(() -> new File(Contants.MODEL_PATH + "coat/4e77021f4f60f.wrl").isFile());
    }

    @Test
    public void carUseAndRepair78ShowsItsOperationTip() throws Exception {
        assertTrue(open("39", "78", "{\"datalist\":{\"model\":{\"modelData\":" + model("use78") + "},"
                + "\"url\":{\"caozuotishi\":\"http://www.courseware.example/tip78.html\"}}}") instanceof CarUseAndRepair78);
        assertModelIn("use78", R.id.car_use_and_repair78_container);
        // The tip button opens a popup titled with the operation tip string. Its web view loads
        // the caozuotishi URL from the data.
        click(R.id.car_use_and_repair78_operation_tip);
        assertTrue(host.popupShows(host.activity.getString(R.string.garvador_operation_tip)));
        assertEquals("http://www.courseware.example/tip78.html", host.popupUrl());
    }

    @Test
    public void carUseAndRepair85ListsItsStepsAndShowsItsDescription() throws Exception {
        // miaoshu is percent-encoded. The description button decodes it before showing it.
        assertTrue(open("39", "85", "{\"datalist\":{\"model\":{\"modelData\":" + model("use85") + "},\"toollist\":[],"
                + "\"assemble_info_list\":[{\"assemble_step_name\":\"检查机油\"}],\"miaoshu\":\"%E6%9C%BA%E6%B2%B9%3Cb%3E\"}}")
                instanceof CarUseAndRepair85);
        assertModelIn("use85", R.id.car_use_and_repair85_container);
        assertTrue(host.shows("检查机油"));
        click(R.id.car_use_and_repair85_btn1);
        // Worked example: %3Cb%3E decodes to <b>, and that tag reaches the window's web view
        // unchanged as HTML.
        assertEquals("机油<b>", windowWebHtml());
        // The multimeter button toggles. The first press relabels it to the remove text, and the
        // second press sets it back.
        click(R.id.car_use_and_repair85_btn2);
        assertEquals(host.activity.getString(R.string.delete_multimeter), text(R.id.car_use_and_repair85_btn2));
        click(R.id.car_use_and_repair85_btn2);
        assertEquals(host.activity.getString(R.string.multimeter), text(R.id.car_use_and_repair85_btn2));
    }

    @Test
    @Config(shadows = {CarSteps.class, CarDrops.class})
    public void carUseAndRepair85DropsTheFileOfTheStepDragged() throws Exception {
        // The data only gives two step ids. The rows in the list come from CarSteps.
        IPageOperation page = open("39", "85", "{\"datalist\":{\"model\":{\"modelData\":" + model("use85b") + "},\"toollist\":[],"
                + "\"assemble_info_list\":[{\"assemble_step_id\":\"1\"},{\"assemble_step_id\":\"2\"}]}}");
        ((ExperimentMain) ReflectionHelpers.getField(page, "mExperiment")).OnEvent("", 7);
        // Event 7 has just gone straight to the page's experiment, taken from its mExperiment
        // field by reflection. The pause lets that work run before the list is touched.
        PortalHost.idle(50);
        ListView list = host.panel().findViewById(R.id.car_use_and_repair85_listview);
        // Down, long press on row 1, then up at the same point: the drag of row 1 ends in the
        // OnDrop that CarDrops records.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(1), 1, 1);
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        // Row 1 is the row with a file, so its oil.wrl ends the dropped URL. Row 0 has no file.
        assertEquals("/0,2,oil.wrl", CarDrops.lastDrop);
    }

    @Test
    public void carUseAndRepair93StartsWithManualOperation() throws Exception {
        assertTrue(open("39", "93", "{\"datalist\":{\"model\":{\"modelData\":" + model("use93")
                + "},\"images\":{},\"api_urls\":{}}}") instanceof CarUseAndRepair93);
        assertModelIn("use93", R.id.container);
        assertTrue(host.shows("手动操作"));
    }

    @Test
    public void carUseAndRepair99OpensItsRepairBook() throws Exception {
        // Served at the path of the pdf URL below, so the repair book button can fetch it.
        host.put("book/99.pdf", "%PDF-1.4\n");
        assertTrue(open("39", "99", "{\"datalist\":{\"modelData\":" + model("use99") + ",\"images\":{},\"api_urls\":{},"
                + "\"url\":{\"pdf\":\"http://www.courseware.example/book/99.pdf\"}}}") instanceof CarUseAndRepair99);
        assertModelIn("use99", R.id.car_use_and_repair99_container);
        assertTrue(host.shows("手动操作"));
        click(R.id.car_use_and_repair99_repair_book);
        // The book is fetched before the viewer intent is started, so the test polls. Peeking
        // leaves the intent in the queue for the next line.
        until(() -> shadowOf(host.activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(host.activity).getNextStartedActivity();
        assertEquals("application/pdf", intent.getType());
    }

    @Test
    public void carUseAndRepair100ShowsItsStepsAndTheMultimeter() throws Exception {
        assertTrue(open("39", "100", "{\"datalist\":{\"modelData\":" + model("use100") + ",\"images\":{},\"api_urls\":{},"
                + "\"stepinfo\":[{\"assemble_step_name\":\"断开电源\"}]}}") instanceof CarUseAndRepair100);
        assertModelIn("use100", R.id.container);
        // The step button relabels itself to its hide text and lists the stepinfo names in a
        // popup.
        click(R.id.car_use_and_repair100_step);
        assertEquals(host.activity.getString(R.string.hide_step), text(R.id.car_use_and_repair100_step));
        assertTrue(host.popupShows("断开电源"));
        click(R.id.car_use_and_repair100_multimeter);
        assertEquals(host.activity.getString(R.string.delete_multimeter), text(R.id.car_use_and_repair100_multimeter));
    }

    @Test
    public void carUseAndRepair100EndsADemoBeforeItsStepListWasOpened() throws Exception {
        // No stepinfo in the data, and the step list is never opened in this test.
        IPageOperation page = open("39", "100", "{\"datalist\":{\"modelData\":" + model("use100b") + ",\"images\":{},\"api_urls\":{}}}");
        ((ExperimentMain) ReflectionHelpers.getField(page, "mExperiment")).OnEvent("0", 5);
        // Event 5 with "0", sent straight to the experiment, still ends the demo and leaves the
        // play complete text as the latest toast.
        assertEquals(host.activity.getString(R.string.play_complete), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void toolBoxStaysOpenWhenTheChosenTypeHasNoTools() throws Exception {
        // One tool type with id 3 and an empty tool_info, so confirming that type finds no tool.
        host.put("tools/select100", "{\"tool_model_info\":[{\"tool_id\":\"3\",\"tool_name\":\"扳手类\",\"tool_com_type\":\"1\"}],\"tool_info\":[]}");
        open("39", "100", "{\"datalist\":{\"modelData\":" + model("use100c") + ",\"images\":{},"
                + "\"api_urls\":{\"select_tool\":\"http://www.courseware.example/tools/select100\"}}}");
        // the tool list comes in its own request: with none yet, a press asks again and shows nothing
        until(() -> {
            click(R.id.car_use_and_repair100_toolbox);
            return host.popupShows("扳手类");
        });
        host.popupView(R.id.car_use_and_repair_toolbox_confirm_choose).performClick();
        // Confirming with no matching tool gives the choose-a-real-tool toast, and the tool box
        // popup stays up.
        assertEquals(host.activity.getString(R.string.please_choose_true_tool), ShadowToast.getTextOfLatestToast());
        assertTrue(host.popupShows("扳手类"));
    }

    @Test
    @Config(shadows = CarPedals.class)
    public void carUseAndRepair78AcceleratesAfterTheBrake() throws Exception {
        // The shadow's lists are static, so they are emptied first.
        CarPedals.boosting.clear();
        open("39", "78", "{\"datalist\":{\"model\":{\"modelData\":" + model("use78b") + "},\"picture\":{}}}");
        // The footboard popup opens twice: once for the brake, then for the accelerator. The brake
        // press adds no boosting value, so the list holds only the accelerator's 2.
        click(R.id.car_use_and_repair78_footboard);
        host.popupView(R.id.car_repair_85_footboard_brake).performClick();
        click(R.id.car_use_and_repair78_footboard);
        host.popupView(R.id.car_repair_85_footboard_accelerator).performClick();
        assertEquals(Arrays.asList(2), CarPedals.boosting);
    }

    @Test
    @Config(shadows = CarPedals.class)
    public void carUseAndRepair78SteersLeftWithTheLeftButton() throws Exception {
        CarPedals.keys.clear();
        open("39", "78", "{\"datalist\":{\"model\":{\"modelData\":" + model("use78c") + "},\"picture\":{}}}");
        // The steering controls appear in a popup after opening, so the test waits for the left
        // one.
        until(() -> host.popupView(R.id.car_use_and_repair78_controler_left) != null);
        View left = host.popupView(R.id.car_use_and_repair78_controler_left);
        // Press and hold: the key is recorded while the finger is still down, so the test waits
        // for it before releasing.
        left.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        until(() -> !CarPedals.keys.isEmpty());
        left.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        // The first key recorded for the left button is 37.
        assertEquals(37, (int) CarPedals.keys.get(0));
    }

    /** The car function test stand-in, keeping the accelerator values and the keys pressed sent. */
    @Implements(CarFunctionTest.class)
    public static class CarPedals {
        /**
         * Copy-on-write lists, so the test can read them while another thread may add.
         */
        static final List<Integer> boosting = new CopyOnWriteArrayList<>();
        static final List<Integer> keys = new CopyOnWriteArrayList<>();

        @Implementation
        protected void SetCarBoosting(int value) {
            // Only records the value. With the shadow in place the class's own method does not
            // run.
            boosting.add(value);
        }

        @Implementation
        protected void Keydown(int key, short flags) {
            keys.add(key);
        }
    }

    /** The experiment stand-in, giving two step rows, the first without a file. */
    @Implements(ExperimentMain.class)
    public static class CarSteps {
        @Implementation
        protected String[][] GetStepByGroup(int group) {
            // Row 0 has a name only. Row 1 has a name, an empty second column and the file oil.wrl
            // in its third.
            return new String[][] {{"拆下护板"}, {"检查机油", "", "oil.wrl"}};
        }
    }

    /** The engine stand-in, keeping the last thing dropped onto the 3D view. */
    @Implements(className = "com.garvador.garvador3d.OneGL20JNILib")
    public static class CarDrops extends ShadowOneGL20JNILib {
        /**
         * Static, so each drop overwrites the previous one.
         */
        static String lastDrop;

        @Implementation
        protected static boolean OnDrop(long garvaDor3D, String url, short button, float x, float y) {
            // Keeps only the URL; the button and position are ignored. Returning true reports the
            // drop as taken.
            lastDrop = url;
            return true;
        }
    }
}
