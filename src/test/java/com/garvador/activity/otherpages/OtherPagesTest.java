package com.garvador.activity.otherpages;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.garvador.activity.IPageOperation;
import com.garvador.activity.PortalHost;
import com.garvador.util.Contants;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * For the "other pages" tests: the app on the courseware stand-in, a page opened as the portal
 * opens it, and the views of its panel and of the windows it opens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class OtherPagesTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    protected PortalHost host;

    @Before
    public void startHost() throws Exception {
        host = PortalHost.start(folder.getRoot());
    }

    @After
    public void stopHost() {
        if (host != null) {
            host.stop();
        }
    }

    /** Serves json as the page data of project/template and opens that page as the portal does. */
    protected IPageOperation open(String projectId, String templateId, String json) throws Exception {
        String path = "page/p" + projectId + "t" + templateId + ".php";
        host.put(path, json);
        return host.openPractice(projectId, templateId, "http://www.courseware.example/" + path);
    }

    /** The views of this type in the panel, in layout order. */
    protected <T extends View> List<T> all(Class<T> type) {
        List<T> found = new ArrayList<T>();
        collect(host.panel(), type, found);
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

    /** The text of a view of the panel by id. */
    protected String text(int id) {
        return ((TextView) host.panel().findViewById(id)).getText().toString();
    }

    /** Clicks a view of the panel by id and lets the app run. */
    protected void click(int id) throws Exception {
        host.panel().findViewById(id).performClick();
        PortalHost.idle(50);
    }

    /** Runs until the condition holds. */
    protected void until(Callable<Boolean> condition) throws Exception {
        host.runUntil(condition);
    }

    /** The root views of the windows other than the activity's (popups, dialogs, floating views). */
    protected List<View> windows() {
        List<View> views = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        List<View> others = new ArrayList<View>();
        for (View view : views) {
            if (view != host.activity.getWindow().getDecorView()) {
                others.add(view);
            }
        }
        return others;
    }

    /** Whether a window other than the activity's holds this text. */
    protected boolean windowShows(String text) {
        for (View view : windows()) {
            if (holds(view, text)) {
                return true;
            }
        }
        return false;
    }

    /** The view of this id in a window other than the activity's, or null. */
    protected View windowView(int id) {
        for (View view : windows()) {
            if (view.findViewById(id) != null) {
                return view.findViewById(id);
            }
        }
        return null;
    }

    /** Clicks row pos of the first list in a window other than the activity's and lets the app run. */
    protected void clickWindowRow(int pos) throws Exception {
        for (View view : windows()) {
            List<ListView> lists = new ArrayList<ListView>();
            collect(view, ListView.class, lists);
            if (!lists.isEmpty()) {
                ListView list = lists.get(0);
                list.performItemClick(list.getChildAt(pos), pos, list.getItemIdAtPosition(pos));
                PortalHost.idle(50);
                return;
            }
        }
        throw new AssertionError("no list in a window");
    }

    /** The check box with this text in a window other than the activity's, or null. */
    protected CheckBox windowCheckBox(String text) {
        for (View view : windows()) {
            List<CheckBox> boxes = new ArrayList<CheckBox>();
            collect(view, CheckBox.class, boxes);
            for (CheckBox box : boxes) {
                if (text.equals(box.getText().toString())) {
                    return box;
                }
            }
        }
        return null;
    }

    /** The url last loaded by a web view in a window other than the activity's, or null. */
    protected String windowWebUrl() {
        String url = null;
        for (View view : windows()) {
            List<WebView> webViews = new ArrayList<WebView>();
            collect(view, WebView.class, webViews);
            for (WebView webView : webViews) {
                url = shadowOf(webView).getLastLoadedUrl();
            }
        }
        return url;
    }

    /** The html last loaded as data by a web view in a window other than the activity's, or null. */
    protected String windowWebHtml() {
        String html = null;
        for (View view : windows()) {
            List<WebView> webViews = new ArrayList<WebView>();
            collect(view, WebView.class, webViews);
            for (WebView webView : webViews) {
                if (shadowOf(webView).getLastLoadDataWithBaseURL() != null) {
                    html = shadowOf(webView).getLastLoadDataWithBaseURL().data;
                }
            }
        }
        return html;
    }

    /** Model data whose model file the stand-in serves under dir (a folder name the test alone uses). */
    protected String model(String dir) throws Exception {
        host.put(dir + "/m.wrl", "#VRML V2.0 utf8\n");
        return "{\"src\":\"m.wrl\",\"WebRoot\":\"" + dir + "\",\"WebPort\":\"80\",\"ModelType\":\"0\",\"PlayMode\":\"0\",\"continued\":\"0\"}";
    }

    /** The model of {@link #model(String)} was downloaded and the 3D view stands in the panel's view of this id. */
    protected void assertModelIn(String dir, int containerId) {
        assertTrue(new File(Contants.MODEL_PATH + dir + "/m.wrl").isFile());
        assertSame(host.panel().findViewById(containerId), host.activity.getOneSurfaceView().getParent());
    }

    protected static boolean holds(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (holds(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
