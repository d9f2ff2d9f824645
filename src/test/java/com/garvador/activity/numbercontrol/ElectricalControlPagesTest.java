/*
 * Robolectric tests of the lathe and electrical control pages, run on PageTest with NcViews.MODEL
 * as the model data. The pages take their JSON in different shapes: wrapped in datalist, at the
 * top level, or with the model under object.param. Each test passes the shape its page reads. Most
 * tests press a button (opensPopupOn) or a list row (rowOpensPopup) and expect the popup's url to
 * equal the one given in the data. The rest check only that the surface view is shown.
 */
package com.garvador.activity.numbercontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.garvador.R;
import com.garvador.activity.PageTest;
import com.garvador.activity.PortalHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The lathe (CA6140) and electrical-control pages of the NC courses: the 3D view and the pages their buttons open. */
@RunWith(RobolectricTestRunner.class)
public class ElectricalControlPagesTest extends PageTest {

    /**
     * Shared prefix, so each expected url matches the one written into that test's JSON.
     */
    private static final String DOC = "http://www.courseware.example/doc/";

    /** Taps the row of the lathe's document list; the popup it opens loads this url. */
    private void rowOpensPopup(int row, String url) throws Exception {
        ListView list = (ListView) host.panel().findViewById(R.id.listview);
        // row serves as both position and id of the click.
        list.performItemClick(list.getChildAt(row), row, row);
        // idle(0) lets the click's work run before the popup url is read.
        PortalHost.idle(0);
        assertEquals(url, host.popupUrl());
    }

    @Test
    public void ca6140t79OpensItsTheory() throws Exception {
        assertTrue(open("130", "79", "{\"datalist\":{\"modelData\":" + NcViews.MODEL + ",\"url\":{\"theoryShow\":\"" + DOC + "theory.php\"}}}") instanceof CA6140T79);
        opensPopupOn(R.id.theory_knowledge, DOC + "theory.php");
    }

    @Test
    public void ca6140t78OpensItsPartDrawing() throws Exception {
        // This page reads its JSON without a datalist wrapper.
        assertTrue(open("92", "78", "{\"modelData\":" + NcViews.MODEL + ",\"url\":{\"lingjiantuzhi\":\"" + DOC + "part.php\"}}") instanceof CA6140T78);
        rowOpensPopup(0, DOC + "part.php");
    }

    @Test
    public void ca6140t111OpensItsProcessAnalysis() throws Exception {
        assertTrue(open("1", "111", "{\"datalist\":{\"modelData\":" + NcViews.MODEL + ",\"url\":{\"gongyifenxi\":\"" + DOC + "craft.php\"}}}") instanceof CA6140T111);
        // The process analysis is the second row of the list, while the part drawing in the test
        // above is the first.
        rowOpensPopup(1, DOC + "craft.php");
    }

    @Test
    public void p123t112OpensItsGuide() throws Exception {
        assertTrue(open("123", "112", "{\"datalist\":{\"modelData\":" + NcViews.MODEL + ",\"url\":{\"showHelp\":\"" + DOC + "help.php\"}}}") instanceof ElectricalControlP123T112);
        opensPopupOn(R.id.btn_guide, DOC + "help.php");
    }

    @Test
    public void p123t115OpensItsToolLibrary() throws Exception {
        assertTrue(open("123", "115", "{\"datalist\":{\"modelData\":" + NcViews.MODEL + ",\"daojuku\":\"" + DOC + "tools.php\"}}") instanceof ElectricalControlP123T115);
        opensPopupOn(R.id.btn05, DOC + "tools.php");
    }

    @Test
    public void p79t82OpensItsPanelAddresses() throws Exception {
        // Here the model data sits under object.param rather than modelData.
        assertTrue(open("79", "82", "{\"datalist\":{\"object\":{\"param\":" + NcViews.MODEL + "},\"url\":{\"mianbandizhibiao\":\"" + DOC + "addr.php\"}}}") instanceof ElectricalControlP79T82);
        opensPopupOn(R.id.electrical_control_p79t82_address, DOC + "addr.php");
    }

    @Test
    public void p79t100ShowsTheModelView() throws Exception {
        assertTrue(open("79", "100", "{\"datalist\":{\"modelData\":" + NcViews.MODEL + "}}") instanceof ElectricalControlP79T100);
        // These pages are checked only for showing the model's surface view.
        assertTrue(host.activity.getOneSurfaceView().isShown());
    }

    @Test
    public void weldingShowsTheModelView() throws Exception {
        assertTrue(open("58", "91", "{\"modelData\":" + NcViews.MODEL + "}") instanceof ElectricalControlWelding);
        assertTrue(host.activity.getOneSurfaceView().isShown());
    }
}
