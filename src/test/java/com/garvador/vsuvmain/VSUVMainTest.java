package com.garvador.vsuvmain;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.ViewGroup;

import com.garvador.padpanel.PanelHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The control panel that the engine shows in the app's container. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VSUVMainTest {

    @Test
    public void showingTwiceShowsThePanelOnce() {
        ViewGroup container = new PanelHost().container;

        VSUVMain panel = new VSUVMain(0);
        panel.show(true);
        panel.show(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, container.getChildCount());
    }
}
