package com.garvador.jni;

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

/** The engine's line type dialog: Back ends the modal wait as cancel. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LineTypeTest {

    @Test
    public void backEndsTheWaitAsCancel() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        JniUIParamsBase.setAppParams(activity, new FrameLayout(activity));
        final Looper[] looper = new Looper[1];
        final int[] result = new int[1];
        // the engine calls show on its own looper thread; Back is pressed once the dialog shows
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
                result[0] = new LineType(1).show();
            }
        });
        engine.start();
        engine.join(10000);
        boolean waiting = engine.isAlive();
        if (waiting) {
            looper[0].quit();
        }
        assertFalse("Back left show waiting", waiting);
        assertEquals(2, result[0]);
    }
}
