package com.garvador.view.dialog;

import static org.junit.Assert.assertEquals;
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

/** NetSecurityPage's notice: the dialog shows the text it is given. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TextDialogTest {

    @Test
    public void showsItsText() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextDialog dialog = TextDialog.show(activity, "请先选择一项");
        assertTrue(dialog.isShowing());
        assertEquals("请先选择一项", ((TextView) dialog.findViewById(R.id.textview)).getText().toString());
    }
}
