/*
 * Starts FullscreenActivity under Robolectric with a plain Application and checks that its layout
 * holds the install button. setup() takes the activity through create, start and resume before the
 * view is looked up.
 */
package com.garvador.Installtest;

import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.garvador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The install test screen: it opens with its install button. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FullscreenActivityTest {

    @Test
    public void opensWithItsInstallButton() {
        FullscreenActivity activity = Robolectric.buildActivity(FullscreenActivity.class).setup().get();
        assertNotNull(activity.findViewById(R.id.install_btn));
    }
}
