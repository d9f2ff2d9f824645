/*
 * Tests ListViewDialog as the tool pages open it. show returns the dialog with its click listener,
 * and a QiJianAdapter of three beans is set afterwards. The list then holds three rows, row 1
 * shows its bean's ch_name, and clicking it reports position 1 and closes the dialog.
 */
package com.garvador.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garvador.R;
import com.garvador.adapter.QiJianAdapter;
import com.garvador.bean.QiJianBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** A list dialog as the tool pages open it: show, then the adapter; a pick reports its row and closes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ListViewDialogTest {

    /**
     * Holds every position the dialog reports, so one click must leave exactly one entry.
     */
    private final List<Integer> picked = new ArrayList<Integer>();

    @Test
    public void showsTheAdapterItemsAndReportsThePickedOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ListViewDialog dialog = ListViewDialog.show(activity, new ListViewDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                picked.add(position);
            }
        });
        List<QiJianBean> items = new ArrayList<QiJianBean>();
        for (String name : new String[]{"电阻", "电容", "电感"}) {
            QiJianBean bean = new QiJianBean();
            bean.ch_name = name;
            items.add(bean);
        }
        QiJianAdapter adapter = new QiJianAdapter(activity);
        adapter.setData(items);
        // The adapter is set after show, in the order the tool pages use.
        dialog.setAdapter(adapter);
        // Runs pending main-looper work before the list is read.
        ShadowLooper.idleMainLooper();

        ListView listView = (ListView) dialog.findViewById(R.id.listview);
        assertEquals(3, listView.getCount());
        // Builds row 1 straight from the adapter; its text view carries the second bean's ch_name.
        View row = adapter.getView(1, null, listView);
        assertEquals("电容", ((TextView) row.findViewById(R.id.tv)).getText().toString());

        // Position 1 and id 1 are passed through; the listener gets only the position, and the
        // click also dismisses the dialog.
        listView.performItemClick(row, 1, 1);
        assertEquals("[1]", picked.toString());
        assertFalse(dialog.isShowing());
    }
}
