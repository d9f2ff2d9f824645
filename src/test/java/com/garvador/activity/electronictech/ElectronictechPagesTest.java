/*
 * Opens the electronic technology pages through the TechPageTest helpers and checks each one
 * against its JSON data. The checks cover the device or chip names it lists, whether its model was
 * downloaded, and whether its schematic, circuit or truth table button loads the given URL into a
 * popup web view. The reply shape differs per page: data sits under datalist, under object, or at
 * the top level, and each test fixes the shape its page reads. Other tests fire a page's engine
 * callback by reflection, swipe the cable library pager, and deliver a reply whose data page is
 * missing.
 */
package com.garvador.activity.electronictech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import com.garvador.GarvaDorEngine.GarvaDorEngineCallBack;
import com.garvador.R;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.PortalHost;
import com.garvador.activity.web3dviewpage.TechPageTest;
import com.garvador.companelctrls.SMTPanel;
import com.garvador.garvador3d.Garvador3DViewGroup;
import com.garvador.jniuibase.JniUIParamsBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ElectronictechPagesTest extends TechPageTest {

    /**
     * One shared URL for every schematic, circuit and truth table popup. Each test checks that the
     * popup loaded exactly this value.
     */
    private static final String PIC = "http://www.courseware.example/pic/yuanli.html";

    @Test
    public void p78ListsItsDevicesAndShowsTheSchematic() throws Exception {
        assertTrue(open("42", "78", "{\"datalist\":{\"url\":{\"yuanlitu\":\"" + PIC + "\"},\"modelData\":{\"EngineMain\":{}},"
                + "\"devices_sub\":[{\"devices_sub_name\":\"电阻R1\"}]}}") instanceof Electronictech78);
        assertTrue(host.shows("电阻R1"));
        click(R.id.electronictech78_show_principle_pic);
        assertEquals(PIC, shadowOf(popupWebView()).getLastLoadedUrl());
    }

    @Test
    public void p79ListsItsDevicesAndPowerOnSwitchesToTheMeters() throws Exception {
        assertTrue(open("42", "79", "{\"datalist\":{\"modelData\":{\"WebRoot\":\"e79\"},"
                + "\"devices_sub_list\":[{\"devices_sub_name\":\"电容C2\"}]}}") instanceof Electronictech79);
        assertTrue(host.shows("电容C2"));
        // Starting power-on debugging hides the save button and shows the back button.
        click(R.id.electronictech79_power_through_debugging);
        assertEquals(View.GONE, host.panel().findViewById(R.id.electronictech79_save).getVisibility());
        assertEquals(View.VISIBLE, host.panel().findViewById(R.id.electronictech79_back).getVisibility());
    }

    @Test
    public void p83DownloadsItsModelBesideTheEngineView() throws Exception {
        // Here the model sits in object.param rather than under datalist.
        assertTrue(open("117", "83", "{\"object\":{\"param\":{" + model("e83") + "}}}") instanceof Electronictech83);
        assertTrue(downloaded("e83"));
        // The engine's view group is in the page alongside the downloaded model.
        assertNotNull(find(Garvador3DViewGroup.class));
    }

    @Test
    public void p86DownloadsItsModelAndShowsTheCircuit() throws Exception {
        assertTrue(open("117", "86", "{\"datalist\":{\"modelData\":{" + model("e86") + "},\"url\":{\"yuanlitu\":\"" + PIC
                + "\"}}}") instanceof Electronictech86);
        assertTrue(downloaded("e86"));
        click(R.id.electronictech86_show_principle_pic);
        assertEquals(PIC, shadowOf(popupWebView()).getLastLoadedUrl());
    }

    @Test
    public void p88DownloadsItsModel() throws Exception {
        assertTrue(open("117", "88", "{\"datalist\":{\"model\":{\"modelData\":{" + model("e88") + "}}}}") instanceof Electronictech88);
        assertTrue(downloaded("e88"));
    }

    @Test
    public void p92ListsItsDevicesAndShowsTheCircuit() throws Exception {
        // No datalist: url, modelData and devices_list are read from the top level. The circuit
        // opens from the button id that page 78 also uses.
        assertTrue(open("121", "92", "{\"url\":{\"dianlutu\":\"" + PIC + "\"},\"modelData\":{},"
                + "\"devices_list\":[{\"devices_sub_name\":\"三极管Q1\"}]}") instanceof Electronictech92);
        assertTrue(host.shows("三极管Q1"));
        click(R.id.electronictech78_show_principle_pic);
        assertEquals(PIC, shadowOf(popupWebView()).getLastLoadedUrl());
    }

    @Test
    public void p135t79ListsItsDevicesAndShowsTheSchematic() throws Exception {
        // The same top-level shape, but the picture URL comes from the show key.
        assertTrue(open("135", "79", "{\"url\":{\"show\":\"" + PIC + "\"},\"modelData\":{},"
                + "\"devices_sub\":[{\"devices_sub_name\":\"二极管D1\"}]}") instanceof ElectronictechP135T79);
        assertTrue(host.shows("二极管D1"));
        click(R.id.electronictech78_show_principle_pic);
        assertEquals(PIC, shadowOf(popupWebView()).getLastLoadedUrl());
    }

    @Test
    public void p85ListsItsDevicesAndShowsTheTruthTable() throws Exception {
        // The truth table button loads load_url, and WebPort sits in modelData.
        assertTrue(open("42", "85", "{\"datalist\":{\"load_url\":\"" + PIC + "\",\"modelData\":{\"WebPort\":\"80\"},"
                + "\"device_sub_list\":[{\"devices_sub_name\":\"与门\"}]}}") instanceof Web3dview85);
        assertTrue(host.shows("与门"));
        click(R.id.electronictech79_truth_table);
        assertEquals(PIC, shadowOf(popupWebView()).getLastLoadedUrl());
    }

    @Test
    public void pickingShowsItsPageBesideTheModel() throws Exception {
        // Here url is a plain string, loaded straight into the page's own web view.
        assertTrue(open("42", "77", "{\"datalist\":{\"url\":\"" + PIC + "\",\"modelData\":{\"WebPort\":\"80\"}}}") instanceof Web3dviewPicking);
        assertEquals(PIC, webViewUrl());
        click(R.id.electronictech77_show_principle_pic);
        // Without a yuanlitu entry, the principle button only gives this toast.
        assertEquals("缺url地址", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deviceTestListsItsStepsAndShowsTheirDescription() throws Exception {
        assertTrue(open("42", "285", "{\"datalist\":{\"miaoshu\":\"%E6%AD%A5%E9%AA%A4+one\",\"modelData\":{" + model("dt")
                + "},\"stepinfo\":[{\"assemble_step_name\":\"测量电压\"}],\"toollist\":[]}}") instanceof DeviceTest);
        assertTrue(host.shows("测量电压"));
        click(R.id.electronictech_devicetest_btn_step);
        // The description is form-decoded, so "+one" becomes " one" in the HTML loaded into the
        // popup.
        assertEquals("步骤 one", shadowOf(popupWebView()).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void p228OpensTheSmtPanelOnTheEnginesMessage() throws Exception {
        IPageOperation page = open("42", "228", "{\"object\":{" + model("e228") + "}}");
        assertTrue(downloaded("e228"));
        // mCallBack is the page's engine callback. Calling it directly acts as the engine sending
        // the "smt" message.
        GarvaDorEngineCallBack callBack = ReflectionHelpers.getField(page, "mCallBack");
        callBack.Fire_getMsgOut("smt");
        PortalHost.idle(0);
        // After the host idles, an SMTPanel is inside the shared container that JniUIParamsBase
        // exposes.
        assertNotNull(find(JniUIParamsBase.getMllContainer(), SMTPanel.class));
    }

    @Test
    public void p286ListsItsChips() throws Exception {
        // This page reads modelData and str_devices_list from the top level of the reply.
        assertTrue(open("42", "286", "{\"modelData\":{},\"str_devices_list\":[{\"devices_sub_name\":\"芯片U1\"}]}") instanceof Electronictech286);
        assertTrue(host.shows("芯片U1"));
    }

    @Test
    public void p287DownloadsItsModel() throws Exception {
        assertTrue(open("42", "287", "{\"modelData\":{" + model("e287") + "}}") instanceof Electronictech287);
        assertTrue(downloaded("e287"));
    }

    @Test
    public void p288ListsItsChips() throws Exception {
        assertTrue(open("42", "288", "{\"datalist\":{\"modelData\":{},\"str_devices_list\":[{\"devices_sub_name\":\"芯片U2\"}]}}")
                instanceof Electronictech288);
        assertTrue(host.shows("芯片U2"));
    }

    @Test
    public void p301ListsItsChipsAndDownloadsItsModel() throws Exception {
        // The model sits under object, while the chip list str_devices_sub_list is at the top
        // level.
        assertTrue(open("42", "301", "{\"object\":{" + model("e301") + "},\"str_devices_sub_list\":[{\"devices_sub_name\":\"芯片U3\"}]}")
                instanceof Electronictech301);
        assertTrue(downloaded("e301"));
        assertTrue(host.shows("芯片U3"));
    }

    @Test
    public void p56ListsItsCablesAndTellsTheChosenOne() throws Exception {
        // Cable lists sit under datalist: one public cable and no private ones.
        assertTrue(open("12", "56", "{\"datalist\":{\"contents\":{\"modelData\":{}},\"publc_cablelib\":[{\"specification\":\"BV1.5\"}],"
                + "\"private_cablelib\":[]}}") instanceof Electronictech56);
        assertTrue(host.shows("BV1.5"));
        ListView list = find(ListView.class);
        // Tapping the first row toasts its specification.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals("BV1.5", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void p56SwipingToThePrivateListSelectsOnlyThatPage() throws Exception {
        // Both cable lists are empty; only the pager is under test.
        open("12", "56", "{\"datalist\":{\"contents\":{\"modelData\":{}},\"publc_cablelib\":[],\"private_cablelib\":[]}}");
        ViewPager pager = (ViewPager) host.panel().findViewById(R.id.viewpager);
        List<Object> selected = new ArrayList<>();
        // A proxy, as the support classes are not on the class path that surefire scans the tests with.
        pager.addOnPageChangeListener((ViewPager.OnPageChangeListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ViewPager.OnPageChangeListener.class}, (p, m, a) -> {
                    if (m.getName().equals("onPageSelected")) {
                        selected.add(a[0]);
                    }
                    return null;
                }));
        // Moving to page 1 fires onPageSelected exactly once, with 1, and checks the second radio
        // button.
        pager.setCurrentItem(1);
        assertEquals(Collections.singletonList(1), selected);
        assertTrue(((RadioButton) host.panel().findViewById(R.id.rb2)).isChecked());
    }

    @Test
    public void aPageWhoseDataFailsShowsNothingAndKeepsLoading() throws Exception {
        // Delivers the practice info callback directly, for 117 and 83, with a data URL ending in
        // missing.php. Nothing was put on the host there.
        host.call("GetPracticeContentsInfoCallBack", PortalHost.practiceInfo("117", "83", PAGE + "missing.php"));
        PortalHost.idle(500);
        // After idling, the panel has no child views and the loading tip is still visible.
        assertEquals(0, host.panel().getChildCount());
        assertEquals(View.VISIBLE, host.activity.findViewById(R.id.garvador_model_loading_tip).getVisibility());
    }
}
