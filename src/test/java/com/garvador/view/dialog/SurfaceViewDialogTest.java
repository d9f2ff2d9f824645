/*
 * Tests SurfaceViewDialog in tool-selection mode. Clicking rows of the left grid adds tools to the
 * right grid, and a row's delete button removes one again. Cancel closes the dialog and leaves the
 * caller's list and the engine untouched. On confirm, the remaining picks go to the engine through
 * jniToolName, into the list passed to setRightData, and to the listener. The Web3DViewer is a
 * subclass that only records tool names.
 */
package com.garvador.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.garvador.R;
import com.garvador.bean.MaterialBean;
import com.garvador.jni.Web3DViewer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The tool box of Web3dViewChemicalRender: picks go to the right grid, and to the engine and the page only on OK. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SurfaceViewDialogTest {

    /**
     * Holds each string passed to jniToolName; the overridden method returns true without calling
     * the engine.
     */
    private final List<String> sentToEngine = new ArrayList<String>();
    /**
     * Stores a copy of each list passed to onConfirm, so later changes to the dialog's list cannot
     * alter what was checked.
     */
    private final List<List<String>> confirmed = new ArrayList<List<String>>();

    /**
     * Clicks the whole row when viewId is 0, otherwise the child view with that id.
     */
    private static void click(SurfaceViewDialog dialog, int recyclerId, int position, int viewId) {
        RecyclerView recycler = (RecyclerView) dialog.findViewById(recyclerId);
        // The looper runs first so the grid has laid out and bound its holders;
        // findViewHolderForAdapterPosition returns null for rows not laid out.
        ShadowLooper.idleMainLooper();
        RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(position);
        (viewId == 0 ? holder.itemView : holder.itemView.findViewById(viewId)).performClick();
        // Runs again after the click so adapter changes are applied before the next lookup.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void picksReachEngineAndPageOnlyOnConfirm() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Web3DViewer viewer = new Web3DViewer() {
            @Override
            public boolean jniToolName(String strToolName) {
                sentToEngine.add(strToolName);
                return true;
            }
        };
        List<MaterialBean> tools = new ArrayList<MaterialBean>();
        for (String name : new String[]{"烧杯", "试管", "酒精灯"}) {
            MaterialBean bean = new MaterialBean();
            bean.name = name;
            bean.picpath = "";
            tools.add(bean);
        }
        // The dialog fills this caller-owned list only on confirm; it stays empty after cancel and
        // holds two names after OK.
        List<String> selected = new ArrayList<String>();

        SurfaceViewDialog dialog = new SurfaceViewDialog(activity, viewer);
        dialog.show();
        // SELECT_TOOL is the mode whose title is "工具箱".
        dialog.setType(SurfaceViewDialog.SELECT_TOOL);
        dialog.setModelObject(new Object());
        dialog.setToolData(tools);
        dialog.setRightData(selected);
        dialog.setListener(new SurfaceViewDialog.IDialogClickListener() {
            @Override
            public void onConfirm(List<String> toolData, List<String> material) {
                confirmed.add(new ArrayList<String>(toolData));
            }
        });
        assertEquals("工具箱", ((TextView) dialog.findViewById(R.id.txt_title)).getText().toString());

        // Picking all three left rows puts three entries in the right grid.
        click(dialog, R.id.left_recycler, 0, 0);
        click(dialog, R.id.left_recycler, 1, 0);
        click(dialog, R.id.left_recycler, 2, 0);
        assertEquals(3, ((RecyclerView) dialog.findViewById(R.id.right_recycler)).getAdapter().getItemCount());
        click(dialog, R.id.right_recycler, 1, R.id.delete); // 试管 taken off again

        dialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(selected.isEmpty());
        assertTrue(sentToEngine.isEmpty());

        // Reopening keeps the two remaining picks, so OK sends them without new clicks.
        dialog.show();
        dialog.findViewById(R.id.btn_confirm).performClick();
        // The brackets hold no ", " separator, so the engine got one call with the names joined by
        // a comma.
        assertEquals("[烧杯,酒精灯]", sentToEngine.toString());
        assertEquals(1, confirmed.size());
        assertEquals(2, confirmed.get(0).size());
        assertEquals(2, selected.size());
    }
}
