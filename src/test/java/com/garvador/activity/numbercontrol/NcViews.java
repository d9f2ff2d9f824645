package com.garvador.activity.numbercontrol;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.util.List;

import org.robolectric.util.ReflectionHelpers;

/** Finds shown views of the app's windows: the activity's, and the popups and windows its pages add. */
class NcViews {

    /** Model data as the courseware gives it (the engine reads these numbers), of a machine system type. */
    static String model(String systemType) {
        return "{\"WebRoot\":\"nc\",\"WebPort\":\"80\",\"PlayMode\":\"0\",\"BrowseMode\":\"1\",\"OperationMode\":\"0\",\"WebDlgMode\":\"0\",\"TemplateMode\":\"0\""
                + (systemType == null ? "" : ",\"SystemType\":\"" + systemType + "\"") + "}";
    }

    static final String MODEL = model(null);

    static View withText(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The root views of every window shown, the activity's first. */
    static List<View> windows() throws Exception {
        Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        return ReflectionHelpers.getField(global, "mViews");
    }

    /** The view with this text in any window, or null. */
    static View anywhere(String text) throws Exception {
        for (View root : windows()) {
            View found = withText(root, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The url that the last shown web view of a popup or window beside the activity's was told to load. */
    static String popupUrl(View activityWindow) throws Exception {
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            WebView web = roots.get(i) == activityWindow ? null : webView(roots.get(i));
            if (web != null) {
                return shadowOf(web).getLastLoadedUrl();
            }
        }
        return null;
    }

    static WebView webView(View view) {
        if (view instanceof WebView && view.isShown()) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
