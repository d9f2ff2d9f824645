/*
 * Robolectric tests that open electromechanical practice pages through the overridden open, which
 * serves the JSON data, opens the page for a project and template id, then waits until the
 * activity's private isPracticePage flag reads false. Each test checks which page class came back,
 * then works the panel through click, spinner and select, each followed by PortalHost.idle(0). It
 * asserts on shown text, the URLs that web views loaded, toasts, or the calls
 * ElectricalEngineRecorder kept. The data layout differs from page to page: under datalist,
 * object.param or the top level.
 */
package com.garvador.activity.electromechanical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.garvador.R;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.PageTest;
import com.garvador.activity.PortalHost;
import com.garvador.garvador3d.OneSurfaceView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The electromechanical pages from ElectricityP155T206 on, each opened as the portal opens it. */
@RunWith(RobolectricTestRunner.class)
public class ElectricityPagesBTest extends PageTest {

    /**
     * A JSON member, not an object, so it is spliced inside braces: "{" + MODEL + "}" gives
     * {"modelData":{"WebRoot":"elec"}}, and a comma after it adds further members.
     */
    private static final String MODEL = "\"modelData\":{\"WebRoot\":\"elec\"}";
    /** model data for the pages that hand the engine its modes as numbers */
    private static final String MODES = "{\"WebRoot\":\"elec\",\"BrowseMode\":\"0\",\"OperationMode\":\"1\"}";
    /**
     * Two systems with sysid 1 and 2. Tests pair them with items tagged sysid 1 or 2, so choosing
     * a spinner position shows one item and hides the other.
     */
    private static final String SYSTEMS = "[{\"sysname\":\"主电路\",\"sysid\":\"1\"},{\"sysname\":\"控制电路\",\"sysid\":\"2\"}]";
    /**
     * One part per sysid, so a test can prove that choosing a system filters the part list.
     */
    private static final String PARTS = "[{\"qijianname\":\"交流接触器\",\"sysid\":\"1\"},{\"qijianname\":\"按钮开关\",\"sysid\":\"2\"}]";
    /**
     * Base of every page URL the data carries; tests look for URL plus a file name, such as URL +
     * "zhidao.html", among loadedUrls().
     */
    private static final String URL = "http://www.courseware.example/doc/";

    @Test
    public void p155t206ShowsItsPanelAndTheViewpointChoice() throws Exception {
        // Project 155 with template 206 must yield ElectricityP155T206, with its data wrapped in
        // datalist.
        assertTrue(open("155", "206", "{\"datalist\":{" + MODEL + "}}") instanceof ElectricityP155T206);
        assertTrue(host.panel().findViewById(R.id.p155_t206_fault_analysis).isShown());
        // Compares against the string resource rather than a literal, so the check follows
        // whatever text the resources hold.
        assertTrue(host.shows(host.activity.getString(R.string.choose_viewpoint)));
    }

    @Test
    public void p164t85GuideButtonOpensTheGuideOfItsData() throws Exception {
        // This page takes url and jiexian at the top level, not under datalist.
        assertTrue(open("164", "85", "{\"url\":{\"zhidao\":\"" + URL + "zhidao.html\"},\"jiexian\":{" + MODEL + "}}")
                instanceof ElectricityP164T85);
        // btn1 must load the URL given in url.zhidao.
        click(R.id.btn1);
        assertTrue(loadedUrls().contains(URL + "zhidao.html"));
        // One click on btn6 switches its label to stop_simulation.
        click(R.id.btn6);
        assertTrue(host.shows(host.activity.getString(R.string.stop_simulation)));
    }

    @Test
    public void p164t87ListsItsApparatus() throws Exception {
        // apparatus sits beside modelData at the top level of the data.
        assertTrue(open("164", "87", "{" + MODEL + ",\"apparatus\":[{\"apparatus_name\":\"时间继电器\"}]}")
                instanceof ElectricityP164T87);
        assertTrue(host.shows("时间继电器"));
    }

    @Test
    public void p164t88InstructionButtonOpensTheInstructionOfItsData() throws Exception {
        assertTrue(open("164", "88", "{" + MODEL + ",\"url\":{\"shiyanzhidao\":\"" + URL + "guide88.html\"}}")
                instanceof ElectricityP164T88);
        // btn4 must load url.shiyanzhidao.
        click(R.id.btn4);
        assertTrue(loadedUrls().contains(URL + "guide88.html"));
    }

