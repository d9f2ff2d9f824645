/*
 * Robolectric tests of two middle school pages. Each test opens a page from inline JSON, checks
 * its model placement, then asserts on a popup's url, a toggled button label, or the parts listed
 * for a chosen system.
 */
package com.garvador.activity.middleschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;

import com.garvador.R;
import com.garvador.activity.PortalHost;
import com.garvador.activity.otherpages.OtherPagesTest;

import org.junit.Test;

public class MiddleSchoolPagesTest extends OtherPagesTest {

    @Test
    public void middleSchool78ShowsItsAimAndTurnsTipsOn() throws Exception {
        // url.shiyanmudi is the page the aim button is expected to open in its popup.
        assertTrue(open("129", "78", "{\"datalist\":{\"modelData\":" + model("mid78") + ","
                + "\"url\":{\"shiyanmudi\":\"http://www.courseware.example/aim78.html\"}}}") instanceof MiddleSchool78);
        assertModelIn("mid78", R.id.container);
        click(R.id.garvador_test_destination);
        assertTrue(host.popupShows(host.activity.getString(R.string.garvador_test_destination)));
        assertEquals("http://www.courseware.example/aim78.html", host.popupUrl());
        click(R.id.garvador_show_tip);
        // The tip button's label switches to the hide text after one click.
        assertEquals(host.activity.getString(R.string.garvador_hide_tip), text(R.id.garvador_show_tip));
    }

    @Test
    public void middleSchool79ListsThePartsOfTheChosenSystem() throws Exception {
        assertTrue(open("129", "79", "{\"datalist\":{\"modelData\":" + model("mid79") + ","
                + "\"sys_info\":[{\"sysname\":\"照明电路\",\"sysid\":\"1\"},{\"sysname\":\"电动机\",\"sysid\":\"2\"}],"
                + "\"qijian\":[{\"ch_name\":\"开关\",\"sysid\":\"1\"},{\"ch_name\":\"线圈\",\"sysid\":\"2\"}]}}") instanceof MiddleSchool79);
        assertModelIn("mid79", R.id.container);
        ((Spinner) host.panel().findViewById(R.id.spinner)).setSelection(2);
        PortalHost.idle(50);
        assertTrue(host.shows("电动机"));
        assertTrue(host.shows("线圈"));
        assertFalse(host.shows("开关"));
    }
}
