package com.garvador.garvador3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import host.engine.ShadowOneGL20JNILib;

/** The 3D view group on the engine stand-in: created, initialised once its surface exists, touches passed on, released. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = Garvador3DViewGroupTest.RecordingEngine.class)
public class Garvador3DViewGroupTest {

    /** The host's engine stand-in, also noting the events the view sends it. */
    @Implements(className = "com.garvador.garvador3d.OneGL20JNILib")
    public static class RecordingEngine extends ShadowOneGL20JNILib {
        /**
         * Static so the shadow's static method can reach it; it is cleared before each test so
         * counts start at zero.
         */
        static final List<float[]> events = new ArrayList<>();

        @Implementation
        protected static void NativeSendEvent(long garvaDor3D, int touchType, float fx, float fy) {
            // The touch type is stored as a float next to the coordinates, so tests cast it back
            // to int.
            events.add(new float[]{touchType, fx, fy});
        }
    }

    private Garvador3DViewGroup group;

    @Before
    public void setUp() {
        RecordingEngine.events.clear();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        group = new Garvador3DViewGroup(activity);
        activity.setContentView(group);
        // Running the looper lets the surface be created, which is when the engine gets
        // initialised.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void reachesInitFinishedOnceItsSurfaceExistsAndReleasesTheEngine() {
        assertNotEquals(0, group.GetGarvaDor3D());
        assertTrue(group.bOninitSuccess());

        group.OnUnLoadModel();

        // Unloading sets the surface view's engine handle back to 0 and clears the init flag.
        assertEquals(0, group.GetOneSurfaceView().GetOneSurfaceViewGarvaDor3D());
        assertFalse(group.bOninitSuccess());
    }

    @Test
    public void passesTouchesOnAndTellsADoubleTap() {
        OneSurfaceView view = group.GetOneSurfaceView();
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 60, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 50, 60, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t + 100, t + 100, MotionEvent.ACTION_DOWN, 50, 60, 0));

        // The three touches give four events, because the second down also produces a double-tap
        // event.
        assertEquals(4, RecordingEngine.events.size());
        assertEquals(MotionEvent.ACTION_DOWN, (int) RecordingEngine.events.get(0)[0]);
        assertEquals(50f, RecordingEngine.events.get(0)[1], 0f);
        assertEquals(MotionEvent.ACTION_UP, (int) RecordingEngine.events.get(1)[0]);
        // the second down within 500 ms is a double tap (event 103)
        assertEquals(103, (int) RecordingEngine.events.get(3)[0]);
    }

    @Test
    public void aPinchOfTenPixelsOrMoreZooms() {
        OneSurfaceView view = group.GetOneSurfaceView();
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // the first move sets the spread (200 px), 205 is too small a change, 212 zooms in
        view.dispatchTouchEvent(twoFingerMove(t + 10, 80, 280));
        // A spread of 205 changes by only 5, which is below the 10 px threshold, so nothing is
        // sent.
        view.dispatchTouchEvent(twoFingerMove(t + 20, 78, 283));
        // A spread of 212 changes by 12 from 200, which passes the threshold, so a zoom is sent.
        view.dispatchTouchEvent(twoFingerMove(t + 30, 75, 287));

        // Only the down and the one zoom reached the engine.
        assertEquals(2, RecordingEngine.events.size());
        float[] zoom = RecordingEngine.events.get(1);
        // The zoom is sent as type 100 with 1 and 200 as its values.
        assertEquals(100, (int) zoom[0]);
        assertEquals(1f, zoom[1], 0f);
        assertEquals(200f, zoom[2], 0f);
    }

    /**
     * Builds a move with two pointers, ids 0 and 1, both at y 100, so only their x values set the
     * spread.
     */
    private static MotionEvent twoFingerMove(long time, float x0, float x1) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        float[] xs = {x0, x1};
        for (int i = 0; i < 2; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xs[i];
            coords[i].y = 100;
        }
        // Pointer count 2 and the default precision of 1 are passed; meta, button, device, edge,
        // source and flag values are all 0.
        return MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 2, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0);
    }
}
