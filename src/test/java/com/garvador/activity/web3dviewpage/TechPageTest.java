package com.garvador.activity.web3dviewpage;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvador.activity.IPageOperation;
import com.garvador.activity.PortalHost;
import com.garvador.util.Contants;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The tech pages' tests: the app on the courseware stand-in, a page opened as the portal opens it. */
public abstract class TechPageTest {

    public static final String PAGE = "http://www.courseware.example/page/";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    protected PortalHost host;

    @Before
    public void startHost() throws Exception {
        host = PortalHost.start(folder.getRoot());
    }

    @After
    public void stopHost() {
        host.stop();
    }

    /** Serves json as page/pPtT.php and opens the page of this project and template on it. */
    protected IPageOperation open(String projectId, String templateId, String json) throws Exception {
        String name = "p" + projectId + "t" + templateId + ".php";
        host.put("page/" + name, json);
        return host.openPractice(projectId, templateId, PAGE + name);
    }

    /**
     * Serves a model under the folder NAME and gives the modelData fields that name it, as the
     * pages' data carries them.
     */
    protected String model(String name) throws Exception {
        host.put(name + "/" + name + ".wrl", "#VRML V2.0 utf8\n");
        return "\"src\":\"" + name + ".wrl\",\"WebRoot\":\"" + name + "\",\"PlayMode\":\"0\",\"continued\":\"1\",\"WebPort\":\"80\"";
    }

    /** Whether the model that {@link #model(String)} served has been downloaded. */
    protected static boolean downloaded(String name) {
        return new File(Contants.MODEL_PATH + name + "/" + name + ".wrl").isFile();
    }

    /** The first view of this type in the page's panel, or null. */
    protected <T extends View> T find(Class<T> type) {
        return find(host.panel(), type);
    }

    protected static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The url the panel's web view was last told to load. */
    protected String webViewUrl() {
        return shadowOf(find(WebView.class)).getLastLoadedUrl();
    }

    /** The web view of the last popup the app showed. */
    protected static WebView popupWebView() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return find(popup.getContentView(), WebView.class);
    }

    /** The text of the last popup that showed a title and a text. */
    protected static String popupText() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return ((TextView) popup.getContentView().findViewById(com.garvador.R.id.content)).getText().toString();
    }

    /** Whether the last dialog the app showed holds this text. */
    protected static boolean dialogShows(String text) {
        return containsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    private static boolean containsText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (containsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Clicks the panel's view of this id and lets the app run. */
    protected void click(int id) throws Exception {
        host.panel().findViewById(id).performClick();
        PortalHost.idle(0);
    }
}
