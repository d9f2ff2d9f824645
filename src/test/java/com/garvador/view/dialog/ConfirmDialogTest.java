/*
 * Tests ConfirmDialog and SelectYOrNDialog in the order the pages use: show, then setContent, then
 * a button press. ConfirmDialog renders HTML content and hands its text to onConfirm. With a null
 * listener its buttons only close it. SelectYOrNDialog calls onConfirm or onCancel for the button
 * pressed and closes either way. Calls are recorded as strings in one list, so their order is
 * checked too.
 */
package com.garvador.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import com.garvador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The confirm and yes/no dialogs as the pages open them: show, then setContent, then a button. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConfirmDialogTest {

    private final List<String> calls = new ArrayList<String>();
    /**
     * JUnit creates a new test instance for each test, so each test gets its own activity and an
     * empty call list.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void confirmShowsHtmlContentAndHandsTheTextOnOnOk() {
        ConfirmDialog dialog = new ConfirmDialog(activity, new ConfirmDialog.OnButtonClickListener() {
            @Override
            public void onConfirm(String mText) {
                calls.add("confirm:" + mText);
            }

            @Override
            public void onCancel() {
                calls.add("cancel");
            }
        });
        dialog.show();
        // The bold tags are dropped and the trailing space stays on screen ("接收任务 "), but
        // onConfirm receives "接收任务" without it.
        dialog.setContent("<b>接收任务</b> ");
        assertEquals("接收任务 ", ((TextView) dialog.findViewById(R.id.content_text)).getText().toString());

        dialog.findViewById(R.id.confirm_button).performClick();
        assertEquals("[confirm:接收任务]", calls.toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void confirmWithoutListenerOnlyCloses() {
        // as UpdateController shows "current version is the newest"
        ConfirmDialog dialog = new ConfirmDialog(activity, null);
        dialog.show();
        dialog.findViewById(R.id.cancel_button).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void yesOrNoCallsBackOnTheButtonPressed() {
        SelectYOrNDialog.OnButtonClickListener l = new SelectYOrNDialog.OnButtonClickListener() {
            @Override
            public void onConfirm() {
                calls.add("yes");
            }

            @Override
            public void onCancel() {
                calls.add("no");
            }
        };
        SelectYOrNDialog dialog = new SelectYOrNDialog(activity, l);
        dialog.show();
        dialog.setContent("清除缓存？");
        assertEquals("清除缓存？", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        dialog.findViewById(R.id.positiveButton).performClick();
        assertFalse(dialog.isShowing());

        // A second dialog shares the same listener, so the list shows the yes press before the no
        // press.
        SelectYOrNDialog dialog2 = new SelectYOrNDialog(activity, l);
        dialog2.show();
        dialog2.findViewById(R.id.negativeButton).performClick();
        assertFalse(dialog2.isShowing());
        assertEquals("[yes, no]", calls.toString());
    }
}
