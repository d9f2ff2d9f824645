/*
 * Builds a DrawPanel laid out at 400 by 400, records what its listener receives, and drives it
 * with synthetic touch events. These events draw circles, a ray, a hexagon and rectangles. The
 * tests then check the panel's memento list of drawn shapes, the shape a tap selects, undo, and
 * how a new shape is held back when it would overlap an earlier one. Selection tests first call
 * setHandleClickDrawingRange(true), after which a touch picks a shape instead of drawing one.
 */
package com.garvador.drawpanel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.garvador.drawpanel.creator.FactoryCreator;
import com.garvador.drawpanel.shape.Rectangle;
import com.garvador.drawpanel.shape.Shape;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Drawing a shape by touch on the drawing panel, then selecting it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DrawPanelTest {

    private DrawPanel panel;
    /**
     * The last action and object passed to the listener; it stays null while the listener has not
     * been called.
     */
    private Object[] picked;

    @Before
    public void setUp() {
        panel = new DrawPanel(RuntimeEnvironment.getApplication());
        // The panel needs a size before touches can draw on it.
        panel.layout(0, 0, 400, 400);
        panel.setDrawPanelListener(new DrawPanel.OnDrawPanelListener() {
            @Override
            public void onPanelAction(int action, Object object) {
                picked = new Object[]{action, object};
            }
        });
        // Every test starts with the circle tool; some tests choose another tool after this.
        panel.onAction(0, FactoryCreator.TYPE_CIRCLE);
    }

    private void touch(int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Down time and event time are the same moment; only the action and the position matter
        // here.
        panel.onTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    private void drawCircle(float x, float y, float radius) {
        // The drag runs right by the radius, so drawCircle(100, 100, 40) moves from (100,100) to
        // (140,100), giving radius 40.
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_MOVE, x + radius, y);
        touch(MotionEvent.ACTION_UP, x + radius, y);
    }

    @Test
    public void aCircleDrawnByTouchCanBeSelected() {
        drawCircle(100, 100, 40);

        assertEquals(1, panel.getMementoList().size());
        Shape circle = panel.getMementoList().get(0);
        assertEquals(40f, circle.getRadius(), 0f);

        panel.setHandleClickDrawingRange(true);
        // (120,110) lies about 22.4 from the centre (100,100), inside the radius of 40.
        touch(MotionEvent.ACTION_DOWN, 120, 110);

        assertSame(circle, panel.getSelectShape());
        // The listener receives action 1 together with the selected circle.
        assertEquals(1, picked[0]);
        assertSame(circle, picked[1]);
    }

    @Test
    public void aDiagonalRayIsSelectedByATapOnePixelOffIt() {
        panel.onAction(0, FactoryCreator.TYPE_RAYS);
        // The first tap fixes the ray's start at (100,100).
        touch(MotionEvent.ACTION_DOWN, 100, 100);
        touch(MotionEvent.ACTION_UP, 100, 100);
        for (int tap = 0; tap < 2; tap++) { // a second quick tap commits the ray through (200, 200)
            touch(MotionEvent.ACTION_DOWN, 200, 200);
            touch(MotionEvent.ACTION_UP, 200, 200);
        }
        panel.setHandleClickDrawingRange(true);
        // (250,251) lies past (200,200), about 0.71 from the line y = x that the ray follows.
        touch(MotionEvent.ACTION_DOWN, 250, 251);

        assertSame(panel.getMementoList().get(0), panel.getSelectShape());
    }

    @Test
    public void aTapOutsideEveryShapeSelectsNothing() {
        drawCircle(100, 100, 40);
        panel.setHandleClickDrawingRange(true);
        // (300,300) lies about 283 from the circle's centre, far outside its radius of 40.
        touch(MotionEvent.ACTION_DOWN, 300, 300);

        assertNull(panel.getSelectShape());
        // Tapping empty space leaves the listener uncalled.
        assertNull(picked);
    }

    @Test
    public void undoTakesBackTheLastShape() {
        drawCircle(100, 100, 40);
        drawCircle(300, 300, 30);
        // Action 1 undoes: the radius-30 circle drawn last is removed.
        panel.onAction(1, null);

        assertEquals(1, panel.getMementoList().size());
        assertEquals(40f, panel.getMementoList().get(0).getRadius(), 0f);
    }

    @Test
    public void aShapeChosenBeforeLayoutDrawsAfterIt() {
        // A new panel, with its tool chosen before layout gives it a size.
        panel = new DrawPanel(RuntimeEnvironment.getApplication());
        panel.onAction(0, FactoryCreator.TYPE_CIRCLE);
        panel.layout(0, 0, 400, 400);
        drawCircle(100, 100, 40);

        // The circle is still recorded once the panel has been laid out.
        assertEquals(1, panel.getMementoList().size());
    }

    @Test
    public void aPolygonKeepsTheLastRadiusThatOverlapsNothing() {
        drawCircle(100, 100, 40);
        panel.onAction(0, FactoryCreator.TYPE_REGULAR_POLYGON_SIX);
        touch(MotionEvent.ACTION_DOWN, 200, 100);
        // At (230,100) the radius is 30; from the circle's centre at (100,100), 100 away, 30 + 40
        // = 70 leaves a gap.
        touch(MotionEvent.ACTION_MOVE, 230, 100);
        // At (270,100) the radius would be 70, and 70 + 40 = 110 exceeds the 100 between centres,
        // so this step is refused.
        touch(MotionEvent.ACTION_MOVE, 270, 100);
        touch(MotionEvent.ACTION_UP, 270, 100);

        // The hexagon keeps radius 30 from the last move that overlapped nothing.
        assertEquals(30f, panel.getMementoList().get(1).getRadius(), 0f);
    }

    @Test
    public void aRectangleDrawnLeftwardStopsBeforeAnOverlap() {
        panel.onAction(0, FactoryCreator.TYPE_RECTANGLE);
        touch(MotionEvent.ACTION_DOWN, 100, 100);
        // The first rectangle covers (100,100) to (200,200).
        touch(MotionEvent.ACTION_MOVE, 200, 200);
        touch(MotionEvent.ACTION_UP, 200, 200);
        touch(MotionEvent.ACTION_DOWN, 250, 150);
        // At (230,160) the second rectangle, from (250,150), still lies right of x = 200 and clear
        // of the first one.
        touch(MotionEvent.ACTION_MOVE, 230, 160);
        // At (150,180) it would reach into the first rectangle's x and y range, so this move is
        // not taken.
        touch(MotionEvent.ACTION_MOVE, 150, 180);
        touch(MotionEvent.ACTION_UP, 150, 180);

        // The second rectangle's current x stays at 230, the last position before the overlap.
        assertEquals(230f, ((Rectangle) panel.getMementoList().get(1)).getCurrentX(), 0f);
    }
}
