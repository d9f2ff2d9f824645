/*
 * Robolectric tests of GifView playback against a three-frame 32x32 resource whose frames are
 * solid blue, amber and green. shown() samples one pixel of the current BitmapDrawable to tell the
 * frames apart. advance() moves the main looper clock so that frame tasks posted there fire. Each
 * test sets the image with a PlayMode, starts showAnimation and checks the frame after given
 * delays. A resource that is not a gif leaves no drawable at all.
 */
package com.garvador.gif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.garvador.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

/** The loading gif as MainActivity sets it: cover first, frames by their delay, cover again on stop. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GifViewTest {
    // garvador_loading_gif1: three 32x32 frames, 200 ms each, blue, amber, green
    private static final int BLUE = 0xff2196f3, AMBER = 0xffffc107, GREEN = 0xff4caf50;

    private GifView gif;

    @Before
    public void setUp() {
        gif = new GifView(RuntimeEnvironment.getApplication());
    }

    private int shown() {
        Bitmap b = ((BitmapDrawable) gif.getDrawable()).getBitmap();
        // Any inner pixel works, since each frame is a single colour.
        return b.getPixel(5, 5);
    }

    private void advance(long ms) {
        // Runs the main-looper tasks due within ms; at 200 ms per frame, 400 ms steps two frames.
        ShadowLooper.idleMainLooper(ms, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    @Test
    public void playsFramesInTurnAndStopsOnTheCover() {
        gif.setGifImage(R.drawable.garvador_loading_gif1, PlayMode.CONTINUOUS);
        // Before showAnimation the cover, the first frame, is shown.
        assertEquals(BLUE, shown());

        gif.showAnimation();
        advance(200);
        assertEquals(AMBER, shown());
        advance(200);
        assertEquals(GREEN, shown());
        advance(200);
        assertEquals(BLUE, shown()); // continuous: back to the first frame

        // This step moves to amber, so the blue after showCover comes from the cover and not from
        // the cycle.
        advance(200);
        gif.showCover();
        assertEquals(BLUE, shown());
        // A further second with no change shows that showCover stopped the frame stepping.
        advance(1000);
        assertEquals(BLUE, shown());
    }

    @Test
    public void oncePlaysToTheLastFrameAndStays() {
        gif.setGifImage(R.drawable.garvador_loading_gif1, PlayMode.ONCE);
        gif.showAnimation();
        // Two 200 ms steps reach green, the last frame; ONCE then holds it.
        advance(400);
        assertEquals(GREEN, shown());
        advance(1000);
        assertEquals(GREEN, shown());
    }

    @Test
    public void aResourceThatIsNoGifShowsNothing() {
        gif.setGifImage(R.drawable.lock, PlayMode.CONTINUOUS);
        gif.showAnimation();
        advance(1000);
        assertEquals(null, gif.getDrawable());
    }
}
