/*
 * Tests CarOperatorTipDialog. show loads the given url into the dialog's web view, and a listener
 * set afterwards receives the array that the page's "external" object passes to putParameters,
 * after which the dialog is closed. An empty url makes show return null and opens no dialog.
 */
package com.garvador.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.webkit.WebView;

import com.garvador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** NCFunctionHelper's parameter page: the dialog loads the url, and the page's external.putParameters hands the values on and closes it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CarOperatorTipDialogTest {

    private String[] received;

    @Test
    public void loadsThePageAndHandsOnWhatItPuts() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CarOperatorTipDialog dialog = CarOperatorTipDialog.show(activity, "http://www.courseware.example/nc/param.html", 500f, 300f);
        // The listener only has to be in place before the page calls putParameters, not before
        // show.
        dialog.setListener(new CarOperatorTipDialog.JSInvokeListener() {
            @Override
            public void putParameters(String[] data) {
                received = data;
            }
        });
        WebView webView = (WebView) dialog.findViewById(R.id.webview);
        assertEquals("http://www.courseware.example/nc/param.html", shadowOf(webView).getLastLoadedUrl());

        // The dialog registers its JSInvokeClass on the web view under the name "external".
        CarOperatorTipDialog.JSInvokeClass external =
                (CarOperatorTipDialog.JSInvokeClass) shadowOf(webView).getJavascriptInterface("external");
        // The empty middle entry reaches the listener as "", in its place, and the call also
        // dismisses the dialog.
        external.putParameters(new String[]{"5", "", "1.5"});
        assertEquals(Arrays.asList("5", "", "1.5"), Arrays.asList(received));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void noUrlNoDialog() {
        assertNull(CarOperatorTipDialog.show(Robolectric.buildActivity(Activity.class).setup().get(), "", 500f, 300f));
    }
}
