/*
 * Tests StepInfoAdapter, which lists StepInfo rows and gives rows whose step id was added through
 * addStepId the light_blue2 background, while other rows get listview_backgound. setDatas takes
 * the steps and an optional list of name lists. When that second list is given, its names replace
 * the steps' own names, and the count is the shorter of the two lists.
 */
package com.garvador.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garvador.R;
import com.garvador.bean.StepInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** ChineseFood80's step list: each step's name, and the steps done so far highlighted. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StepInfoAdapterTest {

    /**
     * Only the id and name matter to the adapter here, so no other StepInfo fields are set.
     */
    private static StepInfo step(String id, String name) {
        StepInfo s = new StepInfo();
        s.assemble_step_id = id;
        s.assemble_step_name = name;
        return s;
    }

    /**
     * The cast relies on getView setting a plain ColorDrawable as each row's background.
     */
    private static int background(View row) {
        return ((ColorDrawable) row.getBackground()).getColor();
    }

    @Test
    public void showsStepNamesAndHighlightsDoneSteps() {
        Application app = RuntimeEnvironment.getApplication();
        StepInfoAdapter adapter = new StepInfoAdapter(app);
        List<StepInfo> steps = new ArrayList<StepInfo>(Arrays.asList(step("1", "和面"), step("2", "醒面"), step("3", "擀面")));
        // A null second list means each row shows its StepInfo's own name.
        adapter.setDatas(steps, null);
        adapter.addStepId("2");
        FrameLayout parent = new FrameLayout(app);

        assertEquals(3, adapter.getCount());
        View row = adapter.getView(1, null, parent);
        assertEquals("醒面", ((TextView) row.findViewById(R.id.tv)).getText().toString());
        // Row 1 holds step id "2", which was added as done, so it is highlighted.
        assertEquals(app.getResources().getColor(R.color.light_blue2), background(row));
        // Row 2 holds id "3", which was never added, so it keeps the normal list colour.
        assertEquals(app.getResources().getColor(R.color.listview_backgound), background(adapter.getView(2, null, parent)));
    }

    @Test
    public void namesFromTheStepInfosWinAndTheShorterListCounts() {
        Application app = RuntimeEnvironment.getApplication();
        StepInfoAdapter adapter = new StepInfoAdapter(app);
        ArrayList<ArrayList<String>> infos = new ArrayList<ArrayList<String>>();
        infos.add(new ArrayList<String>(Arrays.asList("第一步")));
        // There are two steps but only one name list.
        adapter.setDatas(new ArrayList<StepInfo>(Arrays.asList(step("1", "和面"), step("2", "醒面"))), infos);

        // The count is min(2, 1) = 1, so the second step is not shown.
        assertEquals(1, adapter.getCount());
        View row = adapter.getView(0, null, new FrameLayout(app));
        // The row shows the name from the name list rather than the step's own name, 和面.
        assertEquals("第一步", ((TextView) row.findViewById(R.id.tv)).getText().toString());
    }

    @Test
    public void aStepWhoseIdIsPartOfADoneStepsIdIsNotHighlighted() {
        Application app = RuntimeEnvironment.getApplication();
        StepInfoAdapter adapter = new StepInfoAdapter(app);
        adapter.setDatas(new ArrayList<StepInfo>(Arrays.asList(step("2", "醒面"), step("12", "装盘"))), null);
        // Only "12" is marked done. A substring match would wrongly light up step "2", because "2"
        // occurs in "12".
        adapter.addStepId("12");

        // Row 0 is step "2", and it must keep the normal background.
        assertEquals(app.getResources().getColor(R.color.listview_backgound), background(adapter.getView(0, null, new FrameLayout(app))));
    }
}
