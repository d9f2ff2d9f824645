/*
 * Robolectric tests for web3dview practice pages, each opened through TechPageTest's open with its
 * JSON data. They check the page class, that the model named via model(name) was downloaded, which
 * panel sections are visible, and what web views, popups and dialogs show. Two Robolectric shadows
 * of com.garvador.jni.DisassembleCtrl replace its methods only in tests that list them in @Config.
 * They record calls in static CopyOnWriteArrayLists, which each test clears before opening its
 * page.
 */
package com.garvador.activity.web3dviewpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;

import com.garvador.R;
import com.garvador.activity.PortalHost;
import com.garvador.flashplayer.FlashPlayerView;
import com.garvador.util.view.ChoosePageUtil;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class Web3dViewPagesTest extends TechPageTest {

    /**
     * The theoryShow address; tests compare a web view's last loaded URL with it.
     */
    private static final String DOC = "http://www.courseware.example/doc/theory.html";

    @Test
    public void textSizePageShowsItsTheoryPageAndChangesItsFontSize() throws Exception {
        // With only theoryShow and no model, the theory web view loads DOC and ll_model is GONE.
        assertTrue(open("129", "34", "{\"theoryShow\":\"" + DOC + "\"}") instanceof Web3dViewTextSizePage);
        WebView web = (WebView) host.panel().findViewById(R.id.webview_layout_webview);
        assertEquals(DOC, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, host.panel().findViewById(R.id.ll_model).getVisibility());
        click(R.id.webview_layout_btn_fontsize);
        // The font-size button opens a PopupWindow, read back as the application's latest one.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView sizes = (ListView) popup.getContentView().findViewById(R.id.textsize_change_webview_listview);
        // Clicking list position 3 is expected to set the text size to LARGER.
        sizes.performItemClick(null, 3, 3);
        assertEquals(WebSettings.TextSize.LARGER, web.getSettings().getTextSize());
    }

    @Test
    public void textSizePageWithAModelShowsItAndItsTheory() throws Exception {
        // With wrlpath and a model, ll_webview is GONE and the theory opens in a popup web view
        // through btn_theory.
        open("129", "1", "{\"wrlpath\":\"t.wrl\",\"theoryShow\":\"" + DOC + "\",\"object\":{\"param\":{" + model("ts") + "}}}");
        assertTrue(downloaded("ts"));
        assertEquals(View.GONE, host.panel().findViewById(R.id.ll_webview).getVisibility());
        click(R.id.btn_theory);
        assertEquals(DOC, shadowOf(popupWebView()).getLastLoadedUrl());
    }

    @Test
    public void simplePageDownloadsItsModel() throws Exception {
        assertTrue(open("99", "78", "{\"object\":{\"param\":{" + model("simple") + "}}}") instanceof Web3dViewSimplePage);
        assertTrue(downloaded("simple"));
    }

    @Test
    public void playPageDownloadsItsModel() throws Exception {
        // The model sits at datalist.model.modelData and carries TemplateMode "0".
        assertTrue(open("1", "36", "{\"datalist\":{\"model\":{\"modelData\":{" + model("play") + ",\"TemplateMode\":\"0\"}}}}") instanceof Web3dViewPlayPage);
        assertTrue(downloaded("play"));
    }

    @Test
    public void playPage2DownloadsItsModel() throws Exception {
        assertTrue(open("75", "86", "{\"daojulist1\":{\"modelData\":{" + model("play2") + "}}}") instanceof Web3dViewPlayPage2);
        assertTrue(downloaded("play2"));
    }

    @Test
    public void clothingPageDownloadsItsModel() throws Exception {
        assertTrue(open("32", "88", "{\"objectlist\":{" + model("cloth") + "}}") instanceof Web3dviewClothingPage);
        assertTrue(downloaded("cloth"));
    }

    @Test
    public void buildingPageShowsItsTask() throws Exception {
        // Clicking task1 must show the task's construction_task_contents in a dialog.
        assertTrue(open("35", "81", "{\"datalist\":{\"model\":{\"modelData\":{" + model("building") + "}},"
                + "\"task_list\":[{\"construction_task_contents\":\"砌筑一面墙\"}]}}") instanceof Web3dViewBuilding);
        assertTrue(downloaded("building"));
        click(R.id.task1);
        assertTrue(dialogShows("砌筑一面墙"));
    }

    @Test
    public void chemicalPageShowsItsTheory() throws Exception {
        // theory is percent-encoded UTF-8, and the assertion compares the loaded data with the
        // decoded text, so the page decodes it before loadDataWithBaseURL.
        assertTrue(open("47", "82", "{\"datalist\":{\"modelData\":{" + model("chem") + "},\"theory\":\"%E5%8E%9F%E7%90%86\"}}")
                instanceof Web3dViewChemicalPage);
        assertTrue(downloaded("chem"));
        click(R.id.operation_flow1);
        assertEquals("原理", shadowOf(popupWebView()).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void electricalPageOffersItsTools() throws Exception {
        // A role list is expected to leave ll_top visible, and garvador_tool offers each tool_name
        // in a dialog.
        assertTrue(open("3", "34", "{\"modelData\":{" + model("elec") + "},\"role\":[{\"tool_name\":\"万用表\"}]}")
                instanceof Web3dViewElectricalPage);
        assertTrue(downloaded("elec"));
        assertEquals(View.VISIBLE, host.panel().findViewById(R.id.ll_top).getVisibility());
        click(R.id.garvador_tool);
        assertTrue(dialogShows("万用表"));
    }

    @Test
    public void electricalPageWithoutToolsHidesItsToolBar() throws Exception {
        // Without role, ll_top must be GONE.
        open("3", "34", "{\"modelData\":{" + model("elec2") + "}}");
        assertEquals(View.GONE, host.panel().findViewById(R.id.ll_top).getVisibility());
    }

    @Test
    public void p131p97ListsItsModelsAndShowsItsTheory() throws Exception {
        assertTrue(open("131", "97", "{\"datalist\":{\"theoryShow\":\"" + DOC + "\",\"model_list\":[{\"name\":\"轿车\",\"modelData\":{"
                + model("car97") + "}}]}}") instanceof Web3dViewP131P97Page);
        assertTrue(downloaded("car97"));
        assertTrue(host.shows("轿车"));
        click(R.id.theory);
        // The theory web view is taken from the latest dialog's window.
        WebView web = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), WebView.class);
        assertEquals(DOC, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    @Config(shadows = SlowScenes.class)
    public void p131p97LeftDuringASceneSwitchUnloadsAfterItAndSwitchesNoMore() throws Exception {
        SlowScenes.calls.clear();
        open("131", "97", "{\"datalist\":{\"model_list\":[{\"name\":\"轿车\",\"wrlpath\":\"a.wrl\",\"modelData\":{"
                + model("car97b") + "}},{\"name\":\"客车\",\"wrlpath\":\"b.wrl\"}]}}");
        Spinner spinner = find(Spinner.class);
        // Choosing the second model starts SetNewScene with b.wrl, which runs about 300 ms under
        // the shadow. The test waits until it has begun.
        spinner.setSelection(1);
        host.runUntil(() -> SlowScenes.calls.contains("b.wrl"));
        // Re-selects the first model and then leaves the page while the switch is still running.
        spinner.setSelection(0);
        PortalHost.idle(0);
        ChoosePageUtil.clearOldModel();
        // 700 ms exceeds the 300 ms switch, so the unload can follow it. The expected list shows
        // that Destroy came only after "b.wrl done" and that no a.wrl switch was made.
        PortalHost.idle(700);
        assertEquals(Arrays.asList("b.wrl", "b.wrl done", "unload"), SlowScenes.calls);
    }

    @Test
    public void flashPagePlaysItsVideoAndShowsItsTheory() throws Exception {
        // Serves a small body at the video path. The test then waits until a FlashPlayerView
        // appears inside flashcontainer.
        host.put("video/lesson01.swf", "FWS");
        assertTrue(open("37", "85", "{\"datalist\":{\"modelData\":{" + model("flash") + "},\"theory_content\":\"%E5%8E%9F%E7%90%86\","
                + "\"video\":{\"path\":\"http://www.courseware.example/video/lesson01.swf\"}}}") instanceof Web3dViewFlashPage);
        final LinearLayout flash = (LinearLayout) host.panel().findViewById(R.id.flashcontainer);
        host.runUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return find(flash, FlashPlayerView.class) != null;
            }
        });
        click(R.id.theory);
        assertEquals("原理", shadowOf(popupWebView()).getLastLoadDataWithBaseURL().data);
    }

    @Test
    @Config(shadows = ModelInits.class)
    public void flashPageOpensAModelWhoseDataCarriesOnlyCapitalisedContinued() throws Exception {
        ModelInits.calls.clear();
        // Replaces the lower-case continued of "1" with a capitalised Continued of "0". The
        // recorded "flash2.wrl 0" shows that the page read the capitalised key.
        open("37", "85", "{\"datalist\":{\"modelData\":{" + model("flash2").replace("\"continued\":\"1\"", "\"Continued\":\"0\"")
                + "},\"video\":{\"path\":\"\"}}}");
        assertEquals(Arrays.asList("flash2.wrl 0"), ModelInits.calls);
    }

    @Test
    public void mainPageWithoutModelDataKeepsLoading() throws Exception {
        host.put("page/main14.php", "{\"datalist\":{\"toollist\":[]}}");
        // Drives the load through the host callback with data that has no modelData. The loading
        // tip must still be visible after 500 ms.
        host.call("GetPracticeContentsInfoCallBack", PortalHost.practiceInfo("129", "14", PAGE + "main14.php"));
        PortalHost.idle(500);
        assertEquals(View.VISIBLE, host.activity.findViewById(R.id.garvador_model_loading_tip).getVisibility());
    }

    /** The disassembly controller stand-in that keeps the scene and continued flag of each init call. */
    @Implements(className = "com.garvador.jni.DisassembleCtrl")
    public static class ModelInits {
        /**
         * Each entry is the scene source and the continued value joined by a space, such as
         * "flash2.wrl 0".
         */
        static final List<String> calls = new CopyOnWriteArrayList<>();

        @Implementation
        protected long initParam(String src, short playMode, short continued, String webRoot, String courseDir,
                String webServer, long webPort, String dongleId, String courseId, String language) {
            calls.add(src + " " + continued);
            return 0;
        }
    }

    /** The disassembly controller stand-in whose scene switches take a while, keeping what it is told. */
    @Implements(className = "com.garvador.jni.DisassembleCtrl")
    public static class SlowScenes {
        static final List<String> calls = new CopyOnWriteArrayList<>();

        @Implementation
        protected void SetNewScene(long view, String scene) {
            calls.add(scene);
            // Busy-waits 300,000,000 ns, that is 300 ms, yielding the thread on each pass.
            long end = System.nanoTime() + 300_000_000L;
            while (System.nanoTime() < end) {
                Thread.yield(); // a native switch does not heed interrupts
            }
            // The "done" entry lets the test tell whether Destroy came before or after the switch
            // ended.
            calls.add(scene + " done");
        }

        @Implementation
        protected int Destroy(long view, long connect) {
            calls.add("unload");
            return 0;
        }
    }
}
