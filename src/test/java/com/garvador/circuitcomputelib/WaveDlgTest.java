/*
 * Tests WaveDlg: Show adds its view to the container registered through JniUIParamsBase, with the
 * title from SetTitle. It holds a WaveformView that pulls its data through GetDrawData when drawn,
 * and the close button removes the view again. Show posts its work to the main looper, so each
 * test idles the looper before checking the container.
 */
package com.garvador.circuitcomputelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garvador.jniuibase.JniUIParamsBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The wave dialog: shown in the app's container with its title, drawing the data it is given. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WaveDlgTest {

    private FrameLayout container;
    /**
     * Counts GetDrawData calls, to prove drawing fetched the data exactly once.
     */
    private int fetched;

    @Before
    public void setUp() {
        // The dialog attaches to whatever container setAppParams registered, so the container must
        // be set before any WaveDlg is shown.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        JniUIParamsBase.setAppParams(activity, container);
    }

    @Test
    public void showsItsTitleAndDrawsItsData() {
        // the engine hands the data over through GetDrawData
        WaveDlg dlg = new WaveDlg(0) {
            @Override
            public WaveData GetDrawData() {
                fetched++;
                // One name, eleven labels and five values are enough for the view to draw without
                // failing.
                return new WaveData(0, 5.0, new String[]{"U1"},
                        new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10"}, new double[]{0, 1, 2, 3, -2});
            }
        };
        dlg.SetTitle("波形");
        dlg.Show(true);
        // Show posts its view to the main looper, so nothing is in the container until the looper
        // runs.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, container.getChildCount());
        View main = container.getChildAt(0);
        assertEquals("波形", ((TextView) main.findViewById(R.id.title)).getText().toString());
        // The view id is spelt conntent, and it is used as it stands.
        View wave = ((ViewGroup) main.findViewById(R.id.conntent)).getChildAt(0);
        assertTrue(wave instanceof WaveformView);
        // The view has no size until it is laid out, so it is given 800×400 before being drawn.
        wave.layout(0, 0, 800, 400);
        wave.draw(new Canvas(Bitmap.createBitmap(800, 400, Bitmap.Config.ARGB_8888)));
        // A single draw asked for the data once.
        assertEquals(1, fetched);

        // The close click also acts through the looper, which the next line runs.
        main.findViewById(R.id.close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void showingTwiceShowsItOnceAndOneCloseHidesIt() {
        WaveDlg dlg = new WaveDlg(0);
        dlg.Show(true);
        // A second Show while the dialog is already showing must not add a second view.
        dlg.Show(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, container.getChildCount());

        container.getChildAt(0).findViewById(R.id.close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, container.getChildCount());
    }
}
