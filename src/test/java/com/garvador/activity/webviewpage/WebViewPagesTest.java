/*
 * Checks that each web-view page type opens from its portal data and loads the document URL into
 * its WebView, and that the CAD page works through calls made as the page's script would make
 * them. Each test builds a portal reply with the inherited host and opens a page. For the CAD
 * page, the JavaScript interface named "external" is called by reflection: first the panel's box,
 * then a tool, then touches, save, undo and load. Results are read back from the WebView shadow,
 * from pixels rendered off the panel, or from the saved project file.
 */
package com.garvador.activity.webviewpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.garvador.util.Contants;
import com.garvador.util.FileUtils;
import com.garvador.widget.CADPanelView;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class WebViewPagesTest extends TechPageTest {

    /**
     * Every page type must end up loading exactly this URL, so one constant serves as the expected
     * value in all the tests.
     */
    private static final String DOC = "http://www.courseware.example/doc/a.html";

    @Test
    public void webviewPageShowsTheDatalistUrl() throws Exception {
        // The URL sits inside a "datalist" object, and the page opened from this reply must be a
        // WebviewPage.
        assertTrue(open("45", "106", "{\"datalist\":{\"url\":\"" + DOC + "\"}}") instanceof WebviewPage);
        assertEquals(DOC, webViewUrl());
    }

    @Test
    public void pureUrlPageShowsTheUrlOfItsPhpPage() throws Exception {
        // the portal's url without ".php": the page asks for page/pure.php?id=1
        host.put("page/pure.php", "{\"url\":\"" + DOC + "\"}");
        // The practice URL has no ".php", but the reply is registered only under page/pure.php, so
        // DOC loads only if the page adds the suffix.
        assertTrue(host.openPractice("44", "84", PAGE + "pure?id=1") instanceof WebViewPureUrlPage);
        assertEquals(DOC, webViewUrl());
    }

    @Test
    public void pureUrlPageWithoutAQueryAsksForItsPhpPage() throws Exception {
        // With no "?id" query, the same suffixed path must still be requested.
        host.put("page/pure.php", "{\"url\":\"" + DOC + "\"}");
        host.openPractice("44", "84", PAGE + "pure");
        assertEquals(DOC, webViewUrl());
    }

    @Test
    public void teachingUrlPageShowsItsTeachingUrl() throws Exception {
        // Here the address is nested one level down, under url.teachingurl.
        assertTrue(open("135", "110", "{\"url\":{\"teachingurl\":\"" + DOC + "\"}}") instanceof WebViewTeachingUrlPage);
        assertEquals(DOC, webViewUrl());
    }

    /**
     * Native graphics mode makes drawing onto a Bitmap produce real pixels, which the pixel checks
     * below depend on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cadPageShowsItsUrlAndOpensTheDrawingPanelOnTheScriptsCall() throws Exception {
        host.put("page/cad.php", "{\"url\":\"" + DOC + "\"}");
        assertTrue(host.openPractice("38", "74", PAGE + "cad.php?id=2") instanceof WebViewPureUrlCADPage);
        WebView web = find(WebView.class);
        assertEquals(DOC, shadowOf(web).getLastLoadedUrl());
        // The object the page registered on the WebView under the name "external"; its methods are
        // the callbacks the page's script would invoke.
        Object external = shadowOf(web).getJavascriptInterface("external");
        // Gives the panel a box at (0,0) of 400 by 300, so every point touched or sampled below
        // lies inside it.
        call(external, "autoCadinitialdataCallback", "{\"x\":\"0\",\"y\":\"0\",\"width\":\"400\",\"height\":\"300\"}");
        call(external, "autoCadOperateMethodCallback", "PD_DrawRect");
        // The tool call must have made the CAD frame visible and put a CADPanelView inside it.
        FrameLayout cad = (FrameLayout) host.panel().findViewById(R.id.rlyt_cad);
        assertEquals(View.VISIBLE, cad.getVisibility());
        CADPanelView panel = find(cad, CADPanelView.class);
        assertNotNull(panel);
        // a rectangle from (150,100) to (250,180) and a circle of radius 40 around (300,150),
        // saved, both undone, then loaded: each comes back where it was drawn
        panel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 150, 100, 0));
        // A press and a lift with no move between them are enough to draw the rectangle.
        panel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 250, 180, 0));
        call(external, "autoCadOperateMethodCallback", "PD_DrawCircle");
        // The circle's centre is pressed at (300,150) and dragged to (340,150), which gives a
        // radius of 40.
        panel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 150, 0));
        panel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 340, 150, 0));
        panel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 340, 150, 0));
        call(external, "autoCadSavedataCallback", "proj74");
        // Called once for each of the two shapes drawn.
        call(external, "autoCadOperateMethodCallback", "D_fangqi");
        call(external, "autoCadOperateMethodCallback", "D_fangqi");
        // The first four points are the midpoints of the rectangle's sides, for example the top at
        // ((150+250)/2, 100). The last three are the circle's right, top and left points, 40 px
        // from (300,150).
        int[][] outline = {{200, 100}, {150, 140}, {250, 140}, {200, 180}, {340, 150}, {300, 110}, {260, 150}};
        for (int[] p : outline) assertFalse(red(pixel(panel, p[0], p[1])));
        // Only the saved project can bring the shapes back, because nothing is left on the panel
        // after the two undo calls.
        call(external, "autoCadLoaddataCallback", "proj74");
        for (int[] p : outline) assertTrue(p[0] + "," + p[1], red(pixel(panel, p[0], p[1])));
    }

    @Test
    public void cadPageSavesALoadedLineWithWhatIsDrawnAfter() throws Exception {
        host.put("page/cad.php", "{\"url\":\"" + DOC + "\"}");
        host.openPractice("38", "74", PAGE + "cad.php?id=2");
        Object external = shadowOf(find(WebView.class)).getJavascriptInterface("external");
        call(external, "autoCadinitialdataCallback", "{\"x\":\"0\",\"y\":\"0\",\"width\":\"400\",\"height\":\"300\"}");
        call(external, "autoCadOperateMethodCallback", "PD_DrawRect");
        // a project whose file holds one line, loaded; a rectangle and an oval drawn; saved over the file:
        // the oval has no record form, so the file holds the line and the rectangle alone
        String line = "[LINE_BEGIN]@2;keyPoint[1]:50.0,0.0;keyPoint[2]:150.0,-50.0;PenStyle:1,0,[255,255,255];[LINE_END]";
        // A file of one record with no trailing lines is written to the install path under the
        // project's name before it is loaded.
        File file = new File(Contants.INSTALL_PATH + "/GarvaDor/proj75");
        FileUtils.writeFile(file.getPath(), line + "\n");
        call(external, "autoCadLoaddataCallback", "proj75");
        CADPanelView panel = find((FrameLayout) host.panel().findViewById(R.id.rlyt_cad), CADPanelView.class);
        panel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 150, 100, 0));
        panel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 250, 180, 0));
        call(external, "autoCadOperateMethodCallback", "PD_DrawEllipse");
        panel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 150, 0));
        panel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 340, 180, 0));
        call(external, "autoCadSavedataCallback", "proj75");
        String saved = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        // The loaded line must be written back word for word, followed directly by the rectangle's
        // record.
        assertTrue(saved, saved.startsWith(line + "\n[LINE_BEGIN]@4;keyPoint[1]:100.0,-50.0;"));
        // Two lines means the loaded line and the rectangle alone; the ellipse adds nothing to the
        // file.
        assertEquals(saved, 2, saved.split("\n").length);
    }

    /** Red on the pen's line; the circle's smoothed edge leaves a little green and blue. */
    private static boolean red(int color) {
        // The green and blue limits of 64 leave room for the circle's smoothed edge while still
        // rejecting white or grey background pixels.
        return Color.red(color) > 200 && Color.green(color) < 64 && Color.blue(color) < 64;
    }

    private static int pixel(View view, int x, int y) {
        // The bitmap takes the view's own laid-out size, and getPixel throws for a point outside
        // it.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }

    /**
     * getMethod finds only public methods that take a single String, the form every callback here
     * is called in.
     */
    private static void call(Object external, String name, String arg) throws Exception {
        Method method = external.getClass().getMethod(name, String.class);
        method.invoke(external, arg);
        // Lets the host idle after the call, before the test goes on to touch or inspect the
        // panel.
        PortalHost.idle(0);
    }
}
