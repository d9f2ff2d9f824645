/*
 * Tests that web3dviewpage's experiment, theory, fault, road and device-list pages each open from
 * a pair of page codes plus JSON data, and then do their main job. Each test opens a page through
 * the inherited open helper and asserts which page class came back. Most tests then check that the
 * model named in modelData was downloaded, click one of the page's buttons, and read the result
 * from the latest popup's web view, a toast or the panel. The JSON shapes differ by page: most
 * nest their fields under datalist, while Web3dviewTheoryPage2 and Web3dview84 read theirs from
 * the top level.
 */
package com.garvador.activity.web3dviewpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.garvador.R;
import com.garvador.activity.PortalHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The experiment, theory, fault and road pages of web3dviewpage. */
@RunWith(RobolectricTestRunner.class)
public class Web3dViewExperimentPagesTest extends TechPageTest {

    /**
     * Both urls are written into the page data and compared against what the popup's web view
     * loads, so the guide and theory buttons can be told apart.
     */
    private static final String HELP = "http://www.courseware.example/doc/help.html";
    private static final String THEORY = "http://www.courseware.example/doc/theory.html";

    /**
     * Splices extra directly before the url object, so a non-empty extra must end with a comma.
     * For example, experiment("exp1", "") gives
     * {"datalist":{"modelData":{"src":"exp1.wrl",...},"url":{"showHelp":HELP,"theoryShow":THEORY}}},
     * and model also serves exp1/exp1.wrl.
     */
    private String experiment(String name, String extra) throws Exception {
        return "{\"datalist\":{\"modelData\":{" + model(name) + "}," + extra + "\"url\":{\"showHelp\":\"" + HELP
                + "\",\"theoryShow\":\"" + THEORY + "\"}}}";
    }

    @Test
    public void experimentShowsItsGuide() throws Exception {
        // The pair of codes passed to open decides which page class is built; the instanceof check
        // catches a wrong mapping.
        assertTrue(open("43", "113", experiment("exp1", "")) instanceof Web3dViewExperiment);
        assertTrue(downloaded("exp1"));
        click(R.id.btn_guide);
        assertEquals(HELP, shadowOf(popupWebView()).getLastLoadedUrl());
    }

    @Test
    public void experiment2ShowsItsGuide() throws Exception {
        assertTrue(open("79", "14", experiment("exp2", "")) instanceof Web3dViewExperiment2);
        assertTrue(downloaded("exp2"));
        click(R.id.btn01);
        assertEquals(HELP, shadowOf(popupWebView()).getLastLoadedUrl());
    }

    @Test
    public void experiment3ShowsItsTheory() throws Exception {
        assertTrue(open("79", "101", experiment("exp3", "")) instanceof Web3dViewExperiment3);
        assertTrue(downloaded("exp3"));
        // The theory button has to be visible on this page before clicking it means anything.
        assertEquals(View.VISIBLE, host.panel().findViewById(R.id.btn_theory).getVisibility());
        click(R.id.btn_theory);
        assertEquals(THEORY, shadowOf(popupWebView()).getLastLoadedUrl());
    }

