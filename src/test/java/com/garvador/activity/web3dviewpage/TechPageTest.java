package com.garvador.activity.web3dviewpage;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvador.activity.PageTest;
import com.garvador.activity.PortalHost;
import com.garvador.util.Contants;

import java.io.File;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The tech pages' tests: the app on the courseware stand-in, a page opened as the portal opens it. */
public abstract class TechPageTest extends PageTest {

    /**
     * Serves a model under the folder NAME and gives the modelData fields that name it, as the
     * pages' data carries them.
     */
    protected String model(String name) throws Exception {
        host.put(name + "/" + name + ".wrl", "#VRML V2.0 utf8\n");
        // Gives fields without braces, so callers wrap them in their own modelData object and may
        // add fields. The file is served at name/name.wrl, the path downloaded checks.
        return "\"src\":\"" + name + ".wrl\",\"WebRoot\":\"" + name + "\",\"PlayMode\":\"0\",\"continued\":\"1\",\"WebPort\":\"80\"";
    }

    /** Whether the model that {@link #model(String)} served has been downloaded. */
    protected static boolean downloaded(String name) {
        // Must name the same path that model(String) serves, under MODEL_PATH.
        return new File(Contants.MODEL_PATH + name + "/" + name + ".wrl").isFile();
    }

    /** The first view of this type in the page's panel, or null. */
    protected <T extends View> T find(Class<T> type) {
        return find(host.panel(), type);
    }

    protected static <T extends View> T find(View view, Class<T> type) {
        return PortalHost.first(view, type);
    }

    /** The url the panel's web view was last told to load. */
    protected String webViewUrl() {
        return shadowOf(find(WebView.class)).getLastLoadedUrl();
    }

    /** The web view of the last popup the app showed. */
    protected static WebView popupWebView() {
        // Only the latest popup is looked at, so a popup shown later replaces the one a test
        // meant.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return find(popup.getContentView(), WebView.class);
    }

    /** The text of the last popup that showed a title and a text. */
    protected static String popupText() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup must hold a TextView with id content; another popup fails here.
        return ((TextView) popup.getContentView().findViewById(com.garvador.R.id.content)).getText().toString();
    }

    /** Whether the last dialog the app showed holds this text. */
    protected static boolean dialogShows(String text) {
        // Only the latest dialog is searched.
        return PortalHost.holds(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /** Clicks the panel's view of this id and lets the app run. */
    protected void click(int id) throws Exception {
        host.panel().findViewById(id).performClick();
        PortalHost.idle(0);
    }
}
