/*
 * Robolectric tests that drive MainActivity through PortalHost: each test starts a host on a
 * temporary folder, serves page data and model files from it, and makes the portal's external
 * calls. They check which portal the host probe loads, that a practice call picks a page and fills
 * it with its downloaded model, and that unknown, url-less, percent-sized, repeated or failed
 * practice calls leave the panel empty. The Tutor shadow records what the app tells the tutoring
 * engine, and count reads those records.
 */
package com.garvador.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;

import com.garvador.R;
import com.garvador.activity.web3dviewpage.Web3dViewMainPage;
import com.garvador.util.Contants;
import com.garvador.util.view.ChoosePageUtil;
import com.garvador.view.wm.JaydenLinearLayout;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PortalHost.Tutor.class)
public class MainActivityTest {

    /**
     * servePage writes the file that the host serves at this path, so openPractice can be given
     * this address.
     */
    private static final String PAGE = "http://www.courseware.example/page/p129t14.php";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private PortalHost host;

    @After
    public void tearDown() {
        System.clearProperty("courseware.down");
        host.stop();
    }

    /** Page data of project 129, template 14 (Web3dViewMainPage), its model MODEL in folder DIR. */
    private void servePage(String dir, String model) throws Exception {
        // Example: servePage("car129", "car.wrl") gives modelData a src of car.wrl under WebRoot
        // car129, which the download test expects at Contants.MODEL_PATH plus car129/car.wrl. Each
        // test uses its own folder because the model path is shared by a whole run and a model
        // already there is not downloaded again.
        host.put("page/p129t14.php", "{\"datalist\":{\"modelData\":{\"src\":\"" + model + "\",\"WebRoot\":\"" + dir + "\","
                + "\"PlayMode\":\"0\",\"WebPort\":\"80\"},\"stepinfo\":[],\"toollist\":[]}}");
    }

