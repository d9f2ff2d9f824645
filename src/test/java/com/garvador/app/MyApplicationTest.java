package com.garvador.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;

import com.garvador.R;
import com.garvador.activity.PortalHost;
import com.garvador.util.intelligenttutoring.HookClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The button click hook that MyApplication installs: every Button's click reaches the tutoring engine first. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PortalHost.Tutor.class)
public class MyApplicationTest {

    /**
     * Gives PortalHost a fresh folder for each test; start and stop bracket every test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private PortalHost host;

    @Before
    public void setUp() throws Exception {
        host = PortalHost.start(folder.getRoot());
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void aPagesButtonClickIsToldToTheTutoringEngineThenDoesItsOwnWork() throws Exception {
        host.put("hook1/car.wrl", "#VRML V2.0 utf8\n");
        // The page data points modelData at the hook1 folder served above, with empty step and
        // tool lists.
        host.put("page/p129t14.php", "{\"datalist\":{\"modelData\":{\"src\":\"car.wrl\",\"WebRoot\":\"hook1\","
                + "\"PlayMode\":\"0\",\"WebPort\":\"80\"},\"stepinfo\":[],\"toollist\":[]}}");
        host.openPractice("129", "14", "http://www.courseware.example/page/p129t14.php");
        Button tool = (Button) host.panel().findViewById(R.id.garvador_tool);
        // The listener is already replaced by the hook before any click happens.
        assertTrue(shadowOf(tool).getOnClickListener() instanceof HookClickListener);
        // The window count is taken before the click so that one extra window shows the page's own
        // action ran.
        int windows = PortalHost.windows().size();
        tool.performClick();
        PortalHost.idle(0);
        assertTrue(PortalHost.Tutor.calls.contains("SetJQueryEvent 工具"));
        // the page's own listener opened its tool list
        assertEquals(windows + 1, PortalHost.windows().size());
    }
}
