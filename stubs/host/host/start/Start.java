/*
 * The start: the host's part in running the app, and no more. Robolectric launches the manifest's
 * launcher activity (MainActivity) through the manifest, so app.MyApplication runs first, with the
 * courseware stand-in (host.courseware.CoursewareServer) serving the folder the command names as
 * every courseware host (through the proxy settings). The device's part is played as a tablet on
 * Wi-Fi would: the connectivity broadcast that MainActivity's network watch waits for. Given a
 * practice-info file, it makes the portal's call GetPracticeContentsInfoCallBack with its text on the
 * web view's "external" interface, from a thread of its own as the web view's script bridge would.
 * It lets the main looper run, then writes a PNG of the windows and prints the texts they show.
 *
 * Not part of `mvn test` (the class name matches no test pattern); run:
 *   mvn test -Dtest=host.start.Start -Dsurefire.failIfNoSpecifiedTests=false \
 *       -Dstart.folder=FOLDER [-Dstart.practice=FILE] [-Dstart.png=start.png] [-Dstart.seconds=10]
 */
package host.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import host.courseware.CoursewareServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        String folder = System.getProperty("start.folder");
        Assume.assumeTrue("no -Dstart.folder", folder != null);
        String practice = System.getProperty("start.practice");
        File png = new File(System.getProperty("start.png", "start.png"));
        long millis = (long) (Double.parseDouble(System.getProperty("start.seconds", "10")) * 1000);

        CoursewareServer server = new CoursewareServer(new File(folder));
        server.start();
        server.useAsProxy();
        try {
            Application app = RuntimeEnvironment.getApplication();
            ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Wi-Fi, connected, named as a device names it
            NetworkInfo wifi = ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
            ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
            shadowOf(connectivity).setActiveNetworkInfo(wifi);
            // the session cookie that the portal's login gives (the pages take the portal's cookies over)
            CookieManager.getInstance().setCookie("http://www.courseware.example/portal/", "PHPSESSID=portal");
            CookieManager.getInstance().setCookie("http://192.168.3.157:8000/portal/", "PHPSESSID=portal");

            // the launcher activity, as the manifest names it
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            run(millis / 2);

            if (practice != null) {
                final String json = new String(Files.readAllBytes(new File(practice).toPath()), StandardCharsets.UTF_8);
                final Object external = findInterface(activity.getWindow().getDecorView(), "external");
                final Method call = external.getClass().getMethod("GetPracticeContentsInfoCallBack", String.class);
                call.setAccessible(true);
                final Exception[] failure = {null};
                Thread bridge = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            call.invoke(external, json);
                        } catch (Exception e) {
                            failure[0] = e;
                        }
                    }
                }, "JavaBridge");
                bridge.start();
                bridge.join();
                if (failure[0] != null) {
                    throw failure[0];
                }
            }
            run(millis - millis / 2);

            List<View> views = new ArrayList<>();
            List<WindowManager.LayoutParams> params = new ArrayList<>();
            windows(views, params);
            writePng(views, params, png);
            System.out.println("== start: PNG " + png.getAbsolutePath());
            for (View view : views) {
                System.out.println("== window " + view.getClass().getName());
                printTexts(view, "  ");
            }
            System.out.println("== latest toast: " + ShadowToast.getTextOfLatestToast());
        } finally {
            server.stop();
        }
    }

    /** The script interface that a web view of the window offers under this name. */
    private static Object findInterface(View view, String name) {
        if (view instanceof WebView) {
            Object found = shadowOf((WebView) view).getJavascriptInterface(name);
            if (found != null) {
                return found;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                Object found = findInterface(group.getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lets the main looper (and its clock) run for a while, with the stand-in and the app's threads answering. */
    private static void run(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The windows' root views and their parameters, as the window manager holds them. */
    @SuppressWarnings("unchecked")
    private static void windows(List<View> views, List<WindowManager.LayoutParams> params) throws Exception {
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Object instance = global.getMethod("getInstance").invoke(null);
        Field viewsField = global.getDeclaredField("mViews");
        Field paramsField = global.getDeclaredField("mParams");
        viewsField.setAccessible(true);
        paramsField.setAccessible(true);
        views.addAll((List<View>) viewsField.get(instance));
        params.addAll((List<WindowManager.LayoutParams>) paramsField.get(instance));
    }

    /**
     * Draws each window where the window manager puts it (its gravity, x and y): the activities'
     * base windows at the bottom, the others above them in the order they were added.
     */
    private static void writePng(List<View> views, List<WindowManager.LayoutParams> params, File png) throws Exception {
        int width = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().widthPixels;
        int height = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().heightPixels;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLACK);
        Rect screen = new Rect(0, 0, width, height);
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < views.size(); i++) {
            if (params.get(i).type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION) {
                order.add(i);
            }
        }
        for (int i = 0; i < views.size(); i++) {
            if (params.get(i).type != WindowManager.LayoutParams.TYPE_BASE_APPLICATION) {
                order.add(i);
            }
        }
        for (int i : order) {
            View view = views.get(i);
            if (view.getVisibility() != View.VISIBLE || view.getWidth() == 0 || view.getHeight() == 0) {
                continue;
            }
            WindowManager.LayoutParams lp = params.get(i);
            Rect frame = new Rect();
            if (lp.width == ViewGroup.LayoutParams.MATCH_PARENT && lp.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                frame.set(screen);
            } else {
                Gravity.apply(lp.gravity == Gravity.NO_GRAVITY ? Gravity.TOP | Gravity.START : lp.gravity,
                        view.getWidth(), view.getHeight(), screen, lp.x, lp.y, frame);
            }
            canvas.save();
            canvas.translate(frame.left, frame.top);
            view.draw(canvas);
            canvas.restore();
        }
        png.getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Prints the texts that the shown views carry, and the page each web view holds. */
    private static void printTexts(View view, String indent) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                System.out.println(indent + text.toString().trim().replace("\n", "\n" + indent));
            }
        } else if (view instanceof WebView) {
            System.out.println(indent + "[web view] " + shadowOf((WebView) view).getLastLoadedUrl());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), indent);
            }
        }
    }
}
