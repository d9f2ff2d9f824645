/*
 * Host stand-in for the native 3D engine behind com.garvador.garvador3d.OneGL20JNILib (a renderer
 * that cannot run here). Robolectric instruments the class (robolectric.properties
 * instrumentedPackages), so its libraries load as no-ops and its natives return defaults; this
 * shadow answers only the calls the app waits on to go on: CreateGarvaDor3D gives an engine handle
 * other than 0 (OneSurfaceView and the pages skip every engine step on 0), QuerryGarvaDor3D gives
 * that handle back, and AndroidThreadOnInitEnd reports init finished once NativeSetSurface has
 * handed that engine a surface (MainActivity and the pages wait for it before showing a model).
 * It draws nothing.
 */
package host.engine;

import android.view.Surface;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(className = "com.garvador.garvador3d.OneGL20JNILib")
public class ShadowOneGL20JNILib {

    private static final AtomicLong lastHandle = new AtomicLong();
    /** engines that have been handed a surface */
    private static final Set<Long> surfaceSet = ConcurrentHashMap.newKeySet();

    @Implementation
    protected static long CreateGarvaDor3D(int garvaDor3D) {
        return lastHandle.incrementAndGet();
    }

    @Implementation
    protected static long QuerryGarvaDor3D(long garvaDor3D) {
        return garvaDor3D;
    }

    @Implementation
    protected static void NativeSetSurface(long garvaDor3D, Surface holder, int nWidth, int nHeight) {
        if (garvaDor3D != 0) {
            surfaceSet.add(garvaDor3D);
        }
    }

    @Implementation
    protected static int AndroidThreadOnInitEnd(long garvaDor3D) {
        return surfaceSet.contains(garvaDor3D) ? 1 : 0;
    }

    @Implementation
    protected static void DestroyGarvaDor3D(long garvaDor3D) {
        surfaceSet.remove(garvaDor3D);
    }

    @Resetter
    public static void reset() {
        surfaceSet.clear();
    }
}
