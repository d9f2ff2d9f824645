/*
 * Opens pages through the portal host's GetPracticeContentsInfoCallBack, using practice info whose
 * page address yields no usable data, and checks what each page does. It first checks which page
 * class ChoosePageUtil picked. It then checks one of two outcomes: either the loading tip stays
 * visible over an empty panel, or the page shows the failure toast. After each call the test idles
 * PortalHost for a fixed time so that the request and its callbacks run before anything is
 * asserted. The last test opens a page that has a model, then checks that
 * ChoosePageUtil.clearOldModel empties the panel and drops the activity's surface view.
 */
package com.garvador.activity.otherpages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.garvador.R;
import com.garvador.activity.PortalHost;
import com.garvador.activity.logistic.LogisticEquipment3;
import com.garvador.activity.mould.Mould78;
import com.garvador.util.view.ChoosePageUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** What the other pages do when their data does not come, and when they are left. */
public class PageLifecycleTest extends OtherPagesTest {

    @Test
    public void okHttpPageWhoseDataIsMissingKeepsTheLoadingTipAndShowsNothing() throws Exception {
        // Mould78 asks through OkHttpUtils, which reports the 404 to onFailure: the page only logs it
        host.call("GetPracticeContentsInfoCallBack", PortalHost.practiceInfo("78", "78", "http://www.courseware.example/page/none.php"));
        // Half a second lets the request fail and the page react before the checks below.
        PortalHost.idle(500);
        // The two leading practiceInfo values decide the page class; "78", "78" must give Mould78.
        assertTrue(ChoosePageUtil.operation instanceof Mould78);
        assertEquals(View.VISIBLE, host.activity.findViewById(R.id.garvador_model_loading_tip).getVisibility());
        // No child on the panel means the page built no view from the missing data.
        assertEquals(0, host.panel().getChildCount());
    }

    @Test
    public void pagesWhoseDataFailsSaySo() throws Exception {
        // Each row holds the two values passed to practiceInfo and the simple class name of the
        // page they must select; for example {"43", "71"} must give Electricity71.
        String[][] pages = {{"5", "82", "Web3dview82"}, {"43", "112", "Electricity112"}, {"42", "206", "Electricity206"},
                {"43", "71", "Electricity71"}, {"43", "89", "Electricity89"}, {"43", "95", "Electricity95"},
                {"43", "97", "Electricity97"}, {"121", "88", "ElectricityP121T88"}, {"135", "94", "ElectricityP135T94"},
                {"40", "118", "ElectricityP40T118Page"}, {"41", "108", "ElectricityP41T108"}, {"59", "84", "ElectricityP59T84"}};
        for (String[] page : pages) {
            // Clearing the toasts keeps a toast from the previous row from passing this row's
            // check.
            ShadowToast.reset();
            // Zeroing ChoosePageUtil's private static click time before every opening stops each
            // row from depending on when the previous row ran.
            ReflectionHelpers.setStaticField(ChoosePageUtil.class, "mLastClickTime", 0L);
            host.call("GetPracticeContentsInfoCallBack", PortalHost.practiceInfo(page[0], page[1], "http://www.courseware.example/page/none.php"));
            PortalHost.idle(500);
            assertEquals(page[2], ChoosePageUtil.operation.getClass().getSimpleName());
            // The class name serves as the assertion message, so a failure names the row that
            // broke.
            assertEquals(page[2], "数据加载失败", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void modelAssemblePageWhoseDataIsMissingKeepsTheLoadingTipAndShowsNothing() throws Exception {
        // LogisticEquipment3 asks through OSHttpService, which hands the 404's text to the page as data
        host.call("GetPracticeContentsInfoCallBack", PortalHost.practiceInfo("45", "112", "http://www.courseware.example/page/none.php"));
        PortalHost.idle(500);
        // "45", "112" selects LogisticEquipment3, which takes the 404 text as its data and still
        // shows nothing.
        assertTrue(ChoosePageUtil.operation instanceof LogisticEquipment3);
        assertEquals(View.VISIBLE, host.activity.findViewById(R.id.garvador_model_loading_tip).getVisibility());
        assertEquals(0, host.panel().getChildCount());
    }

    @Test
    public void modelAssemblePageWhoseRequestFailsSaysSo() throws Exception {
        // nothing listens at this address, so OSHttpService reports the request as failed
        host.call("GetPracticeContentsInfoCallBack", PortalHost.practiceInfo("45", "112", "http://127.0.0.1:1/page/none.php"));
        PortalHost.idle(500);
        assertTrue(ChoosePageUtil.operation instanceof LogisticEquipment3);
        // Only the failed request, not the 404 case above, produces the failure toast for this
        // page.
        assertEquals("数据加载失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingAPageClearsItsPanelAndItsModelView() throws Exception {
        // The page is given model data, so it has something to put on the panel.
        open("78", "78", "{\"datalist\":{\"modelData\":" + model("leave78") + "}}");
        // One child on the panel confirms the page was built before it is left.
        assertEquals(1, host.panel().getChildCount());
        ChoosePageUtil.clearOldModel();
        // A short idle lets the work that clearOldModel posts finish before the panel and surface
        // view are checked.
        PortalHost.idle(50);
        assertEquals(0, host.panel().getChildCount());
        assertNull(host.activity.getOneSurfaceView());
    }
}
