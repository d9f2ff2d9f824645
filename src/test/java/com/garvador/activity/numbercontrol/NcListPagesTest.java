/*
 * Robolectric tests of the NC pages that list parts, tools, cables or measures from their JSON.
 * ShadowEngineCmds replaces the engine, so its calls are recorded in static lists instead of being
 * run. Each test opens a page and asserts that a name from its data is shown. The measure test
 * also sends a rotation and reads it back from ShadowEngineCmds.ROTATIONS.
 */
package com.garvador.activity.numbercontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.garvador.R;
import com.garvador.activity.PageTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The NC pages that list parts, tools, cables or measures from their data beside the 3D view. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowEngineCmds.class)
public class NcListPagesTest extends PageTest {


    @Before
    public void setUp() throws Exception {
        // ROTATIONS is static and outlives each test, so clearing it here makes index 0 in nc101
        // the first rotation of that test.
        ShadowEngineCmds.ROTATIONS.clear();
    }

    @Test
    public void nc18ListsItsParts() throws Exception {
        // The model data sits inside each list item rather than beside the list.
        assertTrue(open("1", "18", "{\"datalist\":{\"qijianlist\":[{\"name\":\"接触器KM1\",\"modelData\":" + NcViews.MODEL + "}]}}") instanceof NC18);
        assertTrue(host.shows("接触器KM1"));
    }

    @Test
    public void nc19ListsItsTools() throws Exception {
        assertTrue(open("1", "19", "{\"datalist\":{\"gongjulist\":[{\"gongjuname\":\"剥线钳\",\"modelData\":" + NcViews.MODEL + "}]}}") instanceof NC19);
        assertTrue(host.shows("剥线钳"));
    }

    @Test
    public void nc22ListsThePublicCables() throws Exception {
        // This data names its public list publc_cablelib, while nc64 below uses public_cablelib;
        // each test gives the key its page is expected to read.
        assertTrue(open("1", "22", "{\"datalist\":{\"contents\":{\"modelData\":" + NcViews.MODEL + "},\"publc_cablelib\":[{\"specification\":\"RVV 3x1.5\"}],"
                + "\"private_cablelib\":[]}}") instanceof NC22);
        assertTrue(host.shows("RVV 3x1.5"));
    }

    @Test
    public void nc64ListsThePublicCables() throws Exception {
        assertTrue(open("1", "64", "{\"datalist\":{\"modelData\":" + NcViews.MODEL + ",\"public_cablelib\":[{\"specification\":\"BV 2.5\"}],"
                + "\"private_cablelib\":[]}}") instanceof NC64);
        assertTrue(host.shows("BV 2.5"));
    }

    @Test
    public void nc78ShowsTheModelView() throws Exception {
        assertTrue(open("41", "78", "{\"modelData\":" + NcViews.MODEL + "}") instanceof NC78);
        assertTrue(host.activity.getOneSurfaceView().isShown());
    }

    @Test
    public void nc83ListsItsParts() throws Exception {
        // For this page datalist is itself an array of parts.
        assertTrue(open("41", "83", "{\"datalist\":[{\"name\":\"伺服电机\",\"modelData\":" + NcViews.MODEL + "}]}") instanceof NC83);
        assertTrue(host.shows("伺服电机"));
    }

    @Test
    public void nc101ListsItsMeasures() throws Exception {
        assertTrue(open("41", "101", "{\"datalist\":{\"modelData\":" + NcViews.MODEL + ",\"celiang1\":[{\"name\":\"游标卡尺\"}],\"celiang2\":[{\"name\":\"千分尺\"}]}}") instanceof NC101);
        assertTrue(host.shows("游标卡尺"));
        assertTrue(host.shows("千分尺"));
        // turn the measuring tool about Y by 30 degrees
        host.panel().findViewById(R.id.radioMeasure_tool).performClick();
        host.panel().findViewById(R.id.y).performClick();
        ((EditText) host.panel().findViewById(R.id.et)).setText("30");
        host.panel().findViewById(R.id.submit).performClick();
        // SetRotation records its arguments as "t angle". After y is chosen the page is expected
        // to pass 2, and the text "30" arrives as the float 30, which concatenation prints as
        // 30.0.
        assertEquals("2 30.0", ShadowEngineCmds.ROTATIONS.get(0));
    }
}
