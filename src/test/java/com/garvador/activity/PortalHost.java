package com.garvador.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.garvador.StatusDrawViewer;
import com.garvador.http.HttpHandler;
import com.garvador.http.OkHttpUtils;
import com.garvador.util.Contants;
import com.garvador.util.view.ChoosePageUtil;
import com.garvador.util.view.WebviewHelper;
import com.garvador.view.MyWebView;
import com.peldedex.netstatus.NetUtils;

import host.courseware.CoursewareServer;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.OkHttpClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/**
 * Runs the app as a tablet and its portal page would, for tests: the courseware stand-in serves a
 * folder (every host of the app reaches it), MainActivity starts as the manifest's launcher on
 * Wi-Fi, and the portal's script calls come in on the web view's "external" interface from a
 * thread of their own.
 *
 * <pre>
 * PortalHost host = PortalHost.start(folder.getRoot());
 * host.put("page/p1.php", "{...page data...}");
 * host.openPractice("129", "14", "http://www.courseware.example/page/p1.php");
 * assertTrue(host.shows("some text of the page's panel"));
 * host.stop();
 * </pre>
 * Each start is a new process to the app (its static state reset). The portal's practice calls
 * are guarded: a second one within 2 s of the last is ignored. The model folder
 * (Contants.MODEL_PATH) is the same for every test of a run: give each test's model its own
 * folder, or the app finds it there and skips the download.
 */
public class PortalHost {

    public static final String PORTAL = "http://www.courseware.example/portal/";
    /**
     * The portal the app loads when the outer host fails.
     */
    public static final String PORTAL_INNER = "http://192.168.3.157:8000/portal/";

    public final File folder;
    public final CoursewareServer server;
    public MainActivity activity;

    private PortalHost(File folder) throws IOException {
        this.folder = folder;
        server = new CoursewareServer(folder);
        server.start();
        server.useAsProxy();
    }

