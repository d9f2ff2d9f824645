/*
 * Tests that CarMarkAndCheck78 shows its part names in a popup without the tag part of each name.
 * It also tests that the tool button shows the tool groups and tools fetched from the
 * toolsListInfo URL.
 */
package com.garvador.activity.carmarkandcheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garvador.R;
import com.garvador.activity.otherpages.OtherPagesTest;

import org.junit.Test;

public class CarMarkAndCheckPagesTest extends OtherPagesTest {

    @Test
    public void carMarkAndCheck78ShowsItsPartsWithoutTheirTags() throws Exception {
        // Served at the URL given in toolsListInfo. The group "扳手类" and the tool "套筒扳手" share
        // tool_id 3.
        host.put("tools/list78", "{\"tool_model_info\":[{\"tool_id\":\"3\",\"tool_name\":\"扳手类\",\"tool_com_type\":\"1\"}],"
                + "\"tool_info\":[{\"tool_id\":\"3\",\"tool_name\":\"套筒扳手\",\"tool_connect_type\":1}]}");
        assertTrue(open("98", "78", "{\"datalist\":{\"model\":{\"modelData\":" + model("mark78") + "},"
                + "\"toolsListInfo\":\"http://www.courseware.example/tools/list78\","
                + "\"assemble_info_list\":[{\"assemble_step_name\":\"车架号@vin\"}]}}") instanceof CarMarkAndCheck78);
        assertModelIn("mark78", R.id.car_mark_and_check78_container);
        click(R.id.car_mark_and_check78_lingjianku);
        assertEquals(host.activity.getString(R.string.hide_garvador_lingjianku), text(R.id.car_mark_and_check78_lingjianku));
        assertTrue(host.popupShows("车架号"));
        // Only the text before '@' is displayed, so "vin" must not appear.
        assertFalse(host.popupShows("vin"));
        click(R.id.car_mark_and_check78_btn_tool);
        // Both the group name and the tool under it must appear.
        assertTrue(host.popupShows("扳手类"));
        assertTrue(host.popupShows("套筒扳手"));
    }
}
