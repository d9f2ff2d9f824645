package com.garvador.jni;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.garvador.jniuibase.EngineModal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The engine's line type dialog: Back ends the modal wait as cancel. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LineTypeTest {

    @Test
    public void backEndsTheWaitAsCancel() throws InterruptedException {
        assertEquals(2, EngineModal.backPressedOn(() -> new LineType(1).show()));
    }
}
