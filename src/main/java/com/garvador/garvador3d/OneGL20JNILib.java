/*
 * Loads the engine's native libraries and declares the static JNI entry points that OneSurfaceView
 * and the view group call. Nearly every method takes the long engine handle returned by
 * CreateGarvaDor3D; SetScreenPixels and the two root-path setters are global and take none.
 */
package com.garvador.garvador3d;

import android.view.Surface;

public class OneGL20JNILib {
    /**
     * Called from every OneSurfaceView constructor; loading a name already loaded by the same
     * class loader is a no-op, and a library that cannot be found throws UnsatisfiedLinkError,
     * which stops the rest of the list.
     */
    static  void OnInit(){
        System.loadLibrary("SecureX3D");
        System.loadLibrary("OpenAL");
        System.loadLibrary("tess");
        System.loadLibrary("GarvaDorMobileBase");
        System.loadLibrary("AnmGZip");
        System.loadLibrary("GarvaDorCore");
        System.loadLibrary("GarvaDorMath");
        System.loadLibrary("ModelTextTraverse");
        System.loadLibrary("Install");
        System.loadLibrary("OneSoft3DEngine");
        System.loadLibrary("GarvaDorImageIO");
        System.loadLibrary("GarvaDorUiUtil");
        System.loadLibrary("GarvaDor3D");
        System.loadLibrary("GarvaDorMediaIO");
        System.loadLibrary("GarvaDorSound");
        System.loadLibrary("GarvaDorLoader");
        System.loadLibrary("GarvaDorECMAScript");
        System.loadLibrary("GarvaDorProtos");
        System.loadLibrary("GarvaDorAnimation");
        System.loadLibrary("GarvaDorSensor");
        System.loadLibrary("GarvaDorRenderOpenGL");
        System.loadLibrary("GarvaDorSaver");
        System.loadLibrary("GarvaDorVoice");
    }

    /**
     * The result is the handle kept in OneSurfaceView; callers treat 0 as no engine.
     */
    public static native long CreateGarvaDor3D(int garvaDor3D);
    public static native long QuerryGarvaDor3D(long garvaDor3D);

    public static native void NativeSurfaceDestroy(long garvaDor3D);
    public static native void NativeSetSurface(long garvaDor3D, Surface holder, int nWidth, int nHeight);

    /**
     * OneSurfaceView reads any nonzero result as native initialisation finished.
     */
    public static native int  AndroidThreadOnInitEnd(long garvaDor3D);

    public static native void DestroyGarvaDor3D(long garvaDor3D);
    public static native void NativeStop(long garvaDor3D);

    public static native void NativeOnResume(long garvaDor3D);
    public static native void NativeOnPause(long garvaDor3D);

    public static native void ViewSurfaceChanged(long garvaDor3D, int nWidth, int nHeight);
    /**
     * Carries raw MotionEvent actions as TouchType as well as the extra codes 100 to 103 that
     * OneSurfaceView builds from gestures; for those codes the float arguments hold other values
     * than a position.
     */
    public static native void NativeSendEvent(long garvaDor3D, int TouchType, float fx, float fy);

    public static native void RenderStep(long garvaDor3D);

    public static native void putNavigationBar(long garvaDor3D, boolean bstate);
    public static native boolean getNavigationBar(long garvaDor3D);

    public static native void SetScreenPixels(long nWith, long nHeight);

    public static native boolean ViewReset(long garvaDor3D);

    public static native void PutLongPressEnable(long garvaDor3D, boolean bEnable);
    public static native void OnTimer(long garvaDor3D);

    /**
     * OneSurfaceView passes 1 or 0 here as a flag, not an engine handle.
     */
    public static native void SetBackGroundTransparent(long garvaDor3D);
    public static native void putNavigation(long garvaDor3D, int nNavigationType);

    public static native boolean OnDrop(long garvaDor3D, String sUrl, short nButton, float fx, float fy);
    /**
     * Static and handle-free; the view calls it before CreateGarvaDor3D so the path is already set
     * when the engine is built.
     */
    public static native void SetEngineSourceRootPath(String sPath);
    public static native void SetEngineModelRootPath(String sPath);

    public static native int GetNavigationMode(long garvaDor3D);
    public static native void OnSetUIToolBarEvent(long garvaDor3D, int nEvent);

    public static native void SetDoubleScreen(long garvaDor3D, boolean bDoubleScreen );

    public static native boolean IsDoubleScreen(long garvaDor3D );

    public static native void PutEngineTouchEnable(long garvaDor3D, boolean bEngineTouchEnable );

    public static native boolean IsEngineTouchEnable(long garvaDor3D );
}
