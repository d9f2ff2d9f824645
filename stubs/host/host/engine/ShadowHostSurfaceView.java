/*
 * Host stand-in for the display's part in android.view.SurfaceView: on a device the window system
 * creates a view's surface once the view is laid out and tells the holder's callbacks
 * (surfaceCreated, then surfaceChanged with the size). Robolectric's own shadow never does, so
 * a view that waits for its surface (garvador3d.OneSurfaceView hands it to the engine there)
 * would wait for ever. This shadow keeps Robolectric's fake holder and makes those two calls when
 * the view first gets a frame, and surfaceChanged again when the frame's size changes. The
 * surface itself stays Robolectric's (null): nothing is drawn.
 */
package host.engine;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.graphics.PixelFormat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

@Implements(SurfaceView.class)
public class ShadowHostSurfaceView extends ShadowSurfaceView {

    @RealObject
    private SurfaceView surfaceView;

    private boolean surfaceCreated;
    private int surfaceWidth;
    private int surfaceHeight;

    @Implementation
    protected boolean setFrame(int left, int top, int right, int bottom) {
        boolean changed = reflector(SurfaceViewReflector.class, surfaceView).setFrame(left, top, right, bottom);
        int width = right - left;
        int height = bottom - top;
        if (width > 0 && height > 0 && (!surfaceCreated || width != surfaceWidth || height != surfaceHeight)) {
            FakeSurfaceHolder holder = getFakeSurfaceHolder();
            if (!surfaceCreated) {
                surfaceCreated = true;
                for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
                    callback.surfaceCreated(holder);
                }
            }
            surfaceWidth = width;
            surfaceHeight = height;
            holder.emitSurfaceChanged(PixelFormat.RGBA_8888, width, height);
        }
        return changed;
    }

    @ForType(SurfaceView.class)
    interface SurfaceViewReflector {
        @Direct
        boolean setFrame(int left, int top, int right, int bottom);
    }
}
