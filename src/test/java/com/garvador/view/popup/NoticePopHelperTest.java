package com.garvador.view.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvador.jniuibase.JniUIParamsBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** MiddleSchool78's notice: one popup at the bottom, its text replaced while it is open. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NoticePopHelperTest {

    @Test
    public void showsOneNoticeAndReplacesItsText() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        JniUIParamsBase.setmContext(activity);
        NoticePopHelper helper = new NoticePopHelper(activity, activity.getWindow().getDecorView());

        helper.showNotice("请连接电路");
        PopupWindow pop = shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        assertEquals("请连接电路", ((TextView) pop.getContentView()).getText().toString());

        helper.showNotice("电路已接通");
        assertSame(pop, shadowOf(activity.getApplication()).getLatestPopupWindow());
        assertEquals("电路已接通", ((TextView) pop.getContentView()).getText().toString());

        helper.destroyNotice();
        assertFalse(pop.isShowing());
    }
}
