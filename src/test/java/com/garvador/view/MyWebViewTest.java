package com.garvador.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.JsResult;

import com.garvador.R;
import com.garvador.activity.PortalHost;
import com.garvador.activity.teaching.TeachingPage;
import com.garvador.flashplayer.FlashPlayerView;
import com.garvador.util.Contants;
import com.garvador.util.view.ChoosePageUtil;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The portal page's calls on the web view's "external" interface, each to its result. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PortalHost.Tutor.class)
public class MyWebViewTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private PortalHost host;

    @Before
    public void setUp() throws Exception {
        host = PortalHost.start(folder.getRoot());
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** The script the app last ran on the portal page. */
    private String reply() {
        return host.loadedUrl();
    }

    @Test
    public void fileCallDownloadsTheFileAndOpensIt() throws Exception {
        host.put("files/plan.txt", "the plan");
        host.call("FileOperateFileCallback", "{\"data\":{\"action\":\"download_ppt_and_show\",\"file_local_save_name\":\"plan.txt\","
                + "\"file_whole_url\":\"http://www.courseware.example/files/plan.txt\"}}");
        host.runUntil(() -> shadowOf(host.activity).peekNextStartedActivity() != null);
        Intent open = shadowOf(host.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(Uri.fromFile(new File(Contants.DOWNLOAD_PATH + "plan.txt")), open.getData());
    }

    @Test
    public void fileExistsCallAsksTheServer() throws Exception {
        host.put("files/there.txt", "x");
        assertTrue(((String) host.call("SystemCheckAnyFileExistsCallback",
                "{\"data\":{\"url\":\"http://www.courseware.example/files/there.txt\"}}")).contains("\"is_exists\":1"));
        assertTrue(((String) host.call("SystemCheckAnyFileExistsCallback",
                "{\"data\":{\"url\":\"http://www.courseware.example/files/gone.txt\"}}")).contains("\"is_exists\":0"));
    }

    @Test
    public void modelCallShowsTheTeachersModelAndClearsIt() throws Exception {
        host.put("teach1/engine.wrl", "#VRML V2.0 utf8\n");
        host.call("ModelOperateModelCallback", "{\"data\":{\"action\":\"send_model_info\",\"x\":10,\"y\":20,\"width\":400,\"height\":300,"
                + "\"modelData\":{\"src\":\"engine.wrl\",\"WebRoot\":\"teach1\",\"PlayMode\":\"0\",\"continued\":\"1\",\"WebPort\":\"80\"}}}");
        host.runUntil(() -> host.panel().getChildCount() == 1 && host.activity.getOneSurfaceView().GetOneSurfaceView().bOninitSuccess());
        assertTrue(ChoosePageUtil.operation instanceof TeachingPage);
        assertNotNull(host.panel().findViewById(R.id.garvador_video_play));

        host.call("ModelOperateModelCallback", "{\"data\":{\"action\":\"clear_all_model\"}}");
        assertNull(ChoosePageUtil.operation);
        assertEquals(0, host.panel().getChildCount());
        assertTrue(reply().contains("ModelOperateModelHandler") && reply().contains("\"is_success\":1"));
    }

    @Test
    public void cacheCallTellsTheSizeAndClearsOnConfirm() throws Exception {
        File cached = new File(Contants.MODEL_PATH, "cache1/model.wrl");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[2048]);
        host.call("CacheOperateCacheCallback", "{\"data\":{\"action\":\"get_system_web_cache\"}}");
        assertTrue(reply().contains("CacheOperateCacheHandler") && reply().contains("\"size\":"));

        host.call("CacheOperateCacheCallback", "{\"data\":{\"action\":\"clear_system_web_cache\"}}");
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        PortalHost.idle(0);
        assertFalse(cached.exists());
        assertTrue(reply().contains("clear_system_web_cache") && reply().contains("\"is_success\":1"));
    }

    @Test
    public void versionCallTellsTheVersionAndOffersANewerOne() throws Exception {
        host.call("VersionOperateVersionCallback", "{\"data\":{\"action\":\"get_current_app_version\"}}");
        assertTrue(reply().contains("VersionOperateVersionHandler") && reply().contains("\"current_version\":\"1.0\""));

        String latest = "{\"code\":\"0\",\"data\":{\"latest_version\":\"1.1\",\"latest_version_code\":\"2\","
                + "\"ver_info\":\"新版本说明\",\"download_path\":\"http://www.appsite.example/app.apk\"}}";
        // the outer host's update address, and the inner host's (its root), whichever probe answered first
        host.put("appsite/phone/common/common_data_solve.php?phone_type=AndroidPad&action=get_latest_version&userFLag=1", latest);
        host.put("index.html", latest);
        host.call("VersionOperateVersionCallback", "{\"data\":{\"action\":\"check_latest_app_version_then_update\"}}");
        host.runUntil(() -> host.shows("新版本说明"));
        assertTrue(reply().contains("check_latest_app_version_then_update") && reply().contains("\"is_success\":1"));
    }

    @Test
    public void eventAndScoreCallsReachTheTutoringEngine() throws Exception {
        host.call("CB_setEvent", "{\"1\":\"start\",\"2\":\"http://www.courseware.example/step1\"}");
        host.call("CB_InitScores", "'a':1,'b':2");
        host.call("CB_ZZZXContensID", "{\"contents_parent_id\":5,\"contents_types\":1,\"contents_name\":\"实验\",\"zzzxid\":7,"
                + "\"modes\":2,\"iftemp\":1,\"course_id\":9,\"DongleID\":3,\"userid\":\"u1\"}");
        assertTrue(PortalHost.Tutor.calls.containsAll(Arrays.asList("SetJQueryEvent start",
                "SetUrl http://www.courseware.example/step1", "InitScores a:1,b:2", "ExperimentInfo u1 3 9 7", "MajorID 3 9",
                "MangerID 7 2 true 1 实验 5")));
    }

    @Test
    public void flashCallDownloadsTheMovieAndPlaysIt() throws Exception {
        host.put("flash/lesson01.swf", "FWS\u0008movie");
        host.call("getFlashUrl", "http://www.courseware.example/flash/lesson01.swf");
        host.runUntil(() -> host.find(FlashPlayerView.class) != null);
        assertTrue(new File(Contants.DOWNLOAD_PATH + "on01.swf").isFile());
    }

    @Test
    public void macAddressAndCertificateAnswerAsTheAppHoldsThem() throws Exception {
        assertNull(host.call("GetMacAddr"));
        assertEquals(true, host.call("CB_CheckCertificateEx", "certificate"));
    }

    @Test
    public void portalLinksLoadInTheViewAndOutsideLinksInTheBrowser() throws Exception {
        shadowOf(host.webView()).getWebViewClient().shouldOverrideUrlLoading(host.webView(), PortalHost.PORTAL + "course.php");
        assertEquals(PortalHost.PORTAL + "course.php", host.loadedUrl());
        shadowOf(host.webView()).getWebViewClient().shouldOverrideUrlLoading(host.webView(), "http://www.elsewhere.example/");
        assertEquals(PortalHost.PORTAL + "course.php", host.loadedUrl());
        assertEquals(Uri.parse("http://www.elsewhere.example/"), shadowOf(host.activity).getNextStartedActivity().getData());
    }

    @Test
    public void portalScriptAlertShowsItsMessage() throws Exception {
        JsResult result = ReflectionHelpers.callConstructor(JsResult.class,
                ReflectionHelpers.ClassParameter.from(JsResult.ResultReceiver.class, null));
        shadowOf(host.webView()).getWebChromeClient().onJsAlert(host.webView(), PortalHost.PORTAL, "请先登录", result);
        PortalHost.idle(0);
        assertTrue(host.shows("请先登录"));
    }
}
