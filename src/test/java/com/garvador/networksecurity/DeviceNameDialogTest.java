/*
 * Checks that pressing Back on the device name picker, run modally on EngineModal's engine thread,
 * ends DoModal's wait and returns an empty string.
 */
package com.garvador.networksecurity;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.garvador.jniuibase.EngineModal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The device name picker: Back ends the modal wait with no choice. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceNameDialogTest {

    @Test
    public void backEndsTheWaitWithNoChoice() throws InterruptedException {
        // Neither name is chosen, so the empty string is DoModal's result when nothing is picked.
        assertEquals("", EngineModal.backPressedOn(() -> new DeviceNameDialog("设备", new String[]{"A", "B"}).DoModal()));
    }
}
