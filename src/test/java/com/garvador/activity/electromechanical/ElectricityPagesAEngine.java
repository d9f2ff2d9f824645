package com.garvador.activity.electromechanical;

import host.engine.ShadowOneGL20JNILib;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The engine stand-in, also keeping the last thing dropped onto the 3D view (for drag tests). */
@Implements(className = "com.garvador.garvador3d.OneGL20JNILib")
public class ElectricityPagesAEngine extends ShadowOneGL20JNILib {

    /**
     * Static, so it outlives a page; tests set it to null before a drag that must drop nothing.
     */
    static String lastDrop;

    @Implementation
    protected static boolean OnDrop(long garvaDor3D, String url, short button, float x, float y) {
        // Only the URL is kept, and true reports the drop as accepted.
        lastDrop = url;
        return true;
    }
}
