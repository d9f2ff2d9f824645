/*
 * Tests ChineseFoodDialog with one Pasta question. show fills a question line and one line per
 * option. A submit with the wrong option keeps the dialog open and shows a toast naming the right
 * letter. A submit with the right option calls onSelectTrue once and closes the dialog. A null
 * question makes show return null.
 */
package com.garvador.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import com.garvador.R;
import com.garvador.bean.Pasta;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The question dialog of ChineseFood80: only the right option, submitted, calls back and closes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChineseFoodDialogTest {

    /**
     * Counts onSelectTrue calls, so a wrong submit can be shown to add nothing.
     */
    private int rightAnswers;

    @Test
    public void wrongOptionKeepsItOpenRightOptionCallsBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Pasta pasta = new Pasta();
        pasta.question = "面粉和水的比例";
        pasta.optionA = "1:1";
        pasta.optionB = "2:1";
        pasta.optionC = "3:1";
        pasta.right_answer = "B";
        ChineseFoodDialog dialog = ChineseFoodDialog.show(activity, pasta);
        dialog.setListener(new ChineseFoodDialog.OnSelectTrueListener() {
            @Override
            public void onSelectTrue() {
                rightAnswers++;
            }
        });
        // The question gets the "问题：" prefix, and each option line is letter, colon and text, so
        // optionB "2:1" reads "B:2:1".
        assertEquals("问题：面粉和水的比例", ((TextView) dialog.findViewById(R.id.question)).getText().toString());
        assertEquals("B:2:1", ((TextView) dialog.findViewById(R.id.answer2)).getText().toString());

        // Option A is picked while right_answer is "B", so the submit below must not call back.
        dialog.findViewById(R.id.answer1).performClick();
        dialog.findViewById(R.id.submit).performClick();
        assertTrue(dialog.isShowing());
        assertEquals(0, rightAnswers);
        assertEquals("您选择的答案错误。正确答案为：B", ShadowToast.getTextOfLatestToast());

        dialog.findViewById(R.id.answer2).performClick();
        dialog.findViewById(R.id.submit).performClick();
        assertEquals(1, rightAnswers);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void noQuestionNoDialog() {
        // A null Pasta gives no dialog at all.
        assertNull(ChineseFoodDialog.show(Robolectric.buildActivity(Activity.class).setup().get(), null));
    }
}