    @Test
    public void p169t106ShowsItsPanel() throws Exception {
        assertTrue(open("169", "106", "{\"datalist\":{" + MODEL + "}}") instanceof ElectricityP169T106);
        assertTrue(host.panel().findViewById(R.id.verification).isShown());
    }

    @Test
    public void p175t83ShowsItsPanel() throws Exception {
        // post_url is given, and garvador_submit is expected to be shown.
        assertTrue(open("175", "83", "{\"datalist\":{" + MODEL + ",\"post_url\":\"" + URL + "post.php\"}}")
                instanceof ElectricityP175T83);
        assertTrue(host.panel().findViewById(R.id.garvador_submit).isShown());
    }

    @Test
    @Config(shadows = ElectricalEngineRecorder.class)
    public void p175t83ReadButtonLoadsTheSavedWiringWithItsEngine() throws Exception {
        // The recorder keeps static state, so it is cleared first and only this test's calls
        // count.
        ElectricalEngineRecorder.clear();
        open("175", "83", "{\"datalist\":{" + MODEL + "}}");
        click(R.id.garvador_read);
        // Compares the set of keys in bound with reached turned into a set, so the read must reach
        // exactly the bound keys. Order and duplicates in reached do not matter.
        assertEquals(ElectricalEngineRecorder.bound.keySet(), new java.util.HashSet<>(ElectricalEngineRecorder.reached));
    }

    @Test
    public void p176t79HelpAndTableButtonsOpenThePagesOfItsData() throws Exception {
        // tab sits under datalist and help under datalist.url. btn1 and btn8 must load each one.
        assertTrue(open("176", "79", "{\"datalist\":{" + MODEL + ",\"tab\":\"" + URL + "tab.html\",\"url\":{\"help\":\""
                + URL + "help.html\"}}}") instanceof ElectricityP176T79);
        click(R.id.btn1);
        assertTrue(loadedUrls().contains(URL + "help.html"));
        click(R.id.btn8);
        assertTrue(loadedUrls().contains(URL + "tab.html"));
    }

    @Test
    public void p30t76ListsTheApparatusOfTheChosenSystem() throws Exception {
        // On open, the first sys_info entry (sysid 1) is expected to be chosen, so only the sysid
        // 1 item "接触器" shows.
        assertTrue(open("30", "76", "{\"datalist\":{" + MODEL + ",\"sys_info\":" + SYSTEMS + ",\"selfapparatus\":["
                + "{\"ch_name\":\"接触器\",\"sysid\":\"1\"},{\"ch_name\":\"指示灯\",\"sysid\":\"2\"}]}}") instanceof ElectricityP30T76);
        assertTrue(host.shows("主电路"));
        assertTrue(host.shows("接触器"));
        assertFalse(host.shows("指示灯"));
        // Position 1 is the second system (sysid 2), which swaps the shown item for the other one.
        select(spinner(), 1);
        assertTrue(host.shows("指示灯"));
        assertFalse(host.shows("接触器"));
    }

    @Test
    public void p30t77ListsCablesAndApparatusAndHidesFaultFindingForOwnApparatus() throws Exception {
        // cablelib shows on the first tab, apparatus after rb3. With an empty selfapparatus,
        // electricity_findproblem must not be shown.
        assertTrue(open("30", "77", "{\"datalist\":{" + MODEL + ",\"cablelib\":[{\"specification\":\"BVR-1.5\"}],"
                + "\"apparatus\":[{\"apparatus_name\":\"热继电器\"}],\"selfapparatus\":[]}}") instanceof ElectricityP30T77);
        assertTrue(host.shows("BVR-1.5"));
        click(R.id.rb3);
        assertTrue(host.shows("热继电器"));
        assertFalse(host.panel().findViewById(R.id.electricity_findproblem).isShown());
    }

