/*
 * Checks that choosing the Chinese touch point label in the fault description dialog's spinner
 * fills its list with exactly the touch points added beforehand. The dialog is built and shown on
 * EngineModal's engine looper thread. A runnable queued ahead of EngineModal's Back press picks
 * the label and records the list, and Back then ends the dialog's wait.
 */
package com.garvador.jni;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Handler;
import android.widget.ListView;
import android.widget.Spinner;

import com.garvador.jniuibase.EngineModal;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The engine's failure description dialog: each spinner label opens its own list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FaultDescriptionTest {

    @Test
    public void chineseTouchPointLabelShowsTheTouchPoints() throws Exception {
        // Holder the lambdas can write to; it is filled on the engine thread and read only after
        // backPressedOn has joined that thread.
        final Object[] shown = new Object[1];
        EngineModal.backPressedOn(() -> {
            FaultDescription dlg = new FaultDescription(1);
            dlg.setLanguage(0);
            // the engine fills the touch point list through JNI before showing the dialog
            Method addTouch = FaultDescription.class.getDeclaredMethod("AddTouchCount", String.class);
            addTouch.setAccessible(true);
            addTouch.invoke(dlg, "K1-1");
            // Posted at the front so it runs before the Back press that EngineModal queued
            // earlier, while the dialog is still showing.
            new Handler().postAtFrontOfQueue(() -> {
                Spinner spinner = ShadowDialog.getLatestDialog().findViewById(R.id.fault_description_spinner);
                int pos = 0;
                while (!"触点故障".equals(spinner.getAdapter().getItem(pos))) {
                    pos++;
                }
                spinner.getOnItemSelectedListener().onItemSelected(spinner, null, pos, pos);
                ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.fault_description_listview);
                // Any count other than exactly one records null, so the assert also fails on
                // missing or extra entries.
                shown[0] = list.getAdapter().getCount() == 1 ? list.getAdapter().getItem(0) : null;
            });
            return dlg.show();
        });
        assertEquals("K1-1", shown[0]);
    }
}
