/*
 * Tests two Chinese food pages. ChineseFood73Page lists its videos, and clicking one shows that
 * video's description, URL-decoded, in a WebView. ChineseFood80 loads a model and lists its
 * assembly steps.
 */
package com.garvador.activity.chinesefood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.garvador.R;
import com.garvador.activity.PortalHost;
import com.garvador.activity.otherpages.OtherPagesTest;

import org.junit.Test;

public class ChineseFoodPagesTest extends OtherPagesTest {

    @Test
    public void chineseFood73ShowsTheDescriptionOfTheSecondVideo() throws Exception {
        // Only the second video has a miaoshu, and it is given URL-encoded.
        assertTrue(open("36", "73", "{\"video_list\":[{\"flv_name\":\"刀工视频\"},{\"flv_name\":\"火候说明\",\"miaoshu\":\"%E5%A4%A7%E7%81%AB\"}]}")
                instanceof ChineseFood73Page);
        assertTrue(host.shows("刀工视频"));
        assertTrue(host.shows("火候说明"));
        ListView list = (ListView) host.panel().findViewById(R.id.listview);
        // Clicks position 1, the second row, the one that has a description.
        list.performItemClick(list.getChildAt(1), 1, 1);
        PortalHost.idle(50);
        WebView web = (WebView) host.panel().findViewById(R.id.webview);
        assertEquals(View.VISIBLE, web.getVisibility());
        // The page decodes miaoshu before loading it with loadDataWithBaseURL, so the WebView
        // receives "大火" rather than the encoded form.
        assertEquals("大火", shadowOf(web).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void chineseFood80ListsItsSteps() throws Exception {
        // pasta is empty, so the list shows the stepinfo names alone.
        assertTrue(open("36", "80", "{\"datalist\":{\"modelData\":" + model("food80") + ","
                + "\"stepinfo\":[{\"assemble_step_id\":\"1\",\"assemble_step_name\":\"切丝\"},{\"assemble_step_id\":\"2\",\"assemble_step_name\":\"爆炒\"}],\"pasta\":[]}}")
                instanceof ChineseFood80);
        assertModelIn("food80", R.id.container);
        assertTrue(host.shows("切丝"));
        assertTrue(host.shows("爆炒"));
    }
}
