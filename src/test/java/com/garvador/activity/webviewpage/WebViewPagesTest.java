package com.garvador.activity.webviewpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.garvador.R;
import com.garvador.activity.PortalHost;
import com.garvador.activity.web3dviewpage.TechPageTest;
import com.garvador.widget.CADPanelView;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebViewPagesTest extends TechPageTest {

    private static final String DOC = "http://www.courseware.example/doc/a.html";

    @Test
    public void webviewPageShowsTheDatalistUrl() throws Exception {
        assertTrue(open("45", "106", "{\"datalist\":{\"url\":\"" + DOC + "\"}}") instanceof WebviewPage);
        assertEquals(DOC, webViewUrl());
    }

    @Test
    public void pureUrlPageShowsTheUrlOfItsPhpPage() throws Exception {
        // the portal's url without ".php": the page asks for page/pure.php?id=1
        host.put("page/pure.php", "{\"url\":\"" + DOC + "\"}");
        assertTrue(host.openPractice("44", "84", PAGE + "pure?id=1") instanceof WebViewPureUrlPage);
        assertEquals(DOC, webViewUrl());
    }

    @Test
    public void teachingUrlPageShowsItsTeachingUrl() throws Exception {
        assertTrue(open("135", "110", "{\"url\":{\"teachingurl\":\"" + DOC + "\"}}") instanceof WebViewTeachingUrlPage);
        assertEquals(DOC, webViewUrl());
    }

    @Test
    public void cadPageShowsItsUrlAndOpensTheDrawingPanelOnTheScriptsCall() throws Exception {
        host.put("page/cad.php", "{\"url\":\"" + DOC + "\"}");
        assertTrue(host.openPractice("38", "74", PAGE + "cad.php?id=2") instanceof WebViewPureUrlCADPage);
        WebView web = find(WebView.class);
        assertEquals(DOC, shadowOf(web).getLastLoadedUrl());
        Object external = shadowOf(web).getJavascriptInterface("external");
        call(external, "autoCadinitialdataCallback", "{\"x\":\"0\",\"y\":\"0\",\"width\":\"400\",\"height\":\"300\"}");
        call(external, "autoCadOperateMethodCallback", "PD_DrawRect");
        FrameLayout cad = (FrameLayout) host.panel().findViewById(R.id.rlyt_cad);
        assertEquals(View.VISIBLE, cad.getVisibility());
        assertNotNull(find(cad, CADPanelView.class));
    }

    private static void call(Object external, String name, String arg) throws Exception {
        Method method = external.getClass().getMethod(name, String.class);
        method.invoke(external, arg);
        PortalHost.idle(0);
    }
}
