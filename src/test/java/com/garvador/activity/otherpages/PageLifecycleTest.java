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

/** What the other pages do when their data does not come, and when they are left. */
public class PageLifecycleTest extends OtherPagesTest {

    @Test
    public void okHttpPageWhoseDataIsMissingKeepsTheLoadingTipAndShowsNothing() throws Exception {
        // Mould78 asks through OkHttpUtils, which reports the 404 to onFailure: the page only logs it
        host.call("GetPracticeContentsInfoCallBack", PortalHost.practiceInfo("78", "78", "http://www.courseware.example/page/none.php"));
        // 500 ms gives the failed request time to come back before the checks.
        PortalHost.idle(500);
        assertTrue(ChoosePageUtil.operation instanceof Mould78);
        assertEquals(View.VISIBLE, host.activity.findViewById(R.id.garvador_model_loading_tip).getVisibility());
        // No child in the panel: the page built nothing after the failure.
        assertEquals(0, host.panel().getChildCount());
    }

    @Test
    public void modelAssemblePageWhoseDataIsMissingKeepsTheLoadingTipAndShowsNothing() throws Exception {
        // LogisticEquipment3 asks through OSHttpService, whose errors the page ignores
        host.call("GetPracticeContentsInfoCallBack", PortalHost.practiceInfo("45", "112", "http://www.courseware.example/page/none.php"));
        PortalHost.idle(500);
        assertTrue(ChoosePageUtil.operation instanceof LogisticEquipment3);
        assertEquals(View.VISIBLE, host.activity.findViewById(R.id.garvador_model_loading_tip).getVisibility());
        assertEquals(0, host.panel().getChildCount());
    }

    @Test
    public void leavingAPageClearsItsPanelAndItsModelView() throws Exception {
        open("78", "78", "{\"datalist\":{\"modelData\":" + model("leave78") + "}}");
        // Once shown, the page's layout is the panel's only child.
        assertEquals(1, host.panel().getChildCount());
        // Called directly, as on leaving the page. After it both the panel's child and the 3D view
        // are gone.
        ChoosePageUtil.clearOldModel();
        PortalHost.idle(50);
        assertEquals(0, host.panel().getChildCount());
        assertNull(host.activity.getOneSurfaceView());
    }
}
