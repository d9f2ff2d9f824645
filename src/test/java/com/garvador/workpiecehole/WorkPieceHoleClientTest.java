/*
 * Opens the workpiece client inside a host container and replaces its callback with a listener
 * that records each array sent. The tests fill the job setup fields and press OK, then draw and
 * select a circle on the client's DrawPanel. Results are checked through what was sent, the
 * panel's memento list, and the panel's edit fields. The main looper is idled after the toggle so
 * the panel's views exist before any are looked up.
 */
package com.garvador.workpiecehole;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.garvador.drawpanel.DrawPanel;
import com.garvador.drawpanel.shape.Shape;
import com.garvador.padpanel.PanelHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Mould81's workpiece panel: the job setup view sends the blank size on OK, and the size button
 * redraws the selected shape from the fields it fills in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WorkPieceHoleClientTest {

    /**
     * Each SendShapesData call is stored as its Arrays.toString form, so a test can compare it
     * with one plain string.
     */
    private final List<String> sent = new ArrayList<String>();
    private ViewGroup container;

    private WorkPieceHoleClient openPanel() {
        container = new PanelHost().container;
        WorkPieceHoleClient client = new WorkPieceHoleClient(container.getContext());
        // Only SendShapesData records anything; the other two callbacks do nothing, and
        // onWorkAction returns null.
        client.setWorkPieceHole(new WorkPieceHoleClient.IWorkPieceHole() {
            @Override
            public void SendShapesData(String[] shapesData) {
                sent.add(Arrays.toString(shapesData));
            }

            @Override
            public Object onWorkAction(int action, Object data) {
                return null;
            }

            @Override
            public void SetWireLinePos(String[] data) {
            }
        });
        client.toggle();
        ShadowLooper.idleMainLooper();
        return client;
    }

    /**
     * The event goes straight to onTouchEvent and is not recycled afterwards.
     */
    private void touch(DrawPanel panel, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        panel.onTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    @Test
    public void jobSetupOkWithAnEmptyFieldSendsNothingAndKeepsRunning() {
        openPanel();
        ((EditText) container.findViewById(R.id.jobsetup_edit1)).setText("100");
        container.findViewById(R.id.certain).performClick(); // height left empty
        // The nothing-sent check must come before the fields are completed, because the same list
        // is checked again below.
        assertEquals(0, sent.size());

        ((EditText) container.findViewById(R.id.jobsetup_edit2)).setText("80");
        ((EditText) container.findViewById(R.id.jobsetup_edit3)).setText("10");
        container.findViewById(R.id.certain).performClick();
        // The field values arrive after the command name in the order edit1, edit2, edit3.
        assertEquals(Arrays.asList("[SetBlankSize, 100, 80, 10]"), sent);
    }

    @Test
    public void sizeButtonLeavesASelectedCircleWhereItIs() {
        WorkPieceHoleClient client = openPanel();
        ((EditText) container.findViewById(R.id.jobsetup_edit1)).setText("100");
        ((EditText) container.findViewById(R.id.jobsetup_edit2)).setText("80");
        container.findViewById(R.id.certain).performClick();
        DrawPanel panel = client.getDrawPanel();
        panel.layout(0, 0, 400, 400);
        client.changePanelSize(); // what the shape tab runs once laid out: 4 px a unit
        // A drag from (100,100) to (130,100) draws a circle centred at (100,100) with a radius of
        // 30 px.
        touch(panel, MotionEvent.ACTION_DOWN, 100, 100);
        touch(panel, MotionEvent.ACTION_MOVE, 130, 100);
        touch(panel, MotionEvent.ACTION_UP, 130, 100);
        // The press at (110,100) is 10 px from the centre, inside the circle.
        touch(panel, MotionEvent.ACTION_DOWN, 110, 100); // select it: the fields show it
        panel.getRootView().findViewById(R.id.btn_change_size).performClick(); // fields unchanged

        // Pressing the size button with fields copied from the circle itself must not move it or
        // change its size: the centre stays at (100,100) and the radius at 30.
        Shape circle = panel.getMementoList().get(0);
        assertEquals(100f, circle.getLastPointX(), 0.01f);
        assertEquals(100f, circle.getLastPointY(), 0.01f);
        assertEquals(30f, circle.getRadius(), 0.01f);
    }

    @Test
    public void aCircleDrawnBeforeAnyJobSizeShowsFiniteFields() {
        WorkPieceHoleClient client = openPanel();
        DrawPanel panel = client.getDrawPanel();
        panel.layout(0, 0, 400, 400);
        touch(panel, MotionEvent.ACTION_DOWN, 100, 100);
        touch(panel, MotionEvent.ACTION_MOVE, 130, 100);
        touch(panel, MotionEvent.ACTION_UP, 130, 100);
        touch(panel, MotionEvent.ACTION_DOWN, 110, 100); // select it: the fields show it

        // With no blank size set, the fields show the circle's pixel values, 100.0 for the centre
        // x and 30.0 for the radius, both finite numbers.
        assertEquals("100.0", ((EditText) panel.getRootView().findViewById(R.id.drawpanel_edit1)).getText().toString());
        assertEquals("30.0", ((EditText) panel.getRootView().findViewById(R.id.drawpanel_edit3)).getText().toString());
    }
}