    /**
     * Starts the stand-in on the folder (with a portal that answers the host probe) and the app on
     * Wi-Fi, and runs until the network watch has seen the network.
     */
    public static PortalHost start(File folder) throws Exception {
        PortalHost host = new PortalHost(folder);
        host.put("portal/index.html", "<html><body>portal</body></html>");
        // The file name carries the query, because put stores a path and its query as one name.
        host.put("portal/?action=get_ar_typelists&type=book&build=0", "{\"code\":\"0\",\"data\":[]}");
        // Reset before the activity is built, or singletons from the previous test would carry
        // over.
        freshProcess();
        // the session cookie that the portal's login gives (pages take the portal's cookies over)
        CookieManager.getInstance().setCookie(PORTAL, "PHPSESSID=portal");
        CookieManager.getInstance().setCookie(PORTAL_INNER, "PHPSESSID=portal");
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network for the connectivity shadow.
        NetworkInfo network = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                true, NetworkInfo.State.CONNECTED);
        // getTypeName reads mTypeName, so the receiver reports "WIFI".
        ReflectionHelpers.setField(network, "mTypeName", "WIFI");
        shadowOf(connectivity).setActiveNetworkInfo(network);
        // Starts whatever activity the manifest launches; the cast below fails unless that is
        // MainActivity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        host.activity = (MainActivity) activity;
        // start returns only after the app has seen this broadcast and mNetWorkType is no longer
        // empty.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        host.runUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !"".equals(((MainActivity) activity).mNetWorkType);
            }
        });
        return host;
    }

    /**
     * The app's static state as a new process has it: on a device MainActivity.onDestroy ends the
     * process, and tests must not destroy it.
     */
    private static void freshProcess() {
        ReflectionHelpers.setStaticField(NetUtils.class, "sInstance", null);
        ReflectionHelpers.setStaticField(HttpHandler.class, "mInstance", null);
        ((OkHttpClient) ReflectionHelpers.getStaticField(OkHttpUtils.class, "mOkHttpClient")).connectionPool().evictAll();
        ReflectionHelpers.setStaticField(WebviewHelper.class, "sInstance", null);
        // 0 clears the 2 s practice guard, so a test's first practice call is taken.
        ReflectionHelpers.setStaticField(ChoosePageUtil.class, "mLastClickTime", 0L);
        ChoosePageUtil.operation = null;
        // Starts on the outer network, as a new process would.
        Contants.IS_INNER_NETWORK = false;
        ReflectionHelpers.setStaticField(StatusDrawViewer.class, "gStatusDrawViewer", null);
        ReflectionHelpers.setStaticField(StatusDrawViewer.class, "gbOnInit", false);
    }

    /** Writes a file that the stand-in serves at this path (a query after '?' as in the request). */
    public File put(String path, String text) throws IOException {
        File file = new File(folder, path);
        // Creates parent folders for nested paths; an existing file is overwritten.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    public MyWebView webView() {
        return (MyWebView) activity.findViewById(com.garvador.R.id.main_wv);
    }

    /** The url the web view was last told to load. */
    public String loadedUrl() {
        return shadowOf(webView()).getLastLoadedUrl();
    }

    /** Makes the portal script's call external.NAME(args) from the script bridge's thread; its answer. */
    public Object call(String name, final Object... args) throws Exception {
        final Object external = shadowOf(webView()).getJavascriptInterface("external");
        Method found = null;
        // Keeps the last declared method with this name and argument count; overloads of the same
        // count are not told apart.
        for (Method method : external.getClass().getDeclaredMethods()) {
            if (method.getName().equals(name) && method.getParameterTypes().length == args.length) {
                found = method;
            }
        }
        // If nothing matched, method is null and setAccessible throws a NullPointerException.
        final Method method = found;
        method.setAccessible(true);
        final Object[] result = {null, null};
        // Runs the call off the main thread, as the WebView's bridge does.
        Thread bridge = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    result[0] = method.invoke(external, args);
                } catch (Exception e) {
                    result[1] = e;
                }
            }
        }, "JavaBridge");
        bridge.start();
        // The main looper keeps running while the call runs, so a call that waits on work posted
        // to the main thread can finish.
        while (bridge.isAlive()) {
            idle(10);
        }
        if (result[1] != null) {
            // Method.invoke wraps what the method threw in an InvocationTargetException.
            throw (Exception) result[1];
        }
        // Runs what the call posted before the answer is returned.
        idle(0);
        return result[0];
    }

    /** The practice info the portal hands over for a project and template, its page data at url. */
    public static String practiceInfo(String projectId, String templateId, String url) {
        // Example: practiceInfo("129", "14", url) gives project_id "129", template_id "14" and a
        // frame of width "800" and height "600".
        return "{\"code\":\"0\",\"message\":\"\",\"data\":{\"project_id\":\"" + projectId + "\",\"template_id\":\"" + templateId
                + "\",\"url\":\"" + url + "\",\"template_type\":\"0\","
                + "\"iframe\":{\"x\":\"0\",\"y\":\"0\",\"width\":\"800\",\"height\":\"600\"}}}";
    }

    /**
     * Opens the page of a project and template as the portal does (GetPracticeContentsInfoCallBack)
     * and runs until the page has shown its panel and the loading gif is gone; the page it picked.
     */
    public IPageOperation openPractice(String projectId, String templateId, String url) throws Exception {
        call("GetPracticeContentsInfoCallBack", practiceInfo(projectId, templateId, url));
        runUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Only the loading tip is waited on, so after a failed or ignored call this
                // returns whatever ChoosePageUtil.operation holds, which may be null.
                return activity.findViewById(com.garvador.R.id.garvador_model_loading_tip).getVisibility() != View.VISIBLE;
            }
        });
        return ChoosePageUtil.operation;
    }

    /** The page's panel: what the page put into the right frame. */
    public ViewGroup panel() {
        return activity.getRightFrame();
    }

    /** Whether a shown view of a window (the activity's, a dialog's, a popup's, ...) holds this text. */
    public boolean shows(String text) {
        for (View window : windows()) {
            if (find(window, TextView.class, text, null) != null) {
                return true;
            }
        }
        return false;
    }

    /** The first shown view of this type in the windows, topmost window first, or null. */
    public <T extends View> T find(Class<T> type) {
        List<View> windows = windows();
        // Walks from the last window, since later windows sit on top.
        for (int i = windows.size() - 1; i >= 0; i--) {
            T found = find(windows.get(i), type, null, null);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The windows' root views, as the window manager holds them, in the order they were added. */
    @SuppressWarnings("unchecked")
    public static List<View> windows() {
        Object global = ReflectionHelpers.callStaticMethod(ReflectionHelpers.loadClass(
                PortalHost.class.getClassLoader(), "android.view.WindowManagerGlobal"), "getInstance");
        // A copy, so windows opening or closing during a walk do not change the list being read.
        return new ArrayList<View>((List<View>) ReflectionHelpers.getField(global, "mViews"));
    }

    /** The root views of the windows other than the activity's (popups, dialogs, floating views). */
    public List<View> popups() {
        List<View> others = new ArrayList<View>();
        for (View view : windows()) {
            if (view != activity.getWindow().getDecorView()) {
                others.add(view);
            }
        }
        return others;
    }

    /** Whether a window other than the activity's holds this text (shown or not). */
    public boolean popupShows(String text) {
        for (View view : popups()) {
            if (holds(view, text)) {
                return true;
            }
        }
        return false;
    }

    /** The view of this id in a window other than the activity's, or null. */
    public View popupView(int id) {
        for (View view : popups()) {
            if (view.findViewById(id) != null) {
                // The same lookup runs twice: once to test, once to return.
                return view.findViewById(id);
            }
        }
        return null;
    }

    /** The url that the last shown web view in a window other than the activity's was told to load, or null. */
    public String popupUrl() {
        String url = null;
        for (View view : popups()) {
            for (WebView web : all(view, WebView.class)) {
                // Each shown web view overwrites url, so the last one in window order wins.
                if (web.isShown()) {
                    url = shadowOf(web).getLastLoadedUrl();
                }
            }
        }
        return url;
    }

    /** The shown view whose text is this text, in any window (the activity's first), or null. */
    public static View withText(String text) {
        for (View window : windows()) {
            View found = find(window, TextView.class, null, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Whether a text view under view (shown or not) holds this text. */
    public static boolean holds(View view, String text) {
        for (TextView textView : all(view, TextView.class)) {
            if (textView.getText().toString().contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** The first view of this type under view (itself included), depth first, shown or not, or null. */
    public static <T extends View> T first(View view, Class<T> type) {
        List<T> found = all(view, type);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The views of this type under view (itself included), in layout order, shown or not. */
    public static <T extends View> List<T> all(View view, Class<T> type) {
        List<T> found = new ArrayList<T>();
        collect(view, type, found);
        return found;
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    /** The first shown view of the type under view whose text holds text / is exactly whole (null: any). */
    private static <T extends View> T find(View view, Class<T> type, String text, String whole) {
        // isShown is false for a hidden view or any view under a hidden parent, so the whole
        // subtree is skipped.
        if (!view.isShown()) {
            return null;
        }
        // When text or whole is given, the view is cast to TextView, so type must be a TextView
        // type.
        if (type.isInstance(view) && (text == null || ((TextView) view).getText().toString().contains(text))
                && (whole == null || ((TextView) view).getText().toString().equals(whole))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text, whole);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lets the main looper, the stand-in and the app's threads run until the condition holds (30 s at most). */
    public void runUntil(Callable<Boolean> condition) throws Exception {
        // A wall-clock deadline of 30 s; a condition still false then fails the test.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            idle(10);
        }
        // One more idle, so work posted along with the change that met the condition also runs.
        idle(0);
    }

    /** Lets the app's threads run for a while, and the main looper's clock with them. */
    public static void idle(long millis) throws InterruptedException {
        // Runs everything already due on the paused main looper.
        shadowOf(Looper.getMainLooper()).idle();
        if (millis > 0) {
            // The real sleep lets server and app threads work; idleFor then moves the looper clock
            // forward by the same time, so delayed posts come due.
            Thread.sleep(millis);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        }
    }

    public void stop() {
        server.stop();
    }

    /**
     * Records what the app tells the tutoring engine (StatusDrawViewer's natives, which do
     * nothing here), one line a call: "SetUrl url", "SetJQueryEvent name", "InitScores scores",
     * "ExperimentInfo user dongle course catalog", "MajorID major course", "MangerID id mode
     * template outline name parent". Add it with @Config(shadows = PortalHost.Tutor.class).
     */
    @Implements(StatusDrawViewer.class)
    public static class Tutor {
        /**
         * CopyOnWriteArrayList because the bridge and main threads add calls while the test thread
         * reads them.
         */
        public static final List<String> calls = new CopyOnWriteArrayList<String>();

        @Implementation
        protected boolean JSetUrl(String url) {
            calls.add("SetUrl " + url);
            // Reports success to the app.
            return true;
        }

        @Implementation
        protected void JSetJQueryEvent(String name) {
            calls.add("SetJQueryEvent " + name);
        }

        @Implementation
        protected void JInvokeInitScores(String scores) {
            calls.add("InitScores " + scores);
        }

        @Implementation
        protected void JSetExperimentInfo(String user, long dongle, long course, long catalog) {
            calls.add("ExperimentInfo " + user + " " + dongle + " " + course + " " + catalog);
        }

        @Implementation
        protected void JSetMajorID(short major, long course) {
            calls.add("MajorID " + major + " " + course);
        }

        @Implementation
        protected void JSetMangerID(long id, short mode, boolean template, short outLine, String name, long parent) {
            calls.add("MangerID " + id + " " + mode + " " + template + " " + outLine + " " + name + " " + parent);
        }

        /**
         * Robolectric runs this between tests, so every test starts with no recorded calls.
         */
        @Resetter
        public static void reset() {
            calls.clear();
        }
    }
}
