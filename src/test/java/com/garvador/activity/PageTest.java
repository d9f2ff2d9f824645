package com.garvador.activity;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** For the page tests: the app on the courseware stand-in (a new one each test), a page opened as the portal opens it. */
@RunWith(RobolectricTestRunner.class)
public abstract class PageTest {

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
        if (host != null) {
            host.stop();
        }
    }

    /** Serves json as page/pPtT.php and opens the page of this project and template on it. */
    protected IPageOperation open(String projectId, String templateId, String json) throws Exception {
        // For project 129 and template 14 this gives p129t14.php, read from PAGE + "p129t14.php".
        String name = "p" + projectId + "t" + templateId + ".php";
        host.put("page/" + name, json);
        return host.openPractice(projectId, templateId, PAGE + name);
    }

    /** Presses the panel's button; the popup it opens loads this url. */
    protected void opensPopupOn(int button, String url) throws Exception {
        host.panel().findViewById(button).performClick();
        // Runs the work the click posted before the popup url is read.
        PortalHost.idle(0);
        assertEquals(url, host.popupUrl());
    }
}
