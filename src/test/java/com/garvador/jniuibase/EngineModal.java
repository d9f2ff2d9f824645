package com.garvador.jniuibase;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** For the engine's modal dialogs: runs one as the engine does and presses Back once it shows. */
public final class EngineModal {

    private EngineModal() {
    }

    /** The dialog's result; fails if Back leaves the dialog's wait running. */
    public static Object backPressedOn(final Callable<Object> show) throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        JniUIParamsBase.setAppParams(activity, new FrameLayout(activity));
        final Looper[] looper = new Looper[1];
        final Object[] result = new Object[1];
        // the engine calls the dialog on its own looper thread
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
                try {
                    result[0] = show.call();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
        engine.start();
        engine.join(10000);
        boolean waiting = engine.isAlive();
        if (waiting) {
            looper[0].quit();
        }
        assertFalse("Back left the dialog waiting", waiting);
        return result[0];
    }
}
