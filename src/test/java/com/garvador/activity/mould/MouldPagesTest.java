/*
 * Robolectric tests of two mould pages. Each test opens a page from inline JSON and checks the
 * model placement and the urls that its buttons open in popups. It also checks that track display
 * opens nothing when no workpiece is given.
 */
package com.garvador.activity.mould;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garvador.R;
import com.garvador.activity.otherpages.OtherPagesTest;

import org.junit.Test;

public class MouldPagesTest extends OtherPagesTest {

    @Test
    public void mould78ShowsTheModelOfItsData() throws Exception {
        assertTrue(open("78", "78", "{\"datalist\":{\"modelData\":" + model("mould78") + "}}") instanceof Mould78);
        assertModelIn("mould78", R.id.container);
    }

    @Test
    public void mould81OpensItsToolLibraryAndProgramList() throws Exception {
        // Each url key feeds a different button: daojuku goes to automatic_benchmark and
        // chengxuliebiao goes to the program list.
        assertTrue(open("78", "81", "{\"datalist\":{\"modelData\":" + model("mould81") + ",\"url\":{"
                + "\"daojuku\":\"http://www.courseware.example/tools81.html\",\"chengxuliebiao\":\"http://www.courseware.example/prog81.html\"}}}")
                instanceof Mould81);
        assertModelIn("mould81", R.id.container);
        click(R.id.automatic_benchmark);
        assertTrue(host.popupShows(host.activity.getString(R.string.automatic_benchmark)));
        assertEquals("http://www.courseware.example/tools81.html", host.popupUrl());
        click(R.id.garvador_program_list);
        assertTrue(host.popupShows(host.activity.getString(R.string.garvador_program_list)));
        assertEquals("http://www.courseware.example/prog81.html", host.popupUrl());
    }

    @Test
    public void mould81TrackDisplayBeforeAnyWorkpieceShowsNothing() throws Exception {
        open("78", "81", "{\"datalist\":{\"modelData\":" + model("mould81t") + "}}");
        click(R.id.track_display);
        // No workpiece data is given, so the track display popup must not appear.
        assertFalse(host.popupShows("轨迹显示"));
    }
}
