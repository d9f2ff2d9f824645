/*
 * Robolectric tests of the tourism pages, built on OtherPagesTest. Each page test opens a page
 * from inline JSON whose model data comes from model(dir) and checks the page type that open
 * returns. It then drives the page's spinners, buttons and popups and asserts on what the panel or
 * a popup shows. The last test instead calls SimpleDownLoadHelper directly and waits on its
 * listener.
 */
package com.garvador.activity.jaldenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Spinner;

import com.garvador.R;
import com.garvador.activity.PortalHost;
import com.garvador.activity.otherpages.OtherPagesTest;
import com.garvador.util.SimpleDownLoadHelper;

import org.junit.Test;

public class TourismPagesTest extends OtherPagesTest {

    @Test
    public void mealTableListsTheToolsOfTheChosenScale() throws Exception {
        // The scale "十人台" carries meal_tool_ids "1,3", so only tools 1 and 3 of the three in
        // meal_tool should be listed for it.
        assertTrue(open("135", "109", "{\"datalist\":{\"model\":{\"modelData\":" + model("meal109") + "},"
                + "\"table_type\":[{\"table_type_name\":\"中餐宴会\",\"table_scale\":[{\"table_scale_name\":\"十人台\",\"meal_tool_ids\":\"1,3\",\"meal_type\":[]}]}],"
                + "\"meal_tool\":[{\"meal_tool_id\":\"1\",\"meal_tool_name\":\"骨碟\"},{\"meal_tool_id\":\"2\",\"meal_tool_name\":\"咖啡杯\"},"
                + "{\"meal_tool_id\":\"3\",\"meal_tool_name\":\"筷架\"}]}}") instanceof TourismMealTable);
        assertModelIn("meal109", R.id.container);
        ((Spinner) host.panel().findViewById(R.id.spinner1)).setSelection(1);
        // idle(50) lets the spinner's selection be handled before the text is checked, as click
        // does after a click.
        PortalHost.idle(50);
        assertTrue(host.shows("中餐宴会"));
        ((Spinner) host.panel().findViewById(R.id.spinner2)).setSelection(1);
        PortalHost.idle(50);
        assertTrue(host.shows("十人台"));
        assertTrue(host.shows("骨碟"));
        assertTrue(host.shows("筷架"));
        // Tool 2 is absent from "1,3", so it must stay off the panel after the scale is chosen.
        assertFalse(host.shows("咖啡杯"));
    }

    @Test
    public void scenicExplainShowsItsTourAndPicksASpeech() throws Exception {
        // model returns a flat object with a single opening brace, so replace adds "ModeType":"0"
        // exactly once, as the first key of TourismMain.
        assertTrue(open("135", "115", "{\"datalist\":{\"model\":{\"TourismMain\":" + model("scenic115").replace("{", "{\"ModeType\":\"0\",")
                + "},\"tour\":{\"content\":\"西湖十景讲解词\"},\"bksound\":{\"path\":\"http://www.courseware.example/none/bg.mp3\"},\"sound\":[]},"
                + "\"lv_soundname\":[{\"filename\":\"断桥残雪\"}]}") instanceof TourismScenicExplain);
        assertModelIn("scenic115", R.id.container);
        click(R.id.btn2);
        assertTrue(host.popupShows("西湖十景讲解词"));
        click(R.id.btn4);
        assertTrue(host.popupShows("断桥残雪"));
        // The recording row starts hidden and is expected to show only after btn1 of the speech
        // popup is pressed.
        assertEquals(View.GONE, host.panel().findViewById(R.id.ll_soundrecord).getVisibility());
        host.popupView(R.id.btn1).performClick();
        PortalHost.idle(50);
        assertEquals(View.VISIBLE, host.panel().findViewById(R.id.ll_soundrecord).getVisibility());
    }

    @Test
    public void aFailedSoundDownloadTellsItsListener() throws Exception {
        // The one-slot array lets the anonymous listener hand back its result; null means onFinish
        // has not run yet, which is what until polls on.
        final Boolean[] success = new Boolean[1];
        SimpleDownLoadHelper helper = new SimpleDownLoadHelper(host.activity);
        helper.setDownloadListener(new SimpleDownLoadHelper.OnFileDownloadListener() {
            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onFinish(boolean isSuccess, String path) {
                success[0] = isSuccess;
            }
        });
        // Nothing is registered with host.put under this url, and the test expects the download to
        // end with isSuccess false.
        helper.downloadFile("http://www.courseware.example/none/bg.mp3", "bg.mp3");
        until(() -> success[0] != null);
        assertFalse(success[0]);
    }
}
