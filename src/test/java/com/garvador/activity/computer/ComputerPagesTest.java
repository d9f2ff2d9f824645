/*
 * Robolectric tests of the computer-network pages. Each test serves page JSON for a project and
 * template id through open, checks which IPageOperation class handles it, then presses buttons and
 * checks views, popups, dialogs and web views. The network-security tests place canned server
 * answers with host.put before opening, because the check button's outcome follows those answers:
 * "0" ends in the unchecked-items warning and "1" in the confirm dialog. Tests that open a second
 * page first set ChoosePageUtil's static mLastClickTime to 0.
 */
package com.garvador.activity.computer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;

import com.garvador.GarvaDorEngineEx;
import com.garvador.R;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.PortalHost;
import com.garvador.activity.web3dviewpage.TechPageTest;
import com.garvador.http.HttpHandler;
import com.garvador.util.Contants;
import com.garvador.util.view.ChoosePageUtil;

import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ComputerPagesTest extends TechPageTest {

    /**
     * One document URL is reused for every web link and engine message, so each assertion can
     * compare the URL a WebView last loaded against it.
     */
    private static final String DOC = "http://www.courseware.example/doc/net.html";

    @Test
    public void netOfThingsStartsItsLogicAndShowsItsParts() throws Exception {
        // Project 156 with template 78 must give a NetOfThings page; modelData is built from
        // model("iot") so that downloaded("iot") can be checked afterwards.
        assertTrue(open("156", "78", "{\"datalist\":{\"yuanqijian\":\"" + DOC + "\",\"modelData\":{" + model("iot") + "}}}")
                instanceof NetOfThings);
        assertTrue(downloaded("iot"));
        click(R.id.btn3);
        assertEquals(View.VISIBLE, host.panel().findViewById(R.id.btn7).getVisibility());
        assertEquals(View.GONE, host.panel().findViewById(R.id.btn5).getVisibility());
        // btn6 opens the yuanqijian URL in the popup web view.
        click(R.id.btn6);
        assertEquals(DOC, shadowOf(popupWebView()).getLastLoadedUrl());
    }

    @Test
    public void netOrganizationListsItsDevicesAndShowsItsExplanation() throws Exception {
        // The caozuoshuoming URL under url feeds the explanation button, and each sk_qijian name
        // becomes a listed device.
        assertTrue(open("31", "673", "{\"datalist\":{\"modelData\":{},\"url\":{\"caozuoshuoming\":\"" + DOC + "\"},"
                + "\"sk_qijian\":[{\"name\":\"交换机\"}]}}") instanceof NetOrganizationPage);
        assertTrue(host.shows("交换机"));
        click(R.id.opration_explation);
        assertEquals(DOC, shadowOf(popupWebView()).getLastLoadedUrl());
    }

    @Test
    public void netOrganizationClosesItsWebWindowWhenAnotherPageOpens() throws Exception {
        // Empty lists keep this page bare. Its engine is then read by reflection and given a
        // message made of "COM1", a tab and a URL, which the page answers by showing a dialog.
        IPageOperation page = open("31", "673", "{\"datalist\":{\"modelData\":{},\"url\":{},\"sk_qijian\":[]}}");
        ((GarvaDorEngineEx) ReflectionHelpers.getField(page, "mEngine")).Fire_getMsgOut("COM1\t" + DOC);
        // Lets the page handle the engine message before the latest dialog is looked up.
        PortalHost.idle(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Reset before the second open; template 678 of the same project then replaces the page,
        // and the dialog of the first page must have been dismissed by it.
        ReflectionHelpers.setStaticField(ChoosePageUtil.class, "mLastClickTime", 0L);
        open("31", "678", "{\"datalist\":{\"modelData\":{},\"url\":{},\"sk_qijian\":[]}}");
        assertFalse(dialog.isShowing());
    }

    @Test
    public void netSecurity3ListsItsDevicesAndOpensTheEnginesWebWindow() throws Exception {
        IPageOperation page = open("31", "678", "{\"datalist\":{\"modelData\":{},\"url\":{},\"sk_qijian\":[{\"name\":\"防火墙\"}]}}");
        assertTrue(page instanceof NetSecurity3Page);
        assertTrue(host.shows("防火墙"));
        GarvaDorEngineEx engine = ReflectionHelpers.getField(page, "mEngine");
        // Same COM1 message as above, but here the WebView is searched inside the latest dialog's
        // window and must have loaded DOC.
        engine.Fire_getMsgOut("COM1\t" + DOC);
        PortalHost.idle(0);
        WebView web = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), WebView.class);
        assertEquals(DOC, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void netSecurity4DescribesItsTask() throws Exception {
        // miaoshu holds percent-encoded text, and the describe popup is expected to show it
        // decoded, as the assertion below compares.
        assertTrue(open("31", "683", "{\"datalist\":{\"miaoshu\":\"%E4%BB%BB%E5%8A%A1\",\"modelData\":{" + model("ns4") + "}}}")
                instanceof NetSecurity4);
        assertTrue(downloaded("ns4"));
        click(R.id.describe);
        assertEquals("任务", popupText());
    }

    @Test
    public void netSecurity4WithoutADescriptionHidesItsLine() throws Exception {
        // With no miaoshu key at all, the description line must be GONE rather than shown empty.
        open("31", "683", "{\"datalist\":{\"modelData\":{" + model("ns4b") + "}}}");
        assertEquals(View.GONE, host.panel().findViewById(R.id.ll_describe_line).getVisibility());
    }

    @Test
    public void netSecurityListsItsDevicesAndTellsWhatIsLeftUnchecked() throws Exception {
        // The equipment_judge answer "0" makes the check button warn that the checklist still has
        // unticked items.
        host.put("new_wangluoanquan/templates/practice/phpcode/equipment_judge.php", "0");
        assertTrue(open("31", "676", "{\"datalist\":{\"modelData\":{},\"url\":{},\"obj\":{\"usertype\":1},"
                + "\"sk_list_result\":[{\"list_name\":\"漏洞\"}],\"sk_qijian\":[{\"name\":\"服务器\"}]}}") instanceof NetSecurityPage);
        assertTrue(host.shows("服务器"));
        assertTrue(host.shows("漏洞"));
        click(R.id.garvador_notice_factory);
        // The warning dialog only appears once the check request has been answered, so the test
        // waits until any dialog exists.
        host.runUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null;
            }
        });
        assertTrue(dialogShows("检查单中还有未勾选的项目"));
    }

    @Test
    public void netSecurityMovesOnToTheNextPageOnConfirm() throws Exception {
        // Answer "1" leads to the confirm dialog; next676.php is served so that confirming can
        // load the page named in url.next.
        host.put("new_wangluoanquan/templates/practice/phpcode/equipment_judge.php", "1");
        host.put("page/next676.php", "{\"datalist\":{\"modelData\":{},\"EngineMain\":{},\"sk_qijian\":[{\"name\":\"路由器\"}]}}");
        open("31", "676", "{\"datalist\":{\"modelData\":{},\"url\":{\"next\":\"" + PAGE + "next676.php\"},\"obj\":{},"
                + "\"sk_list_result\":[{\"list_name\":\"漏洞\"}],\"sk_qijian\":[]}}");
        click(R.id.garvador_notice_factory);
        // Waits for an AlertDialog specifically, because its positive button is pressed below.
        host.runUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(dialogShows("检查完成，是否进入下一步？"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After confirming, the next page's device list appears and the practice info's URL
        // becomes the next page's URL.
        host.runUntil(() -> host.shows("路由器"));
        assertEquals(PAGE + "next676.php", host.activity.getPracticeInfo().data.url);
    }

    @Test
    public void netSecurityPostsTheChoicesToTheServerTheAppIsOn() throws Exception {
        host.put("new_wangluoanquan/templates/practice/phpcode/equipment_judge.php", "1");
        open("31", "676", "{\"datalist\":{\"modelData\":{},\"url\":{},\"obj\":{},"
                + "\"sk_list_result\":[{\"list_name\":\"漏洞\"}],\"sk_qijian\":[]}}");
        // once the host probes have answered, the app is on the public server and the LAN host is out of reach
        OkHttpClient probes = ReflectionHelpers.getField(HttpHandler.getInstance(host.activity), "mOkHttpClient");
        // Waits until HttpHandler's OkHttpClient has no running calls, i.e. the host probes have
        // finished, before the network flag is changed.
        host.runUntil(() -> probes.dispatcher().runningCallsCount() == 0);
        Contants.IS_INNER_NETWORK = false;
        // The courseware.down property names the inner site's host; with it set, the check must
        // still end in the confirm dialog.
        System.setProperty("courseware.down", Uri.parse(Contants.CUR_SITE_ROOT_INNER).getHost());
        try {
            click(R.id.garvador_notice_factory);
            host.runUntil(() -> ShadowDialog.getLatestDialog() != null);
            assertTrue(dialogShows("检查完成，是否进入下一步？"));
        } finally {
            // Cleared in finally, so later tests never see this host marked as down, even when an
            // assertion fails.
            System.clearProperty("courseware.down");
        }
    }
}
