package com.garvador.networksecurity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.garvador.jniuibase.JniUIParamsBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The device name picker: Back ends the modal wait with no choice. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceNameDialogTest {

    @Test
    public void backEndsTheWaitWithNoChoice() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        JniUIParamsBase.setAppParams(activity, new FrameLayout(activity));
        final Looper[] looper = new Looper[1];
        final String[] result = new String[1];
        // the engine calls DoModal on its own looper thread; Back is pressed once the dialog shows
        Thread engine = new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                looper[0] = Looper.myLooper();
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        ShadowDialog.getLatestDialog().onBackPressed();
                    }
                });
                result[0] = new DeviceNameDialog("设备", new String[]{"A", "B"}).DoModal();
            }
        });
        engine.start();
        engine.join(10000);
        boolean waiting = engine.isAlive();
        if (waiting) {
            looper[0].quit();
        }
        assertFalse("Back left DoModal waiting", waiting);
        assertEquals("", result[0]);
    }
}