    @Test
    public void p40t110SimulationButtonSwitchesItsLabel() throws Exception {
        // Template 110 under project 40 is expected to open ElectricityP40T100, with its data
        // under object.param.
        assertTrue(open("40", "110", "{\"object\":{\"param\":{\"WebRoot\":\"elec\"}}}") instanceof ElectricityP40T100);
        // btn3 toggles: the first click shows stop_simulation and the second brings back
        // start_simulation.
        click(R.id.btn3);
        assertTrue(host.shows(host.activity.getString(R.string.stop_simulation)));
        click(R.id.btn3);
        assertTrue(host.shows(host.activity.getString(R.string.start_simulation)));
    }

    @Test
    public void p40t112ListsThePartsOfTheChosenMachineAndOpensTheExplanation() throws Exception {
        // Here the model sits under datalist.model, parts come from sk, and the explanation from
        // url.timushuoming.
        assertTrue(open("40", "112", "{\"datalist\":{\"model\":{" + MODEL + "},\"sys_info\":" + SYSTEMS + ",\"sk\":["
                + "{\"name\":\"熔断器\",\"sysid\":\"1\"},{\"name\":\"行程开关\",\"sysid\":\"2\"}],\"plcstr\":[\"plc.txt\"],"
                + "\"url\":{\"timushuoming\":\"" + URL + "t112.html\"}}}") instanceof ElectricityP40T112Page);
        // Position 2 is expected to show the sysid 2 part on this page, whereas on p30t76 position
        // 1 does.
        select(spinner(), 2);
        assertTrue(host.shows("行程开关"));
        assertFalse(host.shows("熔断器"));
        // btn6 must load url.timushuoming.
        click(R.id.btn6);
        assertTrue(loadedUrls().contains(URL + "t112.html"));
    }

    @Test
    public void p40t114ListsPartsOrApparatusByTheChosenKind() throws Exception {
        // Spinner position 0 lists yuanqijian parts and position 1 lists apparatus, each replacing
        // the other.
        assertTrue(open("40", "114", "{\"object\":{\"param\":" + MODES + "},\"yuanqijian\":[{\"qijianname\":\"断路器\"}],"
                + "\"apparatus\":[{\"apparatus_name\":\"兆欧表\"}]}") instanceof ElectricityP40T114Page);
        assertTrue(host.shows("断路器"));
        select(spinner(), 1);
        assertTrue(host.shows("兆欧表"));
        assertFalse(host.shows("断路器"));
    }

    @Test
    public void p40t114ListsItsPartsWhenItsDataHasNoModel() throws Exception {
        // With no object.param in the data, the parts list must still appear; the page class is
        // not checked.
        open("40", "114", "{\"yuanqijian\":[{\"qijianname\":\"断路器\"}]}");
        assertTrue(host.shows("断路器"));
    }

    @Test
    public void p40t118ListsAssembliesThenCables() throws Exception {
        // Position 0 lists zhuangpei_S_result by qijianname and position 1 lists cablelib.
        assertTrue(open("40", "118", "{\"object\":{\"param\":{\"WebRoot\":\"elec\"}},\"zhuangpei_S_result\":" + PARTS
                + ",\"cablelib\":[{\"specification\":\"RV-0.75\"}]}") instanceof ElectricityP40T118Page);
        assertTrue(host.shows("交流接触器"));
        select(spinner(), 1);
        assertTrue(host.shows("RV-0.75"));
    }

    @Test
    public void p40t119ReportButtonOpensTheReportOfItsData() throws Exception {
        // btn2 must load url.report.
        assertTrue(open("40", "119", "{\"datalist\":{" + MODEL + ",\"url\":{\"report\":\"" + URL + "report.html\"}}}")
                instanceof ElectricityP40T119Page);
        click(R.id.btn2);
        assertTrue(loadedUrls().contains(URL + "report.html"));
    }

    @Test
    public void p40t123ListsItsPartsAndOpensItsForm() throws Exception {
        // Parts come from qijian and the form from tableform.url, which btn1 loads.
        assertTrue(open("40", "123", "{\"model\":{" + MODEL + "},\"qijian\":[{\"name\":\"中间继电器\"}],\"tableform\":{\"url\":\""
                + URL + "form.html\"}}") instanceof ElectricityP40T123);
        assertTrue(host.shows("中间继电器"));
        click(R.id.btn1);
        assertTrue(loadedUrls().contains(URL + "form.html"));
    }

