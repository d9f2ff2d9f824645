/*
 * Robolectric tests of CK7136HuaZhongClient placed in a PanelHost container, whose listener
 * records each action the panel sends. After toggle shows the panel, the FaHuaZhongLayout with id
 * fnc provides the start, program and stop buttons. Start brings up the coordinate screen only
 * after the program key. client.onAction(0, ...) then writes its float pair to the x and z fields
 * with three decimals.
 */
package com.garvador.padpanel.ck7136huazhong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.garvador.padpanel.PanelHost;
import com.garvador.padpanel.R;
import com.garvador.padpanel.fahuazhong.FaHuaZhongLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The Huazhong lathe panel as CK7136HuaZhongPanel drives it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CK7136HuaZhongClientTest {

    @Test
    public void startWithTheProgramKeyShowsTheEngineCoordinates() {
        PanelHost host = new PanelHost();
        CK7136HuaZhongClient client = new CK7136HuaZhongClient();
        client.setOnFAHuaListener(host.listener());
        client.toggle();
        FaHuaZhongLayout layout = (FaHuaZhongLayout) host.container.findViewById(R.id.fnc);

        layout.getBtnStart().performClick();
        // Without the program key, start leaves the coordinate screen absent.
        assertFalse(host.shows(R.id.show_panel1_x2));

        layout.getBtnProgram().performClick();
        layout.getBtnStart().performClick();
        // Action 0 carries x, then z; 3f and -0.125f appear as "3.000" and "-0.125".
        client.onAction(0, new float[]{3f, -0.125f});

        // The first recorded action is 489, sent by the start press.
        assertEquals(Integer.valueOf(489), host.actions.get(0));
        assertEquals("3.000", host.text(R.id.show_panel1_x2));
        assertEquals("-0.125", host.text(R.id.show_panel1_z2));
        assertTrue(host.shows(R.id.show_panel1_detail1_title));
    }

    @Test
    public void startAfterStopShowsTheCoordinatesAgain() {
        PanelHost host = new PanelHost();
        CK7136HuaZhongClient client = new CK7136HuaZhongClient();
        client.setOnFAHuaListener(host.listener());
        client.toggle();
        FaHuaZhongLayout layout = (FaHuaZhongLayout) host.container.findViewById(R.id.fnc);
        layout.getBtnProgram().performClick();
        layout.getBtnStart().performClick();

        // Stop removes the coordinate screen, so the second start must build it again and bind the
        // new values.
        layout.getBtnStop().performClick();
        assertFalse(host.shows(R.id.show_panel1_x2));
        layout.getBtnStart().performClick();
        client.onAction(0, new float[]{1f, 2f});

        assertEquals("1.000", host.text(R.id.show_panel1_x2));
    }
}
