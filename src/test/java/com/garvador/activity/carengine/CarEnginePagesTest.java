/*
 * Tests two model pages. CarEngineP157T78 shows its model list and opens the help URL in a popup.
 * Bioengineering reads its model from a nested "model" object and shows its steps in a popup when
 * its step button is pressed.
 */
package com.garvador.activity.carengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garvador.R;
import com.garvador.activity.otherpages.OtherPagesTest;

import org.junit.Test;

public class CarEnginePagesTest extends OtherPagesTest {

    @Test
    public void carEngineP157T78ListsItsModelsAndShowsTheGuide() throws Exception {
        // model_list is an array here, and url.showHelp is the address the guide button must open.
        assertTrue(open("157", "78", "{\"datalist\":{\"modelData\":" + model("engine157")
                + ",\"model_list\":[{\"wrlname\":\"发动机总成\"}],\"url\":{\"showHelp\":\"http://www.courseware.example/help157.html\"}}}")
                instanceof CarEngineP157T78);
        assertModelIn("engine157", R.id.p157_t78_container);
        assertTrue(host.shows("发动机总成"));
        click(R.id.p157_t78_guide);
        // The popup has to load exactly the showHelp URL.
        assertEquals("http://www.courseware.example/help157.html", host.popupUrl());
    }

    @Test
    public void bioengineeringShowsItsStepsOnThePress() throws Exception {
        // Here modelData sits under "model" and model_list is a single object rather than an
        // array, so this page reads a different data shape.
        assertTrue(open("179", "79", "{\"datalist\":{\"model\":{\"modelData\":" + model("bio179") + "},"
                + "\"model_list\":{\"wrlname\":\"细胞模型\"},\"stepinfo\":[{\"assemble_step_name\":\"取出细胞\"}]}}")
                instanceof Bioengineering);
        assertModelIn("bio179", R.id.bioengineering_container);
        assertTrue(host.shows("细胞模型"));
        click(R.id.bioengineering_step);
        // After one press the button's text becomes the hide-step string, and the steps show in a
        // popup.
        assertEquals(host.activity.getString(R.string.hide_step), text(R.id.bioengineering_step));
        assertTrue(host.popupShows("取出细胞"));
    }
}
