package com.garvador.view.wm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.garvador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The pages' floating window: a view under a title in its own window; the close button or destoryView removes it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WMHelperTest {

    @Test
    public void showsTheViewInAWindowAndTheCloseButtonRemovesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WMHelper helper = new WMHelper(activity);
        TextView child = new TextView(activity);

        helper.showDragViewWithCloseBtn(child, "电路图", 600, 400);
        ShadowLooper.idleMainLooper();
        assertTrue(child.isAttachedToWindow());
        View root = child.getRootView();
        assertEquals("电路图", ((TextView) root.findViewById(R.id.title)).getText().toString());

        root.findViewById(R.id.btn_close).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(child.isAttachedToWindow());

        helper.destoryView(); // already gone: nothing to remove
    }

    @Test
    public void aSecondShowReplacesTheFirstWindow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WMHelper helper = new WMHelper(activity);
        TextView first = new TextView(activity);
        TextView second = new TextView(activity);

        helper.showView(first, "电路图", 600, 400);
        helper.showView(second, "接线图", 600, 400);
        ShadowLooper.idleMainLooper();
        assertFalse(first.isAttachedToWindow());
        assertTrue(second.isAttachedToWindow());

        helper.destoryView();
        ShadowLooper.idleMainLooper();
        assertFalse(second.isAttachedToWindow());
    }
}
