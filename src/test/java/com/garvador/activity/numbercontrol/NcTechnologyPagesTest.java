/*
 * Robolectric tests of the NC technology pages, run on PageTest with NcViews.MODEL as the model
 * data. Each test opens a page from JSON in the shape that page reads, with or without datalist.
 * It then checks that a button opens the url given under url in a popup, that the surface view or
 * a web view shows, or that a command editor or cable list appears.
 */
package com.garvador.activity.numbercontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.garvador.R;
import com.garvador.activity.PageTest;
import com.garvador.activity.PortalHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The NC technology pages: the 3D view with buttons that open the page's program, tool and theory pages. */
@RunWith(RobolectricTestRunner.class)
public class NcTechnologyPagesTest extends PageTest {

    /**
     * Shared prefix, so each expected url matches the one written into that test's JSON.
     */
    private static final String DOC = "http://www.courseware.example/doc/";

    @Test
    public void p70t80OpensItsProgramList() throws Exception {
        assertTrue(open("70", "80", "{\"modelData\":" + NcViews.MODEL + ",\"url\":{\"chengxuliebiao\":\"" + DOC + "prog.php\"}}") instanceof NCTechnologyP70T80Page);
        opensPopupOn(R.id.btn04, DOC + "prog.php");
    }

    @Test
    public void p70t82OpensItsTheory() throws Exception {
        assertTrue(open("70", "82", "{\"modelData\":" + NcViews.MODEL + ",\"url\":{\"lilun\":\"" + DOC + "lilun.php\"}}") instanceof NCTechnologyP70T82Page);
        opensPopupOn(R.id.btn04, DOC + "lilun.php");
    }

    @Test
    public void p91t82OpensItsPartDrawing() throws Exception {
        assertTrue(open("91", "82", "{\"datalist\":{\"modelData\":" + NcViews.MODEL + ",\"url\":{\"theoryshow\":\"" + DOC + "part.php\"}}}") instanceof NCTechnologyP91T82Page);
        // The part drawing button is fed by the key theoryshow.
        opensPopupOn(R.id.btn03, DOC + "part.php");
    }

    @Test
    public void p130t171ShowsTheModelView() throws Exception {
        assertTrue(open("130", "171", "{\"modelData\":" + NcViews.MODEL + "}") instanceof NCTechnologyP130T171Page);
        assertTrue(host.activity.getOneSurfaceView().isShown());
    }

    @Test
    public void webP70t81ShowsItsPage() throws Exception {
        assertTrue(open("70", "81", "{\"datalist\":{\"url\":\"" + DOC + "web.php\"}}") instanceof NCTechnologyWebP70T81Page);
        // This page shows its url in a web view of the panel itself, so the first WebView found
        // there is checked through its shadow.
        WebView web = PortalHost.first(host.panel(), WebView.class);
        assertEquals(DOC + "web.php", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void p111t79OpensItsProgramList() throws Exception {
        assertTrue(open("111", "79", "{\"datalist\":{\"modelData\":" + NcViews.MODEL + ",\"url\":{\"jiagonglist\":\"" + DOC + "jiagong.php\"}}}") instanceof NCP111T79Page);
        opensPopupOn(R.id.btn06, DOC + "jiagong.php");
    }

    @Test
    public void nc75OpensTheCommandEditor() throws Exception {
        assertTrue(open("41", "75", "{\"datalist\":{\"modelData\":" + NcViews.MODEL + "}}") instanceof NC75Page);
        host.panel().findViewById(R.id.btn_instruction_edit_box).performClick();
        PortalHost.idle(0);
        // The test only needs some view carrying the command_editor text to exist after the click.
        assertNotNull(PortalHost.withText(host.activity.getString(R.string.command_editor)));
    }

    @Test
    public void nc56ListsThePublicCables() throws Exception {
        // Only publc_cablelib is given, with no private list.
        assertTrue(open("1", "56", "{\"datalist\":{\"contents\":{\"modelData\":" + NcViews.MODEL + "},\"publc_cablelib\":[{\"specification\":\"RVV 2x0.75\"}]}}") instanceof NC56Page);
        assertTrue(host.shows("RVV 2x0.75"));
    }
}
