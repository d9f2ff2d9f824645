/*
 * Tests that Animal82 lists the table types of the scale picked in its spinner. The scale's
 * table_type_ids string decides which of the offered types are shown.
 */
package com.garvador.activity.animal;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;

import com.garvador.R;
import com.garvador.activity.otherpages.OtherPagesTest;
import com.garvador.activity.PortalHost;

import org.junit.Test;

public class AnimalPagesTest extends OtherPagesTest {

    @Test
    public void animal82ListsTheTypesOfTheChosenScale() throws Exception {
        // Scale 2 (猪舍) lists only type id "5", while the type array also offers id 7.
        assertTrue(open("99", "82", "{\"datalist\":{\"modelData\":" + model("animal82") + ",\"table_scale\":[{\"name\":\"2\"}],"
                + "\"info\":{\"table_scale\":[{\"table_scale_id\":\"2\",\"table_scale_name\":\"猪舍\",\"table_type_ids\":\"5\"}],"
                + "\"sound\":[],\"type\":[[{\"table_type_id\":\"5\",\"table_type_name\":\"食槽\"},"
                + "{\"table_type_id\":\"7\",\"table_type_name\":\"水槽\"}]]}}}") instanceof Animal82);
        assertModelIn("animal82", R.id.animal82_container);
        // No types are listed until a scale is selected.
        assertFalse(host.shows("食槽"));
        ((Spinner) host.panel().findViewById(R.id.animal82_spinner)).setSelection(1);
        PortalHost.idle(50);
        assertTrue(host.shows("猪舍"));
        assertTrue(host.shows("食槽"));
        // 水槽 has id 7, which is not among scale 2's table_type_ids, so it stays hidden.
        assertFalse(host.shows("水槽"));
    }
}
