/*
 * Tests Web3dviewToolListAdapter: setData fills the tool rows, setCheckedIndexList pre-ticks
 * positions, and getCheckedIndexList reports the ticked positions after the user clicks. Each
 * row's check box carries the tool's name as its text. Calling setData again empties the ticked
 * list.
 */
package com.garvador.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import com.garvador.R;
import com.garvador.bean.ToolObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Web3dviewTool's tool list: each tool with a check box, the page's picks pre-ticked, the user's ticks read back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class Web3dviewToolListAdapterTest {

    @Test
    public void showsToolsAndReportsTheTickedOnes() {
        Application app = RuntimeEnvironment.getApplication();
        List<ToolObject> tools = new ArrayList<ToolObject>();
        for (String name : new String[]{"扳手", "螺丝刀", "万用表"}) {
            ToolObject t = new ToolObject();
            t.tool_name = name;
            tools.add(t);
        }
        Web3dviewToolListAdapter adapter = new Web3dviewToolListAdapter(app);
        adapter.setData(tools);
        // Position 1 (螺丝刀) is pre-ticked, as a page would pass in its earlier picks.
        adapter.setCheckedIndexList(Arrays.asList(1));
        FrameLayout parent = new FrameLayout(app);

        CheckBox first = (CheckBox) adapter.getView(0, null, parent).findViewById(R.id.checkbox);
        CheckBox second = (CheckBox) adapter.getView(1, null, parent).findViewById(R.id.checkbox);
        assertEquals("扳手", first.getText().toString());
        assertFalse(first.isChecked());
        assertTrue(second.isChecked());

        // Clicking row 2's check box ticks it, which must add index 2 to the adapter's list.
        View third = adapter.getView(2, null, parent);
        ((CheckBox) third.findViewById(R.id.checkbox)).performClick();
        // The list keeps the pre-ticked 1 and appends 2 in click order.
        assertEquals(Arrays.asList(1, 2), adapter.getCheckedIndexList());
    }

    @Test
    public void aNewListStartsWithNothingTicked() {
        Application app = RuntimeEnvironment.getApplication();
        List<ToolObject> tools = new ArrayList<ToolObject>();
        for (String name : new String[]{"扳手", "螺丝刀"}) {
            ToolObject t = new ToolObject();
            t.tool_name = name;
            tools.add(t);
        }
        Web3dviewToolListAdapter adapter = new Web3dviewToolListAdapter(app);
        adapter.setData(tools);
        adapter.setCheckedIndexList(Arrays.asList(1));
        // a second search fills the list anew
        adapter.setData(tools.subList(0, 1));

        // After the refill, the old pick at index 1 would point past the one-row list, and the
        // list comes back empty.
        assertEquals(Arrays.<Integer>asList(), adapter.getCheckedIndexList());
    }
}
