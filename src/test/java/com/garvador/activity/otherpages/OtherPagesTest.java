package com.garvador.activity.otherpages;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.garvador.activity.PageTest;
import com.garvador.activity.PortalHost;
import com.garvador.util.Contants;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * For the "other pages" tests: the app on the courseware stand-in, a page opened as the portal
 * opens it, and the views of its panel and of the windows it opens.
 */
public abstract class OtherPagesTest extends PageTest {

    /** The views of this type in the panel, in layout order. */
    protected <T extends View> List<T> all(Class<T> type) {
        return PortalHost.all(host.panel(), type);
    }

    /** The text of a view of the panel by id. */
    protected String text(int id) {
        return ((TextView) host.panel().findViewById(id)).getText().toString();
    }

    /** Clicks a view of the panel by id and lets the app run. */
    protected void click(int id) throws Exception {
        host.panel().findViewById(id).performClick();
        // 50 ms of run time lets the work posted by the click finish before the test reads the
        // views.
        PortalHost.idle(50);
    }

    /** Runs until the condition holds. */
    protected void until(Callable<Boolean> condition) throws Exception {
        host.runUntil(condition);
    }

    /** Clicks row pos of the first list in a window other than the activity's and lets the app run. */
    protected void clickWindowRow(int pos) throws Exception {
        // Windows are searched in the order popups() gives them. Only the first window holding a
        // list is used, and only its first list.
        for (View view : host.popups()) {
            List<ListView> lists = PortalHost.all(view, ListView.class);
            if (!lists.isEmpty()) {
                ListView list = lists.get(0);
                // getChildAt(pos) counts the rows laid out, so pos must be a row on screen. Past
                // them the view passed is null.
                list.performItemClick(list.getChildAt(pos), pos, list.getItemIdAtPosition(pos));
                PortalHost.idle(50);
                return;
            }
        }
        // A window without a list fails the test here rather than clicking nothing.
        throw new AssertionError("no list in a window");
    }

    /** The check box with this text in a window other than the activity's, or null. */
    protected CheckBox windowCheckBox(String text) {
        for (View view : host.popups()) {
            for (CheckBox box : PortalHost.all(view, CheckBox.class)) {
                // The whole text must match exactly; a box whose text only contains it is skipped.
                if (text.equals(box.getText().toString())) {
                    return box;
                }
            }
        }
        return null;
    }

    /** The html last loaded as data by a web view in a window other than the activity's, or null. */
    protected String windowWebHtml() {
        String html = null;
        for (View view : host.popups()) {
            for (WebView webView : PortalHost.all(view, WebView.class)) {
                // html is overwritten on each match, so the last web view with loaded data, in the
                // last such window, wins.
                if (shadowOf(webView).getLastLoadDataWithBaseURL() != null) {
                    html = shadowOf(webView).getLastLoadDataWithBaseURL().data;
                }
            }
        }
        return html;
    }

    /** Model data whose model file the stand-in serves under dir (a folder name the test alone uses). */
    protected String model(String dir) throws Exception {
        // Writes a minimal VRML file at dir/m.wrl. A dir used by one test alone keeps another
        // test's download from passing assertModelIn.
        host.put(dir + "/m.wrl", "#VRML V2.0 utf8\n");
        return "{\"src\":\"m.wrl\",\"WebRoot\":\"" + dir + "\",\"WebPort\":\"80\",\"ModelType\":\"0\",\"PlayMode\":\"0\",\"continued\":\"0\"}";
    }

    /** The model of {@link #model(String)} was downloaded and the 3D view stands in the panel's view of this id. */
    protected void assertModelIn(String dir, int containerId) {
        // The file under MODEL_PATH shows the download happened. The parent check shows the 3D
        // view was put in the container.
        assertTrue(new File(Contants.MODEL_PATH + dir + "/m.wrl").isFile());
        assertSame(host.panel().findViewById(containerId), host.activity.getOneSurfaceView().getParent());
    }
}
