/*
 * Tests that Cement loads a model from object.param, shows its selection prompt and hides both
 * play controls when the model has no animation.
 */
package com.garvador.activity.cement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.garvador.R;
import com.garvador.activity.otherpages.OtherPagesTest;

import org.junit.Test;

public class CementPagesTest extends OtherPagesTest {

    @Test
    public void cementShowsItsModelAndHidesPlayForAStillModel() throws Exception {
        // Unlike the datalist pages, this one takes its model from object.param.
        assertTrue(open("80", "79", "{\"object\":{\"param\":" + model("cement") + "}}")
                instanceof Cement);
        assertModelIn("cement", R.id.container);
        assertTrue(host.shows(host.activity.getString(R.string.please_select)));
        // the engine stand-in answers 0 to IsNewPlay: a model without animation
        assertEquals(View.GONE, host.panel().findViewById(R.id.garvador_video_play).getVisibility());
        // The pause button is hidden as well as play, so no playback control remains.
        assertEquals(View.GONE, host.panel().findViewById(R.id.garvador_video_pause).getVisibility());
    }
}
