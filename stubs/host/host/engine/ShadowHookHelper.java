/*
 * Host stand-in for the native HookHelper library behind com.garvador.hookhelper.HookHelper: on a
 * device, InitHookHelper hooks View.setOnClickListener so that every listener set from then on is
 * first handed to the app's IViewOnClickListener, and the listener it returns is the one the view
 * keeps (MyApplication wraps Buttons' listeners in HookClickListener). Robolectric instruments the
 * class (robolectric.properties instrumentedPackages), so the library loads as a no-op; this shadow
 * keeps the app's listener, and ShadowHookButton routes setOnClickListener through it.
 */
package host.engine;

import com.garvador.hookhelper.HookHelper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(HookHelper.class)
public class ShadowHookHelper {

    private static volatile HookHelper.IViewOnClickListener hook;

    @Implementation
    protected static boolean InitHookHelper(boolean isArt, int apiLevel, HookHelper.IViewOnClickListener lis) {
        hook = lis;
        return lis != null;
    }

    /** The app's listener once the hook is in place, else null. */
    static HookHelper.IViewOnClickListener getHook() {
        return hook;
    }

    @Resetter
    public static void reset() {
        hook = null;
    }
}
