package com.garvador.activity.webviewpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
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
import org.robolectric.annotation.GraphicsMode;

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
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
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
        CADPanelView panel = find(cad, CADPanelView.class);
        assertNotNull(panel);
        // a rectangle from (100,10) to (300,40), saved, undone, then loaded: the save's records
        // are logical (x - 50, 50 - y), which the load draws as they are, from (50,40) to (250,10)
        panel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 10, 0));
        panel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 300, 40, 0));
        call(external, "autoCadSavedataCallback", "cad_2");
        call(external, "autoCadOperateMethodCallback", "D_fangqi");
        assertNotEquals(Color.RED, pixel(panel, 50, 25));
        call(external, "autoCadLoaddataCallback", "cad_2");
        assertEquals(Color.RED, pixel(panel, 50, 25));
        assertEquals(Color.RED, pixel(panel, 150, 10));
    }

    private static int pixel(View view, int x, int y) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }

    private static void call(Object external, String name, String arg) throws Exception {
        Method method = external.getClass().getMethod(name, String.class);
        method.invoke(external, arg);
        PortalHost.idle(0);
    }
}