    @Test
    public void p40t80ListsCommonAndSpecialCables() throws Exception {
        // This page takes modeldata in lower case. rb2 switches from cablelib to sp_cablelib,
        // which is named by cableName.
        assertTrue(open("40", "80", "{\"modeldata\":{\"WebRoot\":\"elec\"},\"cablelib\":[{\"specification\":\"BV-2.5\"}],"
                + "\"sp_cablelib\":[{\"cableName\":\"屏蔽线\"}]}") instanceof ElectricityP40T80);
        assertTrue(host.shows("BV-2.5"));
        click(R.id.rb2);
        assertTrue(host.shows("屏蔽线"));
    }

    @Test
    public void p40t83ShowsTheModelView() throws Exception {
        assertTrue(open("40", "83", "{\"datalist\":{\"model\":{" + MODEL + "}}}") instanceof ElectricityP40T83);
        // The model view is the first child of container and must be shown.
        assertTrue(((ViewGroup) host.panel().findViewById(R.id.container)).getChildAt(0).isShown());
    }

    @Test
    public void p40t90ListsApparatusAndOpensTheCheckForm() throws Exception {
        // Position 2 lists the apparatus, and btn2 loads the top-level check_form_url.
        assertTrue(open("40", "90", "{\"object\":{\"param\":{\"WebRoot\":\"elec\"}},\"zhuangpei_S_result\":" + PARTS
                + ",\"apparatus\":[{\"apparatus_name\":\"电流表\"}],\"check_form_url\":\"" + URL + "check.html\"}")
                instanceof ElectricityP40T90Page);
        select(spinner(), 2);
        assertTrue(host.shows("电流表"));
        click(R.id.btn2);
        assertTrue(loadedUrls().contains(URL + "check.html"));
    }

    @Test
    public void p40t93SimulationButtonSwitchesItsOwnLabel() throws Exception {
        assertTrue(open("40", "93", "{\"object\":{\"param\":{\"WebRoot\":\"elec\"}},\"zhuangpei_S_result\":" + PARTS
                + ",\"apparatus_S_result\":[{\"apparatus_name\":\"电压表\"}]}") instanceof ElectricityP40T93Page);
        assertTrue(host.shows("按钮开关"));
        click(R.id.rb3);
        assertTrue(host.shows("电压表"));
        // Reads btn3's label before btn5 is clicked, so the test can show that switching btn5's
        // label leaves btn3 unchanged.
        String check = ((Button) host.panel().findViewById(R.id.btn3)).getText().toString();
        click(R.id.btn5);
        assertEquals(host.activity.getString(R.string.stop_simulation),
                ((Button) host.panel().findViewById(R.id.btn5)).getText().toString());
        assertEquals(check, ((Button) host.panel().findViewById(R.id.btn3)).getText().toString());
    }

    @Test
    public void p40t94ListsAssembliesThenCables() throws Exception {
        // Cables here come from cablelib_S_result and show at spinner position 1.
        assertTrue(open("40", "94", "{\"object\":{\"param\":{\"WebRoot\":\"elec\"}},\"zhuangpei_S_result\":" + PARTS
                + ",\"cablelib_S_result\":[{\"specification\":\"BVR-4\"}]}") instanceof ElectricityP40T94Page);
        assertTrue(host.shows("交流接触器"));
        select(spinner(), 1);
        assertTrue(host.shows("BVR-4"));
    }

    @Test
    public void p40t99ListsItsTools() throws Exception {
        // Tools come from gongjubeijian, named by gongjuname, next to a lower-case modeldata.
        assertTrue(open("40", "99", "{\"datalist\":{\"modeldata\":{\"WebRoot\":\"elec\"},\"gongjubeijian\":[{\"gongjuname\":\"剥线钳\"}]}}")
                instanceof ElectricityP40T99);
        assertTrue(host.shows("剥线钳"));
    }

