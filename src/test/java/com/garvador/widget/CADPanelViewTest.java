/*
 * Drives CADPanelView directly through synthetic touch events on a 400 by 300 layout and reads
 * back the DrawPath list it keeps. The tests cover rectangles, rays, straight lines and arcs, how
 * colour is fixed when a shape is recorded, and undo before and after clearing. No page or host is
 * involved: each test builds its own view from the Robolectric application.
 */
package com.garvador.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.garvador.bean.DrawPath;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The CAD page's drawing board: a drawn shape is kept for the page to read back, undo takes the last one off. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CADPanelViewTest {

    /**
     * Passes the event straight to onTouchEvent, bypassing dispatch, and recycles it once the view
     * has handled it.
     */
    private static void touch(CADPanelView view, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        view.onTouchEvent(e);
        e.recycle();
    }

    /**
     * A single move at the end point comes between the press and the lift, so the shape's end is
     * already known when the finger is lifted.
     */
    private static void drag(CADPanelView view, float x0, float y0, float x1, float y1) {
        touch(view, MotionEvent.ACTION_DOWN, x0, y0);
        touch(view, MotionEvent.ACTION_MOVE, x1, y1);
        touch(view, MotionEvent.ACTION_UP, x1, y1);
    }

    /**
     * A press and a lift at the same point with no move; the ray and line tools are built from
     * these.
     */
    private static void tap(CADPanelView view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    @Test
    public void keepsDrawnRectanglesAndUndoesTheLast() {
        CADPanelView view = new CADPanelView(RuntimeEnvironment.getApplication());
        view.layout(0, 0, 400, 300);

        drag(view, 10, 10, 50, 60); // no type set yet: nothing is drawn
        assertEquals(0, view.getDrawPath().size());

        view.setType(CADPanelView.RECTANGLE);
        // From this drag the first record holds pX 10 and getY 80: the press x and the lift y.
        drag(view, 10, 20, 110, 80);
        drag(view, 200, 100, 250, 180);
        assertEquals(2, view.getDrawPath().size());
        DrawPath first = view.getDrawPath().get(0);
        assertEquals(CADPanelView.RECTANGLE, first.type);
        assertEquals(10f, first.pX, 0f);
        assertEquals(80f, first.getY, 0f);

        view.setColor(Color.BLUE); // a new colour is for later shapes only
        // The undo removes the later rectangle at (200,100), which leaves the first one in place.
        view.undo();
        assertEquals(1, view.getDrawPath().size());
        assertEquals(10f, view.getDrawPath().get(0).pX, 0f);
        // The shape keeps red, the colour it was recorded with, even though the panel's colour has
        // since been set to blue.
        assertEquals(Color.RED, view.getDrawPath().get(0).paint.getColor());
    }

    @Test
    public void raysAndStraightLinesRunThroughTheirPointsToTheEdge() {
        CADPanelView view = new CADPanelView(RuntimeEnvironment.getApplication());
        view.layout(0, 0, 400, 300);
        view.setType(CADPanelView.RAYS);
        // The direction from the anchor (100,100) to (200,150) is (100,50).
        tap(view, 100, 100); // the anchor
        tap(view, 200, 150); // a second quick tap on the same point commits the ray
        tap(view, 200, 150);
        view.setType(CADPanelView.STRAIGHTLINE);
        tap(view, 100, 100);
        tap(view, 200, 150);
        tap(view, 200, 150);
        // The ray is the first record and the straight line the second, added in the order the two
        // were committed.
        DrawPath ray = view.getDrawPath().get(0);
        assertEquals(100f, ray.pX, 0f);
        assertEquals(100f, ray.pY, 0f);
        assertEquals(400f, ray.getX, 0.01f); // (100,100) + 3 * (100,50): the right edge
        assertEquals(250f, ray.getY, 0.01f);
        DrawPath line = view.getDrawPath().get(1);
        assertEquals(0f, line.pX, 0.01f); // (100,100) - (100,50): the left edge
        assertEquals(50f, line.pY, 0.01f);
        assertEquals(400f, line.getX, 0.01f);
        assertEquals(250f, line.getY, 0.01f);
    }

    @Test
    public void anArcRunsFromThePressToTheLiftDirection() {
        CADPanelView view = new CADPanelView(RuntimeEnvironment.getApplication());
        view.layout(0, 0, 400, 300);
        view.setType(CADPanelView.ARC);
        tap(view, 200, 150); // the centre
        drag(view, 150, 200, 240, 110); // pressed lower left, lifted upper right
        // From the centre (200,150), the press (150,200) lies along (-50,50), at 135 degrees with
        // y pointing down. The lift (240,110) lies along (40,-40), at 315 degrees, so the sweep is
        // 315 - 135 = 180.
        DrawPath arc = view.getDrawPath().get(0);
        // Canvas angles, clockwise from 3 o'clock: from 135 (lower left) through 180 degrees to 315
        assertEquals(135, arc.startAngle);
        assertEquals(180, arc.sweepAngle);
    }

    @Test
    public void undoAfterClearingBringsNothingBack() {
        CADPanelView view = new CADPanelView(RuntimeEnvironment.getApplication());
        view.layout(0, 0, 400, 300);
        view.setType(CADPanelView.RECTANGLE);
        drag(view, 10, 20, 110, 80);
        drag(view, 200, 100, 250, 180);
        // The panel is rendered once onto a bitmap of its own size before it is cleared.
        view.draw(new Canvas(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)));
        view.clearScreen();
        // The clear must drop the recorded shapes and not just their pixels, or this undo would
        // still find the first rectangle.
        view.undo();
        assertEquals(0, view.getDrawPath().size());
    }
}
