/*
 * Robolectric tests of the logistic pages, built on OtherPagesTest. Each test opens a page with
 * the ids "45" and a page number, passing inline JSON, and checks the page type that open returns.
 * It then clicks the page's buttons and popup buttons and asserts on popup text, button labels,
 * toasts and which names the panel lists. The last two tests feed empty lists to check that a page
 * still loads its model or opens no task window.
 */
package com.garvador.activity.logistic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;

import com.garvador.R;
import com.garvador.activity.PortalHost;
import com.garvador.activity.otherpages.OtherPagesTest;
import com.garvador.util.Contants;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LogisticPagesTest extends OtherPagesTest {

    @Test
    public void equipment1ShowsItsContentAndSwitchesTheTrainingType() throws Exception {
        // miaoshu holds HTML, which the first button is expected to show in a popup web view
        // loaded as data, not from a url.
        assertTrue(open("45", "87", "{\"datalist\":{\"modelData\":" + model("logi87") + ",\"template_url\":[\"http://www.courseware.example/t87.html\"],"
                + "\"miaoshu\":\"<p>叉车结构</p>\"}}") instanceof LogisticEquipment1);
        assertModelIn("logi87", R.id.logistic_equipment1_container);
        click(R.id.logistic_equipment1_main_btn1);
        assertEquals("<p>叉车结构</p>", windowWebHtml());
        // Each click flips the button's label, first to the random type and then back to the
        // wander type.
        click(R.id.logistic_equipment1_main_btn2);
        assertEquals(host.activity.getString(R.string.garvador_random_type), text(R.id.logistic_equipment1_main_btn2));
        click(R.id.logistic_equipment1_main_btn2);
        assertEquals(host.activity.getString(R.string.garvador_wander_type), text(R.id.logistic_equipment1_main_btn2));
    }

    @Test
    public void equipment3StepsThroughItsTasks() throws Exception {
        assertTrue(open("45", "112", "{\"datalist\":{\"modelData\":" + model("logi112") + ",\"sk_step_zw\":["
                + "{\"step_info\":\"货叉\",\"answer\":\"叉取货物\"},{\"step_info\":\"门架\",\"answer\":\"升降货叉\"}]}}")
                instanceof LogisticEquipment3);
        // Only the download of the model file is checked here; no container is asserted for this
        // page.
        assertTrue(new File(Contants.MODEL_PATH + "logi112/m.wrl").isFile());
        click(R.id.logistic_equipment3_main_btn2);
        // The task prompt is built around step_info, and the first step "货叉" is shown first.
        assertTrue(host.popupShows("请找出货叉部件，并简要说明其用途"));
        host.popupView(R.id.logistic_equipment3_popupwindow2_back_btn).performClick();
        // Going back from the first task only shows a toast and leaves the popup on that task.
        assertEquals("已经是第一项", ShadowToast.getTextOfLatestToast());
        host.popupView(R.id.logistic_equipment3_popupwindow2_next_btn).performClick();
        assertTrue(host.popupShows("请找出门架部件，并简要说明其用途"));
        // The next task also shows its answer, prefixed "正确答案： ".
        assertTrue(host.popupShows("正确答案： 升降货叉"));
        host.popupView(R.id.logistic_equipment3_popupwindow2_next_btn).performClick();
        // With two tasks, a second next press reaches the end and only shows a toast.
        assertEquals("已经是最后一项", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void equipment4ListsItsSteps() throws Exception {
        assertTrue(open("45", "110", "{\"datalist\":{\"modelData\":" + model("logi110") + ",\"stepinfo\":[{\"assemble_step_name\":\"码放托盘\"}],"
                + "\"miaoshu\":\"堆垛实训\"}}") instanceof LogisticEquipment4);
        assertModelIn("logi110", R.id.logistic_equipment4_main_container);
        assertTrue(host.shows("码放托盘"));
        click(R.id.logistic_equipment4_main_btn1);
        assertTrue(host.popupShows("堆垛实训"));
    }

    @Test
    public void freight1ShowsTheHintOfTheChosenBillStep() throws Exception {
        // Two CAPTION_ records, one for each bill step, separated by the @a_ to @g_ markers. The
        // test expects the record whose first field matches the chosen step to supply its last
        // field as the hint.
        String captions = "CAPTION_装车@a_仓库@b_s1.wrl@STEPc_搬运@d_n1@e_1@f_0@g_请搬运货物"
                + "CAPTION_卸车@a_站台@b_s2.wrl@STEPc_卸下@d_n2@e_1@f_0@g_请卸下货物";
        assertTrue(open("45", "92", "{\"datalist\":{\"modelData\":" + model("logi92") + ",\"strings\":\"" + captions + "\","
                + "\"scene\":[{\"scene_name\":\"仓库\"}],\"bill_step\":[{\"stepName\":\"装车\"},{\"stepName\":\"卸车\"}]}}")
                instanceof LogisticFreight1);
        assertTrue(host.shows("仓库"));
        // Bill steps are listed numbered from 1.
        assertTrue(host.shows("1.装车"));
        ((Spinner) host.panel().findViewById(R.id.logistic_freight1_main_spinner)).setSelection(1);
        PortalHost.idle(50);
        // Selecting index 1 picks "卸车", so the hint comes from the second CAPTION_ record.
        assertEquals("当前步骤，卸车：1、请卸下货物", text(R.id.logistic_freight1_main_tv));
    }

    @Test
    public void storage1ListsTheToolsCheckedInItsGrid() throws Exception {
        assertTrue(open("45", "94", "{\"datalist\":{\"modelData\":" + model("logi94") + ",\"daoju\":[{\"name\":\"托盘\"},{\"name\":\"货架\"}]}}")
                instanceof LogisticStorage1);
        assertModelIn("logi94", R.id.logistic_storage1_main_container);
        click(R.id.logistic_storage1_main_btn2);
        assertTrue(host.popupShows("货架"));
        // Only the checked box should reach the panel once the popup's button is pressed; "托盘"
        // stays unchecked and must not appear.
        windowCheckBox("货架").setChecked(true);
        host.popupView(R.id.logistic_storage1_popupwindow2_btn).performClick();
        PortalHost.idle(50);
        assertTrue(host.shows("货架"));
        assertFalse(host.shows("托盘"));
    }

    @Test
    public void equipment1WithAnEmptyTemplateListStillLoadsItsModel() throws Exception {
        // An empty template_url list must not stop the model from being downloaded and placed.
        open("45", "87", "{\"datalist\":{\"modelData\":" + model("logi87e") + ",\"template_url\":[]}}");
        assertModelIn("logi87e", R.id.logistic_equipment1_container);
    }

    @Test
    public void equipment3WithoutTasksOpensNoTaskWindow() throws Exception {
        open("45", "112", "{\"datalist\":{\"modelData\":" + model("logi112e") + ",\"sk_step_zw\":[]}}");
        click(R.id.logistic_equipment3_main_btn2);
        // With an empty sk_step_zw, no popup may show a prompt starting with "请找出".
        assertFalse(host.popupShows("请找出"));
    }
}