    @Test
    public void experiment4WithoutAnAssemblyDrawingSaysSo() throws Exception {
        assertTrue(open("79", "98", experiment("exp4", "")) instanceof Web3dViewExperiment4);
        assertTrue(downloaded("exp4"));
        click(R.id.machine_repair81_btn_assembly_draw);
        // With no assembly drawing in the data, the button answers with a toast rather than a
        // popup.
        assertEquals("没有装配图", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void experiment5ShowsItsGuide() throws Exception {
        assertTrue(open("79", "91", experiment("exp5", "")) instanceof Web3dViewExperiment5);
        assertTrue(downloaded("exp5"));
        click(R.id.btn_guide);
        assertEquals(HELP, shadowOf(popupWebView()).getLastLoadedUrl());
    }

    @Test
    public void experiment6ShowsItsTheory() throws Exception {
        assertTrue(open("79", "102", experiment("exp6", "")) instanceof Web3dViewExperiment6);
        assertTrue(downloaded("exp6"));
        click(R.id.btn_theory);
        assertEquals(THEORY, shadowOf(popupWebView()).getLastLoadedUrl());
    }

    @Test
    public void theoryPageWithoutAModelShowsItsTheoryPage() throws Exception {
        // An empty modelData takes the no-model path, where the theory url loads straight into the
        // panel's own web view and the line view is hidden.
        assertTrue(open("42", "215", "{\"datalist\":{\"modelData\":{},\"url\":{\"theory\":\"" + THEORY + "\"}}}")
                instanceof Web3dviewTheoryPage);
        WebView web = (WebView) host.panel().findViewById(R.id.household_repair215_webview);
        assertEquals(THEORY, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, host.panel().findViewById(R.id.household_repair215_line).getVisibility());
    }

    @Test
    public void theoryPageWithAModelShowsItAndItsTheory() throws Exception {
        // With a model present, the same page hides its inline web view and shows the theory in a
        // popup instead, as the two following asserts check.
        open("42", "215", "{\"datalist\":{\"modelData\":{" + model("theory") + "},\"url\":{\"theory\":\"" + THEORY + "\"}}}");
        assertTrue(downloaded("theory"));
        assertEquals(View.GONE, host.panel().findViewById(R.id.household_repair215_webview).getVisibility());
        click(R.id.household_repair215_theory);
        assertEquals(THEORY, shadowOf(popupWebView()).getLastLoadedUrl());
    }

    @Test
    public void theoryPage2ShowsItsTheory() throws Exception {
        // This page reads theoryShow and modelData from the top level rather than from under
        // datalist.
        assertTrue(open("42", "205", "{\"theoryShow\":\"" + THEORY + "\",\"modelData\":{" + model("theory2") + "}}")
                instanceof Web3dviewTheoryPage2);
        assertTrue(downloaded("theory2"));
        click(R.id.household_repair215_theory);
        assertEquals(THEORY, shadowOf(popupWebView()).getLastLoadedUrl());
    }

    @Test
    public void faultPageDescribesItsFaultAndPicksATool() throws Exception {
        // miaoshu holds the fault description that btn1 shows, and toollist holds the single tool
        // the tool picker will offer.
        assertTrue(open("31", "145", "{\"datalist\":{\"modelData\":{" + model("fault") + "},\"miaoshu\":\"灯不亮\","
                + "\"toollist\":[{\"tool_name\":\"试电笔\"}]}}") instanceof Web3dviewFaultPage);
        assertTrue(downloaded("fault"));
        click(R.id.btn1);
        assertEquals("灯不亮", popupText());
        click(R.id.choose_tool_btn);
        // The tool popup's content view is taken before idling, so the idle lets its list fill
        // before the check box is looked up.
        View tools = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        PortalHost.idle(0);
        find(tools, CheckBox.class).setChecked(true);
        tools.findViewById(R.id.btn).performClick();
        // Ticking the only tool and confirming produces a toast that ends with that tool's name.
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("试电笔"));
    }

    @Test
    public void roadPageDownloadsItsModel() throws Exception {
        // An empty stepinfo list is enough for the road page to open; the test only checks that
        // the model download happens.
        assertTrue(open("83", "97", "{\"datalist\":{\"modelData\":{" + model("road") + "},\"stepinfo\":[]}}") instanceof Web3dViewRoad);
        assertTrue(downloaded("road"));
    }

    @Test
    public void p84ListsItsDevices() throws Exception {
        // This modelData carries only WebPort, with no model to download, and the device names in
        // devices_sub are expected to appear in the panel.
        assertTrue(open("135", "84", "{\"modelData\":{\"WebPort\":\"80\"},\"devices_sub\":[{\"devices_sub_name\":\"或门\"}]}")
                instanceof Web3dview84);
        assertTrue(host.shows("或门"));
    }
}