    /**
     * Counts exact matches among the recorded engine calls, for example "SetUrl " followed by the
     * portal address.
     */
    private static int count(String call) {
        int n = 0;
        for (String c : PortalHost.Tutor.calls) {
            n += c.equals(call) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void onWifiTheProbeLoadsTheInnerPortalWhenTheOuterHostFails() throws Exception {
        // Makes the outer host fail for this test, so only the inner portal can answer the probe.
        System.setProperty("courseware.down", "www.courseware.example");
        host = PortalHost.start(folder.getRoot());
        host.runUntil(() -> PortalHost.PORTAL_INNER.equals(host.loadedUrl()));
        assertTrue(Contants.IS_INNER_NETWORK);
    }

    @Test
    public void onWifiTheProbeReloadsTheOuterPortalWhenTheInnerHostFails() throws Exception {
        System.setProperty("courseware.down", "192.168.3.157");
        host = PortalHost.start(folder.getRoot());
        // once from onCreate, once when the first probe answers
        host.runUntil(() -> count("SetUrl " + PortalHost.PORTAL) == 2);
        assertFalse(Contants.IS_INNER_NETWORK);
        assertEquals(PortalHost.PORTAL, host.loadedUrl());
    }

    @Test
    public void practiceInfoOpensItsPageWithTheDownloadedModelOnThe3DView() throws Exception {
        host = PortalHost.start(folder.getRoot());
        // The model text written here is what the download must reproduce byte for byte under the
        // model path.
        host.put("car129/car.wrl", "#VRML V2.0 utf8\n");
        servePage("car129", "car.wrl");
        IPageOperation page = host.openPractice("129", "14", PAGE);
        assertTrue(page instanceof Web3dViewMainPage);
        assertEquals("#VRML V2.0 utf8\n", new String(Files.readAllBytes(new File(Contants.MODEL_PATH + "car129/car.wrl").toPath())));
        // openPractice has already waited for the loading tip to hide, so these checks run after
        // the page has finished loading.
        assertTrue(host.activity.getOneSurfaceView().GetOneSurfaceView().bOninitSuccess());
        assertNotNull(host.panel().findViewById(R.id.listview));
        assertTrue(host.panel().isShown());
        // a practice page's model gets the model controller
        assertNotNull(host.find(JaydenLinearLayout.class));
    }

    @Test
    public void backReleasesThePage() throws Exception {
        host = PortalHost.start(folder.getRoot());
        host.put("car130/car.wrl", "#VRML V2.0 utf8\n");
        servePage("car130", "car.wrl");
        host.openPractice("129", "14", PAGE);
        // With history reported, back steps back in the web view, and the test expects that one
        // press also releases the surface view and empties the panel.
        shadowOf(host.webView()).setCanGoBack(true);
        host.activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(host.webView()).getGoBackInvocations());
        assertNull(host.activity.getOneSurfaceView());
        assertEquals(0, host.panel().getChildCount());
    }

    @Test
    public void practiceInfoWithAnUnknownProjectOrTemplateOpensNothing() throws Exception {
        host = PortalHost.start(folder.getRoot());
        servePage("car131", "car.wrl");
        assertNull(host.openPractice("129", "9999", PAGE));
        // Waits past the 2 s window in which a second practice call is ignored, so the second call
        // is really processed.
        Thread.sleep(2100);
        assertNull(host.openPractice("9999", "14", PAGE));
        assertEquals(0, host.panel().getChildCount());
    }

    @Test
    public void practiceInfoWithoutAUrlOpensItsPageAndKeepsLoading() throws Exception {
        host = PortalHost.start(folder.getRoot());
        // Uses call rather than openPractice, which would wait for the loading tip to hide and
        // time out here; the url key is removed from the practice info.
        host.call("GetPracticeContentsInfoCallBack", PortalHost.practiceInfo("129", "14", PAGE).replace("\"url\":\"" + PAGE + "\",", ""));
        host.runUntil(() -> ChoosePageUtil.operation instanceof Web3dViewMainPage);
        PortalHost.idle(200);
        assertEquals(View.VISIBLE, host.activity.findViewById(R.id.garvador_model_loading_tip).getVisibility());
        assertEquals(0, host.panel().getChildCount());
    }

    @Test
    public void aSecondPracticeCallWithinTwoSecondsIsIgnored() throws Exception {
        host = PortalHost.start(folder.getRoot());
        host.put("car132/car.wrl", "#VRML V2.0 utf8\n");
        servePage("car132", "car.wrl");
        host.call("GetPracticeContentsInfoCallBack", PortalHost.practiceInfo("129", "14", PAGE));
        // were it taken, this one would release the first page and open nothing
        host.call("GetPracticeContentsInfoCallBack", PortalHost.practiceInfo("9999", "1", PAGE));
        host.runUntil(() -> host.panel().getChildCount() == 1);
        assertTrue(ChoosePageUtil.operation instanceof Web3dViewMainPage);
    }

    @Test
    public void practiceInfoWithAPercentSizeOpensNothingAndHidesTheLoadingGif() throws Exception {
        host = PortalHost.start(folder.getRoot());
        servePage("car134", "car.wrl");
        // Replacing the quoted 800 turns the iframe width into a percentage.
        host.call("GetPracticeContentsInfoCallBack", PortalHost.practiceInfo("129", "14", PAGE).replace("\"800\"", "\"100%\""));
        host.runUntil(() -> host.activity.findViewById(R.id.garvador_model_loading_tip).getVisibility() != View.VISIBLE);
        assertEquals(0, host.panel().getChildCount());
    }

    @Test
    public void aFailedModelDownloadHidesTheLoadingGif() throws Exception {
        host = PortalHost.start(folder.getRoot());
        // missing.wrl is never written to the folder, so the model download fails.
        servePage("car133", "missing.wrl");
        host.call("GetPracticeContentsInfoCallBack", PortalHost.practiceInfo("129", "14", PAGE));
        host.runUntil(() -> "模型下载失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.INVISIBLE, host.activity.findViewById(R.id.garvador_gif1).getVisibility());
        assertEquals(View.VISIBLE, host.activity.findViewById(R.id.garvador_model_loading_tip).getVisibility());
        assertEquals(0, host.panel().getChildCount());
    }
}