    @Test
    public void p41t108ListsAssembliesAndCablesAndTellsWhenNothingCanBeRead() throws Exception {
        // Serves "false" at the read address that chuangjian.post_url points to, so the read finds
        // no model.
        host.put("page/read.php", "false");
        // object holds WebRoot directly here, not under param.
        assertTrue(open("41", "108", "{\"object\":{\"WebRoot\":\"elec\"},\"zhuangpei\":[{\"zhuangpeiArray_qijianname\":\"电动机\"}],"
                + "\"cableView\":[{\"cableView_cableName\":\"护套线\"}],\"chuangjian\":{\"post_url\":"
                + "\"http://www.courseware.example/page/read.php\",\"data\":{}}}") instanceof ElectricityP41T108);
        assertTrue(host.shows("电动机"));
        select(spinner(), 1);
        assertTrue(host.shows("护套线"));
        // btn starts the read. The test then waits until any toast exists and checks that it
        // carries the no-model text.
        click(R.id.btn);
        host.runUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.getLatestToast() != null;
            }
        });
        assertEquals(host.activity.getString(R.string.no_model_is_available_for_reading), ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(shadows = ElectricalEngineRecorder.class)
    public void p41t71SecondTabListsCablesAndApparatusAndSavesTheWiringWithItsEngine() throws Exception {
        ElectricalEngineRecorder.clear();
        // zihuiWrllib carries two models, yuanlutu and jiexian. Cables from public_cablelib must
        // stay hidden until rb2.
        assertTrue(open("41", "71", "{\"datalist\":{\"zihuiWrllib\":{\"yuanlutu\":{" + MODEL + "},\"jiexian\":{" + MODEL + "}},"
                + "\"public_cablelib\":[{\"specification\":\"BVR-2.5\"}],\"apparatus\":[{\"apparatus_name\":\"中间继电器\"}]}}")
                instanceof ElectricityP41T71);
        assertFalse(host.shows("BVR-2.5"));
        click(R.id.rb2);
        assertTrue(host.shows("BVR-2.5"));
        click(R.id.rb3);
        assertTrue(host.shows("中间继电器"));
        // Waits until a shown OneSurfaceView's GetGarvaDor3D value is among the recorder's bound
        // values. Saving before that point would find no recorded engine for the view.
        host.runUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (OneSurfaceView view : PortalHost.all(host.panel(), OneSurfaceView.class)) {
                    if (view.isShown() && ElectricalEngineRecorder.bound.containsValue(view.GetGarvaDor3D())) {
                        return true;
                    }
                }
                return false;
            }
        });
        // The save button is found by its label "保存接线", not by id.
        PortalHost.withText("保存接线").performClick();
        // The first key the save reached must be one of the keys in bound.
        assertTrue(ElectricalEngineRecorder.bound.containsKey(ElectricalEngineRecorder.reached.get(0)));
    }

    @Test
    public void p42t219ListsTheAssembliesOfTheChosenMachineAndKeepsTheSolutionIdea() throws Exception {
        assertTrue(open("42", "219", "{\"object\":{\"param\":" + MODES + "},\"sys_info\":" + SYSTEMS + ",\"zhuangpei\":" + PARTS + "}")
                instanceof ElectricityP42T219);
        // Position 2 picks sysid 2 here, showing "按钮开关" and hiding "交流接触器".
        select(spinner(), 2);
        assertTrue(host.shows("按钮开关"));
        assertFalse(host.shows("交流接触器"));
        // btn6 opens a popup with an edit text. The popup's button confirms the text and raises
        // the already_complete toast.
        click(R.id.btn6);
        editText().setText("先查控制回路");
        host.popupView(R.id.common_edittext_btn1).performClick();
        PortalHost.idle(0);
        assertEquals(host.activity.getString(R.string.already_complete), ShadowToast.getTextOfLatestToast());
        // Opening the popup again must show the text entered before, so the idea is kept after the
        // popup closes.
        click(R.id.btn6);
        assertEquals("先查控制回路", editText().getText().toString());
    }

    @Test
    public void p59t84PartsButtonOpensThePartsLibraryOfItsData() throws Exception {
        // Here yuanqijian is a URL string, not a list, and the Components_and_parts button loads
        // it.
        assertTrue(open("59", "84", "{\"datalist\":{\"modelData\":" + MODES + ",\"yuanqijian\":\"" + URL + "parts.html\"}}")
                instanceof ElectricityP59T84);
        click(R.id.Components_and_parts);
        assertTrue(loadedUrls().contains(URL + "parts.html"));
    }

    @Test
    public void p72t80ListsItsCablesAndSwitchesMeasurement() throws Exception {
        // pub_cablelib shows first, pre_cablelib after rb2, and one btn5 click switches to
        // end_measurement.
        assertTrue(open("72", "80", "{\"modelData\":" + MODES + ",\"pub_cablelib\":[{\"specification\":\"BV-6\"}],"
                + "\"pre_cablelib\":[{\"cableName\":\"双绞线\"}]}") instanceof ElectricityP72T80Page);
        assertTrue(host.shows("BV-6"));
        click(R.id.rb2);
        assertTrue(host.shows("双绞线"));
        click(R.id.btn5);
        assertTrue(host.shows(host.activity.getString(R.string.end_measurement)));
    }

    @Test
    @Config(shadows = ElectricalEngineRecorder.class)
    public void p72t80StartsItsEngineInTheCourseDirectoryOfItsData() throws Exception {
        ElectricalEngineRecorder.clear();
        // Empty cable lists are enough; only CourseDir matters here.
        open("72", "80", "{\"modelData\":{\"WebRoot\":\"elec\",\"CourseDir\":\"course80\",\"BrowseMode\":\"0\",\"OperationMode\":\"1\"},"
                + "\"pub_cablelib\":[],\"pre_cablelib\":[]}");
        // Exactly one course directory, course80, must have been recorded.
        assertEquals(java.util.Arrays.asList("course80"), ElectricalEngineRecorder.courseDirs);
    }

    @Test
    public void p72t93ListsTheAssembliesOfTheChosenMachine() throws Exception {
        assertTrue(open("72", "93", "{\"object\":{\"param\":" + MODES + "},\"qijian_style\":" + SYSTEMS
                + ",\"zhuangpei_S_result\":" + PARTS + "}") instanceof ElectricityP72T93Page);
        // Nothing is listed until a choice is made. On this page position 1 picks sysid 1, taken
        // from qijian_style.
        assertFalse(host.shows("交流接触器"));
        select(spinner(), 1);
        assertTrue(host.shows("交流接触器"));
        assertFalse(host.shows("按钮开关"));
    }

    @Test
    public void p72t94ListsItsApparatusAndSwitchesSimulation() throws Exception {
        // rb3 lists apparatus_S_result, and btn6 switches to stop_simulation.
        assertTrue(open("72", "94", "{\"object\":{\"param\":" + MODES + "},\"apparatus_S_result\":"
                + "[{\"apparatus_name\":\"钳形电流表\"}]}") instanceof ElectricityP72T94Page);
        click(R.id.rb3);
        assertTrue(host.shows("钳形电流表"));
        click(R.id.btn6);
        assertTrue(host.shows(host.activity.getString(R.string.stop_simulation)));
    }

    @Test
    public void p79t81ListsItsCablesAndSwitchesThePower() throws Exception {
        // The model sits three levels down, at datalist.model.modelData, and sk holds cables shown
        // after rb2. btn3 switches to Power_off.
        assertTrue(open("79", "81", "{\"datalist\":{\"model\":{\"modelData\":" + MODES + "},\"sys_info\":" + SYSTEMS
                + ",\"sk\":[{\"specification\":\"BVV-1\"}]}}")
                instanceof ElectricityP79T81);
        click(R.id.rb2);
        assertTrue(host.shows("BVV-1"));
        click(R.id.btn3);
        assertTrue(host.shows(host.activity.getString(R.string.Power_off)));
    }

    @Test
    public void p79t99ListsItsCables() throws Exception {
        // Cables come from rsCable under datalist.
        assertTrue(open("79", "99", "{\"datalist\":{" + MODEL + ",\"rsCable\":[{\"specification\":\"RVV-3\"}]}}")
                instanceof ElectricityP79T99);
        assertTrue(host.shows("RVV-3"));
    }

    @Test
    public void p81t108InstructionsButtonOpensTheInstructionsOfItsData() throws Exception {
        // btn5 must load url.shixunshuoming.
        assertTrue(open("81", "108", "{\"object\":{\"param\":{\"WebRoot\":\"elec\"}},\"url\":{\"shixunshuoming\":\""
                + URL + "t108.html\"}}") instanceof ElectricityP81T108Page);
        click(R.id.btn5);
        assertTrue(loadedUrls().contains(URL + "t108.html"));
    }

    @Test
    public void p56t99ShowsAssemblyThenWiring() throws Exception {
        // Project 56 with template 99 is expected to open ElectricityP99T56. datalist.assembly and
        // datalist.jiexian each carry their own model, and assembly shows first.
        assertTrue(open("56", "99", "{\"datalist\":{\"assembly\":{" + MODEL + ",\"sys_info\":" + SYSTEMS + ",\"zhuangpei\":"
                + PARTS + "},\"jiexian\":{" + MODEL + ",\"cablelib\":[{\"specification\":\"BV-10\"}],\"timushuoming\":\""
                + URL + "t56.html\"}}}") instanceof ElectricityP99T56);
        assertTrue(host.shows("交流接触器"));
        assertFalse(host.shows("BV-10"));
        click(R.id.rb2);
        assertTrue(host.shows("BV-10"));
        View shown = null;
        // More than one view can carry btn8, and findViewById returns the first match, which may
        // be hidden. So every btn8 is scanned and the last shown one is kept.
        for (View button : all(host.panel(), R.id.btn8)) {
            shown = button.isShown() ? button : shown;
        }
        shown.performClick();
        PortalHost.idle(0);
        assertTrue(loadedUrls().contains(URL + "t56.html"));
    }

    @Test
    public void pageWhoseDataLacksItsPartStaysLoading() throws Exception {
        // Serves data with an empty url object and no jiexian, which the page needs.
        host.put("page/p164t85.php", "{\"url\":{}}");
        // Starts the load through the host callback rather than open, so no wait on isPracticePage
        // is made.
        host.call("GetPracticeContentsInfoCallBack", PortalHost.practiceInfo("164", "85",
                "http://www.courseware.example/page/p164t85.php"));
        // Fifty idles of 10 give the load time to run before checking that nothing reached the
        // panel and the loading tip is still shown.
        for (int i = 0; i < 50; i++) {
            PortalHost.idle(10);
        }
        assertEquals(0, host.panel().getChildCount());
        assertTrue(host.activity.findViewById(R.id.garvador_model_loading_tip).isShown());
    }

    /** Serves the page data, opens the page of project and template and runs until it has shown its model. */
    @Override
    protected IPageOperation open(String projectId, String templateId, String json) throws Exception {
        // super.open serves the data and opens the page. The wait below then reads the activity's
        // private field through ReflectionHelpers.
        IPageOperation page = super.open(projectId, templateId, json);
        host.runUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !(Boolean) ReflectionHelpers.getField(host.activity, "isPracticePage");
            }
        });
        return page;
    }

    /**
     * Clicks the view with this id in the panel, then idles once so the click's follow-up has run
     * before any assertion.
     */
    private void click(int id) throws Exception {
        host.panel().findViewById(id).performClick();
        PortalHost.idle(0);
    }

    /**
     * Returns the first shown Spinner found while walking the panel. It fails with an
     * AssertionError rather than returning null, so a missing spinner reads clearly.
     */
    private Spinner spinner() {
        for (View view : all(host.panel(), 0)) {
            if (view instanceof Spinner && view.isShown()) {
                return (Spinner) view;
            }
        }
        throw new AssertionError("no spinner shown");
    }

    private static void select(Spinner spinner, int position) throws Exception {
        spinner.setSelection(position);
        PortalHost.idle(0);
    }

    /** The urls that the web views in the app's windows load. */
    private static List<String> loadedUrls() {
        // Searches every window, so web views in popups and dialogs count, not only the panel.
        // Only the last URL each view loaded is collected.
        List<String> urls = new ArrayList<>();
        for (View window : PortalHost.windows()) {
            for (WebView view : PortalHost.all(window, WebView.class)) {
                urls.add(shadowOf(view).getLastLoadedUrl());
            }
        }
        return urls;
    }

    /**
     * The edit text of the popup opened by the page, looked up through host.popupView.
     */
    private EditText editText() {
        return (EditText) host.popupView(R.id.comon_edittext_edit);
    }

    /** The view and the views under it with this id (0: all of them). */
    private static List<View> all(View view, int id) {
        // Walks every view that PortalHost.all returns under view, keeping those whose id matches.
        List<View> views = new ArrayList<>();
        for (View found : PortalHost.all(view, View.class)) {
            if (id == 0 || found.getId() == id) {
                views.add(found);
            }
        }
        return views;
    }
}
