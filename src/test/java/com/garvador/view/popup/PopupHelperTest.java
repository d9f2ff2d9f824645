package com.garvador.view.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The pages' centred popup: a title and text, or a view under a title; destoryPop closes it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PopupHelperTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final PopupHelper helper = new PopupHelper(activity, activity.getWindow().getDecorView());

    @Test
    public void showsTitleAndTextAndCloses() {
        helper.showText("实验说明", "按步骤完成接线", 600, 400);
        PopupWindow pop = helper.getPopupWindow();
        assertTrue(pop.isShowing());
        assertEquals(600, pop.getWidth());
        assertEquals("实验说明", ((TextView) pop.getContentView().findViewById(R.id.title)).getText().toString());
        assertEquals("按步骤完成接线", ((TextView) pop.getContentView().findViewById(R.id.content)).getText().toString());

        helper.destoryPop();
        assertFalse(pop.isShowing());
        assertNull(helper.getPopupWindow());
    }

    @Test
    public void showsAViewUnderATitle() {
        TextView child = new TextView(activity);
        helper.showViewWithTitle(child, "工具", ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        PopupWindow pop = helper.getPopupWindow();
        assertTrue(pop.isShowing());
        assertSame(pop.getContentView().findViewById(R.id.container), child.getParent());
        assertEquals("工具", ((TextView) pop.getContentView().findViewById(R.id.title)).getText().toString());
    }
}
