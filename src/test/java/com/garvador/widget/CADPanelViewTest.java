/*
 * Drives a CADPanelView with synthetic touch gestures and checks what its getDrawPath list keeps.
 * Nothing is kept before a shape type is set, and one DrawPath is kept per drag once RECTANGLE is
 * set. Undo leaves one fewer, and a colour set after drawing leaves the kept shape's paint red.
 */
package com.garvador.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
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

    private static void touch(CADPanelView view, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Down time and event time are both now, with metaState 0.
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        view.onTouchEvent(e);
        e.recycle();
    }

    private static void drag(CADPanelView view, float x0, float y0, float x1, float y1) {
        // A drag is a down at the start point, one move and an up at the end point, so the shape
        // spans the two points.
        touch(view, MotionEvent.ACTION_DOWN, x0, y0);
        touch(view, MotionEvent.ACTION_MOVE, x1, y1);
        touch(view, MotionEvent.ACTION_UP, x1, y1);
    }

    @Test
    public void keepsDrawnRectanglesAndUndoesTheLast() {
        CADPanelView view = new CADPanelView(RuntimeEnvironment.getApplication());
        view.layout(0, 0, 400, 300);

        drag(view, 10, 10, 50, 60); // no type set yet: nothing is drawn
        assertEquals(0, view.getDrawPath().size());

        view.setType(CADPanelView.RECTANGLE);
        drag(view, 10, 20, 110, 80);
        drag(view, 200, 100, 250, 180);
        assertEquals(2, view.getDrawPath().size());
        DrawPath first = view.getDrawPath().get(0);
        assertEquals(CADPanelView.RECTANGLE, first.type);
        // For the drag from (10,20) to (110,80), pX holds the start x of 10 and getY holds the end
        // y of 80.
        assertEquals(10f, first.pX, 0f);
        assertEquals(80f, first.getY, 0f);

        view.setColor(Color.BLUE); // a new colour is for later shapes only
        view.undo();
        assertEquals(1, view.getDrawPath().size());
        // The shape left is the first drag, so undo removed the one added most recently.
        assertEquals(10f, view.getDrawPath().get(0).pX, 0f);
        assertEquals(Color.RED, view.getDrawPath().get(0).paint.getColor());
    }
}
