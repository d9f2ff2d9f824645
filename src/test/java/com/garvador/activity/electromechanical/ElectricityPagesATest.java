/*
 * Robolectric tests of the electrical and electromechanical practice pages. Each test serves JSON
 * for a project and template id through the overridden open, then picks spinner positions, clicks
 * buttons or tabs, or drags list rows, and checks which rows are listed, which buttons are
 * visible, and the popup titles, toasts and dialogs that result. Every helper idles 50 ms after
 * acting so that selection callbacks and layout run before the assertions. Tests that need engine
 * calls install the ElectricalEngineRecorder or ElectricityPagesAEngine shadows and read their
 * static records. The last tests cover failed data requests, the engine's switch events and one
 * page replacing another.
 */
package com.garvador.activity.electromechanical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.os.Bundle;
import android.os.Parcel;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvador.R;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.PageTest;
import com.garvador.activity.PortalHost;
import com.garvador.util.view.ChoosePageUtil;

import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ElectricityPagesATest extends PageTest {

    /** Serves the page data and opens the page of this project and template as the portal does. */
    @Override
    protected IPageOperation open(String projectId, String templateId, String json) throws Exception {
        // Opens through the inherited path and then waits, so every test starts from the lists as
        // they look after their first selection callbacks.
        IPageOperation page = super.open(projectId, templateId, json);
        // the lists' selection callbacks come after the first layout
        PortalHost.idle(50);
        return page;
    }

    /**
     * Clicks a view of the current page's panel; the overload below does the click and the wait.
     */
    private void click(int id) throws Exception {
        click(host.panel(), id);
    }

    /**
     * The item-selected callback of an AdapterView runs after setSelection returns, so without the
     * wait the assertions would still see the old list. What a position means differs per page: on
     * some pages position 0 is a prompt row and 1 the first system, on others 0 is already the
     * first system.
     */
    private void select(int spinnerId, int position) throws Exception {
        ((android.widget.AdapterView<?>) host.panel().findViewById(spinnerId)).setSelection(position);
        PortalHost.idle(50);
    }

    /** The view of the page's fragment at this index (fragments are added to the page's container). */
    private View fragment(int index) {
        // Tests read index 1 only after clicking rb2, which brings up the second tab.
        return ((ViewGroup) host.panel().findViewById(R.id.container)).getChildAt(index);
    }

    private void click(View parent, int id) throws Exception {
        // Takes a parent so that buttons inside a fragment or a popup's content view can be
        // clicked, not only those of the panel.
        parent.findViewById(id).performClick();
        PortalHost.idle(50);
    }

    /** The text of the latest popup's title. */
    private String popupTitle() {
        // Reads the PopupWindow that Robolectric recorded last for the application, so the title
        // must come from a popup the previous action opened.
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        return ((TextView) content.findViewById(R.id.title)).getText().toString();
    }

    private String text(int id) {
        return ((TextView) host.panel().findViewById(id)).getText().toString();
    }

    /** Drags the row at this position of the list onto the 3D view, as a long press and a release. */
    private void drag(int listId, int position) throws Exception {
        // The long click is wrapped in a touch down and a touch up at the same point, as a real
        // drag would be; the drag tests check the result through ElectricityPagesAEngine.lastDrop.
        android.widget.ListView list = (android.widget.ListView) host.panel().findViewById(listId);
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // getChildAt counts laid-out rows, so the position must be on screen; the tests only drag
        // row 0.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(position), position, position);
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        PortalHost.idle(50);
    }

    private boolean shown(int id) {
        // Strict check: both GONE and INVISIBLE count as not shown.
        return host.panel().findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void electricity99ListsAllComponentsThenThoseOfTheChosenSystem() throws Exception {
        // Both systems and the lamp are listed at open. Position 2 of this spinner picks the
        // second system, sysid 2, so the motor appears and the lamp of sysid 1 disappears.
        IPageOperation page = open("43", "99", "{\"datalist\":{\"model\":{\"modelData\":{}},"
                + "\"sys_info\":[{\"sysname\":\"照明系统\",\"sysid\":\"1\"},{\"sysname\":\"动力系统\",\"sysid\":\"2\"}],"
                + "\"sk\":[{\"ch_name\":\"日光灯\",\"sysid\":\"1\"},{\"ch_name\":\"电动机\",\"sysid\":\"2\"}]}}");
        assertTrue(page instanceof Electricity99);
        assertTrue(host.shows("照明系统"));
        assertTrue(host.shows("日光灯"));
        select(R.id.garvador_car_type1_sp, 2);
        assertTrue(host.shows("电动机"));
        assertFalse(host.shows("日光灯"));
        // preview_logic switches to the logic view, where save is hidden and backforward is shown.
        click(R.id.preview_logic);
        assertFalse(shown(R.id.save));
        assertTrue(shown(R.id.backforward));
    }

    @Test
    public void electricity75ListsTheChosenSystemsComponentsAndShowsTheMeasureForm() throws Exception {
        // At open only the prompt row is listed and no component; position 1 of the spinner (the
        // id is spinnner) picks sysid 1, so the lamp is listed and the motor of sysid 2 is not.
        open("43", "75", "{\"datalist\":{\"model\":{\"modelData\":{}},\"url\":{\"celiangbiaoge\":\"http://www.courseware.example/form.html\"},"
                + "\"sys_info\":[{\"sysname\":\"照明系统\",\"sysid\":\"1\"}],"
                + "\"sk\":[{\"ch_name\":\"日光灯\",\"sysid\":\"1\"},{\"ch_name\":\"电动机\",\"sysid\":\"2\"}]}}");
        assertTrue(host.shows("请选择机型"));
        assertFalse(host.shows("日光灯"));
        select(R.id.spinnner, 1);
        assertTrue(host.shows("日光灯"));
        assertFalse(host.shows("电动机"));
        click(R.id.measure_form);
        // Only the popup's title is checked, not the celiangbiaoge URL it is given.
        assertEquals("测量表", popupTitle());
        click(R.id.preview_logic);
        assertFalse(shown(R.id.measure_form));
        assertTrue(shown(R.id.backforward));
    }

    @Test
    public void electricity102SwitchesBetweenCableLibraryAndComponents() throws Exception {
        // At open the cablelib specifications are listed; position 1 replaces them with the
        // apparatus and amaterial rows together.
        open("43", "102", "{\"datalist\":{\"model\":{\"modelData\":{}},"
                + "\"cablelib\":[{\"specification\":\"BV-1.5\"}],"
                + "\"apparatus\":[{\"apparatus_name\":\"交流接触器\"}],\"amaterial\":[{\"material_name\":\"线槽\"}]}}");
        assertTrue(host.shows("BV-1.5"));
        select(R.id.spinner, 1);
        assertTrue(host.shows("交流接触器"));
        assertTrue(host.shows("线槽"));
        assertFalse(host.shows("BV-1.5"));
        // garvador_look hides garvador_delete and shows backforward.
        click(R.id.garvador_look);
        assertFalse(shown(R.id.garvador_delete));
        assertTrue(shown(R.id.backforward));
    }

    @Test
    public void electricity106ListsTheCablesOfTheChosenSystem() throws Exception {
        // Here position 0 is already the first system: BV-1.5 of sysid 1 is listed at open, and
        // BV-4 of sysid 2 only after position 1 is chosen.
        open("79", "106", "{\"datalist\":{\"modelData\":{\"BrowseMode\":\"0\",\"OperationMode\":\"0\"},"
                + "\"sys_info\":[{\"sysname\":\"照明系统\",\"sysid\":\"1\"},{\"sysname\":\"动力系统\",\"sysid\":\"2\"}],"
                + "\"cableView\":[{\"specification\":\"BV-1.5\",\"sysid\":\"1\"},{\"specification\":\"BV-4\",\"sysid\":\"2\"}],"
                + "\"url\":{\"theoryShow\":\"http://www.courseware.example/theory.html\"}}}");
        assertTrue(host.shows("照明系统"));
        assertTrue(host.shows("BV-1.5"));
        assertFalse(host.shows("BV-4"));
        select(R.id.electricity106_spinner, 1);
        assertTrue(host.shows("BV-4"));
        click(R.id.electricity106_btn1_theory);
        assertEquals("原理", popupTitle());
    }

    @Test
    public void electricity108ShowsTheAssemblyPartsThenTheWiringTab() throws Exception {
        // zhuangpei feeds the first tab and jiexian.xianku the second; rb2 swaps which of the two
        // is visible.
        open("76", "108", "{\"datalist\":{\"modelData\":{},\"zhuangpei\":[{\"qijianname\":\"断路器\",\"sysid\":\"1\"}],"
                + "\"jiexian\":{\"modelData\":{},\"xianku\":[{\"specification\":\"BV-2.5\"}]}}}");
        assertTrue(host.shows("断路器"));
        assertFalse(host.shows("BV-2.5"));
        click(R.id.rb2);
        assertFalse(host.shows("断路器"));
        assertTrue(host.shows("BV-2.5"));
        // btn3 of the wiring fragment hides itself and shows btn7 in its place.
        click(fragment(1), R.id.btn3);
        assertEquals(View.VISIBLE, fragment(1).findViewById(R.id.btn7).getVisibility());
        assertEquals(View.GONE, fragment(1).findViewById(R.id.btn3).getVisibility());
    }

    @Test
    public void electricity112ValidatesAndShowsItsGuide() throws Exception {
        // The help URL feeds the guide popup of line1_btn1, while line2_btn4 and line2_btn_back
        // swap each other's visibility both ways.
        open("43", "112", "{\"datalist\":{\"modelData\":{\"CourseDir\":\"new_xiamendaxue\"},\"MajorID\":\"1\",\"cableSubLib\":[{}],"
                + "\"url\":{\"help\":\"http://www.courseware.example/help.html\"}}}");
        click(R.id.line1_btn1);
        assertEquals("实验说明与指导", popupTitle());
        click(R.id.line2_btn4);
        assertFalse(shown(R.id.line2_btn4));
        assertTrue(shown(R.id.line2_btn_back));
        click(R.id.line2_btn_back);
        assertTrue(shown(R.id.line2_btn4));
    }

    @Test
    public void electricity198ListsCablesAndComponentsAndSwitchesThePower() throws Exception {
        // This page takes its data at the top level under object.param rather than under datalist.
        // rb3 moves the ViewPager to index 1, where the apparatus is listed, and each click on
        // btn3 flips its label between the two power texts.
        open("42", "198", "{\"object\":{\"param\":{\"BrowseMode\":\"0\",\"OperationMode\":\"0\"}},"
                + "\"cablelib\":[{\"specification\":\"BV-1.5\"}],\"apparatus\":[{\"apparatus_name\":\"万用表\"}]}");
        assertTrue(host.shows("BV-1.5"));
        click(R.id.rb3);
        assertEquals(1, ((android.support.v4.view.ViewPager) host.panel().findViewById(R.id.viewpager)).getCurrentItem());
        assertTrue(host.shows("万用表"));
        click(R.id.btn3);
        assertEquals("断电", ((TextView) host.panel().findViewById(R.id.btn3)).getText().toString());
        click(R.id.btn3);
        assertEquals("通电", ((TextView) host.panel().findViewById(R.id.btn3)).getText().toString());
    }

    @Test
    public void electricity206DownloadsItsModelAndShowsItsTools() throws Exception {
        // The file is served at WebRoot plus src from modelData, and opening must leave it under
        // Contants.MODEL_PATH with the same relative path.
        host.put("circuit/board.wrl", "#VRML V2.0 utf8\n");
        IPageOperation page = open("42", "206", "{\"modelData\":{\"src\":\"board.wrl\",\"WebRoot\":\"circuit\","
                + "\"BrowseMode\":\"0\",\"OperationMode\":\"0\"}}");
        assertTrue(page instanceof Electricity206);
        assertTrue(new java.io.File(com.garvador.util.Contants.MODEL_PATH + "circuit/board.wrl").isFile());
        assertTrue(host.shows("故障分析"));
    }

    @Test
    @Config(shadows = ElectricalEngineRecorder.class)
    public void electricity213ShowsTheWiringCablesOnItsSecondTab() throws Exception {
        // The recorder's collections are static and are shared by every test that installs it, so
        // they are cleared first.
        ElectricalEngineRecorder.clear();
        open("42", "213", "{\"circuit_url\":{\"object\":{\"WebRoot\":\"circuit\",\"BrowseMode\":\"0\",\"OperationMode\":\"0\"}},"
                + "\"extension\":{\"object\":{\"WebRoot\":\"wiring\"},"
                + "\"ArrCable\":[{\"specification\":\"RV-0.75\"}],\"cableView\":[{\"specification\":\"BVR-6\"}]}}");
        assertFalse(host.shows("RV-0.75"));
        // 复位视点 of the assembly tab reaches the engine its 3D view started
        host.runUntil(() -> ElectricalEngineRecorder.bound.size() == 1);
        click(fragment(0), R.id.btn1);
        // Equal sets prove the reset reached only the bound engine and no other handle.
        assertEquals(ElectricalEngineRecorder.bound.keySet(), new HashSet<>(ElectricalEngineRecorder.reached));
        click(R.id.rb2);
        assertTrue(host.shows("RV-0.75"));
        // 验证 of the wiring tab reaches the other, also started engine
        host.runUntil(() -> ElectricalEngineRecorder.bound.size() == 2);
        click(fragment(1), R.id.btn2);
        assertEquals(ElectricalEngineRecorder.bound.keySet(), new HashSet<>(ElectricalEngineRecorder.reached));
    }

    /** Saves the activity's state as the system does when the app goes to the background, and parcels it. */
    private void saveState() {
        // Writing the bundle to a Parcel fails if any saved value cannot be parcelled, so tests
        // using this helper pass by not throwing.
        Bundle state = new Bundle();
        new Instrumentation().callActivityOnSaveInstanceState(host.activity, state);
        state.writeToParcel(Parcel.obtain(), 0);
    }

    @Test
    public void electricity213SavesItsStateWhenTheAppGoesToTheBackground() throws Exception {
        // This test has no assertion: it passes when saving and parcelling the state raise
        // nothing.
        open("42", "213", "{\"circuit_url\":{\"object\":{\"WebRoot\":\"circuit\",\"BrowseMode\":\"0\",\"OperationMode\":\"0\"}},"
                + "\"extension\":{\"object\":{\"WebRoot\":\"wiring\"},\"cableSubLib\":[{\"name\":\"RV\"}]}}");
        saveState();
    }

    @Test
    public void electricity216SavesItsStateWhenTheAppGoesToTheBackground() throws Exception {
        open("42", "216", "{\"assembly\":{\"modelData\":{},\"sys_info\":[],\"zhuangpei\":[]},"
                + "\"jiexian\":{\"modelData\":{},\"cablelib\":[],\"cableSubView\":[{\"name\":\"RV\"}]}}");
        saveState();
    }

    @Test
    public void electricity216FiltersAssemblyPartsAndShowsTheWiringCables() throws Exception {
        // No assembly part is listed at open; position 1 picks sysid 1, so the breaker is listed
        // and the motor of sysid 2 stays hidden.
        open("42", "216", "{\"assembly\":{\"modelData\":{},\"sys_info\":[{\"sysname\":\"照明系统\",\"sysid\":\"1\"}],"
                + "\"zhuangpei\":[{\"qijianname\":\"断路器\",\"sysid\":\"1\"},{\"qijianname\":\"电机\",\"sysid\":\"2\"}]},"
                + "\"jiexian\":{\"modelData\":{},\"cablelib\":[{\"specification\":\"BV-2.5\"}],\"apparatus\":[]}}");
        assertFalse(host.shows("断路器"));
        select(R.id.spinner, 1);
        assertTrue(host.shows("断路器"));
        assertFalse(host.shows("电机"));
        click(R.id.rb2);
        assertTrue(host.shows("BV-2.5"));
    }

    @Test
    public void electricity218FiltersComponentsAndSwitchesToLogic() throws Exception {
        // Same pattern as template 75 but with garvador_car_type1_sp: the prompt row is listed at
        // open, and position 1 filters to sysid 1.
        open("42", "218", "{\"datalist\":{\"model\":{\"modelData\":{\"BrowseMode\":\"0\",\"OperationMode\":\"0\"}},"
                + "\"sys_info\":[{\"sysname\":\"照明系统\",\"sysid\":\"1\"}],"
                + "\"sk\":[{\"ch_name\":\"日光灯\",\"sysid\":\"1\"},{\"ch_name\":\"电动机\",\"sysid\":\"2\"}]}}");
        assertTrue(host.shows("请选择机型"));
        select(R.id.garvador_car_type1_sp, 1);
        assertTrue(host.shows("日光灯"));
        assertFalse(host.shows("电动机"));
        click(R.id.preview_logic);
        assertTrue(shown(R.id.backforward));
        assertFalse(shown(R.id.save));
    }

    @Test
    public void electricity33ShowsTheCircuitModelThenTheCablesOfTheWiringTab() throws Exception {
        // dianlumoxing feeds the circuit tab, which shows the panorama button, and jiexianmoxing
        // feeds the wiring tab. The wiring fragment's own rb2 switches from the public_cablelib
        // rows to the private_cablelib names.
        open("1", "33", "{\"datalist\":{\"dianlumoxing\":{\"modelData\":{}},\"jiexianmoxing\":{\"modelData\":{},"
                + "\"public_cablelib\":[{\"specification\":\"BV-1\"}],\"private_cablelib\":[{\"cableName\":\"自定义线\"}]}}}");
        assertTrue(host.shows("全景"));
        click(R.id.rb2);
        assertFalse(host.shows("全景"));
        assertTrue(host.shows("BV-1"));
        click(fragment(1), R.id.rb2);
        assertTrue(host.shows("自定义线"));
        click(fragment(1), R.id.btn3);
        assertEquals(View.VISIBLE, fragment(1).findViewById(R.id.btn10).getVisibility());
    }

    @Test
    @Config(shadows = ElectricalEngineRecorder.class)
    public void wiringEnginesStartWithTheUserAndCourseOfTheirData() throws Exception {
        // Each tab starts its own engine through initParam, so two entries are awaited; only the
        // wiring data carries UserID 7 and CourseID 42, giving "7/42".
        ElectricalEngineRecorder.clear();
        open("1", "33", "{\"datalist\":{\"dianlumoxing\":{\"modelData\":{}},"
                + "\"jiexianmoxing\":{\"modelData\":{\"UserID\":\"7\",\"CourseID\":\"42\"}}}}");
        click(R.id.rb2);
        host.runUntil(() -> ElectricalEngineRecorder.usersAndCourses.size() == 2);
        assertTrue(ElectricalEngineRecorder.usersAndCourses.toString(), ElectricalEngineRecorder.usersAndCourses.contains("7/42"));

        ReflectionHelpers.setStaticField(ChoosePageUtil.class, "mLastClickTime", 0L);
        // Template 71 nests both tabs under zihuiWrllib, and its wiring engine must start with
        // "8/43".
        open("43", "71", "{\"datalist\":{\"zihuiWrllib\":{\"yuanlutu\":{\"modelData\":{}},"
                + "\"jiexian\":{\"modelData\":{\"UserID\":\"8\",\"CourseID\":\"43\"}}}}}");
        click(R.id.rb2);
        host.runUntil(() -> ElectricalEngineRecorder.usersAndCourses.contains("8/43"));
    }

    @Test
    public void electricity71TellsThatNoSavedWiringCanBeRead() throws Exception {
        // btn4 with nothing saved yet gives a toast; btn2 then shows btn6 and hides btn4.
        open("43", "71", "{\"datalist\":{\"zihuiWrllib\":{\"yuanlutu\":{\"modelData\":{}},\"jiexian\":{\"modelData\":{}}}}}");
        click(R.id.rb2);
        click(fragment(1), R.id.btn4);
        assertEquals("接线尚未保存，无法读取", ShadowToast.getTextOfLatestToast());
        click(fragment(1), R.id.btn2);
        assertEquals(View.VISIBLE, fragment(1).findViewById(R.id.btn6).getVisibility());
        assertEquals(View.GONE, fragment(1).findViewById(R.id.btn4).getVisibility());
    }

    @Test
    public void electricity79ListsCablesMaterialsAndMetersOfItsWiringTab() throws Exception {
        open("43", "79", "{\"datalist\":{\"zihuiWrllib\":{\"yuanlutu\":{\"modelData\":{}},\"jiexian\":{\"modelData\":{}}},"
                + "\"public_cablelib\":[{\"specification\":\"BV-1\"}],\"material\":[{\"material_name\":\"线槽\"}],"
                + "\"apparatus\":[{\"apparatus_name\":\"万用表\"}]}}");
        click(R.id.rb2);
        assertTrue(host.shows("BV-1"));
        ((android.widget.Spinner) fragment(1).findViewById(R.id.spinner)).setSelection(2);
        PortalHost.idle(50);
        assertTrue(host.shows("万用表"));
        assertFalse(host.shows("BV-1"));
    }

    @Test
    public void electricity83ListsCablesAndMetersOfItsWiringTab() throws Exception {
        open("43", "83", "{\"datalist\":{\"zihuiWrllib\":{\"yuanlutu\":{\"modelData\":{}},\"jiexian\":{\"modelData\":{}}},"
                + "\"public_cablelib\":[{\"specification\":\"BV-1\"}],\"cableSubLib\":[{\"cableName\":\"电压表\"}]}}");
        click(R.id.rb2);
        assertTrue(host.shows("BV-1"));
        ((android.widget.Spinner) fragment(1).findViewById(R.id.spinner)).setSelection(1);
        PortalHost.idle(50);
        assertTrue(host.shows("电压表"));
        click(fragment(1), R.id.btn3);
        assertEquals(View.VISIBLE, fragment(1).findViewById(R.id.btn8).getVisibility());
    }

    @Test
    public void electricalP56T78FiltersComponentsBySystemAndSwitchesToLogic() throws Exception {
        // Project 56 with template 78 gives ElectricalP56T78; position 1 filters the list to sysid
        // 1.
        IPageOperation page = open("56", "78", "{\"datalist\":{\"model\":{\"modelData\":{}},"
                + "\"sys_info\":[{\"sysname\":\"照明系统\",\"sysid\":\"1\"}],"
                + "\"sk\":[{\"ch_name\":\"日光灯\",\"sysid\":\"1\"},{\"ch_name\":\"电动机\",\"sysid\":\"2\"}]}}");
        assertTrue(page instanceof ElectricalP56T78);
        assertTrue(host.shows("请选择机型"));
        select(R.id.spinner, 1);
        assertTrue(host.shows("日光灯"));
        assertFalse(host.shows("电动机"));
        click(R.id.preview_logic);
        assertFalse(shown(R.id.save));
        assertTrue(shown(R.id.backforward));
    }

    @Test
    public void electricity81ListsItsApparatusAndShowsItsDescription() throws Exception {
        // btn6 puts the miaoshu text into the popup's content view, and btn3 changes its own label
        // to the stop-simulation text.
        open("43", "81", "{\"datalist\":{\"model\":{\"modelData\":{}},\"miaoshu\":\"按图完成电动机正反转接线\","
                + "\"apparatus\":[{\"apparatus_name\":\"交流接触器\"}]}}");
        assertTrue(host.shows("交流接触器"));
        click(R.id.btn6);
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("按图完成电动机正反转接线", ((TextView) content.findViewById(R.id.content)).getText().toString());
        click(R.id.btn3);
        assertEquals("停止仿真", text(R.id.btn3));
    }

    @Test
    public void electricity86ListsItsComponentsAndAsksForWiringFirst() throws Exception {
        // Data sits at the top level under model and qijian, and pressing btn1 before any wiring
        // gives a popup titled as a system prompt.
        open("43", "86", "{\"model\":{\"modelData\":{}},\"qijian\":[{\"name\":\"三相电动机\"}]}");
        assertTrue(host.shows("三相电动机"));
        click(R.id.btn1);
        assertEquals("系统提示", popupTitle());
    }

    @Test
    public void electricity87SwitchesBetweenDevicesAndMetersAndToLogic() throws Exception {
        // Position 1 swaps the sk devices for the apparatus rows, and btn3 hides itself and shows
        // backforward.
        open("43", "87", "{\"datalist\":{\"model\":{\"modelData\":{}},\"sk\":[{\"ch_name\":\"按钮开关\"}],"
                + "\"apparatus\":[{\"apparatus_name\":\"万用表\"}]}}");
        assertTrue(host.shows("按钮开关"));
        select(R.id.spinner, 1);
        assertTrue(host.shows("万用表"));
        assertFalse(host.shows("按钮开关"));
        click(R.id.btn3);
        assertFalse(shown(R.id.btn3));
        assertTrue(shown(R.id.backforward));
    }

    @Test
    public void electricity87TakesTheEnginesCableEventWhenItsDataHasNoCables() throws Exception {
        Electricity87 page = (Electricity87) open("43", "87", "{\"datalist\":{\"model\":{\"modelData\":{}},\"sk\":[{\"ch_name\":\"按钮开关\"}]}}");
        // Event 44 with an empty argument array is fired while the data has no cables; the page
        // must go on listing its devices.
        page.FireFrieOnEvent(new String[0], 44);
        assertTrue(host.shows("按钮开关"));
    }

    @Test
    public void electricity89FiltersAssemblyPartsAndShowsTheWiringTab() throws Exception {
        open("43", "89", "{\"datalist\":{\"assembly\":{\"modelData\":{},\"sys_info\":[{\"sysname\":\"照明系统\",\"sysid\":\"1\"}],"
                + "\"zhuangpei\":[{\"qijianname\":\"断路器\",\"sysid\":\"1\"},{\"qijianname\":\"电机\",\"sysid\":\"2\"}]},"
                + "\"jiexian\":{\"modelData\":{},\"timushuoming\":\"http://www.courseware.example/t.html\","
                + "\"cablelib\":[{\"specification\":\"BV-2.5\"}]}}}");
        // Both parts are listed at open. Choosing position 1 shows the system's name as a toast
        // and removes the part of sysid 2.
        assertTrue(host.shows("断路器"));
        assertTrue(host.shows("电机"));
        select(R.id.spinner, 1);
        assertEquals("照明系统", ShadowToast.getTextOfLatestToast());
        assertFalse(host.shows("电机"));
        click(R.id.rb2);
        assertTrue(host.shows("BV-2.5"));
        // btn8 of the wiring fragment opens the timushuoming popup.
        click(fragment(1), R.id.btn8);
        assertEquals("题目说明", popupTitle());
    }

    @Test
    public void electricity90ListsItsDevicesAndGoesIntoLogicAndBack() throws Exception {
        open("79", "90", "{\"datalist\":{\"modelData\":{\"BrowseMode\":\"0\",\"OperationMode\":\"0\"},"
                + "\"selfapparatus\":[{\"ch_name\":\"自制控制箱\"}],\"apparatus\":[{\"apparatus_name\":\"万用表\"}]}}");
        assertTrue(host.shows("自制控制箱"));
        // btn3 and backforward swap visibility, and clicking backforward swaps them back.
        click(R.id.btn3);
        assertFalse(shown(R.id.btn3));
        assertTrue(shown(R.id.backforward));
        click(R.id.backforward);
        assertTrue(shown(R.id.btn3));
        assertFalse(shown(R.id.backforward));
    }

    @Test
    public void electricity95PicksAToolFromItsToolList() throws Exception {
        open("43", "95", "{\"datalist\":{\"model\":{\"modelData\":{}},\"template_assemble\":[{\"wrlname\":\"配电箱\"}],"
                + "\"toollist\":[{\"tool_name\":\"剥线钳\",\"tool_pic\":\"/upload/tool/blq.png\"}]}}");
        assertTrue(host.shows("配电箱"));
        // btn3 opens a dialog listing the toollist. Clicking row 0 must close the dialog and add
        // one item to the page's recycler view.
        click(R.id.btn3);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.ListView tools = (android.widget.ListView) dialog.findViewById(R.id.listview);
        PortalHost.idle(50);
        assertEquals(1, tools.getAdapter().getCount());
        // Passes a null view, so the page's item listener works from the position alone.
        tools.performItemClick(null, 0, 0);
        PortalHost.idle(50);
        assertFalse(dialog.isShowing());
        assertEquals(1, ((android.support.v7.widget.RecyclerView) host.panel().findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void electricity97FiltersDevicesBySystemAndStartsTheSimulation() throws Exception {
        // Everything is wrapped in qijianlist. At open only the part of sysid 1 is listed, and
        // position 1 brings up the sk cable rows.
        open("43", "97", "{\"qijianlist\":{\"model\":{\"modelData\":{}},"
                + "\"sys_info\":[{\"sysname\":\"照明系统\",\"sysid\":\"1\"}],"
                + "\"zhuangpei\":[{\"qijianname\":\"断路器\",\"sysid\":\"1\"},{\"qijianname\":\"电机\",\"sysid\":\"2\"}],"
                + "\"sk\":[{\"specification\":\"BV-1\"}]}}");
        assertTrue(host.shows("断路器"));
        assertFalse(host.shows("电机"));
        select(R.id.spinner, 1);
        assertTrue(host.shows("BV-1"));
        click(R.id.btn3);
        assertEquals("停止仿真", text(R.id.btn3));
    }

    @Test
    public void electricity98FiltersAssemblyPartsAndListsCables() throws Exception {
        open("43", "98", "{\"datalist\":{\"model\":{\"modelData\":{}},\"sys_info\":[{\"sysname\":\"照明系统\",\"sysid\":\"1\"}],"
                + "\"zhuangpei\":[{\"qijianname\":\"断路器\",\"sysid\":\"1\"},{\"qijianname\":\"电机\",\"sysid\":\"2\"}],"
                + "\"sk\":[{\"specification\":\"BV-1\"}]}}");
        assertFalse(host.shows("断路器"));
        // The spinner is the first one found inside the view pager rather than one looked up by
        // id; position 1 keeps sysid 1 only.
        PortalHost.first(host.panel().findViewById(R.id.viewpager), android.widget.Spinner.class).setSelection(1);
        PortalHost.idle(50);
        assertTrue(host.shows("断路器"));
        assertFalse(host.shows("电机"));
        click(R.id.rb2);
        assertTrue(host.shows("BV-1"));
    }

    @Test
    public void electricityP121T84FiltersPartsBySystemAndListsCablesAndApparatus() throws Exception {
        // Data sits under the _S_result keys. The parts of sysid 1 are listed at open, rb2 lists
        // the cables and rb3 the apparatus.
        open("121", "84", "{\"object\":{\"param\":{\"BrowseMode\":\"0\",\"OperationMode\":\"0\"}},"
                + "\"qijian_style\":[{\"sysname\":\"照明系统\",\"sysid\":\"1\"},{\"sysname\":\"动力系统\",\"sysid\":\"2\"}],"
                + "\"zhuangpei_S_result\":[{\"qijianname\":\"断路器\",\"sysid\":\"1\"},{\"qijianname\":\"电机\",\"sysid\":\"2\"}],"
                + "\"cablelib_S_result\":[{\"specification\":\"BV-1\"}],\"apparatus_S_result\":[{\"apparatus_name\":\"万用表\"}]}");
        assertTrue(host.shows("断路器"));
        assertFalse(host.shows("电机"));
        click(R.id.rb2);
        assertTrue(host.shows("BV-1"));
        click(R.id.rb3);
        assertTrue(host.shows("万用表"));
    }

    @Test
    public void electricityP121T87KeepsTheSolutionIdeaWrittenInItsPopup() throws Exception {
        open("121", "87", "{\"modelData\":{\"BrowseMode\":\"0\",\"OperationMode\":\"0\"},"
                + "\"sys_info\":[{\"sysname\":\"照明系统\",\"sysid\":\"1\"}],\"zhuangpei\":[{\"qijianname\":\"断路器\",\"sysid\":\"1\"}]}");
        PortalHost.first(host.panel().findViewById(R.id.viewpager), android.widget.Spinner.class).setSelection(1);
        PortalHost.idle(50);
        assertTrue(host.shows("断路器"));
        // The text typed into the popup must survive common_edittext_btn1, so the popup opened
        // again by btn6 shows it.
        click(R.id.btn6);
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((TextView) content.findViewById(R.id.comon_edittext_edit)).setText("先接主回路");
        click(content, R.id.common_edittext_btn1);
        click(R.id.btn6);
        content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("先接主回路", ((TextView) content.findViewById(R.id.comon_edittext_edit)).getText().toString());
    }

    @Test
    public void electricityP121T88ListsCablesAndApparatusAndSwitchesThePower() throws Exception {
        // objectlist holds the mode flags. rb2 lists the cables and rb3 the apparatus, and btn3
        // then shows the stop-simulation text.
        open("121", "88", "{\"datalist\":{\"objectlist\":{\"BrowseMode\":\"0\",\"OperationMode\":\"0\"},"
                + "\"cablelib\":[{\"specification\":\"BV-1\"}],\"apparatus\":[{\"apparatus_name\":\"万用表\"}]}}");
        click(R.id.rb2);
        assertTrue(host.shows("BV-1"));
        click(R.id.rb3);
        assertTrue(host.shows("万用表"));
        click(R.id.btn3);
        assertEquals("停止仿真", text(R.id.btn3));
    }

    @Test
    public void electricityP123T114ListsTheComponentsOfTheChosenSystem() throws Exception {
        // Position 0 is the first system here: the lamp of sysid 1 is listed at open, and the
        // motor only after position 1.
        open("123", "114", "{\"datalist\":{\"modelData\":{\"BrowseMode\":\"0\",\"OperationMode\":\"0\"},"
                + "\"sys_info\":[{\"sysname\":\"照明系统\",\"sysid\":\"1\"},{\"sysname\":\"动力系统\",\"sysid\":\"2\"}],"
                + "\"Assemblage\":[{\"ch_name\":\"日光灯\",\"sysid\":\"1\"},{\"ch_name\":\"电动机\",\"sysid\":\"2\"}]}}");
        assertTrue(host.shows("日光灯"));
        assertFalse(host.shows("电动机"));
        select(R.id.spinner, 1);
        assertTrue(host.shows("电动机"));
        assertFalse(host.shows("日光灯"));
    }

    @Test
    public void electricityP123T99ListsTheComponentsOfTheChosenSystemAndItsExplanation() throws Exception {
        open("123", "99", "{\"datalist\":{\"model\":{\"modelData\":{\"BrowseMode\":\"0\",\"OperationMode\":\"0\"}},"
                + "\"url\":{\"timushuoming\":\"http://www.courseware.example/t.html\"},"
                + "\"sys_info\":[{\"sysname\":\"照明系统\",\"sysid\":\"1\"},{\"sysname\":\"动力系统\",\"sysid\":\"2\"}],"
                + "\"sk\":[{\"ch_name\":\"日光灯\",\"sysid\":\"1\"},{\"ch_name\":\"电动机\",\"sysid\":\"2\"}]}}");
        assertTrue(host.shows("日光灯"));
        select(R.id.spinner, 1);
        assertTrue(host.shows("电动机"));
        assertFalse(host.shows("日光灯"));
        click(R.id.question_explation);
        assertEquals("题目说明", popupTitle());
    }

    @Test
    public void electricityP135T93ShowsAssemblyPartsThenTheWiringCables() throws Exception {
        open("135", "93", "{\"datalist\":{\"assembly\":{\"modelData\":{},\"zhuangpei\":[{\"qijianname\":\"断路器\",\"sysid\":\"1\"}]},"
                + "\"jiexian\":{\"modelData\":{},\"cablelib\":[{\"specification\":\"BV-2.5\"}]}}}");
        assertTrue(host.shows("断路器"));
        // btn3 of the assembly fragment opens a popup titled with the prompt text before any tab
        // switch.
        click(fragment(0), R.id.btn3);
        assertEquals("提示", popupTitle());
        click(R.id.rb2);
        assertFalse(host.shows("断路器"));
        assertTrue(host.shows("BV-2.5"));
    }

    @Test
    public void electricityP135T93SavesItsTabsWhenTheAppGoesToTheBackground() throws Exception {
        open("135", "93", "{\"datalist\":{\"assembly\":{\"modelData\":{},\"zhuangpei\":[{\"qijianname\":\"断路器\"}]},"
                + "\"jiexian\":{\"modelData\":{},\"cablelib\":[{\"specification\":\"BV-2.5\"}]}}}");
        android.os.Bundle state = new android.os.Bundle();
        new android.app.Instrumentation().callActivityOnSaveInstanceState(host.activity, state);
        // Unlike saveState, this test also asserts that the parcel received data.
        android.os.Parcel parcel = android.os.Parcel.obtain();
        state.writeToParcel(parcel, 0);
        assertTrue(parcel.dataSize() > 0);
    }

    @Test
    public void electricityP135T94ListsPartsCablesAndApparatusAndSwitchesThePower() throws Exception {
        open("135", "94", "{\"datalist\":{\"model\":{\"modelData\":{\"BrowseMode\":\"0\",\"OperationMode\":\"0\"}},"
                + "\"zhuangpei\":[{\"qijianname\":\"断路器\"}],\"sk\":[{\"specification\":\"BV-1\"}],"
                + "\"apparatus\":[{\"apparatus_name\":\"万用表\"}]}}");
        assertTrue(host.shows("断路器"));
        click(R.id.rb3);
        assertTrue(host.shows("万用表"));
        // btn4 flips between the two power texts, and while power is on btn3 reads as the
        // load-wiring label.
        click(R.id.btn4);
        assertEquals("断电", text(R.id.btn4));
        assertEquals("读取接线", text(R.id.btn3));
        click(R.id.btn4);
        assertEquals("通电", text(R.id.btn4));
    }

    @Test
    @Config(shadows = ElectricityPagesAEngine.class)
    public void electricity75DropsTheComponentOfTheRowDragged() throws Exception {
        // The motor is the first sk row but has sysid 2. After sysid 1 is chosen the lamp becomes
        // row 0, so a drop of "#lamp.wrl" proves the drag reads the filtered list and not the raw
        // data.
        open("43", "75", "{\"datalist\":{\"model\":{\"modelData\":{}},\"sys_info\":[{\"sysname\":\"照明系统\",\"sysid\":\"1\"}],"
                + "\"sk\":[{\"ch_name\":\"电动机\",\"sysid\":\"2\",\"wrlpath\":\"motor.wrl\"},"
                + "{\"ch_name\":\"日光灯\",\"sysid\":\"1\",\"wrlpath\":\"lamp.wrl\"}]}}");
        select(R.id.spinnner, 1);
        drag(R.id.listview, 0);
        assertEquals("#lamp.wrl", ElectricityPagesAEngine.lastDrop);
    }

    @Test
    @Config(shadows = ElectricityPagesAEngine.class)
    public void electricity106DropsTheCableOfTheRowDragged() throws Exception {
        // BV-4 comes first in the data but has sysid 2; with the first system shown, row 0 is
        // BV-1.5, so the drop must be "#bv15.wrl".
        open("79", "106", "{\"datalist\":{\"modelData\":{\"BrowseMode\":\"0\",\"OperationMode\":\"0\"},"
                + "\"sys_info\":[{\"sysname\":\"照明系统\",\"sysid\":\"1\"}],"
                + "\"cableView\":[{\"specification\":\"BV-4\",\"sysid\":\"2\",\"filepath\":\"bv4.wrl\"},"
                + "{\"specification\":\"BV-1.5\",\"sysid\":\"1\",\"filepath\":\"bv15.wrl\"}]}}");
        drag(R.id.listview, 0);
        assertEquals("#bv15.wrl", ElectricityPagesAEngine.lastDrop);
    }

    @Test
    @Config(shadows = ElectricityPagesAEngine.class)
    public void electricityP40T90DropsNoAssemblyWhenARowOfTheApparatusListIsDragged() throws Exception {
        open("40", "90", "{\"object\":{\"param\":{\"WebRoot\":\"elec\"}},"
                + "\"zhuangpei_S_result\":[{\"qijianname\":\"断路器\",\"zwrlpath\":\"breaker.wrl\"}],"
                + "\"apparatus\":[{\"apparatus_name\":\"电流表\"}]}");
        select(R.id.spinner, 2);
        // lastDrop is static, so it is cleared first; position 2 shows the apparatus, and dragging
        // one of its rows must drop no assembly model.
        ElectricityPagesAEngine.lastDrop = null;
        drag(R.id.listview, 0);
        assertNull(ElectricityPagesAEngine.lastDrop);
    }

    // The rules the pages rest on.

    @Test
    public void aPageWhoseDataRequestFailsPlacesNothingAndKeepsLoading() throws Exception {
        // Calls the portal callback directly with a practice info whose URL is never served, so
        // the page's data request fails.
        host.call("GetPracticeContentsInfoCallBack",
                PortalHost.practiceInfo("43", "102", "http://www.courseware.example/page/missing.php"));
        PortalHost.idle(500);
        // The page object is still chosen, but nothing is placed in the panel and the loading tip
        // stays visible.
        assertTrue(ChoosePageUtil.operation instanceof Electricity102);
        assertEquals(0, host.panel().getChildCount());
        assertEquals(View.VISIBLE, host.activity.findViewById(R.id.garvador_model_loading_tip).getVisibility());
    }

    @Test
    public void theEnginesSwitchEventsBuildAndUpdateTheBottomBar() throws Exception {
        Electricity99 page = (Electricity99) open("43", "99", "{\"datalist\":{\"model\":{\"modelData\":{}},"
                + "\"sys_info\":[{\"sysname\":\"照明系统\",\"sysid\":\"1\"}],\"sk\":[]}}");
        // Event 36 with two items builds the bottom bar, whose labels include K1 and K2.
        page.FireFrieOnEvent(new String[]{"K11", "K20"}, 36);
        PortalHost.idle(50);
        assertTrue(host.shows("K1"));
        assertTrue(host.shows("K2"));
        // After event 47 with "0_1", the first bar label is black and the second is red.
        page.FireFrieOnEvent(new String[]{"0_1"}, 47);
        PortalHost.idle(50);
        ViewGroup bar = (ViewGroup) host.panel().findViewById(R.id.ll_bottom_bar);
        assertEquals(android.graphics.Color.BLACK, ((TextView) bar.getChildAt(0)).getCurrentTextColor());
        assertEquals(android.graphics.Color.RED, ((TextView) bar.getChildAt(1)).getCurrentTextColor());
        // Leaving the logic view through backforward removes the bar labels again.
        click(R.id.backforward);
        assertFalse(host.shows("K1"));
    }

    @Test
    public void openingAnotherPageReleasesThePreviousOne() throws Exception {
        open("43", "86", "{\"model\":{\"modelData\":{}},\"qijian\":[{\"name\":\"三相电动机\"}]}");
        assertTrue(host.shows("三相电动机"));
        // Reset before the second open. The panel must then hold exactly one child, the new page's
        // view, and the rows of the first page must be gone.
        ReflectionHelpers.setStaticField(ChoosePageUtil.class, "mLastClickTime", 0L);
        open("43", "81", "{\"datalist\":{\"model\":{\"modelData\":{}},\"apparatus\":[{\"apparatus_name\":\"交流接触器\"}]}}");
        assertTrue(host.shows("交流接触器"));
        assertFalse(host.shows("三相电动机"));
        assertEquals(1, host.panel().getChildCount());
    }
}
